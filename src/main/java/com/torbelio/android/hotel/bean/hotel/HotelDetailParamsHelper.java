/*
 * Holds the parameters of a hotel detail search. These are the hotel id, a source key, check-in
 * and check-out both as yyyy-MM-dd strings and as millisecond timestamps, room, adult and child
 * counts, and a comma-separated child detail string. The constructors default to one room, two
 * adults and no children. Only the constructor that takes millis and a PeopleSelectModel runs
 * checkSelf, which treats the millis as the source and rewrites the strings from them. checkDate
 * works the other way round: it validates the strings and then derives the millis from them.
 * getHotelParam and getSelectDates read the millis while the detail-URL methods read the strings,
 * and every plain setter changes only one of the two forms.
 */
package com.torbelio.android.hotel.bean.hotel;

import android.os.Parcel;
import android.os.Parcelable;

import com.rentalor.util.TextUtil;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.TimeUtil;
import com.torbelio.android.hotel.HotelModuleConsts;
import com.torbelio.android.hotel.QyHotelConfig;
import com.torbelio.android.hotel.bean.user.PeopleSelectModel;
import com.torbelio.android.hotel.http.HotelHtpUtil;
import com.torbelio.android.hotel.utils.HotelJumpUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 用于封装hotel_id,check_in,check_out,adult_count以及children_detail等参数
 */
public class HotelDetailParamsHelper implements Parcelable {

    public static final Creator<HotelDetailParamsHelper> CREATOR = new Creator<HotelDetailParamsHelper>() {
        @Override
        public HotelDetailParamsHelper createFromParcel(Parcel in) {
            return new HotelDetailParamsHelper(in);
        }

        @Override
        public HotelDetailParamsHelper[] newArray(int size) {
            return new HotelDetailParamsHelper[size];
        }
    };

    /**
     * Public fields that the accessors also expose; writing them directly skips validation just as
     * the setters do.
     */
    public String hotelId;
    public String fromKey;
    public String checkIn;
    public String checkOut;
    public int roomCount;
    public int adultCount;
    public int childrenCount;
    public String childrenDetail;

    /**
     * Epoch milliseconds for check-in and check-out. A value of 0 means unset: getDayDiff then
     * returns 0 and checkSelf replaces it with the default dates.
     */
    public long startDateInMillis;
    public long endDateInMillis;

    public HotelDetailParamsHelper() {
        hotelId = "";
        fromKey = "";
        checkIn = "";
        checkOut = "";
        roomCount = 1;
        adultCount = 2;
        childrenCount = 0;
        childrenDetail = "";
    }

    /**
     * The people model is applied before checkSelf, so checkSelf can clamp the adult count and
     * reconcile childrenCount with childrenDetail. checkSelf also produces checkIn and checkOut
     * from the given millis.
     */
    public HotelDetailParamsHelper(long startDateInMillis, long endDateInMillis, PeopleSelectModel peopleSelectModel) {
        hotelId = "";
        fromKey = "";
        checkIn = "";
        checkOut = "";
        roomCount = 1;
        adultCount = 2;
        childrenCount = 0;
        childrenDetail = "";
        this.startDateInMillis = startDateInMillis;
        this.endDateInMillis = endDateInMillis;
        this.setPeopleSelectModel(peopleSelectModel);
        checkSelf();
    }

    /**
     * Reads four strings, three ints, a string and two longs, which is exactly the order
     * writeToParcel writes them.
     */
    protected HotelDetailParamsHelper(Parcel in) {
        hotelId = in.readString();
        fromKey = in.readString();
        checkIn = in.readString();
        checkOut = in.readString();
        roomCount = in.readInt();
        adultCount = in.readInt();
        childrenCount = in.readInt();
        childrenDetail = in.readString();
        startDateInMillis = in.readLong();
        endDateInMillis = in.readLong();
    }

