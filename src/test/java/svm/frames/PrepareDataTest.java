package svm.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.swing.JCheckBox;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Prepare Data: orthogonal coding, LibSVM lines and folds, from loaded files, with falses taken
 * from the genome, and with the promoters searched by _Python/searchPromoter.py.
 */
class PrepareDataTest extends GuiTest {

	private static final String FOLD = "_Data/Output/Folds/data_LibSvm_Fold_";

	/**
	 * The search boxes and k are set on the event thread before the click, so the task finds them
	 * set.
	 */
	private void prepare(boolean searchPromoters, boolean searchFalses) throws Exception {
		JCheckBox promoters = field("checkBox_Search_Prom");
		JCheckBox falses = field("checkBox_Search_Falses");
		JSpinner k = field("spinner_K");
		SwingUtilities.invokeAndWait(() -> {
			promoters.setSelected(searchPromoters);
			falses.setSelected(searchFalses);
			k.setValue(2);
		});
		click("button_prepare_data");
	}

	@Test
	void codesLoadedPromotersAndFalsesIntoInterleavedFolds() throws Exception {
		load("Genome", ">g\nACGTACGT\n");
		load("Promoter", "ACGT\nacgN\n");
		load("False", "False sequences\nTGCA\nCCCC\n");
		prepare(false, false);
		assertEquals("Data prepared to LibSvm format.", dialog());

		// ACGT codes to features 1, 6, 11 and 16: A sits at offset 1 of block 1, C at offset 2 of
		// block 2, and so on. In acgN the lower case codes alike and N adds no feature. Fold 1
		// takes the first promoter and first false, fold 2 the second of each.
		assertEquals("\n1 1:1 6:1 11:1 16:1\n0 4:1 7:1 10:1 13:1", read(FOLD + "1.txt"));
		assertEquals("\n1 1:1 6:1 11:1\n0 2:1 6:1 10:1 14:1", read(FOLD + "2.txt"));
	}

	@Test
	void takesFalsesFromGenomeLinesThatAreNotPromoters() throws Exception {
		load("Genome", ">g\nACGT\nTTTT\nGGGG\nCCCC\n");
		load("Promoter", "ACGT\nGGGG\n");
		prepare(false, true);
		assertEquals("Data prepared to LibSvm format.", dialog());

		// The falses are the genome lines that are not promoters, TTTT and CCCC, kept in genome
		// order.
		assertEquals("TTTT\nCCCC", read("_Data/Input/falses.txt"));
		assertEquals("\n1 1:1 6:1 11:1 16:1\n0 4:1 8:1 12:1 16:1", read(FOLD + "1.txt"));
		assertEquals("\n1 3:1 7:1 11:1 15:1\n0 2:1 6:1 10:1 14:1", read(FOLD + "2.txt"));

		// Three promoters, and only two genome lines that are not promoters.
		load("Promoter", "ACGT\nGGGG\nAAAA\n");
		prepare(false, true);
		assertEquals("Data not prepared: The genome has fewer lines that are not promoters than the 3 promoters.",
				dialog());
	}

	@Test
	void searchesTheSigmaFactorsPromotersOnBothStrandsOfTheGenome() throws Exception {
		Files.createDirectories(Paths.get("_Python"));
		// The window looks for the script under _Python in the working folder, so it is copied
		// there from the project's basedir.
		Files.copy(Paths.get(System.getProperty("basedir"), "_Python", "searchPromoter.py"),
				Paths.get("_Python", "searchPromoter.py"), StandardCopyOption.REPLACE_EXISTING);
		Path sigmas = Files.createDirectories(DATA.resolve("Input/Sigmas"));
		Files.writeString(sigmas.resolve("SigA.txt"), "a a 1..8 -4:+4 AACCGGTT\n"
				+ "b b 13..20 -4:+4 GGGATTTC\n\nc c 1..8 -4:+4 CATCATCA\n");
		load("Genome", ">g\nAACCGGTTTT\nTTGAAATCCCAA\nTTTTTTTTTT\n");
		prepare(true, true);
		assertEquals("Data prepared to LibSvm format.", dialog());

		// GGGATTTC is in the genome only as its reverse complement GAAATCCC, inside the second
		// line, so it is found on the other strand. CATCATCA is on neither strand, and the empty
		// line of SigA.txt yields nothing.
		assertEquals("AACCGGTT\nGGGATTTC\n", read("_Data/Input/Promoters/SigA.txt"));
		assertEquals("AACCGGTT\nGGGATTTC\n", text("textArea_Promoters"));
		assertTrue(text("textArea_step1").contains("SigA.txt: 2 promoters found."));
		assertTrue(read(FOLD + "1.txt").startsWith("\n1 1:1 5:1 10:1"));
	}

	@Test
	void refusesToPrepareWithoutAGenome() throws Exception {
		click("button_prepare_data");
		assertEquals("Data must be loaded before preparing to LibSVM format.", dialog());
	}
}
