/*
 * Manages scanned or generated files attached to an examination and builds the printable exam
 * sheet. Inserting a scan record also flags the study as scanned. reportExamine loads the
 * examination's process data and adds the waiting count for its exam room. It then picks the bound
 * template, optionally adds a QR-code address, and renders PDFs. It stores each PDF as a scan
 * record and logs one print entry, returning the file URLs.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RisScanInfoMapper;
import com.daltelin.models.ris.RISPrintInfo;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.vo.RisCountExamineRoomVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.service.ris.RISPrintInfoService;
import com.daltelin.service.ris.RisScanInfoService;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.sf.jasperreports.engine.JRException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

import top.torbedor.service.RisStudyInfoService;
import top.torbedor.service.RisStudyProcessService;

@Service
@RefreshScope
public class RisScanInfoServiceImpl implements RisScanInfoService {
    @Autowired
    private RisScanInfoMapper risScanInfoMapper;
    @Autowired
    private RisStudyInfoService risStudyInfoService;
    @Autowired  
    private RisStudyProcessService risStudyProcessService;
    @Autowired
    private RISPrintInfoService risPrintInfoService;
    @Autowired
    private SysTemplateBindService sysTemplateBindService;

    @Value("${fuse.flag}")
    private boolean FUSE_FLAG;

    private static final Logger logger = LoggerFactory.getLogger(RisScanInfoServiceImpl.class);

    @Override
    @Transactional
    public void insertRisScanInfo(RisScanInfo risScanInfo){
        // The insert and the isScan update share one transaction, so a failed study update also
        // undoes the scan row.
        risScanInfoMapper.insertRisScanInfo(risScanInfo); 
		// The vo carries only isScan and the examination ID, so those are the only values set on
		// the study.
		RisStudyInfoVo vo = new RisStudyInfoVo();
		vo.setIsScan(1);
		vo.setExamineID(risScanInfo.getExamineID());
		risStudyInfoService.updateStudyInfo(vo);
    }

    @Override
    public void deleteRisScanInfo(String risScanInfoID){
        risScanInfoMapper.deleteRisScanInfo(risScanInfoID); 
    }

    @Override
    public List<RisScanInfo> getRisScanInfos(String examineID){
        return risScanInfoMapper.getRisScanInfos(examineID); 
    }

    @Override
    public RisScanInfo getOneRisScanInfo(String id){
        return risScanInfoMapper.getOneRisScanInfo(id); 
    }

	@Transactional
	@Override
	public List<String> reportExamine(String fileServerUrl,String fuseMobileUrl, String examineID, int printType, String userID, String fullName)
			throws IOException, JRException {

		// A missing process record for the examination ends the call with a ControllerException
		// and nothing written.
		RisStudyProcessVo vo = risStudyProcessService.getStudyProcessVoByExamineID(examineID);
		if(vo!=null){
			Map<String, Object> parameterMap = CommonUtils.bean2Map(vo);
			RisCountExamineRoomVo risCountExamineRoom = risStudyInfoService.getRisCountExamineRoom(vo.getHospitalID());
			List<RisCountExamineRoomVo> data = risCountExamineRoom.getData();
			if(data!=null && !data.isEmpty()){
				// Rooms are matched by equal examRoom values, with nulls treated as equal. For
				// example, if the data holds room A waiting 3 and room B waiting 5 and the study
				// is in B, then waitExamine is 5. When no room matches, a blank
				// RisCountExamineRoomVo supplies its default.
				RisCountExamineRoomVo risCountExamineRoomVo = data.stream().
						filter(r -> Objects.equals(r.getExamineRoom(), vo.getExamineRoom())).findFirst().orElse(new RisCountExamineRoomVo());
				parameterMap.put("waitExamine", risCountExamineRoomVo.getWaitExamine());
			}else{
				parameterMap.put("waitExamine",0);
			}

			logger.info("waitExamine : {}",parameterMap.get("waitExamine"));
			
			// Bindings are looked up by hospital, examination type and template type "4".
			List<SysTemplateBind> temps = sysTemplateBindService
					.getTemplateBinds(MapBuilder.with("hospitalID", vo.getHospitalID())
							.and("examineTypeID", vo.getExamineTypeID()).and("templateType", "4")
							.build());
			// Only a binding list whose size equals Constants.INT_ONE is accepted, and its first
			// entry's file ID names the template. Any other size, or null, throws.
			if(temps != null && temps.size() == Constants.INT_ONE){
				String bindName = temps.get(0).getFileID();
				if(FUSE_FLAG){
					// For examination E1 in department D2, the suffix appended to fuseMobileUrl is
					// #/reportState?examineID=E1&systemID=RIS&departmentName=D2. Note that the
					// department ID is what fills departmentName.
					String qrCode = fuseMobileUrl+"#/reportState"+"?examineID="+examineID+"&systemID=RIS&departmentName="+vo.getDepartmentID();
					parameterMap.put("qrCodeUrl", qrCode);

				}
				List<String> fileNames = ResourceUtil.buildStreamPDF(bindName, parameterMap, vo,Constants.INT_ZERO);
				List<String> returnList = Lists.newArrayList();
				// Each generated file becomes its own scan record whose ID and file name are both
				// the generated name.
				for(String fileName : fileNames){
					RisScanInfo info = new RisScanInfo();
					info.setId(fileName);
					info.setRbFileName(fileName);
					info.setSavePath(info.getResourceFilePath(null));
					info.setExamineID(examineID);
					// For a file named a.pdf the URL is LOCAL_SERVER_URL followed by
					// sys/webrisPdf/a.pdf.
					info.setFileUrl(ResourceUtil.LOCAL_SERVER_URL + "sys/"+"webrisPdf/"+fileName);
					// Going through insertRisScanInfo also sets the study's isScan flag once per
					// file, all within this method's transaction.
					this.insertRisScanInfo(info);
					returnList.add(info.getFileUrl());
				}
				
				// record the print
				RISPrintInfo print = new RISPrintInfo();
				print.setId(StringUtil.generationUUID());
				print.setPrinter(fullName);
				print.setPrintTime(DateUtil.date2String(new Date(), ""));
				print.setPrintType(printType);
				print.setExamineID(examineID);
				print.setPrinterID(userID);
				print.setWorkState(vo.getWorkState());
                risPrintInfoService.insert(print);

				return returnList;
			}else {
				throw new ControllerException("检查单模板绑定有误……");
			}
		}else {
			throw new ControllerException("未获取该检查信息……");
		}
	}
}
