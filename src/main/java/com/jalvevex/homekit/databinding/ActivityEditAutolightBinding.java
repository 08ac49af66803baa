/*
 * Binds the activity_edit_autolight layout, exposing its required child views as final typed
 * fields. Both inflate overloads build the tree and then delegate to bind. bind searches for each
 * child by id in a set order and wraps the title view in a LayoutTitleNormalBinding. It passes
 * everything to the constructor only when all lookups succeed; otherwise it throws a
 * NullPointerException carrying the resource name of the first absent view. The object adds no
 * behaviour to the views it holds.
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

public final class ActivityEditAutolightBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivLightness;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llExpand;

  /**
   * Declared as a RelativeLayout, so the layout element with this id must be one; the lookup in
   * bind is typed to match.
   */
  @NonNull
  public final RelativeLayout llLightSensor;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout mTvNext;

  @NonNull
  public final RecyclerView rv;

  /**
   * Obtained by handing the title view to LayoutTitleNormalBinding.bind, not used as a plain view.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCloseStatus;

  @NonNull
  public final TextView tvDeviceId;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvLightnessNumber;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTitleLightSetting;

  /**
   * Assigns the references as given without null checks; bind is where absence is detected.
   */
  public ActivityEditAutolightBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull ImageView ivLightness, @NonNull View line, @NonNull LinearLayout llExpand,
      @NonNull RelativeLayout llLightSensor, @NonNull LinearLayout llTime,
      @NonNull LinearLayout mTvNext, @NonNull RecyclerView rv,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCloseStatus,
      @NonNull TextView tvDeviceId, @NonNull TextView tvExpand,
      @NonNull TextView tvLightnessNumber, @NonNull TextView tvName, @NonNull TextView tvTimeEnd,
      @NonNull TextView tvTimeStart, @NonNull TextView tvTitleLightSetting) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.ivLightness = ivLightness;
    this.line = line;
    this.llExpand = llExpand;
    this.llLightSensor = llLightSensor;
    this.llTime = llTime;
    this.mTvNext = mTvNext;
    this.rv = rv;
    this.title = title;
    this.tvCloseStatus = tvCloseStatus;
    this.tvDeviceId = tvDeviceId;
    this.tvExpand = tvExpand;
    this.tvLightnessNumber = tvLightnessNumber;
    this.tvName = tvName;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeStart = tvTimeStart;
    this.tvTitleLightSetting = tvTitleLightSetting;
  }

  /**
   * Returns the LinearLayout that bind cast from its argument, which is also what inflate created.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAutolightBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAutolightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only supplies layout params, and the flag below
    // controls adding.
    View root = inflater.inflate(R.layout.activity_edit_autolight, parent, false);
    // A true attachToParent needs a non-null parent for addView; since adding comes before bind, a
    // failed bind leaves root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAutolightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // Each step writes id before its lookup, so a break leaves id pointing at the view that
    // failed. With tvName and tvTimeEnd both absent, the chain stops at tvName, because it is
    // checked earlier, and only that name is reported.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.ivLightness;
      ImageView ivLightness = ViewBindings.findChildViewById(rootView, id);
      if (ivLightness == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.llLightSensor;
      RelativeLayout llLightSensor = ViewBindings.findChildViewById(rootView, id);
      if (llLightSensor == null) {
        break missingId;
      }

      id = R.id.llTime;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      LinearLayout mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Built before the lookups from tvCloseStatus onward, so errors from the nested bind come
      // before those ids are checked.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvCloseStatus;
      TextView tvCloseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseStatus == null) {
        break missingId;
      }

      id = R.id.tvDeviceId;
      TextView tvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceId == null) {
        break missingId;
      }

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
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

      // All lookups succeeded; the root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ActivityEditAutolightBinding((LinearLayout) rootView, ivExpand, ivLightness, line,
          llExpand, llLightSensor, llTime, mTvNext, rv, binding_title, tvCloseStatus, tvDeviceId,
          tvExpand, tvLightnessNumber, tvName, tvTimeEnd, tvTimeStart, tvTitleLightSetting);
    }
    // Resolves the failed id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
