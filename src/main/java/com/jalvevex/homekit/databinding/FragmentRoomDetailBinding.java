/*
 * Gives typed access to the views of the room detail layout, so callers reach each widget through
 * a field instead of a lookup by ID. A caller gets an instance through inflate, which builds the
 * layout and hands its root to bind, or through bind directly on a view tree that already exists.
 * bind finds every required child by ID, in a fixed order, and passes them all to the constructor.
 * Each field is final and is set once there. If a required view is absent, no binding is produced
 * and bind throws instead.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.AirSeekBar;
import com.jalvevex.homekit.view.InterceptLinearLayout;
import com.warkiz.tickseekbar.TickSeekBar;

/**
 * Every field holds a view that bind proved non-null, so code using an instance needs no null
 * checks on these references.
 */
public final class FragmentRoomDetailBinding implements ViewBinding {
  /**
   * The top of the bound tree; getRoot returns it, and it is the view a fragment or activity would
   * show or attach.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to the layout ID iv_back; the field name and the resource name differ in form.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCurtainClose1;

  @NonNull
  public final ImageView ivCurtainClose2;

  @NonNull
  public final ImageView ivCurtainOpen1;

  @NonNull
  public final ImageView ivCurtainOpen2;

  @NonNull
  public final ImageView ivDoor;

  /**
   * Bound to the layout ID iv_options.
   */
  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivSceneMode;

  @NonNull
  public final ImageView ivSceneModeDown;

  @NonNull
  public final ImageView ivWindow;

  /**
   * Bound to iv_window, a resource ID distinct from ivWindow, which ivWindow field uses; the two
   * are separate views and must not be swapped.
   */
  @NonNull
  public final ImageView ivWindow1;

  @NonNull
  public final ImageView ivZigbeeDown;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineCurtain;

  @NonNull
  public final LinearLayout llCurtain;

  @NonNull
  public final LinearLayout llCurtain2;

  @NonNull
  public final LinearLayout llCurtainsList;

  @NonNull
  public final LinearLayout llSceneMode;

  @NonNull
  public final LinearLayout llZigBee;

  /**
   * A project-specific seek bar type; bind fails if the view under mAirSeekBar is not an
   * AirSeekBar.
   */
  @NonNull
  public final AirSeekBar mAirSeekBar;

  @NonNull
  public final RelativeLayout mFlCurtains;

  @NonNull
  public final ImageView mIvAirMode;

  @NonNull
  public final ImageView mIvAirSpeed;

  @NonNull
  public final ImageView mIvAirSwitch;

  @NonNull
  public final ImageView mIvBody;

  @NonNull
  public final ImageView mIvCurrent;

  @NonNull
  public final ImageView mIvCurtains1;

  @NonNull
  public final ImageView mIvCurtains2;

  @NonNull
  public final ImageView mIvEdit;

  @NonNull
  public final ImageView mIvFloorHeating;

  @NonNull
  public final ImageView mIvGas;

  @NonNull
  public final ImageView mIvHumidity;

  @NonNull
  public final ImageView mIvLightness;

  @NonNull
  public final ImageView mIvPower;

  @NonNull
  public final ImageView mIvSmoke;

  @NonNull
  public final ImageView mIvTemperature;

  @NonNull
  public final ImageView mIvVoltage;

  @NonNull
  public final ImageView mIvWarning;

  @NonNull
  public final ImageView mIvWater;

  @NonNull
  public final ImageView mIvWindMode;

  @NonNull
  public final ImageView mIvWindSpeed;

  @NonNull
  public final LinearLayout mLlAir;

  /**
   * Typed as InterceptLinearLayout rather than LinearLayout, so its project-specific behaviour is
   * reachable through this field.
   */
  @NonNull
  public final InterceptLinearLayout mLlFloorHeating;

  @NonNull
  public final LinearLayout mLlLight;

  @NonNull
  public final LinearLayout mLlMusic;

  @NonNull
  public final LinearLayout mLlSensor;

  @NonNull
  public final LinearLayout mLlTitle;

  @NonNull
  public final LinearLayout mLlWind;

