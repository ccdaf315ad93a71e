/*
 * Builds a one-thread executor with an unbounded queue, whose rejection handler throws while the
 * pool is running and, once it is shut down, drops the task and logs a single time.
 */
package ir.ixsavo.smg.tv;

import android.util.Log;

import app.strings.StringDecryptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class SingleThreadExecutors {

	static ExecutorService createExecutor() {
		// One flag per created executor, so each executor writes the log at most once however many
		// tasks it drops.
		final AtomicBoolean overflowLogged = new AtomicBoolean();
		return new ThreadPoolExecutor(
				1,
				1,
				0,
				TimeUnit.MILLISECONDS,
				new LinkedBlockingQueue<Runnable>(),
				new RejectedExecutionHandler() {
					@Override
					public void rejectedExecution(Runnable runnable, ThreadPoolExecutor executor) {
						if (!executor.isShutdown()) {
							throw new RejectedExecutionException(StringDecryptor.decrypt(-107005491378127L));
						}
						// After shutdown, rejections are only logged once
						if (overflowLogged.compareAndSet(false, true)) {
							Log.i(
									StringDecryptor.decrypt(-107190174971855L),
									StringDecryptor.decrypt(-107250304513999L)
							);
						}
					}
				}
		);
	}
}
