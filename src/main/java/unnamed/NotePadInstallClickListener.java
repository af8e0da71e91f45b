/*
 * Click handler for one row of a DialogListAdapter: it asks PackageManagerEx to scan and install
 * the APK at a fixed system path and, on success, clears that row's needsInstall flag and
 * refreshes the list.
 */
package unnamed;

import android.view.View;

import com.hihonor.android.app.PackageManagerEx;

/**
 * 提供对记事本的安装点击事件监听
 */
public final class NotePadInstallClickListener implements View.OnClickListener {

    public final DialogListAdapter adapter;
    public final int position;

    public NotePadInstallClickListener(DialogListAdapter dialogListAdapter, int position) {
        this.adapter = dialogListAdapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PackageManagerEx.scanInstallApk("/system/priv-app/HnNotePad")) {
            this.adapter.items[this.position].needsInstall = false;
            this.adapter.notifyDataSetChanged();
        }
    }
}
