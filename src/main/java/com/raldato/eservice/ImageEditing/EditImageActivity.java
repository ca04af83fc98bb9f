/*
 * Lets a user mark up an attachment image with freehand strokes, an eraser and numbered text
 * labels, then saves the result as a new JPEG and records it as an attachment waiting to upload.
 * onCreate reads the service order status and the selected attachment from the intent. It builds
 * the shared static PhotoEditor only when the edit gate passes, copies any stored annotations into
 * finalAnnotationList and loads the image with Glide. Toolbar clicks and property-sheet callbacks
 * repeat the same gate: mobile view, an order status other than Open, and the Edit right for the
 * "captureimages" menu code. A screen that fails the gate shows the image but ignores the tools.
 * Text labels are mirrored into finalAnnotationList as id/comment maps, and saveImage rebuilds
 * that list from the labels on the canvas before it writes the file and persists the updated
 * SelectedData through CDHelper.
 */
package com.raldato.eservice.ImageEditing;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.ExtendedEditText;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.raldato.eservie.imageannotations.library.OnPhotoEditorListener;
import com.raldato.eservie.imageannotations.library.PhotoEditor;
import com.raldato.eservie.imageannotations.library.PhotoEditorView;
import com.raldato.eservie.imageannotations.library.ViewType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Acts as its own listener for editor events, toolbar clicks and brush property changes from
 * PropertiesBSFragment.
 */
