/*
 * Runs an exam screen over the current exam's questions, which it reads from the application's
 * per-exam cache keyed by question number, and shows each question either as a multiple-choice
 * list through OptionAdapter or as drag-drop rows built from inflated views. The Next button
 * grades the current question in submitAnswer, updates the correct and incorrect totals kept on
 * the application, refreshes the drawer list and moves on through nextQuestionIndex. A number past
 * the end, or the value 0, ends the run through the skipped, finish or results paths. onCreate
 * must call bindViews before showQuestion, because bindViews sets application and
 * questionsByNumber. A countdown timer starts from the full time limit or from millisTick, which
 * onSaveInstanceState saves across recreation.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.adapter.DrawerAdapter;
import com.ixleren.ccna_200_120.dumps.adapter.OptionAdapter;
import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.Choice;
import com.ixleren.ccna_200_120.dumps.model.Question;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EActivity.class.getSimpleName();

    public DrawerLayout drawerLayout;

    TextView timerView;
    Question currentQuestion;
    /**
     * Question cache of the current exam, keyed by question number; showQuestion reads it with
     * get(qNumber) and submitAnswer writes the graded question back under its id.
     */
    Map questionsByNumber = null;
    /**
     * Snapshot of the cache values handed to the drawer adapter; it is rebuilt after every
     * submission so the drawer shows new statuses.
     */
    private ArrayList questionList;
    private DrawerAdapter drawerAdapter;
    private OptionAdapter choiceAdapter;
    private Button questionImageButton;
    private Button explanationImageButton;
    private RecyclerView drawerList;
    private LinearLayoutManager drawerLayoutManager;
    private LinearLayoutManager optionLayoutManager;
    private LinearLayout multipleChoiceLayout;
    private LinearLayout dragDropLayout;
    private TextView dragDropQuestionView;
    private RecyclerView optionList;
    private LinearLayout dragOptionsLayout;
    private LinearLayout dropOptionsLayout;
    private TextView questionView;
    private TextView explanationView;
    private LinearLayout explanationLayout;
    private CountDownTimer countDownTimer;
    private CardView nextButton;
    private CardView previousButton;
    private CardView exitButton;
    private CardView resetButton;
    private CardView revealButton;
    private TextView correctCountView;
    private TextView incorrectCountView;
    private TextView currentCountView;
    private TextView totalCountView;
    private ImageView nextIcon;
    private CardView timerCard;
    private CardView resultCard;
    private TextView examCodeView;
    /**
     * Remaining time written through setMillisTick and saved on recreation; zero makes onCreate
     * start from the full time limit.
     */
    private long millisTick;
    private Map questionImageMap;
    private RelativeLayout imageButtonHolder;

    /**
     * In skipped-exam mode this returns the key of the first SKIPPED question in the cache's
     * iteration order, or 0 when none is left, and showQuestion treats 0 as the end of the run. In
     * other modes it is the current number plus one, e.g. 5 gives 6.
     */
    Integer nextQuestionIndex(ExamMode mode) {
        if (mode == ExamMode.SKIPPED_EXAM_MODE) {
            Map skippedMap = application.getSubCache(application.getExamName());
            for (Object entry : skippedMap.entrySet()) {
                Map.Entry pair = (Map.Entry) entry;
                Question question = (Question) pair.getValue();
                if (question.getStatus() == AnswerStatus.SKIPPED) {
                    return (Integer) pair.getKey();
                }
            }
            return 0;
        } else {
            return application.getQuestionNumber() + 1;
        }
    }

    /**
     * Builds one full-width img tag per file name listed under the key, or returns "" when the
     * list (or the whole attribute map) is missing or empty.
     */
    private String buildImageHtml(String source) {
        String questionImageHtml = "";
        // Also overwrites the questionImageMap field with the current question's attributes as a
        // side effect.
        questionImageMap = currentQuestion.getAttributes();
        List questionImages = questionImageMap == null ? null : (List) questionImageMap.get(source);
        if (questionImages != null && questionImages.size() > 0) {
            StringBuilder buffer = new StringBuilder();
            for (Object questionImage : questionImages) {
                String image = (String) questionImage;
                String partImageHtml = "<img style='width:100%;' src='http://exam-images.example/app/ccna/200-120/images//" + image + "'/>";
                buffer.append(partImageHtml);
            }
            questionImageHtml = buffer.toString();
        }
        return questionImageHtml;
    }

    /**
     * Confirming the dialog runs RevealClickListener with this activity; cancelling runs
     * RevealCancelListener.
     */
    private void showRevealDialog(final Activity activity) {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_warning)
                .setTitle("Reveal?")
                .setMessage("You will not be able to attempt this question later. Do you want to reveal the answer?")
                .setPositiveButton("Reveal",
                        new RevealClickListener(this))

                .setNegativeButton("Cancel",
                        new RevealCancelListener(this)).show();
    }

    private void startTimer(Activity activity, long millis) {
        // Ticks every 1000 ms. The timer is kept in countDownTimer so that onDestroy can cancel
        // it.
        countDownTimer = new ExamCountDownTimer(this, millis, 1000);
        countDownTimer.start();
    }

    private void showExitDialog(final Context context) {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_warning)
                .setTitle("Exit?")
                .setMessage(getString(R.string.confirm_exit))
                .setPositiveButton("Exit",
                        new ExitClickListener(this))

                .setNegativeButton("Cancel", null).show();
    }

    /**
     * Refreshes the header from the totals kept on the application, so the counters stay right
     * after recreation.
     */
    private void updateHeader(Integer qNum) {
        // update header with exam code and question counts
        examCodeView.setText(application.getExamName());

        correctCountView.setText(String.valueOf(application.getCorrectCount()));
        incorrectCountView.setText(String.valueOf(application.getIncorrectCount()));
        currentCountView.setText(String.valueOf(qNum));
        totalCountView.setText(String.valueOf(questionsByNumber.size()));

        // Read mode has no timer or score, so both of those cards are hidden there.
        if (application.getMode() == ExamMode.READ_MODE) {
            timerCard.setVisibility(View.GONE);
            resultCard.setVisibility(View.GONE);
        } else {
            timerCard.setVisibility(View.VISIBLE);
            resultCard.setVisibility(View.VISIBLE);
        }

    }

    private void showHtmlDialog(String html) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The WebView is built in code for each dialog, with JavaScript and pinch zoom enabled so
        // large diagrams can be enlarged.
        WebView view = new WebView(this);
        view.setLayoutParams(new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT));
        view.getSettings().setJavaScriptEnabled(true);
        view.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setSupportZoom(true);
        builder.setView(view);
        builder.show();
    }

    /**
     * Must run after setupToolbar and bindViews, because the toggle is tied to the toolbar and to
     * the drawer layout.
     */
    private void setupDrawer() {
        // get InputMethodManager
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // DrawerLayout
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // create the drawer toggle
        ActionBarDrawerToggle drawerToggle =
                new HDrawerToggle(
                this,
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.setDrawerListener(drawerToggle);
        // syncState makes the toolbar indicator match the drawer's current open or closed state.
        drawerToggle.syncState();
    }

    /**
     * Sets the reset, explanation and reveal controls for the current question. Question type is
     * tested through getExplanation equal to "DRAG DROP", while the explanation text itself comes
     * from getSource.
     */
    private void updateAnswerPanels() {
        if (ExamMode.READ_MODE == application.getMode()) {
            // Read mode shows the explanation at once and offers neither reset nor reveal.
            resetButton.setVisibility(View.INVISIBLE);

            if (currentQuestion.getSource() != null && currentQuestion.getSource().length() > 0) {
                explanationLayout.setVisibility(View.VISIBLE);
                explanationView.setText(currentQuestion.getSource());
            } else {
                explanationLayout.setVisibility(View.GONE);
            }
            revealButton.setVisibility(View.INVISIBLE);
        } else {
            // The reset button is made visible only for an open drag-drop question and is not
            // hidden here in other cases.
            if ("DRAG DROP".equals(currentQuestion.getExplanation()) && !currentQuestion.isAnswered() && !currentQuestion.isLocked()) {
                resetButton.setVisibility(View.VISIBLE);
            }
            explanationLayout.setVisibility(View.GONE);
            revealButton.setVisibility(View.VISIBLE);
            // Exam modes go back to the plain next icon for each newly shown question.
            updateNextIcon(false);
        }
    }

    /**
     * Attribute key "Q" lists question images and "A" lists explanation images, the same keys that
     * buildImageHtml reads. With no attribute map, both buttons keep the visibility the previous
     * question left.
     */
    private void updateImageButtons() {
        Map imageMap = currentQuestion.getAttributes();
        if (imageMap != null) {
            if (imageMap.get("Q") != null) {
                imageButtonHolder.setVisibility(View.VISIBLE);
                questionImageButton.setVisibility(View.VISIBLE);
            } else {
                imageButtonHolder.setVisibility(View.GONE);
            }
            if (imageMap.get("A") != null) {
                explanationImageButton.setVisibility(View.VISIBLE);
            } else {
                explanationImageButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds both drag-drop columns from scratch for the current question. Rows are interactive
     * only in exam or skipped-exam mode while the status is NOT_ATTEMPTED or SKIPPED.
     */
    private void setupDragDrop() {
        dragDropLayout.setVisibility(View.VISIBLE);
        multipleChoiceLayout.setVisibility(View.GONE);
        dragDropQuestionView = (TextView) findViewById(R.id.tv_drag_drop_question);
        dragOptionsLayout = (LinearLayout) findViewById(R.id.ll_drag_options);
        dropOptionsLayout = (LinearLayout) findViewById(R.id.ll_drop_options);

        // setup question
        dragDropQuestionView.setText(currentQuestion.getGroup().getText());

        // setup drag options
        LinearLayout.LayoutParams viewLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Margins are in pixels. One params object is shared by every row in both columns.
        viewLayoutParams.setMargins(50, 5, 50, 5);

        // Rows from the previous question are cleared first; otherwise they would pile up.
        dragOptionsLayout.removeAllViews();
        dropOptionsLayout.removeAllViews();

        // A single counter numbers both columns, so each view id is distinct. For example, 3 drag
        // options get ids 0, 1 and 2, and the drop rows go on from 3.
        int i = 0;

        // build drag options
        for (Object dragOption : currentQuestion.getGroup().getDragOptions()) {
            TextView textView = (TextView) View.inflate(this, R.layout.drag_square_item, null);
            String text = (String) dragOption;
            textView.setText(text);
            textView.setLayoutParams(viewLayoutParams);

            if ((application.getMode() == ExamMode.EXAM_MODE || application.getMode() == ExamMode.SKIPPED_EXAM_MODE) &&
                    (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED || currentQuestion.getStatus() == AnswerStatus.SKIPPED)) {
                textView.setId(i++);
                textView.setOnTouchListener(new DragTouchListener(this));
            }
            dragOptionsLayout.addView(textView);
        }

        // setup drop options
        List dropList = null;
        // Picks what the drop column shows. Read mode or a revealed question shows the correct
        // drops, an open question shows empty drop targets and the reset button, and an answered
        // one shows what the user dropped. A null list falls back to the drop options.
        if (application.getMode() == ExamMode.READ_MODE || currentQuestion.getStatus() == AnswerStatus.REVEALED) {
            dropList = currentQuestion.getGroup().getCorrectDrops();
        } else if ((application.getMode() == ExamMode.EXAM_MODE || application.getMode() == ExamMode.SKIPPED_EXAM_MODE) &&
                (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED || currentQuestion.getStatus() == AnswerStatus.SKIPPED)) {
            dropList = currentQuestion.getGroup().getDropOptions();
            resetButton.setVisibility(View.VISIBLE);
        } else {
            dropList = currentQuestion.getGroup().getDroppedItems();
        }

        if (dropList == null) {
            dropList = currentQuestion.getGroup().getDropOptions();
        }

        // build drop options
        for (Object aDropList : dropList) {
            String dropItemTitle = (String) aDropList;
            TextView tv = (TextView) View.inflate(this, R.layout.drop_square_item, null);
            tv.setLayoutParams(viewLayoutParams);
            if ((application.getMode() == ExamMode.EXAM_MODE || application.getMode() == ExamMode.SKIPPED_EXAM_MODE) &&
                    (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED || currentQuestion.getStatus() == AnswerStatus.SKIPPED)) {
                tv.setId(i++);
                tv.setOnDragListener(new DropDragListener(this));
            } else {
                // Read-only entries of the form "X:Y" are shown as "Y (X)". split keeps only the
                // first two parts when more colons are present.
                if (dropItemTitle.contains(":")) {
                    String[] slices = dropItemTitle.split(":");
                    dropItemTitle = slices[1] + " (" + slices[0] + ")";
                }
            }
            tv.setText(dropItemTitle);
            dropOptionsLayout.addView(tv);
        }

        // Called here as well as by showQuestion, so the reset button state also applies after
        // setupDragDrop has run.
        updateAnswerPanels();
    }

    /**
     * An answered or locked (revealed) question always counts as complete. Multiple choice needs
     * at least one selected option.
     */
    private boolean isAnswerComplete() {
        boolean complete = true;
        if (currentQuestion.isAnswered() || currentQuestion.isLocked()) {
            return true;
        }
        if (!"DRAG DROP".equals(currentQuestion.getExplanation())) {
            // Reads the adapter's live options, so selections made on screen count before anything
            // is saved to the question.
            List options = choiceAdapter.getOptions();
            complete = false;
            for (Object option : options) {
                Choice choice = (Choice) option;
                if (choice.isSelected()) {
                    complete = true;
                    break;
                }
            }
        } else {
            // A drag-drop question is incomplete when it is NOT_ATTEMPTED or SKIPPED and has
            // nothing dropped.
            if (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED || currentQuestion.getStatus() == AnswerStatus.SKIPPED) {
                if (currentQuestion.getGroup().getDroppedItems() == null || currentQuestion.getGroup().getDroppedItems().size() <= 0) {
                    complete = false;
                }
            }
        }
        return complete;
    }

    /**
     * Grades the current question according to mode and status, updates the counters, stores the
     * question back into the cache and drawer, then shows the next question. onClick sets SKIPPED
     * or NOT_ATTEMPTED just before this call.
     */
    private void submitAnswer() {
        boolean correct = true;

        if (application.getMode() == ExamMode.READ_MODE) {
            // Read mode never scores. Each visited question is only marked REVEALED.
            currentQuestion.setStatus(AnswerStatus.REVEALED);
        } else {
            // A revealed question in exam mode is closed as answered and added to the incorrect
            // counter on its first Next only.
            if (currentQuestion.getStatus() == AnswerStatus.REVEALED) {
                revealButton.setVisibility(View.VISIBLE);
                if (!currentQuestion.isAnswered()) {
                    currentQuestion.setAnswered(true);
                    application.setIncorrectCount(application.getIncorrectCount() + 1);
                    incorrectCountView.setText(String.valueOf(application.getIncorrectCount()));
                }
            } else if (currentQuestion.getStatus() == AnswerStatus.SKIPPED && application.getMode() != ExamMode.SKIPPED_EXAM_MODE) {
                currentQuestion.setAnswered(false);
            } else {
                if ("DRAG DROP".equals(currentQuestion.getExplanation())) {
                    List droppedItems = currentQuestion.getGroup().getDroppedItems();
                    List dropList = currentQuestion.getGroup().getCorrectDrops();
                    // A drag-drop answer is correct when every correct drop appears among the
                    // dropped items, in any order. For example, correct [A, B] and dropped [B, A]
                    // is correct, while dropped [A] is wrong, and nothing dropped is wrong.
                    if (droppedItems != null && droppedItems.size() != 0) {
                        correct = true;
                        for (Object aDropList : dropList) {
                            String dropItemHeader = (String) aDropList;
                            if (!droppedItems.contains(dropItemHeader)) {
                                correct = false;
                                break;
                            }
                        }
                    } else {
                        correct = false;
                    }
                } else {
                    // Saves the on-screen selections to the question. Any choice whose selected
                    // flag differs from its correct flag makes the answer wrong, e.g. correct {1,
                    // 3} with only 1 selected.
                    currentQuestion.setAnswers(choiceAdapter.getOptions());
                    for (Choice choice : currentQuestion.getAnswers()) {
                        if (choice.isCorrect() != choice.isSelected()) {
                            correct = false;
                            break;
                        }
                    }
                }

                // Only a first grading changes the totals. A question already CORRECT or WRONG is
                // graded again, but its status and counts stay the same.
                if (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED || currentQuestion.getStatus() == AnswerStatus.SKIPPED) {
                    currentQuestion.setAnswered(true);
                    if (correct) {
                        currentQuestion.setStatus(AnswerStatus.CORRECT);
                        application.setCorrectCount(application.getCorrectCount() + 1);
                        correctCountView.setText(String.valueOf(application.getCorrectCount()));
                    } else {
                        currentQuestion.setStatus(AnswerStatus.WRONG);
                        application.setIncorrectCount(application.getIncorrectCount() + 1);
                        incorrectCountView.setText(String.valueOf(application.getIncorrectCount()));
                    }
                }
            }
        }

        questionsByNumber.put(currentQuestion.getId(), currentQuestion);
        // The drawer gets a new list built from the cache values, not the old list changed in
        // place.
        questionList = new ArrayList(questionsByNumber.values());
        Log.i("id", "* " + currentQuestion.getId());
        drawerAdapter.setItems(questionList);
        drawerAdapter.notifyDataSetChanged();
        showQuestion(nextQuestionIndex(application.getMode()));
    }

    private void showFinishDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_warning)
                .setTitle("Finish Exam?")
                .setMessage("You are about to exit exam. Use navigation drawer to answer skipped or un-attempted questions. Are you sure want to finish exam?")
                .setPositiveButton("Finish",
                        new FinishClickListener(this))
                .setNegativeButton("Cancel",
                        new RevealCancelListener(this)).show();
    }

    /**
     * The positive button runs AttemptSkippedListener and the negative button runs
     * FinishClickListener.
     */
    private void showSkippedDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_warning)
                .setTitle(getString(R.string.skipped_questions))
                .setMessage("Do you want to attempt skipped question or finish exam?")
                .setPositiveButton("Attempt Skipped",
                        new AttemptSkippedListener(this))
                .setNegativeButton("Finish Exam",
                        new FinishClickListener(this)).show();
    }

    private void showResetDialog() {
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_warning)
                .setTitle("Reset?")
                .setMessage(getString(R.string.confirm_reset))
                .setPositiveButton("Reset",
                        new ResetClickListener(this))
                .setNegativeButton("Cancel",
                        new RevealCancelListener(this)).show();
    }

    /**
     * Looks up every view once and sends all button clicks to onClick. It also sets application
     * and questionsByNumber, which most other methods read, so it must run before them.
     */
    private void bindViews() {
        application = (GlobalApplication) getApplication();
        // initialize header
        examCodeView = (TextView) findViewById(R.id.tv_exam_code);

        timerView = (TextView) findViewById(R.id.tv_exam_timer);
        timerCard = (CardView) findViewById(R.id.cv_exam_timer);
        resultCard = (CardView) findViewById(R.id.cv_exam_result);

        correctCountView = (TextView) findViewById(R.id.tv_exam_correct_count);
        incorrectCountView = (TextView) findViewById(R.id.tv_exam_incorrect_count);
        currentCountView = (TextView) findViewById(R.id.tv_exam_current_question_count);
        totalCountView = (TextView) findViewById(R.id.tv_exam_total_question_count);

        // question
        questionView = (TextView) findViewById(R.id.tv_exam_question);
        explanationLayout = (LinearLayout) findViewById(R.id.ll_explanation);
        explanationView = (TextView) findViewById(R.id.tv_question_explanation);
        optionList = (RecyclerView) findViewById(R.id.option_list);

        dragDropLayout = (LinearLayout) findViewById(R.id.layout_drag_drop);
        multipleChoiceLayout = (LinearLayout) findViewById(R.id.layout_multiple_choice);

        // buttons
        imageButtonHolder = (RelativeLayout) findViewById(R.id.rl_image_button_holder);
        nextButton = (CardView) findViewById(R.id.btn_exam_next_question);
        revealButton = (CardView) findViewById(R.id.btn_exam_reveal_answer);
        previousButton = (CardView) findViewById(R.id.btn_exam_previous_question);
        resetButton = (CardView) findViewById(R.id.btn_drag_drop_reset_question);
        questionImageButton = (Button) findViewById(R.id.btn_exam_question_image);
        explanationImageButton = (Button) findViewById(R.id.btn_explanation_image);
        exitButton = (CardView) findViewById(R.id.btn_exam_exit);

        // Button click listeners
        explanationImageButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
        revealButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        questionImageButton.setOnClickListener(this);

        // get questions of the current exam
        questionsByNumber = application.getSubCache(application.getExamName());

        // Initializing a new adapter and a new Recycler View manager
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerList = (RecyclerView) findViewById(R.id.left_drawer);
        drawerLayoutManager = new LinearLayoutManager(this);
        drawerList.setLayoutManager(drawerLayoutManager);

        questionList = new ArrayList(questionsByNumber.values());
        drawerAdapter = new DrawerAdapter(this, questionList);
        drawerList.setAdapter(drawerAdapter);
        nextIcon = (ImageView) findViewById(R.id.img_exam_next_question);
    }

    /**
     * Called after the option adapter is set. It also hides the drag-drop reset button, which is
     * used only for drag-drop.
     */
    private void setupMultipleChoice() {
        multipleChoiceLayout.setVisibility(View.VISIBLE);
        dragDropLayout.setVisibility(View.GONE);

        questionView = (TextView) findViewById(R.id.tv_exam_question);
        optionList = (RecyclerView) findViewById(R.id.option_list);
        optionLayoutManager = new LinearLayoutManager(this);
        optionList.setLayoutManager(optionLayoutManager);
        resetButton.setVisibility(View.GONE);
    }

    /**
     * Used by the reveal button once a question is no longer open. When getSource is empty the
     * panel is hidden instead.
     */
    final void showExplanation() {
        if (currentQuestion.getSource() != null && currentQuestion.getSource().length() > 0) {
            explanationLayout.setVisibility(View.VISIBLE);
            explanationView.setText(currentQuestion.getSource());
        } else {
            explanationLayout.setVisibility(View.GONE);
        }
    }

    public void setMillisTick(long millisTick) {
        this.millisTick = millisTick;
    }

    /**
     * Numbers from 1 to the cache size show that question. For example, with 20 questions, 21 or 0
     * ends the run: any SKIPPED question left brings up the skipped dialog, read mode opens
     * results, and exam modes ask to finish.
     */
    public void showQuestion(Integer qNumber) {
        if (qNumber > questionsByNumber.size() || qNumber == 0) {
            if (nextQuestionIndex(ExamMode.SKIPPED_EXAM_MODE) != 0) {
                showSkippedDialog();
            } else {
                if (application.getMode() == ExamMode.READ_MODE) {
                    openResults();
                } else {
                    showFinishDialog();
                }
            }
        } else {
            // The shown number is stored on the application so that Next, Previous and onCreate's
            // restore all work from it.
            application.setQuestionNumber(qNumber);
            currentQuestion = (Question) questionsByNumber.get(qNumber);

            updateHeader(qNumber);

            if ("DRAG DROP".equals(currentQuestion.getExplanation())) {
                setupDragDrop();
            } else {
                questionView.setText(String.valueOf(currentQuestion.getText()));
                choiceAdapter = new OptionAdapter(this, currentQuestion);
                optionList.setAdapter(choiceAdapter);
                updateImageButtons();
                setupMultipleChoice();

                // A locked or answered multiple-choice question shows its explanation again when
                // it is revisited.
                if (currentQuestion.isLocked() || currentQuestion.isAnswered()) {
                    explanationLayout.setVisibility(View.VISIBLE);
                    explanationView.setText(currentQuestion.getSource());
                } else {
                    explanationLayout.setVisibility(View.GONE);
                }
            }

            updateAnswerPanels();
        }
    }

    /**
     * true shows the submit-next icon and false shows the plain next icon.
     * Context.getDrawable(int) exists only from Lollipop on, so older devices load the drawable
     * through Resources.
     */
    public void updateNextIcon(boolean show) {
        if (show) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nextIcon.setImageDrawable(getDrawable(R.drawable.ic_submit_next));
            } else {
                nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_submit_next));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                nextIcon.setImageDrawable(getDrawable(R.drawable.ic_next));
            } else {
                nextIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_next));
            }
        }

    }

    /**
     * In exam modes the time taken is derived from the remaining time on the timer text, which
     * must be two colon-separated integers. For example, a 90-minute limit with "42:15" left gives
     * min 90-42-1 = 47 and sec 60-15 = 45, so "47 : 45".
     */
    public void openResults() {
        if (application.getMode() != ExamMode.READ_MODE) {
            String lastTick = String.valueOf(timerView.getText());
            String[] parts = lastTick.split(":");
            int min = application.getTimeLimit() - Integer.valueOf(parts[0]) - 1;
            int sec = 60 - Integer.valueOf(parts[1]);
            // a full minute of seconds carries over into the minutes
            if (sec == 60) {
                min += 1;
                sec = 0;
            }
            String timeTaken = String.format("%02d : %02d", min, sec);
            application.setTimeTaken(timeTaken);
        }
        Intent in = new Intent(this, EStActivity.class);
        startActivity(in);
    }

    /**
     * Back does nothing except show a toast, so leaving goes through the exit dialog.
     */
    @Override
    public void onBackPressed() {
        Toast toast = Toast.makeText(this, R.string.exam_back_alert, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onClick(View view) {
        // Next marks an unfinished question SKIPPED outside read mode. A SKIPPED question that is
        // now finished returns to NOT_ATTEMPTED so that submitAnswer grades it.
        if (view.getId() == R.id.btn_exam_next_question) {
            if (!isAnswerComplete() && application.getMode() != ExamMode.READ_MODE) {
                currentQuestion.setStatus(AnswerStatus.SKIPPED);
            } else {
                if (AnswerStatus.SKIPPED == currentQuestion.getStatus()) {
                    currentQuestion.setStatus(AnswerStatus.NOT_ATTEMPTED);
                }
            }
            submitAnswer();
        } else if (view.getId() == R.id.btn_exam_previous_question) {
            Integer qNum = application.getQuestionNumber() - 1;
            // Previous stops at question 1, since showQuestion would treat 0 as the end of the
            // run.
            if (qNum > 0) {
                showQuestion(qNum);
            }
        } else if (view.getId() == R.id.btn_exam_reveal_answer) {
            // An open question needs confirmation before its answer is revealed. Any other status
            // just shows the explanation.
            if (currentQuestion.getStatus() == AnswerStatus.NOT_ATTEMPTED || currentQuestion.getStatus() == AnswerStatus.SKIPPED) {
                showRevealDialog(this);
            } else {
                showExplanation();
            }
        } else if (view.getId() == R.id.btn_exam_exit) {
            showExitDialog(this);
        } else if (view.getId() == R.id.btn_exam_question_image) {
            // The img tags are wrapped in a minimal html element for the WebView dialog.
            String image = "<html> " + buildImageHtml("Q") + " </html>";
            showHtmlDialog(image);
        } else if (view.getId() == R.id.btn_explanation_image) {
            String image = "<html> " + buildImageHtml("A") + " </html>";
            showHtmlDialog(image);
        } else if (view.getId() == R.id.btn_drag_drop_reset_question) {
            showResetDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and bindViews look up views.
        setContentView(R.layout.activity_exam);
        setupToolbar();

        bindViews();

        setupBase(this);

        // On a fresh start this is normally question 1 (stored number plus one), or the first
        // SKIPPED question in skipped-exam mode.
        Integer index = nextQuestionIndex(application.getMode());

        // On restore, the same question is shown again: the stored number is the one that was on
        // screen, e.g. 7, in skipped-exam mode too.
        if (savedInstanceState != null) {
            index = application.getQuestionNumber();
            millisTick = savedInstanceState.getLong("millisTick");
        }

        // The time limit is in minutes, so 90 gives 90 * 60 * 1000 = 5,400,000 ms. A saved value
        // of zero also restarts from the full limit.
        if (millisTick == 0) {
            startTimer(this, application.getTimeLimit() * 60 * 1000);
        } else {
            startTimer(this, millisTick);
        }

        showQuestion(index);
        // setupDrawer runs after the first question is shown and needs the toolbar that
        // setupToolbar prepared.
        setupDrawer();
    }

    @Override
    protected void onDestroy() {
        // A recreated screen starts its own timer from the saved millisTick.
        countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Only the remaining time goes into the bundle. The question number and the counts are
        // kept on the application.
        savedInstanceState.putLong("millisTick", millisTick);
    }
}
