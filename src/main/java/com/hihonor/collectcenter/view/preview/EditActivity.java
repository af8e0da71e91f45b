/*
 * Hosts EditFragment under a toolbar whose end holds a confirm button area, and acts as the
 * EditHost through which the confirm state is switched. onCreate adds the fragment, builds the
 * action bar and confirm views, then sets the window's cutout, side-mode and translucent bar
 * flags. The confirm area starts disabled and shows the disabled icon, and updateConfirmButton
 * later changes both the enabled state and the icon together. One options item id finishes the
 * activity through CollectCenterUtils.finishSafely.
 */
package com.hihonor.collectcenter.view.preview;

import android.app.ActionBar;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;

import unnamed.CollectCenterUtils;
import unnamed.DrawableResourceIds;
import unnamed.EditHost;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MiscUtils;
import unnamed.OnClickDispatcher;
import unnamed.StringResources2;
import unnamed.SystemUtils;
import unnamed.ViewIds;

public class EditActivity extends BaseFragmentActivity implements EditHost {
    public static final int DEFAULT_CODE = 0;
    private static final String TAG = "EditActivity";
    public RelativeLayout confirmButtonArea;
    public HwButton confirmButton;
    public HwToolbar toolbar;
    public View toolbarContentView;
    public ContextThemeWrapper themeContext;

    @Override
    public final void updateConfirmButton(final boolean enabled) {
        // Returns early before onCreate has found both views, or when the layout lacks them; once
        // they exist, themeContext is already set because onCreate creates it first.
        if (this.confirmButton == null || this.confirmButtonArea == null) {
            return;
        }
        this.confirmButtonArea.setEnabled(enabled);
        this.confirmButton.setBackground(this.themeContext.getDrawable(enabled ? DrawableResourceIds.icon_svg_public_comfirm : DrawableResourceIds.icon_svg_public_comfirm_disable));
    }

    @Override
    public void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Insets are applied again after every configuration change, as well as at the end of
        // onCreate.
        applyNavigationBarInsets(null);
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        final View inflate;
        final ActionBar actionBar;
        super.onCreate(bundle);
        setContentView(LayoutIds.edit_activity_layout);
        // The confirm drawables are loaded through this themed context, whose theme is looked up
        // by name at runtime.
        themeContext = new ContextThemeWrapper(this, getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null));
        final String name = EditFragment.class.getName();
        // On recreation the fragment manager already holds the tagged fragment, so this check
        // keeps a second EditFragment from being added.
        if (getSupportFragmentManager().findFragmentByTag(name) == null) {
            final EditFragment fragment = new EditFragment();
            final FragmentManager fragmentManager = getSupportFragmentManager();
            final FragmentTransaction transaction = MiscUtils.createTransaction(fragmentManager, fragmentManager);
            transaction.replace(ViewIds.fragment_container, fragment, name);
            transaction.commit();
        }
        toolbar = (HwToolbar) findViewById(ViewIds.hwtoolbar);
        if (toolbar == null) {
            Logger4.error(TAG, "mHwToolbar is null");
        } else {
            setActionBar(toolbar);
            actionBar = getActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setTitle("");
                // Inflated without a parent, then added to the toolbar at its end with end
                // padding.
                inflate = LayoutInflater.from(this).inflate(LayoutIds.edit_activity_actionbar_content, null, false);
                final ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                inflate.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle), 0);
                layoutParams.gravity = Gravity.END;
                ((ViewGroup) toolbar).addView(inflate, layoutParams);
                toolbarContentView = inflate.findViewById(ViewIds.toolbar_view_content);
                if (toolbarContentView == null) {
                    Logger4.error(TAG, "mToolBarContentView is null");
                } else {
                    confirmButtonArea = (RelativeLayout) toolbarContentView.findViewById(ViewIds.confirm_button_area);
                    if (confirmButtonArea != null) {
                        // Starts disabled until updateConfirmButton(true) is called.
                        confirmButtonArea.setEnabled(false);
                        confirmButtonArea.setOnClickListener(new OnClickDispatcher(this, 8));
                        confirmButton = (HwButton) toolbarContentView.findViewById(ViewIds.confirm_button);
                        if (confirmButton != null) {
                            confirmButton.setBackground(this.themeContext.getDrawable(DrawableResourceIds.icon_svg_public_comfirm_disable));
                            confirmButton.setContentDescription(getString(StringResources2.confirm));
                        }
                    }
                }
            }
        }
        applyNavigationBarInsets(null);
        CollectCenterUtils.updateFullScreenFlag(this);
        SystemUtils.enableCutoutMode(this);
        // Zero for both resources turns off the opening transition animation.
        overridePendingTransition(DEFAULT_CODE, DEFAULT_CODE);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.layoutInDisplayCutoutMode = WindowManagerEx.LayoutParamsEx.getLayoutInDisplayCutoutModeAlways();
        getWindow().setAttributes(attributes);
        final WindowManagerEx.LayoutParamsEx layoutParamsEx = new WindowManagerEx.LayoutParamsEx(attributes);
        layoutParamsEx.setDisplaySideMode(1);
        WindowManagerEx.LayoutParamsEx.setDisplayCutoutModeAlways(attributes);
        // Translucent status and navigation bars let the content draw behind them.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        Logger4.info(TAG, "onOptionsItemSelected itemId=" + menuItem.getItemId());
        // Only this item id finishes the activity; every item still goes on to the superclass.
        if (menuItem.getItemId() == 16908332) {
            CollectCenterUtils.finishSafely(this, TAG);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
