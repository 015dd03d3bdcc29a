package app.dialog;

/**
 * One app of the link list. Every field starts as an empty string rather than null.
 */
public class AppInfo {
    public String name = "";
    public String packageName = "";
    public String iconUrl = "";
}
