/*
 * Models the data part of a vote result: the vote id, the item the user voted for, and one
 * VoteItem per option. Each VoteItem holds a percent, count text and whether this user picked that
 * option. Every value except user_voted is a string, so a caller must parse percent itself.
 * VoteItem is static and needs no outer instance.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

/**
 * {
 "code":200,
 "msg":"OK",
 "error":"Success",
 "data":{
 "vote_id":"2",
 "voted_item":"1",
 "vote_result":[
 {
 "item_id":"1",
 "percent":"0",
 "vote_count":"：100",
 "user_voted":true
 },
 {
 "item_id":"2",
 "percent":"100",
 "vote_count":"：100",
 "user_voted":false
 }
 ]
 }
 }
 */

public class VoteResponseInfo {

    /**
     * vote_id : 2
     * voted_item : 1
     * vote_result : [{"item_id":"1","percent":"0","vote_count":"：100","user_voted":true},{"item_id":"2","percent":"100","vote_count":"：100","user_voted":false}]
     */

    private String       vote_id;
    private String       voted_item;
    private List<VoteItem> vote_result;

    public String getVote_id() {
        return vote_id;
    }

    public void setVote_id(String vote_id) {
        this.vote_id = vote_id;
    }

    public String getVoted_item() {
        return voted_item;
    }

    public void setVoted_item(String voted_item) {
        this.voted_item = voted_item;
    }

    public List<VoteItem> getVote_result() {
        return vote_result;
    }

    public void setVote_result(List<VoteItem> vote_result) {
        this.vote_result = vote_result;
    }

    public static class VoteItem {
        /**
         * item_id : 1
         * percent : 0
         * vote_count : ：100
         * user_voted : true
         */

        private String item_id;
        private String percent;
        /**
         * Defaults to an empty string, while item_id and percent default to null. In the sample
         * above the text carries a leading colon, as in "：100", so it is display text rather than
         * a number.
         */
        private String vote_count = "";
        /**
         * A primitive boolean, so it reads as false until setUser_voted sets it.
         */
        private boolean user_voted;

        public String getItem_id() {
            return item_id;
        }

        public void setItem_id(String item_id) {
            this.item_id = item_id;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public String getVote_count() {
            return vote_count;
        }

        public void setVote_count(String vote_count) {
            this.vote_count = vote_count;
        }

        public boolean isUser_voted() {
            return user_voted;
        }

        public void setUser_voted(boolean user_voted) {
            this.user_voted = user_voted;
        }
    }
}
