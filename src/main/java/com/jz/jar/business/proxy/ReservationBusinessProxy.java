/*
 * Handles a trial-class reservation inside one transaction. The request is checked against the
 * school and its brand, and the parent is found by uid or phone. Per-brand and per-school limits
 * come next, then the reservation is saved. A market case for the parent's phone at that school is
 * reused or created, and flow notices go to the school's master roles and the case adviser.
 * createMarketCase builds the case's child list from the request or stored students, may add a
 * trial student, and builds a pinyin search string. searchStudent decides whether the requested
 * child already exists.
 */
package com.jz.jar.business.proxy;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.common.utils.i18n.cn.PinyinTool;
import com.jz.common.utils.jz.IdTools;
import com.jz.common.utils.text.StringTools;
import com.jz.jar.business.request.ReservationRequest;
import com.jz.jar.business.response.ReservationResponse;
import com.jz.jar.franchise.service.FUserFlowNoticeService;
import com.jz.jar.franchise.service.FUserRoleService;
import com.jz.jar.franchise.service.MarketCasePoolService;
import com.jz.jar.franchise.service.ParentInfoService;
import com.jz.jar.franchise.service.SchoolService;
import com.jz.jar.franchise.service.StudentInfoService;
import com.jz.jar.franchise.wrapper.CaseChildWrapper;
import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.service.ReservationService;
import com.jz.jooq.franchise.tables.pojos.MarketCasePool;
import com.jz.jooq.franchise.tables.pojos.ParentInfo;
import com.jz.jooq.franchise.tables.pojos.School;
import com.jz.jooq.franchise.tables.pojos.StudentInfo;
import com.jz.jooq.franchise.tables.records.FuserFlowNoticeRecord;
import com.jz.jooq.media.tables.records.ReservationRecord;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Lazy, so the bean is built on first use rather than at context start-up.
 */
@Lazy
@Service
public class ReservationBusinessProxy {
    @Autowired
    private SchoolService schoolService;
    @Autowired
    private ParentInfoService parentInfoService;

    @Autowired
    private ReservationService reservationService;

    @Autowired
    private MarketCasePoolService marketCasePoolService;
    @Autowired
    private FUserFlowNoticeService fUserFlowNoticeService;
    @Autowired
    private FUserRoleService fUserRoleService;
    @Autowired
    private StudentInfoService studentInfoService;

    @Autowired
    private ParentInfoBusinessProxy parentInfoBusinessProxy;

    @Transactional
    public ReservationResponse apply(ReservationRequest request) {
        School school = schoolService.getSchool(request.getSchoolId());
        // 无效的中心
        if (null == school || (school.getCode() < 100) || !school.getBrandId().equals(request.getBrand().name())) {
            // This fails when the school is missing, its code is below 100, or its brandId differs
            // from the request brand's enum name.
            return ReservationResponse.failed("无效的中心");
        }
        // A non-blank uid wins over the phone. If both are blank, parentInfo stays null and the
        // request fails below. The phone path goes through getOrCreateParentInfo, so it can yield
        // a newly created parent.
        ParentInfo parentInfo = null;
        // 前端维护了用户id
        if (StringTools.isNotEmptyAndBlank(request.getUid())) {
            parentInfo = parentInfoService.getParentInfoForId(request.getUid());
        } else if (StringTools.isNotEmptyAndBlank(request.getPhone())) {
            Pair<ParentInfo, Boolean> pair = parentInfoBusinessProxy.getOrCreateParentInfo(request.getPhone(), false);
            parentInfo = pair.getLeft();
        }
        if (null == parentInfo) return ReservationResponse.failed("无效的用户");
        // 一个品牌允许预约3次
        if (reservationService.countValidReservation(request.getBrand(), parentInfo.getPuid()) >= 3) {
            // The limit is counted across all schools of the brand. Once three valid reservations
            // exist, even a repeat at the same school gets this failure rather than the exist
            // response.
            return ReservationResponse.failed("已达到预约上限");
        }
        // 本中心是否已有有效预约
        if (reservationService.existValidReservation(parentInfo.getPuid(), school.getId())) {
            // A valid reservation already exists at this school, so nothing is saved and no
            // notices are sent.
            return ReservationResponse.exist();
        }

        // 保存预约记录
        saveReservation(request.getBrand(), parentInfo, school);

        // 需要通知的中心主管
        Set<String> fuids = Sets.newHashSet(fUserRoleService.getEnableUidsByRole(school.getId(), Lists.newArrayList("master", "fu_master")));

        // 临时记录 为空创建一个
        MarketCasePool mcp = marketCasePoolService.getMarketCaseByPhone(school.getId(), parentInfo.getPhone());
        // The case id is taken from the existing case, or from the one just created, so every
        // notice points at a case. Using a Set means an adviser who is also a master gets a single
        // notice.
        String caseId = null;
        if (mcp == null) {
            caseId = createMarketCase(request, school, parentInfo);
        } else {
            caseId = mcp.getId();
            if (StringUtils.isNotEmpty(mcp.getAdviser())) {
                // The existing case's adviser is notified along with the masters; an empty adviser
                // is skipped.
                fuids.add(mcp.getAdviser());
            }
        }

        // 通知ta
        if (ArrayMapTools.isNotEmpty(fuids)) {
            // One notice per distinct fuid, all with type "marketCase", the same content and
            // caseId, the current time and a trailing 0. They are written in one batch call.
            List<FuserFlowNoticeRecord> notices = Lists.newArrayList();
            String content = "手机号为" + parentInfo.getPhone() + "的用户预约的您的试听，请尽快联系!";
            for (String fuid : fuids) {
                notices.add(new FuserFlowNoticeRecord(null, fuid, school.getId(), "marketCase", content, caseId, System.currentTimeMillis(), 0));
            }
            fUserFlowNoticeService.mutiCreateNotice(notices);
        }
        return ReservationResponse.ok();
    }

