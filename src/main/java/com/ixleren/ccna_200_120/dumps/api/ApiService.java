/*
 * One call sends a named request with arguments and returns a map; it may throw IOException or
 * JSONException.
 */
package com.ixleren.ccna_200_120.dumps.api;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public interface ApiService {

    Map fetchResponse(String request, List arguments) throws IOException, JSONException;
}
