/*
 * A serializable record of one image attached to an examination, plus a way to write image bytes
 * to disk. copyFrom opens a buffered file stream through getResourceOutputStream, copies the bytes
 * with Spring's FileCopyUtils, and closes the stream. The target file sits in the report image
 * directory, which ResourceUtil derives from the classpath root, and is named by this record's id.
 * The remaining members are plain accessors.
 */
package com.daltelin.models.ris;

import com.daltelin.utils.ResourceUtil;
import com.daltelin.utils.StringUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.springframework.util.FileCopyUtils;

public class RisReportImage implements Serializable {
	private static final long serialVersionUID = -889269614716055226L;
	/***ID*/
	private String id = StringUtil.generationUUID();
	/***申请ID*/
	private String examineID;
	/***图像STUUID*/
	private String stuuid;
	/***获取时间*/
	private String acceptDT;
	/***排序*/
	private int sort;
	/** 是否删除 */
	private int deleteFlag;
	/** 图像地址 */
	private String imageUrl;

	/**
	 * try-with-resources closes the buffered stream, flushing pending bytes, even when the copy
	 * throws. An existing file with the same name is truncated and overwritten.
	 */
	public void copyFrom(byte[] bytes,Path path) throws IOException {
		try (OutputStream stream = getResourceOutputStream(path.toString())){
			FileCopyUtils.copy(bytes, stream);
		}
	}

	private OutputStream getResourceOutputStream(String resourceFilePath) throws IOException {
		if(StringUtil.isEmpty(resourceFilePath)){
			getResourceFilePath();
		}
		// The directory is resolved from the filesystem path of the classpath root. mkdirs creates
		// any missing parents, and its boolean result is not checked. If the directory still
		// cannot be used, the FileOutputStream constructor below throws FileNotFoundException, an
		// IOException.
		String reportPath =  ResourceUtil.getReportImagePath(getClass().getResource("/").getPath());
		File dir = new File(reportPath);
		dir.mkdirs();
		String resource = getResourceFilePath();
		File file = new File(resource);
		// The returned stream is owned by the caller, which must close it; copyFrom does so
		// through try-with-resources.
		OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
		return out;
	}
	

	/**
	 * Joins the report image directory with the id. Two records sharing an id therefore write to
	 * the same file.
	 */
	private String getResourceFilePath(){
		return Paths.get(ResourceUtil.getReportImagePath(getClass().getResource("/").getPath()),getId()).toString();
	}
	
	
	/**
	 * id starts as a UUID generated when the object is created, and it doubles as the image file
	 * name. Calling setId before copyFrom changes where the bytes are written.
	 */
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getExamineID() {
		return examineID;
	}

	public void setExamineID(String examineID) {
		this.examineID = examineID;
	}

	public String getStuuid() {
		return stuuid;
	}

	public void setStuuid(String stuuid) {
		this.stuuid = stuuid;
	}

	public String getAcceptDT() {
		return acceptDT;
	}

	public void setAcceptDT(String acceptDT) {
		this.acceptDT = acceptDT;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	/**
	 * deleteFlag is a primitive int, so it is 0 until set.
	 */
	public int getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(int deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
