/*
 * MyBatis mapper for attention info records. A list query and its count take the same parameter
 * map, and the remaining methods insert, read, update or delete one record by its string key.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.ris.RISAttentionInfo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface RISAttentionInfoMapper {
    //   查询医嘱提示信息
    public List<RISAttentionInfo> getRISAttentionInfoList(Map<String, Object> map);
//查询医嘱列表列数
    public int getListCount(Map<String, Object> map);

    int deleteByPrimaryKey(String id);

    int insert(RISAttentionInfo record);

    int insertSelective(RISAttentionInfo record);

    RISAttentionInfo selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(RISAttentionInfo record);

    int updateByPrimaryKey(RISAttentionInfo record);

}
