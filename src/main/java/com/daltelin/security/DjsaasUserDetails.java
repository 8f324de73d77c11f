/*
 * Extends Spring Security's User with the profile a logged-in user carries: hospital, department,
 * contact details, teaching links, display settings, menus, rights and department parameters.
 * Instances come from one of two constructors, and every extra field also has a plain setter. Only
 * getHospitalName computes its value, looking the name up from hospitalID. Equality and hashing
 * stay those of User, which compare the username alone.
 */
package com.daltelin.security;

import com.daltelin.models.sys.SysUserPara;
import com.daltelin.models.sys.vo.SysMenuManagerVo;
import com.daltelin.models.sys.vo.SysRightInfoVo;
import com.daltelin.utils.BaseHospitalUtil;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.User;

public class DjsaasUserDetails extends User {
    /**
     * Fixes the version of the serialized form; change it only when previously serialized
     * instances should be rejected on reading.
     */
    private static final long serialVersionUID = 1558117030818564088L;
    private String id;
    private String systemID;
    private String hospitalID;
    private String hospitalName;
    private String departmentID;
    private String departmentName;
    private int sex;
    private String inputMethod;
    private String phone;
    private String shortPhone;
    private String fullName;
    /**
     * The loading service passes null for the six student, teacher and assist-technician fields,
     * so they hold values only when set afterwards.
     */
    private String studentID;
    private String studentName;
    private String teacherID;
    private String teacherName;
    private String assistTechnicianID;
    private String assistTechnicianName;
    private String eMail;
    /**
     * The loading service compares this with 1: a value of 1 drops the menu named "报告书写" from the
     * menu lists, and any other value drops "报告预写".
     */
    private int internFlag;
    /**
     * showOwnWT and fontSize are copied unchanged from the user record at load time.
     */
    private int showOwnWT;
    private int fontSize;
    private String doctorQueueSuffix;
    /**
     * userPara and userParaList are never set by either constructor, so they stay null until their
     * setters run.
     */
    private Map<String, Object> userPara;
    private List<SysUserPara> userParaList;
    /**
     * The loading service fills selectMenu with the tree built from the flat list it stores in
     * menu, so both describe the same filtered entries.
     */
    private List<SysMenuManagerVo> selectMenu;
    private List<SysMenuManagerVo> menu;
    /**
     * Rights returned for the user's ID at load time, kept as the list reference that was passed
     * in.
     */
    private List<SysRightInfoVo> selectRight;
    /**
     * Department parameters returned for the user's system, hospital and department IDs, one map
     * per entry.
     */
    private List<Map<String, Object>> depParas;
    private String signImage;
    /**
     * signImage and caNumber are copied from the user record at load time, not derived here.
     */
    private String caNumber;

    /**
     * Short form. Spring's three-argument User constructor marks the account enabled, non-expired,
     * with valid credentials and unlocked. Every field besides id, systemID and hospitalID keeps
     * its null or zero default.
     */
    public DjsaasUserDetails(String id, String username, String password, String systemID, String hospitalID,
                             Collection<? extends GrantedAuthority> authorities) {
        // User rejects a null or empty username, or a null password, with IllegalArgumentException
        // in either constructor.
        super(username, password, authorities);
        this.id = id;
        this.systemID = systemID;
        this.hospitalID = hospitalID;
    }

    /**
     * Full form used by the loading service. The four booleans go straight to User and the rest
     * are copied as given, with hospitalName, userPara and userParaList left unset.
     */
    public DjsaasUserDetails(String id, String username, String password, String systemID, String hospitalID,
                             int sex, String inputMethod, String phone, String shortPhone, String fullName, String eMail, int internFlag,
                             boolean enabled, boolean accountNonExpired, boolean credentialsNonExpired, boolean accountNonLocked,
                             Collection<? extends GrantedAuthority> authorities, List<SysMenuManagerVo> selectMenu, List<SysMenuManagerVo> menu,
                             List<SysRightInfoVo> selectRight, String departmentID, String departmentName, List<Map<String, Object>> depParas,
                             String studentID, String studentName, String teacherID, String teacherName, String assistTechnicianID,
                             String assistTechnicianName, Integer showOwnWT, Integer fontSize, String doctorQueueSuffix, String signImage, String caNumber) {
        super(username, password, enabled, accountNonExpired, credentialsNonExpired, accountNonLocked, authorities);
        this.id = id;
        this.systemID = systemID;
        this.hospitalID = hospitalID;
        this.departmentID = departmentID;
        this.departmentName = departmentName;
        this.sex = sex;
        this.inputMethod = inputMethod;
        this.phone = phone;
        this.shortPhone = shortPhone;
        this.fullName = fullName;
        this.eMail = eMail;
        this.internFlag = internFlag;
        // Lists are stored by reference, so later changes the caller makes to them show through
        // the getters.
        this.selectMenu = selectMenu;
        this.menu = menu;
        this.selectRight = selectRight;
        this.depParas = depParas;
        this.studentID = studentID;
        this.studentName = studentName;
        this.teacherID = teacherID;
        this.teacherName = teacherName;
        this.assistTechnicianID = assistTechnicianID;
        this.assistTechnicianName = assistTechnicianName;
        // showOwnWT and fontSize arrive as Integer and are unboxed into int fields, so a null for
        // either throws NullPointerException here.
        this.showOwnWT = showOwnWT;
        this.fontSize = fontSize;
        this.doctorQueueSuffix = doctorQueueSuffix;
        this.signImage = signImage;
        this.caNumber = caNumber;
    }

