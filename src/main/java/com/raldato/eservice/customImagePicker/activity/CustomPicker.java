/*
 * Lets the user pick images, videos or documents from device storage and returns the picks to the
 * caller. onCreate reads the mode from the intent, sizes the grid, fills galleryImagesList through
 * imageMediaQuery and only then hands that same list to the adapter in initViews. Taps come back
 * from the adapter through showViewSelection. It flips the item's selected flag, keeps
 * listSelectedImages and the counter in step, and enforces the count and size limits. The Done
 * button turns each selected path into a file URI string and returns the list in a bundle with
 * RESULT_OK.
 */
package com.raldato.eservice.customImagePicker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.customImagePicker.adapters.GridViewAdapter;
import com.raldato.eservice.customImagePicker.listeners.ViewSelectionCallback;
import com.raldato.eservice.customImagePicker.model.FilePickerData;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as click listener for the back image and the Done text, and as the selection callback that
 * the grid adapter calls with a tapped position.
 */
public class CustomPicker extends AppCompatActivity implements View.OnClickListener, ViewSelectionCallback {

    private Toolbar toolbar;
    private TextView txtContent, txtDone, txtCount;
    private ImageView imageBack;
    private Uri imageUri;
    private static final int OPENCAMERA_RESULT_CODE = 1;
    private String selectedImage;
    private GridView gridView;
    private GridViewAdapter gridAdapter;
    private LayoutInflater layoutInflater;
    private LinearLayout linearCustomPicker;
    FilePickerData galleryImages = new FilePickerData();
    /**
     * Backing list of the grid: the adapter is given this exact instance, so changes made here
     * show after notifyDataSetChanged.
     */
    ArrayList<FilePickerData> galleryImagesList = new ArrayList<FilePickerData>();
    ArrayList<FilePickerData> getImagesList;

    /**
     * Result list, filled only when Done is pressed.
     */
    ArrayList<FilePickerData> imagesList;
    ArrayList<FilePickerData> main_galleryImagesList = new ArrayList<FilePickerData>();
    /**
     * Items currently picked, in tap order; its size is the number shown in the counter text.
     */
    List<FilePickerData> listSelectedImages = new ArrayList<FilePickerData>();
    boolean isLoading = false;
    private String bucket;
    private String path;
    private int mainLimit = 0;
    private int selectedMode;
    /**
     * Starts at 1, so it stays one more than the number of picks; showViewSelection relies on that
     * offset both for its limit check and for spotting the last deselection.
     */
    private int count = 1;
    private static final String TAG = "CustomPicker";
    private ArrayList<HashMap<String, String>> documentList = new ArrayList<>();
    /**
     * Document mode walks the whole tree under the external storage root, starting from this path.
     */
    private String DOCUMENT_PATH = Environment.getExternalStorageDirectory().getPath() + "/";
    Typeface tf_HELVETICA_CONEDENSED_BLACK;
    /**
     * Per-mode limits read from the picker parameters; imageMediaQuery converts maxDocSize to
     * bytes.
     */
    private int maxDocCount = 0;
    private int maxDocSize = 0;
    /**
     * Document files found by Search_Dir across all extension passes, later sorted and copied into
     * galleryImagesList.
     */
    private List<File> mainFileList = new ArrayList<>();
    private RecyclerView recyclerView;
    private AppCompatTextView txtNoDataAvailable;

    /**
     * Derives the name returned for a picked item from the text after the last slash, keeping the
     * slash itself, and turns any .png into .jpg. For example, /sdcard/DCIM/a.png gives /a.jpg and
     * /sdcard/b.mp4 gives /b.mp4. When the item is null, or its path is null, blank or has no
     * slash, the name is the current time in milliseconds plus .jpg.
     */
    public static String getImageName(FilePickerData imagePath) {

        String strImage = System.currentTimeMillis() + ".jpg";
        if (imagePath != null) {
            if (imagePath.getPath() != null && imagePath.getPath().trim().length() > 0) {
                if (imagePath.getPath().contains("/")) {
                    String strNeedReplace = imagePath.getPath().substring(imagePath.getPath().lastIndexOf("/"), imagePath.getPath().length());
                    if (strNeedReplace.endsWith(".png")) {
                        strImage = strNeedReplace.replace(".png", ".jpg");
                    } else {
                        strImage = strNeedReplace;
                    }

                }
            }
        }
        return strImage;
    }

