/*
 * Shows one of three child detail fragments (city, province, country) in a single container,
 * choosing the one that matches the destination held in an activity-scoped DestViewModel.
 * onCreateView reuses children restored under their tags or adds new hidden ones. It then observes
 * the view model's destination LiveData: each non-null value switches which child is visible, and
 * a null value falls back to a default city. A destination can also come from the device location:
 * locate asks for permission, getLocationCity takes one fix, and getCityInfoByLocation turns that
 * fix into a city from a cache or an HTTP lookup. Most failures on that path end in
 * setDefaultCity.
 */
package com.torbelio.android.jinnang.activity.main.dest;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.rentalor.util.TextUtil;
import com.baidu.location.BDLocation;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyErrorAction;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.ui.BaseApplication;
import com.ixletro.ui.fragment.BaseUiFragment;
import com.ixletro.utils.LogMgr;
import com.ixletro.utils.NetUtil;
import com.luck.picture.lib.permissions.RxPermissions;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.dest.city.CityDetailFragment;
import com.torbelio.android.jinnang.activity.dest.country.CountryDetailFragment;
import com.torbelio.android.jinnang.activity.dest.model.DestViewModel;
import com.torbelio.android.jinnang.activity.dest.province.ProvinceDetailFragment;
import com.torbelio.android.jinnang.activity.main.MainActivity;
import com.torbelio.android.jinnang.bean.dest.Dest;
import com.torbelio.android.jinnang.bean.main.HotelOrderSwitch;
import com.torbelio.android.jinnang.bean.main.deal.MarketSearchCity;
import com.torbelio.android.jinnang.httptask.DestHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.prefs.CommonMMKV;
import com.torbelio.android.jinnang.utils.LoadingUtil;
import com.torbelio.android.jinnang.utils.LocationUtil;

import io.reactivex.disposables.Disposable;

import rx.functions.Action1;

public class MainDestRvFragmentTest extends BaseUiFragment {

    private static final String SAVE_INSTANCE_KEY_DEST = "save_instance_key_dest";
    private RxPermissions rxPermissions;
    private DestViewModel destViewModel;
    private CityDetailFragment cityDetailFragment;
    private ProvinceDetailFragment provinceDetailFragment;
    private CountryDetailFragment countryDetailFragment;

    /**
     * Built once by setDefaultCity and reused afterwards, so the stored default city is read from
     * CommonMMKV at most once per fragment instance.
     */
    private Dest defaultCity;
    /**
     * Reassigned to a fresh transaction for each destination change, since a committed transaction
     * cannot be committed again.
     */
    private FragmentTransaction fragmentTransaction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment was built by instantiate, which passes an empty Bundle, this key is
        // missing and data02 reads as false; the value is forwarded to each newly created child
        // detail fragment.
        boolean data02 = getArguments().getBoolean("data02", false);
        mContentParent = (FrameLayout) inflater.inflate(R.layout.frag_main_dest, null);
        setContentView(mContentParent);

        rxPermissions = new RxPermissions(getActivity());

        // Scoped to the activity, so this instance and its destination LiveData are shared with
        // any other fragment of the same activity that asks for DestViewModel.
        destViewModel = ViewModelProviders.of(getActivity()).get(DestViewModel.class);
        fragmentTransaction = getChildFragmentManager().beginTransaction();
        // After recreation the child FragmentManager restores the children itself, so they are
        // looked up by tag first; creating them again would stack duplicates in R.id.container.
        cityDetailFragment = (CityDetailFragment) getChildFragmentManager().findFragmentByTag("CityDetailFragment");
        provinceDetailFragment = (ProvinceDetailFragment) getChildFragmentManager().findFragmentByTag("ProvinceDetailFragment");
        countryDetailFragment = (CountryDetailFragment) getChildFragmentManager().findFragmentByTag("CountryDetailFragment");
        if (cityDetailFragment == null) {
            cityDetailFragment = CityDetailFragment.newInstance(getActivity(), "", data02);
            // Added hidden, so nothing is visible until the first destination reaches the
            // observer.
            fragmentTransaction.add(R.id.container, cityDetailFragment, "CityDetailFragment").hide(cityDetailFragment);
        }
        if (getChildFragmentManager().findFragmentByTag("ProvinceDetailFragment") == null) {
            provinceDetailFragment = ProvinceDetailFragment.newInstance(getActivity(), "", "", data02);
            fragmentTransaction.add(R.id.container, provinceDetailFragment, "ProvinceDetailFragment").hide(provinceDetailFragment);
        }
        if (getChildFragmentManager().findFragmentByTag("CountryDetailFragment") == null) {
            countryDetailFragment = CountryDetailFragment.newInstance(getActivity(), "", "", data02);
            fragmentTransaction.add(R.id.container, countryDetailFragment, "CountryDetailFragment").hide(countryDetailFragment);
        }
        // commit is asynchronous; the show/hide transactions committed later on the same manager
        // run after this one.
        fragmentTransaction.commit();

