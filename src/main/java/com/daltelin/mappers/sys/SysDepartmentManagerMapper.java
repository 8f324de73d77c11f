package com.daltelin.mappers.sys;

import com.daltelin.commons.Pager;
import com.daltelin.models.sys.SysDepartmentManager;
import com.daltelin.models.sys.vo.SysDepartmentManagerVo;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Insert;
import org.apache.ibatis.annotations.Mapper;
import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

//科室管理
@Mapper
public interface SysDepartmentManagerMapper {

    //查询所有科室信息
    List<SysDepartmentManagerVo> getDepartmentManager(@Param("hospitalID") String hospitalID, @Param("p") Pager pager);

    //树状结构
    List<SysDepartmentManagerVo> getDepartmentManagerTree(@Param("hospitalID") String hospitalID);

    //回显科室内容
    @Select("select * from sys_department_manager where id=#{id} and deleteFlag=0 and state=1 ")
    public SysDepartmentManager getDepartmentManagerByID(@Param("id") String id);

    //创建科室编码
    @Select("select * from sys_department_manager where depCode=#{depCode} and deleteFlag=0")
    public SysDepartmentManager createDepCode(@Param("depCode") String depCode);

    //判断编码或者名称是否存在
    List<SysDepartmentManager> isExistDepartmentManager(Map<String, Object> params);

    //查询数量
    @Select("select count(0) from sys_department_manager where  hospitalID=#{hospitalID} and deleteFlag=0 and state=1 ")
    int countDepartmentManager(String hospitalID);

    //新增科室
    @Insert("insert into sys_department_manager(ID, SystemID, HospitalID, DepCode, DepName, Phone, Sort, State, DeleteFlag, IsPACS, ParentDepID) " +
            "select #{p.id},#{p.systemID},#{p.hospitalID},#{p.depCode},#{p.depName},#{p.phone},ifnull(max(sort)+1,0),1,0,#{p.isPACS},#{p.parentDepID} from " +
            "sys_department_manager")
    int insertDepartmentManager(@Param("p") SysDepartmentManager departmentManager);

    //修改科室
    int updateDepartmentManager(SysDepartmentManager departmentManager);

    //删除科室
    @Update("update sys_department_manager set DeleteFlag = 1 where ID = #{id}")
    int deleteDepartmentManager(String id);

    //初始化科室信息
    @Select("select * from sys_department_manager where deleteFlag=0")
    List<SysDepartmentManager> initDepartment();

    //按名称查询科室
    @Select("select * from sys_department_manager where DepName=#{depName} and deleteFlag=0 and state=1 ")
    public SysDepartmentManager getDepartmentManagerByName(@Param("depName") String depName);

}
