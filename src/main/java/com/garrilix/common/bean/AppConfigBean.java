package com.garrilix.common.bean;

/**
 * The app's config from the server: its switches and the signed-in user's data.
 */
public class AppConfigBean {
    private UserDataBean user_data;
    /** 1 shows the feed ads. */
    private int adXxlSwitch = 1;
    /** Whether a loaded reward video may wait for the next show. */
    private boolean isUseRewardSdkCache;
    /** 1 grants video rewards without showing the video. */
    private int rewardGoldAdSwitch;
    private int ttClickSwitch;
    /** The result dialog's next button waits before it closes (switch 1) once this many questions were answered. */
    private int xxlWrongClickSwitch;
    private int xxlWrongClickNum;

    /** The numbered ad switches that are on. */
    private java.util.List<Integer> ad_switch;

    public java.util.List<Integer> getAd_switch() {
        return ad_switch;
    }

    public int getXxlWrongClickSwitch() {
        return xxlWrongClickSwitch;
    }

    public int getXxlWrongClickNum() {
        return xxlWrongClickNum;
    }
    /** Why a large withdrawal is checked (HTML), shown when the option has no text of its own. */
    private String yzsm;
    /** Whether closing the task list refreshes the home screen's tasks. */
    private boolean renwu_cp;
    /** The app is under a store's review. */
    private boolean audit_mode;
    /** 0 lets the home screen show its interstitial as soon as it may. */
    private int adCqpSwitch = 1;
    /** Minutes between two of the home screen's interstitials, and whether it shows one on every start. */
    private Integer app_home_cqp_time;
    private boolean cp_shouye;
    /** An interstitial after the daily sign-in. */
    private boolean qiandao_cp;
    /** The nine-box lottery opens from the home screen. */
    private boolean zfbcxjdj_switch;
    /** RTA users withdraw by WeChat (true) rather than through the Alipay RTA offer, which zfb_rta_switch turns on. */
    private boolean rta_is_tx;
    private boolean zfb_rta_switch;
    private boolean is_show_zfb_sign_in;
    /** The daily sign-in dialog opens by itself at the start. */
    private boolean sign_pop_switch;

    public boolean isAudit_mode() {
        return audit_mode;
    }

    public int getAdCqpSwitch() {
        return adCqpSwitch;
    }

    public Integer getApp_home_cqp_time() {
        return app_home_cqp_time;
    }

    public boolean isCp_shouye() {
        return cp_shouye;
    }

    public boolean isQiandao_cp() {
        return qiandao_cp;
    }

    public boolean isZfbcxjdj_switch() {
        return zfbcxjdj_switch;
    }

    public boolean isRta_is_tx() {
        return rta_is_tx;
    }

    public boolean isZfb_rta_switch() {
        return zfb_rta_switch;
    }

    public void setIs_show_zfb_sign_in(boolean show) {
        this.is_show_zfb_sign_in = show;
    }

    public boolean isSign_pop_switch() {
        return sign_pop_switch;
    }

    public int getAdXxlSwitch() {
        return adXxlSwitch;
    }

    public boolean isUseRewardSdkCache() {
        return isUseRewardSdkCache;
    }

    public int getRewardGoldAdSwitch() {
        return rewardGoldAdSwitch;
    }

    public boolean isRenwu_cp() {
        return renwu_cp;
    }

    public String getYzsm() {
        return yzsm;
    }

    public int getTtClickSwitch() {
        return ttClickSwitch;
    }

    public UserDataBean getUserData() {
        if (user_data == null) {
            user_data = new UserDataBean();
        }
        return user_data;
    }

    public static class UserDataBean {
        private String uname;
        /** 1 while the user is new. */
        private int is_new = 1;
        /** Members see no ads. */
        private boolean is_member;
        /** The new-user red pocket's amount; none once it was taken. */
        private String money;
        /** Whether a new user may double the red pocket. */
        private boolean nuser_red_fanbei_switch;

        public String getMoney() {
            return money;
        }

        public boolean isNuser_red_fanbei_switch() {
            return nuser_red_fanbei_switch;
        }

        public int getIsNew() {
            return is_new;
        }

        public boolean isMember() {
            return is_member;
        }

        public String getUname() {
            return uname;
        }
    }
}
