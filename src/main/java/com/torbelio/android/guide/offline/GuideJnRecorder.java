/*
 * Stores each download record as a Java properties file in one record directory, named after a
 * caller-given record name plus the configured extension. Saving turns a JnDownloadInfo into
 * string keys. Loading reads those keys back, using defaults for any that are absent, and passes
 * the cover URL, download URL and local download count through GuideJnVersionUtil so that values
 * in the 6.2 layout are split into separate fields. The key constants below are the on-disk format
 * shared by save and load. Listing loads every file in the directory whose name ends with the
 * extension.
 */
package com.torbelio.android.guide.offline;

import com.ixletro.utils.MathUtil;
import com.torbelio.android.guide.util.IOUtil;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class GuideJnRecorder {
	/**
	 * These key values are what gets written to disk; renaming one leaves existing record files
	 * with keys the loader no longer finds, so those fields fall back to their defaults.
	 */
	private final String        CATEGORY_ID                 = "categoryId";
	private final String        CATEGORY_NAMECN             = "categoryNameCn";
	private final String        CATEGORY_NAMEEN             = "categoryNameEn";
	private final String        CATEGORY_NAMEPY             = "categoryNamePy";
	private final String        COUNTRY_ID                  = "countryId";
	private final String        COUNTRY_NAMECN              = "countryNameCn";
	private final String        COUNTRY_NAMEEN              = "countryNameEn";
	private final String        COUNTRY_NAMEPY              = "countryNamePy";
	private final String        JN_ID                       = "jnId";
	private final String        NAMECN                      = "nameCn";
	private final String        NAMEEN                      = "nameEn";
	private final String        NAMEPY                      = "namePy";
	private final String        UPDATE_TIME                 = "downloadUpdateTime";
	private final String        COVER_BASE_URL              = "coverUrl";
	private final String        COVER_UPDATE_TIME           = "coverUpdateTime";
	private final String        DOWNLOAD_FILE_URL           = "downloadUrl";
	private final String        DOWNLOAD_FILE_LENGTH        = "downloadFileLength";
	private final String        DOWNLOAD_FILE_COUNT         = "downloadCount";
	private final String        LOCAL_FILE_DOWNLOAD_LENGTH  = "downloadCurrentLength";
	private final String        LOCAL_FILE_TOTAL_LENGTH     = "localFileLength";
	private final String        LOCAL_FILE_UPDATE_TIME      = "localUpdatTime";
	private final String        LOCAL_FILE_DOWNLOAD_COUNT   = "localFileDownloadCount";
	private File                mRecordFileDir;
	/**
	 * Suffix appended to every record name and used to select record files when listing the
	 * directory.
	 */
	private String              mRecordFileExtand;

	public GuideJnRecorder(File recordFileDir, String recordFileExtand){
		mRecordFileDir = recordFileDir;
		mRecordFileExtand = recordFileExtand;
	}

	/**
	 * Saving does not create the directory itself, so without this call a save into a missing
	 * directory fails and returns false.
	 */
	public void checkRecordFileDir(){
		if (!mRecordFileDir.exists()) {
			mRecordFileDir.mkdirs();
		}
	}

	public boolean saveJnDownloadInfo(String recordFileName, final JnDownloadInfo info) {
		File file = null;
		FileOutputStream fos = null;
		try {
			Properties p = new Properties();
			// Properties.setProperty throws NullPointerException on a null value, so any null
			// string getter makes the save fail and return false before a file is opened.
			p.setProperty(CATEGORY_ID, String.valueOf(info.getCategoryId()));
			p.setProperty(CATEGORY_NAMECN, info.getCategoryNameCn());
			p.setProperty(CATEGORY_NAMEEN, info.getCategoryNameEn());
			p.setProperty(CATEGORY_NAMEPY, info.getCategoryNamePy());
			p.setProperty(COUNTRY_ID, info.getCountryId());
			p.setProperty(COUNTRY_NAMECN, info.getCountryNameCn());
			p.setProperty(COUNTRY_NAMEEN, info.getCountryNameEn());
			p.setProperty(COUNTRY_NAMEPY, info.getCountryNamePy());
			p.setProperty(JN_ID, String.valueOf(info.getJnId()));
			p.setProperty(NAMECN, info.getNameCn());
			p.setProperty(NAMEEN, info.getNameEn());
			p.setProperty(NAMEPY, info.getNamePy());
			p.setProperty(UPDATE_TIME, String.valueOf(info.getUpdateTime()));
			p.setProperty(COVER_BASE_URL, info.getCoverBaseUrl());
			p.setProperty(COVER_UPDATE_TIME, info.getCoverUpdateTime());
			p.setProperty(DOWNLOAD_FILE_URL, info.getDownloadFileUrl());
			p.setProperty(DOWNLOAD_FILE_LENGTH, String.valueOf(info.getDownloadFileLength()));
			p.setProperty(DOWNLOAD_FILE_COUNT, info.getDownloadFileCount());
			p.setProperty(LOCAL_FILE_DOWNLOAD_LENGTH, String.valueOf(info.getLocalFileDownloadLength()));
			p.setProperty(LOCAL_FILE_TOTAL_LENGTH, String.valueOf(info.getLocalFileLength()));
			p.setProperty(LOCAL_FILE_UPDATE_TIME, String.valueOf(info.getLocalUpdateTime()));
			p.setProperty(LOCAL_FILE_DOWNLOAD_COUNT, info.getLocalFileDownloadCount());
			file = new File(mRecordFileDir, recordFileName + mRecordFileExtand);
			// Opening the stream truncates any earlier record with the same name, so the new
			// contents replace it entirely.
			fos = new FileOutputStream(file);
			p.store(fos, info.getNameEn());
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			// The file is only set once the path is built, so a failure while opening or storing
			// deletes the record file instead of leaving a partial one; any earlier record under
			// that name is lost as well.
			if (file != null) {
				IOUtil.deleteFile(file);
			}
			return false;
		} finally {
			IOUtil.closeOutStream(fos);
		}
	}

	public JnDownloadInfo getJnDownloadInfo(String recordFileName) {
		// A null or empty name returns null without touching the disk.
		if (recordFileName == null || recordFileName.length() == 0) {
			return null;
		}
		return getJnDownloadInfo(new File(mRecordFileDir, recordFileName + mRecordFileExtand));
	}

	/**
	 * Any exception from opening or loading is caught and resets info, so a missing or unreadable
	 * file yields null.
	 */
	public JnDownloadInfo getJnDownloadInfo(File infoFile) {
		FileInputStream fis = null;
		JnDownloadInfo info = null;
		try {
			Properties p = new Properties();
			fis = new FileInputStream(infoFile);
			p.load(fis);
			info = new JnDownloadInfo();
			info.setCategoryId(MathUtil.parseInt(p.getProperty(CATEGORY_ID, "0"), 0));
			info.setCategoryNameCn(p.getProperty(CATEGORY_NAMECN, ""));
			info.setCategoryNameEn(p.getProperty(CATEGORY_NAMEEN, ""));
			info.setCategoryNamePy(p.getProperty(CATEGORY_NAMEPY, ""));
			info.setCountryId(p.getProperty(COUNTRY_ID, "0"));
			info.setCountryNameCn(p.getProperty(COUNTRY_NAMECN, ""));
			info.setCountryNameEn(p.getProperty(COUNTRY_NAMEEN, ""));
			info.setCountryNamePy(p.getProperty(COUNTRY_NAMEPY, ""));
			info.setJnId(MathUtil.parseInt(p.getProperty(JN_ID, "0"), 0));
			info.setNameCn(p.getProperty(NAMECN, ""));
			info.setNameEn(p.getProperty(NAMEEN, ""));
			info.setNamePy(p.getProperty(NAMEPY, ""));
			info.setUpdateTime(MathUtil.parseLong(p.getProperty(UPDATE_TIME, "0"), 0));
			// These go through the 6.2 helpers rather than plain setters so that an older combined
			// value is split into its parts.
			GuideJnVersionUtil.setCoverBaseUrlAndUpdateTimeBy6_2(info, p.getProperty(COVER_BASE_URL, ""), p.getProperty(COVER_UPDATE_TIME, ""));
			GuideJnVersionUtil.setDownloadFileUrlBy6_2(info, p.getProperty(DOWNLOAD_FILE_URL, ""));
			info.setDownloadFileLength(MathUtil.parseLong(p.getProperty(DOWNLOAD_FILE_LENGTH, "0"), 0));
			info.setDownloadFileCount(p.getProperty(DOWNLOAD_FILE_COUNT, ""));
			info.setLocalFileDownloadLength(MathUtil.parseLong(p.getProperty(LOCAL_FILE_DOWNLOAD_LENGTH, "0"), 0));
			info.setLocalFileLength(MathUtil.parseLong(p.getProperty(LOCAL_FILE_TOTAL_LENGTH, "0"), 0));
			info.setLocalUpdateTime(MathUtil.parseLong(p.getProperty(LOCAL_FILE_UPDATE_TIME, "0"), 0));
			// This must run after the download count is set above, because an empty local count is
			// replaced by that download count.
			GuideJnVersionUtil.setLocalDownloadFileCountBy6_2(info, p.getProperty(LOCAL_FILE_DOWNLOAD_COUNT, ""));
		} catch (Exception e) {
			e.printStackTrace();
			info = null;
		} finally {
			IOUtil.closeInStream(fis);
		}
		return info;
	}

	/**
	 * False is returned both when the file does not exist and when deletion fails, so false alone
	 * does not mean an error.
	 */
	public boolean deleteJnDownloadInfo(String recordFileName) {
		try {
			File file = new File(mRecordFileDir, recordFileName + mRecordFileExtand);
			if (file.exists()) {
				return file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return false;
	}

	public List<JnDownloadInfo> getJnDownloadInfoAll() {
		List<JnDownloadInfo> list = new ArrayList<JnDownloadInfo>();
		if (mRecordFileDir != null && mRecordFileDir.exists()) {
			File[] files = mRecordFileDir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					return pathname == null ? false : pathname.getName().endsWith(mRecordFileExtand);
				}
			});
			if (files != null && files.length != 0) {
				for (int i = 0; i < files.length; i++) {
					// A file that fails to load adds a null entry, so callers may find nulls in
					// the list; the order follows listFiles, which is unspecified.
					list.add(getJnDownloadInfo(files[i]));
				}
			}
		}
		// The list is empty, not null, when the directory is null or missing.
		return list;
	}
}
