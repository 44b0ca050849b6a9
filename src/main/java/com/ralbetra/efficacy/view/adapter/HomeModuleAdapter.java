/*
 * Shows the home page module tiles, one per EffHomeBean: a name, a description, a backlog badge,
 * an icon picked by moduleId and a tap action. Each bind rebuilds the holder's intent from
 * moduleId. On a tap, the handler starts that intent when the module's type is 0, or hands the
 * module's url to H5Launcher when the type is 1. Modules that share the target
 * EfficacyFragmentActivity are told apart by the fragment_type extra.
 */
package com.ralbetra.efficacy.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbetra.efficacy.R;
import com.ralbetra.efficacy.bean.EffHomeBean;
import com.ralbetra.efficacy.util.H5Launcher;
import com.ralbetra.efficacy.view.EfficacyFragmentActivity;
import com.ralbetra.efficacy.view.TaskManagerActivity;
import com.ralbetra.efficacy.view.information.EfficacyInformationActivity;
import com.ralbetra.longyan.framework.base.adapter.BaseViewHolder;
import com.ralbetra.longyan.framework.base.adapter.StatefulRecyclerAdapter;

import java.util.List;

public class HomeModuleAdapter extends StatefulRecyclerAdapter {
    public HomeModuleAdapter(Context context, List mList) {
        super(context, mList);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout_* attributes on the layout's root are not
        // applied. viewType is ignored and every row is a HomeModuleVH.
        View view = inflater.inflate(R.layout.efficacy_item_effivhome, null, false);
        return new HomeModuleVH(view);
    }

    private class HomeModuleVH extends BaseViewHolder<EffHomeBean> {
        private ImageView iconView;
        private TextView nameView;
        private TextView descriptionView;
        private TextView countView;
        private View rootView;

        /**
         * Written on each bind and read when the row is tapped, so a tap always uses the intent
         * from the latest bind.
         */
        private Intent intent;

        public HomeModuleVH(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.image);
            nameView = (TextView) itemView.findViewById(R.id.module_name);
            descriptionView = (TextView) itemView.findViewById(R.id.module_description);
            countView = (TextView) itemView.findViewById(R.id.tv_count);
            rootView = itemView;
        }

        @Override
        public void bind(int position, List<EffHomeBean> mList) {
            // A null or empty list leaves the row exactly as it was.
            if (mList == null || mList.size() == 0) {
                return;
            }
            final EffHomeBean homeBean = mList.get(position);
            if (homeBean != null) {
                nameView.setText(homeBean.moduleName);
                descriptionView.setText(homeBean.moduleDescription);
                // INVISIBLE keeps the badge's space, so the row's layout is the same with or
                // without a count. Any non-zero value is shown, negative values included.
                if (homeBean.backlogNumber == 0) {
                    countView.setVisibility(View.INVISIBLE);
                } else {
                    countView.setVisibility(View.VISIBLE);
                    // Appending "" turns the count into text; setText with a bare int would be
                    // looked up as a string resource id.
                    countView.setText(homeBean.backlogNumber + "");
                }
                // Reset first so a recycled holder never keeps the previous module's intent;
                // moduleIds without a case leave it null.
                intent = null;
                // moduleId must not be null, because a switch on a null String throws
                // NullPointerException.
                switch (homeBean.moduleId) {
                    case "task":
                        iconView.setImageResource(R.drawable.efficacy_icon_renwu);
                        intent = new Intent(context, TaskManagerActivity.class);
                        break;
                    case "cd":
                        iconView.setImageResource(R.drawable.efficacy_icon_fabu);
                        intent = new Intent(context, EfficacyFragmentActivity.class);
                        // Extras by module: cd gives 2, acceptance_report gives 0 and
                        // review_report gives 1, while task opens TaskManagerActivity with no
                        // extra.
                        intent.putExtra("fragment_type", 2);
                        break;
                    case "resources":
                        iconView.setImageResource(R.drawable.efficacy_icon_ziyuan);
                        intent = new Intent(context, EfficacyInformationActivity.class);
                        break;
                    case "acceptance_report":
                        iconView.setImageResource(R.drawable.efficacy_icon_yanshuo);
                        intent = new Intent(context, EfficacyFragmentActivity.class);
                        intent.putExtra("fragment_type", 0);
                        break;
                    case "review_report":
                        iconView.setImageResource(R.drawable.efficacy_icon_yanshuoh);
                        intent = new Intent(context, EfficacyFragmentActivity.class);
                        intent.putExtra("fragment_type",1);
                        break;
                    // From this case on only the icon is set, so a type 0 tap on these modules
                    // does nothing.
                    case "setup_project":
                        iconView.setImageResource(R.drawable.efficacy_icon_setup_project);
                        break;
                    case "change_protocol":
                        iconView.setImageResource(R.drawable.efficacy_icon_change_protocol);
                        break;
                    case "outsource_resources":
                        iconView.setImageResource(R.drawable.efficacy_icon_outsource_resources);
                        break;
                    case "outsource_project":
                        iconView.setImageResource(R.drawable.efficacy_icon_outsource_project);
                        break;
                    default:
                        break;
                }

                // type 0 opens a native page, type 1 opens the module's web url
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any type other than 0 or 1 makes the tap do nothing.
                        if (homeBean.type == 0) {
                            if (intent != null){
                                context.startActivity(intent);
                            }
                        } else if (homeBean.type == 1){
                            // TextUtils.isEmpty covers both a null and an empty url.
                            if (!TextUtils.isEmpty(homeBean.url))
                                H5Launcher.openWebPage(context, homeBean.url,-1);
                        }
                    }
                });
            }
        }
    }
}
