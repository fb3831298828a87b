/*
 * Runs one database action off the main thread, chosen by the action code given to the
 * constructor. onPreExecute calls the listener's onDBPre on the main thread, doInBackground
 * dispatches on the code, and onPostExecute hands the action code and result back through
 * onDBPostExecute. Several actions return "OK" without touching storage; ad actions go through
 * ADDBAdapter, the category query through JinnangCategoryDBAdapter, and category inserts through
 * DataMgr.
 */
package com.torbelio.android.jinnang.db;

import android.content.Context;
import android.os.AsyncTask;

import com.torbelio.android.jinnang.data.DataMgr;
import com.torbelio.android.jinnang.data.JinNangCategory;
import com.torbelio.android.jinnang.entity.AD;
import com.torbelio.android.jinnang.global.QyerLog;

import java.util.ArrayList;

public class DBTask extends AsyncTask<Object, Object, Object> {
    private IDBCallBackLintener callBackLintener;
    private int queryAction;
    private JinnangCategoryDBAdapter jcDBAdapter;
    private ADDBAdapter adDBAdapter;

    /**
     * Values passed as queryAciton; each picks one case in doInBackground.
     */
    public static class DBActionTag {
        public static final int QUERY_NEW_JINNANG = 0;
        public static final int QUERY_BY_CATEGORY = 1;
        public static final int INSERT_JINNANG = 2;

        public static final int INSERT_ADS = 3;
        public static final int QUERY_ADS = 4;
        public static final int QUERY_NEW_JINNANG_COUNT = 5;
        public static final int QUERY_ALL_CATEGORY = 6;
        public static final int INSERT_JINNANG_CATEGORY = 7;
        public static final int CLEAR_ADS = 8;

    }

    /**
     * Both adapters are created for every task, whatever the action.
     */
    public DBTask(IDBCallBackLintener callBackLintener, int queryAciton, Context context) {
        this.callBackLintener = callBackLintener;
        this.queryAction = queryAciton;
        adDBAdapter = new ADDBAdapter(context);
        jcDBAdapter = new JinnangCategoryDBAdapter(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        callBackLintener.onDBPre();
    }

    @Override
    protected Object doInBackground(Object... params) {
        Object result = null;
        switch (queryAction) {
        case DBActionTag.QUERY_NEW_JINNANG:
            // 不做任何查询
            result = "OK";
            break;
        case DBActionTag.QUERY_BY_CATEGORY:
            // 不做任何查询
            result = "OK";
            break;
        case DBActionTag.INSERT_JINNANG:
            // 不做任何插入
            result = "OK";
            break;
        // params[0] must be an ArrayList of AD; the table is cleared first, so afterwards it holds
        // exactly this list, and failed inserts still end in "OK".
        case DBActionTag.INSERT_ADS:
            ArrayList<AD> ads = (ArrayList<AD>) params[0];
            adDBAdapter.deleteTable();
            for (int i = 0; i < ads.size(); i++) {
                AD ad = ads.get(i);
                adDBAdapter.insert(ad);
            }
            result = "OK";
            break;
        case DBActionTag.QUERY_ADS:
            QyerLog.d("################ dbtask doing.................");
            // May be null when queryAD's query fails, so the listener must handle a null result.
            result = adDBAdapter.queryAD();
            break;
        case DBActionTag.QUERY_NEW_JINNANG_COUNT:
            // 返回固定值
            result = 12;
            break;
        case DBActionTag.QUERY_ALL_CATEGORY:
            result = jcDBAdapter.queryJinnangCategory();
            break;
        case DBActionTag.INSERT_JINNANG_CATEGORY:
            // params[0] must be an ArrayList of JinNangCategory; each is handed to DataMgr, not
            // written to a database.
            final ArrayList<JinNangCategory> Categories = (ArrayList<JinNangCategory>) params[0];
            for (int i = 0; i < Categories.size(); i++) {
                JinNangCategory category = Categories.get(i);
                DataMgr.getInstance().addToCategory(category);
            }
            result = "OK";
            break;
        case DBActionTag.CLEAR_ADS:
            adDBAdapter.deleteTable();
            result = "OK";
            break;
        // An unknown action code reaches the listener with a null result.
        default:
            break;
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        callBackLintener.onDBPostExecute(queryAction, result);
    }
}
