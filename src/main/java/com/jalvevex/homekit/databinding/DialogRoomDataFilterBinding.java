/*
 * Holds references to a LinearLayout root and three TextViews found under it. bind finds them by
 * id in the order mTvDay, mTvMonth, mTvWeek. It throws NullPointerException naming the first one
 * missing, so at most one absent view is reported per call.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogRoomDataFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mTvDay;

  @NonNull
  public final TextView mTvMonth;

  @NonNull
  public final TextView mTvWeek;

  public DialogRoomDataFilterBinding(@NonNull LinearLayout rootView, @NonNull TextView mTvDay,
      @NonNull TextView mTvMonth, @NonNull TextView mTvWeek) {
    this.rootView = rootView;
    this.mTvDay = mTvDay;
    this.mTvMonth = mTvMonth;
    this.mTvWeek = mTvWeek;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRoomDataFilterBinding bind(@NonNull View rootView) {
    int id;
    // For example, with mTvDay present and mTvMonth absent, the break leaves id as R.id.mTvMonth
    // and mTvWeek is never searched for.
    missingId: {
      id = R.id.mTvDay;
      TextView mTvDay = ViewBindings.findChildViewById(rootView, id);
      if (mTvDay == null) {
        break missingId;
      }

      id = R.id.mTvMonth;
      TextView mTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (mTvMonth == null) {
        break missingId;
      }

      id = R.id.mTvWeek;
      TextView mTvWeek = ViewBindings.findChildViewById(rootView, id);
      if (mTvWeek == null) {
        break missingId;
      }

      // All three TextViews are non-null at this point; the root must be a LinearLayout for the
      // cast to pass.
      return new DialogRoomDataFilterBinding((LinearLayout) rootView, mTvDay, mTvMonth, mTvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
