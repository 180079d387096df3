/*
 * Turns user fields and badge counts into display text and View visibility values for the profile
 * screen. Labels are loaded as string resources from whatever activity is currently on top, so
 * these helpers need a running activity.
 */
@file:JvmName("UserDisplayKt")

package app.ui.mine

import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.ly.tmc.mine.R
import com.ly.tmcservices.database.user.DbUserEntity

/**
 * Null, non-numeric or negative input becomes empty text; 0 to 99 are shown as they are, and 150
 * shows "99+".
 */
fun formatBadgeCount(value: String?): String {
    if (null == value) {
        return ""
    }
    val count = value.toIntOrNull() ?: return ""
    if (count < 0) {
        return ""
    }

    return if (count > 99) {
        "99+"
    } else {
        count.toString()
    }
}

/**
 * Only a parsed count above zero shows the badge, so "0", "-3" and "abc" all hide it.
 */
fun badgeVisibility(value: String?): Int {
    if (null == value) {
        return View.GONE
    }
    val count = value.toIntOrNull() ?: return View.GONE

    return if (count > 0) View.VISIBLE else View.GONE
}

/**
 * Only gender 1 is visible; every other value, not just one second code, is hidden.
 */
fun genderVisibility(gender: Int): Int = if (gender == 1) View.VISIBLE else View.GONE

fun boolVisibility(flag: Boolean): Int = if (flag) View.VISIBLE else View.GONE

/**
 * Gender 1 selects str_gent; any other value selects str_lady.
 */
fun genderLabel(gender: Int): String = if (gender == 1) {
    ActivityUtils.getTopActivity().getString(R.string.str_gent)
} else {
    ActivityUtils.getTopActivity().getString(R.string.str_lady)
}

fun thisMonthOverdueText(userInfo: DbUserEntity?): String {
    val days = userInfo?.financeDTO?.allBillsOverDueDays
    return ActivityUtils.getTopActivity().getString(R.string.str_this_month_finance, days)
}

fun companyName(userInfo: DbUserEntity?): String {
    val defaultName = ActivityUtils.getTopActivity().getString(R.string.str_com_name)
    return if (null == userInfo) {
        defaultName
    } else {
        // An empty or null corporation name falls back to the str_com_name resource.
        if (!TextUtils.isEmpty(userInfo.corporationName)) userInfo.corporationName else defaultName
    }
}

fun currentMonthAmountText(userInfo: DbUserEntity?): String =
    ActivityUtils.getTopActivity().getString(R.string.str_money_cny) +
        userInfo?.financeDTO?.currentMonthAvailableAmount

fun lastMonthOverdueText(userInfo: DbUserEntity?): String {
    val days = userInfo?.financeDTO?.lastMonthBillsOverDueDays
    return ActivityUtils.getTopActivity().getString(R.string.str_last_month_finance, days)
}

fun preReceiveAmountText(userInfo: DbUserEntity?): String =
    ActivityUtils.getTopActivity().getString(R.string.str_money_cny) +
        userInfo?.financeDTO?.preReceiveAvailableAmount

fun employeeName(userInfo: DbUserEntity?): String {
    val defaultName = ""
    // Order of preference: the Chinese name, then the English name, then empty. The ?: fallbacks
    // are needed because TextUtils.isEmpty does not tell the compiler that the value is non-null.
    return if (TextUtils.isEmpty(userInfo?.employeeChineseName)) {
        if (TextUtils.isEmpty(userInfo?.employeeEnglishName)) {
            defaultName
        } else {
            userInfo?.employeeEnglishName ?: defaultName
        }
    } else {
        userInfo?.employeeChineseName ?: defaultName
    }
}

/**
 * Zero selects str_bind_get_integral; any other value, negatives included, selects
 * str_show_integral.
 */
fun integralLabel(integral: Int): String = if (integral == 0) {
    ActivityUtils.getTopActivity().getString(R.string.str_bind_get_integral)
} else {
    ActivityUtils.getTopActivity().getString(R.string.str_show_integral)
}

fun obtainEmployee(userInfo: DbUserEntity?): String {
    val position = userInfo?.positionName
    // With a position, the result is the name, a space and the position, so an empty name still
    // leaves a leading space.
    return if (TextUtils.isEmpty(position)) employeeName(userInfo) else employeeName(userInfo) + " " + position
}
