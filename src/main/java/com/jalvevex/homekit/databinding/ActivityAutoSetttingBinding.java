/*
 * Binds the views of the activity_auto_settting layout to typed, final fields so callers can reach
 * each widget without their own findViewById calls. The two inflate methods build the view tree
 * and hand its root to bind. Code can also call bind directly on a tree inflated elsewhere. bind
 * looks up every required child by id in a fixed order and passes the results to the constructor.
 * An instance made through bind therefore has every field non-null, and a missing view stops
 * binding at the first failure with a NullPointerException that names that id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.DividerEditText;

public final class ActivityAutoSetttingBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the view it receives to that type. getRoot returns
   * this same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDownEnd;

  @NonNull
  public final ImageView ivDownStart;

  @NonNull
  public final ImageView ivLightness;

  @NonNull
  public final ImageView ivSwitch;

  /**
   * Declared as plain View, so callers get only View methods here unless they cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final LinearLayout llLightness;

  @NonNull
  public final LinearLayout llNumber;

  /**
   * llSensorSetting, llTimeEnd and llTimeStart are RelativeLayout, not LinearLayout. The field,
   * the constructor parameter and the local in bind share each type, so a type change must be made
   * in all three places.
   */
  @NonNull
  public final RelativeLayout llSensorSetting;

  @NonNull
  public final RelativeLayout llTimeEnd;

  @NonNull
  public final LinearLayout llTimeSetting;

  @NonNull
  public final RelativeLayout llTimeStart;

  @NonNull
  public final LinearLayout llTrigger;

  /**
   * mEtSmsPhone and mEtVoicePhone use the project's DividerEditText type rather than a framework
   * widget.
   */
  @NonNull
  public final DividerEditText mEtSmsPhone;

  @NonNull
  public final DividerEditText mEtVoicePhone;

  @NonNull
  public final ImageView mIvOnce;

  @NonNull
  public final ImageView mIvSms;

  @NonNull
  public final ImageView mIvThreeTimes;

  @NonNull
  public final ImageView mIvTwice;

  @NonNull
  public final ImageView mIvVoice;

  @NonNull
  public final ImageView mIvWarning;

  @NonNull
  public final LinearLayout mLlMusic;

  @NonNull
  public final LinearLayout mLlOnce;

  @NonNull
  public final LinearLayout mLlPlay;

  @NonNull
  public final LinearLayout mLlRemind;

  @NonNull
  public final LinearLayout mLlSms;

  @NonNull
  public final LinearLayout mLlThreeTimes;

  @NonNull
  public final LinearLayout mLlTwice;

  @NonNull
  public final LinearLayout mLlVoice;

  @NonNull
  public final LinearLayout mLlWarning;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvDeviceSubtitle;

  @NonNull
  public final TextView mTvMusic;

  @NonNull
  public final TextView mTvOnce;

  @NonNull
  public final TextView mTvRepeat;

  @NonNull
  public final TextView mTvSelectSubtitle;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final TextView mTvThreeTimes;

  @NonNull
  public final TextView mTvTwice;

  /**
   * Holds a binding object, not a view. bind builds it by passing the found title view to
   * LayoutTitleNormalBinding.bind.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCancelLightSetting;

  @NonNull
  public final TextView tvCancelTime;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvLightnessNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTitleLightSetting;

  @NonNull
  public final TextView tvTrigger;

  public ActivityAutoSetttingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDownEnd,
      @NonNull ImageView ivDownStart, @NonNull ImageView ivLightness, @NonNull ImageView ivSwitch,
      @NonNull View line, @NonNull LinearLayout llClose, @NonNull LinearLayout llLightness,
      @NonNull LinearLayout llNumber, @NonNull RelativeLayout llSensorSetting,
      @NonNull RelativeLayout llTimeEnd, @NonNull LinearLayout llTimeSetting,
      @NonNull RelativeLayout llTimeStart, @NonNull LinearLayout llTrigger,
      @NonNull DividerEditText mEtSmsPhone, @NonNull DividerEditText mEtVoicePhone,
      @NonNull ImageView mIvOnce, @NonNull ImageView mIvSms, @NonNull ImageView mIvThreeTimes,
      @NonNull ImageView mIvTwice, @NonNull ImageView mIvVoice, @NonNull ImageView mIvWarning,
      @NonNull LinearLayout mLlMusic, @NonNull LinearLayout mLlOnce, @NonNull LinearLayout mLlPlay,
      @NonNull LinearLayout mLlRemind, @NonNull LinearLayout mLlSms,
      @NonNull LinearLayout mLlThreeTimes, @NonNull LinearLayout mLlTwice,
      @NonNull LinearLayout mLlVoice, @NonNull LinearLayout mLlWarning,
      @NonNull RecyclerView mRvSelect, @NonNull TextView mTvDeviceSubtitle,
      @NonNull TextView mTvMusic, @NonNull TextView mTvOnce, @NonNull TextView mTvRepeat,
      @NonNull TextView mTvSelectSubtitle, @NonNull TextView mTvSure,
      @NonNull TextView mTvThreeTimes, @NonNull TextView mTvTwice,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCancelLightSetting,
      @NonNull TextView tvCancelTime, @NonNull TextView tvDeviceId,
      @NonNull TextView tvLightnessNumber, @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull TextView tvNumberTitle, @NonNull TextView tvTimeEnd, @NonNull TextView tvTimeStart,
      @NonNull TextView tvTitleLightSetting, @NonNull TextView tvTrigger) {
    this.rootView = rootView;
    this.ivDownEnd = ivDownEnd;
    this.ivDownStart = ivDownStart;
    this.ivLightness = ivLightness;
    this.ivSwitch = ivSwitch;
    this.line = line;
    this.llClose = llClose;
    this.llLightness = llLightness;
    this.llNumber = llNumber;
    this.llSensorSetting = llSensorSetting;
    this.llTimeEnd = llTimeEnd;
    this.llTimeSetting = llTimeSetting;
    this.llTimeStart = llTimeStart;
    this.llTrigger = llTrigger;
    this.mEtSmsPhone = mEtSmsPhone;
    this.mEtVoicePhone = mEtVoicePhone;
    this.mIvOnce = mIvOnce;
    this.mIvSms = mIvSms;
    this.mIvThreeTimes = mIvThreeTimes;
    this.mIvTwice = mIvTwice;
    this.mIvVoice = mIvVoice;
    this.mIvWarning = mIvWarning;
    this.mLlMusic = mLlMusic;
    this.mLlOnce = mLlOnce;
    this.mLlPlay = mLlPlay;
    this.mLlRemind = mLlRemind;
    this.mLlSms = mLlSms;
    this.mLlThreeTimes = mLlThreeTimes;
    this.mLlTwice = mLlTwice;
    this.mLlVoice = mLlVoice;
    this.mLlWarning = mLlWarning;
    this.mRvSelect = mRvSelect;
    this.mTvDeviceSubtitle = mTvDeviceSubtitle;
    this.mTvMusic = mTvMusic;
    this.mTvOnce = mTvOnce;
    this.mTvRepeat = mTvRepeat;
    this.mTvSelectSubtitle = mTvSelectSubtitle;
    this.mTvSure = mTvSure;
    this.mTvThreeTimes = mTvThreeTimes;
    this.mTvTwice = mTvTwice;
    this.title = title;
    this.tvCancelLightSetting = tvCancelLightSetting;
    this.tvCancelTime = tvCancelTime;
    this.tvDeviceId = tvDeviceId;
    this.tvLightnessNumber = tvLightnessNumber;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvNumberTitle = tvNumberTitle;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitleLightSetting = tvTitleLightSetting;
    this.tvTrigger = tvTrigger;
  }

  /**
   * Satisfies ViewBinding by returning the LinearLayout that bind received as the top of the tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching. With a null parent, LayoutInflater ignores the root's
   * layout_ attributes, because no parent exists to build layout params from.
   */
  @NonNull
  public static ActivityAutoSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActivityAutoSetttingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so LayoutInflater can build layout params for the root, but keeps attachToRoot
    // false so the returned view is the layout root rather than parent. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_auto_settting, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the params built during inflation. This
      // runs before bind, so if a lookup then fails, the view is already attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with every listed id somewhere below it.
   * ViewBindings.findChildViewById returns null when an id is absent. The lookups run in the order
   * written and stop at the first null.
   */
  @NonNull
  public static ActivityAutoSetttingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break jumps past the return to the code after the block, and id still holds the id whose
    // lookup failed. For example, if every view before llClose is found but llClose is absent, id
    // is R.id.llClose when the block exits. Later views such as mEtSmsPhone are never looked up,
    // so only llClose is reported even if they are missing too.
    missingId: {
      id = R.id.ivDownEnd;
      ImageView ivDownEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivDownEnd == null) {
        break missingId;
      }

      id = R.id.ivDownStart;
      ImageView ivDownStart = ViewBindings.findChildViewById(rootView, id);
      if (ivDownStart == null) {
        break missingId;
      }

      id = R.id.ivLightness;
      ImageView ivLightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightness == null) {
        break missingId;
      }

      id = R.id.ivSwitch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as plain View to match the field, so any view type under this id is accepted.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llClose;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.llLightness;
      LinearLayout llLightness = ViewBindings.findChildViewById(rootView, id);
      if (llLightness == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llSensorSetting;
      // Assigning to a RelativeLayout local casts the found view. A view of another type under
      // this id throws ClassCastException here instead of being reported as missing.
      RelativeLayout llSensorSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSensorSetting == null) {
        break missingId;
      }

      id = R.id.llTimeEnd;
      RelativeLayout llTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (llTimeEnd == null) {
        break missingId;
      }

      id = R.id.llTimeSetting;
      LinearLayout llTimeSetting = ViewBindings.findChildViewById(rootView, id);
      if (llTimeSetting == null) {
        break missingId;
      }

      id = R.id.llTimeStart;
      RelativeLayout llTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (llTimeStart == null) {
        break missingId;
      }

      id = R.id.llTrigger;
      LinearLayout llTrigger = ViewBindings.findChildViewById(rootView, id);
      if (llTrigger == null) {
        break missingId;
      }

      id = R.id.mEtSmsPhone;
      DividerEditText mEtSmsPhone = ViewBindings.findChildViewById(rootView, id);
      if (mEtSmsPhone == null) {
        break missingId;
      }

      id = R.id.mEtVoicePhone;
      DividerEditText mEtVoicePhone = ViewBindings.findChildViewById(rootView, id);
      if (mEtVoicePhone == null) {
        break missingId;
      }

      id = R.id.mIvOnce;
      ImageView mIvOnce = ViewBindings.findChildViewById(rootView, id);
      if (mIvOnce == null) {
        break missingId;
      }

      id = R.id.mIvSms;
      ImageView mIvSms = ViewBindings.findChildViewById(rootView, id);
      if (mIvSms == null) {
        break missingId;
      }

      id = R.id.mIvThreeTimes;
      ImageView mIvThreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (mIvThreeTimes == null) {
        break missingId;
      }

      id = R.id.mIvTwice;
      ImageView mIvTwice = ViewBindings.findChildViewById(rootView, id);
      if (mIvTwice == null) {
        break missingId;
      }

      id = R.id.mIvVoice;
      ImageView mIvVoice = ViewBindings.findChildViewById(rootView, id);
      if (mIvVoice == null) {
        break missingId;
      }

      id = R.id.mIvWarning;
      ImageView mIvWarning = ViewBindings.findChildViewById(rootView, id);
      if (mIvWarning == null) {
        break missingId;
      }

      id = R.id.mLlMusic;
      LinearLayout mLlMusic = ViewBindings.findChildViewById(rootView, id);
      if (mLlMusic == null) {
        break missingId;
      }

      id = R.id.mLlOnce;
      LinearLayout mLlOnce = ViewBindings.findChildViewById(rootView, id);
      if (mLlOnce == null) {
        break missingId;
      }

      id = R.id.mLlPlay;
      LinearLayout mLlPlay = ViewBindings.findChildViewById(rootView, id);
      if (mLlPlay == null) {
        break missingId;
      }

      id = R.id.mLlRemind;
      LinearLayout mLlRemind = ViewBindings.findChildViewById(rootView, id);
      if (mLlRemind == null) {
        break missingId;
      }

      id = R.id.mLlSms;
      LinearLayout mLlSms = ViewBindings.findChildViewById(rootView, id);
      if (mLlSms == null) {
        break missingId;
      }

      id = R.id.mLlThreeTimes;
      LinearLayout mLlThreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (mLlThreeTimes == null) {
        break missingId;
      }

      id = R.id.mLlTwice;
      LinearLayout mLlTwice = ViewBindings.findChildViewById(rootView, id);
      if (mLlTwice == null) {
        break missingId;
      }

      id = R.id.mLlVoice;
      LinearLayout mLlVoice = ViewBindings.findChildViewById(rootView, id);
      if (mLlVoice == null) {
        break missingId;
      }

      id = R.id.mLlWarning;
      LinearLayout mLlWarning = ViewBindings.findChildViewById(rootView, id);
      if (mLlWarning == null) {
        break missingId;
      }

      id = R.id.mRvSelect;
      RecyclerView mRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRvSelect == null) {
        break missingId;
      }

      id = R.id.mTvDeviceSubtitle;
      TextView mTvDeviceSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeviceSubtitle == null) {
        break missingId;
      }

      id = R.id.mTvMusic;
      TextView mTvMusic = ViewBindings.findChildViewById(rootView, id);
      if (mTvMusic == null) {
        break missingId;
      }

      id = R.id.mTvOnce;
      TextView mTvOnce = ViewBindings.findChildViewById(rootView, id);
      if (mTvOnce == null) {
        break missingId;
      }

      id = R.id.mTvRepeat;
      TextView mTvRepeat = ViewBindings.findChildViewById(rootView, id);
      if (mTvRepeat == null) {
        break missingId;
      }

      id = R.id.mTvSelectSubtitle;
      TextView mTvSelectSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvSelectSubtitle == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.mTvThreeTimes;
      TextView mTvThreeTimes = ViewBindings.findChildViewById(rootView, id);
      if (mTvThreeTimes == null) {
        break missingId;
      }

      id = R.id.mTvTwice;
      TextView mTvTwice = ViewBindings.findChildViewById(rootView, id);
      if (mTvTwice == null) {
        break missingId;
      }

      id = R.id.title;
      // Fetched as plain View because only the included layout's root is needed to build the
      // nested binding below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The binding built from the found view, not the view itself, is what reaches the
      // constructor. Whatever LayoutTitleNormalBinding.bind requires of its own children must also
      // hold for this bind to finish.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvCancelLightSetting;
      TextView tvCancelLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelLightSetting == null) {
        break missingId;
      }

      id = R.id.tvCancelTime;
      TextView tvCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelTime == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvLightnessNumber;
      TextView tvLightnessNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLightnessNumber == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberTitle;
      TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvTimeEnd;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      id = R.id.tvTimeStart;
      TextView tvTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeStart == null) {
        break missingId;
      }

      id = R.id.tvTitleLightSetting;
      TextView tvTitleLightSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLightSetting == null) {
        break missingId;
      }

      id = R.id.tvTrigger;
      TextView tvTrigger = ViewBindings.findChildViewById(rootView, id);
      if (tvTrigger == null) {
        break missingId;
      }

      // Reached only after every lookup above returned a view. The cast of rootView happens only
      // here, so a root that is not a LinearLayout passes all lookups and then fails with
      // ClassCastException.
      return new ActivityAutoSetttingBinding((LinearLayout) rootView, ivDownEnd, ivDownStart,
          ivLightness, ivSwitch, line, llClose, llLightness, llNumber, llSensorSetting, llTimeEnd,
          llTimeSetting, llTimeStart, llTrigger, mEtSmsPhone, mEtVoicePhone, mIvOnce, mIvSms,
          mIvThreeTimes, mIvTwice, mIvVoice, mIvWarning, mLlMusic, mLlOnce, mLlPlay, mLlRemind,
          mLlSms, mLlThreeTimes, mLlTwice, mLlVoice, mLlWarning, mRvSelect, mTvDeviceSubtitle,
          mTvMusic, mTvOnce, mTvRepeat, mTvSelectSubtitle, mTvSure, mTvThreeTimes, mTvTwice,
          binding_title, tvCancelLightSetting, tvCancelTime, tvDeviceId, tvLightnessNumber, tvName,
          tvNumber, tvNumberTitle, tvTimeEnd, tvTimeStart, tvTitleLightSetting, tvTrigger);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example a name
    // ending in id/llClose. It throws Resources.NotFoundException if these resources do not know
    // the id.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException with the resource name appended, and
    // nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
