package com.daltelin.service.sys;

import com.daltelin.models.sys.SysExamPartShourtCut;

import java.util.List;
import java.util.Map;

/**
 * Each write takes paramMap first, and list and count both read their filters from a paramMap.
 */
public interface SysExamPartShourtCutService {

    /**
     * 新增类型部位缩写
     * @param paramMap
     * @param sysExamPartShourtCut
     */
    void insertSysExamPartShourtCut(Map<String,Object> paramMap,SysExamPartShourtCut sysExamPartShourtCut);

    /**
     * 删除类型部位缩写
     * @param paramMap
     * @param id
     */
    void deleteSysExamPartShourtCut(Map<String,Object> paramMap,String id);

    /**
     * 更新类型部位缩写
     * @param paramMap
     * @param sysExamPartShourtCut
     */
    void updataSysExamPartShourtCut(Map<String,Object> paramMap,SysExamPartShourtCut sysExamPartShourtCut);

    /**
     * 获取类型部位缩写列表
     * @param paramMap
     * @return List<ExamPartShourtCut
     */
    List<SysExamPartShourtCut> getSysExamPartShourtCutList(Map<String, Object> paramMap);

    /**
     * 获得类型部位缩写数量
     * @param paramMap
     * @return
     */
    int getSysExamPartShourtCutListCount(Map<String, Object> paramMap);
}
