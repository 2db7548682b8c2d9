/*
 * Runs queued tasks one at a time, in queue order, on a single thread started by the constructor;
 * the unbounded queue means invokeLater never blocks.
 */
package com.dalmetro.pcgui;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The thread of one NE on which everything that talks to the NE runs, task after task, off the
 * event dispatch thread.
 */
public class TL1Worker implements Executor {

	private final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<Runnable>();

	/**
	 * Starts the worker thread.
	 *
	 * @param name the thread's name
	 */
	public TL1Worker(String name) {
		Thread thread = new Thread(new Runnable() {
			public void run() {
				loop();
			}
		}, name);
		// Daemon, so idle workers do not keep the JVM alive after the window closes.
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Queues a task; it runs after the tasks queued before it.
	 *
	 * @param task the task
	 */
	public void invokeLater(Runnable task) {
		queue.add(task);
	}

	/** Same as {@link #invokeLater(Runnable)}. */
	@Override
	public void execute(Runnable task) {
		invokeLater(task);
	}

	private void loop() {
		while(true) {
			Runnable task;
			try {
				task = queue.take();
			} catch(InterruptedException exc) {
				// An interrupt ends the thread; tasks still queued never run.
				return;
			}
			try {
				task.run();
			} catch(Throwable t) {
				// a failing task must not stop the NE's worker
				t.printStackTrace();
			}
		}
	}
}
