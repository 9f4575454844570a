/*
 * Background task that imports a genome the same way: the chosen file is copied to Genom.fasta,
 * its first line goes to the window as FASTA info, and the text left after removeFirstLine goes to
 * the text area and the window's genome setter. That text is then written back into Genom.fasta,
 * which Prepare_Data reads when no genome text is shown. Exceptions show a dialog without printing
 * a stack trace.
 */
package svm.frames.Tasks;

import java.io.File;

import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;

import svm.auxiliar.ErrorMsg;
import svm.auxiliar.file.Files;
import svm.auxiliar.file.Folders;
import svm.auxiliar.file.TextFile;
import svm.frames.Main;

public class Read_Genome_File extends Task {

	private TextFile file;

	public TextFile getFile() {
		return file;
	}

	public void setFile(TextFile arq) {
		this.file = arq;
	}

	public Read_Genome_File(TextFile arq, JTextArea textArea, ProgressMonitor progressMonitor, JFrame window) {
		super(textArea, progressMonitor, window);
		this.file = arq;
	}

	@Override
	public Void doInBackground() {
		try {

			String INPUT = ".\\_Data\\Input\\";
			if (Folders.isLinux()) {
				INPUT = ".//_Data//Input//";
			}
			File newFile = new File(INPUT + "Genom.fasta");
			if (Files.copyFile(new File(file.getName()), newFile)) {
				Main.log.write("\nFile opened with success!", true);

				TextFile f = new TextFile(INPUT + "Genom.fasta");
				f.openFile();
				String firstLine = f.firstLine();
				((Main) window).setFastaInfo(firstLine);
				f.removeFirstLine();
				String text = f.read();
				textArea.append(text);
				((Main) window).setGenomeFile(text);

				// Recreates Genom.fasta and writes the text read after removeFirstLine, so the
				// file on disk matches what the window holds.
				f.createFile();
				f.write(text, false);

				this.setProgress(100);
			} else {
				ErrorMsg.show(window, "ERROR: copy not permited.");
			}

		} catch (Exception e) {
			ErrorMsg.show(window, e.getMessage());
		}
		return null;
	}

}
