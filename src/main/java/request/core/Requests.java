package request.core;

import com.qualerel.netframe.IService;

/**
 * Every call makes a new Request2 with a new key.
 */
public class Requests {

    /** R follows from the body's type, so Kotlin callers may leave out both type arguments. */
    public static <R, T extends R> Request2 create(IService service, T body) {
        return new Request2(service, body, null);
    }

    public static <T, R> Request2 create(IService service, T body, Class<R> responseType) {
        return new Request2(service, body, responseType);
    }
}
