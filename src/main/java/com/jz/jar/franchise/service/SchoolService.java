/*
 * Reads school rows.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.SCHOOL;

import com.jz.jooq.franchise.tables.pojos.School;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SchoolService {
    @Autowired
    private DSLContext dsl;

    public School getSchool(String id) {
        // Null when no school has the id; jOOQ throws if several do.
        return dsl.selectFrom(SCHOOL).where(SCHOOL.ID.eq(id)).fetchOneInto(School.class);
    }
}
