/*
 * Binds a dialog layout with a LinearLayout root to typed references for a RecyclerView, a
 * MusicDialogTopTitle and a TextView named mTvSure. bind finds the three children by id in that
 * order and hands them to the constructor. The first missing one stops the search and is reported
 * by resource name in a NullPointerException.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.MusicDialogTopTitle;

public final class DialogVoiceRoomSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MusicDialogTopTitle mTitleView;

  @NonNull
  public final TextView mTvSure;

  public DialogVoiceRoomSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull MusicDialogTopTitle mTitleView,
      @NonNull TextView mTvSure) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
    this.mTvSure = mTvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRoomSelectBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mRecyclerView;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      MusicDialogTopTitle mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      return new DialogVoiceRoomSelectBinding((LinearLayout) rootView, mRecyclerView, mTitleView,
          mTvSure);
    }
    // Reached only through a break, so id names the lookup that failed. For example, if mTitleView
    // is absent after mRecyclerView was found, the message names mTitleView and mTvSure is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
