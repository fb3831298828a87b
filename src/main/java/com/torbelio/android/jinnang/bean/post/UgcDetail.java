/*
 * Post bean that turns raw server fields into display state as each setter runs. Flag strings such
 * as "1" get boolean mirrors, the image and video setters compute clamped height-to-width ratios,
 * the tag setter builds rich-text items, an id lookup map and the tag chosen for display, and the
 * comment setter prebuilds spans for the first two comments. getAdapterItemType maps the kind of
 * post to one of the row-type constants below. Derived values reflect the state at the moment the
 * setter ran, so the picture scale depends on isSalon at that time, and setIs_salon recomputes it
 * only in one case. The hotel date helpers read searchDates and need at least two entries.
 */
package com.torbelio.android.jinnang.bean.post;

import android.text.Spannable;
import android.util.ArrayMap;

import com.rentalor.util.TimeUtil;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.utils.QaTextSpanUtil;
import com.torbelio.richtext.RichItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class UgcDetail extends PostItem {
    public static final int ADAPTER_ITEM_TYPE_UGC = 1;
    public static final int ADAPTER_ITEM_TYPE_TOGETHER = 2;
    public static final int ADAPTER_ITEM_TYPE_HOTEL_SELECTION = 3;
    public static final int ADAPTER_ITEM_TYPE_AD = 4;//广告
    public static final int ADAPTER_ITEM_TYPE_AD2 = 5;//广告
    public static final int ADAPTER_ITEM_TYPE_HOTEL_PACKAGE = 6;

    public static final String TYPE_PICS = "1";
    public static final String TYPE_VOICE_PICS = "2";
    public static final String TYPE_VIDEO = "3";
    public final static float SCALE_SQUARE = 1f;
    /**
     * Static and not final, so changing it alters the clamp for every instance's later picture and
     * video scale calculations; 4/3 is about 1.333.
     */
    public static float maxScale = 4f / 3f;//默认最大高宽比
    public static float picMinScale = 3f / 4f;//默认最小高宽比
    public static float videoMinScale = 9f / 16f;//视频默认最小高宽比
    private List<CommentInfo> comment_list;
    private boolean hasSubComment;//是否子评论
    private List<RichItemBean> listRichItems;
    /**
     * 0 when there are no images, exactly 1 when a near-square image triggers the square case,
     * otherwise the first image's ratio clamped to picMinScale..maxScale.
     */
    private float picHeightScale;
    /**
     * setVideoHeightScale never lowers this value; it only raises it to a larger ratio and then
     * clamps it to videoMinScale..maxScale.
     */
    private float videoHeightScale;
    /**
     * Built lazily by createListRichItems and kept across calls; when two tags share an id, the
     * later one is the one left in the map.
     */
    private ArrayMap<String, TagInfo> tagInfoArrayMap;
    private UgcSource source;

    private List<UgcHotelInfo> hotelinfo;
    private int currentPicPosition;
    private boolean hasVoice;
    private List<TagInfo> poiTagList;//poi添加的poi点
    private List<TagInfo> topicTagList;//话题
    private List<TagInfo> locationTagList;//定位标签
    private TagShowInfo showTag;

    private boolean hasRtInfo;
    private List<UgcExtraInfo> ex_finfo;


    private boolean isOfficial;
    private boolean isGroup;

    private String preCommentHint = "";
    private String shareUrlByAction = "";//分享ugc

    private Spannable comment1Txt, comment2Txt;

    private String has_exflag = "";//是否有扩展信息 1-有扩展信息

    private String isoffical = "";//是否官方 1-是

    /**
     * Checks in priority order: hotel recommendation, then hotel package, then together, then
     * plain. Ads are checked inside the last two branches, and isAdTypeOne is consulted only for
     * non-together posts, so a together post that passes isAdTypeOne but not isAdType still yields
     * type 2.
     */
    public int getAdapterItemType() {
        if (isUgcHotelRecType()) {
            return ADAPTER_ITEM_TYPE_HOTEL_SELECTION;
        } else if (isHotelPackage()) {
            return ADAPTER_ITEM_TYPE_HOTEL_PACKAGE;
        } else if (isTogether()) {
            if (isAdType()) {
                return ADAPTER_ITEM_TYPE_AD;
            }
            return ADAPTER_ITEM_TYPE_TOGETHER;
        } else {
            if (isAdType()) {
                return ADAPTER_ITEM_TYPE_AD;
            } else if (isAdTypeOne()) {
                return ADAPTER_ITEM_TYPE_AD2;
            }
            return ADAPTER_ITEM_TYPE_UGC;
        }
    }

    public boolean isAdHidden() {
        return "ST_AD".equals(content_type_op);
    }

    public boolean isEditable() {
        return "1".equals(editable);
    }

    public boolean isHasVoice() {
        return hasVoice;
    }

    public List<UgcHotelInfo> getHotelinfo() {
        return hotelinfo;
    }

    /**
     * Stores a new list holding only the entries whose isValid() is true, so hotelinfo is never
     * null after this setter; a null or empty argument gives an empty list.
     */
    public void setHotelinfo(List<UgcHotelInfo> tmpList) {
        List<UgcHotelInfo> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(tmpList)) {
            for (UgcHotelInfo hotelInfo : tmpList) {
                if (hotelInfo.isValid()) {
                    list.add(hotelInfo);
                }
            }
        }

        this.hotelinfo = list;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    /**
     * Keeps the raw string and the boolean in step; null or any value other than "1" reads as not
     * official.
     */
    public void setIsoffical(String isoffical) {
        this.isoffical = isoffical;
        this.isOfficial = "1".equals(isoffical);
    }

    public void setHas_exflag(String has_exflag) {
        // Same pattern as setIsoffical: only "1" sets hasRtInfo.
        this.has_exflag = has_exflag;
        this.hasRtInfo = "1".equals(has_exflag);
    }

    public boolean isHasRtInfo() {
        return hasRtInfo;
    }

    public List<UgcExtraInfo> getEx_finfo() {
        return ex_finfo;
    }

    public void setEx_finfo(List<UgcExtraInfo> ex_finfo) {
        this.ex_finfo = ex_finfo;
    }

    public UgcSource getSource() {
        return source;
    }

    public void setSource(UgcSource source) {
        this.source = source;
    }

    public String getPreCommentHint() {
        return preCommentHint;
    }

    public void setPreCommentHint(String preCommentHint) {
        this.preCommentHint = preCommentHint;
    }

    public boolean getIsGroup() {
        return isGroup;
    }

    @Override
    public void setIs_group(String is_group) {
        // Overrides the parent setter so the isGroup boolean tracks the string; only "1" counts.
        this.is_group = is_group;
        this.isGroup = "1".equals(is_group);
    }

    public boolean isDeleted() {
        return "-2".equals(status);
    }

    public int getCurrentPicPosition() {
        return currentPicPosition;
    }

    public void setCurrentPicPosition(int currentPicPosition) {
        this.currentPicPosition = currentPicPosition;
    }

    @Override
    public void setVoice_info(List<VoiceInfo> tmpVoiceList) {
        // hasVoice depends only on the first entry: it is true when that entry is non-null and has
        // a non-empty url, whatever the later entries hold.
        this.voice_info = tmpVoiceList;
        boolean tmpHasVoice = false;
        if (CollectionUtil.isNotEmpty(voice_info)) {
            VoiceInfo vinfo = voice_info.get(0);
            if (vinfo != null && TextUtil.isNotEmpty(vinfo.getUrl())) {
                tmpHasVoice = true;
            }
        }
        this.hasVoice = tmpHasVoice;
    }

    @Override
    public void setTag_info(List<TagInfo> tag_info) {
        // The parent must store the list first, because both createListRichItems and
        // findTagShowInfo read the stored tag list.
        super.setTag_info(tag_info);
        listRichItems = createListRichItems();
        findTagShowInfo();
    }

    @Override
    public void setIs_salon(String is_salon) {
        super.setIs_salon(is_salon);
        // setPicHeightScale skips its square-image rule for salons, so the scale is recomputed
        // against the new flag, but only when removedFirstPicWhenSalon is set.
        if (removedFirstPicWhenSalon) {
            setPicHeightScale(img_info);
        }
    }

    @Override
    public void setImg_info(ArrayList<UgcImageInfo> img_info) {
        // The parent stores the list before the scale is computed from it.
        super.setImg_info(img_info);
        setPicHeightScale(img_info);
    }

    @Override
    public UgcVideoInfo getVideo_info() {
        return video_info;
    }

    @Override
    public void setVideo_info(UgcVideoInfo video_info) {
        // Stores the video directly instead of going through the parent setter, then updates
        // videoHeightScale.
        this.video_info = video_info;
        setVideoHeightScale(this.video_info);
    }

    public List<CommentInfo> getComment_list() {
        return comment_list;
    }

    public void setComment_list(List<CommentInfo> comment_list) {
        this.comment_list = comment_list;
        // hasSubComment is true only for a non-null, non-empty list.
        this.hasSubComment = CollectionUtil.isNotEmpty(comment_list);

        if (hasSubComment) {
            // Spans are built for at most the first two comments, and only when a comment's
            // content is non-empty.
            CommentInfo commentInfo = comment_list.get(0);
            if (commentInfo != null && TextUtil.isNotEmpty(commentInfo.getContent())) {
                comment1Txt = QaTextSpanUtil.getUgcCommentTitle(commentInfo, 13);
            }
            if (CollectionUtil.size(comment_list) > 1) {
                CommentInfo commentInfo2 = comment_list.get(1);
                if (commentInfo2 != null && TextUtil.isNotEmpty(commentInfo2.getContent())) {
                    comment2Txt = QaTextSpanUtil.getUgcCommentTitle(commentInfo2, 13);
                }
            }
        }
    }

    public boolean isHasSubComment() {
        return hasSubComment;
    }

    public Spannable getComment1Txt() {
        return comment1Txt;
    }

    public Spannable getComment2Txt() {
        return comment2Txt;
    }

    public float getPicHeightScale() {
        return picHeightScale;
    }

    public float getVideoHeightScale() {
        return videoHeightScale;
    }

    @Override
    public void setShare_url(String share_url) {
        super.setShare_url(share_url);
        setShareUrlByAction(share_url);
    }

    public String getShareUrlByAction() {
        return shareUrlByAction;
    }

    public void setShareUrlByAction(String shareUrlByAction) {
        this.shareUrlByAction = shareUrlByAction;
    }

    /**
     * 高宽比限制在picMinScale与maxScale之间, 非沙龙时有近似正方形的图则按正方形算
     */
    private void setPicHeightScale(List<UgcImageInfo> imgList) {
        // Example for a non-salon post with ratios 1.5 and 1.005: the second lies strictly inside
        // 0.99..1.01, so the result is exactly 1 and the clamping is skipped. For a salon the same
        // list uses the first image, and 1.5 is clamped down to 4/3; a first ratio of 0.5 would be
        // raised to 0.75.
        if (CollectionUtil.isNotEmpty(imgList)) {
            if (!isSalon) {//非沙龙
                for (UgcImageInfo imgInfo : imgList) {
                    if (imgInfo != null && imgInfo.getPicHeightScale() > 0.99 && imgInfo.getPicHeightScale() < 1.01) {
                        picHeightScale = SCALE_SQUARE;
                        return;
                    }
                }
            }

            // If the first entry is null, the previous scale is kept and then clamped.
            UgcImageInfo imgInfo = imgList.get(0);
            if (imgInfo != null) {
                picHeightScale = imgInfo.getPicHeightScale();
            }
            if (picHeightScale > maxScale) {
                picHeightScale = maxScale;
            }

            if (picHeightScale < picMinScale) {
                picHeightScale = picMinScale;
            }
        } else {
            // 0 signals that there are no images; it is set without clamping.
            picHeightScale = 0f;
        }
    }

    private void setVideoHeightScale(UgcVideoInfo videoInfo) {
        // Takes height over width: 1080 wide by 1920 high gives 1.78, which is cut to 4/3, while
        // 1920 by 1080 gives 0.5625, exactly the 9/16 floor. A zero or negative dimension keeps
        // the current value, so a fresh object ends at 9/16; a null video leaves the value
        // untouched.
        if (videoInfo != null) {
            if (videoInfo.getWidth() > 0 && videoInfo.getHeight() > 0) {
                // Converting to float first avoids integer division, which would give 0 for
                // 1080/1920.
                float videoScale = Integer.valueOf(videoInfo.getHeight()).floatValue() / videoInfo.getWidth();
                if (videoScale > videoHeightScale) {
                    videoHeightScale = videoScale;
                }
            }

            if (videoHeightScale > maxScale) {
                videoHeightScale = maxScale;
            }

            if (videoHeightScale < videoMinScale) {
                videoHeightScale = videoMinScale;
            }
        }
    }

    public List<RichItemBean> getListRichItems() {
        return listRichItems;
    }

    /**
     * Returns null when no tag list has been set yet or when the id is absent.
     */
    public TagInfo getTagInfoById(String tagId) {
        if (tagInfoArrayMap != null) {
            return tagInfoArrayMap.get(tagId);
        }
        return null;
    }

    private List<RichItemBean> createListRichItems() {
        // One rich item per non-null tag, in list order; a null or empty tag list gives an empty
        // list, not null.
        List<RichItemBean> tempList = new ArrayList<RichItemBean>();
        if (CollectionUtil.isNotEmpty(getTag_info())) {
            if (tagInfoArrayMap == null) {
                tagInfoArrayMap = new ArrayMap<>(CollectionUtil.size(getTag_info()));
            }
            for (TagInfo tagInfo : getTag_info()) {
                if (tagInfo != null) {
                    tempList.add(tagInfo.createRichItem());
                    tagInfoArrayMap.put(tagInfo.getId(), tagInfo);
                }
            }
        }
        return tempList;
    }

    public List<TagInfo> getLocationTagList() {
        return locationTagList;
    }

    public List<TagInfo> getPoiTagList() {
        return poiTagList;
    }

    /**
     * A POI tag, once chosen, is returned unchanged on every later call. Tags are sorted into
     * location, POI and topic lists only while both the POI and topic lists are still null, so
     * later calls reuse the earlier sorting. Returns null when there are no tags or when none of
     * them is a POI or topic tag.
     */
    public TagShowInfo findTagShowInfo() {
        if (showTag != null && showTag.isPoi()) {
            return showTag;
        }

        TagShowInfo topicShowInfo = null;
        if (CollectionUtil.isNotEmpty(tag_info)) {
            if (poiTagList == null && topicTagList == null) {
                for (int i = 0; i < tag_info.size(); i++) {
                    TagInfo tagInfo = tag_info.get(i);
                    if (tagInfo != null) {
                        if (tagInfo.isLocation()) {
                            if (locationTagList == null) {
                                locationTagList = new ArrayList<>();
                            }
                            locationTagList.add(tagInfo);
                        }

                        if (tagInfo.isAddedPoi()) {
                            if (poiTagList == null) {
                                poiTagList = new ArrayList<>();
                            }
                            poiTagList.add(tagInfo);
                        }

                        // Once any POI tag has been seen, topics gathered earlier are discarded
                        // and later topics are skipped, so topics survive only when the post has
                        // no POI tag.
                        if (poiTagList == null) {
                            if (tagInfo.isTopic()) {
                                if (topicTagList == null) {
                                    topicTagList = new ArrayList<>();
                                }
                                topicTagList.add(tagInfo);
                            }
                        } else {
                            // poi标签优先, 有poi时不再保留话题
                            if (topicTagList != null) {
                                topicTagList.clear();
                                topicTagList = null;
                            }
                        }
                    }
                }
            }

            // POI tags take precedence. A single POI shows "city · name", or just the name when
            // the city is empty; several POIs show a formatted resource string filled with their
            // count, so three POIs format with 3.
            if (CollectionUtil.isNotEmpty(poiTagList)) {
                TagShowInfo showInfo = new TagShowInfo();
                showInfo.setPoi(true);
                showInfo.setPoiTagList(poiTagList);
                showInfo.setArrowDrawable(R.drawable.ic_ugc_detail_tag_triangle_red);
                showInfo.setBackground(R.drawable.shape_ugc_tag_bg_red);
                showInfo.setColor(R.color.ugc_detail_tag_color_topic);
                showInfo.setType(poiTagList.get(0).getType());
                boolean isMultiPoi = poiTagList.size() > 1;
                showInfo.setSinglePoi(!isMultiPoi);
                showInfo.setDrawable(isMultiPoi ? R.drawable.ic_ugc_detail_tag_multi_poi : R.drawable.ic_ugc_detail_tag_single_poi);
                if (!isMultiPoi) {
                    TagInfo poiInfo = showInfo.getPoiTagList().get(0);
                    showInfo.setText(TextUtil.isEmpty(poiInfo.getCity_name())
                            ? poiInfo.getName() : poiInfo.getCity_name() + " · " + poiInfo.getName());
                } else {
                    showInfo.setText(QaApplication.getExResources().getString(R.string.txt_tag_show_name,
                            CollectionUtil.size(showInfo.getPoiTagList())));
                }
                showTag = showInfo;
                return showInfo;
            }

            // A random topic is picked on each call, so the displayed topic can change from one
            // call to the next; an existing non-POI showTag is reused, and only its text, id and
            // type are overwritten.
            if (CollectionUtil.isNotEmpty(topicTagList)) {
                Random r = new Random();
                topicShowInfo = showTag;
                if (topicShowInfo == null) {
                    topicShowInfo = new TagShowInfo();
                    topicShowInfo.setColor(R.color.ugc_detail_tag_color_poi);
                    topicShowInfo.setDrawable(R.drawable.ic_ugc_detail_tag_topic);
                    topicShowInfo.setArrowDrawable(R.drawable.ic_ugc_detail_tag_triangle_gray);
                    topicShowInfo.setBackground(R.drawable.shape_ugc_tag_bg_gray);
                }
                TagInfo topicInfo = topicTagList.get(r.nextInt(CollectionUtil.size(topicTagList)));
                topicShowInfo.setText(topicInfo.getName());
                topicShowInfo.setId(topicInfo.getId());
                topicShowInfo.setType(topicInfo.getType());
                showTag = topicShowInfo;
            }
        }
        return topicShowInfo;
    }

    /**
     * Returns the last result of findTagShowInfo without recomputing it.
     */
    public TagShowInfo currentShowTag() {
        return showTag;
    }


    public static boolean isShowTagLinkJump(TagInfo info) {
        // True only for a non-null tag whose s_jump is "1" and whose s_jlink is non-empty.
        return (info != null && "1".equals(info.getS_jump()) && TextUtil.isNotEmpty(info.getS_jlink()));
    }

    public String getStartDate() {
        // Index 0 holds the start and index 1 the end; fewer than two entries throws.
        return TimeUtil.getFormatMonthWeek(searchDates.get(0).getTime());
    }

    public String getEndDate() {
        return TimeUtil.getFormatMonthWeek(searchDates.get(1).getTime());
    }

    public String getDays() {
        // Whole days between the two times, truncated: 2 days and 23 hours gives 2, formatted as
        // 2晚.
        long days = (searchDates.get(1).getTime() - searchDates.get(0).getTime()) / (1000L * 60 * 60 * 24);
        return String.format("%s晚", String.valueOf(days));
    }

    public String getStartDateYYYYMMDD() {
        return TimeUtil.getSimpleTypeText(searchDates.get(0).getTime());
    }

    public String getEndDateYYYYMMDD() {
        return TimeUtil.getSimpleTypeText(searchDates.get(1).getTime());
    }

    /**
     * 热门酒店/酒店套餐图片列表
     */
    public List<String> getUgcHotelPics() {
        // Recommendation posts with rectype "1" take one picture per hotel, and other
        // recommendation posts take the first hotel's picture list. Package posts take each
        // image's url. When neither branch applies, null is returned.
        List<String> hotel_picList = new ArrayList<>();

        if (isUgcHotelRecType() && CollectionUtil.isNotEmpty(getHotelinfo())) {
            if ("1".equals(getRectype())) {
                for (UgcHotelInfo info : getHotelinfo()) {
                    hotel_picList.add(info.getPic());
                }
            } else {
                hotel_picList = getHotelinfo().get(0).getPic_list();
            }
            return hotel_picList;
        } else if (isHotelPackage() && CollectionUtil.isNotEmpty(getImg_info())) {
            for (UgcImageInfo info : getImg_info()) {
                hotel_picList.add(info.getUrl());
            }
            return hotel_picList;
        }

        return null;
    }
}
