/*
 * Retries device registration. Online, it starts a RequestTask for the register endpoint, with
 * register data built again from the session. Offline, it builds a ServerResponse locally, with
 * status 200, the register URL and a fixed survey body, and passes it straight to the manager's
 * response callback. ResponseCallbackImpl then handles it through its register branch, as it would
 * a server reply.
 */
package com.pollfish.util;

import com.pollfish.classes.ServerResponse;
import com.pollfish.interfaces.QueueCallback;
import com.pollfish.io.RequestTask;

class QueueCallbackImpl implements QueueCallback {
    final SurveyManager surveyManager;

    QueueCallbackImpl(SurveyManager surveyManager) {
        this.surveyManager = surveyManager;
    }

    @Override
    public void onRetry() {
        if (!surveyManager.offlineMode) {
            // The reply comes back through surveyManager.responseCallback, which recognizes it by
            // this same register URL.
            RequestTask requestBuilder = new RequestTask(surveyManager.session, (surveyManager.baseUrl + "/v2/device/register"),
                    surveyManager.userId, surveyManager.deviceId, Utils.buildRegisterData(surveyManager.session),
                    surveyManager.responseCallback, SurveyManager.currentActivity(), false, null, null, null, null, surveyManager.delay);
            requestBuilder.start(new Void[0]);
        } else {
            // Offline mode answers with a built-in survey instead of calling the server
            long timestamp = System.currentTimeMillis();
            // The current time in milliseconds, as a decimal string, becomes the expire-time
            // argument of the built response.
            String expireTime = "";
            try {
                expireTime = String.valueOf(timestamp);
            } catch (Exception exception) {
            }
            // The URL has to equal baseUrl plus the register path, so that ResponseCallbackImpl
            // parses the body as a survey and notifies the received listener.
            ServerResponse response = new ServerResponse(200,
                    "{\"response_type\":\"survey\",\"intrusion\":0,\"content\":\"<!DOCTYPE html>\\n<html><head><script>Native.webViewLoaded(); function clickHandler() { Native.setSurveyCompleted(); Native.close(); };</script></head> <body bgcolor=\\\"#FFFFFF\\\"><div onclick=\\\"clickHandler()\\\" style=\\\"color: #fff; background: #e44044; padding: 10px; width: 200px; margin: 100px auto; text-align: center; \\\">SET SURVEY COMPLETED</div></body></html>\",\"s_id\":14,\"custom_indicator\":false,\"indicator_image_left\":\"\",\"indicator_image_right\":\"\",\"indicatorRight\":\"\",\"width_percentage\":90,\"height_percentage\":100,\"background_color\":\"#55000000\",\"mobile_data\":\"{},\\\"hasIncentive\\\":true,\\\"response_type\\\":\\\"survey\\\",\\\"lang\\\":\\\"en\\\",\\\"incentive\\\":false,\\\"allow_recruitment\\\":true,\\\"allow_call_to_action\\\":true,\\\"sdk_version\\\":10,\\\"has_email\\\":false}\",\"assets\":[],\"has_accepted_terms\":true,\"short_survey\":false,\"survey_price\":30,\"has_email\":false}\n",
                    surveyManager.baseUrl + "/v2/device/register", false, expireTime, false, false, "0000", "0000000000", false);
            // Without a response callback, the built response is dropped.
            if (surveyManager.responseCallback != null)
                surveyManager.responseCallback.onResponse(response);
        }
    }
}
