/*
 * Manages consumable materials and their stock in/out records through SysMaterialManagerMapper,
 * keeping each material's store count in step with the records. Record insert, update and delete
 * each adjust the owning material's store and write it back before touching the record, and they
 * refuse any change that would leave a store below zero. Before every write, the user's name and
 * the material name (plus the record id for record changes) go into Redis under "redis_log:" plus
 * the username, in the same order as the {0}, {1}, {2} placeholders of that method's
 * SystemServiceLog description.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.mappers.sys.SysMaterialManagerMapper;
import com.daltelin.models.sys.SysMaterialIO;
import com.daltelin.models.sys.SysMaterialManager;
import com.daltelin.service.sys.SysMaterialManagerService;
import com.daltelin.support.exception.ControllerException;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysMaterialManagerServiceImpl implements SysMaterialManagerService {

    /**
     * Sole data access for both materials and in/out records.
     */
    @Autowired
    private SysMaterialManagerMapper sysMaterialManagerMapper;

    @Override
    @SystemServiceLog(description = "用户{0}新增了耗材 {1}")
    public void insertSysMaterialManager(Map<String, Object> user, SysMaterialManager sysMaterialManager) {
        // The count returned for a null filter becomes the new sort value, so with 5 materials
        // already stored the new one gets sort 5.
        int max = sysMaterialManagerMapper.getSysMaterialManagerListCount(null);
        sysMaterialManager.setSort(max);
        // Stored with no expiry, so each call by the same user overwrites the previous entry under
        // that key.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysMaterialManager.getMaterial()));
        sysMaterialManagerMapper.insertSysMaterialManager(sysMaterialManager);
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了耗材 {1}")
    public void updateSysMaterialManager(Map<String, Object> user, SysMaterialManager sysMaterialManager) {
        // Logs the material name carried by the incoming object, which may differ from the name
        // currently stored.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysMaterialManager.getMaterial()));
        sysMaterialManagerMapper.updateSysMaterialManager(sysMaterialManager);
    }

    @Override
    @SystemServiceLog(description = "用户{0}删除了耗材 {1}")
    public void deleteSysMaterialManager(Map<String, Object> user, String id) {
        // The row is loaded before the delete so its material name can still be written to the log
        // entry.
        SysMaterialManager sysMaterialManager = sysMaterialManagerMapper.getSysMaterialManager(id);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysMaterialManager.getMaterial()));
        sysMaterialManagerMapper.deleteSysMaterialManager(id);
    }

    /**
     * Returns the mapper's list unchanged; the filter map is passed straight through.
     */
    @Override
    public List<SysMaterialManager> getSysMaterialManagerList(Map<String, Object> prop) {
        return sysMaterialManagerMapper.getSysMaterialManagerList(prop);
    }

    @Override
    public int getSysMaterialManagerListCount(Map<String, Object> prop) {
        return sysMaterialManagerMapper.getSysMaterialManagerListCount(prop);
    }

    @Override
    @SystemServiceLog(description = "用户{0}新增了耗材 {1} 的出入记录 {2} ")
    @Transactional
    public void insertSysMaterialIO(Map<String, Object> user, SysMaterialIO sysMaterialIO) {
        // All validation throws happen before any write, so a rejected record changes neither the
        // store nor the record table.
        SysMaterialManager sysMaterialManager = sysMaterialManagerMapper.getSysMaterialManager(sysMaterialIO.getMaterialID());
        if (sysMaterialManager == null) {
            throw new ControllerException("耗材不存在！");
        }
        // A null store or null count counts as 0, so a record without a count leaves the store
        // unchanged.
        Integer store = sysMaterialManager.getStore() == null ? 0 : sysMaterialManager.getStore();
        Integer count = sysMaterialIO.getCount() == null ? 0 : sysMaterialIO.getCount();
        // ioType 0 adds to stock and any other value subtracts: with store 10, an outgoing count
        // of 4 gives 6, while a count of 12 gives -2 and throws.
        if (sysMaterialIO.getIoType() == 0) {
            store += count;
        } else {
            store -= count;
        }
        if (store < 0) {
            throw new ControllerException("库存不足！");
        }
        sysMaterialManager.setStore(store);
        //修改库存数
        sysMaterialManagerMapper.updateSysMaterialManager(sysMaterialManager);
        // The record id is read before the insert, so the log gets whatever id the caller already
        // set on the object.
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysMaterialManager.getMaterial(), sysMaterialIO.getId()));
        sysMaterialManagerMapper.insertSysMaterialIO(sysMaterialIO);
    }

    @Override
    @SystemServiceLog(description = "用户{0}修改了耗材 {1} 的出入记录 {2} ")
    @Transactional
    public void updateSysMaterialIO(Map<String, Object> user, SysMaterialIO sysMaterialIO) {
        SysMaterialManager sysMaterialManager = sysMaterialManagerMapper.getSysMaterialManager(sysMaterialIO.getMaterialID());
        if (sysMaterialManager == null) {
            throw new ControllerException("耗材不存在！");
        }
        // The stock is corrected by undoing the old record on its own item and then applying the
        // new one against the item named in the new record.
        SysMaterialIO oldMaterialIO = sysMaterialManagerMapper.getSysMateralIO(sysMaterialIO.getId());
        // store belongs to the item named in the new record, which may differ from the old
        // record's item.
        Integer store = sysMaterialManager.getStore() == null ? 0 : sysMaterialManager.getStore();
        Integer count = sysMaterialIO.getCount() == null ? 0 : sysMaterialIO.getCount();
        // Sign flip below: an old incoming record is undone by subtracting, an old outgoing one by
        // adding back.
        Integer oldCount = oldMaterialIO.getCount() == null ? 0 : oldMaterialIO.getCount();
        //先回退原有的数量，加上原有的再减去修改后的
        oldCount = oldMaterialIO.getIoType() == 0 ? -oldCount : oldCount;
        // When the record moves to another item, the old effect is reversed and saved on the old
        // item and oldCount is zeroed, so the new item only receives the new record's effect; if
        // the old item no longer exists, that reversal is skipped.
        if (!Objects.equals(oldMaterialIO.getMaterialID(), sysMaterialIO.getMaterialID())) {
            SysMaterialManager oldMaterialManager = sysMaterialManagerMapper.getSysMaterialManager(oldMaterialIO.getMaterialID());
            if (oldMaterialManager != null) {
                Integer oldStore = oldMaterialManager.getStore() == null ? 0 : oldMaterialManager.getStore();
                oldStore += oldCount;
                if (oldStore < 0) {
                    throw new ControllerException("库存不足！");
                }
                oldMaterialManager.setStore(oldStore);
                sysMaterialManagerMapper.updateSysMaterialManager(oldMaterialManager);
            }
            oldCount = 0;
        }
        if (sysMaterialIO.getIoType() == 0) {
            // Same item, store 10, old outgoing 3 (oldCount +3), new outgoing 5: store = 10 - 5 +
            // 3 = 8. Old incoming 4 (oldCount -4), new incoming 6: 10 + 6 - 4 = 12.
            store += count + oldCount;
        } else {
            store += -count + oldCount;
        }
        // On a moved record, the old item's store was already written when this check fails; its
        // transaction covers both updates.
        if (store < 0) {
            throw new ControllerException("库存不足！");
        }
        sysMaterialManager.setStore(store);
        //修改库存数
        sysMaterialManagerMapper.updateSysMaterialManager(sysMaterialManager);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysMaterialManager.getMaterial(), sysMaterialIO.getId()));
        sysMaterialManagerMapper.updateSysMaterialIO(sysMaterialIO);
    }

    @Override
    @SystemServiceLog(description = "用户{0}删除了耗材 {1} 的出入记录 {2} ")
    @Transactional
    public void deleteSysMaterialIO(Map<String, Object> user, String id) {
        // Deletion reverses the record: removing an incoming 5 from store 3 gives -2 and throws,
        // leaving the record in place.
        SysMaterialIO sysMaterialIO = sysMaterialManagerMapper.getSysMateralIO(id);
        SysMaterialManager sysMaterialManager = sysMaterialManagerMapper.getSysMaterialManager(sysMaterialIO.getMaterialID());
        if (sysMaterialManager == null) {
            throw new ControllerException("耗材不存在！");
        }
        Integer store = sysMaterialManager.getStore() == null ? 0 : sysMaterialManager.getStore();
        Integer count = sysMaterialIO.getCount() == null ? 0 : sysMaterialIO.getCount();
        if (sysMaterialIO.getIoType() == 0) {
            store -= count;
        } else {
            store += count;
        }
        if (store < 0) {
            throw new ControllerException("库存不足！");
        }
        sysMaterialManager.setStore(store);
        //修改库存数
        sysMaterialManagerMapper.updateSysMaterialManager(sysMaterialManager);
        RedisUtil.setNoExpiry("redis_log:" + user.get("username").toString(), Lists.newArrayList(user.get("username"), sysMaterialManager.getMaterial(), sysMaterialIO.getId()));
        sysMaterialManagerMapper.deleteSysMaterialIO(id);
    }

    /**
     * Plain pass-through of the filter map to the mapper's record query.
     */
    @Override
    public List<SysMaterialIO> getSysMateralIOList(Map<String, Object> prop) {
        return sysMaterialManagerMapper.getSysMateralIOList(prop);

    }

    /**
     * Count for the same filter, used alongside the list above.
     */
    @Override
    public int getSysMateralIOListCount(Map<String, Object> prop) {
        return sysMaterialManagerMapper.getSysMateralIOListCount(prop);
    }

}
