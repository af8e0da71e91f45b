/*
 * Handles every checked-state change: it recomputes the host's menu state from its recycler view,
 * refreshes select-all and the title, and then sets needsRefresh.
 */
package unnamed;

import android.widget.CompoundButton;

/*
 * 勾选状态变化时刷新菜单状态、全选项和标题栏。
 */
public class MenuCheckListener implements CompoundButton.OnCheckedChangeListener {

  public final AbsMainController host;

  public MenuCheckListener(AbsMainController host) {
    this.host = host;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    host.menuHelper.changeMenuStatus(host.recyclerView);
    host.updateSelectAllItem();
    host.updateActionBarTitle();
    host.needsRefresh = true;
  }
}
