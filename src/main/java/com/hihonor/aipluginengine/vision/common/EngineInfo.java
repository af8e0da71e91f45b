/*
 * Parses one engine's entry from manifest meta-data, a '|'-separated string of key:value segments
 * holding versionName, resourcePath and dependency lists. The constructor reads these segments and
 * builds an EngineInfo for each named dependency from the same bundle, so dependencies nest. When
 * the bundle, the name or a string entry is missing, the constructor returns early and every field
 * stays null. checkEngineAvailable is separate: it asks PluginMetaDataUtil for the plugin names
 * and meta-data and checks that the engine is listed in configBinders and the plugin among the
 * names.
 */
package com.hihonor.aipluginengine.vision.common;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;

import com.hihonor.aipluginengine.pdk.utils.log.RunLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.GlLogger;

/**
 * 引擎信息类
 * 保存引擎的模型路径、版本号以及依赖项信息
 */
public class EngineInfo {

    private static final String TAG = "EngineInfo";

    private String engineName;

    private String resourcePath;

    private String versionName;

    /**
     * Keyed by dependency engine name; holds only dependencies whose own lookup succeeded, and
     * stays null after an early return from the constructor.
     */
    private HashMap<String, EngineInfo> dependency;

    public HashMap<String, EngineInfo> getDependency() {
        return this.dependency;
    }

    /**
     * 构造方法
     *
     * @param engineMetaBundle the engine meta data which in manifest
     * @param engineName name of the engine
     */
    public EngineInfo(Bundle engineMetaBundle, String engineName) {
        if (engineMetaBundle == null || engineName == null) {
            RunLog.e(TAG, "bundle or engineName is null");
            return;
        }
        Object info = engineMetaBundle.get(engineName);
        // Covers both a missing key and a value that is not a String.
        if (!(info instanceof String)) {
            RunLog.i(TAG, "get " + engineName + " from bundle failed.");
            return;
        }

        this.engineName = engineName;

        // An example entry is
        // "versionName:1.0|resourcePath:/models/a|dependency:dependency>engineA#dependency>engineA>engineB".
        String[] subInfos = info.toString().split("\\|");
        // Parsing continues after this error, leaving version and path null and dependencies
        // empty.
        if (subInfos.length == 0) {
            RunLog.e(TAG, engineName + " info is not set correctly");
        }

        this.versionName = getVersion(subInfos);
        this.resourcePath = getModelPath(subInfos);
        // Each dependency name is parsed again from the same bundle, building a tree of EngineInfo
        // objects.
        this.dependency = getDependency(engineMetaBundle, getDependedEngines(subInfos));
    }

    /**
     * Check a specific engine is available status or not.
     *
     * @param context Application context
     * @param pluginName name of plugin
     * @param engineName name of the engine
     * @return true if available
     */
    public static boolean checkEngineAvailable(Context context, String pluginName, String engineName) {
        if (pluginName == null || engineName == null) {
            RunLog.e(TAG, "pluginName or engineName is null.");
            return false;
        }

        String[] pluginNames = PluginMetaDataUtil.getAllPluginNames(context);
        if (pluginNames == null || pluginNames.length == 0) {
            RunLog.e(TAG, "plugin names list is null or empty");
            return false;
        }

        BaseBundle metaData = PluginMetaDataUtil.getMetaData(context);
        if (metaData == null) {
            RunLog.e(TAG, "meta data is null.");
            return false;
        }

        // The empty default treats a missing key the same as an empty value.
        String configBinders = metaData.getString("configBinders", "");
        if (Objects.equals(configBinders, "")) {
            RunLog.e(TAG, "xml meta not contains configBinders");
            return false;
        }

        String[] binders = configBinders.split("\\|");


        // Both checks must pass: the engine must appear among the configBinders entries and the
        // plugin among the plugin names.
        if (PluginMetaDataUtil.isContains(binders, engineName) && PluginMetaDataUtil.isContains(pluginNames, pluginName)) {
            RunLog.i(TAG, GlLogger.concatStrings("plugin: ", pluginName, ", engine: ", engineName, " is available."));
            return true;
        }
        RunLog.i(TAG, GlLogger.concatStrings("plugin: ", pluginName, ", engine: ", engineName, " is not available."));
        return false;
    }


    /**
     * 获取依赖项
     *
     * @param engineInfo 指定engine的依赖项
     * @return engine对应的依赖项合集
     */
    private static List<String> getDependedEngines(String[] engineInfo) {
        List<String> dependedEngines = new ArrayList<>();
        for (String s : engineInfo) {
            // contains rather than startsWith, so any segment with "dependency" anywhere in it is
            // parsed.
            if (s.contains("dependency")) {
                String[] items = s.split(":");
                if (items.length >= 2) {
                    //dependency>engineA#dependency>engineA>engineB, 其中“#”用于分割不同依赖组
                    String[] depEngines = items[1].split("#");
                    for (String depEngine : depEngines) {
                        String[] engines = depEngine.split(">");
                        // engines[0]的值应该是"dependency", engines[1:]的值是依赖项组
                        if (engines.length > 1) {
                            // Names are appended in order with duplicates kept, here engineA,
                            // engineA, engineB; getDependency later merges them by key.
                            dependedEngines.addAll(Arrays.asList(engines).subList(1, engines.length));
                        }
                    }
                }
            }
        }
        return dependedEngines;
    }

    /**
     * 获取模型路径
     *
     * @param engineInfo engine info array
     * @return engine模型路径string
     */
    private static String getModelPath(String[] engineInfo) {
        for (String info : engineInfo) {
            if (info.contains("resourcePath")) {
                String[] items = info.split(":");
                // Needs exactly one colon, so a path containing ':' is skipped and the search
                // moves on, returning null if no segment fits.
                if (items.length == 2) {
                    return items[1];
                }
            }
        }
        return null;
    }

    /**
     * 获取engine版本号
     *
     * @param engineInfo info内容
     * @return 版本号
     */
    private static String getVersion(String[] engineInfo) {
        for (String info : engineInfo) {
            if (info.contains("versionName")) {
                String[] items = info.split(":");
                if (items.length == 2) {
                    return items[1];
                }
            }
        }
        return null;
    }

    /**
     * 获取Dependency Engine
     * @param bundle          经解析后的meta-data,存放各引擎配置信息
     * @param dependedEngines 依赖的引擎名称
     * @return Dependency Engine
     */
    private static HashMap<String, EngineInfo> getDependency(Bundle bundle, List<String> dependedEngines) {
        HashMap<String, EngineInfo> mDependency = new HashMap<>();
        for (String dependedEngine : dependedEngines) {
            EngineInfo dependInfo = new EngineInfo(bundle, dependedEngine);
            // A null engine name means the dependency's own lookup failed, so it is left out of
            // the map.
            if (dependInfo.getEngineName() != null) {
                // A repeated dependency name replaces the earlier entry, so each name appears
                // once.
                mDependency.put(dependedEngine, dependInfo);
            }
        }
        return mDependency;
    }

    public String getEngineName() {
        return this.engineName;
    }

    public String getResourcePath() {
        return this.resourcePath;
    }

    /**
     * 获取engine版本号
     *
     * @return 版本号
     */
    public String getVersionName() {
        return this.versionName;
    }
}
