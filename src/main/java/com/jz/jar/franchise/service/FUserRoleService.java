/*
 * Looks up users who hold given roles at a school.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.FUSER_ROLE;

import java.util.Collection;
import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FUserRoleService {
    @Autowired
    private DSLContext dsl;

    /**
     * 中心里有这些角色且已启用的用户
     */
    public List<String> getEnableUidsByRole(String schoolId, Collection<String> roles) {
        // Distinct, so a user matching several roles appears once; only rows with status 1 count,
        // which the comment above calls enabled.
        return dsl.selectDistinct(FUSER_ROLE.UID).from(FUSER_ROLE)
                .where(FUSER_ROLE.SCHOOL_ID.eq(schoolId), FUSER_ROLE.ROLE.in(roles), FUSER_ROLE.STATUS.eq(1)).fetch(FUSER_ROLE.UID);
    }
}
