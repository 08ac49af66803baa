package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Binding for activity_alias_detail: the alias name, its device list and one set of controls per
 * alias type (switch, dimmer bar, curtains, air, floor heating, fresh air). Every field is
 * non-null once built, since bind throws instead of returning a partial binding.
 */
public final class ActivityAliasDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvAliasDevice;

  @NonNull
  public final TickSeekBar mSeekBar;

  @NonNull
  public final SwitchButton mSwitch;

  @NonNull
  public final TextView mTvAirMode;

  @NonNull
  public final TextView mTvAirSpeed;

  @NonNull
  public final TextView mTvAirSwitch;

  @NonNull
  public final TextView mTvAirTemperature;

  @NonNull
  public final TextView mTvAliasName;

  @NonNull
  public final TextView mTvCurtainsClose;

  @NonNull
  public final TextView mTvCurtainsOpen;

  @NonNull
  public final TextView mTvFloorHeatingHigh;

  @NonNull
  public final TextView mTvFloorHeatingLow;

  @NonNull
  public final TextView mTvFloorHeatingMiddle;

  @NonNull
  public final TextView mTvWindMode;

  @NonNull
  public final TextView mTvWindSpeed;

  @NonNull
  public final TextView mTvWindSwitch;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvProgress;

  public ActivityAliasDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvAliasDevice, @NonNull TickSeekBar mSeekBar,
      @NonNull SwitchButton mSwitch, @NonNull TextView mTvAirMode, @NonNull TextView mTvAirSpeed,
      @NonNull TextView mTvAirSwitch, @NonNull TextView mTvAirTemperature,
      @NonNull TextView mTvAliasName, @NonNull TextView mTvCurtainsClose,
      @NonNull TextView mTvCurtainsOpen, @NonNull TextView mTvFloorHeatingHigh,
      @NonNull TextView mTvFloorHeatingLow, @NonNull TextView mTvFloorHeatingMiddle,
      @NonNull TextView mTvWindMode, @NonNull TextView mTvWindSpeed,
      @NonNull TextView mTvWindSwitch, @NonNull LayoutTitleNormalBinding title,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.mRvAliasDevice = mRvAliasDevice;
    this.mSeekBar = mSeekBar;
    this.mSwitch = mSwitch;
    this.mTvAirMode = mTvAirMode;
    this.mTvAirSpeed = mTvAirSpeed;
    this.mTvAirSwitch = mTvAirSwitch;
    this.mTvAirTemperature = mTvAirTemperature;
    this.mTvAliasName = mTvAliasName;
    this.mTvCurtainsClose = mTvCurtainsClose;
    this.mTvCurtainsOpen = mTvCurtainsOpen;
    this.mTvFloorHeatingHigh = mTvFloorHeatingHigh;
    this.mTvFloorHeatingLow = mTvFloorHeatingLow;
    this.mTvFloorHeatingMiddle = mTvFloorHeatingMiddle;
    this.mTvWindMode = mTvWindMode;
    this.mTvWindSpeed = mTvWindSpeed;
    this.mTvWindSwitch = mTvWindSwitch;
    this.title = title;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAliasDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAliasDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alias_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAliasDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.mRvAliasDevice;
      RecyclerView mRvAliasDevice = ViewBindings.findChildViewById(rootView, id);
      if (mRvAliasDevice == null) {
        break missingId;
      }

      id = R.id.mSeekBar;
      TickSeekBar mSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBar == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      SwitchButton mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.mTvAirMode;
      TextView mTvAirMode = ViewBindings.findChildViewById(rootView, id);
      if (mTvAirMode == null) {
        break missingId;
      }

      id = R.id.mTvAirSpeed;
      TextView mTvAirSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mTvAirSpeed == null) {
        break missingId;
      }

      id = R.id.mTvAirSwitch;
      TextView mTvAirSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mTvAirSwitch == null) {
        break missingId;
      }

      id = R.id.mTvAirTemperature;
      TextView mTvAirTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvAirTemperature == null) {
        break missingId;
      }

      id = R.id.mTvAliasName;
      TextView mTvAliasName = ViewBindings.findChildViewById(rootView, id);
      if (mTvAliasName == null) {
        break missingId;
      }

      id = R.id.mTvCurtainsClose;
      TextView mTvCurtainsClose = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurtainsClose == null) {
        break missingId;
      }

      id = R.id.mTvCurtainsOpen;
      TextView mTvCurtainsOpen = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurtainsOpen == null) {
        break missingId;
      }

      id = R.id.mTvFloorHeatingHigh;
      TextView mTvFloorHeatingHigh = ViewBindings.findChildViewById(rootView, id);
      if (mTvFloorHeatingHigh == null) {
        break missingId;
      }

      id = R.id.mTvFloorHeatingLow;
      TextView mTvFloorHeatingLow = ViewBindings.findChildViewById(rootView, id);
      if (mTvFloorHeatingLow == null) {
        break missingId;
      }

      id = R.id.mTvFloorHeatingMiddle;
      TextView mTvFloorHeatingMiddle = ViewBindings.findChildViewById(rootView, id);
      if (mTvFloorHeatingMiddle == null) {
        break missingId;
      }

      id = R.id.mTvWindMode;
      TextView mTvWindMode = ViewBindings.findChildViewById(rootView, id);
      if (mTvWindMode == null) {
        break missingId;
      }

      id = R.id.mTvWindSpeed;
      TextView mTvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mTvWindSpeed == null) {
        break missingId;
      }

      id = R.id.mTvWindSwitch;
      TextView mTvWindSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mTvWindSwitch == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      return new ActivityAliasDetailBinding((LinearLayout) rootView, mRvAliasDevice, mSeekBar,
          mSwitch, mTvAirMode, mTvAirSpeed, mTvAirSwitch, mTvAirTemperature, mTvAliasName,
          mTvCurtainsClose, mTvCurtainsOpen, mTvFloorHeatingHigh, mTvFloorHeatingLow,
          mTvFloorHeatingMiddle, mTvWindMode, mTvWindSpeed, mTvWindSwitch, binding_title,
          tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
