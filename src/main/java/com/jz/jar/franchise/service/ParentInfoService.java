/*
 * Reads and inserts parent records in the parent_info table.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.PARENT_INFO;

import com.jz.jooq.franchise.tables.pojos.ParentInfo;

import java.util.Collection;
import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ParentInfoService {
    @Autowired
    private DSLContext dsl;

    public ParentInfo getParentInfoForId(String puid) {
        // Null when absent; jOOQ throws if more than one row matches.
        return dsl.selectFrom(PARENT_INFO).where(PARENT_INFO.PUID.eq(puid)).fetchOneInto(ParentInfo.class);
    }

    public ParentInfo getParentInfoForPhone(String phone) {
        // Limit 1 keeps fetchOne from throwing when several parents share a phone.
        return dsl.selectFrom(PARENT_INFO).where(PARENT_INFO.PHONE.eq(phone)).limit(1).fetchOneInto(ParentInfo.class);
    }

    public List<ParentInfo> getSimpleParentInfo(Collection<String> puids) {
        // Ids with no row are simply missing, and the result order follows the database, not
        // puids.
        return dsl.selectFrom(PARENT_INFO).where(PARENT_INFO.PUID.in(puids)).fetchInto(ParentInfo.class);
    }

    public void createParentInfo(ParentInfo parentInfo) {
        // Attaches the values to a new record bound to this context and inserts it.
        dsl.newRecord(PARENT_INFO, parentInfo).insert();
    }
}
