/*
 * Lists the answered questions of an inspection form, one row per question, with each row's answer
 * label derived from the question type and the selected answer. bindData numbers the question and
 * branches on its type; choice-style types go through bindAnswer, which maps the answer code to a
 * label and, for the abnormal or finished codes, calls bindRepair. bindRepair fills the repair
 * section with optional exception text, a nested photo grid backed by a fresh FormsImageAdapter,
 * and the reported flag. The questionType field carries the current row's type from bindData into
 * bindAnswer.
 */
package com.ralbetra.property.presentation.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.property.domain.model.FormsInspectionDetailsModel;
import com.ralbetra.property.R;
import com.calvonor.middlelib.frame.base.adapter.BaseViewHolder;
import com.calvonor.middlelib.frame.base.adapter.placeholder.PlaceholderAdapter;
import com.calvonor.middlelib.frame.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FormsInspectionDetailsAdapter extends PlaceholderAdapter {

    public FormsInspectionDetailsAdapter(Context context, List data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createStateHolder(parent, viewType);
    }

    @Override
    public BaseViewHolder createStateHolder(ViewGroup parent, int placeholderType) {
        BaseViewHolder baseStateViewHolder = super.createStateHolder(parent, placeholderType);
        // Only when the base class returns no placeholder holder is a question row inflated.
        return baseStateViewHolder == null ? new FormsInspectionDetailsViewHolder(
                inflater.inflate(R.layout.property_item_forms_inspection_details,
                        parent, false))
                : baseStateViewHolder;
    }


    private class FormsInspectionDetailsViewHolder extends BaseViewHolder<FormsInspectionDetailsModel.DataListBean.ListBean> {
        private TextView questionText;
        private TextView answerText;
        private TextView repairStatusText;
        private LinearLayout repairLayout;
        private RecyclerView imagesRecycler;
        private TextView descriptionText;
        /**
         * Set in bindData before bindAnswer runs, because bindAnswer reads it to choose between
         * the type 1 and type 3 labels.
         */
        private String questionType;

        FormsInspectionDetailsViewHolder(View itemView) {
            super(itemView);
            questionText = (TextView) itemView.findViewById(R.id.tv_question);
            answerText = (TextView) itemView.findViewById(R.id.tv_answear);
            repairStatusText = (TextView) itemView.findViewById(R.id.tv_isrepair);
            repairLayout = (LinearLayout) itemView.findViewById(R.id.ll_repair);
            imagesRecycler = (RecyclerView) itemView.findViewById(R.id.rc_scene_imgs);
            descriptionText = (TextView) itemView.findViewById(R.id.describe);

            //设置图片Recycler的布局
            int showItemCountInRow = (ScreenUtils.getScreenWidth() - ScreenUtils.dpToPx(itemView.getContext(), 20.0F)) / ScreenUtils.dpToPx(itemView.getContext(), 58.0F);
            // The column count is the screen width less 20dp, divided by 58dp and truncated; on a
            // 1080px screen at density 3 that is (1080 - 60) / 174 = 5.
            imagesRecycler.setLayoutManager(new GridLayoutManager(itemView.getContext(), showItemCountInRow));
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void bindData(int position, List<FormsInspectionDetailsModel.DataListBean.ListBean> data) {
            // A null or empty list returns before any view is touched.
            if (data == null || data.size() == 0) return;
            FormsInspectionDetailsModel.DataListBean.ListBean bean = data.get(position);
            if (bean != null) {
                // Position is zero-based, so the first question is numbered 1.
                questionText.setText((position + 1) + "、 " + bean.question_name);
                questionType = bean.question_type;
                // Switching on a null question_type throws NullPointerException; types other than
                // 1, 2 and 3 change neither the answer text nor the repair section.
                switch (bean.question_type) {
                    case "1":
                    case "3":
                        bindAnswer(bean.user_select_answer, bean);
                        break;
                    case "2":
                        // Type 2 is a free-text answer, shown as entered, and it never has a
                        // repair section.
                        answerText.setText(bean.user_completion_answer);
                        repairLayout.setVisibility(View.GONE);
                        break;
                }

            }
        }

        private void bindAnswer(String user_select_answer,FormsInspectionDetailsModel.DataListBean.ListBean bean){
            // Codes 1 and 2 depend on the question type: type 1 reads 正常 or 异常, type 3 reads 未开始
            // or 已完成, and codes 3 and 4 always read 正常 or 异常. For example, type 3 with code 2
            // shows 已完成 and opens the repair section.
            switch (user_select_answer) {
                case "1":
                    answerText.setText("1".equals(questionType) ? "正常" : "未开始");
                    repairLayout.setVisibility(View.GONE);
                    break;
                case "3":
                    answerText.setText("正常");
                    repairLayout.setVisibility(View.GONE);
                    break;
                case "2":
                    answerText.setText("1".equals(questionType) ? "异常" : "已完成");
                    bindRepair(bean);
                    break;
                case "4":
                    answerText.setText("异常");
                    bindRepair(bean);
                    break;
                // Any other code, including an empty string, blanks the answer and hides the
                // repair section.
                default:
                    answerText.setText("");
                    repairLayout.setVisibility(View.GONE);
                    break;
            }
        }

        private void bindRepair(FormsInspectionDetailsModel.DataListBean.ListBean bean) {
            repairLayout.setVisibility(View.VISIBLE);
            // When there is no exception_info the description is hidden, so a recycled row does
            // not show the previous row's text.
            if (!TextUtils.isEmpty(bean.exception_info)) {
                descriptionText.setText(bean.exception_info);
                descriptionText.setVisibility(View.VISIBLE);
            } else {
                descriptionText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.img_url)) {
                // String.split drops trailing empty parts, so "a.jpg,b.jpg," yields two photos;
                // the parts are copied into an ArrayList for the nested adapter.
                String[] imgUrls = bean.img_url.split(",");
                imagesRecycler.setVisibility(View.VISIBLE);
                List<String> data = new ArrayList<>();
                data.addAll(Arrays.asList(imgUrls));

                // A new FormsImageAdapter is built on every bind with the outer adapter's context,
                // which must be an Activity because that adapter casts it.
                FormsImageAdapter mIaImageAdapter = new FormsImageAdapter(context, data);
                imagesRecycler.setAdapter(mIaImageAdapter);
            } else {
                imagesRecycler.setVisibility(View.GONE);
            }

            // Only is_repair equal to 1 reads as reported; any other value reads as not reported.
            if (bean.is_repair == 1) {
                repairStatusText.setText("已报修");
            } else {
                repairStatusText.setText("未报修");
            }
        }
    }


}
