/*
 * Decides the next step for each ServerResponse it receives. A successful register reply that has
 * a survey and either a response code or tracking data triggers a follow-up info request. A 200
 * register reply is parsed into the current survey and announced to the received listener. Other
 * register replies, except 406, and every failed response go to the not-available listener. Data
 * in a 200 or 204 reply from any URL other than register is handed to a DataTask. onDataArray
 * stores the first data array in the session and then requests device info.
 */
package com.pollfish.util;

import android.util.Log;

import com.pollfish.classes.ServerResponse;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.ResponseCallback;
import com.pollfish.io.DataTask;
import com.pollfish.io.RequestTask;

import org.json.JSONArray;

class ResponseCallbackImpl implements ResponseCallback {
    final SurveyManager surveyManager;

    ResponseCallbackImpl(SurveyManager surveyManager) {
        this.surveyManager = surveyManager;
    }
    @Override
    public void onResponse(ServerResponse response) {
        // A null response matches neither branch and is ignored.
        if (response != null && !response.isFailed()) {
            boolean hasSurvey = response.hasSurvey();
            int statusCode = response.getStatusCode();

            // The URL comparison ignores case, and the reply needs both a 200 or 204 status and a
            // survey.
            if (response.getUrl().equalsIgnoreCase(surveyManager.baseUrl + "/v2/device/register") &&
                    (statusCode == 200 || statusCode == 204) &&
                    response.hasSurvey()) {
                // Either value is enough. An empty string counts as absent and is passed as null
                // in the request below.
                if (((response.getResponseCode() != null && response.getResponseCode().length() >= 1)
                        || (response.getTrackingData() != null && response.getTrackingData().length() >= 1))) {
                    String responseCode = response.getResponseCode();
                    String personalTrackingData = response.getTrackingData();

                    // Offline mode makes no follow-up request. When one is made, its reply returns
                    // through this same callback, under the info URL.
                    if (!surveyManager.offlineMode) {
                        RequestTask requestBuilder = new RequestTask(surveyManager.session,
                                surveyManager.baseUrl + "/v2/device/info", surveyManager.userId,
                                surveyManager.deviceId, null, surveyManager.responseCallback,
                                SurveyManager.currentActivity(), false, null, null,
                                (responseCode == null || responseCode.length() < 1 ? null : responseCode),
                                (personalTrackingData == null || personalTrackingData.length() < 1 ? null : personalTrackingData),
                                surveyManager.delay);
                        requestBuilder.start(new Void[0]);
                    }
                }
            }

            if (statusCode == 200) {
                if (response.getUrl().equalsIgnoreCase(surveyManager.baseUrl + "/v2/device/register")) {
                    // currentSurvey is replaced even when hasSurvey is false. parseSurvey is also
                    // given the manager's ready and data callbacks.
                    surveyManager.setCurrentSurvey(Utils.parseSurvey(response.getBody(),
                            surveyManager.session, surveyManager.readyCallback,
                            surveyManager.dataCallback, SurveyManager.currentActivity(), hasSurvey));

                    try {
                        // An activity that implements the listener interface takes precedence over
                        // the listener given to the manager. Any exception, for example from a
                        // null currentSurvey, is swallowed.
                        if (SurveyManager.currentActivity() != null
                                && SurveyManager.currentActivity() instanceof PollfishSurveyReceivedListener) {
                            ((PollfishSurveyReceivedListener) SurveyManager.currentActivity())
                                    .onPollfishSurveyReceived(surveyManager.currentSurvey.isShortSurvey(),
                                            surveyManager.currentSurvey.getSurveyPrice());
                        } else if (surveyManager.receivedListener != null)
                            surveyManager.receivedListener.onPollfishSurveyReceived(surveyManager.currentSurvey.isShortSurvey(),
                                    surveyManager.currentSurvey.getSurveyPrice());
                    } catch (Exception exception) {
                    }
                }
            } else if (statusCode == 204) {
            } else if (statusCode == 400) {
            } else if (statusCode == 401) {
            } else if (statusCode == 406) {
                // Statuses 204, 400 and 401 take no action here. Status 406 is only logged, and
                // the check below keeps it from reporting "not available".
                Log.w("Pollfish", "Wrong Pollfish API Key");
            }

            // A register reply with a status such as 204 or 500 reports no survey. A 204 can do
            // this even after the info request above was started.
            if (statusCode != 200 && statusCode != 406) {
                if (response.getUrl().equalsIgnoreCase(surveyManager.baseUrl + "/v2/device/register")) {
                    try {
                        if (SurveyManager.currentActivity() != null
                                && SurveyManager.currentActivity() instanceof PollfishSurveyNotAvailableListener) {
                            ((PollfishSurveyNotAvailableListener) SurveyManager.currentActivity()).onPollfishSurveyNotAvailable();
                        } else if (surveyManager.notAvailableListener != null)
                            surveyManager.notAvailableListener.onPollfishSurveyNotAvailable();
                    } catch (Exception exception) {
                    }
                }
            }

            // Only URLs other than register reach this point, and the DataTask is given the
            // manager's queue callback.
            if (response.hasData()										  &&
                    (statusCode == 200 || statusCode == 204)  &&
                    !response.getUrl().equalsIgnoreCase(surveyManager.baseUrl + "/v2/device/register")) {

                DataTask dataTask = new DataTask(response.getData(), SurveyManager.currentActivity(), surveyManager.queueCallback);
                dataTask.start(new Void[0]);
            }
        }
        else if (response != null && response.isFailed()) {
            // A failed response from any URL is reported as "survey not available", through the
            // same precedence of activity over listener.
            try {
                if (SurveyManager.currentActivity() != null
                        && SurveyManager.currentActivity() instanceof PollfishSurveyNotAvailableListener) {
                    ((PollfishSurveyNotAvailableListener) SurveyManager.currentActivity()).onPollfishSurveyNotAvailable();
                } else if (surveyManager.notAvailableListener != null)
                    surveyManager.notAvailableListener.onPollfishSurveyNotAvailable();
            } catch (Exception exception) {
            }
        }
    }

    @Override
    public void onDataArray(JSONArray jsonData) {
        // Only the first non-null array is kept; while the session already holds one, later calls
        // do nothing.
        if (surveyManager.session.getDataArray() == null) {
            if (jsonData != null) {
                surveyManager.session.setDataArray(jsonData);

                // This info request passes no response code and a fixed tracking-data string, and
                // offline mode skips it.
                if (!surveyManager.offlineMode) {
                    new RequestTask(surveyManager.session,
                            surveyManager.baseUrl + "/v2/device/info",
                            surveyManager.userId,
                            surveyManager.deviceId, null, surveyManager.responseCallback,
                            SurveyManager.currentActivity(), false, null, null, null, "0000100000",
                            surveyManager.delay).start(new Void[0]);
                }
            }
        }
    }
}
