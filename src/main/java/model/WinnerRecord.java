package model;

import com.lannoria.app.activityclass.WinnerItem;

/**
 * A recent winner whose fields are set one by one.
 */
public class WinnerRecord extends WinnerItem {
    public WinnerRecord() {
        super(null);
    }
}
