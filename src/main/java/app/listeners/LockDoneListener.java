/*
 * Extends a_2 with a LockPDFActivity reference; the empty a() override makes calls to it no-ops.
 */
package app.listeners;

import c.f.b.a.a.s.a_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.LockPDFActivity;

public class LockDoneListener extends a_2 {
    public final LockPDFActivity activity;

    public LockDoneListener(LockPDFActivity activity){
        this.activity = activity;
    }

    @Override
    public void a() {

    }

}
