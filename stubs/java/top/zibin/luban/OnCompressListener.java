/*
 * Stand-in for Luban (top.zibin.luban; no registry serves it): called, on the main thread, for each picture.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
