package svm.auxiliar;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Error dialog shown over a window.
 */
public class ErrorMsg {

	/**
	 * Modal: returns only after the user closes the dialog, which is centred over parent.
	 */
	public static void show(Component parent, String message) {
		JOptionPane.showMessageDialog(parent, message, "Error", JOptionPane.ERROR_MESSAGE);
	}
}
