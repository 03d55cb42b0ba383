// Stands in for the card-pay plugin's file helper: whole-file read, write and existence check.
package com.plugin.sdk.camera.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {
	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static void write(String path, byte[] data) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			out.write(data);
		} finally {
			out.close();
		}
	}

	public static byte[] read(String path) throws IOException {
		return Files.readAllBytes(new File(path).toPath());
	}
}
