/*
 * Animates RecyclerView item insertions, removals, moves and changes for lists whose items are
 * grouped into cards. RecyclerView queues work through animateAdd, animateRemove, animateMove and
 * animateChange, and runPendingAnimations then splits each batch. Runs that computeGroupSizes, or
 * a dynamic appear/disappear call, marks as whole groups get a short scale-and-fade per view. All
 * other added or removed views are revealed or collapsed by clipping, driven by one ValueAnimator
 * whose update listener also steps the batch's moves and changes. The pending lists,
 * running-holder lists and group-size maps are shared state: isRunning reads the lists, so every
 * end and cancel path must empty them before dispatchAnimationsFinished can fire.
 */
package com.hihonor.uikit.hwrecyclerview.card;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.Adapter;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwrecyclerview.R;
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter;
import com.hihonor.uikit.hwrecyclerview.card.drawable.HnCardDrawable;
import com.hihonor.uikit.hwrecyclerview.card.utils.HnCardEffectUtils;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ViewHolderComparator;
import unnamed.MessageFormats;

/**
 * As a SimpleItemAnimator, RecyclerView turns layout differences into the animateX calls below and
 * follows them with one runPendingAnimations call per batch.
 */
public class HnCardDefaultItemAnimator extends SimpleItemAnimator {
    private static final String TAG = "HnCardDefaultItemAnim";

    /**
     * Scale that group views start from when added and shrink to when removed, while also fading
     * between alpha 0 and 1.
     */
    private static final float DEFAULT_SCALE = 0.9f;

    /**
     * Marks "no index" in the run-tracking loops, and also serves as the clip height that makes
     * applyChangeCardOffset and applyCardCornerState apply the final card state without clipping.
     */
    private static final int INVALID_INDEX = -1;

    /**
     * Clip height in pixels at or below which the change styling stops clipping and sets the final
     * radii or card type; a clip of 2 applies the final state, a clip of 3 does not.
     */
    private static final int CORNER_TYPE_LIMIT = 2;

    /**
     * Means no usable value: no stored card type on a view, no position tag, or no group id from
     * the adapter.
     */
    private static final int INVALID_TAG = -1;

    /**
     * GROUP_LIMIT - 1, that is 1, is the group size recorded when the only pending item has no
     * background drawable.
     */
    private static final int GROUP_LIMIT = 2;

    /**
     * Used as an animator progress threshold rather than a scale: in applyChangeCardStyle, past
     * 0.9 the old change view is hidden and the new one shown.
     */
    private static final float MIN_SCALE = 0.9f;

    /**
     * Add and remove durations in ms, returned while the expanding or collapsing flag is set;
     * otherwise both getters return DYNAMIC_APPEAR_OR_DISAPPEAR_DURATION.
     */
    public static final int CARD_COLLAPSE_DURATION = 250;

    public static final int CARD_EXPAND_DURATION = 350;

    /**
     * Fixed length of each per-view scale-and-fade used for whole groups; it does not depend on
     * getAddDuration or getRemoveDuration.
     */
    public static final int OVERALL_APPEAR_OR_DISAPPEAR_DURATION = 150;

    public static final int DYNAMIC_APPEAR_OR_DISAPPEAR_DURATION = 200;

    /**
     * Set by expandCardItems or setCardAnimExpandType; while true, getAddDuration returns
     * CARD_EXPAND_DURATION.
     */
    private boolean mExpanding;
    /**
     * Set by collapseCardItems or setCardAnimExpandType; while true, getRemoveDuration returns
     * CARD_COLLAPSE_DURATION.
     */
    private boolean mCollapsing;
    /**
     * Card corner radius in pixels taken from resources, or 0 when the constructor gets a null
     * context. Most clip amounts below are this radius minus the current clip height.
     */
    private float mCornerRadius;
    /**
     * Drives the clip reveal of ungrouped additions. endAnimator cancels it and drops the
     * reference.
     */
    private ValueAnimator mAddAnimator;
    /**
     * Drives the clip collapse of ungrouped removals. endAnimator cancels it and drops the
     * reference.
     */
    private ValueAnimator mRemoveAnimator;
    /**
     * Lets applyCardCornerState adjust padding only the first time it runs with a real clip
     * height, instead of on every frame.
     */
    private boolean mCornerApplied;

    /**
     * Holders queued by the animateX overrides and drained by runPendingAnimations or by the end
     * methods.
     */
    private List<RecyclerView.ViewHolder> mPendingRemovals = new ArrayList<>();
    private List<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private List<MoveInfo> mPendingMoves = new ArrayList<>();
    private List<ChangeInfo> mPendingChanges = new ArrayList<>();
    /**
     * Holders whose animation has started but not finished. isRunning checks these, so each finish
     * path must remove its holders or dispatchAnimationsIfIdle will not report completion.
     */
    private List<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();
    private List<RecyclerView.ViewHolder> mMoveAnimations = new ArrayList<>();
    private List<RecyclerView.ViewHolder> mRemoveAnimations = new ArrayList<>();
    private List<RecyclerView.ViewHolder> mChangeAnimations = new ArrayList<>();
    /**
     * Per-view AnimatorSets for whole groups. Each one removes itself on end, so
     * clearFinishedAnimations cancels a copy of this list to keep that removal from disturbing the
     * iteration.
     */
    private List<Animator> mGroupAnimators = new ArrayList<>();
    /**
     * May be null; then group sizes are not computed, blur switches are not created and the public
     * card methods log and return.
     */
    private RecyclerView mRecyclerView;
    private CardItemAnimatorListener mCardItemAnimatorListener;
    /**
     * Maps a group's start position to its item count. Filled by computeGroupSizes or pre-seeded
     * by dynamicAppearCardItems, then consumed and cleared by processPendingAdditions.
     */
    private Map<Integer, Integer> mAddGroupSizes = new HashMap<>();
    /**
     * Maps a group's start position to its item count. Filled by computeGroupSizes or pre-seeded
     * by dynamicDisappearCardItems, then consumed and cleared by processPendingRemovals.
     */
    private Map<Integer, Integer> mRemoveGroupSizes = new HashMap<>();
    /**
     * Default interpolator of a fresh ValueAnimator. It is created once, shared by all instances,
     * and put back on each holder's view property animator.
     */
    private static TimeInterpolator sInterpolator;
    /**
     * True when the last dynamic appear or disappear touched position 0. It stops views near a
     * change from following that change, and it stops the first removed view from being clipped
     * once it is within the corner radius.
     */
    private boolean mFirstItemAffected;

    /**
     * Returns -1 when holder1 has the smaller adapter position and 0 otherwise.
     */
    public static int compareHolderAdapterPosition(ViewHolder holder1, ViewHolder holder2) {
        return compareAdapterPosition(holder1, holder2);
    }

    /**
     * Returns -1 when holder1's view is drawn higher and 0 otherwise.
     */
    public static int compareHolderY(RecyclerView.ViewHolder holder1, RecyclerView.ViewHolder holder2) {
        return compareItemY(holder1, holder2);
    }

    /**
     * Used when the remove animator is cancelled. animateMove had offset these views with negative
     * translations, so they are snapped back to their laid-out place.
     */
    private void resetMoveTranslations(List<MoveInfo> pendingMoves) {
        for (MoveInfo moveInfo : pendingMoves) {
            // 位移未结束时结束动画，恢复位移
            MoveInfo.getHolder(moveInfo).itemView.setTranslationX(0f);
            MoveInfo.getHolder(moveInfo).itemView.setTranslationY(0f);
        }
    }

