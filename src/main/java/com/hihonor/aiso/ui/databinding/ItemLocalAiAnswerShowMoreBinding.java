/*
 * Wraps the item_local_ai_answer_show_more layout, a LinearLayout holding the HwTextViews
 * ellipsize and textview, in a typed holder. Besides being inflated directly, it is bound by
 * ItemLocalAiUiBinding over two included views of this layout, so bind also runs on roots that
 * were inflated as part of that larger layout.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.aiso.ui.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemLocalAiAnswerShowMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HwTextView ellipsize;

  @NonNull
  public final HwTextView textview;

  @NonNull
  public static ItemLocalAiAnswerShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAiAnswerShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching happens below, so the returned root is
    // always the LinearLayout.
    View root = inflater.inflate(R.layout.item_local_ai_answer_show_more, parent, false);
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

  private ItemLocalAiAnswerShowMoreBinding(@NonNull LinearLayout rootView,
      @NonNull HwTextView ellipsize, @NonNull HwTextView textview) {
    this.rootView = rootView;
    this.ellipsize = ellipsize;
    this.textview = textview;
  }

  @NonNull
  public static ItemLocalAiAnswerShowMoreBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // ellipsize is checked before textview, so if both are missing the exception names ellipsize.
    missingId: {
      id = R.id.ellipsize;
      HwTextView ellipsize = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (ellipsize == null) {
        break missingId;
      }

      id = R.id.textview;
      HwTextView textview = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (textview == null) {
        break missingId;
      }

      // When called from ItemLocalAiUiBinding, this cast needs the included view itself to be a
      // LinearLayout, not a wrapper around one.
      return new ItemLocalAiAnswerShowMoreBinding((LinearLayout) rootView, ellipsize, textview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
