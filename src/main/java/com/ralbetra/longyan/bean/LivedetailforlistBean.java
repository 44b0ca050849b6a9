package com.ralbetra.longyan.bean;

/**
 * The state of one agenda item at its position ("0" to come, "1" going on, "2" over); it changes
 * as the items' times pass.
 */
public class LivedetailforlistBean {
    private int position;
    private String status;

    public LivedetailforlistBean(int position, String status) {
        this.position = position;
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
