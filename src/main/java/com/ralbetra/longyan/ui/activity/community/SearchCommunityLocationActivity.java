/*
 * Searches communities by name and returns the one the user picks to the caller. It starts with a
 * name taken from the launching intent, then sends a new request on every non-empty text change,
 * carrying the trimmed text plus the latitude, longitude and city stored in preferences. A request
 * sequence number goes up on each keystroke and is captured by each request. It is compared again
 * when the response arrives and inside the adapter, so only the newest request updates the list.
 * Each response installs a fresh adapter that colors the first N characters of every name, where N
 * is the text length when the request was sent; an empty result instead shows the keyword and a
 * button. Tapping a row or that button puts the community's extras (or a zero-id entry for the
 * typed name) in an intent, sets result code 3 and finishes.
 */
package com.ralbetra.longyan.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.SearchCommunityBean;
import com.ralbetra.longyan.bean.SearchCommunityBean.DataMapBean;
import com.ralbetra.longyan.bean.SearchCommunityBean.DataMapBean.CommunityBean;
import com.ralbetra.longyan.common.ApiConstants;
import com.ralbetra.longyan.framework.base.BaseActivity;
import com.ralbetra.longyan.framework.http.HttpCallback;
import com.ralbetra.longyan.framework.http.HttpError;
import com.ralbetra.longyan.framework.http.HttpUtils;
import com.ralbetra.longyan.web.WebActivity;
import com.ralbetra.publictools.utils.ContainsEmojiEditText;
import com.ralbetra.publictools.utils.PreferenceHelper;
import com.ralbetra.publictools.utils.ImageUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCommunityLocationActivity extends BaseActivity {

    private ContainsEmojiEditText searchInput;//搜索输入框
    private TextView  backButton;//返回按钮
    private LinearLayout noDataLayout;//无搜索结果占位符
    private TextView emptyText;//显示无搜索结果文字
    private TextView emptyButton;//自定义地址按钮
    private ImageView grayLine;
    private ImageView blueLine;
    private ListView listView;
    private int emptyTextColor = 0xff0091ea;
    /**
     * Indexed by the integer status of each community in getView; only statuses 0 to 3 have a
     * label, and index 2 gets the highlighted style.
     */
    public String[] statusLabels = new String[]{"可查看","已认领", "可抢", "已认领"} ;
    /**
     * Length of the search box text as of the last onTextChanged, read by search, the response
     * handler, showResults and getView to hide everything when the box is empty.
     */
    private int textLength;
    /**
     * Bumped on every non-empty text change; a response or adapter whose captured value differs
     * from this one is treated as stale and does nothing.
     */
    private int requestSeq;
    /**
     * Latest result list, replaced by showResults and read directly by the adapter for its count
     * and rows.
     */
    private List<SearchCommunityBean.DataMapBean.CommunityBean> communities;
    /**
     * Makes loadInitialSearch run its body at most once per activity instance.
     */
    private boolean firstLoad = true;
    private static final int defaultOffset = 0;// 起始位置数（仅用于第一次精确显示）

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_search_community_location;
    }

    @Override
    protected void initViewsAndEvents() {
        // Listeners are bound after the initial search, so the setText in loadInitialSearch does
        // not fire the watcher; that first search is sent directly with sequence 0 instead.
        bindViews();
        loadInitialSearch();
        bindListeners();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }
    /**
     * Bind views' instance
     */
    protected void bindViews() {
        ImageUtils.adjustViewForStatusBar((TextView)findViewById(R.id.tv_search_chenjin_title), this);
        //加载控件
        searchInput = (ContainsEmojiEditText) findViewById(R.id.et_search_community_location);
        backButton = (TextView) findViewById(R.id.iv_back_search_community_location);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_nodata_search_community_location);
        emptyText = (TextView) findViewById(R.id.tv_nodata_search_community_location);
        emptyButton = (TextView) findViewById(R.id.tv_nodata_button_search_community_location);
        grayLine = (ImageView) findViewById(R.id.iv_line_gray_search_community_location);
        blueLine = (ImageView) findViewById(R.id.iv_line_blue_search_community_location);
        listView = (ListView)findViewById(R.id.lv_searchresult_search_community_location);
    }

    /**
     * The first input word
     */
    protected void loadInitialSearch() {
        if (firstLoad) {
            firstLoad = false;
            // Requires a non-null "name" string extra; without extras or without that key, this
            // line or the length() call below throws NullPointerException.
            Bundle bundle1 = this.getIntent().getExtras();
            String searchName = bundle1.getString("name");
            searchInput.setText(searchName);
            // The caret goes to the end, and the same length becomes the highlight length for the
            // first results.
            int seletion = searchName.length();
            searchInput.setSelection(seletion);
            // Sequence 0 matches the value passed below, and textLength 1 keeps the empty-box
            // branches from hiding the first results.
            requestSeq = 0;
            textLength = 1;
            search(defaultOffset, seletion, requestSeq);
        }
    }

    /**
     * set all onclick listener
     */
    protected void bindListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updated before search so every later check sees the current box state.
                textLength = s.length();
                if(s.length() >= 1 ) {
                    grayLine.setVisibility(View.GONE);
                    blueLine.setVisibility(View.VISIBLE);
                    // Incrementing before sending makes older in-flight requests stale: typing
                    // "ab" sends requests 1 and 2, and if response 1 arrives after request 2 was
                    // sent, 1 != 2 and it is dropped.
                    requestSeq++;
                    search(0, s.length(), requestSeq);

                } else {
                    //隐藏无搜索结果
                    listView.setVisibility(View.INVISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                    emptyButton.setVisibility(View.INVISIBLE);
                    grayLine.setVisibility(View.VISIBLE);
                    blueLine.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * search
     * @param start    it is always 0
     * @param end      textbox's length
     * @param mRequestSequence
     */
    private void search(int start, final int end, final int mRequestSequence) {
        // Callers here always pass the current value, so this passes on entry; the filtering that
        // matters happens again in the response.
        if(mRequestSequence == requestSeq) {
            if (textLength == 0) {
                listView.setVisibility(View.INVISIBLE);
                noDataLayout.setVisibility(View.GONE);
                emptyButton.setVisibility(View.INVISIBLE);
            }

            // Whitespace-only text sends nothing, while end counts the untrimmed length: " ab"
            // sends "ab" but highlights 3 characters.
            final String input = searchInput.getText().toString().trim();
            if(!input.equals("")){
                final Bundle bundle = new Bundle();
                bundle.putString("searchname",input);
                // Coordinates default to empty strings and the city to a fixed name when
                // preferences hold nothing.
                String latitude = PreferenceHelper.getInstance().getString("latitude", "" );
                String longitude = PreferenceHelper.getInstance().getString("longitude", "");
                String city = PreferenceHelper.getInstance().getString("cityName","北京市");
                final Map<String,Object> param = new HashMap<>();
                param.put("communityName", input);
                param.put("longitude", longitude);
                param.put("latitude", latitude);
                param.put("cityName",city);
                // Captured now so the highlight length matches the text that produced these
                // results, not whatever is typed when they arrive.
                final int offset = end;//保存发起请求时 EditText中的文字长度

                HttpUtils.getInstance().request(1,ApiConstants.SEARCH_VILLAGE, param, this,new HttpCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        parseResponse((String) data);
                    }

                    // A failed request leaves the current list and empty state as they are.
                    @Override
                    public void onError(HttpError error) {

                    }

                    public void parseResponse(String response) {
                        Gson gson = new Gson();
                        // Assumes the body parses and has a data map; a null map would throw on
                        // the calls below.
                        SearchCommunityBean searchCommunityBean = gson.fromJson(response,SearchCommunityBean.class);
                        DataMapBean dataMapBean = searchCommunityBean.getDataMap();
                        if(mRequestSequence == requestSeq){
                            // The box was cleared after this request was sent, so the panels are
                            // hidden; showResults still installs the adapter, and its rows stay
                            // hidden.
                            if(textLength == 0){
                                listView.setVisibility(View.INVISIBLE);
                                noDataLayout.setVisibility(View.GONE);
                                emptyButton.setVisibility(View.INVISIBLE);
                            }
                            showResults(dataMapBean,offset, mRequestSequence);
                            // The no-result panel is only evaluated while text is present, so
                            // clearing the box cannot show it.
                            if(textLength != 0){
                                updateEmptyState(dataMapBean.getCommunity());
                            }
                        }

                    }

                });
            }
        }

    }



    /**
     * show results
     * @param dataMap request result
     * @param offset the length of last input
     * @param requestSequence request sequence number
     */
    private  void showResults(DataMapBean dataMap, int offset,final int requestSequence) {
        communities = dataMap.getCommunity();
        if(requestSequence == requestSeq) {
            if (textLength == 0) {
                noDataLayout.setVisibility(View.GONE);
                emptyButton.setVisibility(View.INVISIBLE);
                listView.setVisibility(View.INVISIBLE);
            }
            // A new adapter per response carries this response's highlight length and sequence, so
            // rows can check whether they are still current.
            SearchCommunityAdapter adapter = new SearchCommunityAdapter(offset, requestSequence);
            listView.setAdapter(adapter);
        }
    }

    /**
     * is or not show no result
     * @param communityBeanList  request result
     */
    public void updateEmptyState(List<CommunityBean> communityBeanList){
        // Zero matches show the trimmed keyword in the accent color together with the
        // custom-address button.
        if(communityBeanList.size() == 0){
            final String keyword = searchInput.getText().toString().trim();
            //有无结果
            emptyText.setTextColor(emptyTextColor);
            emptyText.setText(keyword);
            emptyButton.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.VISIBLE);
            // The listener captures the keyword as it was when this result arrived.
            emptyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(SearchCommunityLocationActivity.this, WebActivity.class);
                    Bundle bundle = new Bundle();
                    // Same extras and result code as a row tap, but with zero coordinates, an
                    // empty address and community id 0.
                    bundle.putDouble("longitude",0);
                    bundle.putDouble("latitude",0);
                    intent.putExtra("name", keyword);
                    intent.putExtra("address","");
                    intent.putExtra("community_id",0);
                    intent.putExtra("city",PreferenceHelper.getInstance().getString("cityName","北京市"));
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                }
            });
        } else {
            noDataLayout.setVisibility(View.GONE);
            emptyButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that reach the activity hide the keyboard while a view has focus and report the
        // hide result instead of the default handling.
        if(getCurrentFocus() != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            return manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
        return super.onTouchEvent(event);
    }

    /**
     * ListView adapter for the search results,
     * highlights the first spanEnd characters of each name
     *
     */
    public class SearchCommunityAdapter extends BaseAdapter {
        /**
         * Number of leading name characters to color, equal to the text length when the request
         * was sent.
         */
        private int spanEnd;
        /**
         * Shadows the activity field; compared with it in getView to skip binding once a newer
         * request exists.
         */
        private int requestSeq;
        public SearchCommunityAdapter(int spanEnd, int requestSequence){
            this.spanEnd = spanEnd;
            this.requestSeq = requestSequence;
        }
        @Override
        public int getCount() {
            return communities.size();
        }

        @Override
        public Object getItem(int position) {
            return communities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final CommunityBean community;
            ViewHolder holder;
            // Standard holder pattern: child views are looked up once per inflated row and reused
            // through the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(SearchCommunityLocationActivity.this, R.layout.lv_search_result, null);
                holder.nameView = (TextView)convertView.findViewById(R.id.tv_searchresultname);
                holder.streetView = (TextView)convertView.findViewById(R.id.tv_searchresultstreet);
                holder.shopView = (TextView)convertView.findViewById(R.id.tv_searchshopname);
                holder.typeView = (TextView) convertView.findViewById(R.id.tv_type);
                holder.container = (LinearLayout)convertView.findViewById(R.id.ll_searchcommunity);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            community = communities.get(position);
            // A stale adapter returns the row as inflated or recycled, without binding it.
            if(requestSeq == SearchCommunityLocationActivity.this.requestSeq){
                if(textLength == 0){
                    noDataLayout.setVisibility(View.GONE);
                    emptyButton.setVisibility(View.INVISIBLE);
                    listView.setVisibility(View.INVISIBLE);
                } else {
                    // The list becomes visible from getView, so it appears once rows are bound for
                    // a current response.
                    listView.setVisibility(View.VISIBLE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.blue));
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(community.getName());
                    try {
                        // A span end past the name length throws IndexOutOfBoundsException (typed
                        // "abcd" against the name "abc"); it is caught so the name still shows,
                        // just uncolored.
                        spanStr.setSpan(colorSpan, 0, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } catch (Exception e) {
                        Log.d("setSpan", "IndexOutOfBoundsException");
                    }
                    holder.nameView.setText(spanStr);
                    holder.streetView.setText(community.getAddress());
                    // A null or empty shop name shows the placeholder label instead.
                    if(community.getOwnerMallName() == null || community.getOwnerMallName().equals("")){
                        holder.shopView.setText("暂未分配");
                    } else {
                        holder.shopView.setText(community.getOwnerMallName());
                    }
                    // Only users flagged as mall employees see the status-based label and style;
                    // everyone else gets the first label.
                    if(PreferenceHelper.getInstance().getBoolean("is_mall_employee",false)){
                        // The status string must be numeric and within the label array, or this
                        // line or the lookup below throws.
                        int statusindex = Integer.parseInt(community.getStatus());
                        if(statusindex == 2){
                            holder.typeView.setBackgroundResource(R.drawable.marketbg_blue);
                            holder.typeView.setTextColor(getResources().getColor(R.color.header_bg_color));
                        } else {
                            holder.typeView.setBackgroundResource(R.drawable.marketbg);
                            holder.typeView.setTextColor(getResources().getColor(R.color.light_gray));
                        }
                        holder.typeView.setText(statusLabels[statusindex]);
                    }else{
                        holder.typeView.setText("可查看");
                    }
                    // The listener is reset on every bind so a recycled row returns the community
                    // it currently shows.
                    holder.container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SearchCommunityLocationActivity.this, WebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putDouble("longitude",community.getLongitude());
                            bundle.putDouble("latitude",community.getLatitude());
                            intent.putExtra("name",community.getName());
                            intent.putExtra("address",community.getAddress());
                            intent.putExtra("community_id",community.getId());
                            intent.putExtra("city",PreferenceHelper.getInstance().getString("cityName","北京市"));
                            intent.putExtras(bundle);
                            setResult(3, intent);
                            finish();
                        }
                    });
                }

            }


            return convertView;
        }
    }




    /**
     * Cached on each row view as its tag so getView skips findViewById for recycled rows.
     */
    private static class ViewHolder{
        private TextView nameView;//社区名字
        private TextView streetView;//社区地址
        private TextView shopView;//所属门店
        private TextView typeView;//社区类型
        private LinearLayout container;
    }

}
