/*
 * Keeps one download record per guide as a java.util.Properties file named by a key plus a fixed
 * extension, inside a single directory. saveJnDownloadInfo flattens a JnDownloadInfo into string
 * properties and writes them. getJnDownloadInfo reads a file back, filling in defaults for missing
 * keys and passing some values through GuideJnVersionUtil so that older stored formats are
 * normalized. getJnDownloadInfoAll scans the directory and loads every matching file.
 * checkRecordFileDir is expected to run before saving, because a missing directory makes the save
 * fail.
 */
package com.torbelio.android.jinnang.manager.guide;

import com.rentalor.util.IOUtil;
import com.rentalor.util.NumberUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 读取和保存jn下载信息
 */
public class GuideJnRecorder {

	/**
	 * The string values below are the property names stored on disk, so changing one makes
	 * existing record files load that field with its default instead of the stored value.
	 */
	private final String CATEGORY_ID = "categoryId"; //攻略的category id
	private final String CATEGORY_NAMECN = "categoryNameCn"; //攻略的category 中文名称
	private final String CATEGORY_NAMEEN = "categoryNameEn"; //攻略的category 英文名称
	private final String CATEGORY_NAMEPY = "categoryNamePy"; //攻略的category 拼音名称
	private final String COUNTRY_ID = "countryId"; //攻略的country id
	private final String COUNTRY_NAMECN = "countryNameCn"; //攻略的country 中文名称
	private final String COUNTRY_NAMEEN = "countryNameEn"; //攻略的country 英文名称
	private final String COUNTRY_NAMEPY = "countryNamePy"; //攻略的country 拼音名称

	private final String JN_ID = "jnId"; //攻略的id
	private final String NAMECN = "nameCn"; //攻略的中文名称
	private final String NAMEEN = "nameEn"; //攻略的英文名称
	private final String NAMEPY = "namePy"; //攻略的拼音名称
	private final String UPDATE_TIME = "downloadUpdateTime";//攻略的更新时间(用于下载更新)

	private final String COVER_BASE_URL = "coverUrl"; //封面图片的基础Url(不含具体的尺寸和刷新时间)
	private final String COVER_UPDATE_TIME = "coverUpdateTime";//封面图片的最后更新时间
	 
	private final String DOWNLOAD_FILE_URL = "downloadUrl";//下载文件的url
	private final String DOWNLOAD_FILE_LENGTH = "downloadFileLength";//下载文件长度
	private final String DOWNLOAD_FILE_COUNT = "downloadCount";//攻略下载内容个数
	private final String LOCAL_FILE_DOWNLOAD_LENGTH = "downloadCurrentLength";//本地文件已经下载的文件长度
	private final String LOCAL_FILE_TOTAL_LENGTH = "localFileLength";//本地文件的总长度
	private final String LOCAL_FILE_UPDATE_TIME = "localUpdatTime";//客户端已下载jn的更新时间
	private final String LOCAL_FILE_DOWNLOAD_COUNT = "localFileDownloadCount";//本地已下载的攻略内容个数
	
	private File mRecordFileDir;//记录文件存放的目录
	/**
	 * Appended verbatim to the key, so it must carry its own dot: key "42" with ".x" names the
	 * file "42.x". getJnDownloadInfoAll also uses it as the suffix filter.
	 */
	private String mRecordFileExtand;//记录文件的扩展名（扩展名包括.）

	/**
	 * @param recordFileDir 记录文件存放的文件夹
	 * @param recordFileExtand 记录文件的扩展名（扩展名包括.）
	 */
	public GuideJnRecorder(File recordFileDir, String recordFileExtand) {
		mRecordFileDir = recordFileDir;
		mRecordFileExtand = recordFileExtand;
	}

	/** 检测jn记录目录的存在性 */
	public void checkRecordFileDir() {
		// FileOutputStream does not create parent directories, so without this a later
		// saveJnDownloadInfo fails and returns false. The result of mkdirs is ignored.
		if (!mRecordFileDir.exists()) {
			mRecordFileDir.mkdirs();
		}
	}
	
