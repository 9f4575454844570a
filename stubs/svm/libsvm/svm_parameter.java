/*
 * Stand-in for the LibSVM copy this program was written against: the training options, LibSVM's
 * own parameter (tw.edu.ntu.csie:libsvm) under the name the tasks use.
 */
package svm.libsvm;

public class svm_parameter extends libsvm.svm_parameter {
}
