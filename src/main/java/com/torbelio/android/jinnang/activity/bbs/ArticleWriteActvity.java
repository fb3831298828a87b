/*
 * Forum post compose screen, shown as a centered window sized to a share of the display. The forum
 * and the initial post type arrive as intent extras, which startActivityFromType puts and initData
 * reads back. Watchers on the title and content update a remaining-character counter and switch
 * the send icon. A drop-down replaces the type, and a picker supplies one photo path. Send runs
 * checkData, then sendData posts with the user's access token and finishes on success. Back closes
 * the popup first, and if anything was typed it asks before leaving.
 */
package com.torbelio.android.jinnang.activity.bbs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.http.params.HttpTaskParams;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.view.asyncimage.AsyncImageView;
import com.rentalor.window.pop.ExPopWindow;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.common.PhotoAlbumPickActivity;
import com.torbelio.android.jinnang.adapter.bbs.StringAdapter;
import com.torbelio.android.jinnang.bean.bbs.BbsForumGroupDetail;
import com.torbelio.android.jinnang.bean.bbs.ForumGroupChildDetail;
import com.torbelio.android.jinnang.bean.bbs.WriteArticle;
import com.torbelio.android.jinnang.event.UmengEvent;
import com.torbelio.android.jinnang.httptask.BbsHttpUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaIntentUtil;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.lib.activity.QyerActivity;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 发帖
 */