public class EditImageActivity extends BaseActivity implements OnPhotoEditorListener,
        View.OnClickListener, PropertiesBSFragment.Properties {

    private static final String TAG = EditImageActivity.class.getSimpleName();
    /**
     * Static, so the editor is shared with other classes that read EditImageActivity.mPhotoEditor.
     * It is built only in onCreate when the edit gate passes, and every method here reaches it
     * only through a gated path.
     */
    public static PhotoEditor mPhotoEditor;
    private PhotoEditorView mPhotoEditorView;
    private TextView mTxtCurrentTool;
    private RelativeLayout layoutPencil,layoutText,layoutEraser,layoutUndo,layoutRedo;
    /**
     * Each entry is a map with the string keys "AnnotationsDetailId" and "Comments", taken from a
     * label text of the form "id.comment". saveImage replaces the whole list with what the canvas
     * shows before persisting it.
     */
    private ArrayList<Map<Object, Object>> finalAnnotationList;
    private SelectedData selectedData;
    private ExtendedEditText editImageTitleTextView;
    ArrayList<Map<Object, Object>> annotationListFromPref;
    /**
     * Read from the "ServiceOrderStatus" intent extra and compared case-insensitively with Open.
     * It must be set before initViews, which already tests it.
     */
    private String serviceOrderStatus;
    /**
     * Wires each tool's icon, caption and surrounding layout to onClick, so tapping any of the
     * three views selects the same tool.
     */
    private void initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView);
        mTxtCurrentTool = findViewById(R.id.txtCurrentTool);
        editImageTitleTextView=(ExtendedEditText)findViewById(R.id.editImageTitleTextView);
        // Caps the title at 15 characters.
        editImageTitleTextView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        // Restricts typed characters to those listed in the noSpecialCharacterCheckString
        // resource.
        editImageTitleTextView.setKeyListener(DigitsKeyListener.getInstance(getResources().getString(R.string.noSpecialCharacterCheckString)));
        editImageTitleTextView.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        // The title can be changed only when the same edit gate that enables the drawing tools
        // passes.
        if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            editImageTitleTextView.setEnabled(true);
        }
        else {
            editImageTitleTextView.setEnabled(false);
        }

        ImageView imgPencil = findViewById(R.id.imgPencil);

        ImageView imgText = findViewById(R.id.imgText);

        ImageView imgEraser = findViewById(R.id.imgEraser);

        ImageView imgSave = findViewById(R.id.imgSave);

        ImageView imgClose = findViewById(R.id.imgClose);

        ImageView imgUndo = findViewById(R.id.imgUndo);

        ImageView imgRedo = findViewById(R.id.imgRedo);

        TextView txtPencil = findViewById(R.id.txtPencil);

        TextView textText = findViewById(R.id.txtText);

        TextView textEraser = findViewById(R.id.txtEraser);

        TextView textUndo = findViewById(R.id.txtUndo);

        TextView textRedo = findViewById(R.id.txtRedo);

        layoutPencil=findViewById(R.id.layoutPencil);

        layoutText=findViewById(R.id.layoutText);

        layoutEraser=findViewById(R.id.layoutEraser);

        layoutUndo=findViewById(R.id.layoutUndo);

        layoutRedo=findViewById(R.id.layoutRedo);

        imgPencil.setOnClickListener(this);

        imgText.setOnClickListener(this);

        imgEraser.setOnClickListener(this);

        imgSave.setOnClickListener(this);

        imgClose.setOnClickListener(this);

        imgUndo.setOnClickListener(this);

        imgRedo.setOnClickListener(this);

        txtPencil.setOnClickListener(this);

        textText.setOnClickListener(this);

        textEraser.setOnClickListener(this);

        textUndo.setOnClickListener(this);

        textRedo.setOnClickListener(this);

        layoutPencil.setOnClickListener(this);

        layoutText.setOnClickListener(this);

        layoutEraser.setOnClickListener(this);

        layoutUndo.setOnClickListener(this);

        layoutRedo.setOnClickListener(this);
        // Keeps an existing list if the views are initialised again. onCreate appends the stored
        // annotations to this list right after this call.
        if(finalAnnotationList==null)
        finalAnnotationList = new ArrayList<>();
    }

    @Override
    public void onEditTextChangeListener(final View rootView, final String text, int colorCode) {
        TextEditorDialogFragment textEditorDialogFragment = TextEditorDialogFragment.show(this, text,colorCode);
        // The original label text is split on literal periods, so "3.crack" gives id "3" at index
        // 0 and comment "crack" at index 1.
        final String[] originlTextArray = text.split(Pattern.quote("."));
        textEditorDialogFragment.setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
            @Override
            public void onDone(String inputText, int colorCode) {
                if (!TextUtils.isEmpty(inputText)) {
                    // Finishing the dialog highlights the pencil layout again, whether or not text
                    // was entered.
                    setSelection(layoutPencil,layoutEraser,layoutText,layoutUndo,layoutRedo);
                    String[] annotationTextArray = inputText.split(Pattern.quote("."));
                    // If the user typed only a comment, it keeps the original id: editing
                    // "3.crack" to "dent" gives "3. dent". Input that already holds a period is
                    // used unchanged.
                    if(annotationTextArray.length==1){
                        inputText=originlTextArray[0]+". "+inputText;
                    }
                    mPhotoEditor.editText(rootView,inputText, colorCode);
                    mTxtCurrentTool.setText(R.string.label_text);
                    // Finds the entry whose id and comment match the original text, ignoring case.
                    // It removes that entry and appends a new one built from the edited text, so
                    // an edited annotation moves to the end of the list.
                    for (int i = 0; i < finalAnnotationList.size(); i++) {
                        if (finalAnnotationList.get(i).get("AnnotationsDetailId").toString().equalsIgnoreCase(originlTextArray[0])
                                && finalAnnotationList.get(i).get("Comments").toString().equalsIgnoreCase(originlTextArray[1])
                        ) {
                            finalAnnotationList.remove(i);
                                annotationTextArray = inputText.split(Pattern.quote("."));
                            Map<Object, Object> mapTemp = new HashMap<>();
                            mapTemp.put("AnnotationsDetailId", annotationTextArray[0]);
                            mapTemp.put("Comments", annotationTextArray[1]);
                            finalAnnotationList.add(mapTemp);
                        }
                    }
                }
                else {
                    setSelection(layoutPencil,layoutEraser,layoutText,layoutUndo,layoutRedo);
                }
            }
        });
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        // The four editor lifecycle callbacks only log at error level and change no state.
        Log.e(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onRemoveViewListener(int numberOfAddedViews) {
        Log.e(TAG, "onRemoveViewListener() called with: numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.e(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.e(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgPencil:
            case R.id.layoutPencil:
            case R.id.txtPencil:
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EditImageActivity--> Pencil button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    setSelection(layoutPencil,layoutEraser,layoutText,layoutUndo,layoutRedo);
                    mPhotoEditor.setBrushDrawingMode(true);
                    mTxtCurrentTool.setText(R.string.label_brush);
                }
                break;

            case R.id.imgText:
            case R.id.layoutText:
            case R.id.txtText:
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    // The text layout stays highlighted while the dialog is open. After the dialog
                    // finishes, the pencil is highlighted again and brush drawing is switched back
                    // on.
                    setSelection(layoutText,layoutEraser,layoutUndo,layoutRedo,layoutPencil);
                    TextEditorDialogFragment.show(this).setOnTextEditorListener(new TextEditorDialogFragment.TextEditor() {
                        @Override
                        public void onDone(String inputText, int colorCode) {
                            if (!TextUtils.isEmpty(inputText)) {
                                setSelection(layoutPencil,layoutEraser,layoutText,layoutUndo,layoutRedo);
                                // addText returns the label text, whose part before the first
                                // period is the annotation id. For example, "5.scratch" is stored
                                // as id "5" with comment "scratch".
                                String annotationText = mPhotoEditor.addText(inputText, colorCode);
                                String[] annotationTextArray = annotationText.split(Pattern.quote("."));
                                mPhotoEditor.setBrushDrawingMode(true);
                                Map<Object, Object> mapTemp = new HashMap<Object, Object>();
                                mapTemp.put("AnnotationsDetailId", annotationTextArray[0]);
                                // Only the text between the first and second period is kept here.
                                // saveImage later re-splits with a limit of 2, so the rest of a
                                // longer comment is restored at save time.
                                mapTemp.put("Comments", annotationTextArray[1]);
                                finalAnnotationList.add(mapTemp);

                            } else {
                                setSelection(layoutPencil, layoutEraser, layoutText, layoutUndo, layoutRedo);
                            }
                        }
                    });
                    // Shown as soon as the dialog opens, before the user has finished typing.
                    mTxtCurrentTool.setText(R.string.label_text);
                }
                break;
            case R.id.imgEraser:
            case R.id.layoutEraser:
            case R.id.txtEraser:
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EditImageActivity--> Eraser button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    setSelection(layoutEraser,layoutText,layoutUndo,layoutRedo,layoutPencil);
                    // Erasing replaces the brush until another tool is picked.
                    mPhotoEditor.brushEraser();
                    mTxtCurrentTool.setText(R.string.label_eraser);
                }
                break;

            case R.id.txtUndo:
            case R.id.imgUndo:
            case R.id.layoutUndo:
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EditImageActivity--> Undo button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    setSelection(layoutUndo,layoutEraser,layoutText,layoutRedo,layoutPencil);
                    // After undo or redo, brush mode is turned back on so the next touch draws
                    // rather than erasing.
                    mPhotoEditor.undo();
                    mPhotoEditor.setBrushDrawingMode(true);
                    mTxtCurrentTool.setText(R.string.label_undo);
                }
                break;

            case R.id.txtRedo:
            case R.id.imgRedo:
            case R.id.layoutRedo:
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EditImageActivity--> Redo button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    setSelection(layoutRedo, layoutEraser, layoutText, layoutUndo, layoutPencil);
                    mPhotoEditor.redo();
                    mPhotoEditor.setBrushDrawingMode(true);
                    mTxtCurrentTool.setText(R.string.label_redo);
                }
                break;

            case R.id.imgSave:
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EditImageActivity--> Save button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    saveImage();
                }
                break;

            case R.id.imgClose:
                EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "EditImageActivity--> Close button clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
                    // A non-empty editor cache leads to the confirm-discard dialog. Otherwise the
                    // screen closes without setting a result.
                    if(mPhotoEditor.isCacheEmpty()== false)
                        showSaveDialog();
                    else
                        finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        makeFullScreen();
        setContentView(R.layout.activity_edit_image);
        // Keeps the keyboard hidden even though the title field can take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        serviceOrderStatus=getIntent().getExtras().getString("ServiceOrderStatus");
        initViews();
        PropertiesBSFragment mPropertiesBSFragment = new PropertiesBSFragment();
        mPropertiesBSFragment.setPropertiesChangeListener(this);
        // When the gate fails, no editor is built and the screen only displays the image.
        if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            mPhotoEditor = new PhotoEditor.Builder(this, mPhotoEditorView)
                    .setPinchTextScalable(true) // set flag to make text scalable when pinch
                    .build(); // build photo editor sdk
            mPhotoEditor.setOnPhotoEditorListener(this);
            mPhotoEditor.setBrushDrawingMode(true);
            // The brush starts in the red picker color with drawing mode on, so the user can draw
            // right away.
            mPhotoEditor.setBrushColor(ContextCompat.getColor(getApplicationContext(), R.color.red_color_picker));
        }
         annotationListFromPref = new ArrayList<>();
         // Gson returns null for this call when nothing is stored under the Images key.
         annotationListFromPref=getAnnotationListFromPref(AppConstants.FileTypes.Images.toString());
        Bundle b = getIntent().getExtras();
        // The "selectedData" parcel must be in the extras, because its annotations are read on the
        // next line.
        selectedData = b.getParcelable("selectedData");
        if (selectedData.getObjAnnotationDetails() != null && selectedData.getObjAnnotationDetails().size() > 0) {
            ArrayList<Map<Object, Object>> objAnnotationList = selectedData.getObjAnnotationDetails();
            if (objAnnotationList != null && objAnnotationList.size() > 0) {
                for (int i = 0; i < objAnnotationList.size(); i++) {
                    Map<Object, Object> objAnnotationDetails = new HashMap<>();
                    // Ids and comments are copied into new maps as strings, so later edits to
                    // finalAnnotationList do not change the maps held by selectedData.
                    objAnnotationDetails.put("AnnotationsDetailId", objAnnotationList.get(i).get("AnnotationsDetailId").toString());
                    objAnnotationDetails.put("Comments", objAnnotationList.get(i).get("Comments").toString());
                    finalAnnotationList.add(objAnnotationDetails);
                }

                if(finalAnnotationList!=null && finalAnnotationList.size()>0)
                    PhotoEditor.annotationCount=Integer.parseInt(finalAnnotationList.get(objAnnotationList.size()-1).get("AnnotationsDetailId").toString());

            }
        }
        if (selectedData!=null &&!TextUtils.isEmpty(selectedData.getTitle())) {
            editImageTitleTextView.setText(selectedData.getTitle());
        }
        String imagePath = getIntent().getExtras().getString("uri");
        // The "uri" extra is loaded into the editor's source view. thumbnail(1f) requests the
        // thumbnail at full size.
        Glide.with(this).load(imagePath).thumbnail(1f).into(mPhotoEditorView.getSource());
    }

    @Override
    public void onColorChanged(int colorCode) {
        if (SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            mPhotoEditor.setBrushColor(colorCode);
            mTxtCurrentTool.setText(R.string.label_brush);
        }
    }

    @Override
    public void onOpacityChanged(int opacity) {
        if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            mPhotoEditor.setOpacity(opacity);
            mTxtCurrentTool.setText(R.string.label_brush);
        }
    }

    @Override
    public void onBrushSizeChanged(int brushSize) {
        if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            mPhotoEditor.setBrushSize(brushSize);
            mTxtCurrentTool.setText(R.string.label_brush);
        }
    }

    @Override
    public void isPermissionGranted(boolean isGranted, String permission) {
        if (isGranted && SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            saveImage();
        }
    }

    /**
     * Asks before discarding unsaved edits. OK clears the canvas, resets the static label counter
     * and closes without a result, while Cancel only dismisses the dialog.
     */
    private void showSaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit without saving image ?");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mPhotoEditor != null) {
                    mPhotoEditor.clearAllViews();
                }
                // The counter is static, so it is reset here to keep numbering from carrying over
                // into the next image opened.
                PhotoEditor.annotationCount = 0;
                finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void saveImage()
    {
        try {

        if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // With no canvas changes and the title unchanged apart from case, nothing is written.
            // The editor is cleared and the screen closes without setting RESULT_OK.
            if(mPhotoEditor.isCacheEmpty() && editImageTitleTextView.getText().toString().equalsIgnoreCase(selectedData.getTitle())) {
                if (mPhotoEditor != null) {
                    mPhotoEditor.clearAllViews();
                }
                PhotoEditor.annotationCount = 0;
                finish();
                return;
            }
            // The list tracked during editing is discarded and rebuilt from the text labels on the
            // canvas, so only labels still shown are saved.
            finalAnnotationList.clear();
            if (PhotoEditor.addedViews != null && PhotoEditor.addedViews.size() > 0) {
                for (int j = 0; j < PhotoEditor.addedViews.size(); j++) {
                    TextView labelView = PhotoEditor.addedViews.get(j).findViewById(R.id.tvPhotoEditorText);
                    if (labelView != null)
                        if (!TextUtils.isEmpty(labelView.getText().toString().trim())) {
                            String comment = labelView.getText().toString().trim();
                            // A limit of 2 splits only at the first period. For example, "4.see
                            // note. left" gives id "4" and comment "see note. left", while a label
                            // without a period leaves no index 1.
                            String[] annotationTextArray = comment.split(Pattern.quote("."), 2);
                            Map<Object, Object> annotaionObjTemp = new HashMap<>();
                            annotaionObjTemp.put("AnnotationsDetailId", annotationTextArray[0]);
                            annotaionObjTemp.put("Comments", annotationTextArray[1]);
                            finalAnnotationList.add(annotaionObjTemp);
                        }
                }
            }
            final ArrayList finalselectedData = new ArrayList();
            showLoading("Saving...");
            // Edited copies go to a fixed folder under external storage, which is created on first
            // use.
            File dirFile = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.InternalEditedImageDirectory + "/eetEditedImages");
            if (!dirFile.exists())
                dirFile.mkdirs();

            // Names the file after the current time in milliseconds, for example
            // "1700000000000.jpeg". Any file of that name is deleted before a new empty one is
            // created.
            final File file = new File(dirFile, System.currentTimeMillis() + ".jpeg");
            try {
                if (file.exists())
                    file.delete();
                file.createNewFile();
                // Saving runs through the editor's callback. The loading indicator stays up until
                // onSuccess or onFailure hides it.
                mPhotoEditor.saveImage(file.getAbsolutePath(), new PhotoEditor.OnSaveListener() {
                    @Override
                    public void onSuccess(String imagePath) {

                        hideLoading();
                        showSnackbar("FilePickerData Saved Successfully");
                        mPhotoEditorView.getSource().setImageURI(Uri.fromFile(new File(imagePath)));

                        boolean isImageEdited = false;
                        // Computed with the same test as the early exit, so it is true when
                        // strokes exist or the title changed.
                        if (!(mPhotoEditor.isCacheEmpty() && editImageTitleTextView.getText().toString().equalsIgnoreCase(selectedData.getTitle())))
                            isImageEdited = true;

                        // Deletes the attachment's previous edited copy, then records the new
                        // file's name as the edited file, so only the latest edited copy stays on
                        // disk.
                        String previousFileName = CDHelper.getPreviousEditedFileName(selectedData.getFileName());
                        if (!TextUtils.isEmpty(previousFileName)) {
                            File dirFileDelete = new File(Environment.getExternalStorageDirectory() + "/" + AppConstants.InternalEditedImageDirectory + "/eetEditedImages");
                            File fileImage = new File(dirFileDelete, previousFileName);
                            if (fileImage.exists())
                                fileImage.delete();
                        }

                        File file = new File(imagePath);
                        if (file.exists()) {
                            selectedData.setEditedPreviousFileName(file.getName());
                        }

                        // The attachment record is refreshed in order: edited flag cleared in
                        // storage, a new UTC upload date, paths pointing to the new file, the
                        // rebuilt annotations, UploadPending status, unsolved, the trimmed title
                        // and the edited flag.
                        CDHelper.updateIsImageEditedStatus(selectedData.getFileName(), false);
                        Date dateUploaded = AppConstants.GetCurrentUTCTime();
                        selectedData.setDateUploaded(AppConstants.FormatDateTime(dateUploaded));
                        selectedData.setThumbnailUrl(imagePath);
                        selectedData.setFilePath(imagePath);
                        selectedData.setObjAnnotationDetails(finalAnnotationList);
                        selectedData.setStatus(AppConstants.AttachmentStatus.UploadPending.toString());
                        selectedData.setSolved(false);
                        selectedData.setTitle(editImageTitleTextView.getText().toString().trim());
                        selectedData.setImageEdited(isImageEdited);
                        finalselectedData.add(selectedData);
                        String traceMessage = "EditImageActivity Save edited Image : \n finalselectedData : " + finalselectedData.toString();
                        EETLog.info(EditImageActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), traceMessage, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                        // Stores the single-item list under the logged-in company, service center
                        // key, order number and segment, for the Images file type.
                        CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), selectedData.getServiceOrderNumber(), selectedData.getServiceOrderSegment(), AppConstants.FileTypes.Images.toString(), finalselectedData, true);
                        Intent intent = new Intent();
                        // Only this path returns RESULT_OK to the caller, with an empty intent.
                        setResult(Activity.RESULT_OK, intent);
                        PhotoEditor.annotationCount = 0;
                        mPhotoEditor.clearAllViews();
                        finish();
                    }
                    @Override
                    public void onFailure(Exception exception) {
                        // On failure the screen stays open with the edits intact, so the user can
                        // try again.
                        hideLoading();
                        showSnackbar("Failed to save FilePickerData");
                    }
                });

            } catch (IOException e) {
                // Reached when the target file cannot be created. The loading indicator is hidden
                // and a failure message is shown.
                hideLoading();
                showSnackbar("Failed to save FilePickerData");
                e.printStackTrace();
                EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
            }
        }
        }
        catch (Exception ex)
        {
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
        }
    }

    @Override
    public void onBackPressed() {
        if(SessionHelper.IsMobileView() && !serviceOrderStatus.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())&& IsFileEdit("captureimages")) {
            if (mPhotoEditor.isCacheEmpty() == false)
                showSaveDialog();
            else {
                finish();
                super.onBackPressed();
            }
        }
        else
        {
            finish();
            super.onBackPressed();
        }
    }

    private ArrayList<Map<Object, Object>> getAnnotationListFromPref(String key) {
        // Reads a JSON list of annotation maps stored under the given key in the private
        // "AnnotationList" preferences. The result is null when the key is absent.
        SharedPreferences appSharedPrefs = getSharedPreferences("AnnotationList", Activity.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = appSharedPrefs.getString(key, null);
        Type type = new TypeToken<ArrayList<Map<Object, Object>>>() {}.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Highlights the first view in the customer_name color and resets the other four to the
     * tool_paints color. Callers pass all five tool layouts in some order.
     */
    private void setSelection(View selectedOption,View deselect1,View deselect2,View deselect3,View deselect4){
        selectedOption.setBackgroundColor(ContextCompat.getColor(this, R.color.customer_name));
        deselect1.setBackgroundColor(ContextCompat.getColor(this, R.color.tool_paints));
        deselect2.setBackgroundColor(ContextCompat.getColor(this, R.color.tool_paints));
        deselect3.setBackgroundColor(ContextCompat.getColor(this, R.color.tool_paints));
        deselect4.setBackgroundColor(ContextCompat.getColor(this, R.color.tool_paints));
    }
    /**
     * Static, so other screens can check the same right. It is true only when a logged-in employee
     * has non-empty EmployeeData and the access rights for the menu code hold a non-null "Edit"
     * value. Boolean.valueOf makes any value other than "true", in any case, count as false.
     */
    public static boolean IsFileEdit(String strMenuCode) {
        boolean isFileEdit = false;
        Map<Object, Object> accessRightsDetails = AppConstants.GetAccessRightsDetails(strMenuCode);

        if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null
                && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0
                && accessRightsDetails != null
                && accessRightsDetails.containsKey("Edit")
                && accessRightsDetails.get("Edit") != null) {
            isFileEdit = Boolean.valueOf(accessRightsDetails.get("Edit").toString());
        }

        return isFileEdit;
    }
}
