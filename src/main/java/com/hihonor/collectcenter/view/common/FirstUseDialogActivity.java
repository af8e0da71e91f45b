/*
 * Runs a first-use guide in a dialog that back presses and outside taps cannot close. The intent's
 * start_guide_type picks which motion types become pager pages, and each page shows an animation
 * held by the adapter. Selecting a page plays that page's animation and relabels the two buttons.
 * Button taps report an event with the time since onResume and store first-use flags in shared
 * preferences, then either advance a page or end the flow by opening another screen and
 * dismissing. Dismissal finishes the activity, and the receiver registered in onCreate is
 * unregistered in onDestroy.
 */
package com.hihonor.collectcenter.view.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.settings.CollectViewPager;
import com.hihonor.collectcenter.view.floatball.HomeKeyEventBroadCastReceiver;
import com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import unnamed.CollectLottieAnimation;

import unnamed.CommonUtils;
import unnamed.DeviceConfig;
import unnamed.SharedPrefUtils;
import unnamed.UiUtils;

import unnamed.FirstUseDialogAdapter;

import unnamed.IntentUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.JumpUtils;
import unnamed.LogUtils;
import unnamed.ReporterUtils;

public class FirstUseDialogActivity extends BaseActivity {

    /**
     * Guide variant from the start_guide_type extra, 0 when absent: 1 gives a single-page guide
     * whose buttons both end the flow, while 0 and any other value give two pages.
     */
    public int guideType;

    /**
     * Maps page index to motion type and is filled in onCreate; the motion type is the key looked
     * up in the adapter's ringAnimations to pick what plays. As a raw list, its entries are cast
     * back to Integer.
     */
    public ArrayList motionTypes = new ArrayList();

    /**
     * Index of the selected page, kept by onPageSelected and read by both click handlers to choose
     * between advancing and ending the flow.
     */
    public int currentPage = 0;

    public CollectViewPager viewPager;

    public FirstUseDialogAdapter adapter;

    public HwDotsPageIndicator pageIndicator;

    public AlertDialog dialog;

    public AlertDialog.Builder dialogBuilder;

    public Button negativeButton;

    public Button positiveButton;

    public HomeKeyEventBroadCastReceiver homeKeyReceiver;

    /**
     * Always this activity; it is set first in onCreate and used as the Context for preferences,
     * reporting and navigation inside the anonymous listeners.
     */
    public FirstUseDialogActivity hostActivity;

    /**
     * Reset on every onResume; the click handlers report the milliseconds since then as the
     * guide's duration.
     */
    public long startTime;

