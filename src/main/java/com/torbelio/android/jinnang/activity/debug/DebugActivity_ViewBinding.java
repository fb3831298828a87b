/*
 * Connects the views of DebugActivity's layout to that activity: five views are stored in its
 * fields, and every clickable view gets a listener that forwards the click to the activity's
 * single doClick method, with btnGO also forwarding long presses to doLongClick. The constructor
 * looks each view up under the given root and fails at once if an id is absent or has the wrong
 * type. Each clicked view is also kept in a private field here, so unbind can later detach the
 * listeners and clear the activity's fields; unbind may run only once per binding.
 */
package com.torbelio.android.jinnang.activity.debug;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbelio.android.jinnang.R;

/**
 * Implements Unbinder so an owner can hold this one object and release every binding it made
 * through a single unbind call.
 */
public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view; each ...View field below
   * follows the same pattern, one per view that received a listener.
   */
  private View tvDeviceInfoView;

  private View tvHttpView;

  private View btnGOminAppView;

  private View btnGetStatusBarHeightView;

  private View ivSvgView;

  private View btnGetLogoSizeView;

  private View tvScreennfoView;

  private View tvNetWorkView;

  private View btnBadger1View;

  private View btnBadger10View;

  private View btnBadger100View;

  private View btnClearBadgerView;

  /**
   * Holds the one view that gets both a click and a long-click listener, so unbind has two
   * listeners to clear on it.
   */
  private View btnGOView;

  private View btnGoHotelView;

  private View tvCookieView;

  private View btnWalletView;

  private View btnGODView;

  private View btnGOschomeView;

  private View btnJnAllView;

  private View btnNewMainView;

  private View btnAdView;

  private View btnGetPagesView;

  private View btnGetUuidView;

  private View btnGoXnView;

  private View btnGoGuideView;

  private View btnAddQyEventView;

  private View btnGOUmengView;

  /**
   * Uses the window's decor view as the search root, so it can only find the views once the
   * activity has set its content view; constructing it earlier makes the first required lookup
   * throw.
   */
  public DebugActivity_ViewBinding(DebugActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view goes through the same steps: look it up (throwing if missing, with the quoted
   * description in the message), cast it where an activity field takes it, remember it in a
   * private field, then attach a listener. The listeners capture target, which is why it is final
   * and why unbind must detach them.
   */
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a failed lookup reports everything
    // that needed this view.
    view = Utils.findRequiredView(source, R.id.tvDeviceInfo, "field 'tvDeviceInfo' and method 'doClick'");
    // castView throws if the view with this id is not a TextView, rather than failing later when
    // the field is used.
    target.tvDeviceInfo = Utils.castView(view, R.id.tvDeviceInfo, "field 'tvDeviceInfo'", TextView.class);
    tvDeviceInfoView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a rapid double tap does not run doClick twice. Every click listener here calls
    // the same target.doClick(View), which receives the clicked view and has to tell the sources
    // apart from it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHttp, "field 'tvHttp' and method 'doClick'");
    target.tvHttp = Utils.castView(view, R.id.tvHttp, "field 'tvHttp'", TextView.class);
    tvHttpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The three EditText views only fill activity fields and get no listener, so no private View
    // reference is kept for them and unbind just nulls the activity fields.
    target.etLink = Utils.findRequiredViewAsType(source, R.id.etLink, "field 'etLink'", EditText.class);
    target.etHotelId = Utils.findRequiredViewAsType(source, R.id.etHotelId, "field 'etHotelId'", EditText.class);
    target.etUmeng = Utils.findRequiredViewAsType(source, R.id.etUmeng, "field 'etUmeng'", EditText.class);
    // From here on the views are bound for their clicks alone: the activity has no field for them,
    // so the looked-up view is stored only here.
    view = Utils.findRequiredView(source, R.id.btnGOminApp, "method 'doClick'");
    btnGOminAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetStatusBarHeight, "method 'doClick'");
    btnGetStatusBarHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // Looked up as a plain View with no cast, since only its click is used.
    view = Utils.findRequiredView(source, R.id.ivSvg, "method 'doClick'");
    ivSvgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetLogoSize, "method 'doClick'");
    btnGetLogoSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScreennfo, "method 'doClick'");
    tvScreennfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNetWork, "method 'doClick'");
    tvNetWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBadger1, "method 'doClick'");
    btnBadger1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBadger10, "method 'doClick'");
    btnBadger10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBadger100, "method 'doClick'");
    btnBadger100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnClearBadger, "method 'doClick'");
    btnClearBadgerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // btnGO is the only view wired for both a tap and a long press.
    view = Utils.findRequiredView(source, R.id.btnGO, "method 'doClick' and method 'doLongClick'");
    btnGOView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    // The long-press listener is a plain View.OnLongClickListener, so unlike the click listeners
    // it has no debouncing.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.doLongClick(p0);
        // Returning true marks the long press as consumed, so Android does not also deliver a
        // click, and doClick, when the finger lifts.
        return true;
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoHotel, "method 'doClick'");
    btnGoHotelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCookie, "method 'doClick'");
    tvCookieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnWallet, "method 'doClick'");
    btnWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGO_D, "method 'doClick'");
    btnGODView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGO_schome, "method 'doClick'");
    btnGOschomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnJnAll, "method 'doClick'");
    btnJnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNewMain, "method 'doClick'");
    btnNewMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAd, "method 'doClick'");
    btnAdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetPages, "method 'doClick'");
    btnGetPagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGetUuid, "method 'doClick'");
    btnGetUuidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoXn, "method 'doClick'");
    btnGoXnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoGuide, "method 'doClick'");
    btnGoGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddQyEvent, "method 'doClick'");
    btnAddQyEventView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGOUmeng, "method 'doClick'");
    btnGOUmengView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so a second call finds null and throws
    // instead of clearing the views twice.
    DebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so the activity no longer points at views of the torn-down
    // layout.
    target.tvDeviceInfo = null;
    target.tvHttp = null;
    target.etLink = null;
    target.etHotelId = null;
    target.etUmeng = null;

    // Removing each listener drops the anonymous listener objects, which hold the activity through
    // target; skipping this would let the views keep the activity reachable.
    tvDeviceInfoView.setOnClickListener(null);
    tvDeviceInfoView = null;
    tvHttpView.setOnClickListener(null);
    tvHttpView = null;
    btnGOminAppView.setOnClickListener(null);
    btnGOminAppView = null;
    btnGetStatusBarHeightView.setOnClickListener(null);
    btnGetStatusBarHeightView = null;
    ivSvgView.setOnClickListener(null);
    ivSvgView = null;
    btnGetLogoSizeView.setOnClickListener(null);
    btnGetLogoSizeView = null;
    tvScreennfoView.setOnClickListener(null);
    tvScreennfoView = null;
    tvNetWorkView.setOnClickListener(null);
    tvNetWorkView = null;
    btnBadger1View.setOnClickListener(null);
    btnBadger1View = null;
    btnBadger10View.setOnClickListener(null);
    btnBadger10View = null;
    btnBadger100View.setOnClickListener(null);
    btnBadger100View = null;
    btnClearBadgerView.setOnClickListener(null);
    btnClearBadgerView = null;
    btnGOView.setOnClickListener(null);
    // btnGO also needs its long-click listener removed, matching the extra listener set in the
    // constructor.
    btnGOView.setOnLongClickListener(null);
    btnGOView = null;
    btnGoHotelView.setOnClickListener(null);
    btnGoHotelView = null;
    tvCookieView.setOnClickListener(null);
    tvCookieView = null;
    btnWalletView.setOnClickListener(null);
    btnWalletView = null;
    btnGODView.setOnClickListener(null);
    btnGODView = null;
    btnGOschomeView.setOnClickListener(null);
    btnGOschomeView = null;
    btnJnAllView.setOnClickListener(null);
    btnJnAllView = null;
    btnNewMainView.setOnClickListener(null);
    btnNewMainView = null;
    btnAdView.setOnClickListener(null);
    btnAdView = null;
    btnGetPagesView.setOnClickListener(null);
    btnGetPagesView = null;
    btnGetUuidView.setOnClickListener(null);
    btnGetUuidView = null;
    btnGoXnView.setOnClickListener(null);
    btnGoXnView = null;
    btnGoGuideView.setOnClickListener(null);
    btnGoGuideView = null;
    btnAddQyEventView.setOnClickListener(null);
    btnAddQyEventView = null;
    btnGOUmengView.setOnClickListener(null);
    btnGOUmengView = null;
  }
}
