/*
 * Stores requests to move a user to another hospital in sys_tran_hospital. A request starts active
 * and not deleted, with the next sort number. It is closed by agreeing (ApplyFlag 0, ApplyResult
 * 1) or refusing (ApplyFlag 0, ApplyResult 0 plus a remark). isExistTranHospital finds a user's
 * open request, where ApplyFlag is 1, and deleteTranHospital only flags rows whose DeleteFlag is
 * still 0, so a second call returns 0.
 */
package com.daltelin.mappers.sys;

import com.daltelin.models.sys.SysTranHospital;
import com.daltelin.models.sys.vo.SysTranHospitalVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

@Mapper
public interface SysTranHospitalMapper {
    /**
     * Sort is the table-wide maximum plus one, or 0 when the table is empty. State and deleteFlag
     * are fixed at 1 and 0, and the caller supplies the ID.
     */
    @Insert("insert into sys_tran_hospital(ID,  systemID,hospitalID,hospitalName,departmentID,departmentName,userinfoID," +
            "turnInHospitalID,turnInHospitalName,applyFlag,applyResult,remark,sort,state,deleteFlag)" +
            "select #{p.id},#{p.systemID},#{p.hospitalID},#{p.hospitalName},#{p.departmentID},#{p.departmentName},#{p.userinfoID}," +
            "#{p.turnInHospitalID},#{p.turnInHospitalName},#{p.applyFlag},#{p.applyResult}," +
            "#{p.remark},ifnull(max(sort)+1,0),1,0 from sys_tran_hospital")
    int addTranHospital(@Param("p") SysTranHospital tranHospital);

    //拒绝调入
    @Update("update sys_tran_hospital set ApplyFlag = 0,ApplyResult = 0,remark = #{remark} where id = #{id}")
    int disagreeTranHospital (@Param("id") String id,@Param("remark") String remark);

    //同意调入
    @Update("update sys_tran_hospital set ApplyFlag=0,ApplyResult=1 where id=#{id}")
    int agreeTranHospital(@Param("id") String id);


    /**
     * getTranHospital and countTranHospital take the same map, for a page of results and its
     * total.
     */
    List<SysTranHospitalVo> getTranHospital(Map<String,Object> params);


    int countTranHospital(Map<String,Object> params);

    //是否已经调出申请了
    @Select("select * from sys_tran_hospital where  ApplyFlag = 1 and DeleteFlag = 0  and userInfoID = #{userInfoID}")
    SysTranHospital isExistTranHospital(@Param("userInfoID") String userInfoID);

    /**
     * Returns null for a deleted request, even when the ID exists.
     */
    @Select("select * from sys_tran_hospital where DeleteFlag = 0  and id = #{id}")
    SysTranHospital getTranHospitalByID(@Param("id") String id);

    //删除操作 更新deleteFlag
    @Update("update sys_tran_hospital set DeleteFlag = 1 where DeleteFlag = 0  and id = #{id}")
    int deleteTranHospital(@Param("id") String id);
}
