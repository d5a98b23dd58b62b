/*
 * fetchResponse builds the URL, sends a GET through HttpURLConnection, requires status 200, reads
 * the whole body as UTF-8 text and parses it as one JSON object. toPlain then converts that object
 * recursively. The connection is disconnected whether the call returns or throws.
 */
package com.ixleren.ccna_200_120.dumps.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reaches the question server over HTTP: a request and its arguments become the path
 * baseUrl/request/argument/..., and the JSON object answered comes back as maps and lists.
 */
public class HttpApiService implements ApiService {

    private final String baseUrl;

    public HttpApiService(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public Map fetchResponse(String request, List arguments) throws IOException, JSONException {
        // Arguments are appended with toString and no encoding: request "exams" with argument
        // "CCNA1" gives baseUrl/exams/CCNA1, and a slash or space in an argument goes into the
        // path unchanged.
        StringBuilder url = new StringBuilder(baseUrl).append('/').append(request);
        for (Object argument : arguments) {
            url.append('/').append(argument);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            // Any status but 200, other 2xx codes included, becomes an IOException carrying the
            // code and the URL.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KiB chunks until end of stream, holding the whole body in memory.
            for (int read; (read = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            // A body that is a JSON array, or is not JSON at all, makes JSONObject throw
            // JSONException.
            return (Map) toPlain(new JSONObject(body.toString("UTF-8")));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * JSON objects become maps, arrays lists, and JSON null null; other values stay as they are.
     */
    private static Object toPlain(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map map = new HashMap();
            for (Iterator keys = object.keys(); keys.hasNext(); ) {
                String key = (String) keys.next();
                map.put(key, toPlain(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(toPlain(array.get(i)));
            }
            return list;
        }
        // JSONObject.NULL is a single sentinel object, so it is compared by identity and turned
        // into Java null; numbers, strings and booleans pass through with the types org.json gave
        // them.
        return value == JSONObject.NULL ? null : value;
    }
}
