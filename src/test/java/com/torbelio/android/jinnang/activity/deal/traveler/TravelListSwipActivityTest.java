package com.torbelio.android.jinnang.activity.deal.traveler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.adapter.deal.TravelSwipAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The saved travellers: in edit mode a row's delete names the traveller the row shows, after scrolling too; a row's
 * edit is saved to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelListSwipActivityTest {

    @Rule
    public Screens.StandIn standIn = new Screens.StandIn();

    @Test
    public void deleteOnAScrolledRowNamesItsOwnTraveller() throws Exception {
        StringBuilder travelers = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            travelers.append(i == 0 ? "" : ",").append("{\"id\":\"t").append(i).append("\",\"firstname\":\"王\",\"lastname\":\"")
                    .append(i).append("\",\"firstname_en\":\"WANG\",\"lastname_en\":\"P").append(i).append("\",\"identity_type\":\"1\",\"identity_num\":\"E1234567\"}");
        }
        Screens.write(standIn.data, "lastminute/app_get_traveler_info.json", "{\"travelers\":[" + travelers + "]}");
        TravelListSwipActivity page = Screens.open(TravelListSwipActivity::startActivity);
        View screen = page.getWindow().getDecorView();
        Screens.await("the travellers", () -> Screens.textView(screen, "护照  E******7") != null);
        ListView list = (ListView) Screens.textView(screen, "护照  E******7").getParent().getParent().getParent().getParent().getParent();
        Screens.tap(((ViewGroup) page.getTitleRightView().getChildAt(0)).getChildAt(0));

        list.setSelection(0);
        Screens.await("the first traveller", () -> Screens.textView(list, "王0 WANG/P0") != null);
        // a finger's scroll: rows leaving the top are reused for the rows coming in
        Screens.await("the last traveller", () -> {
            list.scrollListBy(list.getHeight() / 3);
            return Screens.textView(list, "王19 WANG/P19") != null;
        });
        View row = (View) Screens.textView(list, "王19 WANG/P19").getParent().getParent().getParent();
        int[] deleted = {-1};
        TravelSwipAdapter adapter = (TravelSwipAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        adapter.setOnItemViewClickListener((position, view) -> deleted[0] = position);
        Screens.tap(row.findViewById(R.id.delete_icon));
        row.findViewById(R.id.delete).performClick();
        assertEquals("t19", adapter.getItem(deleted[0]).getId());
    }

    @Test
    public void editOfARowIsSavedToTheServer() throws Exception {
        Screens.write(standIn.data, "lastminute/app_get_traveler_info.json", "{\"travelers\":[{\"id\":\"t1\",\"isadult\":\"1\",\"sex\":\"1\","
                + "\"firstname\":\"王\",\"lastname\":\"小明\",\"firstname_en\":\"WANG\",\"lastname_en\":\"XIAOMING\",\"birthday\":\"1990-07-15\","
                + "\"nationnality\":\"中国\",\"birth_place\":\"北京\",\"identity_type\":\"1\",\"identity_num\":\"E1234567\","
                + "\"identity_validity\":\"2030-01-01\",\"identity_place\":\"北京\"}]}");
        Screens.write(standIn.data, "lastminute/app_save_traveler.json", "{\"id\":\"t1\"}");
        TravelListSwipActivity page = Screens.open(TravelListSwipActivity::startActivity);
        View screen = page.getWindow().getDecorView();
        Screens.await("the traveller", () -> Screens.textView(screen, "王小明 WANG/XIAOMING") != null);
        Screens.tap(((View) Screens.textView(screen, "王小明 WANG/XIAOMING").getParent().getParent()).findViewById(R.id.modefy_icon));

        TravellerAddOrModifyActivity edit = (TravellerAddOrModifyActivity) Screens.openNext();
        // nothing awaits a result here, so "save as common" can't be turned off
        assertFalse(edit.findViewById(R.id.save_common).isShown());
        Screens.tap(Screens.textView(edit.getWindow().getDecorView(), "保存"));
        Screens.await("the save", () -> ShadowToast.showedToast("添加出行人成功") && edit.isFinishing());
    }
}
