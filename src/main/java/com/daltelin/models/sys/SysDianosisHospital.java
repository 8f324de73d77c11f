/*
 * Holds a diagnosis-hospital association for one examination type: the associated diagnosis
 * system, hospital ID, name and post code, plus lists of selected examination type IDs and names.
 * Most string setters trim their input and pass null through. When no hospital name is set,
 * getHospitalName looks it up from the hospital ID through BaseHospitalUtil.
 */
package com.daltelin.models.sys;

import com.daltelin.models.base.SysBaseModel;
import com.daltelin.utils.BaseHospitalUtil;

import java.util.List;

public class SysDianosisHospital extends SysBaseModel{

	private static final long serialVersionUID = -7545724138768502415L;

	private String examineTypeID;

    private String examineType;

    private String assDiaSystemID;

    private String assHospitalID;

    private String assHospitalName;

    /**
     * Kept apart from selectExamineType; nothing here checks that the two lists match in size or
     * order.
     */
    private List<String> selectExamineTypeID;

    private List<String> selectExamineType;

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getSelectExamineTypeID() {
		return selectExamineTypeID;
	}

	public void setSelectExamineTypeID(List<String> selectExamineTypeID) {
		this.selectExamineTypeID = selectExamineTypeID;
	}

	public List<String> getSelectExamineType() {
		return selectExamineType;
	}

	public void setSelectExamineType(List<String> selectExamineType) {
		this.selectExamineType = selectExamineType;
	}

	private String assPostCode;
    
	public SysDianosisHospital(){}
	
	public SysDianosisHospital(String hospitalID){
		super(hospitalID);
	}

    public String getExamineTypeID() {
        return examineTypeID;
    }

    public void setExamineTypeID(String examineTypeID) {
        // Null stays null; otherwise surrounding whitespace is removed, e.g. " CT " is stored as
        // "CT".
        this.examineTypeID = examineTypeID == null ? null : examineTypeID.trim();
    }

    public String getExamineType() {
        return examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType == null ? null : examineType.trim();
    }

    public String getAssDiaSystemID() {
        return assDiaSystemID;
    }

    public void setAssDiaSystemID(String assDiaSystemID) {
        this.assDiaSystemID = assDiaSystemID == null ? null : assDiaSystemID.trim();
    }

    public String getAssHospitalID() {
        return assHospitalID;
    }

    public void setAssHospitalID(String assHospitalID) {
        this.assHospitalID = assHospitalID == null ? null : assHospitalID.trim();
    }

    public String getAssHospitalName() {
        return assHospitalName;
    }

    public void setAssHospitalName(String assHospitalName) {
        this.assHospitalName = assHospitalName == null ? null : assHospitalName.trim();
    }

    public String getAssPostCode() {
        return assPostCode;
    }

    public void setAssPostCode(String assPostCode) {
        // Stored as given, without the trim the other setters apply, so " 100000 " keeps its
        // spaces.
        this.assPostCode = assPostCode;
    }

    /**
     * 未设置时按医院ID取名称（initDianosisHospital 只查出 hospitalID，按医院名称分组）
     */
    @Override
    public String getHospitalName() {
        // The lookup runs again on each call while the inherited name is null, because its result
        // is not stored.
        return super.getHospitalName() == null ? BaseHospitalUtil.getHospitalNameByID(getHospitalID()) : super.getHospitalName();
    }
}
