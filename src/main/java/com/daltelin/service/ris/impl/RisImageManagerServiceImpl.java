/*
 * Manages image records linked to examinations and the images attached to reports, mostly by
 * handing calls to two mappers. Deleting an image record also asks the external web PACS service
 * to delete the study, using configured credentials, before the local row is removed. Several
 * helpers turn an examination's study UIDs into strings in different formats: query parameters, a
 * pipe-separated list or a comma-separated list.
 */
package com.daltelin.service.ris.impl;

import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.ris.RisImageManagerMapper;
import com.daltelin.mappers.ris.RisReportImageMapper;
import com.daltelin.models.ris.RisImageManager;
import com.daltelin.models.ris.RisReportImage;
import com.daltelin.models.ris.vo.RisReturnToHisInfoVo;
import com.daltelin.models.wpacs.WPacsWorkList;
import com.daltelin.service.ris.RisImageManagerService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.HttpClientUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 影像管理业务实现层
 *
 */
@Service
@RefreshScope
public class RisImageManagerServiceImpl implements RisImageManagerService {
    private static final Log logger = LogFactory.getLog(RisImageManagerServiceImpl.class);

    @Value("${wpacs.user}")
    private String pacsUser;//PACS用户名
    @Value("${wpacs.pswd}")
    private String pacsPswd;//PACS密码

    @Autowired
    private RisImageManagerMapper risImageManagerMapper;
    @Autowired
    private RisReportImageMapper risReportImageMapper;

    @Override
    @Transactional
    public void insertRisImageManager(RisImageManager risImageManager) {
        // Disabled image records for the same examination are removed before the new record is
        // inserted; the transaction keeps the delete and the insert together.
        risImageManagerMapper.deleteDisableImageManagerByExamineID(risImageManager.getExamineID());
        risImageManagerMapper.insertRisImageManager(risImageManager);
    }

    @Override
    @Transactional
    public void deleteRisImageManager(String id) {
        RisImageManager risImageManager = risImageManagerMapper.getRisImageManagerByID(id);
        // A missing record raises a ControllerException, so neither the PACS call nor the local
        // delete happens.
        if (risImageManager == null) {
            throw new ControllerException("数据错误！未找到影像！！");
        }
        // The study UID is sent with empty series and image UIDs, so the whole study is named in
        // the delete request.
        Map<String, Object> map = MapBuilder.with("stuuid", risImageManager.getStuUID())
                .and("user", pacsUser)
                .and("pswd", pacsPswd)
                .and("srsuid", "")
                .and("imguid", "")
                .build();
        String result = HttpClientUtil.doGet("webpacs/wpswsd.asmx/DeleteDcm", map, "utf-8", 3);
        logger.info("WPACS删除影像返回数据：" + result);
        // The local row is deleted whatever text the PACS service returns; the result is only
        // logged.
        risImageManagerMapper.deleteRisImageManager(id);
    }

    @Override
    public void deleteRisImageManagerByExamineID(String examineID) {
        risImageManagerMapper.deleteRisImageManagerByExamineID(examineID);
    }

    @Override
    public List<RisImageManager> getRisImageManagerList(Map<String, Object> prop) {
        return risImageManagerMapper.getRisImageManagerList(prop);
    }

    @Override
    public int getRisImageManagerListCount(Map<String, Object> prop) {
        return risImageManagerMapper.getRisImageManagerListCount(prop);
    }

    @Override
    public RisImageManager getRisImageManagerByProp(Map<String, Object> prop) {
        List<RisImageManager> list = risImageManagerMapper.getRisImageManagerByProp(prop);
        // Only exactly one match is returned; zero or several matches both give null.
        if (list != null && list.size() == 1) {
            return list.get(0);
        }
        return null;
    }

    @Override
    public void updateImageInfoComp(RisImageManager risImageManager) {
        risImageManagerMapper.updateImageInfoComp(risImageManager);
    }

