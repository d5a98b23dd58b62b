/* Stand-in for the survey SDK's SurveyLayout: a plain view that shows a line about the survey. */
package com.pollfish.layouts;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pollfish.classes.Survey;

public class SurveyLayout extends FrameLayout {
    private final TextView textView;

    public SurveyLayout(Context context) {
        super(context);
        textView = new TextView(context);
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
        setVisibility(View.GONE);
    }

    public void showSurvey(Survey survey) {
        textView.setText("Survey available, price " + survey.getSurveyPrice());
        setVisibility(View.VISIBLE);
    }
}
