package svm.auxiliar.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and FASTA files (*.fasta, *.fa, *.fna) in the file chooser.
 */
public class Fasta_Filter extends FileFilter {

	private static final String[] EXTENSIONS = { ".fasta", ".fa", ".fna" };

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
		return "FASTA files (*.fasta, *.fa, *.fna)";
	}
}
