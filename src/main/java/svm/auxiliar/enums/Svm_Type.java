package svm.auxiliar.enums;

/**
 * LibSVM's SVM types, in LibSVM's order.
 */
public enum Svm_Type {
	/**
	 * The ordinal is LibSVM's code (C_SVC "0", NU_SVR "4"), so the order must stay.
	 */
	C_SVC, NU_SVC, ONE_CLASS, EPSILON_SVR, NU_SVR;

	/**
	 * LibSVM's code of the named value, as text.
	 */
	public static String getValue(String name) {
		return String.valueOf(valueOf(name).ordinal());
	}
}
