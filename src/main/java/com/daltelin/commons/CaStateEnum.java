/*
 * Maps signature and timestamp verification outcomes to a Chinese message and an integer code:
 * success is 1, and each failure has its own negative code from -1 to -6. The static getName turns
 * a code back into its message by scanning the constants.
 */
package com.daltelin.commons;

public enum CaStateEnum {
    TS_VERIFIED("时间戳有效", 1),
    TS_UNVERIFIED("时间戳验证不通过", -1),
    ORIGIN_ERROR("原文验证不通过", -2),
    UNTRUST("不是所信任的根", -3),
    CA_NOT_WORK("证书未生效", -4),
    CA_NOT_FIND("查询不到此证书", -5),
    CA_EXPIRED("签发时间戳时服务器证书过期", -6);

    private String name;
    private int index;

    CaStateEnum(String value, int index) {
        this.name = value;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Overloads the instance getName. A null code, or a code that no constant carries such as 0,
     * yields null; -3 yields the UNTRUST message.
     */
    public static String getName(Integer index) {
        if(index==null){
            return null;
        }

        for (CaStateEnum c : CaStateEnum.values()) {
            if (c.getIndex() == index) {
                return c.getName();
            }
        }
        return null;
    }
}
