package unnamed;

import android.widget.CompoundButton;

import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;

/**
 * Switch listener of one authorized app's row: records the new state on the row's bean and tells
 * the adapter's listener, if there is one. kind tells instances apart.
 */
public final class AuthorizedSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public InfoSourceBean bean;
    public AuthorizedAppSwitchListener listener;

    public AuthorizedSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        bean.setChecked(isChecked);
        if (listener != null) {
            listener.onSwitchChanged(bean, isChecked);
        }
    }
}
