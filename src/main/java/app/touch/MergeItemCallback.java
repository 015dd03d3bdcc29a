package app.touch;

import b.r.e.o;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities.MergePDFActivity;

/**
 * Keeps a final reference to the merge screen's file list adapter.
 */
public class MergeItemCallback extends o.d_2 {
    public final MergePDFActivity.FileListAdapter adapter;

    public MergeItemCallback(MergePDFActivity.FileListAdapter adapter) {
        this.adapter = adapter;
    }
}
