/*
 * Holds typed references to the views of the activity_room_data layout: five section containers,
 * one bar chart and four line charts from the MPAndroidChart library, back and filter icons, a
 * title row and three text views. inflate builds the layout and hands its root to bind. bind looks
 * up all sixteen child views by ID in a fixed order and calls the constructor only when every one
 * is present. This layout includes no nested binding, so every field is a plain view.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public final class ActivityRoomDataBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutEnergy;

  @NonNull
  public final LinearLayout layoutHum;

  @NonNull
  public final LinearLayout layoutIll;

  @NonNull
  public final LinearLayout layoutPower;

  @NonNull
  public final LinearLayout layoutTem;

  /**
   * The only BarChart among the charts; the other four are LineChart instances, so this field
   * cannot be used where a LineChart is expected.
   */
  @NonNull
  public final BarChart mChartEnergy;

  @NonNull
  public final LineChart mChartHumidity;

  @NonNull
  public final LineChart mChartLightness;

  @NonNull
  public final LineChart mChartPower;

  @NonNull
  public final LineChart mChartTemperature;

  @NonNull
  public final ImageView mIvBack;

  @NonNull
  public final ImageView mIvFilter;

  /**
   * A LinearLayout found inside the root by its own ID, separate from rootView even though both
   * have the same type.
   */
  @NonNull
  public final LinearLayout mLlTitle;

  @NonNull
  public final TextView mTvSubtitle;

  @NonNull
  public final TextView mTvTitle;

  @NonNull
  public final TextView tvEle;

  public ActivityRoomDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutEnergy, @NonNull LinearLayout layoutHum,
      @NonNull LinearLayout layoutIll, @NonNull LinearLayout layoutPower,
      @NonNull LinearLayout layoutTem, @NonNull BarChart mChartEnergy,
      @NonNull LineChart mChartHumidity, @NonNull LineChart mChartLightness,
      @NonNull LineChart mChartPower, @NonNull LineChart mChartTemperature,
      @NonNull ImageView mIvBack, @NonNull ImageView mIvFilter, @NonNull LinearLayout mLlTitle,
      @NonNull TextView mTvSubtitle, @NonNull TextView mTvTitle, @NonNull TextView tvEle) {
    this.rootView = rootView;
    this.layoutEnergy = layoutEnergy;
    this.layoutHum = layoutHum;
    this.layoutIll = layoutIll;
    this.layoutPower = layoutPower;
    this.layoutTem = layoutTem;
    this.mChartEnergy = mChartEnergy;
    this.mChartHumidity = mChartHumidity;
    this.mChartLightness = mChartLightness;
    this.mChartPower = mChartPower;
    this.mChartTemperature = mChartTemperature;
    this.mIvBack = mIvBack;
    this.mIvFilter = mIvFilter;
    this.mLlTitle = mLlTitle;
    this.mTvSubtitle = mTvSubtitle;
    this.mTvTitle = mTvTitle;
    this.tvEle = tvEle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params, with attachment always false. The next
    // line adds the view itself, so attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.activity_room_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomDataBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes its ID into id first, so the break that leaves this block carries the ID
    // of the first missing view. For example, if mChartPower is absent, the eight lookups before
    // it have succeeded, id holds R.id.mChartPower, and the remaining seven are skipped.
    missingId: {
      id = R.id.layoutEnergy;
      LinearLayout layoutEnergy = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnergy == null) {
        break missingId;
      }

      id = R.id.layoutHum;
      LinearLayout layoutHum = ViewBindings.findChildViewById(rootView, id);
      if (layoutHum == null) {
        break missingId;
      }

      id = R.id.layoutIll;
      LinearLayout layoutIll = ViewBindings.findChildViewById(rootView, id);
      if (layoutIll == null) {
        break missingId;
      }

      id = R.id.layoutPower;
      LinearLayout layoutPower = ViewBindings.findChildViewById(rootView, id);
      if (layoutPower == null) {
        break missingId;
      }

      id = R.id.layoutTem;
      LinearLayout layoutTem = ViewBindings.findChildViewById(rootView, id);
      if (layoutTem == null) {
        break missingId;
      }

      id = R.id.mChartEnergy;
      // The return type of findChildViewById is inferred from this variable's declared type. A
      // view with this ID that is not a BarChart therefore throws ClassCastException at this
      // assignment instead of being reported as missing.
      BarChart mChartEnergy = ViewBindings.findChildViewById(rootView, id);
      if (mChartEnergy == null) {
        break missingId;
      }

      id = R.id.mChartHumidity;
      LineChart mChartHumidity = ViewBindings.findChildViewById(rootView, id);
      if (mChartHumidity == null) {
        break missingId;
      }

      id = R.id.mChartLightness;
      LineChart mChartLightness = ViewBindings.findChildViewById(rootView, id);
      if (mChartLightness == null) {
        break missingId;
      }

      id = R.id.mChartPower;
      LineChart mChartPower = ViewBindings.findChildViewById(rootView, id);
      if (mChartPower == null) {
        break missingId;
      }

      id = R.id.mChartTemperature;
      LineChart mChartTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mChartTemperature == null) {
        break missingId;
      }

      id = R.id.mIvBack;
      ImageView mIvBack = ViewBindings.findChildViewById(rootView, id);
      if (mIvBack == null) {
        break missingId;
      }

      id = R.id.mIvFilter;
      ImageView mIvFilter = ViewBindings.findChildViewById(rootView, id);
      if (mIvFilter == null) {
        break missingId;
      }

      id = R.id.mLlTitle;
      LinearLayout mLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLlTitle == null) {
        break missingId;
      }

      id = R.id.mTvSubtitle;
      TextView mTvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSubtitle == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      id = R.id.tvEle;
      TextView tvEle = ViewBindings.findChildViewById(rootView, id);
      if (tvEle == null) {
        break missingId;
      }

      // Casting the argument requires the layout's root to be a LinearLayout, the type that
      // getRoot returns.
      return new ActivityRoomDataBinding((LinearLayout) rootView, layoutEnergy, layoutHum,
          layoutIll, layoutPower, layoutTem, mChartEnergy, mChartHumidity, mChartLightness,
          mChartPower, mChartTemperature, mIvBack, mIvFilter, mLlTitle, mTvSubtitle, mTvTitle,
          tvEle);
    }
    // Runs only after a failed lookup and reports that view's resource name rather than the raw
    // integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
