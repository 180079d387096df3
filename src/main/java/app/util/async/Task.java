/*
 * Adapts a job with no result to Producer; run calls doWork and returns null, so no callback
 * fires.
 */
package app.util.async;

import com.te.base.utils.async.Producer;

public abstract class Task implements Producer {

    @Override
    public Object run() {

        doWork();

        return null;
    }

    public abstract void doWork();
}
