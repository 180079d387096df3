package app.utils

import android.content.Context
import com.amap.api.maps2d.AMap
import com.ly.tmcservices.bus.RxBus
import com.toolbox.android.util.PreferenceStore
import java.util.Locale

/**
 * Date patterns of the trip cards and the app language: which one is in use, the codes the user
 * language request takes ("zh", "en"), the map language and switching.
 */
object DateFormats {

    /** Trip card times: 12-15 08:30. */
    @JvmStatic
    fun tripDatePattern(): String = "MM-dd HH:mm"

    /** Car card times: 12-15 08:30 (the car cards show the same day and time). */
    @JvmStatic
    fun carDatePattern(): String = "MM-dd HH:mm"

    @JvmStatic
    fun isChinese(context: Context): Boolean = language(context) == "zh"

    @JvmStatic
    fun isEnglish(context: Context): Boolean = language(context) == "en"

    @JvmStatic
    fun chineseLocale(): String = Locale.CHINA.language

    @JvmStatic
    fun englishLocale(): String = Locale.ENGLISH.language

    @JvmStatic
    fun getMapLanguage(context: Context): String = if (isEnglish(context)) AMap.ENGLISH else AMap.CHINESE

    /**
     * Switches the app between its two languages (the pickers return before calling this when the
     * language asked for is already in use), stores the choice and tells the screens.
     */
    @JvmStatic
    fun applyLanguage(context: Context) {
        val loc = if (isChinese(context)) Locale.ENGLISH else Locale.CHINA
        val resources = context.applicationContext.resources
        val configuration = resources.configuration
        configuration.locale = loc
        resources.updateConfiguration(configuration, resources.displayMetrics)
        PreferenceStore.getInstance().put("app_language", loc.language)
        RxBus.send(20000)
    }

    private fun language(context: Context): String =
        context.applicationContext.resources.configuration.locale.language
}
