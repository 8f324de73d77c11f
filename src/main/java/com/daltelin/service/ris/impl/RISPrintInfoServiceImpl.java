/*
 * Gives basic access to print records and regenerates a report from a stored print record.
 * printHistoryReport loads the print record and its examination's process view, then chooses a
 * template binding for the hospital using emergency and consultation flags. It fills a parameter
 * map from the process, study, patient and study-extension beans and builds the output files. Each
 * file is registered as a scan record that the webrisImg endpoint serves from, and the list of
 * URLs is returned.
 */
package com.daltelin.service.ris.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RISPrintInfoMapper;
import com.daltelin.mappers.ris.RisScanInfoMapper;
import com.daltelin.mappers.ris.RisStudyProcessMapper;
import com.daltelin.models.PatientInfo;
import com.daltelin.models.ris.RISPrintInfo;
import com.daltelin.models.ris.RisScanInfo;
import com.daltelin.models.ris.vo.PatientAndRisStudyIVo;
import com.daltelin.models.ris.vo.RisStudyInfoVo;
import com.daltelin.models.ris.vo.RisStudyProcessVo;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.service.ris.RISPrintInfoService;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.CommonUtils;
import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import top.torbedor.service.RisStudyInfoService;

@Service
public class RISPrintInfoServiceImpl implements RISPrintInfoService {

    private Log logger = LogFactory.getLog(RISPrintInfoServiceImpl.class);

    @Autowired
    private RISPrintInfoMapper rISPrintInfoMapper;

    @Autowired
    private RisStudyInfoService risStudyInfoService;

    @Autowired
    private RisStudyProcessMapper risStudyProcessMapper;

    @Autowired
    private SysTemplateBindService sysTemplateBindService;

    @Autowired
    private RisScanInfoMapper risScanInfoMapper;

    @Override
    public int deleteByPrimaryKey(String id) {
        return rISPrintInfoMapper.deleteByPrimaryKey(id);
    }

    @Override
    public int insert(RISPrintInfo record) {
        return rISPrintInfoMapper.insertSelective(record);
    }

    @Override
    public RISPrintInfo selectByPrimaryKey(String id) {
        return rISPrintInfoMapper.selectByPrimaryKey(id);
    }

    @Override
    public int updateByPrimaryKey(RISPrintInfo record) {
        return rISPrintInfoMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    public List<RISPrintInfo> getRISPrintInfo(Map<String, Object> map) {
        return rISPrintInfoMapper.getRISPrintInfo(map);
    }

    @Override
    public int getRISPrintInfoCount(Map<String, Object> map) {
        return rISPrintInfoMapper.getRISPrintInfoCount(map);
    }

    @Override
    public List<String> printHistoryReport(String id) {
        RISPrintInfo risPrintInfo = rISPrintInfoMapper.selectByPrimaryKey(id);
        // Throws ControllerException if either the print record or the examination's process view
        // is missing, before any template work starts.
        if (risPrintInfo == null) {
            throw new ControllerException("该条数据有误……");
        }
        RisStudyProcessVo vo = risStudyProcessMapper.getStudyProcessVoAndInfoByExamineID(risPrintInfo.getExamineID());
        if (vo == null) {
            throw new ControllerException("该条数据有误……");
        }
        String examineTypeID = vo.getExamineTypeID();
        // 选择模板
        Map<String, Object> props = MapBuilder.with("systemID", "RIS")
                .and("hospitalID", vo.getHospitalID()).and("reportType", 0)
                .and("templateType", 0).build();
        List<SysTemplateBind> temps = sysTemplateBindService.getTemplateBinds(props);
        // isEmergency is true when the stay/insurance text contains the emergency marker.
        // isConsulte is true when a consulting doctor ID is set.
        boolean isEmergency = vo.getStayInsu().contains("急诊");
        boolean isConsulte = !StringUtil.isEmpty(vo.getConDoctorID());
        String bindName = sysTemplateBindService.getFileBindName(temps, isEmergency, isConsulte, 0, examineTypeID);
        logger.info("bindName文件名:" + bindName);
        // 设置字段的结果值
        PatientAndRisStudyIVo studyIVo = risStudyInfoService.getRisStudyInfo(risPrintInfo.getExamineID());
        // A second fetch returns a separate object whose findings and diagnosis are replaced by
        // those saved in the print record, so the report shows the printed text rather than the
        // current one.
        RisStudyProcessVo processVo = risStudyProcessMapper
                .getStudyProcessVoAndInfoByExamineID(risPrintInfo.getExamineID());
        processVo.setFindings(risPrintInfo.getFindings());
        processVo.setDiagnosis(risPrintInfo.getDiagnosis());
        processVo.setPatientSex(studyIVo.getPatient().getPatientSex());
        RisStudyInfoVo study = studyIVo.getStudy();
        PatientInfo patient = studyIVo.getPatient();
        // 将patient里的字段设置到ris中
        Map<String, Object> parameterMap = Maps.newHashMap();
        // The four beans are flattened into one map, which is the field source for the template.
        parameterMap = CommonUtils.bean2Map(parameterMap, processVo);
        parameterMap = CommonUtils.bean2Map(parameterMap, study);
        parameterMap = CommonUtils.bean2Map(parameterMap, patient);
        parameterMap = CommonUtils.bean2Map(parameterMap, studyIVo.getStudy().getStudyEx());
        // 生成失败时返回空列表
        List<String> pdfFileName = Lists.newArrayList();
        // If building fails for any reason, the stack trace is printed and pdfFileName stays an
        // empty list, so no scan records are written and an empty list is returned.
        try {
            pdfFileName = ResourceUtil.buildBaseFile(bindName, parameterMap, processVo, Constants.INT_ONE);
            logger.info("pdfFileName:" + pdfFileName);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        List<String> returnList = Lists.newArrayList();
        for (String fileName : pdfFileName) {
            // 登记图片记录，webrisImg 按此记录取图
            RisScanInfo info = new RisScanInfo();
            // The file name serves as both the scan record's id and its file name. examineID is
            // left empty, so the record is not tied to an examination.
            info.setId(fileName);
            info.setRbFileName(fileName);
            info.setSavePath(info.getResourceFilePath(null));
            info.setExamineID("");
            // The URL is LOCAL_SERVER_URL + "sys/webrisImg/" + fileName. For example, "a.pdf"
            // gives LOCAL_SERVER_URL + "sys/webrisImg/a.pdf", and the same string is added to the
            // returned list.
            info.setFileUrl(ResourceUtil.LOCAL_SERVER_URL + "sys/" + "webrisImg/" + fileName);
            risScanInfoMapper.insertRisScanInfo(info);
            returnList.add(ResourceUtil.LOCAL_SERVER_URL + "sys/" + "webrisImg/" + fileName);
        }
        return returnList;
    }

}
