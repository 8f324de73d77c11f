/*
 * Thin service over SysDoctorProveMapper for doctor verification data. It reads and writes a
 * user's verification entry, pages the verification list into a response map, and changes a
 * verification's state while logging an approval record.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysDoctorProveMapper;
import com.daltelin.models.sys.SysDoctorProve;
import com.daltelin.models.sys.SysDoctorProveRecord;
import com.daltelin.models.sys.vo.SysDoctorProveVo;
import com.daltelin.service.sys.SysDoctorProveService;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysDoctorProveServiceImpl implements SysDoctorProveService {
    @Autowired
    private SysDoctorProveMapper sysDoctorProveMapper;

    @Override
    public void insertSysDoctorProve(SysDoctorProve sysDoctorProve) {
        sysDoctorProveMapper.insertSysDoctorProve(sysDoctorProve);
    }

    @Override
    public void updateSysDoctorProve(SysDoctorProve sysDoctorProve) {
        sysDoctorProveMapper.updateSysDoctorProve(sysDoctorProve);
    }

    @Override
    public SysDoctorProve getSysDoctorProveByUserID(String userID) {
        // 取得验证数据
        SysDoctorProve sysDoctorProve = sysDoctorProveMapper.getSysDoctorProveByUserID(userID);
        // The caret-joined examineTypes string is split into a list only when a row exists. An
        // unknown user yields null.
        if (sysDoctorProve != null) {
            // 设置检查类型列表
            sysDoctorProve.setExamineTypeList(StringUtil.stringToList(sysDoctorProve.getExamineTypes(), "\\^"));
        }
        return sysDoctorProve;
    }

    @Override
    public Map<String, Object> getSysDoctorProve(Map<String, Object> prop) {
        // 取得验证数据
        List<SysDoctorProveVo> list = sysDoctorProveMapper.getSysDoctorProve(prop);
        // Count and page come from two separate queries. A null page is replaced by an empty list,
        // so the response always carries a list.
        return MapBuilder.responseData(sysDoctorProveMapper.getSysDoctorProveCount(prop),
                list != null ? list : Lists.newArrayList()).build();
    }

    /**
     * The state change, keyed by the record's userID and state, and the insert of the approval
     * record itself run in one transaction.
     */
    @Transactional
    @Override
    public void updateSysDoctorProveState(SysDoctorProveRecord sysDoctorProveRecord) {
        sysDoctorProveMapper.updateSysDoctorProveState(sysDoctorProveRecord.getUserID(), sysDoctorProveRecord.getState());
        // 插入审批记录
        sysDoctorProveMapper.insertSysDoctorProveRecord(sysDoctorProveRecord);
    }

    @Override
    public List<SysDoctorProveVo> getSysDoctorProveVoList() {
        return sysDoctorProveMapper.getSysDoctorProveVoList();
    }
}
