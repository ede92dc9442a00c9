/*
 * Reads contract rows of a parent within a brand.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.CONTRACT;

import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ContractService {
    @Autowired
    private DSLContext dsl;

    public List<String> getSchoolIds(String brand, String puid) {
        // Distinct, so a parent with several contracts at one school lists that school once.
        return dsl.selectDistinct(CONTRACT.SCHOOL_ID).from(CONTRACT)
                .where(CONTRACT.BRAND_ID.eq(brand), CONTRACT.PUID.eq(puid)).fetch(CONTRACT.SCHOOL_ID);
    }

    public boolean isHaveContract(String brand, String puid) {
        // Stops at the first matching row rather than counting all.
        return dsl.fetchExists(CONTRACT, CONTRACT.BRAND_ID.eq(brand), CONTRACT.PUID.eq(puid));
    }
}
