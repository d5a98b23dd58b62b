/*
 * Loads one exam on a background thread: doInBackground asks the API for "exams" with the exam
 * name, turns each entry of the reply's "questions" list into a Question and keys it by id.
 * onPostExecute then passes that map, or null with the failure text, back to ESActivity on the
 * main thread. The failure field is written in the background and read only in onPostExecute,
 * which AsyncTask runs after doInBackground has returned.
 */
package com.ixleren.ccna_200_120.dumps.activity;

import android.os.AsyncTask;

import com.ixleren.ccna_200_120.dumps.R;
import com.ixleren.ccna_200_120.dumps.api.ApiService;
import com.ixleren.ccna_200_120.dumps.api.HttpApiService;
import com.ixleren.ccna_200_120.dumps.enums.ExamMode;
import com.ixleren.ccna_200_120.dumps.model.Choice;
import com.ixleren.ccna_200_120.dumps.model.Question;
import com.ixleren.ccna_200_120.dumps.model.QuestionGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Fetches an exam's questions off the main thread and hands them, by id in id order, to its
 * ESActivity.
 */
class ExamLoadTask extends AsyncTask<Void, Void, Map> {

    final ESActivity esActivity;
    final String examName;
    final ExamMode mode;
    private final ApiService apiService;
    private String failure;

    ExamLoadTask(ESActivity esActivity, String examName, ExamMode mode) {
        this.esActivity = esActivity;
        this.examName = examName;
        this.mode = mode;
        this.apiService = new HttpApiService(esActivity.getString(R.string.api_url));
    }

    @Override
    protected Map doInBackground(Void... params) {
        try {
            // With HttpApiService this requests baseUrl/exams/ followed by the exam name, appended
            // as it is without URL encoding.
            Map response = apiService.fetchResponse("exams", Collections.singletonList(examName));
            // The TreeMap keeps ids in ascending order; a repeated id keeps only the last question
            // with it.
            Map questionsById = new TreeMap();
            for (Object item : (List) response.get("questions")) {
                Question question = toQuestion((Map) item);
                questionsById.put(question.getId(), question);
            }
            return questionsById;
        } catch (Exception exception) {
            // Any exception, including a missing "questions" list or a field of the wrong type,
            // fails the whole load; String.valueOf turns a null message into the text "null".
            failure = String.valueOf(exception.getMessage());
            return null;
        }
    }

    @Override
    protected void onPostExecute(Map questionsById) {
        esActivity.onExamLoaded(examName, mode, questionsById, failure);
    }

    private static Question toQuestion(Map item) {
        Question question = new Question();
        // id and number must be JSON numbers; a missing one throws NullPointerException, which the
        // catch above turns into a failed load.
        question.setId(((Number) item.get("id")).intValue());
        question.setNumber(((Number) item.get("number")).intValue());
        question.setText((String) item.get("text"));
        question.setSource((String) item.get("source"));
        question.setExplanation((String) item.get("explanation"));
        question.setAttributes((Map) item.get("attributes"));
        ArrayList answers = new ArrayList();
        // A question without "answers" gets an empty list, never null.
        if (item.get("answers") != null) {
            for (Object answer : (List) item.get("answers")) {
                Choice choice = new Choice();
                choice.setText((String) ((Map) answer).get("text"));
                // Only a JSON true marks a choice correct; false, a missing value or the string
                // "true" all leave it incorrect.
                choice.setCorrect(Boolean.TRUE.equals(((Map) answer).get("correct")));
                answers.add(choice);
            }
        }
        question.setAnswers(answers);
        Map groupItem = (Map) item.get("group");
        if (groupItem != null) {
            QuestionGroup group = new QuestionGroup();
            group.setTitle((String) groupItem.get("title"));
            group.setText((String) groupItem.get("text"));
            // The lists are kept in parsed order, so the order of dropOptions decides which target
            // each index means for DropDragListener.
            group.setDragOptions((List) groupItem.get("dragOptions"));
            group.setDropOptions((List) groupItem.get("dropOptions"));
            group.setCorrectDrops((List) groupItem.get("correctDrops"));
            question.setGroup(group);
        }
        return question;
    }
}
