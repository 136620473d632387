/*
 * Response bean for the user's account: name, id, money total, the invite code, the week, total
 * and today scores, a caution text and a password. Setters and getters only store and return these
 * values. The static upload method packs most of the fields into one query-style string and stores
 * it through AppUtils.putEncryptedPreference.
 */
package com.brarilio.llpz.model;

import android.content.Context;

import com.brarilio.llpz.util.AppUtils;

public final class UserBean extends BaseBean {
    private String userName;
    private int id;
    /**
     * Total money is text, while the three scores are ints.
     */
    private String totalMoney;
    private int rightSlide;
    private int inviteCode;
    private int weekScore;
    private int totalScore;
    private int todayScore;
    private String caution;
    private String password;

    /**
     * Stores a query-style string under the key "bin" through AppUtils.putEncryptedPreference;
     * user must be non-null.
     */
    public static void upload(Context context, UserBean user) {
        // The values are joined as is, and a null string field is written as the text null. Both
        // invite_id and uid carry id, and both right_slide and time_stamp carry rightSlide.
        // inviteCode is not included.
        AppUtils.putEncryptedPreference(context, "bin", "user_name=" + user.userName + "&invite_id=" + user.id + "&total_money=" + user.totalMoney + "&right_slide=" + user.rightSlide + "&password=" + user.password + "&uid=" + user.id + "&time_stamp=" + user.rightSlide + "&week_score=" + user.weekScore + "&caution=" + user.caution + "&total_score=" + user.totalScore + "&today_score=" + user.todayScore);
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public final void setCaution(String caution) {
        this.caution = caution;
    }

    public final void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final int getTotalScore() {
        return this.totalScore;
    }

    public final void setInviteCode(int inviteCode) {
        this.inviteCode = inviteCode;
    }

    public final void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public final String getCaution() {
        return caution;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setRightSlide(int rightSlide) {
        this.rightSlide = rightSlide;
    }

    public final void setTodayScore(int todayScore) {
        this.todayScore = todayScore;
    }

    public final int getInviteCode() {
        return this.inviteCode;
    }

    public final int getId() {
        return id;
    }

    public final String getUserName() {
        return userName;
    }

    public final String getTotalMoney() {
        return totalMoney;
    }

    public final int getTodayScore() {
        return this.todayScore;
    }

    @Override
    public final String toString() {
        // The output holds only the id, the user name and the password.
        return "id=" + this.id + ",user_name=" + this.userName + ",password=" + this.password;
    }
}
