/*
 * Attached to a ViewPager for CreateAllFileActivity, it closes any open contextual action mode as
 * soon as the pages scroll, and it ignores page selection and scroll-state changes.
 */
package app.listeners;

import android.view.ActionMode;

import androidx.viewpager.widget.ViewPager;

import app.fragment.PdfDisplayFragment;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.CreateAllFileActivity;

public class CreateAllFilePageListener implements ViewPager.OnPageChangeListener {
    public final CreateAllFileActivity activity;

    public CreateAllFilePageListener(CreateAllFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The action mode sits in a static field of PdfDisplayFragment, so a scroll ends it
        // whichever fragment started it; null means no mode is open.
        ActionMode actionMode = PdfDisplayFragment.actionMode;
        if (actionMode != null) {
            actionMode.finish();
        }
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

}
