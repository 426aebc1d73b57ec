/*
 * Wires the city page's views into CityFragment. The constructor looks up each view by id in the
 * inflated layout and stores it in the matching field of the fragment, and unbind clears those
 * same fields. The binding holds the fragment only between the two calls, so unbind can succeed
 * once per binding.
 */
package com.ixnevex.cloud.webtv.yunshang.city;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.ixnevex.cloud.webtv.yunshang.R;
import com.ixnevex.cloud.webtv.yunshang.view.MyGridView;
import com.ixnevex.cloud.webtv.yunshang.view.MyListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * Binds the views of CityFragment's layout into its fields, as ButterKnife's generated bindings do.
 */
public class CityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, whose null check depends on it.
   */
  private CityFragment target;

  @UiThread
  public CityFragment_ViewBinding(CityFragment target, View source) {
    this.target = target;

    // Looks up the view by id and casts it to the given class; the quoted text names the field in
    // the error raised if the view is absent.
    target.listView = Utils.findRequiredViewAsType(source, R.id.city_fragment_lv, "field 'listView'", MyListView.class);
    target.cityHeaderGv = Utils.findRequiredViewAsType(source, R.id.city_header_gv, "field 'cityHeaderGv'", MyGridView.class);
    target.cityLoadmask = Utils.findRequiredViewAsType(source, R.id.city_loadmask, "field 'cityLoadmask'", LoadingLayout.class);
    target.cityRefresh = Utils.findRequiredViewAsType(source, R.id.city_refresh, "field 'cityRefresh'", SmartRefreshLayout.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    target.currentTemperature = Utils.findRequiredViewAsType(source, R.id.current_temperature, "field 'currentTemperature'", TextView.class);
    target.weatherUpdateTime = Utils.findRequiredViewAsType(source, R.id.weather_update_time, "field 'weatherUpdateTime'", TextView.class);
    target.weatherState = Utils.findRequiredViewAsType(source, R.id.weather_state, "field 'weatherState'", TextView.class);
    target.weatherWind = Utils.findRequiredViewAsType(source, R.id.weather_wind, "field 'weatherWind'", TextView.class);
    target.weatherWindPower = Utils.findRequiredViewAsType(source, R.id.weather_wind_power, "field 'weatherWindPower'", TextView.class);
    target.weatherWater = Utils.findRequiredViewAsType(source, R.id.weather_water, "field 'weatherWater'", TextView.class);
    target.weatherWaterPower = Utils.findRequiredViewAsType(source, R.id.weather_water_power, "field 'weatherWaterPower'", TextView.class);
    target.weatherUpdate = Utils.findRequiredViewAsType(source, R.id.weather_update, "field 'weatherUpdate'", TextView.class);
    target.weatherLayout = Utils.findRequiredViewAsType(source, R.id.weather_layout, "field 'weatherLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled so the clearing below still reaches the
    // fragment.
    CityFragment target = this.target;
    // A second unbind fails here instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references
    // after unbinding; a field added above needs a matching line here.
    target.listView = null;
    target.cityHeaderGv = null;
    target.cityLoadmask = null;
    target.cityRefresh = null;
    target.location = null;
    target.currentTemperature = null;
    target.weatherUpdateTime = null;
    target.weatherState = null;
    target.weatherWind = null;
    target.weatherWindPower = null;
    target.weatherWater = null;
    target.weatherWaterPower = null;
    target.weatherUpdate = null;
    target.weatherLayout = null;
  }
}
