/*
 * MyBatis mapper over examination body parts, their split parts and each split part's parameters.
 * A body part can have child parts through parentPartID, and split parts point to a body part
 * through partID. Split-part parameters point to a split part through splitePartID. Inserts set
 * state 1 and deleteFlag 0, and the list-plus-count pairs share a filter so pages and totals
 * agree. Deletes are hard and never cascade, so each level is removed with its own call.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaExamPartSplit;
import com.daltelin.models.pla.PlaExamineBodyPart;
import com.daltelin.models.pla.PlaSplitePartParam;
import com.daltelin.models.pla.vo.PlaExaminePartAndChildPartsVo;
import com.daltelin.models.pla.vo.PlaExamineTypeAndPartVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface PlaExamineBodyPartMapper {
    /**
     * Sort is the table-wide maximum plus one, taken across all systems. With a current maximum of
     * 9 the new part gets 10, and an empty table gives 0. isDeveloped comes from the record, while
     * state and deleteFlag are fixed at 1 and 0.
     */
    @Insert("insert into pla_examine_body_part(ID, systemID, examineTypeID, examineType, partCode," +
            "partName, parentPartID, englishName, spell, examineItemID, examineItem, hISCode, basicflag, " +
            "examineFees, spliteCount, filmCount, filmSpec," +
            "filmSpecID, examTechnique, attention," +
            "sort,state,deleteFlag,isDeveloped)" +
            "select #{p.id},#{p.systemID},#{p.examineTypeID},#{p.examineType},#{p.partCode}," +
            "#{p.partName},#{p.parentPartID},#{p.englishName},#{p.spell},#{p.examineItemID},#{p.examineItem},#{p.hISCode},#{p.basicflag}," +
            "#{p.examineFees},#{p.spliteCount},#{p.filmCount},#{p.filmSpec}," +
            "#{p.filmSpecID},#{p.examTechnique},#{p.attention}," +
            "ifnull(max(sort)+1,0),1,0,#{p.isDeveloped} from pla_examine_body_part")
    int addExamineBodyPart(@Param("p") PlaExamineBodyPart examineBodyPart);

    /**
     * Unlike body parts, the sort value comes from the caller.
     */
    @Insert("insert into pla_exam_part_split(ID, PartID, SplitePartCode, SplitePartName, Sort, State, DeleteFlag) " +
            "values(#{p.id},#{p.partID},#{p.splitePartCode},#{p.splitePartName}," +
            "#{p.sort},1,0)")
    int addExamPartSplit(@Param("p") PlaExamPartSplit examPartSplit);

    /**
     * Sort comes from the caller here as well; the row links to its split part through
     * splitePartID.
     */
    @Insert("insert into pla_splite_exam_part_param(id, splitePartID," +
            "paramNameID, paramName, paramUnit," +
            "paramValue, Sort, State, DeleteFlag) " +
            "values(#{p.id},#{p.splitePartID}," +
            "#{p.paramNameID},#{p.paramName},#{p.paramUnit}," +
            "#{p.paramValue},#{p.sort},1,0)")
    int addSpliteExamPartParam(@Param("p") PlaSplitePartParam splitePartParam);

    @Delete("delete from pla_examine_body_part where id=#{id}")
    void deleteExamineBodyPartById(@Param("id") String id);

    /**
     * Removes only direct children of the part; deeper descendants and each child's split parts
     * stay.
     */
    @Delete("delete from pla_examine_body_part where parentPartID=#{id}")
    void deleteExamineBodyPartByparentPartID(@Param("id") String id);

    @Delete("delete from pla_exam_part_split where id=#{id}")
    void deleteExamPartSplitById(@Param("id") String id);

    @Delete("delete from pla_exam_part_split where partID=#{partID}")
    void deleteExamPartSplitByPartId(@Param("partID") String partID);

    @Delete("delete from pla_splite_exam_part_param where id=#{id}")
    void deleteSplitePartParamById(@Param("id") String id);

    /**
     * Deletes from pla_splite_exam_part_param every parameter of the given split part, not the
     * split part itself.
     */
    @Delete("delete from pla_splite_exam_part_param where splitePartID=#{splitePartID}")
    void deleteExamPartSplitBySplitePartId(@Param("splitePartID") String splitePartID);

    void updateExamineBodyPart(PlaExamineBodyPart examineBodyPart);

    /**
     * Only the split part's name is changed.
     */
    @Update("update pla_exam_part_split set splitePartName=#{splitePartName} where id=#{id} ")
    void updateExamPartSplit(PlaExamPartSplit examPartSplit);

    /**
     * Updates name, name ID, unit and value; sort and state are left as they were.
     */
    @Update("update pla_splite_exam_part_param set paramUnit=#{paramUnit},paramName=#{paramName},paramValue=#{paramValue},paramNameID=#{paramNameID} where id=#{id} ")
    void updateSplitePartParam(PlaSplitePartParam splitePartParam);

    int countPlaExamineBodyParts(Map<String, Object> params);

    /**
     * Same filter as getPlaExamPartSplits, so the total matches its pages.
     */
    @Select("select count(0) from pla_exam_part_split where partID=#{partID} and state=1 and deleteFlag =0")
    int countPlaExamPartSplits(@Param("partID") String partID);

    @Select("select count(0) from pla_splite_exam_part_param where splitePartID=#{splitePartID} and state=1 and deleteFlag =0")
    int countPlaSplitePartParams(@Param("splitePartID") String splitePartID);

    List<PlaExamineBodyPart> getPlaExamineBodyParts(Map<String, Object> params);

    @Select("select * from pla_exam_part_split where partID=#{partID} and state=1 and deleteFlag =0 order by sort limit #{p.skip},#{p.limit}")
    List<PlaExamPartSplit> getPlaExamPartSplits(@Param("partID") String partID,@Param("p") Pager pager);

    /**
     * Unpaged and unordered, but with the same active, undeleted filter as the paged query.
     */
    @Select("select * from pla_exam_part_split where partID=#{partID} and state=1 and deleteFlag =0 ")
    List<PlaExamPartSplit> getAllPlaExamPartSplitsByPartId(@Param("partID") String partID);

    /**
     * Ordered by sort, with skip and limit from the Pager bound as p; countPlaSplitePartParams
     * gives the matching total.
     */
    @Select("select * from pla_splite_exam_part_param where splitePartID=#{splitePartID} and state=1 and deleteFlag =0 order by sort  limit #{p.skip},#{p.limit}")
    List<PlaSplitePartParam> getPlaSplitePartParams(@Param("splitePartID") String splitePartID,@Param("p") Pager pager);

    List<PlaExamineTypeAndPartVo> getExamineTypeAndPartVoList(@Param("systemID") String systemID);

    int countPlaExamineBodyPartByExamTypeAndName(Map<String, Object> params);

    int countPlaExamPartSplitByNameAndPartID(Map<String, Object> params);

    int countPlaSplitePartParamByParamNameIDAndSplitePartID(Map<String, Object> params);

    List<PlaExaminePartAndChildPartsVo> getExaminePartAndChildParts(@Param("systemID") String systemID, @Param("examineTypeID") String examineTypeID);

    /**
     * These full reads check only deleteFlag, so inactive rows are included.
     */
    @Select("select * from pla_exam_part_split where deleteFlag =0 ")
    List<PlaExamPartSplit> getAllPlaExamPartSplits();

    @Select("select * from pla_splite_exam_part_param where deleteFlag =0 ")
    List<PlaSplitePartParam> getAllPlaSplitePartParams();
}
