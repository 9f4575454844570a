/*
 * Writes two small fold files before each test, after the base class has cleared _Data. It then
 * trains LibSVM models over a grid of C and G or at a single point, and predicts with them. The
 * checks cover model and result file names, the net train and test files, the errors LibSVM
 * reports and the statistics spreadsheet.
 */
package svm.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComboBox;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Train over the grid of C and G, or a single value, and Predict with its statistics.
 */
class TrainPredictTest extends GuiTest {

	/**
	 * Each fold has four lines, two labelled 1 and two labelled 0, with a leading newline as
	 * Prepare Data writes them.
	 */
	private static final String FOLD_1 = "\n1 1:1 3:1\n0 2:1 3:1\n1 1:1\n0 2:1";
	private static final String FOLD_2 = "\n1 1:1 4:1\n0 2:1 4:1\n1 1:1 5:1\n0 2:1 5:1";

	@BeforeEach
	void prepareFolds() throws Exception {
		Path folds = Files.createDirectories(DATA.resolve("Output/Folds"));
		Files.writeString(folds.resolve("data_LibSvm_Fold_1.txt"), FOLD_1);
		Files.writeString(folds.resolve("data_LibSvm_Fold_2.txt"), FOLD_2);
	}

	/**
	 * Fills the six grid fields by name and picks both factors, each step on the event thread.
	 */
	private void grid(String c, String cFinal, String cStep, String cFactor, String g, String gFinal, String gStep,
			String gFactor) throws Exception {
		String[] names = { "Cinitial", "Cfinal", "Cstep", "Ginitial", "Gfinal", "Gstep" };
		String[] values = { c, cFinal, cStep, g, gFinal, gStep };
		JComboBox<?> cFactors = field("comboBox_C_Factor");
		JComboBox<?> gFactors = field("comboBox_G_Factor");
		for (int i = 0; i < names.length; i++) {
			JTextField field = field(names[i]);
			String value = values[i];
			SwingUtilities.invokeAndWait(() -> field.setText(value));
		}
		SwingUtilities.invokeAndWait(() -> {
			cFactors.setSelectedItem(cFactor);
			gFactors.setSelectedItem(gFactor);
		});
	}

	private void train() throws Exception {
		click("button_train");
		assertEquals("End of training.", dialog());
		idle();
	}

	private static Set<String> files(String folder) {
		return new TreeSet<>(Arrays.asList(new File(folder).list()));
	}

	private void trainSingleValue() throws Exception {
		grid("1", "8", "2", "*", "0.5", "8", "2", "*");
		// Once the box is ticked only the initial values, C 1 and G 0.5, are used, and the final
		// values and steps are ignored.
		click("checkBox_Single_Value");
		train();
	}

	@Test
	void trainsOneModelPerFoldAndPointOfTheGrid() throws Exception {
		// Multiplying by 2 gives C 1, 2 and 4, since 8 passes 4, and G 0.5 and 1. Two folds times
		// six points make 12 models.
		grid("1", "4", "2", "*", "0.5", "1", "2", "*");
		train();

		Set<String> models = new TreeSet<>();
		for (int fold = 1; fold <= 2; fold++) {
			for (String c : new String[] { "1.0", "2.0", "4.0" }) {
				for (String g : new String[] { "0.5", "1.0" }) {
					models.add("model_LibSvm_" + fold + "_c_" + c + "_g_" + g + ".txt");
				}
			}
		}
		assertEquals(models, files("_Data/Output/Models"));
		String test = read("_Data/Output/Net/Test/test_LibSvm_1.txt");
		String train = read("_Data/Output/Net/Train/train_LibSvm_1.txt").trim();
		// The net test file of round 1 is one fold as it stands and the train file is the other,
		// compared trimmed. Which fold is tested is not fixed.
		assertTrue(test.equals(FOLD_1) && train.equals(FOLD_2.trim()) || test.equals(FOLD_2) && train.equals(FOLD_1.trim()));
		assertTrue(text("textArea_step2").contains("optimization finished"));

		// An additive factor adds its step; the models of the run before are gone.
		grid("1", "3", "1", "+", "0.5", "0.5", "1", "+");
		train();
		assertEquals(Set.of("model_LibSvm_1_c_1.0_g_0.5.txt", "model_LibSvm_1_c_2.0_g_0.5.txt",
				"model_LibSvm_1_c_3.0_g_0.5.txt", "model_LibSvm_2_c_1.0_g_0.5.txt", "model_LibSvm_2_c_2.0_g_0.5.txt",
				"model_LibSvm_2_c_3.0_g_0.5.txt"), files("_Data/Output/Models"));
	}

	@Test
	void singleValueTrainsOneModelPerFold() throws Exception {
		trainSingleValue();

		assertEquals(Set.of("model_LibSvm_1_c_1.0_g_0.5.txt", "model_LibSvm_2_c_1.0_g_0.5.txt"),
				files("_Data/Output/Models"));
	}

	@Test
	void refusesParametersAndDataThatLibSvmRefuses() throws Exception {
		grid("0", "0", "2", "*", "0.5", "0.5", "2", "*");
		click("button_train");
		assertEquals("ERROR: C <= 0", dialog());
		idle();
		// The Models folder must exist yet be empty; files throws on a missing folder, as
		// File.list then gives null.
		assertEquals(Set.of(), files("_Data/Output/Models"));

		// A label that is not a number in fold 2 must be reported with the parser's message.
		Files.writeString(DATA.resolve("Output/Folds/data_LibSvm_Fold_2.txt"), "\n1 1:1\nx 2:1");
		grid("1", "1", "2", "*", "0.5", "0.5", "2", "*");
		click("button_train");
		assertEquals("ERROR: For input string: \"x\"", dialog());
	}

	@Test
	void predictsEachTestFoldWithEachModelAndExportsTheStatistics() throws Exception {
		trainSingleValue();
		click("button_predict");
		assertEquals("Prediction finalized with success!", dialog());

		assertEquals(Set.of("result_LibSvm_1_c_1.0_g_0.5.txt", "result_LibSvm_2_c_1.0_g_0.5.txt"),
				files("_Data/Output/Results"));
		String area = text("textArea_step3");
		try (HSSFWorkbook book = new HSSFWorkbook(new FileInputStream(
				"_Data/Output/Statistics/Results_kernel_RBF_type_C_SVC_k_5.xls"))) {
			HSSFSheet sheet = book.getSheetAt(0);
			for (int row = 0; row < 4; row++) {
				String[] cells = new String[11];
				for (int cell = 0; cell < 11; cell++) {
					// Every cell is read as a string, since Excel writes only text cells.
					cells[cell] = sheet.getRow(row).getCell(cell).getStringCellValue();
				}
				// Over the four rows the first two cells run 1,1 then 1,2, 2,1 and 2,2. Cells 2 to
				// 5 hold the type, kernel, C and G.
				assertEquals(String.valueOf(row / 2 + 1), cells[0]);
				assertEquals(String.valueOf(row % 2 + 1), cells[1]);
				assertEquals(Arrays.asList("C_SVC", "RBF", "1.0", "0.5"), Arrays.asList(cells).subList(2, 6));
				// Cells 7 and 9 must match the accuracy and sensibility shown in the Step 3 area,
				// the accuracy followed by (4/4).
				assertTrue(area.contains("Accuracy (A) = " + cells[7] + "% (4/4)"), cells[7]);
				assertTrue(area.contains("Sensibility (SN) = " + cells[9] + "%"), cells[9]);
			}
		}
	}
}
