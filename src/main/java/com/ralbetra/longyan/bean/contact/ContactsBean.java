package com.ralbetra.longyan.bean.contact;

/**
 * A colleague as the directory's sample list holds one: photo, name and position.
 */
public class ContactsBean {
    private String photo;
    private String name;
    private String position;

    public ContactsBean(String photo, String name, String position) {
        this.photo = photo;
        this.name = name;
        this.position = position;
    }
}
