package com.travel.services.utils

import com.toolbox.android.util.PreferenceStore
import java.util.Locale

/**
 * The language the app shows ("zh", "en"): the one stored when the user's language was applied,
 * otherwise the device's.
 */
fun getLanguage(): String =
    PreferenceStore.getInstance().getString("app_language", Locale.getDefault().language)
