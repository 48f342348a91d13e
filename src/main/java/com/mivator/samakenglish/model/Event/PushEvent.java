package com.mivator.samakenglish.model.Event;

import com.mivator.samakenglish.model.ClassClockModel;

/**
 * A class reminder from a push. Any two PushEvents are equal, so removeStickyEvent(new PushEvent())
 * removes the one kept.
 */
public class PushEvent {
    private ClassClockModel model;

    /**
     * Used as a key for removeStickyEvent; its model stays null.
     */
    public PushEvent() {
    }

    public PushEvent(ClassClockModel model) {
        this.model = model;
    }

    public ClassClockModel getModel() {
        return model;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PushEvent;
    }

    @Override
    public int hashCode() {
        // Constant so it agrees with equals: since all PushEvents are equal, they must hash alike.
        return PushEvent.class.hashCode();
    }
}
