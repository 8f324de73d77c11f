/*
 * Stores scanned document records for each examination in ris_scan_info. insertRisScanInfo always
 * writes DeleteFlag 0, deleteRisScanInfo only sets deleteFlag=1 for one id, and getRisScanInfos
 * returns only an examination's rows whose deleteFlag is 0.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RisScanInfo;

import java.util.List;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**** 
 * RIS_ScanInfo(扫描文档) Mapper接口类
 ****/
@Mapper
public interface RisScanInfoMapper {
	/**** 新增 ****/
	@Insert("insert into ris_scan_info(ID, ExamineID, RBType, SavePath, RBFileName,createDate,fileUrl, DeleteFlag)"
			+ "values(#{id},#{examineID},#{rbType},#{savePath},#{rbFileName},#{createDate},#{fileUrl},0)")
	public int insertRisScanInfo(RisScanInfo p);

	/**** 逻辑删除 ****/
	@Update("update ris_scan_info set deleteFlag=1 where id=#{id}")
	public int deleteRisScanInfo(@Param("id") String id);

	/**** 根据examineID获取 ****/
	@Select("select * from ris_scan_info where examineID=#{examineID} and deleteFlag=0")
	public List<RisScanInfo> getRisScanInfos(@Param("examineID") String examineID);
	
	/**
	 * Has no deleteFlag filter, so it still returns a record by id after deleteRisScanInfo has
	 * soft-deleted it.
	 */
	@Select("select * from ris_scan_info where id=#{id}")
	public RisScanInfo getOneRisScanInfo(@Param("id") String id);
}
