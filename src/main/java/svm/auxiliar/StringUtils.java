package svm.auxiliar;

import java.awt.Component;

/**
 * The window title and the number conversions used when reading LibSVM options and data.
 */
public class StringUtils {

	public static final String TITLE = "Promoter Regions - Support Vector Machines";

	/**
	 * Spaces around the number are ignored; any other text throws NumberFormatException.
	 */
	public static int atoi(String s) {
		return Integer.parseInt(s.trim());
	}

	/**
	 * The value is returned even when it is NaN or infinite; the user is told over the window.
	 */
	public static double atof(String s, Component window) {
		// Text that is not a number throws here, before the check; "NaN" and "Infinity" parse and
		// reach it.
		double d = Double.parseDouble(s.trim());
		if (Double.isNaN(d) || Double.isInfinite(d)) {
			ErrorMsg.show(window, "NaN or Infinity in input");
		}
		return d;
	}
}
