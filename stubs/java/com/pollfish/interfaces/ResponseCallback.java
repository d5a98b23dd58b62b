/* Stand-in for the survey SDK's ResponseCallback interface: handed server replies and data arrays. */
package com.pollfish.interfaces;

import com.pollfish.classes.ServerResponse;

import org.json.JSONArray;

public interface ResponseCallback {
    void onResponse(ServerResponse response);

    void onDataArray(JSONArray jsonData);
}
