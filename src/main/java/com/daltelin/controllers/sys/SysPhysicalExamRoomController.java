/*
 * Exposes REST endpoints under /sys to manage physical exam room records, each linking an exam
 * type, a stay insu entry and an exam room for a system and hospital. Create and edit reject a
 * combination that SysPhysicalExamRoomService reports as already existing. Otherwise they resolve
 * the three ids into names through SysExamineTypeService, SysStayInsuService and
 * SysExamineRoomService, so each saved record holds both the ids and their names. The listing
 * filters by system, hospital, exam type and stay insu, and pages with Pager. Each endpoint runs
 * inside a ResponseBuilder lambda with a default error.
 */
package com.daltelin.controllers.sys;

import com.daltelin.commons.MapBuilder;
import com.daltelin.commons.Pager;
import com.daltelin.commons.ResponseBuilder;
import com.daltelin.models.sys.SysPhysicalExamRoom;
import com.daltelin.security.DjsaasUserDetails;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysExamineTypeService;
import com.daltelin.service.sys.SysPhysicalExamRoomService;
import com.daltelin.service.sys.SysStayInsuService;
import com.daltelin.support.RestResponse;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.StringUtil;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.annotation.AuthenticationPrincipal;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/sys")
public class SysPhysicalExamRoomController {
    @Autowired
    private SysPhysicalExamRoomService sysPhysicalExamRoomService;

    /**
     * This service and the two below each supply one name that create and edit copy onto the room
     * record.
     */
    @Autowired
    private SysExamineTypeService sysExamineTypeService;

    @Autowired
    private SysStayInsuService sysStayInsuService;

    @Autowired
    private SysExamineRoomService sysExamineRoomService;

