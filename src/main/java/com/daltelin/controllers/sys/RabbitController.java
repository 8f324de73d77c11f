/*
 * Receives JSON bodies POSTed under /rabbit, binds each into its model type and passes it
 * unchanged to the matching SysRabbitService method. Each endpoint returns void, so on success the
 * caller gets an empty response and any service exception propagates to Spring's error handling.
 */
package com.daltelin.controllers.sys;

import com.daltelin.models.fuse.vo.FuseStudyInfoVO;
import com.daltelin.models.rabbit.WpacsObject;
import com.daltelin.models.sys.SqlManager;
import com.daltelin.models.sys.vo.WorkStateChangeVo;
import com.daltelin.service.sys.SysRabbitService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 消息队列触发
 */

@RestController
@RequestMapping("/rabbit")
public class RabbitController {
    private static final Log logger = LogFactory.getLog(RabbitController.class);

    @Autowired
    private SysRabbitService sysRabbitService;

    /**
     * 工作状态修改消息接收
     *
     * @param workStateChangeVo
     */
    @PostMapping("/examineReceiver")
    public void examineReceiver(@RequestBody WorkStateChangeVo workStateChangeVo) {
        // Only this endpoint logs around the call; if the service throws, the "end" line is never
        // written.
        logger.info("工作状态修改 begin");
        sysRabbitService.examineReceiver(workStateChangeVo);
        logger.info("工作状态修改 end");
    }

    /**
     * 添加全局数据库操作消息队列
     *
     * @param sqlManager
     */
    @PostMapping("/sqlUpdateReceiver")
    public void sqlUpdateReceiver(@RequestBody SqlManager sqlManager) {
        // The bound SqlManager is passed on without logging or validation here.
        sysRabbitService.sqlUpdateReceiver(sqlManager);
    }

    /**
     * 添加wpacs消息队列
     *
     * @param wpacsObject
     */
    @PostMapping("/wPACSUpdateReceiver")
    public void wPACSUpdateReceiver(@RequestBody WpacsObject wpacsObject) {
        // The WpacsObject goes straight to the service, with nothing checked in this method.
        sysRabbitService.wPACSUpdateReceiver(wpacsObject);
    }


    /**
     * fuse上传信息
     *
     * @param fuseStudyInfoVO
     */
    @PostMapping("/fuseUploadReceiver")
    public void fuseUploadReceiver(@RequestBody FuseStudyInfoVO fuseStudyInfoVO) {
        // The fuse upload payload is delegated as received.
        sysRabbitService.fuseUploadReceiver(fuseStudyInfoVO);
    }


}
