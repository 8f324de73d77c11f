/*
 * Names the sixteen statistics report types as bare constants with no fields, so only name() and
 * ordinal() tell them apart.
 */
package com.daltelin.commons;

public enum StatTypeEnum {
	//费用统计 FeesStat ，申请科室工作量统计，申请医生，滞险人数统计，零费用滞纳人数ZeroFeesStat,工作量综合情况WorkLoad Summary,医生工作量DoctorWorkLoad,
	//检查部位统计，部位工作量汇总,检查机房统计，摄影师统计，核对率统计，阴阳性率统计，修订率统计，人流量统计,远程诊断统计， 
	FeesStat,ReqOfficeStat,ReqDoctorStat,StayInsuStat,ZeroFeesStat,WorkLoadSummary,DoctorWorkLoad,
	ExaminePartStat,ExaminePartTotal,ExamineRoomStat,ShooterStat,CorrectRate,MasculineStat,
	ReviseStat,PatientFlowStat,RemoteDiagnosisStat
}
