/*
 * Renders a questionnaire into a LinearLayout, one inflated row per task, and writes each answer
 * straight back into the task models as the user edits. Question types 1 and 3 get a radio-choice
 * row with a picture grid, a remark field and a repair switch that show only for an abnormal
 * answer. Type 2 gets a free-text row, and other types get no row. setTasks replaces the list and
 * re-renders, while setReadOnly locks or unlocks only the free-text rows. The tasks list passed in
 * is kept and changed in place, so the caller's list sees every answer.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralbetra.property.R;
import com.ralbetra.property.domain.model.TaskModel;
import com.ralbetra.property.presentation.view.activity.inspection.TaskFormActivity;
import com.ralbetra.publictools.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class TaskFormRenderer {
    private TaskFormActivity activity;
    private List<TaskModel> tasks;
    private LinearLayout container;
    private Boolean readOnly = false;
    /**
     * Free-text rows rendered so far, so setReadOnly can reach their fields without walking the
     * container.
     */
    private List<View> completionViews = new ArrayList<>();

    public TaskFormRenderer(TaskFormActivity activity, List<TaskModel> tasks, LinearLayout container) {
        this.activity = activity;
        this.tasks = tasks;
        this.container = container;
    }

    /**
     * The list given must not be the one the renderer already holds: that list is cleared before
     * the copy and would end up empty. Views and completionViews are cleared first because
     * renderTasks only appends.
     */
    public void setTasks(List<TaskModel> tasks) {
        this.tasks.clear();
        this.tasks.addAll(tasks);
        container.removeAllViews();
        completionViews.clear();
        renderTasks();
    }

    /**
     * Read-only state is not reapplied when setTasks re-renders, so new free-text rows start
     * editable until this is called again.
     */
    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
        applyReadOnly();
    }

    @SuppressLint("InflateParams")
    public void renderTasks() {
        for (int i = 0; i < tasks.size(); i++) {
            final TaskModel task = tasks.get(i);
            View taskView;
            if ("1".equals(task.getQuestionType()) || "3".equals(task.getQuestionType())) {
                taskView = LayoutInflater.from(activity).inflate(R.layout.property_item_task_select, null, false);
                bindSelectTask(i, taskView, task);
                container.addView(taskView, i);
            }
            if ("2".equals(task.getQuestionType())) {
                taskView = LayoutInflater.from(activity).inflate(R.layout.property_item_task_completion, null, false);
                bindCompletionTask(i, taskView, task);
                completionViews.add(taskView);
                container.addView(taskView, i);
            }

        }
    }

    @SuppressLint("SetTextI18n")
    private void bindSelectTask(final int position, final View taskView, final TaskModel task) {
        final RecyclerView recyclerView = (RecyclerView) taskView.findViewById(R.id.item_task_select_recycler);
        TextView quesTitle = (TextView) taskView.findViewById(R.id.item_task_select_title);
        final RadioGroup radioGroup = (RadioGroup) taskView.findViewById(R.id.item_task_select_radioGroup);
        RadioButton radioBtn_wait = (RadioButton) taskView.findViewById(R.id.item_task_select_wait);
        RadioButton radioBtn_start = (RadioButton) taskView.findViewById(R.id.item_task_select_start);
        // Type 1 offers only the normal and abnormal choices, while type 3 also shows the wait and
        // start buttons.
        if ("1".equals(task.getQuestionType())) {
            radioBtn_wait.setVisibility(View.GONE);
            radioBtn_start.setVisibility(View.GONE);
        } else {
            radioBtn_wait.setVisibility(View.VISIBLE);
            radioBtn_start.setVisibility(View.VISIBLE);
        }
        final CheckBox switchCheckBox = (CheckBox) taskView.findViewById(R.id.item_task_select_switch);
        final EditText remark = (EditText) taskView.findViewById(R.id.item_task_select_desc);
        // Titles number from one, so position 0 shows "Q1" before the question text.
        quesTitle.setText("Q" + (position + 1) + "：" + task.getQuestionContent());
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The grid shows the picker adapter held by the task model, so picked pictures live on the
        // model rather than on the row.
        recyclerView.setAdapter(task.getImagePickerAdapter());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The stored answer code depends on the type. Abnormal is 2 for type 1 and 4 for
                // type 3, and normal is 1 and 3. The extra type-3 buttons give 1 for wait and 2
                // for start. Any choice other than abnormal hides the picture grid, remark and
                // repair switch.
                if (group.getCheckedRadioButtonId() == R.id.item_task_select_abnormal) {
                    recyclerView.setVisibility(View.VISIBLE);
                    remark.setVisibility(View.VISIBLE);
                    switchCheckBox.setVisibility(View.VISIBLE);
                    if ("1".equals(task.getQuestionType())) {
                        task.setUserSelectAnswer(2);
                    } else {
                        task.setUserSelectAnswer(4);

                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    remark.setVisibility(View.GONE);
                    switchCheckBox.setVisibility(View.GONE);
                    if (group.getCheckedRadioButtonId() == R.id.item_task_select_normal) {
                        if ("1".equals(task.getQuestionType())) {
                            task.setUserSelectAnswer(1);
                        } else {
                            task.setUserSelectAnswer(3);

                        }
                    } else if (group.getCheckedRadioButtonId() == R.id.item_task_select_wait) {
                        task.setUserSelectAnswer(1);
                    } else if (group.getCheckedRadioButtonId() == R.id.item_task_select_start) {
                        task.setUserSelectAnswer(2);
                    }
                }

                // The bound check stops a stale row from writing past the end after the list has
                // shrunk.
                if (position < tasks.size()) {
                    tasks.set(position, task);
                }
            }
        });

        // The tag carries the row's position so the listeners look the task up in the list at
        // click time.
        switchCheckBox.setTag(position);
        switchCheckBox.setChecked(task.getRepairFlag() == 1);
        switchCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currPosition = (int) switchCheckBox.getTag();
                TaskModel currTask = tasks.get(currPosition);
                currTask.setRepairFlag(switchCheckBox.isChecked() ? 1 : 0);
                tasks.set(currPosition, task);
            }
        });

        remark.setTag(position);
        // The stored text is filled in before the watcher is attached, so restoring it does not
        // write back into the model.
        remark.setText(task.getExceptionInfo());
        remark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int currPosition = (int) remark.getTag();
                TaskModel currTask = tasks.get(currPosition);
                currTask.setExceptionInfo(remark.getText().toString());
                tasks.set(currPosition, task);
            }
        });
    }

    /**
     * Setting the text fires each field's TextWatcher. Read-only mode therefore also stores "0" as
     * every free-text answer, and leaving it stores an empty answer.
     */
    private void applyReadOnly() {
        for (int i = 0; i < completionViews.size(); i++) {
            View taskView = completionViews.get(i);
            EditText completeDesc = (EditText) taskView.findViewById(R.id.item_task_completion_desc);

            if (readOnly) {
                completeDesc.setText("0");
                completeDesc.setEnabled(false);
            } else {
                completeDesc.setEnabled(true);
                completeDesc.setText("");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void bindCompletionTask(int position, View taskView, final TaskModel task) {
        TextView quesTitle = (TextView) taskView.findViewById(R.id.item_task_completion_title);
        final EditText completeDesc = (EditText) taskView.findViewById(R.id.item_task_completion_desc);
        quesTitle.setText("Q" + (position + 1) + "：" + task.getQuestionContent());


        completeDesc.setTag(position);
        completeDesc.setText(task.getUserCompletionAnswer());
        completeDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int currPosition = (int) completeDesc.getTag();
                // A position no longer in the list is logged instead of thrown, so a field edited
                // after its task has disappeared does not crash.
                try {
                    TaskModel currTask = tasks.get(currPosition);
                    currTask.setUserCompletionAnswer(completeDesc.getText().toString());
                    tasks.set(currPosition, task);
                } catch (IndexOutOfBoundsException e) {
                    Logger.getInstance().logException(e);
                }
            }
        });

    }

    public interface ItemClickListener {

        void onItemClick(View view, int id, long viewId);

    }

}
