package com.daltelin.service.ris;

import com.daltelin.models.ris.RisImageManager;
import com.daltelin.models.ris.RisReportImage;
import com.daltelin.models.ris.vo.RisReturnToHisInfoVo;
import com.daltelin.models.wpacs.WPacsWorkList;

import java.util.List;
import java.util.Map;

public interface RisImageManagerService {

	/**
	 * @方法说明：添加一条图片管理信息
	 * @return: void
	 */
	void insertRisImageManager(RisImageManager imageManager);

	/**
	 * @方法说明：删除一条影像管理信息
	 * @return: void
	 */
	void deleteRisImageManager(String id);

	/**
	 * @方法说明：根据检查ID删除一个前影像管理信息
	 * @return: void
	 */
	void deleteRisImageManagerByExamineID(String examineID);

	/**
	 * @方法说明：查询影像管理信息列表(分页）
	 * @return: List<RisImageManager>
	 */
	List<RisImageManager> getRisImageManagerList(Map<String, Object> params);

	/**
	 * @方法说明：查询影像管理信息的记录条数(分页）
	 * @return: int
	 */
	int getRisImageManagerListCount(Map<String, Object> params);
	
	/**
	 * @方法说明：根据查询条件获取影像管理信息
	 * @param: 电话或姓名
	 * @return: RisImageManager
	 */
	RisImageManager getRisImageManagerByProp(Map<String, Object> params);
	
	/**
	 * @方法说明：更新影像管理信息（自动匹配下影像）
	 * @return: void
	 */
	void updateImageInfoComp(RisImageManager imageManager);

	/**
	 * @方法说明：获取最新的影像信息根据检查ID
	 * @return: RisImageManager
	 */
	RisImageManager getTheNewImageInfo(String examineID);

	/**       
	 * 根据检查ID查询 释放的报告 stuuid
	 */
	String  getImageStuUID( String  examineID);
	
	/**       
	 * 根据检查ID查询 释放的报告 stuuid
	 */
	String  getImageStuUID( String  examineID, Integer  type);
	
	
	/**
	 * 根据检查ID查询 释放的报告 stuuid
	 */
	String  getImageStuUIDForAdd( String  examineID);

	/**
	 * 根据主键ID 获取 关键图像
	 */
	RisImageManager  getRisImageManagerByID( String id);

	/**
	 * @功能说明：根据检查ID查询stuuid
	 * @return: String
	 */
	String getStuUIDByExamine(String examineID);

	// 获取最新的影像信息根据 stuuid
	RisImageManager getTheNewImageInfoByStuUID(String stuuid);

	/**
     * @功能说明：根据检查ID 拼接出  stuuid
     */
	WPacsWorkList getWorkList(String examineID);

	/**
	 * Needs both an accession and an examine ID, and returns the image URLs as a list of Vo.
	 */
	List<RisReturnToHisInfoVo> getImgUrlByHisID(String mAccession, String mExamineID);
	
	/**
	 * Takes the whole model and returns nothing, so no row count comes back.
	 */
	void updateImageInfoByProps(RisImageManager mRisImageManager);
	
    void insertRisReportImage(RisReportImage risReportImage);
	
	/**
	 * Report images of one examination. They are added as whole entities and deleted one at a time
	 * by ID.
	 */
	List<RisReportImage> getRisReportImageListByExaineID(String examineID);
	
	/**
	 * Deletes by report image ID, not by examination.
	 */
	void deleteRisReportImage(String ID);
	/**
	 * Records the print status of an examination and returns nothing.
	 */
	void uploadPrintStatus(String examineID);
}
