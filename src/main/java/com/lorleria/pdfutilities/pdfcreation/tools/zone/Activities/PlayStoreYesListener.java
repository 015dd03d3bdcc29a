/*
 * Handles Yes in the dialog built by ItemClickListener, reaching the adapter, its context and the
 * tapped item's package through that listener.
 */
package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.util.TextBuilder;

/**
 * Opens the tapped app's store page.
 */
public class PlayStoreYesListener implements DialogInterface.OnClickListener {
    public final ItemClickListener itemClickListener;

    public PlayStoreYesListener(ItemClickListener rateClickListener) {
        this.itemClickListener = rateClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The market scheme is tried first; if no app handles it, the ActivityNotFoundException
        // branch opens the Play Store web page for the same package instead.
        try {
                /*Positive Button Of the DialogBox*/

            this.itemClickListener.linkAdapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.itemClickListener.linkAdapter.items.get(this.itemClickListener.position).packageName)));
        } catch (ActivityNotFoundException e) {
            // If this fallback also finds no handler, its exception is not caught here.
            this.itemClickListener.linkAdapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TextBuilder.newBuilder("http://play.google.com/store/apps/details?id=").append(this.itemClickListener.linkAdapter.items.get(this.itemClickListener.position).packageName).toString())));
            dialog.dismiss();
        }
    }
}
