/*
 * Picks a play title from a sign-in count.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.PLAY_TITLE;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PlayTitleService {
    @Autowired
    private DSLContext dsl;

    /**
     * min_days不超过签到天数的最高称号
     */
    public String getTitle(int signCnt) {
        // Takes the highest threshold reached: with titles at 0, 7 and 30 days, 10 sign-ins give
        // the 7-day title; null when none qualify.
        return dsl.select(PLAY_TITLE.NAME).from(PLAY_TITLE).where(PLAY_TITLE.MIN_DAYS.le(signCnt))
                .orderBy(PLAY_TITLE.MIN_DAYS.desc()).limit(1).fetchOne(PLAY_TITLE.NAME);
    }
}
