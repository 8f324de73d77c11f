/*
 * Maps shortcut entries in sys_exam_part_shourt_cut: insert, soft delete, update, filtered list
 * with its count, and lookups by shortcut key and by id. The write methods return void, so callers
 * get no count of affected rows.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysExamPartShourtCut;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * deleteSysExamPartShourtCut keeps the row and sets DeleteFlag to 1. getSysExamPartShourtCutByID
 * has no DeleteFlag filter, so it still returns a deleted entry.
 */
@Mapper
public interface SysExamPartShourtCutMapper {

    //插入新的信息
    public void insertSysExamPartShourtCut(SysExamPartShourtCut sysExamPartShourtCut);

    //通过 id 删除
    @Update("UPDATE sys_exam_part_shourt_cut SET DeleteFlag=1 WHERE ID = #{id}")
    public void deleteSysExamPartShourtCut(@Param("id")String id);

    //修改信息
    public void updataSysExamPartShourtCut(SysExamPartShourtCut sysExamPartShourtCut);

    //按条件查询列表
    public List<SysExamPartShourtCut> getSysExamPartShourtCutList(Map<String,Object> maps);

    //统计信息的个数
    public int getSysExamPartShourtCutListCount(Map<String,Object> maps);

    //通过缩写进行唯一查询
    public SysExamPartShourtCut getSysExamPartShourtCutByShortCutKey(String shortCutKey);

    //通过 id 进行查询
    @Select("select * from sys_exam_part_shourt_cut WHERE ID = #{id}")
    public SysExamPartShourtCut getSysExamPartShourtCutByID(@Param("id") String id);
}
