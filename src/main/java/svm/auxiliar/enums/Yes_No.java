package svm.auxiliar.enums;

/**
 * LibSVM's yes/no options (shrinking, probability estimates), in LibSVM's order.
 */
public enum Yes_No {
	/**
	 * No must stay first: its ordinal gives "0", and Yes gives "1".
	 */
	No, Yes;

	/**
	 * LibSVM's code of the named value, as text.
	 */
	public static String getValue(String name) {
		return String.valueOf(valueOf(name).ordinal());
	}
}
