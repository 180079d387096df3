/*
 * Queues each write onto one background thread and returns at once, so callers do not wait for the
 * wrapped writer. All three methods follow the same path: they refuse when no writer was given,
 * otherwise they hand the call to a shared executor and report true. The wrapped writer's own
 * result is never seen by the caller.
 */
package app.cache.file;

import com.qualerel.cache.op.IWriter;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncWriter implements IWriter {
	/**
	 * Static and one thread wide, so the writes of every AsyncWriter run one at a time in the
	 * order they were queued.
	 */
	public static final ExecutorService executor = Executors.newFixedThreadPool(1);
	public final IWriter writer;

	public AsyncWriter(IWriter writer) {
		this.writer = writer;
	}

	@Override
	public boolean writeBytes(final String key, final byte[] val) {
		// A null writer is the only case that yields false; true means "queued", not "written".
		if (writer == null) {
			return false;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				writer.writeBytes(key, val);
			}
		});

		return true;
	}

	@Override
	public boolean writeObject(final String key, final Object val, final Type type) {
		if (writer == null) {
			return false;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				writer.writeObject(key, val, type);
			}
		});

		return true;
	}

	@Override
	public boolean writeString(final String key, final String val) {
		if (writer == null) {
			return false;
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				writer.writeString(key, val);
			}
		});

		return true;
	}
}
