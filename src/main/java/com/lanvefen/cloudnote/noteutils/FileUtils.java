/*
 * Streams files in 8 KB chunks, either into an MD5 digest for checking downloads or into a copy.
 */
package com.lanvefen.cloudnote.noteutils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class FileUtils {

	/** Lower-case hex MD5 of the file's bytes, or "" when it cannot be read. */
	public static String computeMd5(File file) {
		try (InputStream in = new FileInputStream(file)) {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				digest.update(buffer, 0, n);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				// %02x gives two digits per byte even for negative values, e.g. -1 becomes "ff",
				// so a successful hash is 32 characters.
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static void copyFile(File src, File dst) throws IOException {
		// dst is overwritten, and failures reach the caller as IOException.
		try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		}
	}
}
