package svm.frames.Tasks;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;
import javax.swing.SwingWorker;

/**
 * A background task of the main window: it writes to textArea and shows its progress on
 * progressMonitor.
 */
public abstract class Task extends SwingWorker<Void, Void> {

	protected JTextArea textArea;
	protected ProgressMonitor progressMonitor;
	protected JFrame window;

	/**
	 * progressMonitor must not be null: Progress_Bar shows it before the task runs.
	 */
	public Task(JTextArea textArea, ProgressMonitor progressMonitor, JFrame window) {
		this.textArea = textArea;
		this.progressMonitor = progressMonitor;
		this.window = window;
	}

	public ProgressMonitor getProgressMonitor() {
		return progressMonitor;
	}
}
