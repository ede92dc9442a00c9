/*
 * Finds the level whose age range covers an age.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.LEVEL;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jooq.media.tables.pojos.Level;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class LevelService {
    @Autowired
    private DSLContext dsl;

    /**
     * min_age <= age < max_age
     */
    public Level getLevelForAge(float age, BrandEnum brand) {
        // The age is widened to double; the upper bound is exclusive, so age 4.0 with ranges [3,4)
        // and [4,5) matches only [4,5), and overlapping ranges give whichever row comes first.
        return dsl.selectFrom(LEVEL)
                .where(LEVEL.BRAND.eq(brand.name()), LEVEL.MIN_AGE.le((double) age), LEVEL.MAX_AGE.gt((double) age))
                .limit(1).fetchOneInto(Level.class);
    }
}
