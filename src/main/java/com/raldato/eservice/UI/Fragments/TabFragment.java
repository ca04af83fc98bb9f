/*
 * Shows one attachment tab of a service order segment (images, videos or other documents) as
 * groups of files per upload day, and lets the user add, upload, download, open, delete and share
 * them. Rows live in a local store reached through CDHelper; most actions write there, then
 * setDataToAdapter rebuilds the groups from a fresh query into the same list the adapter holds.
 * New files arrive through onActivityResult, are typed by setVideoOrImage and stored by
 * updateTheViews with FileId "0" and status UploadPending. Action buttons act on items the adapter
 * marked isSolved and isChecked, and uploads go to FileUploadService. Changes need mobile view and
 * an order whose status is not Open.
 */
package com.raldato.eservice.UI.Fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SelectableHolder;
import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.Entities.ContactObject;
import com.raldato.eservice.Entities.DataType;
import com.raldato.eservice.Entities.DocumentsFileCount;
import com.raldato.eservice.Entities.GallaryDataObject;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.ImageEditing.EditImageActivity;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.DocumentManagementActivity;
import com.raldato.eservice.UI.Adapters.GallaryViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.ImageFilePath;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Services.FileUploadService;
import com.raldato.eservice.customImagePicker.activity.CustomPicker;
import com.raldato.eservice.customImagePicker.model.FilePickerData;
import com.raldato.eservice.interfaces.GetAllDataListener;
import com.raldato.eservice.interfaces.GetFloatingviewVisibility;
import com.raldato.eservice.interfaces.MultiSelectorListener;
import com.raldato.eservice.interfaces.OnWebServiceResponse;
import com.raldato.eservice.interfaces.SaveEditedImagesListener;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.raldato.eservie.imageannotations.library.PhotoEditor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.FutureTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabFragment extends Fragment implements MultiSelectorListener, SaveEditedImagesListener, GetAllDataListener, OnWebServiceResponse, View.OnClickListener, GetFloatingviewVisibility {
    private static final Object TAG = TabFragment.class.getSimpleName();
    /**
     * Request code for EditImageActivity. When it comes back with RESULT_OK, onActivityResult
     * reloads the Images rows from the local store, which is how the list picks up whatever the
     * editor saved. It is public while the other request codes are private, so code outside this
     * class can read it.
     */
    public final int EDIT_IMAGE_REQUEST_CODE = 1890;
    /**
     * Request code for CustomPicker. Its result carries a Bundle under "BUNDLE" holding a
     * parcelable list under "ARRAYLIST", and each entry's path is fed to setVideoOrImage.
     */
    private final int SELECT_PICTURE = 1;
    /**
     * File-type string of the tab this fragment last loaded or added to. The refresh receiver,
     * checkUploadingStatebySOS, setVideoOrImage and onWebServiceSueess set it, and onGallaryClick
     * uses it to reload after finding an image file missing on disk; it stays "" until one of
     * those runs.
     */
    String fileTypeByTabPosition = "";
    private ArrayList<Map<Object, Object>> dataListImages;
    private ArrayList<Map<Object, Object>> dataListVideos;
    private ArrayList<Map<Object, Object>> dataListOthers;
    /**
     * Request codes that let onActivityResult tell an image capture from a video capture;
     * onRequestPermissionsResult reuses them when it launches the camera after a grant. They are
     * instance fields rather than constants, but nothing in this class assigns them again.
     */
    private int CAMERA_REQUEST_FOR_IMAGE = 1888;
    private int CAMERA_REQUEST_FOR_VIDEO = 1889;
    private RecyclerView _recyclerView;
    /**
     * Groups shown by the adapter, one per upload-day header, each holding the SelectedData items
     * of that day. The adapter receives this exact LinkedList in onViewCreated, so reloads must
     * refill it in place: setDataToAdapter clears it and convertDataToSelectedData appends to it
     * and returns the same object. Assigning a new list here would leave the adapter drawing the
     * old one.
     */
    private LinkedList<GallaryDataObject> _gallaryDataObjects;
    /**
     * Built once in onViewCreated over _gallaryDataObjects; every notifyDataSetChanged in this
     * class goes through it or through the RecyclerView's adapter reference, which is the same
     * object.
     */
    private GallaryViewAdapter _gallaryViewAdapter;
    /**
     * Static, so it is shared by every tab instance and survives re-creation of this fragment
     * within the process. It holds the MediaStore row the camera writes into, from the
     * camera launch until onActivityResult reads it.
     */
    private static Uri _imageUri;
    /**
     * The first card holds the pick and capture buttons and is shown or hidden by
     * setFloatingVisibility from the user's access rights. The second holds upload, delete and
     * share; it is shown on a long press and hidden on every reload, because reloads rebuild the
     * items with isSolved false and so drop the selection.
     */
    private CardView cardSelectCaptureView, cardUploadDeleteShareView;
    private AppCompatImageView img_select_from_gallery, img_capture_img, imgUploadData, imgDeleteData, imgShareData;
    /**
     * Created and dismissed at once in onViewCreated, so show() and hide() only toggle an existing
     * dialog; the onActivityResult tasks show it before adding files and hide it in onPostExecute.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Scratch list of the items currently checked, rebuilt by clearing it and rescanning the
     * groups at the start of each action. The delete confirmation callback reads this field when
     * the user answers, not when the dialog opens, so a rescan in between changes what is deleted.
     */
    private ArrayList<SelectedData> finalselectedImages = new ArrayList<>();
    private GetAllDataListener getAllDataListener;
    /**
     * Shows how many items are checked; written by onLongPress and the adapter's onClick callback
     * after each rescan.
     */
    private AppCompatTextView txtSelectedCount;
    /**
     * Host activity, cast in onCreate. It supplies the order number, segment, unit, model code,
     * service order status and current tab text that almost every method reads, so the cast fails
     * unless the fragment sits in a DocumentManagementActivity, and a method running before
     * onCreate would find it null.
     */
    private DocumentManagementActivity _documentManagementActivity;
    private View view_floating;
    /**
     * The chained assignment also initialises isStarted, declared further down, to false.
     * isVisible holds the last value passed to setUserVisibleHint.
     */
    private Boolean isVisible = isStarted = false;
    /**
     * Becomes true once onWebServiceSueess has run on this instance. setUserVisibleHint passes it
     * to checkUploadingStatebySOS, so after one successful server load a tab that becomes visible
     * only reloads from the store and no longer asks the activity to fetch.
     */
    private boolean isDownload = false;

    // Reloads the list of the current tab when a refresh is broadcast
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The branch follows the tab the host activity is showing, not the type in this
            // fragment's arguments, so every resumed instance that receives the broadcast reloads
            // the rows of the visible tab. A tab text matching none of the three types reloads
            // nothing.
            if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                fileTypeByTabPosition = AppConstants.FileTypes.Images.toString();
                // Each branch queries the local store for the current order and segment with the
                // matching file type and rebuilds the groups with notifyDataSetChanged.
                ArrayList<Map<Object, Object>> dataList = CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(), fileTypeByTabPosition);
                setDataToAdapter(dataList, AppConstants.FileTypes.Images.toString(), true);
            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                fileTypeByTabPosition = AppConstants.FileTypes.videos.toString();
                ArrayList<Map<Object, Object>> dataList = CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(), fileTypeByTabPosition);
                setDataToAdapter(dataList, AppConstants.FileTypes.videos.toString(), true);
            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                fileTypeByTabPosition = AppConstants.FileTypes.others.toString();
                ArrayList<Map<Object, Object>> dataList = CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(), fileTypeByTabPosition);
                setDataToAdapter(dataList, AppConstants.FileTypes.others.toString(), true);
            }
            // Unregistering removes every registration of this receiver, so registering again
            // right after leaves exactly one and a later broadcast is delivered once, not twice.
            // Both calls use getActivity(), so the fragment has to be attached when the broadcast
            // arrives.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(TabFragment.this.onNotice);
            IntentFilter filter = new IntentFilter("RefreshCurrentImageList");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(TabFragment.this.onNotice, filter);
        }
    };

    /**
     * Builds a tab for one DataType. The type's int goes into the arguments Bundle under
     * "dataType" and the position under "pos", because the framework restores arguments when it
     * re-creates a fragment; onCreate and onViewCreated read "dataType" back to choose the tab's
     * type and placeholder group.
     */
    public static TabFragment getInstance(DataType dataType, int position) {
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putInt("dataType", dataType.getType());
        TabFragment fragment = new TabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives visibility changes for this page. The reload runs only after onStart has set
     * isStarted, by which point the views from onViewCreated exist, and only when the page becomes
     * visible. It picks the type from the activity's current tab text, hides the action card,
     * recomputes the capture card and reloads through checkUploadingStatebySOS.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isStarted && isVisible) {
            // Reload the data of the tab that became visible
            cardUploadDeleteShareView.setVisibility(View.GONE);
            setFloatingVisibility(cardSelectCaptureView);
            if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                checkUploadingStatebySOS(DataType.ITEM_TYPE_PICTURES, AppConstants.FileTypes.Images.toString(), isDownload);

            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                checkUploadingStatebySOS(DataType.ITEM_TYPE_VIDEOS, AppConstants.FileTypes.videos.toString(), isDownload);

            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                checkUploadingStatebySOS(DataType.ITEM_TYPE_OTHERS, AppConstants.FileTypes.others.toString(), isDownload);
            }
        }
    }

    /**
     * Set in onStart and never reset by this class, so once the fragment has started, any later
     * visibility hint of true reloads the tab.
     */
    private Boolean isStarted = false;

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab, container, false);

    }

    /**
     * Wires the list and the five buttons and fixes which actions are enabled. Most other methods
     * use the fields set here without null checks, so it must have run before any click, adapter
     * or broadcast callback reaches them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setHasOptionsMenu(true);
        _recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        _recyclerView.setHasFixedSize(false);
        _recyclerView.setNestedScrollingEnabled(false);
        // Raw pixels, not density-independent units. SpacesItemDecoration puts this value on every
        // side of each row, so two neighbouring rows end up 20 pixels apart.
        int spacingInPixels = 10;
        _recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        _recyclerView.setLayoutManager(new LinearLayoutManager(_documentManagementActivity));
        // Starts with a single placeholder group of the tab's type from setDefaultValues, so the
        // adapter has one entry before the store is read.
        _gallaryDataObjects = new LinkedList<>();
        int position = getArguments().getInt("pos");
        int fileType = getArguments().getInt("dataType");
        setDefaultValues(fileType);
        // The adapter gets this exact list and this fragment for two callback roles; later reloads
        // rely on mutating the list in place. Each fragment builds its own MultiSelector.
        _gallaryViewAdapter = new GallaryViewAdapter(getActivity(), _gallaryDataObjects, new MultiSelector(), this, this);
        _recyclerView.setAdapter(_gallaryViewAdapter);
        dataListImages = new ArrayList<>();
        dataListOthers = new ArrayList<>();
        dataListVideos = new ArrayList<>();

        img_select_from_gallery = (AppCompatImageView) view.findViewById(R.id.img_select_from_gallery);
        img_capture_img = (AppCompatImageView) view.findViewById(R.id.img_capture_img);
        view_floating = view.findViewById(R.id.view_floating);
        img_capture_img.setOnClickListener(this);
        img_select_from_gallery.setOnClickListener(this);

        cardSelectCaptureView = (CardView) view.findViewById(R.id.card_select_capture_view);
        cardUploadDeleteShareView = (CardView) view.findViewById(R.id.card_upload_delete_share_view);

        txtSelectedCount = (AppCompatTextView) view.findViewById(R.id.txt_selected_count);
        imgUploadData = (AppCompatImageView) view.findViewById(R.id.img_upload_data);
        imgDeleteData = (AppCompatImageView) view.findViewById(R.id.img_delete_data);
        imgShareData = (AppCompatImageView) view.findViewById(R.id.img_share_data);
        imgUploadData.setOnClickListener(this);
        imgDeleteData.setOnClickListener(this);
        imgShareData.setOnClickListener(this);
        // ProgressDialog.show displays the dialog immediately; its content is swapped for the
        // custom progress layout on a transparent window, and it cannot be cancelled by back or
        // outside taps. hide() then dismisses it straight away, leaving a ready dialog for show()
        // in onActivityResult.
        mProgressDialog = ProgressDialog.show(getActivity(), null, null, true);
        mProgressDialog.setContentView(R.layout.custom_progress_dialog);
        mProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mProgressDialog.setCancelable(false);
        hide();
        getAllDataListener = this;

        //Disable the buttons unless in mobile view with a service order that is not open
        if (!SessionHelper.IsMobileView() || _documentManagementActivity.getServiceOrderStatus().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
            // Disabled buttons are dimmed to half opacity. The capture and pick cases of onClick,
            // and uploadSelectedItems, repeat the same mobile-view and status test before acting.
            img_select_from_gallery.setEnabled(false);
            img_select_from_gallery.setAlpha(0.5f);
            img_capture_img.setEnabled(false);
            img_capture_img.setAlpha(0.5f);
            imgUploadData.setEnabled(false);
            imgUploadData.setAlpha(0.5f);
            imgDeleteData.setEnabled(false);
            imgDeleteData.setAlpha(0.5f);
            imgShareData.setEnabled(false);
            imgShareData.setAlpha(0.5f);
        } else {
            {
                // Mobile view with an order whose status is not Open: all five buttons active at
                // full opacity.
                img_select_from_gallery.setEnabled(true);
                img_select_from_gallery.setAlpha(1f);
                img_capture_img.setEnabled(true);
                img_capture_img.setAlpha(1f);
                imgUploadData.setEnabled(true);
                imgUploadData.setAlpha(1f);
                imgDeleteData.setEnabled(true);
                imgDeleteData.setAlpha(1f);
                imgShareData.setEnabled(true);
                imgShareData.setAlpha(1f);
            }
        }
    }

    /**
     * Adds one group that carries only the tab's type, with no items and no header, so the adapter
     * has an entry of the right kind before the store is read. An int that matches none of the
     * three types adds nothing and leaves the list empty.
     */
    private void setDefaultValues(int fileType) {
        GallaryDataObject gallaryDataObject = new GallaryDataObject();
        if (fileType == DataType.ITEM_TYPE_PICTURES.getType()) {
            gallaryDataObject.setSelectedData(null);
            gallaryDataObject.setDataType(DataType.ITEM_TYPE_PICTURES);
            _gallaryDataObjects.add(gallaryDataObject);
        } else if (fileType == DataType.ITEM_TYPE_VIDEOS.getType()) {
            gallaryDataObject.setSelectedData(null);
            gallaryDataObject.setDataType(DataType.ITEM_TYPE_VIDEOS);
            _gallaryDataObjects.add(gallaryDataObject);
        } else if (fileType == DataType.ITEM_TYPE_OTHERS.getType()) {
            gallaryDataObject.setSelectedData(null);
            gallaryDataObject.setDataType(DataType.ITEM_TYPE_OTHERS);
            _gallaryDataObjects.add(gallaryDataObject);
        }
    }

    /**
     * Adapter callback for a long press. It shows the action card, recomputes the capture card
     * from access rights, rescans every group for items with isSolved and isChecked both set and
     * shows how many there are.
     */
    @Override
    public void onLongPress(SelectableHolder viewHolder, boolean isSelected, SelectedData data) {
        cardUploadDeleteShareView.setVisibility(View.VISIBLE);
        setFloatingVisibility(cardSelectCaptureView);
        finalselectedImages.clear();
        for (GallaryDataObject item : _gallaryDataObjects) {
            if (item.getSelectedData() != null) {
                for (SelectedData mData : item.getSelectedData()) {
                    if (mData.isSolved && mData.isChecked) {
                        finalselectedImages.add(mData);
                    }
                }
            }
        }
        if (finalselectedImages != null)
            txtSelectedCount.setText("" + finalselectedImages.size());
    }

    /**
     * Caches the host activity. Only the first tab created while the activity's first-loading
     * marker is 0 registers itself as the activity's web-service listener for its type and sets
     * the marker to 1; tabs created later register only in checkUploadingStatebySOS, when their
     * type has no stored files.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            _documentManagementActivity = (DocumentManagementActivity) getActivity();
            if (_documentManagementActivity.getFirstLoadingTab() == 0) {
                if (getArguments().getInt("dataType") == DataType.ITEM_TYPE_PICTURES.getType()) {
                    _documentManagementActivity.setOnWebServiceListenerForImages(this);
                    _documentManagementActivity.setFirstLoadingTab(1);
                } else if (getArguments().getInt("dataType") == DataType.ITEM_TYPE_VIDEOS.getType()) {
                    _documentManagementActivity.setOnWebServiceListenerForVideos(this);
                    _documentManagementActivity.setFirstLoadingTab(1);
                } else if (getArguments().getInt("dataType") == DataType.ITEM_TYPE_OTHERS.getType()) {
                    _documentManagementActivity.setOnWebServiceListenerForOthers(this);
                    _documentManagementActivity.setFirstLoadingTab(1);
                }
            }
        }
    }

    /**
     * Uploads every checked item whose status is UploadPending, once checkUploadCount has accepted
     * the selection size. Each file still on disk is marked Uploading in memory and in the store
     * and gathered into finalselectedImages; an item whose file is gone has its store rows deleted
     * and is removed from its group. The gathered list then goes to FileUploadService, or a
     * refresh is broadcast when nothing was gathered.
     */
    private void uploadSelectedItems() {
        //Condition to upload only if it is mobile and SO status is not open
        if (SessionHelper.IsMobileView() && !_documentManagementActivity.getServiceOrderStatus().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
            int index = -1;
            try {
                finalselectedImages.clear();
                for (GallaryDataObject item : _gallaryDataObjects) {
                    if (item.getSelectedData() != null) {
                        // Iterates over a copy because the missing-file branch removes the item
                        // from the group's own list; removing from the list being iterated would
                        // throw ConcurrentModificationException on the next step.
                        for (SelectedData mData : new ArrayList<SelectedData>(item.getSelectedData())) {
                            if (mData.isSolved && mData.isChecked) {
                                // The flags are cleared before the status test, so a checked item
                                // that is Uploading, Uploaded or Downloaded ends up deselected
                                // without being uploaded.
                                mData.setChecked(false);
                                mData.setSolved(false);
                                if (mData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString())) {
                                    File file = new File(mData.getFilePath());
                                    ++index;
                                    if (file.exists()) {
                                        finalselectedImages.add(mData);
                                        CDHelper.updateIsImageEditedStatus(mData.getFileName(), false);
                                        // This local list shadows the field: the store is written
                                        // with a one-item list per file, while the field, filled
                                        // just above, collects every file for the service.
                                        ArrayList<SelectedData> finalselectedImages = new ArrayList<SelectedData>();
                                        mData.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                                        mData.setImageEdited(false);
                                        mData.setSolved(false);
                                        mData.setChecked(false);
                                        finalselectedImages.add(mData);
                                        // Writing Uploading to the store before the service is
                                        // started or notified keeps a reload in between from
                                        // showing the item as UploadPending again.
                                        CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                                SessionHelper.getCredentials().getServiceCenterKey(), mData.getServiceOrderNumber(),
                                                mData.getServiceOrderSegment(), mData.getType(), finalselectedImages, true);
                                        _gallaryViewAdapter.notifyDataSetChanged();
                                        cardUploadDeleteShareView.setVisibility(View.GONE);
                                        setFloatingVisibility(cardSelectCaptureView);

                                    } else {
                                        //not exist in local
                                        CDHelper.DeleteSelectedFiles(file.getName());
                                        item.getSelectedData().remove(mData);
                                        _gallaryViewAdapter.notifyDataSetChanged();
                                        cardUploadDeleteShareView.setVisibility(View.GONE);
                                        setFloatingVisibility(cardSelectCaptureView);
                                    }


                                }
                            }
                        }
                    }
                }
                // A running service is not restarted: the names are stored through
                // AppConstants.storeUploadingFileNames and a "ServiceUpdateNotification" local
                // broadcast tells it about them; otherwise StartUploadService starts it with the
                // list. With nothing gathered, a refresh broadcast lets resumed tabs reload and
                // drop removed items.
                if (finalselectedImages != null && finalselectedImages.size() > 0) {
                    // The service object is created only to obtain its class for the name
                    // comparison in isMyServiceRunning.
                    if (!isMyServiceRunning(new FileUploadService(getActivity()).getClass())) {
                        StartUploadService(finalselectedImages, null);
                    } else {
                        AppConstants.storeUploadingFileNames(finalselectedImages, AppConstants.context);
                        Intent i = new Intent("ServiceUpdateNotification");
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                    }
                } else {
                    Intent i = new Intent("RefreshCurrentImageList");
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }

    /**
     * Starts video recording with a duration limit read from the custom-picker settings. The value
     * is parsed as whole seconds; a non-numeric value throws inside the try, so nothing is
     * launched and the error is only logged.
     */
    private void openCameraForVideo() {
        try {
            String maxTime = AppConstants.getCustomPickerParameters(AppConstants.MaxTimeForVideo);
            int timeInSeconds = Integer.parseInt(maxTime);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // From Android 6 the camera and storage permissions are granted at run time; if
                // either is missing both are requested with code 102, and
                // onRequestPermissionsResult starts the recording once the camera is granted.
                if (_documentManagementActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || _documentManagementActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, timeInSeconds);
                    List<Intent> list = new ArrayList<Intent>();
                    // The per-app intents only serve to count handlers. With two or more, say
                    // three recorder apps, the list is replaced by the plain intent wrapped in a
                    // chooser with an empty title; with exactly one, the plain intent is launched
                    // directly and the system resolves it.
                    list = addIntentsToList(_documentManagementActivity, list, videoCaptureIntent);
                    if (list.size() > 1) {
                        list.clear();
                        list.add(videoCaptureIntent);
                        videoCaptureIntent = Intent.createChooser(list.get(0), "");
                    }
                    // resolveActivity returns null when no app can handle the intent; then nothing
                    // starts and no message is shown.
                    if (videoCaptureIntent.resolveActivity(_documentManagementActivity.getPackageManager()) != null) {
                        startActivityForResult(videoCaptureIntent, CAMERA_REQUEST_FOR_VIDEO);
                    }
                }
            } else {
                // Before Android 6 permissions are granted at install, so the same launch runs
                // without a check.
                Intent videoCaptureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                videoCaptureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, timeInSeconds);
                List<Intent> list = new ArrayList<Intent>();
                list = addIntentsToList(_documentManagementActivity, list, videoCaptureIntent);
                if (list.size() > 1) {
                    list.clear();
                    list.add(videoCaptureIntent);
                    videoCaptureIntent = Intent.createChooser(list.get(0), "");
                }
                if (videoCaptureIntent.resolveActivity(_documentManagementActivity.getPackageManager()) != null) {
                    startActivityForResult(videoCaptureIntent, CAMERA_REQUEST_FOR_VIDEO);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    // Adds one intent per activity that can handle the given intent
    private List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        // Each copy is pinned to one handler's package with setPackage. The given list is filled
        // and returned, so callers get the same object back; if the package query throws, the list
        // holds whatever was added before the failure.
        try {
            List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent targetedIntent = new Intent(intent);
                targetedIntent.setPackage(packageName);
                list.add(targetedIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return list;
    }

    /**
     * Starts photo capture into a new MediaStore image row. The row's content Uri goes into the
     * static _imageUri and into EXTRA_OUTPUT, so the camera writes the full picture there and
     * onActivityResult reads it from _imageUri, since a capture given EXTRA_OUTPUT need not return
     * any data.
     */
    private void openCameraForImage() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Same rule as for video, with request code 100 so the grant callback knows to
                // start photo capture.
                if (_documentManagementActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || _documentManagementActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                } else {
                    ContentValues values = new ContentValues();
                    _imageUri = _documentManagementActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, _imageUri);
                    if (cameraIntent.resolveActivity(_documentManagementActivity.getPackageManager()) != null) {
                        startActivityForResult(cameraIntent, CAMERA_REQUEST_FOR_IMAGE);
                    }
                }
            } else {
                ContentValues values = new ContentValues();
                // Before Android 6 the row's title is the temporary image directory path with {SO}
                // and {SOS} replaced by the order number and segment.
                values.put(MediaStore.Images.Media.TITLE, Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", _documentManagementActivity.getSerOrdNo()).replace("{SOS}", _documentManagementActivity.getSerOrdSegNo()));
                _imageUri = Uri.parse(Environment.getExternalStorageDirectory().toString() + "/" + AppConstants.InternalTempImageDirectory.replace("{SO}", _documentManagementActivity.getSerOrdNo()).replace("{SOS}", _documentManagementActivity.getSerOrdSegNo()));
                _imageUri = _documentManagementActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // Asks the camera app to lock portrait orientation; an app that does not read this
                // extra ignores it.
                intent.putExtra("android.intent.extra.screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, _imageUri);
                if (intent.resolveActivity(_documentManagementActivity.getPackageManager()) != null) {
                    startActivityForResult(intent, CAMERA_REQUEST_FOR_IMAGE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Continues a launch that waited for runtime permissions. Only grantResults[0] is read, which
     * is the camera entry because it comes first in both requests. Code 100 inserts a fresh
     * MediaStore row and starts photo capture into it; code 102 starts video recording. These
     * launches do not run the resolveActivity check or set the duration limit that the direct
     * paths use.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(_documentManagementActivity, "camera permission granted", Toast.LENGTH_LONG).show();
                try {
                    _imageUri = _documentManagementActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, _imageUri);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST_FOR_IMAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                    EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
            } else {
                Toast.makeText(_documentManagementActivity, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 102) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(_documentManagementActivity, "camera permission granted", Toast.LENGTH_LONG).show();
                Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST_FOR_VIDEO);
            } else {
                Toast.makeText(_documentManagementActivity, "camera permission denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Opens the in-app picker. onClick passes mode 1 on the Images tab, 2 on videos and 3 on
     * others, and the selection returns under SELECT_PICTURE.
     */
    private void openCustomPicker(int mode) {
        try {
            Intent imagePickerIntent = new Intent(getActivity(), CustomPicker.class);
            imagePickerIntent.putExtra(AppConstants.FilePickerMode, mode);
            startActivityForResult(imagePickerIntent, SELECT_PICTURE);

        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }

    }

    /**
     * Only RESULT_OK is handled, so a cancelled capture or pick leaves the list unchanged. Files
     * are added on an AsyncTask because setVideoOrImage resolves paths, and it has the local store
     * written and the groups rebuilt on the main thread. The progress dialog covers that work, and
     * notifyDataSetChanged runs in onPostExecute on the main thread.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == CAMERA_REQUEST_FOR_IMAGE) {
                    // Photo capture: the picture is in the row named by _imageUri, not in data.
                    new AsyncTask<Void, Void, Void>() {
                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            show();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            // _imageUri was set just before the camera was
                            // launched. If it is null, nothing is added.
                            if (_imageUri != null) {
                                setVideoOrImage(_imageUri.toString());
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            _gallaryViewAdapter.notifyDataSetChanged();
                            hide();
                        }
                    }
                            .execute();
                } else if (requestCode == CAMERA_REQUEST_FOR_VIDEO) {

                    new AsyncTask<Void, Void, Void>() {

                        @Override
                        protected void onPreExecute() {
                            super.onPreExecute();
                            show();
                        }

                        @Override
                        protected Void doInBackground(Void... params) {
                            // Video capture returns the recorded video's Uri in data; with no data
                            // nothing is added, though the progress dialog is still shown and
                            // hidden.
                            if (data != null) {
                                Uri uri = data.getData();
                                setVideoOrImage(uri.toString());
                            }

                            return null;
                        }

                        @Override
                        protected void onPostExecute(Void result) {
                            super.onPostExecute(result);
                            _gallaryViewAdapter.notifyDataSetChanged();
                            hide();
                        }
                    } .execute();

                } else if (requestCode == SELECT_PICTURE) {
                    if (data != null) {
                        // The selection is read from the Bundle under "BUNDLE" and the list under
                        // "ARRAYLIST"; a missing Bundle is only logged and nothing is added.
                        Bundle extras = data.getBundleExtra("BUNDLE");
                        if (extras != null) {
                            List<FilePickerData> finalImageList = new ArrayList<>();
                            finalImageList = extras.getParcelableArrayList("ARRAYLIST");
                            // A final alias lets the anonymous task read the list.
                            final List<FilePickerData> finalImageList1 = finalImageList;
                            new AsyncTask<Void, Void, Void>() {
                                @Override
                                protected void onPreExecute() {
                                    super.onPreExecute();
                                    show();
                                }

                                @Override
                                protected Void doInBackground(Void... params) {
                                    // Paths are added one by one in picker order. Each goes
                                    // through setVideoOrImage, so a file whose kind does not match
                                    // the current tab is skipped without notice, for example a
                                    // picked .mp4 while the Images tab is shown.
                                    if (finalImageList1.size() > 0) {
                                        for (int i = 0; i < finalImageList1.size(); i++) {
                                            setVideoOrImage(finalImageList1.get(i).getPath());
                                        }
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Void result) {
                                    super.onPostExecute(result);
                                    _gallaryViewAdapter.notifyDataSetChanged();
                                    hide();
                                }
                            }
                                    .execute();
                        } else {
                            Log.e("Result", "onActivityResult: Bundle is null it dosent contains any data");
                            EETLog.error(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "onActivityResult: Bundle is null it dosent contains any data", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                        }
                    }
                } else if (requestCode == EDIT_IMAGE_REQUEST_CODE) {
                    // The editor's changes are picked up by reloading the Images rows from the
                    // local store with notifyDataSetChanged.
                    setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                            _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                            AppConstants.FileTypes.Images.toString()), AppConstants.FileTypes.Images.toString(), true);
                }
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
    }

    /**
     * Adds one new file unless a loaded item already has it; it runs on the background thread of
     * an onActivityResult task. The duplicate test compares the incoming string, ignoring case,
     * with each item's url, which for stored rows is their FileUrl, the absolute path recorded
     * when they were added, so picking a file whose path is already listed adds nothing.
     */
    private void updateTheViews(String uri, final DataType dataType, String mSelectedImageUri) {
        boolean isavailable = false;
        try {
            for (GallaryDataObject item : _gallaryDataObjects) {
                if (item.getSelectedData() != null) {
                    for (SelectedData mData : item.getSelectedData()) {
                        if (mData.getUrl().equalsIgnoreCase(mSelectedImageUri)) {
                            isavailable = true;
                            break;
                        }
                    }
                }
                if (isavailable) {
                    break;
                }
            }
            if (!isavailable) {
                // The new name joins the model code, the employee number and the current UTC time
                // as ddMMyyyy_HHmmssSSS with underscores, passes through ValidFileName and gets
                // the resolved file's extension; for model "M1" and employee "42" a JPEG becomes
                // M1_42_ followed by the time digits and ".jpg". The milliseconds keep two
                // additions apart unless they fall in the same millisecond.
                Date date = AppConstants.GetCurrentUTCTime();
                Uri selectedImageUri = Uri.parse(mSelectedImageUri);
                // The Uri, a content Uri from the camera or a path from the picker, is resolved to
                // a file path; the new row stores that one absolute path as url, thumbnail url,
                // file url and file path alike.
                String filePath = ImageFilePath.getPath(getActivity(), selectedImageUri);
                File f = new File(filePath);
                String strFileName = AppConstants.ParseNullEmptyString(_documentManagementActivity.getModelCode())
                        + "_" + SessionHelper.getCredentials().getEmployeeNo() + "_" +
                        AppConstants.FormatDateTimeVariable(date, "ddMMyyyy_HHmmssSSS");
                strFileName = AppConstants.ValidFileName(strFileName);

                strFileName = strFileName + "." + AppConstants.getFileExtension(f.getAbsolutePath());
                final ArrayList<Map<Object, Object>> dataList = new ArrayList<Map<Object, Object>>();
                dataList.add(setValuesToData(f.getAbsolutePath(), strFileName, date, dataType, f.getAbsolutePath()));
                // The groups are the adapter's list, which the RecyclerView reads on the main
                // thread: they change there, and the background task waits for it.
                FutureTask<Void> addition = new FutureTask<Void>(new Runnable() {
                    @Override
                    public void run() {
                        convertNewDataToSelectedData(dataList, dataType);
                    }
                }, null);
                // runOnUiThread runs the task at once when already on the main thread and queues
                // it otherwise; get() then blocks this background thread until the rows are stored
                // and the groups rebuilt, so onPostExecute's notifyDataSetChanged sees the new
                // list.
                getActivity().runOnUiThread(addition);
                addition.get();
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Callback with an edit's result. It finds items whose FileId equals id as a string, whose
     * file name equals fileName ignoring case and which are marked isSolved, points their
     * thumbnail and path at url, stores the annotations and edit flag and clears isSolved. The
     * save and notify run once for each group that has items, each time with all matches so far,
     * so with three non-empty groups a match in the first is saved three times. A null url changes
     * nothing.
     */
    @Override
    public void onSaveEditedImages(String url, int id, ArrayList<Map<Object, Object>> _objAnnotations, boolean isEdit, String fileName) {
        try {
            ArrayList<SelectedData> selectedDataArrayList = new ArrayList<SelectedData>();
            if (url != null) {
                for (int i = 0; i < _gallaryDataObjects.size(); i++) {
                    if (_gallaryDataObjects.get(i).getSelectedData() != null) {
                        for (int j = 0; j < _gallaryDataObjects.get(i).getSelectedData().size(); j++) {
                            if (String.valueOf(id).equalsIgnoreCase(_gallaryDataObjects.get(i).getSelectedData().get(j).getFileId()) &&
                                    _gallaryDataObjects.get(i).getSelectedData().get(j).isSolved && fileName.equalsIgnoreCase(_gallaryDataObjects.get(i).getSelectedData().get(j).getFileName())) {
                                _gallaryDataObjects.get(i).getSelectedData().get(j).setThumbnailUrl(url);
                                _gallaryDataObjects.get(i).getSelectedData().get(j).setFilePath(url);
                                _gallaryDataObjects.get(i).getSelectedData().get(j).setObjAnnotationDetails(_objAnnotations);
                                _gallaryDataObjects.get(i).getSelectedData().get(j).setSolved(false);
                                _gallaryDataObjects.get(i).getSelectedData().get(j).setImageEdited(isEdit);
                                selectedDataArrayList.add(_gallaryDataObjects.get(i).getSelectedData().get(j));
                            }
                        }
                        //Update the selected data(Edited annotations) to local db and refresh the gallery
                        CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(), _documentManagementActivity.getSerOrdNo(),
                                _documentManagementActivity.getSerOrdSegNo(), AppConstants.FileTypes.Images.toString(), selectedDataArrayList, false);
                        _recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }


    /**
     * Routes a new file to updateTheViews by a text test on the lowercased string, in a fixed
     * order: video first, then document, then image. A file is added only when its kind matches
     * the tab the activity is showing; otherwise it is dropped. For example "/clips/a.mp4" is a
     * video, "/docs/r.pdf" a document and "/pics/p.jpg" an image.
     */
    private void setVideoOrImage(String mSelectedImageUri) {
        try {
            if (isVideo(mSelectedImageUri.toLowerCase())) {
                if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                    updateTheViews(AppConstants.FileTypes.videos.toString(), DataType.ITEM_TYPE_VIDEOS, mSelectedImageUri);
                    fileTypeByTabPosition = AppConstants.FileTypes.videos.toString();
                }
            } else if (isDocument(mSelectedImageUri.toLowerCase()) || (isDocumentUri(_documentManagementActivity, Uri.parse(mSelectedImageUri)))) {
                if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                    updateTheViews(AppConstants.FileTypes.others.toString(), DataType.ITEM_TYPE_OTHERS, mSelectedImageUri);
                    fileTypeByTabPosition = AppConstants.FileTypes.others.toString();
                }
            } else if (isImage(mSelectedImageUri.toLowerCase())) {
                if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                    updateTheViews(AppConstants.FileTypes.Images.toString(), DataType.ITEM_TYPE_PICTURES, mSelectedImageUri);
                    fileTypeByTabPosition = AppConstants.FileTypes.Images.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * The .doc and .docx tests need the string to end with them, while the other extensions match
     * anywhere in it; audio files such as .wav and .mp3 count as documents.
     */
    private boolean isDocument(String url) {
        return url.endsWith(".doc") || url.endsWith(".docx") || url.contains(".pdf") || url.contains(".ppt") || url.contains(".pptx") || url.contains(".xls") || url.contains(".xlsx") || url.contains(".zip") || url.contains(".rar") || url.contains(".rtf") || url.contains(".wav") || url.contains(".mp3") || url.contains(".txt");
    }

    /**
     * Matches anywhere in the string, so a MediaStore video Uri, whose path contains "video",
     * counts as a video even without an extension.
     */
    private boolean isVideo(String url) {
        return url.contains("video") || url.contains(".mp4") || url.contains(".3gp") || url.contains(".mpg") || url.contains(".mpeg") || url.contains(".mpe") || url.contains(".mp4") || url.contains(".avi") || url.contains(".rm")
                || url.contains(".flv") || url.contains(".swf") || url.contains(".asf") || url.contains(".mpg") || url.contains(".mov") || url.contains(".mpeg") || url.contains(".hd") || url.contains(".mts") || url.contains(".m2ts")
                || url.contains(".ts") || url.contains(".xvid") || url.contains(".divx") || url.contains(".mkv") || url.contains(".wmv");
    }

    /**
     * The word "image" catches MediaStore image Uris, whose path contains "images", even without
     * an extension.
     */
    private boolean isImage(String url) {
        return url.contains("image") || url.contains(".gif") || url.contains(".jpg") || url.contains(".jpeg") || url.contains(".png");
    }

    /**
     * Turns store rows into groups and appends them to _gallaryDataObjects, which it also returns,
     * so callers must clear the list first. Each row gets a label of the weekday, or "Today" for
     * the current day, a comma and the date formatted from settings; distinct labels are sorted by
     * StringDateComparator and reversed so the newest day comes first, and each becomes one group
     * of its rows. With no rows a single empty group of fileType is added.
     */
    @SuppressWarnings("unchecked")
    private LinkedList<GallaryDataObject> convertDataToSelectedData(ArrayList<Map<Object, Object>> data, String fileType) {
        try {
            LinkedList<SelectedData> selectedData = new LinkedList<SelectedData>();
            Set<String> homogenizedSet = new HashSet<String>();
            List<String> homogenizedList = new ArrayList<>(homogenizedSet);
            if (data != null && data.size() > 0) {
                for (Map<Object, Object> item : data) {
                    SelectedData objECatalog = new SelectedData();
                    objECatalog.setId((String) item.get("ServiceOrderNumber"));
                    // Rows written by setValuesToData carry "FileType"; rows lacking it fall back
                    // to the "type" key.
                    if (item.containsKey("FileType")) {
                        objECatalog.setDataType(DataType.getItemType((String) item.get("FileType")));
                        objECatalog.setType((String) item.get("FileType"));
                    } else {
                        objECatalog.setDataType(DataType.getItemType((String) item.get("type")));
                        objECatalog.setType((String) item.get("type"));
                    }
                    objECatalog.setSolved(false);
                    objECatalog.setUrl((String) item.get("FileUrl"));
                    objECatalog.setChunkData((String) item.get("chunkData"));
                    objECatalog.setServiceOrderNumber((String) item.get("ServiceOrderNumber"));
                    objECatalog.setServiceOrderSegment((String) item.get("ServiceOrderSegment"));
                    objECatalog.setFileName((String) item.get("FileName"));
                    objECatalog.setUnitNo((String) item.get("UnitNo"));
                    objECatalog.setDateUploaded((String) item.get("DateUploaded"));
                    objECatalog.setPreviousDateUploaded((String) item.get("previousDateUploaded"));
                    try {
                        // DateUploaded must follow yyyy-MM-dd'T'HH:mm:ss. A row that fails to
                        // parse gets no label, matches no header and so appears in no group; a
                        // null date throws past this catch into the outer one before any group is
                        // built, so the list stays empty.
                        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        Date date = df.parse(objECatalog.getDateUploaded());
                        String dateTime = (String) DateFormat.format("dd", date);
                        String year = (String) DateFormat.format("yyyy", date);
                        String month = (String) DateFormat.format("MM", date);
                        String day = (String) DateFormat.format("EEEE", date);
                        String monthaName = (String) DateFormat.format("MMMM", date);

                        SimpleDateFormat dateformate = new SimpleDateFormat("dd/MM/yyyy");
                        Date todaysdate = new Date(System.currentTimeMillis());
                        String currentdate = dateformate.format(todaysdate);
                        // "Today" replaces the weekday when the row's day, month and year, written
                        // as dd/MM/yyyy, equal the device clock's current date, so the current
                        // day's group is headed "Today, " followed by the date.
                        if (currentdate.equalsIgnoreCase(dateTime + "/" + month + "/" + year)) {
                            day = "Today";
                        }
                        // The same label goes into the set and onto the item, and groups are later
                        // matched by exact string, so both must be built the same way.
                        homogenizedSet.add(day + ", " + AppConstants.FormatDateTime(date, SessionHelper.getDateFormatFromSettings(dateTime + " " + monthaName + " " + year), AppConstants.CULTURE_ID));
                        objECatalog.setDateUploadedForComparision(day + ", " + AppConstants.FormatDateTime(date, SessionHelper.getDateFormatFromSettings(dateTime + " " + monthaName + " " + year), AppConstants.CULTURE_ID));
                    } catch (ParseException e) {
                        e.printStackTrace();
                        EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }

                    objECatalog.setFileId((String) item.get("FileId"));
                    objECatalog.setStatus((String) item.get("Status"));
                    objECatalog.setThumbnailData((String) item.get("ThumbnailData"));
                    objECatalog.setThumbnailUrl((String) item.get("ThumbnailUrl"));
                    objECatalog.setFileUrl((String) item.get("FileUrl"));
                    objECatalog.setOriginalData((String) item.get("OriginalData"));
                    objECatalog.setTitle((String) item.get("Title"));
                    objECatalog.setEmployeeNo((String) item.get("EmployeeNo"));
                    objECatalog.setCompany((String) item.get("Company"));
                    objECatalog.setEmployeeName((String) item.get("EmployeeName"));
                    objECatalog.setFileData((String) item.get("FileData"));
                    objECatalog.setServiceOrderNumber((String) item.get("ServiceOrderNumber"));
                    objECatalog.setServiceOrderSegment((String) item.get("ServiceOrderSegment"));
                    objECatalog.setChunkName((String) item.get("ChunkName"));
                    objECatalog.setOriginalUrl((String) item.get("OriginalUrl"));
                    objECatalog.setFilePath((String) item.get("FilePath"));
                    if (item.containsKey("isImageEdited")) {
                        objECatalog.setImageEdited((Boolean) item.get("isImageEdited"));
                    }
                    if (item.containsKey("IDMUploadStatus")) {
                        objECatalog.setIDMUploadStatus((Boolean) item.get("IDMUploadStatus"));
                    }
                    // Annotations are taken only from a non-empty ArrayList; new rows store ""
                    // under this key, which the type test skips.
                    if (item.containsKey("objAnnotationDetails") && !(item.get("objAnnotationDetails") instanceof String) && item.get("objAnnotationDetails") instanceof ArrayList) {
                        ArrayList<Map<Object, Object>> objAnnotationDetails = (ArrayList<Map<Object, Object>>) item.get("objAnnotationDetails");
                        if (objAnnotationDetails != null && objAnnotationDetails.size() > 0) {
                            objECatalog.setObjAnnotationDetails((ArrayList<Map<Object, Object>>) item.get("objAnnotationDetails"));
                        }
                    }
                    selectedData.add(objECatalog);
                }
                // The set has already removed duplicate labels, so each day yields one group; the
                // sort parses labels back into dates and the reverse puts the newest day first.
                homogenizedList.addAll(homogenizedSet);
                Collections.sort(homogenizedList, new StringDateComparator());
                Collections.reverse(homogenizedList);
                // One group per upload date, newest first
                for (String singleElement : homogenizedList) {
                    GallaryDataObject gallaryDataObject = new GallaryDataObject();
                    LinkedList<SelectedData> newList = new LinkedList<SelectedData>();
                    // Every label came from at least one row, so each group receives at least one
                    // item.
                    for (SelectedData block : selectedData) {
                        if (singleElement.equalsIgnoreCase(block.getDateUploadedForComparision())) {
                            newList.add(block);
                            gallaryDataObject.setSelectedData(newList);
                        }
                    }
                    gallaryDataObject.setHeaderText(singleElement);
                    // The group's type comes from the first row of the whole query, not from its
                    // own items; for a query filtered by one file type these are the same.
                    gallaryDataObject.setDataType(selectedData.size() > 0 ? DataType.getItemType(selectedData.get(0).getType()) : DataType.ITEM_TYPE_PICTURES);
                    _gallaryDataObjects.add(gallaryDataObject);
                }

            } else {
                GallaryDataObject gallaryDataObject = new GallaryDataObject();
                gallaryDataObject.setSelectedData(null);
                gallaryDataObject.setDataType(DataType.getItemType(fileType));
                _gallaryDataObjects.add(gallaryDataObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return _gallaryDataObjects;


    }

    /**
     * Stores newly added files in the local store and then rebuilds the whole list for dataType
     * from the store. The rows come from setValuesToData, so they carry status UploadPending and
     * FileId '0'. Because of that final reload, the in-memory groups touched here are replaced,
     * and the store is the source of what the tab shows. updateTheViews runs it on the main thread
     * while its background task waits, and it passes false, leaving notifyDataSetChanged to
     * onPostExecute.
     */
    private void convertNewDataToSelectedData(ArrayList<Map<Object, Object>> data, DataType dataType) {
        try {
            LinkedList<SelectedData> selectedData = null;
            ArrayList<SelectedData> finalselectedData = new ArrayList<SelectedData>();
            // A group headed "today" is taken out and its item list reused, so the new rows join
            // the current day; the loop stops right after that removal. The final reload below
            // rebuilds every group from the store in any case.
            for (GallaryDataObject gallaryDataObject : _gallaryDataObjects) {
                String headerText = gallaryDataObject.getHeaderText();
                if (headerText != null && headerText.toLowerCase().contains("today")) {
                    selectedData = gallaryDataObject.getSelectedData();
                    _gallaryDataObjects.remove(gallaryDataObject);
                    break;
                } else {
                    if (selectedData == null) {
                        selectedData = new LinkedList<SelectedData>();
                        if (gallaryDataObject.getHeaderText() == null) {
                            _gallaryDataObjects.remove(gallaryDataObject);
                        }
                    }
                }
            }

            Set<String> homogenizedSet = new HashSet<String>();
            List<String> homogenizedList = new ArrayList<>(homogenizedSet);
            // Each save is given the rows converted so far; updateTheViews passes exactly one row,
            // so it triggers one save of one item.
            for (Map<Object, Object> item : data) {
                SelectedData objECatalog = new SelectedData();
                objECatalog.setId((String) item.get("ServiceOrderNumber"));
                if (item.containsKey("FileType")) {
                    objECatalog.setDataType(DataType.getItemType((String) item.get("FileType")));
                    objECatalog.setType((String) item.get("FileType"));
                } else {
                    objECatalog.setDataType(DataType.getItemType((String) item.get("type")));
                    objECatalog.setType((String) item.get("type"));
                }
                objECatalog.setSolved(false);
                objECatalog.setUrl((String) item.get("ThumbnailUrl"));
                objECatalog.setChunkData((String) item.get("chunkData"));
                objECatalog.setServiceOrderNumber((String) item.get("ServiceOrderNumber"));
                objECatalog.setServiceOrderSegment((String) item.get("ServiceOrderSegment"));
                objECatalog.setFileName((String) item.get("FileName"));
                objECatalog.setUnitNo((String) item.get("UnitNo"));
                objECatalog.setDateUploaded((String) item.get("DateUploaded"));
                try {
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                    Date date = df.parse(objECatalog.getDateUploaded());
                    String dateTime = (String) DateFormat.format("dd", date);
                    String month = (String) DateFormat.format("MM", date);
                    String year = (String) DateFormat.format("yyyy", date);
                    String day = (String) DateFormat.format("EEEE", date);
                    String monthaName = (String) DateFormat.format("MMMM", date);

                    SimpleDateFormat dateformate = new SimpleDateFormat("dd/MM/yyyy");
                    Date todaysdate = new Date(System.currentTimeMillis());
                    String currentdate = dateformate.format(todaysdate);
                    if (currentdate.equalsIgnoreCase(dateTime + "/" + month + "/" + year)) {
                        day = "Today";
                    }
                    homogenizedSet.add(day + ", " + AppConstants.FormatDateTime(date, SessionHelper.getDateFormatFromSettings(dateTime + " " + monthaName + " " + year), AppConstants.CULTURE_ID));
                    objECatalog.setDateUploadedForComparision(day + ", " + AppConstants.FormatDateTime(date, SessionHelper.getDateFormatFromSettings(dateTime + " " + monthaName + " " + year), AppConstants.CULTURE_ID));
                } catch (ParseException e) {
                    e.printStackTrace();
                    EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }

                objECatalog.setFileId((String) item.get("FileId"));
                objECatalog.setStatus((String) item.get("Status"));
                objECatalog.setThumbnailData((String) item.get("ThumbnailData"));
                objECatalog.setThumbnailUrl((String) item.get("ThumbnailUrl"));
                objECatalog.setFileUrl((String) item.get("FileUrl"));
                objECatalog.setOriginalData((String) item.get("OriginalData"));
                objECatalog.setTitle((String) item.get("Title"));
                objECatalog.setEmployeeNo((String) item.get("EmployeeNo"));
                objECatalog.setFilePath((String) item.get("FilePath"));
                objECatalog.setCompany((String) item.get("Company"));
                objECatalog.setEmployeeName((String) item.get("EmployeeName"));
                objECatalog.setFileData((String) item.get("FileData"));
                objECatalog.setServiceOrderNumber((String) item.get("ServiceOrderNumber"));
                objECatalog.setServiceOrderSegment((String) item.get("ServiceOrderSegment"));
                objECatalog.setChunkName((String) item.get("ChunkName"));
                objECatalog.setOriginalUrl((String) item.get("OriginalUrl"));
                // setValuesToData stores false under this key, so the cast to Boolean holds for
                // new rows.
                objECatalog.setIDMUploadStatus((Boolean) item.get("IDMUploadStatus"));
                selectedData.add(objECatalog);
                finalselectedData.add(objECatalog);
                CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey(), _documentManagementActivity.getSerOrdNo(),
                        _documentManagementActivity.getSerOrdSegNo(), objECatalog.getType(), finalselectedData, false);
            }

            //Get Received Data From DB
            String fileTypeBasedOnTabPositon = "";
            if (dataType == DataType.ITEM_TYPE_PICTURES) {
                fileTypeBasedOnTabPositon = AppConstants.FileTypes.Images.toString();
            } else if (dataType == DataType.ITEM_TYPE_VIDEOS) {
                fileTypeBasedOnTabPositon = AppConstants.FileTypes.videos.toString();

            } else if (dataType == DataType.ITEM_TYPE_OTHERS) {
                fileTypeBasedOnTabPositon = AppConstants.FileTypes.others.toString();
            }
            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                    fileTypeBasedOnTabPositon), fileTypeBasedOnTabPositon, false);
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Orders day labels by their dates. A label is "weekday, date" in the settings format, which
     * the pattern below parses; "Today" is not a weekday name, so such a label is first rebuilt by
     * getDayofweekByDate from its date part. Labels come from a set and only the current day is
     * called "Today", so at most one side of a comparison needs this. A label that fails to parse
     * compares as equal to the other one.
     */
    private class StringDateComparator implements Comparator<String> {

        /**
         * Built once per comparator, so the date format from settings is read when a sort starts,
         * not on each comparison.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, " + SessionHelper.getDateFormatFromSettings("dd MMMM yyyy"));

        @Override
        public int compare(String lhs, String rhs) {
            try {
                if (lhs != null && lhs.toLowerCase().contains("today")) {
                    String datePart = lhs.split(",")[1];
                    datePart = datePart.trim();
                    lhs = getDayofweekByDate(datePart);
                } else if (rhs != null && rhs.toLowerCase().contains("today")) {
                    String datePart = rhs.split(",")[1];
                    datePart = datePart.trim();
                    rhs = getDayofweekByDate(datePart);
                }
                return dateFormat.parse(lhs).compareTo(dateFormat.parse(rhs));
            } catch (ParseException e) {
                e.printStackTrace();
                EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);

            }
            return 0;
        }
    }

    /**
     * Adapter callback; reloads the others rows from the store with notifyDataSetChanged so
     * whatever the adapter changed there shows.
     */
    @Override
    public void onAddDocumentTitlelick(SelectedData item) {
        setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                AppConstants.FileTypes.others.toString()), AppConstants.FileTypes.others.toString(), true);
        Log.d("SampleTrack", "onAddDocumentTitlelick: ");

    }

    /**
     * Builds a store row for a file added on this device. FileId "0" is the value the rest of the
     * fragment tests to treat an item as local only: checkIfFileExist returns its FilePath, and
     * delete removes its rows without looking in the download directory. Status starts as
     * UploadPending and the IDM upload flag as false.
     */
    private Map<Object, Object> setValuesToData(String url, String filename, Date date, DataType type, String fileUrl) {
        Map<Object, Object> data = new HashMap<Object, Object>();
        data.put("Company", SessionHelper.getCredentials().getCompany());
        data.put("ServiceOrderNumber", _documentManagementActivity.getSerOrdNo());
        data.put("ServiceOrderSegment", _documentManagementActivity.getSerOrdSegNo());
        data.put("UnitNo", _documentManagementActivity.getUnitNo());
        data.put("FileId", "0");
        data.put("FileUrl", fileUrl);
        data.put("ThumbnailUrl", url);
        // A type other than the three leaves out "FileType"; the converters then fall back to the
        // "type" key, which this map does not set.
        if (type == DataType.ITEM_TYPE_PICTURES) {
            data.put("FileType", AppConstants.FileTypes.Images.toString());
        } else if (type == DataType.ITEM_TYPE_VIDEOS) {
            data.put("FileType", AppConstants.FileTypes.videos.toString());
        } else if (type == DataType.ITEM_TYPE_OTHERS) {
            data.put("FileType", AppConstants.FileTypes.others.toString());
        }

        // convertNewDataToSelectedData parses this value with yyyy-MM-dd'T'HH:mm:ss, so the format
        // produced here must match for the row to get a day label and appear in a group.
        data.put("DateUploaded", AppConstants.FormatDateTime(date));
        data.put("Title", "");
        data.put("FileName", filename);
        data.put("objAnnotationDetails", "");
        data.put("FilePath", url);
        data.put("Status", AppConstants.AttachmentStatus.UploadPending.toString());
        data.put("IDMUploadStatus", false);
        return data;
    }

    /**
     * Recognises documents-provider Uris for files the extension tests miss. Any path containing
     * "image" is excluded so image picks fall through to isImage, and a plain file path has no
     * content scheme, so DocumentsContract.isDocumentUri returns false for it. The lint
     * suppression covers DocumentsContract, which first appeared in API 19.
     */
    @SuppressLint("NewApi")
    private boolean isDocumentUri(Context ctx, Uri uri) {
        // check if path doesnt contains word "image"
        if (ctx != null && uri != null && !uri.getPath().contains("image")) {
            if (DocumentsContract.isDocumentUri(ctx, uri)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the running services for one whose class name equals serviceClass's. From Android 8
     * the system reports only the calling app's own services here, which is all this check needs
     * since it looks for this app's upload service.
     */
    public boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


    /**
     * Adapter tap callback: rescans every group for items with isSolved and isChecked both set.
     * The count text is written only when the rescan finds at least one item.
     */
    @Override
    public void onClick(RecyclerView.ViewHolder view, boolean isSolved, int position, boolean isChecked, boolean isEditCheckBoxEnabled, SelectedData selectedData) {
        finalselectedImages.clear();
        for (GallaryDataObject item : _gallaryDataObjects) {
            if (item.getSelectedData() != null) {
                for (SelectedData mData : item.getSelectedData()) {
                    if (mData.isSolved && mData.isChecked) {
                        finalselectedImages.add(mData);
                    }
                }
            }
        }
        if (finalselectedImages != null && finalselectedImages.size() > 0)
            txtSelectedCount.setText("" + finalselectedImages.size());
    }

    /**
     * Handles a tap on one file, found by group index outerPosition and item index position.
     * DownloadPending items are downloaded; items showing the upload icon are uploaded or,
     * offline, reset; other items not mid-transfer are opened by type: images in
     * EditImageActivity, videos in VideoEditFragment or an external player, documents in an
     * external viewer. Download and upload need mobile view and an order not Open.
     */
    @Override
    public void onGallaryClick(final RecyclerView.ViewHolder view, boolean isSolved, final int position, boolean isChecked, boolean isEditCheckBoxEnabled, final int outerPosition, SelectedData newselectedData) {
        final SelectedData selectedDataObject = _gallaryDataObjects.get(outerPosition).getSelectedData().get(position);
        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "TabFragment--> onGallaryClick, SelectedData :" + selectedDataObject.toString(), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
        if (selectedDataObject.getStatus().equals(AppConstants.AttachmentStatus.DownloadPending.toString())) {
            try {
                // The download starts 100 ms later on the main thread, and the network and status
                // checks run then, not at the moment of the tap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {
                            if (SessionHelper.IsMobileView() && !_documentManagementActivity.getServiceOrderStatus().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                                // The item's view is passed so DownloadImageLocal can swap its
                                // download icon for a progress bar.
                                DownloadImageLocal(view.itemView, position, selectedDataObject);
                            }
                        } else {
                            UIHelper.showAlertDialog(getActivity(), getString(R.string.nointernet), getString(R.string.nonetwork), getString(R.string.ok), null);
                        }
                    }
                }, 100);
            } catch (Exception e) {
                e.printStackTrace();
                EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }

        } else if (selectedDataObject.isUploadImageVisible()) {
            //Condition to upload only if it is mobile and SO status is not open
            if (SessionHelper.IsMobileView() && !_documentManagementActivity.getServiceOrderStatus().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                // Only UploadPending items are handled; an item in any other state that shows the
                // upload icon is left alone by this tap.
                if (selectedDataObject.getStatus().equals(AppConstants.AttachmentStatus.UploadPending.toString())) {
                    if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {
                        // The item is shown as Uploading at once, before the store or the service
                        // are touched.
                        _gallaryDataObjects.get(outerPosition).getSelectedData().get(position).setSolved(false);
                        _gallaryDataObjects.get(outerPosition).getSelectedData().get(position).setChecked(false);
                        _gallaryDataObjects.get(outerPosition).getSelectedData().get(position).setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                        _gallaryViewAdapter.notifyDataSetChanged();
                        // When the store holds chunks for this file name, the retry status is set
                        // to uploading and the service is started with this single item by name,
                        // type and parcel, or, if it already runs, the name is stored and the
                        // service notified.
                        ArrayList<Map<Object, Object>> dataList = CDHelper.GetFileChunks(selectedDataObject.getFileName());
                        if (dataList != null && dataList.size() > 0) {
                            Runtime.getRuntime().gc();
                            CDHelper.UpdateRetryStatusToUploading(selectedDataObject.getFileName());
                            if (!isMyServiceRunning(new FileUploadService(getActivity()).getClass())) {
                                FileUploadService service = new FileUploadService(getActivity());
                                Intent globalLocationIntent = new Intent(getActivity(), service.getClass());
                                if (isMyServiceRunning(service.getClass())) {
                                    getActivity().stopService(globalLocationIntent);
                                }
                                globalLocationIntent.putExtra("FileName", selectedDataObject.getFileName());
                                globalLocationIntent.putExtra("FileType", selectedDataObject.getType());
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("SelectedData", selectedDataObject);
                                globalLocationIntent.putExtras(bundle);
                                getActivity().startService(globalLocationIntent);
                            } else {
                                ArrayList<SelectedData> finalselectedImages = new ArrayList<SelectedData>();
                                finalselectedImages.add(selectedDataObject);

                                AppConstants.storeUploadingFileNames(finalselectedImages, AppConstants.context);
                                Intent i = new Intent("ServiceUpdateNotification");
                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                            }
                        } else {
                            // With no chunks the file is sent the same way uploadSelectedItems
                            // sends it, provided it is still on disk; a missing file has its rows
                            // deleted and the item removed from its group by index.
                            File file = new File(selectedDataObject.getFilePath());
                            if (file.exists()) {
                                _gallaryDataObjects.get(outerPosition).getSelectedData().get(position).setSolved(false);
                                _gallaryDataObjects.get(outerPosition).getSelectedData().get(position).setChecked(false);
                                _gallaryDataObjects.get(outerPosition).getSelectedData().get(position).setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                                // Each adapter row is a group, so the group index is the position
                                // to refresh.
                                _gallaryViewAdapter.notifyItemChanged(outerPosition);
                                CDHelper.updateIsImageEditedStatus(selectedDataObject.getFileName(), false);
                                ArrayList<SelectedData> finalselectedImages = new ArrayList<SelectedData>();
                                selectedDataObject.setStatus(AppConstants.AttachmentStatus.Uploading.toString());
                                selectedDataObject.setImageEdited(false);
                                selectedDataObject.setPreviousFileName("");
                                finalselectedImages.add(selectedDataObject);
                                CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                        SessionHelper.getCredentials().getServiceCenterKey(), selectedDataObject.getServiceOrderNumber(),
                                        selectedDataObject.getServiceOrderSegment(), selectedDataObject.getType(), finalselectedImages, true);
                                if (!isMyServiceRunning(new FileUploadService(getActivity()).getClass())) {
                                    StartUploadService(finalselectedImages, null);
                                } else {
                                    AppConstants.storeUploadingFileNames(finalselectedImages, AppConstants.context);
                                    Intent i = new Intent("ServiceUpdateNotification");
                                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                                }
                            } else {
                                CDHelper.DeleteSelectedFiles(file.getName());
                                _gallaryDataObjects.get(outerPosition).getSelectedData().remove(position);
                                _gallaryViewAdapter.notifyDataSetChanged();

                            }
                        }
                    } else {
                        // Offline: the store's upload status for the file is updated, the upload
                        // icon hidden and the selection cleared, the item saved, and the
                        // no-network alert shown.
                        CDHelper.UpdateUploadStatus(selectedDataObject.getFileName().toString());
                        ArrayList<SelectedData> finalselectedImages = new ArrayList<SelectedData>();
                        selectedDataObject.setUploadImageVisible(false);
                        selectedDataObject.setChecked(false);
                        selectedDataObject.setSolved(false);
                        finalselectedImages.add(selectedDataObject);
                        CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                SessionHelper.getCredentials().getServiceCenterKey(), selectedDataObject.getServiceOrderNumber(),
                                selectedDataObject.getServiceOrderSegment(), selectedDataObject.getType(), finalselectedImages, true);
                        UIHelper.showAlertDialog(getActivity(), getString(R.string.nointernet), getString(R.string.nonetwork), getString(R.string.ok), null);
                    }
                }
            }
        } else if (!selectedDataObject.getStatus().equals(AppConstants.AttachmentStatus.Uploading.toString()) && !selectedDataObject.getStatus().equals(AppConstants.AttachmentStatus.Downloading.toString())) {
            // Images open in the editor only when the store holds no chunks for the file name;
            // with chunks present the tap does nothing.
            if (selectedDataObject.getDataType() == DataType.ITEM_TYPE_PICTURES) {
                ArrayList<Map<Object, Object>> dataList = CDHelper.GetFileChunks(selectedDataObject.getFileName());
                if (dataList == null || dataList.size() == 0) {
                    // The editor's annotation counter is reset before each opening.
                    PhotoEditor.annotationCount = 0;
                    File file = new File(checkIfFileExist(selectedDataObject));
                    if (file.exists()) {
                        //supporting for Normal upload as well
                        boolean IsEnableStagingUpload = SessionHelper.IsEnableStagingUpload() && (TextUtils.isEmpty(selectedDataObject.getFileId()) || !selectedDataObject.getFileId().equalsIgnoreCase("0")) && (TextUtils.isEmpty(CDHelper.GetIDM_PIDbyFileName(selectedDataObject.getFileName())) || !CDHelper.GetIDMUploadStatusDbyFileName(selectedDataObject.getFileName()));
                        if (IsEnableStagingUpload) {
                            UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.IDM_PID_not_available_message_image), getResources().getString(R.string.ok), null);
                        } else {
                            // The editor gets the file path, order, segment, model code, order
                            // status, the item as a parcel and its FileId, and reports back under
                            // EDIT_IMAGE_REQUEST_CODE.
                            Intent editImageIntent = new Intent(getActivity(), EditImageActivity.class);
                            editImageIntent.putExtra("uri", file.getAbsolutePath());
                            editImageIntent.putExtra("SerOrdNo", _documentManagementActivity.getSerOrdNo());
                            editImageIntent.putExtra("SerOrdSegNo", _documentManagementActivity.getSerOrdSegNo());
                            editImageIntent.putExtra("ModelCode", _documentManagementActivity.getModelCode());
                            editImageIntent.putExtra("ServiceOrderStatus", _documentManagementActivity.getServiceOrderStatus());
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("selectedData", selectedDataObject);
                            editImageIntent.putExtras(bundle);
                            editImageIntent.putExtra("id", selectedDataObject.getFileId());
                            startActivityForResult(editImageIntent, EDIT_IMAGE_REQUEST_CODE);
                        }
                    } else {
                        //not exist in local
                        CDHelper.DeleteSelectedFiles(file.getName());
                        // The reload drops the vanished file from the list now that its rows are
                        // gone from the store.
                        setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                                fileTypeByTabPosition), AppConstants.FileTypes.Images.toString(), true);
                    }

                }
            } else if (selectedDataObject.getDataType() == DataType.ITEM_TYPE_VIDEOS) {
                //supporting for Normal upload as well
                boolean IsEnableStagingUpload = SessionHelper.IsEnableStagingUpload() && (TextUtils.isEmpty(selectedDataObject.getFileId()) || !selectedDataObject.getFileId().equalsIgnoreCase("0")) && (TextUtils.isEmpty(CDHelper.GetIDM_PIDbyFileName(selectedDataObject.getFileName())) || !CDHelper.GetIDMUploadStatusDbyFileName(selectedDataObject.getFileName()));
                if (IsEnableStagingUpload) {
                    UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.IDM_PID_not_available_message_video), getResources().getString(R.string.ok), null);
                } else {
                    if (!(selectedDataObject.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloading.toString())) || !(selectedDataObject.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploading.toString()))) {
                        String fileUri = checkIfFileExist(selectedDataObject);
                        // The extension is everything after the last dot of the resolved path and
                        // is compared ignoring case, so "a.MOV" goes to an external player and
                        // "a.mp4" to VideoEditFragment.
                        String ImageExtension = fileUri.substring(fileUri.lastIndexOf(".") + 1);
                        if ((ImageExtension.equalsIgnoreCase("avi") || ImageExtension.equalsIgnoreCase("Xvid") || ImageExtension.equalsIgnoreCase("DivX") || ImageExtension.equalsIgnoreCase("mkv") || ImageExtension.equalsIgnoreCase("wmv") || ImageExtension.equalsIgnoreCase("rm")
                                || ImageExtension.equalsIgnoreCase("flv") || ImageExtension.equalsIgnoreCase("swf") || ImageExtension.equalsIgnoreCase("asf") || ImageExtension.equalsIgnoreCase("mpg")
                                || ImageExtension.equalsIgnoreCase("mov") || ImageExtension.equalsIgnoreCase("mpeg") || ImageExtension.equalsIgnoreCase("hd") || ImageExtension.equalsIgnoreCase("mts") || ImageExtension.equalsIgnoreCase("m2ts")
                                || ImageExtension.equalsIgnoreCase("ts"))) {
                            // These formats are opened in an external player
                            File file = new File(fileUri);
                            Uri videoUri;
                            videoUri = FileProvider.getUriForFile(getActivity(), getActivity().getApplicationContext().getPackageName() + ".provider", file);
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(videoUri, "video/*");
                            //for temporarily granting permission to another application to access a particular content provider URI
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        } else {
                            VideoEditFragment videoEditFragment = new VideoEditFragment();
                            Bundle args = new Bundle();

                            // The item is marked selected and given the tap's checked state before
                            // being handed to the dialog.
                            selectedDataObject.setSolved(true);
                            selectedDataObject.setChecked(isChecked);
                            args.putString("url", checkIfFileExist(selectedDataObject));
                            // Integer.parseInt needs a numeric FileId; a non-numeric one throws
                            // out of this callback, since this branch has no try.
                            args.putInt("id", Integer.parseInt(selectedDataObject.getFileId()));
                            args.putString("SerOrdNo", _documentManagementActivity.getSerOrdNo());
                            args.putString("SerOrdSegNo", _documentManagementActivity.getSerOrdSegNo());
                            args.putString("ModelCode", _documentManagementActivity.getModelCode());
                            args.putString("FileName", selectedDataObject.getFileName());
                            args.putParcelable("SelectedData", selectedDataObject);
                            videoEditFragment.setArguments(args);
                            FragmentManager fm = _documentManagementActivity.getFragmentManager();
                            FragmentTransaction transaction = fm.beginTransaction();
                            // show() adds the dialog under the tag "VideoEditFragment" and commits
                            // that addition itself.
                            videoEditFragment.show(fm, "VideoEditFragment");
                            transaction.addToBackStack("VideoEditFragment");
                            transaction.commit();
                        }
                    }
                }
            } else if (selectedDataObject.getDataType() == DataType.ITEM_TYPE_OTHERS) {
                boolean IsEnableStagingUpload = SessionHelper.IsEnableStagingUpload() && (TextUtils.isEmpty(selectedDataObject.getFileId()) || !selectedDataObject.getFileId().equalsIgnoreCase("0")) && (TextUtils.isEmpty(CDHelper.GetIDM_PIDbyFileName(selectedDataObject.getFileName())) || !CDHelper.GetIDMUploadStatusDbyFileName(selectedDataObject.getFileName()));
                // Same staging test as for images and videos, with the document-specific message.
                if (IsEnableStagingUpload) {
                    UIHelper.showAlertDialog(getActivity(), getResources().getString(R.string.information), getResources().getString(R.string.IDM_PID_not_available_message_document), getResources().getString(R.string.ok), null);
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri path;
                    // From Android 7 the document is shared through the FileProvider, before that
                    // as a plain file Uri.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        path = FileProvider.getUriForFile(getActivity(), "com.raldato.eservice.provider", new File(selectedDataObject.getFilePath()));
                    } else {
                        path = Uri.fromFile(new File(selectedDataObject.getFilePath()));
                    }
                    // The MIME type is chosen by substring of the path; ".docx" also contains
                    // ".doc" and so lands in the first case.
                    if (selectedDataObject.getFilePath().toString().contains(".doc") || selectedDataObject.getFilePath().toString().toLowerCase().contains(".docx")) {
                        // Word document
                        intent.setDataAndType(path, "application/msword");
                    } else if (selectedDataObject.getFilePath().toString().toLowerCase().contains(".pdf")) {
                        // PDF file
                        intent.setDataAndType(path, "application/pdf");
                    } else if (selectedDataObject.getFilePath().toString().toLowerCase().contains(".xls") || selectedDataObject.getFilePath().toString().contains(".xlsx")) {
                        // Excel file
                        intent.setDataAndType(path, "application/vnd.ms-excel");
                    } else if (selectedDataObject.getFilePath().toString().toLowerCase().contains(".txt")) {
                        // Text file
                        intent.setDataAndType(path, "text/plain");
                    }

                    // NEW_TASK allows the start, FLAG_GRANT_READ_URI_PERMISSION lets the chosen
                    // viewer read the provider Uri, and NO_HISTORY keeps the viewer off the back
                    // stack once the user leaves it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    try {
                        // If the start throws ActivityNotFoundException, a short toast says no app
                        // can show the document and the error is logged.
                        _documentManagementActivity.startActivity(Intent.createChooser(intent, getString(R.string.app_name)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_app_available_to_view_doc), Toast.LENGTH_SHORT).show();
                        EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }
                }
            }
        }
    }

    /**
     * Downloads a server file into the order's local image directory under its file name and
     * records each step in the local store. The status is set to Downloading before the request.
     * It becomes Downloaded with the local path after a successful download, or goes back to
     * DownloadPending after a failure. v must be the item's CardView, and its first child must be
     * a FrameLayout with the download icon at index 2 and the progress bar at index 4, as
     * picture_item_view, video_item_layout and document_list_litem are laid out.
     */
    private void DownloadImageLocal(final View v, final int position, final SelectedData selectedData) {
        CardView cardView = (CardView) v;
        final ImageView iv_download = (ImageView) ((FrameLayout) cardView.getChildAt(0)).getChildAt(2);
        final ProgressBar progress_bar = (ProgressBar) ((FrameLayout) cardView.getChildAt(0)).getChildAt(4);
        final FileBO objFileBO = new FileBO();
        // Captured locals must be final, so the downloaded bytes and the target file live in
        // one-element arrays that doInBackground writes and onPostExecute reads.
        final byte[][] FileData = {null};
        final File[] sdImageMainDirectory = {null};

        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DownloadImageLocal API call Started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
        //Update the status in local db
        ArrayList<SelectedData> finalselectedImages = new ArrayList<SelectedData>();
        // Marking Downloading first means a reload during the download shows the item as busy, and
        // onGallaryClick neither starts another download nor opens it until the status changes.
        selectedData.setStatus(AppConstants.AttachmentStatus.Downloading.toString());
        finalselectedImages.add(selectedData);
        CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                SessionHelper.getCredentials().getServiceCenterKey(), _documentManagementActivity.getSerOrdNo(),
                _documentManagementActivity.getSerOrdSegNo(), selectedData.getType(), finalselectedImages, true);
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                // Runs on the main thread before the download: the download icon is hidden and the
                // progress bar shown.
                iv_download.setVisibility(View.INVISIBLE);
                progress_bar.setVisibility(View.VISIBLE);
            }

            @Override
            protected Void doInBackground(Void... params) {
                try {

                    // The target is the order's image directory under external storage, with {SO}
                    // and {SOS} replaced from the activity, and the file keeps its server file
                    // name.
                    String root = Environment.getExternalStorageDirectory().toString();
                    File myDir = new File(root, AppConstants.InternalImageDirectory.replace("{SO}",
                            _documentManagementActivity.getSerOrdNo()).replace("{SOS}", _documentManagementActivity.getSerOrdSegNo()));

                    myDir.mkdirs();
                    String fname = selectedData.getFileName();
                    sdImageMainDirectory[0] = new File(myDir, fname);
                    // The output file is created before the download starts, so a failed or empty
                    // download leaves a file that onPostExecute deletes.
                    OutputStream out = new FileOutputStream(sdImageMainDirectory[0]);
                    try {
                        // Getting the file in the Byte formate
                        FileData[0] = objFileBO.GetFileFromUrl(selectedData.getFileUrl());
                        // A null or empty body writes nothing and is treated as a failure
                        // afterwards.
                        if (FileData[0] != null && FileData[0].length > 0) {
                            // Write the files to local directory
                            out.write(FileData[0]);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                } catch (Exception e) {
                    // Cleared so onPostExecute takes the failure path even if some bytes had
                    // arrived before the error.
                    FileData[0] = null;
                    e.printStackTrace();
                    EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Success needs at least one byte; the item then points at the local copy for both
                // thumbnail and file path.
                if (FileData[0] != null && FileData[0].length > 0) {
                    EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DownloadImageLocal API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    selectedData.setStatus(AppConstants.AttachmentStatus.Downloaded.toString());
                    selectedData.setThumbnailUrl(sdImageMainDirectory[0].getAbsolutePath());
                    selectedData.setFilePath(sdImageMainDirectory[0].getAbsolutePath());
                } else {
                    if (objFileBO.ErrorText != null && !objFileBO.ErrorText.equals("")) {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DownloadImageLocal API call failed," + objFileBO.ErrorText, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    } else {
                        EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DownloadImageLocal API call failed", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    }
                    selectedData.setStatus(AppConstants.AttachmentStatus.DownloadPending.toString());
                    // The empty or partly written file is removed so checkIfFileExist later does
                    // not take it for a completed download.
                    if (sdImageMainDirectory[0].exists()) {
                        sdImageMainDirectory[0].delete();
                    }
                }
                ArrayList<SelectedData> finalselectedImages = new ArrayList<SelectedData>();
                progress_bar.setVisibility(View.GONE);
                finalselectedImages.add(selectedData);
                CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        SessionHelper.getCredentials().getServiceCenterKey(), _documentManagementActivity.getSerOrdNo(),
                        _documentManagementActivity.getSerOrdSegNo(), selectedData.getType(), finalselectedImages, false);
                // After a failure the download icon comes back; after success it stays hidden and
                // the progress bar is gone.
                if (selectedData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.DownloadPending.toString())) {
                    iv_download.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.INVISIBLE);
                }
            }
        }.execute();
    }


    /**
     * Turns a date in the settings format into a full label of the form "weekday, date", the shape
     * StringDateComparator parses. A date that does not parse gives "", which then fails to parse
     * in the comparator and compares as equal.
     */
    private String getDayofweekByDate(String sampleDate) {
        String result = "";
        try {
            SimpleDateFormat input = new SimpleDateFormat(SessionHelper.getDateFormatFromSettings("dd MMMM yyyy"));
            Date myDate = input.parse(sampleDate);
            SimpleDateFormat output = new SimpleDateFormat(
                    "EEEE, " + SessionHelper.getDateFormatFromSettings("dd MMMM yyyy"));
            result = output.format(myDate);
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return result;
    }

    // Edited files use their own path; downloaded files are looked up in the local directory, falling back to the thumbnail url
    private String checkIfFileExist(SelectedData selectedData) {
        // The directory is built from the item's own order number and segment, while
        // DownloadImageLocal uses the activity's; both name the same folder as long as the item
        // belongs to the open order.
        String url = "";
        if (!selectedData.getFileId().equalsIgnoreCase("0")) {
            if (selectedData.isImageEdited()) {
                url = selectedData.getFilePath();
            } else {
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, AppConstants.InternalImageDirectory.replace("{SO}",
                        AppConstants.ParseNullEmptyString(selectedData.getServiceOrderNumber())).replace("{SOS}",
                        AppConstants.ParseNullEmptyString(selectedData.getServiceOrderSegment())));

                String fname = selectedData.getFileName().toString();
                File sdImageMainDirectory = new File(myDir, fname);
                if (sdImageMainDirectory.exists()) {
                    url = sdImageMainDirectory.getAbsolutePath();
                } else {
                    url = selectedData.getThumbnailUrl();
                }

            }
        } else {
            url = selectedData.getFilePath();
        }
        return url;
    }

    /**
     * This will start the uploading services
     *
     * @param finalselectedImages
     */
    private void StartUploadService(ArrayList<SelectedData> finalselectedImages, SelectedData selectedData) {
        try {
            // Offline, UpdateUploadStatus is called with no file name and no service is started.
            if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {
                FileUploadService fileUploadService = new FileUploadService(getActivity());
                Intent intent = new Intent(getActivity(), fileUploadService.getClass());
                if (isMyServiceRunning(fileUploadService.getClass())) {
                    getActivity().stopService(intent);
                }
                // Both callers in this fragment pass null for selectedData, so the extras hold
                // only the model code and the list.
                if (selectedData != null) {
                    intent.putExtra("FileName", selectedData.getFileName());
                    intent.putExtra("FileType", selectedData.getType());
                }
                Bundle bundle = new Bundle();
                bundle.putString("Modelcode", _documentManagementActivity.getModelCode());
                if (selectedData != null) {
                    bundle.putParcelable("SelectedData", selectedData);
                }
                bundle.putParcelableArrayList("finalselectedImages", finalselectedImages);
                intent.putExtras(bundle);
                getActivity().startService(intent);
            } else {
                CDHelper.UpdateUploadStatus();
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Refresh broadcasts reach this tab only while it is resumed; onPause unregisters, and the
     * receiver's own unregister-and-register keeps it at a single registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter("RefreshCurrentImageList");
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
    }

    /**
     * Rebuilds the groups for fileType from dataList, on the main thread: updateTheViews hands
     * convertNewDataToSelectedData, which ends here, to it from a background task. Callers on
     * that path pass isNotifyDatasetCalled as false and leave notifyDataSetChanged to
     * onPostExecute. A sticky DocumentsFileCount event with its update flag set is posted before
     * the list changes.
     */
    private void setDataToAdapter(final ArrayList<Map<Object, Object>> dataList, String fileType, boolean isNotifyDatasetCalled) {
        try {
            DocumentsFileCount documentsFileCount = new DocumentsFileCount();
            documentsFileCount.setUpdationCount(true);
            // Posted sticky, so a subscriber that registers later still receives the latest
            // count-update marker.
            EventBus.getDefault().postSticky(documentsFileCount);
            //Synchronize the UI operations related to Gallery view updation
            if (getActivity() != null) {
                // runOnUiThread runs the block at once on the main thread and queues it otherwise.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cardUploadDeleteShareView.setVisibility(View.GONE);
                        setFloatingVisibility(cardSelectCaptureView);
                    }
                });
            }
            // Clearing and refilling keeps the adapter's list object; the returned reference is
            // that same object.
            _gallaryDataObjects.clear();
            _gallaryDataObjects = convertDataToSelectedData(dataList, fileType);
            if (isNotifyDatasetCalled)
                _gallaryViewAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Click handler for the five floating buttons; every case logs the click first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_capture_img:
                EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "TabFragment--> capture_img button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                // Capture is allowed only in mobile view with an order not Open. The rows are
                // reloaded first so the list updateTheViews checks for duplicates matches the
                // store. The others tab has no capture branch; checkUploadingStatebySOS hides that
                // button there.
                if (SessionHelper.IsMobileView() && !_documentManagementActivity.getServiceOrderStatus().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                    try {
                        if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                                    AppConstants.FileTypes.Images.toString()), AppConstants.FileTypes.Images.toString(), true);
                            openCameraForImage();
                        } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                                    AppConstants.FileTypes.videos.toString()), AppConstants.FileTypes.videos.toString(), true);
                            openCameraForVideo();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }
                }
                break;
            case R.id.img_delete_data:
                try {
                    EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "TabFragment--> delete_data button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    // With staging uploads on, checked items that the staging test blocks, server
                    // files without a stored IDM PID or IDM upload, are left out; every other
                    // checked item is collected.
                    finalselectedImages.clear();
                    for (GallaryDataObject item : _gallaryDataObjects) {
                        if (item.getSelectedData() != null) {
                            for (SelectedData mData : item.getSelectedData()) {
                                if (mData.isSolved && mData.isChecked) {
                                    if (SessionHelper.IsEnableStagingUpload()) {
                                        boolean IsEnableStagingUpload = SessionHelper.IsEnableStagingUpload() && (TextUtils.isEmpty(mData.getFileId()) || !mData.getFileId().equalsIgnoreCase("0")) && (TextUtils.isEmpty(CDHelper.GetIDM_PIDbyFileName(mData.getFileName())) || !CDHelper.GetIDMUploadStatusDbyFileName(mData.getFileName()));
                                        if (!IsEnableStagingUpload) {
                                            finalselectedImages.add(mData);
                                        }
                                    } else {
                                        finalselectedImages.add(mData);
                                    }

                                }
                            }
                        }
                    }
                    if (finalselectedImages != null && finalselectedImages.size() > 0) {
                        // The title is the delete word and the tab name. For one item the body
                        // depends on the stored language code: code 1 drops the name's last
                        // character, so if the name is "Images" it reads "Image"; codes 2, 4 and 5
                        // keep it whole; any other code leaves the body empty. For several items
                        // the whole name is used.
                        String uploadidentifier = AppConstants.convertCurrentTabTextToJapaneseOrEnglish(getActivity(), _documentManagementActivity.getCurrentTabText());
                        String msgtitle = getResources().getString(R.string.delete) + " " + uploadidentifier;
                        String msgbody = "";
                        if (finalselectedImages.size() == 1) {
                            String langCode = LanguagePreference.getInstance(getActivity()).getStringData("culture_lang");
                            if (Integer.parseInt(langCode) == 1)
                                msgbody = getResources().getString(R.string.delete_dialog_message) + " " + finalselectedImages.size() + " " + uploadidentifier.substring(0, uploadidentifier.length() - 1) + " ?";
                            else if (Integer.parseInt(langCode) == 4)
                                msgbody = getResources().getString(R.string.delete_dialog_message) + " " + finalselectedImages.size() + " " + uploadidentifier + " ?";
                            else if (Integer.parseInt(langCode) == 5)
                                msgbody = getResources().getString(R.string.delete_dialog_message) + " " + finalselectedImages.size() + " " + uploadidentifier + " ?";
                            else if (Integer.parseInt(langCode) == 2)
                                msgbody = getResources().getString(R.string.delete_dialog_message) + " " + finalselectedImages.size() + " " + uploadidentifier + " ?";
                        } else {
                            msgbody = getResources().getString(R.string.delete_dialog_message) + " " + finalselectedImages.size() + " " + uploadidentifier + " ?";
                        }
                        UIHelper.showConfirmationDialog(getActivity(), msgtitle,
                                msgbody, getResources().getString(R.string.yes), getResources().getString(R.string.no), new ICallBackHelper() {
                                    @Override
                                    public void callBack(Object msg) {
                                        try {
                                            // Runs on Yes. In every branch an item with stored
                                            // chunks is skipped. Local items (FileId "0") lose
                                            // their rows, and an edited one also its file. Server
                                            // images and videos lose the downloaded copy in the
                                            // order directory; an unedited image or a video then
                                            // loses its rows, while an edited image is reset to
                                            // its original.
                                            for (int i = 0; i < finalselectedImages.size(); i++) {
                                                if (_gallaryDataObjects != null && _gallaryDataObjects.size() > 0) {
                                                    if (finalselectedImages.get(i).getFileId().equalsIgnoreCase("0")) {
                                                        ArrayList<Map<Object, Object>> dataList = CDHelper.GetFileChunks(finalselectedImages.get(i).getFileName());
                                                        if (dataList == null || dataList.size() == 0) {
                                                            if (finalselectedImages.get(i).isImageEdited()) {
                                                                File file = new File(finalselectedImages.get(i).getFilePath());
                                                                if (file.exists()) {
                                                                    file.delete();
                                                                }
                                                            }
                                                            CDHelper.DeleteSelectedFiles(finalselectedImages.get(i).getFileName());
                                                        }
                                                    } else if (!finalselectedImages.get(i).getFileId().equalsIgnoreCase("0") && (finalselectedImages.get(i).getType().equalsIgnoreCase(AppConstants.FileTypes.Images.toString()) || finalselectedImages.get(i).getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString()))) {
                                                        ArrayList<Map<Object, Object>> dataList = CDHelper.GetFileChunks(finalselectedImages.get(i).getFileName());
                                                        if (dataList == null || dataList.size() == 0) {
                                                            String root = Environment.getExternalStorageDirectory().toString();
                                                            File myDir = new File(root, AppConstants.InternalImageDirectory.replace("{SO}",
                                                                    AppConstants.ParseNullEmptyString(_documentManagementActivity.getSerOrdNo())).replace("{SOS}",
                                                                    AppConstants.ParseNullEmptyString(_documentManagementActivity.getSerOrdSegNo())));
                                                            String fname = finalselectedImages.get(i).getFileName().toString();
                                                            File sdImageMainDirectory = new File(myDir, fname);
                                                            if (sdImageMainDirectory.exists()) {
                                                                sdImageMainDirectory.delete();
                                                            }
                                                            if (finalselectedImages.get(i).getType().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                                                                // An edited image falls back to the downloaded original instead of being deleted
                                                                if (finalselectedImages.get(i).isImageEdited()) {
                                                                    CDHelper.updateIsImageEditedStatus(finalselectedImages.get(i).getFileName(), false);
                                                                    finalselectedImages.get(i).setImageEdited(false);
                                                                    // With the edited flag cleared, checkIfFileExist
                                                                    // looks in the order directory, and when the copy
                                                                    // there was just deleted it falls back to the
                                                                    // thumbnail url. The title comes back from the main
                                                                    // file's stored title and the date from
                                                                    // previousDateUploaded.
                                                                    finalselectedImages.get(i).setFilePath(checkIfFileExist(finalselectedImages.get(i)));
                                                                    finalselectedImages.get(i).setThumbnailUrl(checkIfFileExist(finalselectedImages.get(i)));
                                                                    finalselectedImages.get(i).setStatus(AppConstants.AttachmentStatus.Downloaded.toString());
                                                                    finalselectedImages.get(i).setTitle(CDHelper.getMainFileTitle(finalselectedImages.get(i).getFileName()));
                                                                    finalselectedImages.get(i).setDateUploaded(finalselectedImages.get(i).getPreviousDateUploaded());
                                                                    CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                                                            SessionHelper.getCredentials().getServiceCenterKey(), _documentManagementActivity.getSerOrdNo(),
                                                                            _documentManagementActivity.getSerOrdSegNo(), finalselectedImages.get(i).getType(), new ArrayList<SelectedData>(Collections.singletonList(finalselectedImages.get(i))), true);
                                                                } else {
                                                                    CDHelper.DeleteSelectedFiles(finalselectedImages.get(i).getFileName());
                                                                }
                                                            } else if (finalselectedImages.get(i).getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                                                                CDHelper.DeleteSelectedFiles(finalselectedImages.get(i).getFileName());
                                                            }
                                                        }
                                                    } else if (!finalselectedImages.get(i).getFileId().equalsIgnoreCase("0") && finalselectedImages.get(i).getType().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                                                        ArrayList<Map<Object, Object>> dataList = CDHelper.GetFileChunks(finalselectedImages.get(i).getFileName());
                                                        if (dataList == null || dataList.size() == 0) {
                                                            String root = Environment.getExternalStorageDirectory().toString();
                                                            File myDir = new File(root, AppConstants.InternalImageDirectory.replace("{SO}",
                                                                    AppConstants.ParseNullEmptyString(_documentManagementActivity.getSerOrdNo())).replace("{SOS}",
                                                                    AppConstants.ParseNullEmptyString(_documentManagementActivity.getSerOrdSegNo())));
                                                            String fname = finalselectedImages.get(i).getFileName().toString();
                                                            File sdImageMainDirectory = new File(myDir, fname);
                                                            if (sdImageMainDirectory.exists()) {
                                                                sdImageMainDirectory.delete();
                                                            }
                                                            CDHelper.DeleteSelectedFiles(finalselectedImages.get(i).getFileName());
                                                        }
                                                    }
                                                }
                                            }
                                            // Online, the tab of the first selected item's type is
                                            // reloaded through checkUploadingStatebySOS with
                                            // isDownload false, which asks the activity to fetch
                                            // from the server when no stored files of that type
                                            // remain; offline, a refresh broadcast reloads the
                                            // visible tab.
                                            if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {
                                                if (finalselectedImages.get(0).getType().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                                                    checkUploadingStatebySOS(DataType.ITEM_TYPE_PICTURES, AppConstants.FileTypes.Images.toString(), false);

                                                } else if (finalselectedImages.get(0).getType().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                                                    checkUploadingStatebySOS(DataType.ITEM_TYPE_VIDEOS, AppConstants.FileTypes.videos.toString(), false);

                                                } else if (finalselectedImages.get(0).getType().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                                                    checkUploadingStatebySOS(DataType.ITEM_TYPE_OTHERS, AppConstants.FileTypes.others.toString(), false);

                                                }
                                            } else {
                                                Intent i = new Intent("RefreshCurrentImageList");
                                                LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(i);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                                        }
                                    }
                                }, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                break;
            case R.id.img_select_from_gallery:
                EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "TabFragment--> select_from_gallery button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                // Picking has the same gate as capture; each tab reloads first and opens the
                // picker in its own mode.
                if (SessionHelper.IsMobileView() && !_documentManagementActivity.getServiceOrderStatus().equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
                    try {
                        if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                                    AppConstants.FileTypes.Images.toString()), AppConstants.FileTypes.Images.toString(), true);
                            openCustomPicker(1);
                        } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                                    AppConstants.FileTypes.videos.toString()), AppConstants.FileTypes.videos.toString(), true);
                            openCustomPicker(2);
                        } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                                    AppConstants.FileTypes.others.toString()), AppConstants.FileTypes.others.toString(), true);
                            openCustomPicker(3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                    }
                }
                break;
            case R.id.img_share_data:
                try {
                    EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "TabFragment--> share_data button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    finalselectedImages.clear();
                    for (GallaryDataObject item : _gallaryDataObjects) {
                        if (item.getSelectedData() != null) {
                            for (SelectedData mData : item.getSelectedData()) {
                                // Only checked items whose status is UploadPending, Uploaded or
                                // Downloaded are shared, each by the path checkIfFileExist gives;
                                // an empty selection does nothing.
                                if (mData.isSolved && mData.isChecked && (mData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString()) || mData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Uploaded.toString()) || mData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.Downloaded.toString()))) {
                                    finalselectedImages.add(mData);
                                }
                            }
                        }
                    }
                    if (finalselectedImages != null && finalselectedImages.size() > 0) {
                        ArrayList<String> filePaths = new ArrayList<String>();
                        for (SelectedData data : finalselectedImages) {
                            String path = checkIfFileExist(data);
                            filePaths.add(path);
                        }
                        AppConstants.shareMultipleFiles(getActivity(), filePaths, _documentManagementActivity.getCurrentTabText(), _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                break;
            case R.id.img_upload_data:
                try {
                    EETLog.trace(getActivity(), LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "TabFragment--> upload_data button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                    // Upload needs a network connection and collects checked UploadPending items
                    // whose file exists; uploadSelectedItems rescans on its own once the count
                    // passes.
                    if (AppConstants.haveNetworkConnectionAppMode(getActivity())) {
                        finalselectedImages.clear();
                        for (GallaryDataObject item : _gallaryDataObjects) {
                            if (item.getSelectedData() != null) {
                                for (SelectedData mData : item.getSelectedData()) {
                                    if (mData.isSolved && mData.isChecked && mData.getStatus().equalsIgnoreCase(AppConstants.AttachmentStatus.UploadPending.toString())) {
                                        File file = new File(mData.getFilePath());
                                        if (file.exists()) {
                                            finalselectedImages.add(mData);
                                        }
                                    }
                                }
                            }
                        }
                        if (finalselectedImages != null && finalselectedImages.size() > 0) {
                            // The limit key follows the tab position, 0 for images, 1 for videos,
                            // 2 for documents, as the keys' names say; any other position does
                            // nothing.
                            if (_documentManagementActivity.getCurrentTabPosition() == 0) {
                                //Read the entry from application settings "MaxImageSelectionForUpload" and compare the finalimages count
                                checkUploadCount(finalselectedImages, "MaxImageSelectionForUpload");
                            } else if (_documentManagementActivity.getCurrentTabPosition() == 1) {
                                //Read the entry from application settings "MaxVideoSelectionForUpload" and compare the finalimages count
                                checkUploadCount(finalselectedImages, "MaxVideoSelectionForUpload");
                            } else if (_documentManagementActivity.getCurrentTabPosition() == 2) {
                                //Read the entry from application settings "MaxDocumentSelectionForUpload" and compare the finalimages count
                                checkUploadCount(finalselectedImages, "MaxDocumentSelectionForUpload");
                            }
                        }
                    } else {
                        UIHelper.showAlertDialog(getActivity(), getString(R.string.nointernet), getString(R.string.nonetwork), getString(R.string.ok), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EETLog.error(getActivity(), LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
                }
                break;
        }
    }

    /**
     * Switches between the two cards: true hides the action card, false shows it, and the capture
     * card is recomputed from access rights either way.
     */
    @Override
    public void setFloatingViewVisibility(boolean visible) {
        if (visible) {
            cardUploadDeleteShareView.setVisibility(View.GONE);
            setFloatingVisibility(cardSelectCaptureView);
        } else {
            cardUploadDeleteShareView.setVisibility(View.VISIBLE);
            setFloatingVisibility(cardSelectCaptureView);
        }
    }

    /**
     * Shows the capture card only if the access rights for the current tab's menu code grant
     * "New"; a tab text outside the three types leaves the card as it is. The parameter shadows
     * the field of the same name.
     */
    private void setFloatingVisibility(CardView cardSelectCaptureView) {
        try {
            if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                if (IsNewFloatingViewVisible("captureimages")) {
                    cardSelectCaptureView.setVisibility(View.VISIBLE);
                } else {
                    cardSelectCaptureView.setVisibility(View.GONE);
                }
            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                if (IsNewFloatingViewVisible("capturevideos")) {
                    cardSelectCaptureView.setVisibility(View.VISIBLE);
                } else {
                    cardSelectCaptureView.setVisibility(View.GONE);
                }
            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                if (IsNewFloatingViewVisible("uploaddocuments")) {
                    cardSelectCaptureView.setVisibility(View.VISIBLE);
                } else {
                    cardSelectCaptureView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUploadedFileCount(ContactObject contactObject) {
    }

    /**
     * Adds the same spacing on all four sides of every row.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;
            outRect.right = space;
            outRect.bottom = space;

            // Both branches set the same top, so the first row gets no special treatment.
            if (parent.getChildLayoutPosition(view) == 0) {
                outRect.top = space;
            } else {
                outRect.top = space;
            }
        }
    }

    /**
     * Shows the progress dialog if it is not already showing
     */
    public void show() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Hides the progress dialog
     */
    public void hide() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * When this fragment attaches
     *
     * @param context
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered while attached and unregistered in onDetach, so sticky events are replayed on
        // each attach.
        EventBus.getDefault().register(this);
    }

    /**
     * When this fragment dettaches
     */
    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    /**
     * This method checks the limit of upload
     */
    private void checkUploadCount(ArrayList<SelectedData> selectedData, String uploadLimitKey) {
        try {
            // The limit is read from the current settings under uploadLimitKey. An empty setting
            // does nothing at all, neither upload nor message, and a missing key throws on
            // toString and is only logged. With a limit of "5", three items upload and seven show
            // the message with $count$ replaced by 5.
            if (!TextUtils.isEmpty(SessionHelper.currentSettings.Settings.get(uploadLimitKey).toString().trim())) {
                if (selectedData != null && selectedData.size() <= Integer.parseInt(SessionHelper.currentSettings.Settings.get(uploadLimitKey).toString().trim())) {
                    uploadSelectedItems();
                } else {
                    String messageBody = getActivity().getResources().getString(R.string.maximumUploadRestriction);
                    messageBody = messageBody.replace("$count$", SessionHelper.currentSettings.Settings.get(uploadLimitKey).toString().trim());
                    UIHelper.showAlertDialog(getActivity(), getString(R.string.information), messageBody, getString(R.string.ok), null);
                }
            }
        } catch (Exception ex) {
            EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Reloads the list for the given file type and requests the data from the server
     * when nothing has been downloaded yet and no files are stored locally
     * @param dataType
     * @param fileType
     * @param isDownload
     */
    private void checkUploadingStatebySOS(final DataType dataType, final String fileType, boolean isDownload) {
        try {
            // Records the type, reloads from the store, then sets the buttons: pick always
            // visible, capture and its holder only for images and videos.
            fileTypeByTabPosition = fileType;
            setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                    _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                    fileType), fileType, true);
            img_select_from_gallery.setVisibility(View.VISIBLE);
            if (fileType.equalsIgnoreCase(AppConstants.FileTypes.Images.toString()) || fileType.equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                img_capture_img.setVisibility(View.VISIBLE);
                view_floating.setVisibility(View.VISIBLE);
            } else {
                view_floating.setVisibility(View.GONE);
                img_capture_img.setVisibility(View.GONE);
            }

            // Reads the stored attachment details for this order, segment and type to learn
            // whether any files of the type are known locally.
            List<Attachments> models = CDHelper.GetDetailsFilesBySOS(_documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(), fileType);

            // Only before any successful server load on this instance and with nothing stored: the
            // tab registers as the activity's listener for its type and calls
            // onDataLoadingCompleted with dataType.
            if (!isDownload) {
                if (models == null || models.size() == 0) {
                    if (fileType.equalsIgnoreCase(AppConstants.FileTypes.Images.toString()))
                        _documentManagementActivity.setOnWebServiceListenerForImages(this);
                    else if (fileType.equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                        _documentManagementActivity.setOnWebServiceListenerForVideos(this);
                    } else if (fileType.equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                        _documentManagementActivity.setOnWebServiceListenerForOthers(this);
                    }
                    _documentManagementActivity.onDataLoadingCompleted(dataType);
                }
            }
        } catch (Exception ex) {
            EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Method checks whether the new floating buttons are visible or not
     *
     * @param menuCode
     */
    private boolean IsNewFloatingViewVisible(String menuCode) {
        // False unless a logged-in employee with employee data exists and the access map for
        // menuCode holds "New". Boolean.valueOf gives true only for the text "true" in any letter
        // case, so any other value, and any error, hides the view.
        boolean visible = false;
        try {
            Map<Object, Object> menuAccess = AppConstants.GetAccessRightsDetails(menuCode);
            if (SessionHelper.LoggedInEmployee != null && SessionHelper.LoggedInEmployee.EmployeeData != null && SessionHelper.LoggedInEmployee.EmployeeData.size() > 0) {
                if (menuAccess != null && menuAccess.containsKey("New")) {
                    if (menuAccess.get("New") != null)
                        visible = Boolean.valueOf(menuAccess.get("New").toString());
                }
            }
        } catch (Exception ex) {
            EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return visible;
    }

    //Not used here
    @Override
    public void onFailure() {

    }

    //Not used here
    @Override
    public void onSuccess(float fileSize) {

    }

    @Override
    public void onWebServiceFailed(final String fileType) {
        // Passes the failure on to the activity.
        _documentManagementActivity.onDataLoadingFailed();
    }

    // WebService Response and success callbacks
    @Override
    public void onWebServiceSueess() {
        // Marks the server load done, so setUserVisibleHint stops asking the activity to fetch,
        // then reloads the visible tab and shows its buttons, with capture hidden for documents.
        try {
            Log.d("onWebServiceSueess", "onWebServiceSueess: " + _documentManagementActivity.getCurrentTabText() + " " + isDownload);
            isDownload = true;
            if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.Images.toString())) {
                fileTypeByTabPosition = AppConstants.FileTypes.Images.toString();
                setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                        AppConstants.FileTypes.Images.toString()), AppConstants.FileTypes.Images.toString(), true);
                img_select_from_gallery.setVisibility(View.VISIBLE);
                img_capture_img.setVisibility(View.VISIBLE);
                view_floating.setVisibility(View.VISIBLE);
            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.videos.toString())) {
                fileTypeByTabPosition = AppConstants.FileTypes.videos.toString();
                setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                        AppConstants.FileTypes.videos.toString()), AppConstants.FileTypes.videos.toString(), true);
                img_select_from_gallery.setVisibility(View.VISIBLE);
                img_capture_img.setVisibility(View.VISIBLE);
                view_floating.setVisibility(View.VISIBLE);
            } else if (_documentManagementActivity.getCurrentTabText().equalsIgnoreCase(AppConstants.FileTypes.others.toString())) {
                fileTypeByTabPosition = AppConstants.FileTypes.others.toString();
                setDataToAdapter(CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(),
                        _documentManagementActivity.getSerOrdNo(), _documentManagementActivity.getSerOrdSegNo(),
                        AppConstants.FileTypes.others.toString()), AppConstants.FileTypes.others.toString(), true);
                img_select_from_gallery.setVisibility(View.VISIBLE);
                view_floating.setVisibility(View.GONE);
                img_capture_img.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            EETLog.error(getActivity(), LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);

        }
    }

    public interface UpdateViewPager {
        void updateViewPager(int p0);
    }
}
