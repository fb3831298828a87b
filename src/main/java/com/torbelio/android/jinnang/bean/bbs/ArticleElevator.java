/*
 * Serializable navigation entry for an article: a title text, its level and the pid of the post to
 * jump to. Fields are public and are read through plain getters.
 */
package com.torbelio.android.jinnang.bean.bbs;

import java.io.Serializable;

public class ArticleElevator implements Serializable{

    private static final long serialVersionUID = -1L;
    /**
     * the elevator content
     */
    public   String title;
    /**
     * 1 if title ,2 if subTitle
     */
    public   int level;
    /**
     * pid for nav to certain floor
     */
    public   String pid;
    
    public String i;

    public String getTitle() {
        return title;
    }
    
	@SuppressWarnings("unused")
	public boolean isSubTitle(){
        return 2 == level;
    }
	@SuppressWarnings("unused")
    public int getLevel() {
        return level;
    }

	@SuppressWarnings("unused")
    public String getPid() {
        return pid;
    }

	@SuppressWarnings("unused")
    public String getI() {
        return i;
    }
}
