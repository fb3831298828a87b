/*
 * Converts a hotel item and its stay dates into the share library's ShareInfo for each target
 * channel, and builds the deep link that HotelLongPicView also encodes as its QR code.
 * getShareInfo always sets the hotel picture and a fixed prefix followed by cn_name as text. It
 * adds the link only for the two WEIXIN targets, QQ, QQ_ZONE and COPY; WEIBO and MORE get text
 * without a URL.
 */
package com.torbelio.android.hotel.share;

import com.ixletro.utils.CollectionUtil;
import com.qy.qyshare.bean.Bean2ShareInfo;
import com.qy.qyshare.bean.ShareInfo;
import com.qy.qyshare.util.ShareType;
import com.torbelio.android.hotel.bean.HotelSubItem;
import com.torbelio.android.hotel.bean.hotel.HotelDetailParamsHelper;

import java.util.List;

public class Hotel2ShareInfo implements Bean2ShareInfo {

    private HotelSubItem hotelSubItem;
    private String checkIn;
    private String checkOut;


    public Hotel2ShareInfo(HotelSubItem hotelSubItem, String checkIn, String checkOut) {
        this.hotelSubItem = hotelSubItem;
        this.checkIn = checkIn;
        this.checkOut = checkOut;
    }

    @Override
    public ShareInfo getShareInfo(ShareType shareType) {
        ShareInfo shareInfo = new ShareInfo();
        shareInfo.setImageUri(hotelSubItem.getPic());
        // Any ShareType not listed here gets only the image URI. COPY puts the text in the title
        // instead of the content.
        switch (shareType) {
            case WEIBO:
                shareInfo.setContent("\u3010\u9152\u5e97\u3011" + hotelSubItem.getCn_name());
                break;
            case WEIXIN_TIMELINE:
                shareInfo.setContent("\u3010\u9152\u5e97\u3011" + hotelSubItem.getCn_name());
                shareInfo.setUrl(getShareBiuPostUrl(hotelSubItem.getId(), checkIn, checkOut));
                break;
            case WEIXIN_SESSION:
                shareInfo.setContent("\u3010\u9152\u5e97\u3011" + hotelSubItem.getCn_name());
                shareInfo.setUrl(getShareBiuPostUrl(hotelSubItem.getId(), checkIn, checkOut));
                shareInfo.setImageUri(hotelSubItem.getPic());
                break;
            case QQ:
            case QQ_ZONE:
                shareInfo.setContent("\u3010\u9152\u5e97\u3011" + hotelSubItem.getCn_name());
                shareInfo.setUrl(getShareBiuPostUrl(hotelSubItem.getId(), checkIn, checkOut));
                break;
            case MORE:
                shareInfo.setContent("\u3010\u9152\u5e97\u3011" + hotelSubItem.getCn_name());
                break;
            case COPY:
                shareInfo.setTitle("\u3010\u9152\u5e97\u3011" + hotelSubItem.getCn_name());
                shareInfo.setUrl(getShareBiuPostUrl(hotelSubItem.getId(), checkIn, checkOut));
                break;
        }
        return shareInfo;
    }

    /**
     * Normalizes the dates through HotelDetailParamsHelper.checkDate and uses its result only when
     * it has exactly two entries; otherwise the raw arguments are kept. The id and dates are then
     * concatenated into an already percent-encoded query, so they go in unencoded, and a null
     * becomes the text null.
     */
    public static String getShareBiuPostUrl(String poiid, String checkIn, String checkOut) {

        List<String> checkInOut = HotelDetailParamsHelper.checkDate(checkIn, checkOut);
        if (CollectionUtil.size(checkInOut) == 2) {
            checkIn = checkInOut.get(0);
            checkOut = checkInOut.get(1);
        }
        return "https://links.travel.example/app/guide/applinks.html?@=hotel%2fdetail%3fid%3d" + poiid + "%26checkInDate%3d" + checkIn + "%26checkOutDate%3d" + checkOut;
    }

}
