/*
 * Binds the activity_service_status layout. bind collects a RecyclerView, two TextViews and the
 * title view, which is wrapped by LayoutTitleNormalBinding.bind. inflate builds the tree and
 * delegates to bind, so both entry points run the same lookups. The object only holds references,
 * and reading or writing the views is up to the caller.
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

public final class ActivityServiceStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRv;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvLastTime;

  @NonNull
  public final TextView tvRefresh;

  public ActivityServiceStatusBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRv,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvLastTime,
      @NonNull TextView tvRefresh) {
    this.rootView = rootView;
    this.mRv = mRv;
    this.title = title;
    this.tvLastTime = tvLastTime;
    this.tvRefresh = tvRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches by hand only when asked. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_service_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is mRv, title, tvLastTime, tvRefresh. If title and tvLastTime are both absent,
    // only title is reported, because the block is left at the first miss with id still holding
    // its ID.
    missingId: {
      id = R.id.mRv;
      RecyclerView mRv = ViewBindings.findChildViewById(rootView, id);
      if (mRv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is bound before tvLastTime is checked. A broken title fails in that call even
      // when later views are present.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvLastTime;
      TextView tvLastTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLastTime == null) {
        break missingId;
      }

      id = R.id.tvRefresh;
      TextView tvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a LinearLayout.
      return new ActivityServiceStatusBinding((LinearLayout) rootView, mRv, binding_title,
          tvLastTime, tvRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
