package com.ixleren.ccna_200_120.dumps.activity;

import static com.ixleren.ccna_200_120.dumps.activity.ExamFlow.idle;
import static com.ixleren.ccna_200_120.dumps.activity.ExamFlow.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.GlobalApplication;
import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Jobs 1 to 3: home, the tap on an exam, and the exam setup loading from the question server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeAndSetupTest {

    @Test
    public void homeListsTenExamsAndItsDrawerOpensTheHistory() {
        HActivity home = Robolectric.buildActivity(HActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        // item idles the main looper before asking for a view holder, so the rows are laid out and
        // bound when this label is read.
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("CCNA 1", ((TextView) item(list, 0).findViewById(R.id.square_text)).getText().toString());

        home.drawerLayout.openDrawer(GravityCompat.START, false);
        idle();
        assertTrue(home.drawerLayout.isDrawerOpen(GravityCompat.START));
        home.findViewById(R.id.tv_history).performClick();
        assertEquals(StActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tappingAnExamOpensItsSetupOrToastsWhenOffline() {
        HActivity home = Robolectric.buildActivity(HActivity.class).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        item(list, 2).performClick();
        assertEquals(ESActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Position 2 stores CCNA3, one past the position and without the space the label at
        // position 0 shows; tapping position 1 below likewise loads CCNA2.
        assertEquals("CCNA3", ((GlobalApplication) home.getApplication()).getExamName());

        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline; the first tap's intent
        // was already taken above, so null now means this tap started nothing.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        item(list, 0).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(home.getString(R.string.internet_connection), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setupLoadsTheExamAndOpensItWithTheChosenModeAndLimit() throws Exception {
        ExamFlow.startServer();
        HActivity home = Robolectric.buildActivity(HActivity.class).setup().get();
        item((RecyclerView) home.findViewById(R.id.home_list), 1).performClick();
        ESActivity setup = Robolectric.buildActivity(ESActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        Spinner limits = (Spinner) setup.findViewById(R.id.sp_time_limit);
        assertEquals("30", limits.getSelectedItem());
        // Index 1 of the limit spinner becomes a time limit of 60, as checked below, in place of
        // the preselected 30.
        limits.setSelection(1);
        setup.findViewById(R.id.btn_read_mode).performClick();

        // The exam screen starts only once the questions arrive, so awaitStarted idles and sleeps
        // in 50 ms steps for up to 200 rounds.
        Intent exam = ExamFlow.awaitStarted(setup);
        assertEquals(EActivity.class.getName(), exam.getComponent().getClassName());
        GlobalApplication application = (GlobalApplication) setup.getApplication();
        assertEquals(ExamMode.READ_MODE, application.getMode());
        assertEquals(Integer.valueOf(60), application.getTimeLimit());
        Map questions = application.getSubCache("CCNA2");
        // Copying the key set into a list checks order as well as content: the CCNA2 cache
        // iterates its five questions by number, 1 to 5.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5), new ArrayList(questions.keySet()));
        Question dragDrop = (Question) questions.get(3);
        assertEquals("DRAG DROP", dragDrop.getExplanation());
        assertEquals(dragDrop.getGroup().getDropOptions().size(), dragDrop.getGroup().getCorrectDrops().size());
    }

    @Test
    public void anExamTheServerLacksToastsAndStays() throws Exception {
        ESActivity setup = ExamFlow.setUp("CCNA9", ExamMode.EXAM_MODE);
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
            Thread.sleep(50);
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not load CCNA9"));
        assertNull(shadowOf(setup).getNextStartedActivity());
        assertTrue(!setup.isFinishing());
    }
}
