package com.daltelin.service.ris;

import com.daltelin.models.ris.RisScanInfo;

import java.io.IOException;
import java.util.List;

import net.sf.jasperreports.engine.JRException;

/**
 * Scans attached to examinations. reportExamine throws IOException and JRException from
 * JasperReports, so callers must handle both.
 */
public interface RisScanInfoService {

	void insertRisScanInfo(RisScanInfo scanInfo);

	void deleteRisScanInfo(String ID);

	// 获取检查相关的扫描
	List<RisScanInfo> getRisScanInfos(String examineID);

	RisScanInfo getOneRisScanInfo(String ID);

	/** 打印扫描交付(ID与名称对应，ID为微软的称呼，名称是打印出来的名字)
	 * @param examineID 检查ID
	 * @param userID    用户类型
	 * @param isTemporary 是临时版本吗 
	 * @param printerName    打印机的名字
	 * @param fileNameIndex    创建的报告的 文件名
	 * @throws IOException 
	 * @throws JRException 
	 */
	List<String> reportExamine(String examineID, String userID, String isTemporary, int printType,
			String printerName, String fileNameIndex) throws IOException, JRException;
}
