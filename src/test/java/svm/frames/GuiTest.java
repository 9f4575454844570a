package svm.frames;

import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import svm.auxiliar.file.TextFile;

/**
 * Runs the main window in the test's working folder (target/test-work) with no data left from an
 * earlier test, and drives it as a user does: buttons, the file chooser and the dialogs.
 */
abstract class GuiTest {

	/**
	 * Relative path, so it resolves against the working folder the tests run in.
	 */
	static final Path DATA = Paths.get("_Data");
	Main main;

	@BeforeEach
	void openWindow() throws Exception {
		// Reverse order deletes a folder's files before the folder, as File.delete fails on a
		// non-empty folder.
		if (Files.exists(DATA)) {
			try (Stream<Path> paths = Files.walk(DATA)) {
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
		}
		// Removed so StartTest's first line is the one this window writes.
		Files.deleteIfExists(Paths.get("Log.txt"));
		// Swing components are built on the event thread.
		main = onEdt(Main::new);
		SwingUtilities.invokeAndWait(() -> main.setVisible(true));
	}

	@AfterEach
	void closeWindows() throws Exception {
		// Disposing every window, dialogs included, keeps a leftover dialog from satisfying the
		// next test's waits.
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	/**
	 * Rethrows on the test thread what call threw on the event thread, instead of leaving it
	 * wrapped by invokeAndWait.
	 */
	static <T> T onEdt(Callable<T> call) throws Exception {
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> error = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) throw error.get();
		return result.get();
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) throws Exception {
		Field f = Main.class.getDeclaredField(name);
		// Main's fields are private and read by name, so renaming one in Main needs the same name
		// here.
		f.setAccessible(true);
		return (T) f.get(main);
	}

	String text(String area) throws Exception {
		JTextArea a = field(area);
		// Read on the event thread, since tasks append to these areas.
		return onEdt(a::getText);
	}

	/** Clicks later on the event thread, as the click may open a dialog that waits. */
	void click(String button) throws Exception {
		AbstractButton b = field(button);
		SwingUtilities.invokeLater(b::doClick);
	}

	static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
		// Polls every 100 ms, for at most 180 s, then fails the test.
		long end = System.currentTimeMillis() + 180_000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) fail("Timed out waiting for " + what);
			Thread.sleep(100);
		}
	}

	/** Waits for a message dialog, closes it and gives its message. */
	static String dialog() throws Exception {
		AtomicReference<JOptionPane> found = new AtomicReference<>();
		waitFor("a dialog", () -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w instanceof JDialog && w.isShowing() ? find(w, JOptionPane.class) : null;
				// A String message marks a message dialog; a ProgressMonitor's pane holds an array
				// and is passed over.
				if (pane != null && pane.getMessage() instanceof String) {
					found.set(pane);
					return true;
				}
			}
			return false;
		});
		JOptionPane pane = found.get();
		// setValue closes the dialog as OK would, and the blocked click then returns.
		SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
		return (String) pane.getMessage();
	}

	static <T extends Component> T find(Component c, Class<T> type) {
		// Depth first; the first match wins.
		if (type.isInstance(c)) return type.cast(c);
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** Clicks an open button and answers the chooser that it opens: a file, or Cancel on null. */
	void choose(String openButton, Path file) throws Exception {
		click(openButton);
		AtomicReference<JFileChooser> chooser = new AtomicReference<>();
		waitFor("the file chooser", () -> {
			for (Window w : Window.getWindows()) {
				// Only a showing Select_File counts, so a disposed one from before is not
				// answered.
				if (w instanceof Select_File && w.isShowing()) chooser.set(find(w, JFileChooser.class));
			}
			return chooser.get() != null;
		});
		// Later, as approving starts the window's load, which may open further dialogs.
		SwingUtilities.invokeLater(() -> {
			if (file == null) {
				chooser.get().cancelSelection();
			} else {
				// An absolute path keeps the chooser from resolving it against its own current
				// folder.
				chooser.get().setSelectedFile(file.toAbsolutePath().toFile());
				chooser.get().approveSelection();
			}
		});
	}

	/** Loads a file as the chooser hands it to the window, and waits until its task is done. */
	void load(String type, String content) throws Exception {
		Path file = Files.createTempFile("input", ".txt");
		Files.writeString(file, content);
		// Skips the chooser: loadFile runs as it does after the chooser is approved.
		SwingUtilities.invokeAndWait(() -> main.loadFile(new TextFile(file.toString()), type));
		idle();
	}

	/** Waits until no task shows its progress. */
	static void idle() throws InterruptedException {
		waitFor("the task", () -> {
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class) : null;
				// A showing pane without a String message is a progress monitor, so a task still
				// runs.
				if (pane != null && !(pane.getMessage() instanceof String)) return false;
			}
			return true;
		});
	}

	static String read(String path) throws IOException {
		// Fails with the path named, rather than with NoSuchFileException.
		assertTrue(Files.exists(Paths.get(path)), path + " exists");
		return Files.readString(Paths.get(path));
	}
}
