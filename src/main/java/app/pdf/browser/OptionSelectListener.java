/*
 * Runs the file action whose label the user tapped in the options dialog. It calls the matching
 * adapter method with the path or row position it was built with.
 */
package app.pdf.browser;

import android.content.DialogInterface;

public class OptionSelectListener implements DialogInterface.OnClickListener {
	public final PdfAdapter adapter;
	public final String[] options;
	public final String filePath;
	public final int position;

	public OptionSelectListener(PdfAdapter adapter, String[] options, String filePath, int position) {
		this.adapter = adapter;
		this.options = options;
		this.filePath = filePath;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String selectedOption = options[which];
		// == compares references, so a branch matches only when options holds these same literals,
		// as showFileOptions' array does; a label built at run time would match no branch.
		if (selectedOption == "Open File") {
			adapter.openFile(filePath);
		}
		if (selectedOption == "Delete File") {
			adapter.deleteFilePrompt(position);
		}
		if (selectedOption == "Rename File") {
			adapter.renameDialog(filePath, position);
		}
		if (selectedOption == "Share File") {
			adapter.shareFile(filePath);
		}
	}
}
