/*
 * Wraps the open-the-door layout, with an icon, a title bar and a camera text view, in an object
 * of typed references. The inflate overloads build the tree and call bind. bind resolves the
 * children in order and builds the title's nested binding partway through, before the last lookup.
 * It either returns the filled object or throws naming the first missing id.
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

public final class ActivityOpenTheDoorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCamera;

  public ActivityOpenTheDoorBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCamera) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.title = title;
    this.tvCamera = tvCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenTheDoorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent container and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenTheDoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attachment waits for the flag check.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_open_the_door, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenTheDoorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The lookup order is ivIcon, title, tvCamera, and a failure stops at the first absent view.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Unlike the other lookups, the title's nested binding is built before tvCamera is checked.
      // Any failure raised inside LayoutTitleNormalBinding.bind therefore surfaces before a
      // missing tvCamera is reported.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvCamera;
      TextView tvCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvCamera == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown.
      return new ActivityOpenTheDoorBinding((LinearLayout) rootView, ivIcon, binding_title,
          tvCamera);
    }
    // Converts the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
