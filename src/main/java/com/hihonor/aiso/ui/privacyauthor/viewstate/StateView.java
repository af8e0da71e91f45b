/*
 * Notice view for loading, network-error and empty-data states, inflated from
 * widget_exception_view and hidden at first. setState stores the new value, notifies the
 * StateChangeListener, looks up the shared StateOption for that value and posts a
 * DispatchRunnable4 built from this view and the option. applyStateOption shows the children for
 * an option, or hides the view for null. Only error-button clicks, outside the initial and
 * progress states, reach the ViewClickListener.
 */
package com.hihonor.aiso.ui.privacyauthor.viewstate;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.aiso.ui.utils.NetworkUtil;
import com.hihonor.uikit.hniconpublicnotification.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppLogger;
import unnamed.DispatchRunnable4;

public class StateView extends FrameLayout implements View.OnClickListener {
  private static final String TAG = "StateView";

  /**
   * Shared by all instances and filled once in the static block. A state without an entry, such as
   * 0, looks up null.
   */
  private static final Map<Integer, StateOption> OPTION_MAP = new HashMap();
  private View mContextView;
  private HwButton mErrorButton;
  private HwTextView mTextView;
  private HwImageView mImageView;
  private ViewClickListener mClickListener;
  private StateChangeListener mStateChangeListener;
  /**
   * This starting value is not a key in OPTION_MAP. Calling setState(8) while still in it changes
   * nothing, and onClick ignores clicks here just as it does during progress.
   */
  private int mState = 8;

