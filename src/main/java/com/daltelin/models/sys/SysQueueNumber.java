/*
 * Groups pre-created queue numbers for one queue time into reserved and non-reserved lists,
 * together with that time, its effect flag and the number prefix. Fields are filled through plain
 * setters. equals, hashCode and toString all read through the getters and cover the same five
 * fields. A field added later must be added to all three to keep equal objects hashing alike.
 */
package com.daltelin.models.sys;

import java.io.Serializable;
import java.util.List;

/**
 * 排队号分组（保留队号与非保留队号）
 *
 */
public class SysQueueNumber implements Serializable {
    private static final long serialVersionUID = 1L;
    private int timeFlag;               //生效时间
    private String queueTime;           //时间
    private String prefixQueueNO;       //队号前缀
    private List<SysPreCreateQueueNO> isReseverNumbers;       //保留队号对象

    public int getTimeFlag() {
        return timeFlag;
    }

    public String getQueueTime() {
        return queueTime;
    }

    public String getPrefixQueueNO() {
        return prefixQueueNO;
    }

    public List<SysPreCreateQueueNO> getIsReseverNumbers() {
        return isReseverNumbers;
    }

    public List<SysPreCreateQueueNO> getNoReseverNumbers() {
        return noReseverNumbers;
    }

    public void setTimeFlag(int timeFlag) {
        this.timeFlag = timeFlag;
    }

    public void setQueueTime(String queueTime) {
        this.queueTime = queueTime;
    }

    public void setPrefixQueueNO(String prefixQueueNO) {
        this.prefixQueueNO = prefixQueueNO;
    }

    public void setIsReseverNumbers(List<SysPreCreateQueueNO> isReseverNumbers) {
        this.isReseverNumbers = isReseverNumbers;
    }

    public void setNoReseverNumbers(List<SysPreCreateQueueNO> noReseverNumbers) {
        this.noReseverNumbers = noReseverNumbers;
    }

    /**
     * Non-reserved numbers. The field is declared after the accessors, which Java allows, and
     * equals and hashCode handle it like the other fields.
     */
    private List<SysPreCreateQueueNO> noReseverNumbers;       //非保留队号对象

    @Override
    public boolean equals(Object o) {
        // The same instance returns true at once. Otherwise the other object must be a
        // SysQueueNumber and must accept this one through canEqual. A subclass that overrides
        // canEqual can therefore refuse equality with plain instances in both directions.
        if (o == this) return true;
        if (!(o instanceof SysQueueNumber)) return false;
        SysQueueNumber other = (SysQueueNumber) o;
        if (!other.canEqual((Object) this)) return false;
        // Fields are compared in declaration order. Each object field is equal only when both are
        // null or its equals says so. The lists are compared with List.equals: element by element,
        // in order, using each element's own equals.
        if (this.getTimeFlag() != other.getTimeFlag()) return false;
        Object this$queueTime = this.getQueueTime();
        Object other$queueTime = other.getQueueTime();
        if (this$queueTime == null ? other$queueTime != null : !this$queueTime.equals(other$queueTime)) return false;
        Object this$prefixQueueNO = this.getPrefixQueueNO();
        Object other$prefixQueueNO = other.getPrefixQueueNO();
        if (this$prefixQueueNO == null ? other$prefixQueueNO != null : !this$prefixQueueNO.equals(other$prefixQueueNO))
            return false;
        Object this$isReseverNumbers = this.getIsReseverNumbers();
        Object other$isReseverNumbers = other.getIsReseverNumbers();
        if (this$isReseverNumbers == null ? other$isReseverNumbers != null : !this$isReseverNumbers.equals(other$isReseverNumbers))
            return false;
        Object this$noReseverNumbers = this.getNoReseverNumbers();
        Object other$noReseverNumbers = other.getNoReseverNumbers();
        if (this$noReseverNumbers == null ? other$noReseverNumbers != null : !this$noReseverNumbers.equals(other$noReseverNumbers))
            return false;
        return true;
    }

    /**
     * Hook for the check in equals; a subclass with extra state should override it to accept only
     * its own type.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SysQueueNumber;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in each field as result * 59 + fieldHash, with 43 for a null
        // field. With timeFlag 0 and all four object fields null, the steps give 59, 3524, 207959,
        // 12269624 and 723907859. The fields are mutable, so changing one after the object is in a
        // hash-based collection leaves it filed under the old hash.
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTimeFlag();
        Object $queueTime = this.getQueueTime();
        result = result * PRIME + ($queueTime == null ? 43 : $queueTime.hashCode());
        Object $prefixQueueNO = this.getPrefixQueueNO();
        result = result * PRIME + ($prefixQueueNO == null ? 43 : $prefixQueueNO.hashCode());
        Object $isReseverNumbers = this.getIsReseverNumbers();
        result = result * PRIME + ($isReseverNumbers == null ? 43 : $isReseverNumbers.hashCode());
        Object $noReseverNumbers = this.getNoReseverNumbers();
        result = result * PRIME + ($noReseverNumbers == null ? 43 : $noReseverNumbers.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Lists print through their own toString, so each element appears as SysPreCreateQueueNO
        // renders itself.
        return "SysQueueNumber(timeFlag=" + this.getTimeFlag() + ", queueTime=" + this.getQueueTime() + ", prefixQueueNO=" + this.getPrefixQueueNO() + ", isReseverNumbers=" + this.getIsReseverNumbers() + ", noReseverNumbers=" + this.getNoReseverNumbers() + ")";
    }
}
