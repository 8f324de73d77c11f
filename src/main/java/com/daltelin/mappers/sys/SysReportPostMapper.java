/*
 * Stores report-mailing records in sys_report_post through a list and count, primary-key insert,
 * select, update and delete, a soft delete and a next-sort query. delete sets DeleteFlag to 1 and
 * returns the rows changed, which is 0 for an unknown ID. getMaxSort returns one above the highest
 * Sort, or 1 for an empty table.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysReportPost;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysReportPostMapper {
    //获取邮寄列表数据
   List<SysReportPost> loadSysReportPost(Map<String, Object> param);
   int getSysReportPostCount(Map<String, Object> param);
   //删除邮寄方法
   @Update(" update sys_report_post set DeleteFlag = 1 where ID = #{id}")
   int delete (@Param("id") String id);
   //最大排序
   @Select("SELECT IFNULL(MAX(Sort),0)+1 from sys_report_post")
   int getMaxSort();

    int deleteByPrimaryKey(String id);
  int insert(SysReportPost record);
  public int insertSelective(SysReportPost record);
  SysReportPost selectByPrimaryKey(String id);
  int updateByPrimaryKeySelective(SysReportPost record);
  int updateByPrimaryKey(SysReportPost record);
}
