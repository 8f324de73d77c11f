/*
 * Serves menu data from SysMenuManagerMapper. The two tree queries load flat rows and hand them to
 * SysMenuManagerUtil.setRootNodeTree before returning, while queryUserManagerList returns the same
 * user query flat. Paged listing, counting and updating go straight to the mapper.
 */
package com.daltelin.service.sys.impl;

import com.daltelin.commons.Pager;
import com.daltelin.mappers.sys.SysMenuManagerMapper;
import com.daltelin.models.sys.SysMenuManager;
import com.daltelin.models.sys.vo.SysMenuManagerVo;
import com.daltelin.service.sys.SysMenuManagerService;
import com.daltelin.utils.SysMenuManagerUtil;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SysMenuManagerServiceImpl implements SysMenuManagerService {

    @Autowired
    private SysMenuManagerMapper sysMenuManagerMapper;

    /**
     * Builds the tree from every menu row the mapper returns for the given system id.
     */
    @Override
    public List<SysMenuManagerVo> queryTree(String systemID) {
        List<SysMenuManagerVo> newList1 = sysMenuManagerMapper.selectTree(systemID);

        return SysMenuManagerUtil.setRootNodeTree(newList1);
    }


    @Override
    public List<SysMenuManagerVo> queryUserTree(String id) {
        List<SysMenuManagerVo> newList1 = sysMenuManagerMapper.selectUserTree(id);
        return SysMenuManagerUtil.setRootNodeTree(newList1);
    }

    /**
     * Same mapper query as queryUserTree, returned as flat rows without tree building.
     */
    @Override
    public List<SysMenuManagerVo> queryUserManagerList(String id) {
        return sysMenuManagerMapper.selectUserTree(id);
    }

    /**
     * Paging is delegated to the mapper through the Pager argument.
     */
    @Override
    public List<SysMenuManager> query(String systemID, String id, Pager pager) {
        return sysMenuManagerMapper.select(systemID, id, pager);
    }

    @Override
    public int count(String systemID, String id) {
        return sysMenuManagerMapper.count(systemID, id);
    }

    @Override
    public int update(SysMenuManager plaMenuManager) {
        return sysMenuManagerMapper.update(plaMenuManager);
    }
}
