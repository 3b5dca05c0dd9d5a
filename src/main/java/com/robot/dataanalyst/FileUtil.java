/*
 * Static file helpers: an existence check, folder creation, the external storage root path, and a
 * whole-text write.
 */
package com.robot.dataanalyst;

import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtil {
	
	public static boolean isExistFile(String path) {
		return new File(path).exists();
	}
	
	public static void makeDir(String path) {
		new File(path).mkdirs();
	}
	
	public static String getExternalStorageDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}
	
	/**
	 * Writes the text to the file, making its missing folders first.
	 */
	public static void writeFile(String path, String str) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// false opens the file for overwrite, so earlier content is replaced, not appended.
		FileWriter writer = new FileWriter(file, false);
		try {
			writer.write(str);
		} finally {
			// Closed in finally, so the file is released even when write throws.
			writer.close();
		}
	}
}
