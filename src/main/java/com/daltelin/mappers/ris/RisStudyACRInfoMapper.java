package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisStudyACRInfo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

/**
 * Rows are keyed by examineID; getStudyACRInfo returns a list, so one study may hold several ACR
 * rows.
 */
@Mapper
public interface RisStudyACRInfoMapper {

	/**
	 * 添加检查ACR
	 * @param risStudyACRInfo
	 * @return
	 */
	int insertStudyACRInfo(RisStudyACRInfo risStudyACRInfo);
	
	/**
	 * 获取检查acr
	 * @param examineID
	 * @return
	 */
	List<RisStudyACRInfo> getStudyACRInfo(String examineID);
	
	/**
	 * 更新acr
	 * @param risStudyACRInfo
	 * @return
	 */
	int updateStudyACRInfo(RisStudyACRInfo risStudyACRInfo);
	/**
	 * 删除acr
	 * @param examineID
	 * @return
	 */
	int deleteStudyACRInfo(String examineID);
}
