/*
 * Runs once as a CommandLineRunner after the Spring context has started. run first hands the
 * ApplicationContext to SpringContextUtil, then startUp calls the init methods of the sys services
 * and the wd service in a fixed order and logs the elapsed time. An exception in any step before
 * initWdInfo stops the JVM with exit status 1, while initWdInfo catches and logs its own errors.
 * initTableInfo stores, in Redis, a map from lower-cased column names to table info.
 */
package com.daltelin.config;

import com.google.common.collect.Maps;
import com.daltelin.models.sys.SysTableInfo;
import com.daltelin.service.sys.SysConfigTableService;
import com.daltelin.service.sys.SysDepartmentManagerService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.service.sys.SysUserInfoService;
import com.daltelin.service.sys.SysWorkStateService;
import com.daltelin.service.wd.WDService;
import com.daltelin.utils.DateUtil;
import com.daltelin.utils.ExceptionUtil;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.SpringContextUtil;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.cloud.context.config.annotation.RefreshScope;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * 启动时初始化缓存数据
 */
@Component
@RefreshScope
public class BeanDefineAndDataConfig implements CommandLineRunner {

    private static final Log logger = LogFactory.getLog(BeanDefineAndDataConfig.class);
    /**
     * Schema name passed to initTableInfo; it is web when db.tableSchema is not set.
     */
    @Value("${db.tableSchema:web}")
    private String tableSchema;
    private boolean success = true;

    @Autowired
    private SysDepartmentManagerService sysDepartmentManagerService;
    @Autowired
    private SysWorkStateService sysWorkStateService;
    @Autowired
    private SysExamineTypeService sysExamineTypeService;
    @Autowired
    private SysStayInsuService sysStayInsuService;
    @Autowired
    private SysUserInfoService sysUserInfoService;
    @Autowired
    private SysConfigTableService sysConfigTableService;
    @Autowired
    private WDService wdService;

    @Autowired
    private ApplicationContext applicationContext;

    @Override
    public void run(String... args) throws Exception {
        // The context is handed over before startUp, so the static holder already has it when the
        // init steps run.
        SpringContextUtil.setApplicationContext(applicationContext);
        System.out.println("*********************web init data");
        startUp();
        System.out.println("*********************web init data");
    }

    public void startUp(){
        long start = System.currentTimeMillis();
        logger.info("*******************************************************");

        // An exception from any of these steps skips the remaining ones and goes straight to the
        // catch below.
        try {
            initDepartment();
            initWorkState();
            initExamineType();
            initStayInsu();
            initSysDepDataDicValue();
            initAllUser();
            initTableInfo();
            initWdInfo();
        } catch (Exception e) {
            logger.error("初始化失败.");
            logger.error("初始化发生错误,请仔细检查数据连接环境喔!\n"+ ExceptionUtil.getStackTraceAsString(e));
            // Exit status 1 stops the JVM during startup, so the application does not keep running
            // after a failed init step.
            System.exit(1);
        }

        long timeSec = System.currentTimeMillis() - start;
        logger.info("*******************************************************");
        if(success){
            logger.info("数据缓存添加成功[" + DateUtil.currentTimestamp() + "]");
            logger.info("添加缓存总耗时: " + timeSec + "毫秒 ");
        }else{
            logger.error("数据转发服务[Park]启动失败[" + DateUtil.currentTimestamp() + "]");
            logger.info("添加缓存总耗时: " + timeSec + "毫秒 ");
        }
        logger.info("*******************************************************");
    }


    /** 刷新科室信息 */
    private void initDepartment(){
        sysDepartmentManagerService.initDepartment();
    }
    /** 缓存工作状态 */
    private void initWorkState(){
        sysWorkStateService.initWorkState();
    }
    /** 缓存检查类型 */
    private  void initExamineType() {
        sysExamineTypeService.initExamineType();
    }

    /** 科室与数据字典的对应关系，暂未实现 */
    private void initSysDepDataDicValue(){

    }

    /** 缓存住院医保信息 */
    private void initStayInsu(){
        sysStayInsuService.initStayInsu();
    }

    /** 缓存所有用户 */
    private void initAllUser(){
        sysUserInfoService.initAllUser();
    }

    /** 同步院区、科室和人员到网动（wd.flag 关闭时不同步）；网动拒绝某行时同步停止，只记日志，不影响启动 */
    private void initWdInfo(){
        // Exceptions are caught here rather than in startUp, so a failed wd call is only logged
        // and never reaches System.exit.
        try {
            wdService.initDepartmentInfo();
            wdService.initUserInfo();
        } catch (Exception e) {
            logger.error("网动同步失败：" + ExceptionUtil.getStackTraceAsString(e));
        }
    }

    /** 初始化表信息，按列名小写缓存到Redis */
    private void initTableInfo(){
        List<SysTableInfo> infos = sysConfigTableService.initTableInfo(tableSchema);
        // Sorting by column length, ascending, before the puts below means that when two rows
        // share a lower-cased column name the later, longer one wins; for example NAME with length
        // 20 and name with length 50 leave the length-50 row under the key name, and rows of equal
        // length keep the service's order.
        List<SysTableInfo> newInfos = infos.stream().
                sorted(Comparator.comparing(SysTableInfo::getColumnLength)).
                collect(Collectors.toList());
        Map<String ,SysTableInfo> result = Maps.newHashMap();
        for (SysTableInfo info : newInfos) {
            result.put(info.getColumnName().toLowerCase(),info);
        }
        // The cast holds because HashMap is Serializable; the key redis_table_info is set with no
        // expiry, so the map stays until it is overwritten or deleted.
        RedisUtil.setNoExpiry("redis_table_info",(Serializable)result);
    }
}
