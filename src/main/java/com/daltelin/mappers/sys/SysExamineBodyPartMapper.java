/*
 * MyBatis mapper for three linked tables: examined body parts, the split parts under each body
 * part (linked by partID), and the parameters under each split part (linked by splitePartID). Each
 * insert reads the same table to give the new row the next sort value, and sets it active (state
 * 1, deleteFlag 0). Most reads return only active rows that are not deleted. Deletes remove rows
 * outright, one table at a time, so removing a part together with its splits and parameters takes
 * several calls, children first. updateBodyParentID turns parent part names into parent IDs after
 * rows are loaded.
 */
package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysSplitePartParam;
import com.daltelin.models.sys.vo.SysExamineBodyPartVo;
import com.daltelin.models.sys.vo.SysExamineBodyVo;
import com.daltelin.models.sys.vo.SysExaminePartAndChildPartsVo;
import com.daltelin.models.sys.vo.SysExaminePartVo;
import com.daltelin.models.sys.vo.SysExamineTypeAndPartVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysExamineBodyPartMapper {
    /**
     * INSERT ... SELECT with an aggregate and no GROUP BY always yields exactly one row, even on
     * an empty table. The sort value is max(sort)+1 over every row, including deleted rows and
     * rows of other hospitals: with a max of 7 the new row gets 8, and on an empty table MAX is
     * NULL, so it gets 0. The caller must set p.id. State is fixed at 1 and deleteFlag at 0.
     */
    @Insert("insert into sys_examine_body_part(" +
            "ID, " +
            "systemID," +
            "hospitalID," +
            "departmentID, " +
            "examineTypeID, " +
            "examineType, " +
            "partCode," +
            "partName, " +
            "parentPartID, " +
            "englishName, " +
            "spell, " +
            "examineItemID, " +
            "examineItem, " +
            "hISCode, " +
            "basicflag, " +
            "examineFees, " +
            "spliteCount, " +
            "filmCount, " +
            "filmSpec," +
            "filmSpecID, " +
            "examTechnique, " +
            "attention," +
            "sort," +
            "state," +
            "deleteFlag," +
            "isDeveloped" +
            ")" +
            "select " +
            "#{p.id}," +
            "#{p.systemID}," +
            "#{p.hospitalID}," +
            "#{p.departmentID}," +
            "#{p.examineTypeID}," +
            "#{p.examineType}," +
            "#{p.partCode}," +
            "#{p.partName}," +
            "#{p.parentPartID}," +
            "#{p.englishName}," +
            "#{p.spell}," +
            "#{p.examineItemID}," +
            "#{p.examineItem}," +
            "#{p.hISCode}," +
            "#{p.basicflag}," +
            "#{p.examineFees}," +
            "#{p.spliteCount}," +
            "#{p.filmCount}," +
            "#{p.filmSpec}," +
            "#{p.filmSpecID}," +
            "#{p.examTechnique}," +
            "#{p.attention}," +
            "ifnull(max(sort)+1,0)," +
            "1," +
            "0 " +
            "," +
            "#{p.isDeveloped}" +
            " from sys_examine_body_part")
    public int addExamineBodyPart(@Param("p") SysExamineBodyPart examineBodyPart);

    public int insertExamineBodyPartList(@Param("list")List<SysExamineBodyPart> examineBodyParts);

    /**
     * SplitePartCode and Sort are each the table-wide maximum plus one, not the maximum for this
     * partID. If the highest code anywhere is 1005, the new split gets 1006; on an empty table it
     * gets 1001 and sort 0.
     */
    @Insert("insert into sys_exam_part_split(ID, PartID, SplitePartCode, SplitePartName, Sort, State, DeleteFlag) " +
            "select " +
            "#{p.id}," +
            "#{p.partID}," +
            "ifnull(max(SplitePartCode)+1,1001)," +
            "#{p.splitePartName}," +
            "ifnull(max(sort)+1,0)," +
            "1," +
            "0" +
            " from sys_exam_part_split")
    public int addExamPartSplit(@Param("p") SysExamPartSplit examPartSplit);

    /**
     * Same pattern as addExamPartSplit: sort is max(sort)+1 over all parameters of every split
     * part, or 0 when the table is empty.
     */
    @Insert("insert into sys_splite_exam_part_param(" +
            "id, " +
            "splitePartID," +
            "paramNameID," +
            "paramName, " +
            "paramUnit," +
            "paramValue," +
            " Sort, " +
            "State, " +
            "DeleteFlag) " +
            "select " +
            "#{p.id}," +
            "#{p.splitePartID}," +
            "#{p.paramNameID}," +
            "#{p.paramName}," +
            "#{p.paramUnit}," +
            "#{p.paramValue}," +
            "ifnull(max(sort)+1,0)," +
            "1," +
            "0" +
            " from sys_splite_exam_part_param")
    public int addSpliteExamPartParam(@Param("p") SysSplitePartParam splitePartParam);

    /**
     * Hard delete of one row only; child parts and rows in sys_exam_part_split that point to this
     * ID stay unless deleteExamineBodyPartByparentPartID and deleteExamPartSplitByPartId are also
     * called.
     */
    @Delete("delete from sys_examine_body_part where id=#{id}")
    public void deleteExamineBodyPartById(@Param("id") String id);

    /**
     * Removes direct children only; a row whose parentPartID points to one of the removed children
     * is left in place.
     */
    @Delete("delete from sys_examine_body_part where parentPartID=#{id}")
    public void deleteExamineBodyPartByparentPartID(@Param("id") String parentPartID);

    @Delete("delete from sys_exam_part_split where id=#{id}")
    public void deleteExamPartSplitById(@Param("id") String id);

    /**
     * Parameters of these splits remain. To remove them as well, read the split IDs first (for
     * example with getAllSysExamPartSplitsByPartId), because after this call nothing links those
     * parameters back to the part.
     */
    @Delete("delete from sys_exam_part_split where partID=#{partID}")
    public void deleteExamPartSplitByPartId(@Param("partID") String partID);

    @Delete("delete from sys_splite_exam_part_param where id=#{id}")
    public void deleteSplitePartParamById(@Param("id") String id);

    /**
     * Deletes from the parameter table, not the split table, removing every parameter of the given
     * split part.
     */
    @Delete("delete from sys_splite_exam_part_param where splitePartID=#{splitePartID}")
    public void deleteExamPartSplitBySplitePartId(@Param("splitePartID") String splitePartID);

    public void updateExamineBodyPart(SysExamineBodyPart examineBodyPart);

    /**
     * Changes only the name; partID, code, sort and state keep their values.
     */
    @Update("update sys_exam_part_split set splitePartName=#{splitePartName} where id=#{id} ")
    public void updateExamPartSplit(SysExamPartSplit examPartSplit);

    /**
     * Rewrites four columns by id; splitePartID, sort, state and deleteFlag are left unchanged.
     */
    @Update("update sys_splite_exam_part_param set paramUnit=#{paramUnit},paramName=#{paramName},paramValue=#{paramValue},paramNameID=#{paramNameID} where id=#{id} ")
    public void updateSplitePartParam(SysSplitePartParam splitePartParam);

    @Update("update sys_splite_exam_part_param set paramValue=#{paramValue} where id=#{id} ")
    public void updateSplitePartParamByID(@Param("id") String id, @Param("paramValue") String paramValue);

    public int countSysExamineBodyParts(Map<String, Object> params);

    /**
     * Uses the same filter as getSysExamPartSplits, so it gives the total row count for that paged
     * list.
     */
    @Select("select count(0) from sys_exam_part_split where partID=#{partID} and state=1 and deleteFlag =0")
    public int countSysExamPartSplits(@Param("partID") String partID);

    @Select("select count(0) from sys_splite_exam_part_param where splitePartID=#{splitePartID} and state=1 and deleteFlag =0")
    public int countSysSplitePartParams(@Param("splitePartID") String splitePartID);

    public List<SysExaminePartVo> getSysExamineBodyParts(Map<String, Object> params);

    /**
     * MySQL LIMIT offset,count: with p.skip 20 and p.limit 10, rows 21 to 30 in sort order are
     * returned.
     */
    @Select("select * from sys_exam_part_split where partID=#{partID} and state=1 and deleteFlag =0 order by sort limit #{p.skip},#{p.limit}")
    public List<SysExamPartSplit> getSysExamPartSplits(@Param("partID") String partID, @Param("p") Pager pager);

    /**
     * Has no state or deleteFlag filter, so inactive or deleted splits are found too.
     */
    @Select("select * from sys_exam_part_split where id=#{id} ")
    SysExamPartSplit getSysExamPartSplitByID(@Param("id") String id);

    /**
     * Unpaged and unordered, unlike getSysExamPartSplits.
     */
    @Select("select * from sys_exam_part_split where partID=#{partID} and state=1 and deleteFlag =0 ")
    List<SysExamPartSplit> getAllSysExamPartSplitsByPartId(@Param("partID") String partID);

    /**
     * Paged like getSysExamPartSplits; countSysSplitePartParams gives the matching total.
     */
    @Select("select * from sys_splite_exam_part_param where splitePartID=#{splitePartID} and state=1 and deleteFlag =0 order by sort  limit #{p.skip},#{p.limit}")
    public List<SysSplitePartParam> getSysSplitePartParams(@Param("splitePartID") String splitePartID, @Param("p") Pager pager);

    @Select("select * from sys_splite_exam_part_param where splitePartID=#{splitePartID} and state=1 and deleteFlag =0 order by sort ")
    public List<SysSplitePartParam> getSysSplitePartParamsBySplitePartID(@Param("splitePartID") String splitePartID);

    public List<SysExamineTypeAndPartVo> getExamineTypeAndPartVoList(@Param("p") Map<String, Object> params);

    public List<SysExamineBodyPartVo> getParentPartTree(@Param("p") Map<String, Object> params);

    public List<SysExamineBodyPartVo> getParentPartTreeWithShortCut(@Param("p") Map<String, Object> params);

    public int countSysExamineBodyPartByExamTypeAndName(Map<String, Object> params);

    public int countSysExamPartSplitByNameAndPartID(Map<String, Object> params);

    public int countSysSplitePartParamByParamNameIDAndSplitePartID(Map<String, Object> params);

    public List<SysExaminePartAndChildPartsVo> getExaminePartAndChildParts(@Param("systemID") String systemID, @Param("examineTypeID") String examineTypeID, @Param("hospitalID") String hospitalID);

    public SysExamineBodyVo getSysExamineBodyVoByID(String id);

    /**
     * IFNULL lets an empty-string examineItem match rows whose examineItem is NULL. Only
     * deleteFlag is checked, not state. This returns a single object, so MyBatis throws if more
     * than one row matches.
     */
    @Select("select * from sys_examine_body_part where systemID=#{systemID} and hospitalID=#{hospitalID}" +
            "and departmentID=#{departmentID} and examineType=#{examineType} and IFNULL(examineItem,'')=#{examineItem}" +
            "and partName=#{partName} and deleteFlag=0")
    SysExamineBodyPart getSysExamineBodyPart(@Param("systemID")String systemID,
                                             @Param("hospitalID")String hospitalID,
                                             @Param("departmentID")String departmentID,
                                             @Param("examineType")String examineType,
                                             @Param("examineItem")String examineItem,
                                             @Param("partName")String partName);

    /**
     * Returns all parts of the department that are not deleted, whatever their state.
     */
    @Select("select * from sys_examine_body_part where systemID=#{systemID} and hospitalID=#{hospitalID}" +
            "and departmentID=#{departmentID} and deleteFlag=0")
    List<SysExamineBodyPart> getSysExamineBodyPartList(@Param("systemID")String systemID,
                                             @Param("hospitalID")String hospitalID,
                                             @Param("departmentID")String departmentID);


    /**
     * Single-row lookup by name within one part; it ignores state, and MyBatis fails if the name
     * is repeated among rows not deleted.
     */
    @Select("select * from sys_exam_part_split where partID=#{partID} and splitePartName=#{splitePartName} and deleteFlag=0")
    SysExamPartSplit getSysExamPartSplit(@Param("partID")String partID,@Param("splitePartName")String splitePartName);

    @Select("select * from sys_splite_exam_part_param where splitePartID=#{splitePartID} and paramName=#{paramName} and deleteFlag=0")
    SysSplitePartParam getSysSplitePartParam(@Param("splitePartID")String splitePartID,@Param("paramName")String paramName);

    /**
     * Meant for rows whose ParentPartID still holds a parent's PartName. Example: a child with
     * ParentPartID "Chest", and an active part named "Chest" with the same system, hospital and
     * examine type and ID "abc", so the child's ParentPartID becomes "abc". The parent's
     * department is not compared. Because this is a LEFT JOIN, any row whose value matches no
     * PartName, including one that already holds an ID, has ParentPartID set to NULL. A NULL
     * departmentID matches an empty-string argument.
     */
    @Update("UPDATE sys_examine_body_part p1 " +
            "LEFT JOIN sys_examine_body_part p2 " +
            "ON p1.SystemID=p2.SystemID AND p1.HospitalID=p2.HospitalID " +
            "AND p1.ParentPartID=p2.PartName " +
            "AND p2.DeleteFlag=0 and p2.State=1 " +
            "AND p1.ExamineTypeID=p2.ExamineTypeID " +
            "SET p1.ParentPartID=p2.ID " +
            "WHERE IFNULL(p1.ParentPartID,'') != '' and p1.systemID=#{systemID} and p1.hospitalID=#{hospitalID} and IFNULL(p1.departmentID ,'')=#{departmentID}")
    void updateBodyParentID(@Param("systemID")String systemID,
                            @Param("hospitalID")String hospitalID,
                            @Param("departmentID")String departmentID);

    /**
     * No state or deleteFlag filter.
     */
    @Select("select * from sys_examine_body_part where id=#{id}")
    SysExamineBodyPart getSysExamineBodyPartByID(@Param("id")String id);

    @Select("select * from sys_splite_exam_part_param where id=#{id}")
    SysSplitePartParam getSysSplitePartParamByID(@Param("id")String id);

    /**
     * Counts rows not deleted, whatever their state; a row with a NULL departmentID never matches
     * here.
     */
    @Select("select count(1) from sys_examine_body_part where systemID=#{systemID} and hospitalID=#{hospitalID} and departmentID=#{departmentID} and deleteFlag=0")
    int getSysExamineBodyPartCount(@Param("systemID")String systemID,
                                                  @Param("hospitalID")String hospitalID,
                                                  @Param("departmentID")String departmentID);

    List<String> getSysExamineBodyPartIDsByNames(Map<String, Object> params);

    public List<SysExamineBodyPart> getExamineBodyPartBySpell(Map<String, Object> params);
}
