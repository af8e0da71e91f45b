/*
 * Wraps the item_local_ai_ui layout, rooted at an ExposureFrameLayout, in a typed holder. It
 * exposes every child bind looks up: buttons, like and dislike animations, step indicators,
 * progress bars, text areas, a RecyclerView and a ShimmerFrameLayout. Two children,
 * answer_show_more_less and tips_show_more_less, are included copies of
 * item_local_ai_answer_show_more and are exposed as nested ItemLocalAiAnswerShowMoreBinding
 * holders, not raw views. The inflate overloads pass the inflated root to bind. bind resolves all
 * children in one pass and either returns a holder with every field set or throws for the first
 * missing id.
 */
package com.hihonor.aiso.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.aiso.ui.R;
import com.hihonor.aiso.ui.widget.LoadingNodeView;
import com.hihonor.aiso.ui.widget.StreamTextView;
import com.hihonor.aiso.ui.widget.VerticalProgressBar;
import com.hihonor.aiso.ui.widget.exposure.view.ExposureFrameLayout;
import com.hihonor.aiso.ui.widget.shimmerview.ShimmerFrameLayout;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.CoroutineResult;
import androidx.viewbinding.ViewBinding;

public final class ItemLocalAiUiBinding implements ViewBinding {
  @NonNull
  private final ExposureFrameLayout rootView;

  /**
   * Nested holder built by ItemLocalAiAnswerShowMoreBinding.bind from the answer_show_more_less
   * view, so its ellipsize and textview are reached through this field.
   */
  @NonNull
  public final ItemLocalAiAnswerShowMoreBinding answerShowMoreLess;

  @NonNull
  public final HwTextView btnAllFile;

  @NonNull
  public final HwImageView btnDislike;

  @NonNull
  public final LottieAnimationView btnDislikeAnim;

  @NonNull
  public final HwImageView btnHelp;

  @NonNull
  public final HwImageView btnLike;

  @NonNull
  public final LottieAnimationView btnLikeAnim;

  @NonNull
  public final HwButton btnStop;

  @NonNull
  public final ConstraintLayout clSteps;

  /**
   * Typed as plain View because bind applies no cast to divider; only View methods are available
   * without a cast. fileDivider is handled the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View fileDivider;

  @NonNull
  public final FrameLayout flAnswer;

  @NonNull
  public final FrameLayout flDislike;

  @NonNull
  public final FrameLayout flHelp;

  @NonNull
  public final FrameLayout flLike;

  @NonNull
  public final FrameLayout flSteps;

  @NonNull
  public final FrameLayout flTips;

  @NonNull
  public final HwImageView ivAiso;

  /**
   * A plain ImageView, unlike the HwImageView fields, matching the cast in bind; changing the
   * widget type in the layout requires changing both this field and that cast.
   */
  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final HwImageView ivHelp;

  @NonNull
  public final LoadingNodeView ivSearching;

  @NonNull
  public final LoadingNodeView ivSemantic;

  @NonNull
  public final LoadingNodeView ivSummary;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final ConstraintLayout llContainer;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final VerticalProgressBar progressSearching;

  @NonNull
  public final VerticalProgressBar progressSummary;

  @NonNull
  public final RecyclerView rvLocalShow;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * A second nested holder of the same type as answerShowMoreLess, bound over the separate
   * tips_show_more_less view.
   */
  @NonNull
  public final ItemLocalAiAnswerShowMoreBinding tipsShowMoreLess;

  @NonNull
  public final StreamTextView tvAnswer;

  @NonNull
  public final HwTextView tvDeclaration;

  @NonNull
  public final HwTextView tvSearching;

  @NonNull
  public final HwTextView tvSemantic;

  @NonNull
  public final HwTextView tvSummary;

  @NonNull
  public final StreamTextView tvTips;

  @NonNull
  public final HwTextView tvTitle;