    @Override
    public RisImageManager getTheNewImageInfo(String examineID) {

        return risImageManagerMapper.getTheNewImageInfo(examineID);
    }

    @Override
    public String getImageStuUID(String examineID) {
        List<String> list = risImageManagerMapper.getImageStuUID(examineID);
        // An examination without study UIDs gives an empty string instead of null.
        if (list == null || list.size() == 0) {
            return "";
        }
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            String stuUID = list.get(i);
            // Each UID becomes a query parameter, so UIDs a and b give "&stuuid=a&stuuid=b", ready
            // to append to a URL.
            s += "&stuuid=" + stuUID;
        }
        return s;
    }

    /**
     * 获取检查的影像（对应stuuid的查询条件）
     *
     * @param examineID
     * @param type
     * @return
     */
    @Override
    public String getImageStuUID(String examineID, Integer type) {
        List<String> list = risImageManagerMapper.getImageStuUID(examineID);
        if (list == null || list.size() == 0) {
            return "";
        }
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            String stuUID = list.get(i);
            // The separator is added only once the string is non-blank, so a and b give "a|b" with
            // no leading pipe.
            if (StringUtils.isNotBlank(s)) {
                s += "|";
            }
            s += stuUID;
        }
        return s;
    }

    /**
     * 获取检查的影像（对应stuuid的查询条件）新增使用
     *
     * @param examineID
     * @return
     */
    @Override
    public String getImageStuUIDForAdd(String examineID) {
        List<String> list = risImageManagerMapper.getImageStuUID(examineID);
        if (list == null || list.size() == 0) {
            return "";
        }
        String s = "";
        for (int i = 0; i < list.size(); i++) {
            String stuUID = list.get(i);
            s += "," + stuUID;
        }
        // Each UID is prefixed with a comma, and the first character is then dropped, so a and b
        // give ",a,b", which becomes "a,b".
        return s.substring(1);
    }

    @Override
    public RisImageManager getRisImageManagerByID(String id) {
        return risImageManagerMapper.getRisImageManagerByID(id);
    }

    @Override
    public String getStuUIDByExamine(String examineID) {
        // The study UID comes from the newest image record of the examination; with no record the
        // result is null, unlike the string helpers above, which return "".
        RisImageManager risImageManager = risImageManagerMapper.getTheNewImageInfo(examineID);
        if (risImageManager == null) {
            return null;
        }
        return risImageManager.getStuUID();
    }

    @Override
    public RisImageManager getTheNewImageInfoByStuUID(String stuUID) {
        return risImageManagerMapper.getTheNewImageInfoByStuUID(stuUID);
    }

    @Override
    public WPacsWorkList getWorkList(String examineID) {
        return risImageManagerMapper.getWorkList(examineID);
    }

    @Override
    public List<RisReturnToHisInfoVo> getImgUrlByHisID(String hisID, String hisExamineID) {
        return risImageManagerMapper.getImgUrlByHisID(hisID, hisExamineID);
    }

    @Override
    public void updateImageInfoByProps(RisImageManager risImageManager) {
        risImageManagerMapper.updateImageInfoByProps(risImageManager);
    }

    @Override
    public void insertRisReportImage(RisReportImage risReportImage) {
        // The sort value comes from the highest existing sort for the same examination and is set
        // before the insert, so the stored row carries it.
        risReportImage.setSort(risReportImageMapper.getTheMaxSort(risReportImage.getExamineID()));
        risReportImageMapper.insertRisReportImage(risReportImage);
    }

    @Override
    public List<RisReportImage> getRisReportImageListByExaineID(String examineID) {
        return risReportImageMapper.getRisReportImageByExamineID(examineID);
    }

    @Override
    public void deleteRisReportImage(String id) {
        risReportImageMapper.deleteRisReportImage(id);
    }

    @Override
    public void uploadPrintStatus(String stuUID) {
        risImageManagerMapper.uploadPrintStatus(stuUID);
    }

}
