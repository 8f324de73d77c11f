/*
 * Serves scanned documents attached to a RIS exam. getRisScanInfos loads an exam's scan records,
 * sorts them by rbType into apply forms and signatures, and returns them with the exam's study and
 * patient data. getRisScanInfo repeats that work, then flattens the study data into a parameter
 * map, finds the template bound to the exam's system, hospital, department and exam type, builds
 * files from it, and stores and returns a URL for each file. The other two endpoints encode an id
 * and type into a string, or delete a record by id.
 */
package com.daltelin.controllers.ris;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.MapBuilder;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisScanInfoVo;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisScanInfoService;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.ResourceUtil;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import top.torbedor.service.RisStudyInfoService;

@RestController
@RequestMapping("/ris")
public class RisScanInfoController {

	private static final Logger log = LoggerFactory.getLogger(RisScanInfoController.class);
	
	@Autowired
	private RisScanInfoService risScanInfoService;

	@Autowired
	private RisStudyInfoService risStudyInfoService;
	
	@Autowired
	private SysTemplateBindService sysTemplateBindService ;
	
	/**
	 * The chineseName and accessionNumber parameters are copied into the result unchanged.
	 */
	@GetMapping("/getRisScanInfos")
	public RisScanInfoVo getRisScanInfos(// @formatter:off
			@RequestParam("examineID") String examineID,//
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,//
			@RequestParam(value = "subExaminePart", defaultValue = "") String subExaminePart,//
			@RequestParam(value = "accessionNumber", defaultValue = "") String accessionNumber,//
			@AuthenticationPrincipal DjsaasUserDetails user){//@formatter:on
		RisScanInfoVo vo = new RisScanInfoVo();
		vo.setAccessionNumber(accessionNumber);
		vo.setChineseName(chineseName);
		// Records come back from the service flat and are sorted here by rbType.
		List<RisScanInfo> list = risScanInfoService.getRisScanInfos(examineID);
		if (list != null && list.size() > 0) {
			List<RisScanInfo> signatures = Lists.newArrayList();
			List<RisScanInfo> applys = Lists.newArrayList();
			list.stream().forEach(r -> {
				// rbType is compared with enum ordinals, so records whose rbType is neither APPLY
				// nor SIGNATURE are left out of the result.
				if(r.getRbType() == RisScanInfo.Type.APPLY.ordinal()) {
					applys.add(r);
				} else if(r.getRbType() == RisScanInfo.Type.SIGNATURE.ordinal()) {
					signatures.add(r);
				}
			});
			// Signatures and their count are set whenever any record exists, even if none is a
			// signature. Apply forms are set only when at least one exists.
			vo.setSignatures(signatures);
			vo.setSignatureCount(signatures.size());
			if(applys != null && applys.size() > 0) {
				vo.setApplys(applys);
				vo.setApplyCount(applys.size());
			}
		}
		PatientAndRisStudyIVo studyVo = risStudyInfoService.getRisStudyInfo(examineID);
		vo.setStudyVo(studyVo);
		// The sub-exam part in the result is the study's part name, not the value from the
		// request.
		vo.setSubExaminePart(studyVo.getStudy().getPartName());
		return vo;
	}
	
