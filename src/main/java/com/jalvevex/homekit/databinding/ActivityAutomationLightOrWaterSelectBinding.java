/*
 * Binds the activity_automation_light_or_water_select layout to typed fields. inflate builds the
 * tree from that layout and passes the root to bind. bind checks four required children in a fixed
 * order and returns a binding only when all are present; otherwise it throws, naming the first
 * missing id.
 */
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

public final class ActivityAutomationLightOrWaterSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvNext;

  /**
   * Nested binding for the included title layout, built from the view found under R.id.title.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Looked up under the id tv_subtitle; the field name is its camel-case form, so search the
   * layout for tv_subtitle, not tvSubtitle.
   */
  @NonNull
  public final TextView tvSubtitle;

  public ActivityAutomationLightOrWaterSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRvSelect, @NonNull TextView mTvNext,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.mRvSelect = mRvSelect;
    this.mTvNext = mTvNext;
    this.title = title;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutomationLightOrWaterSelectBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutomationLightOrWaterSelectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_automation_light_or_water_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutomationLightOrWaterSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mRvSelect;
      RecyclerView mRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRvSelect == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built before tv_subtitle is checked, so a missing subtitle discards
      // an already built title binding and throws.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // type.
      return new ActivityAutomationLightOrWaterSelectBinding((LinearLayout) rootView, mRvSelect,
          mTvNext, binding_title, tvSubtitle);
    }
    // id still holds the lookup that failed. For example, if only tv_subtitle is absent, the
    // message ends in "id/tv_subtitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
