package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisSpliteExamPartParam;
import com.daltelin.models.ris.vo.RisStudyExaminePartVo;
import com.daltelin.models.sys.SysExamineBodyPart;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

/**
 * RIS检查部位与质控项目的Mapper层接口
 */
@Mapper
public interface RisSpliteExamPartParamMapper {
	/**
	 * 循环批量插入检查部位与质控项目的数据
	 * 
	 * @param spliteExamPartParams
	 * @return
	 */
	int insertSpliteExamPartParam(List<RisSpliteExamPartParam> spliteExamPartParams);

	/**
	 * 修改分段部位与质控项目的数据
	 * 
	 * @param spliteExamPartParam
	 * @return
	 */
	int updateSpliteExamPartParam(RisSpliteExamPartParam spliteExamPartParam);


	/**
	 * 根据部位ID获取检查部位与质控项目详情
	 * 
	 * @param studySplitePartID
	 * @return
	 */
	@Select("SELECT * FROM ris_splite_exam_part_param where StudySplitePartID=#{studySplitePartID}")
	List<RisSpliteExamPartParam> getRisSpliteExamPartParamList(@Param("studySplitePartID") String studySplitePartID);
	/**
	 * 根据检查号获取该检查拥有的所有检查部位与质控项目
	 * @param id
	 * @return
	 */
	List<RisStudyExaminePartVo> getRisPartParamer(String id);
	/**
	 * 根据部位名称模糊查询  出检查部位与质控项目
	 * @param id
	 * @return
	 */
	List<RisStudyExaminePartVo> getSysPartParamer(String id);
	/**
	 * 根据检查号获取检查类型
	 * @param examineID
	 * @return
	 */
	@Select("SELECT ExamineType FROM ris_study_info WHERE ExamineID = #{examineID}")
	String getExamineTypeByExamineID(@Param("examineID") String examineID);
	
	/**
	 * 批量获取编码和部位名称
	 * 
	 * @param hISCodes
	 * @return
	 */
	List<SysExamineBodyPart> getSysExamineBodyPartCodeAndPartName(@Param("hISCode")String[] hISCodes);
	/**
	 * 批量修改质控部位的HIS代码
	 * @param id
	 * @param hISCode
	 */
	void updateSysExamineBodyPartHISCode(@Param("id")String[] id, @Param("hISCode")String hISCode);
	
	
	
}
