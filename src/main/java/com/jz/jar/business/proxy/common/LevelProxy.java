/*
 * Lazily created service that passes age-to-level lookups through to LevelService unchanged.
 */
package com.jz.jar.business.proxy.common;

import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.service.LevelService;
import com.jz.jooq.media.tables.pojos.Level;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class LevelProxy {
    @Autowired
    private LevelService levelService;

    /**
     * Returns null when no level's age range for the brand covers the age.
     */
    public Level getLevelForAge(float age, BrandEnum brand) {
        return levelService.getLevelForAge(age, brand);
    }
}
