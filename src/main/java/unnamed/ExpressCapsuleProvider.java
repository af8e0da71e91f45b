/*
 * Builds the express-delivery capsule notification: a Notification.Builder on a fixed channel id,
 * a RemoteViews inflated from one layout, the status-bar CapsuleData, and the binding of
 * CapsuleNotificationData fields into the views. bindCapsule picks one of three view states from
 * the ongoing and clickable flags, changing which illustration and button are visible and where
 * click intents go. No state is kept between calls; every method works only on its arguments.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import com.hihonor.android.app.CapsuleData;
import com.hihonor.uikit.hncardpattern.widget.R;

/**
 * 快递胶囊Provider实现
 * <p>
 * 实现CapsuleNotificationFactory接口，提供快递胶囊通知的具体实现：
 * <ul>
 *   <li>创建快递类型的通知Builder</li>
 *   <li>绑定RemoteViews显示元素</li>
 *   <li>构建CapsuleData对象</li>
 * </ul>
 * </p>
 *
 */
public final class ExpressCapsuleProvider implements CapsuleNotificationFactory {

    /**
     * 绑定快递胶囊数据到RemoteViews
     * 
     * @param views RemoteViews对象，用于设置胶囊视图元素
     * @param capsuleData 胶囊数据对象，包含胶囊所需的所有信息
     */
    @Override
    public void bindCapsule(RemoteViews views, CapsuleNotificationData capsuleData) {
        // 设置图标
        views.setImageViewResource(ViewIds.extend_icon, capsuleData.colorIndex);
        // 设置标题
        views.setTextViewText(ViewIds.extend_title, capsuleData.subText);
        // 设置内容
        views.setTextViewText(ViewIds.extend_content, capsuleData.actionLabel);
        // 设置来源名称
        views.setTextViewText(ViewIds.extend_source_name, capsuleData.largeIconUrl);
        
        // 设置插图
        views.setImageViewResource(ViewIds.illustration_image, capsuleData.category);
        // Both illustration views get the same resource, category; only the visibility set below
        // decides which one shows.
        views.setImageViewResource(ViewIds.illustration_image_finish, capsuleData.category);
        // 设置来源图标
        views.setImageViewResource(ViewIds.extend_source_icon, capsuleData.smallIconRes);

        // ongoing selects the in-progress views, clickable then picks the disabled-button variant;
        // when not ongoing the finished illustration is shown and clickable is ignored.
        boolean isOngoing = capsuleData.ongoing;
        PendingIntent deleteIntent = capsuleData.deleteIntent;
        
        if (isOngoing) {
            if (capsuleData.clickable) {
                // 显示插图和禁用按钮，隐藏完成插图和操作按钮
                views.setViewVisibility(ViewIds.illustration_image, View.VISIBLE);
                // Every branch sets all four views, so the
                // result never depends on what an earlier bind left showing.
                views.setViewVisibility(ViewIds.illustration_image_finish, View.GONE);
                views.setViewVisibility(ViewIds.operation_button, View.GONE);
                views.setViewVisibility(ViewIds.operation_button_disable, View.VISIBLE);
                // Here the channel text goes on the disabled button, and a tap on the message area
                // fires deleteIntent.
                views.setTextViewText(ViewIds.operation_button_disable, capsuleData.channel);
                // 设置点击事件
                views.setOnClickPendingIntent(R.id.hncard_layout_area_message, deleteIntent);
            } else {
                // 显示插图和操作按钮
                views.setViewVisibility(ViewIds.illustration_image, View.VISIBLE);
                views.setViewVisibility(ViewIds.illustration_image_finish, View.GONE);
                views.setViewVisibility(ViewIds.operation_button, View.VISIBLE);
                views.setViewVisibility(ViewIds.operation_button_disable, View.GONE);
                views.setTextViewText(ViewIds.operation_button, capsuleData.channel);
                // The enabled button fires contentIntent, and the message-area intent is set to
                // null so that in this state only the button carries an action.
                views.setOnClickPendingIntent(ViewIds.operation_button, capsuleData.contentIntent);
                views.setOnClickPendingIntent(R.id.hncard_layout_area_message, null);
            }
        } else {
            // 完成状态：显示完成插图
            views.setViewVisibility(ViewIds.illustration_image, View.GONE);
            views.setViewVisibility(ViewIds.illustration_image_finish, View.VISIBLE);
            views.setViewVisibility(ViewIds.operation_button, View.GONE);
            views.setViewVisibility(ViewIds.operation_button_disable, View.GONE);
            // The finished state shows no button and sets no button text; a tap on the message
            // area fires deleteIntent, as in the clickable ongoing state.
            views.setOnClickPendingIntent(R.id.hncard_layout_area_message, deleteIntent);
        }
    }

    /**
     * 创建快递胶囊Notification.Builder
     * 
     * @param context 应用上下文
     * @return Notification.Builder 配置好的Builder实例
     */
    @Override
    public Notification.Builder createBuilder(Context context) {
        // On platforms with notification channels, a channel with this id has to be registered for
        // notifications built here to appear.
        return new Notification.Builder(context, "CollectCenterCapsuleHigh");
    }

    /**
     * 构建快递胶囊数据
     * 
     * @param capsuleData 入参数据对象
     * @return CapsuleData 构建好的胶囊数据对象
     */
    @Override
    public CapsuleData buildCapsuleData(CapsuleNotificationData capsuleData) {
        CapsuleData data = new CapsuleData();
        // The status bar shows the image_text_text template; key is passed as both icon arguments,
        // and the main content is a one-element array holding title.
        data.setStatusBarTemplate("image_text_text");
        data.setIcon(capsuleData.key, capsuleData.key);
        data.setMainContent(new String[]{capsuleData.title});
        return data;
    }

    /**
     * 创建快递胶囊RemoteViews
     * 从资源文件加载快递胶囊布局
     * 
     * @param context 应用上下文
     * @return RemoteViews 快递胶囊的RemoteViews对象
     */
    @Override
    public RemoteViews createRemoteViews(Context context) {
        // Layout is loaded from this app's own package, so the resource id must belong to it.
        return new RemoteViews(context.getPackageName(), LayoutIds.capsule_express_code_base_layout);
    }

}
