package com.lorleria.pdfutilities.pdfcreation.tools.zone.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.v.z;

import c.f.b.a.a.z.b_2;
import c.f.b.a.a.z.c_2;

import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfNumber;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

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
 * Turns every page of one PDF by 90, 180 or 270 degrees.
 */
public class RotatePDFActivity extends AppCompatActivity {

    public CoordinatorLayout mainContent;
    public LinearLayout pdfNameLayout;
    public TextView pdfNameText;
    public RadioGroup angleGroup;
    public File outputDir;
    public String selectedPath;
    public String outputFileName;

    /**
     * writes outputDir/ROTATE_<name>.pdf with each page's /Rotate turned by angle
     *
     * @return true if the file was written
     */
    public boolean rotatePdf(int angle) {
        try {
            String name = selectedPath.substring(selectedPath.lastIndexOf("/") + 1);
            // Same naming rule as the lock screen: cut at the first ".pdf", any case.
            outputFileName = "ROTATE_" + name.substring(0, name.toLowerCase().indexOf(".pdf")) + ".pdf";
            PdfReader reader = new PdfReader(selectedPath);
            PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(new File(outputDir, outputFileName)));
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                reader.getPageN(i).put(PdfName.ROTATE, new PdfNumber((reader.getPageRotation(i) + angle) % 360));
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
        startActivity(new Intent(getApplicationContext(), CreateAllFileActivity.class).putExtra("PagerPosition", 7));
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
        setContentView(R.layout.activity_rotate_pdf);
        z.a0(this, new c_2() {
            @Override
            public void a(b_2 initializationStatus) {
            }
        });

        outputDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
                + getString(R.string.app_name) + "/" + getString(R.string.rotate_pdf_folder));
        if (!outputDir.exists()) {
            outputDir.mkdir();
        }

        mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        pdfNameLayout = (LinearLayout) findViewById(R.id.pdfnamelayout);
        pdfNameText = (TextView) findViewById(R.id.name_of_pdf);
        angleGroup = (RadioGroup) findViewById(R.id.angle_group);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        ((TextView) findViewById(R.id.title_text)).setText(getString(R.string.rotate_pdf));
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

        ((FloatingActionButton) findViewById(R.id.rotateButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The radio buttons' texts are the angles: 90, 180, 270.
                int checkedId = angleGroup.getCheckedRadioButtonId();
                if (pdfNameText.getText().length() == 0) {
                    Toast.makeText(getApplicationContext(), "Please Select Files", Toast.LENGTH_SHORT).show();
                } else if (checkedId == -1) {
                    Toast.makeText(getApplicationContext(), "Please Select Angle", Toast.LENGTH_SHORT).show();
                } else if (rotatePdf(Integer.parseInt(((RadioButton) findViewById(checkedId)).getText().toString()))) {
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
