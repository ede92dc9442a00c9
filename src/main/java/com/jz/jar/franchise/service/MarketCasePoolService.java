/*
 * Stores and finds market case records keyed by school and phone, keeping a case's children as a
 * JSON text column.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.MARKET_CASE_POOL;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jz.jar.franchise.wrapper.CaseChildWrapper;
import com.jz.jooq.franchise.tables.pojos.MarketCasePool;

import java.util.List;

import lombok.SneakyThrows;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MarketCasePoolService {
    /**
     * One shared mapper, reused for every insert.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();
    @Autowired
    private DSLContext dsl;

    /**
     * Limit 1 returns one match even if several rows share the phone, and null when there are
     * none.
     */
    public MarketCasePool getMarketCaseByPhone(String schoolId, String phone) {
        return dsl.selectFrom(MARKET_CASE_POOL).where(MARKET_CASE_POOL.SCHOOL_ID.eq(schoolId), MARKET_CASE_POOL.PHONE.eq(phone))
                .limit(1).fetchOneInto(MarketCasePool.class);
    }

    /**
     * Lets the checked JSON exception from serialising childs propagate without a throws clause.
     */
    @SneakyThrows
    public void createCase(String id, String creator, String schoolId, String source, String phone, String wechat, String qq,
                           List<CaseChildWrapper> childs, String py, String parentName, String relation, String address,
                           String district, String level, long nextTime) {
        // Children are written as a JSON array string, one column is passed as null, and the
        // creation time is now in epoch milliseconds.
        dsl.newRecord(MARKET_CASE_POOL, new MarketCasePool(id, creator, schoolId, source, phone, wechat, qq,
                MAPPER.writeValueAsString(childs), py, parentName, relation, address, district, level, null, nextTime,
                System.currentTimeMillis())).insert();
    }
}
