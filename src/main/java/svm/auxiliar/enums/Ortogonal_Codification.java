package svm.auxiliar.enums;

/**
 * Orthogonal coding of the nucleotides: one position of four set for each base.
 */
public enum Ortogonal_Codification {
	A("1 0 0 0 "), C("0 1 0 0 "), G("0 0 1 0 "), T("0 0 0 1 ");

	private final String code;

	Ortogonal_Codification(String code) {
		this.code = code;
	}

	/**
	 * The code of one nucleotide, in either case; any other character is coded "0 0 0 0 ".
	 */
	public static String getCode(char nucleotide) {
		for (Ortogonal_Codification n : values()) {
			// Comparing in upper case codes "acgt" as "ACGT"; N, gaps and any other character fall
			// through.
			if (n.name().charAt(0) == Character.toUpperCase(nucleotide)) {
				return n.code;
			}
		}
		// Every code has four fields, so sequences of one length give vectors of one length.
		return "0 0 0 0 ";
	}
}
