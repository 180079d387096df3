/*
 * Thin class under the R8-renamed package of ARouter's launcher (c.b.a.a.b.ARouter, name kept): getInstance() hands
 * on to the served ARouter (com.alibaba:arouter-api), whose build(path).navigation() the code calls.
 */
package c.b.a.a.b;

public final class ARouter {
    private ARouter() {
    }

    public static com.alibaba.android.arouter.launcher.ARouter getInstance() {
        return com.alibaba.android.arouter.launcher.ARouter.getInstance();
    }
}
