package com.mivator.samakenglish.model.SocketModel;

/**
 * Text written on the whiteboard: {text, x, y, color, size}; x, y and size in the teacher's board
 * pixels, scaled by the receiver.
 */
public class DrawTextModel {

    /**
     * color is kept as the text the message carries; nothing here parses it.
     */
    private String text;
    private float x;
    private float y;
    private String color;
    private float size;

    public String getText() {
        return text;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public String getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
