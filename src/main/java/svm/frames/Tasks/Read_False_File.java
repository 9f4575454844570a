/*
 * Background task that imports a chosen non-promoter file. It copies the file to falses.txt under
 * _Data/Input, reopens the copy and gives its first line to the window as FASTA info. It then
 * reads the text left after removeFirstLine into both the text area and the window's false-file
 * setter. Progress reaches 100 only after a successful copy; a failed copy or any exception shows
 * an error dialog.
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

public class Read_False_File extends Task {

	/**
	 * The source chosen by the caller; only its name is used, as the path to copy from.
	 */
	private TextFile file;

	public TextFile getFile() {
		return file;
	}

	public void setFile(TextFile arq) {
		this.file = arq;
	}

	public Read_False_File(TextFile arq, JTextArea textArea, ProgressMonitor progressMonitor, JFrame window) {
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

			if (Files.copyFile(new File(file.getName()), new File(INPUT + "falses.txt"))) {
				Main.log.write("\nFile opened with success!", true);

				TextFile f = new TextFile(INPUT + "falses.txt");
				f.openFile();
				String firstLine = f.firstLine();
				((Main) window).setFastaInfo(firstLine);
				f.removeFirstLine();
				String text = f.read();
				textArea.append(text);

				((Main) window).setFalseFile(text);

				this.setProgress(100);
			} else {
				ErrorMsg.show(window, "ERROR: copy not permited.");
			}

		} catch (Exception e) {
			e.printStackTrace();
			ErrorMsg.show(window, e.getMessage());
		}
		return null;
	}

}
