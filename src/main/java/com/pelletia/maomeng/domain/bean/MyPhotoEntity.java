package com.pelletia.maomeng.domain.bean;

import android.graphics.Bitmap;

import java.io.File;
import java.io.Serializable;

/**
 * Nothing here keeps the File fields, the path strings and the bitmap consistent; each setter
 * changes only its own field.
 */
public class MyPhotoEntity implements Serializable {
	
	/**
	 * Fixed at 1, so copies serialized earlier still read back only while field changes stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private File OrignalFile;
	
	//原图路径
	private String filePath;
	
	private transient Bitmap bitmap; 
	
	private File file;
	
	//缩略图路径 
	private String thumbnailFilePath;
	
	//文件名称
	private String fileName;
	
	private String url;
	
	//相册ID
    private String albumid; 

	/**
	 * @return the albumid
	 */
	public String getAlbumid() {
		return albumid;
	}

	/**
	 * @param albumid the albumid to set
	 */
	public void setAlbumid(String albumid) {
		this.albumid = albumid;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public File getOrignalFile() {
		return OrignalFile;
	}

	/**
	 * The field name starts with a capital letter, so it differs from the parameter and needs no
	 * "this.".
	 */
	public void setOrignalFile(File orignalFile) {
		OrignalFile = orignalFile;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * @return the filePath
	 */
	public String getFilePath() {
		return filePath;
	}

	/**
	 * @param filePath the filePath to set
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * @return the thumbnailFilePath
	 */
	public String getThumbnailFilePath() {
		return thumbnailFilePath;
	}

	/**
	 * @param thumbnailFilePath the thumbnailFilePath to set
	 */
	public void setThumbnailFilePath(String thumbnailFilePath) {
		this.thumbnailFilePath = thumbnailFilePath;
	}

	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}	

}
