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
    /** Why a large withdrawal is checked (HTML), shown when the option has no text of its own. */
    private String yzsm;
    /** Whether closing the task list refreshes the home screen's tasks. */
    private boolean renwu_cp;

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
