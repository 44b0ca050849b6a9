/*
 * Feedback form tab, holding a grid of feedback types loaded through the presenter, a description
 * with a live character count, and a contact phone field. FeedbackPresenter runs two requests,
 * told apart by request code. A LOAD_TYPES result fills or refreshes the type adapter, and a
 * SUBMIT result shows a success toast and closes the host activity. Before anything is sent,
 * validateForm needs a selected type, at least 10 characters of content and a valid phone, and
 * shows the first failing reason in a modal dialog. The host activity forwards touches to
 * handleTouch.
 */
package com.ralbetra.longyan.ui.activity.account;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.view.base.ResultView;
import com.ralbetra.longyan.bean.FeedBackTypeBean;
import com.ralbetra.longyan.framework.base.BaseLazyFragment;
import com.ralbetra.longyan.presenter.impl.FeedbackPresenter;
import com.ralbetra.longyan.ui.adapter.FeedBackTypeAdapter;
import com.ralbetra.publictools.utils.LimitEmojiEditText;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.ValidationUtils;
import com.ralbetra.publictools.utils.keyboard.TouchHelper;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;
import com.ralbetra.publictools.utils.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.List;

public class FeedBackFragment extends BaseLazyFragment implements ResultView{

    @BindView(R.id.feed_back_recycle) RecyclerView recyclerView;
    @BindView(R.id.fragment_feed_back_tv_num) TextView tv_num;
    @BindView(R.id.fragment_feed_back_content) LimitEmojiEditText et_content;
    @BindView(R.id.fragment_feed_back_phone) EditText et_phone;
    @BindView(R.id.fragment_feed_back_submit) TextView tv_submit;
    @BindView(R.id.fragment_feed_back_ll_content) LinearLayout ll_content;

    private List<TextView> typeViews =new ArrayList<>();

    /**
     * Request codes passed to the presenter and matched in onResult, so they must stay distinct.
     */
    private static final int LOAD_TYPES =1;
    private static final int SUBMIT =2;

    private FeedbackPresenter presenter;

    /**
     * Holds the last list delivered for LOAD_TYPES, and is null until the first result arrives.
     */
    private List<FeedBackTypeBean> typeBeans;
    private FeedBackTypeAdapter typeAdapter;
    /**
     * Created in onFirstLoad and reused for every validation message. Because setCancelable(false)
     * is set, only its OK button closes it.
     */
    UpdateDialog errorDialog;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_feed_back;
    }

    @Override
    protected void onCreateViews(Bundle savedInstanceState) {
        super.onCreateViews(savedInstanceState);
        presenter =new FeedbackPresenter(this,getActivity());

        // The types request starts before the grid has a layout manager. The adapter is created
        // only when the results arrive in onResult.
        presenter.loadFeedbackTypes(LOAD_TYPES);

        // Three columns with vertical scrolling turned off, so the grid does not scroll by itself;
        // nested scrolling is disabled as well.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Called directly here, so the error dialog and the touch, submit and text listeners are
        // set up together with the views.
        onFirstLoad();

    }

    @Override
    protected void onFirstLoad() {
        errorDialog = new UpdateDialog(getActivity());
        errorDialog.setCancelable(false);
        errorDialog.setYesButton("确定", new UpdateDialog.OnYesClickListener() {
            @Override
            public void onYesClick() {
                errorDialog.dismiss();
            }
        });

        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block the
        // layout's normal touch handling.
        ll_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                TouchHelper.hideSoftInput(et_content);
                TouchHelper.hideSoftInput(et_phone);
                return false;
            }
        });

        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(validateForm()){
                    JSONObject jsonObject = new JSONObject();
                    // validateForm has already ruled out a null adapter and a selected id of -1,
                    // so this sends a chosen type id. Content and phone are sent as typed, without
                    // trimming.
                    jsonObject.put("feedbackTypeId",typeAdapter.getSelectedId());
                    jsonObject.put("content",et_content.getText().toString());
                    jsonObject.put("contactPhone",et_phone.getText().toString());
                    presenter.submitFeedback(SUBMIT,jsonObject);
                }
            }
        });

        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
               // Shows the current length; for example, typing "hello" shows 5. Adding "" turns
               // the int into text, so the CharSequence overload of setText is used rather than
               // the resource-id one.
               tv_num.setText(s.length()+"");
            }
        });

    }

    @Override
    public void onResult(int requestCode, Object result) {
        switch (requestCode){
            case LOAD_TYPES:
                // The cast is unchecked. A null result skips the block, leaving the grid as it
                // was.
                typeBeans = (List<FeedBackTypeBean>) result;
                if(typeBeans !=null){
                    typeViews.clear();
                   // The first result creates and attaches the adapter. Later results replace its
                   // items in place and notify it, so the RecyclerView keeps the same adapter
                   // instance.
                   if(typeAdapter ==null){
                       typeAdapter = new FeedBackTypeAdapter(getActivity(),typeBeans);
                       recyclerView.setAdapter(typeAdapter);
                   } else {
                       typeAdapter.getItems().clear();
                       typeAdapter.getItems().addAll(typeBeans);
                       typeAdapter.notifyDataSetChanged();
                   }
                }
            break;
            case SUBMIT:
                // After the success toast, the whole host activity closes, taking both tabs with
                // it.
                ToastHelper.getInstance().showAppProgress(getActivity(),true,"提交成功");
                getActivity().finish();
            break;
        }
    }

    private boolean validateForm(){
        boolean pass = false;
        final String content = et_content.getText().toString();
        final String phone = et_phone.getText().toString();

        // Checks run in order, and only the first failure is shown. For example, with a type
        // chosen and 8 characters of content, the dialog reports the length rule even if the phone
        // is also invalid. length() counts UTF-16 code units.
        if(typeAdapter == null || typeAdapter.getSelectedId() ==-1){
            errorDialog.setMessage("请选择反馈类型");
            errorDialog.show();
        }
        else if(content.length() < 10){
            errorDialog.setMessage("描述内容不能低于10个字");
            errorDialog.show();
        }
        else if(!ValidationUtils.isPhoneValid(phone,false)){
            errorDialog.setMessage("要留下有效的电话哦");
            errorDialog.show();
        }else {
            pass =true;
        }
        return pass;
    }

    /**
     * FeedBackActivity.dispatchTouchEvent calls this for every touch. Only ACTION_DOWN is passed
     * to TouchHelper.dispatchTouch with the host activity; all other actions are ignored.
     */
    public void handleTouch(MotionEvent ev){
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                TouchHelper.dispatchTouch(getActivity(),ev);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        // The loading dialog goes through the static LoadingDialog2 helper, and hideLoading
        // dismisses it.
        LoadingDialog2.show(getActivity(),false,msg,true);
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss();
    }

    /**
     * Server errors here and request exceptions below are both shown as a toast of the given text;
     * neither the error code nor the request code changes the display.
     */
    @Override
    public void showError(int errorCode, String msg) {
        ToastHelper.getInstance().showProgress(msg);
    }

    @Override
    public void showException(int requestCode, String errorMsg) {
        ToastHelper.getInstance().showProgress(errorMsg);
    }

    @Override
    public void showNetError() {

    }
}
