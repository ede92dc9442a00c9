/*
 * Builds parent and child profile wrappers by combining the parent, student, contract, sign-in,
 * fan-relation and level services. Parents are read either one at a time in full (getUserInfo) or
 * in batches in brief (getSimpleParentInfo), and the brief form can attach children and follow
 * flags. Student wrappers are built through the private getWrapper, whose flags decide how many
 * fields get filled. The brand changes the work: playabc lists load sign-in and lesson counts, and
 * tomato detail skips them. Empty input mostly yields null rather than an empty collection;
 * getSimpleParentInfoHas instead returns an empty map.
 */
package com.jz.jar.business.proxy.common;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.jz.common.utils.collection.ArrayMapTools;
import com.jz.common.utils.collection.OrderTool;
import com.jz.common.utils.text.StringTools;
import com.jz.jar.business.bean.AliyunBean;
import com.jz.jar.business.bean.MediaGlobal;
import com.jz.jar.business.enums.PictureCompress;
import com.jz.jar.business.request.UserRequest;
import com.jz.jar.business.wrapper.StudentWrapper;
import com.jz.jar.business.wrapper.UserWrapper;
import com.jz.jar.franchise.service.ContractService;
import com.jz.jar.franchise.service.ParentInfoService;
import com.jz.jar.franchise.service.StudentInfoService;
import com.jz.jar.franchise.service.StudentSchoolContractService;
import com.jz.jar.franchise.service.StudentSchoolService;
import com.jz.jar.media.enums.BrandEnum;
import com.jz.jar.media.service.FansRelationService;
import com.jz.jar.media.service.UserSignService;
import com.jz.jooq.franchise.tables.pojos.ParentInfo;
import com.jz.jooq.franchise.tables.pojos.StudentInfo;
import com.jz.jooq.media.tables.pojos.Level;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Service;

/**  
 * @Comments: 用户信息
 */
@Lazy
@Service
public class UserProxy {
	@Autowired
	private StudentInfoService studentInfoService;
	@Autowired
	private StudentSchoolService studentSchoolService;
	@Autowired
	private StudentSchoolContractService studentSchoolContractService;
	@Autowired
	private UserSignService userSignService;
	@Autowired
	private ContractService contractService;
	@Autowired
	private LevelProxy levelProxy;
	@Autowired
	private ParentInfoService parentInfoService;
	@Autowired
	private FansRelationService fansRelationService;
	@Autowired
	private PlayTitleProxy playTitleProxy;
	
	/**
	 * 获取我的基础信息
	 */
	public UserWrapper getUserInfo(String uid, BrandEnum brand, boolean isMaster, boolean isMy){
		ParentInfo parentInfo = parentInfoService.getParentInfoForId(uid);
		if (null == parentInfo) {
			return null;
		}
		UserWrapper user = UserWrapper.of(parentInfo);
		if (isMaster) {
			// The phone goes through MediaGlobal.getPhone only for the master view; otherwise it
			// is left as UserWrapper.of set it.
			user.setPhone(MediaGlobal.getPhone(parentInfo.getPhone()));
		}
		//用户头像
		user.setAvatar(getUserAvatar(parentInfo, isMy));
		//粉丝数量、关注数量
		Pair<Integer, Integer> relationCnt = fansRelationService.getRelationCnt(brand, uid);
		// The left value of the pair is the fan count and the right value is the follow count.
		user.setFansCnt(relationCnt.getLeft()).setFollowCnt(relationCnt.getRight());
		//孩子信息
		user.setStudents(getStudentsInfo(parentInfo.getPuid(), brand));
		return user;
	}
	
	
	/**
	 * 获取家长粗略信息信息。comment单条或者多条
	 */
	public  <T> T getSimpleParentInfo(BrandEnum brand, UserRequest request){
		// At least one of puid or puids must be present, or the result is null.
		if (null == request || (StringTools.isEmpty(request.getPuid()) && ArrayMapTools.isEmpty(request.getPuids()))) {
            return null;
        }
		if (null == request.getBrand()) {
			// The brand argument only fills a missing request brand. The request object itself is
			// changed, as is puids below.
			request.setBrand(brand);
		}
		// isSingle is decided before puids is overwritten. For example, puid "a" with empty puids
		// becomes puids ["a"], and the first wrapper is returned instead of the list.
		boolean isSingle = ArrayMapTools.isEmpty(request.getPuids());
		if (isSingle) {
			request.setPuids(Arrays.asList(request.getPuid()));
		}
		List<UserWrapper> users = getSimpleParentInfo(request);
		if (isSingle) {
			// This is an unchecked cast. The caller's T must be UserWrapper for a single puid and
			// List<UserWrapper> otherwise, or a ClassCastException follows at the call site.
			return (T) ArrayMapTools.getFirst(users);
		}
		return (T)users;
    }
	

