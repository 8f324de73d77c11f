/*
 * Serves three read-only RIS exam queries. Each endpoint turns its request parameters into a
 * parameter map with MapBuilder, adds paging values from Pager, and passes the map to
 * RisStudyInfoExService inside a ResponseBuilder callback, which wraps the returned map in a
 * RestResponse. getRelatedExam does the most work: it falls back to the caller's hospital, loads
 * the user's saved column order, turns numeric type codes into enum names, and adds
 * patient-matching keys chosen by the type parameter. getReservedExam and getExamineRecord both
 * call getReservedExamList, one with identifiers and a time range, the other with only a hospital
 * and a msg value.
 */
package com.daltelin.controllers.ris;

import com.beust.jcommander.internal.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.commons.SystemID;
import com.daltelin.commons.TableNameEmum;
import com.daltelin.models.ris.RisCommonParam;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.ris.RisStudyInfoExService;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.support.RestResponse;
import com.daltelin.utils.DateUtil;

import java.util.Date;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * RIS模块检查信息查询相关 Controller
 */
@RestController
@RequestMapping("/ris")
public class RisRelatedExamController {
	/**
	 * Only getExamineRecord writes to this logger.
	 */
	private static final Log logger = LogFactory.getLog(RisRelatedExamController.class);

	@Autowired
	private RisStudyInfoExService risStudyInfoExService;

	@Autowired
	private SysConfigTableService sysConfigTableService;

