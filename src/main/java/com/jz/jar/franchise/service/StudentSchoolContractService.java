/*
 * Sums each student's contracted and consumed lessons over a set of schools.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.STUDENT_SCHOOL_CONTRACT;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;
import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentSchoolContractService {
    @Autowired
    private DSLContext dsl;

    /**
     * (总课时, 已消耗课时)
     */
    public Pair<Integer, Integer> getLessionCount(String suid, Collection<String> schoolIds) {
        // Null when the student has no contract rows in those schools, because the map then lacks
        // the key.
        return getLessionCount(List.of(suid), schoolIds).get(suid);
    }

    public Map<String, Pair<Integer, Integer>> getLessionCount(Collection<String> suids, Collection<String> schoolIds) {
        // Groups by student and sums across schools, so contracts of 20 and 10 lessons with 5 and
        // 0 consumed give (30, 5); students without rows are absent from the map.
        return dsl.select(STUDENT_SCHOOL_CONTRACT.SUID, DSL.sum(STUDENT_SCHOOL_CONTRACT.LESSON_COUNT), DSL.sum(STUDENT_SCHOOL_CONTRACT.CONSUME_LESSON))
                .from(STUDENT_SCHOOL_CONTRACT)
                .where(STUDENT_SCHOOL_CONTRACT.SUID.in(suids), STUDENT_SCHOOL_CONTRACT.SCHOOL_ID.in(schoolIds))
                .groupBy(STUDENT_SCHOOL_CONTRACT.SUID)
                .fetchMap(r -> r.value1(), r -> Pair.of(r.value2().intValue(), r.value3().intValue()));
    }
}
