/*
 * Turns the activity_edit_auto_device layout into an object whose final fields point at its
 * required child views, so callers reach them without their own lookups. Control enters through
 * either inflate overload, which builds the view tree and passes its root to bind, or straight
 * through bind for a tree that already exists. bind searches for every required ID in a fixed
 * order and builds the object only when all are present. The view under R.id.title is wrapped in
 * its own LayoutTitleNormalBinding rather than kept as a plain view.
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

/**
 * All fields are final and set once by the constructor, so an instance keeps pointing at the same
 * views; a newly inflated tree needs a new binding from inflate or bind.
 */
public final class ActivityEditAutoDeviceBinding implements ViewBinding {
  /**
   * Holds the tree's top element; bind casts the view it is given to LinearLayout, so the layout's
   * root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivExpand;

  /**
   * line1 to line5 and line11 are typed as plain View, so only View methods are available on them
   * without a cast, and bind accepts any view class under these IDs.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line11;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final LinearLayout llExpand;

  /**
   * Typed TextView here, while the same ID is a LinearLayout in ActivityEditAutoFireBinding, so
   * code shared by both screens cannot treat mTvNext as one type.
   */
  @NonNull
  public final TextView mTvNext;

  @NonNull
  public final RelativeLayout rootDate;

  /**
   * Only located here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rv;

  /**
   * Not a View but the binding built from the view found under R.id.title, so the title's children
   * are reached through this object's own fields.
   */
  @NonNull
  public final LayoutTitleNormalBinding title;

  @NonNull
  public final TextView tvCloseTime;

  @NonNull
  public final TextView tvCloseTimeTitle;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDateTitle;

  @NonNull
  public final TextView tvExpand;

  @NonNull
  public final TextView tvMusic;

  @NonNull
  public final TextView tvMusicTitle;

  @NonNull
  public final TextView tvRoomTitle;

  @NonNull
  public final TextView tvRootDateTitle;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvSmsTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeTitle;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceTitle;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningTitle;

  public ActivityEditAutoDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivExpand,
      @NonNull View line1, @NonNull View line11, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull View line5, @NonNull LinearLayout llExpand,
      @NonNull TextView mTvNext, @NonNull RelativeLayout rootDate, @NonNull RecyclerView rv,
      @NonNull LayoutTitleNormalBinding title, @NonNull TextView tvCloseTime,
      @NonNull TextView tvCloseTimeTitle, @NonNull TextView tvCount, @NonNull TextView tvCountTitle,
      @NonNull TextView tvDate, @NonNull TextView tvDateTitle, @NonNull TextView tvExpand,
      @NonNull TextView tvMusic, @NonNull TextView tvMusicTitle, @NonNull TextView tvRoomTitle,
      @NonNull TextView tvRootDateTitle, @NonNull TextView tvSms, @NonNull TextView tvSmsTitle,
      @NonNull TextView tvTime, @NonNull TextView tvTimeTitle, @NonNull TextView tvVoice,
      @NonNull TextView tvVoiceTitle, @NonNull TextView tvWarning, @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.line1 = line1;
    this.line11 = line11;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.llExpand = llExpand;
    this.mTvNext = mTvNext;
    this.rootDate = rootDate;
    this.rv = rv;
    this.title = title;
    this.tvCloseTime = tvCloseTime;
    this.tvCloseTimeTitle = tvCloseTimeTitle;
    this.tvCount = tvCount;
    this.tvCountTitle = tvCountTitle;
    this.tvDate = tvDate;
    this.tvDateTitle = tvDateTitle;
    this.tvExpand = tvExpand;
    this.tvMusic = tvMusic;
    this.tvMusicTitle = tvMusicTitle;
    this.tvRoomTitle = tvRoomTitle;
    this.tvRootDateTitle = tvRootDateTitle;
    this.tvSms = tvSms;
    this.tvSmsTitle = tvSmsTitle;
    this.tvTime = tvTime;
    this.tvTimeTitle = tvTimeTitle;
    this.tvVoice = tvVoice;
    this.tvVoiceTitle = tvVoiceTitle;
    this.tvWarning = tvWarning;
    this.tvWarningTitle = tvWarningTitle;
  }

  /**
   * Returns the field typed as LinearLayout, so callers get LinearLayout methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, layout params in the root's XML that
   * depend on a parent are not resolved, and the view is not attached anywhere.
   */
  @NonNull
  public static ActivityEditAutoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditAutoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, and makes inflate return the new root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_edit_auto_device, parent, false);
    if (attachToParent) {
      // Adds the view only after inflation; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already built tree; it either returns a binding with every field filled or throws,
   * and never returns null.
   */
  @NonNull
  public static ActivityEditAutoDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // id always holds the ID tried last, so after a break it names the missing view; if both line2
    // and tvSms are absent, line2 is checked first and is the one reported.
    missingId: {
      id = R.id.ivExpand;
      // findChildViewById is generic, so a view of another class under this ID fails with
      // ClassCastException at this assignment rather than breaking out.
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line11;
      View line11 = ViewBindings.findChildViewById(rootView, id);
      if (line11 == null) {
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

      id = R.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = R.id.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.mTvNext;
      TextView mTvNext = ViewBindings.findChildViewById(rootView, id);
      if (mTvNext == null) {
        break missingId;
      }

      id = R.id.rootDate;
      RelativeLayout rootDate = ViewBindings.findChildViewById(rootView, id);
      if (rootDate == null) {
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
      // The nested bind runs before the later IDs are searched, so any check inside it happens
      // before tvCloseTime is looked up.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      id = R.id.tvCloseTime;
      TextView tvCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTime == null) {
        break missingId;
      }

      id = R.id.tvCloseTimeTitle;
      TextView tvCloseTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTimeTitle == null) {
        break missingId;
      }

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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDateTitle;
      TextView tvDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTitle == null) {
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

      id = R.id.tvRoomTitle;
      TextView tvRoomTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomTitle == null) {
        break missingId;
      }

      id = R.id.tvRootDateTitle;
      TextView tvRootDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRootDateTitle == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTimeTitle;
      TextView tvTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeTitle == null) {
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

      // The root is cast only once every lookup has succeeded, so a root of another class throws
      // ClassCastException here rather than a missing-view error.
      return new ActivityEditAutoDeviceBinding((LinearLayout) rootView, ivExpand, line1, line11,
          line2, line3, line4, line5, llExpand, mTvNext, rootDate, rv, binding_title, tvCloseTime,
          tvCloseTimeTitle, tvCount, tvCountTitle, tvDate, tvDateTitle, tvExpand, tvMusic,
          tvMusicTitle, tvRoomTitle, tvRootDateTitle, tvSms, tvSmsTitle, tvTime, tvTimeTitle,
          tvVoice, tvVoiceTitle, tvWarning, tvWarningTitle);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so a missing tvSms
    // yields "Missing required view with ID: " followed by a name ending in id/tvSms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
