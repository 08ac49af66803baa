/*
 * Turns the activity_edit_auto_fire layout into an object whose final fields point at its required
 * child views. The inflate overloads build the tree and hand its root to bind, which can also be
 * called on an existing tree. bind looks up each required ID in order, wraps the view under
 * R.id.title in a LayoutTitleNormalBinding, and throws naming the first missing ID instead of
 * returning a partial object.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

/**
 * Fields are final and set once, so a new tree needs a new binding; this layout has no expand,
 * date or time views.
 */
public final class ActivityEditAutoFireBinding implements ViewBinding {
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

  /**
   * Typed LinearLayout here, unlike the TextView of the same name in
   * ActivityEditAutoDeviceBinding, so text methods need a different view inside it.
   */
  @NonNull
  public final LinearLayout mTvNext;

  @NonNull
  public final RecyclerView rv;

  /**
   * The nested binding for the view under R.id.title, not the view itself.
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
  public final TextView tvRoomTitle;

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
   * Stores references without checks; callers other than bind must supply every view.
   */
  public ActivityEditAutoFireBinding(@NonNull LinearLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LinearLayout mTvNext, @NonNull RecyclerView rv,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCount,
      @NonNull TextView tvCountTitle, @NonNull TextView tvMusic, @NonNull TextView tvMusicTitle,
      @NonNull TextView tvRoomTitle, @NonNull TextView tvSms, @NonNull TextView tvSmsTitle,
      @NonNull TextView tvVoice, @NonNull TextView tvVoiceTitle, @NonNull TextView tvWarning,
      @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.mTvNext = mTvNext;
    this.rv = rv;
    this.title = title;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvMusic = tvMusic;
    this.tvMusicTitle = tvMusicTitle;
    this.tvRoomTitle = tvRoomTitle;
    this.tvSms = tvSms;
    this.tvSmsTitle = tvSmsTitle;
    this.tvVoice = tvVoice;
    this.tvVoiceTitle = tvVoiceTitle;
    this.tvWarning = tvWarning;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent for layout params and no attaching.
   */
  @NonNull
  public static ActivityEditAutoFireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAutoFireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, not parent, while still using
    // parent for layout params.
    View root = inflater.inflate(R.layout.activity_edit_auto_fire, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a fully filled binding or throws; it never returns null.
   */
  @NonNull
  public static ActivityEditAutoFireBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // After a break, id names the first missing view in the order below; with line3 and tvSms both
    // absent, line3 is reported.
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
      // Because findChildViewById is generic, a TextView under mTvNext here would throw
      // ClassCastException rather than be reported as missing.
      LinearLayout mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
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
      // Binds the title's own children before the remaining IDs are searched.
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

      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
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

      // Casting only after all lookups means a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityEditAutoFireBinding((LinearLayout) rootView, line1, line2, line3, line4,
          mTvNext, rv, binding_title, tvCount, tvCountTitle, tvMusic, tvMusicTitle, tvRoomTitle,
          tvSms, tvSmsTitle, tvVoice, tvVoiceTitle, tvWarning, tvWarningTitle);
    }
    // The message carries the package:type/name form from getResourceName, e.g. one ending in
    // id/tvWarning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
