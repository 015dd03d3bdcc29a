/*
 * Subclass of a_2 holding an ExtractDeleteActivity; its a() override is empty, so invoking it does
 * nothing.
 */
package app.listeners;

import c.f.b.a.a.s.a_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.ExtractDeleteActivity;

public class ExtractDeleteDoneListener extends a_2 {
    public final ExtractDeleteActivity activity;

    public ExtractDeleteDoneListener(ExtractDeleteActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {

    }

}