    private static int compareItemY(ViewHolder holder1, ViewHolder holder2) {
        if (holder1.itemView.getY() < holder2.itemView.getY()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Splits the pending removals into whole groups, which get a per-view scale-and-fade, and the
     * rest, which are collapsed by clipping under one animator that also drives the batch's moves
     * and changes. For example, with mRemoveGroupSizes {4=3} and sorted position tags 4, 5, 6, 9,
     * the entries tagged 4 to 6 form one group and only the view tagged 9 goes on to
     * animateRemoveImpl.
     */
    private void processPendingRemovals(List<MoveInfo> moves, List<ChangeInfo> changes) {
        // The grouping below takes the entries that follow a group start as that group's members,
        // so it relies on the order this sort produces.
        mPendingRemovals.sort(new ViewHolderComparator(15));
        ArrayList<CardViewInfo> removeInfos = new ArrayList<>();
        // Snapshots each view's height and Y for the offset math and for the "below the change"
        // checks made while animating.
        for (ViewHolder holder : mPendingRemovals) {
            removeInfos.add(new CardViewInfo(holder));
        }
        // Must run before the pending list is cleared, because it reads that list to fill
        // mRemoveGroupSizes.
        computeGroupSizes(mPendingRemovals, true);
        mPendingRemovals.clear();
        if (mRemoveGroupSizes.size() > 0) {
            ArrayList<ArrayList<CardViewInfo>> removeGroupInfos = new ArrayList<>();
            for (int size = 0; size < removeInfos.size(); size++) {
                if (CardViewInfo.getHolder(removeInfos.get(size)) == null) {
                    continue;
                }
                Object tag = CardViewInfo.getHolder(removeInfos.get(size)).itemView.getTag(R.id.save_card_item_position);
                // Views without an Integer position tag get INVALID_TAG and so start no group.
                int position = tag instanceof Integer ? (Integer) tag : INVALID_TAG;
                if (mRemoveGroupSizes.containsKey(position) && mRemoveGroupSizes.get(position) != null) {
                    ArrayList<CardViewInfo> list = new ArrayList<>();
                    list.add(removeInfos.get(size));
                    // Collects the size - 1 entries after the start. The bounds check stops a size
                    // larger than the rest of the list from overflowing: size 3 at the last index
                    // yields a one-entry group.
                    for (int j = size + 1; j < mRemoveGroupSizes.get(position) + size; j++) {
                        if (j >= 0 && j < removeInfos.size()) {
                            list.add(removeInfos.get(j));
                        }
                    }
                    removeGroupInfos.add(list);
                }
            }
            // Cleared here so sizes from this batch cannot select groups in a later batch.
            mRemoveGroupSizes.clear();
            for (ArrayList<CardViewInfo> removeGroup : removeGroupInfos) {
                positionRemovedViews(removeGroup);
                // Group members leave the clip-collapse list so that no view is animated twice.
                if (!removeInfos.removeAll(removeGroup)) {
                    HnLogger.error(TAG, "animateRemoveItems：remove group items is fail");
                }
                removeGroup.clear();
            }
        }

        // Leftover entries get offset, top and saved values per run of consecutive position tags
        // before the animator reads them.
        updateRemoveGroupInfos(removeInfos);

        animateRemoveImpl(removeInfos, moves, changes);
    }

    /**
     * Runs when the remove animator ends, including after a cancel. It restores every touched view
     * to its laid-out state because RecyclerView may reuse the holder, reports each finish, and
     * drops each holder from the running lists so isRunning can fall to false.
     */
    private void finishRemoveMoveChange(List<CardViewInfo> removeInfos, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos) {
        for (CardViewInfo removeInfo : removeInfos) {
            CardViewInfo.getHolder(removeInfo).itemView.setAlpha(1.0f);
            CardViewInfo.getHolder(removeInfo).itemView.setClipBounds(null);
            CardViewInfo.getHolder(removeInfo).itemView.setTranslationY(0f);
            dispatchRemoveFinished(CardViewInfo.getHolder(removeInfo));
            mRemoveAnimations.remove(CardViewInfo.getHolder(removeInfo));
        }
        // 处理move 和 change
        for (MoveInfo moveInfo : moveInfos) {
            dispatchMoveFinished(MoveInfo.getHolder(moveInfo));
            mMoveAnimations.remove(MoveInfo.getHolder(moveInfo));
        }
        for (ChangeInfo changeInfo : changeInfos) {
            ChangeInfo.getOldHolder(changeInfo).itemView.setAlpha(1.0f);
            ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationX(0f);
            ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationY(0f);
            dispatchChangeFinished(ChangeInfo.getOldHolder(changeInfo), true);
            mChangeAnimations.remove(ChangeInfo.getOldHolder(changeInfo));
            ChangeInfo.getNewHolder(changeInfo).itemView.setAlpha(1.0f);
            ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationX(0f);
            ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationY(0f);
            // Clears the stored card type so a later animateChange on this holder does not treat
            // the view as still waiting for a type swap.
            ChangeInfo.getNewHolder(changeInfo).itemView.setTag(R.id.update_item_card_type, null);
            dispatchChangeFinished(ChangeInfo.getNewHolder(changeInfo), false);
            mChangeAnimations.remove(ChangeInfo.getNewHolder(changeInfo));
        }
    }

    /**
     * Counterpart for the add animator's end. Added views need no reset here, because the last
     * frame leaves them unclipped and opaque, or resetAfterCancel has already reset them.
     */
    private void finishAddMoveChange(List<CardViewInfo> additions, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos) {
        for (CardViewInfo cardViewInfo : additions) {
            dispatchAddFinished(CardViewInfo.getHolder(cardViewInfo));
            mAddAnimations.remove(CardViewInfo.getHolder(cardViewInfo));
        }
        // 处理move 和 change
        for (MoveInfo moveInfo : moveInfos) {
            dispatchMoveFinished(MoveInfo.getHolder(moveInfo));
            mMoveAnimations.remove(MoveInfo.getHolder(moveInfo));
        }
        for (ChangeInfo changeInfo : changeInfos) {
            ChangeInfo.getOldHolder(changeInfo).itemView.setAlpha(1.0f);
            ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationX(0f);
            ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationY(0f);
            dispatchChangeFinished(ChangeInfo.getOldHolder(changeInfo), true);
            mChangeAnimations.remove(ChangeInfo.getOldHolder(changeInfo));
            ChangeInfo.getNewHolder(changeInfo).itemView.setAlpha(1.0f);
            ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationX(0f);
            ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationY(0f);
            ChangeInfo.getNewHolder(changeInfo).itemView.setTag(R.id.update_item_card_type, null);
            dispatchChangeFinished(ChangeInfo.getNewHolder(changeInfo), false);
            mChangeAnimations.remove(ChangeInfo.getNewHolder(changeInfo));
        }
    }

    /**
     * Ends moves and changes at once without animating. It serves batches with no add or remove
     * animation to carry them, or where that animation has no entries. Both lists are emptied and
     * null holders are skipped.
     */
    private void finishChangesAndMoves(List<ChangeInfo> changes, List<MoveInfo> moves) {
        if (changes.size() > 0) {
            for (ChangeInfo change : changes) {
                View oldView = ChangeInfo.getOldHolder(change) == null ? null : ChangeInfo.getOldHolder(change).itemView;
                View newView = ChangeInfo.getNewHolder(change) == null ? null : ChangeInfo.getNewHolder(change).itemView;
                if (oldView != null) {
                    oldView.setAlpha(1f);
                    oldView.setTranslationX(0f);
                    oldView.setTranslationY(0f);
                    dispatchChangeFinished(ChangeInfo.getOldHolder(change), true);
                }
                if (newView != null) {
                    newView.setAlpha(1f);
                    newView.setTranslationX(0f);
                    newView.setTranslationY(0f);
                    newView.setTag(R.id.update_item_card_type, null);
                    dispatchChangeFinished(ChangeInfo.getNewHolder(change), false);
                }
            }
            changes.clear();
        }
        if (moves.size() > 0) {
            for (MoveInfo move : moves) {
                final ViewHolder moveHolder = MoveInfo.getHolder(move);
                View moveView = moveHolder == null ? null : moveHolder.itemView;
                if (moveView != null) {
                    moveView.setTranslationX(0f);
                    moveView.setTranslationY(0f);
                    dispatchMoveFinished(moveHolder);
                }
            }
            moves.clear();
        }
        // Reports the batch done only when nothing else is pending or running.
        dispatchAnimationsIfIdle();
    }

    /**
     * Called after each finish path. dispatchAnimationsFinished lets RecyclerView's listeners know
     * that all item animations are over.
     */
    public void dispatchAnimationsIfIdle() {
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    /**
     * Used by the add animator's cancel listener with the additions list. It removes the partial
     * clip and offsets from the revealed views and the moves, then reports an unsuccessful finish.
     * The end listener still runs afterwards, because Animator.cancel also calls onAnimationEnd.
     */
    private void resetAfterCancel(List<CardViewInfo> removeInfos, List<MoveInfo> pendingMoves) {
        for (CardViewInfo removeInfo : removeInfos) {
            // 动画取消，恢复透明度、裁切和偏移
            CardViewInfo.getHolder(removeInfo).itemView.setAlpha(1.0f);
            CardViewInfo.getHolder(removeInfo).itemView.setClipBounds(null);
            CardViewInfo.getHolder(removeInfo).itemView.setTranslationY(0f);
        }

        for (MoveInfo moveInfo : pendingMoves) {
            // 动画取消，恢复偏移
            MoveInfo.getHolder(moveInfo).itemView.setTranslationX(0f);
            MoveInfo.getHolder(moveInfo).itemView.setTranslationY(0f);
        }
        if (mCardItemAnimatorListener != null) {
            mCardItemAnimatorListener.onCardAnimFinished(false);
        }
    }

    /**
     * Gives each entry of the run from startIndex to endIndex its distance from the run's bottom
     * (offset) and the run's total height (top), so the update listener can collapse the run
     * bottom-up. For heights 100, 80 and 60 the offsets are 140, 60 and 0, and every top is 240.
     */
    private void updateSavedRemoveInfo(int startIndex, int endIndex, List<CardViewInfo> removeInfos) {
        // On an invalid range nothing is written, so the entries keep offset 0, top 0 and saved
        // false.
        if (startIndex > endIndex || endIndex >= removeInfos.size()) {
            HnLogger.error(TAG, "updateSavedRemoveInfo: index is invalid.");
            return;
        }
        int offset = 0;
        // 自下而上依次统计偏移量
        for (int i = endIndex; i >= startIndex; i--) {
            CardViewInfo.setOffset(removeInfos.get(i), offset);
            offset += CardViewInfo.getHeight(removeInfos.get(i));
        }
        // 如果已经是最底端时候，判断是否需要裁切底端偏移量
        boolean isShouldClipBottomState = isBottomCardType(removeInfos.get(endIndex));
        // 计算最底端item的裁切top
        for (int i = startIndex; i <= endIndex; i++) {
            CardViewInfo.setTop(removeInfos.get(i), offset);
            CardViewInfo.setSaved(removeInfos.get(i), isShouldClipBottomState);
        }
    }

    /**
     * Only the views' property animators are cancelled here. The AnimatorSets in mGroupAnimators
     * are cancelled separately by clearFinishedAnimations.
     */
    private void cancelItemAnimations(List<RecyclerView.ViewHolder> viewHolders) {
        ViewHolder viewHolder;
        for (int i = viewHolders.size() - 1; i >= 0; i--) {
            viewHolder = viewHolders.get(i);
            viewHolder.itemView.animate().cancel();
        }
    }

    /**
     * True only when the holder, its view and an HnCardDrawable background all exist and the card
     * type is 3, the value computeGroupSizes treats as closing a run.
     */
    private boolean isBottomCardType(CardViewInfo cardInfo) {
        return CardViewInfo.getHolder(cardInfo) != null
                && CardViewInfo.getHolder(cardInfo).itemView != null
                && CardViewInfo.getHolder(cardInfo).itemView.getBackground() instanceof HnCardDrawable
                && ((HnCardDrawable) CardViewInfo.getHolder(cardInfo).itemView.getBackground()).getCardType() == 3;
    }

    /**
     * Applies the card type stored in the view's update_item_card_type tag, which animateChange
     * placed there while the drawable shows the earlier type. Callers ensure the tag is a non-null
     * Integer, since the unboxing cast needs it. With INVALID_INDEX the padding and type are
     * applied at once. Otherwise the corner is clipped by radius minus clip height, and the type
     * is restored once the clip is at most CORNER_TYPE_LIMIT.
     */
    private void applyCardCornerState(View view, int clipedHeight) {
        int type = (int) view.getTag(R.id.update_item_card_type);
        Drawable drawable = view.getBackground();
        if (!(drawable instanceof HnCardDrawable)) {
            return;
        }
        HnCardDrawable hnCardDrawable = (HnCardDrawable) drawable;
        if (clipedHeight == INVALID_INDEX) {
            applyCardPadding(view, type);
            hnCardDrawable.setCardType(type);
            return;
        }
        if (!mCornerApplied) {
            applyCardPadding(view, type);
            mCornerApplied = true;
        }
        hnCardDrawable.initBlurSwitch(createBlurSwitch(view));
        hnCardDrawable.clipRoundRect((int) (mCornerRadius - clipedHeight), true, false);
        if (clipedHeight <= CORNER_TYPE_LIMIT) {
            hnCardDrawable.setCardType(type);
        }
    }

    private void saveGroupSize(int index, int size, boolean isRemoveGroup) {
        if (isRemoveGroup) {
            mRemoveGroupSizes.put(index, size);
        } else {
            mAddGroupSizes.put(index, size);
        }
    }

    /**
     * Walks the items in list order and records runs that form complete card groups as start
     * position to count, using each view's position tag and requiring consecutive tags. Type 1
     * opens a run, type 2 extends it when its tag follows the last one, and type 3 closes it and
     * records its size. Type 0 records a single card, or closes a run it directly follows. Any gap
     * drops the open run. Tags 3, 4, 5 with types 1, 2, 3 store 3 to 3; a lone type 0 at tag 7
     * stores 7 to 1.
     */
    private void computeGroupSizes(List<RecyclerView.ViewHolder> items, boolean isRemoveGroup) {
        // 计算每个分组中的item个数
        if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof HnAbsCardAdapter) {
            int groupNum = INVALID_INDEX;
            int groupLatestIndex = INVALID_INDEX;
            for (int i = 0; i < items.size(); i++) {
                ViewHolder holder = items.get(i);
                Object tagObj;
                if (holder == null
                        || holder.itemView == null
                        || !((tagObj = holder.itemView.getTag(R.id.save_card_item_position)) instanceof Integer)) {
                    // 判断是否是item
                    continue;
                }
                // A view without a background starts a run at its own tag, and when it is the only
                // item it is stored as a group of one. In both cases the next check skips it,
                // because it is not an HnCardDrawable.
                Drawable drawable = holder.itemView.getBackground();
                if (drawable == null) {
                    groupLatestIndex = (int) tagObj;
                    groupNum = groupLatestIndex;
                    if (items.size() == 1) {
                        saveGroupSize(groupLatestIndex, GROUP_LIMIT - 1, isRemoveGroup);
                    }
                }
                if (!(drawable instanceof HnCardDrawable)) {
                    continue;
                }
                int cardType = ((HnCardDrawable) drawable).getCardType();
                switch (cardType) {
                    case 0:
                        if (groupNum != INVALID_INDEX) {
                            if (groupLatestIndex + 1 == (int) tagObj) {
                                saveGroupSize(groupNum, (int) tagObj - groupNum + 1, isRemoveGroup);
                            } else {
                                // 与当前分组不连续，那这个分组只有一个item
                                saveGroupSize((int) tagObj, 1, isRemoveGroup);
                            }
                        } else {
                            // 新起一个分组，只有一个item
                            saveGroupSize((int) tagObj, 1, isRemoveGroup);
                        }
                        // A type 0 card always ends whatever run was open.
                        groupNum = INVALID_INDEX;
                        break;

                    case 1:
                        if (groupNum == INVALID_INDEX || groupLatestIndex + 1 != (int) tagObj) {
                            // 新起一个分组
                            groupNum = (int) tagObj;
                            groupLatestIndex = groupNum;
                        } else {
                            groupLatestIndex = (int) tagObj;
                        }
                        break;

                    default:
                        if (groupNum == INVALID_INDEX || groupLatestIndex + 1 != (int) tagObj) {
                            // 不连续，当前分组结束
                            groupNum = INVALID_INDEX;
                        } else if (cardType == 2) {
                            groupLatestIndex = (int) tagObj;
                        } else if (cardType == 3) {
                            saveGroupSize(groupNum, (int) tagObj - groupNum + 1, isRemoveGroup);
                            groupNum = INVALID_INDEX;
                        }
                        break;
                }
            }
        }
    }

    /**
     * Mirrors processPendingRemovals for insertions, but looks up group starts by each holder's
     * adapter position instead of its position tag. skipMoves is true when a remove animation in
     * the same batch already owns the moves and changes.
     */
    private void processPendingAdditions(List<MoveInfo> moves, List<ChangeInfo> changes, boolean skipMoves) {
        mPendingAdditions.sort(new ViewHolderComparator(14));
        ArrayList<CardViewInfo> additions = new ArrayList<>();
        for (ViewHolder holder : mPendingAdditions) {
            additions.add(new CardViewInfo(holder));
        }
        // Must run before the pending list is cleared, because it reads that list to fill
        // mAddGroupSizes.
        computeGroupSizes(mPendingAdditions, false);
        mPendingAdditions.clear();
        if (mAddGroupSizes.size() > 0) {
            ArrayList<ArrayList<CardViewInfo>> addGroupInfos = new ArrayList<>();
            for (int size = 0; size < additions.size(); size++) {
                if (CardViewInfo.getHolder(additions.get(size)) != null
                        && mAddGroupSizes.containsKey(CardViewInfo.getHolder(additions.get(size)).getAdapterPosition())
                        && mAddGroupSizes.get(CardViewInfo.getHolder(additions.get(size)).getAdapterPosition())
                        != null) {
                    // 对于一个分组，遍历起始位置为groupIndex，遍历个数为groupSize
                    ArrayList<CardViewInfo> list = new ArrayList<>();
                    list.add(additions.get(size));
                    // As with removals, a group collects its start plus those of the following
                    // size - 1 entries that exist.
                    for (int j = size + 1;
                         j < mAddGroupSizes.get(CardViewInfo.getHolder(additions.get(size)).getAdapterPosition()) + size; j++) {
                        if (j >= 0 && j < additions.size()) {
                            list.add(additions.get(j));
                        }
                    }
                    addGroupInfos.add(list);
                }
            }
            // Cleared here so sizes from this batch cannot select groups in a later batch.
            mAddGroupSizes.clear();
            for (ArrayList<CardViewInfo> addGroup : addGroupInfos) {
                positionAddedViews(addGroup);
                // Group members leave the clip-reveal list so that no view is animated twice.
                if (!additions.removeAll(addGroup)) {
                    HnLogger.error(TAG, "animateAddItems：remove group items is fail");
                }
                addGroup.clear();
            }
        }

        // Leftover additions get offsets and tops per run of consecutive adapter positions, ready
        // for the top-down reveal.
        groupConsecutiveByAdapterPosition(additions);

        animateAddImpl(additions, moves, changes, skipMoves);
    }

    /**
     * Starts one 0-to-1 ValueAnimator that reveals ungrouped additions by clipping, and unless
     * skipMoves is set it also steps the batch's moves and changes. The holders are recorded as
     * running before the start, so isRunning stays true until the end listener removes them.
     */
    private void animateAddImpl(List<CardViewInfo> additions, List<MoveInfo> moves, List<ChangeInfo> changes, boolean skipMoves) {
        if (additions == null || additions.isEmpty()) {
            // With nothing to reveal, moves and changes are finished at once, unless a remove
            // animation already carries them.
            if (!skipMoves) {
                finishChangesAndMoves(changes, moves);
            }
            HnLogger.error(TAG, "animateAddImpl additions isEmpty");
            return;
        }

        for (CardViewInfo addition : additions) {
            mAddAnimations.add(CardViewInfo.getHolder(addition));
        }

        if (!skipMoves) {
            for (MoveInfo move : moves) {
                mMoveAnimations.add(MoveInfo.getHolder(move));
            }

            for (ChangeInfo change : changes) {
                mChangeAnimations.add(ChangeInfo.getOldHolder(change));
                mChangeAnimations.add(ChangeInfo.getNewHolder(change));
            }
        }

        FastOutSlowInInterpolator cardAddInterpolator = new FastOutSlowInInterpolator();
        mAddAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAddAnimator.setDuration(getAddDuration());
        mAddAnimator.setInterpolator(cardAddInterpolator);

        AddAnimationUpdater addAnimationUpdater = new AddAnimationUpdater(additions, moves, changes, skipMoves);
        mAddAnimator.addUpdateListener(addAnimationUpdater);

        mAddAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                resetAfterCancel(additions, moves);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are removed first so the animator sends no further lifecycle
                // callbacks. The shared lists are then cleared, which also empties the update
                // listener's view of them.
                animation.removeAllListeners();
                finishAddMoveChange(additions, moves, changes);
                additions.clear();
                moves.clear();
                changes.clear();
                dispatchAnimationsIfIdle();
                if (mCardItemAnimatorListener != null) {
                    mCardItemAnimatorListener.onCardAnimFinished(true);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // RecyclerView's start callbacks go out when the animator actually starts, not
                // when it is built.
                dispatchAddMoveChangeStarting(additions, moves, changes);
            }
        });
        mAddAnimator.start();
    }

