/*
 * Shows contact beans as rows with a name, a headline detail and an avatar. Tapping a row records
 * the contact in a recent list stored through Hawk under "search_recently_key", then opens
 * UserInfoDetailActivity with it. onCreateViewHolder and onBindViewHolder hand off to createHolder
 * and bindHolder, and each holder reads the adapter's shared persons list by position. setPersons
 * replaces the list, while addContacts and addContact append to it; all three trigger a full
 * refresh.
 */
package com.ralbetra.longyan.ui.adapter2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;
import com.ralbetra.longyan.R;
import com.ralbetra.longyan.bean.contact.LSContactBean;
import com.ralbetra.longyan.ui.activity.contact.UserInfoDetailActivity;
import com.ralbetra.longyan.view2.CircleImageView;
import com.ralbetra.publictools.views.glidehelper.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ContactPersonAdapter extends RecyclerView.Adapter {


    /**
     * Used to inflate rows, start activities and load avatars; loadAvatar casts it to Activity, so
     * it must be an Activity.
     */
    private final Context context;
    /**
     * Kept by reference and not copied, so addContact and addContacts change the caller's list; a
     * null list shows zero rows, but those two methods need it non-null.
     */
    private List<LSContactBean> persons;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ContactPersonViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public ContactPersonAdapter(Context context, List<LSContactBean> persons) {
        this.context = context;
        this.persons = persons;
    }

    public ContactPersonViewHolder createHolder(ViewGroup parent, int viewType){
        // The row is inflated against the parent without being attached, so RecyclerView can
        // attach it itself.
        return new ContactPersonViewHolder(LayoutInflater.from(context).inflate(R.layout.contacts_person, parent, false));
    }

    public void bindHolder(ContactPersonViewHolder holder,int position){
        holder.bind(position);
    }


    @Override
    public int getItemCount() {
        return persons == null ? 0 : persons.size();
    }

    public void addContacts(List<LSContactBean> persons) {
        this.persons.addAll(persons);
        notifyDataSetChanged();
    }

    public void addContact(LSContactBean person) {
        this.persons.add(person);
        notifyDataSetChanged();
    }

    public class ContactPersonViewHolder extends RecyclerView.ViewHolder {

        CircleImageView avatar;
        TextView nameView,levelView;
        private final LinearLayout container;
        /**
         * The bean bound last, which the click handler sends to the detail screen.
         */
        private LSContactBean person;
        /** 是否已经在最近联系的数据列表中 */
        private boolean alreadyRecent;

        public ContactPersonViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.contact_person);
            nameView = (TextView) itemView.findViewById(R.id.name);
            levelView = (TextView) itemView.findViewById(R.id.level);
            avatar = (CircleImageView) itemView.findViewById(R.id.avatar);
        }

        /**
         * Each bind reads the shared list at this position and attaches a fresh click listener, so
         * a recycled holder always acts on its current contact.
         */
        public void bind(int position) {
            person = persons.get(position);
            nameView.setText(person.getXingMing());
            levelView.setText(person.getHeadDetail());
            loadAvatar(avatar, person.getEmpPhotoUrl());
            setupClick(person);
        }

        private void setupClick(final LSContactBean contact) {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 把它添加进最近在列表中,如果是第一个就要new list
                    ArrayList<LSContactBean> recently = (ArrayList<LSContactBean>) Hawk.get("search_recently_key");
                    // With no stored list yet, a new one holding only this contact is saved; the
                    // loop below then finds that contact by employee code, so it is not added
                    // twice.
                    if (recently == null) {
                        recently = new ArrayList<LSContactBean>();
                        recently.add(contact);
                        Hawk.put("search_recently_key", recently);
                    }
                    // 不为null的时候.判断是否已经在搜索列表中
                    alreadyRecent = false;
                    for (LSContactBean bean : recently) {
                        // Duplicates are matched by employee code alone, so two different bean
                        // objects with the same code count as one entry.
                        if (bean.getEmployeeCode().equals(contact.getEmployeeCode())) {// 如果一样了,就表示已经找到该用户了
                            alreadyRecent = true;
                            break;// 跳出循环
                        }
                    }
                    // 如果不在,就可以添加了
                    if (!alreadyRecent) {
                        // The list is written back after the add so the stored recent list
                        // includes the new contact.
                        recently.add(contact);
                        Hawk.put("search_recently_key", recently);
                    }

                    // The detail screen opens whether or not the contact was already in the recent
                    // list.
                    Intent intent = new Intent(context, UserInfoDetailActivity.class);
                    intent.putExtra("userInfoDetail", person);// 把该联系人携带过去
                    context.startActivity(intent);
                }
            });
        }
    }

    private void loadAvatar(CircleImageView imageView, String url) {
        if (imageView != null) {
            new GlideImageLoader().displayImage((Activity) context, url, imageView, R.drawable.publictools_icon_user);
        }
    }

    /**
     * Replaces the reference without copying; addContact and addContacts need a non-null list
     * afterwards.
     */
    public void setPersons(List<LSContactBean> persons) {
        this.persons =persons;
        notifyDataSetChanged();
    }
}
