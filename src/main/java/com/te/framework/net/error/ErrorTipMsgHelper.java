/*
 * A class whose only constructor accepts an Android Context and keeps no state.
 */
package com.te.framework.net.error;

import android.content.Context;

public class ErrorTipMsgHelper {
	public ErrorTipMsgHelper(Context context) {
	}


}