    /**
     * Splits the sorted leftovers into runs of consecutive position tags and hands each run to
     * updateSavedRemoveInfo. An entry with a null holder or a missing tag is skipped without
     * ending the run. For tags 5, 6 and 9 the runs are indexes 0 to 1 and 2 to 2.
     */
    private void updateRemoveGroupInfos(List<CardViewInfo> removeInfos) {
        int len = removeInfos.size();
        int startPos = INVALID_INDEX;
        int endPos = INVALID_INDEX;
        for (int i = 0; i < len; i++) {
            if (startPos == INVALID_INDEX) {
                startPos = i;
                endPos = startPos;
            } else if (CardViewInfo.getHolder(removeInfos.get(i)) != null
                    && CardViewInfo.getHolder(removeInfos.get(endPos)) != null) {
                Object tag = CardViewInfo.getHolder(removeInfos.get(i)).itemView.getTag(R.id.save_card_item_position);
                Object tag1 = CardViewInfo.getHolder(removeInfos.get(endPos)).itemView.getTag(R.id.save_card_item_position);
                if (!(tag instanceof Integer) || !(tag1 instanceof Integer)) {
                    continue;
                }
                if ((int) tag == ((int) tag1 + 1)) {
                    endPos++;
                } else {
                    updateSavedRemoveInfo(startPos, endPos, removeInfos);
                    startPos = i;
                    endPos = i;
                }
            }
        }
        // A run still at 0..0 at the end is widened to the whole list, so a single entry, or a
        // first entry followed only by skipped ones, still gets its values.
        if (startPos == 0 && endPos == 0) {
            // remove infos 仅有1个情况，需要对这个元素添加offset/top/saved三个信息
            updateSavedRemoveInfo(startPos, removeInfos.size() - 1, removeInfos);
        } else if (startPos != -1) {
            updateSavedRemoveInfo(startPos, endPos, removeInfos);
        }
    }
    /**
     * Gives every view of a removed group the same vertical pivot: the centre of the whole group,
     * expressed in that view's own coordinates. The group therefore shrinks toward its centre as
     * one block. For heights 100, 100 and 100 the total is 300 and the pivots are 150, 50 and -50.
     */
    private void positionRemovedViews(List<CardViewInfo> removeGroup) {
        int totalHeight = 0;
        int offsetHeight = 0;
        for (CardViewInfo cardViewInfo : removeGroup) {
            if (CardViewInfo.getHolder(cardViewInfo) != null) {
                totalHeight += CardViewInfo.getHolder(cardViewInfo).itemView.getHeight();
            }
        }
        for (int i = 0; i < removeGroup.size(); i++) {
            if (i == 0) {
                animateRemoveView(CardViewInfo.getHolder(removeGroup.get(i)), totalHeight / 2);
            } else {
                // A view whose predecessor has no holder is not animated, and that predecessor's
                // height is not added to the offset.
                if (CardViewInfo.getHolder(removeGroup.get(i - 1)) != null) {
                    offsetHeight += CardViewInfo.getHolder(removeGroup.get(i - 1)).itemView.getHeight();
                    animateRemoveView(CardViewInfo.getHolder(removeGroup.get(i)), totalHeight / 2 - offsetHeight);
                }
            }
        }
    }

