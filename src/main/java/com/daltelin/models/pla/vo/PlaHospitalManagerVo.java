/*
 * Makes a hospital record a tree node by adding a list of children of the same type, so nesting
 * can reach any depth.
 */
package com.daltelin.models.pla.vo;

import java.util.List;
import com.daltelin.models.pla.PlaHospitalManager;

/**
 * 平台医院树节点：医院及其下级医院
 */
public class PlaHospitalManagerVo extends PlaHospitalManager {

	private static final long serialVersionUID = -1539742263513372617L;

	private List<PlaHospitalManagerVo> list; // 下级医院

	public List<PlaHospitalManagerVo> getList() {
		return list;
	}

	public void setList(List<PlaHospitalManagerVo> list) {
		this.list = list;
	}
}
