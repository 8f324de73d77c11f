package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisStudySplitePart;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * RIS分段部位的Mapper层接口
 */
@Mapper
public interface RisStudySplitePartMapper {
	/**
	 * 循环批量插入分段部位的数据
	 * 
	 * @param studySpliteParts
	 * @return
	 */
	int insertStudySplitePart(List<RisStudySplitePart> studySpliteParts);
	
	/**
	 * 修改分段部位的数据
	 * 
	 * @param studySplitePart
	 * @return
	 */
	int updateStudySplitePart(RisStudySplitePart studySplitePart);
	
	/**
	 * 查询检查部位下同名分段部位的数量
	 * 
	 * @param id
	 * @param studyPartDetailID
	 * @param splitePartName
	 * @return
	 */
	@Select("SELECT count(1) FROM ris_study_splite_part WHERE studyPartDetailID=#{studyPartDetailID} AND DeleteFlag=0 and id != #{id} AND SplitePartName=#{splitePartName} ")
	int getRisStudySplitePart(@Param("id")String id, @Param("studyPartDetailID")String studyPartDetailID, @Param("splitePartName")String splitePartName);
	
	/**
	 * 查询检查部位对应的分段部位列表
	 * 
	 * @param studyPartDetailID
	 * @return
	 */
	@Select("SELECT * FROM ris_study_splite_part WHERE studyPartDetailID=#{studyPartDetailID} AND DeleteFlag=0")
	List<RisStudySplitePart> getRisStudySplitePartList(@Param("studyPartDetailID")String studyPartDetailID);
	
	/**
	 * 删除分段部位的数据
	 * 
	 * @param id
	 * @return
	 */
	@Update("UPDATE ris_study_splite_part SET DeleteFlag=1 WHERE ID=#{id} ")
	int deleteStudySplitePart(@Param("id") String id);
	
	/**
	 * 修改分段部位数据名称
	 * 
	 * @param id
	 * @param splitePartName
	 * @return
	 */
	@Update("UPDATE ris_study_splite_part SET splitePartName=#{splitePartName} WHERE ID=#{id}")
	int updateStudySplitePartByID(@Param("id") String id, @Param("splitePartName") String splitePartName);
	
	/**
	 * 根据ID查询分段部位信息
	 * 
	 * @param id
	 * @return
	 */
	@Select("SELECT * FROM ris_study_splite_part WHERE id=#{id}")
	RisStudySplitePart getRisStudySplitePartListByID(@Param("id")String id);
}
