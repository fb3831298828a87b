/*
 * Wraps the account backend requests built by AuthApi behind one shared object. Each request
 * method starts a JoyHttp call and reports start, success and failure to an AccountListener or
 * ThirdAccountListener, and many also show an error toast. Two values from setup calls are kept in
 * fields and sent with later requests: the guid from initLogin and the signature from initRegist,
 * so those setup calls must have answered before the flows that read them. Logged-in state lives
 * in UserPrefs, and the getters and setters near the end only forward to it. The two logout
 * requests clear that state, post a LogoutEvent on EventBus and send a broadcast, while loginIn
 * and logout only notify the AuthInfoConfig listener.
 */
package com.torbelio.android.auth.manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.Progress;
import com.ixletro.http.volley.ErrorHelper;
import com.ixletro.utils.TextUtil;
import com.ixletro.utils.ToastUtil;
import com.torbelio.android.auth.AuthInfoConfig;
import com.torbelio.android.auth.R;
import com.torbelio.android.auth.bean.AuthInit;
import com.torbelio.android.auth.bean.CaptchaType;
import com.torbelio.android.auth.bean.User;
import com.torbelio.android.auth.bean.VerifyBean;
import com.torbelio.android.auth.event.LoginDoneEvent;
import com.torbelio.android.auth.event.LogoutEvent;
import com.torbelio.android.auth.http.AuthApi;
import com.torbelio.android.auth.prefs.UserPrefs;
import com.torbelio.android.auth.sso.SNSBean;
import com.torbelio.android.auth.sso.taobao.TbAuth;
import com.torbelio.android.auth.util.QyerAgent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Reached only through getInstance. Every request method returns at once and delivers its result
 * only through callbacks, never through a return value, so callers must keep their listener alive
 * until a callback arrives.
 */
public class QyerUserManager {

    public static final String INTENT_ACTION_USER_LOGIN  = "android.intent.qa.action.login";
    /**
     * Sent by logoutQyer and logoutQyerByRisk after UserPrefs has been cleared, so plain Android
     * broadcast receivers learn of a logout as well as EventBus subscribers.
     */
    public static final String INTENT_ACTION_USER_LOGIN_OUT = "android.intent.qa.action.login.out";
    /**
     * Holds the one instance. It is built on the first getInstance call and stays set until
     * releaseInstance clears it.
     */
    private static QyerUserManager mQyerUserManager;
    /**
     * The context passed to the first getInstance call. It is used for toasts, error text from
     * ErrorHelper and sendBroadcast, and it is kept for the instance's whole lifetime.
     */
    private Context                mContext;
    /**
     * Built once in the constructor. Every login-state getter and setter below reads and writes
     * through this object, and both logout requests clear it.
     */
    private UserPrefs              mUserPrefs;
    /**
     * Set only by a successful initLogin response and null before that. getSmsOrAccmoutVerify, its
     * step-two variant and getCaptcha return without any callback while it is empty. Most other
     * requests pass it to AuthApi as it stands, even when it is null.
     */
    private String                 mGuid;
    /**
     * Set only by a successful initRegist response. sendRegistCode and registerQyer send it, so
     * initRegist must have answered before either of them runs.
     */
    private String                 mSignature;
    //captcha参数
    public static String           CAPTCHA_SCENE_REGISTER_MOBILE     = "mobile_register_sms";  //注册
    /**
     * getCaptcha, checkCaptchaYidun and the send...Code methods forward their scene argument
     * unchanged to AuthApi, so callers can pass one of these strings there.
     */
    public static String           CAPTCHA_SCENE_LOGIN               = "smslogin";   //手机登录
    public static String           CAPTCHA_SCENE_ACCOUNTLOGIN        = "passwordlogin";  //普通登录
    public static String           CAPTCHA_SCENE_FORGET_PASSWORD     = "forget_password";  //忘记密码
    public static String           CAPTCHA_SCENE_CHECK               = "checkmobile_mail";  //校验
    public static String           CAPTCHA_SCENE_BIND                = "bindphone";  //绑定
    public static String           CAPTCHA_SCENE_REGISTER_QQ         = "qq_register_sms";  //QQ注册
    public static String           CAPTCHA_SCENE_REGISTER_WEIBO      = "weibo_register_sms";  //微博注册
    public static String           CAPTCHA_SCENE_REGISTER_WEIXIN     = "weixin_register_sms";  //微信注册
    public static String           CAPTCHA_SCENE_REGISTER_TAOBAO     = "taobao_register_sms";  //淘宝注册