    /**
     * Same run splitting as updateRemoveGroupInfos, but by adapter position and without the
     * widening of a lone first run. For positions 2, 3 and 7 the runs are indexes 0 to 1 and 2 to
     * 2.
     */
    private void groupConsecutiveByAdapterPosition(List<CardViewInfo> additions) {
        int len = additions.size();
        int startPos = INVALID_INDEX;
        int endPos = INVALID_INDEX;

        for (int i = 0; i < len; i++) {
            if (startPos == INVALID_INDEX) {
                startPos = i;
                endPos = startPos;
            } else if (CardViewInfo.getHolder(additions.get(i)) != null
                    && CardViewInfo.getHolder(additions.get(endPos)) != null) {
                int holderPos = CardViewInfo.getHolder(additions.get(i)).getAdapterPosition();
                int holderPos1 = CardViewInfo.getHolder(additions.get(endPos)).getAdapterPosition();
                if (holderPos == holderPos1 + 1) {
                    endPos++;
                } else {
                    updateSavedAddInfo(startPos, endPos, additions);
                    startPos = i;
                    endPos = i;
                }
            }
        }
        if (startPos != -1) {
            updateSavedAddInfo(startPos, endPos, additions);
        }
    }

    /**
     * Top-down counterpart of updateSavedRemoveInfo: offsets accumulate from the run's first view.
     * For heights 100, 80 and 60 the offsets are 0, 100 and 180 and top is 240, so the listener
     * reveals the run from its top.
     */
    private void updateSavedAddInfo(int startIndex, int endIndex, List<CardViewInfo> additions) {
        if (startIndex > endIndex || endIndex >= additions.size()) {
            HnLogger.error(TAG, "updateSavedAddInfo: index is invalid.");
            return;
        }
        int offset = 0;
        // 自上而下依次统计偏移量
        for (int i = startIndex; i <= endIndex; i++) {
            CardViewInfo.setOffset(additions.get(i), offset);
            offset += CardViewInfo.getHeight(additions.get(i));
        }
        // 如果已经是最底端时候，判断是否需要裁切底端偏移量
        boolean isShouldClipBottomState = isBottomCardType(additions.get(endIndex));
        // 计算最底端item的裁切top
        for (int i = startIndex; i <= endIndex; i++) {
            CardViewInfo.setTop(additions.get(i), offset);
            CardViewInfo.setSaved(additions.get(i), isShouldClipBottomState);
        }
    }

    /**
     * Force-stops everything still animating: the two batch animators, each group AnimatorSet
     * (whose end listeners dispatch their finishes), and all view property animators. It then
     * reports the whole run finished whatever isRunning says.
     */
    private void clearFinishedAnimations() {
        endAnimator();
        // Iterates over a copy because each cancelled set's end listener removes it from
        // mGroupAnimators.
        for (Animator groupAnimator : new ArrayList<>(mGroupAnimators)) {
            groupAnimator.cancel();
        }
        cancelItemAnimations(mRemoveAnimations);
        cancelItemAnimations(mMoveAnimations);
        cancelItemAnimations(mAddAnimations);
        cancelItemAnimations(mChangeAnimations);
        dispatchAnimationsFinished();
    }

    /**
     * Same pivot arrangement as positionRemovedViews, so an inserted group grows from its common
     * centre.
     */
    private void positionAddedViews(List<CardViewInfo> addGroup) {
        int totalHeight = 0;
        int offsetHeight = 0;
        for (CardViewInfo cardViewInfo : addGroup) {
            if (CardViewInfo.getHolder(cardViewInfo) != null) {
                totalHeight += CardViewInfo.getHolder(cardViewInfo).itemView.getHeight();
            }
        }
        for (int i = 0; i < addGroup.size(); i++) {
            if (i == 0) {
                animateAddView(CardViewInfo.getHolder(addGroup.get(i)), totalHeight / 2);
            } else {
                if (CardViewInfo.getHolder(addGroup.get(i - 1)) != null) {
                    offsetHeight += CardViewInfo.getHolder(addGroup.get(i - 1)).itemView.getHeight();
                    animateAddView(CardViewInfo.getHolder(addGroup.get(i)), totalHeight / 2 - offsetHeight);
                }
            }
        }
    }

