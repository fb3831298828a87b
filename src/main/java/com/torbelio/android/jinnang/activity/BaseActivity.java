/*
 * A base for screens that share one title bar. Subclass layouts are wrapped inside a common
 * title-bar layout, and clicks on the title-bar views are routed to handleTitleBarEvent while all
 * other clicks go to onViewClick. setTitleBar chooses which title-bar views are visible from a
 * TYPE_ constant. The class also reports resume and pause to analytics and becomes the connection
 * listener of the download task manager on every resume. It suppresses repeated toasts and offers
 * helpers that open the detail, browser and operation screens. A download held back under request
 * code 101 is resumed or cleared when that screen returns.
 */
package com.torbelio.android.jinnang.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelio.android.jinnang.Gl;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.connection.ConnectionMgr;
import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNang;
import com.torbelio.android.jinnang.downloadutils.DownloadTaskMgr;
import com.torbelio.android.jinnang.entity.Operation;
import com.torbelio.android.jinnang.global.QyerLog;
import com.torbelio.android.jinnang.util.listControl.JnClickHandler;
import com.torbelio.android.jinnang.util.listControl.JnControlUtil;
import com.torbelio.android.jinnang.utils.DialogUtil;
import com.torbelio.android.jinnang.utils.UmengEvent;
import com.umeng.analytics.MobclickAgent;