    /**
     * Stored students are loaded only when no suid is given. If isExistStudent is true, a given
     * suid attaches that student. Otherwise the child is built from the request's name, sex and
     * birthday, and a trial student is created for the parent unless searchStudent finds a match.
     * If isExistStudent is false, every stored student of the parent is attached. With a suid but
     * no existing student, sis is null and the child list stays empty.
     */
    private String createMarketCase(ReservationRequest request, School school, ParentInfo parentInfo) {
        List<CaseChildWrapper> childs = Lists.newArrayList();
        List<StudentInfo> sis = null;
        // 添加的体验学生 && 身份不明
        if (null == request.getSuid()) {
            sis = studentInfoService.getStudents(parentInfo.getPuid());
        }
        if (request.getIsExistStudent()) {
            if (null != request.getSuid()) {
                childs.add(CaseChildWrapper.of(studentInfoService.getStudent(request.getSuid())));
            } else {
                childs.add(CaseChildWrapper.of(request.getName(), request.getSex(), request.getBirthday()));
                // 没有找到，添加体验学生
                if (!searchStudent(sis, request)) {
                    Pair<String, String> py = PinyinTool.getPinyinAndHeadChar(request.getName());
                    studentInfoService.refreshStudent(parentInfo.getPuid(), IdTools.encode(parentInfo.getPuid()), request.getName(), null, request.getSex(), request.getBirthday(), null, py.getLeft(), py.getRight());
                }
            }
        } else if (ArrayMapTools.isNotEmpty(sis)) {
            for (StudentInfo si : sis) {
                childs.add(CaseChildWrapper.of(si));
            }
        }

        // 生成临时记录
        String caseId = IdTools.encode(parentInfo.getPuid());
        // A buffer is appended inside the lambda, which cannot reassign a local. The result is
        // "pinyin,headChars," for each named child, with a trailing comma, and children with blank
        // names are skipped.
        StringBuffer py = new StringBuffer();
        if (ArrayMapTools.isNotEmpty(childs)) {
            childs.forEach(c -> {
                if (StringTools.isEmptyAndBlank(c.getName())) return;
                Pair<String, String> tp = PinyinTool.getPinyinAndHeadChar(c.getName());
                py.append(tp.getLeft()).append(",").append(tp.getRight()).append(",");
            });
        }
        // The case is created by "system" with source "app_yuyue", empty WeChat and QQ, grade "A"
        // and a final 0L. The parent's name, relation, address and district are copied in.
        marketCasePoolService.createCase(caseId,
                "system",
                school.getId(),  // 中心
                "app_yuyue", // 客户来源
                parentInfo.getPhone(), // 家长电话
                "", // 微信
                "", // QQ
                childs, // 孩子信息,
                py.toString(), // 姓名全拼,半拼拼串
                parentInfo.getName(),
                parentInfo.getRelation(),
                parentInfo.getAddress(),
                parentInfo.getDistrict(),
                "A", // 等级A
                0L);
        return caseId;
    }

    private void saveReservation(BrandEnum brand, ParentInfo parentInfo, School school) {
        // Status is set to 1 and the creation time to now, and the brand is stored by its enum
        // name.
        ReservationRecord record = new ReservationRecord();
        record.setBrand(brand.name());
        record.setUid(parentInfo.getPuid());
        record.setPhone(parentInfo.getPhone());
        record.setName(parentInfo.getName());
        record.setSchoolId(school.getId());
        record.setStatus(1);
        record.setCreateTime(System.currentTimeMillis());
        reservationService.saveRecord(record);
    }

    private boolean searchStudent(List<StudentInfo> studentInfos, ReservationRequest request) {
        // Nothing can match without stored students, when the request is not for an existing
        // student, or when name or sex is missing.
        if (ArrayMapTools.isEmpty(studentInfos) || !request.getIsExistStudent()) return false;
        if (StringTools.isEmpty(request.getName())
                || StringTools.isEmpty(request.getSex())
        ) return false;


        for (StudentInfo si : studentInfos) {
            if (StringTools.allEmpty(si.getName(), si.getEngName())) {
                continue;
            }
            // A student with neither a name nor an English name is skipped. Otherwise the request
            // name must pass StringTools.contains against the stored name or English name, and the
            // sex must be equal. The first such student counts as a match.
            if (!StringTools.contains(request.getName(), si.getName(), si.getEngName())) continue;
            if (!si.getSex().equals(request.getSex())) continue;
            return true;
        }
        return false;
    }
}
