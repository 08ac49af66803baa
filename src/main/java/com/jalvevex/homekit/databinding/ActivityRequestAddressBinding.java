/*
 * Collects the views of the activity_request_address layout into one object, so callers use typed
 * fields instead of looking each view up. inflate builds the layout and passes its root to bind.
 * bind looks up every required child by ID, wraps the included title view in its own binding, and
 * passes them all to the constructor. A binding is returned only when every view was found,
 * because bind throws on the first missing one.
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
import com.jalvevex.homekit.view.SelectTextView;

public final class ActivityRequestAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mEtMqttAddress;

  @NonNull
  public final EditText mEtPlatformAddress;

  @NonNull
  public final EditText mEtRequestAddress;

  @NonNull
  public final SelectTextView mTvMqttAddress;

  @NonNull
  public final SelectTextView mTvPlatformAddress;

  @NonNull
  public final SelectTextView mTvRequestAddress;

  @NonNull
  public final TextView mTvSure;

  /**
   * Holds a nested binding made by LayoutTitleNormalBinding.bind from the view whose ID is title,
   * not that view itself, so the title's children are reached through this object.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityRequestAddressBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mEtMqttAddress, @NonNull EditText mEtPlatformAddress,
      @NonNull EditText mEtRequestAddress, @NonNull SelectTextView mTvMqttAddress,
      @NonNull SelectTextView mTvPlatformAddress, @NonNull SelectTextView mTvRequestAddress,
      @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mEtMqttAddress = mEtMqttAddress;
    this.mEtPlatformAddress = mEtPlatformAddress;
    this.mEtRequestAddress = mEtRequestAddress;
    this.mTvMqttAddress = mTvMqttAddress;
    this.mTvPlatformAddress = mTvPlatformAddress;
    this.mTvRequestAddress = mTvRequestAddress;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object that bind cast from its argument, which is the outermost view of the
    // layout.
    return rootView;
  }

  @NonNull
  public static ActivityRequestAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRequestAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater use the parent for layout params without
    // attaching the view. Attaching happens on the next line instead, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_request_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRequestAddressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first view
    // not found. For example, if mEtPlatformAddress is absent, id equals R.id.mEtPlatformAddress
    // and the six lookups after it never run.
    missingId: {
      id = R.id.mEtMqttAddress;
      EditText mEtMqttAddress = ViewBindings.findChildViewById(rootView, id);
      if (mEtMqttAddress == null) {
        break missingId;
      }

      id = R.id.mEtPlatformAddress;
      EditText mEtPlatformAddress = ViewBindings.findChildViewById(rootView, id);
      if (mEtPlatformAddress == null) {
        break missingId;
      }

      id = R.id.mEtRequestAddress;
      EditText mEtRequestAddress = ViewBindings.findChildViewById(rootView, id);
      if (mEtRequestAddress == null) {
        break missingId;
      }

      id = R.id.mTvMqttAddress;
      SelectTextView mTvMqttAddress = ViewBindings.findChildViewById(rootView, id);
      if (mTvMqttAddress == null) {
        break missingId;
      }

      id = R.id.mTvPlatformAddress;
      SelectTextView mTvPlatformAddress = ViewBindings.findChildViewById(rootView, id);
      if (mTvPlatformAddress == null) {
        break missingId;
      }

      id = R.id.mTvRequestAddress;
      SelectTextView mTvRequestAddress = ViewBindings.findChildViewById(rootView, id);
      if (mTvRequestAddress == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityRequestAddressBinding((LinearLayout) rootView, mEtMqttAddress,
          mEtPlatformAddress, mEtRequestAddress, mTvMqttAddress, mTvPlatformAddress,
          mTvRequestAddress, mTvSure, binding_title);
    }
    // Reached only through a break; it turns the failed ID into its full resource name for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
