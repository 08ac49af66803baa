/*
 * Holds references to a LinearLayout root and five child LinearLayouts located beneath it, all of
 * the same type as the root. bind looks up the five by id in the order their fields are declared
 * and returns a holder once every lookup succeeds. A missing child stops the search and surfaces
 * as a NullPointerException carrying that child's resource name.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogRoomOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout mLlDeviceLog;

  @NonNull
  public final LinearLayout mLlRoomChild;

  @NonNull
  public final LinearLayout mLlRoomData;

  @NonNull
  public final LinearLayout mLlRoomEdit;

  @NonNull
  public final LinearLayout mLlWarningRecord;

  public DialogRoomOptionsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mLlDeviceLog,
      @NonNull LinearLayout mLlRoomChild, @NonNull LinearLayout mLlRoomData,
      @NonNull LinearLayout mLlRoomEdit, @NonNull LinearLayout mLlWarningRecord) {
    this.rootView = rootView;
    this.mLlDeviceLog = mLlDeviceLog;
    this.mLlRoomChild = mLlRoomChild;
    this.mLlRoomData = mLlRoomData;
    this.mLlRoomEdit = mLlRoomEdit;
    this.mLlWarningRecord = mLlWarningRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A view found under one of these ids but of another class is not treated as missing: the
   * assignment to the LinearLayout local throws ClassCastException instead of breaking out.
   */
  @NonNull
  public static DialogRoomOptionsBinding bind(@NonNull View rootView) {
    int id;
    // Example: a layout containing mLlDeviceLog and mLlRoomChild but not mLlRoomData exits on the
    // third lookup. The exception names R.id.mLlRoomData, and the last two ids go unchecked.
    missingId: {
      id = R.id.mLlDeviceLog;
      LinearLayout mLlDeviceLog = ViewBindings.findChildViewById(rootView, id);
      if (mLlDeviceLog == null) {
        break missingId;
      }

      id = R.id.mLlRoomChild;
      LinearLayout mLlRoomChild = ViewBindings.findChildViewById(rootView, id);
      if (mLlRoomChild == null) {
        break missingId;
      }

      id = R.id.mLlRoomData;
      LinearLayout mLlRoomData = ViewBindings.findChildViewById(rootView, id);
      if (mLlRoomData == null) {
        break missingId;
      }

      id = R.id.mLlRoomEdit;
      LinearLayout mLlRoomEdit = ViewBindings.findChildViewById(rootView, id);
      if (mLlRoomEdit == null) {
        break missingId;
      }

      id = R.id.mLlWarningRecord;
      LinearLayout mLlWarningRecord = ViewBindings.findChildViewById(rootView, id);
      if (mLlWarningRecord == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout too, so a root of another type fails with
      // ClassCastException rather than the missing-view exception.
      return new DialogRoomOptionsBinding((LinearLayout) rootView, mLlDeviceLog, mLlRoomChild,
          mLlRoomData, mLlRoomEdit, mLlWarningRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
