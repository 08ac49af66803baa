/*
 * Gives typed access to an EditText and three TextView children under a LinearLayout root. bind
 * looks them up in the order edit, tvClose, tvSure, tvTitle and stops at the first one that is
 * absent, turning its id into a resource name for the exception. If all four are found, it passes
 * them to the constructor.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor stores its arguments as given and checks nothing. Only bind guarantees that
   * each field refers to a view actually present under the root.
   */
  public DialogEditBinding(@NonNull LinearLayout rootView, @NonNull EditText edit,
      @NonNull TextView tvClose, @NonNull TextView tvSure, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.edit = edit;
    this.tvClose = tvClose;
    this.tvSure = tvSure;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEditBinding((LinearLayout) rootView, edit, tvClose, tvSure, tvTitle);
    }
    // If the id is unknown to the root's resources, getResourceName throws its own
    // Resources.NotFoundException, which replaces the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