public class ArticleWriteActvity extends QyerActivity implements UmengEvent,View.OnClickListener {
	String TAG;
	TextView textnumber;
	EditText title;
	EditText content;
	TextView type;
	ImageView send;
	ExPopWindow mPop;
	/**
	 * Starts as the "type" extra and is replaced when a drop-down row is chosen; sendData shows
	 * the type-missing toast instead of posting while it is null.
	 */
	ForumGroupChildDetail typeId;// 论坛发帖类型
	BbsForumGroupDetail forum;
	/**
	 * Title limit in characters; currenttitle holds the current title length and is updated by the
	 * title watcher.
	 */
	int maxtitle = 40;
	int currenttitle = 0;
	AsyncImageView selectPhoto;
	/**
	 * An empty path means no photo, so sendData uses the text-only request.
	 */
	String imagePath="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_bbs_create_article_dialog);
		// Runs after setContentView so the resized window applies to the inflated layout.
		setWindowAttr();
		TAG = getClass().getName();
		
	}

	@Override
	protected void initData() {
		forum = (BbsForumGroupDetail) getIntent().getSerializableExtra("forum");
		typeId = (ForumGroupChildDetail) getIntent().getSerializableExtra("type");
	}

	@Override
	protected void initTitleView() {
		getTitleView().setVisibility(View.GONE);
	}

	@Override
	protected void initContentView() {
		textnumber = (TextView) findViewById(R.id.tv_text_number);
		title = (EditText) findViewById(R.id.et_bbs_article_title);
		title.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Example: a 45-character title gives 40 - 45 = -5, which shownumber paints red
				// and checkData later rejects.
				currenttitle = s.toString().length();
				shownumber(maxtitle - currenttitle);
				
				// The active icon appears only when both title and content hold non-blank text.
				if(TextUtil.isEmptyTrim(s.toString()) || TextUtil.isEmptyTrim(content.getText().toString())){
					send.setImageResource(R.drawable.ic_public_send_normal);
				}else{
					send.setImageResource(R.drawable.selector_ic_public_send);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

		});

		content = (EditText) findViewById(R.id.et_bbs_article_content);

		type = (TextView) findViewById(R.id.tv_type_select);
		type.setOnClickListener(this);
		
		send = (ImageView) findViewById(R.id.ivSendBtn);
		send.setOnClickListener(this);
		// The button stays enabled whatever icon it shows; checkData decides whether a click
		// actually sends.
		send.setEnabled(true);
		send.setImageResource(R.drawable.ic_public_send_normal);
		
		content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence content, int start, int before, int count) {
				if(TextUtil.isEmptyTrim(content.toString()) || TextUtil.isEmptyTrim(title.getText().toString())){
					send.setImageResource(R.drawable.ic_public_send_normal);
				}else{
					send.setImageResource(R.drawable.selector_ic_public_send);
				}
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});

		// Needs the "type" extra to be present, since its name is read here.
		type.setText(typeId.getName());
		// currenttitle is still 0, so the counter starts at the full 40.
		shownumber(maxtitle - currenttitle);
		
		selectPhoto = (AsyncImageView) findViewById(R.id.aivSelectPhotoBtn);
		selectPhoto.setOnClickListener(this);
	}

	/**
	 * Shows the remaining count; a negative value means the title is over the limit and is drawn
	 * red.
	 */
	private void shownumber(int num) {
		textnumber.setText(num + "");

		if (num < 0) {
			textnumber.setTextColor(Color.RED);
		} else {
			textnumber.setTextColor(getResources().getColor(R.color.qa_text_info));
		}
	}
	
	private void showTypeSelector(View mView) {
		View view = getLayoutInflater().inflate(R.layout.act_popup_selecttype, null);
		// Tapping the popup's own background closes it.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mPop.dismiss();

			}
		});

		ListView list = (ListView) view.findViewById(R.id.linearListView1);

		StringAdapter sAdapter = new StringAdapter();
		sAdapter.setData(forum.getTypes());
		list.setAdapter(sAdapter);

		mPop = new ExPopWindow(this);
		mPop.setContentView(view);
		mPop.setFramePadding(0,0,DensityUtil.dip2px(16),0);
		// Offsets are converted from dp so the popup sits in the same place on screens of any
		// density.
		mPop.setDropDownAttr(mView, -DensityUtil.dip2px(12), -DensityUtil.dip2px(44));
		mPop.setLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes forum.getTypes(), the same list given to the adapter, so
				// the chosen object matches the tapped row.
				typeId = (ForumGroupChildDetail) forum.getTypes().get(position);
				type.setText(typeId.getName());
				mPop.dismiss();
			}

		});
		mPop.showAsDropDown();
	}

	
	/**
	 * Example: on a 1080x1920 display the window becomes (int)(1080*0.95) = 1026 wide and
	 * (int)(1920*0.45) = 864 high.
	 */
	public void setWindowAttr() {

        //首先得到android中的窗体管理器
        WindowManager windowmanager = this.getWindowManager();
        Display d = windowmanager.getDefaultDisplay();

        //在对象窗体的管理属性对象中得到窗体的属性参数
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        //窗体的高度
        params.height = (int) (d.getHeight()*0.45f);
        //窗体的宽度
        params.width = (int) (d.getWidth()*0.95f);
        
        //窗体对齐方向
        params.gravity = Gravity.CENTER;

        this.getWindow().setAttributes(params);
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == type.getId()) {
			showTypeSelector(v);
		}
		if(v.getId() == send.getId())
			if(checkData()){
				sendData();
			}
		if(v.getId() == selectPhoto.getId()){
			// The chosen path comes back through onActivityResult under KEY_RESULT_PHOTO.
			PhotoAlbumPickActivity.startSinglePhotoPick(this, KEY_RESULT_PHOTO);
		}

	}
	
	
	/**
	 * Title must be 1 to 40 characters and content non-empty; only lengths are checked, so a
	 * 40-character title passes and a 41-character one is refused.
	 */
	private boolean checkData(){
		if (title.getText().toString().length() <= 0) {
			ToastUtil.showToast(R.string.bbs_write_article_title_empty);
			return false;
		} else if(title.getText().toString().length() > maxtitle){
			ToastUtil.showToast(R.string.bbs_title_length_limit);
			return false;
		}else if (content.getText().toString().length() <= 0) {
			ToastUtil.showToast(R.string.bbs_write_article_content_empty);
			return false;
		}
		return true;
	}
	
	
	private void sendData(){
		final String message = title.getText().toString();
		final String answer = content.getText().toString();
		HttpTaskParams mHttpTask;
		// When the token is empty, nothing is sent and no message is shown.
		String oauth_token = ((QaApplication)getApplication()).getUserManager().getUser().getAccessToken();
		if(!TextUtil.isEmpty(oauth_token)){
			String forum_id = forum.getId();
			// A null typeId leads to the type-missing toast in the else branch.
			if(typeId != null && currenttitle <= maxtitle){
				if(TextUtil.isEmpty(imagePath)){
					mHttpTask = BbsHttpUtil.writeArticle(oauth_token, message, answer, forum_id, typeId.getId()+"");
				}else{
					mHttpTask = BbsHttpUtil.writeArticle(oauth_token, message, answer, forum_id, typeId.getId()+"", imagePath);
				}
				executeHttpTask(0, mHttpTask, new QyerJsonListener<WriteArticle>(WriteArticle.class) {

					@Override
					public void onTaskPre() {
					}

					@Override
					public void onTaskResult(WriteArticle result) {
						// A null parsed result counts as a receive error and keeps the screen open
						// with the user's text.
						if(result!=null){
							ToastUtil.showToast(R.string.bbs_write_article_finish);
							onUmengEvent("threadadded");
							finish();
						}else{
							ToastUtil.showToast(R.string.bbs_write_article_receive_erro);
						}

					}

					@Override
					public void onTaskFailed(int failedCode, String errorDesc) {
						// The server's description is shown when there is one, otherwise a generic
						// network message.
						if(TextUtil.isEmpty(errorDesc))
							showToast(R.string.bbs_write_article_net_erro);
						else
							showToast(errorDesc);
					}
				});
			}else{
				showToast(R.string.bbs_write_article_type_empty);
			}

		}
	}
	
	/**
	 * Request code passed to the photo picker and matched in onActivityResult.
	 */
	final int KEY_RESULT_PHOTO = 11;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == KEY_RESULT_PHOTO){
			// The picker returned without an "images" extra: any previously chosen photo is shown
			// again, otherwise the camera placeholder is restored.
			if(data == null || !data.hasExtra("images")){
				if(TextUtil.isEmpty(imagePath)){
					selectPhoto.clearAsyncImage(true);
					selectPhoto.setBackgroundResource(R.drawable.ic_camera_gray);
				}else{
					selectPhoto.setAsyncScaleImage(imagePath, 4096);
				}
			}else{
				String path = QaIntentUtil.parseSingleImagePathFromPhotoPickerIntent(data);
				// Only a non-empty parsed path replaces the stored one, so a failed parse keeps
				// the earlier photo.
				if(!TextUtil.isEmpty(path)){
					imagePath = path;
					selectPhoto.setAsyncScaleImage(path, 4096);
				}
			}
		}
		// Called for every request code so that other results still reach the base class.
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back first closes an open type popup and consumes the key.
			if(mPop != null && mPop.isShowing()){
				mPop.dismiss();
				return true;
			}
			// The title is trimmed but the content is not, so content made only of spaces still
			// brings up the dialog.
			if(title.getText().toString().trim().length() > 0 || content.getText().toString().length() > 0) {
				// One listener only dismisses the dialog and keeps the screen open; the other also
				// finishes the activity.
				QaDialogUtil.getWriteArticleDialog(this, new QaBaseDialog.OnViewClickListener() {
					@Override
					public void onViewClick(QaBaseDialog dialog, View v) {
						dialog.dismiss();
					}
				}, new QaBaseDialog.OnViewClickListener() {
					@Override
					public void onViewClick(QaBaseDialog dialog, View v) {
						dialog.dismiss();
						finish();
					}
				}).show();
				// the dialog decides whether to leave
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * Both objects are read back by getSerializableExtra in initData, and type must be non-null
	 * because initContentView shows its name right away.
	 */
	public static void startActivityFromType(Activity act, BbsForumGroupDetail forum, ForumGroupChildDetail type){
		Intent intent = new Intent(act, ArticleWriteActvity.class);
		intent.putExtra("forum", forum);
		intent.putExtra("type", type);
		act.startActivity(intent);
	}

}
