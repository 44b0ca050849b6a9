/*
 * Runs one of three application forms (public rental housing "gongzufang", medical "yiliao" or
 * love fund "love"), picked by the "function" intent extra, in a single layout whose unrelated
 * panels are hidden. Start-up reads the extras, binds views, shows the matching panels and, in
 * change mode, asks JsonPresenter to load the saved record. That record comes back through
 * onProgressLoaded and fills the fields. Submitting runs validateForm and the form's own
 * validator, which builds commitJson. The presenter then submits or updates it, and its success
 * callback locks every field. The shared submitted flag decides whether leaving needs a
 * confirmation dialog.
 */
package com.example.laborunion.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.publictools.utils.CheckUtils;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.ToastHelper;
import com.ralbetra.publictools.utils.dialog.ExitConfirmDialog;
import com.ralbetra.publictools.views.ClearEditText;
import com.example.laborunion.R;
import com.example.laborunion.bean.ApplyHouseCommitBean;
import com.example.laborunion.presenter.impl.JsonPresenter;
import com.example.laborunion.view.ApplyProgressView;
import com.google.gson.Gson;

/**
 * Acts as its own click listener and as the ApplyProgressView that JsonPresenter reports back to,
 * so every presenter result arrives in showMessage or onProgressLoaded.
 */
public class LaborUnionFormPagerActivity extends BaseActivity implements View.OnClickListener, ApplyProgressView{

    /**
     * Kept in a field so the "no" callback can dismiss the same dialog it belongs to; handleExit
     * builds a new one each time it is shown.
     */
    private ExitConfirmDialog dialog;

    /**
     * 根据function判断是哪个表单
     */
    private String formType = "";
    /**
     * Label for the submit button; loadIntentExtras changes it in change mode before bindViews
     * applies it to the button.
     */
    private String submitText = "提交";
    /**
     * Payload for submit or update. A validator replaces it only after every check passes; for a
     * formType outside the three known values validateForm returns true without building one, so
     * this initial empty object is what gets sent.
     */
    private JSONObject commitJson = new JSONObject();
    /**
     * Read from the "isChangeInfo" extra; it selects both the initial load in initViewsAndEvents
     * and update instead of submit in onClick.
     */
    private boolean isChangeInfo = false;

    /**
     * Read from the "isChakan" extra; when true, loaded data is locked, the submit button is
     * hidden and submitted is set so back exits without asking.
     */
    private boolean isViewOnly = false;

    /**
     * Id of the record being edited, sent as "id" in every payload; it stays 0 unless a load
     * response has filled it.
     */
    private int recordId = 0;
    /**
     * Set by validateForm before it calls a per-form validator, which copies it into the payload.
     */
    private String userName;

    /**
     * 意向选择
     */
    private int intentionType = -1;
    /**
     * 是否已提交表单
     */
    private boolean submitted = false;

    /**
     * Created in initViewsAndEvents after the views are bound, because its callbacks write into
     * those views.
     */
    private JsonPresenter presenter;

