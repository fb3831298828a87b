/*
 * Holds one hot-selling goods item (id, title, price, status, photo) that serves both as a
 * main-deal row of type 4 and as a Parcelable, so it can be carried through Android Parcels. The
 * string fields start as empty strings, and their setters pass values through TextUtil.filterNull.
 * writeToParcel and the Parcel constructor must keep the same field order, and CREATOR is how the
 * platform rebuilds instances from that stream.
 */
package com.torbelio.android.jinnang.bean.main;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.rentalor.util.TextUtil;

public class HotGoodsEntity implements Parcelable,IMainDealItem{

    private int id;
    private String title="";
    private String price="";
    private String status="";
    private String photo="";


    public HotGoodsEntity(){}

    @Override
    public int getItemIType() {
        return 4;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: id, title, price, status,
     * photo. Changing one side without the other shifts every later value.
     */
    protected HotGoodsEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        price = in.readString();
        status = in.readString();
        photo = in.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = TextUtil.filterNull(title);
    }

    public void setPrice(String price) {
        this.price = TextUtil.filterNull(price);
    }


    /**
     * Builds the price followed by the two-character suffix 元起, colors the price part and draws
     * the suffix at half size. Example: price "399" gives "399元起", with the color span over 0..3
     * and the size span over 3..5.
     */
    public CharSequence getFormatPrice(){
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getPrice());
        spannableStringBuilder.append("元起");
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#fe7562")), 0, getPrice().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableStringBuilder.setSpan(new RelativeSizeSpan(0.5f),getPrice().length(), getPrice().length() + 2,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableStringBuilder;
    }

    public void setStatus(String status) {
        this.status = TextUtil.filterNull(status);
    }

    public void setPhoto(String photo) {
        this.photo = TextUtil.filterNull(photo);
    }

    public int getId(){return id;}

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getStatus() {
        return status;
    }

    public String getPhoto(){return photo;}

    @Override
    public int describeContents() {
        // Nothing written to the Parcel needs special handling, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(price);
        dest.writeString(status);
        dest.writeString(photo);
    }

    /**
     * Required by the Parcelable contract: createFromParcel delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Creator<HotGoodsEntity> CREATOR = new Creator<HotGoodsEntity>() {
        @Override
        public HotGoodsEntity createFromParcel(Parcel in) {
            return new HotGoodsEntity(in);
        }

        @Override
        public HotGoodsEntity[] newArray(int size) {
            return new HotGoodsEntity[size];
        }
    };


}
