/*
 * Holds the greenDAO session for the purchase-record table. The constructor clones the shared
 * config for that DAO, so the identity scope belongs to this session alone. It then builds the DAO
 * and registers it for its entity class. clear() empties only that cloned scope's cache of loaded
 * entities.
 */
package com.torbelio.android.guide.bean.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig purchaseInfoForDbDaoConfig;

    private final PurchaseInfoForDbDao purchaseInfoForDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set on the next line from being shared with other
        // sessions that use the same config map.
        purchaseInfoForDbDaoConfig = daoConfigMap.get(PurchaseInfoForDbDao.class).clone();
        purchaseInfoForDbDaoConfig.initIdentityScope(type);

        purchaseInfoForDbDao = new PurchaseInfoForDbDao(purchaseInfoForDbDaoConfig, this);

        // Registering lets the base session's generic insert, load and delete calls find this DAO
        // for PurchaseInfoForDb objects.
        registerDao(PurchaseInfoForDb.class, purchaseInfoForDbDao);
    }

    public void clear() {
        purchaseInfoForDbDaoConfig.clearIdentityScope();
    }

    public PurchaseInfoForDbDao getPurchaseInfoForDbDao() {
        return purchaseInfoForDbDao;
    }

}