	/**
	 * Finds exams related to a patient. The type parameter chooses which patient keys are matched:
	 * 0 adds none, 1 hisID, 2 identity card, 3 name and sex, 4 name, sex and birth date, 5 name,
	 * sex and a birth-date window. Other values add nothing.
	 */
	@GetMapping("/getRelatedExam")
	public RestResponse<Map<String, Object>> getRelatedExam(// @formatter:off
			@RequestParam(value = "examineID", defaultValue = "") String examineID,
			@RequestParam(value = "hospitalID[]", defaultValue = "") String[] hospitalIDs,
			@RequestParam(value = "examineType", defaultValue = "") String examineType,
			@RequestParam(value = "hisID", defaultValue = "") String hisID,
			@RequestParam(value = "identityCard", defaultValue = "") String identityCard,
			@RequestParam(value = "patientSex", defaultValue = "") String patientSex,
			@RequestParam(value = "birthdate", defaultValue = "") String birthdate,
			@RequestParam(value = "type", defaultValue = "0") Integer type,
			@RequestParam(value = "noType", defaultValue = "2") Integer noType,
			@RequestParam(value = "noValue", defaultValue = "") String noValue,
			@RequestParam(value = "timeType", defaultValue = "1") Integer timeType,
			@RequestParam(value = "puid", defaultValue = "") String puid,
			@RequestParam(value = "startTime", defaultValue = "0") Long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") Long endTime,
			@RequestParam(value = "chineseName", required = false) String chineseName,
			@RequestParam(value = "chineseNameType", defaultValue = "0") Integer chineseNameType,
			@RequestParam(value = "patientID", required = false) String patientID,
			@RequestParam(value = "diagnosis[]", required = false) String[] diagnosis,
			@RequestParam(value = "stayInsus[]", required = false) String[] stayInsus,
			@RequestParam(value = "subExaminas[]", required = false) String[] subExaminas,
			@RequestParam(value = "subExaminaType", defaultValue = "0") Integer subExaminaType,
			@RequestParam(value = "examineTypes[]", required = false) String[] examineTypes,
			@RequestParam(value = "accessionNumber", required = false) String accessionNumber,
			@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "pageSize", defaultValue = "100") Integer pageSize,
			@AuthenticationPrincipal DjsaasUserDetails user){//@formatter:on
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
			// Paging comes from page and pageSize (defaults 0 and 100), and the service sees it
			// only through the skip and limit keys below.
			Pager pager = Pager.create(page, pageSize);
			// Column order saved for this user on the related-exam table of the RIS system, passed
			// through so the service can order its result fields.
			String fieldOrder = sysConfigTableService.getConfigTableFieldOrder(user.getId(), SystemID.RIS.toString(),
					TableNameEmum.RELATED_EXAM.getTableName());
			String[] hospIDs = null;
			// If no hospitalID[] values are sent, or the array is empty, the search is limited to
			// the logged-in user's own hospital.
			if (hospitalIDs != null && hospitalIDs.length > 0) {
				hospIDs = hospitalIDs;
			} else {
				hospIDs = new String[] { user.getHospitalID() };
			}
			// startTime and endTime are epoch milliseconds, and 0 (the default) means no bound.
			// Each nonzero value becomes a yyyy-MM-dd HH:mm:ss string on its own; otherwise the
			// key is null.
			Map<String, Object> map = MapBuilder.with("hospitalIDs", hospIDs)
					.and("examineID", examineID)
					.and("type", type)
					.and("examineType", examineType)
					.and("chineseName", chineseName)
					.and("patientID", patientID)
					.and("accessionNumber", accessionNumber)
					.and("startTime", startTime != 0 ? DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss") : null)
					.and("endTime", endTime != 0 ? DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss") : null)
					.and("skip", pager.getSkip())
					.and("limit", pager.getLimit())
					.and("fieldOrder", fieldOrder)
					.build();
			if(noType != null) {
				// noType (default 2) is read as an ordinal of noTypeEnum, and the service gets
				// that constant's dirName rather than the number.
				map.put("noTypeName", RisCommonParam.noTypeEnum.fromOrdinal(noType).dirName());
			}
			if (noValue != null) {
				map.put("noValue", noValue);
			}
			if (timeType != null) {
				// timeType (default 1) is mapped the same way, through timeCategoryEnum, into
				// timeCategoryName.
				map.put("timeCategoryName", RisCommonParam.timeCategoryEnum.fromOrdinal(timeType).dirName());
			}
			if (diagnosis != null) {
				map.put("diagnosis", diagnosis);
			}
			if (stayInsus != null) {
				map.put("stayInsus", stayInsus);
			}
			if (examineTypes != null) {
				map.put("examineTypes", examineTypes);
			}
			// chineseName is already in the map from the builder. This puts the same value again
			// only when it was sent.
			if (chineseName != null) {
				map.put("chineseName", chineseName);
			}
			if (chineseNameType != null) {
				map.put("chineseNameType", chineseNameType);
			}
			// subExaminaType defaults to 0, so this block runs for normal requests, and
			// subExaminas is stored even when null.
			if (subExaminaType != null) {
				map.put("subExaminaType", subExaminaType);
				map.put("subExaminas", subExaminas);
				// In mode 0 the first sub-exam is also given alone, e.g. subExaminas ["A","B"]
				// puts "A" under subExamina.
				if(subExaminaType == 0 && subExaminas != null && subExaminas.length > 0) {
					map.put("subExamina", subExaminas[0]);
				}
			}
			// Writes both bounds again, with the same format, only when both are nonzero. When
			// only one is nonzero, the value set by the builder stays.
			if (startTime != null && startTime != 0 && endTime != 0) {
				map.put("startTime", DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss"));
				map.put("endTime", DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss"));
			}
			// The cases only add keys to the shared map, except case 2, which can end the request
			// before the service is called.
			switch (type) {
			case 0:
				break;
			case 1:
				map.put("hisID", hisID);
				break;
			case 2:
				// identityCard defaults to "", so an unset card hits this check and returns zero
				// rows with an empty list instead of searching without a key.
				if ("".equals(identityCard) || identityCard == null) {
					return MapBuilder.responseData(0, Lists.newArrayList()).build();
				}
				map.put("identityCard", identityCard);
				break;
			case 3:
				// Cases 3 to 5 put chineseName even when it is null, overwriting nothing but
				// making the key present.
				map.put("chineseName", chineseName);
				map.put("patientSex", patientSex);
				break;
			case 4:
				map.put("chineseName", chineseName);
				map.put("patientSex", patientSex);
				map.put("birthdate", birthdate);
				break;
			case 5:
				map.put("chineseName", chineseName);
				map.put("patientSex", patientSex);
				// Starts as the current time, so a birthdate that stringToDate cannot read as
				// yyyy-MM-dd centres the window on today.
				Date birthDate = new Date();
				if (DateUtil.stringToDate(birthdate, "yyyy-MM-dd") != null) {
					birthDate = DateUtil.stringToDate(birthdate, "yyyy-MM-dd");
				}
				// The window runs from addYear(birthDate, -5) to addYear(birthDate, 5), both
				// formatted yyyy-MM-dd, and is passed as startDate and endDate.
				String startDate = DateUtil.dateToString(DateUtil.addYear(birthDate, -5), "yyyy-MM-dd");
				String endDate = DateUtil.dateToString(DateUtil.addYear(birthDate, 5), "yyyy-MM-dd");
				map.put("startDate", startDate);
				map.put("endDate", endDate);
				break;
			default:
				break;
			}

			// Its return value becomes the response data. Any exception is handled by
			// ResponseBuilder rather than here.
			return risStudyInfoExService.getRelatedExamList(map);
		});
	}

	/**
	 * Lists reserved exams for one hospital with no fallback: an empty hospitalID is passed as
	 * given.
	 */
	@RequestMapping(value = "/getReservedExam", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getReservedExam(// @formatter:off
			@RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
			@RequestParam(value = "accessionNumber", defaultValue = "") String accessionNumber,
			@RequestParam(value = "chineseName", defaultValue = "") String chineseName,
			@RequestParam(value = "queueNo", defaultValue = "") String queueNo,
			@RequestParam(value = "hisID", defaultValue = "") String hisID,
			@RequestParam(value = "inPatientNo", defaultValue = "") String inPatientNo,
			@RequestParam(value = "startTime", defaultValue = "0") Long startTime,
			@RequestParam(value = "endTime", defaultValue = "0") Long endTime,
			@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "pageSize", defaultValue = "100") Integer pageSize) {// @formatter:on
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
			Pager pager = Pager.create(page, pageSize);
			return risStudyInfoExService.getReservedExamList(// @formatter:off
					MapBuilder.with("hospitalID", hospitalID)
							.and("accessionNumber", accessionNumber)
							.and("chineseName", chineseName)
							.and("queueNo", queueNo)
							.and("hisID", hisID)
							.and("inPatientNo", inPatientNo)
							.and("startTime", startTime != 0 ? DateUtil.timeMillis2String(startTime, "yyyy-MM-dd HH:mm:ss") : 0)
							.and("endTime", endTime != 0 ? DateUtil.timeMillis2String(endTime, "yyyy-MM-dd HH:mm:ss") : 0)
							.and("skip", pager.getSkip())
							.and("limit", pager.getLimit())
							.build()
					);
		});// @formatter:on
	}

	/**
	 * 选择检查记录
	 * 
	 * @param hospitalID
	 * @param msg
	 * @param page
	 * @param pageSize
	 */
	@RequestMapping(value = "/getExamineRecord", method = RequestMethod.GET)
	public RestResponse<Map<String, Object>> getExamineRecord(//
			@RequestParam(value = "hospitalID", defaultValue="") String hospitalID, //
			@RequestParam(value = "msg", defaultValue="") String msg,//
			@RequestParam(value = "page", defaultValue = "0") Integer page,
			@RequestParam(value = "pageSize", defaultValue = "100") Integer pageSize) {//@formatter:on
		// Reuses the reserved-exam query, but gives it only hospitalID, msg and paging, with no
		// time range or identifier keys.
		return ResponseBuilder.create().successMessage("查询成功！").buildResponse(() -> {
			logger.info("选择检查记录");
			Pager pager = Pager.create(page, pageSize);
			return risStudyInfoExService.getReservedExamList(
					MapBuilder.with("hospitalID", hospitalID)
					.and("msg", msg)
					.and("skip", pager.getSkip())
					.and("limit", pager.getLimit())
					.build());
		});
	}
}