	/**
	 * 获取家长粗略信息信息。comment多条
	 */
	public List<UserWrapper> getSimpleParentInfo(UserRequest request){
		// There is no null check here, so callers must already have filled request.getPuids().
		List<ParentInfo> parentInfos = parentInfoService.getSimpleParentInfo(request.getPuids());
		if (ArrayMapTools.isEmpty(parentInfos)) {
            return null;
        }
		// Groups children by parent puid. A parent with no children gets no entry, so its students
		// stay unset rather than empty.
		Map<String, List<StudentWrapper>> puid2StudentInfo = Maps.newHashMap();
		//孩子信息只显示姓名，年龄，头像
		if (request.isWithChildren()) {
			List<StudentInfo> studentInfos = studentInfoService.getSimpleStudentInfo(request.getPuids());
			if (ArrayMapTools.isNotEmpty(studentInfos)) {
				studentInfos.forEach(it -> {
					if (!puid2StudentInfo.containsKey(it.getPuid())) {
						puid2StudentInfo.put(it.getPuid(), Lists.newArrayList());
					}
					StudentWrapper student = StudentWrapper.of(it);
					// List children show years only, and their avatar uses the _30 compression
					// instead of the _60 used elsewhere.
					student.setAge(getShowStudentAge(it, false));
					student.setAvatar(AliyunBean.getImagesUrl(it.getAvatar(), PictureCompress._30));
					puid2StudentInfo.get(it.getPuid()).add(student);
				});
			}
		}
		// null means the follow check was not asked for, so isFollow stays unset. A returned empty
		// list instead sets false on every user.
		List<String> followUids = null;
		//不为null则表示需要对关注字段进行赋值
		if (null != request.getUid()) {
			followUids = fansRelationService.screenMyFollow(request.getBrand(), request.getUid(), request.getPuids());
		}
		List<UserWrapper> users = Lists.newArrayList();
		for (ParentInfo it : parentInfos) {
			UserWrapper user = UserWrapper.of(it);
			if (null != followUids) {
				user.setIsFollow(followUids.contains(it.getPuid()));
			}
			user.setAvatar(getUserAvatar(it, false));
			if (puid2StudentInfo.containsKey(it.getPuid())) {
				user.setStudents(puid2StudentInfo.get(it.getPuid()));
			}
			users.add(user);
			
		}
		//保证顺序
		return OrderTool.keepOrder(request.getPuids(), users, UserWrapper::getUid);
    }
	
	/**
	 * 获取家长粗略信息信息(HashMap)
	 */
	public Map<String, UserWrapper> getSimpleParentInfoHas(BrandEnum brand, UserRequest request){
		Object result = getSimpleParentInfo(brand, request);
		// The result is a single wrapper when only puid was given and a list otherwise, so both
		// shapes are normalised to a list.
		List<UserWrapper> users = result instanceof UserWrapper ? Lists.newArrayList((UserWrapper) result) : (List<UserWrapper>) result;
		if (ArrayMapTools.isEmpty(users)) {
			return Maps.newHashMap();
		}
		Map<String, UserWrapper> uid2User = Maps.newHashMap();
		users.forEach(it -> {
			// If a uid appears twice, the later wrapper replaces the earlier one.
			uid2User.put(it.getUid(), it);
		});
		return uid2User;
	}
	
	/**
	 * 根据孩子年龄得到等级(根据级别过滤需要使用)
	 */
	public Level getLevelForAge(String suid, BrandEnum brand){
		if (StringTools.isEmptyAndBlank(suid)) {
			return null;
		}
		String birthday = studentInfoService.getStudentBirthday(suid);
		if (StringTools.isEmptyAndBlank(birthday)) {
			return null;
		}
		// The birthday becomes an age in MediaGlobal.getAge, and levelProxy maps that age to a
		// level for the brand.
		return levelProxy.getLevelForAge(MediaGlobal.getAge(birthday), brand);
	}
	
	/**
	 * 根据孩子的生日得到级别id
	 */
	public String getLidForBirthday(String birthday, BrandEnum brand){
		if (StringTools.isEmptyAndBlank(birthday)) {
			return null;
		}
		Level level = levelProxy.getLevelForAge(MediaGlobal.getAge(birthday), brand);
		if (null == level) {
			return null;
		}
		return level.getLid();
	}
	
