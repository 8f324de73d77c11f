package com.daltelin.commons;

/**
 * 计费平台支付单类型，index 作为支付单的 type 发送并比较。
 */
public enum PayOrderTypeEnum {
	STARTSHOOT(1),//开始检查（平台服务费）
	SENDREMOTEWRITE(2),//发起远程书写
	SENDREMOTEAUDIT(3),//发起远程审核
	COMPLETEREMOTEWRITE(4),//完成远程书写
	COMPLETEREMOTEAUDIT(5);//完成远程审核

	private int index;

	private PayOrderTypeEnum(int index) {
		this.index = index;
	}

	public int getIndex() {
		return index;
	}
}
