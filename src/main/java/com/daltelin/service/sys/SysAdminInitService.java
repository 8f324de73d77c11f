package com.daltelin.service.sys;

/**
 * Desc  : 系统超级参数初始化接口
 */
public interface SysAdminInitService {

    /**
     * 初始化超级管理员账号
     * @param userID            用户ID
     * @param password          初始化密码
     * @return
     */
    String adminInit(String password, String userID);
}
