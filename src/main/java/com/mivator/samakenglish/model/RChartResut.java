package com.mivator.samakenglish.model;

import java.util.List;

/**
 * Chat history, both the answer and its rows: {status, info, data:[{name, content, photo, send_id, create_time}]}.
 */
public class RChartResut extends RCommonResult<List<RChartResut>> {

    private String name;
    private String content;
    private String photo;
    /**
     * Kept as snake_case to match the JSON key.
     */
    private String send_id;
    /**
     * seconds
     */
    private long create_time;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSend_id() {
        return send_id;
    }

    public long getCreate_time() {
        return create_time;
    }
}
