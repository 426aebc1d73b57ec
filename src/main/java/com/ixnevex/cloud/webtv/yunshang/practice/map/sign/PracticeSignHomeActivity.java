/*
 * Drives a GPS sign-in and sign-out screen for a volunteer practice activity. It reads a
 * PracticeAcitivityBean from the intent, draws the allowed sign area as a circle on an AMap map
 * and keeps the device position updated every two seconds. init wires the map, geocoder and a
 * clock task, then updateSignState lays out either the sign-in row (isSign 0) or the sign-out row,
 * including a finished state once a sign-out time exists. Each fix in onLocationChanged tests the
 * position against signCircle and enables or disables the sign buttons, while a one-second Timer
 * posting to messageHandler keeps the time on the active button current. Button clicks pass the
 * activity id, the volunteer qrcode and the latest address to presenter, and an ActivityInfoEvent
 * from the event bus replaces the bean and rebuilds the whole state.
 */
package com.ixnevex.cloud.webtv.yunshang.practice.map.sign;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chenenyu.router.annotation.Route;
import com.gyf.barlibrary.ImmersionBar;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.base.NewBaseActivity;
import com.ixnevex.cloud.webtv.yunshang.entity.PracticeAcitivityBean;
import com.ixnevex.cloud.webtv.yunshang.utils.DateUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.SpanUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.dialog.CommonDialog;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventBusHelper;
import com.ixnevex.cloud.webtv.yunshang.utils.eventbus.EventMessages;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registered with the router as "practice_sign_home"; callers must put a PracticeAcitivityBean in
 * the "bean" extra, because init reads it without a null check and most methods here dereference
 * it and its VolSignInfo.
 */
