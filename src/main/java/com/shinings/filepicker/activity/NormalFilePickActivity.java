package com.shinings.filepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.shinings.filepicker.data.entity.FileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import app.media.query.FileQuery;

/**
 * Lists the media store's files with the asked suffixes, newest first, and returns the ticked ones
 * (at most MaxNumber) as the Parcelable list "ResultPickFILE". The list is android.R.id.list and
 * the Done button android.R.id.button1. No folder list is shown: the files are listed flat whatever
 * isNeedFolderList asks.
 */
public class NormalFilePickActivity extends Activity {

    public final ArrayList<FileItem> files = new ArrayList<>();
    public int maxNumber;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxNumber = getIntent().getIntExtra("MaxNumber", 1);
        String[] suffixes = getIntent().getStringArrayExtra("Suffix");

        Cursor cursor = new FileQuery(this).loadInBackground();
        if (cursor != null) {
            int data = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            while (cursor.moveToNext()) {
                String path = cursor.getString(data);
                if (path != null && hasSuffix(path, suffixes)) {
                    files.add(new FileItem(new File(path).getName(), path));
                }
            }
            cursor.close();
        }
        ArrayList<String> names = new ArrayList<>();
        for (FileItem item : files) {
            names.add(item.name);
        }

        listView = new ListView(this);
        listView.setId(android.R.id.list);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listView.isItemChecked(position) && listView.getCheckedItemCount() > maxNumber) {
                    listView.setItemChecked(position, false);
                    Toast.makeText(NormalFilePickActivity.this, "You can pick up to " + maxNumber + " files", Toast.LENGTH_SHORT).show();
                }
            }
        });

        Button done = new Button(this);
        done.setId(android.R.id.button1);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<FileItem> picked = new ArrayList<>();
                SparseBooleanArray checked = listView.getCheckedItemPositions();
                for (int i = 0; i < files.size(); i++) {
                    if (checked.get(i)) {
                        picked.add(files.get(i));
                    }
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("ResultPickFILE", picked));
                finish();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(listView, new LinearLayout.LayoutParams(-1, 0, 1));
        layout.addView(done, new LinearLayout.LayoutParams(-1, -2));
        setContentView(layout);
    }

    private static boolean hasSuffix(String path, String[] suffixes) {
        if (suffixes == null) {
            return true;
        }
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : suffixes) {
            if (lower.endsWith("." + suffix.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }
}
