/*
 * Uses two JSON libraries side by side: the Jackson mapper writes the list cache's data, while
 * getBeans reads generic types through Gson, where a TypeToken keeps the element type.
 */
package cn.com.jalralix.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.reflect.TypeToken;

public class JsonUtils {
    /** Shared mapper of the old lists: beans take the fields they know and skip the rest. */
    public static final ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T getBeans(String json, TypeToken<T> type) throws Exception {
        return GsonUtils.getInstance().fromJson(json, type.getType());
    }
}
