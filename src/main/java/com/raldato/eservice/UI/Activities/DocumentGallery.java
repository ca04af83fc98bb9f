/*
 * Lists, downloads and adds the image attachments of one service-order segment, which comes from
 * the launching intent. BindImages loads the list into soFiles, from the server when online and
 * otherwise from the local attachment cache. BindImagesToGallery shows soFiles in a two-column
 * grid and routes taps by each record's Status. Images from the camera or the picker are copied
 * into the segment's temp directory, wrapped as UploadPending records and sent to ImageDetails. A
 * local broadcast, ImageDetails results and upload taps reload soFiles from the cache and rebuild
 * the grid.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ImageGalleryAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.AppVariables;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.ImageFilePath;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.FileUploadServiceOld;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Needs the extras ServiceOrderNo, ServiceOrderSegmentNo, UnitNo, ModelCode and serviceorderindex,
 * which must be a decimal string. The gallery only ever binds the Images file type.
 */
public class DocumentGallery extends BaseActivity {

    private TextView txtTitle, txtNoDataMessage, txtServiceOrder;
    private Button btnBack, btnAddImage, btnImages, btnVideos, btnOthers;
    private String SerOrdNo, SerOrdSegNo, UnitNo, ModelCode;
    private RecyclerView recyclerView;
    private String SelectedTab = "";
    private ImageGalleryAdapter adapter = null;
    /**
     * Index into SessionHelper.AssginedOrders for this screen's order. It is static, so every
     * instance shares it and the latest onCreate wins.
     */
    static int serviceOrderIndex;

