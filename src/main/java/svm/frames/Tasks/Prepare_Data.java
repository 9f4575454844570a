/*
 * Builds LibSVM training data from promoter and non-promoter sequences in a background task. It
 * codes each sequence character by character, turns each coded line into a labelled sparse LibSVM
 * row, interleaves the two classes and splits the result into k fold files. doInBackground sets
 * the order: load the genome, clear old folds, optionally run searchPromoter.py through Jython,
 * build the promoter files, then either derive falses from genome lines or load falses.txt, build
 * the false files, interleave, and write the folds. Results pass both through files under _Data
 * and through setters on the Main window, so each step depends on the ones before it.
 */
package svm.frames.Tasks;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.ProgressMonitor;

import org.python.util.PythonInterpreter;

import svm.auxiliar.ErrorMsg;
import svm.auxiliar.enums.Ortogonal_Codification;
import svm.auxiliar.file.Folders;
import svm.auxiliar.file.TextFile;
import svm.frames.Main;

public class Prepare_Data extends Task {

	/**
	 * The same text area the superclass keeps as textArea; both names are used below to report
	 * progress.
	 */
	private JTextArea jTextArea;
	/**
	 * Number of folds, parsed in the constructor; a non-numeric string makes Integer.parseInt
	 * throw there, and zero makes writeFoldFile divide by zero.
	 */
	private int k;
	/**
	 * promoterSelected runs the Python promoter search first; falseSelected makes the falses come
	 * from genome lines instead of the existing falses.txt.
	 */
	private boolean promoterSelected;
	private boolean falseSelected;

	public Prepare_Data(String k, JTextArea textArea, ProgressMonitor progressMonitor, JFrame window, boolean promoterSelected, boolean falseSelected) {
		super(textArea, progressMonitor, window);
		this.jTextArea = textArea;
		this.k = Integer.parseInt(k);
		this.promoterSelected = promoterSelected;
		this.falseSelected = falseSelected;
	}

	@SuppressWarnings("resource")
	public String saveFalseFile() {
		// Windows-style relative paths are the default and Folders.isLinux swaps in forward-slash
		// ones; every method here that builds paths repeats this pattern.
		String INPUT = ".\\_Data\\Input\\";
		String OUTPUT = ".\\_Data\\Output\\";

		if (Folders.isLinux()) {
			INPUT = ".//_Data//Input//";
			OUTPUT = ".//_Data//Output//";
		}

		// If reading fails, readInputfile returns an empty string after an error dialog, so the
		// steps below still run and produce near-empty output.
		String falseFile = readInputfile(INPUT + "falses.txt");

		String falses = ortogonalCodification(falseFile.split("\n"));

		writeOutputFile(falses, OUTPUT + "falses_SVM.txt");

		/* Convertendo para LibSVM */
		String falsesLibSvm = transformToLibSvm(OUTPUT + "falses_SVM.txt", "0");
		// Rows were labelled 0 from the coded file just written to disk; this LibSVM text is both
		// saved and returned for interleaving.
		writeOutputFile(falsesLibSvm, OUTPUT + "falses_LibSvm.txt");

		return falsesLibSvm;
	}

	@SuppressWarnings("resource")
	public String savePromoterFile() {
		String INPUT = ".\\_Data\\Input\\";
		String OUTPUT = ".\\_Data\\Output\\";
		String PROMOTERS = ".\\_Data\\Input\\Promoters\\";

		if (Folders.isLinux()) {
			INPUT = ".//_Data//Input//";
			OUTPUT = ".//_Data//Output//";
			PROMOTERS = ".//_Data//Input//Promoters//";
		}

		// An empty promoter area in the window makes promoters.txt be rebuilt from the files in
		// the Promoters folder before it is read.
		if (((Main) window).getTextArea_Promoters().getText().isEmpty()) {
			TextFile.createFileFromFolder(progressMonitor, INPUT + "promoters.txt", PROMOTERS);
		}

		String promoterFile = readInputfile(INPUT + "promoters.txt");

		String promoters = ortogonalCodification(promoterFile.split("\n"));

		writeOutputFile(promoters, OUTPUT + "promoters_SVM.txt");

		/* Convertendo para LibSVM */
		String promotersLibSvm = transformToLibSvm(OUTPUT + "promoters_SVM.txt", "1");
		// Same chain as saveFalseFile, with promoter rows labelled 1.
		writeOutputFile(promotersLibSvm, OUTPUT + "promoters_LibSvm.txt");

		return promotersLibSvm;
	}

