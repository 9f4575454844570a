/*
 * Stand-in for the LibSVM copy this program was written against: where LibSVM's messages go.
 * LibSVM (tw.edu.ntu.csie:libsvm) calls print; the tasks also print whole lines with println.
 */
package svm.libsvm;

public interface svm_print_interface extends libsvm.svm_print_interface {

	/**
	 * LibSVM's own interface has only print.
	 */
	void println(String s);
}
