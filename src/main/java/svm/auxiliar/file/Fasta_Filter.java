package svm.auxiliar.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Shows folders and FASTA files (*.fasta, *.fa, *.fna) in the file chooser.
 */
public class Fasta_Filter extends FileFilter {

	/**
	 * Extensions match in any case, and folders always pass so the user can browse into them.
	 */
	private final FileFilter filter = new FileNameExtensionFilter("FASTA files (*.fasta, *.fa, *.fna)", "fasta", "fa", "fna");

	@Override
	public boolean accept(File f) {
		return filter.accept(f);
	}

	@Override
	public String getDescription() {
		return filter.getDescription();
	}
}
