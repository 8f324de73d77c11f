/*
 * MyBatis mapper for menu manager records: tree reads by system or by user, a paged list with a
 * count, and an update.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.pla.PlaMenuManager;
import com.daltelin.models.pla.vo.PlaMenuManagerVo;

import java.util.List;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface PlaMenuManagerMapper {
    List<PlaMenuManagerVo> queryMenuManagerTree(@Param("systemID") String systemID);

    List<PlaMenuManagerVo> selectUserTree(@Param("id") String id,@Param("systemID") String systemID);

    List<PlaMenuManagerVo> queryUserManagerList(@Param("id") String id);

    /**
     * Pager is bound as p; call count with the same systemID and id to get the total for these
     * pages.
     */
    List<PlaMenuManager> select(@Param("systemID") String systemID,@Param("id") String id,@Param("p") Pager pager);

    int count(@Param("systemID") String systemID,@Param("id") String id);

    int update(PlaMenuManager manager);

}
