/*
 * Handles a tap on a link grid cell by asking, in a dialog, whether to open that app in the store.
 * It keeps the adapter and position, so both it and the PlayStoreYesListener it creates for Yes
 * read the item from the adapter's list at click time. No only closes the dialog.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.TextBuilder;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;

public class ItemClickListener implements View.OnClickListener {
    public final HomeActivity.LinkAdapter linkAdapter;
    public final int position;

    public ItemClickListener(HomeActivity.LinkAdapter adapter, int position) {
        this.linkAdapter = adapter;
        this.position = position;
    }
    /*Click Dialog i.e AlertDialog*/

    @Override
    public void onClick(View v) {
        // The adapter's context is the activity passed by setBottomGridView, which the dialog
        // builder needs.
        final AlertDialog.Builder alert = new AlertDialog.Builder(this.linkAdapter.context, R.style.CustomDialogTheme);

        alert.setTitle(linkAdapter.items.get(position).name);
        alert.setMessage(TextBuilder.newBuilder("Do you want to open ")
                .append(this.linkAdapter.items.get(this.position).name)
                .append(" in Google Play Store?")
                .toString());
        alert.setPositiveButton("Yes", new PlayStoreYesListener(this));
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });

        // show it
        alert.show();

    }

}
