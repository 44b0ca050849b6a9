/*
 * Transfers one inspection task to another user. The task id comes from the "taskId" intent extra
 * and is stored as a string in a TransferData. Tapping the add icon opens SearchActivity, and the
 * user it returns becomes the recipient. Submitting needs both a recipient and a non-empty reason
 * before presenter.applyTransfer is called. On success the activity returns result code 1 with a
 * "turn" extra and finishes; on failure it shows a message.
 */
package com.ralbetra.property.presentation.view.activity.inspection;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.publicdata.view.toast.Toast;
import com.ralbetra.property.R;
import com.ralbetra.property.data.net.api.InspectionApi;
import com.ralbetra.property.domain.model.Title;
import com.ralbetra.property.domain.model.WyUserModel;
import com.ralbetra.property.presentation.internal.component.AppComponent;
import com.ralbetra.property.presentation.inspection.presenter.InspectionUploadPresenter;
import com.ralbetra.property.presentation.callback.IndexedTextView;
import com.ralbetra.property.presentation.view.base.PropertyBaseActivity;
import com.ralbetra.publictools.utils.ToastHelper;

import javax.inject.Inject;

public class InspectionTurnActivity extends PropertyBaseActivity implements View.OnClickListener, IndexedTextView {

    private TextView nameText;
    private EditText contentEdit;
    /**
     * Holds the request built up on this screen: task id, recipient and reason.
     */
    private InspectionApi.TransferData transferData;
    @Inject
    InspectionUploadPresenter presenter;

    @Override
    protected void initView() {
        Title title = new Title();
        title.setTitle("\u4efb\u52a1\u8f6c\u5355");
        setupTitleBar(title, null);
        presenter.setView(this);
        presenter.setContext(this);
        // A missing extra gives 0; the id is sent as text, so taskId 42 becomes "42".
        long id = getIntent().getLongExtra("taskId", 0);
        transferData = new InspectionApi.TransferData();
        transferData.setId("" + id);
        contentEdit = (EditText) findViewById(R.id.inspection_turn_content);
        nameText = (TextView) findViewById(R.id.inspection_turn_name);
        TextView submitView = (TextView) findViewById(R.id.inspection_turn_submit);
        ImageView addImageView = (ImageView) findViewById(R.id.inspection_turn_add);
        submitView.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        // Shows whatever recipient name the new TransferData holds; onActivityResult replaces it
        // once a user is picked.
        nameText.setText(transferData.getTo_user_name());
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.property_activity_inspection_turn;
    }

    @Override
    protected void injectComponent(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.inspection_turn_submit) {
            String content = contentEdit.getText().toString();
            // The recipient is checked before the reason, so with neither set only the recipient
            // message appears.
            if (TextUtils.isEmpty(transferData.getTo_user_id())) {
                ToastHelper.getInstance().showProgress("\u8bf7\u9009\u62e9\u8f6c\u5355\u4eba\uff01");
                return;
            }
            if (!TextUtils.isEmpty(content)) {
                transferData.setTransfer_reason(content);
                // Sends the request with id 1; the result comes back through showItem or showText.
                presenter.applyTransfer(1, transferData);
            } else {
                ToastHelper.getInstance().showProgress("\u8bf7\u586b\u5199\u8f6c\u5355\u539f\u56e0\uff01");
            }
        }
        if (v.getId() == R.id.inspection_turn_add) {
            Intent intent = new Intent(this, SearchActivity.class);
            // Request code 2. onActivityResult does not check either the request code or the
            // result code; any returned intent carrying "assign2User" sets the recipient.
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            WyUserModel user = (WyUserModel) data.getSerializableExtra("assign2User");
            if (user != null) {
                // Id and name are both stored so the submit check and the label stay in step.
                transferData.setTo_user_id(user.getUser_id());
                transferData.setTo_user_name(user.getUser_name());
                nameText.setText(user.getUser_name());
            }
        }
    }

    @Override
    public void showLoadingView() {
        showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showItem(int id, Object value) {
        Toast toast = new Toast(this, false, "\u63d0\u4ea4\u6210\u529f", true);
        toast.show();
        // Returns result code 1 on the launching intent with "turn" set to 1, so the caller can
        // tell that the transfer went through.
        setResult(1, getIntent().putExtra("turn", 1));
        finish();
    }

    @Override
    public void showText(int id, String text) {
        // Ignores the presenter's text and always shows the same failure message.
        Toast toast = new Toast(this, false, "\u63d0\u4ea4\u5931\u8d25", false);
        toast.show();
    }
}
