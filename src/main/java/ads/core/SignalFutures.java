/*
 * Adds close and init futures to the FutureSource contract.
 */
package ads.core;

public interface SignalFutures extends FutureSource {
    com.google.common.util.concurrent.p0_2 getCloseFuture();

    com.google.common.util.concurrent.p0_2 getInitFuture();
}
