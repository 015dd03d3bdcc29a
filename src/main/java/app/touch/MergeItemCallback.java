/*
 * ItemTouchHelper callback for the merge screen's file list, holding the FileListAdapter it was
 * built with.
 */
package app.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;

public class MergeItemCallback extends ItemTouchHelper.Callback {
    public final MergePDFActivity.FileListAdapter adapter;

    public MergeItemCallback(MergePDFActivity.FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
