/*
 * Opens the action menu for one row on click, using the row position and file path captured when
 * that row was bound.
 */
package app.pdf.browser;

import android.view.View;

public class FileOptionsClickListener implements View.OnClickListener {
	public final PdfAdapter adapter;
	public final int position;
	public final String filePath;

	public FileOptionsClickListener(PdfAdapter adapter, int position, String filePath) {
		this.adapter = adapter;
		this.position = position;
		this.filePath = filePath;
	}

	@Override
	public void onClick(View v) {
		adapter.showFileOptions(position, filePath);
	}
}
