/*
 * Background task that copies a chosen promoter file to promoters.txt under _Data/Input. It loads
 * the whole copy into the text area and the window's promoter setter. Progress reaches 100 only
 * after a successful copy; a failed copy or any exception shows an error dialog.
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

public class Read_Promoter_File extends Task {

	private TextFile file;

	public TextFile getFile() {
		return file;
	}

	public void setFile(TextFile arq) {
		this.file = arq;
	}

	public Read_Promoter_File(TextFile arq, JTextArea textArea, ProgressMonitor progressMonitor, JFrame window) {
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
			// Unlike the false-file and genome readers, this reader treats no first line as a
			// header.
			if (Files.copyFile(new File(file.getName()), new File(INPUT + "promoters.txt"))) {
				Main.log.write("\nFile opened with success!", true);

				TextFile f = new TextFile(INPUT + "promoters.txt");
				f.openFile();
				String text = f.read();
				textArea.append(text);
				((Main) window).setPromoterFile(text);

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
