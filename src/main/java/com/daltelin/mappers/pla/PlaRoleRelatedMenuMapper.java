/*
 * Writes role-to-menu links through MyBatis. insert takes a whole list of link rows in one call,
 * while delete and update are keyed only by role ID.
 */
package com.daltelin.mappers.pla;

import com.daltelin.models.pla.PlaRoleRelatedMenu;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;

@Mapper
public interface PlaRoleRelatedMenuMapper {
    public int insert(List<PlaRoleRelatedMenu> roleRelatedMenu);
    public int delete(@Param("roleID") String roleID);
    public int update(@Param("roleID") String roleID);
}
