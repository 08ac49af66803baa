/*
 * Wraps the mode-name layout, with a name input field, a save text view and the title bar, in an
 * object of typed references. The inflate overloads create the view tree and hand it to bind. bind
 * looks up the three required children in order, wraps the title in a LayoutTitleNormalBinding,
 * and throws naming the first id that is absent.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityModeNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mEtName;

  @NonNull
  public final TextView mTvSave;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityModeNameBinding(@NonNull LinearLayout rootView, @NonNull EditText mEtName,
      @NonNull TextView mTvSave, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mEtName = mEtName;
    this.mTvSave = mTvSave;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument to inflate is always false. Attaching is done only by the addView call
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_mode_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModeNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.mEtName;
      // The order mEtName, mTvSave, title fixes which resource an error names when more than one
      // is missing.
      EditText mEtName = ViewBindings.findChildViewById(rootView, id);
      if (mEtName == null) {
        break missingId;
      }

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is wrapped only once all three lookups have succeeded.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast assumes a LinearLayout root; any other root throws ClassCastException.
      return new ActivityModeNameBinding((LinearLayout) rootView, mEtName, mTvSave, binding_title);
    }
    // id is left at the failed lookup's value, so a missing mTvSave is reported by its own
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
