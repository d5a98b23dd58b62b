package com.ixleren.ccna_200_120.dumps.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void smoke() throws Exception {
        EActivity exam = ExamFlow.startExam(ExamMode.EXAM_MODE).get();
        assertEquals("5", ((TextView) exam.findViewById(R.id.tv_exam_total_question_count)).getText().toString());
    }
}
