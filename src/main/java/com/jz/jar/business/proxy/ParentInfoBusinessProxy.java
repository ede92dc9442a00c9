/*
 * Finds the parent registered under a phone number, creating and inserting a new parent record
 * when none exists, and reports which case happened.
 */
package com.jz.jar.business.proxy;

import com.jz.common.utils.jz.IdTools;
import com.jz.jar.franchise.service.ParentInfoService;
import com.jz.jooq.franchise.tables.pojos.ParentInfo;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

@Lazy
@Service
public class ParentInfoBusinessProxy {
    @Autowired
    private ParentInfoService parentInfoService;

    /**
     * (该手机号的家长, 是否新建)，没有则新建
     */
    public Pair<ParentInfo, Boolean> getOrCreateParentInfo(String phone, boolean flag) {
        // An existing parent is returned as found, with false as the created flag.
        ParentInfo parentInfo = parentInfoService.getParentInfoForPhone(phone);
        if (null != parentInfo) {
            return Pair.of(parentInfo, false);
        }
        // The new puid comes from the phone plus a random UUID, every other column except phone
        // and creation time stays null, and the time is now in epoch milliseconds.
        parentInfo = new ParentInfo(IdTools.encode(phone), phone, null, null, null, null, null, System.currentTimeMillis());
        parentInfoService.createParentInfo(parentInfo);
        // True tells the caller the record was just inserted.
        return Pair.of(parentInfo, true);
    }
}
