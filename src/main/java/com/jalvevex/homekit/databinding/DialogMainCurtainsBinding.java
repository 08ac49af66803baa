/*
 * Gathers twelve views under a ConstraintLayout root: seven ImageViews, one CircleImageView and
 * four TextViews. bind resolves them in field order and builds the object only after every one is
 * found. Otherwise it throws a NullPointerException naming the first missing resource. Callers
 * then reach each view through its final public field.
 */
package com.jalvevex.homekit.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogMainCurtainsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * ivWindow is the one field whose resource id, iv_window, is spelled differently from the field,
   * so an error about it shows iv_window rather than ivWindow.
   */
  @NonNull
  public final ImageView ivWindow;

  @NonNull
  public final ImageView mIvClose;

  @NonNull
  public final ImageView mIvCurtains;

  /**
   * bind requires the view under this id to be a CircleImageView from the hdodenhof library; a
   * plain ImageView there throws ClassCastException.
   */
  @NonNull
  public final CircleImageView mIvCurtainsBg;

  @NonNull
  public final ImageView mIvCurtainsLeft;

  @NonNull
  public final ImageView mIvCurtainsRight;

  @NonNull
  public final ImageView mIvDirectionLeft;

  @NonNull
  public final ImageView mIvDirectionRight;

  @NonNull
  public final TextView mTvAll;

  @NonNull
  public final TextView mTvState;

  @NonNull
  public final TextView mTvSwitch;

  @NonNull
  public final TextView mTvTitle;

  /**
   * Seven ImageView parameters and four TextView parameters follow one another, so bind's
   * arguments must keep this exact order; swapping two of the same type compiles but wires the
   * wrong views.
   */
  public DialogMainCurtainsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWindow,
      @NonNull ImageView mIvClose, @NonNull ImageView mIvCurtains,
      @NonNull CircleImageView mIvCurtainsBg, @NonNull ImageView mIvCurtainsLeft,
      @NonNull ImageView mIvCurtainsRight, @NonNull ImageView mIvDirectionLeft,
      @NonNull ImageView mIvDirectionRight, @NonNull TextView mTvAll, @NonNull TextView mTvState,
      @NonNull TextView mTvSwitch, @NonNull TextView mTvTitle) {
    this.rootView = rootView;
    this.ivWindow = ivWindow;
    this.mIvClose = mIvClose;
    this.mIvCurtains = mIvCurtains;
    this.mIvCurtainsBg = mIvCurtainsBg;
    this.mIvCurtainsLeft = mIvCurtainsLeft;
    this.mIvCurtainsRight = mIvCurtainsRight;
    this.mIvDirectionLeft = mIvDirectionLeft;
    this.mIvDirectionRight = mIvDirectionRight;
    this.mTvAll = mTvAll;
    this.mTvState = mTvState;
    this.mTvSwitch = mTvSwitch;
    this.mTvTitle = mTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainCurtainsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step overwrites id before its lookup, so when a break fires id names exactly the
    // missing view; views found before it are dropped with the locals.
    missingId: {
      id = R.id.iv_window;
      ImageView ivWindow = ViewBindings.findChildViewById(rootView, id);
      if (ivWindow == null) {
        break missingId;
      }

      id = R.id.mIvClose;
      ImageView mIvClose = ViewBindings.findChildViewById(rootView, id);
      if (mIvClose == null) {
        break missingId;
      }

      id = R.id.mIvCurtains;
      ImageView mIvCurtains = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurtains == null) {
        break missingId;
      }

      id = R.id.mIvCurtainsBg;
      CircleImageView mIvCurtainsBg = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurtainsBg == null) {
        break missingId;
      }

      id = R.id.mIvCurtainsLeft;
      ImageView mIvCurtainsLeft = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurtainsLeft == null) {
        break missingId;
      }

      id = R.id.mIvCurtainsRight;
      ImageView mIvCurtainsRight = ViewBindings.findChildViewById(rootView, id);
      if (mIvCurtainsRight == null) {
        break missingId;
      }

      id = R.id.mIvDirectionLeft;
      ImageView mIvDirectionLeft = ViewBindings.findChildViewById(rootView, id);
      if (mIvDirectionLeft == null) {
        break missingId;
      }

      id = R.id.mIvDirectionRight;
      ImageView mIvDirectionRight = ViewBindings.findChildViewById(rootView, id);
      if (mIvDirectionRight == null) {
        break missingId;
      }

      id = R.id.mTvAll;
      TextView mTvAll = ViewBindings.findChildViewById(rootView, id);
      if (mTvAll == null) {
        break missingId;
      }

      id = R.id.mTvState;
      TextView mTvState = ViewBindings.findChildViewById(rootView, id);
      if (mTvState == null) {
        break missingId;
      }

      id = R.id.mTvSwitch;
      TextView mTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (mTvSwitch == null) {
        break missingId;
      }

      id = R.id.mTvTitle;
      TextView mTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (mTvTitle == null) {
        break missingId;
      }

      // Only reached with all twelve children non-null; the cast to ConstraintLayout is the last
      // check and throws ClassCastException for another root type.
      return new DialogMainCurtainsBinding((ConstraintLayout) rootView, ivWindow, mIvClose,
          mIvCurtains, mIvCurtainsBg, mIvCurtainsLeft, mIvCurtainsRight, mIvDirectionLeft,
          mIvDirectionRight, mTvAll, mTvState, mTvSwitch, mTvTitle);
    }
    // Example: a root with no descendant carrying iv_window fails at the first step, before
    // mIvClose is tried, and the message ends with the package-qualified name of iv_window.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