    // 意向的标签
    private String[] intentionLabels = new String[]{"专家门诊挂号（大病急诊）", "专家上门服务（需自费）", "专业医院咨询（京沪三甲医院）",
            "体检折扣预约（上海体检单位）", "体检增值服务（需自费）"};
    /**
     * Parallel to intentionLabels: index i holds the button for intention code i + 1, so
     * fillFromJson can turn a stored code back into a checked button.
     */
    private int[] intentionIds = new int[]{R.id.yixiang_zhuanjiamenzhen, R.id.yixiang_zhuanjiashangmen, R.id.yixiang_zhuanyezixun,
            R.id.yixiang_tijianzekou, R.id.yixiang_tijianzengzhi};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_form_pager;
    }

    /**
     * Expects the launching intent to carry an extras bundle; a missing boolean reads as false,
     * and a missing "function" leaves formType empty, so no form-specific panel logic or
     * validation applies.
     */
    private void loadIntentExtras(){
        Bundle bundle = getIntent().getExtras();
        String function = bundle.getString("function");
        isChangeInfo =  bundle.getBoolean("isChangeInfo");
        if (isChangeInfo){
            submitText = "重新提交";
        }
        if (function != null){
            formType = function;
        }
        isViewOnly = bundle.getBoolean("isChakan");
    }

    @Override
    protected void initViewsAndEvents() {
        // Resizes the window above the soft keyboard so the lower fields and the submit button
        // stay reachable while typing.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Must come before bindViews, which reads formType to pick panels and submitText to label
        // the button.
        loadIntentExtras();
        bindViews();
        presenter = new JsonPresenter(this);
        // Existing data is fetched only in change mode; a new form starts empty and recordId stays
        // 0.
        if (isChangeInfo){
            // The response arrives later as status 100 in onProgressLoaded, which fills the fields
            // and sets recordId.
            presenter.load(formType,formType);
        }
    }

    LinearLayout titleBarGroup;
    ImageView titleBarBack;
    TextView titleText;
    TextView titleGuider;
    ClearEditText nameEdit; // 姓名
    Button submitButton; // 提交
    LinearLayout publicHousePager; // 申请公租房内容板块
    RadioGroup sexGroup, probationGroup, childrenGroup, shanghaiHouseGroup,
            loverHouseGroup, residencePermitGroup;
    ClearEditText companyEdit, departmentEdit, phoneEdit; // 公司名称、部门名称、手机号码
    CheckBox marriedCheck; // 已婚
    LinearLayout marriageDetailPager; // 婚姻细项板块

    LinearLayout medicalPager; // 申请医疗内容板块
    RadioGroup medicalIdentityGroup; // 用户身份，员工或家属
    ClearEditText medicalAgeEdit, medicalDepartmentEdit, medicalAddressEdit; // 年龄，区域部门，居住地址
    ClearEditText medicalPhoneEdit; // 手机号码
    RadioGroup intentionGroup; // 意向选择
    LinearLayout adviceLayout; // 建议

    LinearLayout loveFundPager; // 挚爱基金
    LinearLayout contentLayout;
    ClearEditText loveFundDescription; //详细描述


    /**
     * Looks up every view for all three forms, whichever form is active, and wires the listeners.
     * The hide/disable code later touches any of them, so none may be missing from the layout.
     */
    private void bindViews(){
        titleBarGroup = (LinearLayout) findViewById(R.id.title_bar_group);
        titleBarBack = (ImageView) findViewById(R.id.title_bar_back);
        titleText = (TextView) findViewById(R.id.title_bar_title_text);
        titleGuider = (TextView) findViewById(R.id.title_bar_guider);
        nameEdit = (ClearEditText) findViewById(R.id.form_etv_name);
        submitButton = (Button) findViewById(R.id.form_bt_tijiao);
        publicHousePager = (LinearLayout) findViewById(R.id.form_public_house_pager);
        sexGroup = (RadioGroup) findViewById(R.id.form_radio_group_sex);
        phoneEdit = (ClearEditText) findViewById(R.id.form_etv_phone_number);
        companyEdit = (ClearEditText) findViewById(R.id.form_etv_company);
        departmentEdit = (ClearEditText) findViewById(R.id.form_etv_department);
        probationGroup = (RadioGroup) findViewById(R.id.form_radio_group_shiyongqi);
        marriageDetailPager = (LinearLayout) findViewById(R.id.form_hunyin_xiangqing);
        marriedCheck = (CheckBox) findViewById(R.id.form_checkb_hunyin);
        childrenGroup = (RadioGroup) findViewById(R.id.form_radio_group_children);
        shanghaiHouseGroup = (RadioGroup) findViewById(R.id.form_radio_group_shanghai_home);
        loverHouseGroup = (RadioGroup) findViewById(R.id.form_radio_group_lover_home);
        residencePermitGroup = (RadioGroup) findViewById(R.id.form_radio_group_juzhuzheng);

        medicalPager = (LinearLayout) findViewById(R.id.form_yiliao_pager);
        medicalIdentityGroup = (RadioGroup) findViewById(R.id.form_yiliao_radio_group_sex);
        medicalAgeEdit = (ClearEditText) findViewById(R.id.form_yiliao_etv_age);
        medicalDepartmentEdit = (ClearEditText) findViewById(R.id.form_yiliao_etv_quyubumen);
        medicalAddressEdit = (ClearEditText) findViewById(R.id.form_yiliao_etv_addres);
        medicalPhoneEdit = (ClearEditText) findViewById(R.id.form_yiliao_phone);
        adviceLayout = (LinearLayout) findViewById(R.id.form_yiliao_advice);
        contentLayout = (LinearLayout) findViewById(R.id.laborunion_form_linear_content);
        intentionGroup = (RadioGroup) findViewById(R.id.form_yiliao_radio_group_yixiang);

        loveFundPager = (LinearLayout) findViewById(R.id.form_lovefund_xiangqing);
        loveFundDescription = (ClearEditText) findViewById(R.id.form_lovefund_clear_xianqing);

        titleBarBack.setVisibility(View.VISIBLE);
        titleBarBack.setOnClickListener(this);
        // Pads the title bar guide view so the title is not drawn under the status bar.
        ImageUtils.adjustViewForStatusBar(titleGuider, this);


        // Runs only after every panel field is bound, since it changes their visibility.
        applyFormType();

        // Tapping the title bar or the content background is handled in onClick by hiding the soft
        // keyboard.
        titleBarGroup.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        submitButton.setText(submitText);
        loveFundPager.setOnClickListener(this);

        // 已婚时显示婚姻细项
        marriedCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    marriageDetailPager.setVisibility(View.VISIBLE);
                }else{
                    marriageDetailPager.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }


    /**
     * Sets the title and panel visibility for formType. The love-fund form reuses the medical
     * panel, hiding its advice block and adding the description panel. The housing form only hides
     * the medical panel. An unknown type gets an empty title and the layout's default visibility.
     */
    private void applyFormType(){
        String titileString = "";
        switch (formType) {
            case "gongzufang":
                titileString = "公租房申请";
                medicalPager.setVisibility(View.GONE);
                break;
            case "yiliao":
                titileString = "医疗申请";
                //医疗申请界面隐藏公租房申请板块
                publicHousePager.setVisibility(View.GONE);
                medicalPager.setVisibility(View.VISIBLE);
                break;
            case "love":
                titileString = "晨光挚爱基金申请";
                //取消建议
                //意向换说明
                publicHousePager.setVisibility(View.GONE);
                medicalPager.setVisibility(View.VISIBLE);
                adviceLayout.setVisibility(View.GONE);
                loveFundPager.setVisibility(View.VISIBLE);
                break;
        }
        titleText.setText(titileString);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so unsubmitted input triggers the same confirmation as the
        // title-bar back arrow; other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            handleExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.form_bt_tijiao){
            if (validateForm()) {
                // Change mode sends an update carrying the loaded recordId; otherwise a new
                // submission goes out with id 0. The result comes back as status 300 or 200.
                if (isChangeInfo){
                    presenter.update(formType,commitJson);
                }else {
                    presenter.submit(formType,commitJson);
                }
            }
        }else if (id == R.id.title_bar_back){
            handleExit();
        }else if (id == R.id.form_lovefund_xiangqing) {
            // 挚爱基金详细说明：不做处理
        }else if (id == R.id.title_bar_group || id == R.id.laborunion_form_linear_content){
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the tapped view's window token to close the keyboard wherever the focus is.
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Checks the name shared by all forms first, then delegates to the form's validator, which
     * also rebuilds commitJson. Each failure shows a message and returns false, leaving the
     * previous commitJson in place.
     */
    private boolean validateForm(){
        boolean flag = false;
        userName = nameEdit.getText().toString().trim() ;
        if (TextUtils.isEmpty(userName)){
            showToast("姓名不能为空",true);
            return flag;
        }

        switch (formType) {
            case "gongzufang":
                //申请公租房的表单填写验证
                flag = validateGongzufang();
                break;
            case "yiliao":
                //申请医疗的表单填写验证
                flag = validateMedical(true);
                break;
            case "love":
                //申请挚爱基金的表单填写验证
                flag = validateMedical(false);
                break;
            default:
                flag = true;
                break;
        }
        return flag;
    }

    /**
     * The longShow argument is ignored; every message goes through the same ToastHelper call.
     */
    private void showToast(String message,boolean longShow){
        ToastHelper.getInstance().showProgress(message);
    }

    /**
     * Closes at once when submitted is true. Otherwise it asks first, and only the confirm button
     * finishes the activity.
     */
    private void handleExit(){
        if (submitted){
            finish();
        }else{
            dialog = new ExitConfirmDialog(this);
            dialog.setMessage("已填信息还没有提交，确定要离开");
            dialog.setYesButton("确定", new ExitConfirmDialog.OnYesClickListener() {
                @Override
                public void onYesClick() {
                    finish();
                }
            });
            dialog.setNoButton("取消", new ExitConfirmDialog.OnNoClickListener() {
                @Override
                public void onNoClick() {
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.getInstance().showProgress(message);
    }

    @Override
    public void onProgressLoaded(int status, String json) {
        switch (status) {
            case 100:
                handleResponse(json);
                // 查看模式下无需再提交
                if (isViewOnly) {
                    submitted = true;
                }
                break;
            case 200:
                showSubmitSuccess("提交成功，信息审核中");
                submitted = true;
                break;
            case 300:
                showSubmitSuccess("修改成功，信息审核中");
                submitted = true;
                break;
        }
    }

    /**
     * Shows a fixed success toast, puts the status text on the disabled submit button and then
     * locks all inputs, so the same data cannot be sent twice.
     */
    private void showSubmitSuccess(String info){
        ToastHelper.getInstance().showAppProgress(this,true,"提交成功");
        submitButton.setText(info);
        submitButton.setFocusable(true);
        submitButton.setFocusableInTouchMode(true);
        submitButton.setEnabled(false);
        publicHousePager.setEnabled(false);

        disableEditing(); // 提交后禁止再编辑

    }

    /**
     * Locks the name field for every form, then the inputs of the active form. Radio groups keep
     * only their chosen answer visible, so the locked form reads as a summary.
     */
    private void disableEditing(){
        // 以视觉效果的方式呈现不可点击的效果。
        //1.禁止输入（不可输入）
        disableEditText(nameEdit); // 所有页面中都含有的

        switch (formType) {
            case "gongzufang":
                disableRadioGroup(sexGroup);
                disableEditText(phoneEdit);
                disableEditText(companyEdit);
                disableEditText(departmentEdit);
                marriedCheck.setEnabled(false);
                disableRadioGroup(probationGroup);
                disableRadioGroup(childrenGroup);
                disableRadioGroup(shanghaiHouseGroup);
                disableRadioGroup(loverHouseGroup);
                disableRadioGroup(residencePermitGroup);
                break;
            case "yiliao":
                disableMedicalFields();
                disableRadioGroup(intentionGroup);
                break;
            case "love":
                disableMedicalFields();
                disableEditText(loveFundDescription);
                break;
        }
    }

    /**
     * Hides the clear icon as well as disabling the field, so a locked field offers no clear
     * action.
     */
    private void disableEditText(ClearEditText et){
        et.setClearIconVisible(false);
        et.setEnabled(false);
    }

    /**
     * Shared by the medical and love-fund forms, which both use the medical panel's identity, age,
     * department, address and phone fields.
     */
    private void disableMedicalFields(){
        disableRadioGroup(medicalIdentityGroup);
        disableEditText(medicalAgeEdit);
        disableEditText(medicalDepartmentEdit);
        disableEditText(medicalAddressEdit);
        disableEditText(medicalPhoneEdit);
    }
    /**
     * Casts every child to RadioButton, so these groups must hold only radio buttons. Unchecked
     * options are hidden; if nothing was chosen, the whole group's options disappear.
     */
    private void disableRadioGroup(RadioGroup radioGroup){
        for (int i = 0; i < radioGroup.getChildCount(); i++){
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(i);
            radioButton.setEnabled(false);
            if (!radioButton.isChecked()){
                radioButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ignores null or empty bodies. The housing form parses with Gson into ApplyHouseCommitBean,
     * the other two with fastjson. In view-only mode the filled fields are locked and the submit
     * button is hidden but still takes up space.
     */
    private void handleResponse(String json){
        if (json != null && json.length() > 0){
            switch (formType) {
                case "gongzufang":
                    fillFromGson(json, new Gson());
                    break;
                case "yiliao":
                    fillFromJson(json, true);
                    break;
                case "love":
                    fillFromJson(json, false);
                    break;
            }
            if (isViewOnly) {
                disableEditing();
                submitButton.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * Shared by the medical form (showIntention true) and the love-fund form (false). It checks
     * identity, age, department, address and phone in that order, stopping at the first failure.
     * Then it adds either the intention code or a description of 20 to 500 characters. commitJson
     * is replaced only when every check passes.
     */
    private boolean validateMedical(boolean showIntention){
        boolean flag = true;
        //身份类型
        int identityType;
        int identityId = medicalIdentityGroup.getCheckedRadioButtonId();
        // Identity maps to 1 for the employee button and 2 for the family-member button; an
        // unchecked group fails at once.
        if (identityId == R.id.yuangong){
            identityType = 1 ;
        }else if(identityId == R.id.jiashu){
            identityType = 2;
        }else{
            ToastHelper.getInstance().showProgress("身份类型不能为空");
            return false;
        }
        //年龄
        String age = medicalAgeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(age)){
            ToastHelper.getInstance().showProgress("年龄不能为空");
            flag = false;
            return flag;
        }
        //部门
        String department = medicalDepartmentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(department)){
            ToastHelper.getInstance().showProgress("区域部门不能为空");
            flag = false;
            return flag;
        }
        //地址
        String address = medicalAddressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(address)){
            ToastHelper.getInstance().showProgress("地址不能为空");
            flag = false;
            return flag;
        }
        //手机号
        String phone = medicalPhoneEdit.getText().toString().trim();
        // No message is shown here on failure; the result comes only from CheckUtils.checkPhone
        // with its second argument set to true.
        if (!CheckUtils.checkPhone(phone,true)){
            flag = false;
            return flag;
        }

        JSONObject json = new JSONObject();
        // recordId is 0 for a new application and the loaded record's id after fillFromJson, so an
        // update sends the same id back.
        json.put("id",recordId);
        json.put("userName",userName);
        json.put("identityType",identityType);
        json.put("age",age);
        json.put("departmentName",department);
        json.put("address",address);
        json.put("mobile",phone);

        if (showIntention) {
            //意向
            int intentionId = intentionGroup.getCheckedRadioButtonId();
            // Maps the checked button to codes 1 to 5 in the same order as intentionIds; the -1
            // fallback also clears any code left over from a loaded record.
            if (intentionId == R.id.yixiang_zhuanjiamenzhen) {
                intentionType = 1;
            } else if (intentionId == R.id.yixiang_zhuanjiashangmen) {
                intentionType = 2;
            } else if (intentionId == R.id.yixiang_zhuanyezixun) {
                intentionType = 3;
            } else if (intentionId == R.id.yixiang_tijianzekou) {
                intentionType = 4;
            } else if (intentionId == R.id.yixiang_tijianzengzhi) {
                intentionType = 5;
            } else {
                intentionType = -1;
                ToastHelper.getInstance().showProgress("意见不能为空");
                return false;
            }
            json.put("intentionType", intentionType);
        } else {
            String description = loveFundDescription.getText().toString().trim();
            // Counts characters of the trimmed text: 19 characters fail and 20 pass, as do 500,
            // while 501 fail.
            if (description.length() < 20 || description.length() > 500) {
                ToastHelper.getInstance().showProgress("详细描述限制20-500个汉字");
                return false;
            }
            json.put("description", description);
        }

        // Swapped in only after the payload is complete, so a failed validation never sends a
        // half-built object.
        commitJson = null;
        commitJson = json;
        return flag;

    }



    /**
     * Reads sex from the chosen button's text: "女" gives gender 2, anything else gives 1. Phone,
     * company, department and probation are required. The children, own-house and spouse-house
     * answers are required only when married; otherwise all three are sent as false. The
     * residence-permit answer is always required.
     */
    private boolean validateGongzufang(){
        // 公租房
        boolean flag = false;

        String sex, phoneNumber, company, department;
        boolean isProbation,isMarried, isChildren, certainHouseSH, certainHouseLover , certainResidercePermit;
        // getCheckedRadioButtonId returns -1 when nothing is chosen, and findViewById gives null
        // for that id, so null here means an unanswered question.
        RadioButton radioButton = (RadioButton)findViewById(sexGroup.getCheckedRadioButtonId());
        if (radioButton != null){
            //性别
            sex = radioButton.getText().toString();
            boolean isFemale = TextUtils.equals("女",sex);
            int genderType = isFemale ? 2 : 1 ;
            phoneNumber = phoneEdit.getText().toString().trim();
            // A failed phone check leaves flag false and skips the remaining checks, and no local
            // message is shown.
            flag = CheckUtils.checkPhone(phoneNumber,true);
            if (flag) {
                company = companyEdit.getText().toString().trim();
                if (TextUtils.isEmpty(company)) {
                    showToast("公司名称不能为空", true);
                    flag = false;
                    return flag;
                }
                department = departmentEdit.getText().toString().trim();
                if (TextUtils.isEmpty(department)) {
                    showToast("部门名称不能为空", true);
                    flag = false;
                    return flag;
                }
                radioButton = (RadioButton) findViewById(probationGroup.getCheckedRadioButtonId());
                if (radioButton != null) {
                    isProbation = TextUtils.equals("是", radioButton.getText().toString());
                    if (marriedCheck.isChecked()) {
                        isMarried = true;

                        radioButton = (RadioButton) findViewById(childrenGroup.getCheckedRadioButtonId());
                        if (radioButton != null) {
                            isChildren = TextUtils.equals("有", radioButton.getText().toString());
                        } else {
                            flag = false;
                            showToast("子女状况不能为空", true);
                            return flag;
                        }
                        radioButton = (RadioButton) findViewById(shanghaiHouseGroup.getCheckedRadioButtonId());
                        if (radioButton != null) {
                            certainHouseSH = TextUtils.equals("有", radioButton.getText().toString());
                        } else {
                            flag = false;
                            showToast("名下上海房产不能为空", true);
                            return flag;
                        }
                        radioButton = (RadioButton) findViewById(loverHouseGroup.getCheckedRadioButtonId());
                        if (radioButton != null) {
                            certainHouseLover = TextUtils.equals("有", radioButton.getText().toString());
                        } else {
                            flag = false;
                            showToast("爱人上海房产不能为空", true);
                            return flag;
                        }
                    } else {
                        isMarried = false;
                        isChildren = false;
                        certainHouseSH = false;
                        certainHouseLover = false;
                    }
                    radioButton = (RadioButton) findViewById(residencePermitGroup.getCheckedRadioButtonId());
                    if (radioButton != null) {
                        certainResidercePermit = TextUtils.equals("有", radioButton.getText().toString());
                    } else {
                        flag = false;
                        showToast("上海居住证不能为空", true);
                        return flag;
                    }
                    // Built only after every required answer is present; the yes/no answers are
                    // sent as booleans read from the button text.
                    JSONObject json = new JSONObject();
                    // recordId is 0 unless fillFromGson loaded a record first.
                    json.put("id",recordId);
                    json.put("userName",userName);
                    json.put("gender",genderType);
                    json.put("phone",phoneNumber);
                    json.put("companyName",company);
                    json.put("departmentName",department);
                    json.put("probationFlag",isProbation);
                    json.put("marryFlag",isMarried);
                    json.put("haveChildren",isChildren);
                    json.put("haveHouse",certainHouseSH);
                    json.put("loverHaveHouse",certainHouseLover);
                    json.put("haveResidencePermit",certainResidercePermit);

                    commitJson = null;
                    commitJson = json;

                    flag = true;
                } else {
                    flag = false;
                    showToast("是否试用期不能为空", true);
                }
            }
        }else{
            flag = false;
            showToast("性别不能为空",true);
        }
        return flag;

    }

    /**
     * Expects a top-level "dataMap" object with an integer "id". identityType 1 or 2 checks the
     * matching button, and any other value leaves the group as it is.
     */
    private void fillFromJson(String body,boolean showIntention){
        JSONObject response = (JSONObject) JSONObject.parse(body);
        JSONObject dataMap = (JSONObject) response.get("dataMap");
        recordId = dataMap.getInteger("id");
        nameEdit.setText("" + dataMap.getString("userName"));

        Integer type = dataMap.getInteger("identityType");
        if (type == 1){
            medicalIdentityGroup.check(R.id.yuangong);
        }else if (type == 2){
            medicalIdentityGroup.check(R.id.jiashu);
        }

        medicalAgeEdit.setText("" + dataMap.getString("age"));

        medicalDepartmentEdit.setText("" + dataMap.getString("departmentName"));
        medicalAddressEdit.setText("" + dataMap.getString("address"));
        medicalPhoneEdit.setText("" + dataMap.getString("mobile"));
        if (showIntention) {
            Integer intentionCode = dataMap.getInteger("intentionType");
            // Accepts codes 1 to intentionLabels.length (5). For example, code 3 checks
            // intentionIds[2], the professional-consultation button, and stores 3; a code of 0 or
            // 6 is ignored.
            if (intentionCode > 0 && intentionCode < intentionLabels.length + 1) {
                // 意向类型从1开始，对应控件ID
                intentionGroup.check(intentionIds[intentionCode - 1]);
                intentionType = intentionCode;
            }
        } else {
            loveFundDescription.setText("" + dataMap.getString("description"));
        }
    }

    /**
     * Fills the housing form from the Gson bean when it has a dataMap. Gender 1 or 2 checks the
     * matching button, and each boolean picks the yes or no button of its group, mirroring how
     * validateGongzufang reads them back.
     */
    private void fillFromGson(String json, Gson gson){
        ApplyHouseCommitBean applyHouseCommitBean = gson.fromJson(json,ApplyHouseCommitBean.class);
        if (applyHouseCommitBean != null){
            if (applyHouseCommitBean.getDataMap() != null){
                ApplyHouseCommitBean.DataMapBean dataBean = applyHouseCommitBean.getDataMap();
                recordId = dataBean.getId();
                nameEdit.setText(""+dataBean.getUserName());
                int gender = dataBean.getGender();
                if (gender == 1){
                    sexGroup.check(R.id.nan);
                }else if(gender == 2){
                    sexGroup.check(R.id.nv);
                }
                phoneEdit.setText(""+dataBean.getPhone());
                companyEdit.setText(""+dataBean.getCompanyName());
                departmentEdit.setText(""+dataBean.getDepartmentName());
                probationGroup.check( dataBean.isProbationFlag() ? R.id.isshiyong : R.id.noshiyong);
                // Setting the checkbox runs its change listener, so a married record also shows
                // the marriage-detail panel before the children and housing groups are checked.
                marriedCheck.setChecked(dataBean.isMarryFlag());
                childrenGroup.check(dataBean.isHaveChildren() ? R.id.ishavechildren : R.id.nohavechildren);
                childrenGroup.check(dataBean.isHaveChildren() ? R.id.ishavechildren : R.id.nohavechildren);
                shanghaiHouseGroup.check(dataBean.isHaveHouse() ? R.id.ishaveahouse : R.id.nohaveahouse);
                loverHouseGroup.check(dataBean.isLoverHaveHouse() ? R.id.isloverhavehouse : R.id.noloverhavehouse);
                residencePermitGroup.check(dataBean.isHaveResidencePermit() ? R.id.ishaveresidercepermit : R.id.nohaveresidercepermit);
            }
        }
    }
}
