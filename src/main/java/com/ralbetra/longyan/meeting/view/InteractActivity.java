/*
 * Shows the questions for one event, taken from the activityId extra, and lets the user post new
 * ones from a text box limited to 70 characters. InteractPresenter loads and sends the questions
 * and replies through showResult and showError. In showResult, code 100 follows a sent question
 * and triggers a reload, and code 200 carries the question list as JSON. showQuestions parses that
 * JSON with Gson and fills or refreshes the RecyclerView, while showEmptyState swaps in a panel
 * whose text can act as a retry link.
 */
package com.ralbetra.longyan.meeting.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.meeting.presenter.InteractPresenter;
import com.ralbetra.longyan.meeting.presenter.InteractView;
import com.ralbetra.longyan.meeting.view.HudongPhoto.adapter.QuestionAdapter;
import com.ralbetra.longyan.meeting.view.HudongPhoto.bean.QuestionBean;
import com.ralbetra.longyan.utils.AppUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.google.gson.Gson;

import java.util.List;

public class InteractActivity extends BaseActivity implements View.OnClickListener, InteractView {
    @BindView(R.id.hudong_recycle_list)
    RecyclerView hudong_recycle_list;
    @BindView(R.id.hudong_etv_shuru)
    EditText hudong_etv_shuru;
    @BindView(R.id.hudong_tv_enter)
    TextView hudong_tv_enter;
    // title
    @BindView(R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView(R.id.title_native)
    FrameLayout title_native;
    @BindView(R.id.title_bar_title_text)
    TextView title_bar_title_text;
    @BindView(R.id.title_bar_guider)
    TextView title_bar_guider;
    @BindView(R.id.hudong_parent)
    RelativeLayout hudong_parent;
    @BindView(R.id.hudong_linear_empt)
    LinearLayout hudong_linear_empt;


    // 无内容布局中的文字提示链接
    @BindView(R.id.hudong_tv_net_error)
    TextView hudong_tv_net_error;

    private InteractPresenter presenter;
    private QuestionAdapter questionAdapter;
    @BindView(R.id.hudong_list_parent)
    FrameLayout hudong_list_parent;

    //无内容提示界面图片
    @BindView(R.id.hudong_img_net_error)
    ImageView hudong_img_net_error;
    //活动id
    private String activityId;
    private final int maxTextLength = 70;  //最大输入长度
    /**
     * Time of the last send from the keyboard action, used to enforce a two-second gap.
     */
    private long lastSendTime = 0;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_hu_dong_interact;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {

        Bundle bundle = getIntent().getExtras();
        // activityId stays null when the intent has no extras, and it is passed to the presenter
        // as is.
        if (bundle != null) activityId = bundle.getString("activityId");

        initViews();
        setupRecyclerView();

        presenter = new InteractPresenter(this);
        presenter.loadQuestions(activityId, true);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        hudong_recycle_list.setLayoutManager(layoutManager);
    }

    private void initViews() {
        title_bar_back.setVisibility(View.VISIBLE);
        title_bar_back.setOnClickListener(this);
        title_native.setOnClickListener(this);
        hudong_list_parent.setOnClickListener(this);
        hudong_tv_net_error.setOnClickListener(this);
        hudong_tv_enter.setOnClickListener(this);

        title_bar_title_text.setText("现场互动");

        // 超出最大长度时删除本次输入中超出的部分
        hudong_etv_shuru.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged records the length before an edit and onTextChanged records where
            // the edit started; afterTextChanged combines the two.
            int lastLength = 0; //记录上次输入框的长度
            int changeStart = 0; //记录字符变化的起始位置

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastLength = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
            }

            @Override
            public void afterTextChanged(Editable s) {
                int existed = s.length() - lastLength;  //本次变化增加的字符数

                if (s.length() > maxTextLength) {
                    int del = s.length() - maxTextLength;
                    // Example: at length 68, pasting 5 characters at position 10 gives a length of
                    // 73, so existed is 5 and del is 3. delete(12, 15) removes the last 3 pasted
                    // characters, leaving 70.
                    s.delete(existed - del + changeStart, existed + changeStart);  //删除本次输入末尾超出的字符
                    ToastHelper.getInstance().showProgress("字数不能超过70字");
                }
            }
        });
        hudong_etv_shuru.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击回车或者虚拟键盘EnterButton
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    //防止点击多次刷新
                    long nowTime = System.currentTimeMillis();
                    // The two-second gap applies only to this keyboard path; the send button calls
                    // sendMessage without it.
                    if (nowTime - lastSendTime > 2000) {
                        lastSendTime = nowTime;
                        //发送消息
                        sendMessage();

                    }
                }
                // Returning true consumes every editor action, whether or not it matched.
                return true;
            }
        });
    }

    private void sendMessage() {
        Editable editable = hudong_etv_shuru.getText();
        // Text that is only whitespace is rejected, but accepted text is sent untrimmed. The field
        // is cleared and the keyboard hidden right after the request is handed off.
        if (editable != null && editable.toString().trim().length() > 0) {
            presenter.sendQuestion(activityId, editable.toString());

            hudong_etv_shuru.setText("");
            //隐藏软键盘

            AppUtils.hideSoftInput(InteractActivity.this, hudong_etv_shuru);
        } else {
            ToastHelper.getInstance().showProgress("发送消息不能为空！");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.title_native:
                AppUtils.hideSoftInput(InteractActivity.this, hudong_parent);
                break;
            case R.id.hudong_tv_enter:
                sendMessage();
                break;
            case R.id.hudong_tv_net_error:
                AppUtils.hideSoftInput(InteractActivity.this, hudong_parent);
                //重新加载
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadQuestions(activityId, true);
                    }
                }, 500);
                break;
            default:
                break;

        }
    }


    @Override
    public void showError(int what, String msg) {
        ToastHelper.getInstance().showProgress(msg);
        // Errors show the failed-load panel (isEmpty false), unless the message mentions 网络.
        showEmptyState(false, msg);
    }

    @Override
    public void showResult(int what, String data) {
        switch (what) {
            case 100:
                // After a question is sent, the list is reloaded with false; the first load and
                // retries pass true.
                presenter.loadQuestions(activityId, false);
                break;
            case 200:
                showQuestions(data);
                break;
        }
    }

    /**
     * 显示问题列表数据
     *
     * @param data
     */
    private void showQuestions(String data) {
        // If parsing gives null, the screen is left unchanged; a null or empty list shows the
        // empty panel instead.
        QuestionBean bean = new Gson().fromJson(data, QuestionBean.class);
        if (bean != null) {
            List<QuestionBean.DataMapBean> item = bean.getDataMap();
            if (item != null && item.size() > 0) {
                hudong_recycle_list.setVisibility(View.VISIBLE);
                hudong_linear_empt.setVisibility(View.GONE);
                // An existing adapter is reused by replacing its items in place, so the item
                // listener is set only once, when the adapter is created.
                if (questionAdapter != null) {
                    questionAdapter.getItems().clear();
                    questionAdapter.getItems().addAll(item);
                    questionAdapter.notifyDataSetChanged();
                    // Both branches scroll to the last item after filling the list.
                    hudong_recycle_list.scrollToPosition(questionAdapter.getItemCount() - 1);
                } else {
                    questionAdapter = new QuestionAdapter(this, item);
                    hudong_recycle_list.setAdapter(questionAdapter);
                    questionAdapter.setListener(new QuestionAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            AppUtils.hideSoftInput(InteractActivity.this, hudong_parent);
                        }
                    });
                    hudong_recycle_list.scrollToPosition(questionAdapter.getItemCount() - 1);
                }
            } else {
                showEmptyState(true, null);
            }
        }
    }

    /**
     * 显示空数据页面
     */
    private void showEmptyState(boolean isEmpty, String errorMsg) {
        hudong_recycle_list.setVisibility(View.GONE);
        hudong_list_parent.setBackgroundColor(getResources().getColor(R.color.white_color_system));
        hudong_linear_empt.setVisibility(View.VISIBLE);

        // Any message containing 网络 gets the network text. This branch makes the retry text
        // clickable.
        if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("网络")) {
            hudong_img_net_error.setImageResource(R.mipmap.yic_neirong);

            hudong_tv_net_error.setText(R.string.publictools_error_network);
            hudong_tv_net_error.setClickable(true);
        } else {
            // Without 网络 in the message, isEmpty picks between two states. "暂无问题" cannot be
            // tapped, while the failure text with 重新加载 can be tapped; a tap triggers the reload in
            // onClick.
            hudong_img_net_error.setImageResource(isEmpty ? R.mipmap.yic_wenti : R.mipmap.yic_neirong);

            hudong_tv_net_error.setText(isEmpty ? "暂无问题" : Html.fromHtml("<font>加载失败，<font color=\"#0091ea\">重新加载"));
            hudong_tv_net_error.setClickable(!isEmpty);
        }

    }
}
