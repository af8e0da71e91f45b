/*
 * Wraps the item_sdk_list layout, a LinearLayout holding two TextViews for a title and a
 * description, in a typed holder. inflate passes the inflated root to bind. bind looks up
 * item_description and then item_title, and either returns the holder or throws, naming the first
 * absent id.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.aiso.ui.R;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemSdkListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemDescription;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public static ItemSdkListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false lets parent supply layout params for the root
   * without attaching it; with attachToParent true, parent must not be null or addView throws.
   */
  @NonNull
  public static ItemSdkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sdk_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemSdkListBinding(@NonNull LinearLayout rootView, @NonNull TextView itemDescription,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemDescription = itemDescription;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public static ItemSdkListBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      // item_description is checked first, so when both TextViews are absent the message names
      // item_description.
      id = R.id.item_description;
      TextView itemDescription = (TextView) CoroutineResult.findViewById(id, rootView);
      if (itemDescription == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = (TextView) CoroutineResult.findViewById(id, rootView);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless bind received this layout's LinearLayout root.
      return new ItemSdkListBinding((LinearLayout) rootView, itemDescription, itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
