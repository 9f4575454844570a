package svm.auxiliar.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and Text files (*.txt) in the file chooser.
 */
public class Text_Filter extends FileFilter {

	private static final String[] EXTENSIONS = { ".txt" };

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}
		for (String extension : EXTENSIONS) {
			if (f.getName().toLowerCase().endsWith(extension)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return "Text files (*.txt)";
	}
}
