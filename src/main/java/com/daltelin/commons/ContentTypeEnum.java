/*
 * Pairs each supported file kind with its MIME type and file extension, and derives a directory
 * name from the constant's own name.
 */
package com.daltelin.commons;

public enum ContentTypeEnum {

    JPG("image/jpeg", ".jpg"),
    DICOM("application/dicom", ".dicom"),
    PNG("image/png", ".png"),
    ZIP("application/x-zip-compressed", ".zip");

    private String contentType;

    private String fileEx;

    ContentTypeEnum(String contentType, String fileEx) {
        this.contentType = contentType;
        this.fileEx = fileEx;
    }

    /**
     * Lower-cases the constant name, so DICOM gives dicom and ZIP gives zip; renaming a constant
     * changes its directory.
     */
    public String dirName() {
        return this.name().toLowerCase();
    }

    /**
     * Indexes values() by position: 0 is JPG and 3 is ZIP, any other number throws
     * ArrayIndexOutOfBoundsException, and reordering the constants changes what stored ordinals
     * mean.
     */
    public static ContentTypeEnum fromOrdinal(int ordinal) {
        return values()[ordinal];
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getFileEx() {
        return fileEx;
    }

    public void setFileEx(String fileEx) {
        this.fileEx = fileEx;
    }
}
