/*
 * Sends imaging service fee orders to an external billing platform over HTTP and records the
 * returned order IDs on the examination. Each public entry point loads the examination's
 * RisPayOrder by examineID and fills in hospital names, operator name, service node and type. It
 * then passes the order to sendPayOrder, which calls pay/useCurrencyForDiagnosis, throws on a
 * non-OK reply and stores any returned ID in the column picked by type. A remote write or audit
 * must first go through sendRemoteService so that completeRemoteService finds the stored ID;
 * without that ID, completion does nothing. Refunds use a separate cancel call keyed by a pay
 * order ID.
 */
package com.daltelin.service.ris.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.PayOrderTypeEnum;
import com.daltelin.commons.ProcessEnum;
import com.daltelin.commons.SystemDepParam;
import com.daltelin.commons.SystemID;
import com.daltelin.mappers.ris.RisPayOrderMapper;
import com.daltelin.models.ris.RisPayOrder;
import com.daltelin.service.ris.RisPayOrderService;
import com.daltelin.service.sys.SysDepParaService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.HttpClientUtil;
import com.daltelin.utils.StringUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RisPayOrderServiceImpl implements RisPayOrderService {

    @Autowired
    private RisPayOrderMapper risPayOrderMapper;

    @Autowired
    private SysDepParaService sysDepParaService;

    @Override
    public RisPayOrder getRisPayOrderByExamineID(String examineID) {
        return risPayOrderMapper.getRisPayOrderByExamineID(examineID);
    }

    /**
     * 发送支付订单
     *
     * @param risPayOrder 影像服务费结构体
     */
    private void sendPayOrder(RisPayOrder risPayOrder) {
        String result = HttpClientUtil.doGet("pay/useCurrencyForDiagnosis", risPayOrder.getUrlParamer(), "utf-8", 2);
        JSONObject jsonObject = JSON.parseObject(result);
        // Missing httpCode, message or data fields become empty strings. A reply without httpCode
        // therefore fails the OK check and raises the platform's message, which may itself be
        // empty.
        String httpCode = jsonObject.get("httpCode") == null ? "" : jsonObject.get("httpCode").toString();
        String message = jsonObject.get("message") == null ? "" : jsonObject.get("message").toString();
        String data = jsonObject.get("data") == null ? "" : jsonObject.get("data").toString();
        if (!RestResponse.HttpCode.OK.toString().equals(httpCode)) {
            throw new ControllerException("计费平台：" + message);
        }
        // A non-empty data value is taken as the new pay order ID. SENDREMOTEWRITE stores it as
        // the write ID, SENDREMOTEAUDIT as the audit ID, and STARTSHOOT as the service ID. Any
        // other type, including both completion types, stores nothing.
        if (StringUtil.isValid(data)) {
            if (risPayOrder.getType() == PayOrderTypeEnum.SENDREMOTEWRITE.getIndex()) {
                risPayOrderMapper.updateWritePayOrderID(risPayOrder.getExamineID(), data);
            } else if (risPayOrder.getType() == PayOrderTypeEnum.SENDREMOTEAUDIT.getIndex()) {
                risPayOrderMapper.updateAuditPayOrderID(risPayOrder.getExamineID(), data);
            } else if (risPayOrder.getType() == PayOrderTypeEnum.STARTSHOOT.getIndex()) {
                risPayOrderMapper.updateServicePayOrderID(risPayOrder.getExamineID(), data);
            }
        }
    }

    /**
     * 支付服务费
     */
    @Override
    public void payServiceFee(String examineID, String fullName) {
        RisPayOrder risPayOrder = risPayOrderMapper.getRisPayOrderByExamineID(examineID);
        if (risPayOrder == null) {
            throw new ControllerException("检查流水号： " + examineID + " 不存在！");
        }
        // An existing service pay order ID means the fee was already sent, so a repeated call
        // returns without billing again.
        if (StringUtil.isValid(risPayOrder.getServicePayOrderID())) {
            return;
        }
        // The PAYSYNCHRONIZE parameter for this hospital and department under the RIS system turns
        // the fee off when it equals "0".
        String paySynchronize = sysDepParaService.getValueByParaCode(SystemDepParam.PAYSYNCHRONIZE.getCode(),
                risPayOrder.getHospitalID(), risPayOrder.getDepartmentID(), SystemID.RIS.name());
        if (paySynchronize.equals("0")) {
            return;
        }

        // The originHospitalName field is read as a hospital ID and resolved to a name here.
        // Origin and target are then both set to that name.
        String hospitalName = BaseHospitalUtil.getHospitalNameByID(risPayOrder.getOriginHospitalName());
        // 申请医院
        risPayOrder.setOriginHospitalName(hospitalName);
        // 服务医院 发起建单时 申请医院=服务医院
        risPayOrder.setTargetHospitalName(hospitalName);
        risPayOrder.setFullname(fullName);
        risPayOrder.setServiceNode(ProcessEnum.SERVICE_FEE.getName());
        risPayOrder.setType(PayOrderTypeEnum.STARTSHOOT.getIndex());
        sendPayOrder(risPayOrder);
    }

    /**
     * 该方法用于发送远程阅片、审核的支付订单
     *
     * @param examineID DICOM检查流水号
     * @param originHospitalName DICOM原始机构名称
     * @param targetHospitalName 服务机构名称
     */
    @Override
    public void sendRemoteService(String examineID, String originHospitalName, String targetHospitalName,
            String fullName, Integer type) {
        RisPayOrder risPayOrder = risPayOrderMapper.getRisPayOrderByExamineID(examineID);
        if (risPayOrder == null) {
            throw new ControllerException("检查流水号： " + examineID + " 不存在！");
        }
        // Unlike the other entry points, these hospital names are used as passed in and are not
        // resolved through BaseHospitalUtil.
        risPayOrder.setOriginHospitalName(originHospitalName);
        risPayOrder.setTargetHospitalName(targetHospitalName);
        risPayOrder.setFullname(fullName);
        // A type other than the two send types leaves the service node as loaded, but the order is
        // still sent with that type.
        if (type == PayOrderTypeEnum.SENDREMOTEWRITE.getIndex()) {
            risPayOrder.setServiceNode(ProcessEnum.REMOTE_WRITE_FEE.getName());
        } else if (type == PayOrderTypeEnum.SENDREMOTEAUDIT.getIndex()) {
            risPayOrder.setServiceNode(ProcessEnum.REMOTE_AUDIT_FEE.getName());
        }
        risPayOrder.setType(type);
        sendPayOrder(risPayOrder);
    }

    /**
     * 完成远程阅片、审核的支付订单
     *
     * @param examineID DICOM检查流水号
     */
    @Override
    public void completeRemoteService(String examineID, String fullName, Integer type) {
        RisPayOrder risPayOrder = risPayOrderMapper.getRisPayOrderByExamineID(examineID);
        if (risPayOrder == null) {
            throw new ControllerException("检查流水号： " + examineID + " 不存在！");
        }
        String originHospitalName = BaseHospitalUtil.getHospitalNameByID(risPayOrder.getOriginHospitalName());
        risPayOrder.setOriginHospitalName(originHospitalName);
        risPayOrder.setFullname(fullName);
        // Completion proceeds only if the matching send stored a pay order ID. The target becomes
        // the hospital recorded for the write or audit. Any other type returns without sending.
        if (type == PayOrderTypeEnum.COMPLETEREMOTEWRITE.getIndex()) {
            if (!StringUtil.isValid(risPayOrder.getWritePayOrderID())) {
                return;
            }
            risPayOrder.setTargetHospitalName(risPayOrder.getWriteHospital());
            risPayOrder.setServiceNode(ProcessEnum.REMOTE_WRITE_FEE.getName());
            risPayOrder.setType(PayOrderTypeEnum.COMPLETEREMOTEWRITE.getIndex());
            sendPayOrder(risPayOrder);
        } else if (type == PayOrderTypeEnum.COMPLETEREMOTEAUDIT.getIndex()) {
            if (!StringUtil.isValid(risPayOrder.getAuditPayOrderID())) {
                return;
            }
            risPayOrder.setTargetHospitalName(risPayOrder.getAuditHospital());
            risPayOrder.setServiceNode(ProcessEnum.REMOTE_AUDIT_FEE.getName());
            risPayOrder.setType(PayOrderTypeEnum.COMPLETEREMOTEAUDIT.getIndex());
            sendPayOrder(risPayOrder);
        }
    }

    /**
     * 在开具检查发生退费：进行退费操作
     *
     * @param payOrderID 支付订单号
     */
    @Override
    public void cancelRemoteAssistance(String payOrderID) {
        // The refund reply is parsed into RestResponse and compared by enum name. Any non-OK code
        // raises a generic failure message instead of the platform's own message.
        String result = HttpClientUtil.doGet("pay/cancelCurrencyForDiagnosis",
                MapBuilder.with("payOrderID", payOrderID).build(), "utf-8", 2);
        RestResponse response = JSON.parseObject(result, new TypeReference<RestResponse>() {});
        if (!response.getHttpCode().name().equals(RestResponse.HttpCode.OK.name())) {
            throw new ControllerException("退费失败，请联系管理员！");
        }
    }
}
