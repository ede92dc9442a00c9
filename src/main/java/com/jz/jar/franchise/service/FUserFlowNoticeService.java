/*
 * Inserts flow notice records.
 */
package com.jz.jar.franchise.service;

import com.jz.jooq.franchise.tables.records.FuserFlowNoticeRecord;

import java.util.Collection;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FUserFlowNoticeService {
    @Autowired
    private DSLContext dsl;

    public void mutiCreateNotice(Collection<FuserFlowNoticeRecord> notices) {
        // Sends all records as one JDBC batch of inserts instead of one statement each.
        dsl.batchInsert(notices).execute();
    }
}
