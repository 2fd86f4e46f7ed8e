/*
 * Thread that takes its Android priority from the factory that created it.
 */
package com.lge.gallery.util;

import android.os.Process;

class PriorityThread extends Thread {
	
	final NamedThreadFactory factory;

	PriorityThread(NamedThreadFactory factory, Runnable r, String name) {
		super(r, name);
		this.factory = factory;
	}

	@Override
	public void run() {
		// Process.setThreadPriority changes the calling thread, so it must run here, on the new
		// thread, before the task.
		Process.setThreadPriority(this.factory.priority);
		super.run();
	}

}
