/*
 * Stand-in for the LibSVM copy this program was written against: the calls Train and Predict
 * make, each handed on to LibSVM (tw.edu.ntu.csie:libsvm).
 */
package svm.libsvm;

import java.io.IOException;

/**
 * Hands each call to the static method of the same name in LibSVM's svm class, wrapping each model
 * LibSVM returns in svm_model and unwrapping the model passed in.
 */
public class svm {

	public static svm_model svm_train(svm_problem prob, svm_parameter param) {
		return new svm_model(libsvm.svm.svm_train(prob, param));
	}

	public static void svm_cross_validation(svm_problem prob, svm_parameter param, int nr_fold, double[] target) {
		libsvm.svm.svm_cross_validation(prob, param, nr_fold, target);
	}

	public static String svm_check_parameter(svm_problem prob, svm_parameter param) {
		return libsvm.svm.svm_check_parameter(prob, param);
	}

	public static void svm_save_model(String model_file_name, svm_model model) throws IOException {
		libsvm.svm.svm_save_model(model_file_name, model.model);
	}

	/**
	 * Null when the file holds no model, as in LibSVM.
	 */
	public static svm_model svm_load_model(String model_file_name) throws IOException {
		libsvm.svm_model model = libsvm.svm.svm_load_model(model_file_name);
		return model == null ? null : new svm_model(model);
	}

	public static void svm_set_print_string_function(svm_print_interface print_func) {
		libsvm.svm.svm_set_print_string_function(print_func);
	}

	public static double svm_predict(svm_model model, svm_node[] x) {
		return libsvm.svm.svm_predict(model.model, x);
	}

	public static double svm_predict_probability(svm_model model, svm_node[] x, double[] prob_estimates) {
		return libsvm.svm.svm_predict_probability(model.model, x, prob_estimates);
	}

	public static int svm_get_svm_type(svm_model model) {
		return libsvm.svm.svm_get_svm_type(model.model);
	}

	public static int svm_get_nr_class(svm_model model) {
		return libsvm.svm.svm_get_nr_class(model.model);
	}

	public static void svm_get_labels(svm_model model, int[] label) {
		libsvm.svm.svm_get_labels(model.model, label);
	}

	public static double svm_get_svr_probability(svm_model model) {
		return libsvm.svm.svm_get_svr_probability(model.model);
	}

	public static int svm_check_probability_model(svm_model model) {
		return libsvm.svm.svm_check_probability_model(model.model);
	}
}
