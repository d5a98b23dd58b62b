/*
 * Robolectric tests that drive EActivity, started through ExamFlow.startExam, and check screen
 * text, question statuses, dialogs, drag-and-drop state, the timer and the activities started.
 * Helpers find views and dialog buttons and fire drops by building DragEvents through reflection.
 * They call idle after clicks so that queued main-thread work runs before the asserts.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import static com.ixleren.ccna_200_120.dumps.activity.ExamFlow.idle;
import static com.ixleren.ccna_200_120.dumps.activity.ExamFlow.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.AnswerStatus;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

/**
 * Jobs 4 to 11 on the sample exam CCNA1: 1 single answer (2nd correct), 2 two answers (1st and
 * 3rd correct), 3 drag and drop, 4 with images, 5 single answer.
 */
@RunWith(RobolectricTestRunner.class)
public class ExamActivityTest {

    private static String text(EActivity exam, int id) {
        return ((TextView) exam.findViewById(id)).getText().toString();
    }

    private static void click(EActivity exam, int id) {
        exam.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks the checkbox of the option at this adapter position; no idle follows, so only the
     * click's immediate effects are checked.
     */
    private static void choose(EActivity exam, int option) {
        ((CheckBox) item((RecyclerView) exam.findViewById(R.id.option_list), option).findViewById(R.id.check_option)).performClick();
    }

    /**
     * Looks the question up in questionsByNumber; the tests pass question numbers 1 to 5.
     */
    private static Question question(EActivity exam, int id) {
        return (Question) exam.questionsByNumber.get(id);
    }

    /**
     * Presses a button of the most recently shown dialog, such as BUTTON_POSITIVE, then lets the
     * main looper run.
     */
    private static void answerDialog(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * The centre pixel tells which next icon is shown; tests compare it with an earlier reading,
     * not with a fixed colour.
     */
    private static int nextIconCentre(EActivity exam) {
        BitmapDrawable icon = (BitmapDrawable) ((ImageView) exam.findViewById(R.id.img_exam_next_question)).getDrawable();
        return icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2);
    }

    private static void drop(View target, String dragText) {
        // DragEvent has no public constructor for a drop, so the private one is called and the
        // action and clip fields are set by reflection; dispatching it reaches the target's drag
        // listener without a real drag.
        DragEvent event = ReflectionHelpers.callConstructor(DragEvent.class);
        ReflectionHelpers.setField(event, "mAction", DragEvent.ACTION_DROP);
        ReflectionHelpers.setField(event, "mClipData", ClipData.newPlainText("drag option", dragText));
        target.dispatchDragEvent(event);
    }

    /** Drops the texts on the targets, the first on the first target and so on. */
    private static void dropInOrder(LinearLayout targets, String... dragTexts) {
        for (int i = 0; i < dragTexts.length; i++) {
            drop(targets.getChildAt(i), dragTexts[i]);
        }
    }

    /** "mm:ss" as seconds. */
    private static int seconds(String timer) {
        // Expects two minute digits and a colon: "28:45" gives 28 * 60 + 45 = 1725.
        return Integer.parseInt(timer.substring(0, 2)) * 60 + Integer.parseInt(timer.substring(3));
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void multipleChoiceSelectsGradesCountsAndMovesBack() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        assertEquals("CCNA1", text(exam, R.id.tv_exam_code));
        assertEquals("1", text(exam, R.id.tv_exam_current_question_count));
        assertEquals("5", text(exam, R.id.tv_exam_total_question_count));
        // The next icon as it looks before any answer.
        int arrow = nextIconCentre(exam);

        // one correct answer: a second choice replaces the first
        choose(exam, 0);
        choose(exam, 1);
        assertFalse(question(exam, 1).getAnswers().get(0).isSelected());
        assertTrue(question(exam, 1).getAnswers().get(1).isSelected());
        // A selected answer changes the next icon.
        assertTrue(arrow != nextIconCentre(exam));
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.CORRECT, question(exam, 1).getStatus());
        assertEquals("1", text(exam, R.id.tv_exam_correct_count));
        assertEquals("2", text(exam, R.id.tv_exam_current_question_count));
        // The new, unanswered question shows the first icon again.
        assertEquals(arrow, nextIconCentre(exam));

        // two correct answers: both choices stay; one correct and one wrong is wrong
        choose(exam, 0);
        choose(exam, 1);
        assertTrue(question(exam, 2).getAnswers().get(0).isSelected());
        assertTrue(question(exam, 2).getAnswers().get(1).isSelected());
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.WRONG, question(exam, 2).getStatus());
        assertEquals("1", text(exam, R.id.tv_exam_incorrect_count));

