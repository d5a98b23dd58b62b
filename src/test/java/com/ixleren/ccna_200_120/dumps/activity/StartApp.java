package com.ixleren.ccna_200_120.dumps.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric, its host here: starts the question server stand-in, launches
 * the launcher activity and prints what the home screen shows. Run by the README's start command,
 * not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ExamFlow.startServer();
        HActivity home = Robolectric.buildActivity(HActivity.class).setup().get();
        System.out.println("Home screen: " + home.getTitle());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        ExamFlow.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  [" + ((TextView) list.getChildAt(i).findViewById(R.id.square_text)).getText() + "]");
        }
        System.out.println("  (" + list.getAdapter().getItemCount() + " exams; the list scrolls)");
        System.out.println("Drawer: " + ((TextView) home.findViewById(R.id.tv_history)).getText());
    }
}
