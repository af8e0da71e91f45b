package com.hihonor.voicekit.nlu;

/**
 * Constants of the NLU client.
 */
public final class NluConstants {
    private NluConstants() {
    }

    /**
     * The engines that can host the NLU plugin, in the order they are tried: the package to check
     * for the plugin and the plugin service to bind.
     */
    public enum EngineType {
        VOICE_ENGINE("voice_engine", "com.hihonor.voiceengine", "com.hihonor.voiceengine.plugin.PluginService"),
        AI_PLUGIN_ENGINE("ai_plugin_engine", "com.hihonor.aipluginengine",
                "com.hihonor.aipluginengine.plugin.PluginService");

        private final String type;
        private final String packageName;
        private final String serviceName;

        EngineType(String type, String packageName, String serviceName) {
            this.type = type;
            this.packageName = packageName;
            this.serviceName = serviceName;
        }

        public String getType() {
            return type;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }
    }
}
