package com.torbelio.android.jinnang.manager.onway;

import androidx.collection.LongSparseArray;

import com.rentalor.util.TextUtil;

public class DBManager {

    private LongSparseArray<String> mUserAvatars = new LongSparseArray<>();
    private User                    mCurrentUser;

    /**
     * Package-private, so instances are created only within this package.
     */
    DBManager() {
    }

    /**
     * Null ids and avatars that are empty or only whitespace are dropped, so a stored entry is
     * never blank. Once the map has been cleared, puts are silently ignored.
     */
    synchronized void putUserAvatar(Long userId, String userAvatar) {
        if (userId == null || TextUtil.isEmptyTrim(userAvatar)) return;

        if (mUserAvatars != null) {
            mUserAvatars.put(userId, userAvatar);
        }
    }

    /**
     * Returns the live map, not a copy. Callers touching it outside this lock are not covered by
     * the synchronization, and the result is null after clearUserAvatarMaps.
     */
    synchronized LongSparseArray<String> getUserAvatars() {
        return mUserAvatars;
    }

    /**
     * The map is nulled, not just emptied, so the cache stays dead for this instance. Nothing here
     * recreates it.
     */
    synchronized void clearUserAvatarMaps() {
        if (mUserAvatars != null) {
            mUserAvatars.clear();
            mUserAvatars = null;
        }
    }

    synchronized User getCurrentUser() {
        return mCurrentUser;
    }

    /**
     * Nothing in this class assigns mCurrentUser, so getCurrentUser returns null unless it is set
     * from inside the package.
     */
    synchronized void destroyCurrentUser() {
        mCurrentUser = null;
    }

    public static class Message extends IMBaseModel {
        public String topicId;
        public Wall   wall;
    }

    public static class User {
        public String clientId;
        public String username;
        public String userQualify;
        public String userAvatar;
    }

    public static class Chat extends IMBaseModel {
        public long remoteId;

    }

    public static class Session extends BaseModel {
        public int unreadCount;
    }

    /**
     * Adds image fields. contentType holds a MessageType value.
     */
    public static abstract class IMBaseModel extends BaseModel {
        public String messageId;

        public int contentType;
        public int width;
        public int height;

        public String imgPath;
        public String originalImgUrl;
    }

    /**
     * Fields shared by sessions, chats and messages. sendStatus holds a SendStatus value.
     */
    public static abstract class BaseModel {
        public long time;
        public String contentText;

        public int sendStatus;
        public User user;
    }

    public static class Wall {
        public int wallId;
        public int wallType;
        public String contentUrl;
        public String content;
        public String title;
        public String imgUrl;
        public String action;
    }

    /**
     * 消息类型
     */
    public interface MessageType {
        int TYPE_RECE_TEXT  = 0;
        int TYPE_SENT_TEXT  = 1;
        int TYPE_RECE_IMG   = 2;
        int TYPE_SENT_IMG   = 3;
        int TYPE_RELEASED_MSG   = 4;
        int TYPE_PROMPT_TEXT    = 5; //新用户加入提示语
        int TYPE_MY_RELEASED_MSG  = 7; //我发表的bui
        int TYPE_RISK_WARING = 8;
        int TYPE_SENT_TOGETHER = 9; // 发送一起去消息
        int TYPE_RECE_TOGETHER = 10; // 接收一起去消息
        int TYPE_INTREST_TOGETHER = 11;// 兴趣聊天室，发送和接受
        int TYPE_RECE_DEAL = 12; //接收交易消息
        int TYPE_SENT_DEAL = 13; //发送交易消息

        /**
         * Not a bubble type. It sits after the highest message type and is one greater.
         */
        int CHAT_ROOM_COUNT = 14;//聊天室人数

    }

    public interface SendStatus {
        /**
         * These start at 11, so they overlap the MessageType numbers and the two sets must not be
         * mixed.
         */
        int STATUS_SENDING     = 11; // 发送中
        int STATUS_SEND_SUCCESS = 12; // 发送成功
        int STATUS_SEND_FAILED  = 13; // 发送失败
    }

    /**
     * keys for converting bbs messages to im messages
     */
    public interface CustomDataKey {
        String ORIGINAL_IMG_URL = "imageUrl";
        String CONTENT = "content";
        String TYPE    = "type";
        String DATA    = "data";
        /**
         * attache para
         */
        String ACTION        = "action";
        String WALL_ID       = "wid";
        String USERNAME   = "fromUserName";
        String USER_AVATAR   = "fromUserAvatar";
        String TITLE         = "title";
        String CONTENT_URL   = "attribute1";
        String PHOTO         = "photo";

        String NEW_USER      = "userName";

        /**
         * bbs as im s user parser
         */
        String USER     = "user";

        /**
         * discuss
         */
        String IS_DISCUSS = "isDiscuss";

    }

    /**
     * ios im message type
     */
    public interface IOSMessageType {
        /**
         * Strings, not ints, unlike MessageType, so the two tables are not interchangeable.
         */
        String JSBubbleMediaTypeText = "0";
        String JSBubbleMediaTypeImage = "1";
        String JSBubbleMediaTypeNewUserJoin = "3";
    }

    public interface WallType {
        int QYIMViewTypeInvite = 1;
        int QYIMViewTypeActivities = 2;
        int QYIMViewTypeBusiness = 3;
        int QYIMViewTypeGuide = 4;
        int QYIMViewTypeTravels = 5;
        int QYIMViewTypeMyPlan = 6;
        int QYIMViewTypeSale = 7;
        int QYIMViewTypeMicroGuide = 8; //微游记

        int QYIMViewTypePOI = 9;
        int QYIMViewTypeRecommendPlan = 10; // 推荐计划
        int QYIMViewTypeSubject = 11; // 专题
        int QYIMViewTypeArticle = 12;
        int QYIMViewTypeAsk = 13; // 问答详情
    }

}
