/*
 * Receives a producer's non-null result on the main thread from AsyncExecutor.
 */
package app.util.async;

public abstract class ResultCallback<T> {


    public abstract void onResult(T object);
}
