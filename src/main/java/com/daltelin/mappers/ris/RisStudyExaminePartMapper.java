package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisStudyExaminePart;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * RIS检查部位的Mapper层接口
 */
@Mapper
public interface RisStudyExaminePartMapper {
	/**
	 * 循环批量插入检查部位的数据
	 * 
	 * @param studyExamineParts
	 * @return
	 */
	int insertStudyExaminePart(List<RisStudyExaminePart> studyExamineParts);
	/**
	 * 修改检查部位的数据
	 * 
	 * @param studyExaminePart
	 * @return
	 */
	int updateStudyExaminePart(RisStudyExaminePart studyExaminePart);
	
	/**
	 * 假删除检查部位的数据
	 * 
	 * @param examineID
	 * @return
	 */
	@Update("update ris_study_examine_part set deleteFlag = 1 where  examineID = #{examineID} ")
	int deleteStudyExaminePart(String examineID);
	
	/**
	 * 恢复假删除检查部位的数据
	 * 
	 * @param examineID
	 * @param subExaminePart
	 * @return
	 */
	@Update("update ris_study_examine_part set deleteFlag = 0 where  examineID = #{examineID} and subExaminePart = #{subExaminePart}")
	int updateStudyExaminePartUnDelete(@Param("examineID")String examineID, @Param("subExaminePart")String subExaminePart);
	/**
	 * 根据检查号获取对应的检查部位
	 * @param examineID
	 * @return
	 */
	@Select("select * from ris_study_examine_part where  deleteFlag = 0 and examineID = #{examineID}")
	List<RisStudyExaminePart> selectStudyPartByID(String examineID);
	
	/**
	 * 根据studyPartDetailID获取检查部位
	 * @param studyPartDetailID
	 * @return
	 */
	@Select("select * from ris_study_examine_part where studyPartDetailID = #{studyPartDetailID}")
	RisStudyExaminePart selectStudyPartByStudyPartDetailID(String studyPartDetailID);
}
