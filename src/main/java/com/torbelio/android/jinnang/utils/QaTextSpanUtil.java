/*
 * Static helpers that build styled Android text, such as comment lines, user labels, counters,
 * prices and icon labels, for TextViews and tabs. Most methods append pieces made by SpannableUtil
 * at a given size and color into a SpannableStringBuilder. Others set spans over index ranges of a
 * fixed string. Colors come from resources through the application context. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.torbelio.android.jinnang.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import com.rentalor.context.ExApplication;
import com.rentalor.util.SpannableUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.CommentInfo;
import com.torbelio.android.jinnang.bean.post.UgcSource;
import com.torbelio.android.jinnang.view.VerticalImageSpan;
import com.torbelio.android.lib.view.tablayout.TabLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QaTextSpanUtil {


    /**
     * Shows the username in the green resource color, then the content after one space in the body
     * color, both at the same textSize.
     */
    public static Spannable getUserPlanDayAndDescription(String username, String content, int textSize) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableUtil.getSpannableTextByPx(username, textSize, ExApplication.getContext().getResources().getColor(R.color.qa_text_green), false));
        ssb.append(SpannableUtil.getSpannableTextByPx(" " + content, textSize, ExApplication.getContext().getResources().getColor(R.color.qa_text_body), false));
        return ssb;
    }

    //修改单个文字的颜色
    public static SpannableStringBuilder setPartTextColor(String content, String str) {
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        // Only the first occurrence of str is colored. str must occur in content, because indexOf
        // returns -1 otherwise and setSpan rejects a negative start. INCLUSIVE_INCLUSIVE makes
        // text later inserted at either edge take the color too.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#2cd2a1")),
                content.indexOf(str), content.indexOf(str) + str.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return style;
    }


    /**
     * Puts the name at 16dp and the count at 12dp with a lighter alpha, separated by two spaces.
     */
    public static Spannable getUserDetailFriendInfo(String username, String num_addfriend) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableUtil.getSpannableTextByDp(username, 16, 0xdd000000, false));
        ssb.append("  ");
        ssb.append(SpannableUtil.getSpannableTextByDp(num_addfriend, 12, 0x89000000, false));
        return ssb;
    }

    /**
     * The label (string) comes first and the value (content) second; the last argument differs
     * between them (false, then true).
     */
    public static Spannable getUserDetailInfo(String content, String string) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableUtil.getSpannableTextByDp(string, 12, 0, false));
        ssb.append(" ");
        ssb.append(SpannableUtil.getSpannableTextByDp(content, 12, 0, true));

        return ssb;
    }

    /**
     * Builds two lines: the name in the caller's color, then two label/number pairs, with labels
     * at 16dp and numbers at 14dp, spaced apart by runs of blanks.
     */
    public static Spannable getUserDetailTaItem(String name, int topcolor, String pube, String pubenum, String gole, String golenum) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(SpannableUtil.getSpannableTextByDp(name, 16, topcolor, false));
        ssb.append("\n");

        ssb.append(SpannableUtil.getSpannableTextByDp(pube, 16, 0xdd000000, false));
        ssb.append("    ");
        ssb.append(SpannableUtil.getSpannableTextByDp(pubenum, 14, 0x89000000, false));
        ssb.append("            ");
        ssb.append(SpannableUtil.getSpannableTextByDp(gole, 16, 0xdd000000, false));
        ssb.append("    ");
        ssb.append(SpannableUtil.getSpannableTextByDp(golenum, 14, 0x89000000, false));

        return ssb;
    }

    public static Spannable getUserDetailLoginTip(Context context) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.login_tip_user_detail));
        // Splits the tip at offset 4: chars 0–3 are light blue and the rest is dark, both at 14dp.
        // The resource string needs at least four chars, or the later ranges run past its length.
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xff40c4ff), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(14, true), 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(0xdd000000), 4, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static CharSequence getSpannableIconText(Context context, String text, int iconResInt) {

        // A null text becomes empty, so the result is then just the two spaces and the icon.
        text = text == null ? "" : text;
        final String TAG = "!_tag#qyer@";
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        ssb.append("  ");
        // The marker is appended only so the image span has chars to cover; the icon replaces it
        // visually, two spaces after the text.
        String iconTag = TAG + "DRAWABLE";
        ssb.append(iconTag);

        Pattern p = Pattern.compile(iconTag);
        Matcher m = p.matcher(ssb);
        // The marker was just appended, so find() always succeeds; the span goes on its first
        // match in the builder.
        m.find();

        ssb.setSpan(new VerticalImageSpan(context, iconResInt), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    public static Spannable getUgcSubCommentContent(CommentInfo item, String templateUid, String templateId, int size) {
        String parent_username = item.getParent_username();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // A comment with no id or null content yields an empty builder rather than partial text.
        if (TextUtil.isEmpty(item.getComment_id()) || item.getContent() == null) {
            ssb.append("");
        } else {
            if (TextUtil.isNotEmpty(parent_username)) {
                // The prefix is skipped only when both the parent uid equals templateUid and the
                // reply id equals templateId. For example, a reply to a different comment id gets
                // "回复 name : ". Both getters must be non-null whenever a parent username is
                // present.
                if (!item.getParent_uid().equals(templateUid) || !item.getReply_id().equals(templateId)) {
                    ssb.append("回复 ");
                    ssb.append(SpannableUtil.getSpannableTextByDp(parent_username, size, ExApplication.getContext().getResources().getColor(R.color.black_trans90), true));
                    ssb.append(SpannableUtil.getSpannableTextByDp(" : ", size, ExApplication.getContext().getResources().getColor(R.color.black_trans90), true));
                }
            }
            ssb.append(item.getContent());
        }
        return ssb;
    }

    public static Spannable getUgcCommentTitle(CommentInfo item, int size) {
        String username = item.getUsername();
        String parent_username = item.getParent_username();
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Layout: bold username, optional " 回复 parent", then " : " and the raw content, all in the
        // same color and size.
        ssb.append(SpannableUtil.getSpannableTextByDp(username, size, ExApplication.getContext().getResources().getColor(R.color.black_trans90), true));
        if (TextUtil.isNotEmpty(parent_username)) {
            ssb.append(" 回复 ");
            ssb.append(SpannableUtil.getSpannableTextByDp(parent_username, size, ExApplication.getContext().getResources().getColor(R.color.black_trans90), true));
        }
        ssb.append(SpannableUtil.getSpannableTextByDp(" : ", size, ExApplication.getContext().getResources().getColor(R.color.black_trans90), true));
        ssb.append(item.getContent());
        return ssb;
    }

    public static Spannable getUgcSourceSpannable(UgcSource usersource) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("");
        // A null or invalid source yields an empty builder, so callers can always set the result.
        if (usersource == null || !usersource.isSourceValid()) {
            return ssb;
        }
        ssb.append("—— 来自");
        if (TextUtil.isNotEmpty(usersource.getType())) {
            // The type text is added right after "来自" only when it is non-empty; the title then
            // follows in blue at 12dp.
            ssb.append(usersource.getType());
        }
        ssb.append(SpannableUtil.getSpannableTextByDp(usersource.getTitle(), 12, Color.parseColor("#0097D4"), true));
        return ssb;
    }


    public static SpannableStringBuilder getUserFontNum(Context context, String str, int size) {
        // User counts are always split at "k".
        return getDingFontNum(context, str, "k", size);
    }

    public static SpannableStringBuilder getDingFontNum(Context context, String str, int size) {
        SpannableStringBuilder spannable = null;
        // Tags are tried in the order k, +, -, ¥, and the first match wins. These checks are
        // case-sensitive on the raw text, so "1.2K" falls through to the empty tag. str must be
        // non-null here, unlike in the four-argument overload.
        if (str.contains("k")) {
            spannable = getDingFontNum(context, str, "k", size);
        } else if (str.contains("+")) {
            spannable = getDingFontNum(context, str, "+", size);
        } else if (str.contains("-")) {
            spannable = getDingFontNum(context, str, "-", size);
        } else if (str.startsWith("¥")) {
            spannable = getDingFontNum(context, str, "¥", size);
        } else {
            spannable = getDingFontNum(context, str, "", size);
        }
        return spannable;
    }

    // Styles the digits before the tag with the number typeface; the whole text when the tag is absent
    public static SpannableStringBuilder getDingFontNum(Context context, String str, String tag, int size) {
        if (str == null) {
            return new SpannableStringBuilder();
        }
        // Lowercasing lets an upper-case "K" match the "k" tag.
        str = str.toLowerCase();
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        int start = str.indexOf(tag);
        // indexOf("") returns 0, so without the isEmpty check an empty tag would style nothing;
        // instead the whole text is styled.
        if (start == -1 || TextUtils.isEmpty(tag)) {
            start = str.length();
        }
        ssb.setSpan(QaFontsUtil.getInstance(context).getNumTypefaceSpan(),
                0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(size, true),
                0, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The last char is made bold whenever start > 0. For "3.5k", start=3: "3.5" gets the
        // number typeface and size, and "k" is bold. For "120", start=3 and the bold lands on "0".
        // Empty text gets zero-length spans and no bold.
        if (start > 0) {
            ssb.setSpan(new StyleSpan(Typeface.BOLD),
                    str.length() - 1, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    public static void setCheckBiuTab(Context context, TextView tab, boolean selected) {
        ImageSpan selected_src = new ImageSpan(context, R.drawable.bg_biu_unselect);
        if (selected) {
            selected_src = new ImageSpan(context, R.drawable.bg_biu_select);
        }

        // The image span covers all three chars of "biu", so only the drawable is drawn, and the
        // drawable depends on selected.
        SpannableString spannableString = new SpannableString("biu");
        spannableString.setSpan(selected_src, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    public static void setCheckBiuTab(Context context, TabLayout.Tab tab, boolean selected) {
        VerticalImageSpan normal_src = new VerticalImageSpan(context, R.drawable.bg_biu_unselect);
        VerticalImageSpan selected_src = normal_src;
        if (selected) {
            selected_src = new VerticalImageSpan(context, R.drawable.bg_biu_select);
        }

        // Only the "!" is replaced by the vertically aligned drawable, so the leading space stays
        // as a gap before the icon.
        SpannableString spannableString = new SpannableString(" !");
        spannableString.setSpan(selected_src, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tab.setText(spannableString);
    }

    public static CharSequence getSpanBiu(Context context, boolean selected) {
        // The big_biu drawable covers all three chars of "biu".
        ImageSpan selected_src = new ImageSpan(context, R.drawable.big_biu);
        SpannableString spannableString = new SpannableString("biu");
        spannableString.setSpan(selected_src, 0, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static CharSequence getSpanBiuSmall(Context context, boolean selected) {
        VerticalImageSpan normal_src = new VerticalImageSpan(context, R.drawable.bg_biu_unselect);
        VerticalImageSpan selected_src = normal_src;
        if (selected) {
            selected_src = new VerticalImageSpan(context, R.drawable.bg_biu_select);
        }
        // Uses the same " !" layout as the TabLayout.Tab overload, but returns the text instead of
        // setting it.
        SpannableString spannableString = new SpannableString(" !");
        spannableString.setSpan(selected_src, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * color is a color resource id resolved through the application context. start and end must
     * lie within value, and color, size and optional bold share that one range.
     */
    public static SpannableString getTextSpanedNormal(String value, int start, int end, boolean mBoldTextStyle, int textSize, int color) {
        SpannableString ss = new SpannableString(value);
        ss.setSpan(new ForegroundColorSpan(QaApplication.getContext().getResources().getColor(color)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mBoldTextStyle) {
            ss.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }

    public static SpannableStringBuilder getPartnerNumber(Context context, String numStr) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Passes the full range of numStr with the white resource and size 16, then applies the
        // bold variant before adding the trailing label.
        SpannableString spannableString = QaTextUtil.getMatchSpannable(numStr, 0, numStr.length(), R.color.white, 16);
        SpannableString sp2str = QaTextUtil.getMatchSpannableWithBold(spannableString);
        ssb.append(sp2str);
        ssb.append(context.getString(R.string.number_near_partner));
        return ssb;
    }

    //价格与划线门市价
    public static Spannable getTogetherActionPrice(String sell_price_, String price_) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The selling price is white at 24dp; the list price is appended only when it is
        // non-empty.
        ssb.append(SpannableUtil.getSpannableTextByDp(sell_price_, 24, Color.WHITE, false));
        if (!TextUtils.isEmpty(price_)) {
            ssb.append(" ");
            SpannableString ss = SpannableUtil.getSpannableTextByDp(price_, 12, Color.WHITE, false);
            // The strike runs over the whole list price and is set before the append, so it moves
            // into the builder with the text.
            ss.setSpan(new StrikethroughSpan(), 0, price_.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append(ss);
        }
        return ssb;
    }

    public static SpannableString getMoneyWhilte(Activity activity, String money) {
        SpannableString ss = new SpannableString(money);
        if (!TextUtils.isEmpty(money)) {
            // The whole amount gets the number typeface and 30dp; empty text is returned without
            // spans.
            ss.setSpan(QaFontsUtil.getInstance(activity).getNumTypefaceSpan(),
                    0, money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(30, true), 0,
                    money.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (money.startsWith("¥")) {
                // A second 20dp size span is laid over the "¥" alone, so the symbol renders
                // smaller than the digits.
                ss.setSpan(new AbsoluteSizeSpan(20, true), 0,
                        1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
        }
        return ss;
    }

}
