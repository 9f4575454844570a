/*
 * Checks the window as it first opens: its title, tab and menu names, a loaded image, and the date
 * at the head of Log.txt.
 */
package svm.frames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import svm.auxiliar.StringUtils;

class StartTest extends GuiTest {

	@Test
	void startShowsTheWindowAndBeginsTheLogWithTheDate() throws Exception {
		assertEquals(StringUtils.TITLE, main.getTitle());
		JTabbedPane tabs = field("jTabbedPane1");
		assertEquals("Data", tabs.getTitleAt(0));
		assertEquals("LibSVM", tabs.getTitleAt(1));
		assertEquals("File", main.getJMenuBar().getMenu(0).getText());
		assertEquals("About", main.getJMenuBar().getMenu(1).getText());
		JLabel image = field("jLabel1");
		// A positive width shows the image was found and read.
		assertTrue(image.getIcon().getIconWidth() > 0);

		String first = Files.readAllLines(Paths.get("Log.txt")).get(0);
		// The pattern is that of Date.toString, and Locale.US lets English day and month names
		// parse under any default locale. The logged time must be within a minute of now.
		long logged = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(first).getTime();
		assertTrue(Math.abs(System.currentTimeMillis() - logged) < 60_000, first);
	}
}
