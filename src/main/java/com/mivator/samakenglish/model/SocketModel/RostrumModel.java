package com.mivator.samakenglish.model.SocketModel;

/**
 * A student's seat on the rostrum: {x, y, type}; x and y as text, type "start" when going up.
 */
public class RostrumModel {

    /**
     * x and y arrive as text, so parse them before using them as numbers.
     */
    private String x;
    private String y;
    private String type;

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getType() {
        return type;
    }
}
