/*
 * Holds one guide's data as strings keyed by TJnAttrs, including server fields and local download
 * bookkeeping. Booleans and the download state are stored as text and parsed back by their
 * getters, so each setter and getter pair must agree on the format. A new instance starts as not
 * downloaded, not updatable and marked invalid, with its download time set to creation time in
 * milliseconds.
 */
package com.torbelio.android.jinnang.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 锦囊基础信息
 */
public class JinNang implements Serializable {

    private static final long serialVersionUID = -148092592660811734L;

    private static SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Multiplier from seconds to milliseconds; stored times such as 1371717253 become
     * 1371717253000 for Date.
     */
    private static long TIME_CONVERT = 1000;

    // 锦囊状态attr
    public enum TJnAttrs {
        EId, // id(23808)
        EName, // 名字(全球：最佳度假地和最最最最最佳目的地)
        EEnName, // 英文名字(xxx.xx)
        EPinyin,// 中文名字拼音(Precision)
        ECategoryID, // 分类id(18)
        ECategoryTitle, // 分类标题(度假)
        ECover, // 封面
        EBigCover, // 住大尺寸的图片url，用于原图收藏
        EBriefInfo, // 简介(瑞士被夸赞风景最漂亮的城市，然而它也太贵了)
        EPageSize, // 页数(48)
        EFileSize, // 大小(15869251)
        ECataLog, // 目录(null)
        ECreateTime, // 创建时间(1371717253)
        EUpdateTime, // 更新时间(1371717253)
        ENewUpdateTime, // 服务器最新更新时间(1371717253)
        EDownloadCount, // (0)
        EType, // 攻略类别(1--普通客户端锦囊，2--精选客户端锦囊)
        EZipDownloadUrl, // url
        EMobileFileSize, // 压缩包大小(39792740)
        EMobilePageSize, // 页数(72)
        EIsNew, // ((0 ,1)) ((0--稍后推出，1--已推出))
        EIsUpdate, // ((0，1)) ((0--已最新，1--有更新))
        EHtmlPath, // html路径(guide/23808/)--动态添加
        ECoverPath, // 本地封面路径(guide/23808/cover.jpg)--动态添加
        EDownloadState, // 下载状态(TDownloadState)--动态添加
        EDownloadTime, // 开始下载时间--动态添加
        // 所属国家
        ECountryId, // (31)
        ECountryNameCn, // (英国)
        ECountryNameEn, // (UK)
        ECountryNamePy, // (YingGuo)
        ECoverUpdateTime, // (保存本地的封面图文件修改日期),(动态添加)
        // 作者
        EAuthorId,
        EAuthorName,
        EAuthorIcon,
        EAuthorIntro, // (作者的自我简介)
        // other
        EOtherGuideIds, // 其他推荐锦囊Id，用','分割(34278,18542)
        EUpdateLog, // 更新记录(修改错别字)
        EInvalid, // 无效, 需要删除的数据
        EEnd,
    };

    /**
     * 锦囊下载状态
     */
    public enum TDownloadState {
        EUnDownload, // 未下载
        EDownloading, // 下载中
        EPause, // 暂停
        EWait, // 等待下载
        ECompleted, // 下载完成
        ENetSuspend, // 网络中断
        EEnd
    };

    // 数据 key为TJnAttrs
    private HashMap<TJnAttrs, String> mAttrMap = new HashMap<TJnAttrs, String>();

    /**
     * The loop stores nothing because setValue skips empty strings; the defaults below are what a
     * new object really holds, and isInvalid() is true until setInvalidState(false) is called.
     */
    public JinNang() {
        for (int i = 0; i < TJnAttrs.EEnd.ordinal(); ++i) {
            setValue(TJnAttrs.values()[i], "");
        }
        setDownloadState(TDownloadState.EUnDownload);
        long time = System.currentTimeMillis();
        setValue(TJnAttrs.EDownloadTime, String.valueOf(time));
        setCanUpdateState(false);
        setInvalidState(true);
    }

    /**
     * Null or empty input is a no-op; a different value replaces the old one, an equal value
     * changes nothing.
     */
    public void setValue(TJnAttrs attr, String value) {
        if (value == null || value.length() == 0) {
            return;
        }
        String orcAttr = mAttrMap.get(attr);
        if (orcAttr != null) {
            if (!orcAttr.equals(value)) {
                mAttrMap.remove(attr);
                mAttrMap.put(attr, value);
            }
        } else {
            mAttrMap.put(attr, value);
        }
    }

    /**
     * 设置下载状态
     */
    public void setDownloadState(TDownloadState state) {
        // Stores the constant's name, e.g. "EPause", writing the map directly rather than through
        // setValue; getDownloadState parses that name back with valueOf.
        String value = state.toString();
        String orcAttr = mAttrMap.get(TJnAttrs.EDownloadState);
        if (orcAttr != null) {
            if (!orcAttr.equals(value)) {
                mAttrMap.remove(TJnAttrs.EDownloadState);
                mAttrMap.put(TJnAttrs.EDownloadState, value);
            }
        } else {
            mAttrMap.put(TJnAttrs.EDownloadState, value);
        }
    }

    /**
     * 获取下载状态
     */
    public TDownloadState getDownloadState() {
        // valueOf throws if the stored text is not a TDownloadState constant name; the constructor
        // ensures a value is always present.
        return TDownloadState.valueOf(getValue(TJnAttrs.EDownloadState));
    }

    public String getValue(TJnAttrs attr) {
        return mAttrMap.get(attr);
    }

    /**
     * 创建或更新时间
     */
    public String getUpdateTime() {
        // EUpdateTime must hold seconds as decimal text: 1371717253 is multiplied by 1000 and
        // formatted as yyyy-MM-dd in the device's default time zone; an unset or non-numeric value
        // makes Long.valueOf throw NumberFormatException.
        return mDateFormat.format(new Date(Long.valueOf(getValue(TJnAttrs.EUpdateTime)) * TIME_CONVERT));
    }

    /**
     * 是否可以更新
     */
    public void setCanUpdateState(boolean isUpdate) {
        // Stored as "true" or "false", not the 0/1 form the server field uses.
        setValue(TJnAttrs.EIsUpdate, String.valueOf(isUpdate));
    }

    public boolean canUpdate() {
        // Boolean.valueOf is true only for "true" in any letter case, so a null, "0" or "1" stored
        // via setValue reads as false.
        return Boolean.valueOf(getValue(TJnAttrs.EIsUpdate));
    }

    /**
     * 是否是最新
     */
    public void setNewestState(boolean isNewest) {
        setValue(TJnAttrs.EIsNew, String.valueOf(isNewest));
    }

    public boolean isNewest() {
        return Boolean.valueOf(getValue(TJnAttrs.EIsNew));
    }

    /**
     * 是否无效数据
     */
    public void setInvalidState(boolean invalid) {
        // Written as "true"/"false"; the constructor sets it to true.
        setValue(TJnAttrs.EInvalid, String.valueOf(invalid));
    }

    public boolean isInvalid() {
        return Boolean.valueOf(getValue(TJnAttrs.EInvalid));
    }
}
