/*
 * Binds the user account screen's layout to a UserAccountViewModel and a UserAccountPresenter.
 * Setting either one, or a change reported by the observed model, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and copies only the
 * affected model labels into their text views. Eight click listeners, each tagged with a source
 * id, route clicks on the account rows back into _internalCallbackOnClick, which picks the
 * presenter method by that id. Bit 0x100, set by invalidateAll, forces every label and every click
 * listener to be applied.
 */
package com.torbelio.android.jinnang.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

public class ActUserAccountBindingImpl extends ActUserAccountBinding implements com.torbelio.android.jinnang.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActUserAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and collects the 15 views the layout marks for binding into an
        // array indexed by their layout numbers; no included layouts or id-only views are
        // requested.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActUserAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 1 to 14 fill the superclass view fields in its parameter order, and index 0 is
        // the root kept in mboundView0; the 1 passed first reserves one observed-object slot,
        // which setModel uses as slot 0.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[4]
            );
        // Each bound view's tag is reset to null once mapBindings has located it.
        this.llBindEmail.setTag(null);
        this.llBindPhone.setTag(null);
        this.llBindQQ.setTag(null);
        this.llBindTaoBao.setTag(null);
        this.llBindWeChat.setTag(null);
        this.llBindWeibo.setTag(null);
        this.llPassword.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.qtvPhone.setTag(null);
        this.qtvQQ.setTag(null);
        this.qtvTaoBao.setTag(null);
        this.qtvWeChat.setTag(null);
        this.qtvWeibo.setTag(null);
        this.rlLogoutAccount.setTag(null);
        this.tvEmail.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 2);
        // These listeners and the one created just before them each carry a source id that
        // _internalCallbackOnClick switches on: 1 phone, 2 email, 3 password, 4 TaoBao, 5 WeChat,
        // 6 QQ, 7 Weibo, 8 logout row.
        mCallback1 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 1);
        mCallback8 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 8);
        mCallback7 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 7);
        mCallback6 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 6);
        mCallback5 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 5);
        mCallback4 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.torbelio.android.jinnang.generated.callback.OnClickListener(this, 3);
        // invalidateAll runs last so the first executeBindings sees bit 0x100 and applies every
        // label and listener; the field's initial -1L is overwritten here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any earlier bits, which loses nothing because
                // 0x100 alone selects every update in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including the per-label bits set by onChangeModel.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 5 and 8 are the model and actionHandler variables; any other id leaves state
        // untouched and returns false, telling the caller the variable does not belong to this
        // layout.
        boolean variableSet = true;
        // 5: model
        if (5 == variableId) {
            setModel((com.torbelio.android.jinnang.activity.user.UserAccountViewModel) variable);
        }
        // 8: actionHandler
        else if (8 == variableId) {
            setActionHandler((com.torbelio.android.jinnang.activity.user.UserAccountPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.torbelio.android.jinnang.activity.user.UserAccountViewModel Model) {
        // Registers Model in observed slot 0, so its property changes reach onFieldChange with
        // localFieldId 0; a later call re-points that slot at the new object.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every label mask, so a new model re-reads all six labels.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setActionHandler(@Nullable com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler) {
        // The handler is not observed, and its bit 0x2 lies outside 0x1fd, so a new handler
        // re-reads no labels; clicks pick it up from mActionHandler when they happen.
        this.mActionHandler = actionHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot; any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.torbelio.android.jinnang.activity.user.UserAccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps the model's property id to a dirty bit: 0 means the whole model changed and sets 0x1,
     * so every label is re-read; 2 phone 0x4, 7 email 0x8, 4 TaoBao 0x10, 3 WeChat 0x20, 1 QQ
     * 0x40, 6 Weibo 0x80. Returning true asks for a rebind; an unmapped id returns false.
     */
    private boolean onChangeModel(com.torbelio.android.jinnang.activity.user.UserAccountViewModel Model, int fieldId) {
        // whole model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // phone label
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // email label
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // taobao label
        else if (fieldId == 4) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // weixin label
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // QQ label
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // weibo label
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes reported while this pass
        // runs set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Labels stay null unless their bit is dirty, and a null model also yields null for every
        // label that is read.
        java.lang.String modelQQLabel = null;
        java.lang.String modelPhoneLabel = null;
        java.lang.String modelTaoBaoLabel = null;
        java.lang.String modelWeiXinLabel = null;
        com.torbelio.android.jinnang.activity.user.UserAccountViewModel model = mModel;
        com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
        java.lang.String modelWeiBoLabel = null;
        java.lang.String modelEmailLabel = null;

        // 0x1fd covers the model bit, the six label bits and 0x100, everything except the handler
        // bit 0x2.
        if ((dirtyFlags & 0x1fdL) != 0) {


                // Each label mask is its own bit plus 0x1 and 0x100. Example: a phone change
                // (fieldId 2) leaves dirtyFlags at 0x4; 0x4 & 0x1fd is nonzero, but only 0x105
                // matches, so only getPhoneLabel is called and only qtvPhone is updated.
                if ((dirtyFlags & 0x141L) != 0) {
                    // read model != null ? model.getQQLabel() : null
                    modelQQLabel = ((model != null) ? model.getQQLabel() : null);
                }
                if ((dirtyFlags & 0x105L) != 0) {
                    // read model != null ? model.getPhoneLabel() : null
                    modelPhoneLabel = ((model != null) ? model.getPhoneLabel() : null);
                }
                if ((dirtyFlags & 0x111L) != 0) {
                    // read model != null ? model.getTaoBaoLabel() : null
                    modelTaoBaoLabel = ((model != null) ? model.getTaoBaoLabel() : null);
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    // read model != null ? model.getWeiXinLabel() : null
                    modelWeiXinLabel = ((model != null) ? model.getWeiXinLabel() : null);
                }
                if ((dirtyFlags & 0x181L) != 0) {
                    // read model != null ? model.getWeiBoLabel() : null
                    modelWeiBoLabel = ((model != null) ? model.getWeiBoLabel() : null);
                }
                if ((dirtyFlags & 0x109L) != 0) {
                    // read model != null ? model.getEmailLabel() : null
                    modelEmailLabel = ((model != null) ? model.getEmailLabel() : null);
                }
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {

            // Listeners are attached only on a full invalidation; they read mActionHandler at
            // click time, so a new handler needs no reattachment.
            this.llBindEmail.setOnClickListener(mCallback2);
            this.llBindPhone.setOnClickListener(mCallback1);
            this.llBindQQ.setOnClickListener(mCallback6);
            this.llBindTaoBao.setOnClickListener(mCallback4);
            this.llBindWeChat.setOnClickListener(mCallback5);
            this.llBindWeibo.setOnClickListener(mCallback7);
            this.llPassword.setOnClickListener(mCallback3);
            this.rlLogoutAccount.setOnClickListener(mCallback8);
        }
        // Each write uses the same mask as its read above, so a view receives the value just
        // fetched and is never overwritten with an unread null.
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtvPhone, modelPhoneLabel);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtvQQ, modelQQLabel);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtvTaoBao, modelTaoBaoLabel);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtvWeChat, modelWeiXinLabel);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qtvWeibo, modelWeiBoLabel);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvEmail, modelEmailLabel);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mActionHandler once and calls its method only when a handler is set, so
        // clicks before setActionHandler are ignored; an unknown sourceId does nothing.
        switch(sourceId) {
            case 2: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.bindEmail();
				}
				break;
			}
            case 1: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.bindPhone();
				}
				break;
			}
            case 8: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.logout();
				}
				break;
			}
            case 7: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.bindWeiBo();
				}
				break;
			}
            case 6: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.bindQQ();
				}
				break;
			}
            case 5: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.bindWeiXin();
				}
				break;
			}
            case 4: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.bindTaoBao();
				}
				break;
			}
            case 3: {
				com.torbelio.android.jinnang.activity.user.UserAccountPresenter actionHandler = mActionHandler;
				boolean actionHandlerJavaLangObjectNull = false;
				actionHandlerJavaLangObjectNull = (actionHandler) != (null);
				if (actionHandlerJavaLangObjectNull) {
					actionHandler.updatePassWord();
				}
				break;
			}
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener is created once in the constructor, bound to this object and to one source id.
     */
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;
    // dirty flags
    private long mDirtyFlags = -1L;
}
