/*
 * Extends the split model with its list of SysSplitePartParam entries, so a split and its
 * parameters travel together; SysExamineBodyVo nests a list of these objects.
 */
package com.daltelin.models.sys.vo;

import com.daltelin.models.sys.SysExamPartSplit;
import com.daltelin.models.sys.SysSplitePartParam;

import java.util.List;

/**  
 * ClassName:SysExamPartSplitVo <br/>  
 * Function: 分片VO类. <br/>  
 */
public class SysExamPartSplitVo extends SysExamPartSplit {

	private static final long serialVersionUID = 1L;
	
	private List<SysSplitePartParam> param;

	public List<SysSplitePartParam> getParam() {
		return param;
	}

	public void setParam(List<SysSplitePartParam> param) {
		this.param = param;
	}

	

}
