/*
 * Collects typed references to the editor views of the activity_sensor_edit layout: a value input,
 * four images, six LinearLayout sections, seven texts and the title bar. Both inflate overloads
 * build the tree and pass it to bind, which performs eighteen direct lookups plus one for the
 * title include. Every lookup must succeed before the instance is constructed, and the first
 * failure ends bind with a NullPointerException naming that id. All fields are final and fixed at
 * construction, so callers hold these exact view instances for the life of the binding.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivitySensorEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mEtValue;

  @NonNull
  public final ImageView mIvAssociate;

  @NonNull
  public final ImageView mIvAssociateAdd;

  @NonNull
  public final ImageView mIvSensor;

  @NonNull
  public final ImageView mIvSensorAdd;

  @NonNull
  public final LinearLayout mLlAssociate;

  @NonNull
  public final LinearLayout mLlBottom;

  @NonNull
  public final LinearLayout mLlContent;

  @NonNull
  public final LinearLayout mLlLogic;

  @NonNull
  public final LinearLayout mLlSensor;

  @NonNull
  public final LinearLayout mLlState;

  @NonNull
  public final TextView mTvAssociateId;

  @NonNull
  public final TextView mTvAssociateName;

  @NonNull
  public final TextView mTvContent;

  @NonNull
  public final TextView mTvLogic;

  @NonNull
  public final TextView mTvSave;

  @NonNull
  public final TextView mTvSensorId;

  @NonNull
  public final TextView mTvState;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivitySensorEditBinding(@NonNull LinearLayout rootView, @NonNull EditText mEtValue,
      @NonNull ImageView mIvAssociate, @NonNull ImageView mIvAssociateAdd,
      @NonNull ImageView mIvSensor, @NonNull ImageView mIvSensorAdd,
      @NonNull LinearLayout mLlAssociate, @NonNull LinearLayout mLlBottom,
      @NonNull LinearLayout mLlContent, @NonNull LinearLayout mLlLogic,
      @NonNull LinearLayout mLlSensor, @NonNull LinearLayout mLlState,
      @NonNull TextView mTvAssociateId, @NonNull TextView mTvAssociateName,
      @NonNull TextView mTvContent, @NonNull TextView mTvLogic, @NonNull TextView mTvSave,
      @NonNull TextView mTvSensorId, @NonNull TextView mTvState,
      @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mEtValue = mEtValue;
    this.mIvAssociate = mIvAssociate;
    this.mIvAssociateAdd = mIvAssociateAdd;
    this.mIvSensor = mIvSensor;
    this.mIvSensorAdd = mIvSensorAdd;
    this.mLlAssociate = mLlAssociate;
    this.mLlBottom = mLlBottom;
    this.mLlContent = mLlContent;
    this.mLlLogic = mLlLogic;
    this.mLlSensor = mLlSensor;
    this.mLlState = mLlState;
    this.mTvAssociateId = mTvAssociateId;
    this.mTvAssociateName = mTvAssociateName;
    this.mTvContent = mTvContent;
    this.mTvLogic = mTvLogic;
    this.mTvSave = mTvSave;
    this.mTvSensorId = mTvSensorId;
    this.mTvState = mTvState;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensorEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not converted into LayoutParams, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the addView below is the only attachment and needs a
    // non-null parent whenever attachToParent is true. Otherwise it throws a NullPointerException
    // before any lookup runs.
    View root = inflater.inflate(R.layout.activity_sensor_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensorEditBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.mEtValue;
      // Each lookup's generic result is cast on assignment. A view of the wrong class under any of
      // these ids throws ClassCastException at that line rather than the missing-view error.
      EditText mEtValue = ViewBindings.findChildViewById(rootView, id);
      if (mEtValue == null) {
        break missingId;
      }

      id = R.id.mIvAssociate;
      // All four ImageViews are required. Removing any of their ids from the layout makes bind
      // throw, even if no caller reads that field.
      ImageView mIvAssociate = ViewBindings.findChildViewById(rootView, id);
      if (mIvAssociate == null) {
        break missingId;
      }

      id = R.id.mIvAssociateAdd;
      ImageView mIvAssociateAdd = ViewBindings.findChildViewById(rootView, id);
      if (mIvAssociateAdd == null) {
        break missingId;
      }

      id = R.id.mIvSensor;
      ImageView mIvSensor = ViewBindings.findChildViewById(rootView, id);
      if (mIvSensor == null) {
        break missingId;
      }

      id = R.id.mIvSensorAdd;
      ImageView mIvSensorAdd = ViewBindings.findChildViewById(rootView, id);
      if (mIvSensorAdd == null) {
        break missingId;
      }

      id = R.id.mLlAssociate;
      // The six LinearLayout sections are likewise mandatory. A layout variant that lacks one
      // cannot be bound by this class.
      LinearLayout mLlAssociate = ViewBindings.findChildViewById(rootView, id);
      if (mLlAssociate == null) {
        break missingId;
      }

      id = R.id.mLlBottom;
      LinearLayout mLlBottom = ViewBindings.findChildViewById(rootView, id);
      if (mLlBottom == null) {
        break missingId;
      }

      id = R.id.mLlContent;
      LinearLayout mLlContent = ViewBindings.findChildViewById(rootView, id);
      if (mLlContent == null) {
        break missingId;
      }

      id = R.id.mLlLogic;
      LinearLayout mLlLogic = ViewBindings.findChildViewById(rootView, id);
      if (mLlLogic == null) {
        break missingId;
      }

      id = R.id.mLlSensor;
      LinearLayout mLlSensor = ViewBindings.findChildViewById(rootView, id);
      if (mLlSensor == null) {
        break missingId;
      }

      id = R.id.mLlState;
      LinearLayout mLlState = ViewBindings.findChildViewById(rootView, id);
      if (mLlState == null) {
        break missingId;
      }

      id = R.id.mTvAssociateId;
      // The seven TextViews follow the same rule, and each is looked up only after every earlier
      // id was found.
      TextView mTvAssociateId = ViewBindings.findChildViewById(rootView, id);
      if (mTvAssociateId == null) {
        break missingId;
      }

      id = R.id.mTvAssociateName;
      TextView mTvAssociateName = ViewBindings.findChildViewById(rootView, id);
      if (mTvAssociateName == null) {
        break missingId;
      }

      id = R.id.mTvContent;
      TextView mTvContent = ViewBindings.findChildViewById(rootView, id);
      if (mTvContent == null) {
        break missingId;
      }

      id = R.id.mTvLogic;
      TextView mTvLogic = ViewBindings.findChildViewById(rootView, id);
      if (mTvLogic == null) {
        break missingId;
      }

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      id = R.id.mTvSensorId;
      TextView mTvSensorId = ViewBindings.findChildViewById(rootView, id);
      if (mTvSensorId == null) {
        break missingId;
      }

      id = R.id.mTvState;
      TextView mTvState = ViewBindings.findChildViewById(rootView, id);
      if (mTvState == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title include is turned into its own binding only after all eighteen earlier lookups
      // pass.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout, for
      // example a nested section rather than the layout's root.
      return new ActivitySensorEditBinding((LinearLayout) rootView, mEtValue, mIvAssociate,
          mIvAssociateAdd, mIvSensor, mIvSensorAdd, mLlAssociate, mLlBottom, mLlContent, mLlLogic,
          mLlSensor, mLlState, mTvAssociateId, mTvAssociateName, mTvContent, mTvLogic, mTvSave,
          mTvSensorId, mTvState, binding_title);
    }
    // Only the earliest failing id in lookup order is named. For example, if mLlBottom and mTvSave
    // were both missing, id holds R.id.mLlBottom, giving a name of the form package:id/mLlBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
