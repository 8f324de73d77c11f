/*
 * Saves, updates, deletes and lists exam-part shortcut records through the shortcut mapper. Before
 * an insert or update, it looks up the display names for the referenced exam type, item,
 * stay-insurance entry, room and body part, and copies them onto the record. A body part is
 * required. Each write also stores the acting username and the shortcut key under a per-user Redis
 * key, then calls the mapper. The list and count methods pass the caller's filter map straight to
 * the mapper.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.mappers.sys.SysExamPartShourtCutMapper;
import com.daltelin.mappers.sys.SysExamineBodyPartMapper;
import com.daltelin.mappers.sys.SysExamineItemMapper;
import com.daltelin.mappers.sys.SysExamineRoomMapper;
import com.daltelin.mappers.sys.SysExamineTypeMapper;
import com.daltelin.mappers.sys.SysStayInsuMapper;
import com.daltelin.models.sys.SysExamPartShourtCut;
import com.daltelin.models.sys.SysExamineBodyPart;
import com.daltelin.models.sys.SysExamineItem;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.models.sys.SysExamineType;
import com.daltelin.models.sys.SysStayInsu;
import com.daltelin.service.sys.SysExamPartShourtCutService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;
import com.daltelin.utils.StringUtil;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * A Spring singleton; its only state is the injected mappers.
 */
@Service
public class SysExamPartShourtCutServiceImpl implements SysExamPartShourtCutService {
    @Autowired
    private SysExamPartShourtCutMapper sysExamPartShourtCutMapper;
    @Autowired
    private SysExamineTypeMapper sysExamineTypeMapper;
    @Autowired
    private SysExamineItemMapper SysExamineItemMapper;
    @Autowired
    private SysStayInsuMapper sysStayInsuMapper;
    @Autowired
    private SysExamineRoomMapper SysExamineRoomMapper;
    @Autowired
    private SysExamineBodyPartMapper sysExamineBodyPartMapper;

