/*
 * Carries one word-base entry as a serializable bean with ten fields: hospital, department,
 * examine type, name, parent ID, group, user, state and sort order. Beyond plain accessors it
 * defines value equality. equals and hashCode both read all ten fields through their getters, and
 * canEqual lets a subclass refuse equality so that the relation stays symmetric. toString prints
 * every field in declaration order.
 */
package com.daltelin.models.sys;

import java.io.Serializable;

public class SysWordbase implements Serializable{
    private Integer wordbaseid;  
    private String hospitalid;  
    private String departmentid;  
    private String examinetype;  
    private String wordbasename;  
    private Integer parentid;  
    private String wordbasegroup;  
    private String userid;  
    private Integer state;  
    private Integer sort;
    /**
     * Fixed at 1L. Changing it makes instances serialized under the old value fail to deserialize
     * with this class.
     */
    private static final long serialVersionUID = 1L;  
  

	public Integer getWordbaseid() {  
        return wordbaseid;  
    }  
  
    public String getHospitalid() {  
        return hospitalid;  
    }  
  
    public String getDepartmentid() {  
        return departmentid;  
    }  
  
    public String getExaminetype() {  
        return examinetype;  
    }  
  
    public String getWordbasename() {  
        return wordbasename;  
    }  
  
    public Integer getParentid() {  
        return parentid;  
    }  
  
    public String getWordbasegroup() {  
        return wordbasegroup;  
    }  
  
    public String getUserid() {  
        return userid;  
    }  
  
    public Integer getState() {  
        return state;  
    }  
  
    public Integer getSort() {  
        return sort;  
    }  
  
    public void setWordbaseid(Integer wordbaseid) {  
        this.wordbaseid = wordbaseid;  
    }  
  
    public void setHospitalid(String hospitalid) {  
        this.hospitalid = hospitalid;  
    }  
  
    public void setDepartmentid(String departmentid) {  
        this.departmentid = departmentid;  
    }  
  
    public void setExaminetype(String examinetype) {  
        this.examinetype = examinetype;  
    }  
  
    public void setWordbasename(String wordbasename) {  
        this.wordbasename = wordbasename;
    }  
  
    public void setParentid(Integer parentid) {  
        this.parentid = parentid;  
    }  
  
    public void setWordbasegroup(String wordbasegroup) {  
        this.wordbasegroup = wordbasegroup;  
    }  
  
    public void setUserid(String userid) {  
        this.userid = userid;  
    }  
  
    public void setState(Integer state) {  
        this.state = state;  
    }  
  
    public void setSort(Integer sort) {  
        this.sort = sort;  
    }  
  
    /**
     * Equality is by value over all ten fields. Two entries with the same wordbaseid but a
     * different name or sort order are not equal.
     */
    @Override  
    public boolean equals(Object o) {  
        if (o == this)  
            return true;  
        if (!(o instanceof SysWordbase))  
            return false;  
        SysWordbase other = (SysWordbase) o;  
        // The type check also runs in reverse, on the other object. A subclass that overrides
        // canEqual to accept only its own type therefore makes a.equals(b) and b.equals(a) both
        // false instead of disagreeing.
        if (!other.canEqual((Object) this))  
            return false;  
        Object this$wordbaseid = this.getWordbaseid();  
        Object other$wordbaseid = other.getWordbaseid();  
        // Each field comparison is null-safe. Two nulls count as equal, and null against a value
        // gives false. Otherwise the wrapper's equals decides, so Integer 5 matches another
        // Integer 5 even when they are different objects.
        if (this$wordbaseid == null ? other$wordbaseid != null  
                : !this$wordbaseid.equals(other$wordbaseid))  
            return false;  
        Object this$parentid = this.getParentid();  
        Object other$parentid = other.getParentid();  
        if (this$parentid == null ? other$parentid != null  
                : !this$parentid.equals(other$parentid))  
            return false;  
        Object this$state = this.getState();  
        Object other$state = other.getState();  
        if (this$state == null ? other$state != null : !this$state  
                .equals(other$state))  
            return false;  
        Object this$sort = this.getSort();  
        Object other$sort = other.getSort();  
        if (this$sort == null ? other$sort != null : !this$sort  
                .equals(other$sort))  
            return false;  
        // String fields use case-sensitive String.equals, so names that differ only in case are
        // different entries.
        Object this$hospitalid = this.getHospitalid();  
        Object other$hospitalid = other.getHospitalid();  
        if (this$hospitalid == null ? other$hospitalid != null  
                : !this$hospitalid.equals(other$hospitalid))  
            return false;  
        Object this$departmentid = this.getDepartmentid();  
        Object other$departmentid = other.getDepartmentid();  
        if (this$departmentid == null ? other$departmentid != null  
                : !this$departmentid.equals(other$departmentid))  
            return false;  
        Object this$examinetype = this.getExaminetype();  
        Object other$examinetype = other.getExaminetype();  
        if (this$examinetype == null ? other$examinetype != null  
                : !this$examinetype.equals(other$examinetype))  
            return false;  
        Object this$wordbasename = this.getWordbasename();  
        Object other$wordbasename = other.getWordbasename();  
        if (this$wordbasename == null ? other$wordbasename != null  
                : !this$wordbasename.equals(other$wordbasename))  
            return false;  
        Object this$wordbasegroup = this.getWordbasegroup();  
        Object other$wordbasegroup = other.getWordbasegroup();  
        if (this$wordbasegroup == null ? other$wordbasegroup != null  
                : !this$wordbasegroup.equals(other$wordbasegroup))  
            return false;  
        Object this$userid = this.getUserid();  
        Object other$userid = other.getUserid();  
        if (this$userid == null ? other$userid != null : !this$userid  
                .equals(other$userid))  
            return false;  
        return true;  
    }  
  
