/*
 * Shows an information page for one labor-union service, chosen by the "function" extra, and sends
 * the enter button to the next screen for that service. The page text, image and button label are
 * filled once from a switch on function. onResume asks RegisterPresenter to load the application
 * status for the three application services. The presenter answers through onProgressLoaded, which
 * sets hasApplied and the button label. onClick then reads hasApplied to choose between the form
 * pager and the progress screen, and passes function on to the activity it opens.
 */
package com.example.laborunion.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.eventbus.EventCenter;
import com.ralbetra.longyan.framework.route.WebRouter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.example.laborunion.R;
import com.example.laborunion.constant.Constants2;
import com.example.laborunion.presenter.impl.RegisterPresenter;
import com.example.laborunion.view.ApplyProgressView;

public class LaborUnionHomeActivity extends BaseActivity implements View.OnClickListener, ApplyProgressView {

    ImageView titleImage;
    TextView contentText;
    Button enterButton;

    Button greenEnterButton;

    ImageView backIcon;

    TextView titleText;
    TextView guiderText;

    TextView phoneText;

    /**
     * Starts as "gongzufang" and is replaced only when the launching extras hold a non-null
     * "function"; every switch here keys on it, so an unknown value gives an empty title, no image
     * and no next page.
     */
    private String function = "gongzufang";
    private RegisterPresenter presenter;
    /**
     * Set by updateApplyState from the server status; it stays false until a known code arrives,
     * so an early tap opens the application form.
     */
    boolean hasApplied = false;

