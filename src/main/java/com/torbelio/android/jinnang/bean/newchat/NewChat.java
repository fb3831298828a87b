/*
 * Models one page of chat message records: a total kept as a string and a list of ListEntity
 * items. ListEntity mostly stores raw strings, and a few getters derive values from them. The
 * dateline getter turns a second count into milliseconds, the width and height getters fall back
 * to a 120dp size, hasATypeBadWords parses badword_level, and isOffical compares fromuser_qualif
 * with a fixed literal. The list is stored and returned as the same instance, so changes a caller
 * makes to it show up here.
 */
package com.torbelio.android.jinnang.bean.newchat;

import com.rentalor.util.NumberUtil;
import com.ixletro.utils.DensityUtil;

import java.util.ArrayList;

public class NewChat {

    /**
     * Kept as a string and never parsed in this class.
     */
    private String total;
    /**
     * Null until setList is called; getList hands back this same instance rather than a copy.
     */
    private ArrayList<ListEntity> list;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public ArrayList<ListEntity> getList() {
        return list;
    }

    public void setList(ArrayList<ListEntity> list) {
        this.list = list;
    }

    public static class ListEntity {
        private String pmid;
        private String msgfrom;
        private String msgfromid;
        private String msgfrom_uname;
        private String msgfrom_avatar;
        private String msgto_uname;
        private String msgtoid;
        private String msgto_avatar;
        private String folder;
        private String isnew;
        /**
         * Raw string; getDateline multiplies the parsed number by 1000, so the stored value is
         * treated as seconds.
         */
        private String dateline;
        private String message;
        private String delstatus;
        private String related;
        private String fromappid;
        private String type;
        private String msgcount;
        private String src;
        /**
         * Zero means unset; getW and getH replace any value that is not positive with a default
         * size.
         */
        private int w = 0;
        private int h = 0;

        private int user_relation;
        private String touser_qualif;
        private String fromuser_qualif;

        /**
         * With the default "0", hasATypeBadWords returns false until a value that parses to 1 is
         * set.
         */
        private String badword_level = "0"; //脏话级别

        public String getPmid() {
            return pmid;
        }

        public void setPmid(String pmid) {
            this.pmid = pmid;
        }

        public String getMsgfrom() {
            return msgfrom;
        }

        public void setMsgfrom(String msgfrom) {
            this.msgfrom = msgfrom;
        }

        public String getMsgfromid() {
            return msgfromid;
        }

        public void setMsgfromid(String msgfromid) {
            this.msgfromid = msgfromid;
        }

        public String getMsgfrom_uname() {
            return msgfrom_uname;
        }

        public void setMsgfrom_uname(String msgfrom_uname) {
            this.msgfrom_uname = msgfrom_uname;
        }

        public String getMsgfrom_avatar() {
            return msgfrom_avatar;
        }

        public void setMsgfrom_avatar(String msgfrom_avatar) {
            this.msgfrom_avatar = msgfrom_avatar;
        }

        public String getMsgto_uname() {
            return msgto_uname;
        }

        public void setMsgto_uname(String msgto_uname) {
            this.msgto_uname = msgto_uname;
        }

        public String getMsgtoid() {
            return msgtoid;
        }

        public void setMsgtoid(String msgtoid) {
            this.msgtoid = msgtoid;
        }

        public String getMsgto_avatar() {
            return msgto_avatar;
        }

        public void setMsgto_avatar(String msgto_avatar) {
            this.msgto_avatar = msgto_avatar;
        }

        public String getFolder() {
            return folder;
        }

        public void setFolder(String folder) {
            this.folder = folder;
        }

        public String getIsnew() {
            return isnew;
        }

        public void setIsnew(String isnew) {
            this.isnew = isnew;
        }

        public long getDateline() {
            // Parses with 0L passed as the default, then scales to milliseconds; for example
            // "1500000000" becomes 1500000000000, and whenever the default is used the result is
            // 0.
            return NumberUtil.parseLong(dateline, 0L) * 1000L;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDelstatus() {
            return delstatus;
        }

        public void setDelstatus(String delstatus) {
            this.delstatus = delstatus;
        }

        public String getRelated() {
            return related;
        }

        public void setRelated(String related) {
            this.related = related;
        }

        public String getFromappid() {
            return fromappid;
        }

        public void setFromappid(String fromappid) {
            this.fromappid = fromappid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMsgcount() {
            return msgcount;
        }

        public void setMsgcount(String msgcount) {
            this.msgcount = msgcount;
        }

        public String getSrc() {
            return src;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public int getW() {
            // Any value of 0 or less, including an unset field, is replaced by
            // DensityUtil.dip2px(120f); for example w = 300 returns 300 and w = 0 returns the
            // 120dp result, so a real zero width cannot be represented.
            return w > 0 ? w : DensityUtil.dip2px(120f);
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            // Same fallback rule as getW, applied to the height.
            return h > 0 ? h : DensityUtil.dip2px(120f);
        }

        public void setH(int h) {
            this.h = h;
        }

        public String getFromuser_qualif() {
            return fromuser_qualif;
        }

        public void setFromuser_qualif(String fromuser_qualif) {
            this.fromuser_qualif = fromuser_qualif;
        }

        public boolean isOffical() {
            // Calling equals on the literal means a null fromuser_qualif gives false rather than
            // throwing; the match is exact and case-sensitive.
            return "qyer".equals(fromuser_qualif);
        }

        public String getTouser_qualif() {
            return touser_qualif;
        }

        public void setTouser_qualif(String touser_qualif) {
            this.touser_qualif = touser_qualif;
        }

        public int getUser_relation() {
            return user_relation;
        }

        public void setUser_relation(int user_relation) {
            this.user_relation = user_relation;
        }

        public String getBadword_level() {
            return badword_level;
        }

        public void setBadword_level(String badword_level) {
            this.badword_level = badword_level;
        }

        /** 是否有A类脏话（脏话级别为1） */
        public boolean hasATypeBadWords() {
            // Integer.parseInt throws NumberFormatException for null, "" or text such as " 1";
            // "01" parses to 1 and counts as A-type, while "2" returns false.
            try {
                return Integer.parseInt(badword_level) == 1;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Reached only after a parse failure: the stack trace has already been printed, and
            // unparseable levels are treated as having no A-type bad words.
            return false;
        }
    }

}
