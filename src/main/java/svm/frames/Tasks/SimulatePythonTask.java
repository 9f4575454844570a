/*
 * Thread that shows progress while a blocking job runs: ten steps, each after a 10-second sleep,
 * set the monitor to 0, 10, up to 90 percent, with the percentage added to the message. A full run
 * takes about 100 seconds; Prepare_Data stops the thread once the Python script returns.
 */
package svm.frames.Tasks;

import javax.swing.ProgressMonitor;

public class SimulatePythonTask extends Thread {

	private static final int length = 10;
	private static final int time = 10000;

	private ProgressMonitor progressMonitor;
	private String message;

	public SimulatePythonTask(ProgressMonitor progressMonitor, String message) {
		this.progressMonitor = progressMonitor;
		this.message = message;
	}

	@Override
	public synchronized void run() {
		try {
			for (int i = 0; i < length; i++) {
				Thread.sleep(time);
				if (i == length) {
					this.wait();
				}
				// The percentage is worked out from i before it increments, so the last update
				// shows 90 rather than 100.
				this.progressMonitor.setProgress((i * 100) / length);
				this.progressMonitor.setNote(this.message + ((i * 100) / length) + "%");
			}
		} catch (InterruptedException ex) {
			ex.printStackTrace();
		}
	}

}
