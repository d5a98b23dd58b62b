/* Stand-in for the survey SDK's Session class: the settings of one survey session. */
package com.pollfish.classes;

import android.app.Activity;

import com.pollfish.constants.Position;

import org.json.JSONArray;

public class Session {
    private final String apiKey;
    private final boolean sandboxMode;
    private String identifier;
    private boolean identifierLimited;
    private JSONArray dataArray;

    public Session(Activity activity, String apiKey, boolean sandboxMode, Position position, int padding,
                   boolean locationEnabled) {
        this.apiKey = apiKey;
        this.sandboxMode = sandboxMode;
    }

    public String getApiKey() {
        return apiKey;
    }

    public boolean isSandboxMode() {
        return sandboxMode;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public boolean isIdentifierLimited() {
        return identifierLimited;
    }

    public void setIdentifierLimited(boolean identifierLimited) {
        this.identifierLimited = identifierLimited;
    }

    public JSONArray getDataArray() {
        return dataArray;
    }

    public void setDataArray(JSONArray dataArray) {
        this.dataArray = dataArray;
    }
}