    /**
     * The millis stay 0 here, so getDayDiff returns 0 until dates are set.
     */
    public HotelDetailParamsHelper(String hotelId) {
        this.fromKey = "";
        this.checkIn = "";
        this.checkOut = "";
        this.roomCount = 1;
        this.adultCount = 2;
        this.childrenCount = 0;
        this.childrenDetail = "";
        this.hotelId = hotelId;
    }

    /**
     * Dates are stored only as strings. Calling checkDate validates them and fills in the millis.
     */
    public HotelDetailParamsHelper(String hotelId, String checkIn, String checkOut) {
        this.fromKey = "";
        this.roomCount = 1;
        this.adultCount = 2;
        this.childrenCount = 0;
        this.childrenDetail = "";
        this.hotelId = hotelId;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
    }

    public HotelDetailParamsHelper(String hotelId, String checkIn, String checkOut, int roomCount, int adultCount, int childrenCount, String childrenDetail) {
        this.fromKey = "";
        this.hotelId = hotelId;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.roomCount = roomCount;
        this.adultCount = adultCount;
        this.childrenCount = childrenCount;
        this.childrenDetail = childrenDetail;
    }

    /**
     * Replaces the strings with the validated pair, or with the default pair, before parsing them
     * into the millis.
     */
    public void checkDate() {
        List<String> list = HotelDetailParamsHelper.checkDate(checkIn, checkOut);
        checkIn = list.get(0);
        checkOut = list.get(1);
        //重新对startDate与endDate赋值
        setDateToMillis(checkIn, checkOut);
    }

    /**
     * 检测checkInDate与checkOutDate是否有效
     */
    public static List<String> checkDate(String checkInDate, String checkOutDate) {
        // Returns the inputs unchanged unless one of them is empty or fails to parse, or a day
        // difference checked below is negative; any of those returns the default pair.
        // SimpleDateFormat is lenient by default, so a field out of range, such as month 13, rolls
        // over instead of throwing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        if (TextUtil.isEmpty(checkInDate) || TextUtil.isEmpty(checkOutDate)) {
            return getDefaultDate();
        }

        try {
            Date checkInDate_ = sdf.parse(checkInDate);
            Date checkOutDate_ = sdf.parse(checkOutDate);


            // Only a negative difference is rejected, so a check-out on the same day as the
            // check-in passes the second check.
            if (HotelJumpUtils.getDayDiff(System.currentTimeMillis(), checkInDate_.getTime()) < 0) {
                return getDefaultDate();
            }

            if (HotelJumpUtils.getDayDiff(checkInDate_.getTime(), checkOutDate_.getTime()) < 0) {
                return getDefaultDate();
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return getDefaultDate();
        }

        // Arrays.asList returns a fixed-size list, and the instance checkDate reads only its
        // indexes 0 and 1.
        return Arrays.asList(checkInDate, checkOutDate);
    }

