package com.lorleria.pdfutilities.pdfcreation.tools.zone.Exit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.ExitDialogListener;

/**
 * Opened by Back on the home screen: asks whether to leave; "Yes" finishes this screen.
 */
public class Shining_Exit_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setCancelable(false)
                .create();
        // The listener is given the dialog it dismisses, so the button is set after create().
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, "Yes", new ExitDialogListener(this, dialog));
        dialog.show();
    }
}
