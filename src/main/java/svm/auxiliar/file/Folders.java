package svm.auxiliar.file;

import java.io.File;

import javax.swing.ProgressMonitor;

/**
 * The system's path style and the clearing of output folders.
 */
public class Folders {

	public static boolean isLinux() {
		// Matches "Linux" in any case; Windows and macOS give false.
		return System.getProperty("os.name").toLowerCase().contains("linux");
	}

	public static void deleteOldFiles(String folder) {
		deleteOldFiles(folder, null);
	}

	/**
	 * Deletes every file in the folder and leaves it there empty, creating it where it is missing.
	 */
	public static void deleteOldFiles(String folder, ProgressMonitor monitor) {
		File dir = new File(folder);
		dir.mkdirs();
		File[] files = dir.listFiles();
		// Only plain files are deleted; subfolders and what they hold remain.
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				files[i].delete();
			}
			if (monitor != null) {
				// Percentage of entries handled, folders included: entry 3 of 4 gives 75%.
				monitor.setNote("Deleting old files: " + ((i + 1) * 100 / files.length) + "%");
			}
		}
	}
}
