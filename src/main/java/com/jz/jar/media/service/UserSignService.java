/*
 * Counts sign-in rows per student for one parent.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.USER_SIGN;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class UserSignService {
    @Autowired
    private DSLContext dsl;

    public int countDays(String puid, String suid) {
        // Zero when the student has no sign-in rows.
        return getCountDays(puid, List.of(suid)).getOrDefault(suid, 0);
    }

    /**
     * suid -> 签到天数
     */
    public Map<String, Integer> getCountDays(String puid, Collection<String> suids) {
        // Each row counts as one day; students without rows are absent from the map rather than
        // mapped to 0.
        return dsl.select(USER_SIGN.SUID, DSL.count()).from(USER_SIGN)
                .where(USER_SIGN.PUID.eq(puid), USER_SIGN.SUID.in(suids))
                .groupBy(USER_SIGN.SUID).fetchMap(USER_SIGN.SUID, DSL.count());
    }
}
