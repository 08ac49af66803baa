/*
 * Binds the activity_service_qrcode layout. Its two children are a SquareImageView, from the app's
 * own view package, and the title view, which is wrapped by LayoutTitleNormalBinding.bind. inflate
 * builds the tree and calls bind. bind also works on a tree that is already inflated, and throws
 * on the first required child it cannot find.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.SquareImageView;

public final class ActivityServiceQrcodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SquareImageView mImageView;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityServiceQrcodeBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView mImageView, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mImageView = mImageView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself, even when asked to be; addView below
    // attaches it. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_service_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceQrcodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Looks up mImageView, then title. On a miss, id still holds the ID that failed, so the
    // exception names that view.
    missingId: {
      id = R.id.mImageView;
      // The typed local adds an implicit cast, so a view with this ID that is not a
      // SquareImageView throws ClassCastException rather than returning null.
      SquareImageView mImageView = ViewBindings.findChildViewById(rootView, id);
      if (mImageView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityServiceQrcodeBinding((LinearLayout) rootView, mImageView, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
