/*
 * Extends a_2 and keeps a reference to a CreateAllFileActivity; the override a() has an empty
 * body, so invoking it has no effect.
 */
package app.listeners;

import c.f.b.a.a.s.a_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;

public class CreateAllFileDoneListener extends a_2 {
    public final CreateAllFileActivity activity;

    public CreateAllFileDoneListener(CreateAllFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

}
