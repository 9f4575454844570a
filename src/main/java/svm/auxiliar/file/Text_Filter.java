package svm.auxiliar.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Shows folders and Text files (*.txt) in the file chooser.
 */
public class Text_Filter extends FileFilter {

	/**
	 * "txt" matches in any case; folders always pass so the user can move through them.
	 */
	private final FileFilter filter = new FileNameExtensionFilter("Text files (*.txt)", "txt");

	@Override
	public boolean accept(File f) {
		return filter.accept(f);
	}

	@Override
	public String getDescription() {
		return filter.getDescription();
	}
}
