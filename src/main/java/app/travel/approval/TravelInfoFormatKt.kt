/*
 * Formats an approval order's travel info into null-safe display text. Each extension accepts a
 * nullable receiver and reads through nested nullable fields, putting "--" in place of a missing
 * value, so a null order never throws. Date ranges join their begin and end values with 至, and
 * city lists join their entries with 、. JvmName fixes the Java facade class name used by Java
 * callers.
 */
@file:JvmName("TravelInfoFormatKt")

package app.travel.approval

import com.ly.tmcservices.database.user.ApprovalEntity

fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.getBookEmployeeName() = this?.apprvoalOrderTravelInfo?.bookEmployeeName ?: "--"

/**
 * The ￥ prefix is added even when the limit is missing, which gives "￥--".
 */
fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatTotalLimit() = "￥${this?.apprvoalOrderTravelInfo?.totalLimit ?: "--"}"

fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatTravelDays() = "${this?.apprvoalOrderTravelInfo?.travelDays ?: "--"}天"

fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatArriveDateRange() =
  "${this?.apprvoalOrderTravelInfo?.arriveBeginDate ?: "--"} 至 ${this?.apprvoalOrderTravelInfo?.arriveEndDate ?: "--"}"

/**
 * A null list makes joinToString give null, and an empty list joins to "". Both of these become
 * "--", while ["A","B"] becomes "A、B".
 */
fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatFromCities() = this?.apprvoalOrderTravelInfo?.fromCities?.joinToString("、").let {
  if (it.isNullOrEmpty()) "--" else it
}

fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatDepartDateRange() =
  "${this?.apprvoalOrderTravelInfo?.departBeginDate ?: "--"} 至 ${this?.apprvoalOrderTravelInfo?.departEndDate ?: "--"}"

fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatToCities() = this?.apprvoalOrderTravelInfo?.toCities?.joinToString("、").let {
  if (it.isNullOrEmpty()) "--" else it
}

/**
 * Each name is appended with a trailing 、 and the trailing ones are trimmed afterwards, so A and B
 * give "A、B、" and then "A、B". With no passengers the result is "" rather than "--".
 */
fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.formatPassengerNames() =
  StringBuilder().apply { this@formatPassengerNames?.apprvoalOrderTravelInfo?.passengerList?.forEach { append(it.employeeName + "、") } }
    .toString().trimEnd('、')


/**
 * Only a value of exactly 0 hides the cities. A null order or a null rule gives false.
 */
fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.isTravelCityHidden() = this?.approvalShowRuleDto?.travelCityShow == 0

/**
 * The 出差城市: label is used only when the value is 1, and any other value, including null, gives
 * 目的地:.
 */
fun ApprovalEntity.ThirdApprovalOrderResponsDTOS?.getCityLabel() = if (this?.approvalShowRuleDto?.travelCityShow == 1) "出差城市:" else "目的地:"
