/*
 * Enumerates departmental subsystems, each holding a mutable display name, and converts between
 * constants, lowercase directory names (RIS gives ris) and ordinals.
 */
package com.daltelin.commons;

public enum SystemID {

     PLA("平台"),
     RIS( "放射科"),
     UIS("超声科"),
     EIS( "内镜科"),
     ECG("心电科"),
     PIS("病理科"),
     OCT("眼科"),
     CIS("临床科"),
     OTH("其他");

    private SystemID(String systemName) {
        this.systemName = systemName;
    }

    public String dirName() {
        return this.name().toLowerCase();
    }

    public  static SystemID fromOrdinal(int ordinal) {
        // Positions follow declaration order, so 0 gives PLA and 8 gives OTH; any other value
        // throws ArrayIndexOutOfBoundsException.
        return SystemID.values()[ordinal];
    }

    private String systemName;

    public String getSystemName() {
        return systemName;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }
}
