/*
 * Builds and shows an authorization dialog over an activity held by weak reference, and reports a
 * refusal when that dialog is dismissed. The first show call inflates the layout, then fills in
 * the prompts, detail link, optional card view, app-logo grid and buttons, and caches the
 * resulting AlertDialog in a field. Later calls reuse that dialog and only rebind the accept and
 * cancel listeners. The activity's liveness is checked before building and again before showing.
 * Dismissal runs from the dismiss listener through dispatchDismiss into handleDismiss, which may
 * finish the host activity and then records the refused scene.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.hihonor.android.widget.HwTextView;
import com.hihonor.collectcenter.settings.enhance.DialogHostActivity;
import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public final class DialogController {
    private static final String TAG = "DialogController";
    /**
     * Weak so that holding a controller does not keep the activity alive.
     */
    public final WeakReference<Activity> activityRef;
    /**
     * Set on the first successful show call and never cleared here, so a non-null value means the
     * dialog is already built.
     */
    public AlertDialog dialog;
    /**
     * Application context, used for strings and icons, so these lookups do not depend on the
     * activity still existing.
     */
    public final Context context;

    public DialogController(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.context = AppContextHolder.getContext();
        Logger4.info(TAG, "DialogController start");
    }

    /**
     * Static entry point that lets the dismiss listener reach the private handleDismiss.
     */
    public static void dispatchDismiss(DialogController controller, PrivacyDialogUtil.DialogContent content) {
        controller.handleDismiss(content);
    }

    /**
     * dismiss事件
     */
    private void handleDismiss(PrivacyDialogUtil.DialogContent content) {
        String authScene;
        Activity activity = activityRef.get();
        // Only a running activity of type DialogHostActivity is finished; the refusal below is
        // reported in every case.
        if (isActivityAlive()) {
            Logger4.debug(TAG, "Dialog dismissed, finishing activity: " + activity.getClass().getSimpleName());
            if (activity instanceof DialogHostActivity) activity.finish();

        }
        // A null or empty scene falls back to the generic one, so content with authScene null
        // reports universal_auth_dialog.
        if(TextUtils.isEmpty(content.authScene)){
            authScene = "universal_auth_dialog";
        }else{
            authScene = content.authScene;
        }
        AppUtils.onAuthRefused(context, authScene);
    }

    /**
     * activity是否还存活
     */
    public final boolean isActivityAlive() {
        Activity activity = activityRef.get();
        // A cleared reference, a finishing activity and a destroyed activity all count as dead,
        // and callers then skip all UI work.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            Logger4.warn(TAG, "activity is null or isFinishing or isDestroyed");
            return false;
        }
        return true;
    }


    /**
     * 展示授权弹窗
     */
    public final void showScheduleMemoryDialog(final DialogInterface.OnClickListener cancelClickListener,
                                         final DialogInterface.OnClickListener acceptClickListener,
                                         String pickSource,
                                         PrivacyDialogUtil.DialogContent content,
                                         Optional<View> viewGroup,
                                         String clickType, int dataType) {
        Logger4.debug(TAG, "tryOpenScheduleMemoryDialog count\uFF1A" + pickSource);
        if (!isActivityAlive()) {
            return;
        }
        // Build only once; the else branch handles reuse of the cached dialog.
        if (dialog == null) {
            Context appContext = context;
            // Personalized content overwrites the title and prompts on the caller's own object,
            // and the empty second prompt makes its view hidden below.
            if (content.isPersonalized) {
                content.title = "个人化增强";
                content.firstPrompt = appContext.getString(StringResources.personalized_enhancement_intro);
                content.secondPrompt = "";
            }
            // 加载弹窗布局
            View view = LayoutInflater.from(activityRef.get()).inflate(LayoutIds.dialog_schedule_memory, null);
            HwTextView schedulePrompt1 = view.findViewById(ViewIds.schedulePrompt1);
            HwTextView schedulePrompt2 = view.findViewById(ViewIds.schedulePrompt2);
            // Each prompt view is shown only when it has text.
            if (StringUtils2.isEmpty(content.firstPrompt)) {
                schedulePrompt1.setVisibility(View.GONE);
            } else {
                schedulePrompt1.setVisibility(View.VISIBLE);
                schedulePrompt1.setText(content.firstPrompt);
            }
            if (StringUtils2.isEmpty(content.secondPrompt)) {
                schedulePrompt2.setVisibility(View.GONE);
            } else {
                schedulePrompt2.setVisibility(View.VISIBLE);
                schedulePrompt2.setText(content.secondPrompt);
            }
            HwTextView details = view.findViewById(ViewIds.schedule_details);
            details.setText("信息详情");
            // 信息详情点击事件
            details.setOnClickListener(new FieldClickListener(this, pickSource, content, dataType, clickType));

            ViewGroup card = view.findViewById(ViewIds.card);
            // A null Optional is treated like an empty one, so the card is hidden rather than
            // filled.
            if (viewGroup != null && viewGroup.isPresent()) {
                card.addView(viewGroup.get());
            } else {
                card.setVisibility(View.GONE);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), 33948078);
            // 设置弹窗布局
            builder.setView(view);

            // 设置标题
            String defTitle = appContext.getString(StringResources.honor_ai_open_honor_intelligent_enhanced);
            // The caller's title wins when non-empty; otherwise the default resource string is
            // used.
            String title = !StringUtils2.isEmpty(content.title) ? content.title : defTitle;
            builder.setTitle(title);

            // 设置dismiss事件
            DialogInterface.OnDismissListener onDismissListener = new PrivacyDialogDismissListener(this, content);
            builder.setOnDismissListener(onDismissListener);

            // 同意按钮
            HwButton btnYes = view.findViewById(ViewIds.btn_accept);
            // 取消按钮
            HwButton btnNo = view.findViewById(ViewIds.btn_cancel);
            // 初始化按钮文字
            if (content.isPersonalized) {
                btnYes.setText(appContext.getString(StringResources.agree));
            } else {
                btnYes.setText("授权并使用");
            }
            // 初始化弹窗
            dialog = builder.create();

            btnYes.setOnClickListener(new ClickDispatcher2(0, this, acceptClickListener));


            btnNo.setOnClickListener(new ActionClickListener3(7, this, cancelClickListener));


            GridLayout gridLayout = view.findViewById(ViewIds.schedule_app_logo_grid);
            List<InfoSourceBean> infoSourceBeans = new ArrayList<>();
            InfoSourceBean calendar2 = EnhancedServiceUtil.buildInfoSourceBean(appContext, "com.hihonor.calendar", null);
            InfoSourceBean notepad2 = EnhancedServiceUtil.buildInfoSourceBean(appContext, "com.hihonor.notepad", null);
            InfoSourceBean smartNote2 = EnhancedServiceUtil.buildInfoSourceBean(appContext, "com.hihonor.collectcenter", null);
            infoSourceBeans.add(calendar2);
            infoSourceBeans.add(notepad2);
            infoSourceBeans.add(smartNote2);
            if (gridLayout != null) {
                // With the three beans built above, i runs from 0 to 2, so each item gets its app
                // icon and the +N branch is never entered.
                for (int i = 0; i < infoSourceBeans.size(); i++) {
                    View itemView = LayoutInflater.from(activityRef.get()).inflate(LayoutIds.dialog_schedule_app_list_item, gridLayout, false);
                    gridLayout.addView(itemView);
                    if (i > 2) {
                        HwTextView number = itemView.findViewById(ViewIds.schedule_app_num);
                        number.setText("+" + (infoSourceBeans.size() - i));
                        break;
                    } else {
                        ImageView imageView = itemView.findViewById(ViewIds.schedule_app_logo);
                        imageView.setImageDrawable(infoSourceBeans.get(i).getAppIcon());
                    }
                }
                // A trailing tile always follows the logos, showing the fixed text +3 with its
                // logo hidden.
                View itemView = LayoutInflater.from(activityRef.get()).inflate(LayoutIds.dialog_schedule_app_list_item, gridLayout, false);
                gridLayout.addView(itemView);
                HwTextView number = itemView.findViewById(ViewIds.schedule_app_num);
                number.setText("+3");
                number.setVisibility(View.VISIBLE);
                ImageView imageView = itemView.findViewById(ViewIds.schedule_app_logo);
                imageView.setVisibility(View.GONE);
            } else {
                Logger4.warn(TAG, "View is null or isFinishing or isDestroyed");
            }

            HwRecyclerView appRecyclerView = view.findViewById(ViewIds.schedule_app_recycler_view);

            if (dialog.getWindow() != null) {
                // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar
                // while the dialog is shown.
                dialog.getWindow().setFlags(1024, 1024);
            } else {
                Logger4.warn(TAG, "tryOpenScheduleMemoryDialog dialog.getWindow() == null");
            }

        } else {
            // Reuse path: the buttons are found on the existing dialog's decor view and given
            // fresh listeners, so the latest callbacks take effect. The title, prompts, card and
            // pickSource keep their first-call values.
            View view = dialog.getWindow().getDecorView();
            HwButton btnYes = view.findViewById(ViewIds.btn_accept);
            HwButton btnNo = view.findViewById(ViewIds.btn_cancel);
            // 同意按钮
            btnYes.setOnClickListener(new WeakDialogButtonListener(this, acceptClickListener,0));
            // 取消按钮
            btnNo.setOnClickListener(new WeakDialogButtonListener(this, cancelClickListener, 1));
        }
        // Checked again right before show, because showing needs a live activity window and the
        // activity may have started finishing while the dialog was being built.
        if (isActivityAlive()) {
            dialog.show();
        }

    }


}