    /**
     * 新增体检机房
     * @param physicalExamRoom
     * @return
     */
    @RequestMapping(value = "/insertPhysicalExamRoom", method = RequestMethod.POST)
    public RestResponse<Void> insertPhysicalExamRoom(
            @RequestBody SysPhysicalExamRoom physicalExamRoom) {
        // ERR_CREATE with this message is the registered default error; a duplicate raises its own
        // ControllerException instead.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "新增失败！")
                .buildResponseNoData(() -> {
                    // A duplicate is judged on the full combination of exam type, stay insu, exam
                    // room, system and hospital, all passed as criteria to
                    // existSysPhysicalExamRoom.
                    if(sysPhysicalExamRoomService.existSysPhysicalExamRoom(MapBuilder.with("examineTypeID",physicalExamRoom.getExamineTypeID())
                                                                                     .and("stayInsuID",physicalExamRoom.getStayInsuID())
                                                                                     .and("examineRoomID",physicalExamRoom.getExamineRoomID())
                                                                                     .and("systemID", physicalExamRoom.getSystemID())
                                                                                     .and("hospitalID",physicalExamRoom.getHospitalID())
                                                                                     .build())) {
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"同一个条件下,体检机房重复!");
                    }
                    else {
                        // Unlike the number config endpoints, no id is tested before lookup. All
                        // three lookups run on every create that passes the duplicate check, so
                        // each of the three ids must refer to an existing record.
                        physicalExamRoom.setExamineType(sysExamineTypeService.selectByPrimaryKey(physicalExamRoom.getExamineTypeID())
                                .getExamineType());

                        // Copies the stay insu name for the chosen stay insu id.
                        physicalExamRoom.setStayInsu(sysStayInsuService.selectByPrimaryKey(physicalExamRoom.getStayInsuID())
                                .getStayInsu());

                        // Copies the exam room name for the chosen exam room id.
                        physicalExamRoom.setExamineRoom(sysExamineRoomService.selectByPrimaryKey(physicalExamRoom.getExamineRoomID())
                                .getExamineRoom());

                        // Each insert gets a fresh UUID that overwrites any id in the body; no
                        // creation time is set here, unlike the number config insert.
                        physicalExamRoom.setId(StringUtil.generationUUID());
                        // Runs only after all three names are filled in, so the stored row carries
                        // the ids and their names together.
                        sysPhysicalExamRoomService.insertSysPhysicalExamRoom(physicalExamRoom);
                    }
                });
    }

    /**
     * 删除体检机房
     * @param id
     * @return
     */
    @RequestMapping(value = "/deletePhysicalExamRoom", method = RequestMethod.GET)
    public RestResponse<Void> deletePhysicalExamRoom(
            @RequestParam("id") String id) {
        // Delete is a GET with the id as a query parameter, and ERR_UNKNOWN is its default error.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_UNKNOWN, "删除失败！")
                .buildResponseNoData(() -> {
                    sysPhysicalExamRoomService.deleteSysPhysicalExamRoom(id);
                });
    }

    /**
     * 修改体检机房
     * @param physicalExamRoom
     * @return
     */
    @RequestMapping(value = "/updatePhysicalExamRoom", method = RequestMethod.POST)
    public RestResponse<Void> updatePhysicalExamRoom(
            @RequestBody SysPhysicalExamRoom physicalExamRoom) {
        // Edit reuses the ERR_CREATE code as its default error, with its own message.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_CREATE, "修改失败！")
                .buildResponseNoData(() -> {
                    // The criteria are the same as on insert, plus the record's own id.
                    if(sysPhysicalExamRoomService.existSysPhysicalExamRoom(MapBuilder.with("examineTypeID",physicalExamRoom.getExamineTypeID())
                                                                                     .and("stayInsuID",physicalExamRoom.getStayInsuID())
                                                                                     .and("examineRoomID",physicalExamRoom.getExamineRoomID())
                                                                                     .and("id",physicalExamRoom.getId())
                                                                                     .and("systemID", physicalExamRoom.getSystemID())
                                                                                     .and("hospitalID",physicalExamRoom.getHospitalID())
                                                                                     .build())) {
                        throw new ControllerException(RestResponse.HttpCode.ERR_CREATE,"同一个条件下,体检机房重复!");
                    }
                    else {
                        // The names are looked up again on every edit, so changing any of the
                        // three ids also refreshes the matching stored name.
                        physicalExamRoom.setExamineType(sysExamineTypeService.selectByPrimaryKey(physicalExamRoom.getExamineTypeID())
                                .getExamineType());

                        physicalExamRoom.setStayInsu(sysStayInsuService.selectByPrimaryKey(physicalExamRoom.getStayInsuID())
                                .getStayInsu());

                        physicalExamRoom.setExamineRoom(sysExamineRoomService.selectByPrimaryKey(physicalExamRoom.getExamineRoomID())
                                .getExamineRoom());

                        // The body is saved with the id it arrived with; the id is not regenerated
                        // on edit.
                        sysPhysicalExamRoomService.updateSysPhysicalExamRoom(physicalExamRoom);
                    }
                });
    }

    /**
     * 查询体检机房
     * @param page
     * @param pageSize
     * @param count
     * @param hospitalID
     * @param systemID
     * @param examineTypeID
     * @param stayInsuID
     * @param user
     * @return
     */
    @RequestMapping(value = "/getPhysicalExamRoom", method = RequestMethod.GET)
    public RestResponse<Map<String, Object>> getPhysicalExamRoom(@RequestParam(value = "page", defaultValue = "0") int page,
                                                                   @RequestParam(value = "pageSize", defaultValue = "100") int pageSize,
                                                                   @RequestParam(value = "count", defaultValue = "0") int count,
                                                                   @RequestParam(value = "hospitalID", defaultValue = "") String hospitalID,
                                                                   @RequestParam("systemID") String systemID,
                                                                   @RequestParam(value = "examineTypeID", required = false) String examineTypeID,
                                                                   @RequestParam(value = "stayInsuID", defaultValue = "") String stayInsuID,
                                                                   @AuthenticationPrincipal DjsaasUserDetails user) {
        // Here count defaults to 0, not -1 as in the other listings, so a client that omits count
        // receives a total of 0 along with the rows. Only an explicit count=-1 runs
        // countSysPhysicalExamRoom; for example, count=12 returns 12 without a query.
        return ResponseBuilder.create()
                .defaultError(RestResponse.HttpCode.ERR_LOADING, "加载失败！")
                .buildResponse(() -> {
                    // Pager turns page and pageSize into the skip and limit entries used in the
                    // list criteria.
                    Pager pager = Pager.create(page, pageSize);
                    int outCount = 0;
                    if (count == -1) {
                        // examineTypeID is optional and null when absent, while stayInsuID
                        // defaults to "", so the two missing filters reach the service as
                        // different values.
                        outCount = sysPhysicalExamRoomService.countSysPhysicalExamRoom(MapBuilder.with("systemID", systemID)
                                                                                     .and("examineTypeID", examineTypeID)
                                                                                     .and("stayInsuID", stayInsuID)
                                                                                     .and("hospitalID", hospitalID)
                                                                                     .build());
                    }
                    else {
                        outCount = count;
                    }

                    // The list uses the same four filters as the count plus skip and limit, so a
                    // computed total matches the rows being paged; responseData joins the total
                    // and the page into one map.
                    return MapBuilder.responseData(outCount,sysPhysicalExamRoomService.getSysPhysicalExamRooms(MapBuilder.with("systemID", systemID)
                                                                                                               .and("hospitalID", hospitalID)
                                                                                                               .and("examineTypeID", examineTypeID)
                                                                                                               .and("stayInsuID", stayInsuID)
                                                                                                               .and("skip", pager.getSkip())
                                                                                                               .and("limit", pager.getLimit())
                                                                                                               .build())).build();
                });
    }
}
