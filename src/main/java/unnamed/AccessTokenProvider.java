/*
 * Obtains an access token synchronously for a named gateway. The name is mapped to a numeric
 * gateway code, and the shared IntelligentAccessService singleton is initialised with a
 * configuration built from the context. A PKI authentication then returns the token.
 */
package unnamed;

import android.content.Context;

import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessAuthType;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessConf;
import com.hihonor.intellianalytics.unifiedaccess.IntelligentAccessService;

import java.util.HashMap;

public abstract class AccessTokenProvider {
    public static final HashMap gatewayCodes = new HashMap<>();

    static {
        // Fills the map through GlLogger.t with six gateway names and the codes 0 to 5.
        GlLogger.t(0, gatewayCodes, "businessGateway", 1, "openAiGateway");
        GlLogger.t(2, gatewayCodes, "dataPlatformGateway", 3, "voiceGateway");
        GlLogger.t(4, gatewayCodes, "officeGateway", 5, "AIDataPlatformGateway");
    }

    public static String getToken(Context context, String gateway) {
        if (context == null) {
            Logger4.warn("Authentication", "getToken context is null");
            return null;
        }

        Logger4.info("Authentication", "getToken call");

        // 构建 IntelligentAccessConf
        IntelligentAccessConf.Builder builder = new IntelligentAccessConf.Builder(context);
        builder.setIsAuthV2(false);
        // Names not in the map, including null, fall back to code 0.
        builder.setRequestGateWay((Integer) gatewayCodes.getOrDefault(gateway, 0));
        IntelligentAccessConf conf = new IntelligentAccessConf(builder);

        // 初始化并获取 Token
        IntelligentAccessService.getInstance().init(conf);
        return IntelligentAccessService.getInstance()
            .authSync(IntelligentAccessAuthType.PKI, gateway)
            .getAccessToken();
    }
}
