/*
 * Extends c_2 with a LockPDFActivity reference; u(int) is overridden with an empty body.
 */
package app.listeners;

import c.f.b.a.a.c_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.LockPDFActivity;

public class LockProgressListener extends c_2 {
    public final LockPDFActivity activity;

    public LockProgressListener(LockPDFActivity activity){
        this.activity = activity;
    }

    @Override
    public void u(int totalInserted) {

    }

}
