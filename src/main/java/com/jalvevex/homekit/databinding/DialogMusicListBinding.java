/*
 * Holds references to a LinearLayout root and to a RecyclerView and a MusicDialogTopTitle view
 * beneath it. bind looks up the two children by id, RecyclerView first. It then returns a holder
 * whose fields never change, or throws NullPointerException naming the first absent id.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.MusicDialogTopTitle;

public final class DialogMusicListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MusicDialogTopTitle mTitleView;

  public DialogMusicListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mRecyclerView, @NonNull MusicDialogTopTitle mTitleView) {
    this.rootView = rootView;
    this.mRecyclerView = mRecyclerView;
    this.mTitleView = mTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicListBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup, so after a break it names exactly the
    // view that was null.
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

      // The cast requires the root to be a LinearLayout; a different root type fails here, after
      // both children were found.
      return new DialogMusicListBinding((LinearLayout) rootView, mRecyclerView, mTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
