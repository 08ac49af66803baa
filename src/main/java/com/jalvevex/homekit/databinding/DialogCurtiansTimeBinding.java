/*
 * Binds an EditText and a TextView found under a LinearLayout root and gives callers typed access
 * to both through final fields. bind checks mEtCurtainTime before mTvSure, so when both are absent
 * the error names mEtCurtainTime.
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

public final class DialogCurtiansTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText mEtCurtainTime;

  @NonNull
  public final TextView mTvSure;

  public DialogCurtiansTimeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText mEtCurtainTime, @NonNull TextView mTvSure) {
    this.rootView = rootView;
    this.mEtCurtainTime = mEtCurtainTime;
    this.mTvSure = mTvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCurtiansTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mEtCurtainTime;
      EditText mEtCurtainTime = ViewBindings.findChildViewById(rootView, id);
      if (mEtCurtainTime == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast to LinearLayout is the one check made on
      // the root itself, and a root of another class throws a ClassCastException here.
      return new DialogCurtiansTimeBinding((LinearLayout) rootView, mEtCurtainTime, mTvSure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
