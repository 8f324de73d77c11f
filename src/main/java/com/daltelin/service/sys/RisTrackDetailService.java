package com.daltelin.service.sys;

import com.daltelin.models.ris.RisTrackDetail;
import com.daltelin.models.ris.vo.RisTrackDetailVo;

/**
 * 短信跟踪接口
 */
public interface RisTrackDetailService {

    /**
     *  短信跟踪  根据检查ID查询跟踪短信
     * @param examineID
     * @return
     */
    RisTrackDetailVo selectByExamineID(String examineID);

    /**
     * 短信跟踪  根据检查ID查询跟踪短信
     * @param examineID
     * @return
     */
    RisTrackDetail selectRisTrackDetailByExamineID(String examineID);

    /**
     * 短信跟踪  根据检查ID删除跟踪短信
     * @param examineID
     * @return
     */
    int delete(String examineID);

    /**
     * 短信跟踪  新增短信跟踪记录
     * @param risTrackDetail
     * @return
     */
    int insert(RisTrackDetailVo risTrackDetail);

    /**
     * Looks up by the record's own id, not by examine ID, and returns the Vo type.
     */
    RisTrackDetailVo selectByPrimaryKey(String id);

    int updateByPrimaryKey(RisTrackDetailVo risTrackDetail);

    /**
     * Deletes by record id, while delete(String) above takes an examine ID.
     */
    int deleteById(String id);
}
