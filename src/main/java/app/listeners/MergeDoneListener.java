/*
 * Extends a_2 and keeps a MergePDFActivity; overriding a() with an empty body makes it do nothing.
 */
package app.listeners;

import c.f.b.a.a.s.a_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;

public class MergeDoneListener extends a_2 {
    public final MergePDFActivity activity;

    public MergeDoneListener(MergePDFActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {

    }

}
