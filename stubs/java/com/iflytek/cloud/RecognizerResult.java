/*
 * Stand-in for iFlytek MSC speech recognition (com.iflytek.cloud; no registry serves it), a plain stand-in that
 * lets the code run: a recognition result, as text (result_type plain) or the iat JSON form.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
