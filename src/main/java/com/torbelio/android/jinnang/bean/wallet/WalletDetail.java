/*
 * Holds a user's wallet state: balances, today's applied amount, status and messages, identity
 * info, withdrawal limits and a list of wallet activities. It can be passed between Android
 * components as a Parcelable. Amounts stay as strings, and the Double getters parse them on every
 * call. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * and CREATOR is what the platform uses to rebuild instances. isShowWithDraw and isIdsEmpty turn
 * raw fields into yes/no checks.
 */
package com.torbelio.android.jinnang.bean.wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;

import java.util.List;

public class WalletDetail implements Parcelable {

    public String uid;
    public String total;
    public String addup;
    public String today_apply_total; //今天申请额度
    public String remain;
    public String freeze;
    public String status;
    public String status_str;
    public String error;
    public String msg;
    public Identityinfo identityinfo;
    /**
     * Starts at 0, so an object that never receives this value reports no applications left.
     */
    private int draw_count_left = 0;// 今天剩余可申请的次数
    /**
     * Starts at 1, so isShowWithDraw returns true unless another value is set.
     */
    private int show_withdraw = 1;//是否显示提现，1显示
    public List<WalletDetailAction> wallet_activity;


    public WalletDetail() {
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTotal() {
        return total;
    }

    public double getTotalDouble() {
        // Parses on each call. A null total throws NullPointerException and non-numeric text
        // throws NumberFormatException; neither is caught here.
        return Double.valueOf(total);
    }

    public double getTodayAppLyTotalDouble() {
        // Has the same parsing rules as getTotalDouble, so a missing today_apply_total throws.
        return Double.valueOf(today_apply_total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAddup() {
        return addup;
    }

    public void setAddup(String addup) {
        this.addup = addup;
    }

    public String getToday_apply_total() {
        return today_apply_total;
    }

    public void setToday_apply_total(String today_apply_total) {
        this.today_apply_total = today_apply_total;
    }

    public String getRemain() {
        return remain;
    }

    public double getRemainDouble() {
        // Has the same parsing rules as getTotalDouble; a remain of "12.5" returns 12.5.
        return Double.valueOf(remain);
    }

    public void setRemain(String remain) {
        this.remain = remain;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<WalletDetailAction> getWallet_activity() {
        return wallet_activity;
    }

    public void setWallet_activity(List<WalletDetailAction> wallet_activity) {
        this.wallet_activity = wallet_activity;
    }

    public Identityinfo getIdentityinfo() {
        return identityinfo;
    }

    public void setIdentityinfo(Identityinfo identityinfo) {
        this.identityinfo = identityinfo;
    }

    public int getDraw_count_left() {
        return draw_count_left;
    }

    public void setDraw_count_left(int draw_count_left) {
        this.draw_count_left = draw_count_left;
    }

    public int getShow_withdraw() {
        return show_withdraw;
    }

    public void setShow_withdraw(int show_withdraw) {
        this.show_withdraw = show_withdraw;
    }

    public boolean isShowWithDraw(){
        // Only exactly 1 shows withdrawal; 0, 2 or any other value hides it.
        return show_withdraw == 1;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout. The Parcel constructor reads fields in exactly
        // this order, so adding or moving a field needs the same change in both places, or every
        // later field reads shifted data.
        dest.writeString(this.uid);
        dest.writeString(this.total);
        dest.writeString(this.addup);
        dest.writeString(this.today_apply_total);
        dest.writeString(this.remain);
        dest.writeString(this.freeze);
        dest.writeString(this.status);
        dest.writeString(this.status_str);
        dest.writeString(this.error);
        dest.writeString(this.msg);
        // A null identityinfo is written as null and read back as null. Rebuilding it needs
        // Identityinfo's class loader on the read side.
        dest.writeParcelable(this.identityinfo, flags);
        dest.writeInt(this.draw_count_left);
        dest.writeInt(this.show_withdraw);
        // writeList stores each element through Parcel.writeValue, so every WalletDetailAction
        // must be a type that call supports. A null list comes back null.
        dest.writeList(this.wallet_activity);
    }

    /**
     * Protected so that outside code rebuilds instances through CREATOR. Each read mirrors one
     * write in writeToParcel, in the same order.
     */
    protected WalletDetail(Parcel in) {
        this.uid = in.readString();
        this.total = in.readString();
        this.addup = in.readString();
        this.today_apply_total = in.readString();
        this.remain = in.readString();
        this.freeze = in.readString();
        this.status = in.readString();
        this.status_str = in.readString();
        this.error = in.readString();
        this.msg = in.readString();
        this.identityinfo = in.readParcelable(Identityinfo.class.getClassLoader());
        this.draw_count_left = in.readInt();
        this.show_withdraw = in.readInt();
        // readArrayList uses WalletDetailAction's class loader to rebuild the elements written by
        // writeList.
        this.wallet_activity = in.readArrayList(WalletDetailAction.class.getClassLoader());
    }

    /**
     * The platform looks up this static field by name to unparcel WalletDetail. newArray only
     * allocates an array filled with nulls.
     */
    public static final Parcelable.Creator<WalletDetail> CREATOR = new Parcelable.Creator<WalletDetail>() {
        @Override
        public WalletDetail createFromParcel(Parcel source) {
            return new WalletDetail(source);
        }

        @Override
        public WalletDetail[] newArray(int size) {
            return new WalletDetail[size];
        }
    };

    public boolean isIdsEmpty() {
        // Applies the same test as WalletConf.isIdsEmpty to this object's own identityinfo.
        return identityinfo == null || TextUtil.isEmpty(identityinfo.getIdentity());
    }
}
