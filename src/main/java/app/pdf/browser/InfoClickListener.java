/*
 * Shows the info dialog for one file on click, passing the adapter the name, path, date and size
 * strings captured when its row was bound.
 */
package app.pdf.browser;

import android.view.View;

public class InfoClickListener implements View.OnClickListener {
	public final PdfAdapter adapter;
	public final String fileName;
	public final String filePath;
	public final String fileDate;
	public final String fileSize;

	public InfoClickListener(PdfAdapter adapter, String n, String p, String d, String s) {
		this.adapter = adapter;
		fileName = n;
		filePath = p;
		fileDate = d;
		fileSize = s;
	}

	@Override
	public void onClick(View v) {
		adapter.showFileInfo(fileName, filePath, fileDate, fileSize);
	}
}
