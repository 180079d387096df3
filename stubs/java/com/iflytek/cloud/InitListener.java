/*
 * Stand-in for iFlytek MSC speech recognition (com.iflytek.cloud; no registry serves it), a plain stand-in that
 * lets the code run: called once the recognizer is ready (0 = success).
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
