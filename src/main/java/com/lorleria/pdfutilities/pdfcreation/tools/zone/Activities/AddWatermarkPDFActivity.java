package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.v.z;

import com.lowagie.text.Element;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import app.listeners.AddWatermarkCallback;
import app.touch.FileUtils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.PDFTools;
import com.lorleria.pdfutilities.pdfcreation.tools.zone.R;
import com.shinings.filepicker.activity.NormalFilePickActivity;
import com.shinings.filepicker.data.entity.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Draws a text across every page of one PDF.
 */
public class AddWatermarkPDFActivity extends AppCompatActivity {

    public CoordinatorLayout mainContent;
    public LinearLayout pdfNameLayout;
    public TextView pdfNameText;
    public EditText watermarkInput;
    public File outputDir;
    public String selectedPath;
    public String outputFileName;

    /**
     * writes outputDir/WATERMARK_<name>.pdf with the text in grey, centred at 45 degrees on each page
     *
     * @return true if the file was written
     */
    public boolean addWatermark(String text) {
        try {
            String name = selectedPath.substring(selectedPath.lastIndexOf("/") + 1);
            outputFileName = "WATERMARK_" + name.substring(0, name.toLowerCase().indexOf(".pdf")) + ".pdf";
            PdfReader reader = new PdfReader(selectedPath);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(new File(outputDir, outputFileName)));
            BaseFont font = BaseFont.createFont(BaseFont.HELVETICA, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                Rectangle page = reader.getPageSizeWithRotation(i);
                PdfContentByte over = stamper.getOverContent(i);
                over.beginText();
                over.setFontAndSize(font, 48);
                over.setGrayFill(0.6f);
                over.showTextAligned(Element.ALIGN_CENTER, text, (page.getLeft() + page.getRight()) / 2,
                        (page.getBottom() + page.getTop()) / 2, 45);
                over.endText();
            }
            stamper.close();
            reader.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void showSnackbar(String message, String action, View container) {
        Snackbar snackbar = Snackbar.make(container, message, Snackbar.LENGTH_LONG);
        snackbar.setAction(action, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateAllFile();
            }
        });
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(Color.DKGRAY);
        ((Button) snackbarView.findViewById(R.id.snackbar_action)).setTextColor(getResources().getColor(R.color.alphablue));
        ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
        snackbar.show();
    }

    public void openCreateAllFile() {
        finish();
        startActivity(new Intent(getApplicationContext(), CreateAllFileActivity.class).putExtra("PagerPosition", 8));
        PDFTools.showAdIfReady();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1024 && resultCode == RESULT_OK) {
            ArrayList<FileItem> items = data.getParcelableArrayListExtra("ResultPickFILE");
            for (FileItem item : items) {
                selectedPath = item.path;
            }
            if (selectedPath != null) {
                pdfNameText.setText(selectedPath);
                pdfNameLayout.setVisibility(selectedPath.length() != 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_watermark);
        z.a0(this, new AddWatermarkCallback(this));

        outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(R.string.app_name) + "/" + getString(R.string.add_watermark_folder));
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }

        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        pdfNameLayout = (LinearLayout) findViewById(R.id.pdfnamelayout);
        pdfNameText = (TextView) findViewById(R.id.name_of_pdf);
        watermarkInput = (EditText) findViewById(R.id.watermark_text);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.title_text)).setText(getString(R.string.add_watermark));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_backpressed);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ((Button) findViewById(R.id.select_pdf)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), NormalFilePickActivity.class);
                intent.putExtra("MaxNumber", 1);
                intent.putExtra("isNeedFolderList", true);
                intent.putExtra("Suffix", new String[]{"pdf"});
                startActivityForResult(intent, 1024);
            }
        });

        ((FloatingActionButton) findViewById(R.id.watermarkButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = watermarkInput.getText().toString();
                if (pdfNameText.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Files", Toast.LENGTH_SHORT).show();
                } else if (text.length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Enter Watermark Text", Toast.LENGTH_SHORT).show();
                } else if (addWatermark(text)) {
                    FileUtils.scanFile(getApplicationContext(), new File(outputDir, outputFileName));
                    FileUtils.scanFile(getApplicationContext(), outputDir);
                    showSnackbar("Generated PDF File.", "VIEW FILES", mainContent);
                    openCreateAllFile();
                } else {
                    Toast.makeText(getApplicationContext(), "Error ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
