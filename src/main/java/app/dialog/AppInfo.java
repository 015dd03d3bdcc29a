package app.dialog;

import java.util.ArrayList;

/**
 * Every field starts as an empty string rather than null.
 */
public class RecordingInfo {
    public String name = "";
    public String path = "";
    public String date = "";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }
}
