/*
 * Drives a city page that combines a weather header with two levels of navigation menus. A
 * presenter fetches a CityBean and reports back through onCityDataLoaded or one of the show
 * methods. The top menus fill a four-column header grid, and each menu group becomes a list row
 * holding its own grid of items; clicks in either grid go through routeTopMenu or routeMenuItem,
 * which map a numeric type and style to a router path and extras. Separately, the AMap location
 * client reports the city, which starts an asynchronous live-weather search whose result fills the
 * weather views and stops location. The first data load waits until the view exists and the page
 * is visible, guarded by viewCreated and dataRequested.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.Router;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.BaseFragment;
import com.ixnevex.cloud.webtv.yunshang.entity.CityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.GridUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.NavigationUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.PermissionUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.EventTracker;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.umeng.analytics.MobclickAgent;
import com.weavey.loading.lib.LoadingLayout;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view; the presenter is built in onActivityCreated with this fragment
 * passed in, so its callbacks target these bound views.
 */
public class CityFragment extends BaseFragment implements CityContract.CityView {

    /**
     * Vertical list of menu groups fed by GroupAdapter; each row contains its own grid of items.
     */
    @BindView(R.id.city_fragment_lv)  MyListView listView;
    @BindView(R.id.city_header_gv) MyGridView cityHeaderGv;
    /**
     * Switches between loading, success, error, empty and no-network states; its reload action
     * restarts both location and the data request.
     */
    @BindView(R.id.city_loadmask) LoadingLayout cityLoadmask;
    @BindView(R.id.city_refresh)SmartRefreshLayout cityRefresh;
    /**
     * Shows province followed by city, and only after a fix that has a non-empty city.
     */
    @BindView(R.id.location) TextView location;
    @BindView(R.id.current_temperature)TextView currentTemperature;
    @BindView(R.id.weather_update_time)TextView weatherUpdateTime;
    @BindView(R.id.weather_state)TextView weatherState;
    @BindView(R.id.weather_wind) TextView weatherWind;
    @BindView(R.id.weather_wind_power)TextView weatherWindPower;
    @BindView(R.id.weather_water) TextView weatherWater;
    @BindView(R.id.weather_water_power) TextView weatherWaterPower;
    @BindView(R.id.weather_update) TextView weatherUpdate;
    @BindView(R.id.weather_layout)RelativeLayout weatherLayout;

    /**
     * Created in initViews and released in onDestroyView; the permission, visibility, refresh and
     * reload paths call startLocation on it, so they depend on initViews having run first.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    /**
     * Limits the location-failure toast to the first failure for this fragment instance; nothing
     * sets it back to true.
     */
    private boolean showLocationToast = true;
    /**
     * Query and search are rebuilt on every fix that yields a city, so each such fix starts a
     * fresh weather search.
     */
    private WeatherSearchQuery weatherQuery;
    private WeatherSearch weatherSearch;
    private LocalWeatherLive liveWeather;

    /**
     * Called by the location client on every fix, which repeats every 2000 ms while location runs.
     * A fix with an empty city counts as a failure. A fix with a city starts a live-weather
     * search, and only a successful search stops location, so a failed search is retried on the
     * next fix.
     */
    public AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            // Both values are stored in fields before the check; province is shown only together
            // with a non-empty city.
            city = aMapLocation.getCity();
            province = aMapLocation.getProvince();
            if (StringUtils.isNotEmpty(city)) {
                location.setText(province + city);
                // Type 1 asks for live weather, which is why only onWeatherLiveSearched does any
                // work and the forecast callback is left empty.
                weatherQuery = new WeatherSearchQuery(city, 1);
                weatherSearch = new WeatherSearch(getContext());
                weatherSearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
                    @Override
                    public void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode) {
                        // Only 1000 counts as success. Any other code, or a success without a live
                        // result, resets the weather fields to dashes and leaves location running.
                        if (rCode == 1000) {
                            if (result != null && result.getLiveResult() != null) {
                                liveWeather = result.getLiveResult();
                                currentTemperature.setText(liveWeather.getTemperature() + "°C");
                                // The report time from the service is passed through
                                // DateUtils.formatTime before display.
                                weatherUpdateTime.setText(DateUtils.formatTime(liveWeather.getReportTime()));
                                weatherState.setText(liveWeather.getWeather());
                                // Direction and power come back as bare values, so 风 (wind) and 级
                                // (grade) are appended; humidity gets a percent sign and goes into
                                // the water-power view.
                                weatherWind.setText(liveWeather.getWindDirection() + "风");
                                weatherWindPower.setText(liveWeather.getWindPower() + "级");
                                weatherWaterPower.setText(liveWeather.getHumidity() + "%");
                                //成功获取天气后关闭定位
                                locationClient.stopLocation();
                            } else {
                                showWeatherPlaceholder();
                            }
                        } else {
                            showWeatherPlaceholder();
                        }
                    }

