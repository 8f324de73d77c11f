/*
 * Static helpers with no shared state. They convert beans to maps by reflection and maps to beans
 * with Commons BeanUtils, zero-pad numbers, compare time strings as digit sequences, and convert
 * patient sex between codes and Chinese labels. Others detect the operating system, change the
 * case of a first letter, filter examination IDs, and capitalise the first letter of XML tags. The
 * rest draw distinct random integers, estimate a queue position and build payment numbers.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.beanutils.BeanUtils;

public class CommonUtils {

	/**
	 * javaBean转换为map
	 * 
	 * @param javaBean
	 *            javaben
	 * @return reulst
	 */
	public static <K, V> Map<K, V> bean2Map(Object javaBean) {
		// Delegates to the two-argument form with a fresh map.
		Map<K, V> ret = Maps.newHashMap();
		ret = bean2Map(ret, javaBean);
		return ret;
	}

	/**
	 * javaBean转换为map
	 * 
	 * @param javaBean
	 *            javaben
	 * @param map
	 *            map
	 * @return
	 */
	public static <K, V> Map<K, V> bean2Map(Map<K, V> map, Object javaBean) {
		if (map == null) {
			map = Maps.newHashMap();
		}
		// A getter that cannot be invoked is skipped; any other exception ends the loop silently,
		// returning whatever was collected so far.
		try {

			// getDeclaredMethods covers only methods declared on the bean's own class, not
			// inherited getters, and in no fixed order. A name such as getPatientName becomes the
			// key patientName, and null or empty-string values are left out.
			Method[] methods = javaBean.getClass().getDeclaredMethods();
			for (Method method : methods) {
				if (method.getName().startsWith("get")) {
					String field = method.getName();
					field = field.substring(field.indexOf("get") + 3);
					field = field.toLowerCase().charAt(0) + field.substring(1);
					Object value;
					try {
						value = method.invoke(javaBean, (Object[]) null);
					} catch (Exception e) {
						continue;
					}
					if (value != null && !value.equals("")) {
						map.put((K) field, (V) value);
					}
				}
			}
		} catch (Exception e) {
		}
		return map;
	}

	/*
	 * 将Map转变成javabean
	 */
	public static <T> Object mapToObject(Map<String, Object> map, T bean)
			throws Exception {

		if (map == null) {
			return null;
		}

		// Creates a new instance of bean's class through its no-argument constructor and fills it
		// with BeanUtils.populate, so only bean's type matters and bean itself is not filled; a
		// null map gives null.
		Object obj = bean.getClass().newInstance();
		BeanUtils.populate(obj, map);

		return obj;
	}

	/**
	 * 自动补齐长度得到string串
	 * 
	 * @param formatLength
	 *            需要补齐长度
	 * @param num
	 *            转换为String的整型数字
	 * @return result
	 */
	public static String formatLengthStr(int formatLength, int num) {
		// Builds a format such as %04d, so formatLengthStr(4, 7) gives 0007. A longer number is
		// not cut, and a minus sign counts toward the width, so -7 gives -007.
		String result = String.format("%0" + formatLength + "d", num);

		return result;
	}

	/**
	 * 检查时间1晚于时间2
	 * 
	 * @param date1
	 *            时间1
	 * @param date2
	 *            时间2
	 * @return isLast
	 */
	public static boolean isLater(String date1, String date2, boolean toEqual) {
		// Strips dashes, whitespace and colons and compares what remains as numbers, so 12:30
		// becomes 1230 and 9:05 becomes 905. Both strings need the same layout, and any other
		// non-digit makes Long.valueOf throw NumberFormatException. toEqual decides whether equal
		// values count as later.
		long longstr1 = Long.valueOf(date1.replaceAll("[-\\s:]", ""));
		long longstr2 = Long.valueOf(date2.replaceAll("[-\\s:]", ""));
		if (toEqual) {
			return longstr1 >= longstr2;
		} else {
			return longstr1 > longstr2;
		}
	}

	/**
	 * 由id获取性别中文
	 * 
	 * @param patientSex
	 *            原id
	 * @return 返回中文
	 */
	public static String getChinaSex(String patientSex) {
		// Maps codes 0, 1 and 2 to the unknown, male and female labels and returns any other input
		// unchanged; a null argument throws NullPointerException.
		if (patientSex.equals("0")) {
			return "不详";
		} else if (patientSex.equals("1")) {
			return "男";
		} else if (patientSex.equals("2")) {
			return "女";
		} else {
			return patientSex;
		}
	}

	/**
	 * Reverses getChinaSex, except that any unrecognised label also yields 0 and so cannot be told
	 * apart from the unknown label.
	 */
	public static int getInterSex(String patientSex) {
		if (patientSex.equals("不详")) {
			return 0;
		} else if (patientSex.equals("男")) {
			return 1;
		} else if (patientSex.equals("女")) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * 当前的操作系统值， 0Linux; 1=Windows; 2=Mac os; 3=Solaris;
	 * 
	 * @return
	 */
	public static int getOsType() {
		// Unrecognised systems fall back to 0, the same value as Linux.
		String os = System.getProperty("os.name").toLowerCase();
		if (os.startsWith("linux")) {
			return 0;
		} else if (os.startsWith("windows")) {
			return 1;
		} else if (os.startsWith("mac")) {
			return 2;
		} else if (os.startsWith("solaris")) {
			return 3;
		} else {
			return 0;
		}
	}

	/**
	 * 首字母小写
	 * 
	 * @param s
	 * @return
	 */
	public static String toLowerCaseFirstOne(String s) {
		// An empty string throws StringIndexOutOfBoundsException at charAt(0); the same holds for
		// toUpperCaseFirstOne.
		if (Character.isLowerCase(s.charAt(0))) {
			return s;
		} else {
			return Character.toLowerCase(s.charAt(0)) + s.substring(1);
		}
	}

	/**
	 * 首字母大写
	 * 
	 * @param s
	 * @return
	 */
	public static String toUpperCaseFirstOne(String s) {
		if (Character.isUpperCase(s.charAt(0))) {
			return s;
		} else {
			return Character.toUpperCase(s.charAt(0)) + s.substring(1);
		}
	}

	/**
	 * 过滤检查
	 * 
	 * @param examineID
	 * @param examineIDs
	 *            需过滤的检查ID
	 * @param isFilter
	 *            是否过滤
	 * @return 是否有效
	 */
	public static boolean filteExamine(String examineID, String[] examineIDs,
			Integer isFilter) {
		// Returns false only when isFilter is 1 and examineID appears in examineIDs; in every
		// other case the examination counts as valid.
		if (StringUtil.isValid(isFilter + "") && isFilter == 1
				&& examineIDs != null && examineIDs.length > 0) {
			for (String innerExamineID : examineIDs) {
				if (examineID.equals(innerExamineID)) {
					return false;
				}
			}
		}
		return true;
	}

	// 使用正则将标签首字母换成大写
	public static String reveseCompToUpperCase(String xml) {

		StringBuffer sb = new StringBuffer();
		// Upper-cases the first letter after each < or </, so <body></body> becomes <Body></Body>.
		Pattern p = Pattern.compile("(</|<)[a-z|A-Z]");
		Matcher m = p.matcher(xml);

		while (m.find()) {
			m.appendReplacement(sb, m.group().toUpperCase());
		}
		m.appendTail(sb);

		return sb.toString();
	}

	/**
	 * 0,1,2转换为男女不详
	 * 
	 * @return
	 */
	public static String patientSexStr(int patientSex) {

		if (patientSex == 2) {
			return "女";
		} else if (patientSex == 1) {
			return "男";
		} else {
			return "不详";
		}
	}

	/**
	 * 男女不详转换为0,1,2
	 * 
	 * @return
	 */
	public static Integer patientSexInt(String patientSex) {

		if ("男".equals(patientSex) || "1".equals(patientSex)) {
			return 1;
		} else if ("女".equals(patientSex) || "2".equals(patientSex)) {
			return 2;
		} else {
			return 0;
		}
	}

	/**
	 * 生成不重复的一些N随机数
	 * 
	 * @param min
	 *            最小取值
	 * @param max
	 *            最大取值
	 * @param n
	 *            生成随机数数量
	 * @return 返回不重复from-to随机数
	 */
	public static List<Integer> randomCommon(int min, int max, int n) {

		// Clamps min to 0 and caps n at the size of the range before raising max to min, then
		// draws until n distinct values are collected, drawing again on a duplicate. Because of
		// Math.round, both end values come up half as often as inner ones. For example, min 1, max
		// 3 and n 5 cap n at 3 and return 1, 2 and 3 in random order.
		List<Integer> integers = Lists.newArrayList();
		if (min < 0) {
			min = 0;
		}
		if (max - min + 1 < n) {
			n = max - min + 1;
		}
		if (max < min) {
			max = min;
		}
		if (max < 0 || n < 0) {
			return integers;
		}
		int randomNumber = 0;
		for (int i = 1; i <= n; i++) {
			// 生成随机数字
			randomNumber = (int) Math.round(Math.random() * (max - min) + min);
			if (integers.contains(randomNumber)) {
				// 如果该数据存在，则重新生成
				i--;
				continue;
			}
			integers.add(randomNumber);
		}
		return integers;
	}

	/**
	 * 计算队列等待人数
	 * 
	 * @param intervalTimeMillis
	 *            距离开始时间
	 * @param perValue
	 *            每分钟取号数量
	 * @param perTimeInteval
	 *            每个患者就诊时间间隔
	 * @return 病人等候序列号
	 */
	public static int queueNumberCount(int intervalTimeMillis, int perValue,
			int perTimeInteval) {
		// Multiplies elapsed milliseconds by perValue, then divides by 60, then by 1000, then by
		// perTimeInteval, truncating at each step. For example, 120000 ms with perValue 3 and
		// perTimeInteval 2 goes 360000, 6000, 6, 3. A perTimeInteval of 0 throws
		// ArithmeticException.
		BigDecimal decimal1 = new BigDecimal(intervalTimeMillis);
		BigDecimal decimal2 = new BigDecimal(perValue);
		BigDecimal decimal3 = new BigDecimal(perTimeInteval);
		BigDecimal decimal = decimal1.multiply(decimal2)
				.divideToIntegralValue(new BigDecimal(60))
				.divideToIntegralValue(new BigDecimal(1000))
				.divideToIntegralValue(decimal3);

		return decimal.intValue();
	}
	
	public static String createPaymentNumber() {
		// Appends the current epoch milliseconds and an unpadded random number from 0 to 999998,
		// so the length of the result varies.
		return "DJPAY" + System.currentTimeMillis() + new Random().nextInt(999999);
	}

	public static void main(String[] args) {
		formatLengthStr(4, 4);
	}
}
