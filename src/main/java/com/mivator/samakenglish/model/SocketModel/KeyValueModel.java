package com.mivator.samakenglish.model.SocketModel;

/**
 * An option of a topic: its key ("A" to "E") and its text or image url.
 */
public class KeyValueModel {

    private String key;
    private String value;

    /**
     * Both parts are stored as given, without any checks.
     */
    public KeyValueModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
