/*
 * Extracts a zip file entry by entry with ZipInputStream into a target folder, recreating its
 * subfolders and overwriting files already there.
 */
package com.torbelio.android.jinnang.utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacking of downloaded zip files (guides, hybrid pages, tab bar icons).
 */
public class QaZipUtil {

	/**
	 * Unpacks the zip into the folder (made when missing), keeping its folders; an entry that would
	 * land outside the folder is refused.
	 */
	public static void unZip(String zipPath, String outDirPath) throws IOException {
		File outDir = new File(outDirPath);
		if (!outDir.exists() && !outDir.mkdirs()) {
			throw new IOException("can't make " + outDirPath);
		}
		// The trailing separator stops a sibling such as "/out2/x" from passing as inside "/out".
		// An entry like "../a.txt" resolves above outRoot and throws.
		String outRoot = outDir.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
		try {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(outDir, entry.getName());
				if (!file.getCanonicalPath().startsWith(outRoot)) {
					// Throwing stops the extraction; files written before the bad entry stay on
					// disk.
					throw new IOException("zip entry outside the folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				File parent = file.getParentFile();
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
				try {
					int read;
					// read returns -1 at the end of the current entry, not of the whole zip;
					// getNextEntry then moves on.
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}
}
