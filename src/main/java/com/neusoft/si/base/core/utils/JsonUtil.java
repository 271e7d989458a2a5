/*
 * Static Jackson helpers that share one mapper, built once with unknown JSON properties ignored.
 * decode maps JSON into the given class, encode writes any object, and both pass parse and write
 * errors on as exceptions.
 */
package com.neusoft.si.base.core.utils;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON工具类（Jackson）
 */
public class JsonUtil {

    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <T> T decode(String json, Class<T> klass) throws Exception {
        return MAPPER.readValue(json, klass);
    }

    public static String encode(Object obj) throws Exception {
        return MAPPER.writeValueAsString(obj);
    }
}