	/**
	 * Used for every output file; it passes the text to write with a leading newline, and a failed
	 * create only shows a dialog without throwing.
	 */
	public static void writeOutputFile(String text, String fileName) {

		TextFile outputFile = new TextFile(fileName);
		if (outputFile.createFile()) {
			outputFile.write("\n" + text, false);
			outputFile.closeOutputFile();
		} else {
			ErrorMsg.show(null, "Output file not created.");
		}
	}

	/**
	 * Método responsável por transformar o arquivo informado em um arquivo do tipo LibSVM (rótulo seguido de pares índice:valor, omitindo os valores zero)
	 */
	public String transformToLibSvm(String fileName, String fileType) { // fileType: promotor '1' | falso '0'
		// Rows build up here. For example, the coded line "0 1 0 1" with fileType "1" becomes "1
		// 2:1 4:1", where each index is the 1-based token position.
		String out = "";

		TextFile file = new TextFile(fileName);
		if (file.fileExists()) {
			if (file.canReadFile()) {
				if (file.openFile()) {
					jTextArea.append("\nChanging file to LibSVM format...");
					Main.log.write("\nChanging file to LibSVM format...", true);

					String t = file.read();

					String[] lines = t.split("\n");
					for (int i = 0; i < lines.length; i++) {
						// Blank lines produce no row, so the newline that writeOutputFile puts
						// before the text does not become an empty row.
						if (!lines[i].equals("")) {
							String[] nucleotideos = lines[i].split(" ");
							out += fileType;
							for (int j = 0; j < nucleotideos.length; j++) {
								String nucleotideo = nucleotideos[j];
								try {
									// Zero values are left out of the sparse row. A token that is
									// not an integer is printed and skipped but still uses its
									// index j + 1, so later indices keep their positions.
									if (!nucleotideo.equals("") && Integer.parseInt(nucleotideo) != 0) {
										out += " " + (j + 1) + ":" + nucleotideo;
									}
								} catch (NumberFormatException e) {
									System.out.println("ERROR: " + nucleotideo);
								}
							}

							if (i != lines.length) {
								out += "\n";
							}

							if (fileType.equals("1")) {
								jTextArea.append("\nPromoter " + i);
							} else {
								jTextArea.append("\nFalse " + i);
							}
							// Progress counts i against all lines, blanks included, so it stays
							// just below 100.
							setProgress(i * 100 / lines.length);
							progressMonitor.setNote("Codificating file: " + (i * 100 / lines.length) + "%");

						}
					}
					file.closeInputFile();

					jTextArea.append("\n LibSVM files formated with success!");
					Main.log.write("LibSVM files formated with success!", true);
				} else {
					ErrorMsg.show(null, "File not opened: " + fileName + ".");
				}
			} else {
				ErrorMsg.show(null, "Not permited to read file: " + fileName + ".");
			}
		} else {
			ErrorMsg.show(null, "File " + fileName + " doesn't exists.");
		}

		return out;
	}

	/**
	 * Returns the whole file text, or an empty string after an error dialog if the file cannot be
	 * opened or read.
	 */
	public String readInputfile(String name) {
		TextFile in = new TextFile(name);

		String text = "";
		if (in.openFile()) {
			if (in.canReadFile()) {
				jTextArea.append("\nReading file...");
				Main.log.write("\nReading file...", true);
				text = in.read();
				jTextArea.append("Input file opened with success!\n");
				Main.log.write("Input file opened with success!", true);
			} else {
				ErrorMsg.show(null, "Not permited to read file: " + name + ".");
			}
		} else {
			ErrorMsg.show(null, "File not opened: " + name + ".");
		}
		return text;
	}

	public void writeFoldFile(String[] lines, String fileName, int k) {
		int foldSize = lines.length / k;

		jTextArea.append("\nWriting files: " + k + " Folds...");
		Main.log.write("\nWriting files: " + k + " Folds...", true);

		// Cada fold continua a partir da linha onde o anterior parou
		int count = 0;
		// Folds are numbered from 1, giving names from fileName1.txt to fileNamek.txt.
		for (int i = 1; i <= k; i++) {
			String data = "";

			for (int j = 0; j < foldSize; j++) {
				if (j == 0) {
					data = lines[count];
				} else {
					data += "\n" + lines[count];
				}
				count++;
			}

			setProgress(i * 100 / k);
			progressMonitor.setNote("Creating Folds: " + (i * 100 / k) + "%");

			jTextArea.append("Fold " + i + " created!\n");
			Main.log.write("Fold " + i + " created!", true);

			writeOutputFile(data, fileName + i + ".txt");
		}
	}

