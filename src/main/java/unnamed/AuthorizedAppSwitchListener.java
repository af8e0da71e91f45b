package unnamed;

import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;

/**
 * Told when the switch of an authorized app's row is turned.
 */
public interface AuthorizedAppSwitchListener {
    void onSwitchChanged(InfoSourceBean bean, boolean isChecked);
}
