/*
 * Marks an ask item for the main post feed by reporting view type 37, which MainAskProvider also
 * declares.
 */
package com.torbelio.android.jinnang.adapter.main;

import com.torbelio.android.jinnang.bean.bbs.ask.ASKItem;
import com.torbelio.android.jinnang.bean.main.IMainPostItem;

public class MainAskItem extends ASKItem implements IMainPostItem {
    @Override
    public int getItemIType() {
        return 37;
    }
}
