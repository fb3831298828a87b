/*
 * DraftDb is the entity that greenDAO maps to DRAFT_DB through DraftDbDao. Its fields id, user_id,
 * create_time, type and note_content follow the column order the DAO binds and reads.
 */
package com.torbelio.android.jinnang.bean.draft;

/**
 * One saved note draft of a user: the whole note as JSON, its media type and when it was saved
 * (seconds). Stored by greenDAO in table DRAFT_DB.
 */
public class DraftDb {

    /**
     * A Long so it can be null. A null id marks a draft not yet inserted; the database assigns the
     * id and DraftDbDao writes it back after the insert.
     */
    private Long id;
    private String user_id;
    /**
     * A primitive long, so it is never null and defaults to 0. It backs the NOT NULL CREATE_TIME
     * column.
     */
    private long create_time;
    private String type;
    private String note_content;

    public DraftDb() {
    }

    /**
     * DraftDbDao.readEntity uses this to build an entity from one cursor row; the arguments follow
     * column order.
     */
    public DraftDb(Long id, String user_id, long create_time, String type, String note_content) {
        this.id = id;
        this.user_id = user_id;
        this.create_time = create_time;
        this.type = type;
        this.note_content = note_content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNote_content() {
        return note_content;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }
}
