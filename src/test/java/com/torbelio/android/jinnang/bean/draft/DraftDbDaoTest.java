/*
 * Builds DraftDbDao over a database from DaoMaster.DevOpenHelper, inserts drafts for two users,
 * replaces one draft by its id, and queries one user's drafts ordered by create time, oldest
 * first.
 */
package com.torbelio.android.jinnang.bean.draft;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraftDbDaoTest {

    @Test
    public void savesDraftsAndListsOneUsersOldestFirst() {
        // A null name makes Android's SQLiteOpenHelper open an in-memory database, so nothing
        // carries over between runs.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null);
        DraftDbDao dao = new DaoMaster(helper.getWritableDatabase()).newSession().getDraftDbDao();
        dao.insertOrReplace(new DraftDb(null, "u1", 200L, "image", "{\"b\":1}"));
        dao.insertOrReplace(new DraftDb(null, "u2", 100L, "video", "{}"));
        // The id is null, so the row gets a new id, which insertOrReplace returns for the
        // replacement below.
        long id = dao.insertOrReplace(new DraftDb(null, "u1", 100L, "video", "{\"a\":1}"));

        // Saving again under the same id replaces the row instead of adding one.
        dao.insertOrReplace(new DraftDb(id, "u1", 100L, "video", "{\"a\":2}"));

        List<DraftDb> drafts = dao.queryBuilder().where(DraftDbDao.Properties.User_id.eq("u1"))
                .orderAsc(DraftDbDao.Properties.Create_time).list();
        // Two, not three: the replacement kept u1 at two rows, and u2's draft is filtered out.
        assertEquals(2, drafts.size());
        // Create time 100 sorts before 200, so the replaced video draft comes first, carrying its
        // new content.
        assertEquals("{\"a\":2}", drafts.get(0).getNote_content());
        assertEquals("video", drafts.get(0).getType());
        assertEquals("{\"b\":1}", drafts.get(1).getNote_content());
    }
}
