/*
 * Turns Chinese text into toneless lowercase pinyin one char at a time using pinyin4j. Characters
 * with no reading are copied through unchanged.
 */
package com.daltelin.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音（pinyin4j）
 */
public class PinYinUtil {

    /**
     * 全拼，小写、无声调，"ü" 写作 "v"，非汉字原样保留："张三" 得 "zhangsan"；多音字取第一个读音
     */
    public static String getPinyin(String chinese) {
        if (chinese == null) {
            return null;
        }
        // A new format is built per call from fixed settings, so concurrent calls share no format
        // state.
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        try {
            // Syllables are joined with no separator, so "西安" gives "xian", the same text as a
            // single syllable. Spaces, digits and punctuation pass through as they are.
            for (char c : chinese.toCharArray()) {
                String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
                if (pinyins != null && pinyins.length > 0) {
                    sb.append(pinyins[0]);
                } else {
                    sb.append(c);
                }
            }
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
