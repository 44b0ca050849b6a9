/*
 * Holds a leader score that starts at -1, so an unset score differs from zero.
 */
package com.ralbetra.newdevelop.bean.detail;

public class ApproverObject {
    public int leaderScore = -1;//领导打分
    public String leaderRemark;//领导评语
}
