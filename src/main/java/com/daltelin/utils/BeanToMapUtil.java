/*
 * Turns a list of beans into property-name-to-value maps through java.beans introspection of the
 * given class, one HashMap per element in list order.
 */
package com.daltelin.utils;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Bean 转 Map（供 Excel 模板导出）
 */
public class BeanToMapUtil {

    /**
     * 按 clazz 的可读属性（不含 class）把每个 bean 转成 属性名→值 的 Map；list 为 null 时得空列表
     */
    public static List<Map<String, Object>> convertListBean2ListMap(List<?> list, Class<?> clazz) {
        List<Map<String, Object>> result = new ArrayList<>();
        if (list == null) {
            return result;
        }
        try {
            // Stopping at Object.class leaves out the class property; the descriptors are read
            // once and reused for every element, so each element must be clazz or a subtype, or
            // invoke throws IllegalArgumentException.
            BeanInfo beanInfo = Introspector.getBeanInfo(clazz, Object.class);
            PropertyDescriptor[] descriptors = beanInfo.getPropertyDescriptors();
            for (Object bean : list) {
                Map<String, Object> map = new HashMap<>();
                // A null element still adds an empty map, keeping the result the same size and
                // order as the input; example: a list of a and null gives a filled map, then an
                // empty one.
                if (bean != null) {
                    for (PropertyDescriptor descriptor : descriptors) {
                        if (descriptor.getReadMethod() != null) {
                            map.put(descriptor.getName(), descriptor.getReadMethod().invoke(bean));
                        }
                    }
                }
                result.add(map);
            }
        } catch (IntrospectionException | IllegalAccessException | InvocationTargetException e) {
            // Reflection failures are rethrown unchecked with the class name, and an exception
            // thrown inside a getter arrives as the cause inside InvocationTargetException.
            throw new IllegalStateException("Bean转Map失败: " + clazz.getName(), e);
        }
        return result;
    }
}
