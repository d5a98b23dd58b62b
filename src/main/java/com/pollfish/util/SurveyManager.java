/*
 * Drives one survey session. start removes earlier layouts, creates the Session, builds the
 * layout, and obtains an identifier either through IdentifierTask or, offline, from a fixed
 * IdentifierInfo. processRegistration stores the identifier and then either replays pending
 * answers and sends the queue or a register request, or, offline, marks itself ready and
 * registered and calls queueCallback.onRetry. Its package-private fields are state shared with the
 * callback objects it creates, and DataCallbackImpl reads and writes answers, pendingCount, ready
 * and registered under the static lock. A survey reaches the screen through scheduleSurvey or
 * presentSurvey, which posts a PresentSurveyTask to the UI thread.
 */
package com.pollfish.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.pollfish.classes.IdentifierInfo;
import com.pollfish.classes.Session;
import com.pollfish.classes.Survey;
import com.pollfish.constants.Position;
import com.pollfish.interfaces.DataCallback;
import com.pollfish.interfaces.LayoutListener;
import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.interfaces.QueueCallback;
import com.pollfish.interfaces.ReadyCallback;
import com.pollfish.interfaces.ResponseCallback;
import com.pollfish.interfaces.SurveyCallback;
import com.pollfish.io.IdentifierTask;
import com.pollfish.io.PendingAnswersTask;
import com.pollfish.io.QueueTask;
import com.pollfish.io.RequestTask;
import com.pollfish.io.StoreQueueTask;
import com.pollfish.layouts.SurveyLayout;
import com.pollfish.util.layout.LayoutUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;

public class SurveyManager {
    /**
     * Static, so it holds the activity passed to the most recently built manager. It is held
     * weakly, so currentActivity returns null once that activity has been collected.
     */
    protected static WeakReference activityRef;
    /**
     * One lock object shared by all managers and their callbacks.
     */
    static String lock = "";
    /**
     * Passed by loadLayout to createLayout as the preload flag.
     */
    public static boolean preloadLayout = false;
    private LayoutListener layoutListener = null;
    private PollfishUserNotEligibleListener notEligibleListener;
    /**
     * Polling timer that scheduleSurvey creates for a null survey. presentSurvey,
     * ScheduleSurveyTask and scheduleSurvey's error path cancel it and set it to null.
     */
    Timer timer;
    Session session = null;
    Survey currentSurvey = null;
    SurveyLayout layout = null;
    private Position position = null;
    private String apiKey;
    private int padding;
    private boolean sandboxMode;
    private boolean locationEnabled;
    /**
     * Answer values keyed by the keys DataCallbackImpl writes; created empty in the constructor.
     */
    HashMap answers;
    boolean ready;
    boolean registered;
    PollfishSurveyReceivedListener receivedListener = null;
    PollfishSurveyNotAvailableListener notAvailableListener = null;
    private PollfishSurveyCompletedListener completedListener = null;
    private PollfishOpenedListener openedListener = null;
    private PollfishClosedListener closedListener = null;
    /**
     * Answers still outstanding; getAnswers returns null while this is above zero.
     */
    int pendingCount = 0;
    /**
     * Number of polling ticks without a survey; reset to 0 whenever the timer stops or a survey is
     * presented.
     */
    int retryCount = 0;
    /**
     * Prefix for the register and info endpoint URLs built in these classes.
     */
    String baseUrl = null;
    int userId;
    String deviceId;
    /**
     * When set, start, processRegistration and the callbacks skip their server requests, and the
     * identifier and register reply are produced locally.
     */
    boolean offlineMode;
    private ViewGroup container;
    int delay;


    /**
     * Each callback holds this manager and works directly on its fields. Field initializers run
     * before the constructor body, so the callbacks exist before any field below is assigned.
     */
    DataCallback dataCallback = new DataCallbackImpl(this);
    QueueCallback queueCallback = new QueueCallbackImpl(this);
    private SurveyCallback surveyCallback = new SurveyCallbackImpl(this);
    ResponseCallback responseCallback = new ResponseCallbackImpl(this);
    ReadyCallback readyCallback = new ReadyCallbackImpl(this);

    public SurveyManager(Activity activity, String apiKey, boolean sandboxMode, Position position, int padding,
                         boolean locationEnabled, LayoutListener layoutListener,
                         PollfishSurveyReceivedListener receivedListener,
                         PollfishSurveyNotAvailableListener notAvailableListener,
                         PollfishSurveyCompletedListener completedListener,
                         PollfishOpenedListener openedListener,
                         PollfishClosedListener closedListener,
                         PollfishUserNotEligibleListener eligibleListener,
                         String baseUrl, int userId, ViewGroup container, String deviceId, int delay, boolean offlineMode) {

        this.receivedListener = receivedListener;
        this.notAvailableListener = notAvailableListener;
        this.completedListener = completedListener;
        this.openedListener = openedListener;
        this.closedListener = closedListener;
        this.notEligibleListener = eligibleListener;

        this.pendingCount = 0;

        // Replaces the static activity reference that every manager's currentActivity reads.
        SurveyManager.activityRef = new WeakReference<Activity>(activity);
        this.apiKey = apiKey;
        this.sandboxMode = sandboxMode;
        this.position = position;
        this.padding = padding;
        this.locationEnabled = locationEnabled;
        this.ready = false;
        this.registered = false;
        this.layoutListener = layoutListener;
        // A non-null map is needed for putAnswer to store anything and for getAnswers to return a
        // map.
        this.answers = new HashMap();
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.delay = delay;
        this.deviceId = deviceId;
        this.offlineMode = offlineMode;
        this.container = container;
    }