    @Override
    protected void getBundleExtras(Bundle extras) {
        String functionExtra = extras.getString("function");
        if (functionExtra != null) {
            function = functionExtra;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
        } else {
            res = super.onKeyDown(keyCode, event);
        }

        return res;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.laborunion_activity_labor_union_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void initViewsAndEvents() {
        initViews();

        presenter = new RegisterPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (presenter != null && (TextUtils.equals(function, "gongzufang") || TextUtils.equals("love", function) || TextUtils.equals("yiliao", function))) {
            presenter.load(function);
        }
    }

    private void initViews() {
        titleImage = findViewById(R.id.laborunion_home_img_title);
        contentText = findViewById(R.id.laborunion_home_tv_content);
        enterButton = findViewById(R.id.laborunion_home_bt_enter);
        greenEnterButton = findViewById(R.id.laborunion_home_greenbt_enter);
        backIcon = findViewById(R.id.title_bar_back);
        titleText = findViewById(R.id.title_bar_title_text);
        guiderText = findViewById(R.id.title_bar_guider);
        phoneText = findViewById(R.id.laborunion_home_tv_phone_content);

        // The back icon is shown, and it is routed to onClick like both enter buttons.
        backIcon.setVisibility(View.VISIBLE);

        ImageUtils.adjustViewForStatusBar(guiderText, this);

        backIcon.setOnClickListener(this);
        enterButton.setOnClickListener(this);
        greenEnterButton.setOnClickListener(this);

        updateContent();
    }

    private void updateContent() {
        String content = "";
        String title = "";
        // Stays 0 for an unknown function, and setBackgroundResource(0) then clears the image
        // background.
        int drawableId = 0;
        String button = "";
        String phone = "";

        switch (function) {
            case "gongzufang":
                title = "公租房申请";
                drawableId = R.drawable.laborunion_gongzhuf;
                button = "进入申请";
                content = "公租房申请：集团工会积极利用国家政策，保障改善员工的居住问题，积极为示例人申请的保障性住房，满足员工不同层次的住房需求，为企业发展人才、留住人才保驾护航。    注：申请公租房，需持有上海市居住证或临时居住证。";
                phone = "如有特殊情况说明，请联系集团工会：\n" +
                        "联系人：张老师 \n" +
                        "邮箱地址： union@company.example\n" +
                        "集团工会电话： 000-00000001（公租房专线）、000-00000002\n" +
                        "集团工会地址：示例市示例区示例路1号示例大厦A座10楼工会办公室\n";
                break;
            case "love":
                title = "示例挚爱基金";
                drawableId = R.drawable.laborunion_zhiaijj;
                button = "进入申请";
                content = "基金会宗旨：关爱集团员工，帮扶集团困难员工，热心社会公益，促进企业凝心聚力，促进社会和谐发展。";
                phone = "如有特殊情况说明，请联系集团工会：\n" +
                        "联系人：李明 \n" +
                        "邮箱地址： union@company.example\n" +
                        "集团工会电话： 000-00000002\n" +
                        "集团工会地址：示例市示例区示例路1号示例大厦A座10楼工会办公室\n";
                break;
            case "yiliao":
                title = "医疗绿色通道";
                drawableId = R.drawable.laborunion_yiliao;
                button = "进入申请";
                content = "我们旨在为员工、员工家属、经销商/商户提供集专家门诊挂号、专家上门服务、专业医院咨询、体检折扣预约、体检增值服务为一体的健康咨询管理方案。帮助示例员工及时改善健康状况，预防和减少病并发率，提高工作绩效。";
                phone = "如有特殊情况说明，请联系集团工会：\n" +
                        "联系人：李明 \n" +
                        "邮箱地址： union@company.example\n" +
                        "集团工会电话： 000-00000002\n" +
                        "集团工会地址：示例市示例区示例路1号示例大厦A座10楼工会办公室\n";
                break;
            case "huiyuan":
                drawableId = R.drawable.laborunion_viphuiyk;
                title = "会员卡专区";
                button = "查看优惠活动";
                content = "上海工会会员服务卡由上海农商银行与上海市总工会联名发行，既是上海工会会员身份的标识，又是一张具备金融服务功能的借记卡。该卡集大病医疗保险、费率减免、专属理财产品、优惠活动力度大、工会会员专享服务等众多权益于一身。\n" +
                        "办理要求：\n" +
                        "1、\t集团总部员工请联系部门工会小组长，填写相应数据，提交身份证复印件\n" +
                        "2、\t会员卡每年办理一次，大约每年3月份办理。请于之前提交集团工会。\n" +
                        "3、\t示例员工需通过公司试用期且在上海交金满6个月（于当年办理前满足即可）\n";
                phone = "如有特殊情况说明，请联系集团工会：\n" +
                        "联系人：李明 \n" +
                        "邮箱地址： union@company.example\n" +
                        "集团工会电话： 000-00000002\n" +
                        "集团工会地址：示例市示例区示例路1号示例大厦A座10楼工会办公室\n";
                // Only the "huiyuan" and "tijian" cases enable the button in this method; for the
                // three application services it is enabled by updateApplyState once a known status
                // code arrives.
                enterButton.setEnabled(true);
                break;
            case "tijian":
                title = "体检报告查询";
                drawableId = R.drawable.publictools_tijian;
                button = "爱康国宾查询";
                content = "提供2011-2017年示例公司员工全国体检数据查询  ，员工可对现有数据和历史数据规律性的串联，形成记录对比，反映过去一段时间的健康状况，同时预测未来一段时间的健康走势，帮助身体进行更好的健康疗养。  \n" +
                        "【瑞慈体检 2013年 2014年】  \n" +
                        "【爱康国宾 2011、2012、2015、2016、2017年】\n";
                // The second button is made visible only for this function; onClick opens a second
                // report web page from it.
                greenEnterButton.setVisibility(View.VISIBLE);
                enterButton.setEnabled(true);
            default:
                break;
        }

        titleText.setText(title);

        contentText.setText(content);

        // The phone block is made visible only when text was set, so for "tijian" and unknown
        // functions its visibility is left as the layout sets it.
        if (phone.length() > 0) {
            phoneText.setVisibility(View.VISIBLE);
            phoneText.setText(phone);
        }
        enterButton.setText(button);
        titleImage.setBackgroundResource(drawableId);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_bar_back) {
            this.finish();
        } else if (id == R.id.laborunion_home_bt_enter) {

            Intent intent = null;
            // For "tijian" the web page opens directly and intent stays null, as it does for
            // unknown functions, so openNextPage does nothing.
            switch (function) {
                case "gongzufang":
                case "love":
                case "yiliao":
                    // hasApplied chooses between the progress screen and the form, and either one
                    // receives function through openNextPage.
                    if (hasApplied) {
                        intent = new Intent(this, ApplicationProgressActivity.class);
                    } else {
                        intent = new Intent(this, LaborUnionFormPagerActivity.class);
                    }
                    break;
                case "huiyuan":
                    intent = new Intent(this, MemberBenefitsActivity.class);
                    break;
                case "tijian":
                    String url = "http://m.ikang.com/#/userCenter";
                    WebRouter.openWeb(url,true,"爱康国宾体检");
                    break;
                default:
                    break;
            }

            openNextPage(intent);

        } else if (id == R.id.laborunion_home_greenbt_enter) {
            String url = "http://report.ruicitijian.com:8088/Mobile_UI/validator.html";
            WebRouter.openWeb(url,true,"瑞慈体检");
        }
    }


    private void openNextPage(Intent intent) {
        if (intent != null) {
            // The service is forwarded under the same "function" key that getBundleExtras reads,
            // so the next screen knows which service it handles.
            Bundle bundle = new Bundle();
            bundle.putString("function", function);
            intent.putExtras(bundle);

            startActivity(intent);
        }
    }

    @Override
    public void showMessage(String message) {
        switch (function) {
            case "gongzufang":
                break;
            case "love":
                break;
            case "yiliao":
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressLoaded(int statusCode, String json) {
        //200 未申请，10001 已申请
        updateApplyState(statusCode);
    }

    private void updateApplyState(int code) {
        // Any code other than these two constants leaves the label, the flag and the button state
        // unchanged.
        switch (code) {
            case Constants2.SUCCESS_CODE:
                enterButton.setText("进入申请");
                hasApplied = false;
                enterButton.setEnabled(true);
                break;
            case Constants2.CODE_10001:
                enterButton.setText("查看申请进度");
                hasApplied = true;
                enterButton.setEnabled(true);
                break;
            default:
                break;
        }
    }
}