    /**
     * Marks the guide as seen; each path that ends the flow calls this after updating the
     * per-guide flags.
     */
    private static void setFirstUsedFlag(Context context) {
        SharedPrefUtils.putBoolean(context, "first_used_status", true);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info("FirstUseDialogActivity", "onCreate");
        hostActivity = this;
        Intent intent = getIntent();
        IntentUtils.getIntExtra(intent, "collect_tutorial_type", 0);
        guideType = IntentUtils.getIntExtra(intent, "start_guide_type", 0);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_first_use_dialog, null);
        dialogBuilder = new AlertDialog.Builder(hostActivity).setView(view);
        final String next = hostActivity.getString(R.string.next);
        // Only a negative button is given to the builder; once the dialog is shown, its label is
        // overwritten and its button gets a direct click listener.
        dialogBuilder.setNegativeButton(next, mFirstShowALlTipsOnClickListener);
        dialogBuilder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming BACK keeps the dialog open; together with
                // setCanceledOnTouchOutside(false), the buttons are the only way to close it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        viewPager = view.findViewById(R.id.tutorial_anim);
        if (adapter == null) {
            // The adapter is created only once; later in onCreate its motion types and page views
            // are filled directly.
            adapter = new FirstUseDialogAdapter(this, viewPager);
        }
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Example for guideType 0 (motion types [0, 1]): selecting page 1 sets currentPage
                // to 1, plays the animation keyed 1, stops the one keyed 0 and relabels the
                // buttons to confirm and learn more.
                currentPage = i;
                LogUtils.debug("FirstUseDialogActivity", "onPageSelected i is" + i);
                if (i >= 0 && i <= motionTypes.size()) {
                    int motionType = (Integer) motionTypes.get(i);
                    LogUtils.info("FirstUseDialogAdapter", "setPngAnimStartOrStop currentMotionType = " + motionType);
                    // Play the animation of the selected page and stop the others
                    HashMap ringAnimations = adapter.ringAnimations;
                    if (ringAnimations != null && ringAnimations.size() != 0) {
                        for (Object item : adapter.ringAnimations.entrySet()) {
                            Map.Entry entry = (Map.Entry) item;
                            Integer key = (Integer) entry.getKey();
                            CollectLottieAnimation animation = (CollectLottieAnimation) entry.getValue();
                            if (animation == null) {
                                LogUtils.debug("FirstUseDialogAdapter", "collectLottieAnimation == null");
                                break;
                            }
                            if (motionType == key.intValue()) {
                                animation.play();
                                continue;
                            }
                            animation.animation.stop();
                        }
                    } else {
                        LogUtils.debug("FirstUseDialogAdapter", "mRingAnimations = null");
                    }
                    // For guideType 1 the single page keeps confirm and learn more; two-page
                    // guides show next and skip on page 0, then confirm and learn more on page 1.
                    if (guideType == 1) {
                        negativeButton.setText(R.string.dialog_guide_confirm);
                        positiveButton.setText(R.string.learn_more);
                    } else if (currentPage == 0) {
                        positiveButton.setText(next);
                        negativeButton.setText(R.string.skip);
                    } else if (currentPage == 1) {
                        negativeButton.setText(R.string.dialog_guide_confirm);
                        positiveButton.setText(R.string.learn_more);
                    }
                    return;
                }
                LogUtils.debug("FirstUseDialogActivity", "index is out of bunds");
            }
        });
        pageIndicator = view.findViewById(R.id.pager_spots_view);
        // The dot indicator follows the pager's position; it is hidden below for the single-page
        // guide type 1.
        pageIndicator.setViewPager(viewPager);
        view.setClickable(false);
        dialog = dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        UiUtils.adjustDialog(dialog);
        dialog.show();
        // Registered after show(); any dismissal, including those triggered by the click handlers,
        // ends in dismissDialog and so finishes the activity.
        DialogInterface.OnDismissListener dialogOnDismissListener = this::dismissDialog;
        dialog.setOnDismissListener(dialogOnDismissListener);
        // getButton returns the buttons only once the dialog has been shown, so this wiring must
        // stay after show(). Setting a View click listener directly replaces the dialog's own
        // button handling, so a tap runs these handlers and the dialog closes only when a handler
        // calls dismissDialog.
        negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        negativeButton.setOnClickListener(mNegativeButtonClick);
        positiveButton.setOnClickListener(mPositiveButtonClick);
        // The builder set no positive button, so it would otherwise stay
        // hidden.
        positiveButton.setVisibility(View.VISIBLE);
        // Initial labels for page 0; onPageSelected keeps them in step afterwards.
        if (guideType == 1) {
            negativeButton.setText(R.string.dialog_guide_confirm);
            positiveButton.setText(R.string.learn_more);
            pageIndicator.setVisibility(View.GONE);
        } else {
            negativeButton.setText(R.string.skip);
            positiveButton.setText(next);
            pageIndicator.setVisibility(View.VISIBLE);
        }
        // The order of motion types fixes page order: guideType 0 gives pages for 0 and 1,
        // guideType 1 a single page for 2, and any other value pages for 3 and 4.
        if (guideType == 0) {
            motionTypes.add(0);
            motionTypes.add(1);
        } else if (guideType == 1) {
            motionTypes.add(2);
        } else {
            motionTypes.add(3);
            motionTypes.add(4);
        }
        if (motionTypes != null) {
            // Rebuilds the adapter's state in place: itemsCreated is reset, the motion types are
            // handed over, and any old page views are cleared so exactly one view per motion type
            // is inflated.
            adapter.itemsCreated = false;
            adapter.motionTypes = motionTypes;
            LogUtils.info("FirstUseDialogAdapter", "setData list size = " + motionTypes.size());
            if (adapter.views.size() > 0) {
                adapter.views.clear();
            }
            int size = motionTypes.size();
            for (int index = 0; index < size; index++) {
                View pageView;
                // The landscape layout is used only on a non-tablet device in landscape outside
                // multi-window mode, and in that case the pager is also asked to remeasure.
                if (CommonUtils.isLandscape(adapter.context) && !DeviceConfig.isTablet
                        && !UiUtils.isMultiWindow(adapter.context)) {
                    pageView = LayoutInflater.from(adapter.context)
                            .inflate(R.layout.activity_first_use_lottie_view_layout_land, null);
                    adapter.viewPager.setIsNeedRemeasure(true);
                } else {
                    pageView = LayoutInflater.from(adapter.context)
                            .inflate(R.layout.activity_first_use_lottie_view_layout, null);
                }
                adapter.views.add(pageView);
            }
            // Tells the pager that the page set changed before the adapter is re-attached and
            // positioned below.
            adapter.notifyDataSetChanged();
        }
        viewPager.setAdapter(adapter);
        // An off-screen limit of size - 1 keeps every page of the guide attached; with two pages
        // the limit is 1.
        viewPager.setOffscreenPageLimit(motionTypes.size() - 1);
        viewPager.setCurrentItem(0);
        viewPager.setCurrentItem(0);
        homeKeyReceiver = new HomeKeyEventBroadCastReceiver();
        LogUtils.info("FirstUseDialogActivity", "registerHomeKeyEventListener");
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qeexo.syswideactions.KNOCK_DOWN");
        filter.addAction("com.hihonor.navigationbar.statuschange");
        filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        // Only senders holding the named permission can deliver these broadcasts, while
        // RECEIVER_EXPORTED lets them come from outside this app; the receiver stays registered
        // until onDestroy.
        registerReceiver(homeKeyReceiver, filter, "hihonor.android.permission.HW_SIGNATURE_OR_SYSTEM", null, Context.RECEIVER_EXPORTED);
    }

    @Override
    public final void onDestroy() {
        // Detach the listener first so that closing the window here does not finish the activity.
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
        // Unregisters the receiver from onCreate; clearing the field makes this happen at most
        // once.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @Override
    public final void onResume() {
        // Start of the timing window for the reported duration; it restarts whenever the activity
        // resumes, for example after coming back from another screen.
        startTime = System.currentTimeMillis();
        super.onResume();
    }

    private void dismissDialog(DialogInterface dialog) {
        // The null check and reset let this run more than once. When a handler calls it, the
        // dismiss then fires the dismiss listener, and that second call finds the field null, so
        // it only logs and finishes.
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        LogUtils.info("FirstUseDialogActivity", "dismissDialog");
        UiUtils.finishActivity(this, "FirstUseDialogActivity");
    }

    public android.view.View.OnClickListener mPositiveButtonClick = new android.view.View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            LogUtils.info("ReporterUtils", "Positive  guideType = " + guideType + ", page = " + currentPage);
            // Map guide type and page to the reported event values
            int pageType = 0;
            int action = 3;
            // Traced (pageType, action): guideType 0 gives (2, 2) on page 0 and (3, 3) on page 1;
            // guideType 1 gives (4, 3); guideType 2 gives (0, 2) on page 0 and (1, 3) on page 1;
            // any other type gives (0, 0).
            if (guideType == 0) {
                pageType = currentPage == 0 ? 2 : 3;
                action = pageType;
            } else if (guideType == 1) {
                pageType = 4;
            } else if (guideType == 2) {
                if (currentPage == 0) {
                    action = 2;
                } else {
                    pageType = 1;
                }
            } else {
                action = pageType;
            }
            // Math.abs keeps the duration non-negative even if the wall clock moved back since
            // onResume.
            ReporterUtils.reportGuideEvent(hostActivity, pageType, action,
                    Math.abs(System.currentTimeMillis() - startTime));
            // The single-page guide ends the flow on the first positive tap; inside this branch
            // guideType is 1, so FIRST_MAIN_PAGE is the flag written.
            if (guideType == 1) {
                if (guideType == 0) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_DRAG", true);
                } else if (guideType == 1) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_MAIN_PAGE", true);
                } else if (guideType == 2) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_SLIDE", true);
                }
                // FIRST_USE_TIPS is set when any of the three guide flags is true; a flag was just
                // written here, so this branch always sets it.
                boolean firstDrag = SharedPrefUtils.getBoolean(hostActivity, "FIRST_DRAG");
                boolean firstMainPage = SharedPrefUtils.getBoolean(hostActivity, "FIRST_MAIN_PAGE");
                boolean firstSlide = SharedPrefUtils.getBoolean(hostActivity, "FIRST_SLIDE");
                if (firstDrag || firstMainPage || firstSlide) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_USE_TIPS", true);
                }
                setFirstUsedFlag(hostActivity);
                // The jump runs before dismissDialog, whose finish call then ends this activity.
                JumpUtils.jumpFromCollectionGuide(hostActivity);
                dismissDialog(dialog);
                LogUtils.info("FirstUseDialogActivity", "mPositiveButtonClick: COLLECT_TYPE_LOTTIE_FIRST_USE jump tips");
            } else {
                // In two-page guides, positive on page 0 only moves to page 1, and onPageSelected
                // then relabels the buttons; on page 1 it ends the flow the same way as the
                // single-page case.
                if (currentPage == 0) {
                    viewPager.setCurrentItem(currentPage + 1);
                    LogUtils.info("FirstUseDialogActivity", "mPositiveButtonClick: COLLECT_TYPE_LOTTIE_FIRST_DRAG next step");
                } else if (currentPage == 1) {
                    if (guideType == 0) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_DRAG", true);
                    } else if (guideType == 1) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_MAIN_PAGE", true);
                    } else if (guideType == 2) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_SLIDE", true);
                    }
                    // For a guide type other than 0 to 2 no flag is written just above, so whether
                    // FIRST_USE_TIPS gets set depends on flags stored by earlier runs.
                    boolean firstDrag = SharedPrefUtils.getBoolean(hostActivity, "FIRST_DRAG");
                    boolean firstMainPage = SharedPrefUtils.getBoolean(hostActivity, "FIRST_MAIN_PAGE");
                    boolean firstSlide = SharedPrefUtils.getBoolean(hostActivity, "FIRST_SLIDE");
                    if (firstDrag || firstMainPage || firstSlide) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_USE_TIPS", true);
                    }
                    setFirstUsedFlag(hostActivity);
                    JumpUtils.jumpFromCollectionGuide(hostActivity);
                    dismissDialog(dialog);
                    LogUtils.info("FirstUseDialogActivity", "mPositiveButtonClick: COLLECT_TYPE_LOTTIE_FIRST_USE jump tips");
                }
            }
        }
    };

    public android.view.View.OnClickListener mNegativeButtonClick = new android.view.View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LogUtils.info("ReporterUtils", "Negative guideType = " + guideType + ", page = " + currentPage);
            // Map guide type and page to the reported event values
            int pageType = 2;
            int action = 0;
            // Traced (pageType, action): guideType 0 gives (2, 0) on page 0 and (3, 1) on page 1;
            // guideType 1 gives (4, 1); guideType 2 on page 1 gives (1, 1); guideType 2 on page 0
            // and any other type give (0, 0).
            if (guideType == 0) {
                if (currentPage != 0) {
                    pageType = 3;
                    action = 1;
                }
            } else if (guideType != 1) {
                if (guideType == 2 && currentPage != 0) {
                    pageType = 1;
                    action = 1;
                } else {
                    pageType = 0;
                }
            } else {
                pageType = 4;
                action = 1;
            }
            ReporterUtils.reportGuideEvent(hostActivity, pageType, action,
                    Math.abs(System.currentTimeMillis() - startTime));
            // A negative tap ends the flow on either page of any guide: flags are stored, the
            // learn-more screen opens and the dialog is dismissed, and only the log text differs.
            if (guideType == 1) {
                if (guideType == 0) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_DRAG", true);
                } else if (guideType == 1) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_MAIN_PAGE", true);
                } else if (guideType == 2) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_SLIDE", true);
                }
                boolean firstDrag = SharedPrefUtils.getBoolean(hostActivity, "FIRST_DRAG");
                boolean firstMainPage = SharedPrefUtils.getBoolean(hostActivity, "FIRST_MAIN_PAGE");
                boolean firstSlide = SharedPrefUtils.getBoolean(hostActivity, "FIRST_SLIDE");
                if (firstDrag || firstMainPage || firstSlide) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_USE_TIPS", true);
                }
                setFirstUsedFlag(hostActivity);
                CommonUtils.openLearnMore(FirstUseDialogActivity.this);
                dismissDialog(dialog);
                LogUtils.info("FirstUseDialogActivity", "mNegativeButtonClick: 0 learn more");
            } else {
                // Page 0 carries the skip label, yet it stores the same flags and opens the same
                // learn-more screen as page 1.
                if (currentPage == 0) {
                    if (guideType == 0) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_DRAG", true);
                    } else if (guideType == 1) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_MAIN_PAGE", true);
                    } else if (guideType == 2) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_SLIDE", true);
                    }
                    boolean firstDrag = SharedPrefUtils.getBoolean(hostActivity, "FIRST_DRAG");
                    boolean firstMainPage = SharedPrefUtils.getBoolean(hostActivity, "FIRST_MAIN_PAGE");
                    boolean firstSlide = SharedPrefUtils.getBoolean(hostActivity, "FIRST_SLIDE");
                    if (firstDrag || firstMainPage || firstSlide) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_USE_TIPS", true);
                    }
                    setFirstUsedFlag(hostActivity);
                    CommonUtils.openLearnMore(FirstUseDialogActivity.this);
                    dismissDialog(dialog);
                    LogUtils.info("FirstUseDialogActivity", "mNegativeButtonClick: 0 skip");
                } else if (currentPage == 1) {
                    if (guideType == 0) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_DRAG", true);
                    } else if (guideType == 1) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_MAIN_PAGE", true);
                    } else if (guideType == 2) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_SLIDE", true);
                    }
                    boolean firstDrag = SharedPrefUtils.getBoolean(hostActivity, "FIRST_DRAG");
                    boolean firstMainPage = SharedPrefUtils.getBoolean(hostActivity, "FIRST_MAIN_PAGE");
                    boolean firstSlide = SharedPrefUtils.getBoolean(hostActivity, "FIRST_SLIDE");
                    if (firstDrag || firstMainPage || firstSlide) {
                        SharedPrefUtils.putBoolean(hostActivity, "FIRST_USE_TIPS", true);
                    }
                    setFirstUsedFlag(hostActivity);
                    CommonUtils.openLearnMore(FirstUseDialogActivity.this);
                    dismissDialog(dialog);
                    LogUtils.info("FirstUseDialogActivity", "mNegativeButtonClick: 1 learn more");
                }
            }
        }
    };

    /**
     * Builder-level handler for the negative button: it stores the per-guide and first-use flags
     * and opens learn more, but it neither dismisses the dialog nor finishes the activity itself.
     */
    public DialogInterface.OnClickListener mFirstShowALlTipsOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == AlertDialog.BUTTON_NEGATIVE) {
                if (guideType == 0) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_DRAG", true);
                } else if (guideType == 1) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_MAIN_PAGE", true);
                } else if (guideType == 2) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_SLIDE", true);
                }
                boolean firstDrag = SharedPrefUtils.getBoolean(hostActivity, "FIRST_DRAG");
                boolean firstMainPage = SharedPrefUtils.getBoolean(hostActivity, "FIRST_MAIN_PAGE");
                boolean firstSlide = SharedPrefUtils.getBoolean(hostActivity, "FIRST_SLIDE");
                if (firstDrag || firstMainPage || firstSlide) {
                    SharedPrefUtils.putBoolean(hostActivity, "FIRST_USE_TIPS", true);
                }
                setFirstUsedFlag(hostActivity);
                CommonUtils.openLearnMore(FirstUseDialogActivity.this);
                LogUtils.info("FirstUseDialogActivity", "onClick: mFirstShowALlTipsOnClickListener");
            }
        }
    };
}
