/*
 * Holds one study's descriptive fields and turns them into SQL text for a studys table. insert
 * writes every listed column, update writes only the columns whose values pass StringUtil.isValid
 * and finds the row by stuUID, and delete removes a row by stuUID. Every value goes through escape
 * and is wrapped in single quotes, so each column is written as a string literal. The methods only
 * return the statement text; they do not run it.
 */
package com.daltelin.models.wpacs;

import com.daltelin.utils.StringUtil;
import lombok.Data;

import java.io.Serializable;

@Data
public class WPacsStudys implements Serializable {

    private static final long serialVersionUID = 1L;

    private String accessNo;
    private String stuUID;
    private String stuID;
    private String stuDate;
    private String stuDesc;
    private String modality;
    private String pID;
    private String pName;
    private String gender;
    private String dob;
    private String age;

    /**
     * srcAET and imgCount appear in none of the statements built below.
     */
    private String srcAET;
    private Integer imgCount;

    // Doubles single quotes so a value cannot end its SQL string literal
    private static String escape(String value){
        // A null becomes an empty string, so a null field is stored as '' rather than SQL NULL;
        // for example it's becomes it''s.
        return value == null ? "" : value.replace("'", "''");
    }

    public static String insert(WPacsStudys pacsStudys){
        StringBuilder sql = new StringBuilder();
        // The column order here must match the order of the values appended below. stuDate is read
        // straight from the field, which gives the same value as its getter.
        sql.append("Insert into studys(accessNO,stuUID,stuID,stuDate,stuDesc,modality,pID,pName,")
                .append("gender,dob,age) values( '")
                .append(escape(pacsStudys.getAccessNo()) + "','")
                .append(escape(pacsStudys.getStuUID()) + "','")
                .append(escape(pacsStudys.getStuID()) + "','")
                .append(escape(pacsStudys.stuDate) + "','")
                .append(escape(pacsStudys.getStuDesc()) + "','")
                .append(escape(pacsStudys.getModality()) + "','")
                .append(escape(pacsStudys.getPID()) + "','")
                .append(escape(pacsStudys.getPName()) + "','")
                .append(escape(pacsStudys.getGender()) + "','")
                .append(escape(pacsStudys.getDob()) + "','")
                .append(escape(pacsStudys.getAge()) + "')");
        return sql.toString();
    }

    public static String update(WPacsStudys pacsStudys){
        StringBuilder sql = new StringBuilder();
        // stuUID is never set here because the where clause uses it to find the row.
        sql.append("Update studys set ");
        if (StringUtil.isValid(pacsStudys.getAccessNo()))
            sql.append("accessNO='").append(escape(pacsStudys.getAccessNo()) + "',");
        if (StringUtil.isValid(pacsStudys.getStuID()))
            sql.append("stuID='").append(escape(pacsStudys.getStuID()) + "',");
        if (StringUtil.isValid(pacsStudys.getStuDate()))
            sql.append("stuDate='").append(escape(pacsStudys.getStuDate()) + "',");
        if (StringUtil.isValid(pacsStudys.getStuDesc()))
            sql.append("stuDesc='").append(escape(pacsStudys.getStuDesc()) + "',");
        if (StringUtil.isValid(pacsStudys.getModality()))
            sql.append("modality='").append(escape(pacsStudys.getModality()) + "',");
        if (StringUtil.isValid(pacsStudys.getPID()))
            sql.append("pID='").append(escape(pacsStudys.getPID()) + "',");
        if (StringUtil.isValid(pacsStudys.getPName()))
            sql.append("pName='").append(escape(pacsStudys.getPName()) + "',");
        if (StringUtil.isValid(pacsStudys.getGender()))
            sql.append("gender='").append(escape(pacsStudys.getGender()) + "',");
        if (StringUtil.isValid(pacsStudys.getDob()))
            sql.append("dob='").append(escape(pacsStudys.getDob()) + "',");
        // age is the last possible column, so it is appended without a trailing comma.
        if (StringUtil.isValid(pacsStudys.getAge()))
            sql.append("age='").append(escape(pacsStudys.getAge()) + "'");
        // Drops the comma left when the last column written is not age; for example, with only
        // stuDate valid the text ends stuDate='x', and becomes stuDate='x'.
        if (sql.charAt(sql.length() - 1) == ',')
            sql.setLength(sql.length() - 1);

        sql.append(" where stuUID='").append(escape(pacsStudys.getStuUID()) + "'");
        return sql.toString();
    }

    public static String delete(String stuUID){
        // The key is escaped the same way as in insert and update.
        return "delete from studys where stuUID='"+escape(stuUID)+"'";
    }
}