	/**
	 * 获取学生列表展示
	 */
	public List<StudentWrapper> getStudentsInfo(String puid, BrandEnum brand){
		List<StudentInfo> students = studentInfoService.getStudents(puid);
		if (ArrayMapTools.isEmpty(students)) {
			return null;
		}
		// The suids are collected once so that sign-in, lesson and school lookups run for all
		// children in one call each.
		List<String> suids = students.stream().map(StudentInfo::getSuid).collect(Collectors.toList());
		// Both maps stay null unless the brand is playabc, and they are read per student through
		// MediaGlobal.getMapValue.
		Map<String, Integer> suid2Cnt = null;
		Map<String, Pair<Integer, Integer>> hasLession = null;
		List<String> containSchoolSuids = Lists.newArrayList();
		//Playabc需要获取其他字段
		if (brand == BrandEnum.playabc) {
			//获取签到天数
			suid2Cnt = userSignService.getCountDays(puid, suids);
			// Lesson counts are only fetched when the parent has contract school ids for this
			// brand.
			List<String> schoolIds = contractService.getSchoolIds(brand.name(), puid);
			if (ArrayMapTools.isNotEmpty(schoolIds)) {
				//获取总课时数，剩余课时
				hasLession = studentSchoolContractService.getLessionCount(suids, schoolIds);
			}
		}
		//培训学校
		containSchoolSuids.addAll(studentSchoolService.getContainsSchool(suids));
		// The contract flag is per parent, so every child of this parent gets the same value.
		boolean isHaveContract = contractService.isHaveContract(brand.name(), puid);
		List<StudentWrapper> wrappers = Lists.newArrayList();
		for (StudentInfo st : students) {
			// With isSimple false, a non-tomato child without lesson data ends up with total and
			// remaining lessons both set to 0 in getWrapper.
			wrappers.add(getWrapper(st, MediaGlobal.getMapValue(suid2Cnt, st.getSuid()), 
									MediaGlobal.getMapValue(hasLession, st.getSuid()),	containSchoolSuids.contains(st.getSuid()), 
									isHaveContract, false, false, brand));
		}
		return wrappers;
	}
	
	/**
	 * 根据孩子id来获取详细信息
	 */
	public StudentWrapper getStudentInfo(String suid, boolean isSimple, BrandEnum brand){
		StudentInfo st = studentInfoService.getStudent(suid);
		if (null == st) {
			return null;
		}
		boolean isContainsSchool = studentSchoolService.isContainsSchool(suid);
		boolean isHaveContract = contractService.isHaveContract(brand.name(), st.getPuid());
		// In simple mode or for tomato, sign-in and lesson data are skipped and getWrapper is told
		// isSimple, so no play title or lesson fields are set.
		if (isSimple || brand == BrandEnum.tomato) {
			return getWrapper(st, null, null, isContainsSchool, isHaveContract, true, false, brand);
		}
		//获取总课时数，剩余课时
		Pair<Integer, Integer> lessionCount = null;
		List<String> schoolIds = contractService.getSchoolIds(brand.name(), st.getPuid());
		if (ArrayMapTools.isNotEmpty(schoolIds)) {
			lessionCount = studentSchoolContractService.getLessionCount(st.getSuid(), schoolIds);
		}
		//获取签到天数
		int signCnt = userSignService.countDays(st.getPuid(), suid);
		// signCnt is an unboxed int here, so a play title is always looked up for this path.
		return getWrapper(st, signCnt, lessionCount, isContainsSchool, isHaveContract, false, false, brand);
	}
	
	
	/**
	 * 根据孩子id来获取基础信息(姓名，年龄，性别，头像)
	 */
	public List<StudentWrapper> getStudentSimpleInfo(Collection<String> suids, BrandEnum brand){
		if (ArrayMapTools.isEmpty(suids)) {
			return null;
		}
		List<StudentInfo> students = studentInfoService.getSimpleStudentInfoForSuid(suids);
		if (ArrayMapTools.isEmpty(students)) {
			return null;
		}
		List<StudentWrapper> sw = Lists.newArrayList();
		for (StudentInfo st : students) {
			// With justBaseInfo, only name-level fields, age with months and avatar are filled.
			// School, contract and level are not computed.
			sw.add(getWrapper(st, null, null, false, false, false, true, brand));
		}
		return sw;
	}
	
	
	/**
	 * 根据孩子id来获取基础信息,Map类型，易于寻找(姓名，年龄，性别，头像)
	 */
	public Map<String, StudentWrapper> getStudentSimpleInfoHasForSuid(Collection<String> suids, BrandEnum brand){
		List<StudentWrapper> students = getStudentSimpleInfo(suids, brand);
		if (ArrayMapTools.isEmpty(students)) {
			return null;
		}
		// A duplicate suid would make Collectors.toMap throw IllegalStateException.
		return students.stream().collect(Collectors.toMap(it -> it.getSuid(), it -> it)); 
	}
	
	
	/**
	 * Shared builder for student wrappers. justBaseInfo stops after age and avatar. Otherwise
	 * level, sign count, school, contract and QR code are set. Play title and lesson totals are
	 * added only when isSimple is false and the brand is not tomato.
	 */
	private  StudentWrapper getWrapper(StudentInfo st, Integer signCnt, Pair<Integer, Integer> lessionCount,
										boolean isContainSchool, boolean isHaveContract,
										boolean isSimple, boolean justBaseInfo, BrandEnum brand){
		StudentWrapper student = StudentWrapper.of(st).setAge(getShowStudentAge(st, true))
									.setAvatar(getStudentAvatar(st));
		if (justBaseInfo) {
			return student;
		}
		// The level id is derived from the birthday on each call, so each child costs one level
		// lookup.
		student.setLevel(getLidForBirthday(st.getBirthday(), brand))
				.setSignCnt(signCnt)
				.setIsContainSchool(isContainSchool)
				.setIsHaveContract(isHaveContract)
				.setQrCode(getQRCode(st.getSuid()));
		//非简单模式
		if (!isSimple && brand != BrandEnum.tomato) {
			//签到天数
			if (null != student.getSignCnt()) {
				// The play title depends only on the sign-in day count.
				student.setPlayTitle(playTitleProxy.getTitle(student.getSignCnt()));
			}
			//课时数
			if (null == lessionCount) {
				// Missing lesson data returns early with zeros instead of leaving the lesson
				// fields null.
				return student.setTotalLession(0).setRemainingLession(0);
			}
			// The right value is subtracted as the used count. For example, the pair (20, 5) gives
			// total 20 and remaining 15.
			student.setTotalLession(lessionCount.getLeft())
				   .setRemainingLession(lessionCount.getLeft() - lessionCount.getRight());
		}
		return student;
	}
	
