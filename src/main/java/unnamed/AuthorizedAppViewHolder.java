/*
 * Holds the views of one authorized-app row and fills them from an InfoSourceBean: corner badge,
 * logo, title and an on/off switch. The constructor looks up the views and sets placeholder title
 * and switch labels. bind then calls setData, which overwrites them for the row's bean and
 * attaches a fresh switch listener carrying that bean and the adapter's item click listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.android.widget.HwTextView;
import com.hihonor.android.widget.ImageView;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.uikit.phone.hwswitch.widget.HwSwitch;

public final class AuthorizedAppViewHolder extends RecyclerView.ViewHolder {
    public final AuthorizedAppsAdapter adapter;
    public final ImageView cornerView;
    public final HwTextView titleView;
    public final ImageView logoView;
    public final HwSwitch switchView;

    /**
     * Static entry point for the adapter; it forwards to the private setData.
     */
    public static void bind(AuthorizedAppViewHolder authorizedAppViewHolder, InfoSourceBean infoSourceBean) {
        authorizedAppViewHolder.setData(infoSourceBean);
    }

    private void setData(InfoSourceBean infoSourceBean) {
        // Platform 2 shows the corner badge and any other value hides it.
        if (infoSourceBean.getAppPlatform() == 2) {
            this.cornerView.setVisibility(View.VISIBLE);
            this.cornerView.setImageDrawable(infoSourceBean.getAppCorner());
        } else {
            this.cornerView.setVisibility(View.GONE);
        }
        this.logoView.setImageDrawable(infoSourceBean.getAppIcon());
        String appTitle = infoSourceBean.getAppTitle();
        this.titleView.setText(appTitle);
        // The old listener is detached before setChecked, so restoring the state of a recycled row
        // does not report a change for the bean it showed before.
        this.switchView.setOnCheckedChangeListener(null);
        this.switchView.setChecked(infoSourceBean.isChecked());
        AuthorizedAppSwitchListener itemListener = this.adapter.itemClickListener;
        // A new listener is made on each bind so the switch reports the bean shown now, not one
        // from an earlier bind.
        AuthorizedSwitchListener switchListener = new AuthorizedSwitchListener(0);
        switchListener.bean = infoSourceBean;
        switchListener.listener = itemListener;
        this.switchView.setOnCheckedChangeListener(switchListener);
    }

    public AuthorizedAppViewHolder(AuthorizedAppsAdapter authorizedAppsAdapter, View view) {
        super(view);
        this.adapter = authorizedAppsAdapter;
        this.logoView = (ImageView) view.findViewById(ViewIds.authorized_application_logo);
        this.cornerView = (ImageView) view.findViewById(ViewIds.authorized_application_corner);
        this.titleView = (HwTextView) view.findViewById(ViewIds.authorized_application_title);
        // Placeholder text; setData replaces it with the bean's title.
        this.titleView.setText("User Experience Improvement Program");
        this.switchView = (HwSwitch) view.findViewById(ViewIds.authorized_application_switch);
        this.switchView.setTextOn("Enable");
        this.switchView.setTextOff("Disable");
    }
}
