/*
 * Extracts a zip archive from a file or a stream into a target folder, one entry at a time. Every
 * entry's resolved path is checked against the folder first. Directory entries are created and
 * file entries are streamed out by extractEntry.
 */
package app.cache.io;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A tool class to operate zip file
 */

public class ZipUtils {
	// zip解压
	public static boolean unzip(File zipFile, String outDir) throws IOException {

		// Unlike the stream version, this one does not create outDir up front; extractEntry makes
		// file parents as needed.
		ZipInputStream zipIs = new ZipInputStream(new FileInputStream(zipFile));
		try {

		ZipEntry zipEntry = zipIs.getNextEntry();

		while (zipEntry != null) {
			String zipEntryName = zipEntry.getName();
			String zipFilePath = outDir + File.separator + zipEntryName;
			// 检测是否存在“../”之类跳出当前目录结构的路径
			if (!isInsideDir(outDir, zipFilePath)) {
				// Returning false stops extraction at that entry; files already extracted stay on
				// disk, and the finally block still closes the stream.
				return false;
			}
			if (!zipEntry.isDirectory()) {
				extractEntry(zipIs, zipFilePath);
			} else {
				File newFile = new File(zipFilePath);
				// mkdir makes only one level, so this relies on parent entries appearing earlier
				// in the archive.
				newFile.mkdir();
			}
			zipIs.closeEntry();
			zipEntry = zipIs.getNextEntry();
		}

		} finally {
			zipIs.close();
		}
		return true;
	}

	public static boolean unzip(InputStream inputStream, String outDir) throws IOException {
		File destDir = new File(outDir);
		// The target folder is created first so directory entries at the top level can be made
		// with mkdir.
		if (!destDir.exists()) {
			destDir.mkdirs();
		}
		ZipInputStream zipIs = new ZipInputStream(inputStream);
		try {

		ZipEntry zipEntry = zipIs.getNextEntry();

		while (zipEntry != null) {
			String zipEntryName = zipEntry.getName();
			String zipFilePath = outDir + File.separator + zipEntryName;
			// 检测是否存在“../”之类跳出当前目录结构的路径
			if (!isInsideDir(outDir, zipFilePath)) {
				return false;
			}
			if (!zipEntry.isDirectory()) {
				extractEntry(zipIs, zipFilePath);
			} else {
				File newFile = new File(zipFilePath);
				newFile.mkdir();
			}
			zipIs.closeEntry();
			zipEntry = zipIs.getNextEntry();
		}

		} finally {
			zipIs.close();
		}
		return true;
	}

	/**
	 * Compares canonical paths, which resolve ".." and symbolic links. With outDir "/data/out",
	 * the entry "../x" becomes "/data/x" and fails. Adding the separator to the prefix keeps
	 * "/data/outside" from matching "/data/out".
	 */
	private static boolean isInsideDir(String outDir, String path) throws IOException {
		String base = new File(outDir + File.separator).getCanonicalPath();
		String target = new File(path).getCanonicalPath();
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return target.equals(base) || target.startsWith(prefix);
	}

	public static void extractEntry(ZipInputStream zipIs, String tempPath) throws IOException {
		// Any existing file at the path is removed before writing; missing parent folders are made.
		FileUtils2.deleteIfExists(tempPath);
		File parent = new File(tempPath).getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}

		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempPath));
		try {
			byte[] buffer = new byte[1024 * 4];
			int count;
			// read returns -1 at the end of the current entry, not the whole archive, so only this
			// entry is copied.
			while ((count = zipIs.read(buffer)) != -1) {
				bos.write(buffer, 0, count);
			}
		} finally {
			bos.close();
		}
	}
}
