/*
 * Turns a caret-separated option string into a list of maps whose name and value are both the
 * option text.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;

import java.util.List;
import java.util.Map;

/**
 * @Description: 体检项目结果选项处理
 */
public class SysDepParaUtil {
	
	/**
	 * 按^分割字符串，生成name/value选项列表
	 * @param str
	 * @return
	 */
	public static List<Map<String,Object>> getOptions(String str){
		// A null input returns null, not an empty list.
		if (str == null) {
			return null;
		}
		List<Map<String,Object>> list = Lists.newArrayList();
		// The caret is escaped because split takes a regex. "0^1" gives two options, 0 and 1;
		// trailing empty parts are dropped, so "a^" gives one.
		String[] arr = str.split("\\^");
		Map<String,Object> map;
		String opt;
		for(int index = 0 ; index < arr.length ; index++){
			opt = arr[index];
            map = MapBuilder.with("name", opt).and("value", opt).build();
            list.add(map);
		}
		return list;
	}
	

	public static void main(String[] args) {
		String options = "0^1";
		System.out.println(getOptions(options).toString());
	}


}
