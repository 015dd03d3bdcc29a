/*
 * Renames a PDF to the name typed in the rename prompt, keeping its folder and adding .pdf. On
 * success it updates the adapter's item at the stored position and refreshes the list. Any input
 * that passes the blank check ends with a result toast and a hidden keyboard.
 */
package app.pdf.browser;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import app.touch.FileUtils;

import java.io.File;

public class RenameListener implements DialogInterface.OnClickListener {
	public final PdfAdapter adapter;
	public final EditText nameInput;
	public final String filePath;
	public final int position;

	public RenameListener(PdfAdapter adapter, EditText nameInput, String filePath, int position) {
		this.adapter = adapter;
		this.nameInput = nameInput;
		this.filePath = filePath;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		String newPdfName = nameInput.getText().toString();
		// Only an exactly empty string is refused; the early return leaves the keyboard as it is.
		if (newPdfName.equals("")) {
			Toast.makeText(adapter.context,
					"Name cannot be blank",
					Toast.LENGTH_LONG).show();
			return;
		}

		File oldFile = new File(filePath);
		// Keeps the path up to and including the last slash: /sdcard/docs/a.pdf with name b gives
		// /sdcard/docs/b.pdf; typing b.pdf gives b.pdf.pdf.
		String path = filePath.substring(0, filePath.lastIndexOf("/") + 1);
		File newFile = new File(path + newPdfName + ".pdf");

		String successfulMessage;
		// An existing target is reported rather than renamed over.
		if (newFile.exists())
			successfulMessage = "File name already exists";
		else if (oldFile.renameTo(newFile)) {
			// The stored name includes the .pdf extension, since it comes from the new File.
			adapter.items.get(position).name = newFile.getName();
			adapter.items.get(position).path = newFile.getPath();
			adapter.notifyItemChanged(position);
			adapter.notifyDataSetChanged();
			FileUtils.scanFile(adapter.context, oldFile);
			FileUtils.scanFile(adapter.context, newFile);
			successfulMessage = "File renamed";
		} else
			successfulMessage = "File can't be renamed.";

		Toast.makeText(adapter.context, successfulMessage,
				Toast.LENGTH_LONG).show();

		InputMethodManager imm = (InputMethodManager) adapter.context
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(nameInput.getWindowToken(), 0);
	}
}
