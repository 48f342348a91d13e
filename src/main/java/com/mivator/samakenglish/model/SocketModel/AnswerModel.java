/*
 * Holds one topic as received: its content, a file type and image, two type codes, and up to five
 * option texts. Every field is a String, the type codes included, so compare them with "1" rather
 * than 1.
 */
package com.mivator.samakenglish.model.SocketModel;

/**
 * A topic: {topic_content (HTML), topic_file_type, topic_img, topic_content_type ("1", "2", "3"),
 * topic_type ("1" single choice), A, B, C, D, E}.
 */
public class AnswerModel {

    private String topic_content;
    private String topic_file_type;
    private String topic_img;
    private String topic_content_type;
    private String topic_type;
    /**
     * Options A to E are five separate fields, not a list. A topic with fewer options leaves the
     * rest null.
     */
    private String A;
    private String B;
    private String C;
    private String D;
    private String E;

    public String getTopic_content() {
        return topic_content;
    }

    public String getTopic_file_type() {
        return topic_file_type;
    }

    public String getTopic_img() {
        return topic_img;
    }

    public String getTopic_content_type() {
        return topic_content_type;
    }

    public String getTopic_type() {
        return topic_type;
    }

    public String getA() {
        return A;
    }

    public String getB() {
        return B;
    }

    public String getC() {
        return C;
    }

    public String getD() {
        return D;
    }

    public String getE() {
        return E;
    }
}
