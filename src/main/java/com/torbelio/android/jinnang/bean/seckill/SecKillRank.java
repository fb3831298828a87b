/*
 * Groups the current user's own entry with the ranking list; mine starts null.
 */
package com.torbelio.android.jinnang.bean.seckill;

import java.util.ArrayList;

/**
 * 排行
 */
public class SecKillRank {

    private SecKillRankUser mine;
    private ArrayList<SecKillRankUser> ranking;

    public SecKillRankUser getMine() {
        return mine;
    }

    public void setMine(SecKillRankUser mine) {
        this.mine = mine;
    }

    public ArrayList<SecKillRankUser> getRanking() {
        // Never returns null: an unset list yields a new empty list, so items added to that result
        // are not stored in this object.
        return ranking == null ? new ArrayList<SecKillRankUser>() : ranking;
    }

    public void setRanking(ArrayList<SecKillRankUser> ranking) {
        this.ranking = ranking;
    }
}
