/*
 * Binds the activity_device_read layout into typed fields: five LinearLayout groups, four EditText
 * inputs, five TextViews and the included title's own binding. inflate builds the tree and bind
 * finishes the job. bind looks up fifteen ids in order and constructs the object only when all are
 * found. Otherwise it throws a NullPointerException naming the first missing id.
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

/**
 * Each field is final and holds a view of the tree that bind was given, so the binding is valid
 * only for that one inflation.
 */
public final class ActivityDeviceReadBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Groups are bound as LinearLayout, so callers can act on a whole group through one reference,
   * for example to hide it.
   */
  @NonNull
  public final LinearLayout llAddress;

  @NonNull
  public final LinearLayout llAddressStart;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llIp;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final TextView mBtn;

  @NonNull
  public final LayoutTitleNormalBinding title;

  /**
   * Typed as EditText, so getText() returns the editable content the user typed.
   */
  @NonNull
  public final EditText tvAddress;

  @NonNull
  public final EditText tvAddressStart;

  @NonNull
  public final TextView tvDeviceSelect;

  @NonNull
  public final EditText tvIp;

  @NonNull
  public final EditText tvNumber;

  @NonNull
  public final TextView tvNumberTitle;

  @NonNull
  public final TextView tvRead;

  @NonNull
  public final TextView tvWrite;

  /**
   * Assigns the views as given with no checks; bind is the path that ensures each one was found.
   */
  public ActivityDeviceReadBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llAddress,
      @NonNull LinearLayout llAddressStart, @NonNull LinearLayout llButton,
      @NonNull LinearLayout llIp, @NonNull LinearLayout llNumber, @NonNull TextView mBtn,
      @NonNull LayoutTitleNormalBinding title, @NonNull EditText tvAddress,
      @NonNull EditText tvAddressStart, @NonNull TextView tvDeviceSelect, @NonNull EditText tvIp,
      @NonNull EditText tvNumber, @NonNull TextView tvNumberTitle, @NonNull TextView tvRead,
      @NonNull TextView tvWrite) {
    this.rootView = rootView;
    this.llAddress = llAddress;
    this.llAddressStart = llAddressStart;
    this.llButton = llButton;
    this.llIp = llIp;
    this.llNumber = llNumber;
    this.mBtn = mBtn;
    this.title = title;
    this.tvAddress = tvAddress;
    this.tvAddressStart = tvAddressStart;
    this.tvDeviceSelect = tvDeviceSelect;
    this.tvIp = tvIp;
    this.tvNumber = tvNumber;
    this.tvNumberTitle = tvNumberTitle;
    this.tvRead = tvRead;
    this.tvWrite = tvWrite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeviceReadBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is inflated on its own, without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeviceReadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root for bind; when
    // attaching is asked for, addView does it next.
    View root = inflater.inflate(R.layout.activity_device_read, parent, false);
    // The parent must not be null when this flag is true, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeviceReadBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set, for the error below.
    int id;
    missingId: {
      id = R.id.llAddress;
      LinearLayout llAddress = ViewBindings.findChildViewById(rootView, id);
      if (llAddress == null) {
        break missingId;
      }

      id = R.id.llAddressStart;
      LinearLayout llAddressStart = ViewBindings.findChildViewById(rootView, id);
      if (llAddressStart == null) {
        break missingId;
      }

      id = R.id.llButton;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = R.id.llIp;
      LinearLayout llIp = ViewBindings.findChildViewById(rootView, id);
      if (llIp == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.mBtn;
      TextView mBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBtn == null) {
        break missingId;
      }

      // The title is bound in the middle of the sequence, so its LayoutTitleNormalBinding is built
      // even if a later lookup such as tvIp fails and the result is dropped.
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvAddress;
      EditText tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressStart;
      EditText tvAddressStart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStart == null) {
        break missingId;
      }

      id = R.id.tvDeviceSelect;
      TextView tvDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tvIp;
      EditText tvIp = ViewBindings.findChildViewById(rootView, id);
      if (tvIp == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      EditText tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tvNumberTitle;
      TextView tvNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberTitle == null) {
        break missingId;
      }

      id = R.id.tvRead;
      TextView tvRead = ViewBindings.findChildViewById(rootView, id);
      if (tvRead == null) {
        break missingId;
      }

      id = R.id.tvWrite;
      TextView tvWrite = ViewBindings.findChildViewById(rootView, id);
      if (tvWrite == null) {
        break missingId;
      }

      // Reached only with all fifteen views present; the root is cast to LinearLayout here.
      return new ActivityDeviceReadBinding((LinearLayout) rootView, llAddress, llAddressStart,
          llButton, llIp, llNumber, mBtn, binding_title, tvAddress, tvAddressStart, tvDeviceSelect,
          tvIp, tvNumber, tvNumberTitle, tvRead, tvWrite);
    }
    // Resource name of the first missing id, such as "com.jalvevex.homekit:id/tvIp".
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate overloads, so a missing id is reported during inflation
    // rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
