/*
 * Stores objects in Java serialization form. writeObject serializes into the stream FileCache
 * opens for the name, and readObject leaves reading and deserializing to CacheFileReader. The
 * result is cast unchecked to whatever T the caller asks for.
 */
package app.lib.cache.store.file;

import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

import app.cache.file.FileCache;
import cache.CacheFileReader;

/** File cache holding objects in Java serialization form. */
public class StreamFileCache extends FileCache {

    @SuppressWarnings("unchecked")
    @Override
    public <T> T readObject(String filename, Type type) {
        // A name FileCache cannot turn into a file gives null without any read.
        if (toFile(filename) == null) {
            return null;
        }
        return (T) CacheFileReader.readObject(filename);
    }

    @Override
    public boolean writeObject(String filename, Object val, Type type) {
        OutputStream out = openOutputStream(filename, false);
        if (out == null) {
            return false;
        }
        // Closing the ObjectOutputStream also closes the underlying file stream. Any failure, such
        // as a value that is not Serializable, gives false.
        try (ObjectOutputStream oos = new ObjectOutputStream(out)) {
            oos.writeObject(val);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
