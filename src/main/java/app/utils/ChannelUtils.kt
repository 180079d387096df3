package app.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * The distribution channel and the referral id the build names in its manifest meta-data
 * ("CHANNEL", "REF_ID"); null when the build names none.
 */
object ChannelUtils {

    @JvmStatic
    fun getChannel(context: Context): String? = metaData(context, "CHANNEL")

    @JvmStatic
    fun getRefId(context: Context): String? = metaData(context, "REF_ID")

    private fun metaData(context: Context, key: String): String? {
        return try {
            val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.get(key)?.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }
}