	/**
	 * Alternates promoter and false rows, so both classes are spread through the data before it is
	 * cut into consecutive folds.
	 */
	public String switchPromoterFalse(String promsLibSvm, String falsesLibSvm) {
		String OUTPUT = ".\\_Data\\Output\\";

		if (Folders.isLinux()) {
			OUTPUT = ".//_Data//Output//";
		}

		String[] p = promsLibSvm.split("\n");
		String[] f = falsesLibSvm.split("\n");
		String data = "";

		int size = p.length; // numero de promotores
		// Only as many pairs as the smaller class has are kept: 3 promoters and 5 falses give the
		// 6 lines p0, f0, p1, f1, p2, f2.
		if (f.length < size) {
			size = f.length; // numero de falsos
		}

		for (int i = 0; i < size; i++) {

			data += p[i] + "\n" + f[i] + "\n";

			setProgress(i * 100 / size);
			progressMonitor.setNote("Randomizing files: " + (i * 100 / size) + "%");
		}

		writeOutputFile(data, OUTPUT + "data_LibSvm.txt");
		return data;
	}

	/**
	 * Replaces each character of each line with its Ortogonal_Codification code, concatenated in
	 * order, and ends every input line with a newline, even an empty line.
	 */
	private String ortogonalCodification(String[] promVet) {
		String promoters = "";

		jTextArea.append("\nOrtogonal Codification");
		Main.log.write("\nOrtogonal Codification", true);

		for (int i = 0; i < promVet.length; i++) {
			char[] promChar = promVet[i].toCharArray();

			for (int j = 0; j < promChar.length; j++) {
				promoters += Ortogonal_Codification.getCode(promChar[j]);
			}
			promoters += "\n";
			jTextArea.append("Line " + i + " codificated.\n");

			setProgress(i * 100 / promVet.length);
			progressMonitor.setNote("Ortogonal Codification: " + (i * 100 / promVet.length) + "%");
		}

		return promoters;
	}

	@Override
	protected Void doInBackground() throws Exception {

		String INPUT = ".\\_Data\\Input\\";
		String FOLDS = ".\\_Data\\Output\\Folds\\";
		String PROMOTERS = ".\\_Data\\Input\\Promoters\\";
		String PYTHON = ".\\_Python\\";

		if (Folders.isLinux()) {
			INPUT = ".//_Data//Input//";
			FOLDS = ".//_Data//Output//Folds//";
			PROMOTERS = ".//_Data//Input//Promoters//";
			PYTHON = ".//_Python//";
		}

		String libSvmPromoters = "";
		String libSvmFalses = "";

		try {

			// An empty load area means no genome text is shown, so Genom.fasta is read into the
			// window; generateNonPromoters later takes the genome from there.
			if (((Main) window).getTextArea_Step1_Load_Data().getText().isEmpty()) {
				progressMonitor.setNote("Loading genome...");
				String genome = new TextFile(INPUT + "Genom.fasta").read();
				((Main) window).setGenomeFile(genome);
			}

			/* Limpa pastas */
			textArea.append("Deleting old files...");
			Main.log.write("Deleting old files...", true);
			progressMonitor.setProgress(20);
			this.getProgressMonitor().setNote("Deleting old files...");
			// Fold files are cleared on every run; the Promoters folder is cleared only when the
			// search is selected.
			Folders.deleteOldFiles(FOLDS, this.getProgressMonitor());

			if (promoterSelected) {

				/* Limpa pastas */
				Folders.deleteOldFiles(PROMOTERS, this.getProgressMonitor());

				progressMonitor.setProgress(30);

				/* Iniciar procura por promotores */
				SimulatePythonTask task = new SimulatePythonTask(progressMonitor, "Searching promoters...");
				// The progress thread runs while execfile blocks until the script finishes; the
				// finally block stops it whether or not the script throws.
				task.start();

				PythonInterpreter python = new PythonInterpreter();
				StringWriter out = new StringWriter();

				textArea.append("Searching for promoter regions in fasta file.");
				Main.log.write("Searching for promoter regions in fasta file.", true);

				// Script output is captured and shown in the text area after the script returns.
				python.setOut(out);
				try {
					python.execfile(PYTHON + "searchPromoter.py");
				} finally {
					// Encerra a simulação de progresso
					task.stop();
					python.close();
				}

				setProgress(50);
				jTextArea.append(out.toString());
			}

			setProgress(75);

			/* Cria o arquivo dos promotores no formatado para libSVM */
			libSvmPromoters = savePromoterFile();
			// Re-reads promoters.txt into the window, where generateNonPromoters reads it next, so
			// this step must come before that call.
			ArrayList<String> proms = getPromoters();
			String p = "";
			for (String prom : proms) {
				p += prom + "\n";
			}
			((Main) window).setPromoterFile(p);

			if (falseSelected) {
				generateNonPromoters();
			} else {
				// Without generation, the existing falses.txt is loaded into the window as it is.
				String[] f = new TextFile(INPUT + "falses.txt").read().split("\n");

				String falses = "";
				for (int i = 0; i < f.length; i++) {
					falses += f[i] + "\n";
					progressMonitor.setNote("Loading falses: " + ((i * 100) / f.length) + "%");
					progressMonitor.setProgress((i * 100) / f.length);
				}
				((Main) window).setFalseFile(falses);
			}

			// Runs after either branch, so it codes whichever falses.txt is current.
			libSvmFalses = saveFalseFile(); // Cria o arquivo dos falsos

			/* Cria o arquivo dos dados ja no formato libSVM */
			String libSvmData = switchPromoterFalse(libSvmPromoters, libSvmFalses);

			/* Salvar arquivos em separados em Folds */
			String[] linhas = libSvmData.split("\n");
			// The interleaved rows are cut into k consecutive folds under the Folds folder.
			writeFoldFile(linhas, FOLDS + "data_LibSvm_Fold_", k);

			setProgress(100);
			JOptionPane.showMessageDialog(window, "Data prepared to LibSvm format.", "Info", JOptionPane.INFORMATION_MESSAGE);

		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorMsg.show(window, "Data not prepared: " + ex.getMessage());
		}
		return null;
	}

