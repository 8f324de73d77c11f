/*
 * Tracks images received for each examination in ris_image_manager. Rows are removed in two ways:
 * deleteRisImageManager and deleteRisImageManagerByExamineID only set DeleteFlag=1, while
 * deleteDisableImageManagerByExamineID physically deletes an examination's rows with state=0 whose
 * CompState is 1 or null. The annotated reads skip soft-deleted rows, except
 * getRisImageManagerByID. The latest-image lookups order by AcceptDT descending and take a single
 * row, so they give null when nothing matches. getImageStuUID also requires state=1.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisImageManager;
import com.daltelin.models.ris.vo.RisReturnToHisInfoVo;
import com.daltelin.models.wpacs.WPacsWorkList;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Delete;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 检查图像接受信息Mapper
 */
@Mapper
public interface RisImageManagerMapper {

	/**
	 * 图片管理插入
	 */
	void insertRisImageManager(RisImageManager risImageManager);
	
	/**
	 * 删除图片管理
	 */
	@Update("UPDATE ris_image_manager set DeleteFlag=1 WHERE id=#{id} ")
	void deleteRisImageManager(@Param("id") String id);
	
	/**
	 * 删除图片管理通过检查ID
	 */
	@Update("UPDATE ris_image_manager set DeleteFlag=1 WHERE examineID=#{examineID} ")
	void deleteRisImageManagerByExamineID(@Param("examineID") String examineID);
	
	/**
	 * 删除图片管理通过检查ID（只删除，未接收的异常数据。）
	 */
	@Delete("delete from ris_image_manager WHERE state=0 and IFNULL(CompState,1)=1 and examineID=#{examineID} ")
    void deleteDisableImageManagerByExamineID(@Param("examineID") String examineID);
	
	/**
	 * 获取图片管理树
	 */
	List<RisImageManager> getRisImageManagerList(Map<String, Object> param);
	
	/**
	 * Returns the total for the same Map filter that getRisImageManagerList takes, so a list page
	 * and its count share one parameter map.
	 */
	int getRisImageManagerListCount(Map<String, Object> param);
	
	/**
	 * 根据属性来查询
	 */
	List<RisImageManager> getRisImageManagerByProp(Map<String, Object> param);
	
	/**
	 * 修改影像信息是否检查完成
	 */
	void updateImageInfoComp(RisImageManager risImageManager);

	/**
	 * 获取最新的影像信息对象
	 */
	@Select("SELECT * from ris_image_manager WHERE ExamineID=#{examineID} AND DeleteFlag=0 ORDER BY AcceptDT DESC LIMIT 1")
	RisImageManager getTheNewImageInfo(@Param("examineID") String examineID);
	
	/**
	 * 根据检查ID获取所有可用的申请单对应的那些影像信息ID
	 */
	@Select("SELECT StuUID from ris_image_manager WHERE ExamineID=#{examineID} AND DeleteFlag=0 AND state=1")
	List<String> getImageStuUID(@Param("examineID") String examineID);
	
	/**
	 * 根据stuUID获取最新的影像信息对象
	 */
	@Select("SELECT * from ris_image_manager WHERE stuuid=#{stuUID} AND DeleteFlag=0 ORDER BY AcceptDT DESC LIMIT 1")
	RisImageManager getTheNewImageInfoByStuUID(@Param("stuUID") String stuUID);
	
	/**
	 * 根据图片ID获取数据
	 */
	@Select("SELECT * from ris_image_manager WHERE id=#{id}")
	RisImageManager getRisImageManagerByID(@Param("id") String id);
	
	/**
	 * wpacs 查询workList
	 */
	WPacsWorkList getWorkList(String key);
	
	/**
	 * Takes only a table name and returns each result row as a column-to-value map, so callers
	 * read fields by column name.
	 */
	List<Map<String,Object>> queryWorkList(String tableName);
	
	/**
	 * 根据患者ID,检查项目ID获取相关的图像和报告url
	 */
	List<RisReturnToHisInfoVo> getImgUrlByHisID(@Param("hisID")String hisID,@Param("hisExamineID")String hisExamineID);
	
	/**
	 * 根据属性修改
	 */
	void updateImageInfoByProps(RisImageManager risImageManager);
	
	/**
	 * 根据stuUID更新打印状态
	 */
	@Update("UPDATE ris_image_manager set printStatus=1 where stuUID = #{stuUID} ")
	void uploadPrintStatus(@Param("stuUID") String stuUID);
	
}
