/*
 * Stand-in for the LibSVM copy this program was written against: the training samples and their
 * labels, LibSVM's own problem (tw.edu.ntu.csie:libsvm) under the name the tasks use.
 */
package svm.libsvm;

public class svm_problem extends libsvm.svm_problem {
}
