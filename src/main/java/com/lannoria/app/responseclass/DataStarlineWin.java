package com.lannoria.app.responseclass;

import java.util.List;
import java.util.Map;

/**
 * A list reply: code, status, message and the rows, each a map of field names to values.
 */
public class DataStarlineWin {
    private String code;
    private String status;
    private String message;
    private List<Map<String, Object>> data;

    public String getCode() {
        return code;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List getData() {
        return data;
    }
}
