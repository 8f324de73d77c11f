/*
 * Exposes the word base endpoints under /sys for paged query, add, update, delete, sort change and
 * init, each a thin call into SysCommonThesauruService. Every handler wraps its service call in
 * the same pattern and returns a Result whose success flag, code, message and payload describe the
 * outcome, rather than letting the exception propagate. An ErrorMessageException keeps its own
 * code and message. Any other exception prints its stack trace and is reported with
 * HttpCode.ERR_UNKNOWN.
 */
package com.daltelin.controllers.sys;

import com.daltelin.models.sys.SysWordbase;
import com.daltelin.service.sys.SysCommonThesauruService;
import com.daltelin.support.RestResponse.HttpCode;
import com.daltelin.support.PageResult;
import com.daltelin.support.Result;
import com.daltelin.support.exception.ErrorMessageException;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/sys")
public class SysCommonThesaurusController {

    private static final Log logger = LogFactory.getLog(SysCommonThesaurusController.class);

    @Autowired
    private SysCommonThesauruService sysCommonThesauruService;

    @RequestMapping(value = "/selectSysWordbaseList", method = RequestMethod.POST)
    public Result selectSysWordbaseList(@RequestBody SysWordbase sysWordbase,
                                                     @RequestParam(value = "page", defaultValue = "0") int page,
                                                     @RequestParam(value = "pageSize", defaultValue = "10") int pageSize,
                                                     @RequestParam(value = "sort", defaultValue = "0") int sort) {
        PageResult pageResult = null;
        try {
            // The same SysWordbase body is passed to both the page query and the count, and the
            // two results are combined in one PageResult.
            List<SysWordbase> sysWordbases = sysCommonThesauruService.selectSysWordbaseList(sysWordbase, page, pageSize, sort);
            Long count = sysCommonThesauruService.selectCount(sysWordbase);
            pageResult = new PageResult<SysWordbase>(count, sysWordbases);
            return new Result(true, HttpCode.OK.value(), "查询词库成功", pageResult);
        } catch (ErrorMessageException e) {
            // This branch comes before the generic handler, so the service's own code and message
            // reach the caller instead of ERR_UNKNOWN.
            return new Result(false, e.getCode(), e.getMessage(), null);
        } catch (Exception e) {
            // Any other failure is printed to standard error and reported with ERR_UNKNOWN and the
            // exception's message, which may be null.
            e.printStackTrace();
            return new Result(false, HttpCode.ERR_UNKNOWN.value(), e.getMessage(), null);
        }
    }

    @RequestMapping(value = "/addSysWordbase", method = RequestMethod.POST)
    public Result addSysWordbase(@RequestBody SysWordbase sysWordbase) {
        try {
            sysCommonThesauruService.addSysWordbase(sysWordbase);
            return new Result(true, HttpCode.OK.value(), "新增词库成功", null);
        } catch (ErrorMessageException e) {
            return new Result(false, e.getCode(), e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(false, HttpCode.ERR_UNKNOWN.value(), e.getMessage(), null);
        }
    }

    @RequestMapping(value = "/updateSysWordbase", method = RequestMethod.POST)
    public Result updateSysWordbase(@RequestBody SysWordbase sysWordbase) {
        try {
            sysCommonThesauruService.updateSysWordbase(sysWordbase);
            return new Result(true, HttpCode.OK.value(), "编辑词库成功", null);
        } catch (ErrorMessageException e) {
            return new Result(false, e.getCode(), e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(false, HttpCode.ERR_UNKNOWN.value(), e.getMessage(), null);
        }
    }

    @RequestMapping(value = "/deleteSysWordbase", method = RequestMethod.POST)
    public Result deleteSysWordbase(@RequestParam Integer wordBaseID) {
        try {
            sysCommonThesauruService.deleteSysWordbase(wordBaseID);
            return new Result(true, HttpCode.OK.value(), "删除词库成功", null);
        } catch (ErrorMessageException e) {
            return new Result(false, e.getCode(), e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(false, HttpCode.ERR_UNKNOWN.value(), e.getMessage(), null);
        }
    }

    @RequestMapping(value = "/updateSortSysWordbase", method = RequestMethod.POST)
    public Result updateSortSysWordbase(@RequestParam Integer upWordBaseID, @RequestParam Integer upSort, @RequestParam Integer downWordBaseID, @RequestParam Integer downSort) {
        try {
            sysCommonThesauruService.updateSortSysWordbase(upWordBaseID,upSort,downWordBaseID,downSort);
            return new Result(true, HttpCode.OK.value(), "上移词库成功", null);
        } catch (ErrorMessageException e) {
            return new Result(false, e.getCode(), e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(false, HttpCode.ERR_UNKNOWN.value(), e.getMessage(), null);
        }
    }

    @RequestMapping(value = "/init", method = RequestMethod.GET)
    public Result init() {
        try {
            sysCommonThesauruService.init();
            return new Result(true, HttpCode.OK.value(), "初始化词库成功", null);
        } catch (Exception e) {
            e.printStackTrace();
            return new Result(false, HttpCode.ERR_UNKNOWN.value(), e.getMessage(), null);
        }
    }

}
