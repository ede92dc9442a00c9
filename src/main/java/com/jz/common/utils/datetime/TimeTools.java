/*
 * Turns an ISO yyyy-MM-dd date into epoch milliseconds at local midnight.
 */
package com.jz.common.utils.datetime;

import java.time.LocalDate;
import java.time.ZoneId;

public class TimeTools {

    /**
     * yyyy-MM-dd 转毫秒时间戳，无法解析时为0
     */
    public static long getUnixTime(String date) {
        try {
            // Uses the JVM default zone, so the same date gives different values on servers set to
            // different zones.
            return LocalDate.parse(date).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            // Null and malformed input both land here, because each throws a RuntimeException.
            return 0;
        }
    }
}
