/*
 * Starts the TestApplication Spring context and inserts a school row. It then books a trial class
 * through ReservationBusinessProxy for a phone with an existing child, finds the parent tied to
 * that phone and prints UserProxy's view of that parent as indented JSON. The try-with-resources
 * closes the context when done.
 */
package com.jz.example;

import static com.jz.jooq.franchise.Tables.SCHOOL;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.jz.TestApplication;
import com.jz.jar.business.proxy.ParentInfoBusinessProxy;
import com.jz.jar.business.proxy.ReservationBusinessProxy;
import com.jz.jar.business.proxy.common.UserProxy;
import com.jz.jar.business.request.ReservationRequest;
import com.jz.jar.media.enums.BrandEnum;

import org.jooq.DSLContext;
import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * 预约一节试听课，再打印预约创建的家长
 */
public class Example {
    public static void main(String[] args) throws Exception {
        try (ConfigurableApplicationContext ctx = SpringApplication.run(TestApplication.class, args)) {
            // values() without a column list fills SCHOOL columns by position, so the order must
            // match the table; "demo" is the schoolId the request uses.
            ctx.getBean(DSLContext.class).insertInto(SCHOOL).values("demo", 101, "playabc", "示例中心").execute();
            String phone = "13512345678";
            System.out.println(ctx.getBean(ReservationBusinessProxy.class).apply(new ReservationRequest().setBrand(BrandEnum.playabc)
                    .setSchoolId("demo").setPhone(phone).setIsExistStudent(true).setName("李小明").setSex("男").setBirthday("2020-05-01")));
            // Runs after apply, so the phone already belongs to the parent the booking made;
            // getLeft holds the parent info.
            String puid = ctx.getBean(ParentInfoBusinessProxy.class).getOrCreateParentInfo(phone, false).getLeft().getPuid();
            // With both flags true, UserProxyTest shows the fuller view: masked phone, fan and
            // follow counts, and children.
            Object user = ctx.getBean(UserProxy.class).getUserInfo(puid, BrandEnum.playabc, true, true);
            System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(user));
        }
    }
}
