/*
 * Gives typed access to the views of a dialog layout whose root is a ConstraintLayout: an
 * EditText, an ImageView, two TextViews and a plain View. bind looks the five up by id in a fixed
 * order and builds the binding from them. A missing one ends the search with a
 * NullPointerException naming its id.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogWarningPhoneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a TextView in both this field and its lookup, so the layout must give R.id.ivName a
   * TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivName;

  /**
   * Held only as View, so any view type carrying R.id.line1 satisfies the lookup and no narrower
   * cast is made.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final TextView tvSure;

  public DialogWarningPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText editPhone, @NonNull ImageView ivClose, @NonNull TextView ivName,
      @NonNull View line1, @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.editPhone = editPhone;
    this.ivClose = ivClose;
    this.ivName = ivName;
    this.line1 = line1;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWarningPhoneBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.editPhone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivName;
      TextView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      return new DialogWarningPhoneBinding((ConstraintLayout) rootView, editPhone, ivClose, ivName,
          line1, tvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
