/*
 * Maps user roles to a Chinese display name and a string id from "0" to "7", with a reverse lookup
 * from display name to id.
 */
package com.daltelin.commons;

public enum Roles {
	USER("用户","0"),ADMIN("管理员","1"),NURSE("护士","2"),
	TECHNICIAN("技师","3"),WRITER_DOCTOR("书写医生","4"),REVIEW_DOCTOR("审核医生","5"),
	DIRECTOR("主任","6"),INTERN("实习生","7");
	private String name;
	private String id;
	private Roles(String name,String id){
		this.name=name;
		this.id=id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * Linear scan comparing display names exactly; for example "护士" gives "2", while an unknown or
	 * null name falls through and returns null.
	 */
	public static String getIDByName(String name){
		for(Roles r:values()){
			if(r.getName().equals(name))
				return r.getId();
		}
		return null;
	}
}
