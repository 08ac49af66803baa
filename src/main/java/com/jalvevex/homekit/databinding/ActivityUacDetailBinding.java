/*
 * Holds typed references to the views of the activity_uac_detail layout: a LinearLayout root, nine
 * TextViews and a LayoutTitleNormalBinding wrapping the title view. Callers either inflate the
 * layout through one of the inflate overloads, which both end in bind, or call bind on a root view
 * they already hold. bind looks each view up by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find, so bind returns a binding only when
 * every view was found.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityUacDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTvCamera;

  @NonNull
  public final TextView mTvGroup;

  @NonNull
  public final TextView mTvHumidity;

  @NonNull
  public final TextView mTvLeftRoom;

  @NonNull
  public final TextView mTvLightness;

  @NonNull
  public final TextView mTvName;

  @NonNull
  public final TextView mTvRightRoom;

  @NonNull
  public final TextView mTvSensor;

  @NonNull
  public final TextView mTvTemperature;

  /**
   * Wraps the included title view; it is built by LayoutTitleNormalBinding.bind inside bind, so
   * the title's own lookups run before this object is constructed.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityUacDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView mTvCamera,
      @NonNull TextView mTvGroup, @NonNull TextView mTvHumidity, @NonNull TextView mTvLeftRoom,
      @NonNull TextView mTvLightness, @NonNull TextView mTvName, @NonNull TextView mTvRightRoom,
      @NonNull TextView mTvSensor, @NonNull TextView mTvTemperature,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mTvCamera = mTvCamera;
    this.mTvGroup = mTvGroup;
    this.mTvHumidity = mTvHumidity;
    this.mTvLeftRoom = mTvLeftRoom;
    this.mTvLightness = mTvLightness;
    this.mTvName = mTvName;
    this.mTvRightRoom = mTvRightRoom;
    this.mTvSensor = mTvSensor;
    this.mTvTemperature = mTvTemperature;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUacDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUacDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below; parent is still passed so
    // the root's layout parameters are generated for it. If attachToParent is true while parent is
    // null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_uac_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUacDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the absent view;
    // with mTvGroup and mTvSensor both gone, only mTvGroup is reported because checking stops at
    // the first miss.
    missingId: {
      id = R.id.mTvCamera;
      TextView mTvCamera = ViewBindings.findChildViewById(rootView, id);
      if (mTvCamera == null) {
        break missingId;
      }

      id = R.id.mTvGroup;
      TextView mTvGroup = ViewBindings.findChildViewById(rootView, id);
      if (mTvGroup == null) {
        break missingId;
      }

      id = R.id.mTvHumidity;
      TextView mTvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (mTvHumidity == null) {
        break missingId;
      }

      id = R.id.mTvLeftRoom;
      TextView mTvLeftRoom = ViewBindings.findChildViewById(rootView, id);
      if (mTvLeftRoom == null) {
        break missingId;
      }

      id = R.id.mTvLightness;
      TextView mTvLightness = ViewBindings.findChildViewById(rootView, id);
      if (mTvLightness == null) {
        break missingId;
      }

      id = R.id.mTvName;
      TextView mTvName = ViewBindings.findChildViewById(rootView, id);
      if (mTvName == null) {
        break missingId;
      }

      id = R.id.mTvRightRoom;
      TextView mTvRightRoom = ViewBindings.findChildViewById(rootView, id);
      if (mTvRightRoom == null) {
        break missingId;
      }

      id = R.id.mTvSensor;
      TextView mTvSensor = ViewBindings.findChildViewById(rootView, id);
      if (mTvSensor == null) {
        break missingId;
      }

      id = R.id.mTvTemperature;
      TextView mTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvTemperature == null) {
        break missingId;
      }

      id = R.id.title;
      // The title is found as a plain View and then wrapped; any exception from
      // LayoutTitleNormalBinding.bind propagates directly instead of reaching the message below.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // Reached only when all ten lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActivityUacDetailBinding((LinearLayout) rootView, mTvCamera, mTvGroup, mTvHumidity,
          mTvLeftRoom, mTvLightness, mTvName, mTvRightRoom, mTvSensor, mTvTemperature,
          binding_title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, ending in
    // id/mTvLightness for example, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
