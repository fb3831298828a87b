/*
 * Provides a search screen for destinations the user has visited. It reuses SearchActivity with a
 * DestinyListFragment in POI mode and keeps its history under its own key. For each key passed to
 * onload it cancels the previous autocomplete request and fills or hides the suggestion widget
 * from the new response.
 */
package com.torbelio.android.jinnang.activity.search;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.HotelAutoComplete;
import com.torbelio.android.jinnang.httptask.SearchHttpUtil;
import com.torbelio.android.lib.QyerErrorAction;

import java.util.ArrayList;

import rx.functions.Action1;

@Deprecated
public class SearchPoiAcitivity extends SearchActivity {

	/**
	 * Holds the latest autocomplete request so the next onload can abort it.
	 */
	private QyerRequest<HotelAutoComplete> request;

	@Override
	protected Fragment getSearchFragment() {
		// The fragment is created once and reused on later calls.
		if (fragment == null) {
			DestinyListFragment listFragment = new DestinyListFragment();
			listFragment.setIsPOI(true);
			fragment = listFragment;
		}
		return fragment;
	}

	@Override
	public void loadHotHistory() {

	}

	@Override
	public SearchHotlistWidget getsearchHotlistWidget() {
		// "SHARE_POI_HISTORY" keeps this screen's history separate from other search screens.
		return new SearchHotlistWidget(this, hotlistview, "SHARE_POI_HISTORY");
	}

	@Override
	public CharSequence getEditHint() {
		SpannableString ss = new SpannableString("搜索你去过的目的地");
		// The colour span covers the whole hint, from 0 to its length.
		ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.qa_text_editor_white)), 0, ss.length(),
				SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		return ss;
	}

	@Override
	public void onload(String key) {
		// Aborting first stops a slower earlier response from overwriting suggestions for the
		// newer key.
		JoyHttp.abort(request);
		request = QyerReqFactory.newGet(SearchHttpUtil.URL_GET_SEARCH_AUTOCOMPLATE, HotelAutoComplete.class,
				SearchHttpUtil.getPOIAutoComplateParams(key), SearchHttpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(request, 2)
				.subscribe(new Action1<HotelAutoComplete>() {

					@Override
					public void call(HotelAutoComplete result) {
						// An empty entry list clears and hides the suggestions instead of showing
						// an empty dropdown.
						if (result.getEntry().size() > 0) {
							autoCompleteWidget.setData((ArrayList<String>) result.getEntryStr());
						} else {
							autoCompleteWidget.clearData();
							autoCompleteWidget.hideView();
						}

					}
				}, new QyerErrorAction() {

					@Override
					public void call(Throwable t) {
						// After the base error handling, a failed request also clears and hides
						// the suggestions.
						super.call(t);
						autoCompleteWidget.clearData();
						autoCompleteWidget.hideView();
					}

					@Override
					public void call(JoyError error) {
						super.call(error);
					}
				});

	}

	public static void startActivty(Activity act) {
		Intent intent = new Intent(act, SearchPoiAcitivity.class);
		act.startActivity(intent);
	}
}
