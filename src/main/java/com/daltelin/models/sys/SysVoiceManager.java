/*
 * Voice setting record that adds no fields to SysBaseModel.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;

/**
 * 语音设置
 */
public class SysVoiceManager extends SysBaseModel {

	private static final long serialVersionUID = -2803253502636220267L;
}
