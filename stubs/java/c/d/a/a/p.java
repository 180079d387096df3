/*
 * Thin class under the R8-renamed name of blankj utilcode's RegexUtils (c.d.a.a.p): the renamed members the code calls
 * hand on to the served com.blankj.utilcode.util.RegexUtils.
 */
package c.d.a.a;

import com.blankj.utilcode.util.RegexUtils;

public final class p {
    private p() {
    }

    /** Whether the text is a user name (6-20 letters, digits, CJK or underscores). */
    public static boolean a(CharSequence input) {
        return RegexUtils.isUsername(input);
    }
}
