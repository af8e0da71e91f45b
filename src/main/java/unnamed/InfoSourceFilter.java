/*
 * Predicate over InfoSourceBean items. It accepts a bean whose package name is empty, a bean that
 * is already checked, or, only when EnhancedServiceUtil.signaturesMatch returns false, a bean from
 * one of four fixed package names.
 */
package unnamed;

import com.hihonor.collectcenter.settings.enhance.data.InfoSourceBean;

import java.util.function.Predicate;

public final class InfoSourceFilter implements Predicate {
    @Override
    public final boolean test(Object obj) {
        // Passing anything other than an InfoSourceBean fails this cast with ClassCastException.
        InfoSourceBean infoSourceBean = (InfoSourceBean) obj;
        String appPkgName = infoSourceBean.getAppPkgName();
        return StringUtils2.isEmpty(appPkgName) || infoSourceBean.isChecked() || (!EnhancedServiceUtil.signaturesMatch() && ("com.larus.nova".equals(appPkgName) || "com.aliyun.tongyi".equals(appPkgName) || "com.deepseek.chat".equals(appPkgName) || "com.moonshot.kimichat".equals(appPkgName)));
    }
}