    /**
     * These codes route onActivityResult: camera capture, picker selection, or return from
     * ImageDetails.
     */
    private final int PICK_IMAGE_CAMERA_REQUEST_CODE = 1,
            PICK_IMAGE_GALLERY_REQUEST_CODE = 2,
            IMAGE_DETAILS_REQUEST_CODE = 3;
    /**
     * Attachment records as key/value maps with keys such as FileName, FileUrl, FilePath and
     * Status. The adapter receives this same list reference. Several paths replace it, including
     * BindImages' background thread.
     */
    private ArrayList<Map<Object,Object>>  soFiles = null;
    //For capture image from camera
    private Uri imageUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order matters: the extras must be read and the views looked up before ApplyStyles
        // and TabChanged use them.
        setContentView(R.layout.activity_document_gallery);
        SerOrdNo = getIntent().getStringExtra("ServiceOrderNo");
        SerOrdSegNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
        UnitNo = getIntent().getStringExtra("UnitNo");
        ModelCode = getIntent().getStringExtra("ModelCode");
        // Integer.valueOf throws if the extra is missing or not numeric, so the screen fails
        // during creation.
        serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra("serviceorderindex"));
        InitializeControls();
        ApplyStyles();

        //to clear cached annotations
        AppVariables.getInstance().setGlobalAnnotations(null);

        SelectedTab = "images";
        TabChanged(SelectedTab);

        // Loading is posted 100 ms later on the main-thread Handler, so it starts after onCreate
        // has returned.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                BindImages();
            }
        }, 100);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnAddImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first callback runs when the user picks the camera option and the second
                // when the user picks the gallery. Both lead back here through onActivityResult.
                UIHelper.ShowDocumentOption(DocumentGallery.this, new ICallBackHelper() {
                    @Override
                    public void callBack(Object obj) {
                        OpenCamera();
                    }
                }, new ICallBackHelper() {
                    @Override
                    public void callBack(Object obj) {
                        OpenGallery();
                    }
                });
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered in onResume and removed in onPause, so refresh broadcasts only reach the
        // screen while it is in the foreground.
        IntentFilter filter = new IntentFilter("RefreshCurrentImageList");
        LocalBroadcastManager.getInstance(this).registerReceiver(onNotice, filter);

    }

    @Override
    public void NetworkStatusChanged() {
        // Sync runs only when the device is online and at least one offline transaction or segment
        // text is queued. A null callback means nothing runs after it succeeds.
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0
                    || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {

                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    /**
     * Reloads the image list from the cache, not the server. Afterwards it unregisters and
     * re-registers itself for the same action, so it stays registered.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            soFiles = CDHelper.GetAttachmentsData(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString());
            // A null list from the cache leaves the grid as it was.
            if (soFiles != null) {
                BindImagesToGallery();
            }

            // to unregister broadcast listener
            LocalBroadcastManager.getInstance(DocumentGallery.this).unregisterReceiver(onNotice);

            IntentFilter filter = new IntentFilter("RefreshCurrentImageList");
            LocalBroadcastManager.getInstance(DocumentGallery.this).registerReceiver(onNotice, filter);
        }
    };

    @Override
    protected void onPause() {
        // Must balance the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
        super.onPause();
    }

    //for camera, gallery and image details results
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The locale is reapplied on every result from this culture ID: 4 gives "ja", 5 gives
        // "es"/"MX", 2 gives "fr"/"CA", and any other value gives "en".
        if (AppConstants.CULTURE_ID == 4) {
            setCultureLanguage("ja");
        } else if (AppConstants.CULTURE_ID == 5) {
            setCultureLanguage("es", "MX");
        } else if (AppConstants.CULTURE_ID == 2) {
            setCultureLanguage("fr", "CA");
        } else {
            setCultureLanguage("en");
        }
        String imagePath = null;
        // Requires RESULT_OK and either returned data or the camera code. The camera writes to
        // imageUri and may return no intent, so it is allowed through without data.
        if (resultCode == RESULT_OK && data != null || resultCode == RESULT_OK && requestCode == PICK_IMAGE_CAMERA_REQUEST_CODE) {
            try {
                String fileName = "";
                Date utcToCurrentDate = AppConstants.GetCurrentUTCTime();
                // The name is ModelCode_EmployeeNo_ followed by the UTC time as
                // ddMMyyyy_HHmmssSSS, cleaned by ValidFileName and given ".jpg". A null ModelCode
                // goes through ParseNullEmptyString first.
                fileName = AppConstants.ParseNullEmptyString(ModelCode) + "_" +
                        SessionHelper.getCredentials().getEmployeeNo() + "_" +
                        AppConstants.FormatDateTimeVariable(utcToCurrentDate, "ddMMyyyy_HHmmssSSS");
                fileName = AppConstants.ValidFileName(fileName) + ".jpg";

                if (requestCode == PICK_IMAGE_CAMERA_REQUEST_CODE) {

                    //To fetch rotated image and save to folder
                    String image_path = getRealPathFromURI(imageUri);
                    ExifInterface ei = new ExifInterface(image_path);
                    // ORIENTATION_NORMAL is the fallback when the image has no orientation tag.
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                    Bitmap my_bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    // The decoded bitmap and its EXIF orientation go to ImageDetails.rotateBitmap,
                    // and that result is what gets saved.
                    Bitmap rotatedBitmap = ImageDetails.rotateBitmap(my_bitmap, orientation);

                    ArrayList<Map<Object, Object>> listImages = new ArrayList<>();
                    // saveImage returns the temp directory, not the file path; GetImage appends
                    // the file name.
                    imagePath = saveImage(rotatedBitmap, fileName);
                    rotatedBitmap.recycle();
                    listImages.add(GetImage(imagePath, fileName, utcToCurrentDate));
                    NavigateToImageDetails(listImages, true);

                } else if (requestCode == PICK_IMAGE_GALLERY_REQUEST_CODE) {
                    ArrayList<Map<Object, Object>> listImages = new ArrayList<>();

                    // A single selection arrives as getData. Several selections arrive as ClipData
                    // instead, because OpenGallery allows multiple.
                    if (data.getData() != null) {
                        // The temp directory is InternalTempImageDirectory with {SO} and {SOS}
                        // replaced by the order and segment numbers, under the external storage
                        // root.
                        imagePath = Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", SerOrdNo).replace("{SOS}", SerOrdSegNo);
                        File images = new File(imagePath);
                        if (!images.exists()) { // if directory is not exists then make a directory
                            images.mkdirs();
                        }

                        File destFile = new File(images, fileName);
                        // The picked content URI is resolved to a file path so the file can be
                        // copied into the temp directory under the generated name.
                        String path = ImageFilePath.getPath(this, data.getData());
                        AppConstants.CopyFile(new File(path), destFile);

                        listImages.add(GetImage(imagePath, fileName, utcToCurrentDate));
                        NavigateToImageDetails(listImages, true);

                    } else if (data.getClipData() != null) {
                        ClipData mClipData = data.getClipData();
                        imagePath = Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", SerOrdNo).replace("{SOS}", SerOrdSegNo);
                        File images = new File(imagePath);
                        if (!images.exists()) { // if directory is not exists then make a directory
                            images.mkdirs();
                        }

                        for (int i = 0; i < mClipData.getItemCount(); i++) {
                            // The first item keeps the name built above. Each later item rebuilds
                            // the name from utcToCurrentDate, which the end of the previous pass
                            // moved forward. Items 0, 1 and 2 use times t, t+1s and t+2s, so their
                            // names differ.
                            if (i > 0) { // for adding seconds for more than one image to avoid same filename
                                fileName = AppConstants.ParseNullEmptyString(ModelCode) + "_" +
                                        SessionHelper.getCredentials().getEmployeeNo() + "_" +
                                        AppConstants.FormatDateTimeVariable(utcToCurrentDate, "ddMMyyyy_HHmmssSSS");
                                fileName = AppConstants.ValidFileName(fileName) + ".jpg";
                            }

                            File destFile = new File(images, fileName);

                            String path = ImageFilePath.getPath(this, mClipData.getItemAt(i).getUri());
                            AppConstants.CopyFile(new File(path), destFile);

                            // Every record shares the same directory and uses its own file name.
                            // Its DateUploaded matches the time in that name.
                            listImages.add(GetImage(imagePath, fileName, utcToCurrentDate));

                            // Adds 1000 ms, so the next item's HHmmss part changes.
                            utcToCurrentDate = new Date(utcToCurrentDate.getTime() + 1000);
                        }
                        // All selected images go to ImageDetails in one intent rather than one
                        // screen per image.
                        NavigateToImageDetails(listImages, true);
                    }
                } else {
                    // Reached for the ImageDetails code, only when it returned RESULT_OK with
                    // data. The list is reloaded from the cache so edits made there show up.
                    soFiles = CDHelper.GetAttachmentsData(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString());
                    if (soFiles != null) {
                        BindImagesToGallery();
                    }
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void InitializeControls() {
        btnBack = findViewById(R.id.btnBack);
        txtTitle = findViewById(R.id.txtTitle);
        txtNoDataMessage = findViewById(R.id.txtNoDataMessage);
        btnAddImage = findViewById(R.id.btnAddImage);
        btnImages = findViewById(R.id.btnImages);
        btnVideos = findViewById(R.id.btnVideos);
        btnOthers = findViewById(R.id.btnOthers);
        recyclerView = findViewById(R.id.rv_images);
        txtServiceOrder = findViewById(R.id.txtServiceOrder);
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnImages.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnVideos.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        btnOthers.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNoDataMessage.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        // Outside mobile view the add button is disabled and dimmed, but it still shows.
        if (!SessionHelper.IsMobileView()) {
            btnAddImage.setEnabled(false);
            btnAddImage.setAlpha((float) 0.5);
        }

        // When the assigned order's ServiceOrderStatus equals Open, ignoring case, the add button
        // is hidden. BindImagesToGallery also ignores taps in that state.
        if (SessionHelper.AssginedOrders.get(serviceOrderIndex).containsKey("ServiceOrderStatus"))
            if (SessionHelper.AssginedOrders.get(serviceOrderIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString()))
                btnAddImage.setVisibility(View.INVISIBLE);
    }

    private void TabChanged(String SelectedTab) {
        // The tab name is lowercased before matching, so "Images" also works. An unknown name
        // leaves all three buttons unchanged.
        switch (SelectedTab.toLowerCase()) {
            case "images":
                ChangeButtonBackgroundColor(btnImages, R.color.button_background);
                ChangeButtonBackgroundColor(btnVideos, R.color.white_color);
                ChangeButtonBackgroundColor(btnOthers, R.color.white_color);
                break;
            case "videos":
                ChangeButtonBackgroundColor(btnImages, R.color.white_color);
                ChangeButtonBackgroundColor(btnVideos, R.color.button_background);
                ChangeButtonBackgroundColor(btnOthers, R.color.white_color);
                break;
            case "others":
                ChangeButtonBackgroundColor(btnImages, R.color.white_color);
                ChangeButtonBackgroundColor(btnVideos, R.color.white_color);
                ChangeButtonBackgroundColor(btnOthers, R.color.button_background);
                break;
            default:
                break;
        }
    }

    /**
     * Recolors the background only for shape, gradient or color drawables; other background types
     * keep their color. The text color is always set: white on the selected button_background, and
     * button_background on any other color.
     */
    private void ChangeButtonBackgroundColor(Button btn, int colorid) {
        Drawable frameDrawable = btn.getBackground();
        if (frameDrawable instanceof ShapeDrawable) {
            ((ShapeDrawable) frameDrawable).getPaint().setColor(getResources().getColor(colorid));
        } else if (frameDrawable instanceof GradientDrawable) {
            ((GradientDrawable) frameDrawable).setColor(getResources().getColor(colorid));
        } else if (frameDrawable instanceof ColorDrawable) {
            ((ColorDrawable) frameDrawable).setColor(getResources().getColor(colorid));
        }

        if (colorid == R.color.button_background) {
            btn.setTextColor(getResources().getColor(R.color.white_color));
        } else {
            btn.setTextColor(getResources().getColor(R.color.button_background));
        }
    }


    /**
     * The header shows the order as "SerOrdNo - SerOrdSegNo". The loading indicator is shown in
     * onPreExecute and hidden at the end of onPostExecute.
     */
    private void BindImages() {
        final FileBO objFileBO = new FileBO();
        txtServiceOrder.setText(SerOrdNo + " - " + SerOrdSegNo);
        new AsyncTask<Void, Void, ArrayList<Map<Object,Object>>>() {

            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected ArrayList<Map<Object,Object>> doInBackground(Void... params) {
                // When online, the server list is written into the attachment cache. The list is
                // then always read back from the cache, so the grid shows the cached state whether
                // or not the fetch ran.
                if (haveNetworkConnection()) {
                    soFiles = objFileBO.GetAllFiles(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, UnitNo, AppConstants.FileTypes.Images.toString(), SessionHelper.getCredentials().getEmployeeNo());
                    CDHelper.SaveAttachmentsData(SessionHelper.getCredentials().getCompany(),SessionHelper.getCredentials().getServiceCenterKey(), SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString(), soFiles);
                }
                // get images from cache. if there are no images in soFiles, Error found, or No network, try and get images from existing cache.
                soFiles = CDHelper.GetAttachmentsData(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString());

                return soFiles;
            }

            @Override
            protected void onPostExecute(ArrayList<Map<Object,Object>> soReports) {
                // A non-empty ErrorText from the fetch shows an alert and leaves the grid and
                // empty message as they were. Otherwise an empty or null list shows the no-data
                // message.
                if (objFileBO.ErrorText != null && !objFileBO.ErrorText.equals("")) {
                    // Incase of error getting files from backend, display the service error
                    UIHelper.showErrorAlert(DocumentGallery.this, AppConstants.convertBDEMessage(DocumentGallery.this, objFileBO.ErrorText), null);

                } else { //service call was made with success, check for files
                    if (soReports != null && soReports.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        txtNoDataMessage.setVisibility(View.GONE);
                        BindImagesToGallery();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        txtNoDataMessage.setVisibility(View.VISIBLE);
                    }
                }
                hide();
            }
        }.execute();
    }

    //DownloadPending click event
    private void DownloadImageLocal(final View v, final int position) {
        // Relies on the adapter's item layout: the row's first child is a FrameLayout, child 1 of
        // that is the download icon and child 3 is the progress bar. A layout change would break
        // these casts.
        RelativeLayout rl = (RelativeLayout) v;
        final ImageView iv_download = (ImageView) ((FrameLayout) rl.getChildAt(0)).getChildAt(1);
        final ProgressBar progress_bar = (ProgressBar) ((FrameLayout) rl.getChildAt(0)).getChildAt(3);
        final FileBO objFileBO = new FileBO();
        // The record map is captured when the tap happens, and the same map object is marked
        // Downloaded and saved afterwards.
        final Map<Object, Object> record = soFiles.get(position);
        new AsyncTask<Void, Void, Boolean>() {

            @Override
            protected void onPreExecute() {
                iv_download.setVisibility(View.INVISIBLE);
                progress_bar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                try {
                    String root = Environment.getExternalStorageDirectory().toString();
                    // Downloads go to InternalImageDirectory, not the temp directory used for new
                    // images.
                    File myDir = new File(root, AppConstants.InternalImageDirectory.replace("{SO}", SerOrdNo).replace("{SOS}", SerOrdSegNo));
                    myDir.mkdirs();
                    File file = new File(myDir, soFiles.get(position).get("FileName").toString());
                    // Rejects a FileName whose canonical path falls outside the target directory,
                    // such as "../x.jpg". The IOException is caught below and the method returns
                    // false.
                    if (!file.getCanonicalPath().startsWith(myDir.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name");
                    }
                    OutputStream output = new FileOutputStream(file);
                    // If the server returns null or zero bytes, written stays false and the
                    // finally block deletes the file, so no empty file is left behind.
                    boolean written = false;
                    try {
                        byte[] inputByte = objFileBO.GetFileFromUrl(soFiles.get(position).get("FileUrl").toString());
                        if (inputByte != null && inputByte.length > 0) {
                            output.write(inputByte);
                            output.flush();
                            output.close();
                            written = true;
                        }
                    } finally {
                        output.close();
                        if (!written) {
                            file.delete();
                        }
                    }
                    return written;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            protected void onPostExecute(Boolean downloaded) {
                // The download icon comes back only on failure, so the user can tap again. On
                // success only the saved status changes.
                progress_bar.setVisibility(View.INVISIBLE);
                // The record is saved as Downloaded only after the download has succeeded.
                if (downloaded) {
                    record.put("Status", AppConstants.AttachmentStatus.Downloaded.toString());
                    CDHelper.SaveAttachmentData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString(), record);
                } else {
                    iv_download.setVisibility(View.VISIBLE);
                }
            }
        }.execute();
    }

    //for getting image from camera
    private void OpenCamera() {
        try {

            ContentValues values = new ContentValues();
            // A new MediaStore image entry is inserted with its TITLE set to the temp directory
            // path. The camera is told to write into the returned URI.
            values.put(MediaStore.Images.Media.TITLE, Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", SerOrdNo).replace("{SOS}", SerOrdSegNo));
            imageUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", SerOrdNo).replace("{SOS}", SerOrdSegNo));
            imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);


            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            takePictureIntent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            startActivityForResult(takePictureIntent, PICK_IMAGE_CAMERA_REQUEST_CODE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void OpenGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // Allows several images, which come back as ClipData.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent, PICK_IMAGE_GALLERY_REQUEST_CODE);
    }

    /**
     * Compresses at JPEG quality 100 and writes into the temp directory. The file is then scanned
     * so the media store indexes it. The passed bitmap is recycled on both success and failure,
     * and an IOException is rethrown as a RuntimeException.
     */
    String saveImage(Bitmap myBitmap, String fileName) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String imagePath = Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", SerOrdNo).replace("{SOS}", SerOrdSegNo);
        File images = new File(imagePath);
        if (!images.exists()) {// if directory is not exists then make a directory
            images.mkdirs();
        }
        FileOutputStream fo = null;
        try {
            File f = new File(images, fileName);
            // createNewFile has no effect if the file exists, and FileOutputStream truncates it
            // anyway.
            f.createNewFile();
            fo = new FileOutputStream(f);
            fo.write(bytes.toByteArray());
            // The scan runs asynchronously, and with a null callback nothing waits for it.
            MediaScannerConnection.scanFile(this,
                    new String[]{f.getPath()},
                    new String[]{"image/jpeg"}, null);
            fo.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fo != null) {
                try {
                    fo.close();
                } catch (IOException ignored) {
                }
            }
            myBitmap.recycle();
            throw new RuntimeException(e);
        }
        myBitmap.recycle();
        return imagePath;
    }

    /**
     * Takes the URI's last path segment, splits it on ':' and uses the last piece as the
     * MediaStore _ID: "image:42" and "42" both give "42". The method returns an empty string when
     * no row matches.
     */
    String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        String[] separated = contentUri.getLastPathSegment().split(":");
        String imageLocationId = separated[separated.length - 1];

        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, proj, MediaStore.Images.Media._ID + "=?", new String[]{imageLocationId}, null);
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String imagePath = "";
        if (cursor.moveToFirst()) {
            imagePath = cursor.getString(column_index);
        }
        cursor.close();
        return imagePath;
    }

    /**
     * Builds a record for an image not yet on the server: FileId "0", empty URLs and annotations,
     * and Status UploadPending. FilePath is filePath + "/" + fileName, for example dir + "/" +
     * "a.jpg" gives "dir/a.jpg".
     */
    Map<Object, Object> GetImage(String filePath, String fileName, Date fileUploadedDate) {
        Map<Object, Object> image = new HashMap<>();
        image.put("Company", SessionHelper.getCredentials().getCompany());
        image.put("ServiceOrderNumber", SerOrdNo);
        image.put("ServiceOrderSegment", SerOrdSegNo);
        image.put("UnitNo", UnitNo);
        image.put("FileId", "0");
        image.put("FileUrl", "");
        image.put("ThumbnailUrl", "");
        image.put("FileType", AppConstants.FileTypes.Images.toString());
        image.put("DateUploaded", AppConstants.FormatDateTime(fileUploadedDate));
        image.put("Title", "");
        image.put("FileName", fileName);
        image.put("objAnnotationDetails", "");
        image.put("FilePath", filePath + "/" + fileName);
        image.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
        return image;
    }

    void NavigateToImageDetails(ArrayList<Map<Object, Object>> listImages, boolean isDataChanged) {

        Intent intent = new Intent(this, ImageDetails.class);
        intent.putExtra("ServiceOrderNo", SerOrdNo);
        intent.putExtra("ServiceOrderSegmentNo", SerOrdSegNo);
        intent.putExtra("UnitNo", UnitNo);
        intent.putExtra("ModelCode", ModelCode);
        intent.putExtra("images", listImages);
        // isDataChanged travels as the string "true" or "false". The result comes back under
        // IMAGE_DETAILS_REQUEST_CODE.
        intent.putExtra("isDataChanged", String.valueOf(isDataChanged));
        startActivityForResult(intent, IMAGE_DETAILS_REQUEST_CODE);
    }

    void BindImagesToGallery() {
        // An empty list returns without touching the grid or the no-data message, so their
        // visibility stays as before.
        if (soFiles.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            txtNoDataMessage.setVisibility(View.GONE);
            GridLayoutManager layoutManaget = new GridLayoutManager(DocumentGallery.this, 2);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(layoutManaget);

            // The item width is the screen width in dp minus 8, for example 360 dp becomes 352 dp,
            // converted to pixels. The item height is 30 dp in pixels.
            int screenWidth = getResources().getConfiguration().screenWidthDp - 8;
            screenWidth = AppConstants.DptoPix(DocumentGallery.this, screenWidth);
            int height = AppConstants.DptoPix(DocumentGallery.this, 30);

            adapter = new ImageGalleryAdapter(this, soFiles, screenWidth, height);
            recyclerView.setAdapter(adapter);

            if (adapter != null) {
                adapter.setOnItemClickListener(new ImageGalleryAdapter.ClickListener() {
                    @Override
                    public void onItemClick(final int position, final View v) {
                        // Taps do nothing while the order is Open, matching the hidden add button.
                        if (SessionHelper.AssginedOrders.get(serviceOrderIndex).containsKey("ServiceOrderStatus"))
                            if (SessionHelper.AssginedOrders.get(serviceOrderIndex).get("ServiceOrderStatus").toString().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString()))
                                return;


                        // The Status decides the action: DownloadPending fetches the file,
                        // UploadPending starts an upload, Uploading is ignored, and any other
                        // status opens the details screen.
                        if (soFiles.get(position).get("Status").equals(AppConstants.AttachmentStatus.DownloadPending.toString())) {

                            try {
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        DownloadImageLocal(v, position);
                                    }
                                }, 100);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else if (soFiles.get(position).get("Status").equals(AppConstants.AttachmentStatus.UploadPending.toString())) {
                            if (haveNetworkConnection()) {
                                // The record is marked Uploading before the service starts, so a
                                // second tap falls into the Uploading branch and is ignored.
                                CDHelper.UpdateUploadStatusToUploading(soFiles.get(position).get("FileName").toString());
                                // The instance is built only to get the service class for the
                                // intent and the running check.
                                FileUploadServiceOld FUSObj = new FileUploadServiceOld(DocumentGallery.this);
                                Intent mServiceIntent = new Intent(DocumentGallery.this, FUSObj.getClass());
                                // If the service is already running it is stopped first. The same
                                // intent, now carrying this FileName, then starts it again.
                                if (!isMyServiceRunning(FUSObj.getClass())) {
                                    mServiceIntent.putExtra("FileName", soFiles.get(position).get("FileName").toString());
                                    startService(mServiceIntent);
                                } else {
                                    stopService(mServiceIntent);
                                    mServiceIntent.putExtra("FileName", soFiles.get(position).get("FileName").toString());
                                    startService(mServiceIntent);

                                }
                                // Reloading from the cache and rebinding shows the status change
                                // from UpdateUploadStatusToUploading.
                                soFiles = CDHelper.GetAttachmentsData(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, AppConstants.FileTypes.Images.toString());
                                BindImagesToGallery(); //refresh the list
                            } else {
                                // Offline, the record's stored status goes through
                                // UpdateUploadStatus, the grid is not rebuilt, and a no-internet
                                // alert is shown.
                                CDHelper.UpdateUploadStatus(soFiles.get(position).get("FileName").toString());
                                UIHelper.showAlertDialog(DocumentGallery.this, getString(R.string.nointernet), getString(R.string.nonetwork), getString(R.string.ok), null);
                            }
                        } else if (soFiles.get(position).get("Status").equals(AppConstants.AttachmentStatus.Uploading.toString())) {
                            return;
                        } else {
                            {
                                ArrayList<Map<Object, Object>> listImages = new ArrayList<Map<Object, Object>>();
                                // FilePath is recomputed from the file name and order before the
                                // details screen opens. ImageDetails gets isDataChanged false for
                                // existing images.
                                soFiles.get(position).put("FilePath", AppConstants.GetImageFilePath(DocumentGallery.this, soFiles.get(position).get("FileName").toString(), SerOrdNo, SerOrdSegNo));

                                listImages.add(soFiles.get(position));
                                NavigateToImageDetails(listImages, false);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Segment text is synced before transactions. Only the transaction result decides whether
     * CallBack runs, and the dialog is dismissed either way.
     */
    public void SyncOfflineTransactions(final ICallBackHelper CallBack) {
        // The dialog is created on the calling thread and only shown in onPreExecute.
        final Dialog dialog = UIHelper.showSyncDialog(DocumentGallery.this, getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();

        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // A static call, unlike the instance call on the next line. Its outcome does
                    // not affect the result passed to onPostExecute.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (result) {
                        if (CallBack != null) {
                            CallBack.callBack(null);
                        }
                    }
                    dialog.dismiss();
                }
            }.execute();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected boolean useToolbar() {
        // This screen declares no toolbar.
        return false;
    }

    @Override
    protected void onDestroy() {
        // Nulls the references after the base teardown. Callbacks that arrive later, such as
        // posted runnables or AsyncTask completions, would see null fields.
        super.onDestroy();
        txtTitle = null;
        txtNoDataMessage = null;
        txtServiceOrder = null;
        btnBack = null;
        btnAddImage = null;
        btnImages = null;
        btnVideos = null;
        btnOthers = null;
        SerOrdNo = null;
        SerOrdSegNo = null;
        UnitNo = null;
        ModelCode = null;
        recyclerView = null;
        SelectedTab = null;
        adapter = null;
        soFiles = null;
        imageUri = null;
    }
}
