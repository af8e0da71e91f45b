package unnamed

import android.util.Log

/**
 * SDK names set one by one, for an SDK that has no names class of its own (MagicCompactHw sets
 * them). The version is read from the SDK's Build.VERSION.MAGIC_SDK_INT, -1 when that fails.
 */
class FrameworkNames : VendorSdkNames() {
    var basePackage: String = ""
    var windowManagerExClass: String = ""
    var averageNoisesClass: String = ""
    var wallpaperManagerExClass: String = ""
    var foldScreenManagerExClass: String = ""

    override fun packageName(): String = basePackage

    override fun activityManagerClassName(): String = "$basePackage.app.ActivityManagerEx"

    override fun foldScreenManagerClassName(): String = foldScreenManagerExClass

    override fun picAverageNoisesClassName(): String = averageNoisesClass

    override fun wallpaperManagerClassName(): String = wallpaperManagerExClass

    override fun windowManagerClassName(): String = windowManagerExClass

    override fun sdkVersion(): Int = runCatching {
        Class.forName("$basePackage.os.Build\$VERSION").getField("MAGIC_SDK_INT").getInt(null)
    }.getOrElse {
        Log.e("MagicCompactUtil", "VERSION_CODES init error", it)
        -1
    }
}
