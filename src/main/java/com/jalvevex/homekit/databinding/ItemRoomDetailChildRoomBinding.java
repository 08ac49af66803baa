/*
 * Gives typed access to the views of the item_room_detail_child_room layout: a CardView root
 * holding six ImageViews, a LinearLayout and two TextViews. It looks up the same ids as
 * ItemRoomContentBinding except ivMenu, plus iv_delete and iv_edit. inflate builds the views from
 * XML and passes the root to bind. bind resolves the nine children by id in a fixed order and
 * constructs the holder only when none is missing.
 */
package com.jalvevex.homekit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvevex.homekit.R;

public final class ItemRoomDetailChildRoomBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivAlert;

  @NonNull
  public final ImageView ivBody;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivMcs;

  @NonNull
  public final LinearLayout llName;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNum;

  public ItemRoomDetailChildRoomBinding(@NonNull CardView rootView, @NonNull ImageView ivAlert,
      @NonNull ImageView ivBody, @NonNull ImageView ivDelete, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLight, @NonNull ImageView ivMcs, @NonNull LinearLayout llName,
      @NonNull TextView tvName, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.ivAlert = ivAlert;
    this.ivBody = ivBody;
    this.ivDelete = ivDelete;
    this.ivEdit = ivEdit;
    this.ivLight = ivLight;
    this.ivMcs = ivMcs;
    this.llName = llName;
    this.tvName = tvName;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomDetailChildRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the CardView itself is returned for bind; true would make
    // LayoutInflater return parent instead.
    View root = inflater.inflate(R.layout.item_room_detail_child_room, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomDetailChildRoomBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each lookup sets id before searching, so on a break id always names the child that was not
    // found.
    missingId: {
      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(rootView, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.iv_body;
      ImageView ivBody = ViewBindings.findChildViewById(rootView, id);
      if (ivBody == null) {
        break missingId;
      }

      // Snake case ids such as iv_delete and iv_edit map to the camelCase locals ivDelete and
      // ivEdit.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivLight;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_mcs;
      ImageView ivMcs = ViewBindings.findChildViewById(rootView, id);
      if (ivMcs == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // The CardView cast comes after all nine lookups, so a root of another type throws
      // ClassCastException only once every child is present.
      return new ItemRoomDetailChildRoomBinding((CardView) rootView, ivAlert, ivBody, ivDelete,
          ivEdit, ivLight, ivMcs, llName, tvName, tvNum);
    }
    // For example, with iv_edit absent the three lookups before it succeed and the message ends in
    // ":id/iv_edit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
