/*
 * Drives the thread composer's form inside a layout passed in by the activity: title and body edit
 * fields, a title counter against a limit of 40, and a type label that opens a drop-down of
 * publish types. onInitView wires these views and, after the first layout pass, sets the body's
 * minimum height from the screen height. The activity supplies the forum and the initial type
 * through setForum and setTypeId, validates with checkData and isEmpty, and reads the final values
 * as strings through the getters. The list of types is copied from the forum once, skipping two
 * fixed ids.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.plugin.ExViewWidget;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.window.pop.ExListPopWindow;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.adapter.bbs.PublishTypeAdapter;
import com.torbelio.android.jinnang.bean.bbs.BBSForumInfor;
import com.torbelio.android.jinnang.bean.bbs.BBSForumPublishTypeInfor;

import java.util.ArrayList;
import java.util.List;

public class BbsWriteArticleWidget extends ExViewWidget  implements TextWatcher{

    private BBSForumInfor forum;

    private EditText    title;
    private EditText    content;
    private TextView textnumber;
    private TextView   type;
    /**
     * Filtered copy of the forum's publish types, built on first use by getData and reused by
     * every later selector.
     */
    ArrayList<BBSForumPublishTypeInfor> data;
    /**
     * Title length limit shown in the counter; it is enforced in checkData, not by the edit field
     * itself.
     */
    private final int    maxLenght = 40;
    /**
     * The currently selected type, set from the intent and replaced by picks made in the
     * drop-down.
     */
    private BBSForumPublishTypeInfor typeId;


    public BbsWriteArticleWidget(Activity activity,View parent){
        super(activity,parent);
    }

    @Override
    protected void onInitView(final View parentView,Object... params){

        title = (EditText) parentView.findViewById(R.id.et_title);
        title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showNumber(s.length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        content = (EditText) parentView.findViewById(R.id.et_content);
        textnumber = (TextView) parentView.findViewById(R.id.tv_title_content);
        // The counter starts at the bare limit, which matches what showNumber prints for an empty
        // title.
        textnumber.setText(Integer.toString(maxLenght));
        type = (TextView) parentView.findViewById(R.id.tv_type_select);
        type.requestFocus();
        type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTypeSelector(v);
            }
        });
        // The height needs measured views, so it waits for the first global layout and then
        // unregisters itself so that it runs only once.
        parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                //设置content的最小高度
                setContentHeight(parentView);
                // The listener-removal method was renamed in Jelly Bean, so older platforms need
                // the deprecated name.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN){
                    parentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }else{
                    parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

            }
        });

    }

    private void setContentHeight(View parentView) {
        // Uses the device screen height in pixels, falling back to the root view's height when
        // that height is zero or less.
        int contentHeight = DeviceUtil.getScreenHeight();
        if(contentHeight<=0){
            contentHeight = parentView.getRootView().getHeight();
        }
        // Leaves 310 dp for the other controls. For example, a 2000 px screen at density 2 gives
        // 2000 - 620 = 1380 px, or 690 dp, which is converted back to px for setMinHeight; a
        // result below 140 dp is raised to 140.
        int nMinHeight = DensityUtil.px2dip(contentHeight-DensityUtil.dip2px(310));
        if(nMinHeight<140){
            nMinHeight = 140;
        }
        content.setMinHeight(DensityUtil.dip2px(nMinHeight));
    }

    private void showNumber(int count) {
        // For example, a 12-character title shows 12/40, while an empty title shows just 40.
        String txt = count != 0 ? String.valueOf(count) + "/" + String.valueOf(maxLenght) : Integer.toString(maxLenght);
        textnumber.setText(txt);
    }

    public void getData(List<BBSForumPublishTypeInfor> list) {
        // The list is built only while it is still empty, so later calls ignore their argument.
        if (CollectionUtil.isEmpty(data)) {
           data = new ArrayList<BBSForumPublishTypeInfor>();
           for (BBSForumPublishTypeInfor per :list){
               // Types with id 92 or 3 are left out of the selector.
               if (per.getId() != 92 && per.getId() !=3){
                   BBSForumPublishTypeInfor item = new BBSForumPublishTypeInfor();
                   item.setId(per.getId());
                   // Each kept type is copied into a new object rather than shared with the
                   // forum's list.
                   item.setName(new String(per.getName()));
                   item.setForum_type(new String(per.getForum_type()));
                   data.add(item);

               }
           }

        }
    }

    private ExListPopWindow mPop;

    private void showTypeSelector(View anchor) {
        // The forum must have been set through setForum before the label is tapped.
        getData(forum.getPublish_types());
        PublishTypeAdapter adapter = new PublishTypeAdapter();
        adapter.setData(data);
        adapter.setHighLight(typeId);
        adapter.setOnItemViewClickListener(new OnItemViewClickListener() {
            @Override
            public void onItemViewClick(int nPosition, View convertView){
                // nPosition indexes the same filtered list that was given to the adapter.
                typeId = data.get(nPosition);
                type.setText(typeId.getName());
                mPop.dismiss();
            }
        });
        // A new popup is created on every tap, and mPop holds the latest one so the click handler
        // can dismiss it.
        mPop = new ExListPopWindow(getActivity(), adapter);
        mPop.getListView().setBackgroundResource(R.drawable.bg_card_item_round_deep);
        mPop.setFramePadding(0,0,0,DensityUtil.dip2px(24));
        mPop.setDropDownAttr(anchor, -DensityUtil.dip2px(12), -DensityUtil.dip2px(44));
        mPop.setLayoutParams(DensityUtil.dip2px(180), LinearLayout.LayoutParams.WRAP_CONTENT);
        mPop.showAsDropDown();
    }

    public boolean checkData() {

        // Checks run in order: empty title, then a title over 40, then an empty body. The first
        // failure shows its toast and stops; text made only of spaces passes, because only length
        // is checked.
        int titleLen = title.getText().length();
        if (titleLen <= 0 ) {
            ToastUtil.showToast(R.string.bbs_write_article_title_empty);
            return false;
        }

        if(titleLen > maxLenght){
            ToastUtil.showToast(R.string.bbs_title_length_limit);
            return false;
        }

        if (content.getText().length() <= 0) {
            ToastUtil.showToast(R.string.bbs_write_article_content_empty);
            return false;
        }
        return true;
    }

    /**
     * 内容是否为空
     */
    public boolean isEmpty(){
        // Returns true only when both fields have zero length.
        if(title.getText().length() > 0){
            return false;
        }else if(content.getText().length() > 0){
            return false;
        }
        return true;
    }

    public void setTypeId(BBSForumPublishTypeInfor typeId) {
        this.typeId = typeId;
        type.setText(typeId.getName());
    }

    public void setForum(BBSForumInfor forum) {
        this.forum = forum;
    }

    public String getTypeId() {
        // Returns the selected type's id as a decimal string, for example 7 as "7"; a type must
        // have been set first.
        return  typeId.getId() + "";
    }

    public String getForumId() {
        // Returns the forum id as a decimal string for the request parameters, so setForum must
        // have run first.
        return forum.getId() + "";
    }

    public String getTitle() {
        return title.getText().toString();
    }

    public String getContent() {
        return content.getText().toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the same counter update as the title's own watcher.
        showNumber(s.length());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
