/*
 * Gives typed access to the child views of the activity_edit_auto_water layout through final
 * fields set once at construction. Inflating always ends in bind, which locates each required
 * child by id in declaration order, turns the title view into a LayoutTitleNormalBinding, and only
 * then calls the constructor. If any child is absent, no object is built; the first missing id is
 * reported in a NullPointerException. This binding has no expand views, so its first check is
 * line1.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityEditAutoWaterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout mTvNext;

  @NonNull
  public final RelativeLayout rootMusic;

  @NonNull
  public final RecyclerView rv;

  /**
   * Filled from the title view by LayoutTitleNormalBinding.bind, so code changing the title goes
   * through that nested object's own fields.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvRootTitle;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsTitle;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * Performs no validation; a caller building this directly must supply every view itself, whereas
   * bind guarantees all twenty are present.
   */
  public ActivityEditAutoWaterBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LinearLayout mTvNext, @NonNull RelativeLayout rootMusic, @NonNull RecyclerView rv,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCount,
      @NonNull TextView tvCountTitle, @NonNull TextView tvMusic, @NonNull TextView tvMusicTitle,
      @NonNull TextView tvRootTitle, @NonNull TextView tvSms, @NonNull TextView tvSmsTitle,
      @NonNull TextView tvVoice, @NonNull TextView tvVoiceTitle, @NonNull TextView tvWarning,
      @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mTvNext = mTvNext;
    this.rootMusic = rootMusic;
    this.rv = rv;
    this.title = title;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvMusic = tvMusic;
    this.tvMusicTitle = tvMusicTitle;
    this.tvRootTitle = tvRootTitle;
    this.tvSms = tvSms;
    this.tvSmsTitle = tvSmsTitle;
    this.tvVoice = tvVoice;
    this.tvVoiceTitle = tvVoiceTitle;
    this.tvWarning = tvWarning;
    this.tvWarningTitle = tvWarningTitle;
  }

  /**
   * Always the same LinearLayout that bind received and cast, typed so callers can use it without
   * a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditAutoWaterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attachment, leaving the caller
    // to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAutoWaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off; the flag below decides whether root is added, and parent still
    // shapes the layout params.
    View root = inflater.inflate(R.layout.activity_edit_auto_water, parent, false);
    // If attachToParent is true, parent cannot be null because addView is called on it directly;
    // adding happens before binding, so the view remains in parent if bind fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAutoWaterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // Lookups run in a fixed order and stop at the first null, so only one missing id is ever
    // reported. If line3 and rv are both absent, line1 and line2 succeed, id becomes R.id.line3,
    // and rv is never checked.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      LinearLayout mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.rootMusic;
      RelativeLayout rootMusic = ViewBindings.findChildViewById(rootView, id);
      if (rootMusic == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Wrapping happens immediately after title is found, ahead of the TextView lookups that
      // follow.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvCountTitle;
      TextView tvCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCountTitle == null) {
        break missingId;
      }

      id = R.id.tvMusic;
      TextView tvMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvMusic == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle;
      TextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tvRootTitle;
      TextView tvRootTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRootTitle == null) {
        break missingId;
      }

      id = R.id.tvSms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tvSmsTitle;
      TextView tvSmsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsTitle == null) {
        break missingId;
      }

      id = R.id.tvVoice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = R.id.tvVoiceTitle;
      TextView tvVoiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTitle == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWarningTitle;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the cast needs a LinearLayout root, otherwise
      // ClassCastException is thrown here.
      return new ActivityEditAutoWaterBinding((LinearLayout) rootView, line1, line2, line3, line4,
          mTvNext, rootMusic, rv, binding_title, tvCount, tvCountTitle, tvMusic, tvMusicTitle,
          tvRootTitle, tvSms, tvSmsTitle, tvVoice, tvVoiceTitle, tvWarning, tvWarningTitle);
    }
    // Uses the id left by the failed lookup, so the message carries the resource name rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
