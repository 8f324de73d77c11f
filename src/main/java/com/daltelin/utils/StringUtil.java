/*
 * Static text helpers that are lenient with bad input. Null, blank text and the literal text
 * "null" all count as empty. Numbers that cannot be parsed become 0 or "0.00%", and null lists or
 * arrays become an empty string. Several helpers build on isEmpty, and listToString reverses the
 * regex escaping used for stringToList's separator.
 */
package com.daltelin.utils;

import com.alibaba.fastjson.JSONArray;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	/** 模板占位符：{key} 或 ${key} */
	private static final Pattern PLACEHOLDER = Pattern.compile("\\$?\\{(\\w+)\\}");

	/**
	 * 为空：null、空白或文本 "null"（String.valueOf(null) 的结果）
	 */
	public static boolean isEmpty(String str) {
		// trim() runs before both checks, so "  null  " is empty. "NULL" is not empty, because the
		// comparison is case-sensitive.
		return str == null || str.trim().isEmpty() || "null".equals(str.trim());
	}

	/**
	 * 有效：与 isEmpty 相反
	 */
	public static boolean isValid(String str) {
		return !isEmpty(str);
	}

	/**
	 * 32位无横线UUID
	 */
	public static String generationUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 取32位无横线UUID的前 length 位（最多32位）
	 */
	public static String generationUUID(int length) {
		String uuid = generationUUID();
		// The length is clamped to 0..32: -5 gives "", and 40 gives all 32 characters.
		return uuid.substring(0, Math.min(Math.max(length, 0), uuid.length()));
	}

	/**
	 * 字符串转int，无效或非数字时为0
	 */
	public static int getStrToInt(String str) {
		if (isEmpty(str)) {
			return 0;
		}
		try {
			// Trimming lets " 42 " parse as 42. A value outside the int range also throws
			// NumberFormatException and so gives 0.
			return Integer.parseInt(str.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 小数转百分数，保留两位：0.75 得 "75.00%"
	 */
	public static String getCentesimalSystem(float value) {
		// The percent pattern multiplies by 100 and rounds with DecimalFormat's default HALF_EVEN
		// mode.
		return new DecimalFormat("0.00%").format(value);
	}

	/**
	 * 两个数字文本相除，结果为百分数文本："30"/"120" 得 "25.00%"；除数为0或非数字时为 "0.00%"
	 */
	public static String divided(String dividend, String divisor) {
		double a;
		double b;
		try {
			a = Double.parseDouble(dividend);
			b = Double.parseDouble(divisor);
		} catch (NumberFormatException | NullPointerException e) {
			return "0.00%";
		}
		// "0" and "0.0" both parse to 0, so either divisor takes this branch.
		if (b == 0) {
			return "0.00%";
		}
		return new DecimalFormat("0.00%").format(a / b);
	}

	/**
	 * 两个整数相除，结果为百分比数值，保留两位：2/3 得 66.67；除数为0时为0
	 */
	public static double divided(int dividend, int divisor) {
		if (divisor == 0) {
			return 0;
		}
		// Multiplying by 100 before dividing keeps the two decimals on the percentage: 2*100/3 =
		// 66.666… rounds HALF_UP to 66.67.
		return BigDecimal.valueOf(dividend).multiply(BigDecimal.valueOf(100))
				.divide(BigDecimal.valueOf(divisor), 2, RoundingMode.HALF_UP).doubleValue();
	}

	/**
	 * 保留两位小数：12.5 得 "12.50"
	 */
	public static String saveTwicePoint(Double value) {
		if (value == null) {
			return "0.00";
		}
		// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 rounds
		// HALF_UP to 2.68. toPlainString keeps the result out of exponent form.
		return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	/**
	 * 列表按分隔符连接；分隔符可按 stringToList 的正则写法转义（"\\^" 连接为 "^"）；列表为null时为 ""
	 */
	public static String listToString(List<String> list, String separator) {
		if (list == null) {
			return "";
		}
		// The regex removes each backslash escape, so "\\^" becomes "^" and "\\|" becomes "|". The
		// separator itself must not be null.
		return String.join(separator.replaceAll("\\\\(.)", "$1"), list);
	}

	/**
	 * 按正则分隔符拆分为列表；无效文本得空列表
	 */
	public static List<String> stringToList(String str, String regex) {
		if (isEmpty(str)) {
			return new ArrayList<>();
		}
		// String.split drops trailing empty strings, so "a^b^" split on "\\^" gives [a, b].
		// Copying into an ArrayList makes the result resizable.
		return new ArrayList<>(Arrays.asList(str.split(regex)));
	}

	/**
	 * 数组以 "^" 连接
	 */
	public static String stringArrToString(String[] arr) {
		if (arr == null) {
			return "";
		}
		// Null elements are joined as the text "null".
		return String.join("^", arr);
	}

	/**
	 * JSON数组的元素按分隔符连接
	 */
	public static String jsonArrayToString(JSONArray array, String separator) {
		if (array == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// The separator goes before every element except the first, so one element gives no
		// separator.
		for (int i = 0; i < array.size(); i++) {
			if (i > 0) {
				sb.append(separator);
			}
			sb.append(array.getString(i));
		}
		return sb.toString();
	}

	/**
	 * null 得 ""，否则为 toString
	 */
	public static String getNotNullStr(Object obj) {
		return obj == null ? "" : obj.toString();
	}

	/**
	 * 去掉末尾的空白和换行；null 原样返回
	 */
	public static String trimOfTail(String str) {
		if (str == null) {
			return null;
		}
		int end = str.length();
		// A string that is all whitespace ends with end at 0 and gives "". A non-breaking space is
		// not Java whitespace and stops the loop.
		while (end > 0 && Character.isWhitespace(str.charAt(end - 1))) {
			end--;
		}
		return str.substring(0, end);
	}

	/**
	 * 性别代码转中文：1 男，2 女，其余（含null）不详
	 */
	public static String getSexStr(Integer sex) {
		// The null check must come first, because sex == 1 unboxes the Integer.
		if (sex != null && sex == 1) {
			return "男";
		} else if (sex != null && sex == 2) {
			return "女";
		}
		return "不详";
	}

	/**
	 * 叫号用的排队号：去掉文本 "null"（无前缀时），数字部分去掉前导0，"A012" 得 "A12"
	 */
	public static String formatQueueNo(String queueNo) {
		if (queueNo == null) {
			return "";
		}
		// Every "null" substring is removed, not only a leading one, before trimming.
		String no = queueNo.replace("null", "").trim();
		// The lazy group 1 takes the shortest prefix, 0* takes the leading zeros, and \d+ still
		// keeps at least one digit. So "A012" gives "A" + "12" and "000" gives "0". Text that does
		// not end in a digit is returned unchanged.
		Matcher m = Pattern.compile("^(.*?)0*(\\d+)$").matcher(no);
		if (m.matches()) {
			return m.group(1) + m.group(2);
		}
		return no;
	}

	/**
	 * 用map中的值替换模板里的 {key} / ${key}，缺失的键替换为 ""
	 */
	public static String formatMapToString(String format, Map<String, Object> map) {
		if (format == null) {
			return "";
		}
		Matcher m = PLACEHOLDER.matcher(format);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			// A null map blanks every placeholder. Group 1 is the key without braces or the
			// optional $.
			Object value = map == null ? null : map.get(m.group(1));
			// quoteReplacement keeps a $ or backslash in the value literal, instead of it being
			// read as a group reference.
			m.appendReplacement(sb, Matcher.quoteReplacement(value == null ? "" : value.toString()));
		}
		// appendTail copies the text after the last placeholder; without it the end of the
		// template would be lost.
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * 最后一个字母的下标，没有字母时为 -1："CT20240101" 得 1
	 */
	public static int endOfAlp(String str) {
		if (str == null) {
			return -1;
		}
		// Scanning from the end returns the last letter. Character.isLetter also accepts non-Latin
		// letters such as Chinese characters.
		for (int i = str.length() - 1; i >= 0; i--) {
			if (Character.isLetter(str.charAt(i))) {
				return i;
			}
		}
		return -1;
	}
}
