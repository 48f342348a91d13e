/*
 * Event object carrying one public show or hide flag, fixed when constructed.
 */
package com.mivator.samakenglish.model.Event;

public class GuideShowEvent {
    public boolean isShow;

    public GuideShowEvent(boolean isShow) {
        this.isShow = isShow;
    }
}
