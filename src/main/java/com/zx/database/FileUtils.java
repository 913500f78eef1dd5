/*
 * Deletes a directory tree, removing files first and then each directory once it is empty.
 */
package com.zx.database;

import java.io.File;

public class FileUtils {

	public static void deleteRecursively(File file) {
		for (File child : file.listFiles()) {
			if (child.isDirectory()) {
				deleteRecursively(new File(child.getPath()));
			} else {
				child.delete();
			}
		}
		// Removes the directory only when nothing is left inside it.
		if (file.listFiles().length <= 0) {
			file.delete();
		}
	}
}
