/*
 * Inserts a list of MirthPatientVo records in one MyBatis call and returns the affected row count.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.mirth.vo.MirthPatientVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RisEmrBackMapper {

    // 回传住院相关信息
    int addRisEmrBack(List<MirthPatientVo> mirthPatientVos);

}
