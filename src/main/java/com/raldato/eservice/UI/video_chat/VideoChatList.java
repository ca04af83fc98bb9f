/*
 * Presents a two-tab screen for starting video calls: a paged list of recent calls and a list of
 * contacts, both first filled from intent extras. The job context from the intent is stored in
 * VCPref so the call task can read it back. Tapping an entry whose user is logged in and clocked
 * in runs connectUserVC, which asks CommunicationBO to set up the call, stores the returned room,
 * token and communication ID, and opens VideoActivity. Pulling past either end of the recents
 * list, or a RefreshVCList local broadcast, runs getVideoChatHistoryService, which on success
 * chains getVideoChatUsersService so both lists reload together. The static paging counters and
 * isLoading are shared by the touch handler and these tasks.
 */
package com.raldato.eservice.UI.video_chat;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.CommunicationBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.video_chat.adapter.VideoContactsAdapter;
import com.raldato.eservice.UI.video_chat.adapter.VideoRecentCallsAdapter;
import com.raldato.eservice.UI.video_chat.calling.VideoActivity;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistory;
import com.raldato.eservice.UI.video_chat.model.VideoChatHistoryDetails;
import com.raldato.eservice.UI.video_chat.model.VideoChatUser;
import com.raldato.eservice.UI.video_chat.model.VideoChatUserDetails;
import com.raldato.eservice.UI.video_chat.pref.NotificationCountPref;
import com.raldato.eservice.UI.video_chat.pref.UserDetailPref;
import com.raldato.eservice.UI.video_chat.pref.VCPref;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class VideoChatList extends BaseActivity {
    Button btnVCRecent, btnVCContact;
    TextView vcCancel;
    TextView noRecentMsg, noUsersMsg;
    EditText vcSearch;
    LinearLayout recentLayout;
    LinearLayout contactsLay;
    ListView videoRecentCallList;
    ListView videoContactList;
    VideoChatHistory videoChatHistory;
    VideoChatUser videoChatUser;
    VideoRecentCallsAdapter recentCallsAdapter = null;
    VideoContactsAdapter contactsAdapter = null;
    Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
    /**
     * Either "Recents" or "Contacts"; TabChanged switches on it, and the search watcher only swaps
     * lists while it is "Recents".
     */
    String SelectedTab = "";
    /**
     * True while a non-empty search has swapped the Recents tab over to the contacts list, so
     * later keystrokes only filter instead of rebuilding the contacts adapter.
     */
    boolean isSearchEnabledContact = false;
    /**
     * Paging state is static, so it is shared by every instance of this activity; onCreate resets
     * the page to 1. firstRecord and lastRecord are the 1-based positions of the shown page within
     * totalRecords.
     */
    static int currentPageHistory;
    static int totalRecords;
    static int firstRecord;
    static int lastRecord;
    /**
     * Set by the history task from onPreExecute to the end of onPostExecute; the touch handler
     * ignores pulls while it is true, so no further page is requested while a fetch is in flight.
     */
    static boolean isLoading=false;
    /**
     * Last page whose fetch returned data; a failed fetch rolls currentPageHistory back to it.
     */
    int shownPageHistory = 1;
    /**
     * position and caller are written by connectUser and read by connectUserVC on its worker
     * thread to pick the tapped entry and the list it came from.
     */
    int position;
    String caller,SO,SOS,ServiceCenter,StartTime,EndTime,company;
    boolean isRecentTab = false;
    /**
     * Each flag blocks further taps on its list from the moment a call request starts until
     * connectUserVC.onPostExecute clears it, so one tap sends one request.
     */
    boolean isRecentListClicked = false;
    boolean isContactListClicked = false;
    VCPref vcPreference;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_call_log);
        // Both lists start from the serialized extras; nothing in onCreate fetches from the
        // server, so they stay as passed in until a page pull or a RefreshVCList broadcast runs
        // getVideoChatHistoryService.
        videoChatUser = (VideoChatUser)getIntent().getSerializableExtra("Users");
        videoChatHistory = (VideoChatHistory)getIntent().getSerializableExtra("History");
        company = getIntent().getStringExtra("Company");
        SO = getIntent().getStringExtra("SO");
        SOS = getIntent().getStringExtra("SOS");
        ServiceCenter = getIntent().getStringExtra("ServiceCenter");
        StartTime = getIntent().getStringExtra("StartTime");
        EndTime = getIntent().getStringExtra("EndTime");
        vcPreference = VCPref.getInstance(this);
        // The job context is rewritten into VCPref on each entry to the screen, so connectUserVC
        // reads values for this job and not an earlier one.
        vcPreference.clearData();
        vcPreference.saveStringData("Serviceorder", SO);
        vcPreference.saveStringData("SegNo", SOS);
        vcPreference.saveStringData("Company", company);
        vcPreference.saveStringData("ServiceCenter", ServiceCenter);
        vcPreference.saveStringData("EstStartTime", StartTime);
        vcPreference.saveStringData("EstEndTime", EndTime);
        currentPageHistory = 1;
        if(videoChatHistory != null && videoChatHistory.getVideoChatHistoryDetails() != null && videoChatHistory.getVideoChatHistoryDetails().size()>0){
            // With a page size of 10 on page 1 and 8 entries, firstRecord is 1 and lastRecord is
            // 8; totalRecords is parsed from the NoofRecords field of the first entry only.
            firstRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+1;
            lastRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+(videoChatHistory.getVideoChatHistoryDetails().size());
            totalRecords = Integer.valueOf(videoChatHistory.getVideoChatHistoryDetails().get(0).getNoofRecords());
        }
        // initializeControl must run before applyStyle, TabChanged and the listener setup below,
        // since all of them dereference the views it looks up.
        initializeControl();
        applyStyle();

        SelectedTab="Recents";
        isRecentTab = true;

        // Starts on Recents: colours the tab buttons, cancels stored video-call notifications and,
        // with an empty search box, shows the recents list.
        TabChanged(SelectedTab);
        btnVCRecent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab buttons act only when switching away from the current tab, so repeated taps
                // do not rebuild the list adapters.
                if(!isRecentTab)
                {
                    isRecentTab = true;
                    SelectedTab="Recents";
                    TabChanged(SelectedTab);
                    hideKeyboard();
                }
            }
        });

        btnVCContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isRecentTab)
                {
                    isRecentTab = false;
                    SelectedTab="Contacts";
                    TabChanged(SelectedTab);
                    hideKeyboard();
                }
            }
        });

        vcCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backPressed();
            }
        });

        videoRecentCallList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int pos, long id) {
                // The network check comes first, so an offline tap leaves the stored call state
                // untouched.
                if (haveNetworkConnection()){
                    if(isRecentListClicked)
                        return;

                    // clearData wipes any earlier call state, such as the room, token and CID,
                    // before the job context is written back.
                    vcPreference.clearData();
                    vcPreference.saveStringData("Serviceorder", SO);
                    vcPreference.saveStringData("SegNo", SOS);
                    vcPreference.saveStringData("Company", company);
                    vcPreference.saveStringData("ServiceCenter", ServiceCenter);
                    vcPreference.saveStringData("EstStartTime", StartTime);
                    vcPreference.saveStringData("EstEndTime", EndTime);

                    if(videoChatHistory.getVideoChatHistoryDetails() != null && videoChatHistory.getVideoChatHistoryDetails().size() >0){
                        // Only a user who is both logged in and clocked in can be called; a tap on
                        // any other entry shows the no-users alert and sends nothing. An empty
                        // history list ignores the tap silently.
                        if(videoChatHistory.getVideoChatHistoryDetails().get(pos).isLoggedIn() && videoChatHistory.getVideoChatHistoryDetails().get(pos).isClockedIn()) {
                            // The two flags mark a call as started but not yet connected.
                            vcPreference.saveBoolData("isCallInitiated", true);
                            vcPreference.saveBoolData("isCallConnected", false);
                            isRecentListClicked = true;
                            connectUser(pos,"Recents");
                        } else {
                            UIHelper.showAlertDialog(VideoChatList.this, getResources().getString(R.string.information), getResources().getString(R.string.nousersfound),
                                    getResources().getString(R.string.ok), null);
                        }
                    }
                } else {
                    UIHelper.showAlertDialog(VideoChatList.this, getResources().getString(R.string.information), getResources().getString(R.string.noInternetForm),
                            getResources().getString(R.string.ok), null);
                }
            }
        });

        // Pages the recents list by over-scroll: a pull of more than
        // OVERSCROLL_THRESHOLD_IN_PIXELS downward at the top loads the previous page, and upward
        // at the bottom loads the next.
        videoRecentCallList.setOnTouchListener(new View.OnTouchListener() {
            private float downY;
            private static final float OVERSCROLL_THRESHOLD_IN_PIXELS = 150.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try{
                    int listFirstItemIndex = videoRecentCallList.getFirstVisiblePosition();
                    int listLastItemIndex = videoRecentCallList.getCount() - 1;
                    int listDisplayedItemCount = videoRecentCallList.getChildCount();

                    // top holds when the first row is at index 0 and flush with the list top;
                    // bottom holds when every row from the first visible one to the last is on
                    // screen and the last row ends exactly at the list's bottom edge. With an
                    // empty list the bottom test reaches getChildAt(-1), gets null and throws, and
                    // the catch below absorbs it.
                    boolean top = (listFirstItemIndex == 0 && videoRecentCallList.getChildAt(0) != null && videoRecentCallList.getChildAt(0).getTop() == 0);
                    boolean bottom = ((listFirstItemIndex + listDisplayedItemCount == listLastItemIndex + 1) && videoRecentCallList.getChildAt(listLastItemIndex - listFirstItemIndex).getBottom() == videoRecentCallList.getHeight());

                    if (top || bottom) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                // downY is the origin of the pull; away from the edges it follows
                                // the finger (see the else branch), so the distance is counted
                                // from where the list reached an edge.
                                downY = event.getY();

                                break;
                            case MotionEvent.ACTION_MOVE:
                                // AsyncTask.execute runs onPreExecute on this thread before
                                // returning, so isLoading is already true for the move events that
                                // follow a triggered fetch.
                                if(isLoading){
                                    return false;
                                }
                                final float deltaY = event.getY() - downY;
                                if (top && deltaY > OVERSCROLL_THRESHOLD_IN_PIXELS) {
                                    // Example with a page size of 10: on page 3 a downward pull
                                    // sets page 2, firstRecord 11 and lastRecord 10 plus the size
                                    // of the list currently held; updateChatHistory recomputes the
                                    // same bounds before fetching.
                                    if(currentPageHistory != 1) {
                                        currentPageHistory = currentPageHistory - 1;
                                        firstRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+1;
                                        lastRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+(videoChatHistory.getVideoChatHistoryDetails().size());
                                        totalRecords = Integer.valueOf(videoChatHistory.getVideoChatHistoryDetails().get(0).getNoofRecords());
                                        show();
                                        updateChatHistory();
                                    }
                                }
                                if (bottom && -deltaY > OVERSCROLL_THRESHOLD_IN_PIXELS) {
                                    // lastRecord equal to totalRecords means the last page is
                                    // shown; with page 3 holding records 21 to 30 of 30, upward
                                    // pulls do nothing. The page number is raised before the fetch
                                    // and rolled back by the task if the fetch returns null.
                                    if(lastRecord != totalRecords){
                                        currentPageHistory = currentPageHistory + 1;
                                        show();
                                        updateChatHistory();
                                    }
                                    break;
                                }
                                break;
                        }
                    } else {
                        downY = event.getY();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
                // Returning false leaves the event to the ListView, so normal scrolling still
                // works alongside the pull detection.
                return false;
            }
        });

        // Mirrors the recents handler, checking the tapped contact's logged-in and clocked-in
        // flags and passing "Contacts" so connectUserVC reads from the user list.
        videoContactList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (haveNetworkConnection()){

                    if(isContactListClicked)
                        return;

                    vcPreference.clearData();
                    vcPreference.saveStringData("Serviceorder", SO);
                    vcPreference.saveStringData("SegNo", SOS);
                    vcPreference.saveStringData("Company", company);
                    vcPreference.saveStringData("ServiceCenter", ServiceCenter);
                    vcPreference.saveStringData("EstStartTime", StartTime);
                    vcPreference.saveStringData("EstEndTime", EndTime);

                    if(videoChatUser.getVideoChatUserDetails() != null && videoChatUser.getVideoChatUserDetails().size() >0){
                        if(videoChatUser.getVideoChatUserDetails().get(position).getIsLoggedIn() && videoChatUser.getVideoChatUserDetails().get(position).getIsClockedIn()) {
                            vcPreference.saveBoolData("isCallInitiated", true);
                            vcPreference.saveBoolData("isCallConnected", false);
                            isContactListClicked = true;
                            connectUser(position,"Contacts");
                        } else {
                            UIHelper.showAlertDialog(VideoChatList.this, getResources().getString(R.string.information), getResources().getString(R.string.nousersfound),
                                    getResources().getString(R.string.ok), null);
                        }
                    }
                } else {
                    UIHelper.showAlertDialog(VideoChatList.this, getResources().getString(R.string.information), getResources().getString(R.string.noInternetForm),
                            getResources().getString(R.string.ok), null);
                }
            }
        });

        vcSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search box only warns when no contacts are loaded; typing is not
                // blocked.
                if(videoChatUser == null || videoChatUser.getVideoChatUserDetails() == null || videoChatUser.getVideoChatUserDetails().size() <=0){
                    UIHelper.showAlertDialog(VideoChatList.this, getResources().getString(R.string.information), getResources().getString(R.string.usernotfound),
                            getResources().getString(R.string.ok), null);
                }
            }
        });

        vcSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence searchTerm, int start, int before, int count) {
                /*
                 * On the Recents tab, shows the recents list for an empty search term and the contacts list otherwise
                 * */
                if (SelectedTab.equalsIgnoreCase("Recents")) {
                    if (!searchTerm.toString().trim().equalsIgnoreCase("")) {
                        // The guard makes the list switch happen on the first character only;
                        // later keystrokes keep the adapter and just filter it.
                        if (!isSearchEnabledContact) {
                            isSearchEnabledContact = true;
                            displayContactsList();
                        }
                    } else {
                        isSearchEnabledContact = false;
                        displayRecentsList();
                    }
                }
                // Filtering runs on both tabs; on Recents it follows the switch above, so it
                // applies to the contacts adapter that displayContactsList has just built.
                if (contactsAdapter != null)
                    contactsAdapter.filter(searchTerm.toString().trim());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            IntentFilter filter = new IntentFilter("RefreshVCList");
            // The receiver is registered here and removed in onPause, so refreshes are received
            // only while the screen is in front; both adapters are told to redraw their rows on
            // each return to the screen.
            LocalBroadcastManager.getInstance(this).registerReceiver(refreshVCList, filter);
            if(recentCallsAdapter != null)
                recentCallsAdapter.notifyDataSetChanged();
            if(contactsAdapter != null)
                contactsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshVCList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On a RefreshVCList broadcast, returns to page 1, cancels stored video notifications if
     * Recents is selected, and refetches history and then contacts.
     */
    private BroadcastReceiver refreshVCList = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                currentPageHistory = 1;
                // The inner try keeps a notification failure from stopping the refresh that
                // follows.
                try{
                    if(SelectedTab.equalsIgnoreCase("Recents"))
                        clearNotificationFromTray();
                } catch (Exception exp){
                    exp.printStackTrace();
                }
                updateChatHistory();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Recomputes the bounds for the requested page using the size of the list currently held, then
     * starts the fetch; the task corrects firstRecord and lastRecord from the real result. With no
     * history held, the bounds keep their previous values.
     */
    public void updateChatHistory() {
        try {
            if(videoChatHistory != null && videoChatHistory.getVideoChatHistoryDetails() != null && videoChatHistory.getVideoChatHistoryDetails().size()>0){
                firstRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+1;
                lastRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+(videoChatHistory.getVideoChatHistoryDetails().size());
                totalRecords = Integer.valueOf(videoChatHistory.getVideoChatHistoryDetails().get(0).getNoofRecords());
            }
            new getVideoChatHistoryService().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches one page of history for the logged-in employee and, when the server call returns a
     * list, rebuilds the recents adapter and then chains the contacts fetch.
     */
    class getVideoChatHistoryService extends AsyncTask<String, String, ArrayList<Map<Object, Object>>> {
        final CommunicationBO communicationBO = new CommunicationBO();

        @Override
        protected void onPreExecute() {
            isLoading = true;
            show();
        }

        @Override
        protected ArrayList<Map<Object, Object>> doInBackground(String... strings) {
            ArrayList<Map<Object, Object>> historytMap = null;
            try {
                // Any exception, including a missing EmployeeNo in the session data, is caught and
                // yields null, which onPostExecute treats as a failed fetch.
                historytMap = communicationBO.getHistoryForVideoChat( SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(),currentPageHistory,AppConstants.VideoChatPageSize);
                Log.e("", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return historytMap;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object, Object>> historytMap) {
            try {
                if (historytMap != null) {
                    if(videoChatHistory == null){
                        videoChatHistory = new VideoChatHistory();
                    }
                    // A non-null but empty result keeps the previously held entries and
                    // shownPageHistory, since the list is only replaced when at least one row was
                    // parsed.
                    if(historytMap != null && historytMap.size()>0){
                        firstRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+1;
                        lastRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+(historytMap.size());
                        shownPageHistory = currentPageHistory;
                        ArrayList<VideoChatHistoryDetails> videoChatHistoryDetailsArrayList = new ArrayList<>();
                        for(int i=0; i<historytMap.size(); i++) {
                            VideoChatHistoryDetails videoChatHistoryDetails = new VideoChatHistoryDetails();
                            Map<Object, Object> videoChatHistoryMap = historytMap.get(i);
                            // Each field is read through toString, so a row missing any of these
                            // keys throws into the outer catch before the held list is replaced;
                            // isLoading is still cleared after that catch.
                            videoChatHistoryDetails.setClockedIn(Boolean.valueOf(videoChatHistoryMap.get("IsClockedIn").toString().trim()));
                            videoChatHistoryDetails.setLoggedIn(Boolean.valueOf(videoChatHistoryMap.get("IsLoggedIn").toString().trim()));
                            videoChatHistoryDetails.setStatus(videoChatHistoryMap.get("Status").toString().trim());
                            videoChatHistoryDetails.setCallerEmployeeName(videoChatHistoryMap.get("CallerEmployeeName").toString().trim());
                            videoChatHistoryDetails.setReceiverEmployeeName(videoChatHistoryMap.get("ReceiverEmployeeName").toString().trim());
                            videoChatHistoryDetails.setCallerEmployeeCode(videoChatHistoryMap.get("CallerEmployeeCode").toString().trim());
                            videoChatHistoryDetails.setReceiverEmployeeCode(videoChatHistoryMap.get("ReceiverEmployeeCode").toString().trim());
                            videoChatHistoryDetails.setNoofRecords(videoChatHistoryMap.get("NoofRecords").toString().trim());
                            videoChatHistoryDetails.setCompany(videoChatHistoryMap.get("Company").toString().trim());
                            videoChatHistoryDetails.setStartTime(videoChatHistoryMap.get("StartTime").toString().trim());
                            videoChatHistoryDetails.setEndTime(videoChatHistoryMap.get("EndTime").toString().trim());
                            videoChatHistoryDetails.setDuration(videoChatHistoryMap.get("Duration").toString().trim());
                            videoChatHistoryDetailsArrayList.add(videoChatHistoryDetails);
                        }
                        if(videoChatHistoryDetailsArrayList.size()>0){
                            videoChatHistory.setVideoChatHistoryDetails(videoChatHistoryDetailsArrayList);
                        }
                    }
                    if(videoChatHistory != null && videoChatHistory.getVideoChatHistoryDetails() != null && videoChatHistory.getVideoChatHistoryDetails().size()>0){
                        ArrayList<VideoChatHistoryDetails> videoChatHistoryDetails = videoChatHistory.getVideoChatHistoryDetails();
                        // A new adapter is built for every successful page, replacing the previous
                        // one, so the list shows only the current page.
                        recentCallsAdapter = new VideoRecentCallsAdapter(VideoChatList.this, R.layout.adapter_recents_contacts, videoChatHistoryDetails);
                        videoRecentCallList.setAdapter(recentCallsAdapter);
                        videoRecentCallList.setVisibility(View.VISIBLE);
                        noRecentMsg.setVisibility(View.GONE);
                    } else {
                        videoRecentCallList.setVisibility(View.GONE);
                        noRecentMsg.setVisibility(View.VISIBLE);
                    }
                    // Contacts are reloaded only after a history fetch that returned a list, so
                    // the two lists refresh together; a failed history fetch leaves the contacts
                    // as they were.
                    new getVideoChatUsersService().execute();
                    Log.e("", "");
                } else {
                    // On failure the page number rolls back to the last page shown, and the bounds
                    // are recomputed for it from the held list so the next pull starts from
                    // consistent values.
                    currentPageHistory = shownPageHistory;
                    if(videoChatHistory != null && videoChatHistory.getVideoChatHistoryDetails() != null && videoChatHistory.getVideoChatHistoryDetails().size()>0){
                        firstRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+1;
                        lastRecord = (AppConstants.VideoChatPageSize*(currentPageHistory-1))+(videoChatHistory.getVideoChatHistoryDetails().size());
                    }
                }
                hide();
            } catch (Exception e) {
                e.printStackTrace();
                hide();
            }
            // Cleared outside the try, so an exception in the UI update still re-enables pulling.
            isLoading = false;
        }
    }
    /**
     * Fetches the callable users for this job, passing the employee number, the job context from
     * the intent and the EmployeeForeman value from the session.
     */
    private class getVideoChatUsersService extends AsyncTask<String, String, ArrayList<Map<Object, Object>>> {
        final CommunicationBO communicationBO = new CommunicationBO();

        @Override
        protected void onPreExecute() {
            show();
        }

        @Override
        protected ArrayList<Map<Object, Object>> doInBackground(String... strings) {
            ArrayList<Map<Object, Object>> listUsermap = null;
            try {
                listUsermap = communicationBO.getUsersForVideoChat( SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim(), company, SO, SOS, ServiceCenter, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim());
                Log.e("", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return listUsermap;
        }

        @Override
        protected void onPostExecute(ArrayList<Map<Object, Object>> userListMap) {
            try {
                // A non-empty ErrorText or a null result keeps the existing contacts. An empty
                // result shows the "no users" message.
                if ((communicationBO.ErrorText == null || communicationBO.ErrorText.equals("")) && userListMap != null) {
                    // A fresh VideoChatUser replaces the held one, so an empty list from the
                    // server clears the contacts and shows noUsersMsg.
                    videoChatUser = new VideoChatUser();
                    if(userListMap != null && userListMap.size()>0){
                        ArrayList<VideoChatUserDetails> videoChatUserDetailsArrayList = new ArrayList<>();
                        for(int i=0; i< userListMap.size(); i++) {
                            VideoChatUserDetails videoChatUserDetails = new VideoChatUserDetails();
                            Map<Object, Object> videoChatUserMap = userListMap.get(i);
                            videoChatUserDetails.setIsClockedIn(Boolean.valueOf(videoChatUserMap.get("IsClockedIn").toString().trim()));
                            videoChatUserDetails.setIsLoggedIn(Boolean.valueOf(videoChatUserMap.get("IsLoggedIn").toString().trim()));
                            videoChatUserDetails.setCompany(videoChatUserMap.get("Company").toString().trim());
                            videoChatUserDetails.setEmployeeCode(videoChatUserMap.get("EmployeeCode").toString().trim());
                            videoChatUserDetails.setEmployeeName(videoChatUserMap.get("EmployeeName").toString().trim());
                            videoChatUserDetailsArrayList.add(videoChatUserDetails);
                        }
                        if(videoChatUserDetailsArrayList.size()>0){
                            videoChatUser.setVideoChatUserDetails(videoChatUserDetailsArrayList);
                        }
                    }
                    if(videoChatUser != null && videoChatUser.getVideoChatUserDetails() != null && videoChatUser.getVideoChatUserDetails().size()>0) {
                        contactsAdapter = new VideoContactsAdapter(VideoChatList.this, R.layout.adapter_contacts, videoChatUser.getVideoChatUserDetails());
                        videoContactList.setAdapter(contactsAdapter);
                        videoContactList.setVisibility(View.VISIBLE);
                        noUsersMsg.setVisibility(View.GONE);
                    } else {
                        videoContactList.setVisibility(View.GONE);
                        noUsersMsg.setVisibility(View.VISIBLE);
                    }
                    Log.e("", "");
                }
                hide();
            } catch (Exception e) {
                e.printStackTrace();
                hide();
            }
        }
    }

    /**
     * Records which entry and list were tapped in fields, because the task reads them in
     * doInBackground rather than taking parameters.
     */
    public void connectUser(int pos, String caller){
        position = pos;
        this.caller = caller;
        new connectUserVC().execute();
    }

    /**
     * Asks the server to set up a call with the chosen user, stores the call parameters in VCPref,
     * and on a successful reply opens VideoActivity.
     */
    private class connectUserVC extends AsyncTask<String, String, Map<Object, Object>> {
        final CommunicationBO communicationBO = new CommunicationBO();

        @Override
        protected void onPreExecute() {
            show();
        }

        @Override
        protected Map<Object, Object> doInBackground(String... strings) {
            Map<Object, Object> connectVCUserMap = null;
            UserDetailPref userDetailPreference = UserDetailPref.getInstance(VideoChatList.this);
            try {
                // For a contact the callee is the tapped user; the caller's code and name come
                // from UserDetailPref, and the job context is read back from VCPref.
                if(caller.equalsIgnoreCase("Contacts")){
                    connectVCUserMap = communicationBO.connectUsers(userDetailPreference.getStringData("fromEmpCode"), videoChatUser.getVideoChatUserDetails().get(position).getEmployeeCode(),
                            userDetailPreference.getStringData("fromEmpName"), videoChatUser.getVideoChatUserDetails().get(position).getEmployeeName(),
                            "video",AppConstants.Device_Type,"","0","1", vcPreference.getStringData("Company"),vcPreference.getStringData("Serviceorder"),
                            vcPreference.getStringData("SegNo"),vcPreference.getStringData("EstStartTime"),vcPreference.getStringData("EstEndTime"),vcPreference.getStringData("ServiceCenter"));
                    try{
                        // These saves run after connectUsers returns; CID starts at "0" and
                        // onPostExecute overwrites it with the server's CommunicationID on
                        // success. They have their own try so a failure here still returns the
                        // server reply.
                        vcPreference.saveStringData("fromEmpCode", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
                        vcPreference.saveStringData("toEmpCode", videoChatUser.getVideoChatUserDetails().get(position).getEmployeeCode());
                        vcPreference.saveStringData("fromEmpName", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());
                        vcPreference.saveStringData("toEmpName", videoChatUser.getVideoChatUserDetails().get(position).getEmployeeName());
                        vcPreference.saveStringData("CID", "0");
                        vcPreference.saveStringData("Status", "1");
                        vcPreference.saveStringData("CallType", "C");
                    }  catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if(caller.equalsIgnoreCase("Recents")){
                    // In a history entry the current user may be either side, so the callee is the
                    // other party: if fromEmpCode equals the entry's caller code the receiver is
                    // called, otherwise the caller. For an entry from A to B, A calls B and B
                    // calls A. The name is chosen the same way by comparing names.
                    connectVCUserMap = communicationBO.connectUsers(userDetailPreference.getStringData("fromEmpCode"),
                            (userDetailPreference.getStringData("fromEmpCode").equalsIgnoreCase(videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeCode())) ? videoChatHistory.getVideoChatHistoryDetails().get(position).getReceiverEmployeeCode() : videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeCode(),
                            userDetailPreference.getStringData("fromEmpName"), (userDetailPreference.getStringData("fromEmpName").equalsIgnoreCase(videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeName())) ? videoChatHistory.getVideoChatHistoryDetails().get(position).getReceiverEmployeeName() : videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeName(),
                            "video",AppConstants.Device_Type,"","0","1",vcPreference.getStringData("Company"),vcPreference.getStringData("Serviceorder"),
                            vcPreference.getStringData("SegNo"),vcPreference.getStringData("EstStartTime"),vcPreference.getStringData("EstEndTime"),vcPreference.getStringData("ServiceCenter"));
                    try{
                        vcPreference.saveStringData("fromEmpCode", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
                        // The stored toEmpCode and toEmpName make the same comparison with the
                        // session's EmployeeNo and EmployeeName, while the request above compared
                        // UserDetailPref values.
                        vcPreference.saveStringData("toEmpCode", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim().equalsIgnoreCase(videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeCode()) ? videoChatHistory.getVideoChatHistoryDetails().get(position).getReceiverEmployeeCode() : videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeCode());
                        vcPreference.saveStringData("fromEmpName", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());
                        vcPreference.saveStringData("toEmpName", SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim().equalsIgnoreCase(videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeName()) ? videoChatHistory.getVideoChatHistoryDetails().get(position).getReceiverEmployeeName() : videoChatHistory.getVideoChatHistoryDetails().get(position).getCallerEmployeeName());
                        vcPreference.saveStringData("CID", "0");
                        vcPreference.saveStringData("Status", "1");
                        vcPreference.saveStringData("CallType", "C");
                    }  catch (Exception e){
                        e.printStackTrace();
                    }
                }
                Log.e("", "");
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return connectVCUserMap;
        }

        @Override
        protected void onPostExecute(Map<Object, Object> connectVCUserMap) {

            // The flags are cleared before any result check, so a failed or empty reply still
            // unlocks both lists.
            if (isRecentListClicked) {
                isRecentListClicked = false;
            }

            if (isContactListClicked) {
                isContactListClicked = false;
            }

            try {
                // Outcomes: an ErrorText shows the converted server message, a null map shows the
                // generic error, and a non-empty map starts the call. A non-null empty map shows
                // nothing.
                if ((communicationBO.ErrorText == null || communicationBO.ErrorText.equals(""))) {
                    if(connectVCUserMap != null){
                        if (connectVCUserMap != null && connectVCUserMap.size() > 0) {
                            // RoomName, AccessToken and CommunicationID must all be present; a
                            // missing key throws, and the catch shows the generic error without
                            // opening the call.
                            vcPreference.saveStringData("RoomName", connectVCUserMap.get("RoomName").toString().trim());
                            vcPreference.saveStringData("accessToken", connectVCUserMap.get("AccessToken").toString().trim());
                            vcPreference.saveStringData("CID",connectVCUserMap.get("CommunicationID").toString().trim());
                            // The token and room are also passed as extras, with caller set to
                            // "VCList".
                            Intent intent = new Intent(VideoChatList.this, VideoActivity.class);
                            intent.putExtra("caller", "VCList");
                            intent.putExtra("accessToken", (String) connectVCUserMap.get("AccessToken"));
                            intent.putExtra("RoomName", (String) connectVCUserMap.get("RoomName"));
                            startActivity(intent);
                        }
                        Log.e("", "");
                    } else{
                        UIHelper.showErrorAlert(VideoChatList.this, getString(R.string.somethingwrong), null);
                    }
                } else {
                    UIHelper.showErrorAlert(VideoChatList.this, AppConstants.convertBDEMessage(VideoChatList.this, communicationBO.ErrorText), null);
                }
                hide();
            } catch (Exception e) {
                UIHelper.showErrorAlert(VideoChatList.this, getString(R.string.somethingwrong), null);
                e.printStackTrace();
                hide();
            }
        }
    }

    /**
     * Recolours both tab buttons and, only when the search box is empty, swaps the visible list;
     * with a search term the contacts list is already showing and stays. Selecting Recents also
     * cancels stored video-call notifications.
     */
    private void TabChanged(String SelectedTab) {
        switch (SelectedTab) {
            case "Recents":
                ChangeButtonBackgroundColor(btnVCRecent, R.color.seekbar_progress);
                ChangeButtonBackgroundColor(btnVCContact, R.color.activity_title_back_color);
                try{
                    clearNotificationFromTray();
                } catch (Exception exp){
                    exp.printStackTrace();
                }
                if (vcSearch.getText().toString().trim().equalsIgnoreCase(""))
                    displayRecentsList();
                break;
            case "Contacts":
                ChangeButtonBackgroundColor(btnVCRecent, R.color.activity_title_back_color);
                ChangeButtonBackgroundColor(btnVCContact, R.color.seekbar_progress);
                if (vcSearch.getText().toString().trim().equalsIgnoreCase(""))
                    displayContactsList();
                break;
        }
    }

    /**
     * Tints the button's existing background in place for shape, gradient and colour drawables;
     * any other drawable type keeps its colour and only the text changes. The text takes the
     * opposite colour: a seekbar_progress background gets activity_title_back_color text, and any
     * other id gets seekbar_progress text.
     */
    @SuppressWarnings("deprecation")
    private void ChangeButtonBackgroundColor(Button btn, int id) {
        Drawable DrawableMethods = btn.getBackground();
        if (DrawableMethods instanceof ShapeDrawable) {
            ((ShapeDrawable) DrawableMethods).getPaint().setColor(getResources().getColor(id));
        } else if (DrawableMethods instanceof GradientDrawable) {
            ((GradientDrawable) DrawableMethods).setColor(getResources().getColor(id));
        } else if (DrawableMethods instanceof ColorDrawable) {
            ((ColorDrawable) DrawableMethods).setColor(getResources().getColor(id));
        }

        if (id == R.color.seekbar_progress)
            btn.setTextColor(getResources().getColor(R.color.activity_title_back_color));
        else
            btn.setTextColor(getResources().getColor(R.color.seekbar_progress));
    }

    /**
     * Looks up the views of activity_video_call_log, so it only works after setContentView.
     */
    public void initializeControl() {
        btnVCRecent = findViewById(R.id.btnVCRecent);
        btnVCContact = findViewById(R.id.btnVCContact);
        vcCancel = findViewById(R.id.vcCancel);
        noRecentMsg = findViewById(R.id.noRecentMsg);
        noUsersMsg = findViewById(R.id.noUsersMsg);
        vcSearch = findViewById(R.id.vcSearch);
        ShowHideKeyBoard(vcSearch, false);
        recentLayout = findViewById(R.id.recentLayout);
        contactsLay = findViewById(R.id.contactsLay);
        videoRecentCallList = findViewById(R.id.videoRecentCallList);
        videoContactList = findViewById(R.id.videoContactList);
    }

    public void applyStyle() {
        btnVCRecent.setTypeface(tf_HELVETICA_65_MEDIUM);
        btnVCContact.setTypeface(tf_HELVETICA_65_MEDIUM);
        noRecentMsg.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        noUsersMsg.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        vcCancel.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
        vcSearch.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
    }

    /**
     * Hides the contacts section and its message, shows the recents section, and rebuilds the
     * recents adapter from the held history. The contacts ListView is set back to visible here so
     * a later displayContactsList shows it unless there are no users.
     */
    public void displayRecentsList()
    {
        if(noUsersMsg.getVisibility() == View.VISIBLE)
            noUsersMsg.setVisibility(View.GONE);
        if(videoContactList.getVisibility() == View.GONE)
            videoContactList.setVisibility(View.VISIBLE);
        if(contactsLay.getVisibility() == View.VISIBLE)
            contactsLay.setVisibility(View.GONE);
        if(recentLayout.getVisibility() == View.GONE)
            recentLayout.setVisibility(View.VISIBLE);
        // With no history the list is hidden and noRecentMsg shown instead; displayContactsList
        // restores both when switching away.
        if(videoChatHistory != null && videoChatHistory.getVideoChatHistoryDetails() != null && videoChatHistory.getVideoChatHistoryDetails().size()>0){
            recentCallsAdapter=new VideoRecentCallsAdapter(this, R.layout.adapter_recents_contacts, videoChatHistory.getVideoChatHistoryDetails());
            videoRecentCallList.setAdapter(recentCallsAdapter);
        } else {
            videoRecentCallList.setVisibility(View.GONE);
            noRecentMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirror of displayRecentsList for the contacts section; each call builds a new, unfiltered
     * VideoContactsAdapter.
     */
    public void displayContactsList()
    {
        if(noRecentMsg.getVisibility() == View.VISIBLE)
            noRecentMsg.setVisibility(View.GONE);
        if(videoRecentCallList.getVisibility() == View.GONE)
            videoRecentCallList.setVisibility(View.VISIBLE);
        if(recentLayout.getVisibility() == View.VISIBLE)
            recentLayout.setVisibility(View.GONE);
        if(contactsLay.getVisibility() == View.GONE)
            contactsLay.setVisibility(View.VISIBLE);
        if(videoChatUser != null && videoChatUser.getVideoChatUserDetails() != null && videoChatUser.getVideoChatUserDetails().size()>0) {
            contactsAdapter = new VideoContactsAdapter(this, R.layout.adapter_contacts, videoChatUser.getVideoChatUserDetails());
            videoContactList.setAdapter(contactsAdapter);
        } else {
            videoContactList.setVisibility(View.GONE);
            noUsersMsg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the connection returns and offline transactions or segment texts are queued, starts a
     * sync after a 100 ms delay through a Handler on this thread, with no callback.
     */
    @Override
    public void NetworkStatusChanged() {
        if (haveNetworkConnection()) {
            if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SyncOfflineTransactions(null);
                    }
                }, 100);
            }
        }
    }

    /**
     * Runs the offline sync on a worker thread behind a progress dialog, which is dismissed in
     * onPostExecute after the result is handled; the callback fires only when transaction sync
     * reports true and a callback was given.
     */
    public void SyncOfflineTransactions(final ICallBackHelper callback) {
        final Dialog dialog = UIHelper.showSyncDialog(VideoChatList.this, VideoChatList.this.getResources().getString(R.string.uploadingdata));
        final SynchronizeBO synchronizeBO = new SynchronizeBO();
        try {
            new AsyncTask<Void, Void, Boolean>() {

                @Override
                protected void onPreExecute() {
                    dialog.show();
                }

                @Override
                protected Boolean doInBackground(Void... params) {
                    // The segment text sync result is not checked; only the transaction sync
                    // result decides whether the callback runs.
                    SynchronizeBO.SyncOfflineSegmentText();
                    return synchronizeBO.SyncOfflineTransactions();
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    if (result && callback != null) {
                        callback.callBack(null);
                    }
                    dialog.dismiss();
                }
            }.execute();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
            backPressed();
    }

    /**
     * Both the cancel label and the system back key finish the activity through here.
     */
    public void backPressed() {
        VideoChatList.this.finish();
    }

    public void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the search box's window token; HIDE_NOT_ALWAYS leaves the keyboard up if it was
            // shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(vcSearch.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getVideoNotificationNumber holds notification IDs as a comma list, and the split pattern
     * allows spaces around the commas. For "3, 7,12" it cancels 3, 7 and 12, then stores null so
     * they are not cancelled again.
     */
    private void clearNotificationFromTray() {
        try {
            NotificationCountPref notficationPref = NotificationCountPref.getInstance(this);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if(!TextUtils.isEmpty(notficationPref.getStringData("getVideoNotificationNumber"))) {
                List<String> notificationIdItems = Arrays.asList(notficationPref.getStringData("getVideoNotificationNumber").split("\\s*,\\s*"));
                if (notificationIdItems != null && notificationIdItems.size() > 0) {
                    for (String values : notificationIdItems) {
                        // A non-numeric ID throws NumberFormatException into the catch, so the IDs
                        // after it are not cancelled and the stored list is kept.
                        manager.cancel(Integer.parseInt(values.trim()));
                    }
                    notficationPref.saveStringData("getVideoNotificationNumber", null);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }
}
