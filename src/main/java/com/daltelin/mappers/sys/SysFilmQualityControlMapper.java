/*
 * MyBatis mapper for two quality-control record sets, film quality and processing machines, each
 * with insert, update, a paged list with a separate count, and a soft delete by id.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysFilmQualityControl;
import com.daltelin.models.sys.SysProcessingMachineControl;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysFilmQualityControlMapper {

    int insertFilmQualityControl(SysFilmQualityControl filmQualityControl);


    /**
     * Soft delete: DeleteFlag is set to 1 and the row is kept.
     */
    @Update("update sys_film_quality_control set DeleteFlag=1 WHERE id=#{id}")
    int deleteFilmQualityControl(@Param("id") String id);


    int updateFilmQualityControl(SysFilmQualityControl filmQualityControl);


    List<SysFilmQualityControl> getFilmQualityControlList(Map<String, Object> params);


    int getFilmQualityControlListCount(Map<String, Object> params);


    int insertProcessingMachineControl(SysProcessingMachineControl processingMachineControl);

    /**
     * Same soft delete as deleteFilmQualityControl, applied to the processing-machine table.
     */
    @Update("update sys_processing_machine_control set DeleteFlag=1 WHERE id=#{id}")
    int deleteProcessingMachineControl(@Param("id") String id);


    int updateProcessingMachineControl(SysProcessingMachineControl processingMachineControl);


    List<SysProcessingMachineControl> getProcessingMachineControlList(Map<String, Object> params);


    int getProcessingMachineControlListCount(Map<String, Object> params);


}
