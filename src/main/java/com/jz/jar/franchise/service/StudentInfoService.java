/*
 * Reads and writes STUDENT_INFO rows through the injected jOOQ DSLContext: lookups by suid, lists
 * by parent puid, and an insert-or-update of one child. getStudents passes a one-element list to
 * getSimpleStudentInfo, so both return rows ordered by CREATE_TIME.
 */
package com.jz.jar.franchise.service;

import static com.jz.jooq.franchise.Tables.STUDENT_INFO;

import com.jz.jooq.franchise.tables.pojos.StudentInfo;
import com.jz.jooq.franchise.tables.records.StudentInfoRecord;

import java.util.Collection;
import java.util.List;

import org.jooq.DSLContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class StudentInfoService {
    @Autowired
    private DSLContext dsl;

    public StudentInfo getStudent(String suid) {
        // fetchOneInto gives null when no row has this suid.
        return dsl.selectFrom(STUDENT_INFO).where(STUDENT_INFO.SUID.eq(suid)).fetchOneInto(StudentInfo.class);
    }

    public List<StudentInfo> getStudents(String puid) {
        return getSimpleStudentInfo(List.of(puid));
    }

    public String getStudentBirthday(String suid) {
        return dsl.select(STUDENT_INFO.BIRTHDAY).from(STUDENT_INFO).where(STUDENT_INFO.SUID.eq(suid)).fetchOne(STUDENT_INFO.BIRTHDAY);
    }

    public List<StudentInfo> getSimpleStudentInfo(Collection<String> puids) {
        // Sorted by creation time, so a parent's children come back oldest record first; the suid
        // variant below applies no ordering.
        return dsl.selectFrom(STUDENT_INFO).where(STUDENT_INFO.PUID.in(puids)).orderBy(STUDENT_INFO.CREATE_TIME).fetchInto(StudentInfo.class);
    }

    public List<StudentInfo> getSimpleStudentInfoForSuid(Collection<String> suids) {
        return dsl.selectFrom(STUDENT_INFO).where(STUDENT_INFO.SUID.in(suids)).fetchInto(StudentInfo.class);
    }

    /**
     * 新增或更新孩子
     */
    public void refreshStudent(String puid, String suid, String name, String engName, String sex, String birthday,
                               String avatar, String pinyin, String py) {
        // The trailing null is the CREATE_TIME slot; the insert sets that column explicitly on the
        // next line.
        StudentInfoRecord r = new StudentInfoRecord(suid, puid, name, engName, sex, birthday, avatar, pinyin, py, null);
        // With CREATE_TIME marked unchanged, set(r) copies only the other fields. The insert gets
        // the current millis, while the duplicate-key update leaves the stored creation time as it
        // was, which ReservationBusinessProxyTest asserts after renaming a child.
        r.changed(STUDENT_INFO.CREATE_TIME, false); // 更新时保留创建时间
        dsl.insertInto(STUDENT_INFO).set(r).set(STUDENT_INFO.CREATE_TIME, System.currentTimeMillis())
                .onDuplicateKeyUpdate().set(r).execute();
    }
}
