/*
 * Holds typed references to the views of a dialog layout whose root is a LinearLayout. The static
 * bind method looks up eight required children of a given root view by id, in a fixed order, and
 * passes them with the root to the constructor. The first lookup that finds nothing ends the
 * search and raises a NullPointerException naming that id. Callers get the root back through
 * getRoot.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.MusicDialogTopTitle;

public final class DialogVoiceRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView mIvState;

  @NonNull
  public final ImageView mIvVoice;

  @NonNull
  public final LinearLayout mLlVoice;

  @NonNull
  public final ProgressBar mProgressBar;

  @NonNull
  public final MusicDialogTopTitle mTitleView;

  @NonNull
  public final TextView mTvPress;

  @NonNull
  public final TextView mTvState;

  @NonNull
  public final TextView mTvVoiceTime;

  public DialogVoiceRecordBinding(@NonNull LinearLayout rootView, @NonNull ImageView mIvState,
      @NonNull ImageView mIvVoice, @NonNull LinearLayout mLlVoice,
      @NonNull ProgressBar mProgressBar, @NonNull MusicDialogTopTitle mTitleView,
      @NonNull TextView mTvPress, @NonNull TextView mTvState, @NonNull TextView mTvVoiceTime) {
    this.rootView = rootView;
    this.mIvState = mIvState;
    this.mIvVoice = mIvVoice;
    this.mLlVoice = mLlVoice;
    this.mProgressBar = mProgressBar;
    this.mTitleView = mTitleView;
    this.mTvPress = mTvPress;
    this.mTvState = mTvState;
    this.mTvVoiceTime = mTvVoiceTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoiceRecordBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be reported by name.
    int id;
    // Every null check breaks out of this labeled block, and the return inside it runs only when
    // all eight views are found, so the code after the block runs only for a missing view.
    missingId: {
      id = R.id.mIvState;
      ImageView mIvState = ViewBindings.findChildViewById(rootView, id);
      if (mIvState == null) {
        break missingId;
      }

      id = R.id.mIvVoice;
      ImageView mIvVoice = ViewBindings.findChildViewById(rootView, id);
      if (mIvVoice == null) {
        break missingId;
      }

      id = R.id.mLlVoice;
      LinearLayout mLlVoice = ViewBindings.findChildViewById(rootView, id);
      if (mLlVoice == null) {
        break missingId;
      }

      id = R.id.mProgressBar;
      ProgressBar mProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (mProgressBar == null) {
        break missingId;
      }

      id = R.id.mTitleView;
      MusicDialogTopTitle mTitleView = ViewBindings.findChildViewById(rootView, id);
      if (mTitleView == null) {
        break missingId;
      }

      id = R.id.mTvPress;
      TextView mTvPress = ViewBindings.findChildViewById(rootView, id);
      if (mTvPress == null) {
        break missingId;
      }

      id = R.id.mTvState;
      TextView mTvState = ViewBindings.findChildViewById(rootView, id);
      if (mTvState == null) {
        break missingId;
      }

      id = R.id.mTvVoiceTime;
      TextView mTvVoiceTime = ViewBindings.findChildViewById(rootView, id);
      if (mTvVoiceTime == null) {
        break missingId;
      }

      return new DialogVoiceRecordBinding((LinearLayout) rootView, mIvState, mIvVoice, mLlVoice,
          mProgressBar, mTitleView, mTvPress, mTvState, mTvVoiceTime);
    }
    // Example: if the view with id mIvVoice is absent after mIvState was found, id still holds
    // R.id.mIvVoice here, getResourceName yields a name of the form package:id/mIvVoice, and the
    // exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
