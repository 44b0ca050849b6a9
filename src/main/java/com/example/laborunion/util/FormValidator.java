/*
 * Attaches change listeners to form widgets so that a callback can react when a text field's
 * content changes. Construction first adds up the sizes of all four widget lists into total, then
 * attaches the listeners. Only the EditText fields report through the callback: each gets a
 * ValidationWatcher that calls onValidate(total - 1, its position in editTexts) when the text
 * after an edit differs from the watcher's lastText.
 */
package com.example.laborunion.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.List;

public class FormValidator {
    private List<EditText> editTexts;
    private List<RadioGroup> radioGroups;
    private List<TextView> textViews;
    private List<CheckBox> checkBoxes;
    /**
     * Must be non-null whenever any EditText is given, because each watcher calls it on a text
     * change.
     */
    private ValidationCallback listener;
    /**
     * Running sum used only while countTotal adds up the list sizes; it is copied into total at
     * the end.
     */
    private int count;
    private int lastIndex = -1;
    /**
     * Count of widgets across all four lists; each watcher takes a copy and reports total - 1.
     * Example: 3 edit texts and 2 radio groups give total 5, so onValidate receives 4.
     */
    private int total = 0;
    /**
     * Never changed after this; each watcher receives its field's position instead.
     */
    private int index = 0;

    /**
     * Counting runs last, after every list and the listener are stored, because countTotal goes on
     * to attach the watchers that capture listener and total.
     */
    public FormValidator(List<EditText> editTexts, List<RadioGroup> radioGroups, List<TextView> textViews, List<CheckBox> checkBoxes, ValidationCallback listener) {
        this.editTexts = editTexts;
        this.radioGroups = radioGroups;
        this.textViews = textViews;
        this.checkBoxes = checkBoxes;
        this.listener = listener;
        countTotal();
    }

    /**
     * Same as the five-argument form but leaves checkBoxes null, so check boxes are neither
     * counted nor wired.
     */
    public FormValidator(List<EditText> editTexts, List<RadioGroup> radioGroups, List<TextView> textViews, ValidationCallback listener) {
        this.editTexts = editTexts;
        this.radioGroups = radioGroups;
        this.textViews = textViews;
        this.listener = listener;
        countTotal();
    }

    /**
     * A null or empty list adds nothing. The sum must be complete before attachListeners runs, so
     * that every watcher receives the full total rather than a partial one.
     */
    private void countTotal() {
        count = 0;
        if (editTexts != null && editTexts.size() > 0) {
            count += editTexts.size();
        }
        if (radioGroups != null && radioGroups.size() > 0) {
            count += radioGroups.size();
        }
        if (textViews != null && textViews.size() > 0) {
            count += textViews.size();
        }
        if (checkBoxes != null && checkBoxes.size() > 0) {
            count += checkBoxes.size();
        }
        total = count;
        attachListeners();
    }

    /**
     * Public, so calling it again stacks a second ValidationWatcher on each EditText, because text
     * listeners accumulate. The radio group and check box listeners are replaced instead, since
     * those setters hold only one listener.
     */
    public void attachListeners() {
        if (editTexts != null && editTexts.size() > 0) {
            for (int i = 0; i < editTexts.size(); i++) {
                EditText editText = editTexts.get(i);
                // The loop index i is the field's position in editTexts and becomes the index that
                // onValidate reports; the watcher keeps its own copies of listener and total.
                editText.addTextChangedListener(new ValidationWatcher(editText, listener, total, i));

            }
        }

        if (radioGroups != null && radioGroups.size() > 0) {
            for (int i = 0; i < radioGroups.size(); i++) {
                RadioGroup radioGroup = radioGroups.get(i);
                radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                    }
                });
            }
        }

        if (textViews != null && textViews.size() > 0) {
            for (int i = 0; i < textViews.size(); i++) {
                TextView textView = textViews.get(i);
                textView.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        }

        if (checkBoxes != null && checkBoxes.size() > 0) {
            for (int i = 0; i < checkBoxes.size(); i++) {
                CheckBox checkBox = checkBoxes.get(i);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    }
                });
            }
        }
    }


    /**
     * Per-field watcher that holds its EditText, the shared callback, the total and the field's
     * position. It reads the text from the view rather than from the Editable it is given.
     */
    class ValidationWatcher implements TextWatcher {
        private String lastText = "";
        private TextView view;
        private ValidationCallback listener;
        private int total;
        private int index;

        public ValidationWatcher(TextView view, ValidationCallback listener, int total, int index) {
            this.view = view;
            this.listener = listener;
            this.total = total;
            this.index = index;
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            System.out.println();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Runs after each edit. It reads the field's current text and calls onValidate(total - 1,
         * index) when that text does not equal lastText. Example: with total 5, typing in the
         * second EditText (index 1) calls onValidate(4, 1).
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (view != null) {
                String curText = view.getText().toString();
                if (curText != null && !TextUtils.equals(lastText, curText)) {
                    listener.onValidate(total - 1, index);
                }
            }
        }
    }

    /**
     * size arrives as total minus one, the highest zero-based position among the counted widgets.
     * index is the changed field's position in editTexts.
     */
    public interface ValidationCallback {
        void onValidate(int size, int index);
    }
}
