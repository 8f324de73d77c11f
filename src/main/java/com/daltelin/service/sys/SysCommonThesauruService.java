package com.daltelin.service.sys;

import com.daltelin.models.sys.SysWordbase;

import java.util.List;

/**
 * Describe:报告常用词服务接口
 */
public interface SysCommonThesauruService {
    /**
     *分页查询报告常用词
     * @param sysWordbase
     * @param pageSize
     * @param pageIndex
     * @param pageCount
     * @return List<SysWordbase>
     */
    List<SysWordbase> selectSysWordbaseList(SysWordbase sysWordbase, int pageSize, int pageIndex, int pageCount);

    /**
     * 添加报告常用词
     * @param sysWordbase
     * @return
     */
    void addSysWordbase(SysWordbase sysWordbase);

    /**
     * 删除报告报告常用词
     * @param id
     */
    void deleteSysWordbase(Integer id);

    /**
     * 更新报告常用词
     * @param sysWordbase
     */
    void updateSysWordbase(SysWordbase sysWordbase);

    /**
     * 统计报告常用词数量
     * @param sysWordbase
     * @return Long
     */
    Long selectCount(SysWordbase sysWordbase);

    /**
     * 设置报告常用词顺序
     * @param newSort
     * @param oldSort
     * @param id
     * @return
     */
    void updateSortSysWordbase(Integer newSort,Integer oldSort,Integer id, Integer pageSize);

    /**
     * 程序启动时初始化常用词信息
     */
    void init();
}
