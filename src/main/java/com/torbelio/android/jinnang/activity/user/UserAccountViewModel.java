/*
 * Turns the account list into the bound or unbound label shown for each account type. Each getter
 * scans the list from invalidateContent for its type string and returns the is_bind or unbind
 * string resource for the first match. When no list has been set, or the list lacks that type, the
 * getter returns an empty string and that label stays blank.
 */
package com.torbelio.android.jinnang.activity.user;

import android.content.Context;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.user.UserAccount;

import java.util.List;

public class UserAccountViewModel {

    /**
     * Used only to read string resources.
     */
    private Context mContext;
    /**
     * Same kind of list the presenter receives; null until invalidateContent is called.
     */
    private List<UserAccount> mData;

    public UserAccountViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * Example: a list holding a phone entry with isBind true yields the is_bind text, and a list
     * with only qq and weibo entries yields an empty string. The other getters follow the same
     * rule for their own type.
     */
    public String getPhoneLabel() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("phone".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        return mContext.getResources().getString(R.string.is_bind);
                    } else {
                        return mContext.getResources().getString(R.string.unbind);
                    }
                }
            }
        }
        // Reached when the list is null or has no phone entry.
        return "";
    }

    public String getEmailLabel() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("email".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        return mContext.getResources().getString(R.string.is_bind);
                    } else {
                        return mContext.getResources().getString(R.string.unbind);
                    }
                }
            }
        }
        return "";
    }

    public String getTaoBaoLabel() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("taobao".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        return mContext.getResources().getString(R.string.is_bind);
                    } else {
                        return mContext.getResources().getString(R.string.unbind);
                    }
                }
            }
        }
        return "";
    }

    public String getWeiXinLabel() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("weixin".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        return mContext.getResources().getString(R.string.is_bind);
                    } else {
                        return mContext.getResources().getString(R.string.unbind);
                    }
                }
            }
        }
        return "";
    }

    public String getWeiBoLabel() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("weibo".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        return mContext.getResources().getString(R.string.is_bind);
                    } else {
                        return mContext.getResources().getString(R.string.unbind);
                    }
                }
            }
        }
        return "";
    }

    public String getQQLabel() {
        if (mData != null) {
            for (UserAccount userAccount : mData) {
                if ("qq".equals(userAccount.getType())) {
                    if (userAccount.isBind()) {
                        return mContext.getResources().getString(R.string.is_bind);
                    } else {
                        return mContext.getResources().getString(R.string.unbind);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Keeps the reference as passed. The labels read it on each call, so the getters have to be
     * called again after new data arrives.
     */
    public void invalidateContent(List<UserAccount> data) {
        this.mData = data;
    }
}