    /**
     * Builds the layout for the current activity and passes it to layoutListener. Any exception,
     * whether from building or from the listener, is swallowed.
     */
    private void createLayout(boolean preLoad) {
        try {
            this.layout = LayoutUtils.createLayout(currentActivity(), session, preLoad, responseCallback,
                    dataCallback, completedListener, openedListener, closedListener, notEligibleListener, baseUrl, userId, deviceId, container, delay, offlineMode);

            if (layout != null)
                layoutListener.onLayoutCreated(layout);
        } catch (Exception exception) {
        }
    }

    final void presentSurvey(Survey survey) {
        PresentSurveyTask task = new PresentSurveyTask(this, survey);

        // Posts with zero delay; the survey becomes current only when the UI thread runs the task.
        Utils.runOnUiThread(currentActivity(), task, 0);
        // Stopping polling here means the timer schedules no further ticks once a survey has been
        // found.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        retryCount = 0;
    }

    /**
     * Returns null when no manager has been built yet or when the activity has been collected.
     */
    static Activity currentActivity() {
        if (SurveyManager.activityRef != null)
            return (Activity) SurveyManager.activityRef.get();
        return null;
    }


    public void start() {

        // With a container, only the layout found in the activity is removed; without one, all
        // layouts are removed. A failed removal ends start before any session is created.
        if (this.container != null) {
            try {
                this.layout = LayoutUtils.findLayout(currentActivity());
            } catch (Exception exception) {
            }

            if (this.layout != null) {
                try {
                    LayoutUtils.removeLayout(this.layout);
                } catch (Exception e) {
                    return;
                }
            }
        } else {
            try {
                LayoutUtils.removeLayouts(currentActivity());
            } catch (Exception exception) {
                return;
            }
        }

        // The session has to exist before loadLayout and registration, because both use it.
        this.session = new Session(currentActivity(), apiKey, sandboxMode, position, padding, locationEnabled);

        try {
            // A layout failure is swallowed, so registration still proceeds.
            loadLayout();
        } catch (Exception exception) {
        }

        if (!this.offlineMode) {
            // The identifier arrives later, through surveyCallback and then processRegistration.
            new IdentifierTask(currentActivity(), this.surveyCallback, sandboxMode).execute();
        } else {
            // Offline, registration completes synchronously inside start, with a fixed identifier.
            this.surveyCallback.onRegistered(new IdentifierInfo("9369716a-f384-407b-407b-b41f-f4a985721179", false));
        }
    }

    public void processRegistration(IdentifierInfo registration) {
        if (registration != null) {
            // A registration without an id is ignored, leaving the session without an identifier
            // and no request sent.
            if (registration.getId() != null) {
                this.session.setIdentifier(registration.getId());

                this.session.setIdentifierLimited(registration.isLimited());

                if (!this.offlineMode) {
                    // Pending answers are handed to dataCallback before any queue or register
                    // request starts.
                    new PendingAnswersTask(this.dataCallback, currentActivity()).start(new Void[0]);

                    // The stored queue counter chooses the path. Below 10, for example at 3, a
                    // QueueTask runs with the response and queue callbacks. At 10 or more, for
                    // example at 12, a StoreQueueTask runs, the counter is reset to 0, and a
                    // register request is sent directly.
                    if (Utils.getIntPreference(currentActivity(), "pollfish_pref_queue") < 10) {
                        new QueueTask(this.session,
                                this.responseCallback,
                                this.queueCallback,
                                currentActivity()).start(new Void[0]);
                    } else {
                        StoreQueueTask storeQueue = new StoreQueueTask(currentActivity());
                        storeQueue.execute();

                        Utils.putIntPreference(currentActivity(), "pollfish_pref_queue", 0);

                        new RequestTask(this.session, (this.baseUrl + "/v2/device/register"),
                                this.userId,
                                this.deviceId,
                                Utils.buildRegisterData(this.session), responseCallback, currentActivity(), false, null, null, null, null, this.delay).start(new Void[0]);
                    }
                } else {
                    // Offline, getAnswers is unblocked at once, and onRetry delivers the locally
                    // built register reply to responseCallback.
                    this.ready = true;
                    this.registered = true;
                    if (this.queueCallback != null)
                        this.queueCallback.onRetry();
                }
            }
        }
    }

    public void scheduleSurvey(Survey survey) {
        if (null != survey) {
            try {
                // A non-null survey is shown right away, with no timer.
                presentSurvey(survey);
            } catch (Exception exception) {
                // If presenting fails, polling is stopped and the count reset, as
                // ScheduleSurveyTask does.
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                retryCount = 0;
            }
        } else {
            // An earlier polling timer is stopped first, so only one polls.
            if (timer != null) {
                timer.cancel();
            }
            // The old timer is cancelled before it is replaced, so only one timer polls at a time.
            timer = new Timer();
            // Ticks start immediately and repeat every 50 ms. Because the task holds this null
            // survey, it only counts retries until its limit stops the timer.
            timer.schedule(new ScheduleSurveyTask(this, survey), 0, 50);
        }
    }

    public void loadLayout() {
        try {
            // Exceptions are already swallowed inside createLayout; this catch covers anything
            // left.
            createLayout(SurveyManager.preloadLayout);
        } catch (Exception exception) {
        }
    }

    /**
     * Called by PresentSurveyTask on the UI thread and by ResponseCallbackImpl for each 200
     * register reply.
     */
    public void setCurrentSurvey(Survey aCurrentSurvey) {
        this.currentSurvey = aCurrentSurvey;
    }
}
