/*
 * Posts runnables to a Handler wrapped in WeakTask tokens, and keeps each pending task in a doubly
 * linked list behind a sentinel head node so removeCallbacks can find the token for a given
 * Runnable. The list holds tasks strongly, while the token given to the Handler holds them only
 * weakly. When a token runs it unlinks its own node first and then runs the task. All list changes
 * go through one ReentrantLock shared by every node.
 */
package app.handler;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class TaskDispatcher {

	/**
	 * The token actually handed to the Handler; it refers to its task and node only weakly.
	 */
	public static class WeakTask implements Runnable {

		public final WeakReference<Runnable> taskRef;
		public final WeakReference<TaskNode> nodeRef;

		public WeakTask(WeakReference<Runnable> taskRef,
				WeakReference<TaskNode> nodeRef) {
			this.taskRef = taskRef;
			this.nodeRef = nodeRef;
		}

		@Override
		public void run() {
			Runnable task = taskRef.get();
			TaskNode node = nodeRef.get();
			// Unlinking before running means a task that reposts itself or calls removeCallbacks
			// on itself sees a list without its old node.
			if (node != null) {
				node.remove();
			}
			if (task != null) {
				task.run();
			}
		}
	}

	/**
	 * List node; the dispatcher's head is a sentinel with a null task, and every node shares the
	 * dispatcher's lock.
	 */
	public static class TaskNode {

		public final WeakTask token;
		public final Runnable task;
		public TaskNode prev;
		public TaskNode next;
		public Lock lock;

		public TaskNode(Lock lock, Runnable task) {
			this.task = task;
			this.lock = lock;
			this.token = new WeakTask(new WeakReference<Runnable>(task),
					new WeakReference<TaskNode>(this));
		}

		public WeakTask remove() {
			lock.lock();
			try {
				if (prev != null) {
					prev.next = next;
				}
				if (next != null) {
					next.prev = prev;
				}
				next = prev = null;
			} finally {
				lock.unlock();
			}
			return token;
		}

		/**
		 * Links node directly after this one, so the newest task always sits first behind the
		 * head.
		 */
		public void insert(TaskNode node) {
			lock.lock();
			try {
				if (next != null) {
					next.prev = node;
				}
				node.next = next;
				next = node;
				node.prev = this;
			} finally {
				lock.unlock();
			}
		}

		/**
		 * Scans by identity from the node after this one and unlinks only the first match; remove
		 * takes the lock again, which the ReentrantLock allows. Example: post(r) twice gives head,
		 * n2, n1, and one removeCallbacks(r) drops n2 only.
		 */
		public WeakTask removeTask(Runnable task) {
			lock.lock();
			try {
				TaskNode current = next;
				while (current != null) {
					if (current.task == task) {
						return current.remove();
					}
					current = current.next;
				}
			} finally {
				lock.unlock();
			}
			return null;
		}
	}

	public static class WeakCallbackHandler extends Handler {
		public final WeakReference<Callback> callbackRef = null;

		@Override
		public void handleMessage(Message msg) {
			if (callbackRef == null) {
				return;
			}
			Callback cb = callbackRef.get();
			if (cb == null) {
				return;
			}
			cb.handleMessage(msg);
		}
	}

	public final TaskNode head;

	public Lock lock = new ReentrantLock();

	public final WeakCallbackHandler handler;

	public TaskDispatcher() {
		this.head = new TaskNode(lock, null);
		// The no-argument Handler binds to the looper of the thread that constructs the
		// dispatcher.
		this.handler = new WeakCallbackHandler();
	}

	public final boolean post(Runnable r) {
		return handler.post(wrapTask(r));
	}

	public final boolean postDelayed(Runnable r, long delayed) {
		return handler.postDelayed(wrapTask(r), delayed);
	}

	public final WeakTask wrapTask(Runnable r) {
		if (r == null) {
			throw new NullPointerException("Runnable can't be null");
		}
		TaskNode node = new TaskNode(lock, r);
		head.insert(node);
		return node.token;
	}

	public final void removeCallbacks(Runnable r) {
		WeakTask token = head.removeTask(r);
		if (token != null) {
			// Removing the Handler callback needs the exact token that was posted, which is why
			// the list maps each Runnable back to it.
			handler.removeCallbacks(token);
		}
	}

	public final void removeAll(Object token) {
		handler.removeCallbacksAndMessages(token);
	}

}
