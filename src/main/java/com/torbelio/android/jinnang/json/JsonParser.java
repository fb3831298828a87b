/*
 * Turns server JSON replies and local JSON files into the app's response and data objects. Network
 * replies enter through parseData. It checks "status", throws ApiException when status is not 1,
 * and returns an empty response for the types that carry no payload. For other types it picks a
 * private parser by the requested class, reaching that dispatch through the JSONException thrown
 * when "data" is not an empty array. Access-token replies take a separate path through
 * parseAccessTokenData and parseAccessToken, where success is recognised by the lack of an integer
 * status. The file readers parseBookCatalog and parasePois load a whole file, wrap it under
 * "JsonRoot" and swallow errors, returning whatever items were built.
 */
package com.torbelio.android.jinnang.json;

import android.text.TextUtils;
import android.util.Log;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.data.DiscountData;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.data.JinNangCategory;
import com.torbelio.android.jinnang.data.JourneyData;
import com.torbelio.android.jinnang.entity.AD;
import com.torbelio.android.jinnang.entity.AccessToken;
import com.torbelio.android.jinnang.entity.AddComment;
import com.torbelio.android.jinnang.entity.App;
import com.torbelio.android.jinnang.entity.BookCatalog;
import com.torbelio.android.jinnang.entity.Comment;
import com.torbelio.android.jinnang.entity.DownRecord;
import com.torbelio.android.jinnang.entity.Feedback;
import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.entity.Push;
import com.torbelio.android.jinnang.entity.PushExtend;
import com.torbelio.android.jinnang.entity.RecommendApp;
import com.torbelio.android.jinnang.entity.Register;
import com.torbelio.android.jinnang.entity.ReportLog;
import com.torbelio.android.jinnang.entity.User;
import com.torbelio.android.jinnang.entity.VerifyVersion;
import com.torbelio.android.jinnang.exception.AccessTokenException;
import com.torbelio.android.jinnang.exception.ApiException;
import com.torbelio.android.jinnang.exception.NoDataException;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.map.PoiMapItem;
import com.torbelio.android.jinnang.net.response.ADResponse;
import com.torbelio.android.jinnang.net.response.AccessTokenResponse;
import com.torbelio.android.jinnang.net.response.AddCommentResponse;
import com.torbelio.android.jinnang.net.response.AppExistAdvancedResponse;
import com.torbelio.android.jinnang.net.response.AppResponse;
import com.torbelio.android.jinnang.net.response.BaseResponse;
import com.torbelio.android.jinnang.net.response.CommendResponse;
import com.torbelio.android.jinnang.net.response.DiscountResponse;
import com.torbelio.android.jinnang.net.response.DownRecordResponse;
import com.torbelio.android.jinnang.net.response.FeedbackResponse;
import com.torbelio.android.jinnang.net.response.InvalidJnResponse;
import com.torbelio.android.jinnang.net.response.JinNangCategoryResponse;
import com.torbelio.android.jinnang.net.response.JinNangResponse;
import com.torbelio.android.jinnang.net.response.JourneyResponse;
import com.torbelio.android.jinnang.net.response.MobileDownloadLimitResponse;
import com.torbelio.android.jinnang.net.response.OperationResponse;
import com.torbelio.android.jinnang.net.response.OutRelationsResponse;
import com.torbelio.android.jinnang.net.response.PoiCommentPostResponse;
import com.torbelio.android.jinnang.net.response.PoiCommentsResponse;
import com.torbelio.android.jinnang.net.response.PoiDetailResponse;
import com.torbelio.android.jinnang.net.response.PoiNearHotelResponse;
import com.torbelio.android.jinnang.net.response.PoiPicResponse;
import com.torbelio.android.jinnang.net.response.PushExtendResponse;
import com.torbelio.android.jinnang.net.response.PushResponse;
import com.torbelio.android.jinnang.net.response.RecommandJnResponse;
import com.torbelio.android.jinnang.net.response.RegistResponse;
import com.torbelio.android.jinnang.net.response.ReportLogResponse;
import com.torbelio.android.jinnang.net.response.StatsResponse;
import com.torbelio.android.jinnang.net.response.VerifyVersionResponse;
import com.torbelio.android.jinnang.poi.data.PoiComment;
import com.torbelio.android.jinnang.poi.data.PoiDetail;
import com.torbelio.android.jinnang.poi.data.PoiNearHotel;
import com.torbelio.android.jinnang.poi.data.PoiPic;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so callers use it as JsonParser.parseData(...) without creating an
 * instance; the parsers share no state.
 */
public class JsonParser {

    private static final String TAG = JsonParser.class.getSimpleName();


