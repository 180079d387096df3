/*
 * Delivers request lifecycle events on a Handler's thread. Each post method marks the request with
 * a label through request.a, then posts a DeliveryRunnable that carries a numeric type for run to
 * switch on. The types are 0 response, 1 error, 2 ready, 3 doing, 4 cancel, 5 cache, 6 network
 * finish and 7 write cache. Because the executor only forwards to Handler.post, runnables execute
 * one at a time, in the order posted, on that handler's looper.
 */
package net.rentarex;

import android.os.Handler;

import com.elong.volley.Request;
import com.elong.volley.Response;
import com.elong.volley.ResponseDelivery;
import com.elong.volley.VolleyError;

import java.util.concurrent.Executor;

public class ExecutorResponseDelivery implements ResponseDelivery {
    public final Executor executor;

    public ExecutorResponseDelivery(Handler handler) {
        // Wraps the handler so every delivery runs through handler.post, whatever thread called
        // the post method.
        this.executor = new Executor() {
            @Override
            public void execute(Runnable runnable) {
                handler.post(runnable);
            }
        };
    }

    @Override
    public void postCache(Request<?> request, Response<?> value) {
        request.a("post-cache");
        executor.execute(new DeliveryRunnable(request, value, 5, null));
    }

    @Override
    public void postCancel(Request<?> request) {
        request.a("post-cancel");
        executor.execute(new DeliveryRunnable(request, null, 4, null));
    }

    @Override
    public void postDoing(Request<?> request) {
        request.a("post-doing");
        executor.execute(new DeliveryRunnable(request, null, 3, null));
    }

    @Override
    public void postError(Request<?> request, VolleyError error) {
        request.a("post-error");
        // Errors share the response path: the error becomes a Response and goes out as type 1,
        // which run handles together with type 0.
        Response<?> res = Response.a(error);
        this.executor.execute(new DeliveryRunnable(request, res, 1, null));
    }

    @Override
    public void postNetworkFinish(Request<?> request, String msg) {
        request.a("post-networkfinish");
        // Uses the constructor that takes a message and leaves response null; type 6 never reads
        // the response.
        executor.execute(new DeliveryRunnable(request, 6, null, msg));
    }

    @Override
    public void postReady(Request<?> request) {
        request.a("post-ready");
        executor.execute(new DeliveryRunnable(request, null, 2, null));
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response) {
        this.postResponse(request, response, null);
    }

    @Override
    public void postWriteCache(Request<?> request) {
        request.a("post-writecache");
        executor.execute(new DeliveryRunnable(request, null, 7, null));
    }

    @Override
    public void postResponse(Request<?> request, Response<?> response, Runnable runnable) {
        // Only the response path calls request.C() before marking, and it does so on the caller's
        // thread rather than the handler's.
        request.C();
        request.a("post-response");
        this.executor.execute(new DeliveryRunnable(request, response, 0, runnable));
    }

    public class DeliveryRunnable implements Runnable {
        public final Request request;
        public final Response response;
        public final Runnable afterDelivery;
        public final int deliveryType;
        /**
         * Set only by the message constructor, which postNetworkFinish uses for type 6; null for
         * every other type.
         */
        public String errorMessage;

        public DeliveryRunnable(Request request, Response response, int deliveryType, Runnable afterDelivery) {
            this.request = request;
            this.response = response;
            this.afterDelivery = afterDelivery;
            this.deliveryType = deliveryType;
        }

        public DeliveryRunnable(Request request, int deliveryType, Runnable afterDelivery, String errorMsg) {
            this(request, null, deliveryType, afterDelivery);
            this.errorMessage = errorMsg;
        }

        @Override
        public void run() {
            // When request.y() is true, only type 4 does anything, and afterDelivery is skipped
            // for every type.
            if (this.request.y()) {
                if (this.deliveryType == 4) {
                    this.request.c();
                    this.request.c("canceled-at-delivery");
                }
            } else {
                switch (this.deliveryType) {
                    case 0:
                    case 1:
                        // Types 0 and 1 need a non-null response. Its c field decides whether the
                        // request is closed with "done" or only marked as an intermediate
                        // response.
                        if (this.response.a()) {
                            this.request.a(this.response.d, this.response.a);
                        } else {
                            this.request.a(this.response.b);
                        }

                        if (this.response.c) {
                            this.request.a("intermediate-response");
                        } else {
                            this.request.c("done");
                        }
                        break;
                    case 2:
                        this.request.e();
                        break;
                    case 3:
                        this.request.d();
                        break;
                    case 4:
                    // Type 4 on a request whose y() is false does nothing here, but afterDelivery
                    // still runs.
                    default:
                        break;
                    case 5:
                        if (this.response.a()) {
                            this.request.a(this.response.a);
                        }
                        break;
                    case 6:
                        this.request.b(this.errorMessage);
                        break;
                    // This is the last case, so it needs no break.
                    case 7:
                        this.request.f();
                }

                // Non-null only when the three-argument postResponse was given a runnable; it runs
                // after the typed handling, on the same handler thread.
                if (this.afterDelivery != null) {
                    this.afterDelivery.run();
                }
            }
        }
    }
}
