/*
 * Runs the screen that lists a service order's images, videos and other documents in up to three
 * tabs, each tab shown only when the session allows it. On first load it fetches the image list
 * from the server when online and nothing is stored locally, and otherwise reads the local store.
 * Server results are turned into SelectedData, saved locally and read back, so each path ends in
 * setDocumentsWithTabCount. That method stores the list and file type, notifies the single
 * registered GetAllDataListener and writes the count badge of the current tab. Sticky EventBus
 * count events, registered between onStart and onStop, refresh the badge from the local store.
 */
package com.raldato.eservice.UI.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.Entities.DataType;
import com.raldato.eservice.Entities.DocumentsFileCount;
import com.raldato.eservice.Entities.SelectedData;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ViewPagerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Fragments.TabFragment;
import com.raldato.eservice.UI.Fragments.VideoEditFragment;
import com.raldato.eservice.UI.Helper.AppVariables;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.interfaces.GetAllDataListener;
import com.raldato.eservice.interfaces.SaveEditedImagesListener;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Tab position, pager position and titleList index refer to the same page, so all three must stay
 * in step.
 */
public class DocumentManagementActivity extends BaseActivity
        implements ViewPager.OnPageChangeListener, TabFragment.UpdateViewPager, SaveEditedImagesListener, View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    private ViewPagerAdapter adapter;
    private Button asdbtnBack;
    /**
     * Read once from the launching intent in onCreate; they are the keys for every server call and
     * local-store query on this screen.
     */
    private String SerOrdNo, SerOrdSegNo, UnitNo, ModelCode, ServiceOrderStatus;
    private TextView txtTitle, textViewServiceOrderNumber;
    /**
     * File maps last loaded for a tab; fragments read them through getSoFiles after the listener
     * is notified.
     */
    private ArrayList<Map<Object, Object>> soFiles = null;
    private int currentTabPosition = 0;
    /**
     * Holds the tab title converted to English, not the localized text shown on screen.
     */
    private String currentTabText = "";
    /**
     * Index of the tab styled as selected, so the next selection can restyle it back to the
     * unselected look.
     */
    private int previousselectedTab = 0;
    /**
     * 0 for images, 1 for videos, 2 for others, matching the indexes passed to
     * setDocumentsWithTabCount.
     */
    private int FileType;
    /**
     * Localized titles of the visible tabs, in the order images, videos, documents; a hidden tab
     * shifts the later ones down by one.
     */
    private ArrayList<String> titleList = null;
    /**
     * Refer only to the views of the last tab inflated in initViewPager; the tab handlers look up
     * each tab's views again instead.
     */
    private AppCompatTextView tab_count, tab_label;
    private ConstraintLayout constraint_tab;
    /**
     * Single slot shared by the three setOnWebServiceListener methods, so whichever was called
     * last receives every notification.
     */
    private GetAllDataListener getAllDataListener;
    private Menu _menu;

    /**
     * Only the latest non-empty URL from onSaveEditedImages is kept.
     */
    private String editedImageUrl;

    /**
     * Only stored and read back through its accessors in this class.
     */
    private int firstLoadingTab;

    public String getModelCode() {
        return ModelCode;
    }

    public void setModelCode(String modelCode) {
        ModelCode = modelCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_document_management);
        try {

            // The extra keys come from string resources, while the status uses a literal key.
            SerOrdNo = getIntent().getStringExtra(getResources().getString(R.string.ServiceOrderNo));
            SerOrdSegNo = getIntent().getStringExtra(getResources().getString(R.string.ServiceOrderSegmentNo));
            UnitNo = getIntent().getStringExtra(getResources().getString(R.string.UnitNo));
            ModelCode = getIntent().getStringExtra(getResources().getString(R.string.ModelCode));
            ServiceOrderStatus = getIntent().getStringExtra("ServiceOrderStatus");
            setServiceOrderStatus(ServiceOrderStatus);
            soFiles = new ArrayList<>();


            viewPager = (ViewPager) findViewById(R.id.viewpager);
            txtTitle = (TextView) findViewById(R.id.txtTitle);
            asdbtnBack = findViewById(R.id.asdbtnBack);
            asdbtnBack.setOnClickListener(this);
            // Clears annotations held globally so that none left from an earlier screen carry over
            // to this order.
            AppVariables.getInstance().setGlobalAnnotations(null);

            textViewServiceOrderNumber = (TextView) findViewById(R.id.textViewServiceOrderNumber);
            // Shows order and segment joined by a dash, e.g. "123" and "4" give "123-4"; a missing
            // extra prints as "null".
            textViewServiceOrderNumber.setText(String.format("%s%s%s", SerOrdNo, "-", SerOrdSegNo));

            // A sticky event would be delivered as soon as onStart registers this activity, so
            // removing it here keeps a count posted earlier from refreshing the badge on first
            // start.
            if (EventBus.getDefault().getStickyEvent(DocumentsFileCount.class) != null)
                EventBus.getDefault().removeStickyEvent(DocumentsFileCount.class);

            ApplyStyles();

            initViewPager();

        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    /**
     * Builds the tabs and pager, then starts the first data load; any exception, such as none of
     * the three tabs being allowed so titleList is empty, is logged.
     */
    public void initViewPager() {
        try {
            titleList = new ArrayList<>();
            if (SessionHelper.IsTablayoutVisible(AppConstants.captureimages))
                titleList.add(getResources().getString(R.string.images));
            if (SessionHelper.IsTablayoutVisible(AppConstants.capturevideos))
                titleList.add(getResources().getString(R.string.videos));
            if (SessionHelper.IsTablayoutVisible(AppConstants.uploaddocuments))
                titleList.add(getResources().getString(R.string.documents));

            // The first visible tab starts selected, so its English title becomes the current tab
            // text before any page event.
            currentTabText = AppConstants.convertCurrentTabTextToEnglish(this, titleList.get(0));
            adapter = new ViewPagerAdapter(getSupportFragmentManager(), this, titleList);
            viewPager.setAdapter(adapter);
            // With three tabs at most, a limit of 3 keeps every page alive rather than rebuilding
            // it when the user swipes away.
            viewPager.setOffscreenPageLimit(3);
            viewPager.addOnPageChangeListener(this);

            tabLayout = (TabLayout) findViewById(R.id.tabs);
            // setupWithViewPager creates one tab per adapter page, so the loop below can index
            // titleList by tab position.
            tabLayout.setupWithViewPager(viewPager);

            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ConstraintLayout customView = (ConstraintLayout) LayoutInflater.
                        from(this).
                        inflate(R.layout.navigation_tabs, null);

                tab_label = customView.findViewById(R.id.nav_title);
                constraint_tab = customView.findViewById(R.id.constraint_tab);
                tab_count = customView.findViewById(R.id.nav_count);
                tab_label.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
                // Capitalizes only the first letter of the title, e.g. "abc" becomes "Abc".
                tab_label.setText(titleList.get(i).substring(0, 1).toUpperCase() + titleList.get(i).substring(1));

                // Tab 0 starts in the selected style with its count badge shown; the others start
                // unselected with the badge hidden until their page is selected.
                if (i == 0) {
                    tab_count.setVisibility(View.VISIBLE);
                    tab_label.setTextColor(ContextCompat.getColor(this, R.color.white_color));
                    tab_count.setTextColor(ContextCompat.getColor(this, R.color.white_color));
                    tab_count.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_tab_count_white_stroke));
                    customView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_red_solid_white_stroke));

                }
                else {
                    tab_count.setVisibility(View.GONE);
                    customView.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_white_solid_red_stroke));
                    tab_label.setTextColor(ContextCompat.getColor(this, R.color.black_color));
                    tab_count.setTextColor(ContextCompat.getColor(this, R.color.black_color));
                    tab_count.setBackground(ContextCompat.getDrawable(this, R.drawable.rounded_tab_count_grey_stroke));
                }
                tabLayout.getTabAt(i).setCustomView(customView);

            }

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {

                    // Selection styling is done by hand here because each tab uses a custom view
                    // instead of the layout's own indicator.
                    currentTabPosition = tab.getPosition();
                    currentTabText = AppConstants.convertCurrentTabTextToEnglish(DocumentManagementActivity.this, tab.getText().toString());
                    Log.d("TimeCalculate", "onTabClicked: " + currentTabText);
                    TextView title = (TextView) tabLayout.getTabAt(currentTabPosition).getCustomView().findViewById(R.id.nav_title);
                    TextView count = (TextView) tabLayout.getTabAt(currentTabPosition).getCustomView().findViewById(R.id.nav_count);
                    ConstraintLayout constrain = (ConstraintLayout) tabLayout.getTabAt(currentTabPosition).getCustomView().findViewById(R.id.constraint_tab);
                    // Restyles the newly selected tab before the previous one; previousselectedTab
                    // then moves to this tab so the next selection knows which to reset.
                    title.setTextColor(getResources().getColor(R.color.white));
                    count.setTextColor(getResources().getColor(R.color.white));
                    count.setBackground(ContextCompat.getDrawable(DocumentManagementActivity.this, R.drawable.rounded_tab_count_white_stroke));
                    constrain.setBackgroundColor(ContextCompat.getColor(DocumentManagementActivity.this, R.color.button_background));

                    // Reset the previously selected tab
                    TextView previousTitle = (TextView) tabLayout.getTabAt(previousselectedTab).getCustomView().findViewById(R.id.nav_title);
                    TextView previousCount = (TextView) tabLayout.getTabAt(previousselectedTab).getCustomView().findViewById(R.id.nav_count);
                    ConstraintLayout previousConstrain = (ConstraintLayout) tabLayout.getTabAt(previousselectedTab).getCustomView().findViewById(R.id.constraint_tab);
                    previousTitle.setTextColor(getResources().getColor(R.color.black_color));
                    previousCount.setTextColor(getResources().getColor(R.color.black_color));
                    previousCount.setBackground(ContextCompat.getDrawable(DocumentManagementActivity.this, R.drawable.rounded_tab_count_grey_stroke));
                    previousConstrain.setBackground(ContextCompat.getDrawable(DocumentManagementActivity.this, R.drawable.rounded_white_solid_red_stroke));
                    previousselectedTab = currentTabPosition;
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            // Local images are checked first: the server is asked only when the device is online
            // and no images are stored for this order.
            List<Attachments> objImagesList = CDHelper.GetDetailsFilesBySOS(getSerOrdNo(), getSerOrdSegNo(), AppConstants.FileTypes.Images.toString());
            if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementActivity.this) && (objImagesList == null || objImagesList.size() == 0))
                callWebService(titleList);
            else {
                // The post runs on the main thread after the delay, reading stored images and
                // reporting them as file type 0.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String company = SessionHelper.getCredentials().getCompany();

                        ArrayList<Map<Object, Object>> maps = CDHelper.GetAttachmentsDataNew(company, getSerOrdNo(), getSerOrdSegNo(), AppConstants.FileTypes.Images.toString());
                        // setDocumentsWithTabCount calls getAllDataListener, which is set only
                        // through one of the setOnWebServiceListener methods; if it is still null,
                        // the call throws and the exception is logged.
                        setDocumentsWithTabCount(0, maps);
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    public void callWebService(ArrayList<String> titleList) {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAllFiles API call Started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
        // doInBackground queries and saves with the type given to execute.
        new GetDataFromServerTask().execute(AppConstants.convertCurrentTabTextToEnglish(this, titleList.get(0)));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void updateViewPager(int pageNumber) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While a swipe is in progress this reports the page on the left of the visible pair, so
        // the current tab fields can change before the swipe settles.
        currentTabPosition = position;
        currentTabText = AppConstants.convertCurrentTabTextToEnglish(this, titleList.get(position));

    }

    @Override
    public void onPageSelected(int position) {

        // Also makes the selected tab's count badge visible, since all but the first tab start
        // with it hidden.
        viewPager.setCurrentItem(position);
        currentTabPosition = position;
        currentTabText = AppConstants.convertCurrentTabTextToEnglish(this, titleList.get(position));
        TextView count = (TextView) tabLayout.getTabAt(currentTabPosition).getCustomView().findViewById(R.id.nav_count);
        count.setVisibility(View.VISIBLE);

    }

    public ArrayList<Map<Object, Object>> getSoFiles() {
        return soFiles;
    }

    public void setSoFiles(ArrayList<Map<Object, Object>> soFiles) {
        this.soFiles = soFiles;
    }

    public void setOnWebServiceListenerForImages(GetAllDataListener onWebServiceListener) {
        this.getAllDataListener = onWebServiceListener;
    }

    public void setOnWebServiceListenerForVideos(GetAllDataListener onWebServiceListener) {
        this.getAllDataListener = onWebServiceListener;
    }

    public void setOnWebServiceListenerForOthers(GetAllDataListener onWebServiceListener) {
        this.getAllDataListener = onWebServiceListener;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    /**
     * Fetches one file type from the server off the main thread and hands the result to
     * setDocumentsWithTabCount on the main thread; a new instance is needed for each request.
     */
    private class GetDataFromServerTask extends AsyncTask<String, Void, ArrayList<Map<Object, Object>>> {

        /**
         * Kept per task so onPostExecute can read the ErrorText left by the call made in
         * doInBackground.
         */
        final FileBO objFileBO = new FileBO();
        /**
         * Stays 0 (images) unless the requested type matches videos or others.
         */
        private int intfileType;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Resetting the shared list here means that when there is no network, doInBackground
            // returns this empty list.
            soFiles = new ArrayList<>();

            // Paired with hide() at the start of onPostExecute.
            show();
        }

        @Override
        protected ArrayList<Map<Object, Object>> doInBackground(String... params) {
            String fileType = params[0];
            // Matching ignores case, so both "videos" and "Videos" give 1.
            if (AppConstants.FileTypes.videos.toString().equalsIgnoreCase(fileType))
                intfileType = 1;
            else if (AppConstants.FileTypes.others.toString().equalsIgnoreCase(fileType))
                intfileType = 2;
            if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementActivity.this)) {
                soFiles = new ArrayList<>();
                String msg = "GetAllFiles API Started and Parameters : \n" +
                        " Company : " + SessionHelper.getCredentials().getCompany() +
                        "\n SerOrdNo :" + SerOrdNo +
                        "\n SerOrdSegNo :" + SerOrdSegNo;
                EETLog.info(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                // The requested type is sent as the file type. The result may be null; a null with no
                // ErrorText reaches setDocumentsWithTabCount, which shows the count view without
                // setting a number.
                soFiles = objFileBO.GetAllFiles(SessionHelper.getCredentials().getCompany(), SerOrdNo,
                        SerOrdSegNo, UnitNo, fileType, SessionHelper.getCredentials().getEmployeeNo());

                // Only a non-empty result is converted; null or empty goes through unchanged.
                if (soFiles != null && soFiles.size() > 0) {
                    soFiles = convertDataToSelectedData(soFiles, fileType);
                }


            }
            return soFiles;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object, Object>> soFiles) {
            super.onPostExecute(soFiles);
            hide();
            // A non-empty ErrorText means the call failed: the error is logged and shown, and the
            // tab data is not touched.
            if (objFileBO.ErrorText != null && !objFileBO.ErrorText.equals("")) {
                String msg = "GetAllFiles API Failed," + objFileBO.ErrorText;
                EETLog.error(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), msg, LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                UIHelper.showErrorAlert(DocumentManagementActivity.this, AppConstants.convertBDEMessage(DocumentManagementActivity.this, objFileBO.ErrorText), null);
            } else {
                EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAllFiles API call Success", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                viewPager.setVisibility(View.VISIBLE);
                // Runs on the main thread, so it is from here that the activity's list and the tab
                // are updated.
                DocumentManagementActivity.this.soFiles = soFiles;
                setDocumentsWithTabCount(intfileType, soFiles);
            }
        }
    }

    // Saves the server files locally and returns them as read back from the local store
    private ArrayList<Map<Object, Object>> convertDataToSelectedData(ArrayList<Map<Object, Object>> soFiles, String fileType) {
        try {

            ArrayList<SelectedData> soFiles1 = new ArrayList<SelectedData>();
            int cont = 0;
            for (int i = 0; i < soFiles.size(); i++) {
                SelectedData selectedData = new SelectedData();
                selectedData.setStatus(soFiles.get(i).get("Status").toString());
                // IsIDMUpload is optional and counts as false when absent.
                selectedData.setIDMUploaded_From_Server(soFiles.get(i).containsKey("IsIDMUpload") ? Boolean.parseBoolean(soFiles.get(i).get("IsIDMUpload").toString()) : false);
                selectedData.setThumbnailUrl(soFiles.get(i).get("ThumbnailUrl").toString());
                selectedData.setFileUrl(soFiles.get(i).get("FileUrl").toString());
                selectedData.setServiceOrderSegment(soFiles.get(i).get("ServiceOrderSegment").toString());
                // The type is read from FileType when that key exists, else from type.
                if (soFiles.get(i).containsKey("FileType")) {
                    selectedData.setDataType(DataType.getItemType((String) soFiles.get(i).get("FileType")));
                    selectedData.setType((String) soFiles.get(i).get("FileType"));
                } else {
                    selectedData.setDataType(DataType.getItemType((String) soFiles.get(i).get("type")));
                    selectedData.setType((String) soFiles.get(i).get("type"));
                }
                selectedData.setDateUploaded(soFiles.get(i).get("DateUploaded").toString());
                selectedData.setChunkData(soFiles.get(i).get("chunkData").toString());
                selectedData.setChunkName(soFiles.get(i).get("ChunkName").toString());
                selectedData.setCompany(soFiles.get(i).get("Company").toString());
                selectedData.setEmployeeName(soFiles.get(i).get("EmployeeName").toString());
                selectedData.setEmployeeNo(soFiles.get(i).get("EmployeeNo").toString());
                selectedData.setFileData(soFiles.get(i).get("FileData").toString());
                selectedData.setFileId(soFiles.get(i).get("FileId").toString());
                selectedData.setOriginalData(soFiles.get(i).get("OriginalData").toString());
                selectedData.setOriginalUrl(soFiles.get(i).get("OriginalUrl").toString());
                selectedData.setServiceOrderNumber(soFiles.get(i).get("ServiceOrderNumber").toString());
                selectedData.setThumbnailData(soFiles.get(i).get("ThumbnailData").toString());
                selectedData.setTitle(soFiles.get(i).get("Title").toString());
                selectedData.setFileName(soFiles.get(i).get("FileName").toString());
                selectedData.setUnitNo(soFiles.get(i).get("UnitNo").toString());
                selectedData.setMainFileTitle(soFiles.get(i).get("Title").toString());
                // IDM_PID is optional and left unset when absent.
                if (soFiles.get(i).containsKey("IDM_PID"))
                    selectedData.setIDM_PID(soFiles.get(i).get("IDM_PID").toString());

                Map<Object, Object> map = soFiles.get(i);
                // Annotations are copied only when present and not an empty string.
                if (map != null && map.get("objAnnotationDetails") != null && !map.get("objAnnotationDetails").toString().equals("")) {
                    selectedData.setObjAnnotationDetails((ArrayList) map.get("objAnnotationDetails"));
                }

                soFiles1.add(selectedData);
                cont++;
            }

            // cont grows once per map, so this runs whenever the loop finished without an
            // exception.
            if (cont == soFiles.size()) {
                CDHelper.SaveAttachmentsDataNew(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SerOrdNo, SerOrdSegNo, fileType, soFiles1, false);
                // this.soFiles is the activity field, which doInBackground pointed at this same
                // list; it is emptied after saving, and the returned list is what the local store
                // gives back for this type.
                this.soFiles.clear();
                Log.d("TimeCalculate", "SavingDONE: convertDataToSelectedData" + currentTabText);
                soFiles = CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, fileType);
                Log.d("TimeCalculate", "GetAttachmentsDataNew:" + currentTabText);
            }


        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
        return soFiles;
    }

    public void onDataLoadingFailed() {
        hide();
    }

    public String getSerOrdNo() {
        return SerOrdNo;
    }

    public String getSerOrdSegNo() {
        return SerOrdSegNo;
    }

    public String getUnitNo() {
        return UnitNo;
    }

    public void setUnitNo(String unitNo) {
        this.UnitNo = unitNo;
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public String getCurrentTabText() {
        return currentTabText;
    }

    /**
     * For each data type the server is asked when online; offline, the stored rows are reported
     * with the matching index 0, 1 or 2. Images are requested with the type name as is, videos and
     * others in lower case.
     */
    public void onDataLoadingCompleted(DataType dataType) {
        if (dataType == DataType.ITEM_TYPE_PICTURES) {

            if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementActivity.this)) {
                EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "onDataLoadingCompleted--> GetAllFiles API call Started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                new GetDataFromServerTask().execute(AppConstants.FileTypes.Images.toString());
            } else {
                String company = SessionHelper.getCredentials().getCompany();

                ArrayList<Map<Object, Object>> maps = CDHelper.GetAttachmentsDataNew(company, getSerOrdNo(), getSerOrdSegNo(), AppConstants.FileTypes.Images.toString());
                setDocumentsWithTabCount(0, maps);
            }
        } else if (dataType == DataType.ITEM_TYPE_VIDEOS) {

            if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementActivity.this)) {
                EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "onDataLoadingCompleted--> GetAllFiles API call Started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                new GetDataFromServerTask().execute(AppConstants.FileTypes.videos.toString().toLowerCase());
            } else {
                String company = SessionHelper.getCredentials().getCompany();

                ArrayList<Map<Object, Object>> maps = CDHelper.GetAttachmentsDataNew(company, getSerOrdNo(), getSerOrdSegNo(), AppConstants.FileTypes.videos.toString());
                setDocumentsWithTabCount(1, maps);
            }
        } else if (dataType == DataType.ITEM_TYPE_OTHERS) {

            if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementActivity.this)) {
                EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "onDataLoadingCompleted--> GetAllFiles API call Started", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
                new GetDataFromServerTask().execute(AppConstants.FileTypes.others.toString().toLowerCase());
            } else {
                String company = SessionHelper.getCredentials().getCompany();

                ArrayList<Map<Object, Object>> maps = CDHelper.GetAttachmentsDataNew(company, getSerOrdNo(), getSerOrdSegNo(), AppConstants.FileTypes.others.toString());
                setDocumentsWithTabCount(2, maps);

            }
        }
    }

    /**
     * Drops only pending messages with what 0 from the video fragment's shared handler, unlike the
     * back button, which clears all of them.
     */
    @Override
    public void onBackPressed() {

        if (VideoEditFragment.handler != null)
            VideoEditFragment.handler.removeMessages(0);
        finish();
    }

    @Override
    public void onSaveEditedImages(String url, int id, ArrayList<Map<Object, Object>> finalAnnotationList, boolean isImageEdited, String fileName) {

        {
            if (!TextUtils.isEmpty(url))
                editedImageUrl = url;
        }
    }

    @Override
    public void onClick(View view) {
        // Clears every pending callback and message on the video fragment's shared handler before
        // closing.
        if (view.getId() == R.id.asdbtnBack) {
            if (VideoEditFragment.handler != null)
                VideoEditFragment.handler.removeCallbacksAndMessages(null);
            finish();
        }
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        textViewServiceOrderNumber.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
    }

    /**
     * This screen supplies its own header instead of the base toolbar.
     */
    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering delivers any sticky DocumentsFileCount right away, so the badge can refresh
        // on each return to the screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering here means no count events reach this activity while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Any tab other than images or videos is counted as others.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void updateUploadedFileCount(DocumentsFileCount documentsFileCount) {
        // The event's contents are ignored; the count is re-read from the local store for the
        // current tab. The match is against localized titles, so the documents tab falls into the
        // else branch.
        String tabTitle = titleList.get(currentTabPosition);
        if (tabTitle.equals(getResources().getString(R.string.images))) {
            setCountFromDatabase(AppConstants.FileTypes.Images.toString());
        } else if (tabTitle.equals(getResources().getString(R.string.videos))) {
            setCountFromDatabase(AppConstants.FileTypes.videos.toString());
        } else {
            setCountFromDatabase(AppConstants.FileTypes.others.toString());
        }
    }

    /**
     * Always shows the current tab's badge; a null or empty result shows "0", e.g. three stored
     * rows show "3".
     */
    private void setCountFromDatabase(String fileType) {
        TextView count = (TextView) tabLayout.getTabAt(currentTabPosition).getCustomView().findViewById(R.id.nav_count);
        count.setVisibility(View.VISIBLE);
        ArrayList<Map<Object, Object>> maps = null;
        maps = CDHelper.GetAttachmentsDataNew(SessionHelper.getCredentials().getCompany(), SerOrdNo, SerOrdSegNo, fileType);

        if (maps != null && maps.size() > 0) {
            count.setText("" + maps.size());
        } else {
            count.setText("0");
        }

        EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DocumentManagementActivity--> setCountFromDatabase" + " \n currentTabPosition :" + currentTabPosition + "\n Count : " + count.getText().toString().trim(), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

    }

    /**
     * The list and file type are stored before the listener is notified, so anything it reads
     * through getSoFiles and getFileType already holds the new values. The badge written is the
     * current tab's, not the one chosen by intfileType.
     */
    private void setDocumentsWithTabCount(int intfileType, ArrayList<Map<Object, Object>> maps) {
        try {
            setSoFiles(maps);
            setFileType(intfileType);
            getAllDataListener.onWebServiceSueess();
            TextView count = tabLayout.getTabAt(currentTabPosition).getCustomView().findViewById(R.id.nav_count);
            count.setVisibility(View.VISIBLE);
            if (maps != null && maps.size() > 0) {

                // More than three digits gets a "+" suffix
                if ((int) (Math.log10(maps.size()) + 1) > 3) {
                    count.setText("" + (maps.size()) + "+");
                } else count.setText("" + maps.size());
                EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DocumentManagementActivity--> setDocumentsWithTabCount" + " \n currentTabPosition :" + currentTabPosition + "\n Count : " + count.getText().toString().trim(), LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);

            }
        } catch (Exception e) {
            e.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
        }
    }

    public int getFirstLoadingTab() {
        return firstLoadingTab;
    }

    public void setFirstLoadingTab(int firstLoadingTab) {
        this.firstLoadingTab = firstLoadingTab;
    }

    /**
     * Going offline stops the document upload process; coming online is only logged.
     */
    @Override
    public void NetworkStatusChanged() {
        if (AppConstants.haveNetworkConnectionAppMode(DocumentManagementActivity.this)) {
            Log.d("NetworkStatusChanged", "NetworkStatusChanged: PRESENT");
            EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DocumentManagementActivity--> NetworkStatusChanged Present", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
        } else {
            Log.d("NetworkStatusChanged", "NetworkStatusChanged: GONE");
            EETLog.trace(DocumentManagementActivity.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "DocumentManagementActivity--> NetworkStatusChanged GONE", LogConstants.TRACE_LEVEL.UI_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.DM);
            AppConstants.stopDocumnetUploadingProcess(DocumentManagementActivity.this, false);
        }
    }
    /**
     * Set from the intent in onCreate and not changed anywhere else in this class.
     */
    public String getServiceOrderStatus() {
        return ServiceOrderStatus;
    }
    public void setServiceOrderStatus(String serviceOrderStatus) {
        ServiceOrderStatus = serviceOrderStatus;
    }
}
