/*
 * Subclass of c_2 holding an ExtractDeleteActivity; the u(int) override ignores its argument and
 * has an empty body.
 */
package app.listeners;

import c.f.b.a.a.c_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.ExtractDeleteActivity;

public class ExtractDeleteProgressListener extends c_2 {
    public final ExtractDeleteActivity activity;

    public ExtractDeleteProgressListener(ExtractDeleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void u(int totalInserted) {

    }

}
