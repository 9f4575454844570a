package svm.auxiliar.enums;

/**
 * LibSVM's kernel types, in LibSVM's order.
 */
public enum Kernel_Type {
	/**
	 * The ordinal is LibSVM's code, so RBF gives "2"; never reorder or insert values.
	 */
	LINEAR, POLY, RBF, SIGMOID, PRECOMPUTED;

	/**
	 * LibSVM's code of the named value, as text.
	 */
	public static String getValue(String name) {
		return String.valueOf(valueOf(name).ordinal());
	}
}
