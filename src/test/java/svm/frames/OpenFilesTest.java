/*
 * Drives the loading of the three input files through the real file chooser, then checks the
 * copies made under _Data/Input and the text the window shows. It also checks a cancelled chooser,
 * exports appended to the results files, and the ALL menu item running its steps with no data
 * loaded.
 */
package svm.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Open Genome, Promoter and False File through the chooser, its Cancel, Export, and ALL.
 */
class OpenFilesTest extends GuiTest {

	/**
	 * A fresh temporary folder for each file lets the file keep the exact name and extension
	 * given.
	 */
	private Path chosen(String name, String content) throws Exception {
		Path file = Files.createTempDirectory("chosen").resolve(name);
		Files.writeString(file, content);
		return file;
	}

	@Test
	void openGenomeCopiesItWithoutItsHeaderAndKeepsTheHeaderAsFastaInfo() throws Exception {
		Path fasta = chosen("genome.fasta", ">NC_1 test genome\nACGT\nTTGA\n");
		choose("button_open_genome", fasta);
		// The getter turns non-null before the loading task ends, so idle waits for that task
		// before anything is read.
		waitFor("the genome", () -> main.getGenomeFile() != null);
		idle();

		assertEquals("ACGT\nTTGA\n", read("_Data/Input/Genom.fasta"));
		assertEquals("ACGT\nTTGA\n", text("textArea_Step1_Load_Data"));
		assertEquals(">NC_1 test genome", main.getFastaInfo());
		// The chosen file itself still has its header.
		assertEquals(">NC_1 test genome\nACGT\nTTGA\n", Files.readString(fasta));
	}

	@Test
	void openPromotersCopiesThemAsTheyAre() throws Exception {
		choose("button_open_promoter", chosen("promoters.txt", "ACGT\nTTGA\n"));
		waitFor("the promoters", () -> main.getPromoterFile() != null);
		idle();

		assertEquals("ACGT\nTTGA\n", read("_Data/Input/promoters.txt"));
		assertEquals("ACGT\nTTGA\n", text("textArea_Promoters"));
	}

	@Test
	void openFalsesDropsTheirFirstLine() throws Exception {
		// The first line is a title, and the copy and the area must hold only the sequences after
		// it.
		choose("button_open_false", chosen("falses.txt", "False sequences\nTTTT\nGGGG\n"));
		waitFor("the falses", () -> main.getFalseFile() != null);
		idle();

		assertEquals("TTTT\nGGGG\n", read("_Data/Input/falses.txt"));
		assertEquals("TTTT\nGGGG\n", text("textArea_Falses"));
	}

	@Test
	void cancelledChooserSaysNoFileWasSelected() throws Exception {
		choose("button_open_genome", null);
		assertEquals("File not selected!", dialog());
	}

	@Test
	void exportAppendsTheStepsTextToItsResultsFile() throws Exception {
		JTextArea step1 = field("textArea_step1");
		JTextArea step3 = field("textArea_step3");
		SwingUtilities.invokeAndWait(() -> step1.setText("first"));
		click("button_export_step1");
		assertEquals("Step 1 Results exported to file", dialog());
		SwingUtilities.invokeAndWait(() -> step1.setText("second"));
		click("button_export_step1");
		dialog();
		SwingUtilities.invokeAndWait(() -> step3.setText("figures"));
		click("button_export_step3");
		assertEquals("Step 3 Results exported to file", dialog());

		// Each export appends a newline and then the area's text, so two exports of Step 1 give a
		// leading newline and the two texts. The Step 3 file name carries the type, kernel and k
		// the window starts with.
		assertEquals("\nfirst\nsecond", read("_Data/Output/Statistics/Step1/Results_Step1.txt"));
		assertEquals("\nfigures", read("_Data/Output/Statistics/Step3/Results_Step3_Type_C_SVC_Kernel_RBF_K_5.txt"));
	}

	@Test
	void allOpensTheGenomeChooserAndStartsEachStepOnTheStateOfThatMoment() throws Exception {
		click("menuItem_all");
		// With nothing loaded, the data preparation started by ALL fails first, while the genome
		// chooser stays open.
		assertEquals("Data must be loaded before preparing to LibSVM format.", dialog());
		assertTrue(onEdt(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof Select_File && w.isShowing()) return true;
			}
			return false;
		}));
		// The Models folder appearing shows that training was reached although the chooser was
		// never answered.
		waitFor("train", () -> Files.exists(DATA.resolve("Output/Models")));
		// Train and Predict end on the state they found; their messages are closed as they come.
		waitFor("train and predict", () -> {
			boolean running = false;
			for (Window w : Window.getWindows()) {
				JOptionPane pane = w.isShowing() ? find(w, JOptionPane.class) : null;
				// The check runs on the test thread, so each message is closed later on the event
				// thread. The wait ends once no option pane shows, whether a message or a progress
				// monitor.
				if (pane != null && pane.getMessage() instanceof String) SwingUtilities.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
				running |= pane != null;
			}
			return !running;
		});
	}
}
