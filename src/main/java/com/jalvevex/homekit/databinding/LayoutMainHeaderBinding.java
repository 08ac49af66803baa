/*
 * Binds the main header layout: bind resolves seventeen child views by id under a RelativeLayout
 * root and the constructor keeps them as final fields, so callers reach the banner, title view,
 * text rows and category rows without repeated lookups. The caller supplies an already inflated
 * root to bind. Lookups run in a fixed order, and the first absent view stops binding with a
 * NullPointerException naming its resource.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.MainTitleHeaderView;
import com.youth.banner.Banner;

/**
 * A holder whose fields cannot change after construction; once bind returns, every field refers to
 * a view that was found under the root.
 */
public final class LayoutMainHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final LinearLayout llAir;

  @NonNull
  public final LinearLayout llCurtains;

  /**
   * 地暖
   */
  @NonNull
  public final LinearLayout llFloorHeating;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llTem;

  @NonNull
  public final LinearLayout llWeather;

  @NonNull
  public final Banner mBanner;

  @NonNull
  public final MainTitleHeaderView mTitleView;

  @NonNull
  public final TextView mTvHumidity;

  @NonNull
  public final TextView mTvTemperature;

  @NonNull
  public final TextView tvAir;

  @NonNull
  public final TextView tvCity;

  @NonNull
  public final TextView tvTemperature;

  @NonNull
  public final TextView tvWeather;

  /**
   * The constructor stores the references without checking them; only bind ensures that each one
   * was found before construction.
   */
  public LayoutMainHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv,
      @NonNull LinearLayout llAir, @NonNull LinearLayout llCurtains,
      @NonNull LinearLayout llFloorHeating, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llLight, @NonNull LinearLayout llMode, @NonNull LinearLayout llTem,
      @NonNull LinearLayout llWeather, @NonNull Banner mBanner, @NonNull MainTitleHeaderView mTitleView,
      @NonNull TextView mTvHumidity, @NonNull TextView mTvTemperature, @NonNull TextView tvAir,
      @NonNull TextView tvCity, @NonNull TextView tvTemperature, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.iv = iv;
    this.llAir = llAir;
    this.llCurtains = llCurtains;
    this.llFloorHeating = llFloorHeating;
    this.llHeader = llHeader;
    this.llLight = llLight;
    this.llMode = llMode;
    this.llTem = llTem;
    this.llWeather = llWeather;
    this.mBanner = mBanner;
    this.mTitleView = mTitleView;
    this.mTvHumidity = mTvHumidity;
    this.mTvTemperature = mTvTemperature;
    this.tvAir = tvAir;
    this.tvCity = tvCity;
    this.tvTemperature = tvTemperature;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A null result breaks out of this labeled block and skips the constructor call, so control
    // reaches the error path with id still holding the failed lookup. For example, if ll_tem is
    // absent, id equals R.id.ll_tem and the seven views found before it are discarded.
    missingId: {
      id = R.id.iv;
      // findChildViewById returns null when no child under rootView carries the id. Its generic
      // result is cast on assignment, so a view of a different class under this id fails here with
      // ClassCastException.
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_air;
      LinearLayout llAir = ViewBindings.findChildViewById(rootView, id);
      if (llAir == null) {
        break missingId;
      }

      id = R.id.ll_curtains;
      LinearLayout llCurtains = ViewBindings.findChildViewById(rootView, id);
      if (llCurtains == null) {
        break missingId;
      }

      id = R.id.ll_floor_heating;
      LinearLayout llFloorHeating = ViewBindings.findChildViewById(rootView, id);
      if (llFloorHeating == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_light;
      LinearLayout llLight = ViewBindings.findChildViewById(rootView, id);
      if (llLight == null) {
        break missingId;
      }

      id = R.id.ll_mode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = R.id.ll_tem;
      LinearLayout llTem = ViewBindings.findChildViewById(rootView, id);
      if (llTem == null) {
        break missingId;
      }

      id = R.id.ll_weather;
      LinearLayout llWeather = ViewBindings.findChildViewById(rootView, id);
      if (llWeather == null) {
        break missingId;
      }

      id = R.id.mBanner;
      // Banner is a view class from the com.youth.banner library; its lookup follows the same null
      // check as the platform widgets.
      Banner mBanner = ViewBindings.findChildViewById(rootView, id);
      if (mBanner == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      // MainTitleHeaderView is a view class from this app's view package and is looked up by id
      // like the others.
      MainTitleHeaderView mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.mTvHumidity;
      TextView mTvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (mTvHumidity == null) {
        break missingId;
      }

      id = R.id.mTvTemperature;
      TextView mTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_air;
      TextView tvAir = ViewBindings.findChildViewById(rootView, id);
      if (tvAir == null) {
        break missingId;
      }

      id = R.id.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = ViewBindings.findChildViewById(rootView, id);
      if (tvWeather == null) {
        break missingId;
      }

      // The root is cast only at this point, so a root that is not a RelativeLayout throws
      // ClassCastException after all seventeen children were found.
      return new LayoutMainHeaderBinding((RelativeLayout) rootView, iv, llAir, llCurtains,
          llFloorHeating, llHeader, llLight, llMode, llTem, llWeather, mBanner, mTitleView,
          mTvHumidity, mTvTemperature, tvAir, tvCity, tvTemperature, tvWeather);
    }
    // getResourceName turns the numeric id left in id into its full resource name, so the message
    // shows which layout entry is absent instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
