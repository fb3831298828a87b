/*
 * A deprecated tip panel that inflates an image, a message and a button, then fills them through
 * the setTip helpers. The failed and disabled variants combine caller values with preset image,
 * message and button-text resources. The disabled variants also decide whether the button shows.
 * getButton lets callers attach the reload action.
 */
package com.torbelio.android.jinnang.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.torbelio.android.jinnang.R;

/**
 * 内容获取失败或者服务器停用的情况
 **/
@Deprecated
public class QaTipView extends LinearLayout {

  private static final int FAILED_IMAGE_RES_ID   = R.drawable.ex_ic_public_disable;
  private static final int FAILED_TEXT_RES_ID    = R.string.public_error;

  private static final int DISABLE_IMAGE_RES_ID  = R.drawable.ex_ic_public_errors;
  private static final int DISABLED_TEXT_RES_ID  = R.string.public_disable;

  private static final int BUTTON_RES_ID         = R.string.reload;

  View mView;
  ImageView mIvTip;
  TextView  mContent;
  TextView  mButton;

  /**
   * Views are looked up only after inflation, because initView reads them from the inflated mView.
   */
  public QaTipView(Context context) {
    super(context);
    mView = ViewUtil.inflateLayout(R.layout.view_public_tip, this);
    initView();
  }

  private void initView() {
    mIvTip = (ImageView) mView.findViewById(R.id.ivTip);
    mContent = (TextView) mView.findViewById(R.id.tvTip);
    mButton = (TextView) mView.findViewById(R.id.btTip);
  }

  public TextView getButton() {
    return mButton;
  }

  public TextView getmContent() {
    return mContent;
  }

  public ImageView getImageTip() {
    return mIvTip;
  }

  public void setTipView(int resImage, int resTip, int textButton) {
    mIvTip.setImageResource(resImage);
    mContent.setText(resTip);
    mButton.setText(textButton);
  }

  public void setTipView(int resImage, String text, String textButton) {
    mIvTip.setImageResource(resImage);
    this.mContent.setText(text);
    this.mButton.setText(textButton);
  }

  /**
   * Leaves the button's visibility alone, so a button hidden by an earlier disabled call stays
   * hidden.
   */
  public void setTipFaildView(int resImage) {
    setTipView(resImage, FAILED_TEXT_RES_ID, BUTTON_RES_ID);
  }

  public void setTipDisableView(int resImage) {
    setTipView(resImage, DISABLED_TEXT_RES_ID, BUTTON_RES_ID);
    mButton.setVisibility(View.GONE);
  }

  /**
   * The image is the failed preset; the first argument is used as the message string resource and
   * the second as the button text resource.
   */
  public void setTipFaildView(int resImage, int resTip) {
    setTipView(FAILED_IMAGE_RES_ID, resImage, resTip);
  }

  public void setTipDisableView(int resImage, int resTip) {
    setTipView(DISABLE_IMAGE_RES_ID, resImage, resTip);
    if (resTip == 0) {
      ViewUtil.goneView(mButton);
    } else {
      ViewUtil.showView(mButton);
    }
  }

  /**
   * The image is the failed preset; resImage is shown as the message text and textButton as the
   * button label.
   */
  public void setTipFaildView(String resImage, String textButton) {
    setTipView(FAILED_IMAGE_RES_ID, resImage, textButton);
  }

  public void setTipDisableView(String resImage, String textButton) {
    setTipView(DISABLE_IMAGE_RES_ID, resImage, textButton);
    // An empty label hides the button; otherwise the button is shown again in case an earlier call
    // hid it.
    if (TextUtil.isEmpty(textButton)) {
      ViewUtil.goneView(mButton);
    } else {
      ViewUtil.showView(mButton);
    }
  }

}
