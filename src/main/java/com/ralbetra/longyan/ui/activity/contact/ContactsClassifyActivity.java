/*
 * Shows one department's contacts as a pinned-section list. initViewsAndEvents sizes the
 * status-bar spacer, attaches the adapter and click listener, then calls loadContacts.
 * loadContacts reads the department from the "contactBean" extra, posts its code and name to the
 * contact-list endpoint, and flattens the reply into PinnedItemBean rows held in items. Clicking a
 * row with type 1 either opens this same activity for a sub-department or opens
 * UserInfoDetailActivity for a person, so the hierarchy is walked one screen per level. The click
 * listener indexes items by adapter position, so both must hold the same rows in the same order.
 */
package com.ralbetra.longyan.ui.activity.contact;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.contact.DepartmentContactsBean;
import com.ralbetra.longyan.bean.contact.LSContactBean;
import com.ralbetra.longyan.bean.contact.LsLyContactSecondListlVoBean;
import com.ralbetra.longyan.bean.contact.PinnedItemBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.ui.adapter2.PinnedContactsAdapter;
import com.ralbetra.publictools.utils.ImageUtils;
import com.ralbetra.publictools.utils.dialog.LoadingDialog2;

import de.halfbit.pinnedsection.PinnedSectionListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactsClassifyActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TextView titleBar;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.sections_list)
    PinnedSectionListView sectionsList;
    @BindView(R.id.tv_search_no_found)
    TextView tvSearchNoFound;
    @BindView(R.id.title_null)
    TextView title_null;
    /**
     * The department this screen lists, read from the launching intent. Its code and name are both
     * the request parameters and the title.
     */
    private LsLyContactSecondListlVoBean selectedDepartment;
    private PinnedContactsAdapter adapter;
    /**
     * Filled in by the response handler and handed to the adapter as the same list. The click
     * listener reads it by position.
     */
    private List<PinnedItemBean> items;

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The null and size checks cover clicks that arrive before items exists or before rows
            // are loaded.
            if (items != null && position < items.size()) {
                PinnedItemBean bean = items.get(position);
                // Only type 1 rows react to a click. Rows built with a first argument of 0, such
                // as the department headers, do nothing.
                if (bean.type == 1) {
                    // 子部门进入下一级列表，联系人进入详情
                    if (bean.secondType != 0){
                        // Starting a new instance with a bean built from the row's code and name
                        // gives each sub-department its own screen on the back stack, so Back
                        // returns one level up.
                        Intent intent = new Intent(ContactsClassifyActivity.this, ContactsClassifyActivity.class);
                        intent.putExtra("contactBean",new LsLyContactSecondListlVoBean(bean.departmentCode,bean.getDepartmentName()));
                        startActivity(intent);
                    } else {
                        // The detail screen reads its LSContactBean from the "userInfoDetail"
                        // extra, which must match this key.
                        Intent intent = new Intent(ContactsClassifyActivity.this, UserInfoDetailActivity.class);
                        intent.putExtra("userInfoDetail", bean.getSContactBean());
                        startActivity(intent);
                    }
                }
            }
        }
    };

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_contacts_classify;
    }

    @Override
    protected void initViewsAndEvents() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Making the status bar translucent lets content draw beneath it. The next block sizes
        // title_null to the status-bar height under the same version check, so the title bar is
        // pushed below the status bar rather than hidden under it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.
                    FLAG_TRANSLUCENT_STATUS);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int height = ImageUtils.getStatusBarHeight(this);//获取状态栏高度
            // The cast assumes title_null sits directly inside a LinearLayout in this layout; any
            // other parent throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    title_null.getLayoutParams();
            layoutParams.height = height;
            title_null.setLayoutParams(layoutParams);
            title_null.setVisibility(View.VISIBLE);
        }
        // The adapter is attached empty and only receives rows through setItems once the request
        // succeeds with at least one row.
        adapter = new PinnedContactsAdapter(this);
        sectionsList.setAdapter(adapter);
        sectionsList.setVerticalScrollBarEnabled(true);
        sectionsList.setOnItemClickListener(itemClickListener);

        // items must exist before loadContacts, because handleData appends to it rather than
        // creating it.
        items = new ArrayList<>();
        loadContacts();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    private void loadContacts() {
        // The extra is required: if it is absent, selectedDepartment is null and the next line
        // throws.
        selectedDepartment = (LsLyContactSecondListlVoBean)getIntent().getSerializableExtra("contactBean");
        titleBar.setText(selectedDepartment.getDepartmentName());

        String url = ApiConstants.CONTACT_LIST;
        HashMap<String, Object> map = new HashMap<>();
        map.put("depCode", selectedDepartment.getDepartmentCode());
        map.put("depName", selectedDepartment.getDepartmentName());

        // The loading dialog is dismissed on both the success path (in handleData) and in onError.
        LoadingDialog2.show(ContactsClassifyActivity.this,false);
        HttpUtils.getInstance().requestJsonResult(1,
                url, map, 5, new HttpCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        handleData((JSONObject) response);
                    }

                    @Override
                    public void onError(HttpError error) {
                        LoadingDialog2.dismiss();
                        // After unbind the bound views are null, so a reply that arrives once the
                        // screen is gone skips all view updates.
                        if (sectionsList != null) {
                            tvSearchNoFound.setVisibility(View.VISIBLE);
                            sectionsList.setVisibility(View.GONE);
                        }
                    }

                    private void handleData(JSONObject object) {
                        LoadingDialog2.dismiss();
                        if (sectionsList != null) {
                            try {
                                // Only the "dataMap" object of the reply is parsed. A
                                // JSONException falls to the catch below.
                                DepartmentContactsBean ls = JSON.parseObject(object.getJSONObject("dataMap").toString(), DepartmentContactsBean.class);
                                // When the parse yields null or has no department list, nothing is
                                // added and neither the list nor the not-found text changes
                                // visibility.
                                if (ls != null && ls.getDepartmentList() != null) {
                                    for (LsLyContactSecondListlVoBean bean : ls.getDepartmentList().getLsLyContactSecondListlVo()) {
                                        // A header row is added only for a department that has a
                                        // code and at least one entry. For example, a department
                                        // with two entries, one carrying a department code and one
                                        // without, yields three rows: the header, a sub-department
                                        // row and a person row.
                                        if (!TextUtils.isEmpty(bean.getDepartmentCode()) && bean.getLsContactEntity().size() != 0) {
                                            items.add(new PinnedItemBean(0,-1,bean.getDepartmentCode(), bean.getDepartmentName()));
                                        }
                                        if (bean.getLsContactEntity().size() != 0) {
                                            for (LSContactBean contactBean : bean.getLsContactEntity()) {
                                                // An entry that carries its own department code is a
                                                // sub-department row, with the 1 and -1 passed after
                                                // code and name. An entry without one is wrapped
                                                // whole as a person row.
                                                if (!TextUtils.isEmpty(contactBean.getDepartmentCode())){
                                                    items.add(new PinnedItemBean(contactBean.getDepartmentCode(), contactBean.getDepartmentName(),1,-1));
                                                } else {
                                                    items.add(new PinnedItemBean(1,0,contactBean));
                                                }
                                            }
                                        }
                                    }
                                    // No rows at all shows the not-found text in place of the
                                    // list.
                                    if (items.size() == 0) {
                                        tvSearchNoFound.setVisibility(View.VISIBLE);
                                        sectionsList.setVisibility(View.GONE);
                                    } else {
                                        tvSearchNoFound.setVisibility(View.GONE);
                                        sectionsList.setVisibility(View.VISIBLE);
                                        adapter.setItems(items);
                                    }
                                }
                            } catch (JSONException e) {
                                // A parse failure is logged and shows the not-found text instead
                                // of the list.
                                e.printStackTrace();
                                tvSearchNoFound.setVisibility(View.VISIBLE);
                                sectionsList.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.title_bar_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
