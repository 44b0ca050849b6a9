/*
 * Shows a bottom-aligned dialog with a scrolling single-choice list built from JSON parameters and
 * reports the chosen value back to a WebView page. show parses the parameters into SelectData,
 * pads the option texts and values with blank rows, and opens the dialog. It then wires up a
 * confirm button and a scroll listener. When scrolling stops, the listener snaps the list to whole
 * rows and stores the centre row's value in selectedValue. The confirm button sends that value to
 * the page's _app_callback. Each call to show overwrites the fields, so the helper holds the state
 * of one dialog at a time.
 */
package com.ralbetra.publictools.utils.selector;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbetra.publictools.utils.ConfigPrefs;
import com.ralbetra.publictools.utils.Logger;
import com.example.publictools.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SelecterHelper {
    /**
     * values and textValues run in parallel: index i holds the submitted value and the shown text
     * of the same row, with two blank entries at each end.
     */
    private ArrayList<String>values;
    private ArrayList<String>textValues;
    private Activity activity;
    private WebView webView;
    /**
     * Value sent on confirm; it is set from the default or the first option when the dialog opens
     * and replaced each time scrolling stops.
     */
    private String selectedValue="";
    /**
     * Integer division gives 2 blank rows at each end, and the scroll code treats child index 2 as
     * the centre row to match.
     */
    private int visibleItems = 5;
    /**
     * Adapter position scrolled to the top on opening; it is passed to PickerAdapter, which
     * highlights the row two positions lower.
     */
    private int selectedIndex=0;
    private int selectedColor = 0xFF0091EA;
    private int normalColor = 0xFF999999;
    private RecyclerView recyclerView;
    private int lastCenterPosition=0;
    /**
     * Sum of dy since the last snap; it is reset in the idle handler once the centre row has been
     * recoloured.
     */
    private int scrollDistance=0;
    private String callbackId;

    /**
     * Escapes s for use inside a single-quoted JavaScript string in a javascript: URL, and
     * String.valueOf turns null into the text "null". For example a'b becomes a\'b. The percent
     * sign is written as its JavaScript Unicode escape, so the URL carries no raw percent sign
     * that could be read as URL encoding. U+2028 and U+2029 are escaped because they end a line
     * inside a JavaScript string literal.
     */
    private static String escapeJsString(String s) {
        String in = String.valueOf(s);
        StringBuilder sb = new StringBuilder(in.length() + 16);
        for (int i = 0; i < in.length(); i++) {
            char c = in.charAt(i);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '%': sb.append("\\u0025"); break;
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * params must be JSON in the SelectData shape; Gson throws on malformed JSON, and a null or
     * empty option list leads to the no_data reply below.
     */
    public void show(String callBackId, String params, Activity activity,WebView webView) {

        Gson gson = new Gson();
        this.activity = activity;
        this.webView = webView;
        this.callbackId = callBackId;
        SelectData selectData = gson.fromJson(params, SelectData.class);
        List<SelectData.Item> hours = selectData == null ? null : selectData.getSelectData();
        // With a missing or empty option list, no dialog is shown. The page gets code "no_data" with an
        // empty value.
        if (hours == null || hours.size() == 0) {
            // WebView calls have to run on the UI thread, so the reply is posted there.
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.alibaba.fastjson.JSONObject json = new com.alibaba.fastjson.JSONObject();
                    json.put("code", "no_data");
                    json.put("value", "");
                    // The page's _app_callback receives the stored uuid preference and the JSON
                    // text, both escaped to sit inside single quotes.
                    String temp = "javascript:_app_callback('" + escapeJsString(ConfigPrefs.getString(SelecterHelper.this.activity, "uuid")) + "','" + escapeJsString(json.toJSONString()) +
                            "')";
                    SelecterHelper.this.webView.loadUrl(temp);
                }
            });
            return;
        }
        final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        // show() comes before setContentView because AlertDialog builds its own layout when first
        // shown, which would replace content set earlier.
        alertDialog.show();

        FrameLayout contentView = (FrameLayout) activity.getLayoutInflater().inflate(R.layout.publictools_dialog_selector, null);
        Window window = alertDialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.white);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PublictoolsActionSheetDialogAnimation);
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams wl = alertDialog.getWindow().getAttributes();
        // The dialog spans the full display width and dims the activity behind it by 40 percent.
        wl.width = defaultDisplay.getWidth();
        wl.dimAmount = 0.4f;
        alertDialog.getWindow().setAttributes(wl);
        alertDialog.setContentView(contentView);
        alertDialog.setCanceledOnTouchOutside(true);
        recyclerView = (RecyclerView)contentView.findViewById(R.id.picker);

        final TextView tv_affirm = (TextView) contentView.findViewById(R.id.tv_affirm);
        TextView tv_title = (TextView) contentView.findViewById(R.id.tv_tile);
        textValues = new ArrayList<>();
        values = new ArrayList<>();
        // Blank rows at both ends let the first and last entries reach the centre row
        for(int i=0;i<visibleItems/2;i++){
            textValues.add(0,"  ");
            values.add(0,"  ");
        }
        for (int i = 0; i < hours.size(); i++) {
            textValues.add(hours.get(i).getText());
            values.add(hours.get(i).getValue());
        }
        for(int i=0;i<visibleItems/2;i++){
            textValues.add("  ");
            values.add("  ");
        }
        // The button and the title keep their layout text when the field is missing or empty.
        if(!TextUtils.equals("",selectData.getOkText())&&selectData.getOkText()!=null){
            try{
                tv_affirm.setText(selectData.getOkText());
            }catch (Exception e){
            }
        }
        if(!TextUtils.equals("",selectData.getTitleText())&&selectData.getTitleText()!=null){
            try {
                tv_title.setText(selectData.getTitleText());
            }catch (Exception e){
            }
        }

        tv_affirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectedValue is read when the posted runnable runs, so it holds whatever the
                // last scroll stop or the default lookup left there.
                alertDialog.dismiss();
                SelecterHelper.this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        com.alibaba.fastjson.JSONObject json =new com.alibaba.fastjson.JSONObject();
                        json.put("code","ok");
                        json.put("value",selectedValue);
                        String temp = "javascript:_app_callback('"+ escapeJsString(ConfigPrefs.getString(SelecterHelper.this.activity,"uuid"))+"','"+escapeJsString(json.toJSONString()) +
                        "')";
                        SelecterHelper.this.webView.loadUrl(temp);
                    }
                });


            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, snap to the nearest row and take its value
                if(newState==0){
                    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                    if(manager instanceof LinearLayoutManager){
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) manager;
                        linearLayoutManager.findLastVisibleItemPosition();
                        // Snaps by the first attached row. With rows 100 px high, first visible
                        // position 3 and its bottom at 30, 30 is below 50, so the list scrolls on
                        // by 30 and position 4 becomes the top. With its bottom at 80 instead, it
                        // scrolls back by 20 and position 3 stays on top.
                        int lastItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                        int centerPosition = lastItemPosition;
                        View currentView = recyclerView.getChildAt(0);
                        int firstVisibaleDistance = currentView.getBottom();
                        int currentItemHeight = currentView.getHeight();
                        if(firstVisibaleDistance<currentItemHeight/2){
                            centerPosition+=1;
                            recyclerView.scrollBy(0,firstVisibaleDistance);
                        }else {
                            recyclerView.scrollBy(0,firstVisibaleDistance-currentItemHeight);
                        }

                        // Child index 2 is taken as the centre row and given the selected colour.
                        View centerPositionView = recyclerView.getChildAt(2);
                        if( recyclerView.getChildViewHolder(centerPositionView) !=null){
                            ItemHolder holder = (ItemHolder) recyclerView.getChildViewHolder(centerPositionView);
                            holder.textView.setTextColor(selectedColor);
                            System.out.println("testest   2    "+centerPosition+"   distans="+scrollDistance+
                            "   "+ holder.textView.getText());
                            scrollDistance=0;
                            lastCenterPosition = centerPosition;
                        }
                        // The centre row is two below the top row, so in the example above the
                        // value is values[6], the fifth option after the two blanks.
                        selectedValue = values.get(centerPosition+2);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollDistance+=dy;
                View itemView = recyclerView.getChildAt(0);
                int itemHeight = itemView.getHeight();
                // After more than half a row, the row leaving the centre goes back to the normal colour
                if((Math.abs(scrollDistance)>Math.abs(itemHeight/2))){
                    View currentView;
                    // A negative total means the list moved towards its start, so child 3 is
                    // recoloured; otherwise child 2 is.
                    if(scrollDistance<0){
                       currentView = recyclerView.getChildAt(3);
                    }else {
                        currentView = recyclerView.getChildAt(2);
                    }
                    if(recyclerView.getChildViewHolder(currentView)!=null)
                    ((ItemHolder)recyclerView.getChildViewHolder(currentView)).textView.setTextColor(normalColor);
                }
            }

        });

        // The default is searched among the real options from index 2, and a match at i is
        // scrolled to top position i-2, which puts it in the centre row.
        if(!TextUtils.equals("",selectData.getDefaultValue())&&selectData.getDefaultValue()!=null){
            try{
                for(int i=visibleItems/2;i<values.size();i++){
                    if(TextUtils.equals(selectData.getDefaultValue(),values.get(i))){
                        recyclerView.scrollToPosition(i-visibleItems/2);
                        selectedValue = values.get(i);
                        selectedIndex = i-visibleItems/2;
                        lastCenterPosition = i - visibleItems/2;
                        break;
                    }else {
                        // Reaching the trailing blanks without a match falls back to the first
                        // option; with 3 options the list has 7 entries and this happens at i = 5.
                        if(i>=(values.size()-visibleItems/2)){
                            lastCenterPosition = 0;
                            selectedIndex=0;
                            recyclerView.scrollToPosition(0);
                            selectedValue=values.get(visibleItems/2);
                            break;
                        }
                    }
                }
            }catch (Exception e){
                Logger.getInstance().logException(e);
            }

        }else {
            // Without a default, the first option, values[2], starts out selected.
            lastCenterPosition = 0;
            selectedIndex=0;
            recyclerView.scrollToPosition(0);
            selectedValue=values.get(visibleItems/2);
        }
        // The adapter is attached after the scroll position is set, and selectedIndex tells it
        // that row selectedIndex+2 gets the selected colour on its first bind.
        recyclerView.setAdapter(new PickerAdapter(textValues,values,activity,selectedIndex));

    }
}
