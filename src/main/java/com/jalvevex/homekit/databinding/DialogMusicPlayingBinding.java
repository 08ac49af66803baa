/*
 * Wraps a LinearLayout root together with a RecyclerView and a MusicDialogTopTitle view located
 * under it, exposing them as public final fields. bind resolves both by resource id in a fixed
 * order. It throws NullPointerException with the resource name of the first one it cannot find.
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

public final class DialogMusicPlayingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final MusicDialogTopTitle mTitleView;

  public DialogMusicPlayingBinding(@NonNull LinearLayout rootView,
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
  public static DialogMusicPlayingBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out of this block; a missing R.id.mRecyclerView hides
    // whether R.id.mTitleView is present, since the second lookup never runs.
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

      // Only reached with both views non-null, so every field of the new holder is set.
      return new DialogMusicPlayingBinding((LinearLayout) rootView, mRecyclerView, mTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
