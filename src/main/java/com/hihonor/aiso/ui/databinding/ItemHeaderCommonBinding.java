/*
 * Wraps the item_header_common layout, a LinearLayout root holding a ConstraintLayout and two
 * HwTextViews, in a typed holder with one public field per child. The inflate overloads pass the
 * inflated root to bind. bind looks the three children up in a fixed order and builds the holder
 * only if all three are found.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemHeaderCommonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout localDataChildLayout;

  @NonNull
  public final HwTextView localDataChildMore;

  @NonNull
  public final HwTextView localDataChildTitle;

  @NonNull
  public static ItemHeaderCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root while parent still supplies
    // layout params, so bind receives the LinearLayout even when attachment is requested.
    View root = inflater.inflate(R.layout.item_header_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ItemHeaderCommonBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout localDataChildLayout, @NonNull HwTextView localDataChildMore,
      @NonNull HwTextView localDataChildTitle) {
    this.rootView = rootView;
    this.localDataChildLayout = localDataChildLayout;
    this.localDataChildMore = localDataChildMore;
    this.localDataChildTitle = localDataChildTitle;
  }

  @NonNull
  public static ItemHeaderCommonBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // Lookups run in field order, and the first null result breaks out of this block with id still
    // set to that view. For example, if local_data_child_more is absent, the title lookup never
    // runs and the exception names local_data_child_more.
    missingId: {
      id = R.id.local_data_child_layout;
      ConstraintLayout localDataChildLayout = (ConstraintLayout) CoroutineResult.findViewById(id, rootView);
      if (localDataChildLayout == null) {
        break missingId;
      }

      id = R.id.local_data_child_more;
      HwTextView localDataChildMore = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (localDataChildMore == null) {
        break missingId;
      }

      id = R.id.local_data_child_title;
      HwTextView localDataChildTitle = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (localDataChildTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed to bind is a LinearLayout.
      return new ItemHeaderCommonBinding((LinearLayout) rootView, localDataChildLayout,
          localDataChildMore, localDataChildTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
