/*
 * Extends c_2 for a CreateAllFileActivity; the override u receives an int and has an empty body,
 * so it does nothing with it.
 */
package app.listeners;

import c.f.b.a.a.c_2;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;

public class CreateAllFileProgressListener extends c_2 {
    public final CreateAllFileActivity activity;

    public CreateAllFileProgressListener(CreateAllFileActivity activity){
        this.activity = activity;
    }

    @Override
    public void u(int totalInserted) {}
}
