/*
 * Thin class under the R8-renamed name of ARouter's launcher: c() is getInstance(), a(path) is build(path), a(object)
 * is inject(object) and a(type) is navigation(type); they hand on to the served ARouter (com.alibaba:arouter-api).
 */
package c.b.a.a.b;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 c() {
        return INSTANCE;
    }

    public Postcard a(String path) {
        return ARouter.getInstance().build(path);
    }

    public void a(Object thiz) {
        ARouter.getInstance().inject(thiz);
    }

    public <T> T a(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }
}
