/*
 * Tests MediaGlobal's age and phone formatting helpers and which TomatoEnum constants report
 * isShow.
 */
package com.jz.jar.business.bean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.business.enums.TomatoEnum;

import java.time.LocalDate;

import org.apache.commons.lang3.tuple.Pair;
import org.junit.jupiter.api.Test;

class MediaGlobalTest {

    @Test
    void ageAndPhone() {
        String birthday = LocalDate.now().minusMonths(66).toString();
        // 66 months is 66 / 12 = 5.5 years, and as a pair 5 years 6 months.
        assertEquals(5.5F, MediaGlobal.getAge(birthday));
        assertEquals(Pair.of(5, 6), MediaGlobal.getAgeMonth(birthday));
        // One day short of 60 months counts only full months, 4 years 11 months.
        assertEquals(Pair.of(4, 11), MediaGlobal.getAgeMonth(LocalDate.now().minusMonths(60).plusDays(1).toString()));
        // A blank birthday gives age 0 instead of failing.
        assertEquals(0F, MediaGlobal.getAge(" "));
        assertEquals("138****5678", MediaGlobal.getPhone("13812345678"));
        // A number too short to mask comes back unchanged.
        assertEquals("123", MediaGlobal.getPhone("123"));
    }

    @Test
    void tomatoIsShow() {
        assertTrue(TomatoEnum.element.isShow() && TomatoEnum.tag.isShow());
        assertFalse(TomatoEnum.scene.isShow());
    }
}
