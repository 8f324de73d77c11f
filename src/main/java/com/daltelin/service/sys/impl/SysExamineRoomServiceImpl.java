/*
 * Serves examine-room records from SysExamineRoomMapper and caches each room under
 * redis_examine_room:<id> with no expiry. getExamineRoomName reads through that cache, and the
 * update and delete paths remove the entry so the next read reloads it; insert does not touch the
 * cache. Updates also resolve the room-state text from its id through SysPlaDataDicService. The
 * logged insert, update and delete methods store the username and room name under
 * redis_log:<username>.
 */
package com.daltelin.service.sys.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.daltelin.annotation.SystemServiceLog;
import com.daltelin.commons.MapBuilder;
import com.daltelin.mappers.sys.SysExamineRoomMapper;
import com.daltelin.models.sys.SysExamineRoom;
import com.daltelin.service.sys.SysExamineRoomService;
import com.daltelin.service.sys.SysPlaDataDicService;
import com.daltelin.utils.RedisUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysExamineRoomServiceImpl implements SysExamineRoomService {

	@Autowired
	private SysExamineRoomMapper sysExamineRoomMapper;
	@Autowired
	private SysPlaDataDicService sysPlaDataDicService;



	@Override
	public List<String> getExamineRoomByHospAndExamType(Map<String,Object> props) {
		return sysExamineRoomMapper.getExamineRoomByHospAndExamType(props);
	}

	@Override
	public List<SysExamineRoom> loadSysExamineRoom(Map<String, Object> props) {
		return sysExamineRoomMapper.getExamineRoom(props);
	}

	@Override
	public SysExamineRoom getSysExamineRoom(String hospitalID, String examineType, String examineRoom) {
		return sysExamineRoomMapper.getSysExamineRoom(hospitalID,examineType,examineRoom);
	}

	@Override
	public List<SysExamineRoom> loadSysExamineRoomList(Map<String, Object> props) {
		return sysExamineRoomMapper.loadList(props);
	}

	@Override
	public int getSysExamineRoomCount(Map<String, Object> props) {
		return sysExamineRoomMapper.getListCount(props);
	}

	@Override
	public boolean checkSysExamineRoomExistByParas(Map<String, Object> props) {
		// Existence is judged by the full list query with the same filters: null or an empty list
		// gives false.
		List<SysExamineRoom> list = sysExamineRoomMapper.loadList(props);
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	@SystemServiceLog(description="用户{0}删除了检查机房 {1}")
	@Override
	public int deleteByPrimaryKey(Map<String, Object> user, String id) {
		// The room is read before the delete because its name is needed for the log entry.
		SysExamineRoom sysExamineRoom=sysExamineRoomMapper.selectByPrimaryKey(id);
		// The list of username and room name follows the order of the two placeholders in the log
		// description.
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
				sysExamineRoom.getExamineRoom()));
		RedisUtil.del("redis_examine_room:"+id);
		int result= sysExamineRoomMapper.delete(id);

		return result;
	}

	@SystemServiceLog(description="用户{0}新增了检查机房 {1}")
	@Override
	public int insert(Map<String, Object> user, SysExamineRoom record) {
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
				record.getExamineRoom()));

		return sysExamineRoomMapper.insertSelective(record);
	}

	@Override
	public SysExamineRoom selectByPrimaryKey(String id) {
		return sysExamineRoomMapper.selectByPrimaryKey(id);
	}

	@Override
	public String getExamineRoomName(String id) {
		// A blank id returns null without touching Redis or the database. A missing room also
		// returns null, and nothing is cached for it.
		if (StringUtils.isBlank(id)){
			return null;
		}
		SysExamineRoom sysExamineRoom = (SysExamineRoom) RedisUtil.getNoExpiry("redis_examine_room:"+id);
		if (sysExamineRoom==null) {
			sysExamineRoom = sysExamineRoomMapper.selectByPrimaryKey(id);
			if (sysExamineRoom==null) {
				return null;
			}
			RedisUtil.setNoExpiry("redis_examine_room:"+id, sysExamineRoom);
		}
		return sysExamineRoom.getExamineRoom();
	}

	@SystemServiceLog(description="用户{0}修改了检查机房 {1}")
    @Override
    public int updateByPrimaryKey(Map<String, Object> user, SysExamineRoom sysExamineRoom) {
	    // The state text is derived from roomStateID before saving, so the stored row carries it.
	    sysExamineRoom.setRoomState(sysPlaDataDicService.getDataValueByID(sysExamineRoom.getRoomStateID()));
		RedisUtil.setNoExpiry("redis_log:"+user.get("username").toString(),Lists.newArrayList(user.get("username"),
				sysExamineRoom.getExamineRoom()));
		int result = sysExamineRoomMapper.updateByPrimaryKeySelective(sysExamineRoom);
        // The cache entry is dropped only after the update returns, so an update that throws leaves
        // it in place; the next read fills it from the database.
        RedisUtil.del("redis_examine_room:" + sysExamineRoom.getId());
        return result;
    }

    @Transactional(rollbackFor = Exception.class)
    @Override
    public int updateListByPrimaryKey(Map<String, Object> user,List<SysExamineRoom> record) {
        // A null list is treated as empty, so the method returns 0.
        if (record == null){
            record = Lists.newArrayList();
        }
        // Each element goes through updateByPrimaryKey, so each one gets its state text, log entry
        // and cache removal. rollbackFor = Exception.class rolls back every element update if any
        // one throws, checked exceptions included.
        record.forEach(r -> updateByPrimaryKey(user,r));
		// The result is the list size, not a row count: three rooms give 3 even if some update
		// matched no row.
		return record.size();
    }

    @Override
	public Map<String, SysExamineRoom> getSysExamineRoomMap(String hospitalID) {
    	Map<String, SysExamineRoom> map = Maps.newHashMap();
	 // Rooms are keyed by room name, not id, so two rooms in the same hospital with the same name
	 // leave only the later one in the map.
	 List<SysExamineRoom> list=	sysExamineRoomMapper.loadList(MapBuilder.with("hospitalID",hospitalID).build());
	 for (SysExamineRoom room:list) {
		map.put(room.getExamineRoom(),room);
	}
	 return map;
	}
}
