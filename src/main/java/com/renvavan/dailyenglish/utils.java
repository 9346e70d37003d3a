/*
 * Resolves folder names against the external storage root. SaveTextToSdCard checks the folder with
 * doesDirectoryExist, makes it with MakeDirectory when it is missing, then writes the text as
 * UTF-8.
 */
package com.renvavan.dailyenglish;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Folders and files under the external storage. A folder is named from the storage root, such as
 * "/demoteacher" or "/lessons/data/".
 */
public class utils {

	public static boolean doesDirectoryExist(String dir) {
		// File(parent, child) makes an absolute child relative, so "/demoteacher" stays under the
		// root. The answer is false both when nothing has the name and when a plain file has it.
		return new File(Environment.getExternalStorageDirectory(), dir).isDirectory();
	}

	/**
	 * Makes the folder together with any missing parent folders.
	 */
	public static void MakeDirectory(String dir) {
		new File(Environment.getExternalStorageDirectory(), dir).mkdirs();
	}

	/**
	 * Writes text as dir/filename, replacing an older file and making the folder where it is
	 * missing. Errors are only logged.
	 */
	public static void SaveTextToSdCard(String dir, String filename, String text) {
		if (!doesDirectoryExist(dir))
			MakeDirectory(dir);
		File file = new File(new File(Environment.getExternalStorageDirectory(), dir), filename);
		try {
			// Opening the file this way truncates it, so no tail of longer old content survives.
			FileOutputStream output = new FileOutputStream(file);
			output.write(text.getBytes("UTF-8"));
			output.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