    /**
     * Starts the collapse animator for ungrouped removals and always takes over the batch's moves
     * and changes; runPendingAnimations makes the add side skip them whenever removals exist.
     */
    private void animateRemoveImpl(List<CardViewInfo> removeInfos, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos) {
        if (removeInfos == null || removeInfos.isEmpty()) {
            // When every removal was handled as a group, the moves and changes are finished at
            // once instead.
            finishChangesAndMoves(changeInfos, moveInfos);
            HnLogger.error(TAG, "animateRemoveImpl removals isEmpty");
            return;
        }

        for (CardViewInfo removeInfo : removeInfos) {
            mRemoveAnimations.add(CardViewInfo.getHolder(removeInfo));
        }
        // 处理move 和 change
        for (MoveInfo moveInfo : moveInfos) {
            mMoveAnimations.add(MoveInfo.getHolder(moveInfo));
        }
        for (ChangeInfo changeInfo : changeInfos) {
            mChangeAnimations.add(ChangeInfo.getOldHolder(changeInfo));
            mChangeAnimations.add(ChangeInfo.getNewHolder(changeInfo));
        }
        FastOutSlowInInterpolator cardAddInterpolator = new FastOutSlowInInterpolator();
        mRemoveAnimator = ValueAnimator.ofFloat(0f, 1f);
        mRemoveAnimator.setDuration(getRemoveDuration());
        mRemoveAnimator.setInterpolator(cardAddInterpolator);

        RemoveAnimationUpdater removeAnimationUpdater = new RemoveAnimationUpdater(removeInfos, moveInfos, changeInfos);
        mRemoveAnimator.addUpdateListener(removeAnimationUpdater);

        mRemoveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                finishRemoveMoveChange(removeInfos, moveInfos, changeInfos);
                removeInfos.clear();
                moveInfos.clear();
                changeInfos.clear();
                dispatchAnimationsIfIdle();
                if (mCardItemAnimatorListener != null) {
                    mCardItemAnimatorListener.onCardAnimFinished(true);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Only move offsets are undone here. The end listener that follows the cancel
                // restores the removed views and dispatches their finishes.
                resetMoveTranslations(moveInfos);
                if (mCardItemAnimatorListener != null) {
                    mCardItemAnimatorListener.onCardAnimFinished(false);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                dispatchRemoveMoveChangeStarting(removeInfos, moveInfos, changeInfos);
            }
        });
        mRemoveAnimator.start();
    }

    /**
     * Sends RecyclerView's start callbacks for every holder the remove animator drives, in
     * removal, move, change order.
     */
    private void dispatchRemoveMoveChangeStarting(List<CardViewInfo> removeInfos, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos) {
        // 启动移除动画
        for (CardViewInfo removeInfo : removeInfos) {
            dispatchRemoveStarting(CardViewInfo.getHolder(removeInfo));
        }
        // 启动移动动画
        for (MoveInfo moveInfo : moveInfos) {
            dispatchMoveStarting(MoveInfo.getHolder(moveInfo));
        }
        // 启动变化动画
        for (ChangeInfo changeInfo : changeInfos) {
            dispatchChangeStarting(ChangeInfo.getOldHolder(changeInfo), true);
            dispatchChangeStarting(ChangeInfo.getNewHolder(changeInfo), false);
        }

        if (mCardItemAnimatorListener != null) {
            // dispatch onStart to listener
            mCardItemAnimatorListener.onCardAnimFinished(false);
        }
    }

    /**
     * Sends the start callbacks for every holder the add animator drives, in addition, move,
     * change order.
     */
    private void dispatchAddMoveChangeStarting(List<CardViewInfo> additions, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos) {
        // 启动添加动画
        for (CardViewInfo addition : additions) {
            dispatchAddStarting(CardViewInfo.getHolder(addition));
        }
        // 启动移动动画
        for (MoveInfo moveInfo : moveInfos) {
            dispatchMoveStarting(MoveInfo.getHolder(moveInfo));
        }
        // 启动变化动画
        for (ChangeInfo changeInfo : changeInfos) {
            dispatchChangeStarting(ChangeInfo.getOldHolder(changeInfo), true);
            dispatchChangeStarting(ChangeInfo.getNewHolder(changeInfo), false);
        }

        if (mCardItemAnimatorListener != null) {
            // dispatch onStart to listener
            mCardItemAnimatorListener.onCardAnimFinished(false);
        }
    }

    /**
     * The RecyclerView is kept for adapter checks, the blur grade and notify calls. With a null
     * context the corner radius stays 0, so every radius-minus-clip value becomes zero or
     * negative.
     */
    public HnCardDefaultItemAnimator(RecyclerView recyclerView, Context context) {
        mRecyclerView = recyclerView;
        if (context != null) {
            mCornerRadius = context.getResources().getDimension(R.dimen.magic_corner_radius_listcard);
        }
    }

    /**
     * Returns null unless the list is an HwRecyclerView whose blur grade is not -1. The result is
     * handed to a drawable before each clip.
     */
    private HnBlurSwitch createBlurSwitch(View view) {
        HnBlurSwitch hnBlurSwitch = null;
        if (view == null || mRecyclerView == null) {
            return hnBlurSwitch;
        }
        if (mRecyclerView instanceof HwRecyclerView) {
            int blurGrade = ((HwRecyclerView) mRecyclerView).getViewBlurGrade();
            if (blurGrade == -1) {
                hnBlurSwitch = null;
            } else {
                hnBlurSwitch = new HnBlurSwitch(view.getContext(), view, blurGrade);
            }
        }
        return hnBlurSwitch;
    }

    private void applyCardPadding(View view, int cardtype) {
        HnCardEffectUtils.adjustCardPadding(view, cardtype);
    }

    /**
     * While an added view is being revealed, clips the corner of the entry just before it by the
     * corner radius minus the visible height, or by 0 once that height reaches the radius. With
     * radius 24 and 10 px shown, the clip is 14. Nothing happens for the first entry.
     */
    private void applyAddClip(List<CardViewInfo> additionsInfos, int clipedHeight, int startposition) {
        if (startposition - 1 < 0) {
            return;
        }
        ViewHolder holder = CardViewInfo.getHolder(additionsInfos.get(startposition - 1));
        if (holder == null || holder.itemView == null) {
            return;
        }
        Drawable drawable = holder.itemView.getBackground();
        if (!(drawable instanceof HnCardDrawable)) {
            return;
        }
        HnCardDrawable cardDrawable = (HnCardDrawable) drawable;
        cardDrawable.initBlurSwitch(createBlurSwitch(holder.itemView));
        if (clipedHeight < mCornerRadius) {
            cardDrawable.clipRoundRect((int) (mCornerRadius - clipedHeight), true, true);
        } else {
            cardDrawable.clipRoundRect(0, true, true);
        }
    }

    /**
     * Removal counterpart of applyAddClip. It adjusts the previous entry's corner only while the
     * shrinking view's remaining height is below the radius, and it passes false instead of true
     * as the third clipRoundRect argument.
     */
    private void applyRemoveClip(List<CardViewInfo> removeInfos, int clipedHeight, int startPosition) {
        if (clipedHeight < mCornerRadius && (startPosition - 1) >= 0) {
            ViewHolder holder = CardViewInfo.getHolder(removeInfos.get(startPosition - 1));
            if (holder == null || holder.itemView == null) {
                return;
            }
            Drawable drawable = holder.itemView.getBackground();
            if (!(drawable instanceof HnCardDrawable)) {
                return;
            }
            HnCardDrawable cardDrawable = (HnCardDrawable) drawable;
            cardDrawable.initBlurSwitch(createBlurSwitch(holder.itemView));
            cardDrawable.clipRoundRect((int) (mCornerRadius - clipedHeight), true, false);
        }
    }

    /**
     * Finishes both sides of a pending change through clearChangeHolder, which also nulls each
     * side it clears.
     */
    private void endChangeInfo(ChangeInfo changeInfo) {
        if (ChangeInfo.getOldHolder(changeInfo) != null) {
            clearChangeHolder(changeInfo, ChangeInfo.getOldHolder(changeInfo));
        }
        if (ChangeInfo.getNewHolder(changeInfo) != null) {
            clearChangeHolder(changeInfo, ChangeInfo.getNewHolder(changeInfo));
        }
    }

    /**
     * Returns false when the holder belongs to neither side. Otherwise it nulls that side,
     * restores the view and dispatches the finish, with oldItem true only for the old side. The
     * new side is checked first, so a holder on both sides clears only the new side per call.
     */
    private boolean clearChangeHolder(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
        boolean isOldViewHolder = false;
        if (ChangeInfo.getNewHolder(changeInfo) == holder) {
            ChangeInfo.setNewHolder(changeInfo, null);
        } else {
            if (ChangeInfo.getOldHolder(changeInfo) != holder) {
                return false;
            }
            isOldViewHolder = true;
            ChangeInfo.setOldHolder(changeInfo, null);
        }
        holder.itemView.setAlpha(1);
        holder.itemView.setTranslationX(0);
        holder.itemView.setTranslationY(0);
        dispatchChangeFinished(holder, isOldViewHolder);
        return true;
    }

    /**
     * Scales the view from DEFAULT_SCALE to 1 and fades it in, about the pivot set by
     * positionAddedViews. The holder goes into mAddAnimations before the start so isRunning counts
     * it, and the end listener removes it again.
     */
    private void animateAddView(final RecyclerView.ViewHolder viewHolder, int centerOffset) {
        final View view = viewHolder.itemView;
        mAddAnimations.add(viewHolder);
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(centerOffset);
        final Animator animatorX = ObjectAnimator.ofFloat(view, "scaleX", DEFAULT_SCALE, 1);
        final Animator animatorY = ObjectAnimator.ofFloat(view, "scaleY", DEFAULT_SCALE, 1);

        FastOutSlowInInterpolator cardAddInterpolator = new FastOutSlowInInterpolator();
        animatorX.setInterpolator(cardAddInterpolator);
        animatorY.setInterpolator(cardAddInterpolator);

        final Animator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 0, 1);
        animatorAlpha.setInterpolator(cardAddInterpolator);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.setDuration(OVERALL_APPEAR_OR_DISAPPEAR_DURATION);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                dispatchAddFinished(viewHolder);
                mAddAnimations.remove(viewHolder);
                mGroupAnimators.remove(animation);
                dispatchAnimationsIfIdle();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel snaps the view to its final look; the end callback that the cancel also
                // triggers dispatches the finish.
                view.setAlpha(1.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                dispatchAddStarting(viewHolder);
            }
        });
        mGroupAnimators.add(animatorSet);
        animatorSet.start();
    }

    /**
     * Shrinks and fades the view. On end it resets alpha and scale to 1 before dispatching, so a
     * reused holder is not left invisible. The end listener also runs after a cancel.
     */
    private void animateRemoveView(final RecyclerView.ViewHolder viewHolder, int centerOffset) {
        final View view = viewHolder.itemView;
        mRemoveAnimations.add(viewHolder);
        view.setPivotX(view.getWidth() / 2);
        view.setPivotY(centerOffset);
        final Animator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1, DEFAULT_SCALE);
        final Animator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1, DEFAULT_SCALE);

        FastOutSlowInInterpolator cardInterpolator = new FastOutSlowInInterpolator();
        animatorX.setInterpolator(cardInterpolator);
        animatorY.setInterpolator(cardInterpolator);

        final Animator animatorAlpha = ObjectAnimator.ofFloat(view, "alpha", 1, 0);
        animatorAlpha.setInterpolator(cardInterpolator);

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorX, animatorY, animatorAlpha);
        animatorSet.setDuration(OVERALL_APPEAR_OR_DISAPPEAR_DURATION);

        animatorSet.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                dispatchRemoveStarting(viewHolder);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                view.setAlpha(1);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                dispatchRemoveFinished(viewHolder);
                mRemoveAnimations.remove(viewHolder);
                mGroupAnimators.remove(animation);
                dispatchAnimationsIfIdle();
            }
        });
        mGroupAnimators.add(animatorSet);
        animatorSet.start();
    }

    /**
     * Steps the batch's changes during an insertion. Each change that shifts vertically moves its
     * two views by deltaY times progress, and whether the adapter is an HnAbsCardAdapter decides
     * which view takes which direction. Unless the first position was affected, added views lying
     * below the change's target Y follow the old view. Afterwards the first change switches to its
     * new view once the reveal passes the corner radius; otherwise the change picked by
     * MessageFormats.getFromEndList is restyled for the current clip.
     */
    private void applyAddChangeProgress(List<CardViewInfo> addInfos, List<ChangeInfo> changeInfos, float progress, int clipedHeight) {
        if (changeInfos.isEmpty()) {
            return;
        }
        for (ChangeInfo changeInfo : changeInfos) {
            if (ChangeInfo.getFromY(changeInfo) != ChangeInfo.getToY(changeInfo)) {
                // For fromY 200 and toY 300, deltaY is 100. At progress 0.5, with an
                // HnAbsCardAdapter, the new view sits at 50 and the old one at -50.
                float deltaY = ChangeInfo.getToY(changeInfo) - ChangeInfo.getFromY(changeInfo);
                float translationY = deltaY * progress;
                if (mRecyclerView != null && mRecyclerView.getAdapter() instanceof HnAbsCardAdapter) {
                    ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationY(translationY);
                    ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationY(translationY - deltaY);
                } else {
                    ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationY(translationY - deltaY);
                    ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationY(translationY);
                }

                if (!mFirstItemAffected) {
                    for (CardViewInfo info : addInfos) {
                        if (info == null || CardViewInfo.getHolder(info) == null) {
                            continue;
                        }
                        if (CardViewInfo.getY(info) > ChangeInfo.getToY(changeInfo)) {
                            CardViewInfo.getHolder(info).itemView.setTranslationY(translationY - deltaY);
                        }
                    }
                }
            }
        }
        if (mFirstItemAffected && clipedHeight >= mCornerRadius) {
            ChangeInfo changeInfo = changeInfos.get(0);
            ChangeInfo.getOldHolder(changeInfo).itemView.setAlpha(0.0f);
            ChangeInfo.getNewHolder(changeInfo).itemView.setAlpha(1.0f);
        } else {
            ChangeInfo changeInfo = (ChangeInfo) MessageFormats.getFromEndList(1, changeInfos);
            applyChangeCardStyle(changeInfo, clipedHeight, progress);
        }
    }

    /**
     * Past progress 0.9 the new view replaces the old one. Only old drawables of type 0 or 3 are
     * restyled. While clipping, type 0 gets the radius as its first two values and type 3 gets all
     * zeros, and the clip is radius minus clip height, or 0 once the clip reaches the radius. Past
     * 0.9, type 0 gets the radius on all four values and type 3 on its last two.
     */
    private void applyChangeCardStyle(ChangeInfo changeInfo, int clipedHeight, float progress) {
        View oldView = ChangeInfo.getOldHolder(changeInfo).itemView;
        View newView = ChangeInfo.getNewHolder(changeInfo).itemView;
        if (progress > MIN_SCALE) {
            oldView.setAlpha(0.0f);
            newView.setAlpha(1.0f);
        }
        Drawable drawable = oldView.getBackground();
        if (!(drawable instanceof HnCardDrawable)) {
            return;
        }
        HnCardDrawable hnCardDrawable = (HnCardDrawable) drawable;
        int cardType = hnCardDrawable.getCardType();
        if (cardType != 3 && cardType != 0) {
            return;
        }
        if (cardType == 0) {
            hnCardDrawable.setCornerRadii(mCornerRadius, mCornerRadius, 0, 0);
        } else if (cardType == 3) {
            hnCardDrawable.setCornerRadii(0, 0, 0, 0);
        }
        hnCardDrawable.initBlurSwitch(createBlurSwitch(oldView));
        if (clipedHeight < mCornerRadius) {
            hnCardDrawable.clipRoundRect((int) (mCornerRadius - clipedHeight), true, true);
        } else {
            hnCardDrawable.clipRoundRect(0, true, true);
        }
        if (progress > 0.9f) {
            if (cardType == 0) {
                hnCardDrawable.setCornerRadii(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius);
            } else if (cardType == 3) {
                hnCardDrawable.setCornerRadii(0, 0, mCornerRadius, mCornerRadius);
            }
        }
    }

    /**
     * Restyles a change's new view while a removal collapses. A view that still carries a stored
     * card type goes through applyCardCornerState. Otherwise nothing happens for INVALID_INDEX or
     * for drawables not of type 0 or 3. For those types the same radii as in applyChangeCardStyle
     * are used, and the final radii are set once the clip height is at most CORNER_TYPE_LIMIT.
     */
    private void applyChangeCardOffset(ChangeInfo changeInfo, int clipedHeight) {
        ViewHolder holder = ChangeInfo.getNewHolder(changeInfo);
        View view = holder != null ? holder.itemView : null;
        if (view != null && view.getTag(R.id.update_item_card_type) != null
                && (int) view.getTag(R.id.update_item_card_type) != INVALID_TAG) {
            applyCardCornerState(view, clipedHeight);
            return;
        }
        if (view == null || clipedHeight == INVALID_INDEX) {
            return;
        }
        Drawable drawable = view.getBackground();
        if (!(drawable instanceof HnCardDrawable)) {
            return;
        }
        HnCardDrawable hnCardDrawable = (HnCardDrawable) drawable;
        int cardType = hnCardDrawable.getCardType();
        if (cardType != 3 && cardType != 0) {
            return;
        }
        if (cardType == 0) {
            hnCardDrawable.setCornerRadii(mCornerRadius, mCornerRadius, 0, 0);
        } else if (cardType == 3) {
            hnCardDrawable.setCornerRadii(0, 0, 0, 0);
        }
        hnCardDrawable.initBlurSwitch(createBlurSwitch(view));
        hnCardDrawable.clipRoundRect((int) (mCornerRadius - clipedHeight), true, false);
        if (clipedHeight <= CORNER_TYPE_LIMIT) {
            if (cardType == 0) {
                hnCardDrawable.setCornerRadii(mCornerRadius, mCornerRadius, mCornerRadius, mCornerRadius);
            } else if (cardType == 3) {
                hnCardDrawable.setCornerRadii(0, 0, mCornerRadius, mCornerRadius);
            }
        }
    }

    /**
     * Prepares a holder for a new request. It gives the holder's property animator the default
     * interpolator, settles any pending work for it through endAnimation, and cancels the batch
     * animators, which also ends every other holder they drive.
     */
    private void resetHolderAnimation(RecyclerView.ViewHolder holder) {
        if (sInterpolator == null) {
            sInterpolator = new ValueAnimator().getInterpolator();
        }
        holder.itemView.animate().setInterpolator(sInterpolator);
        endAnimation(holder);
        endAnimator();
    }

    @Override
    public long getAddDuration() {
        if (mExpanding) {
            return CARD_EXPAND_DURATION;
        }
        return DYNAMIC_APPEAR_OR_DISAPPEAR_DURATION;
    }

    @Override
    public long getRemoveDuration() {
        if (mCollapsing) {
            return CARD_COLLAPSE_DURATION;
        }
        return DYNAMIC_APPEAR_OR_DISAPPEAR_DURATION;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Queued until runPendingAnimations; returning true tells RecyclerView that a later run is
        // needed.
        resetHolderAnimation(holder);
        mPendingRemovals.add(holder);
        return true;
    }

    /**
     * Drains the queues in a fixed order. Moves and changes are copied to local lists first.
     * Removals then take them into the remove animator, and additions step them only when no
     * removal ran.
     */
    @Override
    public void runPendingAnimations() {
        boolean removalsPending = !mPendingRemovals.isEmpty();
        boolean changesPending = !mPendingChanges.isEmpty();
        boolean additionsPending = !mPendingAdditions.isEmpty();
        boolean movesPending = !mPendingMoves.isEmpty();
        if (!removalsPending && !movesPending && !additionsPending && !changesPending) {
            // nothing to animate
            return;
        }
        // First, move
        final List<MoveInfo> moves = new ArrayList<>();
        moves.addAll(mPendingMoves);
        mPendingMoves.clear();

        // Next, change
        final List<ChangeInfo> changes = new ArrayList<>();
        changes.addAll(mPendingChanges);
        mPendingChanges.clear();

        // Next, remove
        if (removalsPending) {
            processPendingRemovals(moves, changes);
        }

        // Next, add
        if (additionsPending) {
            processPendingAdditions(moves, changes, removalsPending);
        }

        // With neither removals nor additions, moves and changes jump to their end state without
        // animation.
        if (!removalsPending && !additionsPending) {
            finishChangesAndMoves(changes, moves);
        }
    }

    /**
     * Frame callback of the add animator. Its lists are the same objects that the end listener
     * later clears.
     */
    public class AddAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
        private List<CardViewInfo> mAddInfos;
        private List<MoveInfo> mMoveInfos;
        private List<ChangeInfo> mChangeInfos;
        private boolean mSkipMoves;
        private boolean mChangesDispatched;

        public AddAnimationUpdater(List<CardViewInfo> additions, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos,
                boolean skipMoves) {
            mAddInfos = additions;
            mMoveInfos = moveInfos;
            mChangeInfos = changeInfos;
            mSkipMoves = skipMoves;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float progress = (float) animation.getAnimatedValue();
            for (int idx = 0; idx < mAddInfos.size(); idx++) {
                CardViewInfo removeInfo = mAddInfos.get(idx);
                if (removeInfo == null || CardViewInfo.getHolder(removeInfo) == null
                        || CardViewInfo.getHolder(removeInfo).itemView == null) {
                    continue;
                }
                // clipedHeight is the run's total height times progress. Views whose offset is not
                // yet reached stay at the alpha 0 set by animateAdd. The view being crossed is
                // clipped to clipedHeight minus its offset, and views already passed are shown
                // whole. For offsets 0, 100, 180, heights 100, 80, 60 and progress 0.5,
                // clipedHeight is 120: the first view is whole, the second shows 20 px and the
                // third stays hidden.
                int clipedHeight = (int) (CardViewInfo.getTop(removeInfo) * progress);
                if (clipedHeight < CardViewInfo.getOffset(removeInfo)) {
                    continue;
                }
                if (clipedHeight < CardViewInfo.getOffset(removeInfo) + CardViewInfo.getHeight(removeInfo)) {
                    CardViewInfo.getHolder(removeInfo).itemView.setAlpha(1f);
                    Rect rect = new Rect(0, 0, CardViewInfo.getHolder(removeInfo).itemView.getWidth(),
                            clipedHeight - CardViewInfo.getOffset(removeInfo));
                    CardViewInfo.getHolder(removeInfo).itemView.setClipBounds(rect);
                    Drawable drawable = CardViewInfo.getHolder(removeInfo).itemView.getBackground();
                    boolean isDrawable = drawable instanceof HnCardDrawable;
                    if (isDrawable) {
                        ((HnCardDrawable) drawable).initBlurSwitch(createBlurSwitch(CardViewInfo.getHolder(removeInfo).itemView));
                    }
                    if (CardViewInfo.isSaved(removeInfo)) {
                        if (isDrawable) {
                            ((HnCardDrawable) drawable).clipRoundRect(rect.bottom, false, false);
                            applyAddClip(mAddInfos, rect.bottom, idx);
                        }
                    }
                } else {
                    CardViewInfo.getHolder(removeInfo).itemView.setAlpha(1f);
                    CardViewInfo.getHolder(removeInfo).itemView.setClipBounds(null);
                }
            }
            // Card padding and type are applied to the changes once, on the first frame with
            // nonzero progress, by passing INVALID_INDEX.
            if (!mChangesDispatched && progress != 0) {
                if (mChangeInfos.size() > 0) {
                    for (ChangeInfo changeInfo : mChangeInfos) {
                        applyChangeCardOffset(changeInfo, INVALID_INDEX);
                    }
                    mChangesDispatched = true;
                }
            }
            if (!mSkipMoves) {
                if (mChangeInfos.size() > 0) {
                    // The clip height passed in uses the first addition's top, which is the total
                    // height of its run.
                    applyAddChangeProgress(mAddInfos, mChangeInfos, progress, (int) (CardViewInfo.getTop(mAddInfos.get(0)) * progress));
                }
            }
            if (!mSkipMoves) {
                if (mMoveInfos.size() > 0) {
                    for (MoveInfo moveInfo : mMoveInfos) {
                        // toY here is the move distance. The translation runs from minus that
                        // distance to 0, matching the offset animateMove set, and added views
                        // below the move's target follow it. A move from 100 to 160 starts at -60
                        // and is at -30 at half progress.
                        int toY = MoveInfo.getTargetY(moveInfo) - MoveInfo.getTop(moveInfo);
                        View view = MoveInfo.getHolder(moveInfo).itemView;
                        float translationY = toY * (progress - 1);
                        view.setTranslationY(translationY);
                        for (CardViewInfo removeInfo : mAddInfos) {
                            if (removeInfo == null || CardViewInfo.getHolder(removeInfo) == null) {
                                continue;
                            }
                            if (MoveInfo.getTargetY(moveInfo) < CardViewInfo.getY(removeInfo)) {
                                CardViewInfo.getHolder(removeInfo).itemView.setTranslationY(translationY);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Frame callback of the remove animator. It collapses ungrouped removed views from the bottom
     * of each run and then steps the changes and moves.
     */
    public class RemoveAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
        private List<CardViewInfo> mRemoveInfos;
        private List<MoveInfo> mRemoveMoveInfos;
        private List<ChangeInfo> mRemoveChangeInfos;

        public RemoveAnimationUpdater(List<CardViewInfo> removeInfos, List<MoveInfo> moveInfos, List<ChangeInfo> changeInfos) {
            mRemoveInfos = removeInfos;
            mRemoveMoveInfos = moveInfos;
            mRemoveChangeInfos = changeInfos;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float progress = (float) animation.getAnimatedValue();
            for (int idx = 0; idx < mRemoveInfos.size(); idx++) {
                CardViewInfo removeInfo = mRemoveInfos.get(idx);
                if (removeInfo == null || CardViewInfo.getHolder(removeInfo) == null
                        || CardViewInfo.getHolder(removeInfo).itemView == null) {
                    continue;
                }
                // For offsets 140, 60, 0, heights 100, 80, 60 and progress 0.5, clipedHeight is
                // 120. The bottom view is hidden, the middle one keeps 80 - 120 + 60 = 20 px and
                // the top one is untouched.
                int clipedHeight = (int) (CardViewInfo.getTop(removeInfo) * progress);
                if (clipedHeight < CardViewInfo.getOffset(removeInfo)) {
                    continue;
                }
                if (clipedHeight >= CardViewInfo.getOffset(removeInfo) + CardViewInfo.getHeight(removeInfo)) {
                    CardViewInfo.getHolder(removeInfo).itemView.setAlpha(0f);
                    CardViewInfo.getHolder(removeInfo).itemView.setClipBounds(null);
                } else {
                    Rect rect = new Rect(0, 0, CardViewInfo.getHolder(removeInfo).itemView.getWidth(),
                            CardViewInfo.getHeight(removeInfo) - clipedHeight + CardViewInfo.getOffset(removeInfo));
                    // With the first position affected, the first entry stops being clipped once
                    // its visible height is within the corner radius.
                    if (mFirstItemAffected && idx == 0 && rect.bottom <= mCornerRadius) {
                        continue;
                    }
                    CardViewInfo.getHolder(removeInfo).itemView.setClipBounds(rect);
                    Drawable drawable = CardViewInfo.getHolder(removeInfo).itemView.getBackground();
                    boolean isDrawable = drawable instanceof HnCardDrawable;
                    if (isDrawable) {
                        ((HnCardDrawable) drawable).initBlurSwitch(createBlurSwitch(CardViewInfo.getHolder(removeInfo).itemView));
                    }
                    if (CardViewInfo.isSaved(removeInfo)) {
                        if (isDrawable) {
                            ((HnCardDrawable) drawable).clipRoundRect(rect.bottom, false, false);
                            applyRemoveClip(mRemoveInfos, rect.bottom, idx);
                            // When less than one corner radius of the run remains, every change
                            // switches to its new view and is restyled with that remaining height.
                            if (CardViewInfo.getTop(removeInfo) - clipedHeight
                                    < mCornerRadius) {
                                int cutHeight = CardViewInfo.getTop(removeInfo) - clipedHeight;
                                for (ChangeInfo changeInfo : mRemoveChangeInfos) {
                                    ChangeInfo.getOldHolder(changeInfo).itemView.setAlpha(0.0f);
                                    ChangeInfo.getNewHolder(changeInfo).itemView.setAlpha(1.0f);
                                    applyChangeCardOffset(changeInfo, cutHeight);
                                }
                            }
                        }
                    }
                }
            }
            // Changes and moves are stepped after the views, on every frame.
            applyRemoveChangeProgress(mRemoveInfos, mRemoveChangeInfos, progress);
            applyMoveAnimationProgress(mRemoveInfos, mRemoveChangeInfos, mRemoveMoveInfos, progress);
        }
    }

    /**
     * Moves each view from minus its distance back to 0 as progress rises. When there are no
     * changes and the distance is not negative, the removed views slide by distance times
     * progress. For distance 60 at progress 0.25, the moved view sits at -45 and the removed views
     * at 15.
     */
    private void applyMoveAnimationProgress(List<CardViewInfo> removeInfos, List<ChangeInfo> changeInfos, List<MoveInfo> moveInfos,
            float progress) {
        if (moveInfos.size() > 0) {
            for (MoveInfo moveInfo : moveInfos) {
                int toY = MoveInfo.getTargetY(moveInfo) - MoveInfo.getTop(moveInfo);
                float translationY = toY * (1 - progress);
                View view = MoveInfo.getHolder(moveInfo).itemView;
                view.setTranslationY(-translationY);
                if (changeInfos.size() == 0 && translationY >= 0) {
                    for (CardViewInfo removeInfo : removeInfos) {
                        if (removeInfo == null || CardViewInfo.getHolder(removeInfo) == null
                                || CardViewInfo.getHolder(removeInfo).itemView == null) {
                            continue;
                        }
                        CardViewInfo.getHolder(removeInfo).itemView.setTranslationY(toY * progress);
                    }
                }
            }
        }
    }

    /**
     * deltaY is fromY minus toY. The new view travels from deltaY to 0 and the old one from 0 to
     * -deltaY, and the new view is shown once the remaining distance is at most the corner radius.
     * For deltaY 300 and radius 24 the switch happens from progress 0.92. Unless the first
     * position was affected, removed views below fromY follow the old view.
     */
    private void applyRemoveChangeProgress(List<CardViewInfo> removeInfos, List<ChangeInfo> changeInfos, float progress) {
        if (changeInfos.isEmpty()) {
            return;
        }

        for (int i = 0; i < changeInfos.size(); i++) {
            ChangeInfo changeInfo = changeInfos.get(i);
            if (ChangeInfo.getFromY(changeInfo) != ChangeInfo.getToY(changeInfo)) {
                float deltaY = ChangeInfo.getFromY(changeInfo) - ChangeInfo.getToY(changeInfo);
                float translationY = deltaY * progress;
                ChangeInfo.getNewHolder(changeInfo).itemView.setTranslationY(deltaY - translationY);
                ChangeInfo.getOldHolder(changeInfo).itemView.setTranslationY(-translationY);

                if (Math.abs(deltaY - translationY) <= mCornerRadius) {
                    ChangeInfo.getOldHolder(changeInfo).itemView.setAlpha(0.0f);
                    ChangeInfo.getNewHolder(changeInfo).itemView.setAlpha(1.0f);
                }
                if (!mFirstItemAffected) {
                    for (CardViewInfo info : removeInfos) {
                        if (info == null || CardViewInfo.getHolder(info) == null
                                || CardViewInfo.getHolder(info).itemView == null) {
                            continue;
                        }
                        if (CardViewInfo.getY(info) > ChangeInfo.getFromY(changeInfo)) {
                            CardViewInfo.getHolder(info).itemView.setTranslationY(-translationY);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder, List<Object> payloads) {
        // Reusing the same holder whenever payloads exist is what lets animateChange receive
        // oldHolder equal to newHolder and swap card types in place.
        return !payloads.isEmpty() || super.canReuseUpdatedViewHolder(viewHolder, payloads);
    }

    /**
     * @param positionStart 该Card起始的position
     * @param itemCount 该Card的Item数量
     */
    public void collapseCardItems(int positionStart, int itemCount) {
        if (mRecyclerView == null) {
            HnLogger.error(TAG, "collapseCardItems mRecyclerView is null");
            return;
        }
        Adapter adapter = mRecyclerView.getAdapter();
        if (!(adapter instanceof HnAbsCardAdapter)) {
            HnLogger.error(TAG, "collapseCardItems adapter is not HnAbsCardAdapter");
            return;
        }
        // Cancels any running batch first, so the new notifications start from settled views.
        endAnimator();
        // Notifications are skipped while the list scrolls or computes a layout; RecyclerView
        // rejects adapter notifications during layout.
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView.isComputingLayout()) {
            return;
        }
        // Makes getRemoveDuration return CARD_COLLAPSE_DURATION.
        mCollapsing = true;
        adapter.notifyItemRangeRemoved(positionStart, itemCount);
        // The item above the range is re-bound through a change notification, so its view joins
        // the batch's change animation.
        adapter.notifyItemChanged(positionStart - 1);
    }

    public void dynamicAppearCardItems(int itemPosition, int itemCount) {
        if (mRecyclerView == null) {
            HnLogger.error(TAG, "dynamicAppearCardItems mRecyclerView is null");
            return;
        }
        Adapter adapter = mRecyclerView.getAdapter();
        if (!(adapter instanceof HnAbsCardAdapter)) {
            HnLogger.error(TAG, "dynamicAppearCardItems adapter is not HnAbsCardAdapter");
            return;
        }
        endAnimator();
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView.isComputingLayout()) {
            return;
        }
        // Reset on each call so only this request's position decides how changes and neighbouring
        // views behave.
        mFirstItemAffected = false;
        HnAbsCardAdapter hnAdapter = (HnAbsCardAdapter) adapter;
        int currGroupId = hnAdapter.getCardGroupId(itemPosition);
        int prevGroupId = hnAdapter.getCardGroupId(itemPosition - 1);
        int lastGroupId = hnAdapter.getCardGroupId(itemPosition + itemCount - 1);
        int nextGroupId = hnAdapter.getCardGroupId(itemPosition + itemCount);
        // The range is pre-registered as one group when its first group id is INVALID_TAG, or when
        // it starts and ends on group boundaries. For ids 1, 1, 1, 2, 2, 3 and an insert of 2 at
        // position 3, id 2 differs from 1 before and 3 after, so positions 3 and 4 scale in
        // together.
        if (currGroupId == INVALID_TAG || currGroupId != prevGroupId && lastGroupId != nextGroupId) {
            mAddGroupSizes.put(itemPosition, itemCount);
        }
        adapter.notifyItemRangeInserted(itemPosition, itemCount);
        // At position 0 the first-position flag is set and the item now just after the range is
        // refreshed; otherwise the item above is refreshed.
        if (itemPosition == 0) {
            mFirstItemAffected = true;
            adapter.notifyItemChanged(itemPosition + itemCount);
        } else {
            adapter.notifyItemChanged(itemPosition - 1);
        }
    }

    /**
     * @param itemPosition 第一个Item
     * @param itemCount  Item数量
     */
    public void dynamicDisappearCardItems(int itemPosition, int itemCount) {
        if (mRecyclerView == null) {
            HnLogger.error(TAG, "dynamicDisappearCardItems mRecyclerView is null");
            return;
        }
        Adapter adapter = mRecyclerView.getAdapter();
        if (!(adapter instanceof HnAbsCardAdapter)) {
            HnLogger.error(TAG, "dynamicDisappearCardItems adapter is not HnAbsCardAdapter");
            return;
        }
        endAnimator();
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView.isComputingLayout()) {
            return;
        }
        mFirstItemAffected = false;
        HnAbsCardAdapter hnAdapter = (HnAbsCardAdapter) adapter;
        int currGroupId = hnAdapter.getCardGroupId(itemPosition);
        int prevGroupId = hnAdapter.getCardGroupId(itemPosition - 1);
        int lastGroupId = hnAdapter.getCardGroupId(itemPosition + itemCount - 1);
        int nextGroupId = hnAdapter.getCardGroupId(itemPosition + itemCount);
        // Same boundary test as in dynamicAppearCardItems. It registers a removal group keyed by
        // itemPosition, which processPendingRemovals matches against each view's position tag.
        if (currGroupId == INVALID_TAG || currGroupId != prevGroupId && lastGroupId != nextGroupId) {
            mRemoveGroupSizes.put(itemPosition, itemCount);
        }
        adapter.notifyItemRangeRemoved(itemPosition, itemCount);
        // At position 0 the item that now occupies position 0 is refreshed.
        if (itemPosition == 0) {
            mFirstItemAffected = true;
            adapter.notifyItemChanged(itemPosition);
        } else {
            adapter.notifyItemChanged(itemPosition - 1);
        }
    }

    /**
     * @param positionStart 该Card起始的position
     * @param itemCount 该Card的Item数量
     */
    public void expandCardItems(int positionStart, int itemCount) {
        if (mRecyclerView == null) {
            HnLogger.error(TAG, "expandCardItems mRecyclerView is null");
            return;
        }
        Adapter adapter = mRecyclerView.getAdapter();
        if (!(adapter instanceof HnAbsCardAdapter)) {
            HnLogger.error(TAG, "expandCardItems adapter is not HnAbsCardAdapter");
            return;
        }
        endAnimator();
        if (mRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE || mRecyclerView.isComputingLayout()) {
            return;
        }
        // Makes getAddDuration return CARD_EXPAND_DURATION. The item above the new range is
        // refreshed, as in collapseCardItems.
        mExpanding = true;
        adapter.notifyItemRangeInserted(positionStart, itemCount);
        adapter.notifyItemChanged(positionStart - 1);
    }

    /**
     * Sets both duration flags, so additions use 350 ms and removals 250 ms.
     */
    public void setCardAnimExpandType() {
        mExpanding = true;
        mCollapsing = true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        final View view = holder.itemView;
        // Adds the current translation so a view caught mid-move starts from where it is drawn.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        // Reset only after reading the translation, because endAnimation on a pending move sets it
        // to zero.
        resetHolderAnimation(holder);
        int deltaX = toX - fromX;
        int deltaY = toY - fromY;
        // With no distance the move finishes at once, and false tells RecyclerView that no run is
        // needed for it.
        if (deltaX == 0 && deltaY == 0) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is pushed back to its old place and the animators bring the translation to 0;
        // fromY 100 and toY 160 set translationY -60.
        if (deltaX != 0) {
            view.setTranslationX(-deltaX);
        }
        if (deltaY != 0) {
            view.setTranslationY(-deltaY);
        }
        mPendingMoves.add(new MoveInfo(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromLeft, int fromTop, int toLeft,
            int toTop) {
        // A card type stored on the old view marks a change that keeps the same holder and only
        // swaps the card's type.
        Object cardType = oldHolder.itemView.getTag(R.id.update_item_card_type);
        int type = INVALID_TAG;
        if (cardType != null) {
            type = (int) cardType;
        }
        boolean hasTypePosition = type != INVALID_TAG;
        if (newHolder != null) {
            // With different holders or no stored type, any stale type tag on the new view is
            // dropped.
            if (oldHolder != newHolder || !hasTypePosition) {
                newHolder.itemView.setTag(R.id.update_item_card_type, null);
            } else {
                // With the same holder and a stored type, the drawable shows the stored type now.
                // Its current type moves into the tag, and applyCardCornerState puts it back
                // later.
                Drawable drawable = newHolder.itemView.getBackground();
                if (drawable instanceof HnCardDrawable) {
                    HnCardDrawable hnCardDrawable = (HnCardDrawable) drawable;
                    int positionType = hnCardDrawable.getCardType();
                    newHolder.itemView.setTag(R.id.update_item_card_type, positionType);
                    hnCardDrawable.setCardType(type);
                }
            }
            if (oldHolder != newHolder || hasTypePosition) {
                // The old view's translation survives resetHolderAnimation, so the new view can
                // start exactly over it. A move of 50 with 10 already applied gives the new view
                // -40.
                final float prevTranslationX = oldHolder.itemView.getTranslationX();
                final float prevTranslationY = oldHolder.itemView.getTranslationY();

                resetHolderAnimation(oldHolder);
                oldHolder.itemView.setTranslationX(prevTranslationX);
                oldHolder.itemView.setTranslationY(prevTranslationY);
                oldHolder.itemView.setAlpha(1f);
                resetHolderAnimation(newHolder);
                newHolder.itemView.setTranslationX(-(int) ((toLeft - fromLeft) - prevTranslationX));
                newHolder.itemView.setTranslationY(-(int) ((toTop - fromTop) - prevTranslationY));

                // A real cross-fade starts the new view hidden, while a type swap on the same
                // holder keeps it visible.
                if (!hasTypePosition) {
                    newHolder.itemView.setAlpha(0f);
                } else {
                    newHolder.itemView.setAlpha(1f);
                }
                mPendingChanges.add(new ChangeInfo(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop));
                return true;
            }
        }
        // The same holder without a stored type, or no new holder, is treated as a plain move.
        return animateMove(oldHolder, fromLeft, fromTop, toLeft, toTop);
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        // 立即停止所有动画
        final View view = item.itemView;
        // this will trigger end callback which should set properties to their target values.
        view.animate().cancel();
        // Also cancels the batch animators, which ends every view they drive, not only this one.
        endAnimator();

        // Loops run in reverse so that removing by index does not skip entries.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo moveInfo = mPendingMoves.get(i);
            if (MoveInfo.getHolder(moveInfo) == item) {
                view.setTranslationY(0);
                view.setTranslationX(0);
                dispatchMoveFinished(item);
                mPendingMoves.remove(i);
            }
        }
        removeChangeInfosFor(mPendingChanges, item);
        if (mPendingRemovals.remove(item)) {
            view.setAlpha(1);
            dispatchRemoveFinished(item);
        }
        if (mPendingAdditions.remove(item)) {
            view.setAlpha(1);
            dispatchAddFinished(item);
        }
        // The holder is dropped from every running list so that isRunning can become false.
        mRemoveAnimations.remove(item);
        mAddAnimations.remove(item);
        mChangeAnimations.remove(item);
        mMoveAnimations.remove(item);
        dispatchAnimationsIfIdle();
    }

    @Override
    public void endAnimations() {
        // Pending work is finished in reverse, with moves reset to their laid-out place.
        for (int i = mPendingMoves.size() - 1; i >= 0; i--) {
            MoveInfo item = mPendingMoves.get(i);
            View view = MoveInfo.getHolder(item).itemView;
            view.setTranslationY(0);
            view.setTranslationX(0);
            dispatchMoveFinished(MoveInfo.getHolder(item));
            mPendingMoves.remove(i);
        }

        for (int i = mPendingRemovals.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = mPendingRemovals.get(i);
            dispatchRemoveFinished(item);
            mPendingRemovals.remove(i);
        }

        for (int i = mPendingAdditions.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder item = mPendingAdditions.get(i);
            item.itemView.setAlpha(1);
            dispatchAddFinished(item);
            mPendingAdditions.remove(i);
        }

        for (int i = mPendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo change = mPendingChanges.get(i);
            endChangeInfo(change);
        }
        mPendingChanges.clear();
        // When nothing is running once the pending work is cleared, it returns without a further
        // dispatch.
        if (!isRunning()) {
            return;
        }

        clearFinishedAnimations();
    }

    /**
     * Acts only while isRunning is true. Cancelling runs each animator's cancel listener and then
     * its end listener, so their finish dispatches happen here, and the reference is dropped so
     * the same animator is not cancelled twice.
     */
    public void endAnimator() {
        if (isRunning()) {
            if (mAddAnimator != null && mAddAnimator.isRunning()) {
                mAddAnimator.cancel();
                mAddAnimator = null;
            }
            if (mRemoveAnimator != null && mRemoveAnimator.isRunning()) {
                mRemoveAnimator.cancel();
                mRemoveAnimator = null;
            }
        }
    }

    @Override
    public boolean isRunning() {
        // Group AnimatorSets are not checked directly. They are still counted, because their
        // holders stay in mAddAnimations or mRemoveAnimations until they end.
        return !(mPendingAdditions.isEmpty()
                && mPendingChanges.isEmpty()
                && mPendingMoves.isEmpty()
                && mPendingRemovals.isEmpty()
                && mMoveAnimations.isEmpty()
                && mRemoveAnimations.isEmpty()
                && mAddAnimations.isEmpty()
                && mChangeAnimations.isEmpty());
    }

    @Override
    public boolean animateAdd(ViewHolder holder) {
        resetHolderAnimation(holder);
        // The view starts at alpha 0. The clip reveal or the group fade-in makes it visible, and
        // endAnimation or endAnimations restore alpha if neither runs.
        holder.itemView.setAlpha(0);
        mPendingAdditions.add(holder);
        return true;
    }

    /**
     * The listener receives true when a batch animator ends, and false when one starts or is
     * cancelled.
     */
    public void setCardItemAnimatorListener(CardItemAnimatorListener cardItemAnimatorListener) {
        mCardItemAnimatorListener = cardItemAnimatorListener;
    }

    private static int compareAdapterPosition(RecyclerView.ViewHolder holder1, RecyclerView.ViewHolder holder2) {
        if (holder1.getAdapterPosition() < holder2.getAdapterPosition()) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * Clears this holder from every pending change and drops a change once both of its sides are
     * null; it iterates backwards so that removals keep the indexes valid.
     */
    private void removeChangeInfosFor(List<ChangeInfo> mPendingChanges, RecyclerView.ViewHolder item) {
        for (int i = mPendingChanges.size() - 1; i >= 0; i--) {
            ChangeInfo changeInfo = mPendingChanges.get(i);
            if (clearChangeHolder(changeInfo, item)) {
                if (ChangeInfo.getOldHolder(changeInfo) == null && ChangeInfo.getNewHolder(changeInfo) == null) {
                    mPendingChanges.remove(changeInfo);
                }
            }
        }
    }

    /**
     * Old and new holder of one change, with start and end coordinates. A side is set to null once
     * its finish has been dispatched.
     */
    public static class ChangeInfo {
        private RecyclerView.ViewHolder mOldHolder;
        private RecyclerView.ViewHolder mNewHolder;
        private int mFromX;
        private int mFromY;
        private int mToX;
        private int mToY;

        private ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder) {
            mOldHolder = oldHolder;
            mNewHolder = newHolder;
        }

        public static RecyclerView.ViewHolder getOldHolder(ChangeInfo changeInfo) {
            return changeInfo.mOldHolder;
        }

        public static RecyclerView.ViewHolder getNewHolder(ChangeInfo changeInfo) {
            return changeInfo.mNewHolder;
        }

        public static RecyclerView.ViewHolder setOldHolder(ChangeInfo changeInfo, RecyclerView.ViewHolder newHolder) {
            changeInfo.mOldHolder = newHolder;
            return newHolder;
        }

        public static RecyclerView.ViewHolder setNewHolder(ChangeInfo changeInfo, RecyclerView.ViewHolder holder) {
            changeInfo.mNewHolder = holder;
            return holder;
        }

        public ChangeInfo(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this(oldHolder, newHolder);
            mFromX = fromX;
            mFromY = fromY;
            mToX = toX;
            mToY = toY;
        }

        public static int getFromY(ChangeInfo changeInfo) {
            return changeInfo.mFromY;
        }

        public static int getToY(ChangeInfo changeInfo) {
            return changeInfo.mToY;
        }

        @Override
        public String toString() {
            return "ChangeInfo{"
                    + "oldHolder=" + mOldHolder
                    + ", newHolder=" + mNewHolder
                    + ", fromX=" + mFromX
                    + ", fromY=" + mFromY
                    + ", toX=" + mToX
                    + ", toY=" + mToY
                    + '}';
        }
    }

    /**
     * Holder of one move with its start (left, top) and end (targetX, targetY) positions; only the
     * vertical pair drives the animation.
     */
    public static class MoveInfo {
        private RecyclerView.ViewHolder mHolder;
        private int mLeft;
        private int mTop;
        private int mTargetX;
        private int mTargetY;

        public MoveInfo(RecyclerView.ViewHolder holder, int left, int top, int targetX, int targetY) {
            mHolder = holder;
            mLeft = left;
            mTop = top;
            mTargetX = targetX;
            mTargetY = targetY;
        }

        public static RecyclerView.ViewHolder getHolder(MoveInfo moveInfo) {
            return moveInfo.mHolder;
        }

        public static int getTargetY(MoveInfo moveInfo) {
            return moveInfo.mTargetY;
        }

        public static int getTop(MoveInfo moveInfo) {
            return moveInfo.mTop;
        }
    }

    /**
     * Per-view snapshot for the clip animations. Height and Y are read once at construction, while
     * offset, top and saved are filled in by updateSavedAddInfo or updateSavedRemoveInfo.
     */
    public static class CardViewInfo {
        private int mOffset;
        private int mTop;
        private int mHeight;
        private boolean mSaved;
        private ViewHolder mHolder;
        private float mY;

        private CardViewInfo(ViewHolder holder) {
            mHolder = holder;
            if (holder != null) {
                mHeight = holder.itemView.getHeight();
                mY = holder.itemView.getY();
            } else {
                // A null holder is logged and keeps height 0 and Y 0; the update listeners skip
                // such entries.
                HnLogger.error(TAG, "CardViewInfo: view is null.");
            }
        }

        public static float getY(CardViewInfo cardViewInfo) {
            return cardViewInfo.mY;
        }

        public static ViewHolder getHolder(CardViewInfo viewInfo) {
            return viewInfo.mHolder;
        }

        public static int setOffset(CardViewInfo viewInfo, int offset) {
            viewInfo.mOffset = offset;
            return offset;
        }

        public static int setTop(CardViewInfo viewInfo, int top) {
            viewInfo.mTop = top;
            return top;
        }

        public static boolean setSaved(CardViewInfo viewInfo, boolean saved) {
            viewInfo.mSaved = saved;
            return saved;
        }

        public static int getOffset(CardViewInfo viewInfo) {
            return viewInfo.mOffset;
        }

        public static int getHeight(CardViewInfo viewInfo) {
            return viewInfo.mHeight;
        }

        public static int getTop(CardViewInfo viewInfo) {
            return viewInfo.mTop;
        }

        public static boolean isSaved(CardViewInfo viewInfo) {
            return viewInfo.mSaved;
        }
    }

    /**
     * Implemented by callers that need to know when a card animation batch ends or is interrupted.
     */
    public interface CardItemAnimatorListener {
        /**
         * 卡片动画回调，true when success，otherwise false
         */
        void onCardAnimFinished(boolean isSuccess);
    }
}
