package com.ralbetra.longyan.bean;

/**
 * The community name a page searches for (community_search).
 */
public class SearchAddressLocationBean {
    private String name;

    public String getName() {
        return name;
    }
}