    /**
     * Private, so instances come only from getInstance. UserPrefs is built from the same context
     * that is stored for toasts and broadcasts.
     */
    private QyerUserManager(Context context) {
        mUserPrefs = new UserPrefs(context);
        mContext = context;
    }

    /**
     * Builds the instance lazily on the first call. Later calls return the same object and ignore
     * the context they pass, so the first caller's context is used until releaseInstance. For
     * example, a second call made with another Activity still toasts through the first context.
     */
    public static QyerUserManager getInstance(Context context) {
        if (mQyerUserManager == null) {
            mQyerUserManager = new QyerUserManager(context);
        }
        return mQyerUserManager;
    }

    /**
     * Dropping the instance also drops mGuid and mSignature. After the next getInstance call,
     * initLogin and initRegist must run again before any flow that needs those values.
     */
    public static void releaseInstance() {
        if (null != mQyerUserManager) {
            mQyerUserManager = null;
        }
    }

    /**
     * 登录前的初始化
     */
    public void initLogin() {
        // On success the guid from the response replaces mGuid. On a JoyError the user sees only a
        // toast and mGuid keeps its previous value, and no listener is told that setup failed.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.initlogin(), AuthApi.URL_GET_INIT_LOGIN).subscribe(new
                Action1<AuthInit>() {
            @Override
            public void call(AuthInit authInit) {
                mGuid = authInit.getGuid();
            }
        }, new JoyErrorAction() {
            // Delegating to the base class keeps JoyErrorAction's own handling of the raw
            // throwable. Only the JoyError overload below is customised, here to show a toast.
            @Override
            public void call(Throwable e) {
               super.call(e);
            }

            @Override
            public void call(JoyError error) {
                ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
            }
        });
    }

    /**
     * 检验验证码登录
     *
     * @param code :验证码
     */
    public void getSmsOrAccmoutVerify(String account, String code, int appid, final SNSBean values, final
    AccountListener listener) {
        // Without a guid from initLogin the request is never sent, and the listener hears nothing,
        // neither success nor failure.
        if (TextUtil.isEmpty(mGuid)) {
            return;
        }

        // Errors go to a plain Action1 rather than JoyErrorAction. Every failure therefore reaches
        // the listener with status 0 and the throwable's message, and no toast is shown.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.accmoutVerify(account, mGuid, code, values, appid))
                .subscribe(new Action1<VerifyBean>() {
                               @Override
                               public void call(VerifyBean bean) {
                                   if (listener != null) {
                                       listener.onAccountTaskSuccess(bean);
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (listener != null) {
                                    listener.onAccountTaskFailed(throwable.getMessage(), 0, null);
                                }
                            }
                        });
    }

    /**
     * 账号登录
     */
    public void getSmsOrAccmoutVerifyStep2(String account, String phoneCode, String code, int appId, final
    SNSBean
            values, int verify_step, String verify_type, JSONObject json, final AccountListener listener) {
        // Same guid precondition as the first verification step: with an empty mGuid the call
        // returns silently.
        if (TextUtil.isEmpty(mGuid)) {
            return;
        }

        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.accmoutVerifyStep2(account, phoneCode, mGuid, code,
                appId, values, verify_step, verify_type, json))
                .subscribe(new Action1<VerifyBean>() {
                               @Override
                               public void call(VerifyBean bean) {
                                   if (listener != null) {
                                       // The last login type is recorded only when a listener was
                                       // given. "mobile" is not one of the social types in
                                       // saveLastLoginType, so an empty string is stored.
                                       saveLastLoginType("mobile");
                                       listener.onAccountTaskSuccess(bean);
                                   }
                               }
                           },

                        new JoyErrorAction() {
                            @Override
                            public void call(Throwable e) {
                                super.call(e);
                            }

                            @Override
                            public void call(JoyError error) {
                                // Unlike the first verification step, failures here carry the
                                // JoyError status code to the listener. No toast is shown on this
                                // path.
                                if (listener != null) {
                                    listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                                }
                            }
                        });
    }


    /**
     * 注册前的初始化
     */
    public void initRegist(String phone) {
        // The phone number goes into the setup request, and a success replaces mSignature for
        // later use by sendRegistCode and registerQyer. A failure leaves the old signature in
        // place and only shows a toast.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.initRegist(phone), AuthApi.URL_GET_INIT_REGISTER)
                .subscribe(new Action1<AuthInit>() {
            @Override
            public void call(AuthInit authRegister) {
                mSignature = authRegister.getSignature();
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable e) {
               super.call(e);
            }

            @Override
            public void call(JoyError error) {
                ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
            }
        });
    }

    /**
     * 获取captcha类型
     */
    public void getCaptchaType(final AccountListener listener) {
        // Needs no guid. The CaptchaType from the server is handed to the listener unchanged, and
        // failures report message and status code without a toast.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getCaptchaType(), AuthApi.URL_POST_GET_CAPTCHA_TYPE)
                .subscribe(new Action1<CaptchaType>() {
                    @Override
                    public void call(CaptchaType captchaType) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(captchaType);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                    }
                });
    }

    /*
     * 获取图形验证码
     */
    public void getCaptcha(String scene, String account, final AccountListener listener) {
        // Returns silently without a guid, like the verification steps above.
        if (TextUtil.isEmpty(mGuid)) {
            return;
        }
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getCaptchaImage(mGuid, scene, account))
                .subscribe(new Action1<Progress<Bitmap>>() {
                               @Override
                               public void call(Progress<Bitmap> bitmapProgress) {
                                   // The request can emit more than one Progress value. Only the
                                   // emission marked completed calls the listener, passing the
                                   // bitmap from getEntity; earlier emissions are ignored.
                                   if (bitmapProgress.isCompleted()) {
                                       if (listener != null) {
                                           listener.onAccountTaskSuccess(bitmapProgress.getEntity());
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (listener != null) {
                                    // Failures go to a plain Action1, so the listener gets status
                                    // 0 and no toast is shown.
                                    listener.onAccountTaskFailed(throwable.getMessage(),0,null);
                                }
                            }
                        });
    }

    /**
     * 检验需不需要验证图形验证码
     */
    public void checkCaptchaYidun(String scene, String account, final AccountListener listener) {
        // The listener receives the raw server string and must interpret it itself. No guid is
        // required, and failures produce no toast.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getCaptchaYidun(scene, account), AuthApi
                .URL_POST_GET_CAPTCHA_YIDUN)
                .subscribe(
                        new Action1<String>() {
                            @Override
                            public void call(String result) {
                                if (listener != null) {
                                    listener.onAccountTaskSuccess(result);
                                }
                            }
                        }, new JoyErrorAction() {
                            @Override
                            public void call(Throwable e) {
                                super.call(e);
                            }

                            @Override
                            public void call(JoyError error) {
                                if (listener != null) {
                                    listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                                }
                            }
                        });
    }

    /**
     * 发送登陆短信
     */
    public void sendLoginCode(String phone, String areaCode, final AccountListener listener) {
        // mGuid is sent as it stands. Calling this before initLogin has answered sends a null guid
        // instead of returning early as getCaptcha does.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getSendCode(phone, areaCode, mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            // Success carries no payload, so the listener receives null.
                            listener.onAccountTaskSuccess(null);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        // The toast appears even when no listener was given. When a listener
                        // exists, it appears in addition to the failure callback.
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 发送注册短信
     */
    public void sendRegistCode(String phone, String area_code, String scene, final AccountListener listener) {
        // Sends both mSignature and mGuid, so initRegist and initLogin should both have answered
        // first. A field that was never set is sent as null.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getRegistSendCode(phone, area_code, scene, mSignature,
                mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(null);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }


    /**
     * 绑定前获取短信验证码
     */
    public void sendBindPhoneCode(String phone, String area_code, String scene, final AccountListener listener) {
        // Same start, success and failure pattern as sendLoginCode. The scene string is forwarded
        // unchanged, and success again passes null.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getBindPhoneCode(phone, area_code, scene, mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(null);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }


    /**
     * 验证账号后发送手机验证码
     */
    public void sendVerifyAccountCode(String phone, String area_code, String scene, final AccountListener listener) {
        // Same pattern once more; only the AuthApi request differs. Every JoyError both reaches
        // the listener and shows a toast.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getVerifyAccountSendCode(phone, area_code, scene, mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(null);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 手机注册
     */
    public void registerQyer(String phone, String code, String nick, String name, String area_code, final
    AccountListener listener) {
        // Sends mSignature and mGuid with the form fields and passes the returned User to the
        // listener. That User is not written to UserPrefs here, and no last login type is stored.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.registPhone(phone, code, nick, name, area_code,
                mSignature, mGuid), AuthApi.URL_POST_REGIST)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 穷游普通登陆
     */
    public void loginQyerByAccount(String mobile, String pwd, String yidunToken, final AccountListener lisn) {
        // The token and mGuid are forwarded to AuthApi as given. The listener receives the User on
        // success; storing it in UserPrefs is left to the caller.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.loginByAccount(mobile, pwd, yidunToken, mGuid), AuthApi
                .URL_POST_LOGIN)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (lisn != null) {
                            lisn.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (lisn != null) {
                            // The last login type is written only when a listener exists, and the
                            // "mobile" value maps to an empty string in saveLastLoginType.
                            saveLastLoginType("mobile");
                            lisn.onAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // This override routes any JoyError to the overload below. Other
                        // throwables reach the listener with status 0 and show no toast. For
                        // example, a JoyError yields a failure callback plus a toast, while any
                        // other exception yields only the failure callback with its message.
                        if (throwable instanceof JoyError) {
                            call((JoyError) throwable);
                        } else {
                            if (lisn != null) {
                                lisn.onAccountTaskFailed(throwable.getMessage(), 0, null);
                            }
                        }
                    }

                    @Override
                    public void call(JoyError error) {
                        if (lisn != null) {
                            lisn.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 检验验证码登录
     */
    public void loginBySmsCode(String code, String mobile, final AccountListener lisn) {
        // Unlike the other login requests, sends no guid. A successful User goes to the listener
        // after an empty last login type is stored.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.smsCommit(code, mobile), AuthApi.URL_POST_VERIFY_SMS_COMMIT)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (lisn != null) {
                            lisn.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (lisn != null) {
                            saveLastLoginType("mobile");
                            lisn.onAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        // Same split as in loginQyerByAccount: JoyErrors are reported with their
                        // status code and a toast, and other throwables with status 0 and no
                        // toast.
                        if (throwable instanceof JoyError) {
                            call((JoyError) throwable);
                        } else {
                            if (lisn != null) {
                                lisn.onAccountTaskFailed(throwable.getMessage(), 0, null);
                            }
                        }
                    }

                    @Override
                    public void call(JoyError error) {
                        if (lisn != null) {
                            lisn.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 第三方登陆检验验证码登录
     */
    public void loginBySmsCodeByThird(String code, String mobile, final SNSBean snsBean, String tokean, final
    ThirdAccountListener lisn) {
        // snsBean is dereferenced while the request is built, so a null bean throws before
        // anything is sent. The separate token argument is forwarded alongside the bean's own
        // token.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.smsCommitByThird(code, mobile, snsBean.getSnsType(),
                snsBean.getSnsUserId(), snsBean.getSnsTokean(), tokean), AuthApi.URL_POST_VERIFY_SMS_COMMIT)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (lisn != null) {
                            lisn.onThirdAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (lisn != null) {
                            // Stores the bean's SNS type as the last login type. A null type would
                            // throw NullPointerException from the String switch in
                            // saveLastLoginType.
                            saveLastLoginType(snsBean.getSnsType());
                            lisn.onThirdAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof JoyError) {
                            call((JoyError) throwable);
                        } else {
                            if (lisn != null) {
                                lisn.onThirdAccountTaskFailed(throwable.getMessage(), 0, null);
                            }
                        }
                    }

                    @Override
                    public void call(JoyError error) {
                        if (lisn != null) {
                            // Failures go through ThirdAccountListener rather than
                            // AccountListener, with the same status-code rule: the JoyError
                            // status, or 0 for other throwables.
                            lisn.onThirdAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void loginQyerByPhoneCode(String phone, String code, String areaCode, String verifyToken, final
    AccountListener lisn) {
        // The verification token and mGuid are forwarded as given. No last login type is written
        // on this path; the User goes straight to the listener.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.loginByPhoneCode(phone, code, areaCode, verifyToken,
                mGuid), AuthApi
                .URL_POST_LOGIN)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (lisn != null) {
                            lisn.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (lisn != null) {
                            lisn.onAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof JoyError) {
                            call((JoyError) throwable);
                        } else {
                            if (lisn != null) {
                                lisn.onAccountTaskFailed(throwable.getMessage(), 0, null);
                            }
                        }
                    }

                    @Override
                    public void call(JoyError error) {
                        if (lisn != null) {
                            lisn.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 第三方登陆
     */
    public void loginQyerBySSO(final SNSBean bean, final AccountListener lisn) {
        // Reports failures with the original SNSBean as third argument, so the listener can
        // continue with the same social account data. This path shows no toast for either kind of
        // failure.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.loginBySSO(bean, mGuid), AuthApi.URL_POST_LOGIN_THIRD)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (lisn != null) {
                            lisn.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (lisn != null) {
                            // For the four social types listed in saveLastLoginType the type
                            // itself is stored; any other value is stored as an empty string.
                            saveLastLoginType(bean.getSnsType());
                            lisn.onAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof JoyError) {
                            call((JoyError) throwable);
                        } else {
                            if (lisn != null) {
                                lisn.onAccountTaskFailed(throwable.getMessage(), 0, null);
                            }
                        }
                    }

                    @Override
                    public void call(JoyError error) {
                        if (lisn != null) {
                            lisn.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), bean);
                        }
                    }
                });
    }

    /**
     * Exchanges an external auth token for a User at its own endpoint. On success an empty last
     * login type is stored through the "mobile" mapping and the User goes to the listener.
     * Failures follow the same JoyError and non-JoyError split as the other logins.
     */
    public void loginByAuthToken(String authToken, final AccountListener lisn) {
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.getAuthToken(authToken), AuthApi.URL_POST_ALI_TOKEN_COMMIT)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (lisn != null) {
                            lisn.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<User>() {
                    @Override
                    public void call(User user) {
                        if (lisn != null) {
                            saveLastLoginType("mobile");
                            lisn.onAccountTaskSuccess(user);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof JoyError) {
                            call((JoyError) throwable);
                        } else {
                            if (lisn != null) {
                                lisn.onAccountTaskFailed(throwable.getMessage(), 0, null);
                            }
                        }
                    }

                    @Override
                    public void call(JoyError error) {
                        if (lisn != null) {
                            lisn.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });

    }

    /**
     * 绑定第三方账号
     */
    public void bindThirdAuthAccount(String phone, String areaCode, final SNSBean bean) {
        // Takes no listener. Success and failure are visible only as toasts, and success also
        // sends an analytics event chosen by SNS type.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.bindThirdAuthAccount(phone, areaCode, bean.getSnsType(),
                bean.getSnsTokean(), bean.getSnsUserId())).subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                // The first three branches call equals on getSnsType(), so the type must be
                // non-null here; the last branch uses TextUtils.equals, which accepts null. A type
                // matching no branch still shows the done toast but sends no event.
                if (bean.getSnsType().equals("qq")) {
                    QyerAgent.onQyEvent("qqoauth_binding");
                } else if (bean.getSnsType().equals("weibo")) {
                    QyerAgent.onQyEvent("wboauth_binding");
                } else if (bean.getSnsType().equals("weixin")) {
                    QyerAgent.onQyEvent("wxoauth_binding");
                } else if (TextUtils.equals(bean.getSnsType(), "taobao")) {
                    QyerAgent.onQyEvent("tboauth_binding");
                }
                ToastUtil.showToast(mContext, R.string.login_bind_done);
            }
        }, new JoyErrorAction() {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }

            @Override
            public void call(JoyError error) {
                ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
            }
        });
    }

    /**
     * 解绑第三方
     */
    public void unBindThirdAuthAccount(String phone, String areaCode, final String type) {
        // Reports only through toasts and analytics events. The type string alone decides which
        // event is sent and whether TbAuth is also signed out.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.unBindThirdAuthAccount(phone, areaCode, type))
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // Each branch checks isNotEmpty before equals, so a null or empty type
                        // falls through to the null-safe TextUtils.equals branch. If that does not
                        // match either, only the toast follows.
                        if (TextUtil.isNotEmpty(type) && type.equals("qq")) {
                            QyerAgent.onQyEvent("qqoauth_relievebinding");
                        } else if (TextUtil.isNotEmpty(type) && type.equals("weibo")) {
                            QyerAgent.onQyEvent("wboauth_relievebinding");
                        } else if (TextUtil.isNotEmpty(type) && type.equals("weixin")) {
                            QyerAgent.onQyEvent("wxoauth_relievebinding");
                        } else if (TextUtils.equals(type, "taobao")) {
                            QyerAgent.onQyEvent("tboauth_relievebinding");
                            // Only for this type is the TbAuth session also ended locally, and
                            // only after the server has confirmed the unbind.
                            TbAuth.getInstance().loginOutTaoBao();
                        }
                        ToastUtil.showToast(mContext, R.string.login_unbind_done);
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 绑定手机号与账号
     */
    public void bindPhoneAccount(String code, String password, String area_code, final AccountListener listener) {
        // Sends mGuid with the code and password. Success passes null to the listener; the
        // bound-phone flag in UserPrefs is not changed here, and setUserBindPhone exists for that.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.bindPhoneAccount(code, password, area_code, mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(null);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }


    /**
     * 验证账号
     */
    public void verifyAccount(String phone_email, String area_code, String captcha, final AccountListener listener) {
        // Success hands the AuthInit returned by the server to the listener. A JoyError gives both
        // a failure callback and a toast.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.verifyAccount(phone_email, area_code, captcha, mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<AuthInit>() {
                    @Override
                    public void call(AuthInit object) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(object);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * 验证账号
     */
    public void verifyAccountChangePassword(String phone_email, String area_code, String cellphone_captcha, String
            new_password, final AccountListener listener) {
        // Success passes whatever object the request emits straight to the listener. Failures are
        // handled as in verifyAccount.
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.verifyAccountChangePassword(phone_email, area_code,
                cellphone_captcha, new_password, mGuid))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            listener.onAccountTaskSuccess(object);
                        }
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }


    /**
     * Logs out on the server first; local state changes only inside the success callback. On
     * failure the user stays logged in on the device, and the listener and a toast report the
     * error.
     */
    public void logoutQyer(final AccountListener listener) {
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.logout())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        // The TbAuth session is ended before any other step, whatever login type
                        // was used.
                        TbAuth.getInstance().loginOutTaoBao();
                        if (listener != null) {
                            // The listener is called before UserPrefs is cleared, so code inside
                            // onAccountTaskSuccess still sees isLogin() return true.
                            listener.onAccountTaskSuccess(object);
                        }
                        ToastUtil.showToast(mContext, R.string.toast_logout_done);
                        // The local loginOut runs only when prefs report a login, so a second
                        // logout does not clear prefs twice.
                        if (getUserPrefs().isLogin()) {
                            getUserPrefs().loginOut();
                        }
                        // The EventBus event and the broadcast both go out after prefs are
                        // cleared, so receivers of either see the logged-out state.
                        LogoutEvent logoutEvent = new LogoutEvent();
                        EventBus.getDefault().post(logoutEvent);
                        mContext.sendBroadcast(new Intent(INTENT_ACTION_USER_LOGIN_OUT));
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }


    /**
     * Same server logout and local clearing as logoutQyer, with two differences: the success toast
     * is skipped when isIsrisk is true, and TbAuth is not signed out.
     */
    public void logoutQyerByRisk(final AccountListener listener, final boolean isIsrisk) {
        JoyHttp.getLauncher().launchRefreshOnly(AuthApi.logout())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (listener != null) {
                            listener.onAccountTaskPre();
                        }
                    }
                })
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object object) {
                        if (listener != null) {
                            // As in logoutQyer, the listener runs while UserPrefs still reports
                            // the user as logged in.
                            listener.onAccountTaskSuccess(object);
                        }
                        if (!isIsrisk) {
                            ToastUtil.showToast(mContext, R.string.toast_logout_done);
                        }
                        if (getUserPrefs().isLogin()) {
                            getUserPrefs().loginOut();
                        }
                        LogoutEvent logoutEvent = new LogoutEvent();
                        EventBus.getDefault().post(logoutEvent);
                        mContext.sendBroadcast(new Intent(INTENT_ACTION_USER_LOGIN_OUT));
                    }
                }, new JoyErrorAction() {
                    @Override
                    public void call(Throwable e) {
                        super.call(e);
                    }

                    @Override
                    public void call(JoyError error) {
                        if (listener != null) {
                            listener.onAccountTaskFailed(error.getMessage(), error.getStatusCode(), null);
                        }
                        ToastUtil.showToast(mContext, ErrorHelper.getErrorType(mContext, error));
                    }
                });
    }

    /**
     * Reads UserPrefs on every call without caching here, so the result reflects the latest
     * loginOut or setUserInfo.
     */
    public boolean isLogin() {
        return getUserPrefs().isLogin();
    }

    public boolean isNotLogin() {
        return !isLogin();
    }

    /**
     * Every accessor below goes through this getter rather than the field, so all of them share
     * the one UserPrefs built in the constructor.
     */
    public UserPrefs getUserPrefs() {
        return mUserPrefs;
    }

    public String getUserToken() {
        return getUserPrefs().getUserToken();
    }

    public String getUserId() {
        return getUserPrefs().getUserId();
    }

    public String getUserName() {
        return getUserPrefs().getUserName();
    }

    public User getUser() {
        return getUserPrefs().getUser();
    }

    /**
     * Persists the whole User through UserPrefs. The request methods above never call this, so
     * callers store a returned User here themselves.
     */
    public void setUser(User user) {
        getUserPrefs().setUserInfo(user);
    }

    public boolean isUserBindPhone() {
        return getUserPrefs().isUserBindPhone();
    }

    public void setUserBindPhone(boolean isUserBindPhone) {
        getUserPrefs().setUserBindPhone(isUserBindPhone);
    }

    public void setUserToken(String token) {
        getUserPrefs().setUserToken(token);
    }

    public void saveAvatar(String avatar) {
        getUserPrefs().saveAvatar(avatar);
    }

    public void updateUserCover(String cover) {
        // The cover is passed through TextUtil.filterNull before it is saved, so a null argument
        // is not handed to UserPrefs as it stands.
        String newCover = TextUtil.filterNull(cover);
        getUserPrefs().saveCover(newCover);
    }


    public String getAvatar() {
        return getUserPrefs().getAvatar();
    }

    /**
     * Only notifies: it calls the AuthInfoConfig listener, if one is set, and then posts
     * LoginDoneEvent. It stores no user data, so setUser or setUserToken are separate steps.
     */
    public void loginIn() {
        if (AuthInfoConfig.getInstance().listener != null) {
            AuthInfoConfig.getInstance().listener.onLoginSuccess();
        }
        LoginDoneEvent loginDoneEvent = new LoginDoneEvent();
        EventBus.getDefault().post(loginDoneEvent);
    }

    /**
     * Resets AuthInfoConfig.postUrl to empty and notifies the configured listener. It neither
     * calls the server nor clears UserPrefs; logoutQyer does both.
     */
    public void logout() {
        AuthInfoConfig.postUrl = "";
        if (AuthInfoConfig.getInstance().listener != null) {
            AuthInfoConfig.getInstance().listener.onLogoutSuccess();
        }
    }

    /**
     * Maps a login source to the stored last-login value. The four social types listed are saved
     * as given, and everything else, such as "mobile", is saved as an empty string. For example,
     * "weixin" stores "weixin" and "mobile" stores "". A null type throws NullPointerException,
     * because a Java String switch calls hashCode on its value.
     */
    private void saveLastLoginType(String type) {
        switch (type) {
            case "qq":
            case "weibo":
            case "weixin":
            case "taobao":
                getUserPrefs().saveLastLogin(type);
                break;
            default:
                getUserPrefs().saveLastLogin("");
        }
    }

    /**
     * Forwards the type to UserPrefs unchanged; no check is made on its value here.
     */
    public void saveDeniedThirdPartyLogin(String type) {
        getUserPrefs().saveDeniedThirdPartyLogin(type);
    }

    /**
     * Returns whatever saveDeniedThirdPartyLogin last stored in UserPrefs.
     */
    public String getDeniedThirdPartyLogin() {
        return getUserPrefs().getDeniedThirdPartyLogin();
    }
}
