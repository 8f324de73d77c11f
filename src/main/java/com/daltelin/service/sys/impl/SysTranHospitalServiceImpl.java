/*
 * Records hospital transfer requests and resolves them. A refusal stores a remark on the request.
 * An approval moves the requesting user to the target hospital and marks the request approved.
 * Approval runs in one transaction, so the user update (including the role replacement) and the
 * request status change commit or roll back together. The two check methods turn a fetched row
 * into a Boolean and return false when no row is found.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.mappers.sys.SysTranHospitalMapper;
import com.daltelin.models.sys.SysTranHospital;
import com.daltelin.models.sys.vo.SysTranHospitalVo;
import com.daltelin.models.sys.vo.SysUserInfoVo;
import com.daltelin.service.sys.SysTranHospitalService;
import com.daltelin.service.sys.SysUserInfoService;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysTranHospitalServiceImpl implements SysTranHospitalService {

    @Autowired
    private SysTranHospitalMapper sysTranHospitalMapper;

    @Autowired
    private SysUserInfoService sysUserInfoService;

    /**
     * 插入新的转院记录
     *
     * @param sysTranHospital
     * @return
     */
    @Override
    public int addTranHospital(SysTranHospital sysTranHospital) {
        return sysTranHospitalMapper.addTranHospital(sysTranHospital);
    }

    @Override
    public int disagreeTranHospital(String id, String remark) {
        return sysTranHospitalMapper.disagreeTranHospital(id, remark);
    }

    @Override
    @Transactional
    public void agreeTranHospital(SysTranHospitalVo vo) {
        // The vo must carry the user being moved. Its hospital ID is replaced by the stored
        // request's turnInHospitalID, so the target always comes from the saved request, never
        // from the caller.
        SysUserInfoVo sysUserInfoVo = vo.getUser();
        SysTranHospital sysTranHospital = sysTranHospitalMapper.getTranHospitalByID(vo.getId());
        // The id must name an existing request; a null record throws here and the transaction
        // rolls back before anything is written.
        sysUserInfoVo.setHospitalID(sysTranHospital.getTurnInHospitalID());
        // Besides the hospital change, this also resyncs the user's system and department name and
        // replaces the role links when role ids are supplied.
        sysUserInfoService.updateUserInfoAndRole(sysUserInfoVo);
        sysTranHospitalMapper.agreeTranHospital(vo.getId());
    }

    @Override
    public List<SysTranHospitalVo> getTranHospital(Map<String, Object> props) {
        return sysTranHospitalMapper.getTranHospital(props);
    }

    @Override
    public int countTranHospital(Map<String, Object> props) {
        return sysTranHospitalMapper.countTranHospital(props);
    }

    /**
     * 根据userinfoID 查询是否存在转院申请
     *
     * @param userInfoID userInfoID
     * @return 是否存在
     */

    @Override
    public Boolean isExistTranHospital(String userInfoID) {
        SysTranHospital sysTranHospital = sysTranHospitalMapper.isExistTranHospital(userInfoID);
        // A row alone is not enough; the row must also carry a non-blank userinfoID for the check
        // to succeed.
        if (sysTranHospital != null && StringUtils.isNotBlank(sysTranHospital.getUserinfoID())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Boolean getTranHospitalByID(String id) {
        SysTranHospital sysTranHospital = sysTranHospitalMapper.getTranHospitalByID(id);
        // True only when the request exists and its applyFlag is 0; a missing request gives false.
        if (sysTranHospital != null && sysTranHospital.getApplyFlag() == 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int deleteTranHospital(String id) {
        return sysTranHospitalMapper.deleteTranHospital(id);
    }
}
