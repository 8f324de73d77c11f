/*
 * Turns a JSON array of HIS application records into MirthPatientVo objects. Each object pairs a
 * MirthPatient, built from name, identity card and sex, with a MirthStudy built from the visit,
 * request and fee fields. Each object also carries a small map of hisID and hisExamineID. As
 * records are converted, the objects are stored in Redis under "redis_mirth:" plus hisID plus
 * hisExamineID, and the whole list is then returned.
 */
package com.daltelin.utils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.models.mirth.MirthPatient;
import com.daltelin.models.mirth.MirthStudy;
import com.daltelin.models.mirth.vo.MirthPatientVo;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HisApplyUtil {
	private static Logger logger = LoggerFactory.getLogger(HisApplyUtil.class);

	/**
	 * 
	 * @描述：解析HIS申请单JSON数组，并缓存到redis
	 * @param result
	 */
	public static List<MirthPatientVo> parseApply(String result) {
		JSONArray resultArray = JSONObject.parseArray(result);
		List<MirthPatientVo> examRequestInfoList = Lists.newArrayList();
		for (int i = 0; i < resultArray.size(); i++) {
			MirthPatientVo mirthPatientVo = new MirthPatientVo();
			
			MirthPatient mirthPatient = new MirthPatient();
			MirthStudy mirthStudy = new MirthStudy();
			
			JSONObject resultObject = resultArray.getJSONObject(i);

			mirthPatient.setPatientName(resultObject.getString("NameSpell"));
			mirthPatient.setChineseName(resultObject.getString("PatientName"));
			mirthPatient.setIdentityCard(resultObject.getString("IdentityCard"));
			String patientSex = resultObject.getString("PatientSex");
			// 男 maps to Constants.INT_ONE and 女 maps to INT_TWO. Any other value, including a
			// missing one, maps to INT_ZERO.
			if ("男".equals(patientSex)) {
				mirthPatient.setPatientSex(Constants.INT_ONE);
			} else if ("女".equals(patientSex)) {
				mirthPatient.setPatientSex(Constants.INT_TWO);
			} else {
				mirthPatient.setPatientSex(Constants.INT_ZERO);
			}

			mirthStudy.setPatientID(resultObject.getString("PatientID"));
			mirthStudy.setAge(resultObject.getString("Age"));
			mirthStudy.setAgeUnit(resultObject.getString("Ageunit"));
			mirthStudy.setInPatientNo(resultObject.getString("InPatientNO"));
			mirthStudy.setOutPatientNo(resultObject.getString("OutPatientNO"));
			mirthStudy.setBedNo(resultObject.getString("BedNO"));
			mirthStudy.setArea(resultObject.getString("Area"));
			mirthStudy.setHisID(resultObject.getString("HisID"));
			mirthStudy.setHisExamineID(resultObject.getString("HisexamineID"));
			mirthStudy.setExamineType(resultObject.getString("ExamineType"));
			mirthStudy.setReqOffice(resultObject.getString("Reqoffice"));
			mirthStudy.setReqDoctor(resultObject.getString("Reqdoctor"));
			mirthStudy.setClinicDiagnose(resultObject.getString("Diagnose"));
			// A fee that StringUtil.isValid rejects is stored as "0.00".
			mirthStudy.setExamineFees(
					StringUtil.isValid(resultObject.getString("ExamineFee")) ? resultObject.getString("ExamineFee")
							: "0.00");
			mirthStudy.setExamineItem(resultObject.getString("ExamineItem"));
			mirthStudy.setExamineType(resultObject.getString("ExamineType"));
			mirthStudy.setRegisterMode("2");
			mirthStudy.setChargeFlag(Constants.INT_ONE);

			// This is the only key read in lower camel case. stayInsu stays 门诊 when the type is
			// absent or is not "1" or "2".
			String patientType = resultObject.getString("patientType");
			String stayInsu = "门诊";
			if (StringUtil.isValid(patientType)) {
				mirthStudy.setPatientType(patientType);
				if ("0".equals(patientType)) {
					stayInsu = "门诊";
				} else if ("1".equals(patientType)) {
					stayInsu = "住院";
				} else if ("2".equals(patientType)) {
					stayInsu = "体检";
				}
			}
			mirthStudy.setStayInsu(stayInsu);
			
			mirthPatientVo.setPatient(mirthPatient);
			mirthPatientVo.setStudy(mirthStudy);
			// This map is the source of the Redis key below.
			mirthPatientVo.setRisEMRBackList(MapBuilder.with("hisID", resultObject.getString("HisID")).and("hisExamineID", resultObject.getString("HisexamineID")).build());
			
			examRequestInfoList.add(mirthPatientVo);
			
			// Each pass rewrites every object collected so far, so n records cause n(n+1)/2
			// writes; for example, 3 records give 1+2+3 = 6 writes.
			if (examRequestInfoList != null && examRequestInfoList.size() > 0) {
				for (MirthPatientVo examRequestInfo : examRequestInfoList) {
					
					String hisExamineID = (String) examRequestInfo.getRisEMRBackList().get("hisExamineID");
					// For example, hisID H1 and hisExamineID E9 give the key redis_mirth:H1E9.
					// When StringUtil.isEmpty reports the examine ID empty, the key is just
					// redis_mirth:H1.
					RedisUtil.set("redis_mirth:" + examRequestInfo.getRisEMRBackList().get("hisID") + (StringUtil.isEmpty(hisExamineID) ? "" : hisExamineID), examRequestInfo);
				}
			}
		}
		return examRequestInfoList;
	}

}
