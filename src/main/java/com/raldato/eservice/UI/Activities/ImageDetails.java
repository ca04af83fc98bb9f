package com.raldato.eservice.UI.Activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raldato.eservice.BusinessObjects.FileUploadPoolOld;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

/**
 * Shows images of the old document gallery (DocumentGallery) with their titles. Started with the
 * images (Serializable list "images" of file maps with FileName, FilePath, Title, Status...),
 * "ServiceOrderNo", "ServiceOrderSegmentNo", "UnitNo", "ModelCode" and "isDataChanged".
 * With isDataChanged "true" the images are new (just taken or picked, still in the temp folder):
 * their titles can be typed, and Save moves each into the order's image folder and records it as
 * UploadPending, then returns RESULT_OK so that the gallery reloads its list. Otherwise the image is
 * only shown.
 */
public class ImageDetails extends BaseActivity {

    private String SerOrdNo, SerOrdSegNo;
    private boolean isDataChanged;
    private ArrayList<Map<Object, Object>> images;
    private final ArrayList<EditText> titleFields = new ArrayList<>();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_details);
        SerOrdNo = getIntent().getStringExtra("ServiceOrderNo");
        SerOrdSegNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        isDataChanged = "true".equalsIgnoreCase(getIntent().getStringExtra("isDataChanged"));
        images = (ArrayList<Map<Object, Object>>) getIntent().getSerializableExtra("images");
        if (images == null) {
            images = new ArrayList<>();
        }

        TextView txtTitle = findViewById(R.id.txtTitle);
        TextView txtServiceOrder = findViewById(R.id.txtServiceOrder);
        Button btnBack = findViewById(R.id.btnBack);
        Button btnSave = findViewById(R.id.btnSave);
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setText(SerOrdNo + " - " + SerOrdSegNo);
        btnSave.setVisibility(isDataChanged ? View.VISIBLE : View.GONE);

        LinearLayout llImages = findViewById(R.id.llImages);
        LayoutInflater inflater = LayoutInflater.from(this);
        for (Map<Object, Object> image : images) {
            View row = inflater.inflate(R.layout.image_details_item, llImages, false);
            ImageView imgImage = row.findViewById(R.id.imgDetailImage);
            EditText edtTitle = row.findViewById(R.id.edtImageTitle);
            Object path = image.get("FilePath");
            if (path != null) {
                Glide.with(this).load(new File(path.toString())).into(imgImage);
            }
            edtTitle.setText(image.get("Title") == null ? "" : image.get("Title").toString());
            edtTitle.setEnabled(isDataChanged);
            titleFields.add(edtTitle);
            llImages.addView(row);
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImages();
                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    /** Moves each new image from the temp folder into the order's image folder and records it. */
    private void saveImages() {
        boolean failed = false;
        for (int i = 0; i < images.size(); i++) {
            Map<Object, Object> image = images.get(i);
            try {
                String fileName = image.get("FileName").toString();
                File source = new File(image.get("FilePath").toString());
                File destination = new File(AppConstants.GetImageFilePath(this, fileName, SerOrdNo, SerOrdSegNo));
                if (!source.getAbsolutePath().equals(destination.getAbsolutePath())) {
                    destination.getParentFile().mkdirs();
                    AppConstants.CopyFile(source, destination);
                    if (destination.exists()) {
                        source.delete();
                    }
                }
                image.put("FilePath", destination.getAbsolutePath());
                image.put("Title", titleFields.get(i).getText().toString().trim());
                image.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
                CDHelper.SaveAttachmentData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(),
                        SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString(), image);
            } catch (Exception ex) {
                ex.printStackTrace();
                failed = true;
            }
        }
        if (failed) {
            Toast.makeText(getApplicationContext(), "Some images could not be saved.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The image turned upright for an EXIF orientation (2 to 8: mirrored and/or rotated), the same
     * turn the old upload applies; other values give the source itself.
     */
    public static Bitmap rotateBitmap(Bitmap source, int orientation) {
        return FileUploadPoolOld.rotateBitmap(source, orientation);
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }
}
