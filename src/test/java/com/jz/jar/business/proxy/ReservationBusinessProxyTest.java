/*
 * Integration tests of ReservationBusinessProxy.apply against the Spring Boot test database, which
 * must already hold schools s1–s3, parents p1–p5 and market case case5. The success test follows
 * one booking into PARENT_INFO, RESERVATION, STUDENT_INFO, MARKET_CASE_POOL and FUSER_FLOW_NOTICE.
 * It also checks that StudentInfoService.refreshStudent keeps CREATE_TIME. The refusal test walks
 * each failure response in turn.
 */
package com.jz.jar.business.proxy;

import static com.jz.jooq.franchise.Tables.FUSER_FLOW_NOTICE;
import static com.jz.jooq.franchise.Tables.MARKET_CASE_POOL;
import static com.jz.jooq.franchise.Tables.PARENT_INFO;
import static com.jz.jooq.franchise.Tables.STUDENT_INFO;
import static com.jz.jooq.media.Tables.RESERVATION;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.business.request.ReservationRequest;
import com.jz.jar.business.response.ReservationResponse;
import com.jz.jar.franchise.service.StudentInfoService;
import com.jz.jar.media.enums.BrandEnum;
import com.jz.jooq.franchise.tables.records.MarketCasePoolRecord;
import com.jz.jooq.franchise.tables.records.StudentInfoRecord;

import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.jooq.DSLContext;

@SpringBootTest
class ReservationBusinessProxyTest {
    @Autowired
    ReservationBusinessProxy proxy;
    @Autowired
    DSLContext dsl;
    @Autowired
    StudentInfoService studentInfoService;

    /**
     * Base request, brand playabc and no existing student; each test adds a phone or a uid.
     */
    ReservationRequest request(String schoolId) {
        return new ReservationRequest().setBrand(BrandEnum.playabc).setSchoolId(schoolId).setIsExistStudent(false);
    }

    Set<String> notified(String caseId) {
        // Collects the fuids that were sent a "marketCase" notice linked to the given case id.
        return dsl.select(FUSER_FLOW_NOTICE.FUID).from(FUSER_FLOW_NOTICE)
                .where(FUSER_FLOW_NOTICE.LINK_ID.eq(caseId), FUSER_FLOW_NOTICE.TYPE.eq("marketCase")).fetchSet(FUSER_FLOW_NOTICE.FUID);
    }

    @Test
    void applyBooksAndNotifies() {
        String phone = "13600000006";
        // Only a phone is given, no uid, so apply must create the parent; the next line finds its
        // puid by that phone.
        assertEquals(ReservationResponse.ok(), proxy.apply(request("s1").setPhone(phone)
                .setIsExistStudent(true).setName("李小明").setSex("男").setBirthday("2020-01-01")));
        String puid = dsl.fetchValue(PARENT_INFO.PUID, PARENT_INFO.PHONE.eq(phone));
        // The new booking is stored with status 1 for this parent and school.
        assertEquals(1, dsl.fetchCount(RESERVATION, RESERVATION.UID.eq(puid), RESERVATION.SCHOOL_ID.eq("s1"), RESERVATION.STATUS.eq(1)));
        StudentInfoRecord child = dsl.fetchOne(STUDENT_INFO, STUDENT_INFO.PUID.eq(puid));
        assertEquals("李小明", child.getName());
        // py holds the pinyin initials of 李小明 (li xiao ming → lxm).
        assertEquals("lxm", child.getPy());
        studentInfoService.refreshStudent(puid, child.getSuid(), "李明", null, "男", "2020-01-01", null, "liming", "lm");
        // The upsert renamed the child but the creation time read back must equal the one stored
        // at booking.
        assertEquals(child.getCreateTime(), dsl.fetchValue(STUDENT_INFO.CREATE_TIME, STUDENT_INFO.SUID.eq(child.getSuid())));
        MarketCasePoolRecord mcp = dsl.fetchOne(MARKET_CASE_POOL, MARKET_CASE_POOL.PHONE.eq(phone));
        assertEquals("s1", mcp.getSchoolId());
        assertEquals("app_yuyue", mcp.getSource());
        assertEquals("A", mcp.getLevel());
        // The case's py joins full pinyin and initials, each followed by a comma.
        assertEquals("lixiaoming,lxm,", mcp.getPy());
        // Children are stored as a JSON array of name, sex and birthday objects.
        assertEquals("[{\"name\":\"李小明\",\"sex\":\"男\",\"birthday\":\"2020-01-01\"}]", mcp.getChilds());
        assertEquals(Set.of("f1", "f2"), notified(mcp.getId()));

        // 已有临时记录：沿用并通知顾问
        assertEquals(ReservationResponse.ok(), proxy.apply(request("s1").setUid("p5")));
        // The phone of p5 still has exactly one case row, so apply reused it instead of adding
        // another, and f9 is now among the notified.
        assertEquals(1, dsl.fetchCount(MARKET_CASE_POOL, MARKET_CASE_POOL.PHONE.eq("13700000005")));
        assertEquals(Set.of("f1", "f2", "f9"), notified("case5"));
    }

    @Test
    void applyRefuses() {
        for (String school : new String[]{"nope", "s2", "s3"}) {
            // An unknown id and the existing s2 and s3 all fail with the same invalid-school
            // message.
            assertEquals(ReservationResponse.failed("无效的中心"), proxy.apply(request(school).setUid("p1")));
        }
        // With neither uid nor phone, and with an unknown uid, the user is invalid.
        assertEquals(ReservationResponse.failed("无效的用户"), proxy.apply(request("s1")));
        assertEquals(ReservationResponse.failed("无效的用户"), proxy.apply(request("s1").setUid("nobody")));
        // p3 is already at the booking limit.
        assertEquals(ReservationResponse.failed("已达到预约上限"), proxy.apply(request("s1").setUid("p3")));
        // A phone that already has a booking gives exist(); the next line checks that a
        // reservation for uid p4 is present.
        assertEquals(ReservationResponse.exist(), proxy.apply(request("s1").setPhone("13900000004")));
        assertTrue(dsl.fetchExists(RESERVATION, RESERVATION.UID.eq("p4")));
    }
}
