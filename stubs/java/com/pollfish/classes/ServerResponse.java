/* Stand-in for the survey SDK's ServerResponse class: keeps what it is given. */
package com.pollfish.classes;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse {
    private final int statusCode;
    private final String body;
    private final String url;
    private final boolean failed;
    private final String responseCode;
    private final String trackingData;
    private final boolean hasData;

    public ServerResponse(int statusCode, String body, String url, boolean failed, String expireTime,
                          boolean firstFlag, boolean secondFlag, String responseCode, String trackingData,
                          boolean hasData) {
        this.statusCode = statusCode;
        this.body = body;
        this.url = url;
        this.failed = failed;
        this.responseCode = responseCode;
        this.trackingData = trackingData;
        this.hasData = hasData;
    }

    public boolean isFailed() {
        return failed;
    }

    /**
     * True when the body is JSON whose "response_type" is "survey".
     */
    public boolean hasSurvey() {
        if (body == null)
            return false;
        try {
            return "survey".equals(new JSONObject(body).optString("response_type"));
        } catch (JSONException exception) {
            return false;
        }
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getUrl() {
        return url;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getTrackingData() {
        return trackingData;
    }

    public String getBody() {
        return body;
    }

    public boolean hasData() {
        return hasData;
    }

    /**
     * The data travels in the body.
     */
    public String getData() {
        return body;
    }
}