	/**
	 * 把下载信息写入属性文件并存储
	 * @param fileKey 保存攻略下载信息的文件对应的key
	 * @param jnDownloadInfo 攻略的下载信息
	 * @return true:保存成功，false：保存失败
	 */
	public boolean saveJnDownloadInfo(String fileKey, JnDownloadInfo jnDownloadInfo) {
		FileOutputStream outputStream = null;
		File recordFile = null;
		try {
			Properties property = new Properties();
			// Properties rejects null values with a NullPointerException, so a null string getter
			// lands in the catch while recordFile is still null: the method returns false and no
			// file is created or deleted. Numeric fields are stored through String.valueOf.
			property.setProperty(CATEGORY_ID, String.valueOf(jnDownloadInfo.getCategoryId()));
			property.setProperty(CATEGORY_NAMECN, jnDownloadInfo.getCategoryNameCn());
			property.setProperty(CATEGORY_NAMEEN, jnDownloadInfo.getCategoryNameEn());
			property.setProperty(CATEGORY_NAMEPY, jnDownloadInfo.getCategoryNamePy());
			property.setProperty(COUNTRY_ID, jnDownloadInfo.getCountryId());
			property.setProperty(COUNTRY_NAMECN, jnDownloadInfo.getCountryNameCn());
			property.setProperty(COUNTRY_NAMEEN, jnDownloadInfo.getCountryNameEn());
			property.setProperty(COUNTRY_NAMEPY, jnDownloadInfo.getCountryNamePy());

			property.setProperty(JN_ID, String.valueOf(jnDownloadInfo.getJnId()));
			property.setProperty(NAMECN, jnDownloadInfo.getNameCn());
			property.setProperty(NAMEEN, jnDownloadInfo.getNameEn());
			property.setProperty(NAMEPY, jnDownloadInfo.getNamePy());
			property.setProperty(UPDATE_TIME, String.valueOf(jnDownloadInfo.getUpdateTime()));

			property.setProperty(COVER_BASE_URL, jnDownloadInfo.getCoverBaseUrl());
			property.setProperty(COVER_UPDATE_TIME, jnDownloadInfo.getCoverUpdateTime());
			
			property.setProperty(DOWNLOAD_FILE_URL, jnDownloadInfo.getDownloadFileUrl());
			property.setProperty(DOWNLOAD_FILE_LENGTH, String.valueOf(jnDownloadInfo.getDownloadFileLength()));

			property.setProperty(DOWNLOAD_FILE_COUNT, jnDownloadInfo.getDownloadFileCount());
			property.setProperty(LOCAL_FILE_DOWNLOAD_LENGTH, String.valueOf(jnDownloadInfo.getLocalFileDownloadLength()));
			property.setProperty(LOCAL_FILE_TOTAL_LENGTH, String.valueOf(jnDownloadInfo.getLocalFileLength()));
			property.setProperty(LOCAL_FILE_UPDATE_TIME, String.valueOf(jnDownloadInfo.getLocalUpdateTime()));
			property.setProperty(LOCAL_FILE_DOWNLOAD_COUNT, jnDownloadInfo.getLocalFileDownloadCount());
			
			// The file is named only after every property is set, so an earlier failure leaves any
			// existing record untouched. Opening the stream truncates an existing file, so from
			// here on a failure deletes it.
			recordFile = new File(mRecordFileDir, fileKey + mRecordFileExtand);
			outputStream = new FileOutputStream(recordFile);
			// The English name is written only as the header comment, and load ignores it.
			property.store(outputStream, jnDownloadInfo.getNameEn());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			//保存失败删除可能没有写完的无效文件
			if(recordFile!=null){
				IOUtil.deleteFile(recordFile);
			}
		} finally {
			// Runs on both the success and failure paths, so the stream is closed even after
			// return true.
			IOUtil.closeOutStream(outputStream);
		}
		return false;
	}

	/** 根据key获取保存攻略下载信息的文件中，获取jn记录的下载信息
	 * @param fileKey 保存攻略下载信息的文件对应的key
	 * @return 攻略的下载信息 */
	public JnDownloadInfo getJnDownloadInfo(String fileKey) {
		// Rejected because an empty key would name a file made only of the extension.
		if (fileKey == null || fileKey.length() == 0) {
			return null;
		}
		File recordFile = new File(mRecordFileDir, fileKey + mRecordFileExtand);
		return getJnDownloadInfo(recordFile);
	}

