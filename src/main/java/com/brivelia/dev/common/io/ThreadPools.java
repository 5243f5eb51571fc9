/*
 * Lazily creates two shared executors. One is an unbounded cached pool for work that runs in
 * parallel. The other is a single-thread executor that runs tasks one at a time in submission
 * order. Both execute methods ignore null tasks and print any exception thrown while submitting
 * instead of passing it on.
 */
package com.brivelia.dev.common.io;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

	/**
	 * Being volatile lets the double-checked creation publish a fully built pool to other threads.
	 */
	private static volatile ExecutorService cachedPool;

	private static ExecutorService getCachedPool() {
		if (cachedPool == null) {
			synchronized (ThreadPools.class) {
				if (cachedPool == null) {
					cachedPool = Executors.newCachedThreadPool();
				}
			}
		}
		return cachedPool;
	}

	public static void executeCached(Runnable task) {
		if (task != null) {
			try {
				// Creates the pool lazily with double-checked locking on volatile fields.
				cachedPool = getCachedPool();
				cachedPool.execute(task);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	private static volatile ExecutorService singlePool;

	private static ExecutorService getSinglePool() {
		if (singlePool == null) {
			synchronized (ThreadPools.class) {
				if (singlePool == null) {
					singlePool = Executors.newSingleThreadExecutor();
				}
			}
		}
		return singlePool;
	}

	/**
	 * Tasks given here never overlap each other, but a long task delays every task queued after
	 * it.
	 */
	public static void executeSingle(Runnable task) {
		if (task != null) {
			try {
				singlePool = getSinglePool();
				singlePool.execute(task);
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