@Route(value = "practice_sign_home")
public class PracticeSignHomeActivity extends NewBaseActivity implements SignContract.View2, AMap.OnMapLoadedListener, LocationSource, AMapLocationListener,
        AMap.OnMarkerClickListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Created in activate and torn down in deactivate and onDestroy, so it is null whenever the
     * map has no active location source; the failure branch of onLocationChanged uses it unchecked
     * because that callback comes from this client.
     */
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption locationOption = null;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Taken from mMapView once in init; the null guard there keeps a repeated init from
     * registering the listeners twice.
     */
    private AMap map;
    /**
     * Allowed area for the current phase; null when the bean carries no coordinates. A non-null
     * circle also tells updateSignState that overlays from an earlier build must be cleared.
     */
    private Circle signCircle;
    /**
     * The same sign point is held in two types: this LatLng for drawing and camera bounds,
     * signLatLonPoint for the reverse-geocode query that labels it.
     */
    private LatLng signLatLng;
    private LatLonPoint signLatLonPoint;
    /**
     * Handed over by the map in activate and cleared in deactivate; each successful fix forwarded
     * to it moves the my-location dot.
     */
    private LocationSource.OnLocationChangedListener locationListener;
    @BindView(R.id.head_icon)
    RoundedImageView headIcon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.index_view)
    View indexView;
    @BindView(R.id.sign_in_time)
    TextView signInTime;
    @BindView(R.id.sign_in_dot)
    RoundedImageView signInDot;
    @BindView(R.id.sign_in_btn)
    TextView signInBtn;
    @BindView(R.id.sign_in_txt)
    TextView signInTxt;
    @BindView(R.id.sign_in_tip)
    TextView signInTip;
    @BindView(R.id.sign_in_location)
    TextView signInLocation;
    @BindView(R.id.sign_in_restart_location)
    TextView signInRestartLocation;
    @BindView(R.id.sign_in_area)
    TextView signInArea;
    @BindView(R.id.sign_in_address)
    TextView signInAddress;
    @BindView(R.id.current_location)
    TextView currentLocation;
    @BindView(R.id.divider)
    ImageView divider;
    @BindView(R.id.sign_out_time)
    TextView signOutTime;
    @BindView(R.id.sign_out_dot)
    RoundedImageView signOutDot;
    @BindView(R.id.sign_out_btn)
    TextView signOutBtn;
    @BindView(R.id.sign_out_txt)
    TextView signOutTxt;
    @BindView(R.id.sign_out_tip)
    TextView signOutTip;
    @BindView(R.id.sign_out_location)
    TextView signOutLocation;
    @BindView(R.id.sign_out_restart_location)
    TextView signOutRestartLocation;
    @BindView(R.id.sign_out_address)
    TextView signOutAddress;
    @BindView(R.id.sign_out_area)
    TextView signOutArea;
    @BindView(R.id.map_layout)
    RelativeLayout mapLayout;
    @BindView(R.id.sign_btn)
    TextView signBtn;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Receives sign-in and sign-out requests built from the bean; it is constructed with this
     * activity as its view.
     */
    private MessageHandler presenter;
    private GeocodeSearch geocodeSearch;
    private PracticeAcitivityBean activityBean;
    /**
     * Built from the latest successful fix and sent with every sign request; it stays null until
     * the first fix arrives.
     */
    private String address;
    /**
     * Marker on the sign point. onRegeocodeSearched adds one only while this is null, so
     * updateSignState resets it after map.clear to let the next geocode result draw a fresh one.
     */
    private Marker addressMarker = null;
    /**
     * Latest fixed position, used by the range test and added to the camera bounds in onMapLoaded
     * when present.
     */
    private LatLng currentLatLng;
    /**
     * Created on the first location callback and cancelled in onDestroy. The TimerTask built in
     * init can be scheduled only once, which the timer == null guard in onLocationChanged ensures.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created with the activity on the main thread, so the Timer thread posts message 0 here
     * instead of touching views itself.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Only message 0 is handled: it rewrites the time line under "签到" or "签退" on whichever
            // button the bean's isSign value selects.
            if (msg.what == 0) {
                String time = DateUtils.getCurrentTime();
                SpanUtils spanUtils;
                // Despite its name, lastAddress holds the last time string shown. On the first
                // tick it is empty and the text is written unconditionally; afterwards the span is
                // rebuilt only when getCurrentTime returns a different string.
                if (StringUtils.isEmpty(lastAddress)) {
                    spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
                    if (activityBean.getVolSignInfo().getIsSign() == 0) {
                        // 签到
                        spanUtils.append("签到\n").setFontSize(20, true).setBold().append(time).setFontSize(15, true);
                        signInBtn.setText(spanUtils.create());
                    } else {
                        // 签退
                        spanUtils.append("签退\n").setFontSize(20, true).setBold().append(time).setFontSize(15, true);
                        signOutBtn.setText(spanUtils.create());
                    }
                } else {
                    if (!time.equals(lastAddress)) {
                        spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
                        if (activityBean.getVolSignInfo().getIsSign() == 0) {
                            // 签到
                            spanUtils.append("签到\n").setFontSize(20, true).setBold().append(time).setFontSize(15, true);
                            signInBtn.setText(spanUtils.create());
                        } else {
                            // 签退
                            spanUtils.append("签退\n").setFontSize(20, true).setBold().append(time).setFontSize(15, true);
                            signOutBtn.setText(spanUtils.create());
                        }
                    }

                }
                // Kept for the next tick's comparison.
                lastAddress = time;
            }
        }
    };
    /**
     * Last time string written by messageHandler; null until the first tick.
     */
    private String lastAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_practice_sign_home;
    }

    @Override
    protected void initImmersionBar(ImmersionBar mImmersionBar) {
        // White status bar with dark icons, and fitsSystemWindows so the layout starts below the
        // bar.
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void onSignOutSuccess() {
        showToast("签退成功！");
        // Same event as after sign-in; the screen does not rebuild itself here and waits for
        // refresh.
        EventBusHelper.getInstance().post(new EventMessages.RefreshEvent5(1));
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so refresh receives ActivityInfoEvent
        // only while this screen exists.
        EventBusHelper.getInstance().register(this);
        // Read once here; refresh later replaces it with the bean carried by an ActivityInfoEvent.
        activityBean = (PracticeAcitivityBean) getIntent().getSerializableExtra("bean");
        title.setText(activityBean.getName());
        presenter = new MessageHandler(this);
        // These listeners are set before setMyLocationEnabled below because the map gets positions
        // through this activity as its LocationSource and calls activate to start them.
        if (map == null) {
            map = mMapView.getMap();
            map.setOnMapLoadedListener(this);
            map.setOnMarkerClickListener(this);
            map.setLocationSource(this);// 设置定位监听
        }
        // One geocoder serves both the query in onMapLoaded and the one after a rebuild in
        // updateSignState; results arrive in onRegeocodeSearched.
        if (geocodeSearch == null) {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        }
        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The dot refreshes every 2000 ms, matching the client interval set in activate. The
        // accuracy ring's stroke and fill use alpha 0, so only the dot is visible.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.strokeColor(Color.argb(0, 0, 0, 0));
        myLocationStyle.radiusFillColor(Color.argb(0, 0, 0, 0));
        map.setMyLocationStyle(myLocationStyle);
        map.setMyLocationEnabled(true);

        // Volunteer logo, with the default head image used while it loads and on error.
        Glide.with(this)
                .load(activityBean.getVol().getLogo())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.comment_head_default)
                        .error(R.drawable.comment_head_default))
                .into(headIcon);
        name.setText(activityBean.getVol().getName());
        // The date is written once at start; only the time on the sign buttons keeps updating.
        date.setText(DateUtils.getCurrentDate());
        // Built now but scheduled only on the first location callback, so the running time
        // replaces the "定位中" placeholder only after positioning has answered.
        timerTask = new TimerTask() {
            @Override
            public void run() {
                messageHandler.sendEmptyMessage(0);
            }
        };
        // Must run after map and geocodeSearch exist, because it adds the circle to the map and
        // may issue a geocode query.
        updateSignState();
    }

    /**
     * Rebuilds every row from activityBean. isSign 0 selects the sign-in phase and any other value
     * the sign-out phase; in that phase a non-empty signOutTime shows both records as finished
     * with the button disabled. Called from init and again from refresh. Example: isSign 1 with an
     * empty signOutTime shows the sign-in address and time as done, draws the sign-out circle, and
     * leaves signBtn disabled as "立即签退" until a fix inside the circle enables it.
     */
    private void updateSignState() {
        titleName.setText("GPS定位签到");
        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        // A circle left from an earlier call marks this as a rebuild. map.clear removes that
        // circle and the address marker, and the marker reference is nulled so that a new one can
        // be added.
        boolean cleared = signCircle != null;
        if (cleared) {
            map.clear();
            addressMarker = null;
        }

        // actSignType 0 shows the scheduled times, sign-in from registrationStart and sign-out
        // from registrationDeadline; any other type hides both labels and the divider.
        if (activityBean.getActSignType() == 0) {
            signInTxt.setText("签到时间：" + DateUtils.formatTime(activityBean.getRegistrationStart()));
            signOutTxt.setText("签退时间：" + DateUtils.formatTime(activityBean.getRegistrationDeadline()));
        } else {
            signInTxt.setVisibility(View.GONE);
            signOutTxt.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        // Sign-in phase: the circle uses the sign-in coordinates and radius, and signBtn stays
        // disabled until onLocationChanged finds the position inside it.
        if (activityBean.getVolSignInfo().getIsSign() == 0) { // 需要签到
            // A non-empty latitude is taken to mean that both values are numeric strings, since
            // Double.parseDouble throws on an empty or malformed value.
            if (StringUtils.isNotEmpty(activityBean.getSignInLatitude())) {
                signLatLng = new LatLng(Double.parseDouble(activityBean.getSignInLatitude()),
                        Double.parseDouble(activityBean.getSignInLongitude()));
                signLatLonPoint = new LatLonPoint(Double.parseDouble(activityBean.getSignInLatitude()),
                        Double.parseDouble(activityBean.getSignInLongitude()));
                // Semi-transparent fill (alpha 85 of 255) with a slightly stronger outline; the
                // radius comes from the bean.
                signCircle = map.addCircle(new CircleOptions()
                        .center(signLatLng)
                        .radius(activityBean.getSignInRadius())
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }

            // A grey dot marks sign-in as not yet done; the sign-out branch below switches it to
            // the base colour.
            signInDot.setImageResource(R.color.global_black_lv4);
            signBtn.setText("立即签到");
            signBtn.setEnabled(false);

            signInBtn.setVisibility(View.VISIBLE);
            signInRestartLocation.setVisibility(View.VISIBLE);

            signInArea.setVisibility(View.GONE);
            signInLocation.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);

            divider.setImageResource(R.color.practice_divider);

            // This 30-point placeholder is written after the 20-point one set at the top of the
            // method, so it is the one that shows.
            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(30, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
            signInLocation.setText("暂未获取到定位");
            signInRestartLocation.setVisibility(View.VISIBLE);
            signInArea.setVisibility(View.GONE);

        } else {  //已经签到
            // Sign-out phase: the circle moves to the sign-out point and radius, and the sign-in
            // record is shown as completed with its address and time.
            if (StringUtils.isNotEmpty(activityBean.getSignOutLatitude())) {
                signLatLng = new LatLng(Double.parseDouble(activityBean.getSignOutLatitude()),
                        Double.parseDouble(activityBean.getSignOutLongitude()));
                signLatLonPoint = new LatLonPoint(Double.parseDouble(activityBean.getSignOutLatitude()),
                        Double.parseDouble(activityBean.getSignOutLongitude()));
                signCircle = map.addCircle(new CircleOptions()
                        .center(signLatLng)
                        .radius(activityBean.getSignOutRadius())
                        .fillColor(Color.argb(85, 240, 137, 135))
                        .strokeColor(Color.argb(100, 240, 137, 135))
                        .strokeWidth(1));
            }

            signBtn.setText("立即签退");
            // The base colour marks the sign-in step as done.
            signInDot.setImageResource(R.color.global_base);
            signInDot.setVisibility(View.VISIBLE);
            signOutDot.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            if (activityBean.getActSignType() == 0) {
                signInTxt.setVisibility(View.VISIBLE);
                signOutTxt.setVisibility(View.VISIBLE);
            }
            signInBtn.setVisibility(View.GONE);
            signInArea.setVisibility(View.GONE);
            signInRestartLocation.setVisibility(View.GONE);
            signInLocation.setVisibility(View.GONE);
            signInTip.setVisibility(View.GONE);

            signInAddress.setVisibility(View.VISIBLE);
            signInAddress.setText(activityBean.getVolSignInfo().getSignInAddr());
            signInTime.setVisibility(View.VISIBLE);
            signInTime.setText("打卡签到时间：" + DateUtils.formatTime(activityBean.getVolSignInfo().getSignTime()));
            // Sign-out is still pending while signOutTime is empty. In the else branch signBtn
            // stays disabled, because onLocationChanged runs its sign-out range test only while
            // signOutTime is empty.
            if (!(activityBean.getVolSignInfo() != null && StringUtils.isNotEmpty(activityBean.getVolSignInfo().getSignOutTime()))) {
                signOutDot.setImageResource(R.color.global_black_lv4);
                divider.setImageResource(R.color.practice_divider);

                SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
                spanUtils.append("定位中").setFontSize(30, true).setBold();
                signOutBtn.setText(spanUtils.create());
                signOutTip.setText("请稍后");
                signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_wait_icon), null, null, null);
                signOutLocation.setText("暂未获取到定位");
                signOutRestartLocation.setVisibility(View.VISIBLE);

                signOutArea.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.VISIBLE);
                signOutTip.setVisibility(View.VISIBLE);
                signBtn.setEnabled(false);
            } else {
                signOutDot.setImageResource(R.color.global_base);
                divider.setImageResource(R.color.global_base);

                signBtn.setEnabled(false);
                signBtn.setText("已签退");
                signOutBtn.setVisibility(View.GONE);
                signOutArea.setVisibility(View.GONE);
                signOutRestartLocation.setVisibility(View.GONE);
                signOutLocation.setVisibility(View.GONE);
                signOutTip.setVisibility(View.GONE);

                signOutAddress.setVisibility(View.VISIBLE);
                signOutAddress.setText(activityBean.getVolSignInfo().getSignOutAddr());
                signOutTime.setVisibility(View.VISIBLE);
                signOutTime.setText("打卡签退时间：" + DateUtils.formatTime(activityBean.getVolSignInfo().getSignOutTime()));
            }
        }
        // After a rebuild the address marker is drawn again for the current sign point.
        if (cleared && signLatLonPoint != null) {
            // Only on a rebuild; on the first build, onMapLoaded issues this query instead.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(signLatLonPoint, 200, GeocodeSearch.AMAP));
        }

    }

    /**
     * Posts RefreshEvent5(1) after the toast; the rows here change only when an ActivityInfoEvent
     * later reaches refresh.
     */
    @Override
    public void onSignInSuccess() {
        showToast("签到成功！");
        EventBusHelper.getInstance().post(new EventMessages.RefreshEvent5(1));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view gets the saved state here, and onResume, onPause, onSaveInstanceState and
        // onDestroy forward the other lifecycle calls to it.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // Stops positioning and cancels the clock, so neither the location callback nor the timer
        // thread updates views after the screen is gone.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        if (timer != null) {
            timer.cancel();
        }
        EventBusHelper.getInstance().unregister(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the map overlay opened from a range row and restores the title; the
        // activity finishes only when the overlay is already hidden.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mapLayout.getVisibility() == View.VISIBLE) {
                mapLayout.setVisibility(View.GONE);
                titleName.setText("GPS定位签到");
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 定位回调，更新签到/签退状态
     *
     * @param amapLocation 定位类
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A null location is ignored completely, including the timer start at the end.
        if (amapLocation != null) {
            // Error code 0 means success: the fix feeds the my-location dot, refreshes address and
            // currentLatLng, and reruns the range test for the current phase.
            if (amapLocation.getErrorCode() == 0) {
                locationListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // Later sign clicks send this concatenated string, so it always reflects the most
                // recent successful fix.
                address = amapLocation.getDistrict() + amapLocation.getStreet() + amapLocation.getStreetNum() + amapLocation.getAoiName() + amapLocation.getBuildingId();
                currentLocation.setText("我的位置：" + address);
                if (activityBean.getActSignType() == 0) {
                    signInTxt.setVisibility(View.VISIBLE);
                    signOutTxt.setVisibility(View.VISIBLE);
                }
                signInDot.setVisibility(View.VISIBLE);
                signOutDot.setVisibility(View.VISIBLE);
                if (activityBean.getActSignType() == 0) {
                    divider.setVisibility(View.VISIBLE);
                }
                // Replaces the "定位中" placeholder with the action word and the current time;
                // messageHandler keeps the time current after this.
                SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
                if (activityBean.getVolSignInfo().getIsSign() == 0) {
                    // 签到
                    spanUtils.append("签到\n").setFontSize(20, true).setBold().append(DateUtils.getCurrentTime()).setFontSize(15, true);
                    signInBtn.setText(spanUtils.create());
                } else {
                    // 签退
                    spanUtils.append("签退\n").setFontSize(20, true).setBold().append(DateUtils.getCurrentTime()).setFontSize(15, true);
                    signOutBtn.setText(spanUtils.create());
                }
                // Set before the range test below, which reads it.
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                if (activityBean.getVolSignInfo().getIsSign() == 0) {
                    // The row label uses the area-of-interest name when there is one, and
                    // otherwise the street and street number.
                    if (StringUtils.isEmpty(amapLocation.getAoiName())) {
                        signInLocation.setText(amapLocation.getStreet() + amapLocation.getStreetNum());
                    } else {
                        signInLocation.setText(amapLocation.getAoiName());
                    }
                    signInRestartLocation.setVisibility(View.VISIBLE);
                    signInLocation.setVisibility(View.VISIBLE);
                    signInArea.setVisibility(View.VISIBLE);

                    // Enables signing only inside the drawn circle. signCircle is created in
                    // updateSignState only when the bean carries coordinates; without it no range
                    // applies.
                    if (signCircle == null || signCircle.contains(currentLatLng)) {
                        signBtn.setEnabled(true);
                        signInBtn.setEnabled(true);
                        signInTip.setText("已进入签到范围");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                    } else {
                        signBtn.setEnabled(false);
                        signInBtn.setEnabled(false);
                        signInTip.setText("不在签到范围内");
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }

                } else {
                    // Runs only while sign-out is pending; once signOutTime is set, the range test
                    // is skipped and signBtn keeps the disabled state set by updateSignState.
                    if (activityBean.getVolSignInfo() != null && StringUtils.isEmpty(activityBean.getVolSignInfo().getSignOutTime())) {
                        if (StringUtils.isEmpty(amapLocation.getAoiName())) {
                            signOutLocation.setText(amapLocation.getStreet() + amapLocation.getStreetNum());
                        } else {
                            signOutLocation.setText(amapLocation.getAoiName());
                        }
                        signOutRestartLocation.setVisibility(View.VISIBLE);
                        signOutLocation.setVisibility(View.VISIBLE);
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                        signOutArea.setVisibility(View.VISIBLE);
                        if (signCircle == null || signCircle.contains(currentLatLng)) {
                            signBtn.setEnabled(true);
                            signOutBtn.setEnabled(true);
                            signOutTip.setText("已进入签退范围");
                            signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_on_icon), null, null, null);
                        } else {
                            signBtn.setEnabled(false);
                            signOutBtn.setEnabled(false);
                            signOutTip.setText("不在签退范围内");
                            signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                        }
                    }
                }

            } else {
                // Failed fix: positioning stops. If sign-out is already recorded it stops without
                // a message; otherwise the user is asked to retry, and the active row shows "定位失败"
                // with its retry link, which leads to restartLocation.
                if (activityBean.getVolSignInfo().getIsSign() == 1) {
                    if (StringUtils.isNotEmpty(activityBean.getVolSignInfo().getSignOutTime())) {
                        locationClient.stopLocation();
                    } else {
                        locationClient.stopLocation();
                        showToast("请点击重新定位，再次尝试！");
                        if (activityBean.getVolSignInfo().getIsSign() == 0) {
                            signInArea.setVisibility(View.GONE);
                            signInBtn.setEnabled(false);
                            signBtn.setEnabled(false);
                            signInLocation.setText("定位失败");
                            signInRestartLocation.setVisibility(View.VISIBLE);
                            signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                        } else {
                            signOutArea.setVisibility(View.GONE);
                            signOutBtn.setEnabled(false);
                            signBtn.setEnabled(false);
                            signOutLocation.setText("定位失败");
                            signOutRestartLocation.setVisibility(View.VISIBLE);
                            signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                        }
                        signInArea.setVisibility(View.GONE);
                    }
                } else {
                    // Every isSign value other than 1 takes this path, so the sign-in phase gets
                    // the same failure layout.
                    locationClient.stopLocation();
                    showToast("请点击重新定位，再次尝试！");
                    if (activityBean.getVolSignInfo().getIsSign() == 0) {
                        signInArea.setVisibility(View.GONE);
                        signInBtn.setEnabled(false);
                        signBtn.setEnabled(false);
                        signInLocation.setText("定位失败");
                        signInRestartLocation.setVisibility(View.VISIBLE);
                        signInTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    } else {
                        signOutArea.setVisibility(View.GONE);
                        signOutBtn.setEnabled(false);
                        signBtn.setEnabled(false);
                        signOutLocation.setText("定位失败");
                        signOutRestartLocation.setVisibility(View.VISIBLE);
                        signOutTip.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.practice_sign_tips_off_icon), null, null, null);
                    }
                    signInArea.setVisibility(View.GONE);
                }
            }

            // The clock starts with the first non-null callback, whether it succeeded or failed,
            // and then ticks once per second.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(timerTask, 0, 1000);
            }
        }
    }

    @Override
    public void onMapLoaded() {
        // 设置所有maker显示在同一可视区域中
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // signLatLng is set only when the bean has coordinates. The bounds builder needs at least
        // one point, so without it there is nothing to fit or label.
        if (signLatLng == null) {
            return;
        }
        // With only the sign point included, the bounds shrink to that single point.
        builder.include(signLatLng);
        if (currentLatLng != null) {
            builder.include(currentLatLng);
        }
        LatLngBounds bounds = builder.build();
        // 20 is the padding around the bounds.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 20));
        RegeocodeQuery query = new RegeocodeQuery(signLatLonPoint, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // Called by the map to start feeding positions. It stores the listener, resets the active
        // row to its waiting text and creates the client only once, so a second activate without a
        // deactivate keeps the client already running.
        locationListener = onLocationChangedListener;

        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // 设置定位监听
            locationClient.setLocationListener(this);
            // 设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置定位参数
            locationOption.setInterval(2000);
            locationOption.setOffset(true);
            // Options are applied before startLocation, so the first request already uses high
            // accuracy and the 2000 ms interval.
            locationClient.setLocationOption(locationOption);
            // 开始连续定位
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        // The client is destroyed and nulled, so the next activate builds a new one; until then
        // restartLocation has no client to restart.
        locationListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-click handling in place.
        return false;
    }

    // 根据经纬度获取具体地址
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Labels the sign point with a marker titled by the reverse-geocoded address; on failure
        // the title falls back to a general sign-in or sign-out label chosen by isSign.
        String addressStr;
        RegeocodeAddress address = regeocodeResult.getRegeocodeAddress();// 得到逆地理编码异步回调结果
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            addressStr = address.getFormatAddress();
            // Drops everything up to and including the first "市"; for example "甲省乙市丙区丁路" becomes
            // "丙区丁路".
            if (addressStr.contains("市")) {
                addressStr = addressStr.substring(addressStr.indexOf("市") + 1);
            }
        } else {
            if (activityBean.getVolSignInfo().getIsSign() == 0) {
                addressStr = "签到地址";
            } else {
                addressStr = "签退地址";
            }
        }
        // One marker per map build; a second result before the next clear is ignored.
        if (addressMarker == null) {
            addressMarker = map.addMarker(new MarkerOptions()
                    .position(signLatLng)
                    .title(addressStr)
                    .draggable(false)
                    .icon(BitmapDescriptorFactory.fromBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.practice_sign_location_point_icon))));
            // Centred on the point, with its info window opened so the title shows without a tap.
            addressMarker.setAnchor(0.5f, 0.5f);
            addressMarker.showInfoWindow();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.back_btn, R.id.sign_in_restart_location, R.id.sign_out_restart_location, R.id.sign_in_area, R.id.sign_out_area, R.id.sign_in_btn, R.id.sign_out_btn, R.id.sign_btn})
    @SuppressLint("SetTextI18n")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                if (mapLayout.getVisibility() == View.VISIBLE) {
                    mapLayout.setVisibility(View.GONE);
                    titleName.setText("GPS定位签到");
                } else {
                    finish();
                }
                break;
            case R.id.sign_in_restart_location:
                // The retry link hides while the new request runs; onLocationChanged shows it
                // again on the next result, whether it succeeds or fails.
                signInRestartLocation.setVisibility(View.GONE);
                restartLocation();
                break;
            case R.id.sign_out_restart_location:
                signOutRestartLocation.setVisibility(View.GONE);
                restartLocation();
                break;
            case R.id.sign_in_area:
                // Shows the map overlay with the circle and marker; the back key or back_btn close
                // it.
                mapLayout.setVisibility(View.VISIBLE);
                titleName.setText("查看范围");
                break;
            case R.id.sign_out_area:
                mapLayout.setVisibility(View.VISIBLE);
                titleName.setText("查看范围");
                break;
            case R.id.sign_in_btn:
                // The text contains "签到" only after a successful fix has replaced "定位中", so taps
                // made while positioning do nothing.
                if (signInBtn.getText().toString().contains("签到")) {
                    presenter.signIn(activityBean.getId() + "", activityBean.getVol().getQrcode(), address);
                }
                break;
            case R.id.sign_out_btn:
                // Same text guard for sign-out, then a time check: while DateUtils.isBefore holds
                // for registrationStart the request is refused, while it holds for
                // registrationDeadline the user must confirm an early sign-out in a dialog, and
                // otherwise the request is sent at once.
                if (signOutBtn.getText().toString().contains("签退")) {
                    if (DateUtils.isBefore(activityBean.getRegistrationStart())) {
                        showToast("服务尚未开始，无法签退！");
                    } else if (DateUtils.isBefore(activityBean.getRegistrationDeadline())) {
                        new CommonDialog.Builder(this)
                                .setLayout(R.layout.dialog_edu_course_teacher)
                                .setText(R.id.title, "未到签退时间，提前签退将会影响您的服务时长，是否确认签退？")
                                .setCancelView(R.id.negative_btn)
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), address);
                                    }
                                })
                                .show();
                    } else {
                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), address);
                    }
                }
                break;
            case R.id.sign_btn:
                // In the sign-in phase signBtn reads "立即签到". Any text without "签到" takes the
                // sign-out path, which repeats the timing rules of sign_out_btn.
                if (signBtn.getText().toString().contains("签到")) {
                    presenter.signIn(activityBean.getId() + "", activityBean.getVol().getQrcode(), address);
                } else {
                    if (DateUtils.isBefore(activityBean.getRegistrationStart())) {
                        showToast("服务尚未开始，无法签退！");
                    } else if (DateUtils.isBefore(activityBean.getRegistrationDeadline())) {
                        new CommonDialog.Builder(this)
                                .setLayout(R.layout.dialog_edu_course_teacher)
                                .setText(R.id.title, "未到签退时间，提前签退将会影响您的服务时长，是否确认签退？")
                                .setCancelView(R.id.negative_btn)
                                .setOnClickListener(R.id.positive_btn, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), address);
                                    }
                                })
                                .show();
                    } else {
                        presenter.signOut(activityBean.getId() + "", activityBean.getVol().getQrcode(), address);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(EventMessages.ActivityInfoEvent event) {
        // Runs on the main thread. Replacing the bean and calling updateSignState clears the old
        // overlays and redraws for the phase in the new bean.
        if (event != null) {
            activityBean = event.getActivityBean();
            updateSignState();
        }
    }

    /**
     * Stops and restarts the existing client to get a fresh fix, showing the waiting text in the
     * meantime; if deactivate has already discarded the client, only the text changes.
     */
    private void restartLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
        if (activityBean.getVolSignInfo().getIsSign() == 0) {
            signInBtn.setVisibility(View.VISIBLE);
            signInTip.setVisibility(View.VISIBLE);
            signInLocation.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signInBtn.setText(spanUtils.create());
            signInTip.setText("请稍后");
            signInLocation.setText("暂未获取到定位");
        } else {
            signOutBtn.setVisibility(View.VISIBLE);
            signOutTip.setVisibility(View.VISIBLE);
            signOutLocation.setVisibility(View.VISIBLE);

            SpanUtils spanUtils = new SpanUtils(PracticeSignHomeActivity.this);
            spanUtils.append("定位中").setFontSize(20, true).setBold();
            signOutBtn.setText(spanUtils.create());
            signOutTip.setText("请稍后");
            signOutLocation.setText("暂未获取到定位");
        }
        if (locationClient != null) {
            locationClient.startLocation();
        }
    }
}
