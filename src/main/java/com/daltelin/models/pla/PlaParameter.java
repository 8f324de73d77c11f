/*
 * Adds no fields of its own; every property comes from BaseModel.
 */
package com.daltelin.models.pla;

import com.daltelin.models.base.BaseModel;

/**
 * 平台参数（主键、排序、状态、删除标志见 BaseModel）
 */
public class PlaParameter extends BaseModel {

	private static final long serialVersionUID = 6112904711736218397L;

}
