/*
 * View of a student, started from a student row and filled in step by step by callers through
 * chained setters.
 */
package com.jz.jar.business.wrapper;

import com.jz.jooq.franchise.tables.pojos.StudentInfo;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class StudentWrapper {
    private String suid;
    private String name;
    private String sex;
    /**
     * Kept as text, unlike the numeric counters below.
     */
    private String age;
    private String avatar;
    /** 级别id */
    private String level;
    private Integer signCnt;
    private Boolean isContainSchool;
    private Boolean isHaveContract;
    private String qrCode;
    private String playTitle;
    private Integer totalLession;
    private Integer remainingLession;

    public static StudentWrapper of(StudentInfo st) {
        // Copies only suid, name and sex; age, avatar, level, sign count, school, contract, QR
        // code, title and lesson counts stay null until set.
        return new StudentWrapper().setSuid(st.getSuid()).setName(st.getName()).setSex(st.getSex());
    }
}
