/*
 * Holds shared constants (a course cid and default avatar paths) and static helpers that work
 * against the current system clock and default Calendar. The age helpers form a chain: a birthday
 * string is turned into epoch millis by TimeTools, getAgeMonth splits getMonthDifference into
 * whole years and leftover months, and getAge turns that pair into a years.months float. The rest
 * of the file counts days since a time, masks phone numbers and looks up map values with a
 * fallback.
 */
package com.jz.jar.business.bean;

import com.jz.common.utils.datetime.TimeTools;
import com.jz.common.utils.text.StringTools;

import java.util.Calendar;
import java.util.Map;

import org.apache.commons.lang3.tuple.Pair;

public class MediaGlobal {

    /**
     * 微课，课程cid
     */
    public static final String microClassCid = "5bdceb2f28ab995";

    /**
     * default girl avatar
     */
    public static final String defaultGirlAvatar = "fuser/girl.png";

    /**
     * default boy avatar
     */
    public static final String defaultBoyAvatar = "fuser/boy.png";

    /**
     * 默认的家长头像
     */
    public static final String defaultParentAvatar = "fuser/parents.png";

    /**
     * 默认的我--孩子家长 家长默认头像
     */
    public static final String defaultMyParentAvatar = "fuser/my_parents.png";


    /**
     * ｙears.months
     * <p>
     * 以当前系统时间来
     *
     * @param birthday
     * @return
     */
    public static Float getAge(String birthday) {
        // A null, empty or blank birthday yields 0 without being parsed.
        if (StringTools.isEmptyAndBlank(birthday)) return 0F;
        return getAge(TimeTools.getUnixTime(birthday));
    }

    /**
     * ｙears.months
     * <p>
     * 以当前系统时间来
     *
     * @param timeInMillis timeInMillis
     * @return
     */
    public static Float getAge(long timeInMillis) {
        Pair<Integer, Integer> yearOfMonth = getAgeMonth(timeInMillis);
        // The leftover months become a truncated two-digit share of a year, not the month count.
        // For example, 7 months gives 7/12*100 = 58.33, then 58, so 3 years 7 months returns 3.58;
        // 1 month gives 8, padded to "08", so 3.08.
        int monthPercent = (int) (yearOfMonth.getRight() / 12.0f * 100.0f);
        return Float.parseFloat(yearOfMonth.getLeft() + "." + (monthPercent < 10 ? "0" : "") + monthPercent);
    }


    /**
     * 年-月
     *
     * @param birthday
     * @return
     */
    public static Pair<Integer, Integer> getAgeMonth(String birthday) {
        return getAgeMonth(TimeTools.getUnixTime(birthday));
    }


    /**
     * 年-月
     *
     * @param timeInMillis timeInMillis
     * @return
     */
    public static Pair<Integer, Integer> getAgeMonth(long timeInMillis) {
        // Non-positive times and birth times in the future (negative month counts) both fall back
        // to (0, 0).
        if (timeInMillis <= 0) return Pair.of(0, 0);
        int months = getMonthDifference(timeInMillis);
        if (months < 0) return Pair.of(0, 0);
        // For example, 40 months gives (3, 4).
        return Pair.of(months / 12, months % 12);
    }


    /**
     * 整年+月 = 月龄，月龄=12*年+月
     * year.month
     *
     * @param timeInMillis
     * @return
     */
    private static int getMonthDifference(long timeInMillis) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeInMillis);
        // Counts calendar months as 12*year+month for each side. MONTH is zero-based, but that
        // cancels in the difference. For example, birth month 5 of year Y and now month 2 of year
        // Y+1 gives 12+2-5 = 9.
        int r = (now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH)) - (time.get(Calendar.YEAR) * 12 + time.get(Calendar.MONTH));
        // 用户系统日期date 小于 生日data
        if (now.get(Calendar.DAY_OF_MONTH) < time.get(Calendar.DAY_OF_MONTH)) {
            // Today's day of month has not yet reached the birth day, so the current month is not
            // complete. For example, born on the 20th and today is the 10th.
            r--;
        }
        return r;
    }

    /**
     * get Days differ
     * startTime --> now
     *
     * @param startTime
     * @return
     */
    public static int getDaysDifference(long startTime) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(startTime);

        // Starts from the day-of-year gap, then adds the length of each year from the start year
        // up to, but not including, the current year, using the Gregorian leap rule. For example,
        // day 360 of a non-leap year to day 5 of the next year gives 5-360+365 = 10. A future
        // startTime gives a negative result.
        int days = now.get(Calendar.DAY_OF_YEAR) - time.get(Calendar.DAY_OF_YEAR);
        for (int i = time.get(Calendar.YEAR); i < now.get(Calendar.YEAR); i++) {
            if ((i % 4 == 0 && i % 100 != 0) || (i % 400 == 0)) {
                days += 366;
            } else {
                days += 365;
            }
        }
        return days;
    }

    /**
     * 对手机号脱敏,保留前3后4位。中间****替代
     *
     * @param phone
     * @return
     */
    public static String getPhone(String phone) {
        // Null, empty or shorter-than-4 values come back unchanged. For lengths 4 to 6 the kept
        // head and tail overlap, so "12345" becomes "123****2345".
        if (StringTools.isEmpty(phone) || phone.length() < 4) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static <K, V> V getMapValue(Map<K, V> maps, K key) {
        return getMapValue(maps, key, null);
    }

    public static <K, V> V getMapValue(Map<K, V> maps, K key, V defaultValue) {
        // Uses containsKey, so a key mapped to null returns null rather than the default. A null
        // map returns the default.
        if (null != maps && maps.containsKey(key))
            return maps.get(key);
        return defaultValue;

    }
}
