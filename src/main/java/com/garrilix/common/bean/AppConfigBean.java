package com.garrilix.common.bean;

/**
 * The app's config from the server: its switches and the signed-in user's data.
 */
public class AppConfigBean {
    private UserDataBean user_data;

    public UserDataBean getUserData() {
        if (user_data == null) {
            user_data = new UserDataBean();
        }
        return user_data;
    }

    public static class UserDataBean {
        private String uname;

        public String getUname() {
            return uname;
        }
    }
}
