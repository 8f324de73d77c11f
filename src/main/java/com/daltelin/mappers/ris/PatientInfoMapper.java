/*
 * Adds, updates and fetches patient records through MyBatis; both lookups take a map bound under
 * the name p.
 */
package com.daltelin.mappers.ris;

import com.daltelin.models.PatientInfo;

import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

@Mapper
public interface PatientInfoMapper {

    int addPatientInfo(PatientInfo patientInfo);

    int updatePatientInfo(PatientInfo patientInfo);

    PatientInfo selectPatientInfoByMap(@Param("p") Map<String, Object> map);

    /**
     * Reads the map's id key and compares it with the puid column.
     */
    @Select("select * from patient_info where puid = #{p.id}")
    PatientInfo selectPatientInfoByID(@Param("p") Map<String, Object> map);


}
