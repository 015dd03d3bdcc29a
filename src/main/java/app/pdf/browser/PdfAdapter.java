/*
 * Binds a list of PDF file entries to RecyclerView rows and runs the actions a row offers: info,
 * open, share, rename and delete. Each bound row gets listeners that carry its data back into
 * showFileInfo or showFileOptions. The option dialog's listener then calls openFile,
 * deleteFilePrompt, renameDialog or shareFile. The constructor keeps the caller's items and
 * selectedPositions lists themselves, so deletes and renames here also change the caller's data.
 */
package app.pdf.browser;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.pdfitem.PdfItem;
import app.touch.FileUtils;

import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;

import java.io.File;
import java.util.ArrayList;

public class PdfAdapter extends RecyclerView.Adapter {

    /**
     * Row data indexed by adapter position; the constructor replaces this empty default with the
     * caller's list.
     */
    public ArrayList<PdfItem> items = new ArrayList<>();
    /**
     * Holds the item of the most recently bound row, which need not be the row the user acts on.
     */
    public PdfItem currentItem;
    public String currentPath;
    /**
     * Positions marked as selected; onBindViewHolder highlights them and deleteFilePrompt shifts
     * them after a removal.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    public Context context;
    // The empty-state image of the fragment that shows this adapter.
    public ImageView emptyMessageView;

    /**
     * Looks up the row's child views once per inflated row, so rebinding a recycled row skips the
     * findViewById calls.
     */
    public static class PdfViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout clickLayout;
        public RelativeLayout pdfLayout;
        public ImageView logoView;
        public ImageView infoButton;
        public TextView nameView;
        public TextView sizeView;
        public TextView dateView;

