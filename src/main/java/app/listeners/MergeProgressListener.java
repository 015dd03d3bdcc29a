/*
 * Extends c_2 and keeps a MergePDFActivity; the u(int) override discards the int it is given.
 */
package app.listeners;

import c.f.b.a.a.c_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;

public class MergeProgressListener extends c_2 {
    public final MergePDFActivity activity;

    public MergeProgressListener(MergePDFActivity activity){
        this.activity = activity;
    }

    @Override
    public void u(int totalInserted) {

    }

}
