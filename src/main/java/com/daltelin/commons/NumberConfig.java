/*
 * Names each kind of generated number with an integer type code and a Chinese label; the codes run
 * 0 through 5 in declaration order, and getName looks up a label by its code.
 */
package com.daltelin.commons;

public enum NumberConfig {
    EXAMINE_ID(0, "流水号"),
    HIS_ID(1, "自编病历号"),
    PATIENT_ID(2, "患者编号"),
    ACCESSION_NUMBER(3, "检查号"),
    schedule_id(4, "预约号"),
    QA_SERIAL_NUMBER(5,"QA流水号")
    ;

    private int numberType;
    private String numberName;

    NumberConfig(int numberType, String value) {
        this.numberType = numberType;
        this.numberName = value;
    }

    /**
     * getIndex and getNumberType read the same field, and setIndex and setNumberType both write
     * it.
     */
    public int getIndex() {
        return numberType;
    }

    /**
     * Scans every constant in turn: getName(3) returns the ACCESSION_NUMBER label, and a code that
     * no constant has, such as 6, returns null.
     */
    public static String getName(int numberType) {

         for (NumberConfig c : NumberConfig.values()) {
            if (c.getIndex() == numberType) {
                return c.getNumberName();
            }
        }
        return null;
    }

    public void setIndex(int numberType) {
        this.numberType = numberType;
    }

    public int getNumberType() {
        return numberType;
    }

    public void setNumberType(int numberType) {
        this.numberType = numberType;
    }

    public String getNumberName() {
        return numberName;
    }

    public void setNumberName(String numberName) {
        this.numberName = numberName;
    }
}
