package svm.auxiliar.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.Arrays;

import javax.swing.ProgressMonitor;

/**
 * A text file at a path. Reading always takes the text as it is on disk; each write is flushed, so
 * the next step (or a closed program) finds it there.
 */
public class TextFile {

	private final String name;
	private BufferedReader input;
	private Writer output;

	public TextFile(String name) {
		this.name = name;
	}

	/**
	 * Writes text to the file, replacing what it held.
	 */
	public TextFile(String name, String text) {
		this(name);
		write(text, false);
		closeOutputFile();
	}

	public String getName() {
		return name;
	}

	public boolean fileExists() {
		return new File(name).exists();
	}

	public boolean canReadFile() {
		return new File(name).canRead();
	}

	public boolean openFile() {
		// An earlier reader is closed first, so opening twice holds one reader.
		closeInputFile();
		try {
			input = new BufferedReader(new FileReader(name));
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	public void closeInputFile() {
		try {
			if (input != null) input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		input = null;
	}

	public String read() {
		try {
			// Rereads the whole file on each call, in the platform's default charset.
			return new String(java.nio.file.Files.readAllBytes(new File(name).toPath()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public String firstLine() {
		try (BufferedReader reader = new BufferedReader(new FileReader(name))) {
			// Null for an empty file.
			return reader.readLine();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Rewrites the file without its first line.
	 */
	public void removeFirstLine() {
		String text = read();
		// With no newline, indexOf gives -1 and substring(0) keeps the whole text.
		write(text.substring(text.indexOf('\n') + 1), false);
		closeOutputFile();
	}

	/**
	 * Creates the file empty, replacing an earlier one.
	 */
	public boolean createFile() {
		// Closing an open writer first means the next append opens the new empty file instead of
		// the old writer.
		closeOutputFile();
		new File(name).getAbsoluteFile().getParentFile().mkdirs();
		try {
			new FileWriter(name).close();
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Appends text, or replaces the content when append is false. The file stays open for the next
	 * write until closeOutputFile.
	 */
	public synchronized void write(String text, boolean append) {
		try {
			// Replacing always reopens in truncate mode; appending reuses the open writer and
			// opens one only when none is open.
			if (output == null || !append) {
				closeOutputFile();
				new File(name).getAbsoluteFile().getParentFile().mkdirs();
				output = new FileWriter(name, append);
			}
			output.write(text);
			// The flush after each write lets a reader see the text before closeOutputFile.
			output.flush();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public synchronized void closeOutputFile() {
		try {
			if (output != null) output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		output = null;
	}

	/**
	 * Writes into file the lines of every file in folder, one promoter a line.
	 */
	public static void createFileFromFolder(ProgressMonitor monitor, String file, String folder) {
		File[] files = new File(folder).listFiles();
		// Sorting by path fixes the order of the lines across runs, as listFiles gives no order.
		Arrays.sort(files);
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < files.length; i++) {
			for (String line : new TextFile(files[i].getPath()).read().split("\n")) {
				// Lines are trimmed and blank ones dropped, so a "\r" line ending does not reach
				// the output.
				if (!line.trim().isEmpty()) {
					lines.append(line.trim()).append("\n");
				}
			}
			// The monitor must not be null. The percentage is of files done: 2 of 3 gives 66.
			monitor.setNote("Creating file " + file + ": " + ((i + 1) * 100 / files.length) + "%");
			monitor.setProgress((i + 1) * 100 / files.length);
		}
		// The constructor writes and closes, replacing an earlier file of that name.
		new TextFile(file, lines.toString());
	}
}