    /**
     * Outcomes: null for a null or zero-length body; an empty typed response for the no-payload
     * types; a parser's result for the dispatched types; NoDataException for an empty "data"
     * array; ApiException for status other than 1. A class that matches no branch returns null
     * when its "data" is a non-empty array or an object. JSONException from malformed text or a
     * missing required key propagates to the caller.
     */
    public static BaseResponse parseData(Class<?> clazz, String jsonData) throws ApiException, NoDataException, JSONException, AccessTokenException {
        BaseResponse retResponse = null;
        try {
            // TextUtils.isEmpty is true for both null and a zero-length string, so callers must
            // null-check the result instead of expecting an exception.
            if (TextUtils.isEmpty(jsonData)) {
                return retResponse = null;
            } else {
                // The raw body goes to the debug log for every class except AccessToken, so token
                // replies are not written there.
                if (!clazz.equals(AccessToken.class)) {
                    QyerLog.d(TAG, jsonData);
                }
                // The body is parsed before the AccessToken test. A malformed token reply
                // therefore throws JSONException here and is rethrown by the outer catch, instead
                // of reaching parseAccessTokenData, which would log it and return null.
                JSONObject jsonObject = new JSONObject(jsonData);
                if (clazz.equals(AccessToken.class)) {
                    // parseAccessTokenData parses the string again from scratch. Token replies
                    // skip the status==1 check below because their success shape has no integer
                    // status.
                    return parseAccessTokenData(jsonData);
                }
                // Any other status, e.g. 0 or 2, becomes an ApiException whose message is "info"
                // and whose error code is the status number. A missing or non-numeric "status"
                // throws JSONException instead.
                if (jsonObject.getInt("status") != 1) {
                    throw new ApiException(jsonObject.getString("info")).setErrorCode(jsonObject.getInt("status"));
                }

                try {
                    // Feedback, ReportLog and DownRecord need no payload. Once the status check
                    // has passed, an empty response of the matching type is returned whatever
                    // "data" holds.
                    if (clazz.equals(Feedback.class)) {
                        retResponse = new FeedbackResponse();
                    } else if (clazz.equals(ReportLog.class)) {
                        retResponse = new ReportLogResponse();
                    } else if (clazz.equals(DownRecord.class)) {
                        retResponse = new DownRecordResponse();
                    } else if (jsonObject.getJSONArray("data").length() == 0) {
                        throw new NoDataException(Gl.instance.getStringFormRes(R.string.exception_no_data));
                    } else if (!jsonObject.getBoolean("data")) {
                        throw new NoDataException(Gl.instance.getStringFormRes(R.string.exception_no_data));
                    }
                } catch (JSONException e) {
                    // "data" that is a non-empty array or an object lands here and is parsed by type
                    if (clazz.equals(JinNangCategory.class)) {
                        // Each branch passes the whole reply object, not only "data", to a parser
                        // chosen by the requested class. Entity classes and response classes are
                        // both used as keys. A JSONException thrown inside this catch block
                        // reaches the outer handler. NoDataException and ApiException go straight
                        // to the caller.
                        return parseJinNangCategory(jsonObject);
                    } else if (clazz.equals(JinNang.class)) {
                        return parseJinNang(jsonObject);
                    } else if (clazz.equals(Register.class)) {
                        return parseRegister(jsonObject);
                    } else if (clazz.equals(AD.class)) {
                        return parseAd(jsonObject);
                    } else if (clazz.equals(Push.class)) {
                        return parsePush(jsonObject);
                    } else if (clazz.equals(App.class)) {
                        return parseApp(jsonObject);
                    } else if (clazz.equals(VerifyVersion.class)) {
                        return parseVerifyVersion(jsonObject);
                    } else if (clazz.equals(RecommendApp.class)) {
                        // The RecommendApp key is served by parseOutRelation, which builds an
                        // OutRelationsResponse.
                        return parseOutRelation(jsonObject);
                    } else if (clazz.equals(Comment.class)) {
                        // The Comment key is served by parseCommend, which reads "data" as an
                        // object holding a count and a comments array.
                        return parseCommend(jsonObject);
                    } else if (clazz.equals(AddComment.class)) {
                        return parseAddComment(jsonObject);
                    } else if (clazz.equals(Operation.class)) {
                        return parseOperation(jsonObject);
                    } else if (clazz.equals(PushExtend.class)) {
                        return parsePushExtend(jsonObject);
                    } else if (clazz.equals(AppExistAdvancedResponse.class)) {
                        return parseAppExistAdvanced(jsonObject);
                    } else if (clazz.equals(MobileDownloadLimitResponse.class)) {
                        return parseMobileDownloadLimit(jsonObject);
                    } else if (clazz.equals(PoiDetailResponse.class)) {
                        return parsePoiDetail(jsonObject);
                    } else if (clazz.equals(PoiCommentPostResponse.class)) {
                        return parsePoiCommentPost(jsonObject);
                    } else if (clazz.equals(PoiCommentsResponse.class)) {
                        return parsePoiComments(jsonObject);
                    } else if (clazz.equals(PoiPicResponse.class)) {
                        return parsePoiPic(jsonObject);
                    } else if (clazz.equals(InvalidJnResponse.class)) {
                        return parseInvalidJnResponse(jsonObject);
                    } else if (clazz.equals(PoiNearHotelResponse.class)) {
                        return parsePoiNearHotel(jsonObject);
                    } else if (clazz.equals(RecommandJnResponse.class)) {
                        return parseRecommandJnResponse(jsonObject);
                    } else if (clazz.equals(JourneyResponse.class)) {
                        return parseJourneyResponse(jsonObject);
                    } else if (clazz.equals(DiscountResponse.class)) {
                        return parseDiscountResponse(jsonObject);
                    } else if (clazz.equals(StatsResponse.class)) {
                        return parseStatsResponse(jsonObject);
                    }
                }
            }

        } catch (JSONException e) {
            // Every JSONException from parsing, status reading or a dispatched parser is printed
            // and then rethrown unchanged, so the caller still receives it.
            e.printStackTrace();
            throw e;
        }
        // Reached with a value only for the three no-payload types. If none of the dispatch
        // branches matched, it is still null here.
        return retResponse;

    }


    /**
     * Each "data" element must carry all seven keys or getString throws JSONException for the
     * whole reply. Android's getString coerces numbers, so total_day 5 is stored as "5".
     */
    private static JourneyResponse parseJourneyResponse(JSONObject jsonObject) throws JSONException, NoDataException {
        JSONArray jArray = jsonObject.getJSONArray("data");
        // Unlike the check in parseData, this NoDataException carries no message.
        if (jArray.length() == 0)
            throw new NoDataException();

        JourneyResponse resp = new JourneyResponse();
        ArrayList<JourneyData> datas = new ArrayList<JourneyData>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject journeyObject = jArray.getJSONObject(i);
            JourneyData data = new JourneyData();
            data.setValue(JourneyData.TJourneyAttr.EId, journeyObject.getString("id"));
            data.setValue(JourneyData.TJourneyAttr.ETitle, journeyObject.getString("planner_name"));
            data.setValue(JourneyData.TJourneyAttr.EUpdateTime, journeyObject.getString("utime"));
            data.setValue(JourneyData.TJourneyAttr.EPicUrl, journeyObject.getString("pic"));
            data.setValue(JourneyData.TJourneyAttr.EMapUrl, journeyObject.getString("mapp_url"));
            data.setValue(JourneyData.TJourneyAttr.ETotalDay, journeyObject.getString("total_day"));
            data.setValue(JourneyData.TJourneyAttr.EExpense, journeyObject.getString("total_expense"));
            datas.add(data);
        }

