/*
 * Helpers for WPacs worklist records and for formatting study fields. deleteWpacs and update each
 * wrap the value returned by a static WPacsWorkList call in a one-element list. getImageCount
 * reads a WpacsImageCount from Redis by examine ID. getBodyPart, getAge and getGender build
 * display strings, and forChannel copies a file through NIO channels in chunks of at most 2 MiB.
 */
package com.daltelin.utils;

import com.google.common.collect.Lists;
import com.daltelin.models.ris.RisStudyExaminePart;
import com.daltelin.models.wpacs.WPacsWorkList;
import com.daltelin.models.wpacs.WpacsImageCount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.List;

public class WpacsUtil {
    /**
     * 删除wpacs的studyuid记录
     */
    public static List<String> deleteWpacs(String stuUID){
        List<String> list = Lists.newArrayList();
        list.add(WPacsWorkList.delete(stuUID));
        return list;
    }

    /**
     * 获取图像数量
     */
    public static Integer getImageCount(String examineID){
        // The key is the prefix plus the examine ID. When nothing is stored, null is returned, not
        // 0.
        WpacsImageCount wpacsImageCount = (WpacsImageCount) RedisUtil.getNoExpiry("redis_pacs_image_count:"+examineID);
        if(wpacsImageCount!=null){
            return wpacsImageCount.getImageCount();
        }
        return null;
    }

    /**
     * 获取检查部位
     */
    public static String getBodyPart(List<RisStudyExaminePart> part){
        StringBuilder s = new StringBuilder();
        for (int i=0;i<part.size();i++){
            RisStudyExaminePart studyExaminePart = part.get(i);
            // Parts are joined with + in list order, e.g. Head, Chest gives Head+Chest. An empty
            // list gives an empty string.
            s.append(studyExaminePart.getPartName()).append(i==part.size()-1?"":"+");
        }
        return s.toString();
    }

    /**
     * 获取年龄
     */
    public static String getAge(String ageUnit,Integer age){
        // The units are the Chinese words for day, week, month and year, and weeks become days.
        // For example, 3 with 周 gives 021D, and any other unit gives an empty string.
        if(age==null||!StringUtil.isValid(ageUnit)){
            return "";
        }
        if("天".equals(ageUnit)){
            return getAgeVo(age)+"D";
        }else if("周".equals(ageUnit)){
            return getAgeVo(age*7)+"D";
        }else if("月".equals(ageUnit)){
            return getAgeVo(age)+"M";
        }else if("岁".equals(ageUnit)){
            return getAgeVo(age)+"Y";
        }
        return "";
    }

    public static String getAge(String age,String ageUnit){
        if(age==null||!StringUtil.isValid(ageUnit)){
            return "";
        }
        if("天".equals(ageUnit)){
            return age+"D";
        }else if("周".equals(ageUnit)){
            // Unlike the Integer overload, this one does not pad, and the week case needs numeric
            // text, e.g. 3 gives 21D while x throws NumberFormatException.
            return String.valueOf(Integer.parseInt(age)*7)+"D";
        }else if("月".equals(ageUnit)){
            return age+"M";
        }else if("岁".equals(ageUnit)){
            return age+"Y";
        }
        return "";
    }

    /**
     * 年龄补零至三位
     */
    private static String getAgeVo(int value){
        String age;
        // Integer division picks the digit count, e.g. 5 gives 005, 42 gives 042 and 120 stays
        // 120.
        if(value/100 >0){
            age = value+"";
        }else if(value/10>0){
            age = "0"+value;
        }else{
            age = "00"+value;
        }
        return age;
    }

    /**
     * 获取性别
     */
    public static String getGender(Integer sex) {
        // Any value other than null, 0 or 1 gives F, e.g. 2.
        if (sex == null || sex==0) {
            return "O";
        } else {
            return (sex==1?"M":"F");
        }
    }

    /**
     * 修改wpacs的状态
     */
    public static List<String> update(String stuuid,String state){
        List<String> list = Lists.newArrayList();
        WPacsWorkList wPacsWorkList =  new WPacsWorkList();
        wPacsWorkList.setStuUID(stuuid);
        wPacsWorkList.setStatus(state);
        list.add(WPacsWorkList.update(wPacsWorkList));
        return list;
    }

    /**
     * 文件复制
     */
    public static void forChannel(File f1, File f2) throws Exception{
        // 2097152 bytes is 2 MiB, the largest buffer allocated per loop.
        int length = 2097152;
        try (FileInputStream in = new FileInputStream(f1);
             FileOutputStream out = new FileOutputStream(f2)) {
        FileChannel inC = in.getChannel();
        FileChannel outC = out.getChannel();
        ByteBuffer b = null;
        while(true){
            // The copy ends when the read position reaches the source size, so an empty source
            // leaves f2 empty. The channels are closed here, and try-with-resources then closes
            // the streams.
            if(inC.position() == inC.size()){
                inC.close();
                outC.close();
                return;
            }
            // The last buffer is sized to the remaining bytes, e.g. a 5 MiB file gets buffers of
            // 2, 2 and 1 MiB.
            if((inC.size()-inC.position())<length){
                length = (int)(inC.size()-inC.position());
            }else{
                length = 2097152;
            }
            b = ByteBuffer.allocateDirect(length);
            inC.read(b);
            b.flip();
            outC.write(b);
            // force(false) pushes each written chunk to the storage device without forcing file
            // metadata.
            outC.force(false);
        }
        }
    }

}