        initLiveData();
        return mContentParent;
    }

    private void initLiveData() {
        // Observed with this fragment's view lifecycle as owner, so callbacks stop and the observer
        // is removed when the view is destroyed.
        destViewModel.destModelLiveData.observe(getViewLifecycleOwner(), new Observer<Dest>() {
            @Override
            public void onChanged(Dest dest) {
                // A null destination is replaced with the default city; setDefaultCity calls
                // setValue, so this observer runs again with a non-null value and then shows a
                // child.
                if (dest == null) {
                    setDefaultCity();
                } else {
                    fragmentTransaction = getChildFragmentManager().beginTransaction();
                    // Country is tested first, then province, and anything else shows the city
                    // fragment; each branch hides the other two so exactly one child is visible.
                    if (destViewModel.isCountry()) {
                        fragmentTransaction.hide(cityDetailFragment).hide(provinceDetailFragment).show(countryDetailFragment).commit();
                    } else if (destViewModel.isProvince()) {
                        fragmentTransaction.hide(cityDetailFragment).hide(countryDetailFragment).show(provinceDetailFragment).commit();
                    } else {
                        fragmentTransaction.hide(countryDetailFragment).hide(provinceDetailFragment).show(cityDetailFragment).commit();
                    }
                }
            }
        });
    }

    private void requestPermission() {
        // On the first app launch (open count 1) the permission request is always made. On later
        // launches location is used only if already granted, and in both of those branches nothing
        // happens when the view model already holds a destination.
        if (QaApplication.getCommonPrefs().getOpenAppTimes() == 1) {
            locate();
        } else {//非第一次安装
            if (rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION) && rxPermissions.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                if (destViewModel.destModelLiveData.getValue() == null) {
                    locate();
                }
            } else {
                if (destViewModel.destModelLiveData.getValue() == null) {
                    setDefaultCity();
                }
            }
        }
    }

    private void locate() {
        LogMgr.e("locate");
        // The emitted Boolean picks the path: true goes on to getLocationCity, false to the
        // default city; an error shows a toast and also falls back.
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new io.reactivex.Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    getLocationCity();
                } else {
                    setDefaultCity();
                }
            }

            @Override
            public void onError(Throwable e) {
                showToast(R.string.toast_locate_no_permissions);
                setDefaultCity();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        LogMgr.w("MainDestRvFragmentTest", "onFragmentFirstVisible");
        // Only when hosted by MainActivity does the first visibility start the view model's
        // initial load.
        if (getActivity() instanceof MainActivity) {
            destViewModel.initLatestData();
        }
    }

    private void setDefaultCity() {
        // A stored default city with a non-empty id is preferred; otherwise a hard-coded
        // destination is built. Later calls reuse the cached object.
        if (defaultCity == null) {
            HotelOrderSwitch.DefaultDest dbDefaultCity = CommonMMKV.getInstance(getActivity()).getDefaultCity();
            if (dbDefaultCity != null && TextUtil.isNotEmpty(dbDefaultCity.getId())) {
                defaultCity = new Dest();
                defaultCity.setId(dbDefaultCity.getId());
                defaultCity.setCnname(dbDefaultCity.getCityname());
            } else {
                defaultCity = new Dest();
                defaultCity.setId("55");
                defaultCity.setCnname("曼谷");
                defaultCity.setEnname("Bangkok");
                defaultCity.setTagId("114217");
                defaultCity.setFlag(0);
            }
        }
        // LiveData.setValue must run on the main thread; it notifies the observer registered in
        // initLiveData.
        destViewModel.destModelLiveData.setValue(defaultCity);
    }

    @Override
    protected void onFragmentVisibleChanged(boolean isVisible) {
        super.onFragmentVisibleChanged(isVisible);
        // On each return to visibility inside MainActivity the view model is refreshed, then the
        // child for the current destination type gets switchBiuStatus. City is tested first here
        // and country is the fallback, the reverse of the observer's order.
        if (isVisible && getActivity() instanceof MainActivity) {
            destViewModel.refreshValue();
            if (destViewModel.isCity()) {
                cityDetailFragment.switchBiuStatus();
            } else if (destViewModel.isProvince()) {
                provinceDetailFragment.switchBiuStatus();
            } else {
                countryDetailFragment.switchBiuStatus();
            }
        }
    }

    private void getLocationCity() {
        // A loading indicator is shown before the one-shot location request; success passes the
        // fix to getCityInfoByLocation and failure uses the default city.
        LoadingUtil.show(getContext());
        QaApplication.getLocationUtil().getOnceLocation(new LocationUtil.QyerLocationListener() {
            @Override
            public void onLocationSuccess(BDLocation bdLocation) {
                getCityInfoByLocation(bdLocation);
            }

            @Override
            public void onLocationFailed(int errorCode) {
                setDefaultCity();
            }
        });
    }

    private void getCityInfoByLocation(BDLocation bdLocation) {
        // Without a network the lookup cannot run, so the user is told and the default city is
        // used.
        if (!NetUtil.isNetworkEnable()) {
            showToast(R.string.toast_common_network_failed_try);
            setDefaultCity();
            return;
        }
        // A city saved by an earlier successful lookup is reused, so the HTTP request is made only
        // while nothing is cached.
        MarketSearchCity searchCity = LocationUtil.getInstance(BaseApplication.getContext()).getCachedLocateCity();
        if (null != searchCity) {
            Dest destModel = new Dest(searchCity.getId(), searchCity.getName(), "", 0);
            destViewModel.destModelLiveData.setValue(destModel);
        } else {
            QyerRequest request = QyerReqFactory.newGet(HttpApi.URL_MARKET_FLIGHT_SEARCH_CITY, MarketSearchCity.class,
                    DestHtpUtil.getCityByLocation(bdLocation.getLatitude(), bdLocation.getLongitude())
                    , DestHtpUtil.getBaseHeader());
            JoyHttp.getLauncher().launchRefreshOnly(request).subscribe(new Action1<MarketSearchCity>() {
                @Override
                public void call(MarketSearchCity marketSearchCity) {
                    // An empty id or "0" counts as no match. For example, id "0" goes to
                    // setDefaultCity, while id "120" is saved to the cache and published as the
                    // destination.
                    if (TextUtil.isNotEmpty(marketSearchCity.getId()) && !"0".equals(marketSearchCity.getId())) {
                        LocationUtil.getInstance(BaseApplication.getContext()).saveLocateCity(marketSearchCity);
                        Dest destLocationModel = new Dest(marketSearchCity.getId(), marketSearchCity.getName(), "", 0);
                        destViewModel.destModelLiveData.setValue(destLocationModel);
                    } else {
                        setDefaultCity();
                    }
                }
            }, new JoyErrorAction() {
                @Override
                public void call(Throwable throwable) {
                    // Generic failures fall back to the default city after the base handling.
                    super.call(throwable);
                    setDefaultCity();
                }

                @Override
                public void call(JoyError error) {
                    super.call(error);
                    // Only server-defined errors have their message shown; this override does not
                    // set a destination itself.
                    if (error.isServerDefinedError()) {
                        showToast(error.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Stores data02 in the arguments that onCreateView reads.
     */
    public static MainDestRvFragmentTest newInstance(Context context, boolean data02) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("data02", data02);
        return (MainDestRvFragmentTest) Fragment.instantiate(context, MainDestRvFragmentTest.class.getName(), arguments);
    }

    public static MainDestRvFragmentTest instantiate(FragmentActivity activity) {
        return (MainDestRvFragmentTest) Fragment.instantiate(activity, MainDestRvFragmentTest.class.getName(), new Bundle());
    }
}
