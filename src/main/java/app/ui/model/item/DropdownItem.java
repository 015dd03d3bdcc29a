package app.ui.model.item;

/**
 * One row of the dropdown: its text.
 */
public class DropdownItem {
    public String text;

    public DropdownItem(String text) {
        this.text = text;
    }
}
