/*
 * Deserializes one Java object from a file path, returning null when the file is missing or cannot
 * be read or resolved.
 */
package cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * 读取缓存文件
 */

public class CacheFileReader {
    public static Object readObject(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        FileInputStream fis = null;
        ObjectInputStream ois = null;
        // Every I/O or class-resolution error is swallowed, because fillInStackTrace only records
        // the stack, so callers see null instead of an exception.
        try {
            fis = new FileInputStream(file);
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch (FileNotFoundException e) {
            e.fillInStackTrace();
        } catch (IOException e) {
            e.fillInStackTrace();
        } catch (ClassNotFoundException e) {
            e.fillInStackTrace();
        } finally {
            // Both streams are closed however the try block exits.
            try {
                if (ois != null) ois.close();
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.fillInStackTrace();
            }
        }
        return null;
    }

}
