/*
 * Name, sex and birthday of a child; the Lombok-made of(name, sex, birthday) is used by the
 * StudentInfo overload and MarketCasePoolService serialises lists of these.
 */
package com.jz.jar.franchise.wrapper;

import com.jz.jooq.franchise.tables.pojos.StudentInfo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 临时记录里的孩子
 */
@Data
@AllArgsConstructor(staticName = "of")
public class CaseChildWrapper {
    private String name;
    private String sex;
    private String birthday;

    public static CaseChildWrapper of(StudentInfo st) {
        return of(st.getName(), st.getSex(), st.getBirthday());
    }
}