    /**
     * Must run after the three text views are looked up in onCreate, since before that they are
     * still null.
     */
    private void ApplyStyles() {
        txtContent.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtDone.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtCount.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_picker);
        PreLoadFontsHelper.getInstance().preLoadFonts(CustomPicker.this);
        tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
        toolbar = findViewById(R.id.toolbar);
        txtNoDataAvailable = findViewById(R.id.txt_no_data_available);
        linearCustomPicker = findViewById(R.id.linear_custom_picker);
        setSupportActionBar(toolbar);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }

        });
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Mode 1 is images, 2 videos and 3 documents; any other value, including the default 0,
        // loads nothing, sets no caption and leaves both limits at 0.
        selectedMode = getIntent().getIntExtra("FilePickerMode", 0);

        imageBack = findViewById(R.id.imgBack);
        txtContent = findViewById(R.id.txtContent);
        gridView = findViewById(R.id.gridView);
        txtDone = findViewById(R.id.txtDone);
        txtCount = findViewById(R.id.txtCount);
        txtCount.setVisibility(View.GONE);
        gridView.setFastScrollEnabled(false);

        imageBack.setOnClickListener(this);
        txtDone.setOnClickListener(this);

        imagesList = new ArrayList<>();
        getImagesList = new ArrayList<>();
        // Documents use a single-column list; media grids get 5, 4 or 3 columns, depending on
        // which width resource flag is true, with the widest checked first.
        if (getResources().getBoolean(R.bool.is720dp)) {
            if (selectedMode == 3) {
                gridView.setNumColumns(1);
            } else {
                gridView.setNumColumns(5);
            }
        } else if (getResources().getBoolean(R.bool.is600dp)) {
            if (selectedMode == 3) {
                gridView.setNumColumns(1);
            } else {
                gridView.setNumColumns(4);
            }
        } else {
            if (selectedMode == 3) {
                gridView.setNumColumns(1);
            } else {
                gridView.setNumColumns(3);
            }
        }
        // Fills galleryImagesList before initViews gives that same list to the adapter, so the
        // grid has its items on first layout.
        imageMediaQuery(selectedMode);
        initViews();
        if (selectedMode == 1) {
            txtContent.setText(getResources().getString(R.string.tap_to_select_image));
        } else if (selectedMode == 2) {
            txtContent.setText(getResources().getString(R.string.tap_to_select_videos));
        } else if (selectedMode == 3) {
            txtContent.setText(getResources().getString(R.string.tap_to_select_doc));
        }
        txtDone.setText(getResources().getString(R.string.done));
        ApplyStyles();
    }

    /**
     * Loads the candidate items for the given mode into galleryImagesList and sets the count and
     * size limits. Images and videos come from MediaStore, sorted by modification date with the
     * newest first; documents come from a recursive file scan. An empty result hides the picker
     * layout and shows the no-data text. Any exception, such as a number format error from a limit
     * parameter, is logged, and whatever was loaded so far is kept.
     */
    private void imageMediaQuery(int selectedMode) {
        try {
            if (selectedMode == 1) {
                maxDocCount = Integer.parseInt(AppConstants.getCustomPickerParameters(AppConstants.MaxImageSelection));
                maxDocSize = Integer.parseInt(AppConstants.getCustomPickerParameters(AppConstants.MaxSizeOfImage));
                // size is configured in megabytes
                if (maxDocSize != 0) {
                    // For example, a limit of 5 becomes 5 * 1048576 = 5242880 bytes; a limit of 0
                    // is left as is.
                    maxDocSize = maxDocSize * 1048576;
                }
                // The counter starts at 0 picks out of the maximum, for example 0/10.
                txtCount.setText("" + 0 + "/" + maxDocCount);
                galleryImagesList.clear();
                String[] projection = new String[]{
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Images.Media.DATE_MODIFIED};
                Uri images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                Cursor cur = getContentResolver().query(images, projection, null, null,
                        MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                try {

                // moveToFirst returns false for an empty result, which leads to the no-data view.
                if (cur != null && cur.moveToFirst()) {
                    int bucketColumn = cur.getColumnIndex(
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    int dataColumn = cur.getColumnIndex(
                            MediaStore.Images.Media.DATA);
                    do {
                        // bucket and path are fields overwritten on every row; only the values
                        // copied into each FilePickerData are kept.
                        bucket = cur.getString(bucketColumn);
                        path = cur.getString(dataColumn);
                        File file = new File(path);
                        // Rows whose file no longer exists on disk are dropped, so the grid lists
                        // only files present at query time.
                        if (file.exists()) {
                            galleryImagesList.add(new FilePickerData(bucket, false, path, 0, false));
                        }
                    } while (cur.moveToNext());
                    cur.close();
                } else {
                    linearCustomPicker.setVisibility(View.GONE);
                    txtNoDataAvailable.setVisibility(View.VISIBLE);
                }
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            } else if (selectedMode == 2) {
                maxDocCount = Integer.parseInt(AppConstants.getCustomPickerParameters(AppConstants.MaxVideoSelection));
                maxDocSize = Integer.parseInt(AppConstants.getCustomPickerParameters(AppConstants.MaxSizeOfVideo));
                if (maxDocSize != 0) {
                    maxDocSize = maxDocSize * 1048576;
                }
                txtCount.setText("" + 0 + "/" + maxDocCount);
                galleryImagesList.clear();
                String[] projection = new String[]{
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
                        MediaStore.Video.Media.DATE_MODIFIED};
                Uri video = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                Cursor cur = getContentResolver().query(video, projection, null, null,
                        MediaStore.Video.Media.DATE_MODIFIED + " DESC");
                try {

                if (cur != null && cur.moveToFirst()) {

                    int bucketColumn = cur.getColumnIndex(
                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME);

                    int dataColumn = cur.getColumnIndex(
                            MediaStore.Video.Media.DATA);


                    do {


                        bucket = cur.getString(bucketColumn);

                        path = cur.getString(dataColumn);


                        File file = new File(path);
                        if (file.exists()) {
                            // Only paths that contain .mp4 anywhere are kept, so videos in other
                            // containers are left out.
                            if (file.getAbsolutePath().contains(".mp4")) {
                                galleryImagesList.add(new FilePickerData(bucket, false, path, 0, false));
                            }
                        }
                    } while (cur.moveToNext());

                    cur.close();
                } else {
                    linearCustomPicker.setVisibility(View.GONE);
                    txtNoDataAvailable.setVisibility(View.VISIBLE);
                }
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            } else if (selectedMode == 3) {
                maxDocCount = Integer.parseInt(AppConstants.getCustomPickerParameters(AppConstants.MaxDocumentSelection));
                maxDocSize = Integer.parseInt(AppConstants.getCustomPickerParameters(AppConstants.MaxSizeOfDocument));
                if (maxDocSize != 0) {
                    maxDocSize = maxDocSize * 1048576;
                }
                txtCount.setText("" + 0 + "/" + maxDocCount);
                // runOnUiThread runs the action at once when it is called on the UI thread, as it
                // is from onCreate, so the list is already filled when the empty check below runs.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        galleryImagesList.clear();
                        // Search_Dir walks the full tree once per extension, eight passes in all,
                        // and each pass appends its matches to mainFileList.
                        String[] filterArray = new String[]{".docx", ".pdf", ".doc", ".xls", ".xlsx", ".txt", ".ppt", ".pptx"};
                        for (int i = 0; i < filterArray.length; i++) {
                            File listFile = new File(DOCUMENT_PATH);
                            Search_Dir(listFile, filterArray[i]);
                        }
                        // newest first
                        Collections.sort(mainFileList, new Comparator<File>() {
                            @Override
                            public int compare(File file, File file2) {
                                // Sorts ascending by last-modified time; the reverse after it
                                // turns the order into newest first.
                                return Long.valueOf(file.lastModified()).compareTo(file2.lastModified());
                            }
                        });
                        Collections.reverse(mainFileList);
                        for (File file : mainFileList) {
                            // Document items carry the file name in the first field, where media
                            // items carry the bucket name.
                            galleryImagesList.add(new FilePickerData(file.getName(), false,
                                    file.getAbsolutePath(),
                                    0, false));
                        }
                    }
                });
                if (galleryImagesList == null || galleryImagesList.size() == 0) {
                    linearCustomPicker.setVisibility(View.GONE);
                    txtNoDataAvailable.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(CustomPicker.this,
                    LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString()
                            , LogConstants.LOG_SEVERITY.HIGH.toString())
                    , AppConstants.DM);
        }
    }

    /**
     * Chooses the item layout by mode and binds the adapter to galleryImagesList. It passes
     * mainLimit, which stays 0, and this activity as the selection callback.
     */
    private void initViews() {
        int layout;
        if (selectedMode == 3) {
            layout = R.layout.document_custom_list_item;
        } else {
            layout = R.layout.row_layout;
        }
        gridAdapter = new GridViewAdapter(CustomPicker.this, layout, galleryImagesList, mainLimit, CustomPicker.this, selectedMode);
        gridView.setAdapter(gridAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txtDone) {
            EETLog.trace(CustomPicker.this,
                    LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "CustomPicker--> Done button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString())
                    , AppConstants.DM);
            for (FilePickerData objImage : listSelectedImages) {
                objImage.setName(getImageName(objImage));
                objImage.setPath(Uri.fromFile(new File(objImage.getPath())).toString());
                imagesList.add(objImage);
            }
            Intent returnIntent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads the list under the key ARRAYLIST, inside the bundle stored as the
            // extra BUNDLE.
            bundle.putParcelableArrayList("ARRAYLIST", imagesList);
            returnIntent.putExtra("BUNDLE", bundle);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Called by the adapter with the tapped position, it toggles that item and keeps the counter,
     * the header views and listSelectedImages in step. A selected item is deselected. An
     * unselected item is selected only if the pick limit, the non-empty check and the size limit
     * all pass; otherwise a toast says which one failed. The adapter is refreshed after every tap.
     */
    @Override
    public void showViewSelection(int position) {
        try {
            if (galleryImagesList != null && galleryImagesList.size() > 0) {
                if (galleryImagesList.get(position).isSelected()) {
                    // A count above 1 means at least one pick is recorded. If it drops back to 1,
                    // the last pick was removed, so the list is cleared outright and the header
                    // returns to the prompt.
                    if (count > 1) {
                        count = count - 1;
                        if (count == 1) {
                            galleryImagesList.get(position).setSelected(false);
                            txtContent.setVisibility(View.VISIBLE);
                            txtDone.setVisibility(View.INVISIBLE);
                            txtCount.setVisibility(View.INVISIBLE);
                            listSelectedImages.clear();
                            txtCount.setText("" + 0 + "/" + maxDocCount);
                        } else {
                            // List.remove(Object) takes out the first element equal to the tapped
                            // item; the counter then shows the remaining picks, for example
                            // 2/maxDocCount after one of three is removed.
                            if (listSelectedImages.size() > 0) {
                                listSelectedImages.remove(galleryImagesList.get(position));
                            }
                            galleryImagesList.get(position).setSelected(false);
                            txtContent.setVisibility(View.INVISIBLE);
                            txtDone.setVisibility(View.VISIBLE);
                            txtCount.setVisibility(View.VISIBLE);
                            txtCount.setText("" + listSelectedImages.size() + "/" + maxDocCount);
                        }
                    } else {
                        galleryImagesList.get(position).setSelected(false);
                        txtContent.setVisibility(View.VISIBLE);
                        txtDone.setVisibility(View.INVISIBLE);
                        txtCount.setVisibility(View.INVISIBLE);
                        txtCount.setText("" + 0 + "/" + maxDocCount);
                    }
                } else {
                    // Worked limit: with maxDocCount 3, count is 1, 2 and 3 before the first,
                    // second and third pick, so three picks pass, and a fourth tap sees count 4
                    // and shows the limit toast.
                    if (count <= maxDocCount) {
                        File file = new File(galleryImagesList.get(position).getPath());
                        // A zero length, which File.length also returns for a missing file, gives
                        // the too-small toast.
                        if (file.length() != 0) {
                            // The file must be strictly below the byte limit: with 5242880 bytes
                            // allowed, a file of exactly that size is rejected.
                            if (file.length() < maxDocSize) {
                                count = count + 1;
                                galleryImagesList.get(position).setSelected(true);
                                txtContent.setVisibility(View.INVISIBLE);
                                txtDone.setVisibility(View.VISIBLE);
                                txtCount.setVisibility(View.VISIBLE);
                                listSelectedImages.add(galleryImagesList.get(position));
                                txtCount.setText("" + listSelectedImages.size() + "/" + maxDocCount);
                            } else {
                                Toast.makeText(this, getResources().getString(R.string.media_size_exceeded), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getResources().getString(R.string.media_size_deceeds), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.you_can_select) + " " + maxDocCount + " " + getResources().getString(R.string.media_files_at_once), Toast.LENGTH_SHORT).show();
                    }
                }
                gridAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(CustomPicker.this,
                    LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString()
                            , LogConstants.LOG_SEVERITY.HIGH.toString())
                    , AppConstants.DM);
        }
    }

    /**
     * Recursively walks directory and hands each plain file to addDocumentList. A null directory
     * is ignored, and a null or empty listing, as for an unreadable folder, ends that branch. An
     * error is logged and stops only the loop at the level where it was thrown; the caller's level
     * goes on.
     */
    private void scanDirectory(File directory, String documentPattern) {
        if (directory != null) {
            try {
                File[] fList = directory.listFiles();
                if (fList != null && fList.length > 0) {
                    for (File file : fList) {
                        if (file.isDirectory()) {
                            scanDirectory(file, documentPattern);
                        } else {
                            addDocumentList(file, documentPattern);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(CustomPicker.this,
                        LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString()
                                , LogConstants.LOG_SEVERITY.HIGH.toString())
                        , AppConstants.DM);
            }

        }
    }

    /**
     * Adds a title and path map to documentList when the name ends with the pattern; the title
     * drops the last four characters, so report.pdf gives report.
     */
    private void addDocumentList(File file, String documentPattern) {
        if (file.getName().endsWith(documentPattern)) {
            HashMap<String, String> document = new HashMap<>();
            document.put("docTitle", file.getName().substring(0, file.getName().length() - 4));
            document.put("docPath", file.getPath());
            documentList.add(document);
        }
    }

    /**
     * Depth-first search under dir that appends to mainFileList every file whose name ends with
     * pattern. The match is case-sensitive, so .PDF does not match .pdf. A null listing, as for an
     * unreadable folder, adds nothing.
     */
    public void Search_Dir(File dir, String pattern) {
        File FileList[] = dir.listFiles();
        int i = 0;
        if (FileList != null)
            for (i = 0; i < FileList.length; i++) {
                if (FileList[i].isDirectory()) {
                    // skip the app's own cache folder
                    if (!FileList[i].getName().equalsIgnoreCase(".eServiceTech")) {
                        Search_Dir(FileList[i], pattern);
                    }
                } else {
                    if (FileList[i].getName().endsWith(pattern)) {
                        File newFile = new File(FileList[i].getPath());
                        // A new File on the same path is checked for existence before it is kept,
                        // so an entry removed during the walk is not added.
                        if (newFile.exists()) {
                            mainFileList.add(newFile);
                        }
                    }
                }
            }
    }
}