    /**
     * 用于对startDate与endDate赋值
     */
    public void setDateToMillis(String checkInDate, String checkOutDate) {
        // The parsed values fall at local midnight in the default time zone. If parsing fails, the
        // exception is only printed and the millis keep their previous values.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date checkInDate_ = sdf.parse(checkInDate);
            Date checkOutDate_ = sdf.parse(checkOutDate);
            startDateInMillis = checkInDate_.getTime();
            endDateInMillis = checkOutDate_.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取App默认的checkInDate与checkOutDate
     */
    private static List<String> getDefaultDate() {
        // These products are int arithmetic: 1000*60*60*24*21 = 1,814,400,000 and the 22-day
        // product is 1,900,800,000, both below 2,147,483,647. A 25-day offset would give
        // 2,160,000,000 and wrap around, which is why defaultDate uses a 1000L literal.
        String checkInDate = TimeUtil.getSimpleTypeText(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 21);//在当前基础上三周
        String checkOutDate = TimeUtil.getSimpleTypeText(System.currentTimeMillis() + 1000 * 60 * 60 * 24 * 22);
        return Arrays.asList(checkInDate, checkOutDate);
    }

    private void defaultDate() {
        // Check-out falls exactly one day after check-in, and both keep the current time of day.
        // The strings are then derived from these millis, so the two forms agree.
        startDateInMillis = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 21;//在当前基础上三周
        endDateInMillis = System.currentTimeMillis() + 1000L * 60 * 60 * 24 * 22;

        checkIn = TimeUtil.getSimpleTypeText(startDateInMillis);
        checkOut = TimeUtil.getSimpleTypeText(endDateInMillis);
    }

    public int getDayDiff() {
        // For example, defaultDate leaves a span of 86,400,000 ms, which divides to 1 night, while
        // a span of 23 hours truncates to 0.
        if (startDateInMillis == 0 || endDateInMillis == 0) {
            return 0;
        }
        return (int) ((endDateInMillis - startDateInMillis) / (1000 * 60 * 60 * 24));
    }

    public PeopleSelectModel getPeopleSelectModel() {
        // Builds a new model on each call, so changes made to the returned object do not reach
        // this helper unless it is passed back to setPeopleSelectModel.
        return new PeopleSelectModel(adultCount, childrenCount, childrenDetail);
    }

    public void setPeopleSelectModel(PeopleSelectModel peopleSelectModel) {
        // A null model is ignored and the current counts stay. childrenCount comes from the size
        // of the children collection, not from childrenDetail, so checkSelf may later clear both
        // if they disagree.
        if (peopleSelectModel != null) {
            adultCount = peopleSelectModel.getAdults();
            childrenCount = CollectionUtil.size(peopleSelectModel.getChildren());
            childrenDetail = peopleSelectModel.getChildrenDetail();
        }
    }

    public List<Date> getSelectDates() {
        // Both dates come from the millis rather than the strings; when the millis are unset, each
        // date is the epoch.
        Date checkIn_ = new Date(getStartDateInMillis());
        Date checkOut_ = new Date(getEndDateInMillis());
        List<Date> selectedDates = new ArrayList<>();
        selectedDates.add(checkIn_);
        selectedDates.add(checkOut_);
        return selectedDates;
    }

    public Map<String, String> getHotelParam(String fromKey) {
        // Starts from the default map of HotelHtpUtil and adds dates formatted from the millis.
        // The child keys are added only when they have values, and oauth_token only when the login
        // service returns a non-empty token. The fromKey argument is used, not the field of the
        // same name.
        Map<String, String> param = HotelHtpUtil.getDefaultParams();
        param.put("checkin", com.rentalor.util.TimeUtil.getSimpleTime(getStartDateInMillis()));
        param.put("checkout", com.rentalor.util.TimeUtil.getSimpleTime(getEndDateInMillis()));
        param.put("from_key", fromKey);
        param.put("adult_count", String.valueOf(adultCount));
        if (childrenCount > 0) {
            param.put("children_count", String.valueOf(childrenCount));
        }
        if (TextUtil.isNotEmpty(childrenDetail)) {
            param.put("children_detail", childrenDetail);
        }
        if (TextUtil.isNotEmpty(QyHotelConfig.getLoginService().getUserToken())) {
            param.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        }
        return param;
    }

    public Map<String, String> getHotelParamWithoutPeople(String fromKey) {
        // Ignores the stored people: it always sends two adults and never adds child keys.
        Map<String, String> param = HotelHtpUtil.getDefaultParams();
        param.put("checkin", com.rentalor.util.TimeUtil.getSimpleTime(getStartDateInMillis()));
        param.put("checkout", com.rentalor.util.TimeUtil.getSimpleTime(getEndDateInMillis()));
        param.put("from_key", fromKey);
        param.put("adult_count", "2"); // 默认定为 2
        if (TextUtil.isNotEmpty(QyHotelConfig.getLoginService().getUserToken())) {
            param.put("oauth_token", QyHotelConfig.getLoginService().getUserToken());
        }
        return param;
    }

    public void checkSelf() {
        // Dates are kept only when both millis are positive and both day-difference checks pass.
        // Otherwise defaultDate resets both millis and both strings, and any exception in this
        // block also falls back to defaultDate.
        if (startDateInMillis > 0 && endDateInMillis > 0) {
            try {
                Date checkInDate = new Date(startDateInMillis);//设置入住时间
                Date checkoutDate = new Date(endDateInMillis);//设置离店时间
                if (HotelJumpUtils.getDayDiff(System.currentTimeMillis(), checkInDate.getTime()) < 0) {
                    defaultDate();
                }

                if (HotelJumpUtils.getDayDiff(checkInDate.getTime(), checkoutDate.getTime()) < 0) {
                    defaultDate();
                }

                checkIn = TimeUtil.getSimpleTypeText(startDateInMillis);
                checkOut = TimeUtil.getSimpleTypeText(endDateInMillis);
            } catch (Exception e) {
                e.printStackTrace();
                defaultDate();
            }
        } else {
            defaultDate();
        }

        // Adult counts outside 1 to 7 fall back to 2, so 0 or 8 becomes 2 while 7 is kept.
        if (adultCount <= 0 || adultCount > 7) {
            adultCount = 2;
        }

        String[] children = childrenDetail.split(",");

        // For example, the detail "5,8" with childrenCount 2 is kept, but with childrenCount 3
        // both are cleared to no children.
        if (childrenCount != children.length) {
            childrenCount = 0;
            childrenDetail = "";
        }

    }

    public String getHotelId() {
        return hotelId;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public String getFromKey() {
        return fromKey;
    }

    public void setFromKey(String fromKey) {
        this.fromKey = fromKey;
    }

    public String getCheckIn() {
        return checkIn;
    }

    public void setCheckIn(String checkIn) {
        this.checkIn = checkIn;
    }

    public String getCheckOut() {
        return checkOut;
    }

    public void setCheckOut(String checkOut) {
        this.checkOut = checkOut;
    }

    public int getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(int roomCount) {
        this.roomCount = roomCount;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
    }

    public int getChildrenCount() {
        return childrenCount;
    }

    public void setChildrenCount(int childrenCount) {
        this.childrenCount = childrenCount;
    }

    public String getChildrenDetail() {
        return childrenDetail;
    }

    public void setChildrenDetail(String childrenDetail) {
        this.childrenDetail = childrenDetail;
    }

    public long getStartDateInMillis() {
        return startDateInMillis;
    }

    public void setStartDateInMillis(long startDateInMillis) {
        this.startDateInMillis = startDateInMillis;
    }

    public long getEndDateInMillis() {
        return endDateInMillis;
    }

    public void setEndDateInMillis(long endDateInMillis) {
        this.endDateInMillis = endDateInMillis;
    }

    public String getDetailUrl4Plan(String planId) {
        // Formats the string fields, not the millis, into HOTEL_DETAIL_FORMAT, with planId passed
        // as the eighth argument.
        return String.format(HotelModuleConsts.HOTEL_DETAIL_FORMAT, getHotelId(), getCheckIn(), getCheckOut(), getAdultCount(), getChildrenCount(), getChildrenDetail(), getFromKey(), planId);
    }

    public String getDetailUrl() {
        // Passes the same first seven arguments as getDetailUrl4Plan, in the same order, without
        // the plan id.
        return String.format(HotelModuleConsts.HOTEL_DETAIL_FORMAT, getHotelId(), getCheckIn(), getCheckOut(), getAdultCount(), getChildrenCount(), getChildrenDetail(), getFromKey());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor field for field, so a new field has to go in
        // at the same position in both.
        dest.writeString(hotelId);
        dest.writeString(fromKey);
        dest.writeString(checkIn);
        dest.writeString(checkOut);
        dest.writeInt(roomCount);
        dest.writeInt(adultCount);
        dest.writeInt(childrenCount);
        dest.writeString(childrenDetail);
        dest.writeLong(startDateInMillis);
        dest.writeLong(endDateInMillis);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
