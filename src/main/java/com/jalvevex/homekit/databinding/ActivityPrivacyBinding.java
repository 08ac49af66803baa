/*
 * Wraps the privacy screen layout, with a push image view, a policy row container and the title
 * bar, in an object of typed references. Both inflate overloads produce the view tree and pass it
 * to bind. bind checks the three required children in order, wraps the title in its own binding,
 * and throws with the name of the first id that is absent.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPush;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPush,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.ivPush = ivPush;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the caller is responsible for placing the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. Attachment happens only through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivPush;
      // Checks run ivPush, llPrivacyPolicy, title. With several views missing, the earliest in
      // this order is reported.
      ImageView ivPush = ViewBindings.findChildViewById(rootView, id);
      if (ivPush == null) {
        break missingId;
      }

      id = R.id.llPrivacyPolicy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title is wrapped only after both other children have been found.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires a LinearLayout root and throws ClassCastException for any other type.
      return new ActivityPrivacyBinding((LinearLayout) rootView, ivPush, llPrivacyPolicy,
          binding_title);
    }
    // id holds the failed lookup's id; a missing llPrivacyPolicy, for example, is named directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
