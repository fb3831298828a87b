/*
 * Keeps the app's chat data in process memory: user avatars and the current user in instance
 * fields, and users, chats, topic messages, roll messages, sessions and walls in static lists, one
 * per model class. Each model adds itself to its class's list through Record.save, and the
 * package-level queries scan copies of those lists, filter in Java, and sort by time where order
 * matters. Because rows() copies only the list, the objects returned are the stored ones, so
 * setting a field on them changes the stored row with no further save. Instance methods marked
 * synchronized lock on the manager, while every table access locks on TABLES.
 */
package com.torbelio.android.jinnang.manager.onway;

import androidx.collection.LongSparseArray;

import com.rentalor.util.TextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBManager {

    /**
     * Maps user id to avatar text. clearUserAvatarMaps sets it to null, after which putUserAvatar
     * stores nothing and getUserAvatars returns null.
     */
    private LongSparseArray<String> mUserAvatars = new LongSparseArray<>();
    private User                    mCurrentUser;

    DBManager() {
    }

    synchronized void putUserAvatar(Long userId, String userAvatar) {
        // Null ids and blank avatars are dropped, so a stored avatar is never replaced by an empty
        // one.
        if (userId == null || TextUtil.isEmptyTrim(userAvatar)) return;

        if (mUserAvatars != null) {
            mUserAvatars.put(userId, userAvatar);
        }
    }

    synchronized LongSparseArray<String> getUserAvatars() {
        return mUserAvatars;
    }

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
     * Only the reference is cleared; the user's row stays in the User table.
     */
    synchronized void destroyCurrentUser() {
        mCurrentUser = null;
    }

    /**
     * Upserts the user by clientId through updateUser and makes that stored row the current user.
     */
    synchronized void setCurrentUser(String clientId, String username, String userAvatar) {
        mCurrentUser = updateUser(clientId, username, userAvatar);
    }

    synchronized void updateCurrentUser(String userAvatar) {
        if (mCurrentUser != null) {
            mCurrentUser.userAvatar = userAvatar;
            // After setCurrentUser the user is already a stored row, so save only returns its id
            // here; the field assignment is what updates it.
            mCurrentUser.save();
        }
    }

    /*
     * The stored rows. The models were ActiveAndroid tables; here each model class keeps its rows
     * in one process-wide list (see Record), and the queries below read those lists.
     */
    private static final Map<Class<?>, List<Record>> TABLES = new HashMap<>();
    /**
     * Next id per model class. clear() leaves this map untouched, so ids are not reused after a
     * table is emptied.
     */
    private static final Map<Class<?>, Long>         NEXT_IDS = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static <T extends Record> List<T> rows(Class<T> table) {
        synchronized (TABLES) {
            List<Record> rows = TABLES.get(table);
            // Returns a new list on each call, even when the class has no table yet, so callers
            // can sort it or delete rows while iterating without touching the stored list.
            return rows == null ? new ArrayList<T>() : new ArrayList<>((List<T>) (List<?>) rows);
        }
    }

    /**
     * Drops the whole list. Records from it keep their ids, so saving one of them again does not
     * add it back.
     */
    private static void clear(Class<?> table) {
        synchronized (TABLES) {
            TABLES.remove(table);
        }
    }

    private static final Comparator<BaseModel> BY_TIME = new Comparator<BaseModel>() {
        @Override
        public int compare(BaseModel a, BaseModel b) {
            // Compares with relational tests rather than subtraction, since the difference of two
            // long times cast to int could overflow and flip the sign.
            return a.time < b.time ? -1 : a.time == b.time ? 0 : 1;
        }
    };

    /**
     * A stored row: getId is null until the first save, which adds the row to its class's table;
     * later saves keep the same row.
     */
    public static abstract class Record {
        private Long id;

        public Long getId() {
            return id;
        }

        /**
         * Example: the first User saved gets id 1 and sets the next User id to 2; a Chat saved
         * afterwards starts its own count at 1.
         */
        public Long save() {
            synchronized (TABLES) {
                if (id == null) {
                    Long next = NEXT_IDS.get(getClass());
                    id = next == null ? 1L : next;
                    NEXT_IDS.put(getClass(), id + 1);
                    List<Record> rows = TABLES.get(getClass());
                    if (rows == null) {
                        rows = new ArrayList<>();
                        TABLES.put(getClass(), rows);
                    }
                    rows.add(this);
                }
                return id;
            }
        }

        public void delete() {
            synchronized (TABLES) {
                List<Record> rows = TABLES.get(getClass());
                if (rows != null) {
                    // remove relies on Record's inherited equals, which is identity, so only this
                    // exact object leaves the list.
                    rows.remove(this);
                }
            }
        }
    }

    /**
     * Example: if a user with clientId "a" exists, its name and avatar are overwritten in place;
     * otherwise a new row is added. An empty clientId never matches in getUser, so each such call
     * adds another row.
     */
    User updateUser(String clientId, String username, String userAvatar) {
        User user = getUser(clientId);
        if (user == null) {
            user = new User();
            user.clientId = clientId;
        }
        user.username = username;
        user.userAvatar = userAvatar;
        user.save();
        return user;
    }

    User getUser(String clientId) {
        for (User user : rows(User.class)) {
            // A null or empty clientId returns null instead of matching users whose clientId is
            // also null.
            if (TextUtil.isNotEmpty(clientId) && clientId.equals(user.clientId)) {
                return user;
            }
        }
        return null;
    }

    void clearUser() {
        clear(User.class);
    }

    /**
     * Deletes every roll message of the topic. The loop runs over the copy from rows(), so
     * deleting inside it does not disturb the iteration.
     */
    void deleteRollMessage(String topicId) {
        for (RollMessage msg : rows(RollMessage.class)) {
            if (topicId != null && topicId.equals(msg.topicId)) {
                msg.delete();
            }
        }
    }

    List<RollMessage> readRollMessages(String topicId) {
        List<RollMessage> msgs = new ArrayList<>();
        for (RollMessage msg : rows(RollMessage.class)) {
            if (topicId != null && topicId.equals(msg.topicId)) {
                msgs.add(msg);
            }
        }
        return msgs;
    }

    void deleteMessage(long rowId) {
        for (Message msg : rows(Message.class)) {
            // Rows in a table have all been saved, so getId is non-null here before it is unboxed
            // for the comparison.
            if (msg.getId() == rowId) {
                msg.delete();
            }
        }
    }

    void updateMsgSendStatus(String msgId, int sendStatus) {
        for (Message msg : rows(Message.class)) {
            if (msgId != null && msgId.equals(msg.messageId)) {
                // No save is needed, because the loop holds the stored objects. Every message with
                // this id is updated, not only the first.
                msg.sendStatus = sendStatus;
            }
        }
    }

    /** The topic's messages older than beforeWhen, the newest limit of them, oldest first. */
    List<Message> readMessages(String topicId, long beforeWhen, int limit) {
        List<Message> msgs = new ArrayList<>();
        for (Message msg : rows(Message.class)) {
            if (topicId != null && topicId.equals(msg.topicId) && msg.time < beforeWhen) {
                msgs.add(msg);
            }
        }
        Collections.sort(msgs, BY_TIME);
        // Keeps the last limit entries of the ascending list. Example: matches at times 10, 20,
        // 30, 40, 50 with limit 2 give subList(3, 5), i.e. times 40 and 50; a limit of 0 gives an
        // empty list.
        return new ArrayList<>(msgs.subList(Math.max(0, msgs.size() - limit), msgs.size()));
    }

    Message readLatestMessage(String topicId) {
        // Long.MAX_VALUE as the bound admits every message of the topic, and limit 1 leaves only
        // the newest.
        List<Message> msgs = readMessages(topicId, Long.MAX_VALUE, 1);
        return msgs.isEmpty() ? null : msgs.get(0);
    }

    boolean isMessageExists(String topicId, String msgId) {
        for (Message msg : rows(Message.class)) {
            // Both ids must match; a null for either one returns false.
            if (msgId != null && msgId.equals(msg.messageId) && topicId != null && topicId.equals(msg.topicId)) {
                return true;
            }
        }
        return false;
    }

    void clearMessage() {
        clear(Message.class);
        clear(RollMessage.class);
    }

    void deleteChat(long rowId) {
        for (Chat chat : rows(Chat.class)) {
            if (chat.getId() == rowId) {
                chat.delete();
            }
        }
    }

    void updateChatSendStatus(String msgId, int sendStatus) {
        for (Chat chat : rows(Chat.class)) {
            if (msgId != null && msgId.equals(chat.messageId)) {
                chat.sendStatus = sendStatus;
            }
        }
    }

    /** The chats with the remote user of row subSessionId older than beforeWhen, the newest limit, oldest first. */
    List<Chat> getAllChats(long subSessionId, long beforeWhen, int limit) {
        List<Chat> chats = new ArrayList<>();
        for (Chat chat : rows(Chat.class)) {
            // Matches remoteId, the remote user's row id, against subSessionId, with the same
            // newest-limit trimming as readMessages.
            if (chat.remoteId == subSessionId && chat.time < beforeWhen) {
                chats.add(chat);
            }
        }
        Collections.sort(chats, BY_TIME);
        return new ArrayList<>(chats.subList(Math.max(0, chats.size() - limit), chats.size()));
    }

    Chat getLatestChat(long subSessionId) {
        List<Chat> chats = getAllChats(subSessionId, Long.MAX_VALUE, 1);
        return chats.isEmpty() ? null : chats.get(0);
    }

    boolean isChatExists(String msgId) {
        for (Chat chat : rows(Chat.class)) {
            if (msgId != null && msgId.equals(chat.messageId)) {
                return true;
            }
        }
        return false;
    }

    /** The uploaded original of a local image, from the chats or the topic messages that sent it. */
    String getOriginalImgUrl(String imgPath) {
        // Chats are searched before topic messages, so a chat's url wins when both sent the same
        // local image. Entries with an empty url are skipped.
        List<IMBaseModel> models = new ArrayList<IMBaseModel>(rows(Chat.class));
        models.addAll(rows(Message.class));
        for (IMBaseModel model : models) {
            if (imgPath != null && imgPath.equals(model.imgPath) && TextUtil.isNotEmpty(model.originalImgUrl)) {
                return model.originalImgUrl;
            }
        }
        return null;
    }

    void clearChat() {
        clear(Chat.class);
    }

    private Session getSession(long subSessionId) {
        for (Session session : rows(Session.class)) {
            // Sessions are keyed by their user's row id; a session whose user is null or unsaved
            // never matches.
            if (session.user != null && session.user.getId() != null && session.user.getId() == subSessionId) {
                return session;
            }
        }
        return null;
    }

    void addSession(Session session) {
        session.save();
    }

    /** Puts the chat as the latest of its user's session; a received chat counts as unread. */
    void addSession(Chat chat, User user) {
        // An unsaved user has no id to key the session by, so nothing is recorded.
        if (user == null || user.getId() == null) return;
        Session session = getSession(user.getId());
        if (session == null) {
            session = new Session();
            session.user = user;
        }
        session.time = chat.time;
        session.contentText = chat.contentText;
        session.sendStatus = chat.sendStatus;
        // Only received text and image chats count. Example: a session with 2 unread that gets a
        // TYPE_RECE_IMG chat goes to 3, while a sent chat leaves it at 2 but still becomes its
        // latest content.
        if (chat.contentType == MessageType.TYPE_RECE_TEXT || chat.contentType == MessageType.TYPE_RECE_IMG) {
            session.unreadCount++;
        }
        session.save();
    }

    /** Newest first. */
    List<Session> getSessions() {
        List<Session> sessions = rows(Session.class);
        // Sorts the fresh copy from rows(), so the stored order is left as it was.
        Collections.sort(sessions, Collections.reverseOrder(BY_TIME));
        return sessions;
    }

    void updateSessionUnreadCount(long subSessionId, int unreadCount) {
        Session session = getSession(subSessionId);
        if (session != null) {
            // Applies only to a stored session; if that user has no session, nothing changes.
            session.unreadCount = unreadCount;
        }
    }

    void updateSessionSendStatus(long subSessionId, int sendStatus) {
        Session session = getSession(subSessionId);
        if (session != null) {
            session.sendStatus = sendStatus;
        }
    }

    int getUnreadMsgCount() {
        int count = 0;
        for (Session session : rows(Session.class)) {
            // Total over every session; with no sessions the result is 0.
            count += session.unreadCount;
        }
        return count;
    }

    void clearSession() {
        clear(Session.class);
    }

    Wall getWall(int wallId, int wallType) {
        for (Wall wall : rows(Wall.class)) {
            // A wall is identified by the pair of wallId and wallType, not by wallId alone.
            if (wall.wallId == wallId && wall.wallType == wallType) {
                return wall;
            }
        }
        return null;
    }

    boolean isWallExists(int wallId, int wallType) {
        return getWall(wallId, wallType) != null;
    }

    /**
     * Upsert keyed by wallId and wallType; photo is stored in imgUrl and attribute in contentUrl.
     */
    Wall saveWall(String action, int wallId, int wallType, String title, String content, String photo, String attribute) {
        Wall wall = getWall(wallId, wallType);
        if (wall == null) {
            wall = new Wall();
            wall.wallId = wallId;
            wall.wallType = wallType;
        }
        wall.action = action;
        wall.title = title;
        wall.content = content;
        wall.imgUrl = photo;
        wall.contentUrl = attribute;
        wall.save();
        return wall;
    }

    void clearWall() {
        clear(Wall.class);
    }

    public static class Message extends IMBaseModel {
        public String topicId;
        public Wall   wall;
    }

    public static class RollMessage extends Record {
        public String topicId;
        public String messageId;
        public String userAvatar;
        public String message;
    }

    public static class User extends Record {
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

    public static abstract class IMBaseModel extends BaseModel {
        public String messageId;

        public int contentType;
        public int width;
        public int height;

        public String imgPath;
        public String originalImgUrl;
    }

    public static abstract class BaseModel extends Record {
        public long time;
        public String contentText;

        public int sendStatus;
        public User user;
    }

    public static class Wall extends Record {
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
        /**
         * Values of IMBaseModel.contentType. addSession counts only TYPE_RECE_TEXT and
         * TYPE_RECE_IMG as unread.
         */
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

        int CHAT_ROOM_COUNT = 14;//聊天室人数

    }

    public interface SendStatus {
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
