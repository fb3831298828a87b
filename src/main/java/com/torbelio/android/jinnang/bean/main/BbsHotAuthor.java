/*
 * Pairs a more_digest_author string with a list of BbsHotDigestAuthor and reports item kind 6.
 * That code is distinct from the 2, 3, 4 and 5 returned by BbsHotAskList, BbsHotCompanyList,
 * BbsHotArticle and BbsThreadTitle.
 */
package com.torbelio.android.jinnang.bean.main;

import java.util.List;

public class BbsHotAuthor implements IMainBbsItem {

    private String more_digest_author;
    private List<BbsHotDigestAuthor> digest_author;

    public void setMore_digest_author(String more_digest_author) {
        this.more_digest_author = more_digest_author;
    }

    public String getMore_digest_author() {
        return more_digest_author;
    }

    public List<BbsHotDigestAuthor> getDigest_author() {
        return digest_author;
    }

    public void setDigest_author(List<BbsHotDigestAuthor> digest_author) {
        this.digest_author = digest_author;
    }

    @Override
    public int getItemIType() {
        return 6;
    }
}
