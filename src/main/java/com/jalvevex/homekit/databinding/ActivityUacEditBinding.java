/*
 * Holds typed references to the views of the activity_uac_edit layout: two EditText fields, seven
 * SelectTextView fields, a save TextView and a LayoutTitleNormalBinding for the title. Both
 * inflate overloads inflate the layout and then hand the root to bind. bind resolves the views in
 * a fixed order, starting with the two EditTexts and ending with tv_save. It builds the binding
 * only after every lookup has succeeded; otherwise it throws a NullPointerException naming the
 * first missing id.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SelectTextView;

public final class ActivityUacEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mEtIp;

  @NonNull
  public final EditText mEtName;

  @NonNull
  public final SelectTextView mTvCamera;

  @NonNull
  public final SelectTextView mTvHumidity;

  @NonNull
  public final SelectTextView mTvLeftRoom;

  @NonNull
  public final SelectTextView mTvLightness;

  @NonNull
  public final SelectTextView mTvRightRoom;

  @NonNull
  public final SelectTextView mTvSensor;

  @NonNull
  public final SelectTextView mTvTemperature;

  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Found under the resource id tv_save; the field name differs from the id, so a search for the
   * id will not match this field's name.
   */
  @NonNull
  public final TextView tvSave;

  public ActivityUacEditBinding(@NonNull LinearLayout rootView, @NonNull EditText mEtIp,
      @NonNull EditText mEtName, @NonNull SelectTextView mTvCamera,
      @NonNull SelectTextView mTvHumidity, @NonNull SelectTextView mTvLeftRoom,
      @NonNull SelectTextView mTvLightness, @NonNull SelectTextView mTvRightRoom,
      @NonNull SelectTextView mTvSensor, @NonNull SelectTextView mTvTemperature,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.mEtIp = mEtIp;
    this.mEtName = mEtName;
    this.mTvCamera = mTvCamera;
    this.mTvHumidity = mTvHumidity;
    this.mTvLeftRoom = mTvLeftRoom;
    this.mTvLightness = mTvLightness;
    this.mTvRightRoom = mTvRightRoom;
    this.mTvSensor = mTvSensor;
    this.mTvTemperature = mTvTemperature;
    this.title = title;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUacEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout parameters from a container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUacEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters. When
    // attachToParent is true, addView below needs a non-null parent, or it throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_uac_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUacEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The checks run in the same order as the constructor's arguments, and id always holds the id
    // of the lookup in progress, so the error names the earliest missing view in that order.
    missingId: {
      id = R.id.mEtIp;
      EditText mEtIp = ViewBindings.findChildViewById(rootView, id);
      if (mEtIp == null) {
        break missingId;
      }

      id = R.id.mEtName;
      EditText mEtName = ViewBindings.findChildViewById(rootView, id);
      if (mEtName == null) {
        break missingId;
      }

      id = R.id.mTvCamera;
      SelectTextView mTvCamera = ViewBindings.findChildViewById(rootView, id);
      if (mTvCamera == null) {
        break missingId;
      }

      id = R.id.mTvHumidity;
      SelectTextView mTvHumidity = ViewBindings.findChildViewById(rootView, id);
      if (mTvHumidity == null) {
        break missingId;
      }

      id = R.id.mTvLeftRoom;
      SelectTextView mTvLeftRoom = ViewBindings.findChildViewById(rootView, id);
      if (mTvLeftRoom == null) {
        break missingId;
      }

      id = R.id.mTvLightness;
      SelectTextView mTvLightness = ViewBindings.findChildViewById(rootView, id);
      if (mTvLightness == null) {
        break missingId;
      }

      id = R.id.mTvRightRoom;
      SelectTextView mTvRightRoom = ViewBindings.findChildViewById(rootView, id);
      if (mTvRightRoom == null) {
        break missingId;
      }

      id = R.id.mTvSensor;
      SelectTextView mTvSensor = ViewBindings.findChildViewById(rootView, id);
      if (mTvSensor == null) {
        break missingId;
      }

      id = R.id.mTvTemperature;
      SelectTextView mTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (mTvTemperature == null) {
        break missingId;
      }

      // The title is checked before tv_save, so a layout lacking both reports title; an exception
      // thrown while binding the title's children propagates unchanged.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root cast throws ClassCastException for
      // a root that is not a LinearLayout.
      return new ActivityUacEditBinding((LinearLayout) rootView, mEtIp, mEtName, mTvCamera,
          mTvHumidity, mTvLeftRoom, mTvLightness, mTvRightRoom, mTvSensor, mTvTemperature,
          binding_title, tvSave);
    }
    // Only the first missing id is resolved to a name, using the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
