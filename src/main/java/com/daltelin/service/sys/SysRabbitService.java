/*
 * Carries message handling, all void: a sender and a matching receiver for WorkStateChangeVo,
 * SqlManager and WpacsObject payloads, a receiver for FuseStudyInfoVO, and helpers that add fuse
 * study info from a state, a hospital name and two ids, and push keyed by study_ins_uid.
 */
package com.daltelin.service.sys;

import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.rabbit.WpacsObject;
import com.daltelin.models.sys.SqlManager;
import com.daltelin.models.sys.vo.WorkStateChangeVo;

public interface SysRabbitService {	
	
	// SEND TO MIRTH CHANNEL
	public void examineSender(WorkStateChangeVo vo);
	
	public void sqlUpdateSender(SqlManager sql);
	
	public void wPACSUpdateSend(WpacsObject obj);
	
	// 获取mirth反馈的改变检查状态
	public void examineReceiver(WorkStateChangeVo vo);
	
	// 获取mirth返回的sql语句
	public void sqlUpdateReceiver(SqlManager sql);
	
	// 获取PACS工作站名接收
	public void wPACSUpdateReceiver(WpacsObject obj);
		
	// 检查完成mirth传输给融合模型后状态修改
	public void fuseUploadReceiver(FuseStudyInfoVO vo);
	
	public void addFuseStudyInfoVo(int state, String hosName, String id, String accnum);
	
	public void push2eImageGlobal(String study_ins_uid);
}
