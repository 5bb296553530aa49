package com.garrilix.common.event;

/**
 * A reward video of type 4000, 5000 or 7000 was watched: the screen that asked for it goes on.
 * The position it was asked from is also its code.
 */
public class ContinueEvent {
    public static final int CODE_4000 = 4000;

    private final int type;
    private final int position;
    private final String data;

    public ContinueEvent(int type, int position, String data) {
        this.type = type;
        this.position = position;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getCode() {
        return position;
    }

    /** The eCPM of the video that was watched. */
    public String getData() {
        return data;
    }
}