        // Back on question 2, which is already graded, its checkboxes can no longer be clicked.
        click(exam, R.id.btn_exam_previous_question);
        assertEquals("2", text(exam, R.id.tv_exam_current_question_count));
        assertFalse(((CheckBox) item((RecyclerView) exam.findViewById(R.id.option_list), 0).findViewById(R.id.check_option)).isClickable());
    }

    @Test
    public void nextWithoutAnAnswerSkips() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.SKIPPED, question(exam, 1).getStatus());
        assertEquals("2", text(exam, R.id.tv_exam_current_question_count));
        assertEquals("0", text(exam, R.id.tv_exam_correct_count));
        assertEquals("0", text(exam, R.id.tv_exam_incorrect_count));
    }

    @Test
    public void dragAndDropRecordsResetsAndGrades() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        // Question 3 is the drag-and-drop one; showQuestion takes the question number directly.
        exam.showQuestion(3);
        LinearLayout targets = (LinearLayout) exam.findViewById(R.id.ll_drop_options);
        assertEquals("Drag each protocol to its OSI layer", text(exam, R.id.tv_drag_drop_question));
        assertEquals(4, ((LinearLayout) exam.findViewById(R.id.ll_drag_options)).getChildCount());
        int arrow = nextIconCentre(exam);

        // Two drops on the first target leave one entry: "Application:HTTP" replaces
        // "Application:TCP".
        drop(targets.getChildAt(0), "TCP");
        drop(targets.getChildAt(0), "HTTP");
        assertEquals(Arrays.asList("Application:HTTP"), question(exam, 3).getGroup().getDroppedItems());
        assertEquals("HTTP (Application)", ((TextView) targets.getChildAt(0)).getText().toString());
        assertTrue(arrow != nextIconCentre(exam));

        // Reset asks first; the positive button empties the dropped items and redraws the
        // question, so the targets are looked up again below.
        click(exam, R.id.btn_drag_drop_reset_question);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(question(exam, 3).getGroup().getDroppedItems().isEmpty());
        targets = (LinearLayout) exam.findViewById(R.id.ll_drop_options);
        assertEquals("Application", ((TextView) targets.getChildAt(0)).getText().toString());

        // One text per target in target order is the correct answer.
        dropInOrder(targets, "HTTP", "TCP", "IP", "Ethernet");
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.CORRECT, question(exam, 3).getStatus());

        // Showing the question again rebuilds the targets from the saved drops, so the fourth
        // shows its text and its title.
        exam.showQuestion(3);
        assertEquals("Ethernet (Data link)", ((TextView) ((LinearLayout) exam.findViewById(R.id.ll_drop_options)).getChildAt(3)).getText().toString());
    }

    @Test
    public void dragAndDropWithAWrongDropIsWrong() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        // Next with nothing dropped skips it, and again on a revisit
        exam.showQuestion(3);
        click(exam, R.id.btn_exam_next_question);
        exam.showQuestion(3);
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.SKIPPED, question(exam, 3).getStatus());
        // A skip never raises the incorrect count.
        assertEquals("0", text(exam, R.id.tv_exam_incorrect_count));

        exam.showQuestion(3);
        LinearLayout targets = (LinearLayout) exam.findViewById(R.id.ll_drop_options);
        // The first two are swapped: one wrong drop makes the whole question wrong.
        dropInOrder(targets, "TCP", "HTTP", "IP", "Ethernet");
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.WRONG, question(exam, 3).getStatus());
    }

    @Test
    public void revealClosesTheQuestionAndCancelLeavesIt() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        click(exam, R.id.btn_exam_reveal_answer);
        // Cancel changes nothing: the status stays NOT_ATTEMPTED and the explanation stays hidden.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(AnswerStatus.NOT_ATTEMPTED, question(exam, 1).getStatus());
        assertEquals(View.GONE, exam.findViewById(R.id.ll_explanation).getVisibility());

        click(exam, R.id.btn_exam_reveal_answer);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AnswerStatus.REVEALED, question(exam, 1).getStatus());
        assertTrue(question(exam, 1).isLocked());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_explanation).getVisibility());
        assertTrue(text(exam, R.id.tv_question_explanation).startsWith("The network layer"));

        // counted once as incorrect, also when Next is pressed on it again
        click(exam, R.id.btn_exam_next_question);
        click(exam, R.id.btn_exam_previous_question);
        click(exam, R.id.btn_exam_next_question);
        assertEquals("1", text(exam, R.id.tv_exam_incorrect_count));
    }

    @Test
    public void drawerShowsStatusesCountsAndOpensAQuestion() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        click(exam, R.id.btn_exam_next_question);
        // Opened without animation.
        exam.drawerLayout.openDrawer(GravityCompat.START, false);
        RecyclerView drawer = (RecyclerView) exam.findViewById(R.id.left_drawer);
        // Item 0 of the drawer list is the header with the counts; questions start at item 1.
        View header = item(drawer, 0);
        assertEquals("Skipped [1]", ((TextView) header.findViewById(R.id.tv_drawer_skipped_count)).getText().toString());
        assertEquals("Not Attempted [4]", ((TextView) header.findViewById(R.id.tv_drawer_not_attempted_count)).getText().toString());
        View first = item(drawer, 1).findViewById(R.id.item);
        // The skipped first question has the transparent blue background.
        assertEquals(exam.getResources().getColor(R.color.transparent_blue), ((ColorDrawable) first.getBackground()).getColor());

        // Drawer item 4 is question 4, and clicking it shows that question.
        item(drawer, 4).findViewById(R.id.item).performClick();
        idle();
        assertEquals("4", text(exam, R.id.tv_exam_current_question_count));
    }

    @Test
    public void imageButtonsOpenTheirPictures() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        // Question 1 has no images, so the image buttons are hidden.
        assertEquals(View.GONE, exam.findViewById(R.id.rl_image_button_holder).getVisibility());
        exam.showQuestion(4);
        assertEquals(View.VISIBLE, exam.findViewById(R.id.rl_image_button_holder).getVisibility());
        click(exam, R.id.btn_exam_question_image);
        WebView picture = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        // The picture dialog's WebView gets HTML that names the image file.
        assertTrue(shadowOf(picture).getLastLoadDataWithBaseURL().data.contains("ccna1-topology.png"));
        click(exam, R.id.btn_explanation_image);
        picture = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertTrue(shadowOf(picture).getLastLoadDataWithBaseURL().data.contains("ccna1-answer.png"));

        // question 5 has no attribute map: the buttons kept from question 4 open an empty page
        exam.showQuestion(5);
        click(exam, R.id.btn_exam_question_image);
        picture = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WebView.class);
        assertEquals("<html>  </html>", shadowOf(picture).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void timerCountsDownResumesAndOpensTheResultAtZero() throws Exception {
        ActivityController<EActivity> controller = ExamFlow.startExam(ExamMode.EXAM_MODE);
        int start = seconds(text(controller.get(), R.id.tv_exam_timer));
        // Only a lower bound: the first value shown can be a little under the full 30 minutes.
        assertTrue(start > 29 * 60);
        // Advancing the main looper's clock by 75 seconds runs the timer ticks that fall in
        // between.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        String left = text(controller.get(), R.id.tv_exam_timer);
        assertEquals(start - 75, seconds(left));

        // The old activity is kept to check later that its timer text stopped changing.
        EActivity destroyed = controller.get();
        controller.recreate();
        idle();
        EActivity exam = controller.get();
        // The recreated screen carries on from the time left, not from 30 minutes.
        assertEquals(left, text(exam, R.id.tv_exam_timer));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(29));
        // The old screen's text still shows the time at recreation, so its timer opened and
        // updated nothing.
        assertEquals(left, text(destroyed, R.id.tv_exam_timer));
        // Exactly one result screen starts when time runs out, and the second check proves there
        // is no other.
        Intent result = shadowOf(exam).getNextStartedActivity();
        assertEquals(EStActivity.class.getName(), result.getComponent().getClassName());
        assertNull(shadowOf(exam).getNextStartedActivity());
        // Time taken uses "mm : ss" with spaces, unlike the timer's "mm:ss"; running out counts
        // the full 30 minutes.
        assertEquals("30 : 00", exam.application.getTimeTaken());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void skippedQuestionsCanBeAttemptedOrTheExamFinished() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        // Five Nexts without answers skip every question; the last one opens the skipped dialog,
        // whose positive button attempts the skipped ones.
        for (int i = 0; i < 5; i++) {
            click(exam, R.id.btn_exam_next_question);
        }
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ExamMode.SKIPPED_EXAM_MODE, exam.application.getMode());
        // Skipped mode starts again at question 1.
        assertEquals("1", text(exam, R.id.tv_exam_current_question_count));
        choose(exam, 1);
        click(exam, R.id.btn_exam_next_question);
        assertEquals(AnswerStatus.CORRECT, question(exam, 1).getStatus());
        assertEquals("2", text(exam, R.id.tv_exam_current_question_count));

        // Number 6 is past the last question; the dialog shown then finishes the exam on its
        // negative button.
        exam.showQuestion(6);
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(EStActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exam.isFinishing());
    }

    @Test
    public void finishDialogOpensTheResultWithTheTimeTaken() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(75));
        // Seconds used so far, read from the timer before the answers.
        int taken = 30 * 60 - seconds(text(exam, R.id.tv_exam_timer));
        // Reveal and Next on all five; the fifth Next shows the finish dialog.
        for (int i = 1; i <= 5; i++) {
            click(exam, R.id.btn_exam_reveal_answer);
            answerDialog(DialogInterface.BUTTON_POSITIVE);
            click(exam, R.id.btn_exam_next_question);
        }
        assertEquals("Finish", ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(EStActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
        // Time taken is 30 minutes minus the time shown, so 75 seconds used gives "01 : 15".
        assertEquals(String.format("%02d : %02d", taken / 60, taken % 60), exam.application.getTimeTaken());
        assertTrue(taken >= 75);
    }

    @Test
    public void readModeEndsStraightInTheResult() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.READ_MODE).get();
        // Read mode hides the timer and shows the explanation from the start.
        assertEquals(View.GONE, exam.findViewById(R.id.cv_exam_timer).getVisibility());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.ll_explanation).getVisibility());
        for (int i = 0; i < 5; i++) {
            click(exam, R.id.btn_exam_next_question);
        }
        // Five Nexts in read mode open the result with no finish dialog in between.
        assertEquals(EStActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitLeavesAndBackStays() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        // Back only shows a toast and keeps the exam open.
        exam.onBackPressed();
        assertEquals(exam.getString(R.string.exam_back_alert), ShadowToast.getTextOfLatestToast());
        assertFalse(exam.isFinishing());
        click(exam, R.id.btn_exam_exit);
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(exam.isFinishing());
        // Exit starts no result screen.
        assertNull(shadowOf(exam).getNextStartedActivity());
    }
}