	/**
	 * Returns the URLs of files built from the exam's type-10 template. The list is empty when no
	 * template is bound, and a ControllerException is thrown when one is bound but no files come
	 * out.
	 */
	@GetMapping("/getRisScanInfo")
	public List<String> getRisScanInfo(// @formatter:off
			@RequestParam("examineID") String examineID,//
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,//
			@RequestParam(value = "subExaminePart", defaultValue = "") String subExaminePart,//
			@RequestParam(value = "accessionNumber", defaultValue = "") String accessionNumber,//
			@RequestParam(value = "type", defaultValue = "1") Integer type,
			@AuthenticationPrincipal DjsaasUserDetails user){//@formatter:on
		RisScanInfoVo vo = new RisScanInfoVo();
		vo.setAccessionNumber(accessionNumber);
		vo.setChineseName(chineseName);
		List<RisScanInfo> list = risScanInfoService.getRisScanInfos(examineID);
		if (list != null && list.size() > 0) {
			List<RisScanInfo> signatures = Lists.newArrayList();
			List<RisScanInfo> applys = Lists.newArrayList();
			list.stream().forEach(r -> {
				if(r.getRbType() == RisScanInfo.Type.APPLY.ordinal()) {
					applys.add(r);
				} else if(r.getRbType() == RisScanInfo.Type.SIGNATURE.ordinal()) {
					signatures.add(r);
				}
			});
			vo.setSignatures(signatures);
			vo.setSignatureCount(signatures.size());
			if(applys != null && applys.size() > 0) {
				vo.setApplys(applys);
				vo.setApplyCount(applys.size());
			}
		}
		PatientAndRisStudyIVo studyVo = risStudyInfoService.getRisStudyInfo(examineID);
		vo.setStudyVo(studyVo);
		vo.setSubExaminePart(studyVo.getStudy().getPartName());
		
		// Fills one map from studyVo, its study, then its patient, in that order. This map
		// supplies the values the template builder fills in.
		Map<String, Object> parameterMap = Maps.newHashMap();
		parameterMap = CommonUtils.bean2Map(parameterMap, studyVo);
		parameterMap = CommonUtils.bean2Map(parameterMap, studyVo.getStudy());
		parameterMap = CommonUtils.bean2Map(parameterMap, studyVo.getPatient());		
		
		// A template bind is chosen by the study's system, hospital, department and exam type,
		// with templateType fixed at "10".
		Map<String, Object> props = MapBuilder.with("systemID", studyVo.getStudy().getSystemID())
												.and("hospitalID", studyVo.getStudy().getHospitalID())
												.and("departmentID",studyVo.getStudy().getDepartmentID())
												.and("examineTypeID", studyVo.getStudy().getExamineTypeID())
												.and("templateType", "10")
												.build();
	
		List<SysTemplateBind> temps = sysTemplateBindService.getTemplateBinds(props);
		
		List<String> returnList = Lists.newArrayList();
		if (temps != null && temps.size() > 0) {
			// 取得报告文件名
			boolean isEmergency = studyVo.getStudy().getStayInsu().contains("急诊");
			String bindName = sysTemplateBindService.getFileBindName(temps, isEmergency, false, 10,studyVo.getStudy().getExamineTypeID());
			log.info("bindName: {}", bindName);
			
			// type (default 1) is passed to the builder, and each returned entry is treated as a
			// file name.
			List<String> fileNames = ResourceUtil.buildBaseFile(bindName, parameterMap, null, type);
			
			if(fileNames == null|| fileNames.isEmpty()) {
				throw new ControllerException("生成报告失败…请联系管理员查看模板绑定信息！");
			}else {
				for(String fileName:fileNames) {					
					// Each generated file is stored as a scan record whose id and file name are
					// both the generated name, with an empty examineID.
					RisScanInfo info = new RisScanInfo();
					info.setId(fileName);
					info.setRbFileName(fileName);
					info.setSavePath(info.getResourceFilePath(null));
					info.setExamineID("");
					info.setFileUrl(ResourceUtil.LOCAL_SERVER_URL+"sys/"+"webrisImg/"+fileName);
					risScanInfoService.insertRisScanInfo(info);
					// The returned URL matches the one stored in the record: LOCAL_SERVER_URL,
					// then sys/webrisImg/, then the file name.
					returnList.add(ResourceUtil.LOCAL_SERVER_URL+"sys/"+"webrisImg/"+fileName);
				}
			}		
		}
		return returnList;
	}
	
	/**
	 * Builds an unsaved RisScanInfo from id and rbType and returns its encodeToString output.
	 * Nothing is read from the service.
	 */
	@GetMapping("/getScanInfoImageData")
	public String getScanInfoImageData(// @formatter:off
			@RequestParam("id") String id,//
			@RequestParam("rbType") int rbType){//@formatter:on
		RisScanInfo info = new RisScanInfo();
		info.setId(id);
		info.setRbType(rbType);
		return info.encodeToString();
	}
	
	/**
	 * Overloads the name getRisScanInfos, so the route is what sets it apart. It deletes the scan
	 * record with this id and returns no body.
	 */
	@GetMapping("/deleteRisScanInfo")
	public void getRisScanInfos(@RequestParam("id") String id) {//@formatter:on
		risScanInfoService.deleteRisScanInfo(id);
	}
	
}
