/*
 * Implements c_2 for PdfCreationActivity; its a override receives a b_2 but has an empty body, so
 * nothing happens.
 */
package app.listeners;

import c.f.b.a.a.z.b_2;
import c.f.b.a.a.z.c_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.PdfCreationActivity;

public class PdfCreationCallback  implements c_2 {
    public final PdfCreationActivity activity;

    public PdfCreationCallback(PdfCreationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2 initializationStatus) {}
}
