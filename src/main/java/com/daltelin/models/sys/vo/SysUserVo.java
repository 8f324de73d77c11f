/*
 * Serializable Lombok bean pairing an ID and a name for each of three training participants,
 * student, teacher and assisting technician; it extends no user model.
 */
package com.daltelin.models.sys.vo;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 实训登录的学生、老师、辅助技师
 */
@Getter
@Setter
public class SysUserVo implements Serializable {

	private static final long serialVersionUID = 3754441023685182191L;

	/** 学生ID */
	private String studentID;

	/** 学生姓名 */
	private String studentName;

	/** 老师ID */
	private String teacherID;

	/** 老师姓名 */
	private String teacherName;

	/** 辅助技师ID */
	private String assistTechnicianID;

	/** 辅助技师姓名 */
	private String assistTechnicianName;
}
