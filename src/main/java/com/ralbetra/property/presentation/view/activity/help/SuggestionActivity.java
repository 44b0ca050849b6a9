/*
 * Collects a feedback text of up to 100 characters and sends it through appBiz.uploadSuggestion.
 * Success shows a toast and closes the screen, while failure shows the error message and keeps the
 * text. The back action in the title bar asks for confirmation through exitDialog, but only when
 * the trimmed text is not empty. initView finds contentEdit and initData builds exitDialog, and
 * the back listener needs both to be in place before it runs.
 */
package com.ralbetra.property.presentation.view.activity.help;

import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbetra.property.R;
import com.ralbetra.property.data.net.AppBiz;
import com.ralbetra.property.data.net.BaseCallback;
import com.ralbetra.property.domain.model.SuggestionModel;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.property.presentation.view.weight.CustomAlertDialog;

import javax.inject.Inject;

public class SuggestionActivity extends PropertyBaseActivity implements View.OnClickListener {

    private EditText contentEdit;
    private TextView confirmView;
    @Inject
    AppBiz appBiz;
    private CustomAlertDialog exitDialog;

    /**
     * One callback instance serves every submit. onSuccess hands off to handleSubmitted, which
     * calls the base onSuccess before showing the toast and closing.
     */
    private BaseCallback<SuggestionModel> suggestionCallback = new BaseCallback<SuggestionModel>() {
        @Override
        protected void onSuccess(SuggestionModel model) {
            handleSubmitted(model);
        }

        protected void handleSubmitted(SuggestionModel model) {
            super.onSuccess(model);
            Toast.makeText(SuggestionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }

        @Override
        protected void onFailure(Throwable e) {
            super.onFailure(e);
            Toast.makeText(SuggestionActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void initView() {
        Title title = new Title();
        title.setTitle("意见反馈");
        setupTitleBarWithListener(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text made only of whitespace counts as empty, so the screen closes without
                // asking.
                if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    exitDialog.show();
                } else {
                    finish();
                }
            }
        }, null);
        contentEdit = (EditText) findViewById(R.id.et_content);
        confirmView = (TextView) findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(this);
        // LengthFilter caps both typed and pasted input at 100 characters.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
    }

    @Override
    protected void initData() {
        // Only the positive button closes the activity. The negative and neutral callbacks do
        // nothing, so the screen stays open with its text.
        exitDialog = new CustomAlertDialog.Builder()
                .setMessage("已填信息还没有提交，确定要离开")
                .setButtonMode(2)
                .setListener(new CustomAlertDialog.AlertDialogListener() {
                    @Override
                    public void onPositive() {
                        finish();
                    }

                    @Override
                    public void onNegative() {

                    }

                    @Override
                    public void onNeutral() {

                    }
                }).create(this, true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_suggestion;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_confirm) {
            // The trimmed text is checked and the trimmed text is what gets sent; for example, "
            // ok  " is uploaded as "ok". Empty input shows a toast and sends nothing.
            if (!TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                appBiz.uploadSuggestion(contentEdit.getText().toString().trim(), suggestionCallback);
            } else {
                Toast.makeText(SuggestionActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
