/*
 * Stand-in for the LibSVM copy this program was written against: a trained model, carrying the
 * model of LibSVM (tw.edu.ntu.csie:libsvm) and its parameters.
 */
package svm.libsvm;

public class svm_model {

	final libsvm.svm_model model;
	public final libsvm.svm_parameter param;

	svm_model(libsvm.svm_model model) {
		this.model = model;
		this.param = model.param;
	}
}
