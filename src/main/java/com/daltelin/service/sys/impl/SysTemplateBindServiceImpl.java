/*
 * Stores template bindings and picks which template file applies to a report. On insert and
 * update, the service clears earlier default bindings through the mapper before writing a binding
 * marked as default. getFileBindName narrows a candidate list step by step. It narrows first by
 * examine type, then by a special flag that comes from the template type and the emergency or
 * consult flags. It stops as soon as exactly one binding remains. isOneBind decides each step:
 * true for one binding, false for several, and a ControllerException for none.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.Constants;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.mappers.sys.SysTemplateBindMapper;
import com.daltelin.models.sys.SysTemplateBind;
import com.daltelin.service.sys.SysTemplateBindService;
import com.daltelin.support.exception.ControllerException;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysTemplateBindServiceImpl implements SysTemplateBindService {
    @Autowired
    private SysTemplateBindMapper sysTemplateBindMapper;

    @Override
    public List<SysTemplateBind> getTemplateBinds(Map<String, Object> props, Pager pager) {
        return sysTemplateBindMapper.getTemplateBinds(props, pager);
    }

    /**
     * Two separate steps can clear an older default. One runs when the default value is 1, and the
     * other when it equals IS_DEFAULT_YES.
     */
    @Transactional
    @Override
    public int insertSysTemplateBind(SysTemplateBind sysTemplateBind) {
        // 如果添加模板为默认，获取或者之前默认模板，设置为非默认
        if (sysTemplateBind.getDefaultTemplate() == 1) {
            // This lookup matches on report kind, special flag, template name and image count as
            // well as scope and examine type. The flag is cleared only on the one binding it
            // returns.
            SysTemplateBind bind = sysTemplateBindMapper
                    .getTemplateBindByParam(MapBuilder.with("systemID", sysTemplateBind.getSystemID())
                            .and("hospitalID", sysTemplateBind.getHospitalID())
                            .and("reportKind", sysTemplateBind.getReportKind())
                            .and("examineTypeID", sysTemplateBind.getExamineTypeID())
                            .and("specialFlag", sysTemplateBind.getSpecialFlag())
                            .and("templateName", sysTemplateBind.getTemplateName())
                            .and("imageCount", sysTemplateBind.getImageCount()).build());
            if (bind != null) {
                bind.setDefaultTemplate(0);
                sysTemplateBindMapper.updateSysTemplateBind(bind);
            }
        }
        // This bulk reset matches only system, hospital, template type and examine type, so it can
        // reach more rows than the lookup above.
        if (sysTemplateBind.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
            sysTemplateBindMapper.updateSysTemplateBindDefaultTemplate(sysTemplateBind.getSystemID(),
                    sysTemplateBind.getHospitalID(), sysTemplateBind.getTemplateType(),
                    sysTemplateBind.getExamineTypeID());
        }
        return sysTemplateBindMapper.insertSysTemplateBind(sysTemplateBind);
    }

    @Override
    public void deleteSysTemplateBind(String id) {
        sysTemplateBindMapper.deleteSysTemplateBind(id);
    }

    /**
     * Clears other defaults in the same template type and examine type before saving, when this
     * binding is the default.
     */
    @Transactional
    @Override
    public void updateSysTemplateBind(SysTemplateBind sysTemplateBind) {
        if (sysTemplateBind.getDefaultTemplate() == Constants.IS_DEFAULT_YES) {
            sysTemplateBindMapper.updateSysTemplateBindDefaultTemplate(sysTemplateBind.getSystemID(),
                    sysTemplateBind.getHospitalID(), sysTemplateBind.getTemplateType(),
                    sysTemplateBind.getExamineTypeID());
        }
        sysTemplateBindMapper.updateSysTemplateBind(sysTemplateBind);
    }

    @Override
    public boolean existSysTemplateBind(Map<String, Object> props) {
        return sysTemplateBindMapper.countSysTemplateBind(props) > 0;
    }

    @Override
    public int countSysTemplateBind(Map<String, Object> props) {
        return sysTemplateBindMapper.countSysTemplateBind(props);
    }

    @Override
    public List<SysTemplateBind> getTemplateBinds(Map<String, Object> props) {
        return sysTemplateBindMapper.getTemplateBindList(props);
    }

    /**
     * Throws ControllerException instead of returning when no single binding can be chosen. Any
     * step that leaves an empty list also throws, through isOneBind.
     */
    @Override
    public String getFileBindName(List<SysTemplateBind> list, boolean isEmergency, boolean isConsulte, int templateType,
            String examineTypeID) {

        String bindName = "";
        // Throws immediately if the list is null or empty.
        if (isOneBind(list)) {
            bindName = list.get(0).getFileID();
        } else {
            // Example: three bindings, with only one for examineTypeID. The first check returns
            // false, this filter leaves one, and its fileID is used.
            List<SysTemplateBind> newTemps = list.stream().filter(b -> b.getExamineTypeID().equals(examineTypeID))
                    .collect(Collectors.toList());
            if (isOneBind(newTemps)) {
                bindName = newTemps.get(0).getFileID();
            } else {
                // Template type 1 needs the emergency flag and maps to special flag 2. Any other
                // type needs the consult flag and maps to 1. If the flag is missing, the method
                // throws.
                int specialFlag = 0;
                if (templateType == 1) {
                    if (isEmergency) {
                        specialFlag = 2;
                    } else {
                        throw new ControllerException("无模板或模板过多,请联系管理设置模板！");
                    }
                } else {
                    if (isConsulte) {
                        specialFlag = 1;
                    } else {
                        throw new ControllerException("无模板或模板过多,请联系管理设置模板！");
                    }
                }
                // The lambda below can capture only an effectively final local, so the flag is
                // copied here.
                final int fspecialFlag = specialFlag;
                // Filters newTemps, not the full list. Example: A(type X, flag 0), B(X, 2), C(Y,
                // 2), looking for X, templateType 1, emergency. Filtering by X gives A and B, and
                // flag 2 then gives B.
                list = newTemps.stream().filter(b -> b.getSpecialFlag() == fspecialFlag).collect(Collectors.toList());
                // Zero matches on the flag throws "no template" here, not the "too many" message.
                if (isOneBind(list)) {
                    bindName = list.get(0).getFileID();
                } else {
                    list = list.stream().filter(b -> b.getExamineTypeID().equals(examineTypeID))
                            .collect(Collectors.toList());
                    if (isOneBind(list)) {
                        bindName = list.get(0).getFileID();
                    } else {
                        // Reaching here means several bindings share this examine type and special
                        // flag.
                        throw new ControllerException("模板过多,请联系管理重新设置模板！");
                    }
                }

            }
        }

        return bindName;
    }

    @Override
    public SysTemplateBind getTemplateBind(String id) {
        return sysTemplateBindMapper.getTemplateBind(id);
    }

    /**
     * Returns true only for exactly one element and false for two or more. It throws for null or
     * empty, so callers never see false for an empty list.
     */
    private boolean isOneBind(List<SysTemplateBind> temps) {
        if (temps != null && temps.size() > 0) {
            if (temps.size() > 1) {
                return false;
            }
            return true;
        } else {
            throw new ControllerException("无模板,请联系管理设置模板！");
        }
    }
}
