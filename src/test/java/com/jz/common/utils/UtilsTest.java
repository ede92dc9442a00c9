/*
 * Unit tests for static helpers: date parsing, reordering by key, pinyin conversion and id
 * generation.
 */
package com.jz.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.jz.common.utils.collection.OrderTool;
import com.jz.common.utils.datetime.TimeTools;
import com.jz.common.utils.i18n.cn.PinyinTool;
import com.jz.common.utils.jz.IdTools;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class UtilsTest {

    @Test
    void getUnixTime() {
        long expected = LocalDate.of(2020, 5, 1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(expected, TimeTools.getUnixTime("2020-05-01"));
        // A date not in yyyy-MM-dd form yields 0 instead of throwing.
        assertEquals(0, TimeTools.getUnixTime("2020/05/01"));
    }

    @Test
    void keepOrder() {
        // Items are keyed by length ("a"→1, "bb"→2) and placed in the order of [2, 9, 1]; key 9
        // matches nothing and is skipped, giving ["bb", "a"].
        assertEquals(List.of("bb", "a"), OrderTool.keepOrder(List.of(2, 9, 1), List.of("a", "bb"), String::length));
    }

    @Test
    void pinyin() {
        assertEquals(Pair.of("zhangsan", "zs"), PinyinTool.getPinyinAndHeadChar("张三"));
    }

    @Test
    void encodeGivesNewIds() {
        String id = IdTools.encode("seed");
        assertEquals(15, id.length());
        // Equal seeds must still give different 15-character ids.
        assertNotEquals(id, IdTools.encode("seed"));
    }
}
