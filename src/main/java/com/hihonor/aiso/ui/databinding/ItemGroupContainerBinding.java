/*
 * Wraps the item_group_container layout, an ExposureFrameLayout root holding one RecyclerView, in
 * a typed holder. Both inflate overloads inflate without attaching, add the root to the parent by
 * hand if asked, then call bind. bind looks the RecyclerView up by id and either builds the holder
 * or throws, naming the missing id.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureFrameLayout;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemGroupContainerBinding implements ViewBinding {
  @NonNull
  private final ExposureFrameLayout rootView;

  @NonNull
  public final RecyclerView rcyGroupContainer;

  /**
   * With no parent, the root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static ItemGroupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_container, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent true and a null parent, addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ExposureFrameLayout getRoot() {
    return rootView;
  }

  private ItemGroupContainerBinding(@NonNull ExposureFrameLayout rootView,
      @NonNull RecyclerView rcyGroupContainer) {
    this.rootView = rootView;
    this.rcyGroupContainer = rcyGroupContainer;
  }

  @NonNull
  public static ItemGroupContainerBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.rcy_group_container;
      RecyclerView rcyGroupContainer = (RecyclerView) CoroutineResult.findViewById(id, rootView);
      if (rcyGroupContainer == null) {
        break missingId;
      }

      // The cast requires the root to be an ExposureFrameLayout; any other view type throws
      // ClassCastException.
      return new ItemGroupContainerBinding((ExposureFrameLayout) rootView, rcyGroupContainer);
    }
    // Reached only through the break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