    /**
     * A subclass that adds state should override this to test instanceof its own type, so that
     * comparisons with a plain SysWordbase return false.
     */
    protected boolean canEqual(Object other) {  
        return other instanceof SysWordbase;  
    }  
  
    @Override  
    public int hashCode() {  
        // Combines the same ten fields as equals, in the same order, so equal objects always get
        // equal hashes. Each step multiplies by 59 and adds the field's hash, or 43 for null. With
        // every field null, the first step gives 1*59+43 = 102 and the second 102*59+43 = 6061.
        // From the sixth step on, the product exceeds the int range and wraps.
        int PRIME = 59;  
        int result = 1;  
        // The hash depends on every mutable field. Changing any of them while the object is a key
        // in a HashMap or HashSet leaves it in its old bucket, where lookups no longer find it.
        Object $wordbaseid = this.getWordbaseid();  
        result = result * PRIME  
                + ($wordbaseid == null ? 43 : $wordbaseid.hashCode());  
        Object $parentid = this.getParentid();  
        result = result * PRIME  
                + ($parentid == null ? 43 : $parentid.hashCode());  
        Object $state = this.getState();  
        result = result * PRIME + ($state == null ? 43 : $state.hashCode());  
        Object $sort = this.getSort();  
        result = result * PRIME + ($sort == null ? 43 : $sort.hashCode());  
        Object $hospitalid = this.getHospitalid();  
        result = result * PRIME  
                + ($hospitalid == null ? 43 : $hospitalid.hashCode());  
        Object $departmentid = this.getDepartmentid();  
        result = result * PRIME  
                + ($departmentid == null ? 43 : $departmentid.hashCode());  
        Object $examinetype = this.getExaminetype();  
        result = result * PRIME  
                + ($examinetype == null ? 43 : $examinetype.hashCode());  
        Object $wordbasename = this.getWordbasename();  
        result = result * PRIME  
                + ($wordbasename == null ? 43 : $wordbasename.hashCode());  
        Object $wordbasegroup = this.getWordbasegroup();  
        result = result * PRIME  
                + ($wordbasegroup == null ? 43 : $wordbasegroup.hashCode());  
        Object $userid = this.getUserid();  
        result = result * PRIME + ($userid == null ? 43 : $userid.hashCode());  
        return result;  
    }  
  
    @Override  
    public String toString() {  
        // Null fields print as the text null, because string concatenation converts them that way.
        return "SysWordbase(wordbaseid=" + this.getWordbaseid()  
                + ", hospitalid=" + this.getHospitalid() + ", departmentid="  
                + this.getDepartmentid() + ", examinetype="  
                + this.getExaminetype() + ", wordbasename="  
                + this.getWordbasename() + ", parentid=" + this.getParentid()  
                + ", wordbasegroup=" + this.getWordbasegroup() + ", userid="  
                + this.getUserid() + ", state=" + this.getState() + ", sort="  
                + this.getSort() + ")";  
    }  
}
