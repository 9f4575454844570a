package svm.auxiliar;

import javax.swing.JTextArea;

/**
 * Reports how long a step took.
 */
public class Time {

	public static void elapsedTime(long start, String label, JTextArea area) {
		// Seconds with millisecond precision: 1500 ms shows as "1.5 s". The label is followed by
		// the number with no space between.
		area.append("\n" + label + ((System.currentTimeMillis() - start) / 1000.0) + " s\n");
	}
}
