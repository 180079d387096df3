/*
 * Maps cache keys onto file paths and does the file work behind the reader, writer and deleter
 * interfaces, leaving object serialization to subclasses. Reads and writes reject null or empty
 * names through toFile, make parent folders before writing, and pass the actual I/O to FileUtils2.
 * Deletion asks an IDeleteStrategy about each file or folder. It renames every approved entry
 * aside before deleting it.
 */
package app.cache.file;

import android.text.TextUtils;
import android.util.Log;

import com.qualerel.cache.op.IDeleter;
import com.qualerel.cache.op.IReader;
import com.qualerel.cache.op.IWriter;
import com.qualerel.cache.strategy.IDeleteStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.cache.log.Logger;
import app.cache.io.FileUtils2;

public abstract class FileCache implements IWriter, IReader, IDeleter {

	public static InputStream openInputStream(String file) {
		File f = toFile(file);
		if(f == null){
			return null;
		}
		// Missing, directory or unreadable paths give null instead of an exception; callers must
		// check for null.
		if (!f.exists() || f.isDirectory() || !f.canRead()) {
			return null;
		}
		try {
			return new FileInputStream(f);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * An aside of an filename does like that. sample.json -> sample.json1443189454178
	 */
	public final File renameAside(String filePath) {
		// Drops one trailing separator so "/a/b/" is treated as "/a/b" and the timestamp goes
		// after the name, not inside the folder.
		if (filePath.endsWith(File.separator)) {
			filePath = filePath.substring(0, filePath.lastIndexOf(File.separator));
		}
		File movedTo = new File(filePath + System.currentTimeMillis());// 重命名文件
		new File(filePath).renameTo(movedTo);
		return movedTo;
	}

	public final void deleteFile(File file, IDeleteStrategy strategy) {
		// Only a file the strategy approves is deleted; the strategy sees it before any change on
		// disk.
		if (strategy.delete(file)) {
			Log.println(Log.ASSERT, "DEL", String.format("del FILE : %s", file.getAbsoluteFile()));
			file.delete();
		}
	}

	public final void deleteDir(File dir, IDeleteStrategy strategy) {
		File[] files = dir.listFiles();
		if (files != null) {
			for (File f : files) {
				// A subdirectory reaches the strategy twice: once here, and again as dir in the
				// recursive call.
				if (!strategy.delete(f)) {
					Logger.log("BaseCache", "KEEP - %s", f.getAbsolutePath());
					continue;
				}
				if (f.isDirectory()) {
					deleteDir(f, strategy);
				}
				if (f.isFile()) {
					// Files and folders are renamed to a timestamped name first and that renamed
					// path is deleted.
					renameAside(f.getAbsolutePath()).delete();
				}
			}
		}
		// The folder itself is judged after its children, so a kept folder can end up with some
		// children removed.
		if (strategy.delete(dir)) {
			renameAside(dir.getAbsolutePath()).delete();
		} else {
			Logger.log("BaseCache", "KEEP - %s", dir.getAbsolutePath());
		}
	}

	/** IDeleter **/
	@Override
	public boolean delete(String filename, IDeleteStrategy strategy) {
		File f = toFile(filename);
		if (f == null) {
			return false;
		}
		// True means the path was a file or folder, not that the strategy deleted anything; a
		// missing path gives false.
		if (f.isFile()) {
			deleteFile(f, strategy);
			return true;
		}
		if (f.isDirectory()) {
			deleteDir(f, strategy);
			return true;
		}
		return false;
	}

	public static File createFile(String file) {
		File f = toFile(file);
		if (f == null) {
			return null;
		}
		File dir = f.getParentFile();
		// Only parent folders are made; the file itself is left for the stream or FileUtils2 to
		// create.
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return f;
	}

	public static OutputStream openOutputStream(String file, boolean append) {
		File f = createFile(file);
		if (f == null) {
			return null;
		}
		try {
			// append false truncates an existing file; true adds to its end.
			return new FileOutputStream(f, append);
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/** IReader **/
	@Override
	public byte[] readBytes(String filename) {
		// This rejects only null or empty names; missing files are left to FileUtils2.
		if (toFile(filename) == null) {
			return null;
		}
		Logger.log("BaseCache", "READ FILE BYTES [%s]", filename);
		return FileUtils2.readBytes(filename);
	}

	@Override
	public String readString(String filename) {
		if (toFile(filename) == null) {
			return null;
		}
		Logger.log("BaseCache", "READ FILE STRING [%s]", filename);
		return FileUtils2.readString(filename);
	}

	/** IWriter **/

	@Override
	public boolean writeBytes(String filename, byte[] val) {
		if (createFile(filename) == null) {
			return false;
		}
		Logger.log("BaseCache", "WRITE FILE BYTES [%s]", filename);
		return FileUtils2.writeBytes(filename, val);
	}

	@Override
	public boolean writeString(String filename, String val) {
		if (createFile(filename) == null) {
			return false;
		}
		Logger.log("BaseCache", "WRITE FILE STRING [%s]", filename);
		return FileUtils2.writeString(filename, val);
	}

	public static File toFile(String filename) {
		// Null and "" both map to null, which every caller treats as "no file".
		return TextUtils.isEmpty(filename) ? null : new File(filename);
	}
}
