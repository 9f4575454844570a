package svm.auxiliar.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.StandardCopyOption;

/**
 * File copies.
 */
public class Files {

	/**
	 * Copies from into to, replacing it and creating its folder; false when it could not.
	 */
	public static boolean copyFile(File from, File to) {
		to.getAbsoluteFile().getParentFile().mkdirs();
		try {
			// REPLACE_EXISTING lets a later load overwrite the earlier copy instead of throwing.
			java.nio.file.Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
			return true;
		} catch (IOException e) {
			// The caller learns of the failure only from the false result; the trace goes to
			// standard error.
			e.printStackTrace();
			return false;
		}
	}
}
