/*
 * Stand-in for the LibSVM copy this program was written against: one feature of a sample,
 * LibSVM's own node (tw.edu.ntu.csie:libsvm) under the name the tasks use.
 */
package svm.libsvm;

public class svm_node extends libsvm.svm_node {
}
