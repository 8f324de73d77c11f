/*
 * Stores and reads doctor proof records: insert and update take the entity, lookup is by user
 * code, a map query returns a map of results, and state changes arrive as a SysDoctorProveRecord.
 */
package com.daltelin.service.sys;

import com.daltelin.models.sys.SysDoctorProve;
import com.daltelin.models.sys.SysDoctorProveRecord;
import com.daltelin.models.sys.vo.SysDoctorProveVo;

import java.util.List;
import java.util.Map;

public interface SysDoctorProveService {

    /**
     * 新建医生证明信息
     * @param
     * @return
     */
    void insertSysDoctorProve(SysDoctorProve sysDoctorProve);

    /**
     * 更新医生证明信息
     * @param
     * @return
     */
    void updateSysDoctorProve(SysDoctorProve sysDoctorProve);


    SysDoctorProve getSysDoctorProveByUserID(String userCode);

   Map<String,Object> getSysDoctorProve(Map<String, Object> param);

    /**
     * The state update is driven by a record object, not by the proof entity itself.
     */
    void updateSysDoctorProveState(SysDoctorProveRecord sysDoctorProveRecord);

    /**
     * Takes no arguments and returns the whole list of Vo objects.
     */
    List<SysDoctorProveVo> getSysDoctorProveVoList();
}