	/** 根据记录下载信息的文件，获取jn记录的下载信息
	 * @param recordFile 保存攻略下载信息的文件对象
	 * @return 攻略的下载信息 */
	public JnDownloadInfo getJnDownloadInfo(File recordFile) {
		JnDownloadInfo jnDownloadInfo = null;
		FileInputStream fileInputStream = null;
		try {
			Properties property = new Properties();
			// A missing or unreadable file throws here, and the catch turns that into a null
			// result.
			fileInputStream = new FileInputStream(recordFile);
			property.load(fileInputStream);
			jnDownloadInfo = new JnDownloadInfo();
			// Every lookup has a default so that records lacking a key still load: numeric fields
			// fall back to "0" with 0 as NumberUtil's fallback, and text fields fall back to "".
			jnDownloadInfo.setCategoryId(NumberUtil.parseInt(property.getProperty(CATEGORY_ID, "0"), 0));
			jnDownloadInfo.setCategoryNameCn(property.getProperty(CATEGORY_NAMECN, ""));
			jnDownloadInfo.setCategoryNameEn(property.getProperty(CATEGORY_NAMEEN, ""));
			jnDownloadInfo.setCategoryNamePy(property.getProperty(CATEGORY_NAMEPY, ""));
			jnDownloadInfo.setCountryId(property.getProperty(COUNTRY_ID, "0"));
			jnDownloadInfo.setCountryNameCn(property.getProperty(COUNTRY_NAMECN, ""));
			jnDownloadInfo.setCountryNameEn(property.getProperty(COUNTRY_NAMEEN, ""));
			jnDownloadInfo.setCountryNamePy(property.getProperty(COUNTRY_NAMEPY, ""));
			jnDownloadInfo.setJnId(NumberUtil.parseInt(property.getProperty(JN_ID, "0"), 0));
			jnDownloadInfo.setNameCn(property.getProperty(NAMECN, ""));
			jnDownloadInfo.setNameEn(property.getProperty(NAMEEN, ""));
			jnDownloadInfo.setNamePy(property.getProperty(NAMEPY, ""));
			jnDownloadInfo.setUpdateTime(NumberUtil.parseLong(property.getProperty(UPDATE_TIME, "0"), 0));
			
			// The cover and download URLs go through GuideJnVersionUtil instead of plain setters,
			// so a cover URL that still carries the update time is split, and a download URL loses
			// its query string. An empty download URL leaves the setter uncalled.
			GuideJnVersionUtil.setCoverBaseUrlAndUpdateTimeBy6_2(jnDownloadInfo, property.getProperty(COVER_BASE_URL, ""), property.getProperty(COVER_UPDATE_TIME, ""));
			GuideJnVersionUtil.setDownloadFileUrlBy6_2(jnDownloadInfo, property.getProperty(DOWNLOAD_FILE_URL, ""));
			
			jnDownloadInfo.setDownloadFileLength(NumberUtil.parseLong(property.getProperty(DOWNLOAD_FILE_LENGTH, "0"), 0));
			jnDownloadInfo.setDownloadFileCount(property.getProperty(DOWNLOAD_FILE_COUNT, ""));
			jnDownloadInfo.setLocalFileDownloadLength(NumberUtil.parseLong(property.getProperty(LOCAL_FILE_DOWNLOAD_LENGTH, "0"), 0));
			jnDownloadInfo.setLocalFileLength(NumberUtil.parseLong(property.getProperty(LOCAL_FILE_TOTAL_LENGTH, "0"), 0));
			jnDownloadInfo.setLocalUpdateTime(NumberUtil.parseLong(property.getProperty(LOCAL_FILE_UPDATE_TIME, "0"), 0));
			// Must stay after setDownloadFileCount, because when the local count is missing the
			// helper copies getDownloadFileCount into it.
			GuideJnVersionUtil.setLocalDownloadFileCountBy6_2(jnDownloadInfo, property.getProperty(LOCAL_FILE_DOWNLOAD_COUNT, ""));
		} catch (Exception e) {
			e.printStackTrace();
			// Callers get null on any failure, and getJnDownloadInfoAll adds that null to its list
			// as it is.
			return null;
		} finally {
			IOUtil.closeInStream(fileInputStream);
		}
		return jnDownloadInfo;
	}
	
	/** 根据key删除保存攻略下载信息的文件
	 * @param fileKey 保存攻略下载信息的文件对应的key
	 */
	public boolean deleteJnDownloadInfo(String fileKey) {
		// Returns false both when the file is absent and when deletion fails. A null key is not
		// rejected and builds the name "null" plus the extension.
		boolean result=false;
		try {
			File recordFile = new File(mRecordFileDir, fileKey + mRecordFileExtand);
			if(recordFile.exists()){
				result=recordFile.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}
	/** 获取记录文件目录下面，所有保存jn的下载信息
	 * @return jn的下载信息列表 */
	public List<JnDownloadInfo> getJnDownloadInfoAll() {
		List<JnDownloadInfo> jnDownloadInfos = new ArrayList<JnDownloadInfo>();

		// A null or absent directory yields an empty list, never null.
		if (mRecordFileDir != null && mRecordFileDir.exists()) {
			File[] recordFiles = mRecordFileDir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					if (pathname != null) {
						// Matches on the suffix alone. listFiles returns null on an I/O error,
						// which the check below handles.
						return pathname.getName().endsWith(mRecordFileExtand);
					}
					return false;
				}
			});
			if (recordFiles != null && recordFiles.length != 0) {
				for (int i = 0; i < recordFiles.length; i++) {
					// Adds one entry per matching file, in listFiles order. A file that fails to
					// parse adds a null entry.
					jnDownloadInfos.add(getJnDownloadInfo(recordFiles[i]));
				}
			}
		}
		return jnDownloadInfos;
	}
	
}
