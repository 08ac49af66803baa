/*
 * Gives typed access to the views of the activity_device_edit layout: five EditText inputs, four
 * SelectTextView fields, four TextViews, two plain Views and the included title's binding. An
 * inflate overload turns the layout into a view tree and passes its root to bind. bind checks
 * sixteen ids in order and builds the object only if every one is found. A missing view ends bind
 * with a NullPointerException naming the first absent id, so no half-filled binding is returned.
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

/**
 * Immutable once built: each field is final and set by the constructor, so binding again means
 * creating a new object from a root view.
 */
public final class ActivityDeviceEditBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mEtAssociation;

  @NonNull
  public final EditText mEtDeviceAddress;

  @NonNull
  public final EditText mEtRead;

  @NonNull
  public final EditText mEtRegisterAddress;

  @NonNull
  public final EditText mEtWrite;

  /**
   * Typed only as View, so callers get just the base View methods, such as setVisibility, without
   * a cast.
   */
  @NonNull
  public final View mLineChildType;

  /**
   * SelectTextView is the app's own view class; the field keeps that type so its members can be
   * used without a cast.
   */
  @NonNull
  public final SelectTextView mTvAddType;

  @NonNull
  public final TextView mTvAddTypeTitle;

  @NonNull
  public final SelectTextView mTvChildType;

  @NonNull
  public final TextView mTvChildTypePrefix;

  @NonNull
  public final SelectTextView mTvController;

  @NonNull
  public final TextView mTvRegister;

  @NonNull
  public final TextView mTvSave;

  @NonNull
  public final SelectTextView mTvType;

  @NonNull
  public final View mViewAddTypeLine;

  /**
   * Nested binding for the included title layout, built by bind from the view it finds under the
   * title id.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Public so other code can assemble a binding from views it already holds; it does not verify
   * that they come from the same layout.
   */
  public ActivityDeviceEditBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mEtAssociation, @NonNull EditText mEtDeviceAddress,
      @NonNull EditText mEtRead, @NonNull EditText mEtRegisterAddress, @NonNull EditText mEtWrite,
      @NonNull View mLineChildType, @NonNull SelectTextView mTvAddType,
      @NonNull TextView mTvAddTypeTitle, @NonNull SelectTextView mTvChildType,
      @NonNull TextView mTvChildTypePrefix, @NonNull SelectTextView mTvController,
      @NonNull TextView mTvRegister, @NonNull TextView mTvSave, @NonNull SelectTextView mTvType,
      @NonNull View mViewAddTypeLine, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mEtAssociation = mEtAssociation;
    this.mEtDeviceAddress = mEtDeviceAddress;
    this.mEtRead = mEtRead;
    this.mEtRegisterAddress = mEtRegisterAddress;
    this.mEtWrite = mEtWrite;
    this.mLineChildType = mLineChildType;
    this.mTvAddType = mTvAddType;
    this.mTvAddTypeTitle = mTvAddTypeTitle;
    this.mTvChildType = mTvChildType;
    this.mTvChildTypePrefix = mTvChildTypePrefix;
    this.mTvController = mTvController;
    this.mTvRegister = mTvRegister;
    this.mTvSave = mTvSave;
    this.mTvType = mTvType;
    this.mViewAddTypeLine = mViewAddTypeLine;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching; the root then carries no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the inflated root, not the parent, is returned and bound;
    // the parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_device_edit, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException before bind is
    // reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceEditBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // Ids are checked from mEtAssociation to title in a fixed order; with mTvSave and title both
    // absent, the error names mTvSave, the earlier one.
    missingId: {
      id = R.id.mEtAssociation;
      EditText mEtAssociation = ViewBindings.findChildViewById(rootView, id);
      if (mEtAssociation == null) {
        break missingId;
      }

      id = R.id.mEtDeviceAddress;
      EditText mEtDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (mEtDeviceAddress == null) {
        break missingId;
      }

      id = R.id.mEtRead;
      EditText mEtRead = ViewBindings.findChildViewById(rootView, id);
      if (mEtRead == null) {
        break missingId;
      }

      id = R.id.mEtRegisterAddress;
      EditText mEtRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (mEtRegisterAddress == null) {
        break missingId;
      }

      id = R.id.mEtWrite;
      EditText mEtWrite = ViewBindings.findChildViewById(rootView, id);
      if (mEtWrite == null) {
        break missingId;
      }

      id = R.id.mLineChildType;
      View mLineChildType = ViewBindings.findChildViewById(rootView, id);
      if (mLineChildType == null) {
        break missingId;
      }

      id = R.id.mTvAddType;
      SelectTextView mTvAddType = ViewBindings.findChildViewById(rootView, id);
      if (mTvAddType == null) {
        break missingId;
      }

      id = R.id.mTvAddTypeTitle;
      TextView mTvAddTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvAddTypeTitle == null) {
        break missingId;
      }

      id = R.id.mTvChildType;
      SelectTextView mTvChildType = ViewBindings.findChildViewById(rootView, id);
      if (mTvChildType == null) {
        break missingId;
      }

      id = R.id.mTvChildTypePrefix;
      TextView mTvChildTypePrefix = ViewBindings.findChildViewById(rootView, id);
      if (mTvChildTypePrefix == null) {
        break missingId;
      }

      id = R.id.mTvController;
      SelectTextView mTvController = ViewBindings.findChildViewById(rootView, id);
      if (mTvController == null) {
        break missingId;
      }

      id = R.id.mTvRegister;
      TextView mTvRegister = ViewBindings.findChildViewById(rootView, id);
      if (mTvRegister == null) {
        break missingId;
      }

      id = R.id.mTvSave;
      TextView mTvSave = ViewBindings.findChildViewById(rootView, id);
      if (mTvSave == null) {
        break missingId;
      }

      id = R.id.mTvType;
      SelectTextView mTvType = ViewBindings.findChildViewById(rootView, id);
      if (mTvType == null) {
        break missingId;
      }

      id = R.id.mViewAddTypeLine;
      View mViewAddTypeLine = ViewBindings.findChildViewById(rootView, id);
      if (mViewAddTypeLine == null) {
        break missingId;
      }

      // Last lookup: the included view is found as a plain View and handed to
      // LayoutTitleNormalBinding.bind, which wraps it as the nested title binding.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // Reached only after all sixteen lookups pass; the cast makes a root that is not a
      // LinearLayout fail with a ClassCastException.
      return new ActivityDeviceEditBinding((LinearLayout) rootView, mEtAssociation,
          mEtDeviceAddress, mEtRead, mEtRegisterAddress, mEtWrite, mLineChildType, mTvAddType,
          mTvAddTypeTitle, mTvChildType, mTvChildTypePrefix, mTvController, mTvRegister, mTvSave,
          mTvType, mViewAddTypeLine, binding_title);
    }
    // Turns the stored int id into its resource name, e.g. "com.jalvevex.homekit:id/mTvSave", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind and both inflate overloads, so a layout edit that drops or renames
    // one of these ids shows up when the screen inflates.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