        resp.setDatas(datas);
        return resp;
    }


    /**
     * Same shape as parseJourneyResponse. Every item needs id, pic, title, price, end_date, m_url
     * and product_type, all stored as strings through setValue.
     */
    private static DiscountResponse parseDiscountResponse(JSONObject jsonObject) throws JSONException, NoDataException {
        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0)
            throw new NoDataException();

        DiscountResponse resp = new DiscountResponse();

        ArrayList<DiscountData> datas = new ArrayList<DiscountData>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject journeyObject = jArray.getJSONObject(i);
            DiscountData data = new DiscountData();
            data.setValue(DiscountData.TDiscountAttr.EId, journeyObject.getString("id"));
            data.setValue(DiscountData.TDiscountAttr.EPicUrl, journeyObject.getString("pic"));
            data.setValue(DiscountData.TDiscountAttr.ETitle, journeyObject.getString("title"));
            data.setValue(DiscountData.TDiscountAttr.EPrice, journeyObject.getString("price"));
            data.setValue(DiscountData.TDiscountAttr.EEndDate, journeyObject.getString("end_date"));
            data.setValue(DiscountData.TDiscountAttr.EMapUrl, journeyObject.getString("m_url"));
            data.setValue(DiscountData.TDiscountAttr.EType, journeyObject.getString("product_type"));

            datas.add(data);
        }

        resp.setDatas(datas);

        return resp;

    }

    /**
     * "data" must be a number. 1 yields an empty StatsResponse, any other value such as 0 raises
     * NoDataException, and a non-numeric value throws JSONException.
     */
    private static StatsResponse parseStatsResponse(JSONObject jsonObject) throws JSONException, NoDataException {
        int data = jsonObject.getInt("data");
        if (data != 1)
            throw new NoDataException();
        return new StatsResponse();

    }

    /**
     * Returns "" when the key is absent, so optional text fields cannot fail the reply. A key that
     * is present is still read with getString.
     */
    private static String getStringFromJson(JSONObject jsonObject, String key) throws JSONException {
        String ret = "";
        if (jsonObject.has(key)) {
            ret = jsonObject.getString(key);
        }

        return ret;
    }

    /**
     * Returns 0 when the key is absent. Android's getInt narrows a fractional number, so a reply
     * value of 4.7 gives 4. A non-numeric value throws JSONException.
     */
    private static Integer getIntegerFromJson(JSONObject jsonObject, String key) throws JSONException {
        Integer ret = 0;
        if (jsonObject.has(key)) {
            ret = jsonObject.getInt(key);
        }

        return ret;
    }

    private static boolean getBoolFromJson(JSONObject jsonObject, String key) throws JSONException {
        boolean ret = false;
        if (jsonObject.has(key)) {
            ret = jsonObject.getBoolean(key);
        }

        return ret;
    }

    private static JSONArray getJsonArrayFromJson(JSONObject jsonObject, String key) throws JSONException {
        JSONArray ret = new JSONArray();
        if (jsonObject.has(key)) {
            ret = jsonObject.getJSONArray(key);
        }
        return ret;
    }

    /**
     * Returns 0.0 when the key is absent. This is used for coordinates, grades and prices in
     * parsePoiNearHotel.
     */
    private static double getDoubleFromJson(JSONObject jsonObject, String key) throws JSONException {
        double ret = 0;
        if (jsonObject.has(key)) {
            ret = jsonObject.getDouble(key);
        }
        return ret;
    }

    private static long getLongFromJson(JSONObject jsonObject, String key) throws JSONException {
        long ret = 0;
        if (jsonObject.has(key)) {
            ret = jsonObject.getLong(key);
        }
        return ret;
    }

    /**
     * Unlike the other list parsers, every hotel field goes through the has-check helpers. A hotel
     * missing, say, "star" gets 0 and one missing "pic" gets "", instead of the whole reply
     * failing. An empty array still raises NoDataException.
     */
    private static PoiNearHotelResponse parsePoiNearHotel(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0)
            throw new NoDataException();

        PoiNearHotelResponse resp = new PoiNearHotelResponse();
        ArrayList<PoiNearHotel> hotels = new ArrayList<PoiNearHotel>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject hotelJsonObject = jArray.getJSONObject(i);
            PoiNearHotel hotel = new PoiNearHotel();

            hotel.setId(getIntegerFromJson(hotelJsonObject, "id"));
            hotel.setBookingId(getIntegerFromJson(hotelJsonObject, "booking_id"));
            hotel.setBookingUrl(getStringFromJson(hotelJsonObject, "booking_url"));
            hotel.setCnName(getStringFromJson(hotelJsonObject, "cn_name"));
            hotel.setEnName(getStringFromJson(hotelJsonObject, "en_name"));
            hotel.setType(getIntegerFromJson(hotelJsonObject, "type"));
            hotel.setStar(getIntegerFromJson(hotelJsonObject, "star"));
            hotel.setGrade(getDoubleFromJson(hotelJsonObject, "grade"));
            hotel.setLowerPriceRmb(getDoubleFromJson(hotelJsonObject, "lower_price_rmb"));
            hotel.setPic(getStringFromJson(hotelJsonObject, "pic"));
            hotel.setDistance(getIntegerFromJson(hotelJsonObject, "distance"));
            // The reply's "longitude" is stored through setLog; "latitude" goes to setLat.
            hotel.setLog(getDoubleFromJson(hotelJsonObject, "longitude"));
            hotel.setLat(getDoubleFromJson(hotelJsonObject, "latitude"));
            hotel.setCurrencyCode(getStringFromJson(hotelJsonObject, "currencycode"));
            hotel.setLowerPrice(getDoubleFromJson(hotelJsonObject, "lower_price"));
            hotel.setHighPrice(getDoubleFromJson(hotelJsonObject, "high_price"));
            hotel.setActualLowerPrice(getDoubleFromJson(hotelJsonObject, "actual_lower_price"));


            hotels.add(hotel);
        }

        resp.setmArrayList(hotels);
        return resp;
    }

    /**
     * "data" is an array of objects, and only each object's "id" is kept, in reply order. An
     * element without "id" throws JSONException for the whole reply.
     */
    private static InvalidJnResponse parseInvalidJnResponse(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0)
            throw new NoDataException();

        InvalidJnResponse resp = new InvalidJnResponse();

        ArrayList<String> ids = new ArrayList<String>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.getJSONObject(i);

            ids.add(obj.getString("id"));

        }

        resp.setIds(ids);
        return resp;
    }


    /**
     * Here "data" is an array of bare values rather than objects. getString on the array coerces
     * numbers, so [12,40] and ["12","40"] both give the ids "12" and "40".
     */
    private static RecommandJnResponse parseRecommandJnResponse(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {

        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0)
            throw new NoDataException();

        RecommandJnResponse resp = new RecommandJnResponse();

        ArrayList<String> ids = new ArrayList<String>();

        for (int i = 0; i < jArray.length(); i++) {

            ids.add(jArray.getString(i));

        }

        resp.setIds(ids);
        return resp;
    }

    /**
     * "data" must be an object holding "photo_list" and "total_number". An empty photo list is
     * accepted and produces an empty list, not NoDataException. The total is kept as text.
     */
    private static PoiPicResponse parsePoiPic(JSONObject jsonObject) throws ApiException, NoDataException, JSONException
    {
        JSONObject obj = jsonObject.getJSONObject("data");
        JSONArray jArray = obj.getJSONArray("photo_list");

        PoiPicResponse resp = new PoiPicResponse();
        ArrayList<PoiPic> list = new ArrayList<PoiPic>();

        // Every photo entry needs an integer id and string url, author_name, author_uid and
        // avatar.
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jobj = jArray.getJSONObject(i);

            PoiPic pic = new PoiPic();
            pic.setId(jobj.getInt("id"));
            pic.setPicUrl(jobj.getString("url"));
            pic.setAuthor_name(jobj.getString("author_name"));
            pic.setAuthor_uid(jobj.getString("author_uid"));
            pic.setAvatar(jobj.getString("avatar"));

            list.add(pic);
        }
        resp.setmArrayList(list);
        resp.setTotalNamber(obj.getString("total_number"));

        return resp;
    }

    /**
     * "data" must be an object with a "list" array and an integer "total_number". Each list entry
     * goes through parsePoiComment, so one malformed comment fails the whole reply.
     */
    private static PoiCommentsResponse parsePoiComments(JSONObject jsonObject) throws ApiException, NoDataException, JSONException
    {

        JSONObject obj = jsonObject.getJSONObject("data");
        PoiCommentsResponse resp = new PoiCommentsResponse();

        JSONArray commentsJson = null;

        obj.getString("list");
        commentsJson = obj.getJSONArray("list");


        ArrayList<PoiComment> comments = new ArrayList<PoiComment>();
        for (int i = 0; i < commentsJson.length(); i++)
        {
            JSONObject comJson = commentsJson.getJSONObject(i);
            PoiComment comment = parsePoiComment(comJson);

            comments.add(comment);
        }
        resp.setCommentList(comments);

        // "one" is optional. When it is absent the own comment is null, so callers must check
        // before using it.
        resp.setOwnComment(obj.has("one") ? parsePoiComment(obj.getJSONObject("one")) : null);

        // The count comes from the server's total_number, not from the size of the list just
        // parsed, so the two can differ.
        resp.setCount(obj.getInt("total_number"));

        return resp;
    }

    /**
     * "data" is itself a single comment object in the same shape as the list entries, including
     * the nested "user".
     */
    private static PoiCommentPostResponse parsePoiCommentPost(JSONObject jsonObject) throws ApiException, NoDataException, JSONException
    {
        JSONObject obj = jsonObject.getJSONObject("data");
        PoiCommentPostResponse resp = new PoiCommentPostResponse();
        PoiComment comment = parsePoiComment(obj);
        resp.setPoiComment(comment);
        return resp;
    }

    /**
     * Apart from "duration", every listed key is required, and "comment_list" must be present even
     * if empty. "data" must be an object.
     */
    private static PoiDetailResponse parsePoiDetail(JSONObject jsonObject) throws ApiException, NoDataException, JSONException
    {

        JSONObject obj = jsonObject.getJSONObject("data");
        PoiDetailResponse resp = new PoiDetailResponse();

        PoiDetail poi = new PoiDetail();
        poi.setPoiId(obj.getString("id"));
        poi.setCover(obj.getString("img"));
        poi.setNameForeign(obj.getString("englishname"));
        // A missing duration is shown as "N/A" rather than failing the reply.
        poi.setRecommendPlayTime(obj.has("duration") ? obj.getString("duration") : "N/A");
        poi.setIntroduce(obj.getString("introduction"));
        poi.setAddressDesc(obj.getString("address"));
        poi.setArriveDesc(obj.getString("wayto"));
        poi.setOpenTimeDesc(obj.getString("opentime"));
        poi.setTicketDesc(obj.getString("price"));
        poi.setPhoneNumber(obj.getString("phone"));
        poi.setWebSite(obj.getString("site"));
        poi.setTip(obj.getString("tips"));
        poi.setName(obj.getString("chinesename"));
        // grade is read as text and halved, e.g. "9" gives 4.5. Text that is not a number throws
        // NumberFormatException, which is unchecked and not caught by parseData's JSONException
        // handler.
        poi.setRemarkRating(Float.valueOf(obj.getString("grade")) / 2);
        poi.setCommentCount(obj.getInt("commentcounts"));
        poi.setLat(obj.getString("lat"));
        poi.setLng(obj.getString("lng"));
        poi.setPhotoCount(obj.getInt("img_count"));
        poi.setCateName(obj.getString("cate_name"));
        resp.setPoiDetail(poi);

        JSONArray commentsJson = obj.getJSONArray("comment_list");

        ArrayList<PoiComment> comments = new ArrayList<PoiComment>();
        for (int i = 0; i < commentsJson.length(); i++)
        {
            JSONObject comJson = commentsJson.getJSONObject(i);
            PoiComment comment = parsePoiComment(comJson);

            comments.add(comment);
        }
        resp.setPoiCommentList(comments);

        return resp;
    }

    /**
     * Shared by parsePoiComments, parsePoiCommentPost and parsePoiDetail. It needs an integer id,
     * star, comment and datetime, plus a nested "user" object with all six string fields.
     */
    private static PoiComment parsePoiComment(JSONObject obj) throws JSONException
    {
        PoiComment comment = new PoiComment();
        comment.setId(obj.getInt("id"));
        comment.setStar(obj.getString("star"));
        comment.setComment(obj.getString("comment"));
        comment.setDateTime(obj.getString("datetime"));

        JSONObject userJson = obj.getJSONObject("user");
        User user = new User();
        user.setUid(userJson.getString("uid"));
        user.setUserName(userJson.getString("username"));
        user.setGender(userJson.getString("gender"));
        user.setEmail(userJson.getString("email"));
        user.setBio(userJson.getString("bio"));
        user.setAvatar(userJson.getString("avatar"));

        comment.setUser(user);
        return comment;
    }

    /**
     * "data" is the single comment just added. Unlike parseCommend's entries, no "id" is read from
     * it.
     */
    private static AddCommentResponse parseAddComment(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        JSONObject obj = jsonObject.getJSONObject("data");

        AddCommentResponse resp = new AddCommentResponse();
        Comment cmd = new Comment();
        cmd.setUid(obj.getString("uid"));
        cmd.setAddTime(obj.getString("addtime"));
        cmd.setAvatar(obj.getString("avatar"));
        cmd.setUserName(obj.getString("username"));
        cmd.setContent(obj.getString("content"));
        resp.setComment(cmd);
        return resp;
    }

    /**
     * "data" must be an object with an integer mobile_download_limit. The value is passed on
     * without any range check.
     */
    private static MobileDownloadLimitResponse parseMobileDownloadLimit(JSONObject jsonObject) throws ApiException, NoDataException, JSONException
    {
        JSONObject obj = jsonObject.getJSONObject("data");

        MobileDownloadLimitResponse mdr = new MobileDownloadLimitResponse();
        mdr.setMobileDownloadLimit(obj.getInt("mobile_download_limit"));

        return mdr;
    }

    /**
     * exist is compared with 1, so 1 gives true and any other integer, e.g. 0 or 2, gives false. A
     * missing or non-numeric "exist" throws JSONException.
     */
    private static AppExistAdvancedResponse parseAppExistAdvanced(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {

        JSONObject obj = jsonObject.getJSONObject("data");

        AppExistAdvancedResponse aeap = new AppExistAdvancedResponse();
        aeap.setAppExist(obj.getInt("exist") == 1);
        return aeap;
    }


    /**
     * "data" must be an object. open_type must be an integer, while the remaining five fields are
     * required strings.
     */
    private static PushExtendResponse parsePushExtend(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        JSONObject jobj = jsonObject.getJSONObject("data");

        PushExtend pe = new PushExtend();

        pe.setOpen_type(jobj.getInt("open_type"));
        pe.setTitle(jobj.getString("title"));
        pe.setContent(jobj.getString("content"));
        pe.setIds(jobj.getString("ids"));
        pe.setUrl(jobj.getString("url"));
        pe.setBig_pic(jobj.getString("big_pic"));

        PushExtendResponse resp = new PushExtendResponse();
        resp.setPushExtend(pe);
        return resp;
    }

    /**
     * Each operation item needs title, content, pic, url and ids as strings and open_type as an
     * integer. The list keeps reply order.
     */
    private static OperationResponse parseOperation(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0) throw new NoDataException();
        OperationResponse retResponse = new OperationResponse();

        ArrayList<Operation> list = new ArrayList<Operation>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.getJSONObject(i);

            Operation op = new Operation();
            op.setTitle(obj.getString("title"));
            op.setContent(obj.getString("content"));
            op.setOpenType(obj.getInt("open_type"));
            op.setPic(obj.getString("pic"));
            op.setUrl(obj.getString("url"));
            op.setIds(obj.getString("ids"));
            list.add(op);
        }
        retResponse.setOperation(list);
        return retResponse;

    }

    /**
     * Each item's "description" key is stored through setDesc. All four keys are required.
     */
    private static OutRelationsResponse parseOutRelation(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0) throw new NoDataException();
        OutRelationsResponse retResponse = new OutRelationsResponse();

        ArrayList<RecommendApp> list = new ArrayList<RecommendApp>();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.getJSONObject(i);

            RecommendApp app = new RecommendApp();
            app.setTitle(obj.getString("title"));
            app.setThumb(obj.getString("thumb"));
            app.setLink(obj.getString("link"));
            app.setDesc(obj.getString("description"));
            list.add(app);
        }

        retResponse.setList(list);
        return retResponse;

    }

    /**
     * "data" must be an object with a "total_number" and a "comments" array. Each comment needs an
     * integer id and five string fields.
     */
    private static CommendResponse parseCommend(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {

        ArrayList<Comment> list = new ArrayList<Comment>();

        JSONObject obj = jsonObject.getJSONObject("data");

        // total_number is read as text and later converted with Integer.parseInt. A value like 12
        // becomes 12, while a fractional or non-numeric value throws the unchecked
        // NumberFormatException.
        String count = obj.getString("total_number");

        JSONArray jArray = obj.getJSONArray("comments");


        // An empty comments array raises NoDataException even when total_number is present.
        if (jArray.length() == 0) throw new NoDataException();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject jo = jArray.getJSONObject(i);
            Comment cmd = new Comment();
            cmd.setId(jo.getInt("id"));
            cmd.setUid(jo.getString("uid"));
            cmd.setAddTime(jo.getString("addtime"));
            cmd.setAvatar(jo.getString("avatar"));
            cmd.setUserName(jo.getString("username"));
            cmd.setContent(jo.getString("content"));
            list.add(cmd);
        }

        CommendResponse retResponse = new CommendResponse();
        // This is the status text, which parseData already required to equal 1 as an integer.
        retResponse.setmStrStates(jsonObject.getString("status"));
        retResponse.setCount(Integer.parseInt(count));
        retResponse.setList(list);

        return retResponse;
    }

    /**
     * "data" must be an object with a boolean "over" and three string warning fields. Android's
     * getBoolean also accepts the strings "true" and "false".
     */
    private static VerifyVersionResponse parseVerifyVersion(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        VerifyVersionResponse retResponse = new VerifyVersionResponse();
        retResponse.setmStrStates(jsonObject.getString("status"));
        JSONObject jsonData = jsonObject.getJSONObject("data");
        VerifyVersion vv = new VerifyVersion();
        vv.setOver(jsonData.getBoolean("over"));
        vv.setWarningVersion(jsonData.getString("warning_version"));
        vv.setWarningUrl(jsonData.getString("warning_url"));
        vv.setWarningContent(jsonData.getString("warning_content"));
        retResponse.setVerifyVersion(vv);
        return retResponse;
    }

    /**
     * Fields are written straight to App's public members. The reply key "package" lands in
     * packageName. An empty "data" array raises NoDataException.
     */
    private static AppResponse parseApp(JSONObject jsonObject) throws ApiException, NoDataException, JSONException {
        ArrayList<App> list = new ArrayList<App>();

        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0) throw new NoDataException();

        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.getJSONObject(i);

            App app = new App();
            app.id = obj.getString("id");
            app.title = obj.getString("title");
            app.thumb = obj.getString("thumb");
            app.appstoreUrl = obj.getString("appstore_url");
            app.appVersion = obj.getString("app_version");
            app.osType = obj.getString("os_type");
            app.relation = obj.getString("relation");
            app.packageName = obj.getString("package");
            app.subName = obj.getString("sub_name");
            list.add(app);
        }


        // The response is built through a BaseResponse reference so setmStrStates can be called,
        // then cast back to AppResponse for the list and the return type.
        BaseResponse retResponse = new AppResponse();
        retResponse.setmStrStates(jsonObject.getString("status"));
        ((AppResponse) retResponse).setApp(list);
        return (AppResponse) retResponse;

    }

    /**
     * This public entry is also reached from parseData. A null or empty body returns null. A
     * malformed body or a success reply missing a token field raises JSONException, which is
     * logged and turned into null. AccessTokenException is logged and rethrown. Otherwise it
     * returns the filled response.
     */
    public static AccessTokenResponse parseAccessTokenData(String jsonData) throws ApiException, NoDataException, AccessTokenException {
        AccessTokenResponse retResponse = null;
        try {
            if (TextUtils.isEmpty(jsonData))
                return retResponse = null;
            else {
                QyerLog.d(TAG, "parseAccessTokenData");
                JSONObject jsonObject = new JSONObject(jsonData);
                try {
                    return retResponse = parseAccessToken(jsonObject);
                } catch (AccessTokenException e1) {
                    QyerLog.e(TAG, e1);
                    throw e1;
                }
            }
        } catch (JSONException e) {
            QyerLog.e(TAG, e);
        }
        return retResponse;
    }

	/**
	 * Every category item needs the seven listed keys, all stored as strings. An empty "data"
	 * array raises NoDataException with the localised message, as parseData does.
	 */
	private static JinNangCategoryResponse parseJinNangCategory(JSONObject jsonObject) throws JSONException, NoDataException {
		
		ArrayList<JinNangCategory> list = new ArrayList<JinNangCategory>();
		
		JSONArray jArray = jsonObject.getJSONArray("data");
		
		if (jArray.length() == 0) 
			throw new NoDataException(Gl.instance.getStringFormRes(R.string.exception_no_data));
		
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject obj = jArray.getJSONObject(i);
			JinNangCategory jnc = new JinNangCategory();
			jnc.setValue(JinNangCategory.TCategoryAttr.EId, obj.getString("id"));
			jnc.setValue(JinNangCategory.TCategoryAttr.EName, obj.getString("catename"));
			jnc.setValue(JinNangCategory.TCategoryAttr.ENameEn, obj.getString("catename_en"));
			jnc.setValue(JinNangCategory.TCategoryAttr.ENamePy, obj.getString("catename_py"));
			jnc.setValue(JinNangCategory.TCategoryAttr.EInfoCount, obj.getString("infocount"));
			jnc.setValue(JinNangCategory.TCategoryAttr.EMobileGuideCount, obj.getString("mobile_guide_count"));
			jnc.setValue(JinNangCategory.TCategoryAttr.EImage, obj.getString("image"));
			list.add(jnc);
		}
		
		BaseResponse retResponse = new JinNangCategoryResponse();
	    retResponse.setmStrStates(jsonObject.getString("status"));
	    ((JinNangCategoryResponse) retResponse).setJinNangCategory(list);
	    return (JinNangCategoryResponse) retResponse;

	}
	
	/**
	 * Each guide item needs all the listed string keys plus a nested "mobile_guide" object with
	 * file, update_time, size and page. One missing key throws JSONException for the whole list.
	 */
	private static JinNangResponse parseJinNang(JSONObject jsonObject) throws JSONException, NoDataException {
		ArrayList<JinNang> list = new ArrayList<JinNang>();
		
		JSONArray jArray = jsonObject.getJSONArray("data");
		
		if (jArray.length() == 0) throw new NoDataException();
		
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject obj = jArray.getJSONObject(i);
			JinNang jn = new JinNang();
			jn.setValue(JinNang.TJnAttrs.EId, obj.getString("id"));
			jn.setValue(JinNang.TJnAttrs.EName, obj.getString("name"));
			jn.setValue(JinNang.TJnAttrs.EEnName, obj.getString("enname"));
			jn.setValue(JinNang.TJnAttrs.EPinyin, obj.getString("pinyin"));
			jn.setValue(JinNang.TJnAttrs.ECategoryID, obj.getString("category_id"));  
			jn.setValue(JinNang.TJnAttrs.ECategoryTitle, obj.getString("category_title"));
			jn.setValue(JinNang.TJnAttrs.ECountryId, obj.getString("country_id"));
			jn.setValue(JinNang.TJnAttrs.ECountryNameCn, obj.getString("country_name_cn"));
			jn.setValue(JinNang.TJnAttrs.ECountryNameEn, obj.getString("country_name_en"));
			jn.setValue(JinNang.TJnAttrs.ECountryNamePy, obj.getString("country_name_py"));
			jn.setValue(JinNang.TJnAttrs.EUpdateLog, obj.getString("update_log"));
			jn.setValue(JinNang.TJnAttrs.ECover, obj.getString("cover"));
			jn.setValue(JinNang.TJnAttrs.EBigCover, obj.getString("big_cover"));
			jn.setValue(JinNang.TJnAttrs.EBriefInfo, obj.getString("briefinfo"));
			jn.setValue(JinNang.TJnAttrs.ECataLog, obj.getString("catalog"));
			jn.setValue(JinNang.TJnAttrs.ECreateTime, obj.getString("create_time"));
			jn.setValue(JinNang.TJnAttrs.EDownloadCount, obj.getString("download"));
			jn.setValue(JinNang.TJnAttrs.EType, obj.getString("type"));
			jn.setValue(JinNang.TJnAttrs.ECoverUpdateTime, obj.getString("cover_updatetime"));
			jn.setValue(JinNang.TJnAttrs.EAuthorId, obj.getString("author_id"));
			jn.setValue(JinNang.TJnAttrs.EAuthorIcon, obj.getString("author_icon"));
			jn.setValue(JinNang.TJnAttrs.EAuthorIntro, obj.getString("author_intro"));
			jn.setValue(JinNang.TJnAttrs.EAuthorName, obj.getString("author_name"));
			jn.setValue(JinNang.TJnAttrs.EOtherGuideIds, obj.getString("other_guide_ids"));
			
			// These debug lines write each item's index and name to the log on every parse.
			Log.d("www","i = " + i);
			Log.d("www","name = " + jn.getValue(JinNang.TJnAttrs.EName));
			
			JSONObject mobileGuideJson = obj.getJSONObject("mobile_guide");
			
			// The download URL is file + "?" + update_time, e.g. "g/a.zip" and "17" give
			// "g/a.zip?17", so a new update_time produces a different URL. The same update_time is
			// also stored on its own as EUpdateTime.
			jn.setValue(JinNang.TJnAttrs.EZipDownloadUrl, 
					new StringBuilder(mobileGuideJson.getString("file")).append("?").append(mobileGuideJson.getString("update_time")).toString());
			jn.setValue(JinNang.TJnAttrs.EMobileFileSize, mobileGuideJson.getString("size"));
			jn.setValue(JinNang.TJnAttrs.EMobilePageSize, mobileGuideJson.getString("page"));
			jn.setValue(JinNang.TJnAttrs.EUpdateTime, mobileGuideJson.getString("update_time"));
			
			list.add(jn);
		}
		
		BaseResponse retResponse = new JinNangResponse();
		retResponse.setmStrStates(jsonObject.getString("status"));
	    ((JinNangResponse) retResponse).setJinNang(list);
	    return (JinNangResponse)retResponse;
		
	}
	
    /**
     * Each ad needs an integer id, app_name, ad_title and a nested "ad_data" object holding the
     * image, link and integer open mode. The start, end and created times and the order number are
     * read as ints.
     */
    private static ADResponse parseAd(JSONObject jsonObject) throws JSONException, NoDataException {
        ArrayList<AD> list = new ArrayList<AD>();

        JSONArray jArray = jsonObject.getJSONArray("data");
        if (jArray.length() == 0) throw new NoDataException();
        for (int i = 0; i < jArray.length(); i++) {
            JSONObject obj = jArray.getJSONObject(i);
            AD ad = new AD();
            ad.setId(obj.getInt("id"));
            ad.setApp_name(obj.getString("app_name"));
            ad.setAd_title(obj.getString("ad_title"));
            JSONObject ad_data = obj.getJSONObject("ad_data");
            ad.setAd_img(ad_data.getString("ad_img"));
            ad.setAd_link(ad_data.getString("ad_link"));
            ad.setAd_url_open_mode(ad_data.getInt("ad_open_mode"));
            ad.setStart_time(obj.getInt("start_time"));
            ad.setEnd_time(obj.getInt("end_time"));
            ad.setCreated(obj.getInt("created"));
            ad.setOrder_number(obj.getInt("order_number"));

            list.add(ad);
        }

        BaseResponse retResponse = new ADResponse();
        retResponse.setmStrStates(jsonObject.getString("status"));
        ((ADResponse) retResponse).setAD(list);
        return (ADResponse) retResponse;

    }

    /**
     * "data" must be an object with email, an integer uid and username. Unlike the list parsers,
     * no status text is copied into the response.
     */
    private static RegistResponse parseRegister(JSONObject jsonObj) throws JSONException {
        JSONObject obj = jsonObj.getJSONObject("data");

        Register reg = new Register();
        reg.setEmail(obj.getString("email"));
        reg.setUid(obj.getInt("uid"));
        reg.setUsername(obj.getString("username"));

        BaseResponse retResponse = new RegistResponse();
        ((RegistResponse) retResponse).setRegister(reg);
        return (RegistResponse) retResponse;
    }

    /**
     * Decides between error and success by whether "status" reads as an integer. The success path
     * runs inside the catch.
     */
    private static AccessTokenResponse parseAccessToken(JSONObject obj) throws JSONException, AccessTokenException {
        AccessTokenResponse response = new AccessTokenResponse();
        try {
            // A "status" field only appears in error responses
            obj.getInt("status");
            // A token reply with an integer status always ends as AccessTokenException carrying
            // "info", which parseAccessTokenData rethrows.
            throw new AccessTokenException(obj.getString("info"));
        } catch (JSONException e)
        {
            // Reached when "status" is missing or not an integer. A reply with an integer status
            // but no "info" also lands here, because getString's JSONException is caught by this
            // same handler. access_token, the integer expires_in, scope and the nested user_info
            // with uid and username are all required.
            AccessToken token = new AccessToken();
            token.setAccess_token(obj.getString("access_token"));
            token.setExpires_in(obj.getInt("expires_in"));
            token.setScope(obj.getString("scope"));
            JSONObject infoObject = obj.getJSONObject("user_info");
            token.setUid(infoObject.getString("uid"));
            token.setUserName(infoObject.getString("username"));
            response.setToken(token);
        }
        return response;
    }

    /**
     * "data" must be an object. Its integer "space" becomes the push interval, and its "list" may
     * be empty, giving an empty push list rather than NoDataException. Each push needs an integer
     * extend_id.
     */
    private static PushResponse parsePush(JSONObject obj) throws JSONException
    {
        PushResponse response = new PushResponse();
        ArrayList<Push> pushes = new ArrayList<Push>();
        JSONObject jsonObject = obj.getJSONObject("data");
        response.setPushInterval(jsonObject.getInt("space"));
        JSONArray jsonArray = jsonObject.getJSONArray("list");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject pushJson = jsonArray.getJSONObject(i);
            Push push = new Push();
            push.setId(pushJson.getString("id"));
            push.setAppName(pushJson.getString("app_name"));
            push.setContent(pushJson.getString("content"));
            push.setChart(pushJson.getString("chart"));
            push.setDatetime(pushJson.getString("datetime"));
            push.setExtend_id(pushJson.getInt("extend_id"));
            pushes.add(push);
        }
        response.setPushes(pushes);
        return response;
    }

    /**
     * Reads the file as UTF-8 line by line and joins the lines. It wraps the result as
     * {"JsonRoot": ...} so a file whose top level is an array can be opened as a JSONObject. For
     * example, [{"title":"A","file":"a.zip"}] becomes {"JsonRoot":[{"title":"A","file":"a.zip"}]}.
     */
    private static String getJsonDataFromFile(String path) {
        QyerLog.d("getJsonDataFromFile: " + path);
        StringBuffer sb = new StringBuffer();
        File file = new File(path);


        try {
            FileInputStream fis = new FileInputStream(file);
            InputStreamReader isr = new InputStreamReader(fis, "utf-8");
            BufferedReader reader = new BufferedReader(isr);
            // readLine drops line terminators and the lines are joined with no separator. Valid
            // JSON cannot hold raw line breaks inside strings, so the joined text parses the same
            // way.
            while (true) {
                String jsonStr = reader.readLine();
                if (jsonStr == null) {
                    break;
                }
                sb.append(jsonStr);
            }
            // The readers are closed only on the success path. When an exception is caught, what
            // was read so far is still wrapped and returned.
            reader.close();
            isr.close();
            fis.close();
        } catch (FileNotFoundException ee) {
            ee.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If nothing was read, e.g. the file is missing, the text is {"JsonRoot":}, which does not
        // parse. The caller's JSONException handler then returns an empty list.
        return "{\"JsonRoot\":" + sb + "}";
    }

    private static byte[] head;

    private static String initFileEncode(FileInputStream fileInputStream) {
        String encode = "gb2312";
        try {
            head = new byte[3];
            fileInputStream.read(head);
            if (head[0] == -17 && head[1] == -69 && head[2] == -65)
                encode = "UTF-8";
            else if (head[0] == -1 && head[1] == -2)
                encode = "UTF-16";
            else if (head[0] == -2 && head[1] == -1)
                encode = "Unicode";
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
        return encode;
    }

    private static String changeToGBK(String ss, String code) {
        String temp = null;
        try {
            temp = new String(ss.getBytes(), code);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Always returns a list, never null. If an element is malformed, the items parsed before it
     * are kept and the rest are dropped, because the exception is caught after the loop.
     */
    public static ArrayList<BookCatalog> parseBookCatalog(String filePath) {
        String jsonStr = null;
        try {
            jsonStr = getJsonDataFromFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<BookCatalog> ret = new ArrayList<BookCatalog>();
        QyerLog.d("parseBookCatalog : " + jsonStr);

        try {
            JSONObject json = new JSONObject(jsonStr);
            // The file's top level must be a JSON array, since JsonRoot is read with getJSONArray.
            // Each element needs "title" and "file".
            JSONArray jsonArray = json.getJSONArray("JsonRoot");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject job = jsonArray.getJSONObject(i);
                BookCatalog bc = new BookCatalog();
                QyerLog.d("zip file path : " + job.getString("file"));
                bc.setTitle(job.getString("title"));
                bc.setFilePath(job.getString("file"));
                ret.add(bc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Follows the same flow as parseBookCatalog. Each element needs category_id, category_name,
     * cn_name, en_name, id, lat and lng, all kept as strings. A parse error keeps the items
     * already added.
     */
    public static ArrayList<PoiMapItem> parasePois(String filePath) {
        String jsonStr = null;
        try {
            jsonStr = getJsonDataFromFile(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArrayList<PoiMapItem> ret = new ArrayList<PoiMapItem>();
        QyerLog.d("parseBookCatalog : " + jsonStr);

        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray jsonArray = json.getJSONArray("JsonRoot");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                PoiMapItem poi = new PoiMapItem();
                poi.setCategoryId(obj.getString("category_id"));
                poi.setCategoryName(obj.getString("category_name"));
                poi.setCnName(obj.getString("cn_name"));
                poi.setEnName(obj.getString("en_name"));
                poi.setId(obj.getString("id"));
                poi.setLat(obj.getString("lat"));
                poi.setLng(obj.getString("lng"));
                ret.add(poi);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }
}
