package com.lannoria.app.activityclass;

import org.json.JSONObject;

/**
 * One recent winner; a null entry gives empty fields.
 */
public class WinnerItem {
    public String username = "";
    public String gameCode = "";
    public String amount = "";

    public WinnerItem(JSONObject entry) {
        if (entry != null) {
            username = entry.optString("username");
            gameCode = entry.optString("game_code");
            amount = entry.optString("amount");
        }
    }
}
