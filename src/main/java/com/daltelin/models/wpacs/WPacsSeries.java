/*
 * Series record whose accessors come from Lombok's @Data, plus static helpers that turn values
 * into SQL text for the series table. Each helper runs every value through quote before placing it
 * inside a quoted literal. The helpers only build strings; callers must run them.
 */
package com.daltelin.models.wpacs;

import com.daltelin.utils.StringUtil;
import lombok.Data;

import java.io.Serializable;

@Data
public class WPacsSeries implements Serializable {
    private static final long serialVersionUID = 1L;
    private String srsUID;
    private String srsID;
    private String srsDesc;
    private String modality;
    private String stuUID;

    /**
     * 拍摄时间
     */
    private String stuDate;

    /**
     * 图像数量
     */
    private String imgCount;


    /**
     * 将序列对象转为insert sql
     */
    public static String insert(WPacsSeries wPacsSeries) {
        // stuDate and imgCount are not written. A null field is written as an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        // The opening quote here and the ',' after each value make every column a string literal,
        // even an empty one.
        stringBuilder.append("Insert into series(srsUID,srsID,srsDesc,modality,stuUID) ").append("values( '");
        stringBuilder.append(quote(wPacsSeries.getSrsUID()) + "','");
        stringBuilder.append(quote(wPacsSeries.getSrsID()) + "','");
        stringBuilder.append(quote(wPacsSeries.getSrsDesc()) + "','");
        stringBuilder.append(quote(wPacsSeries.getModality()) + "','");
        stringBuilder.append(quote(wPacsSeries.getStuUID()) + "')");
        return stringBuilder.toString();
    }

    /**
     * 将序列对象转为update sql
     */
    public static String update(WPacsSeries wPacsSeries) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Update series set ");
        // A field is written only when StringUtil.isValid accepts it; otherwise its column is left
        // out and keeps its stored value.
        if (StringUtil.isValid(wPacsSeries.getSrsID()))
            stringBuilder.append("srsID='").append(quote(wPacsSeries.getSrsID()) + "',");
        if (StringUtil.isValid(wPacsSeries.getSrsDesc()))
            stringBuilder.append("srsDesc='").append(quote(wPacsSeries.getSrsDesc()) + "',");
        if (StringUtil.isValid(wPacsSeries.getModality()))
            stringBuilder.append("modality='").append(quote(wPacsSeries.getModality()) + "',");
        // Trims the comma after the last assignment, so srsID='3', becomes srsID='3'; if no field
        // passed, the text ends in "set " and nothing is trimmed.
        if (stringBuilder.charAt(stringBuilder.length() - 1) == ',')
            stringBuilder.setLength(stringBuilder.length() - 1);
        // Rows are matched by srsUID, so only this series changes.
        stringBuilder.append(" where srsUID='").append(quote(wPacsSeries.getSrsUID()) + "'");
        return stringBuilder.toString();
    }

    /**
     * Matches on stuUID, not srsUID, so one statement removes every series row carrying that
     * value.
     */
    public static String delete(String stuUID) {
        return "delete from series where stuUID='" + quote(stuUID) + "'";
    }

    /**
     * 转义单引号，用于拼接到sql字符串字面量中
     */
    private static String quote(String value) {
        // Doubles single quotes so O'Brien becomes O''Brien inside a literal. Null becomes "".
        return value == null ? "" : value.replace("'", "''");
    }
}