  /**
   * Only the list view itself is bound; an adapter and layout manager are not set here and must be
   * supplied by the caller.
   */
  @NonNull
  public final RecyclerView mRvLight;

  /**
   * A TickSeekBar from the tickseekbar library, used for the floor heating control in this layout.
   */
  @NonNull
  public final TickSeekBar mSeekBarFloorHeating;

  @NonNull
  public final TextView mTvAirTemperature;

  @NonNull
  public final TextView mTvCurrent;

  @NonNull
  public final TextView mTvHumidity;

  @NonNull
  public final TextView mTvLightness;

  @NonNull
  public final TextView mTvMusic;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvPower;

  @NonNull
  public final TextView mTvTemperature;

  @NonNull
  public final TextView mTvVoltage;

  /**
   * A plain View, bound like the others; what it covers depends on the layout and on code that
   * changes its visibility.
   */
  @NonNull
  public final View mViewAirMask;

  @NonNull
  public final TextView tvAutoTemp;

  @NonNull
  public final TextView tvAutoTempTitle;

  @NonNull
  public final TextView tvSceneMode;

  /**
   * Stores the given views without checking them; bind is the path that checks each for null. The
   * many parameters are positional and often share a type, so two ImageViews passed in swapped
   * order would still compile and bind the wrong widgets.
   */
  public FragmentRoomDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivCurtainClose1, @NonNull ImageView ivCurtainClose2,
      @NonNull ImageView ivCurtainOpen1, @NonNull ImageView ivCurtainOpen2,
      @NonNull ImageView ivDoor, @NonNull ImageView ivOptions, @NonNull ImageView ivSceneMode,
      @NonNull ImageView ivSceneModeDown, @NonNull ImageView ivWindow,
      @NonNull ImageView ivWindow1, @NonNull ImageView ivZigbeeDown, @NonNull View lineCurtain,
      @NonNull LinearLayout llCurtain, @NonNull LinearLayout llCurtain2,
      @NonNull LinearLayout llCurtainsList, @NonNull LinearLayout llSceneMode,
      @NonNull LinearLayout llZigBee, @NonNull AirSeekBar mAirSeekBar,
      @NonNull RelativeLayout mFlCurtains, @NonNull ImageView mIvAirMode,
      @NonNull ImageView mIvAirSpeed, @NonNull ImageView mIvAirSwitch, @NonNull ImageView mIvBody,
      @NonNull ImageView mIvCurrent, @NonNull ImageView mIvCurtains1,
      @NonNull ImageView mIvCurtains2, @NonNull ImageView mIvEdit,
      @NonNull ImageView mIvFloorHeating, @NonNull ImageView mIvGas, @NonNull ImageView mIvHumidity,
      @NonNull ImageView mIvLightness, @NonNull ImageView mIvPower, @NonNull ImageView mIvSmoke,
      @NonNull ImageView mIvTemperature, @NonNull ImageView mIvVoltage,
      @NonNull ImageView mIvWarning, @NonNull ImageView mIvWater, @NonNull ImageView mIvWindMode,
      @NonNull ImageView mIvWindSpeed, @NonNull LinearLayout mLlAir,
      @NonNull InterceptLinearLayout mLlFloorHeating, @NonNull LinearLayout mLlLight,
      @NonNull LinearLayout mLlMusic, @NonNull LinearLayout mLlSensor,
      @NonNull LinearLayout mLlTitle, @NonNull LinearLayout mLlWind, @NonNull RecyclerView mRvLight,
      @NonNull TickSeekBar mSeekBarFloorHeating, @NonNull TextView mTvAirTemperature,
      @NonNull TextView mTvCurrent, @NonNull TextView mTvHumidity, @NonNull TextView mTvLightness,
      @NonNull TextView mTvMusic, @NonNull TextView mTvName, @NonNull TextView mTvPower,
      @NonNull TextView mTvTemperature, @NonNull TextView mTvVoltage, @NonNull View mViewAirMask,
      @NonNull TextView tvAutoTemp, @NonNull TextView tvAutoTempTitle,
      @NonNull TextView tvSceneMode) {
    // One assignment per parameter; each field keeps exactly the reference it was given.
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCurtainClose1 = ivCurtainClose1;
    this.ivCurtainClose2 = ivCurtainClose2;
    this.ivCurtainOpen1 = ivCurtainOpen1;
    this.ivCurtainOpen2 = ivCurtainOpen2;
    this.ivDoor = ivDoor;
    this.ivOptions = ivOptions;
    this.ivSceneMode = ivSceneMode;
    this.ivSceneModeDown = ivSceneModeDown;
    this.ivWindow = ivWindow;
    this.ivWindow1 = ivWindow1;
    this.ivZigbeeDown = ivZigbeeDown;
    this.lineCurtain = lineCurtain;
    this.llCurtain = llCurtain;
    this.llCurtain2 = llCurtain2;
    this.llCurtainsList = llCurtainsList;
    this.llSceneMode = llSceneMode;
    this.llZigBee = llZigBee;
    this.mAirSeekBar = mAirSeekBar;
    this.mFlCurtains = mFlCurtains;
    this.mIvAirMode = mIvAirMode;
    this.mIvAirSpeed = mIvAirSpeed;
    this.mIvAirSwitch = mIvAirSwitch;
    this.mIvBody = mIvBody;
    this.mIvCurrent = mIvCurrent;
    this.mIvCurtains1 = mIvCurtains1;
    this.mIvCurtains2 = mIvCurtains2;
    this.mIvEdit = mIvEdit;
    this.mIvFloorHeating = mIvFloorHeating;
    this.mIvGas = mIvGas;
    this.mIvHumidity = mIvHumidity;
    this.mIvLightness = mIvLightness;
    this.mIvPower = mIvPower;
    this.mIvSmoke = mIvSmoke;
    this.mIvTemperature = mIvTemperature;
    this.mIvVoltage = mIvVoltage;
    this.mIvWarning = mIvWarning;
    this.mIvWater = mIvWater;
    this.mIvWindMode = mIvWindMode;
    this.mIvWindSpeed = mIvWindSpeed;
    this.mLlAir = mLlAir;
    this.mLlFloorHeating = mLlFloorHeating;
    this.mLlLight = mLlLight;
    this.mLlMusic = mLlMusic;
    this.mLlSensor = mLlSensor;
    this.mLlTitle = mLlTitle;
    this.mLlWind = mLlWind;
    this.mRvLight = mRvLight;
    this.mSeekBarFloorHeating = mSeekBarFloorHeating;
    this.mTvAirTemperature = mTvAirTemperature;
    this.mTvCurrent = mTvCurrent;
    this.mTvHumidity = mTvHumidity;
    this.mTvLightness = mTvLightness;
    this.mTvMusic = mTvMusic;
    this.mTvName = mTvName;
    this.mTvPower = mTvPower;
    this.mTvTemperature = mTvTemperature;
    this.mTvVoltage = mTvVoltage;
    this.mViewAirMask = mViewAirMask;
    this.tvAutoTemp = tvAutoTemp;
    this.tvAutoTempTitle = tvAutoTempTitle;
    this.tvSceneMode = tvSceneMode;
  }

  /**
   * Returns the same ConstraintLayout passed to the constructor. The narrower return type
   * satisfies the ViewBinding interface while sparing callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a parent and is left
   * unattached; the caller must add it to a view tree.
   */
  @NonNull
  public static FragmentRoomDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the three-argument form with parent null and attachToParent false, which never
    // touches parent.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the root through
   * addView.
   */
  @NonNull
  public static FragmentRoomDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching is wanted. With false, inflate returns the
    // layout's own root rather than the parent, which bind needs, while parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.fragment_room_detail, parent, false);
    // Attaching happens here, after inflation, so the order is inflate, then add, then bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached, so a missing view throws
    // after the root may already sit inside parent.
    return bind(root);
  }

  /**
   * Looks up the required children of rootView, which must be a ConstraintLayout for the final
   * cast to succeed. It returns a full binding or throws; it never returns a partial one.
   */
  @NonNull
  public static FragmentRoomDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after a break it still names the view that
    // was not found.
    int id;
    // Any break leaves this block and skips the constructor call, so every exit from the block
    // other than the return leads to the throw at the end. The lookups run top to bottom, and the
    // first null stops the search.
    missingId: {
      // Each step sets id before the lookup. If id were set after the lookup, a failed check would
      // report the previous view's ID.
      id = R.id.iv_back;
      // findChildViewById searches the views under rootView. Its generic result is cast to the
      // declared local type, so a view of another class under this ID raises ClassCastException
      // here rather than returning null.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCurtainClose1;
      ImageView ivCurtainClose1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainClose1 == null) {
        break missingId;
      }

      id = R.id.ivCurtainClose2;
      ImageView ivCurtainClose2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainClose2 == null) {
        break missingId;
      }

      id = R.id.ivCurtainOpen1;
      ImageView ivCurtainOpen1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainOpen1 == null) {
        break missingId;
      }

      id = R.id.ivCurtainOpen2;
      ImageView ivCurtainOpen2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCurtainOpen2 == null) {
        break missingId;
      }

      id = R.id.ivDoor;
      ImageView ivDoor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoor == null) {
        break missingId;
      }

      id = R.id.iv_options;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivSceneMode;
      ImageView ivSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneMode == null) {
        break missingId;
      }

      id = R.id.ivSceneModeDown;
      ImageView ivSceneModeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivSceneModeDown == null) {
        break missingId;
      }

      id = R.id.ivWindow;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      // Looks up iv_window, not ivWindow, for the field ivWindow1. Both IDs must be present in the
      // layout.
      id = R.id.iv_window;
      ImageView ivWindow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow1 == null) {
        break missingId;
      }

      id = R.id.ivZigbeeDown;
      ImageView ivZigbeeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivZigbeeDown == null) {
        break missingId;
      }

      // Requests only a View, so any view type under lineCurtain satisfies the lookup; only its
      // absence fails.
      id = R.id.lineCurtain;
      View lineCurtain = ViewBindings.findChildViewById(rootView, id);
      if (lineCurtain == null) {
        break missingId;
      }

      id = R.id.llCurtain;
      LinearLayout llCurtain = ViewBindings.findChildViewById(rootView, id);
      if (llCurtain == null) {
        break missingId;
      }

      id = R.id.llCurtain2;
      LinearLayout llCurtain2 = ViewBindings.findChildViewById(rootView, id);
      if (llCurtain2 == null) {
        break missingId;
      }

      id = R.id.llCurtainsList;
      LinearLayout llCurtainsList = ViewBindings.findChildViewById(rootView, id);
      if (llCurtainsList == null) {
        break missingId;
      }

      id = R.id.llSceneMode;
      LinearLayout llSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (llSceneMode == null) {
        break missingId;
      }

      id = R.id.llZigBee;
      LinearLayout llZigBee = ViewBindings.findChildViewById(rootView, id);
      if (llZigBee == null) {
        break missingId;
      }

      id = R.id.mAirSeekBar;
      AirSeekBar mAirSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (mAirSeekBar == null) {
        break missingId;
      }

      id = R.id.mFlCurtains;
      RelativeLayout mFlCurtains = ViewBindings.findChildViewById(rootView, id);
      if (mFlCurtains == null) {
        break missingId;
      }

      id = R.id.mIvAirMode;
      ImageView mIvAirMode = ViewBindings.findChildViewById(rootView, id);
      if (mIvAirMode == null) {
        break missingId;
      }

      id = R.id.mIvAirSpeed;
      ImageView mIvAirSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mIvAirSpeed == null) {
        break missingId;
      }

      id = R.id.mIvAirSwitch;
      ImageView mIvAirSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mIvAirSwitch == null) {
        break missingId;
      }

      id = R.id.mIvBody;
      ImageView mIvBody = ViewBindings.findChildViewById(rootView, id);
      if (mIvBody == null) {
        break missingId;
      }

      id = R.id.mIvCurrent;
      ImageView mIvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurrent == null) {
        break missingId;
      }

      id = R.id.mIvCurtains1;
      ImageView mIvCurtains1 = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurtains1 == null) {
        break missingId;
      }

      id = R.id.mIvCurtains2;
      ImageView mIvCurtains2 = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurtains2 == null) {
        break missingId;
      }

      id = R.id.mIvEdit;
      ImageView mIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (mIvEdit == null) {
        break missingId;
      }

      id = R.id.mIvFloorHeating;
      ImageView mIvFloorHeating = ViewBindings.findChildViewById(rootView, id);
      if (mIvFloorHeating == null) {
        break missingId;
      }

      id = R.id.mIvGas;
      ImageView mIvGas = ViewBindings.findChildViewById(rootView, id);
      if (mIvGas == null) {
        break missingId;
      }

      id = R.id.mIvHumidity;
      ImageView mIvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (mIvHumidity == null) {
        break missingId;
      }

      id = R.id.mIvLightness;
      ImageView mIvLightness = ViewBindings.findChildViewById(rootView, id);
      if (mIvLightness == null) {
        break missingId;
      }

      id = R.id.mIvPower;
      ImageView mIvPower = ViewBindings.findChildViewById(rootView, id);
      if (mIvPower == null) {
        break missingId;
      }

      id = R.id.mIvSmoke;
      ImageView mIvSmoke = ViewBindings.findChildViewById(rootView, id);
      if (mIvSmoke == null) {
        break missingId;
      }

      id = R.id.mIvTemperature;
      ImageView mIvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mIvTemperature == null) {
        break missingId;
      }

      id = R.id.mIvVoltage;
      ImageView mIvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (mIvVoltage == null) {
        break missingId;
      }

      id = R.id.mIvWarning;
      ImageView mIvWarning = ViewBindings.findChildViewById(rootView, id);
      if (mIvWarning == null) {
        break missingId;
      }

      id = R.id.mIvWater;
      ImageView mIvWater = ViewBindings.findChildViewById(rootView, id);
      if (mIvWater == null) {
        break missingId;
      }

      id = R.id.mIvWindMode;
      ImageView mIvWindMode = ViewBindings.findChildViewById(rootView, id);
      if (mIvWindMode == null) {
        break missingId;
      }

      id = R.id.mIvWindSpeed;
      ImageView mIvWindSpeed = ViewBindings.findChildViewById(rootView, id);
      if (mIvWindSpeed == null) {
        break missingId;
      }

      id = R.id.mLlAir;
      LinearLayout mLlAir = ViewBindings.findChildViewById(rootView, id);
      if (mLlAir == null) {
        break missingId;
      }

      // The typed lookup means a plain LinearLayout under mLlFloorHeating would fail with
      // ClassCastException, even though the field is also a LinearLayout subtype.
      id = R.id.mLlFloorHeating;
      InterceptLinearLayout mLlFloorHeating = ViewBindings.findChildViewById(rootView, id);
      if (mLlFloorHeating == null) {
        break missingId;
      }

      id = R.id.mLlLight;
      LinearLayout mLlLight = ViewBindings.findChildViewById(rootView, id);
      if (mLlLight == null) {
        break missingId;
      }

      id = R.id.mLlMusic;
      LinearLayout mLlMusic = ViewBindings.findChildViewById(rootView, id);
      if (mLlMusic == null) {
        break missingId;
      }

      id = R.id.mLlSensor;
      LinearLayout mLlSensor = ViewBindings.findChildViewById(rootView, id);
      if (mLlSensor == null) {
        break missingId;
      }

      id = R.id.mLlTitle;
      LinearLayout mLlTitle = ViewBindings.findChildViewById(rootView, id);
      if (mLlTitle == null) {
        break missingId;
      }

      id = R.id.mLlWind;
      LinearLayout mLlWind = ViewBindings.findChildViewById(rootView, id);
      if (mLlWind == null) {
        break missingId;
      }

      id = R.id.mRvLight;
      RecyclerView mRvLight = ViewBindings.findChildViewById(rootView, id);
      if (mRvLight == null) {
        break missingId;
      }

      // Requires a TickSeekBar under this ID; the library class must be on the classpath for the
      // layout to inflate at all.
      id = R.id.mSeekBarFloorHeating;
      TickSeekBar mSeekBarFloorHeating = ViewBindings.findChildViewById(rootView, id);
      if (mSeekBarFloorHeating == null) {
        break missingId;
      }

      id = R.id.mTvAirTemperature;
      TextView mTvAirTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvAirTemperature == null) {
        break missingId;
      }

      id = R.id.mTvCurrent;
      TextView mTvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (mTvCurrent == null) {
        break missingId;
      }

      id = R.id.mTvHumidity;
      TextView mTvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (mTvHumidity == null) {
        break missingId;
      }

      id = R.id.mTvLightness;
      TextView mTvLightness = ViewBindings.findChildViewById(rootView, id);
      if (mTvLightness == null) {
        break missingId;
      }

      id = R.id.mTvMusic;
      TextView mTvMusic = ViewBindings.findChildViewById(rootView, id);
      if (mTvMusic == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvPower;
      TextView mTvPower = ViewBindings.findChildViewById(rootView, id);
      if (mTvPower == null) {
        break missingId;
      }

      id = R.id.mTvTemperature;
      TextView mTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvTemperature == null) {
        break missingId;
      }

      id = R.id.mTvVoltage;
      TextView mTvVoltage = ViewBindings.findChildViewById(rootView, id);
      if (mTvVoltage == null) {
        break missingId;
      }

      id = R.id.mViewAirMask;
      View mViewAirMask = ViewBindings.findChildViewById(rootView, id);
      if (mViewAirMask == null) {
        break missingId;
      }

      id = R.id.tvAutoTemp;
      TextView tvAutoTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTemp == null) {
        break missingId;
      }

      id = R.id.tvAutoTempTitle;
      TextView tvAutoTempTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoTempTitle == null) {
        break missingId;
      }

      // The last check. Order matters for error reports. For example, if both mTvName and
      // tvSceneMode are absent, the exception names mTvName, because it is checked earlier and the
      // break happens there.
      id = R.id.tvSceneMode;
      TextView tvSceneMode = ViewBindings.findChildViewById(rootView, id);
      if (tvSceneMode == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast of rootView to ConstraintLayout is
      // the one unchecked assumption about the root, and the arguments follow the constructor's
      // parameter order.
      return new FragmentRoomDetailBinding((ConstraintLayout) rootView, ivBack, ivCurtainClose1,
          ivCurtainClose2, ivCurtainOpen1, ivCurtainOpen2, ivDoor, ivOptions, ivSceneMode,
          ivSceneModeDown, ivWindow, ivWindow1, ivZigbeeDown, lineCurtain, llCurtain, llCurtain2,
          llCurtainsList, llSceneMode, llZigBee, mAirSeekBar, mFlCurtains, mIvAirMode, mIvAirSpeed,
          mIvAirSwitch, mIvBody, mIvCurrent, mIvCurtains1, mIvCurtains2, mIvEdit, mIvFloorHeating,
          mIvGas, mIvHumidity, mIvLightness, mIvPower, mIvSmoke, mIvTemperature, mIvVoltage,
          mIvWarning, mIvWater, mIvWindMode, mIvWindSpeed, mLlAir, mLlFloorHeating, mLlLight,
          mLlMusic, mLlSensor, mLlTitle, mLlWind, mRvLight, mSeekBarFloorHeating, mTvAirTemperature,
          mTvCurrent, mTvHumidity, mTvLightness, mTvMusic, mTvName, mTvPower, mTvTemperature,
          mTvVoltage, mViewAirMask, tvAutoTemp, tvAutoTempTitle, tvSceneMode);
    }
    // Reached only through a break, so id is the first ID whose view was null. getResourceName
    // returns the full name, for example "com.jalvevex.homekit:id/mTvName".
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException for a missing view, so callers that catch only that type see both
    // this case and other null failures. getResourceName itself may throw if id is not a known
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
