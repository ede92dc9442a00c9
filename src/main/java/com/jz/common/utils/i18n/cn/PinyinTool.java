/*
 * Builds toneless pinyin for each character of a string, returning the joined full spelling and
 * the string of first letters together.
 */
package com.jz.common.utils.i18n.cn;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.apache.commons.lang3.tuple.Pair;

public class PinyinTool {

    /**
     * 全拼和首字母：张三 -> (zhangsan, zs)
     */
    public static Pair<String, String> getPinyinAndHeadChar(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        // Drops tone marks and numbers so each syllable is plain letters.
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder full = new StringBuilder(), head = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] py;
            try {
                // A character with several readings returns several entries, and only the first is
                // used below.
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Rethrows the checked format exception unchecked; it can only come from the
                // format set above.
                throw new IllegalStateException(e);
            }
            // Characters with no pinyin, such as Latin letters and digits, pass through
            // lowercased, so "张A1" gives ("zhanga1", "za1").
            String s = null == py || py.length == 0 ? String.valueOf(c).toLowerCase() : py[0];
            full.append(s);
            head.append(s.charAt(0));
        }
        return Pair.of(full.toString(), head.toString());
    }
}
