/*
 * Models one rich-text element, such as a topic, location, hotel, link or user, as a type, an id
 * and a display content. In text the element is written as "type#id#content" inside an HTML
 * comment with braces, for example "<!--{4#u1#Tom}-->". The RICH_RULE patterns capture the inner
 * text, and parseRichItem splits it back into fields. The type code picks the icon and the is*
 * checks. The bean travels between components as a Parcelable.
 */
package com.torbelio.richtext;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.library.qyrichtext.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 富文本解析的基本对象
 *
 */
public class RichItemBean implements Parcelable {
    // 正则表达式,根据实际情况变化
    public static final String RICH_RULE  = "<!--\\{([\\s\\S]*?)\\}-->";
    /**
     * The type and id must be word characters, and the captured content stops at the first "}".
     */
    public static final String RICH_RULE2 = "<!--\\{\\w+#\\w+#([^\\}]+)\\}-->";
    /**
     * Like RICH_RULE2, but the id may hold any characters except "#" and whitespace, which allows
     * ids such as URL-encoded strings.
     */
    public static final String RICH_RULE3 = "<!--\\{\\w+#[^#\\s]+#([^\\}]+)\\}-->";
    public static final String FLAG          = "#";


    /**
     * The %s receives toString(), so the output has the same shape that RICH_RULE matches.
     */
    public static final String RICH_RULE_FORMAT = "<!--{%s}-->";

    /**
     * Each field starts as "" rather than null, so a bean built by the empty constructor still
     * compares and formats without null fields.
     */
    public String mType    = "";//富文本分类,所有被解析的文本必须有此项,如果没有可以随便指定个值
    public String mContent = "";
    public String mId      = "";

    /**
     * Rebuilds beans through the Parcel constructor, which reads fields in the order writeToParcel
     * writes them.
     */
    public static final Creator<RichItemBean> CREATOR = new Creator<RichItemBean>() {
        public RichItemBean createFromParcel(Parcel source) {
            return new RichItemBean(source);
        }

        public RichItemBean[] newArray(int size) {
            return new RichItemBean[size];
        }
    };

    private RichItemBean() {
    }

    /**
     * The read order id, type, content must match writeToParcel exactly, or the fields swap
     * values.
     */
    protected RichItemBean(Parcel in) {
        this.mId = in.readString();
        this.mType = in.readString();
        this.mContent = in.readString();
    }

    private RichItemBean(String type, String content) {
        this.mType = type;
        this.mContent = content;
    }

    private RichItemBean(String id, String type, String content) {
        this.mId = id;
        this.mType = type;
        this.mContent = content;
    }

    /**
     * 创建RichItem
     */
    public static RichItemBean createRichItem(String id, String type, String content) {
        return new RichItemBean(id, type, content);
    }

    public static RichItemBean createRichItem(String type, String content) {
        return new RichItemBean(type, content);
    }

    /**
     * 解析RichItem
     *
     * @return RichItem 对象
     */
    public static RichItemBean parseRichItem(String richStr) {
        RichItemBean richItem = new RichItemBean();
        // Empty input, or input with no "#", returns a bean whose fields are all "".
        if (TextUtils.isEmpty(richStr) || !richStr.contains(FLAG)) {
            return richItem;
        }

        try {
            richStr = richStr.trim();
            // The split drops trailing empty parts and cuts the content at any further "#", so
            // "3#id#a#b" gives content "a".
            String[] content = richStr.split("#");
            richItem.mType = content[0];
            richItem.mId = content[1];
            richItem.mContent = content[2];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return richItem;
    }
    ///////////////////////////////////////////////////////////////////////////
    // getter
    ///////////////////////////////////////////////////////////////////////////
    public String getType() {
        return mType;
    }
    /**
     * 根据不同解析规则，子类可修改实现
     */
    public String getContent() {
        return mContent;
    }

    public String getId() {
        return mId;
    }
    
    /**
     * Decodes the id as UTF-8 URL encoding, so "+" becomes a space, and returns the raw id if the
     * decode throws.
     */
    public String getUrlDecode(){
    	try {
			return URLDecoder.decode(getId(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	return getId();
    }

    ///////////////////////////////////////////////////////////////////////////
    // set
    ///////////////////////////////////////////////////////////////////////////

    public void setmId(String mId) {
        this.mId = mId;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setmContent(String mContent) {
        this.mContent = mContent;
    }

    /**
     * 获取图标ID
     */
    public int getDrawableId() {
        int id = 0;
        // Codes "0" to "4" match the is* checks below. Any other type leaves the id at 0.
        switch (getType()) {
            case "0":
                id = R.mipmap.ic_rt_topic;
                break;
            case "1":
                id = R.mipmap.ic_rt_location;
                break;
            case "2":
                id = R.mipmap.ic_rt_hotel;
                break;
            case "3":
                id = R.mipmap.ic_rt_link;
                break;
            case "4":
                id = R.mipmap.ic_rt_at;
                break;
        }
        return id;
    }

    /**
     * 获取文字颜色
     */
    public int getColor() {
        return Color.parseColor("#FF0098D2");
    }

    public boolean isLink() {
        return TextUtils.equals("3", getType());
    }

    public boolean isTopic() {
        return TextUtils.equals("0", getType());
    }

    public boolean isUser() {
        return TextUtils.equals("4", getType());
    }
    public boolean isLocation() {
        return TextUtils.equals("1", getType());
    }
    public boolean isHotel() {
        return TextUtils.equals("2", getType());
    }

    public boolean isNormalData() {
        // Both the type and the id must be non-empty. The content may be empty.
        return !TextUtils.isEmpty(getType()) && !TextUtils.isEmpty(getId());
    }

    @Override
    public String toString() {
        // Because FLAG is "#", this yields the same "type#id#content" text as getRichContent.
        return String.format("%s%s%s%s%s", mType, FLAG, mId, FLAG, mContent);
    }

    public String getRichContent() {
        return String.format("%s#%s#%s", mType, mId, mContent);
    }

    /**
     * With type "2", id "h9" and content "Inn", this returns "<!--{2#h9#Inn}-->".
     */
    public String getRichRuleFormat() {
        return String.format(RICH_RULE_FORMAT, toString());
    }

    @Override
    public boolean equals(Object o) {
        // Two beans are equal when their type and id match, even if their content differs.
        if(o instanceof RichItemBean){
            RichItemBean r1 = (RichItemBean) o;
            return  TextUtils.equals(this.mType, r1.getType()) && TextUtils.equals(this.mId, r1.getId());
        }
        return super.equals(o);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order id, type, content must stay in step with the Parcel constructor.
        dest.writeString(this.mId);
        dest.writeString(this.mType);
        dest.writeString(this.mContent);
    }
}
