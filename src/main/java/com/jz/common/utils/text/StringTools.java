/*
 * Thin string checks delegating to commons-lang3, plus a varargs membership test.
 */
package com.jz.common.utils.text;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

public class StringTools {

    public static boolean isEmpty(String s) {
        return StringUtils.isEmpty(s);
    }

    public static boolean isNotEmpty(String s) {
        return StringUtils.isNotEmpty(s);
    }

    /**
     * True for null, empty or whitespace-only strings, so "  " counts as empty here.
     */
    public static boolean isEmptyAndBlank(String s) {
        return StringUtils.isBlank(s);
    }

    public static boolean isNotEmptyAndBlank(String s) {
        return StringUtils.isNotBlank(s);
    }

    /**
     * True only when every argument is null or empty.
     */
    public static boolean allEmpty(String... s) {
        return StringUtils.isAllEmpty(s);
    }

    /**
     * value等于values中的某一个
     */
    @SafeVarargs
    public static <T> boolean contains(T value, T... values) {
        // Compares with equals, so a null value matches a null element in values.
        return Arrays.asList(values).contains(value);
    }
}
