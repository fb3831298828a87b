/*
 * greenDAO session for the draft database that holds one DAO for DraftDb. clear() empties that
 * DAO's identity scope, dropping cached entities.
 */
package com.torbelio.android.jinnang.bean.draft;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig draftDbDaoConfig;

    private final DraftDbDao draftDbDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope is its own. The map needs a
        // DraftDbDao entry, or get returns null and clone throws.
        draftDbDaoConfig = daoConfigMap.get(DraftDbDao.class).clone();
        draftDbDaoConfig.initIdentityScope(type);

        draftDbDao = new DraftDbDao(draftDbDaoConfig, this);

        registerDao(DraftDb.class, draftDbDao);
    }

    public void clear() {
        draftDbDaoConfig.clearIdentityScope();
    }

    public DraftDbDao getDraftDbDao() {
        return draftDbDao;
    }
}
