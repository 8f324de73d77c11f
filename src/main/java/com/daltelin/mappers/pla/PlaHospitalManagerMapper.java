/*
 * MyBatis mapper for hospital manager records. It has key-based CRUD, name search with paging,
 * filtered lists with a count, and lookups along the higher-level/lower-level hospital link.
 * Hospital removal through delete is soft, setting DeleteFlag, and getLowerHospitalCount can be
 * checked first for undeleted lower-level hospitals.
 */
package com.daltelin.mappers.pla;

import com.daltelin.commons.Pager;
import com.daltelin.models.base.BaseHospital;
import com.daltelin.models.pla.PlaHospitalManager;
import com.daltelin.models.pla.vo.PlaHospitalManagerVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;
import org.springframework.stereotype.Repository;

@Repository
@Mapper
public interface PlaHospitalManagerMapper {
    int deleteByPrimaryKey(String id);

    /**
     * Matches the name anywhere in HospitalName through the wrapping % signs, returns only id and
     * name, and pages by skip and limit.
     */
    @Select("select id,HospitalName from pla_hospitalmanager where HospitalName like concat('%',#{name},'%') limit #{pager.skip},#{pager.limit}")
    List<PlaHospitalManager> getPageValues(@Param("name") String name, @Param("pager") Pager pager);

    List<PlaHospitalManagerVo> findPlaHospitals(Map<String, Object> params);

    List<PlaHospitalManagerVo> loadPlaHospitals(Map<String, Object> params);

    int getHospitalCount(Map<String, Object> params);

    List<BaseHospital> initPlaHospital();

    int insert(PlaHospitalManager record);

    int insertSelective(PlaHospitalManager record);

    PlaHospitalManager selectByPrimaryKey(String id);

    int updateByPrimaryKeySelective(PlaHospitalManager record);

    int updateByPrimaryKey(PlaHospitalManager record);

    /**
     * Counts undeleted hospitals whose HighLevelHospitalID is the given ID; zero means nothing is
     * still attached below it.
     */
    @Select("SELECT COUNT(1) FROM pla_hospital_manager WHERE HighLevelHospitalID=#{id} AND DeleteFlag = 0")
    int getLowerHospitalCount(@Param("id") String id);

    /**
     * Soft delete: the row stays and only DeleteFlag becomes 1.
     */
    @Update("UPDATE pla_hospital_manager SET DeleteFlag=1 WHERE ID=#{id}")
    void delete(@Param("id") String id);

    String getHospitalCode(String id);

    List<BaseHospital> getLowerHospital(String id);
}
