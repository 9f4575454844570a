/*
 * Builds an .xls workbook in memory with one sheet named Results, where entry i becomes row i, and
 * writes it to the file only once every row is filled.
 */
package svm.auxiliar.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Writes a spreadsheet (.xls): a row for each entry, a cell for each '#'-separated field.
 */
public class Excel {

	public static void exportToFile(String file, ArrayList<String> rows) throws IOException {
		// The absolute form gives a bare file name a parent folder to create, so a fresh output
		// path works.
		new File(file).getAbsoluteFile().getParentFile().mkdirs();
		try (HSSFWorkbook workbook = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(file)) {
			HSSFSheet sheet = workbook.createSheet("Results");
			for (int i = 0; i < rows.size(); i++) {
				HSSFRow row = sheet.createRow(i);
				// String.split drops trailing empty fields, so "a#b##" gives two cells.
				String[] fields = rows.get(i).split("#");
				for (int j = 0; j < fields.length; j++) {
					row.createCell(j).setCellValue(fields[j]);
				}
			}
			workbook.write(out);
		}
	}
}
