/*
 * Holds one pre-made queue number together with the flags that track its state. Each instance gets
 * an id from StringUtil.generationUUID() when it is built. The five-argument constructor runs the
 * no-argument one first, then fills in the queue fields. blkQueueNO clears the usage and patient
 * details of a record that a caller passes in.
 */
package com.daltelin.models.sys;

import com.daltelin.utils.StringUtil;

import java.io.Serializable;

/**
 * 预制队列号类
 * 
 */
public class SysPreCreateQueueNO implements Serializable {
    /**
     * Runs for every instance, before either constructor body; setId can replace the value
     * afterward.
     */
    private String id = StringUtil.generationUUID();
    private String queueListID;
    private String prefixQueueNO;        //队列前缀
    private String queueNO;              //队列号
    private String examineTime;          //检查时间
    private String queueTime;            //产生的时间
    private int timeFlag;                //1为明天
    private int usedFlag;                //是否已经使用
    private int lockFlag = 0;            //锁状态，0-未锁定，1-锁定
    /**
     * Only the values 0 and 1 are noted; int fields set by no constructor start at 0.
     */
    private int reserveFlag;             //预制号来源，0-自动生成，1-预约号
    /**
     * Set separately from lockFlag, and nothing here updates it when the lock changes; it reads 0
     * until it is set.
     */
    private long lockStratTime;
    private String chineseName;
    private String partName;
    private int patientSex;

    /**
     * usedFlag is 0 already by int default, so this constructor only makes that starting value
     * explicit.
     */
    public SysPreCreateQueueNO() {
        this.usedFlag = 0;
    }

    public  SysPreCreateQueueNO(String queueListID,String prefixQueueNO,String queueNO,String queueTime,String examineTime) {
        // Runs first, so usedFlag is 0 and id is already assigned before the queue fields are set;
        // timeFlag and reserveFlag stay 0.
        this();
        this.queueListID = queueListID;
        this.prefixQueueNO = prefixQueueNO;
        this.queueNO = queueNO;
        this.queueTime = queueTime;
        this.examineTime = examineTime;
    }

    /**
     * Works on the argument, not on this, and returns that same object. It resets usedFlag to 0,
     * the name and part to empty strings, and sex to 0. Queue number, prefix, times and lock
     * fields are left as they were. A null argument throws NullPointerException.
     */
    public SysPreCreateQueueNO blkQueueNO(SysPreCreateQueueNO preCreateQueueNo) {
    	preCreateQueueNo.setUsedFlag(0);
    	preCreateQueueNo.setChineseName("");
    	preCreateQueueNo.setPartName("");
    	preCreateQueueNo.setPatientSex(0);
    	return preCreateQueueNo;
    }
    
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQueueListID() {
        return queueListID;
    }

    public void setQueueListID(String queueListID) {
        this.queueListID = queueListID;
    }

    public String getPrefixQueueNO() {
        return prefixQueueNO;
    }

    public void setPrefixQueueNO(String prefixQueueNO) {
        this.prefixQueueNO = prefixQueueNO;
    }

    public String getQueueNO() {
        return queueNO;
    }

    public void setQueueNO(String queueNO) {
        this.queueNO = queueNO;
    }

    public String getQueueTime() {
        return queueTime;
    }

    public void setQueueTime(String queueTime) {
        this.queueTime = queueTime;
    }

    public int getTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public int getUsedFlag() {
        return usedFlag;
    }

    public void setUsedFlag(int usedFlag) {
        this.usedFlag = usedFlag;
    }

    public int getLockFlag() {
        return lockFlag;
    }

    public void setLockFlag(int lockFlag) {
        this.lockFlag = lockFlag;
    }

    public int getReserveFlag() {
        return reserveFlag;
    }

    public void setReserveFlag(int reserveFlag) {
        this.reserveFlag = reserveFlag;
    }

    public String getExamineTime() {
        return examineTime;
    }

    public void setExamineTime(String examineTime) {
        this.examineTime = examineTime;
    }

    public long getLockStratTime() {
        return lockStratTime;
    }

    public void setLockStratTime(long lockStratTime) {
        this.lockStratTime = lockStratTime;
    }

	public String getChineseName() {
		return chineseName;
	}

	public void setChineseName(String chineseName) {
		this.chineseName = chineseName;
	}

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public int getPatientSex() {
		return patientSex;
	}

	public void setPatientSex(int patientSex) {
		this.patientSex = patientSex;
	}
	
}
