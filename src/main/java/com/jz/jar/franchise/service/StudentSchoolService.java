/*
 * Checks which students have a row in the student_school table.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.STUDENT_SCHOOL;

import java.util.Collection;
import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentSchoolService {
    @Autowired
    private DSLContext dsl;

    /**
     * suids中在培训学校的
     */
    public List<String> getContainsSchool(Collection<String> suids) {
        // Distinct, so a student linked to several schools appears once; ids without rows are left
        // out.
        return dsl.selectDistinct(STUDENT_SCHOOL.SUID).from(STUDENT_SCHOOL).where(STUDENT_SCHOOL.SUID.in(suids)).fetch(STUDENT_SCHOOL.SUID);
    }

    public boolean isContainsSchool(String suid) {
        // Stops at the first matching row.
        return dsl.fetchExists(STUDENT_SCHOOL, STUDENT_SCHOOL.SUID.eq(suid));
    }
}