public abstract class BaseActivity extends Activity implements View.OnClickListener, ConnectionMgr.ConnOptListener,
		DialogUtil.DialogListener {

	/**
	 * Title-bar layouts accepted by setTitleBar. Any other value hits the default case, so the bar
	 * is shown but keeps the visibility its layout inflated with.
	 */
	public static final int TYPE_NORMAL = 1;
	public static final int TYPE_LOGO_BUTTONS = 2;
	public static final int TYPE_BACK_BUTTONS = 3;
	public static final int TYPE_BACK = 4;
	public static final int TYPE_BACK_BUTTON = 5;
	public static final int TYPE_TEXT = 6;
	public static final int TYPE_BACK_TEXT_SHARE = 7;

	/**
	 * Ids passed to handleTitleBarEvent that tell the subclass which title-bar view was clicked.
	 */
	public static final int RIGHT_BUTTON = 0;
	public static final int LEFT_IMAGE_BUTTON = 1;
	public static final int RIGHT_BUTTON_SEARCH = 2;
	public static final int RIGHT_BUTTON_MORE = 3;
	public static final int LEFT_TEXT_BUTTON = 4;
	public static final int RIGHT_BUTTON_BOOKMARK = 5;
	public static final int RIGHT_BUTTON_SHARE = 6;
	public static final int LEFT_LOGO_TEXT = 7;

	private Button rightButton;
	private ImageView leftImageButton;
	protected ImageButton rightButtonMore;
	private Button leftTextButton;
	private ImageButton rightButtonSearch;
	private ImageButton rightButtonShare;
	private ImageButton mBtnBookMark;
	private RelativeLayout rightGroup;
	private TextView tvInfo;
	private ImageView leftTextLogo;
	protected DialogUtil mDialogUtil;

	/**
	 * Text of the last toast shown; showToast skips a message equal to this until mToastHandler
	 * clears it.
	 */
	private String mCurrentToastText = "";
	private ViewGroup mContentView;
	/**
	 * Title-bar container, hidden by setContentView and shown only once setTitleBar is called.
	 */
	protected ViewGroup mBaseView;
	public LinearLayout mLogoLayout;
	public RelativeLayout progressButton;

	private Context context;

	public ImageView mLogoIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Gl.init();

		// The activity is both the context and the listener, so dialog button clicks return to
		// onDialogClickResult.
		mDialogUtil = new DialogUtil(this, this);
	}

	public DialogUtil getDialogUtil() {
		return mDialogUtil;
	};

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(R.layout.titlebar);
		mBaseView = (ViewGroup) findViewById(R.id.lyTitleBar);
		mBaseView.setVisibility(View.GONE);
		mContentView = (ViewGroup) findViewById(R.id.content);
		mContentView.addView(inflateLayout(layoutResID));
		initTitleBarView();
		initData();
		initView();
	}

	public void initData() {

	}

	private View inflateLayout(int layoutId) {
		// With a null parent the root's layout_ attributes are not applied; addView then gives it
		// the default parameters of the content group.
		return getLayoutInflater().inflate(layoutId, null);
	}

	private void initTitleBarView() {
		leftTextLogo = (ImageView) findViewById(R.id.logo_text);
		leftImageButton = (ImageView) findViewById(R.id.titleBack);
		rightButton = (Button) findViewById(R.id.titleSave);
		leftTextButton = (Button) findViewById(R.id.leftButton);
		tvInfo = (TextView) findViewById(R.id.titleText);
		tvInfo = (TextView) findViewById(R.id.titleText);
		rightGroup = (RelativeLayout) findViewById(R.id.rightButtons);
		rightButtonSearch = (ImageButton) findViewById(R.id.btnSearch);

		mBtnBookMark = (ImageButton) findViewById(R.id.btnBookMark);
		rightButtonMore = (ImageButton) findViewById(R.id.btnMore);
		rightButtonShare = (ImageButton) findViewById(R.id.btnShare);

		mLogoLayout = (LinearLayout) findViewById(R.id.logo_layout);
		mLogoIndicator = (ImageView) findViewById(R.id.logo_indicator);

		// Every title-bar view shares this activity as its listener, and onClick tells them apart
		// by reference.
		leftImageButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		rightButtonSearch.setOnClickListener(this);
		mBtnBookMark.setOnClickListener(this);
		rightButtonMore.setOnClickListener(this);
		rightButtonShare.setOnClickListener(this);
		leftTextButton.setOnClickListener(this);
		leftTextLogo.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		if (v == leftImageButton) {
			// finish() does not end the method, so the subclass is still told about the back
			// click.
			finish();
			handleTitleBarEvent(LEFT_IMAGE_BUTTON);
		} else if (v == rightButton) {
			handleTitleBarEvent(RIGHT_BUTTON);
		} else if (v == rightButtonSearch) {
			// Search and bookmark open their screens here before the subclass is notified, so
			// subclass handling only adds to this.
			UmengEvent.event("mainClickSearch");
			Intent intent = new Intent(this, SearchListActivity.class);
			startActivity(intent);
			handleTitleBarEvent(RIGHT_BUTTON_SEARCH);
		} else if (v == mBtnBookMark) {
			UmengEvent.event("mainClickBookmark");
			Intent intent = new Intent(this, BookMarkActivity.class);
			startActivity(intent);
			handleTitleBarEvent(RIGHT_BUTTON_BOOKMARK);
		} else if (v == rightButtonMore) {
			handleTitleBarEvent(RIGHT_BUTTON_MORE);
		} else if (v == leftTextButton) {
			handleTitleBarEvent(LEFT_TEXT_BUTTON);
		} else if (v == rightButtonShare) {
			handleTitleBarEvent(RIGHT_BUTTON_SHARE);
		} else if (v == leftTextLogo) {
			handleTitleBarEvent(LEFT_LOGO_TEXT);
		} else {
			// Any other view that a subclass registers with this activity as its listener ends up
			// here.
			onViewClick(v);
		}
	}

	protected abstract void onViewClick(View v);

	protected abstract void initView();

	protected abstract void handleTitleBarEvent(int type);

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Runs on every resume, so the screen being shown becomes the connection listener of the
		// download task manager.
		Gl.getTaskMgr().setConnOptListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void setTitleBar(int button, String leftTxt, String title, String right) {
		mBaseView.setVisibility(View.VISIBLE);
		setButtonTypeAndInfo(button, leftTxt, title, right);
	}

	/**
	 * Views a case does not touch keep their previous visibility, and an empty title keeps the
	 * earlier text. Example: TYPE_BACK with title "Bookmarks" shows the back image, hides the
	 * logo, the right button and the right group, and sets the text.
	 */
	private void setButtonTypeAndInfo(int type, String leftTxt, String title, String right) {
		getResources();
		switch (type) {
		case TYPE_NORMAL:
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}

			if (TextUtils.isEmpty(right)) {
				rightButton.setVisibility(View.GONE);
			} else {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(right);
			}
			break;

		case TYPE_LOGO_BUTTONS:
			leftImageButton.setVisibility(View.GONE);
			mLogoLayout.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			rightButton.setVisibility(View.GONE);
			rightGroup.setVisibility(View.VISIBLE);
			break;
		case TYPE_BACK_BUTTONS:
			leftImageButton.setVisibility(View.VISIBLE);
			mLogoLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			rightButton.setVisibility(View.GONE);
			rightGroup.setVisibility(View.VISIBLE);
			break;
		case TYPE_BACK:
			leftImageButton.setVisibility(View.VISIBLE);
			mLogoLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			rightButton.setVisibility(View.GONE);
			rightGroup.setVisibility(View.GONE);
			break;
		// Hides More and Bookmark inside the right group; search is hidden only when right is
		// empty. rightButton ends hidden whatever right holds.
		case TYPE_BACK_BUTTON:
			leftImageButton.setVisibility(View.VISIBLE);
			mLogoLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			rightButtonMore.setVisibility(View.GONE);
			mBtnBookMark.setVisibility(View.GONE);

			if (TextUtils.isEmpty(right)) {
				rightButtonSearch.setVisibility(View.GONE);
			} else {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(right);
			}
			rightButton.setVisibility(View.GONE);
			rightGroup.setVisibility(View.VISIBLE);
			break;
		// Neither a back image nor a logo is shown, and the right group is hidden. leftTxt appears
		// in the text button only when it is non-empty.
		case TYPE_TEXT:
			leftImageButton.setVisibility(View.GONE);
			mLogoLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			rightButtonMore.setVisibility(View.GONE);
			mBtnBookMark.setVisibility(View.GONE);

			if (TextUtils.isEmpty(right)) {
				rightButtonSearch.setVisibility(View.GONE);
			} else {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setText(right);
			}
			if (!TextUtils.isEmpty(leftTxt)) {
				leftTextButton.setVisibility(View.VISIBLE);
				leftTextButton.setText(leftTxt);
			}
			rightButton.setVisibility(View.GONE);
			rightGroup.setVisibility(View.GONE);
			break;
		// Hides the right group and right button, then makes the share button visible.
		case TYPE_BACK_TEXT_SHARE:
			leftImageButton.setVisibility(View.VISIBLE);
			mLogoLayout.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(title)) {
				setTitleText(title);
			}
			rightButton.setVisibility(View.GONE);
			rightGroup.setVisibility(View.GONE);
			rightButtonShare.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private void setTitleText(String txt) {
		tvInfo.setVisibility(View.VISIBLE);
		// The SPANNABLE buffer type lets callers cast getText() to Spannable and style parts of
		// the title.
		tvInfo.setText(txt, TextView.BufferType.SPANNABLE);
	}

	// Clears the last toast text so the same message can be shown again after the delay
	private Handler mToastHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			mCurrentToastText = "";
		}
	};

	/**
	 * Example: showToast("A") twice within 2000 ms shows one toast; after the delayed message
	 * clears the text, "A" shows again. A different text shows at once and queues its own clear.
	 * An earlier pending clear can therefore reset the new text sooner than 2000 ms.
	 */
	protected void showToast(String info) {
		if (!mCurrentToastText.equals(info)) {
			mCurrentToastText = info;
			Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
			mToastHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	protected void showToast(int stringId) {
		// Resolves the string first, so the duplicate check compares text and not resource ids.
		String info = getString(stringId);
		if (!mCurrentToastText.equals(info)) {
			mCurrentToastText = info;
			Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
			mToastHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}
	
	@Override
	public void onConnOptChanged(ConnectionMgr.TConnType tConnType) {
		QyerLog.d("www", "onConnOptChanged = " + tConnType);
		switch (tConnType) {
		case EConnTo2G:
			mDialogUtil.showNetChangedDialog();
			break;

		default:
			break;
		}
	}

	protected String getStringFromRes(int resId) {
		return getResources().getString(resId);
	}

	@Override
	public void onDialogClickResult(DialogUtil.DialogListener.TDialogClickType dlgClickType) {
		switch (dlgClickType) {
		case ENetChangeContinueDownload:
			Gl.getTaskMgr().continueDownloadSaveTask();
			break;

		default:
			break;
		}
	}

	public void startRotateIndicator(){
		// Loads a fresh rotate animation on each call; stopRotateIndicator clears it from the same
		// view.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_list_loading);
		mLogoIndicator.startAnimation(animation);
	}
	
	public void stopRotateIndicator(){
		mLogoIndicator.clearAnimation();
	}
	
	/**
	 * Opens the detail screen only when DataMgr holds a JinNang for the id; otherwise it does
	 * nothing. Request code 100 is not handled by this class's onActivityResult, which reacts only
	 * to 101.
	 */
	public void startDetailActivity(String jnId){
	    if(checkJinangExtends(jnId)){
            Intent intent = new Intent(this, JnDetailActivity.class);
            intent.putExtra("jinnang", jnId);
            startActivityForResult(intent, 100);
	    }
	}
	
	private boolean checkJinangExtends(String jnId){
        JinNang jinnang = DataMgr.getInstance().getJnFromMap(jnId);
        return jinnang != null;
	}
	
	public void startInsideWebBrowser(String url){
		// A null or empty URL is ignored; otherwise the URL is passed as the "url" extra.
		if(!TextUtils.isEmpty(url)){
			Intent intent = new Intent(this, WebBrowserActivity.class);
			intent.putExtra("url", url);
			startActivity(intent);
		}
	}
	
	public void startOutsideWebBrowser(String url){
        if (!TextUtils.isEmpty(url)) {
            // Any exception is swallowed, for example when no installed app handles ACTION_VIEW
            // for the URI, so a failure shows nothing.
            try {
                Uri u = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, u);
                startActivity(intent);
            } catch (Exception e) {
            }
        }
	}
	
	public void startOperationActivity(Operation operation){
	    Intent intent = new Intent(this, OperationJnActivity.class);
	    // The operation travels as the "operation" extra, so Operation must be Serializable or
	    // Parcelable for putExtra to accept it.
	    intent.putExtra("operation", operation);
	    startActivity(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With a token, the JinNang held back by the download limit either gets the update
		// confirmation or is passed to JnClickHandler.handleUnDownload. Without a token it is
		// cleared. All lists are marked for refresh in both cases.
		if (requestCode == 101) {
		    DownloadTaskMgr taskMgr = Gl.getTaskMgr();
            if (Gl.instance.hasToken()) {
                JinNang losingJN = taskMgr.getDownloadLimiteSaveJn();
                if (losingJN.canUpdate()) {
                    JnControlUtil.handleUpdateConfirm(losingJN, mDialogUtil, this);
                } else {
                    JnClickHandler.handleUnDownload(losingJN);
                }
            } else {
                taskMgr.clearDownloadLimiteSaveJn();
            }
            Gl.needRefreshAllList();
		}
	}
}