        public PdfViewHolder(View v) {
            super(v);

            clickLayout = (RelativeLayout) v.findViewById(R.id.click_layout);
            pdfLayout = (RelativeLayout) v.findViewById(R.id.pdf);
            logoView = (ImageView) v.findViewById(R.id.pdf_logo);
            infoButton = (ImageView) v.findViewById(R.id.info_button);
            nameView = (TextView) v.findViewById(R.id.pdfname);
            sizeView = (TextView) v.findViewById(R.id.pdfsize);
            dateView = (TextView) v.findViewById(R.id.date);

        }

    }

    public PdfAdapter(ArrayList<PdfItem> items, ArrayList<Integer> selectedPositions, Context context) {
        this.items = items;
        this.selectedPositions = selectedPositions;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {

        PdfViewHolder pdfViewHolder = (PdfViewHolder) holder;

        final PdfItem item = items.get(i);

        currentItem = item;

        final String fileName =  item.name;
        final String fileSize =  item.size;
        final String filePath =  item.path;
        final String fileDate =  item.date;

        pdfViewHolder.nameView.setText(fileName);
        pdfViewHolder.dateView.setText(fileDate);
        pdfViewHolder.sizeView.setText(fileSize);

        // Rows are recycled, so the background is cleared for unselected positions; otherwise a
        // reused view would keep the highlight of the row it last showed.
        if (selectedPositions.contains(i))
            pdfViewHolder.pdfLayout.setBackgroundResource(R.drawable.select_item_border_layout);
        else
            pdfViewHolder.pdfLayout.setBackgroundResource(0);

        // New listeners are made on every bind, holding this row's values rather than reading
        // items at click time.
        pdfViewHolder.infoButton.setOnClickListener(new InfoClickListener(this, fileName, filePath, fileDate, fileSize));

        // The position i is fixed into the listener and stays right only until rows shift.
        // Successful deletes and renames call notifyDataSetChanged, which rebinds every row.
        pdfViewHolder.clickLayout.setOnClickListener(new FileOptionsClickListener(this, i, filePath));

    }

    /**
     * Any failure is caught and printed, so no dialog appears and nothing reaches the caller. One
     * example is an id missing from file_info_layout, which makes findViewById return null.
     */
    void showFileInfo(String fileName, String filePath, String fileDate, String fileSize) {
        try {

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.file_info_layout);

            TextView fName = (TextView) dialog.findViewById(R.id.f_name);
            TextView fSize = (TextView) dialog.findViewById(R.id.f_size);
            TextView fPath = (TextView) dialog.findViewById(R.id.f_path);
            TextView fDate = (TextView) dialog.findViewById(R.id.f_date);

            fName.setText(fileName);                    // FILE NAME
            fPath.setText(filePath);                    // FILE PATH
            fDate.setText(fileDate);                    // FILE DATE ADDED
            fSize.setText(fileSize);                    // FILE SIZE

            Button dialogButton = (Button) dialog.findViewById(R.id.btn_ok);
            dialogButton.setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The index the user taps is the index into options, which OptionSelectListener maps back to
     * its label.
     */
    void showFileOptions(final int pos, final String str) {
        final String TAG_PDF_OPEN = "Open File";
        final String TAG_PDF_DELETE = "Delete File";
        final String TAG_PDF_RENAME = "Rename File";
        final String TAG_PDF_SHARE = "Share File";

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("PDF Action");

        // Order sets the display order; OptionSelectListener checks these exact literals by
        // reference, so renaming a label here means renaming it there too.
        final String[] options = {TAG_PDF_OPEN, TAG_PDF_DELETE, TAG_PDF_RENAME, TAG_PDF_SHARE};

        DialogInterface.OnClickListener onClickListener = new OptionSelectListener(this, options, str, pos);

        builder.setItems(options, onClickListener);
        builder.create().show();
    }

    /**
     * RenameListener gets the EditText itself and reads its text only when OK is pressed; Cancel
     * has a null listener, so it just closes the dialog.
     */
    void renameDialog(final String str, final int pos) {

        LayoutInflater inflate = LayoutInflater.from(context);
        View pdfNamePromptView = inflate.inflate(R.layout.pdf_name_prompt_menu, null);
        EditText nameInput = (EditText) pdfNamePromptView.findViewById(R.id.inputpdfname);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);

        alertDialogBuilder.setView(pdfNamePromptView);

        alertDialogBuilder.setPositiveButton(context.getString(R.string.action_ok), new RenameListener(this, nameInput, str ,pos));

        alertDialogBuilder.setNegativeButton(
                context.getString(R.string.action_cancle),
                null);

        alertDialogBuilder.create().show();
        notifyItemChanged(pos);
    }

    /**
     * Opens the file in a viewer the user picks; if no activity can take the intent, a toast is
     * shown instead.
     */
    void openFile(String str) {
        File f = new File(str);

        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        //Let's add FLAG_GRANT_READ_URI_PERMISSION for our case.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = null;

        //Now create proper URI. This requires API level check
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(f);
        } else {
            uri = FileProvider.getUriForFile(context, "com.lorleria.pdfutilities.pdfcreation.tools.zone.provider", f);
        }

        // Type and data are set in one call because setData alone clears the type and setType
        // alone clears the data.
        intent.setDataAndType(uri, "application/pdf");

        try {
            context.startActivity(Intent.createChooser(intent, "Open File"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app to read PDF File",
                    Toast.LENGTH_LONG).show();
        }
    }

    void shareFile(String str) {
        File f = new File(str);

        Intent intent = new Intent(android.content.Intent.ACTION_SEND);

        intent.setType("*/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        Uri uri = null;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            uri = Uri.fromFile(f);
        } else {
            uri = FileProvider.getUriForFile(context, "com.lorleria.pdfutilities.pdfcreation.tools.zone.provider", f);
        }

        intent.putExtra(Intent.EXTRA_STREAM, uri);

        try {
            context.startActivity(Intent.createChooser(intent, "Share File "));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app to read PDF File",
                    Toast.LENGTH_LONG).show();
        }
    }

    void deleteFilePrompt(final int pos) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                context, R.style.MyAlertDialogStyle);

        // set title
        alertDialogBuilder.setTitle("Delete Image");
        alertDialogBuilder
                .setMessage("Are you sure you want to delete this File?")
                .setPositiveButton(context.getText(R.string.action_delete), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                     // deleteItem returns nothing, so a drop in size is the only sign that the row
                     // was really removed.
                     int count = items.size();
                     deleteItem(pos);
                     // Once the row is gone, a selection made meanwhile drops it and its later
                     // rows move up by one, as the fragment's own delete does.
                     if (items.size() < count) {
                         // Integer.valueOf makes this remove the value pos, not the element at
                         // index pos. Example: selection [1, 3, 5] with pos 3 becomes [1, 5], then
                         // the loop shifts 5 to 4, giving [1, 4].
                         selectedPositions.remove(Integer.valueOf(pos));
                         for (int k = 0; k < selectedPositions.size(); k++) {
                             if (selectedPositions.get(k) > pos) {
                                 selectedPositions.set(k, selectedPositions.get(k) - 1);
                             }
                         }
                         notifyDataSetChanged();
                     }
                    }
                })
                .setNegativeButton(context.getText(R.string.action_cancle),
                        null);

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();
        // show it
        alertDialog.show();

    }


    /**
     * Every row uses the same layout, so the view type i is ignored.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);

        View pdfViewHolder = inflater.inflate(R.layout.pdf_display_layout, null);

        return new PdfViewHolder(pdfViewHolder);
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Only when File.delete succeeds does the row leave items, with a notify, and
     * FileUtils.scanFile is called for the file and its folder. A failed delete keeps the row and
     * shows a toast. A file that no longer exists keeps the row and shows none.
     */
    public void deleteItem(int i) {
        currentPath = items.get(i).path;

        File fileToDelete = new File(currentPath);

        try {
            if (fileToDelete.exists()) {
                String successfulMessage;
                if (fileToDelete.delete()) {
                    items.remove(i);
                    notifyDataSetChanged();
                    notifyItemRemoved(i);
                    notifyItemRangeChanged(i, items.size());
                    FileUtils.scanFile(context, fileToDelete);
                    FileUtils.scanFile(context, fileToDelete.getParentFile());
                    successfulMessage = "File deleted.";
                } else
                    successfulMessage = "File can't be deleted.";

                // Tell the user about what happened.
                Toast.makeText(context, successfulMessage,
                        Toast.LENGTH_SHORT).show();
            }

            // Shows the fragment's empty-message view once the last row is gone.
            if (getItemCount() == 0 && emptyMessageView.getVisibility() != View.VISIBLE)
                emptyMessageView.setVisibility(View.VISIBLE);

        } catch (Exception e) {
            // Errors are only printed; the caller returns normally either way.
            e.printStackTrace();
        }
    }

}
