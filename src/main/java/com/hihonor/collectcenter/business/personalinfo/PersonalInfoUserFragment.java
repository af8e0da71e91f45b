/*
 * Shows a horizontally scrolling row of user filters with a spinner button, backed by a
 * PersonalInfoUserViewModel shared with the host activity. onViewCreated finds the filter views.
 * Only when all three exist does it hide the spinner, enable fading edges, hook the spinner click
 * and give the flow view its adapter. It then observes userEntries for the view's lifetime and
 * registers an activity result launcher that sends its results to resultCallback.
 */
package com.hihonor.collectcenter.business.personalinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.hihonor.uikit.phone.hwhorizontalscrollview.widget.HwHorizontalScrollView;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import unnamed.ActionRouter;
import unnamed.AdapterHelper;
import unnamed.AvatarRotateListener;
import unnamed.EventObserver;
import unnamed.FilterItemClickListener;
import unnamed.IntentInputContract;
import unnamed.LayoutIds;
import unnamed.OnClickDispatcher;
import unnamed.PersonalInfoUserViewModel;
import unnamed.ViewIds;
import androidx.lifecycle.ViewModelProvider;

public class PersonalInfoUserFragment extends Fragment {
    public UserFilterFlowView filterFlowView;
    public HwHorizontalScrollView filterScrollView;
    public FrameLayout filterSpinnerLayout;
    public HwImageView filterSpinnerView;
    public AdapterHelper filterAdapter;
    public PersonalInfoUserViewModel viewModel;
    public ActivityResultLauncher resultLauncher;
    /**
     * Created along with the fragment, so it exists before registerForActivityResult uses it in
     * onViewCreated.
     */
    public final ActionRouter resultCallback = new ActionRouter(this, 14);

    /**
     * Does nothing before the spinner view is found. The rotation to 180 degrees is absolute, so a
     * view already at 180 shows no turn, and AvatarRotateListener receives i with the animation
     * events.
     */
    public final void animateSpinner(int i) {
        View view = this.filterSpinnerView;
        if (view == null) {
            return;
        }
        view.animate().rotation(180.0f).setDuration(300L).setInterpolator(new FastOutSlowInInterpolator()).setListener(new AvatarRotateListener(this, i)).start();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(LayoutIds.fragment_personal_info_user, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // requireActivity scopes the ViewModel to the host activity, so every fragment of that
        // activity gets the same instance. It throws if the fragment is not attached.
        this.viewModel = new ViewModelProvider(requireActivity()).get(PersonalInfoUserViewModel.class);
        this.filterSpinnerLayout = (FrameLayout) view.findViewById(ViewIds.filter_spinner_layout);
        this.filterSpinnerView = (HwImageView) view.findViewById(ViewIds.filter_spinner_view);
        this.filterScrollView = (HwHorizontalScrollView) view.findViewById(ViewIds.filter_scroll_view);
        // If any of the three views is missing, no click listener or adapter is set, but the
        // observer and launcher below are still registered.
        if (this.filterSpinnerLayout != null && this.filterSpinnerView != null && this.filterScrollView != null) {
            // The spinner starts GONE.
            this.filterSpinnerLayout.setVisibility(View.GONE);
            this.filterScrollView.setHorizontalFadingEdgeEnabled(true);
            this.filterSpinnerLayout.setOnClickListener(new OnClickDispatcher(this, 25));
            this.filterFlowView = (UserFilterFlowView) view.findViewById(ViewIds.package_filter_view);
            this.filterAdapter = new AdapterHelper(view.getContext());
            this.filterAdapter.setOnItemClickListener(new FilterItemClickListener(this));
            UserFilterFlowView filterFlowView = this.filterFlowView;
            if (filterFlowView != null) {
                filterFlowView.setAdapter(this.filterAdapter);
            }
        }
        // getViewLifecycleOwner drops this observer when the view is destroyed, so a recreated
        // view does not stack observers.
        this.viewModel.userEntries.observe(getViewLifecycleOwner(), new EventObserver(this, 13));
        // Registration must happen before the fragment is STARTED, and onViewCreated runs before
        // that point.
        this.resultLauncher = registerForActivityResult(new IntentInputContract(), this.resultCallback);
    }
}
