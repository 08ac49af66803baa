/*
 * Ties the views of the activity_device_detail layout to typed fields, so callers can reach them
 * without looking them up. Either inflate overload builds the view tree and passes its root to
 * bind. bind finds each required child by id in a fixed order, wraps the included title in its own
 * binding and stores everything through the constructor. If a view is absent, bind stops at the
 * first one and throws a NullPointerException naming its id, so it never returns a half-filled
 * binding.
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
import com.kyleduo.switchbutton.SwitchButton;

/**
 * Holds one reference per required view; the fields are final and set once in the constructor, so
 * a binding stays tied to the tree it was built from.
 */
public final class ActivityDeviceDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mIvDevice;

  @NonNull
  public final ImageView mIvRefresh;

  @NonNull
  public final LinearLayout mLlAlias;

  /**
   * Toggle from the kyleduo switchbutton library, typed as SwitchButton so callers can use its API
   * without a cast.
   */
  @NonNull
  public final SwitchButton mSwitch;

  @NonNull
  public final TextView mTvAlias;

  @NonNull
  public final TextView mTvAssociation;

  @NonNull
  public final TextView mTvController;

  @NonNull
  public final TextView mTvDeviceAddress;

  @NonNull
  public final TextView mTvDeviceId;

  @NonNull
  public final TextView mTvDeviceName;

  @NonNull
  public final TextView mTvNumber;

  @NonNull
  public final TextView mTvRead;

  @NonNull
  public final TextView mTvRegisterAddress;

  @NonNull
  public final TextView mTvRoomName;

  @NonNull
  public final TextView mTvWrite;

  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvSure;

  /**
   * Stores views that were already found and checks nothing, so code calling it directly must
   * itself pass views from one inflated tree.
   */
  public ActivityDeviceDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIvDevice,
      @NonNull ImageView mIvRefresh, @NonNull LinearLayout mLlAlias,
      @NonNull SwitchButton mSwitch, @NonNull TextView mTvAlias, @NonNull TextView mTvAssociation,
      @NonNull TextView mTvController, @NonNull TextView mTvDeviceAddress,
      @NonNull TextView mTvDeviceId, @NonNull TextView mTvDeviceName, @NonNull TextView mTvNumber,
      @NonNull TextView mTvRead, @NonNull TextView mTvRegisterAddress, @NonNull TextView mTvRoomName,
      @NonNull TextView mTvWrite, @NonNull LayoutTitleNormalBinding title,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.mIvDevice = mIvDevice;
    this.mIvRefresh = mIvRefresh;
    this.mLlAlias = mLlAlias;
    this.mSwitch = mSwitch;
    this.mTvAlias = mTvAlias;
    this.mTvAssociation = mTvAssociation;
    this.mTvController = mTvController;
    this.mTvDeviceAddress = mTvDeviceAddress;
    this.mTvDeviceId = mTvDeviceId;
    this.mTvDeviceName = mTvDeviceName;
    this.mTvNumber = mTvNumber;
    this.mTvRead = mTvRead;
    this.mTvRegisterAddress = mTvRegisterAddress;
    this.mTvRoomName = mTvRoomName;
    this.mTvWrite = mTvWrite;
    this.title = title;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root is inflated without a container's layout
    // params, as suits a whole activity content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because true would return the parent
    // and bind must receive the layout's own root. A given parent still supplies layout params,
    // and the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_device_detail, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly; the one-argument overload never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceDetailBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    // Lookups run in a fixed order and the first failure wins: if mIvRefresh and tv_sure were both
    // missing, the message would name mIvRefresh.
    missingId: {
      id = R.id.mIvDevice;
      ImageView mIvDevice = ViewBindings.findChildViewById(rootView, id);
      if (mIvDevice == null) {
        break missingId;
      }

      id = R.id.mIvRefresh;
      ImageView mIvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (mIvRefresh == null) {
        break missingId;
      }

      id = R.id.mLlAlias;
      LinearLayout mLlAlias = ViewBindings.findChildViewById(rootView, id);
      if (mLlAlias == null) {
        break missingId;
      }

      id = R.id.mSwitch;
      SwitchButton mSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mSwitch == null) {
        break missingId;
      }

      id = R.id.mTvAlias;
      TextView mTvAlias = ViewBindings.findChildViewById(rootView, id);
      if (mTvAlias == null) {
        break missingId;
      }

      id = R.id.mTvAssociation;
      TextView mTvAssociation = ViewBindings.findChildViewById(rootView, id);
      if (mTvAssociation == null) {
        break missingId;
      }

      id = R.id.mTvController;
      TextView mTvController = ViewBindings.findChildViewById(rootView, id);
      if (mTvController == null) {
        break missingId;
      }

      id = R.id.mTvDeviceAddress;
      TextView mTvDeviceAddress = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeviceAddress == null) {
        break missingId;
      }

      id = R.id.mTvDeviceId;
      TextView mTvDeviceId = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeviceId == null) {
        break missingId;
      }

      id = R.id.mTvDeviceName;
      TextView mTvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (mTvDeviceName == null) {
        break missingId;
      }

      id = R.id.mTvNumber;
      TextView mTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (mTvNumber == null) {
        break missingId;
      }

      id = R.id.mTvRead;
      TextView mTvRead = ViewBindings.findChildViewById(rootView, id);
      if (mTvRead == null) {
        break missingId;
      }

      id = R.id.mTvRegisterAddress;
      TextView mTvRegisterAddress = ViewBindings.findChildViewById(rootView, id);
      if (mTvRegisterAddress == null) {
        break missingId;
      }

      id = R.id.mTvRoomName;
      TextView mTvRoomName = ViewBindings.findChildViewById(rootView, id);
      if (mTvRoomName == null) {
        break missingId;
      }

      id = R.id.mTvWrite;
      TextView mTvWrite = ViewBindings.findChildViewById(rootView, id);
      if (mTvWrite == null) {
        break missingId;
      }

      // The title is found as a plain View and then wrapped by LayoutTitleNormalBinding.bind
      // before the remaining lookups.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded; the root is cast to LinearLayout
      // only here, after its children are checked.
      return new ActivityDeviceDetailBinding((LinearLayout) rootView, mIvDevice, mIvRefresh,
          mLlAlias, mSwitch, mTvAlias, mTvAssociation, mTvController, mTvDeviceAddress, mTvDeviceId,
          mTvDeviceName, mTvNumber, mTvRead, mTvRegisterAddress, mTvRoomName, mTvWrite, binding_title,
          tvSure);
    }
    // getResourceName gives the full name, e.g. "com.jalvevex.homekit:id/tv_sure", so the message shows
    // the layout id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind and so from both inflate overloads, it surfaces at inflation whenever the
    // layout and this class no longer share the same ids.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
