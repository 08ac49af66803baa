/*
 * Exposes the camera preview, the scanner overlay from the com.king.zxing library and the title
 * bar of the activity_scan layout. inflate builds the tree and calls bind, which checks each
 * required id in turn and wraps the title include in a LayoutTitleNormalBinding. Any absent view
 * ends bind with a NullPointerException that names its id.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.king.zxing.ViewfinderView;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final ViewfinderView viewfinderView;

  /**
   * Stores the references as given. The annotations are lint hints and are not checked at runtime.
   */
  public ActivityScanBinding(@NonNull LinearLayout rootView, @NonNull PreviewView previewView,
      @NonNull LayoutTitleNormalBinding title, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.title = title;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, root layout_* attributes are ignored and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only shapes the LayoutParams and attaching is done
    // below. This requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title binding is built before viewfinderView is looked up. Its bind therefore runs
      // even when the later lookup fails and bind throws.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.viewfinderView;
      // The lookup result is cast to ViewfinderView on assignment. A view of another class under
      // this id throws ClassCastException.
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new ActivityScanBinding((LinearLayout) rootView, previewView, binding_title,
          viewfinderView);
    }
    // Lookups run in the order previewView, title, viewfinderView, and only the first gap is
    // reported. For example, if previewView is missing, the message names previewView regardless
    // of the other two.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
