package com.torbelio.android.jinnang.activity.deal.filter;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.ixletro.http.JoyHttp;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.Screens;
import com.torbelio.android.jinnang.activity.deal.DealFilterList;
import com.torbelio.android.jinnang.activity.main.deal.MainDealProductFragment;
import com.torbelio.android.jinnang.activity.search.SearchDealActivityV2;
import com.torbelio.android.jinnang.bean.search.SearchDealHistory;
import com.torbelio.android.jinnang.config.OrderLoginHelper;
import com.torbelio.android.jinnang.config.OrderPayCallback;
import com.torbelio.android.jinnang.manager.lib.SDKManager;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.order.OrderService;
import com.torbelio.android.order.OrderServiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The deal list (the deal tab's search bar) opens under its category header with the deals served. */
@RunWith(RobolectricTestRunner.class)
public class DealListActivityTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        File data = tmp.newFolder("data");
        File list = new File(data, "qyer/discount/zk/search_list.json");
        list.getParentFile().mkdirs();
        Files.write(list.toPath(), ("{\"status\":1,\"info\":\"\",\"data\":{\"total\":\"2\",\"filters\":{},\"list\":["
                + "{\"id\":1,\"title\":\"Kyoto tea ceremony\",\"price\":\"199\"},{\"id\":2,\"title\":\"Osaka food walk\",\"price\":\"299\"}]}}")
                .getBytes(StandardCharsets.UTF_8));
        // the list pages until a page comes back empty, as the backend answers after its last deals
        Screens.write(data, "qyer/discount/zk/search_list/&page=2.json", "{\"total\":\"2\",\"filters\":{},\"list\":[]}");
        System.setProperty(JoyHttp.BACKEND_PROPERTY, BackendStandIn.start(data, 0));
        // as the app's start-up does (SDKManager sets up the order module there)
        SDKManager.init();
        OrderService.initial(new OrderServiceConfig(new OrderLoginHelper(), new OrderPayCallback()));
    }

    @After
    public void tearDown() {
        BackendStandIn.stop();
        System.clearProperty(JoyHttp.BACKEND_PROPERTY);
    }

    @Test
    public void theDealListShowsTheDealsServed() throws Exception {
        DealListActivity activity = Robolectric.buildActivity(DealListActivity.class).setup().get();
        ListView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            list = rows(activity.getWindow().getDecorView(), 2);
            Thread.sleep(20);
        }
        assertTrue("no two deals shown in 10 s", list != null);
    }

    @Test
    public void aDealRowShowsItsPromoOnceHoweverOftenItIsDrawn() throws Exception {
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list.json", "{\"total\":\"2\",\"filters\":{},\"list\":["
                + "{\"id\":1,\"title\":\"Kyoto tea ceremony\",\"market_tags\":[\"Hot\"],\"promotxt\":\"Save 10\"},"
                + "{\"id\":2,\"title\":\"Osaka food walk\"}]}");
        DealListActivity activity = Robolectric.buildActivity(DealListActivity.class).setup().get();
        Screens.await("no two deals shown", () -> rows(activity.getWindow().getDecorView(), 2) != null);
        ListView list = rows(activity.getWindow().getDecorView(), 2);
        // the first deal's row drawn, then drawn again as the list scrolls back to it
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row = list.getAdapter().getView(list.getHeaderViewsCount(), row, list);
        ViewGroup tags = row.findViewById(R.id.vgTags);
        List<String> chips = new ArrayList<>();
        for (int i = 0; i < tags.getChildCount(); i++) {
            chips.add(((TextView) tags.getChildAt(i).findViewById(R.id.tvSubItem)).getText().toString());
        }
        assertEquals(Arrays.asList("Hot", "Save 10"), chips);
    }

    @Test
    public void aDealLinkWithABarePercentSignOpensTheDealList() throws Exception {
        DealListActivity activity = Screens.open(caller -> DealListActivity.startActivityByWebUrl(caller, "https://deals.example/list?kw=50%off"));
        Screens.await("the deals shown", () -> rows(activity.getWindow().getDecorView(), 2) != null);
    }

    @Test
    public void pickingASortInTheFilterBarReloadsTheDeals() throws Exception {
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list.json", "{\"total\":\"2\",\"filters\":{\"order\":["
                + "{\"id\":0,\"order_name\":\"Default\"},{\"id\":2,\"order_name\":\"Price\"}]},\"list\":["
                + "{\"id\":1,\"title\":\"Kyoto tea ceremony\"},{\"id\":2,\"title\":\"Osaka food walk\"}]}");
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list/order=2.json", "{\"total\":\"2\",\"filters\":{},\"list\":["
                + "{\"id\":3,\"title\":\"Nara deer park\"},{\"id\":4,\"title\":\"Kobe beef dinner\"}]}");
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/get_all_place.json", "["
                + "{\"name\":\"Japan\",\"key\":\"country_id\",\"value\":\"14\"},{\"name\":\"Thailand\",\"key\":\"country_id\",\"value\":\"15\"}]");
        DealListActivity activity = Robolectric.buildActivity(DealListActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        Screens.await("no deals with their sort entry", () -> rows(decor, 2) != null && activity.findViewById(R.id.rlSort).isShown());
        View sort = activity.findViewById(R.id.rlSort);
        assertTrue("the sort entry is not on screen", sort.isShown() && sort.getHeight() > 0);

        sort.performClick();
        ShadowLooper.idleMainLooper();
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        ListView orders = WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]).findViewById(R.id.lv_selection);
        assertEquals(2, orders.getAdapter().getCount());
        orders.performItemClick(null, 1, 1);
        Screens.await("the sorted deals are not shown", () -> {
            ListView deals = rows(decor, 2);
            return deals != null && "Nara deer park".equals(((DealFilterList.ListEntity) deals.getItemAtPosition(deals.getHeaderViewsCount())).getTitle());
        });
    }

    @Test
    public void theSearchedDealsShowBelowTheFilterBar() throws Exception {
        SearchDealActivityV2 search = searchKyoto();
        View decor = search.getWindow().getDecorView();
        View tabs = search.findViewById(R.id.controllerView);
        TextView first = Screens.textView(decor, "京都茶道体验");
        int[] tabsAt = new int[2];
        int[] firstAt = new int[2];
        tabs.getLocationInWindow(tabsAt);
        first.getLocationInWindow(firstAt);
        assertTrue("the first deal is not below the filter tabs", tabs.getHeight() > 0 && firstAt[1] >= tabsAt[1] + tabs.getHeight());
        assertTrue("the first deal is off the window", firstAt[1] + first.getHeight() <= decor.getHeight());
    }

    @Test
    public void pickingASortRuleSearchesTheDealsAgainInThatOrder() throws Exception {
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list_new/order=2.json", "{\"total\":2,\"list\":["
                + "{\"id\":\"3\",\"title\":\"奈良小鹿公园\",\"price\":\"99\"},{\"id\":\"4\",\"title\":\"神户牛晚餐\",\"price\":\"599\"}]}");
        View decor = searchKyoto().getWindow().getDecorView();
        Screens.tap(Screens.textView(decor, "综合排序"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String[] windows = WindowManagerGlobal.getInstance().getViewRootNames();
        Screens.tap(Screens.textView(WindowManagerGlobal.getInstance().getRootView(windows[windows.length - 1]), "价格"));
        Screens.await("the deals are not searched again by price", () -> Screens.textView(decor, "奈良小鹿公园") != null);
    }

    @Test
    public void aKeywordTappedInTheSearchHistorySearchesItsDeals() throws Exception {
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list_new.json", "{\"total\":0,\"list\":[]}");
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list_new/京都.json", "{\"total\":2,\"list\":["
                + "{\"id\":\"1\",\"title\":\"京都茶道体验\",\"price\":\"199\"},{\"id\":\"2\",\"title\":\"大阪美食行\",\"price\":\"299\"}]}");
        // as a tap on a history keyword opens the search
        SearchDealActivityV2 search = Screens.open(caller -> SearchDealActivityV2.startActivity(caller, new DealListFilterParamsHelper("京都")));
        Screens.await("the keyword's deals are not shown", () -> Screens.textView(search.getWindow().getDecorView(), "京都茶道体验") != null
                && !search.getSupportFragmentManager().findFragmentByTag("DealListFilterFragment").isHidden());
        // the search has run: what the list loads next is still searched by the keyword
        assertEquals("京都", ViewModelProviders.of(search).get(DealListFilterViewModel.class).getListFilter().getKeyword());
    }

    @Test
    public void theSearchHistoryListsTheLatestKeywordFirst() {
        CommonMMKV history = CommonMMKV.getInstance(RuntimeEnvironment.getApplication());
        history.deleteLatelyDealSearch(CommonMMKV.KEY_LATELY_DEAL_SEARCH);
        // as three searches save their keywords
        for (String keyword : new String[]{"京都", "大阪", "奈良"}) {
            history.saveLatelyDealSearch(new SearchDealHistory(keyword));
        }
        List<String> names = new ArrayList<>();
        for (SearchDealHistory saved : history.getSearchDealListData()) {
            names.add(saved.getName());
        }
        assertEquals(Arrays.asList("奈良", "大阪", "京都"), names);
    }

    /**
     * The deal search opened as the deals' search bar opens it, with 京都 searched: its two deals shown and its last
     * page answered, so that no answer of the search is still on its way.
     */
    private SearchDealActivityV2 searchKyoto() throws Exception {
        String filters = "\"filters\":{\"tab_list\":[{\"id\":\"1\",\"name\":\"全部\"},{\"id\":\"2\",\"name\":\"门票\"}],"
                + "\"order\":[{\"id\":\"0\",\"name\":\"默认\"},{\"id\":\"2\",\"name\":\"价格\"}]}";
        // the screen searches with no keyword as it opens: that answer holds no deal
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list_new.json", "{\"total\":0," + filters + ",\"list\":[]}");
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list_new/京都.json", "{\"total\":2," + filters + ",\"list\":["
                + "{\"id\":\"1\",\"title\":\"京都茶道体验\",\"price\":\"199\"},{\"id\":\"2\",\"title\":\"大阪美食行\",\"price\":\"299\"}]}");
        Screens.write(tmp.getRoot(), "data/qyer/discount/zk/search_list_new/&page=2.json", "{\"total\":2," + filters + ",\"list\":[]}");
        SearchDealActivityV2 search = Screens.open(SearchDealActivityV2::startActivity);
        EditText keyword = search.findViewById(R.id.etSearchEditText);
        keyword.setText("京都");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View decor = search.getWindow().getDecorView();
        // the deals' list asks for pages until one comes back empty, which ends its load-more
        Screens.await("the searched deals are not shown with their last page answered",
                () -> Screens.textView(decor, "京都茶道体验") != null && !((MainDealProductFragment) search.getSupportFragmentManager()
                        .findFragmentByTag("DealListFilterFragment").getChildFragmentManager()
                        .findFragmentByTag("DealListFilterFragment")).isLoadMoreEnable());
        return search;
    }

    /** A list that holds the given number of data rows besides its headers and footers. */
    public static ListView rows(View view, int count) {
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            if (list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count) return list;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = rows(((ViewGroup) view).getChildAt(i), count);
                if (found != null) return found;
            }
        }
        return null;
    }
}
