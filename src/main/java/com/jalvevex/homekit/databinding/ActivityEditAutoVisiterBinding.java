/*
 * Holds typed references to the child views of the activity_edit_auto_visiter layout so that
 * callers never look views up by id themselves. Both inflate overloads build the view tree and
 * then hand it to bind. bind can also be called directly on a tree that already exists. bind finds
 * each required child in a fixed order, wraps the title view in a nested LayoutTitleNormalBinding,
 * and throws a NullPointerException naming the first id it cannot find. Once built, the object
 * only carries final references and keeps no other state.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ActivityEditAutoVisiterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final LinearLayout mTvNext;

  @NonNull
  public final RelativeLayout rootMusic;

  @NonNull
  public final RecyclerView rv;

  /**
   * A nested binding rather than a raw view: bind finds the title view by id and passes it to
   * LayoutTitleNormalBinding.bind before constructing this object.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvExpand;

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

  public ActivityEditAutoVisiterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull View line1, @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull LinearLayout llExpand, @NonNull LinearLayout mTvNext,
      @NonNull RelativeLayout rootMusic, @NonNull RecyclerView rv,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCount,
      @NonNull TextView tvCountTitle, @NonNull TextView tvExpand, @NonNull TextView tvMusic,
      @NonNull TextView tvMusicTitle, @NonNull TextView tvRootTitle, @NonNull TextView tvSms,
      @NonNull TextView tvSmsTitle, @NonNull TextView tvVoice, @NonNull TextView tvVoiceTitle,
      @NonNull TextView tvWarning, @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llExpand = llExpand;
    this.mTvNext = mTvNext;
    this.rootMusic = rootMusic;
    this.rv = rv;
    this.title = title;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvExpand = tvExpand;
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
   * Narrows the ViewBinding return type to LinearLayout, so the root needs no cast; it is the view
   * given to bind, not a child found by id.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root gets no layout params generated from a parent and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityEditAutoVisiterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAutoVisiterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so the attach step below decides it; passing parent still
    // lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.activity_edit_auto_visiter, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly. The view is added before bind runs, so it stays in parent even if bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditAutoVisiterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the missing view can be named in the exception.
    int id;
    // A successful lookup falls through to the return inside this block. Only a break reaches the
    // code after it, with id still holding the failed view. If only tvMusic is absent, every
    // lookup from ivExpand through tvExpand succeeds, id becomes R.id.tvMusic, and the message
    // names that resource.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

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

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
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
      // The nested binding is created as soon as title is found, so any failure inside it surfaces
      // before the ids after title are checked.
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

      id = R.id.tvExpand;
      TextView tvExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvExpand == null) {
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

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here instead of the missing-view exception.
      return new ActivityEditAutoVisiterBinding((LinearLayout) rootView, ivExpand, line1, line2,
          line3, line4, llExpand, mTvNext, rootMusic, rv, binding_title, tvCount, tvCountTitle,
          tvExpand, tvMusic, tvMusicTitle, tvRootTitle, tvSms, tvSmsTitle, tvVoice, tvVoiceTitle,
          tvWarning, tvWarningTitle);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