    /**
     * <p>
     * 新增快捷代码
     * </p>
     */
    @Override
    @SystemServiceLog(description = "用户{0}新增了快捷代码 {1}")
    public void insertSysExamPartShourtCut(Map<String, Object> user,
                                           SysExamPartShourtCut sysExamPartShourtCut) {

        // Each optional lookup runs only when its ID passes StringUtil.isValid. If the ID points
        // to no row, the name is set to an empty string rather than failing. If the ID is not
        // valid, the name field is left as the caller sent it.
        if (StringUtil.isValid(sysExamPartShourtCut.getExamineTypeID())) {
            SysExamineType sysExamineType = sysExamineTypeMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getExamineTypeID());
            sysExamPartShourtCut
                    .setExamineType(sysExamineType == null ? "" : sysExamineType.getExamineType());
        }
        if (StringUtil.isValid(sysExamPartShourtCut.getExamineItemID())) {
            SysExamineItem sysExamineItem = SysExamineItemMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getExamineItemID());
            sysExamPartShourtCut
                    .setExamineItem(sysExamineItem == null ? "" : sysExamineItem.getExamineItem());
        }

        if (StringUtil.isValid(sysExamPartShourtCut.getStayInsuID())) {
            SysStayInsu sysStayInsu = sysStayInsuMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getStayInsuID());
            sysExamPartShourtCut.setStayInsu(sysStayInsu == null ? "" : sysStayInsu.getStayInsu());
        }

        if (StringUtil.isValid(sysExamPartShourtCut.getExamineRoomID())) {
            SysExamineRoom sysExamineRoom = SysExamineRoomMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getExamineRoomID());
            sysExamPartShourtCut
                    .setExamineRoom(sysExamineRoom == null ? "" : sysExamineRoom.getExamineRoom());
        }

        // Unlike the other references, the body part is mandatory. It throws ControllerException
        // when the ID is not valid or when the lookup finds no row, so nothing reaches Redis or
        // the database.
        if (StringUtil.isValid(sysExamPartShourtCut.getPartID())) {
            SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper
                    .getSysExamineBodyPartByID(sysExamPartShourtCut.getPartID());
            if (sysExamineBodyPart == null) {
                throw new ControllerException("检查部位未选取");
            }
            sysExamPartShourtCut.setPartName(sysExamineBodyPart.getPartName());
        } else {
            throw new ControllerException("检查部位未选取");
        }

        // The UUID is assigned only after all checks pass, so whatever ID the caller supplied is
        // overwritten.
        sysExamPartShourtCut.setId(StringUtil.generationUUID());
        // The key is "redis_log:" plus the username, and it holds a two-element list of the
        // username and the shortcut key. A later write by the same user replaces it. A missing
        // "username" entry in the user map throws NullPointerException here. This runs before the
        // insert, so the entry is already set if the insert then fails.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), sysExamPartShourtCut.getShortCutKey()));
        sysExamPartShourtCutMapper.insertSysExamPartShourtCut(sysExamPartShourtCut);
    }

    /**
     * <p>
     * 删除快捷代码
     * </p>
     */
    @Override
    @SystemServiceLog(description = "用户{0}删除了快捷代码 {1}")
    public void deleteSysExamPartShourtCut(Map<String, Object> user, String id) {
        // The record is read before deletion because its shortcut key is needed for the Redis
        // entry and cannot be read once the row is gone.
        SysExamPartShourtCut sysExamPartShourtCut = sysExamPartShourtCutMapper
                .getSysExamPartShourtCutByID(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), sysExamPartShourtCut.getShortCutKey()));
        sysExamPartShourtCutMapper.deleteSysExamPartShourtCut(id);
    }

    /**
     * <p>
     * 更新快捷代码
     * </p>
     */
    @Override
    @SystemServiceLog(description = "用户{0}修改了快捷代码 {1}")
    public void updataSysExamPartShourtCut(Map<String, Object> user,
                                           SysExamPartShourtCut sysExamPartShourtCut) {
        // Update uses the same lookups as insert, with one difference for stay insurance, below.
        if (StringUtil.isValid(sysExamPartShourtCut.getExamineTypeID())) {
            SysExamineType sysExamineType = sysExamineTypeMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getExamineTypeID());
            sysExamPartShourtCut
                    .setExamineType(sysExamineType == null ? "" : sysExamineType.getExamineType());
        }

        if (StringUtil.isValid(sysExamPartShourtCut.getExamineItemID())) {
            SysExamineItem sysExamineItem = SysExamineItemMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getExamineItemID());
            sysExamPartShourtCut
                    .setExamineItem(sysExamineItem == null ? "" : sysExamineItem.getExamineItem());
        }

        if (StringUtil.isValid(sysExamPartShourtCut.getStayInsuID())) {
            SysStayInsu sysStayInsu = sysStayInsuMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getStayInsuID());
            sysExamPartShourtCut.setStayInsu(sysStayInsu == null ? "" : sysStayInsu.getStayInsu());
        } else {
            sysExamPartShourtCut.setStayInsu("");
            sysExamPartShourtCut.setStayInsuID("");
        }

        if (StringUtil.isValid(sysExamPartShourtCut.getExamineRoomID())) {
            SysExamineRoom sysExamineRoom = SysExamineRoomMapper
                    .selectByPrimaryKey(sysExamPartShourtCut.getExamineRoomID());
            sysExamPartShourtCut
                    .setExamineRoom(sysExamineRoom == null ? "" : sysExamineRoom.getExamineRoom());
        }
        // As on insert, a missing or unknown body part aborts the update before Redis or the
        // mapper is touched.
        if (StringUtil.isValid(sysExamPartShourtCut.getPartID())) {
            SysExamineBodyPart sysExamineBodyPart = sysExamineBodyPartMapper
                    .getSysExamineBodyPartByID(sysExamPartShourtCut.getPartID());
            if (sysExamineBodyPart == null) {
                throw new ControllerException("检查部位未选取");
            }
            sysExamPartShourtCut.setPartName(sysExamineBodyPart.getPartName());
        } else {
            throw new ControllerException("检查部位未选取");
        }
        // Same per-user Redis entry as on insert, written before the update call. The record keeps
        // the ID the caller passed, which the mapper uses to find the row.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(),
                Lists.newArrayList(user.get("username"), sysExamPartShourtCut.getShortCutKey()));
        sysExamPartShourtCutMapper.updataSysExamPartShourtCut(sysExamPartShourtCut);
    }

    /**
     * <p>
     * 获取快捷代码列表
     * </p>
     */
    @Override
    public List<SysExamPartShourtCut> getSysExamPartShourtCutList(Map<String, Object> prop) {
        // Filtering is entirely up to the mapper, using the keys in prop.
        return sysExamPartShourtCutMapper.getSysExamPartShourtCutList(prop);
    }

    /**
     * <p>
     * 获取快捷代码列表个数
     * </p>
     */
    @Override
    public int getSysExamPartShourtCutListCount(Map<String, Object> prop) {
        // Given the same prop map as the list call, this returns the matching total from the
        // mapper.
        return sysExamPartShourtCutMapper.getSysExamPartShourtCutListCount(prop);
    }


}
