package com.daltelin.service.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaQCScoreNorm;

import java.util.List;

/**
 * Quality-control score norms. deleteQCScoreNormBatch takes all ids in a single String, with the
 * separator set by the implementation. Unlike most count methods here, count also takes a Pager.
 */
public interface PlaQCScoreNormService {

    /**
     * 描述：获取排序号的最大值
     * @return
     */
    int getMaxSort();

    /**
     * 描述：删除评分项目
     * @param id
     * @return
     */
    int deleteQCScoreNorm(String id);
    
    /**
     * 描述：批量删除评分项目
     * @param ids
     * @return
     */
    int deleteQCScoreNormBatch(String ids);
    
    /**
     * 描述：更新评分项目
     * @param scoreNorm
     * @return
     */
    int updateQCScoreNorm(PlaQCScoreNorm scoreNorm);

    /**
     * 描述：添加评分项目
     * @param scoreNorm
     * @return
     */
    int addQCScoreNorm(PlaQCScoreNorm scoreNorm);

    /**
     * 描述：查询质控评分项目表中数据
     * @param normName
     * @param pager
     * @return
     */
	List<PlaQCScoreNorm> select(String normName, Pager pager);

	/**
	 * 描述：获取质控评分项目总数
	 * @param normName
	 * @param p
	 * @return
	 */
	int count(String normName, Pager p);

}
