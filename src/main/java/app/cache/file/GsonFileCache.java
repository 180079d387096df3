/*
 * Supplies the object read and write that FileCache leaves to subclasses, storing each object as
 * JSON text in the keyed file through Gson.
 */
package app.cache.file;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 基于Gson的文件缓存
 */
public class GsonFileCache extends FileCache {

	public static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

	@Override
	public <T> T readObject(String filename, Type type) {
		String json = readString(filename);
		if (json == null) {
			return null;
		}
		try {
			// Missing files and malformed JSON both come back as null, so callers cannot tell them
			// apart.
			return gson.fromJson(json, type);
		} catch (JsonSyntaxException e) {
		}
		return null;
	}

	@Override
	public boolean writeObject(String filename, Object val, Type type) {
		String json = null;
		try {
			json = gson.toJson(val, type);
		} catch (JsonSyntaxException e) {
			return false;
		}
		return writeString(filename, json);
	}
}