	@SuppressWarnings("unused")
	private void randomData(String[] lines) {
		// Shuffles the array in place: it copies the lines into a list, calls Collections.shuffle,
		// and writes them back by position.
		ArrayList<String> list = new ArrayList<>();

		for (int i = 0; i < lines.length; i++) {
			list.add(lines[i]);
		}

		Collections.shuffle(list);

		int i = 0;
		for (String val : list) {
			lines[i] = val;
			i++;
		}
	}

	private void generateNonPromoters() {
		// Takes genome lines in order, keeping each non-empty line that does not exactly equal a
		// promoter line, until there are as many falses as promoters. The match uses the untrimmed
		// genome line, while the kept line is trimmed.
		String[] proms = ((Main) window).getPromoterFile().split("\n");
		String genome = ((Main) window).getGenomeFile();
		String falses = "";
		int count = 0;

		ArrayList<String> promoters = new ArrayList<>();
		for (int i = 0; i < proms.length; i++) {
			promoters.add(proms[i]);
		}

		textArea.append("\nGenerating non promoters");
		String[] gen = genome.trim().split("\n");
		int i = 0;
		try {
			while (count != promoters.size()) {
				System.out.println(i + "(" + gen[i].length() + ") - " + gen[i]);
				if (!promoters.contains(gen[i]) && !gen[i].equals("")) {
					// No newline goes after the last false, so the text has no trailing empty
					// line.
					if ((count + 1) == promoters.size()) {
						falses += gen[i].trim();
					} else {
						falses += gen[i].trim() + "\n";
					}
					count++;
					progressMonitor.setNote("Generating falses: " + ((count * 100) / promoters.size()) + "%");
					progressMonitor.setProgress((count * 100) / promoters.size());
				}
				i++;
			}
		} catch (ArrayIndexOutOfBoundsException e) {
			// The counts are printed before the exception below ends doInBackground through its
			// catch.
			System.out.println("count = " + count);
			System.out.println("i = " + i);
			System.out.println("gen.lengh = " + gen.length);
			System.out.println("promoters size = " + promoters.size());
			// Running out of genome lines stops the preparation, which reports it.
			throw new IllegalStateException("The genome has fewer lines that are not promoters than the "
					+ promoters.size() + " promoters.");
		}

		((Main) window).setFalseFile(falses);
		
		String INPUT = ".\\_Data\\Input\\";

		if (Folders.isLinux()) {
			INPUT = ".//_Data//Input//";
		}

		// The generated text is passed to a TextFile at the falses.txt path, which saveFalseFile
		// reads next.
		new TextFile(INPUT + "falses.txt", falses);
	}

	private ArrayList<String> getPromoters() {
		String INPUT = ".\\_Data\\Input\\";

		if (Folders.isLinux()) {
			INPUT = ".//_Data//Input//";
		}

		// String.split drops trailing empty lines, but blank lines in the middle stay as empty
		// entries.
		String[] prom = new TextFile(INPUT + "promoters.txt").read().split("\n");
		ArrayList<String> promoters = new ArrayList<>();
		for (int i = 0; i < prom.length; i++) {
			promoters.add(prom[i]);

			setProgress((i * 100) / prom.length);
			progressMonitor.setNote("Loading Promoters: " + ((i * 100) / prom.length) + "%");
		}
		return promoters;
	}

}