    public String getId() {
        return id;
    }

    /**
     * id, systemID and hospitalID can be replaced later through setters; User's username and
     * authorities stay as they were given at construction.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getSystemID() {
        return systemID;
    }

    public void setSystemID(String systemID) {
        this.systemID = systemID;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getHospitalName() {
        // Looks the name up through BaseHospitalUtil from hospitalID on every call, so it follows
        // any later setHospitalID.
        return BaseHospitalUtil.getHospitalNameByID(hospitalID);
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getInputMethod() {
        return inputMethod;
    }

    public void setInputMethod(String inputMethod) {
        this.inputMethod = inputMethod;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getShortPhone() {
        return shortPhone;
    }

    public void setShortPhone(String shortPhone) {
        this.shortPhone = shortPhone;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public List<SysMenuManagerVo> getSelectMenu() {
        return selectMenu;
    }

    public void setSelectMenu(List<SysMenuManagerVo> selectMenu) {
        this.selectMenu = selectMenu;
    }

    public List<SysRightInfoVo> getSelectRight() {
        return selectRight;
    }

    public void setSelectRight(List<SysRightInfoVo> selectRight) {
        this.selectRight = selectRight;
    }

    public List<SysMenuManagerVo> getMenu() {
        return menu;
    }

    public void setMenu(List<SysMenuManagerVo> menu) {
        this.menu = menu;
    }

    public String getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getInternFlag() {
        return internFlag;
    }

    public void setInternFlag(final int internFlag) {
        this.internFlag = internFlag;
    }

    public List<Map<String, Object>> getDepParas() {
        return depParas;
    }

    public void setDepParas(List<Map<String, Object>> depParas) {
        this.depParas = depParas;
    }

    public String getStudentID() {
        return studentID;
    }

    public void setStudentID(String studentID) {
        this.studentID = studentID;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getTeacherID() {
        return teacherID;
    }

    public void setTeacherID(String teacherID) {
        this.teacherID = teacherID;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getAssistTechnicianID() {
        return assistTechnicianID;
    }

    public void setAssistTechnicianID(String assistTechnicianID) {
        this.assistTechnicianID = assistTechnicianID;
    }

    public String getAssistTechnicianName() {
        return assistTechnicianName;
    }

    public void setAssistTechnicianName(String assistTechnicianName) {
        this.assistTechnicianName = assistTechnicianName;
    }

    public int getShowOwnWT() {
        return showOwnWT;
    }

    public void setShowOwnWT(int showOwnWT) {
        this.showOwnWT = showOwnWT;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public Map<String, Object> getUserPara() {
        return userPara;
    }

    public void setUserPara(Map<String, Object> userPara) {
        this.userPara = userPara;
    }

    public List<SysUserPara> getUserParaList() {
        return userParaList;
    }

    public void setUserParaList(List<SysUserPara> userParaList) {
        this.userParaList = userParaList;
    }

    public String getDoctorQueueSuffix() {
        return doctorQueueSuffix;
    }

    public void setDoctorQueueSuffix(String doctorQueueSuffix) {
        this.doctorQueueSuffix = doctorQueueSuffix;
    }

    public String getSignImage() {
        return signImage;
    }

    public void setSignImage(String signImage) {
        this.signImage = signImage;
    }

    public String getCaNumber() {
        return caNumber;
    }

    public void setCANumber(String caNumber) {
        this.caNumber = caNumber;
    }
}