	/**
	 * 展示的孩子年龄
	 */
	public String getShowStudentAge(StudentInfo studentInfo, boolean isShowMonth){
		if (null == studentInfo || StringTools.isEmptyAndBlank(studentInfo.getBirthday())) {
			return null;
		}
		// The pair holds whole years on the left and leftover months on the right.
		Pair<Integer, Integer> yearOfMonth = MediaGlobal.getAgeMonth(studentInfo.getBirthday());
		StringBuffer sb = new StringBuffer().append(getAgeContent(yearOfMonth.getLeft(), "岁"));
		if (isShowMonth) {
			sb.append(getAgeContent(yearOfMonth.getRight(), "个月"));
		}
		return sb.toString();
	}
	
	/**
	 * 展示的孩子年龄组成部分
	 */
	private static String getAgeContent(int num, String content){
		// Parts that are zero or negative are dropped. For example, 3 years 0 months shows "3岁", 0
		// years 5 months shows "5个月", and 0 and 0 give an empty string.
		return num <= 0?  "" : num + content;
	}
	
	/**
	 * 二维码内容
	 */
	private static String getQRCode(String suid){
		// The QR payload is a relative path carrying the child's suid as a query parameter.
		return "childInfo?suid=" + suid;
	}
	
	/**
	 * 用户默认头像
	 */
	private static String getUserAvatar(ParentInfo parent, boolean isMy){
		// The default avatar only matters when the parent has none; the owner's own view keeps the
		// "my" default.
		String avatar = MediaGlobal.defaultMyParentAvatar;
		if (StringTools.isNotEmpty(parent.getAvatar())) {
			return AliyunBean.getImagesUrl(parent.getAvatar(), PictureCompress._60);
		}
		if (!isMy) {
			avatar = MediaGlobal.defaultParentAvatar;
		}
		return AliyunBean.getImagesUrl(avatar);
	}
	
	
	/**
	 * 学生默认头像
	 */
	private static String getStudentAvatar(StudentInfo student){
		if (StringTools.isNotEmpty(student.getAvatar())) {
			return AliyunBean.getImagesUrl(student.getAvatar(), PictureCompress._60);
		}
		// Any sex value other than "男", including null, falls back to the girl default.
		String avatar = MediaGlobal.defaultGirlAvatar;
		if ("男".equals(student.getSex())) {
			avatar = MediaGlobal.defaultBoyAvatar;
		}
		return AliyunBean.getImagesUrl(avatar);
	}
}
