/*
 * Serializable line item linking an assessment to a wasted-film type and the quantity counted for
 * it. Field initializers give every new instance an id and a not-deleted flag, so callers usually
 * only set the assessment, film and quantity. Setters overwrite without checks.
 */
package com.daltelin.models.ris;

import com.daltelin.commons.Constants;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;

/**
 *评估胶片明细
 */
public class RisWasteDetail implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Filled from StringUtil.generationUUID() at construction, so each instance has a value even
     * before setId. Calling setId replaces it.
     */
    private String id = StringUtil.generationUUID();
    private String assessID;
    private String wasteFilmID;
    private String wasteFilmName;
    /**
     * Primitive int, so it starts at 0 and is never null. Negative values are not rejected.
     */
    private int quantity;
    /**
     * Defaults to Constants.DELETED_NO, so a fresh detail counts as not deleted until
     * setDeleteFlag changes it.
     */
    private Integer deleteFlag = Constants.DELETED_NO;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAssessID() {
        return assessID;
    }

    public void setAssessID(String assessID) {
        this.assessID = assessID;
    }

    public String getWasteFilmID() {
        return wasteFilmID;
    }

    public void setWasteFilmID(String wasteFilmID) {
        this.wasteFilmID = wasteFilmID;
    }

    public String getWasteFilmName() {
        return wasteFilmName;
    }

    public void setWasteFilmName(String wasteFilmName) {
        this.wasteFilmName = wasteFilmName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public Integer getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(Integer deleteFlag) {
        this.deleteFlag = deleteFlag;
    }
}