  public StateView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    init(paramContext);
  }

  public StateView(Context paramContext, AttributeSet paramAttributeSet) {
    super(paramContext, paramAttributeSet);
    init(paramContext);
  }

  public StateView(Context paramContext) {
    super(paramContext);
    init(paramContext);
  }

  public static void applyStateOption(StateView paramStateView, StateOption paramStateOption) {
    paramStateView.applyOption(paramStateOption);
  }

  private void init(Context paramContext) {
    AppLogger.debug(TAG, "init inflate");
    // Attaches the layout to this frame. Each child found below may be null, so every later use
    // checks it first.
    this.mContextView = LayoutInflater.from(paramContext).inflate(com.hihonor.aiso.ui.R.layout.widget_exception_view, this, true);
    this.mErrorButton = ((HwButton)this.mContextView.findViewById(com.hihonor.aiso.ui.R.id.errorButton));
    this.mTextView = ((HwTextView)this.mContextView.findViewById(com.hihonor.aiso.ui.R.id.textView));
    this.mImageView = ((HwImageView)this.mContextView.findViewById(com.hihonor.aiso.ui.R.id.imageView));
    if (this.mErrorButton != null) {
      this.mErrorButton.setOnClickListener(this);
    }
    // Registering on the frame makes the whole view clickable, so taps on it are consumed instead
    // of passing to views behind it. onClick then drops them, because only the error button gets
    // through.
    setOnClickListener(this);
    setVisibility(View.GONE);
  }

  /**
   * The children are filled in before the view becomes visible, so it never appears with stale
   * content. A null option returns early if the view is already GONE.
   */
  private void applyOption(StateOption paramStateOption) {
    if (paramStateOption == null) {
      if (getVisibility() == View.GONE) {
        return;
      }
      AppLogger.debug(TAG, "setState visibility changed to GONE");
      setVisibility(View.GONE);
    } else {
      AppLogger.debug(TAG, "setState visibility changed to VISIBLE");
      updateNoticeView(paramStateOption);
      setVisibility(View.VISIBLE);
    }
  }

  private void updateNoticeView(StateOption paramStateOption)
  {
    // Each child is shown only when its field is set and hidden otherwise. The all-default
    // empty-data option therefore hides text, button and image alike.
    if (paramStateOption.getTextResId() > 0) {
      if (this.mTextView != null) {
        this.mTextView.setText(getResources().getText(paramStateOption.getTextResId()));
        this.mTextView.setVisibility(View.VISIBLE);
      }
    }
    else if (this.mTextView != null) {
      this.mTextView.setVisibility(View.GONE);
    }

    if (paramStateOption.getButtonResId() > 0) {
      if (this.mErrorButton != null) {
        this.mErrorButton.setText(getResources().getText(paramStateOption.getButtonResId()));
        this.mErrorButton.setVisibility(View.VISIBLE);
      }
    }
    else if (this.mErrorButton != null) {
      this.mErrorButton.setVisibility(View.GONE);
    }

    // The image resource id takes precedence; the bitmap is used only when the id is not positive.
    if (paramStateOption.getImageResId() > 0) {
      if (this.mImageView != null) {
        this.mImageView.setImageResource(paramStateOption.getImageResId());
        this.mImageView.setVisibility(View.VISIBLE);
      }
    } else if (paramStateOption.getBitmap() != null) {
      if (this.mImageView != null) {
        this.mImageView.setImageBitmap(paramStateOption.getBitmap());
        this.mImageView.setVisibility(View.VISIBLE);
      }
    } else if (this.mImageView != null) {
      this.mImageView.setVisibility(View.GONE);
    }

    // Looked up on each update and shown only if the state is 1 when this runs. If setState has
    // moved on by then, the newer state decides.
    View localProgressView = this.mContextView != null ? this.mContextView.findViewById(com.hihonor.aiso.ui.R.id.progressBar) : null;
    if ((localProgressView instanceof HwProgressBar)) {
      ((HwProgressBar)localProgressView).setVisibility(getState() == 1 ? View.VISIBLE : View.GONE);
    }
  }

  public ViewClickListener getClickListener()
  {
    return this.mClickListener;
  }

  public int getState() {
    return this.mState;
  }

  public StateChangeListener getStateChangeListener() {
    return this.mStateChangeListener;
  }

  @Override
  public void onClick(View paramView) {
    // Clicks in state 8 or 1, and clicks on anything other than the error button, including the
    // frame itself, are ignored.
    if ((getState() == 8) || (getState() == 1)) {
      return;
    }
    if (paramView != this.mErrorButton) {
      return;
    }
    // When the button carries the setting_network label, as the network-error option sets it,
    // wireless settings are opened. The listener is still called afterwards.
    if ((this.mErrorButton != null) && (TextUtils.equals(this.mErrorButton.getText(), getResources().getText(com.hihonor.aiso.ui.R.string.setting_network)))) {
      NetworkUtil.jumpToSettingWireless(getContext());
    }

    if (this.mClickListener != null)
      this.mClickListener.onClick(paramView, getState());
  }

  @Override
  public void onConfigurationChanged(Configuration paramConfiguration)
  {
    super.onConfigurationChanged(paramConfiguration);
  }

  public void setClickListener(ViewClickListener paramViewClickListener)
  {
    this.mClickListener = paramViewClickListener;
  }

  /**
   * Repeating the current state only logs. Example: from 8, setState(2) stores 2, calls
   * onStateChange(this, 2) on the caller's thread, then posts the network-error option.
   */
  public void setState(int paramInt) {
    AppLogger.debug(TAG, "setState state changed from " + this.mState + " to " + paramInt);
    if (this.mState != paramInt) {
      this.mState = paramInt;
      if (this.mStateChangeListener != null) {
        this.mStateChangeListener.onStateChange(this, paramInt);
      }
      StateOption localStateOption = OPTION_MAP.getOrDefault(Integer.valueOf(this.mState), null);
      post(new DispatchRunnable4(10, this, localStateOption));
    }
  }

  public void setStateChangeListener(StateChangeListener paramStateChangeListener)
  {
    this.mStateChangeListener = paramStateChangeListener;
  }

  /**
   * Progress (1) gets only the loading text. Network error (2) gets the no-WLAN icon, a message
   * and the setting_network button. Empty data (3) leaves every field unset.
   */
  static
  {
    StateOption networkErrorOption = new StateOption();
    networkErrorOption.setImageResId(R.drawable.icsvg_public_wlan_no_bold);
    networkErrorOption.setTextResId(com.hihonor.aiso.ui.R.string.networt_not_connect);
    networkErrorOption.setButtonResId(com.hihonor.aiso.ui.R.string.setting_network);
    OPTION_MAP.put(Integer.valueOf(2), networkErrorOption);

    StateOption emptyDataOption = new StateOption();
    OPTION_MAP.put(Integer.valueOf(3), emptyDataOption);

    StateOption progressOption = new StateOption();
    progressOption.setTextResId(com.hihonor.aiso.ui.R.string.loading_text);
    OPTION_MAP.put(Integer.valueOf(1), progressOption);
  }
}
