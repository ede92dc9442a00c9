/*
 * Integration tests of UserProxy for parents p1 and p2 and children c1 and c2 under both brands.
 * They cover how getUserInfo's two flags change phone and avatar, and the single, batch and map
 * forms of getSimpleParentInfo. They also cover level lookup by age and which student fields are
 * filled for playabc versus tomato. IMG is the image base URL that avatars start with.
 */
package com.jz.jar.business.proxy.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jz.jar.business.request.UserRequest;
import com.jz.jar.business.wrapper.StudentWrapper;
import com.jz.jar.business.wrapper.UserWrapper;
import com.jz.jar.media.enums.BrandEnum;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class UserProxyTest {
    static final String IMG = "https://img.test/";
    @Autowired
    UserProxy userProxy;

    @Test
    void getUserInfo() {
        // Both flags true: phone masked, my_parents default avatar, fan and follow counts, and
        // both children.
        UserWrapper me = userProxy.getUserInfo("p1", BrandEnum.playabc, true, true);
        assertEquals("138****5678", me.getPhone());
        assertEquals(IMG + "fuser/my_parents.png", me.getAvatar());
        assertEquals(2, me.getFansCnt());
        assertEquals(1, me.getFollowCnt());
        assertEquals(2, me.getStudents().size());
        // Both flags false: no phone and the plain parents default avatar.
        UserWrapper other = userProxy.getUserInfo("p1", BrandEnum.playabc, false, false);
        assertNull(other.getPhone());
        assertEquals(IMG + "fuser/parents.png", other.getAvatar());
        // p2's own avatar path gets the base URL and a p_60 resize suffix.
        assertEquals(IMG + "a/p2.png?x-oss-process=image/resize,p_60", userProxy.getUserInfo("p2", BrandEnum.playabc, false, false).getAvatar());
        // An unknown puid gives null.
        assertNull(userProxy.getUserInfo("nobody", BrandEnum.playabc, false, false));
    }

    @Test
    void getSimpleParentInfo() {
        UserWrapper one = userProxy.getSimpleParentInfo(BrandEnum.playabc, new UserRequest().setPuid("p1"));
        assertEquals("张妈妈", one.getName());
        // students stays null unless withChildren is set.
        assertNull(one.getStudents());
        // Results keep the order of puids (p2 first). uid p1 is the viewer, so isFollow is true
        // for p2 and false for p1 itself.
        UserRequest request = new UserRequest().setPuids(List.of("p2", "p1")).setUid("p1").setWithChildren(true);
        List<UserWrapper> users = userProxy.getSimpleParentInfo(BrandEnum.playabc, request);
        assertEquals("p2", users.get(0).getUid());
        assertTrue(users.get(0).getIsFollow());
        assertFalse(users.get(1).getIsFollow());
        StudentWrapper child = users.get(1).getStudents().get(1);
        assertEquals("张小虎", child.getName());
        assertEquals("3岁", child.getAge());
        // Children inside this parent list get a p_30 resize, unlike the p_60 in the suid map
        // below.
        assertEquals(IMG + "a/c2.png?x-oss-process=image/resize,p_30", child.getAvatar());
        Map<String, UserWrapper> byUid = userProxy.getSimpleParentInfoHas(BrandEnum.playabc, new UserRequest().setPuids(List.of("p1", "p2")));
        assertEquals("王爸爸", byUid.get("p2").getName());
        // isFollow stays null when the request names no viewer uid.
        assertNull(byUid.get("p2").getIsFollow());
        assertEquals("张妈妈", userProxy.getSimpleParentInfoHas(BrandEnum.playabc, new UserRequest().setPuid("p1")).get("p1").getName());
        // A request with neither puid nor puids gives null.
        assertNull(userProxy.getSimpleParentInfo(BrandEnum.playabc, new UserRequest()));
    }

    @Test
    void levels() {
        assertEquals("L2", userProxy.getLevelForAge("c1", BrandEnum.playabc).getLid());
        assertEquals("L1", userProxy.getLidForBirthday(LocalDate.now().minusYears(3).toString(), BrandEnum.playabc));
        // Levels depend on brand: age 3 maps to L1 for playabc and age 4 to T1 for tomato.
        assertEquals("T1", userProxy.getLidForBirthday(LocalDate.now().minusYears(4).toString(), BrandEnum.tomato));
        // A blank suid or an empty birthday gives null instead of a level.
        assertNull(userProxy.getLevelForAge(" ", BrandEnum.playabc));
        assertNull(userProxy.getLidForBirthday("", BrandEnum.playabc));
    }

    @Test
    void getStudentsInfoPlayabc() {
        List<StudentWrapper> students = userProxy.getStudentsInfo("p1", BrandEnum.playabc);
        StudentWrapper girl = students.get(0), boy = students.get(1);
        assertEquals("5岁6个月", girl.getAge());
        // A girl with no avatar gets the default girl image.
        assertEquals(IMG + "fuser/girl.png", girl.getAvatar());
        assertEquals("L2", girl.getLevel());
        // The QR code is "childInfo?suid=" plus the student's suid.
        assertEquals("childInfo?suid=c1", girl.getQrCode());
        assertTrue(girl.getIsContainSchool() && girl.getIsHaveContract());
        assertEquals(3, girl.getSignCnt());
        assertEquals("达人", girl.getPlayTitle());
        assertEquals(30, girl.getTotalLession());
        assertEquals(25, girl.getRemainingLession());
        // The boy has no school, so his lesson counts are 0 rather than null.
        assertFalse(boy.getIsContainSchool());
        assertEquals(0, boy.getTotalLession());
        assertEquals(0, boy.getRemainingLession());
    }

    @Test
    void getStudentsInfoTomato() {
        StudentWrapper girl = userProxy.getStudentsInfo("p1", BrandEnum.tomato).get(0);
        // Under tomato the level comes from the tomato table, and the contract, sign count, title
        // and lesson fields are left unset.
        assertEquals("T1", girl.getLevel());
        assertFalse(girl.getIsHaveContract());
        assertNull(girl.getSignCnt());
        assertNull(girl.getPlayTitle());
        assertNull(girl.getTotalLession());
        // A parent with no children under tomato gives null, not an empty list.
        assertNull(userProxy.getStudentsInfo("p2", BrandEnum.tomato));
    }

    @Test
    void getStudentInfo() {
        StudentWrapper full = userProxy.getStudentInfo("c1", false, BrandEnum.playabc);
        assertEquals(3, full.getSignCnt());
        assertEquals(25, full.getRemainingLession());
        // The simple form drops sign and lesson counts but still fills isContainSchool.
        StudentWrapper simple = userProxy.getStudentInfo("c1", true, BrandEnum.playabc);
        assertNull(simple.getSignCnt());
        assertNull(simple.getTotalLession());
        assertTrue(simple.getIsContainSchool());
        // An unknown suid gives null.
        assertNull(userProxy.getStudentInfo("none", false, BrandEnum.playabc));
    }

    @Test
    void getStudentSimpleInfo() {
        // Keyed by suid; this simple form has no level.
        Map<String, StudentWrapper> bySuid = userProxy.getStudentSimpleInfoHasForSuid(List.of("c1", "c2"), BrandEnum.playabc);
        StudentWrapper boy = bySuid.get("c2");
        assertEquals("男", boy.getSex());
        assertEquals("3岁", boy.getAge());
        assertEquals(IMG + "a/c2.png?x-oss-process=image/resize,p_60", boy.getAvatar());
        assertNull(boy.getLevel());
        assertEquals(2, userProxy.getStudentSimpleInfo(List.of("c1", "c2"), BrandEnum.playabc).size());
        // An empty suid list gives null.
        assertNull(userProxy.getStudentSimpleInfo(List.of(), BrandEnum.playabc));
    }
}
