package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisReportImage;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 报告影像Mapper
 */
@Mapper
public interface RisReportImageMapper {
	
	/**
	 * 报告影像插入
	 */
	void insertRisReportImage(RisReportImage risReportImage);
	
	/**
	 * 修改报告影像
	 */
	void updateRisReportImage(RisReportImage risReportImage);
	
	/**
	 * 获取想所有报告影像
	 */
	@Select("SELECT * FROM ris_report_image WHERE ExamineID=#{examineID} and deleteflag=0 order by sort ")
	List<RisReportImage> getRisReportImageByExamineID(@Param("examineID") String examineID);
	
	
	
	/**
	 * 获取最大的排序号加一
	 */
	@Select("SELECT IFNULL(MAX(Sort),0) + 1  FROM ris_report_image WHERE ExamineID=#{examineID} ")
	int getTheMaxSort(@Param("examineID") String examineID);
	
	/**
	 * 删除报告影像信息
	 */
	@Update("UPDATE ris_report_image set deleteflag=1 where id = #{id} ")
	void deleteRisReportImage(@Param("id") String id);
	
}
