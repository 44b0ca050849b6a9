/*
 * Lists department sections and single contacts from one flat list of second-level beans, with
 * getItemViewType choosing the row layout. A bean with both a department code and a department
 * name becomes a section row, and tapping it opens ContactsClassifyActivity with that bean. Any
 * other non-null bean becomes a contact row that shows the first entry of its contact entity list,
 * and tapping it opens UserInfoDetailActivity with that entry. Null beans get an empty layout that
 * binds nothing, and setContacts swaps the whole list and refreshes.
 */
package com.ralbetra.longyan.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.contact.LsLyContactSecondListlVoBean;
import com.ralbetra.longyan.ui.activity.contact.ContactsClassifyActivity;
import com.ralbetra.longyan.ui.activity.contact.UserInfoDetailActivity;
import com.ralbetra.longyan.view2.CircleImageView;

import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter {


    private final Context context;
    /**
     * Read by position in getItemViewType and in both binding holders; stored without copying.
     */
    private List<LsLyContactSecondListlVoBean> contacts;

    public ContactsAdapter(Context context, List<LsLyContactSecondListlVoBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    public void setContacts(List<LsLyContactSecondListlVoBean> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cases follow getItemViewType: 1 gives a section row, 2 a contact row, and any other
        // value, 0 in practice, the empty placeholder.
        switch (viewType) {
            case 1:
                return new ContactSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contacts, parent, false));
            case 2:
                return new ContactViewHolder(LayoutInflater.from(context).inflate(R.layout.item_item2, parent, false));
            default:
                return new EmptyViewHolder(LayoutInflater.from(context).inflate(R.layout.empty_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // EmptyViewHolder rows match neither branch, so nothing is bound for them.
        if (holder instanceof ContactSectionViewHolder) {
            ((ContactSectionViewHolder) holder).bind(position);
        } else if (holder instanceof ContactViewHolder) {
            ((ContactViewHolder) holder).bind(position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A row is a section only when both department code and name are non-empty. Any other
        // non-null bean is a contact row of type 2. A null list or a null bean gives type 0.
        if (contacts != null) {
            if (contacts.get(position) != null) {
                LsLyContactSecondListlVoBean bean = contacts.get(position);
                if (!TextUtils.isEmpty(bean.getDepartmentCode()) && !TextUtils.isEmpty(bean.getDepartmentName())) {
                    return 1;
                }
                return 2;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    public class ContactSectionViewHolder extends RecyclerView.ViewHolder {
        View sectionLayout;
        TextView sectionTitle;

        public ContactSectionViewHolder(View itemView) {
            super(itemView);
            sectionTitle = (TextView) itemView.findViewById(R.id.tv_section);
            sectionLayout = itemView.findViewById(R.id.ll_section);
        }

        /**
         * Only type 1 rows reach here, so the department name is non-empty and the title ends up
         * visible; the visibility step still hides it when the name is empty.
         */
        public void bind(int position) {
            final LsLyContactSecondListlVoBean bean = contacts.get(position);
            sectionTitle.setText(bean.getDepartmentName());
            setupClick(bean);
            setTitleVisibility(!TextUtils.isEmpty(bean.getDepartmentName()) ? View.VISIBLE : View.GONE);
        }

        private void setTitleVisibility(int visibility) {
            sectionTitle.setVisibility(visibility);
        }

        private void setupClick(final LsLyContactSecondListlVoBean bean) {
            sectionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The code is checked again at tap time; for rows typed as sections it is
                    // already non-empty.
                    if (!TextUtils.isEmpty(bean.getDepartmentCode())) {
                        Intent intent = new Intent(context, ContactsClassifyActivity.class);
                        intent.putExtra("contactBean", bean);
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    private class EmptyViewHolder extends RecyclerView.ViewHolder {
        private EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class ContactViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private CircleImageView avatar;
        TextView nameView;
        TextView levelView;

        private ContactViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.ll_item2);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
            nameView = (TextView) itemView.findViewById(R.id.name);
            levelView = (TextView) itemView.findViewById(R.id.level);
        }

        public void bind(int position) {
            LsLyContactSecondListlVoBean lsContact = contacts.get(position);
            // Example: a bean whose entity list is [A, B] shows A's name and head and opens A's
            // details. A null or empty entity list sets neither the texts nor the click listener
            // in this call.
            if (lsContact != null && lsContact.getLsContactEntity() != null) {
                if (lsContact.getLsContactEntity().size() != 0) {
                    nameView.setText(lsContact.getLsContactEntity().get(0).getXingMing());
                    levelView.setText(lsContact.getLsContactEntity().get(0).getHead());
                    setupClick(lsContact);
                }
            }

        }

        private void setupClick(final LsLyContactSecondListlVoBean bean) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, UserInfoDetailActivity.class);
                    // The first entity is read again when tapped, so the tap follows the bean's
                    // list as it is at that moment.
                    intent.putExtra("userInfoDetail", bean.getLsContactEntity().get(0));
                    context.startActivity(intent);
                }
            });
        }
    }
}