                    @Override
                    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {
                    }
                });
                weatherSearch.setQuery(weatherQuery);
                // The search is asynchronous, so the views change only later, when the listener
                // set above is called.
                weatherSearch.searchWeatherAsyn();
            } else {
                // The toast uses duration 1, the long toast length, and appears at most once per
                // instance.
                if (showLocationToast) {
                    Toasty.normal(getContext(), "定位失败，当前网络信号较差，请尝试到空旷场地或打开GPS后重试", 1).show();
                    showLocationToast = false;
                }
            }
        }
    };

    private String city;
    private String province;
    private RequestOptions requestOptions;

    private CityPresenter presenter;
    private GroupAdapter menuAdapter;
    private List<CityBean.MenuItems> menuItems;
    private List<CityBean.TopMenus> topMenus;
    private boolean dataRequested;
    private boolean viewCreated;
    private View rootView;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one passed to PermissionUtils.requestPermissions in
        // setUserVisibleHint. A denial or any other code shows the denial toast and clears the weather views.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationClient.startLocation();
        } else {
            Toasty.normal(getContext(), "您没有授权定位权限，请在手机设置中授权！", 0).show();
            showWeatherPlaceholder();
        }
        // The superclass is called last, after location has been started or the placeholders
        // shown.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Must run after ButterKnife binding in onCreateView because it configures the bound views; it
     * also creates the lists that the adapters and onCityDataLoaded share.
     */
    private void initViews() {

        // These list objects are kept for the fragment's lifetime. The header adapter holds
        // topMenus itself, so later updates must clear and refill them rather than assign new
        // lists.
        menuItems = new ArrayList<>();
        topMenus = new ArrayList<>();
        // Stays in the loading state until the presenter reports success or one of the other
        // states.
        cityLoadmask.setStatus(LoadingLayout.Loading);
        cityRefresh.setEnableRefresh(true);
        cityRefresh.setRefreshHeader(new MaterialHeader(getContext()));
        // Only pull-to-refresh is used; the page has no paging.
        cityRefresh.setEnableLoadMore(false);

        locationOption = new AMapLocationClientOption();
        // Battery-saving mode with an address requested, so fixes carry city and province names.
        // It uses a 15000 ms network timeout and takes a new fix every 2000 ms until stopLocation
        // is called.
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        locationOption.setNeedAddress(true);
        locationOption.setHttpTimeOut(15000);
        locationOption.setInterval(2000);
        // The application context keeps the client from holding a reference to the activity.
        locationClient = new AMapLocationClient(getContext().getApplicationContext());
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
        // Shared by the header grid and every MenuItemAdapter; it shows the default square cover
        // while loading and when an image fails.
        requestOptions = new RequestOptions()
                .placeholder(R.drawable.cover_square_default)
                .error(R.drawable.cover_square_default);
        // Four columns must match the column count passed to GridUtils.setGridViewHeight for this grid
        // and for the group grids.
        cityHeaderGv.setNumColumns(4);
        // Each header cell shows the menu name and loads its image with Glide bound to this
        // fragment's lifecycle.
        cityHeaderGv.setAdapter(new CommonAdapter<CityBean.TopMenus>(getContext(), R.layout.item_city_one, topMenus) {
            @Override protected void convert(ViewHolder holder, CityBean.TopMenus topMenus, int position) {
                TextView title = holder.getView(R.id.title);
                ImageView icon = holder.getView(R.id.icon);
                title.setText(topMenus.getMenuName());
                Glide.with(CityFragment.this).load(topMenus.getMenuImg()).apply(requestOptions).into(icon);
            }
        });
        // Group rows stay empty until onCityDataLoaded hands over the groups.
        menuAdapter = new GroupAdapter(getContext());
        listView.setAdapter(menuAdapter);
    }

    /**
     * Sets the flag before sending the request, so later visibility changes don't repeat it; only
     * refresh and reload ask again.
     */
    private void loadData() {
        dataRequested = true;
        presenter.getData();
    }

    /**
     * Maps a group item's itemType to a destination, passing the item name as title and, where
     * needed, the section id turned into a string. Types 1 and 9 branch further on styleId. Type 5
     * does nothing, and any type without a case, such as 20, opens activity_default. Analytics
     * events are tracked only for some types.
     */
    private void routeMenuItem(CityBean.MenuItems.MenuItem itemsBean) {
        switch (itemsBean.getItemType()) {
            case
                    1:

                if (itemsBean.getStyleId() == 1) {
                    // styleId 1 opens the info page keyed by id; any other style opens the program
                    // page, which receives the same value as menuId.
                    Router.build("info")
                            .with("title", itemsBean.getItemName())
                            .with("id", itemsBean.getItemSectionId() + "")
                            .with("type", "1")
                            .go(getActivity());
                } else {
                    Router.build("program")
                            .with("title", itemsBean.getItemName())
                            .with("menuId", itemsBean.getItemSectionId() + "")
                            .with("type", "1")
                            .go(getActivity());
                }
                // Tracked for both styles of type 1.
                EventTracker.getInstance().trackEvent("flowScene", "home", "information");
                break;

            case 2:

                Router.build("activity_list")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                break;

            case 3:

                Router.build("liveList")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "liveList");
                break;

            case 4:

                // Outer links open in the adv page with an empty id and sharing turned on.
                Router.build("adv")
                        .with("title", itemsBean.getItemName())
                        .with("url", itemsBean.getItemOuturl())
                        .with("id", "")
                        .with("hasShare", true)
                        .go(getActivity());
                break;

            case 5:
                break;

            case 6:

                Router.build("newslist")
                        .with("title", itemsBean.getItemName())
                        .with("id", itemsBean.getItemSectionId() + "").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "sections");
                break;

            case 7:

                // Goes through NavigationUtils instead of building a Router path, with the
                // activity as origin.
                NavigationUtils.navigate("goodlife", getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "goodLife");
                break;

            case 8:

                Router.build("smallvideo").go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "smallvideo");
                break;

            case 9:



                // Type 9 picks one of four detail pages by styleId; any other style shows an error
                // toast and navigates nowhere.
                switch (itemsBean.getStyleId()) {
                    case 1:
                        Router.build("town")
                                .with("title", itemsBean.getItemName())
                                .with("sectionId", itemsBean.getItemSectionId() + "")
                                .go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                        break;

                    case 2:
                        Router.build("gov")
                                .with("title", itemsBean.getItemName())
                                .with("sectionId", itemsBean.getItemSectionId() + "")
                                .go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "govDetail");
                        break;

                    case 3:
                        Router.build("special")
                                .with("title", itemsBean.getItemName())
                                .with("sectionId", itemsBean.getItemSectionId() + "")
                                .go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "speciaDetail");
                        break;

                    case 4:
                        Router.build("union_town3")
                                .with("title", itemsBean.getItemName())
                                .with("sectionId", itemsBean.getItemSectionId() + "")
                                .go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                        break;

                    default:
                        Toasty.normal(getContext(), "类型出错！", 0).show();
                        break;
                }
                break;

            case 10:

                Router.build("teletext_list")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "teletextList");
                break;

            case 11:

                // Here type carries the raw styleId int rather than a string.
                Router.build("newlive")
                        .with("title", itemsBean.getItemName())
                        .with("id", itemsBean.getItemSectionId() + "")
                        .with("type", itemsBean.getStyleId())
                        .go(getActivity());
                break;

            case 12:

                // Types 12, 13 and 14 open the same mix_live page and differ only in the type
                // extra: empty, "2" and "1".
                Router.build("mix_live")
                        .with("title", itemsBean.getItemName())
                        .with("type", "")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 13:

                Router.build("mix_live")
                        .with("title", itemsBean.getItemName())
                        .with("type", "2")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 14:

                Router.build("mix_live")
                        .with("title", itemsBean.getItemName())
                        .with("type", "1")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 15:

                Router.build("union_town2")
                        .with("title", itemsBean.getItemName())
                        .with("id", itemsBean.getItemSectionId() + "")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                break;

            case 16:

                Router.build("activity_list_temp")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                break;

            case 17:

                Router.build("luck_draw")
                        .with("title", itemsBean.getItemName())
                        .with("id", itemsBean.getItemSectionId() + "")
                        .go(getActivity());
                break;

            case 18:

                Router.build("city")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                break;

            case 19:

                Router.build("scoop")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                break;

            case 21:

                // This case passes the fragment, not the activity, as origin.
                NavigationUtils.navigate("bestone_type_list", this);
                break;

            default:

                // Fallback for every itemType without its own case, including unknown values.
                Router.build("activity_default")
                        .with("title", itemsBean.getItemName())
                        .go(getActivity());
                break;
        }
    }

    /**
     * Routes a header menu using the same type numbers as routeMenuItem but different id sources:
     * types 1 and 17 use secondId, while 6, 9, 10, 11 and 15 pass the url field as the id. Some
     * cases route from the fragment and others from the activity. Fewer cases track events, and
     * any type without a case, including 5 and 20, does nothing.
     */
    private void routeTopMenu(CityBean.TopMenus itemsBean) {
        switch (itemsBean.getTypeId()) {
            case 1:
                if (itemsBean.getStyleId() == 1) {
                    Router.build("info").with("title", itemsBean.getMenuName())
                            .with("id", itemsBean.getSecondId() + "")
                            .with("type", "1")
                            .go(this);
                } else {
                    Router.build("program")
                            .with("title", itemsBean.getMenuName())
                            .with("menuId", itemsBean.getSecondId() + "")
                            .with("type", "1")
                            .go(this);
                }
                break;
            case 2:
                Router.build("activity_list").with("title", itemsBean.getMenuName()).go(this);
                break;
            case 3:
                Router.build("liveList").with("title", itemsBean.getMenuName()).go(this);
                break;
            case 4:
                Router.build("adv")
                        .with("title", itemsBean.getMenuName())
                        .with("url", itemsBean.getUrl())
                        .with("hasShare", true)
                        .with("id", "")
                        .go(this);
                break;
            case 6:
                Router.build("newslist")
                        .with("title", itemsBean.getMenuName())
                        .with("id", itemsBean.getUrl())
                        .go(this);
                break;
            case 7:
                NavigationUtils.navigate("goodlife", this);
                break;
            // Type 8 goes through NavigationUtils here, while routeMenuItem builds the smallvideo
            // route directly.
            case 8:
                NavigationUtils.navigate("smallvideo", this);
                break;

            case 9:
                switch (itemsBean.getStyleId()) {
                    case 1:
                        Router.build("town")
                                .with("title", itemsBean.getMenuName())
                                .with("sectionId", itemsBean.getUrl())
                                .go(this);
                        break;

                    case 2:
                        Router.build("gov")
                                .with("title", itemsBean.getMenuName())
                                .with("sectionId", itemsBean.getUrl())
                                .go(this);
                        break;

                    case 3:
                        Router.build("special")
                                .with("title", itemsBean.getMenuName())
                                .with("sectionId", itemsBean.getUrl())
                                .go(this);
                        break;
                    case 4:
                        Router.build("union_town3")
                                .with("title", itemsBean.getMenuName())
                                .with("sectionId", itemsBean.getUrl())
                                .go(getActivity());
                        EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                        break;

                    default:
                        Toasty.normal(getContext(), "类型出错！", 0).show();
                        break;
                }
                break;
            case 10:
                // Type 10 opens a single teletext video by id with no title, unlike the teletext
                // list opened from group items.
                Router.build("teletext_video").with("id", itemsBean.getUrl()).go(this);
                break;
            case 11:
                Router.build("newlive")
                        .with("title", itemsBean.getMenuName())
                        .with("id", itemsBean.getUrl())
                        .with("type", itemsBean.getStyleId())
                        .go(getActivity());
                break;
            case 12:

                Router.build("mix_live")
                        .with("title", itemsBean.getMenuName())
                        .with("type", "")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 13:

                Router.build("mix_live")
                        .with("title", itemsBean.getMenuName())
                        .with("type", "2")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");
                break;

            case 14:

                Router.build("mix_live")
                        .with("title", itemsBean.getMenuName())
                        .with("type", "1")
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "mixLive");

                break;

            case 15:

                Router.build("union_town2")
                        .with("title", itemsBean.getMenuName())
                        .with("id", itemsBean.getUrl())
                        .go(getActivity());
                EventTracker.getInstance().trackEvent("flowScene", "home", "townDetail");
                break;

            case 16:

                Router.build("activity_list_temp")
                        .with("title", itemsBean.getMenuName())
                        .go(getActivity());
                break;

            case 17:

                Router.build("luck_draw")
                        .with("title", itemsBean.getMenuName())
                        .with("id", itemsBean.getSecondId() + "")
                        .go(getActivity());
                break;

            case 18:

                Router.build("city")
                        .with("title", itemsBean.getMenuName())
                        .go(getActivity());
                break;

            case 19:

                Router.build("scoop")
                        .with("title", itemsBean.getMenuName())
                        .go(getActivity());
                break;
            case 21:

                NavigationUtils.navigate("bestone_type_list", this);
                break;
            // Type 22 is handled only for header menus.
            case 22:

                Router.build("newlive_list").with("title", itemsBean.getMenuName()).go(this);
                break;
            // Unknown header types are ignored without feedback, whereas group items fall back to
            // activity_default.
            default:
                break;
        }
    }

    public static CityFragment newInstance() {
        return new CityFragment();
    }

    /**
     * Resets the six weather readouts to dashes; the location text and the other weather views are
     * left as they are.
     */
    private void showWeatherPlaceholder() {
        weatherWindPower.setText("---");
        weatherWind.setText("---");
        weatherWaterPower.setText("---");
        weatherUpdateTime.setText("---");
        weatherState.setText("---");
        currentTemperature.setText("---");
    }

    /**
     * Called once from onActivityCreated after initViews, because the listeners use the client and
     * presenter built by then.
     */
    private void setListeners() {
        cityRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                locationClient.startLocation();
                presenter.getData();
            }
        });

        cityLoadmask.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                locationClient.startLocation();
                presenter.getData();
            }
        });

        cityHeaderGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The grid position indexes topMenus directly, which lines up because the header
                // adapter is backed by that same list.
                CityBean.TopMenus topMenus = CityFragment.this.topMenus.get(position);
                routeTopMenu(topMenus);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadDataIfVisible();
            // The callback starts location on a grant and shows PermissionUtils' denied dialog on
            // a denial. The request is repeated each time the page becomes visible.
            PermissionUtils.requestPermissions(getActivity(), 1, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, new PermissionUtils.PermissionCallback() {
                @Override public void onPermissionGranted() {
                    locationClient.startLocation();
                }

                @Override public void onPermissionDenied() {
                    PermissionUtils.showDeniedDialog(getContext());
                }
            });
            // Page-time tracking starts when the page becomes visible and ends when it is hidden.
            EventTracker.getInstance().onPageStart(getActivity(), "circleHome");
        } else {
            EventTracker.getInstance().onPageEnd(getActivity(), "circleHome");
        }
    }

    /**
     * Stops the refresh spinner and shows the content, then refills both shared lists in place; a
     * null or empty part of the bean leaves the matching list empty.
     */
    @Override public void onCityDataLoaded(CityBean cityBean) {
        cityRefresh.finishRefresh();
        cityLoadmask.setStatus(LoadingLayout.Success);
        topMenus.clear();
        if(cityBean.getTopMenus() !=null && cityBean.getTopMenus().size()>0){
            topMenus.addAll(cityBean.getTopMenus());
        }

        // Row count is the ceiling of menus over four columns. Nine menus give 9/4+1 = 3 rows and
        // 300 as the height, eight give exactly 2 rows and 200, and none give 0.
        int rows= topMenus.size()>0? (topMenus.size()%4==0? topMenus.size()/4: topMenus.size()/4+1): 0;
        GridUtils.setGridViewHeight(4, cityHeaderGv, 100*rows);
        menuItems.clear();
        if(cityBean.getMenuItems() !=null && cityBean.getMenuItems().size()>0) {
            menuItems.addAll(cityBean.getMenuItems());
        }
        // setGroups receives the same list object on every load, so the notify call is what makes
        // the group list redraw.
        menuAdapter.setGroups(menuItems);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Loads at most once on its own, and only when the page is visible, the view has been created
     * and no request has been made yet.
     */
    public void loadDataIfVisible() {
        if (getUserVisibleHint() && viewCreated && !dataRequested) {
            loadData();
        }
    }

    /**
     * Shows the error state with msg as its text and clears the weather readouts, even if weather
     * had already loaded.
     */
    @Override public void showError(String msg) {
        cityLoadmask.setErrorText(msg);
        cityLoadmask.setStatus(LoadingLayout.Error);
        showWeatherPlaceholder();
    }

    /**
     * Shows the mask's no-network state with msg as its text, and clears the weather readouts.
     */
    @Override public void showEmpty(String msg) {
        cityLoadmask.setNoNetworkText(msg);
        cityLoadmask.setStatus(LoadingLayout.No_Network);
        showWeatherPlaceholder();
    }

    /**
     * Shows the mask's empty state with msg as its text, and clears the weather readouts.
     */
    @Override public void showLoading(String msg) {
        cityLoadmask.setEmptyText(msg);
        cityLoadmask.setStatus(LoadingLayout.Empty);
        showWeatherPlaceholder();
    }

    /**
     * Builds the presenter before initViews and setListeners, then tries the first load, which
     * covers a page that became visible before its view existed.
     */
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        presenter = new CityPresenter(this);
        initViews();
        setListeners();
        loadDataIfVisible();
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout's own layout parameters aren't
        // resolved against the container.
        rootView=inflater.inflate(R.layout.fragment_city, null);
        ButterKnife.bind(this, rootView);
        // Lets loadDataIfVisible proceed; nothing sets it back to false.
        viewCreated = true;
        return rootView;
    }

    /**
     * Pauses location while the fragment is hidden and resumes it when shown; the null checks
     * cover calls made before initViews has built the client.
     */
    @Override public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (locationClient != null && locationClient.isStarted()) {
                locationClient.stopLocation();
            }
        } else {
            if (locationClient != null && !locationClient.isStarted()) {
                locationClient.startLocation();
            }
        }
    }

    /**
     * Stops and destroys the client before the view goes away; the field itself keeps the
     * destroyed client.
     */
    @Override public void onDestroyView() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroyView();
    }

    /**
     * Ends the page for both analytics SDKs under the same page name that onResume starts.
     */
    @Override public void onPause() {
        super.onPause();

        StatService.onPageEnd(getContext(), "城事");
        MobclickAgent.onPageEnd("城事");
        MobclickAgent.onPause(getContext());
    }

    @Override public void onResume() {
        super.onResume();

        StatService.onPageStart(getContext(), "城事");

        MobclickAgent.onPageStart("城事");
        MobclickAgent.onResume(getContext());
    }

    /**
     * Plain adapter for the item grid inside one group row, reusing cells through a holder stored
     * as the view's tag.
     */
    class MenuItemAdapter extends BaseAdapter {
        Context context;
        List<CityBean.MenuItems.MenuItem> items;

        public MenuItemAdapter(Context context, List<CityBean.MenuItems.MenuItem> items) {
            this.context = context;
            this.items = items;
        }

        public List<CityBean.MenuItems.MenuItem> getItems() {
            return items;
        }

        public void setItems(List<CityBean.MenuItems.MenuItem> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Returns the position itself as the item, or null past the end; the click handling reads
         * the bean from the groups list instead.
         */
        @Override
        public Object getItem(int position) {
            if (position >= getCount()) {
                return null;
            }

            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemViewHolder holder;
            // A new cell is inflated only when there is no recycled view; a recycled cell's holder
            // gives its title and icon without another lookup.
            if (convertView == null) {
                holder = new MenuItemViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city_one, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemViewHolder) convertView.getTag();
            }
            holder.title.setText(items.get(position).getItemName());
            // Loads with the fragment-wide request options, so a missing image shows the default
            // cover.
            Glide.with(CityFragment.this).load(items.get(position).getItemImg()).apply(requestOptions).into(holder.icon);

            return convertView;
        }

        class MenuItemViewHolder {
            TextView title;
            ImageView icon;
        }
    }

    /**
     * Adapter for the group list. Each row shows a group title and a four-column grid of that
     * group's items, and a click in that grid goes to routeMenuItem.
     */
    class GroupAdapter extends BaseAdapter {
        Context context;
        List<CityBean.MenuItems> groups;


        /**
         * Scratch fields that are overwritten on each getView call; only the row being bound uses
         * their values.
         */
        private List<CityBean.MenuItems.MenuItem> currentItems;
        private MenuItemAdapter itemAdapter;

        public GroupAdapter(Context context) {
            this.context = context;
        }

        public List<CityBean.MenuItems> getGroups() {
            return groups;
        }

        public void setGroups(List<CityBean.MenuItems> groups) {
            this.groups = groups;
        }

        @Override
        public int getCount() {
            return groups == null ? 0 : groups.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GroupViewHolder holder;
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_city_two, null);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.gridView = (GridView) convertView.findViewById(R.id.gridview);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }
            // A new MenuItemAdapter is built on every bind, so a recycled row shows the items of
            // the group now at its position.
            if (groups != null) {
                holder.title.setVisibility(View.VISIBLE);
                holder.gridView.setVisibility(View.VISIBLE);
                holder.title.setText(groups.get(position).getGroupName());
                currentItems = groups.get(position).getMenuItems();
                itemAdapter = new MenuItemAdapter(context, currentItems);
            } else {
                holder.title.setVisibility(View.GONE);
                holder.gridView.setVisibility(View.GONE);
            }

            holder.gridView.setAdapter(itemAdapter);
            // Sizes the inner grid for four columns, passing 70 where the header grid passes 100
            // per row.
            GridUtils.setGridViewHeight(4, holder.gridView, 70);
            // position is captured at bind time, and the item is looked up in groups only when
            // clicked, so the lookup uses the list as it is at that moment.
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    CityBean.MenuItems.MenuItem itemsBean = groups.get(position).getMenuItems().get(i);
                    routeMenuItem(itemsBean);
                }
            });


            return convertView;
        }

        class GroupViewHolder {
            TextView title;
            GridView gridView;
        }
    }
}
