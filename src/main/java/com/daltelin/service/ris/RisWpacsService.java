/*
 * Reads series, images and newly archived studies from the WPacs store, and writes a study's
 * stuuid and series numbers. Images are paged by a row index and a page size, both passed as
 * strings.
 */
package com.daltelin.service.ris;

import com.daltelin.models.wpacs.WPacsImages;
import com.daltelin.models.wpacs.WPacsSeries;
import com.daltelin.models.wpacs.WPacsStudys;

import java.util.List;
import java.util.Map;

public interface RisWpacsService {

	/**
	 * @方法说明：根据检查的ID查询wPacs中的序列列表
	 * @return: List<WPacsSeries>
	 */
	List<WPacsSeries> getSeriesByStuuid(String mWpacsStuUID, String hospitalID, String aStuName);

	/**
	 * @方法说明：更新影像学检查生成的串号
	 */
	void updateStuuid(String studyID, String stuuid, List<String> seriesNo, String hospitalID);

	/**
	 * @方法说明：根据检查的ID查询wPacs中的影像列表
	 * @return: List<WPacsImages>
	 */
	List<WPacsImages> getImagesByExamineID(String examineID, String rowIndex,String pageSize);
	
	/**
	 * @方法说明：获取智能归档刚录入的检查
	 * @return: List<WPacsStudys>
	 */
	List<WPacsStudys> getWPacsStudys();
	
	/**
	 * Returns the work list rows of an examination as untyped maps.
	 */
	List<Map<String,Object>> queryWorkList(String examineID);
	
}
