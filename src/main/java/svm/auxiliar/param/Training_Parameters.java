package svm.auxiliar.param;

/**
 * LibSVM's training options as text, named after LibSVM's command-line flags (-s, -t, -d, ...),
 * with the C and G of the current point of the grid and the files of the current training.
 */
public class Training_Parameters {

	/**
	 * Kept as text as LibSVM takes them; nothing here checks their values.
	 */
	private String s;
	private String t;
	private String d;
	private String r;
	private String n;
	private String p;
	private String m;
	private String e;
	private String h;
	private String b;

	/**
	 * Null until setC and setG; they change at each point of the grid.
	 */
	private String c;
	private String g;
	/**
	 * Null until set for a training run; the model file follows the training file's fold.
	 */
	private String trainingFileName;
	private String modelFileName;

	/**
	 * The weight is taken in Main's order of the options; Train does not apply it.
	 */
	public Training_Parameters(String s, String t, String d, String r, String n, String p, String m,
			String e, String h, String b, String weight) {
		this.s = s;
		this.t = t;
		this.d = d;
		this.r = r;
		this.n = n;
		this.p = p;
		this.m = m;
		this.e = e;
		this.h = h;
		this.b = b;
	}

	public String getS() {
		return s;
	}

	public String getT() {
		return t;
	}

	public String getD() {
		return d;
	}

	public String getR() {
		return r;
	}

	public String getN() {
		return n;
	}

	public String getP() {
		return p;
	}

	public String getM() {
		return m;
	}

	public String getE() {
		return e;
	}

	public String getH() {
		return h;
	}

	public String getB() {
		return b;
	}

	public String getC() {
		return c;
	}

	public void setC(String c) {
		this.c = c;
	}

	public String getG() {
		return g;
	}

	public void setG(String g) {
		this.g = g;
	}

	public String getTraningFileName() {
		return trainingFileName;
	}

	public void setTrainingFileName(String trainingFileName) {
		this.trainingFileName = trainingFileName;
	}

	public String getModelFileName() {
		return modelFileName;
	}

	public void setModelFileName(String modelFileName) {
		this.modelFileName = modelFileName;
	}
}
