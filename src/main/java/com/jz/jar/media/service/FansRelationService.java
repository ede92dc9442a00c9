/*
 * Counts and filters follow relations within a brand.
 */
package com.jz.jar.media.service;

import static com.jz.jooq.media.Tables.FANS_RELATION;

import com.jz.jar.media.enums.BrandEnum;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.tuple.Pair;
import org.jooq.DSLContext;
import org.jooq.impl.DSL;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FansRelationService {
    @Autowired
    private DSLContext dsl;

    /**
     * (粉丝数, 关注数)
     */
    public Pair<Integer, Integer> getRelationCnt(BrandEnum brand, String uid) {
        // One query over the brand's rows: the first count takes rows where uid is followed
        // (fans), the second rows where uid follows someone; three rows following uid and two from
        // uid give (3, 2).
        return dsl.select(DSL.count().filterWhere(FANS_RELATION.FOLLOW_UID.eq(uid)),
                        DSL.count().filterWhere(FANS_RELATION.UID.eq(uid)))
                .from(FANS_RELATION).where(FANS_RELATION.BRAND.eq(brand.name()))
                .fetchOne(r -> Pair.of(r.value1(), r.value2()));
    }

    /**
     * puids中uid关注了的
     */
    public List<String> screenMyFollow(BrandEnum brand, String uid, Collection<String> puids) {
        // Returns the subset of puids that uid follows, in database order and possibly shorter
        // than puids.
        return dsl.select(FANS_RELATION.FOLLOW_UID).from(FANS_RELATION)
                .where(FANS_RELATION.BRAND.eq(brand.name()), FANS_RELATION.UID.eq(uid), FANS_RELATION.FOLLOW_UID.in(puids))
                .fetch(FANS_RELATION.FOLLOW_UID);
    }
}
