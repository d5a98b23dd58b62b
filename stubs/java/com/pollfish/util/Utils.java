/* Stand-in for the survey SDK's Utils: survey parsing, UI posting, int preferences. */
package com.pollfish.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.classes.Session;
import com.pollfish.classes.Survey;
import com.pollfish.interfaces.DataCallback;
import com.pollfish.interfaces.ReadyCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {
    private static final String PREFS = "survey_prefs";

    /**
     * Makes the survey from the body's "short_survey" and "survey_price"; null for a missing or
     * bad body. When there is a survey it goes to readyCallback.
     */
    public static Survey parseSurvey(String body, Session session, ReadyCallback readyCallback,
                                     DataCallback dataCallback, Activity activity, boolean hasSurvey) {
        if (body == null)
            return null;
        Survey survey;
        try {
            JSONObject json = new JSONObject(body);
            survey = new Survey(json.optBoolean("short_survey"), json.optInt("survey_price"));
        } catch (JSONException exception) {
            return null;
        }
        if (hasSurvey && readyCallback != null)
            readyCallback.onReady(survey);
        return survey;
    }

    public static void runOnUiThread(Activity activity, Runnable runnable, int delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static int getIntPreference(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(key, 0);
    }

    public static void putIntPreference(Context context, String key, int value) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }

    public static String buildRegisterData(Session session) {
        JSONObject json = new JSONObject();
        try {
            json.put("api_key", session.getApiKey());
            json.put("identifier", session.getIdentifier());
            json.put("identifier_limited", session.isIdentifierLimited());
            json.put("sandbox", session.isSandboxMode());
        } catch (JSONException exception) {
        }
        return json.toString();
    }
}
