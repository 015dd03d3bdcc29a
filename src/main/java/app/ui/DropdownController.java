/*
 * Shows DropdownItem rows in a PopupWindow below an anchor view and toggles it open or closed.
 * popupWindow, contentView and adapter must be assigned before setItems() or toggle() is called.
 */
package app.ui;

import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.DropdownAdapter;
import app.ui.model.item.DropdownItem;

import java.util.List;

public class DropdownController {
    public PopupWindow popupWindow;
    public View contentView;
    public RecyclerView recyclerView;
    public DropdownAdapter adapter;

    public void setItems(List<DropdownItem> items){
        this.adapter.items.clear();
        this.adapter.items.addAll(items);
        this.adapter.notifyDataSetChanged();
    }

    public void toggle(final View anchor){
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // measure(0, 0) uses unspecified specs and so gives the content's natural size; the x
            // offset then centres it, so a 300 px anchor with 200 px content gives an offset of
            // 50.
            contentView.measure(0, 0);
            popupWindow.showAsDropDown(anchor,
                    (anchor.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2, 0);
            popupWindow.update(anchor, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        }
    }
}
