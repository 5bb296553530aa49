/*
 * A plain data holder that is read mostly through its public fields; the few getters and the two
 * setters touch only some of them. Every field is a boxed type or an object reference, so each
 * stays null until something sets it. A reader has to check for null before unboxing a value or
 * following it into a nested class.
 */
package com.garrilix.common.bean;

/**
 * The home screen's data from the server: the user, lives, level progress, the switches of the
 * home entries, the challenge, the money tree, the egg and the other timed rewards.
 */
public class AnswerHomeBean {
    /**
     * Boolean rather than boolean, so an absent flag is null rather than false; unboxing it in an
     * if throws NullPointerException.
     */
    public Boolean bind_zfb;
    public Boolean bind_wx;
    public Boolean bind_phone;
    public Integer bmCgStatus;
    public CgInfo get_cg_info;
    public String ctivity_rules_link;
    /**
     * The only Long here, while the other timers and counters are Integer.
     */
    public Long egg_count_down_time;
    public Integer egg_sheng_yu_num;
    public Images images;
    public String kf_url;
    public String waiter_url;
    public String zhu_xiao_url;
    public String all_progress;
    public Live live;
    public MoneyTree moneyTree;
    public NewUser new_user;
    public Integer normal_upgrade;
    public Integer withdrawal_upgrade;
    public Integer rain_red_next_live_time;
    public Integer rain_red_num;
    public Integer shake_num;
    public Integer shake_num_next_live_time;
    public Boolean renwu_status;
    public UserProfile userProfile;
    /**
     * Unboxing this to double while it is null throws NullPointerException.
     */
    public Double withdrawalLimit;
    public Integer news_red_scene;
    public Boolean no_take_newer_red;
    public Ids ids;

    /**
     * Returns the field as it is, so callers get null when no status was set.
     */
    public Integer getBmCgStatus() {
        return bmCgStatus;
    }

    public CgInfo getGet_cg_info() {
        return get_cg_info;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    /**
     * These two setters let code change the bind flags on an existing instance. No setter is shown
     * for bind_wx.
     */
    public void setBind_zfb(Boolean bind_zfb) {
        this.bind_zfb = bind_zfb;
    }

    public void setBind_phone(Boolean bind_phone) {
        this.bind_phone = bind_phone;
    }

    public Integer getNews_red_scene() {
        return news_red_scene;
    }

    public Boolean getNo_take_newer_red() {
        return no_take_newer_red;
    }

    /**
     * Static nested classes, so each can be created without an outer AnswerHomeBean.
     */
    public static class CgInfo {
        public Integer bm_count;
        public Integer cgadopt;
        /**
         * Reached only through get_cg_info, which may itself be null, so both links need a check.
         */
        public CgingInfo cgingInfo;

        public Integer getBm_count() {
            return bm_count;
        }
    }

    public static class CgingInfo {
        public Integer remainingTime;
        public Integer sjjsb_time;
        public Integer cgNum;
    }

    public static class Images {
        public Boolean qiandao_switch;
        public Boolean login_switch;
        public Boolean yqs_switch;
        public Boolean set_switch;
        public Boolean task_switch;
        public Boolean yyy_switch;
        public Boolean dzp_switch;
        public Boolean hby_switch;
        public Boolean picture_guess_switch;
        public Boolean treasure_switch;
    }

    public static class Live {
        public Integer lives;
        public Integer next_live_time;
    }

    public static class MoneyTree {
        public Integer unlock;
        public Integer num;
        public String taskid;
        public Boolean money_tree_close;
        public Integer next_live_time;
        public String red;
    }

    public static class NewUser {
        public Integer exp;
        public Integer next_level_exp;
        public Integer current_level;
    }

    /**
     * getUserProfile returns this same object, not a copy, so changes through either path are
     * shared.
     */
    public static class UserProfile {
        public Integer user_level;
        public Integer is_up_level;
        public String pic;
        public String uname;
    }

    public static class Ids {
        public String gdtMateId;
        public String csjExpressId;
    }
}
