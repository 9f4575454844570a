package svm.frames.Tasks;

import javax.swing.ProgressMonitor;
import javax.swing.SwingWorker;

/**
 * Starts a task and shows its progress on the task's monitor; cancelling the monitor cancels the
 * task, and the monitor closes when the task is done.
 */
public class Progress_Bar {

	public Progress_Bar(final Task task) {
		final ProgressMonitor monitor = task.getProgressMonitor();
		// The monitor is shown here, on the event thread, before the task runs: some tasks also
		// move it from their own thread, and two threads showing it at once leave a stray dialog.
		monitor.setMillisToDecideToPopup(0);
		monitor.setMillisToPopup(0);
		monitor.setProgress(0);
		task.addPropertyChangeListener(evt -> {
			// SwingWorker fires these events on the event thread, where the monitor may be moved.
			if ("progress".equals(evt.getPropertyName())) {
				monitor.setProgress((Integer) evt.getNewValue());
				// A cancel is seen only at the next progress change; a task that stops reporting
				// runs on.
				if (monitor.isCanceled()) {
					task.cancel(true);
				}
			} else if (evt.getNewValue() == SwingWorker.StateValue.DONE) {
				// DONE comes whether the task ended, threw or was cancelled, so the monitor always
				// closes.
				monitor.close();
			}
		});
		task.execute();
	}
}