  /**
   * With no parent, the root gets no layout params from a container and is not attached.
   */
  @NonNull
  public static ItemLocalAiUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAiUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the ExposureFrameLayout root itself; with true and
    // a non-null parent it would return parent, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.item_local_ai_ui, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ExposureFrameLayout return type, so callers
   * get its own methods without casting.
   */
  @Override
  @NonNull
  public ExposureFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which supplies each argument from a successful
   * lookup; the argument order follows the field declaration order.
   */
  private ItemLocalAiUiBinding(@NonNull ExposureFrameLayout rootView,
      @NonNull ItemLocalAiAnswerShowMoreBinding answerShowMoreLess,
      @NonNull HwTextView btnAllFile, @NonNull HwImageView btnDislike,
      @NonNull LottieAnimationView btnDislikeAnim, @NonNull HwImageView btnHelp,
      @NonNull HwImageView btnLike, @NonNull LottieAnimationView btnLikeAnim,
      @NonNull HwButton btnStop, @NonNull ConstraintLayout clSteps, @NonNull View divider,
      @NonNull View fileDivider, @NonNull FrameLayout flAnswer, @NonNull FrameLayout flDislike,
      @NonNull FrameLayout flHelp, @NonNull FrameLayout flLike, @NonNull FrameLayout flSteps,
      @NonNull FrameLayout flTips, @NonNull HwImageView ivAiso, @NonNull ImageView ivContent,
      @NonNull HwImageView ivHelp, @NonNull LoadingNodeView ivSearching,
      @NonNull LoadingNodeView ivSemantic, @NonNull LoadingNodeView ivSummary,
      @NonNull ConstraintLayout llBottom, @NonNull ConstraintLayout llContainer,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llHeader,
      @NonNull VerticalProgressBar progressSearching,
      @NonNull VerticalProgressBar progressSummary, @NonNull RecyclerView rvLocalShow,
      @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ItemLocalAiAnswerShowMoreBinding tipsShowMoreLess,
      @NonNull StreamTextView tvAnswer, @NonNull HwTextView tvDeclaration,
      @NonNull HwTextView tvSearching, @NonNull HwTextView tvSemantic,
      @NonNull HwTextView tvSummary, @NonNull StreamTextView tvTips,
      @NonNull HwTextView tvTitle) {
    this.rootView = rootView;
    this.answerShowMoreLess = answerShowMoreLess;
    this.btnAllFile = btnAllFile;
    this.btnDislike = btnDislike;
    this.btnDislikeAnim = btnDislikeAnim;
    this.btnHelp = btnHelp;
    this.btnLike = btnLike;
    this.btnLikeAnim = btnLikeAnim;
    this.btnStop = btnStop;
    this.clSteps = clSteps;
    this.divider = divider;
    this.fileDivider = fileDivider;
    this.flAnswer = flAnswer;
    this.flDislike = flDislike;
    this.flHelp = flHelp;
    this.flLike = flLike;
    this.flSteps = flSteps;
    this.flTips = flTips;
    this.ivAiso = ivAiso;
    this.ivContent = ivContent;
    this.ivHelp = ivHelp;
    this.ivSearching = ivSearching;
    this.ivSemantic = ivSemantic;
    this.ivSummary = ivSummary;
    this.llBottom = llBottom;
    this.llContainer = llContainer;
    this.llFile = llFile;
    this.llHeader = llHeader;
    this.progressSearching = progressSearching;
    this.progressSummary = progressSummary;
    this.rvLocalShow = rvLocalShow;
    this.shimmerLayout = shimmerLayout;
    this.tipsShowMoreLess = tipsShowMoreLess;
    this.tvAnswer = tvAnswer;
    this.tvDeclaration = tvDeclaration;
    this.tvSearching = tvSearching;
    this.tvSemantic = tvSemantic;
    this.tvSummary = tvSummary;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  /**
   * All or nothing: the method either returns a holder with every field set or throws, and as a
   * static method with only locals it keeps no state between calls.
   */
  @NonNull
  public static ItemLocalAiUiBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up; it is reported if that view is missing.
    int id;
    // Children are resolved in the same order as the fields, one id at a time. id is updated
    // before each lookup, so a break at any step leaves it naming the view just looked up.
    missingId: {
      id = R.id.answer_show_more_less;
      // Looked up as a plain View because its concrete type is checked by the nested bind, which
      // casts it to LinearLayout.
      View answerShowMoreLess = CoroutineResult.findViewById(id, rootView);
      if (answerShowMoreLess == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException naming ellipsize or textview if the
      // included view lacks them. That exception passes out of this bind uncaught, so the reported
      // id may belong to the nested layout rather than to item_local_ai_ui.
      ItemLocalAiAnswerShowMoreBinding binding_answerShowMoreLess = ItemLocalAiAnswerShowMoreBinding.bind(answerShowMoreLess);

      id = R.id.btn_all_file;
      HwTextView btnAllFile = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (btnAllFile == null) {
        break missingId;
      }

      // btn_dislike and btn_dislike_anim are separate lookups of different types, an HwImageView
      // and a LottieAnimationView, and both must exist; the same holds for the like pair below.
      id = R.id.btn_dislike;
      HwImageView btnDislike = (HwImageView) CoroutineResult.findViewById(id, rootView);
      if (btnDislike == null) {
        break missingId;
      }

      id = R.id.btn_dislike_anim;
      LottieAnimationView btnDislikeAnim = (LottieAnimationView) CoroutineResult.findViewById(id, rootView);
      if (btnDislikeAnim == null) {
        break missingId;
      }

      id = R.id.btn_help;
      HwImageView btnHelp = (HwImageView) CoroutineResult.findViewById(id, rootView);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_like;
      HwImageView btnLike = (HwImageView) CoroutineResult.findViewById(id, rootView);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_like_anim;
      LottieAnimationView btnLikeAnim = (LottieAnimationView) CoroutineResult.findViewById(id, rootView);
      if (btnLikeAnim == null) {
        break missingId;
      }

      id = R.id.btn_stop;
      HwButton btnStop = (HwButton) CoroutineResult.findViewById(id, rootView);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.cl_steps;
      ConstraintLayout clSteps = (ConstraintLayout) CoroutineResult.findViewById(id, rootView);
      if (clSteps == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast is applied, so any view type carrying this id is accepted.
      View divider = CoroutineResult.findViewById(id, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.file_divider;
      View fileDivider = CoroutineResult.findViewById(id, rootView);
      if (fileDivider == null) {
        break missingId;
      }

      id = R.id.fl_answer;
      FrameLayout flAnswer = (FrameLayout) CoroutineResult.findViewById(id, rootView);
      if (flAnswer == null) {
        break missingId;
      }

      id = R.id.fl_dislike;
      FrameLayout flDislike = (FrameLayout) CoroutineResult.findViewById(id, rootView);
      if (flDislike == null) {
        break missingId;
      }

      id = R.id.fl_help;
      FrameLayout flHelp = (FrameLayout) CoroutineResult.findViewById(id, rootView);
      if (flHelp == null) {
        break missingId;
      }

      id = R.id.fl_like;
      FrameLayout flLike = (FrameLayout) CoroutineResult.findViewById(id, rootView);
      if (flLike == null) {
        break missingId;
      }

      id = R.id.fl_steps;
      FrameLayout flSteps = (FrameLayout) CoroutineResult.findViewById(id, rootView);
      if (flSteps == null) {
        break missingId;
      }

      id = R.id.fl_tips;
      FrameLayout flTips = (FrameLayout) CoroutineResult.findViewById(id, rootView);
      if (flTips == null) {
        break missingId;
      }

      id = R.id.iv_aiso;
      HwImageView ivAiso = (HwImageView) CoroutineResult.findViewById(id, rootView);
      if (ivAiso == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = (ImageView) CoroutineResult.findViewById(id, rootView);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_help;
      HwImageView ivHelp = (HwImageView) CoroutineResult.findViewById(id, rootView);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.iv_searching;
      LoadingNodeView ivSearching = (LoadingNodeView) CoroutineResult.findViewById(id, rootView);
      if (ivSearching == null) {
        break missingId;
      }

      id = R.id.iv_semantic;
      LoadingNodeView ivSemantic = (LoadingNodeView) CoroutineResult.findViewById(id, rootView);
      if (ivSemantic == null) {
        break missingId;
      }

      id = R.id.iv_summary;
      LoadingNodeView ivSummary = (LoadingNodeView) CoroutineResult.findViewById(id, rootView);
      if (ivSummary == null) {
        break missingId;
      }

      // ll_bottom and ll_container are cast to ConstraintLayout, while ll_file and ll_header below
      // are cast to LinearLayout. A layout edit that swaps these container types must be mirrored
      // in the casts and field types, or bind throws ClassCastException.
      id = R.id.ll_bottom;
      ConstraintLayout llBottom = (ConstraintLayout) CoroutineResult.findViewById(id, rootView);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_container;
      ConstraintLayout llContainer = (ConstraintLayout) CoroutineResult.findViewById(id, rootView);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = (LinearLayout) CoroutineResult.findViewById(id, rootView);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = (LinearLayout) CoroutineResult.findViewById(id, rootView);
      if (llHeader == null) {
        break missingId;
      }

      // Each lookup is mandatory: removing any widget, including either VerticalProgressBar, from
      // item_local_ai_ui makes bind throw unless its field and lookup are removed here as well.
      id = R.id.progress_searching;
      VerticalProgressBar progressSearching = (VerticalProgressBar) CoroutineResult.findViewById(id, rootView);
      if (progressSearching == null) {
        break missingId;
      }

      id = R.id.progress_summary;
      VerticalProgressBar progressSummary = (VerticalProgressBar) CoroutineResult.findViewById(id, rootView);
      if (progressSummary == null) {
        break missingId;
      }

      id = R.id.rv_local_show;
      RecyclerView rvLocalShow = (RecyclerView) CoroutineResult.findViewById(id, rootView);
      if (rvLocalShow == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) CoroutineResult.findViewById(id, rootView);
      if (shimmerLayout == null) {
        break missingId;
      }

      // Follows the answer_show_more_less pattern: a missing include is reported under
      // tips_show_more_less before any nested lookup runs, and only then is the view bound as a
      // nested holder.
      id = R.id.tips_show_more_less;
      View tipsShowMoreLess = CoroutineResult.findViewById(id, rootView);
      if (tipsShowMoreLess == null) {
        break missingId;
      }
      ItemLocalAiAnswerShowMoreBinding binding_tipsShowMoreLess = ItemLocalAiAnswerShowMoreBinding.bind(tipsShowMoreLess);

      id = R.id.tv_answer;
      StreamTextView tvAnswer = (StreamTextView) CoroutineResult.findViewById(id, rootView);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_declaration;
      HwTextView tvDeclaration = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (tvDeclaration == null) {
        break missingId;
      }

      id = R.id.tv_searching;
      HwTextView tvSearching = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (tvSearching == null) {
        break missingId;
      }

      id = R.id.tv_semantic;
      HwTextView tvSemantic = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (tvSemantic == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      HwTextView tvSummary = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      StreamTextView tvTips = (StreamTextView) CoroutineResult.findViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_title;
      HwTextView tvTitle = (HwTextView) CoroutineResult.findViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all 39 lookups and both nested binds succeed, so every constructor
      // argument is non-null. The root cast throws ClassCastException unless bind received the
      // layout's ExposureFrameLayout root.
      return new ItemLocalAiUiBinding((ExposureFrameLayout) rootView, binding_answerShowMoreLess,
          btnAllFile, btnDislike, btnDislikeAnim, btnHelp, btnLike, btnLikeAnim, btnStop, clSteps,
          divider, fileDivider, flAnswer, flDislike, flHelp, flLike, flSteps, flTips, ivAiso,
          ivContent, ivHelp, ivSearching, ivSemantic, ivSummary, llBottom, llContainer, llFile,
          llHeader, progressSearching, progressSummary, rvLocalShow, shimmerLayout,
          binding_tipsShowMoreLess, tvAnswer, tvDeclaration, tvSearching, tvSemantic, tvSummary,
          tvTips, tvTitle);
    }
    // id here names the first missing top-level view; nested failures never reach this line
    // because they throw from inside the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
