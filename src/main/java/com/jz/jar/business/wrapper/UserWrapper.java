/*
 * View of a parent user, started from a parent row and completed by callers.
 */
package com.jz.jar.business.wrapper;

import com.jz.jooq.franchise.tables.pojos.ParentInfo;

import java.util.List;

import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class UserWrapper {
    private String uid;
    private String name;
    private String avatar;
    private String phone;
    private Integer fansCnt;
    private Integer followCnt;
    private Boolean isFollow;
    private List<StudentWrapper> students;

    public static UserWrapper of(ParentInfo parent) {
        // The parent's puid becomes uid; phone, fan and follow counts, isFollow and students stay
        // null until set.
        return new UserWrapper().setUid(parent.getPuid()).setName(parent.getName()).setAvatar(parent.getAvatar());
    }
}
