/*
 * Builds, at construction time, a fixed lookup from app package names to string keys, one entry
 * per put. The only runtime decision is which of two browser package names receives the browser
 * key, chosen by whether the first is installed. Apart from the first entry, every value begins
 * with either an aipluginengine or a collectcenter info-management prefix. The context is kept in
 * a field after construction.
 */
package unnamed;

import android.content.Context;

import com.hihonor.aipluginengine.pdk.utils.terminal.AppUtil;

import java.util.HashMap;

/**
 * As a raw HashMap it returns values as plain Objects, so callers must cast them to String, and
 * get returns null for any package not listed here.
 */
public class PackageFeatureMap extends HashMap {

    /**
     * The constructor uses the parameter directly for the install check, so the map's contents do
     * not depend on this field.
     */
    final Context context;

    public PackageFeatureMap(Context context) {
        this.context = context;
        // The first entry maps a catch-all package name to all_feature_switch_enabled rather than
        // to a per-app key.
        put("com.all.support.app", "all_feature_switch_enabled");
        // The suffixes in this aipluginengine block are written by hand and do not copy the
        // package name; for example, the photos entry ends in gallery and the calendar entry in
        // calender.
        put("com.hihonor.photos", "com_hihonor_aipluginengine_info_management_gallery");
        put("com.hihonor.calendar", "com_hihonor_aipluginengine_info_management_calender");
        put("com.hihonor.contacts", "com_hihonor_aipluginengine_info_management_contacts");
        put("com.hihonor.collectcenter", "com_hihonor_aipluginengine_info_management_collect_center");
        put("com.hihonor.health", "com_hihonor_aipluginengine_info_management_honor_health");
        put("com.hihonor.health.healthkit", "com_hihonor_aipluginengine_info_management_honor_healthkit");
        put("cn.honor.qinxuan", "com_hihonor_aipluginengine_info_management_honor_qinxuan");
        put("com.hihonor.vmall", "com_hihonor_aipluginengine_info_management_honor_vmall");
        // The browser entry is the only one whose package depends on the device, and exactly one
        // of the two candidate names ends up in the map.
        String inner = "com.hihonor.baidu.browser";
        // The check runs once during construction, so installing or removing the browser later
        // does not change a map that is already built.
        if (!AppUtil.checkAppInstalled(context, inner)) {
            inner = "com.dorbebex.browser";
        }
        // Whichever package name was chosen, the value is the same browser key.
        put(inner, "com_hihonor_aipluginengine_info_management_browser");
        put("com.hihonor.aipluginengine", "com_hihonor_aipluginengine_info_management_honor_ai");
        put("com.hihonor.hnofficelauncher", "com_hihonor_aipluginengine_info_management_honor_documents");
        put("com.hihonor.mms", "com_hihonor_aipluginengine_info_management_sms");
        put("com.hihonor.notepad", "com_hihonor_aipluginengine_info_management_notepad");
        put("com.hihonor.soundrecorder", "com_hihonor_aipluginengine_info_management_sound_recorder");
        put("com.hihonor.deskclock", "com_hihonor_aipluginengine_info_management_desk_clock");
        put("com.hihonor.email", "com_hihonor_aipluginengine_info_management_email");
        put("com.hihonor.magicvoice", "com_hihonor_aipluginengine_info_management_magic_voice");
        put("com.hihonor.systemmanager", "com_hihonor_aipluginengine_info_management_system_manager");
        put("com.hihonor.appmarket", "com_hihonor_aipluginengine_info_management_appmarket");
        put("com.hihonor.gamecenter", "com_hihonor_aipluginengine_info_management_game_center");
        put("com.hihonor.phoneservice", "com_hihonor_aipluginengine_info_management_phone_service");
        put("com.hihonor.android.thememanager", "com_hihonor_aipluginengine_info_management_theme_manager");
        put("com.hihonor.wallet", "com_hihonor_aipluginengine_info_management_wallet");
        put("com.hihonor.magichome", "com_hihonor_aipluginengine_info_management_magic_home");

        // From here on, values use the collectcenter info-management prefix, and the suffix is the
        // package name with a leading com. dropped and the remaining dots turned into underscores;
        // for example, com.x.y maps to com_hihonor_collectcenter_info_management_x_y, and a
        // package without com. keeps its first segment, as tv.danmaku.bili becomes
        // tv_danmaku_bili.
        put("com.taobao.live", "com_hihonor_collectcenter_info_management_taobao_live");
        put("com.koolearn.zhenxuan", "com_hihonor_collectcenter_info_management_koolearn_zhenxuan");
        put("com.netease.yanxuan", "com_hihonor_collectcenter_info_management_netease_yanxuan");
        put("com.dangdang.buy2", "com_hihonor_collectcenter_info_management_dangdang_buy2");
        put("com.guomeigmyx.app", "com_hihonor_collectcenter_info_management_guomeigmyx_app");
        put("com.suning.mobile.ebuy", "com_hihonor_collectcenter_info_management_suning_mobile_ebuy");
        put("com.puscene.client", "com_hihonor_collectcenter_info_management_puscene_client");
        put("com.tencent.mm", "com_hihonor_collectcenter_info_management_tencent_mm");
        put("com.eg.android.AlipayGphone", "com_hihonor_collectcenter_info_management_eg_android_AlipayGphone");
        put("com.tongcheng.android", "com_hihonor_collectcenter_info_management_tongcheng_android");
        put("com.taobao.trip", "com_hihonor_collectcenter_info_management_taobao_trip");
        // Case is kept as it appears in the package name, so a capitalized segment stays
        // capitalized in the suffix.
        put("com.Qunar", "com_hihonor_collectcenter_info_management_Qunar");
        put("ctrip.android.view", "com_hihonor_collectcenter_info_management_ctrip_android_view");
        put("com.sankuai.meituan", "com_hihonor_collectcenter_info_management_sankuai_meituan");
        put("com.mfw.roadbook", "com_hihonor_collectcenter_info_management_mfw_roadbook");
        put("com.airbnb.android", "com_hihonor_collectcenter_info_management_airbnb_android");
        put("com.tuniu.app.ui", "com_hihonor_collectcenter_info_management_tuniu_app_ui");
        put("com.umetrip.android.msky.app", "com_hihonor_collectcenter_info_management_umetrip_android_msky_app");
        put("com.disney.shanghaidisneyland_goo", "com_hihonor_collectcenter_info_management_disney_shanghaidisneyland_goo");
        put("com.taobao.taobao", "com_hihonor_collectcenter_info_management_taobao_taobao");
        put("com.jingdong.app.mall", "com_hihonor_collectcenter_info_management_jingdong_app_mall");
        put("com.xunmeng.pinduoduo", "com_hihonor_collectcenter_info_management_xunmeng_pinduoduo");
        put("com.cainiao.wireless", "com_hihonor_collectcenter_info_management_cainiao_wireless");
        put("com.fcbox.hiveconsumer", "com_hihonor_collectcenter_info_management_fcbox_hiveconsumer");
        put("com.ss.android.ugc.aweme", "com_hihonor_collectcenter_info_management_ss_android_ugc_aweme");
        put("com.taobao.idlefish", "com_hihonor_collectcenter_info_management_taobao_idlefish");
        put("com.shizhuang.duapp", "com_hihonor_collectcenter_info_management_shizhuang_duapp");
        put("com.achievo.vipshop", "com_hihonor_collectcenter_info_management_achievo_vipshop");
        put("tv.danmaku.bili", "com_hihonor_collectcenter_info_management_tv_danmaku_bili");

        // This block follows the same prefix and suffix rule as the one above.
        put("com.koudai.weidian.buyer", "com_hihonor_collectcenter_info_management_koudai_weidian_buyer");
        put("com.wudaokou.hippo", "com_hihonor_collectcenter_info_management_wudaokou_hippo");
        put("com.sankuai.movie", "com_hihonor_collectcenter_info_management_sankuai_movie");
        put("com.taobao.movie.android", "com_hihonor_collectcenter_info_management_taobao_movie_android");
        // With no leading com. to drop, cn.damai keeps its full name and becomes cn_damai.
        put("cn.damai", "com_hihonor_collectcenter_info_management_cn_damai");
        put("com.autonavi.minimap", "com_hihonor_collectcenter_info_management_autonavi_minimap");
        put("com.dianping.v1", "com_hihonor_collectcenter_info_management_dianping_v1");
        put("com.smile.gifmaker", "com_hihonor_collectcenter_info_management_smile_gifmaker");
        put("com.jd.waimai", "com_hihonor_collectcenter_info_management_jd_waimai");
        put("com.xingin.xhs", "com_hihonor_collectcenter_info_management_xingin_xhs");
        put("com.zhihu.android", "com_hihonor_collectcenter_info_management_zhihu_android");
        put("com.ss.android.article.news", "com_hihonor_collectcenter_info_management_ss_android_article_news");
        put("com.baidu.BaiduMap", "com_hihonor_collectcenter_info_management_baidu_BaiduMap");
        put("com.didapinche.booking", "com_hihonor_collectcenter_info_management_didapinche_booking");
        put("com.sdu.didi.psnger", "com_hihonor_collectcenter_info_management_sdu_didi_psnger");

        // The last block follows the same rule, and put replaces any earlier value for a repeated
        // key, so a package listed twice would keep only its later value.
        put("com.larus.nova", "com_hihonor_collectcenter_info_management_larus_nova");
        put("com.aliyun.tongyi", "com_hihonor_collectcenter_info_management_aliyun_tongyi");
        put("com.deepseek.chat", "com_hihonor_collectcenter_info_management_deepseek_chat");
        put("com.moonshot.kimichat", "com_hihonor_collectcenter_info_management_moonshot_kimichat");
        // This entry belongs to the same vendor namespace as the first block, yet it takes the
        // collectcenter prefix and the derived suffix hihonor_devicemanager.
        put("com.hihonor.devicemanager", "com_hihonor_collectcenter_info_management_hihonor_devicemanager");
    }
}
