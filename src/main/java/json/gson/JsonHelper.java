package json.gson;

/**
 * The Request2 generation's name for the shared JSON helper.
 */
public class JsonHelper extends com.qualerel.lib.core.encode.json.JsonHelper {

    private static final JsonHelper INSTANCE = new JsonHelper();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }
}
