/*
 * Keeps a local database copy of the user's purchases and answers whether an item or a page is
 * paid for. refreshPurchaseListFromNetwork fetches the list, clears the table and the stored uid
 * through deleteAll, then calls savePurchaseList, which stores the uid again and writes the rows
 * on an io worker. isPayedPage reads the rows only when the given uid equals the stored one, so
 * rows saved for another account are ignored. Each UserFavotite becomes a row through
 * createPurchase, which joins its page ids into one comma-separated string that isPayedPage splits
 * again.
 */
package com.torbelio.android.guide.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ixletro.http.JoyHttp;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.DeviceUtil;
import com.ixletro.utils.TextUtil;
import com.torbelio.android.guide.base.http.GuideRequest;
import com.torbelio.android.guide.bean.dao.DaoMaster;
import com.torbelio.android.guide.bean.dao.DaoSession;
import com.torbelio.android.guide.bean.dao.PurchaseInfoForDb;
import com.torbelio.android.guide.bean.dao.PurchaseInfoForDbDao;
import com.torbelio.android.guide.bean.user.Page;
import com.torbelio.android.guide.bean.user.UserFavoriteBean;
import com.torbelio.android.guide.bean.user.UserFavotite;
import com.torbelio.android.guide.prefs.CommonPrefs;
import com.torbelio.android.guide.user.UserService;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class GuidePurchaseManager {

    private Context mAppContext;
    private PurchaseInfoForDbDao mPurchaseDao;
    private UserService mHttpService;
    private GuideRequest<UserFavoriteBean> mRequest;

    /**
     * Tag that marks the list request, so a refresh can tell whether one is still running.
     */
    private static final String REQ_TAG = "GuidePurchaseManager-PurchaseList";

    private static GuidePurchaseManager mInstance;

    /**
     * The class lock is taken on every call; the inner lock and null check repeat the outer ones,
     * so exactly one instance is built.
     */
    public static GuidePurchaseManager getInstance(Context context) {
        synchronized (GuidePurchaseManager.class) {
            if (mInstance == null) {
                synchronized (GuidePurchaseManager.class) {
                    if (mInstance == null) {
                        mInstance = new GuidePurchaseManager(context);
                    }
                }
            }
        }
        return mInstance;
    }

    private GuidePurchaseManager(Context context) {
        // The application context is kept so that the process-wide instance does not hold on to a
        // shorter-lived context passed in.
        this.mAppContext = context.getApplicationContext();
        DaoMaster.DevOpenHelper openHelper = new DaoMaster.DevOpenHelper(mAppContext, "guide_purchase_db");
        SQLiteDatabase db = openHelper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        mPurchaseDao = daoSession.getPurchaseInfoForDbDao();
        mHttpService = new UserService();

    }

    /**
     * 保存付费岛
     */
    public void saveOnePurchaseJn(UserFavotite userFavotite) {
        if (userFavotite == null) {
            return;
        }
        PurchaseInfoForDb purchaseInfo = createPurchase(userFavotite);
        // Rows with the same JnId are read before the insert, so the list holds only older rows;
        // deleting them after the insert leaves the new row as the only one for that id.
        List<PurchaseInfoForDb> saveInfos = mPurchaseDao.queryBuilder().where(PurchaseInfoForDbDao.Properties.JnId.eq(purchaseInfo.getJnId()))
                .list();
        mPurchaseDao.insert(purchaseInfo);
        if (CollectionUtil.size(saveInfos) > 0) {
            for (PurchaseInfoForDb dbInfo : saveInfos) {
                mPurchaseDao.delete(dbInfo);
            }
        }
    }

    /**
     * 同步购买列表
     */
    public void savePurchaseList(String uid, final List<UserFavotite> purchaseList) {
        // The uid is stored at once, on the caller's thread, while the rows are written later, so
        // isPayedPage may match the uid before the table is filled.
        CommonPrefs.getInstance(mAppContext).savePurchaseDbUid(uid);
        // Runs on an io worker, so this method returns before any row is written. A null or empty
        // list empties the table instead.
        Schedulers.io().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (CollectionUtil.isEmpty(purchaseList)) {
                    mPurchaseDao.deleteAll();
                    return;
                }
                List<PurchaseInfoForDb> pruchaseInfos = new ArrayList<PurchaseInfoForDb>();
                for (UserFavotite userFavotite : purchaseList) {
                    pruchaseInfos.add(createPurchase(userFavotite));
                }
                mPurchaseDao.saveInTx(pruchaseInfos);
            }
        });
    }

    /**
     * 判断岛或页面是否已购买
     */
    public boolean isPayedPage(String uid, String jnId, String pageId) {
        // No stored purchases count for an empty uid or for a uid other than the one saved with
        // the rows.
        if (TextUtil.isEmpty(uid)) {
            return false;
        }
        if (!uid.equals(CommonPrefs.getInstance(mAppContext).getPurchaseDbUid())) {
            return false;
        }
        if (TextUtil.isEmpty(jnId)) {
            // An empty jnId is compared as "0".
            jnId = "0";
        }
        List<PurchaseInfoForDb> purchaseInfos = mPurchaseDao.loadAll();
        if (purchaseInfos != null && purchaseInfos.size() > 0) {
            for (PurchaseInfoForDb purchaseInfo : purchaseInfos) {
                // A row counts as a whole-item purchase only when both its id matches and its
                // purchased flag is set.
                if (purchaseInfo.getJnId().equals(jnId) && purchaseInfo.getIs_purchased()) {
                    return true;
                }
                // Page ids are checked in every row, whatever its JnId. For example, buy_pages
                // "12,15" with pageId "15" returns true.
                if (TextUtil.isNotEmpty(pageId)) {
                    String buyPages = purchaseInfo.getBuy_pages();
                    if (TextUtil.isEmpty(buyPages)) {
                        continue;
                    }
                    String[] buyPagesIds = buyPages.split(",");
                    if (buyPagesIds.length > 0) {
                        for (String buyPageId : buyPagesIds) {
                            if (pageId.equals(buyPageId)) {
                                return true;
                            }
                        }
                    }
                }

            }
        }
        return false;
    }

    public void deleteAll() {
        // Clearing the stored uid makes isPayedPage return false for every uid until a list is
        // saved again.
        CommonPrefs.getInstance(mAppContext).clearPurchaseDbUid();
        mPurchaseDao.deleteAll();
    }

    /**
     * 刷新购买列表
     */
    public void refreshPurchaseListFromNetwork(final String uid) {
        // Nothing is sent with no network or no uid, or while a request with the same tag is still
        // launched.
        if (DeviceUtil.isNetworkDisable(mAppContext)) {
            return;
        }
        if (TextUtil.isEmpty(uid)) {
            return;
        }
        if (mRequest != null && JoyHttp.getLauncher().isLaunched(REQ_TAG)) {
            return;
        }
        mRequest = mHttpService.createJNPurchaseListRequest(uid);
        mRequest.setTag(REQ_TAG);
        JoyHttp.getLauncher().launchRefreshOnly(mRequest).subscribe(new Action1<UserFavoriteBean>() {

            @Override
            public void call(UserFavoriteBean userFavoriteBean) {
                // The old rows and uid are dropped before saving. A response with no favorites
                // passes null, and savePurchaseList then empties the table.
                deleteAll();
                List<UserFavotite> userFavotiteList = userFavoriteBean.getFavorites() == null ? null : userFavoriteBean.getFavorites().getList();
                savePurchaseList(uid, userFavotiteList);
            }
        }, new Action1<Throwable>() {

            // Failures are ignored, so the rows already stored stay in place.
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private PurchaseInfoForDb createPurchase(UserFavotite userFavotite) {
        if (userFavotite == null) {
            return null;
        }
        PurchaseInfoForDb purchase = new PurchaseInfoForDb();
        // The numeric id is stored as a string, since isPayedPage compares it with equals against
        // a string jnId.
        purchase.setJnId(userFavotite.getId() + "");
        purchase.setIs_purchased(userFavotite.isJn_purchased());
        purchase.setName(userFavotite.getCn_name());
        // Page ids are joined with commas and no trailing comma, e.g. pages 3, 7, 9 become
        // "3,7,9"; with no pages the string is empty.
        StringBuffer sb = new StringBuffer("");
        List<Page> pages = userFavotite.getPage();
        if (CollectionUtil.size(pages) > 0) {
            for (int i = 0; i < pages.size(); i++) {
                if (i == 0) {
                    sb.append(pages.get(i).getPage_id());
                } else {
                    sb.append(",");
                    sb.append(pages.get(i).getPage_id());
                }
            }
        }
        purchase.setBuy_pages(sb.toString());
        return purchase;
    }


}
