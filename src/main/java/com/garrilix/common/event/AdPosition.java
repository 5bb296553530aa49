package com.garrilix.common.event;

/**
 * Where a reward video or another ad is shown. Each slot is one number; the reward presenters
 * label their reports by it. Posted as an event by a verified reward of type 9000.
 */
public class AdPosition {
    public static final int DEFAULT = 0;
    public static final int POSITION_0 = 1;
    public static final int POSITION_RED_DOUBLE = 2;
    public static final int POSITION_1 = 3;
    public static final int POSITION_2 = 4;
    public static final int POSITION_3 = 5;
    public static final int POSITION_4 = 6;
    public static final int POSITION_5 = 7;
    public static final int POSITION_6 = 8;
    public static final int POSITION_7 = 9;
    public static final int POSITION_8 = 10;
    public static final int POSITION_9 = 11;
    public static final int POSITION_10 = 12;
    public static final int POSITION_11 = 13;
    public static final int POSITION_12 = 14;
    public static final int POSITION_13 = 15;
    public static final int POSITION_14 = 16;
    public static final int POSITION_15 = 17;
    public static final int POSITION_16 = 18;
    public static final int POSITION_17 = 19;
    public static final int POSITION_18 = 20;
    public static final int POSITION_19 = 21;
    public static final int POSITION_20 = 22;
    public static final int POSITION_21 = 23;
    public static final int POSITION_22 = 24;
    public static final int POSITION_23 = 25;
    public static final int POSITION_24 = 26;
    public static final int POSITION_25 = 27;
    public static final int POSITION_26 = 28;
    public static final int POSITION_27 = 29;
    public static final int POSITION_28 = 30;
    public static final int POSITION_AD = 31;
    public static final int POSITION_29 = 32;
    public static final int POSITION_30 = 33;
    public static final int GAME_TASK = 34;
    public static final int GOLD_EGG = 35;
    public static final int POSITION_ENERGY = 36;
    /**
     * The home screen's slots. The level-up that pays a withdrawal is the home screen's own slot
     * (ANSWER_HOME): its full-screen ad calls back (FULL_SCREEN_CALLBACK), its video continues and
     * its phone check returns there.
     */
    public static final int UPGRADE_WITHDRAW = 37;
    public static final int ANSWER_HOME = UPGRADE_WITHDRAW;
    public static final int FULL_SCREEN_CALLBACK = UPGRADE_WITHDRAW;
    /** The phone check that binds the phone of a withdrawal. */
    public static final int MESSAGE_AUTH = 38;
    public static final int MONEY_TREE = 40;
    /** A task's reward video in the games, and the task list's claim after one. */
    public static final int TASK_TAP = 42;
    public static final int TASK_CLAIM = 43;
    /** The identify-words game's revive video and its claim-all video. */
    public static final int POSITION_IDENTIFY_WORDS_REVIVE = 45;
    public static final int POSITION_IDENTIFY_WORDS_GET_RED_ALL = 46;
    /** The phone check of the daily sign-in's withdrawal. */
    public static final int PHONE_VERIFY = 44;
    /** The classic idiom game's slots: a life, the lottery, a detail packet, the level-up withdrawal, a revive, leaving. */
    public static final int ADD_LIFE = 51;
    public static final int LOTTERY = 52;
    public static final int RED_PACKET = 53;
    public static final int WITHDRAW = 54;
    public static final int REVIVE = 55;
    public static final int BACK_HOME = 56;

    private final boolean show;
    private final String type;
    private final int position;
    private final String data;

    public AdPosition(boolean show, String type, int position, String data) {
        this.show = show;
        this.type = type;
        this.position = position;
        this.data = data;
    }

    public boolean isShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public String getData() {
        return data;
    }
}
