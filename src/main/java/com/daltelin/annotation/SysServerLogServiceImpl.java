/*
 * Implements the log service by delegating each call straight to SysServerLogMapper. Deletes,
 * inserts and updates run inside a Spring transaction, so a failing mapper call rolls that write
 * back, while reads run without one. No method adds logic beyond choosing which mapper call to
 * make.
 */
package com.daltelin.annotation;

import com.daltelin.mappers.SysServerLogMapper;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class SysServerLogServiceImpl implements SysServerLogService {
    @Autowired
    private SysServerLogMapper serverLogMapper;

    @Override
    public List<ServerLog> getServerLog(Map<String, Object> props) {
        return serverLogMapper.getServerLog(props);
    }

    @Override
    public int getServerLogCount(Map<String, Object> props) {
        return serverLogMapper.getServerLogCount(props);
    }

    @Override
    @Transactional
    public int deleteByPrimaryKey(String id) {
        return serverLogMapper.deleteByPrimaryKey(id);
    }

    @Override
    @Transactional
    public int insert(ServerLog record) {
        // insert delegates to the mapper's insertSelective, so both insert methods here behave
        // identically.
        return serverLogMapper.insertSelective(record);
    }

    @Override
    @Transactional
    public int insertSelective(ServerLog record) {
        return serverLogMapper.insertSelective(record);
    }

    @Override
    public ServerLog selectByPrimaryKey(String id) {
        return serverLogMapper.selectByPrimaryKey(id);
    }

    @Override
    @Transactional
    public int updateByPrimaryKeySelective(ServerLog record) {
        return serverLogMapper.updateByPrimaryKeySelective(record);
    }

    @Override
    @Transactional
    public int updateByPrimaryKey(ServerLog record) {
        // This also calls the mapper's selective update, so it behaves exactly like
        // updateByPrimaryKeySelective.
        return serverLogMapper.updateByPrimaryKeySelective(record);
    }
}
