/*
 * Serializable data holder for a room; Lombok generates a getter and setter for every field, plus
 * a toString listing them, so the class body holds only fields. All numeric fields are boxed and
 * the two validity times are Date objects, so any unset field reads as null.
 */
package com.daltelin.models.wd;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import java.io.Serializable;
import java.util.Date;

@Setter
@Getter
@ToString
public class Room implements Serializable {
    private static final long serialVersionUID = -285649011022531528L;

    private String method;

    private Integer app;

    private Long roomId;

    private String password;

    private Integer publicFlag;

    private String roomName;

    private String remark;

    private String message;

    private Integer bandWidth;

    private Integer maxUser;

    private Integer anonymous;

    private Integer roomType;

    private String content;

    private String deptId;

    private Date startValidTime;

    private Date endValidTime;

    private String creatId;

    private String userId;

    private String userDeptId;

    private Integer createFlag;

    private Integer page;

    private Integer pageSize;

    private Integer state;

    private String orderStr;

    private String order;

}
