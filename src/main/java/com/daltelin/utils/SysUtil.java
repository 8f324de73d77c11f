/*
 * Returns the font color of the first stay-insu entry whose id equals the given id, from the list
 * RedisUtil.getNoExpiry returns for key redis_StayInsu. It falls back to #1f3d2c when that list is
 * missing, empty or has no match.
 */
package com.daltelin.utils;

import com.daltelin.models.sys.SysStayInsu;

import java.util.List;

public class SysUtil {
    /**
     * 获取stayInsu的字体颜色，未找到时给默认字体颜色
     * @param id id
     * @return 当前字体颜色hex码
     */
    public static String getStayInsuFontColor(String id){
        String fontColor="#1f3d2c";
        List<SysStayInsu> ls = (List<SysStayInsu>) RedisUtil.getNoExpiry("redis_StayInsu");
        if(ls!=null&&ls.size()>0){
            for(SysStayInsu sysStayIns:ls){
                if(sysStayIns.getId().equals(id)){
                    return sysStayIns.getFontColor();
                }
            }
        }
        return fontColor;
    }
}
