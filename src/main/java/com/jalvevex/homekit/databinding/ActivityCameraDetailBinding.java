/*
 * Wraps the activity_camera_detail layout in an object that holds a typed reference to each
 * required child view. inflate builds the view tree and hands its root to bind. bind looks up each
 * child by ID, in a fixed order, and stops at the first one it cannot find. The title child is
 * stored as a LayoutTitleNormalBinding object rather than a View. Callers use getRoot as the
 * content view and reach the children through the public final fields, which never change after
 * construction.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;
import com.jalvevex.homekit.view.EmptyControlVideo;
import com.jalvevex.homekit.view.ZoomViewGroup;

/**
 * All fields are fixed in the constructor, so a layout change needs a new instance from inflate or
 * bind.
 */
public final class ActivityCameraDetailBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final FrameLayout mFlFullScreen1;

   @NonNull
   public final FrameLayout mFlFullScreen2;

   @NonNull
   public final ImageView mIvFullScreen1;

   @NonNull
   public final ImageView mIvFullScreen2;

   @NonNull
   public final EmptyControlVideo mVideoPlayer;

   /**
    * Holds a nested binding object, not a View, so the title's own children are reached through
    * this field.
    */
   @NonNull
   public final LayoutTitleNormalBinding title;

   @NonNull
   public final TextView tvUrl;

   @NonNull
   public final ZoomViewGroup videoLayout;

   public ActivityCameraDetailBinding(@NonNull LinearLayout rootView,
       @NonNull FrameLayout mFlFullScreen1, @NonNull FrameLayout mFlFullScreen2,
       @NonNull ImageView mIvFullScreen1, @NonNull ImageView mIvFullScreen2,
       @NonNull EmptyControlVideo mVideoPlayer, @NonNull LayoutTitleNormalBinding title,
       @NonNull TextView tvUrl, @NonNull ZoomViewGroup videoLayout) {
     this.rootView = rootView;
     this.mFlFullScreen1 = mFlFullScreen1;
     this.mFlFullScreen2 = mFlFullScreen2;
     this.mIvFullScreen1 = mIvFullScreen1;
     this.mIvFullScreen2 = mIvFullScreen2;
     this.mVideoPlayer = mVideoPlayer;
     this.title = title;
     this.tvUrl = tvUrl;
     this.videoLayout = videoLayout;
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
     return rootView;
   }

   /**
    * With no parent, LayoutInflater ignores the layout_ attributes on the XML root element.
    */
   @NonNull
   public static ActivityCameraDetailBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivityCameraDetailBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is passed only to resolve the root's layout params; attachToRoot stays false so
     // that adding the view is done in one place, just below.
     View root = inflater.inflate(R.layout.activity_camera_detail, parent, false);
     if (attachToParent) {
       // If attachToParent is true and parent is null, this call throws a NullPointerException.
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ActivityCameraDetailBinding bind(@NonNull View rootView) {
     // Always holds the ID being looked up, so after a break it names the first view that was not
     // found.
     int id;
     // Every failed lookup breaks out of this labeled block to the throw below; the return inside
     // the block is the only way to succeed.
     missingId: {
       id = R.id.mFlFullScreen1;
       FrameLayout mFlFullScreen1 = ViewBindings.findChildViewById(rootView, id);
       if (mFlFullScreen1 == null) {
         break missingId;
       }

       id = R.id.mFlFullScreen2;
       FrameLayout mFlFullScreen2 = ViewBindings.findChildViewById(rootView, id);
       if (mFlFullScreen2 == null) {
         break missingId;
       }

       id = R.id.mIvFullScreen1;
       ImageView mIvFullScreen1 = ViewBindings.findChildViewById(rootView, id);
       if (mIvFullScreen1 == null) {
         break missingId;
       }

       id = R.id.mIvFullScreen2;
       ImageView mIvFullScreen2 = ViewBindings.findChildViewById(rootView, id);
       if (mIvFullScreen2 == null) {
         break missingId;
       }

       id = R.id.mVideoPlayer;
       EmptyControlVideo mVideoPlayer = ViewBindings.findChildViewById(rootView, id);
       if (mVideoPlayer == null) {
         break missingId;
       }

       id = R.id.title;
       // Kept as a plain View because it is only handed on to LayoutTitleNormalBinding.bind.
       View title = ViewBindings.findChildViewById(rootView, id);
       if (title == null) {
         break missingId;
       }
       LayoutTitleNormalBinding binding_title = LayoutTitleNormalBinding.bind(title);

       id = R.id.tvUrl;
       TextView tvUrl = ViewBindings.findChildViewById(rootView, id);
       if (tvUrl == null) {
         break missingId;
       }

       id = R.id.videoLayout;
       ZoomViewGroup videoLayout = ViewBindings.findChildViewById(rootView, id);
       if (videoLayout == null) {
         break missingId;
       }

       // The cast requires the layout root to be a LinearLayout; any other root type throws
       // ClassCastException here, after every lookup has passed.
       return new ActivityCameraDetailBinding((LinearLayout) rootView, mFlFullScreen1,
           mFlFullScreen2, mIvFullScreen1, mIvFullScreen2, mVideoPlayer, binding_title, tvUrl,
           videoLayout);
     }
     // Reached only by a break; a layout lacking tvUrl gives "Missing required view with ID:
     // com.jalvevex.homekit:id/tvUrl".
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here, instead of returning null, is what keeps the @NonNull return contract of
     // bind and inflate.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
