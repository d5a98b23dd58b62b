package com.ixleren.ccna_200_120.dumps.activity;

import static com.ixleren.ccna_200_120.dumps.activity.ExamFlow.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.ExamRecord;
import com.ixleren.ccna_200_120.dumps.storage.sqlite.ExamDatabaseHelper;
import com.ixleren.ccna_200_120.dumps.storage.sqlite.SqliteExamStore;
import com.pollfish.util.layout.LayoutUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Jobs 12 to 14: the result of an exam, the history of saved results and a result's pie chart.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultHistoryTest {

    @Before
    public void freshDatabase() {
        // The helper is a process-wide singleton; each test has a new application and files.
        ReflectionHelpers.setStaticField(ExamDatabaseHelper.class, "instance", null);
    }

    private static String text(EStActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /** Answers question 1 right and 2 wrong, skips 3, reveals 4, then finishes on 5. */
    private static EStActivity finishExam(ExamMode mode) throws Exception {
        EActivity exam = ExamFlow.startExam(mode).get();
        for (int question = 1; question <= 2; question++) {
            item((RecyclerView) exam.findViewById(R.id.option_list), 1).findViewById(R.id.check_option).performClick();
            exam.findViewById(R.id.btn_exam_next_question).performClick();
        }
        // Next with no option chosen leaves question 3 skipped.
        exam.findViewById(R.id.btn_exam_next_question).performClick();
        exam.findViewById(R.id.btn_exam_reveal_answer).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        exam.openResults();
        return Robolectric.buildActivity(EStActivity.class, shadowOf(exam).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anExamResultShowsItsCountsAndTimeAndIsSaved() throws Exception {
        EStActivity result = finishExam(ExamMode.EXAM_MODE);
        assertEquals("CCNA1", text(result, R.id.tv_result_exam_name));
        assertEquals("Correct: 1", text(result, R.id.tv_result_correct));
        assertEquals("Wrong: 1", text(result, R.id.tv_result_wrong));
        assertEquals("Skipped: 1", text(result, R.id.tv_result_skipped));
        assertEquals("Not Attempted: 2", text(result, R.id.tv_result_not_attempted));
        // 1 correct out of 5 questions gives 20%.
        assertEquals("Score: 20%", text(result, R.id.tv_result_score));
        String timeTaken = result.application.getTimeTaken();
        // The pattern accepts only 00 : 00 through 00 : 09, so the exam must finish quickly; the
        // label below must show the same string.
        assertTrue(timeTaken.matches("00 : 0\\d"));
        assertEquals("Time Taken: " + timeTaken, text(result, R.id.tv_result_time));

        // Exam mode saves exactly one record, each group held as question numbers in string form.
        List records = SqliteExamStore.getInstance().loadRecords(result);
        assertEquals(1, records.size());
        ExamRecord record = (ExamRecord) records.get(0);
        assertEquals("CCNA1", record.getExamName());
        assertEquals(timeTaken, record.getTimeTaken());
        assertEquals(Arrays.asList("1"), record.getCorrect());
        assertEquals(Arrays.asList("2"), record.getWrong());
        assertEquals(Arrays.asList("3"), record.getSkipped());
        assertEquals(Arrays.asList("4", "5"), record.getNotAttempted());

        ExamFlow.idle();
        // After idling, the survey layout that LayoutUtils finds in the result activity is
        // visible.
        assertEquals(View.VISIBLE, LayoutUtils.findLayout(result).getVisibility());
    }

    @Test
    public void readModeHasNoScoreAndSavesNothing() throws Exception {
        EStActivity result = finishExam(ExamMode.READ_MODE);
        // Read mode leaves the score label empty and writes no record.
        assertEquals("", text(result, R.id.tv_result_score));
        assertTrue(SqliteExamStore.getInstance().loadRecords(result).isEmpty());
    }

    @Test
    public void historyListsTheSavedRecordsAndClearsThem() {
        ExamRecord first = new ExamRecord("CCNA1|1000|01 : 10|1,2||3|4");
        ExamRecord second = new ExamRecord("CCNA2|2000|02 : 20|1|2||");
        // Saved records hold the date as epoch millis.
        first.setDate("1000");
        second.setDate("2000");
        SqliteExamStore.getInstance().saveRecord(RuntimeEnvironment.getApplication(), first);
        SqliteExamStore.getInstance().saveRecord(RuntimeEnvironment.getApplication(), second);

        StActivity history = Robolectric.buildActivity(StActivity.class).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.history_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 shows the second record's time, so rows follow save order, which here is also date
        // order.
        assertEquals("02 : 20", ((TextView) item(list, 1).findViewById(R.id.time_taken)).getText().toString());
        // The first record lists four question numbers, two in its first group, giving 50.0; the
        // second, one of two, gives the same.
        assertEquals("50.0", ((TextView) item(list, 0).findViewById(R.id.score)).getText().toString());

        // Tapping a row opens that record's pie chart.
        item(list, 1).performClick();
        Intent chart = shadowOf(history).getNextStartedActivity();
        assertEquals(PCActivity.class.getName(), chart.getComponent().getClassName());

        history.findViewById(R.id.btn_clear_history).performClick();
        // Clearing empties both the adapter and the store.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(SqliteExamStore.getInstance().loadRecords(history).isEmpty());
    }

    @Test
    public void thePieChartHasOneSliceForEachCount() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PCActivity.class)
                .putExtra("PIE_CHART_DATA", new ExamRecord("CCNA1|1000|01 : 10|1,2||3|4,5,6"));
        PCActivity screen = Robolectric.buildActivity(PCActivity.class, intent).setup().get();
        PieChart chart = (PieChart) screen.findViewById(R.id.pie_chart);
        List<Entry> entries = chart.getData().getDataSet().getEntries();
        // The group sizes 2, 0, 1 and 3 come out as 2, 1, 0 and 3, so the chart puts the second
        // and third groups in the other order.
        assertEquals(4, entries.size());
        assertEquals(2f, entries.get(0).getValue(), 0f);
        assertEquals(1f, entries.get(1).getValue(), 0f);
        assertEquals(0f, entries.get(2).getValue(), 0f);
        assertEquals(3f, entries.get(3).getValue(), 0f);
        // The stub PieChart keeps its listener in a field named selectedListener, which is read
        // here by reflection.
        assertTrue(ReflectionHelpers.getField(chart, "selectedListener") instanceof PCChartListener);
        assertTrue(((TextView) screen.findViewById(R.id.tv_pie_exam_name)).getText().toString().startsWith("CCNA1"));
    }
}
