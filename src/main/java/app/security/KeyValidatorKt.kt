/*
 * Validates user input: text must pass RegexUtils' username rule, and all three keys must be long
 * enough once trimmed.
 */
@file:JvmName("KeyValidatorKt")

package app.security

import android.text.TextUtils
import com.blankj.utilcode.util.RegexUtils

fun isValidText(str: String): Boolean {
    return RegexUtils.isUsername(str)
}

fun hasValidKeyLengths(oldKey: String, newKey: String, verifyKey: String): Boolean {
    // A key needs at least six characters after trimming; for example, "  abc12 " trims to five
    // and fails.
    val hasMinimumOld = TextUtils.getTrimmedLength(oldKey) > 5
    val hasMinimumVerify = TextUtils.getTrimmedLength(verifyKey) > 5
    val hasMinimumNew = TextUtils.getTrimmedLength(newKey) > 5
    return hasMinimumOld && hasMinimumVerify && hasMinimumNew
}
