/*
 * Holds references to a CardView root and three children found under it: a RecyclerView and two
 * TextViews. bind resolves them by id in the order the fields are declared. It either returns the
 * holder or throws NullPointerException naming the first one that is absent.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class DialogSelectBinding implements ViewBinding {
  /**
   * Typed as CardView, unlike the holders here rooted in a LinearLayout, so getRoot hands callers
   * a CardView.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final RecyclerView mRvSelect;

  @NonNull
  public final TextView mTvCancel;

  @NonNull
  public final TextView mTvTitle;

  public DialogSelectBinding(@NonNull CardView rootView, @NonNull RecyclerView mRvSelect,
      @NonNull TextView mTvCancel, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.mRvSelect = mRvSelect;
    this.mTvCancel = mTvCancel;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBinding bind(@NonNull View rootView) {
    int id;
    // With mRvSelect present but mTvCancel absent, id is left as R.id.mTvCancel and the mTvTitle
    // lookup never runs.
    missingId: {
      id = R.id.mRvSelect;
      RecyclerView mRvSelect = ViewBindings.findChildViewById(rootView, id);
      if (mRvSelect == null) {
        break missingId;
      }

      id = R.id.mTvCancel;
      TextView mTvCancel = ViewBindings.findChildViewById(rootView, id);
      if (mTvCancel == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // The cast to CardView fails with ClassCastException if bind is given a root of another
      // type, even when all three children exist.
      return new DialogSelectBinding((CardView) rootView, mRvSelect, mTvCancel, mTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
