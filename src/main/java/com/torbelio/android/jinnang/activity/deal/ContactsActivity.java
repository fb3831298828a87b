/*
 * Shows and edits the buyer's contact details (name, phone, email) for deals. onCreate sets the
 * layout and starts a frame load whose request comes from getHttpParamsOnFrameExecute, and
 * invalidateContent copies a fetched OrderContacts into the three fields. The confirm button runs
 * submitUserinfo, which checks the fields and, only if all pass, sends them through
 * updateBuyerInfo. A successful save returns RESULT_OK and closes the screen.
 */
package com.torbelio.android.jinnang.activity.deal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameVActivity;
import com.torbelio.android.jinnang.bean.deal.OrderContacts;
import com.torbelio.android.jinnang.httptask.DealHtpUtil;
import com.torbelio.android.lib.httptask.HttpFrameParams;
import com.torbelio.android.lib.httptask.QyerJsonListener;

/**
 * 联系人信息
 */
public class ContactsActivity extends QaHttpFrameVActivity<OrderContacts>{

	private EditText etName;
	private EditText etPhone;
	private EditText etEmail;
	private Button	btnSubmit;

	/**
	 * Task id passed to executeHttpTask for the save request, so its callbacks are kept apart from
	 * other tasks.
	 */
	private final int HTTPTASK_WHAT_UPDATE_BUYERINFO = 2;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_deal_order_contacts);
		// Comes after setContentView so the layout exists before the stored buyer info is
		// requested.
		executeFrameRefresh();
	}

	@Override
	protected void showFailed(int failedCode, String msg) {
		// A failed load only shows the server message if there is one, then still shows the form
		// so the user can type the details by hand.
		if (!TextUtil.isEmpty(msg)) {
			showToast(msg);
		}
		showContent();
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initTitleView() {
		addTitleMiddleTextViewWithBack(R.string.order_buyer_title);
	}

	@Override
	protected void initContentView() {
		etName = (EditText) findViewById(R.id.et_order_name);
		etPhone = (EditText) findViewById(R.id.et_order_phone);
		etEmail = (EditText) findViewById(R.id.et_order_email);
		btnSubmit = (Button) findViewById(R.id.bt_order_buyer_confirm);
		btnSubmit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				submitUserinfo();
			}
		});
	}

	@Override
	protected HttpFrameParams getHttpParamsOnFrameExecute(Object... params) {
		return new HttpFrameParams(DealHtpUtil.getGetBuyerInfo(), OrderContacts.class);
	}

	@Override
	protected boolean invalidateContent(OrderContacts userinfo) {
		// Returning false for a missing body leaves the fields untouched; past this check userinfo
		// is non-null, so the method returns true.
		if (userinfo == null) {
			return false;
		}
		etName.setText(userinfo.getName());
		etPhone.setText(userinfo.getPhone());
		etEmail.setText(userinfo.getEmail());
		return userinfo != null;
	}

	private void submitUserinfo() {
		String name = etName.getText().toString().trim();
		String phone = etPhone.getText().toString().trim();
		String email = etEmail.getText().toString().trim();
		boolean noname = TextUtil.isEmpty(name);
		boolean nophone = TextUtil.isEmpty(phone);
		boolean noemail = TextUtil.isEmpty(email);
		// Only the first missing field is reported, in the order name, phone, email; for example a
		// name with empty phone and email only shows the phone toast.
		if (noname) {
			showToast(getString(R.string.toast_input_name));
		} else if (nophone) {
			showToast(getString(R.string.toast_input_phone));
		} else if (noemail) {
			showToast(getString(R.string.toast_input_email));
		} else {
			// checkMailFormat returning false is treated as a bad address, and the email format is
			// judged before the phone format.
			boolean iserrormail = TextUtil.checkMailFormat(email);
			boolean isphone = TextUtil.isMobile(phone);
			if (!iserrormail) {
				showToast(R.string.toast_email_error);
			} else if (!isphone) {
				showToast(R.string.toast_phone_error);
			} else {
				// The trimmed values are sent, not the raw field text.
				OrderContacts userinfo = new OrderContacts();
				userinfo.setEmail(email);
				userinfo.setPhone(phone);
				userinfo.setName(name);
				updateBuyerInfo(userinfo);
			}
		}
	}

	private void updateBuyerInfo(OrderContacts userinfo) {
		if (userinfo != null) {
			executeHttpTask(HTTPTASK_WHAT_UPDATE_BUYERINFO, DealHtpUtil.getUpdateBuyerInfo(userinfo), new QyerJsonListener<Object>(Object.class) {

				@Override
				public void onTaskPre() {
					// Shown when the request starts; there is no blocking dialog, so the form
					// stays usable during the save.
					showToast(R.string.toast_update_ing);
				}

				@Override
				public void onTaskResult(Object result) {
					showToast(R.string.toast_update_success);
					setResult(Activity.RESULT_OK);
					finish();
				}

				@Override
				public void onTaskFailed(int failedCode, String msg) {
					// On failure the screen stays open; a server message that is not blank after
					// trimming wins over the generic failure string.
					if (!TextUtil.isEmptyTrim(msg)) {
						showToast(msg);
					} else {
						showToast(R.string.toast_update_failed);
					}
				}
			});
		}
	}

    /**
     * Plain launch with no extras and no request code.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ContactsActivity.class);
        activity.startActivity(intent);
    }
}
