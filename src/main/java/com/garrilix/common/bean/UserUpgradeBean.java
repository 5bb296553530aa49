package com.garrilix.common.bean;

/** The result of a level-up: the new level, and the money it pays when it is a withdrawal upgrade (up_type "1"). */
public class UserUpgradeBean {
    public double money;
    public String up_type;
    public int user_level;
    private int is_up_level;
    public Img img = new Img();

    public String getUp_type() {
        return up_type;
    }

    public void setUp_type(String upType) {
        up_type = upType;
    }

    public double getMoney() {
        return money;
    }

    public int is_up_level() {
        return is_up_level;
    }

    public static class Img {
        public String renwu_icon;
        public String lv_text;
    }
}
