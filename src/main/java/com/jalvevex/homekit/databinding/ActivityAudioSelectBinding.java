/*
 * Binds the activity_audio_select layout: an audio list, a text view and the nested title bar,
 * held in final fields. Callers get an instance from inflate, which builds the tree from the
 * layout resource, or from bind, which wraps an existing tree. In both cases bind checks each
 * required child by ID. It returns a complete binding or throws a NullPointerException naming the
 * first missing view.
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

public final class ActivityAudioSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The list is typed as RecyclerView; the lookup in bind assigns the found view to this type, so
   * a view of another class under this ID fails with a ClassCastException.
   */
  @NonNull
  public final RecyclerView mRvAudio;

  @NonNull
  public final TextView mTvSure;

  @NonNull
  public final LayoutTitleNormalBinding title;

  public ActivityAudioSelectBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mRvAudio,
      @NonNull TextView mTvSure, @NonNull LayoutTitleNormalBinding title) {
    this.rootView = rootView;
    this.mRvAudio = mRvAudio;
    this.mTvSure = mTvSure;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, for a caller that sets the root itself, such
    // as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and in that case parent must
    // not be null.
    View root = inflater.inflate(R.layout.activity_audio_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioSelectBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the rest and fall through to one shared error
    // path.
    missingId: {
      id = R.id.mRvAudio;
      RecyclerView mRvAudio = ViewBindings.findChildViewById(rootView, id);
      if (mRvAudio == null) {
        break missingId;
      }

      id = R.id.mTvSure;
      TextView mTvSure = ViewBindings.findChildViewById(rootView, id);
      if (mTvSure == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested title binding is created only after every lookup has passed.
      LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

      // The root is cast to LinearLayout, so the layout's top element must be that type.
      return new ActivityAudioSelectBinding((LinearLayout) rootView, mRvAudio, mTvSure,
          binding_title);
    }
    // For example, a tree with no mRvAudio child fails on the first lookup, and the message names
    // mRvAudio's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
