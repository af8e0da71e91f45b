/*
 * RelativeLayout for the main screen that forwards configuration changes to an attached
 * AbsMainController and, when the controller is set, builds its action menu on the toolbar
 * container.
 */
package com.hihonor.collectcenter.view.main;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.widget.RelativeLayout;

import unnamed.AbsMainController;
import unnamed.CollectActionMenu;
import unnamed.ViewIds;

public class MainView extends RelativeLayout {
	
	public AbsMainController controller;

	public MainView(Context context) {
		super(context);
	}

	public MainView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MainView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Configuration changes that arrive before setController are ignored.
		if (controller != null) {
			controller.onConfigurationChanged(newConfig);
		}
	}


	public void setController(AbsMainController controller) {
		this.controller = controller;
		// The toolbar container is looked up among this view's children, so call this once they
		// are inflated; the controller must be non-null because onCreateMenu is called on it
		// directly.
		controller.onCreateMenu(new CollectActionMenu(findViewById(ViewIds.toolbar_container), controller), new MenuInflater(getContext()));
	}

}
