/*
 * Shows repair recommendations for a complaint search. It restores a search request and its filter
 * chips from the JSON payload in the launching intent, reads feature flags from stored settings,
 * and then fetches recommendations, while the complaint autocomplete list loads in the background.
 * Every later action works on the one shared searchParameters object and the paired
 * listAppliedFilters and listDisplayedFilters, then calls getSuggestions again. These actions are
 * the filter popup, removing a chip, a new search and Show More. A new search or filter change
 * sets the page back to 1; Show More raises the page, and that response is appended to the loaded
 * suggestions. Both tabs rebind the same suggestions list, using tab index 0 or 1.
 */
package com.raldato.eservice.UI.Activities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.AutoCompleteListAdapter;
import com.raldato.eservice.UI.Adapters.CustomExpandableListAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.AdvancedSearchFilter;
import com.raldato.eservice.UI.Helper.KeyboardHideShow;
import com.raldato.eservice.UI.Helper.KeyboardHideShowDelegate;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.Helper.eVAPreference;
import com.raldato.eservice.UI.sa_api.ApiClientSA;
import com.raldato.eservice.UI.sa_api.ApiInterfaceSA;
import com.raldato.eservice.UI.sa_api.model.AdvancedSearchParameters;
import com.raldato.eservice.UI.sa_api.model.AppliedFilters;
import com.raldato.eservice.UI.sa_api.model.AutoPopulateComplaints;
import com.raldato.eservice.UI.sa_api.model.CallbackData;
import com.raldato.eservice.UI.sa_api.model.ExtendComponentClass;
import com.raldato.eservice.UI.sa_api.model.ExtendModelCodes;
import com.raldato.eservice.UI.sa_api.model.ExtendProductCategory;
import com.raldato.eservice.UI.sa_api.model.ExtendSerialNumber;
import com.raldato.eservice.UI.sa_api.model.Filter;
import com.raldato.eservice.UI.sa_api.model.Recommendation;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * fullLayout, show() and hide() are inherited from BaseActivity; the two KeyboardHideShowDelegate
 * callbacks are left empty here.
 */
public class eVAHome extends BaseActivity implements KeyboardHideShowDelegate {
    /**
     * Rebuilt from ApiClientSA before each request, so every call uses the current eVA_Base_URL.
     */
    private ApiInterfaceSA apiService;
    private ExtendedAutoCompleteTextView autoTextView;
    private AutoCompleteListAdapter autoCompleteListAdapter;
    private TextView txtAverageTime, txtLowerTime, txtNoRecordMessage, txtUpperTime;
    private ExpandableListView expandableListView;
    private Button btnSimilarComplaints, btnProbableCauses, btnFilter, btnShowMore, btnBack;
    /**
     * Replaced with a new adapter on every bindSuggestions call.
     */
    private CustomExpandableListAdapter expandableListViewAdapter, listDataChild;
    /**
     * Stays null until the first successful recommendations response; page 1 replaces it and later
     * pages are appended to it.
     */
    private List<Recommendation> suggestions;
    /**
     * Reassigned by several lookup helpers; it is only ever used locally right after assignment.
     */
    private Gson gson;
    private LinearLayout filterLayout;
    /**
     * Set only while reading the stored settings in onCreate, then passed to each adapter built by
     * bindSuggestions.
     */
    private boolean isFeedEnabled = false, isServiceInfoEnabled = false, isLegendEnabled = false;
    /**
     * Created during field initialization with the activity as its argument, before onCreate runs.
     */
    private final eVAPreference evaPreference = eVAPreference.getInstance(this);
    private PopupWindow filterPopup = null;
    /**
     * The single request object that every search, filter change and page request mutates before
     * it is sent.
     */
    private AdvancedSearchParameters searchParameters;
    private AdvancedSearchFilter popup;
    /**
     * Chips currently shown in filterLayout, each with its name, description and type tag.
     */
    private List<AppliedFilters> listDisplayedFilters = new ArrayList<>();
    /**
     * The filter values actually sent to the server; getFilters turns them into the request's
     * Filter. A removed model chip can expand here into several cached model codes.
     */
    private List<AppliedFilters> listAppliedFilters = new ArrayList<>();
    private String SONo;
    private int SOSNo;


    /**
     * Must run after setContentView, because each lookup resolves against the inflated
     * activity_evahome layout.
     */
    private void initializeControls() {
        btnSimilarComplaints = findViewById(R.id.btnSimilarComplaints);
        btnProbableCauses = findViewById(R.id.btnProbableCauses);
        btnFilter = findViewById(R.id.btnFilter);
        btnBack = findViewById(R.id.btnBack);
        autoTextView = findViewById(R.id.SearchTextBox);
        filterLayout = findViewById(R.id.filterLayout);
        btnShowMore = findViewById(R.id.btnShowMore);
        txtLowerTime = findViewById(R.id.txtLowerTime);
        txtAverageTime = findViewById(R.id.txtAverageTime);
        txtUpperTime = findViewById(R.id.txtUpperTime);
        txtNoRecordMessage = findViewById(R.id.noRecordMessage);
    }

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on entry, even though the search box is prefilled.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_evahome);
        // keep the navigation drawer locked closed
        fullLayout.setDrawerLockMode(1);


        // Controls must be bound before the payload is applied to them. The autocomplete request
        // is asynchronous and runs alongside the setup below.
        initializeControls();
        getComplaintsToAutoPopulate();

        String payload = getIntent().getStringExtra("payload");
        SONo = getIntent().getStringExtra("ServiceOrderNo");
        // Integer.parseInt throws NumberFormatException when this extra is missing or not numeric,
        // so the launching intent must supply it.
        SOSNo = Integer.parseInt(getIntent().getStringExtra("ServiceOrderSegmentNo"));
        gson = new Gson();
        // The payload becomes the shared request; its search text and filter are shown in the UI
        // below.
        searchParameters = gson.fromJson(payload, AdvancedSearchParameters.class);

        autoTextView.setText((searchParameters.getSearchtext()));
        // The search text is mirrored into the "searchText" preference whenever it changes.
        evaPreference.saveStringData("searchText", searchParameters.getSearchtext());
        Filter filter = searchParameters.getFilter();
        // Only one kind of filter is restored, checked in this order: product category, then
        // component, then model codes. For example, a filter holding categories ["X"] and
        // components ["Y"] restores only the X chip. Serial numbers are never restored here.
        if (filter != null) {
            if (filter.getProductcategory() != null && filter.getProductcategory().size() > 0) {
                for (String productCategory : filter.getProductcategory()) {

                    // Each code is resolved against the cached "productCategory" list. Codes with
                    // no match are dropped and get no chip.
                    ExtendProductCategory prdcategory = GetProductCategory(productCategory);
                    if (prdcategory != null) {
                        filterLayout.setVisibility(View.VISIBLE);
                        // Three separate AppliedFilters objects are made, one for the chip and one
                        // for each list, so changing one does not change the others.
                        createFilters(filterLayout, new AppliedFilters(prdcategory.getProductCategory(), prdcategory.getProductCategoryDescription(), "productcategory"));

                        listAppliedFilters.add(new AppliedFilters(prdcategory.getProductCategory(), prdcategory.getProductCategoryDescription(), "productcategory"));
                        listDisplayedFilters.add(new AppliedFilters(prdcategory.getProductCategory(), prdcategory.getProductCategoryDescription(), "productcategory"));
                    }
                }
                // When none of the codes resolved, the request's category list is emptied and the
                // chip bar hidden. The first search then runs without those codes.
                if (listDisplayedFilters.size() == 0) {
                    List<String> productCategoryList = new ArrayList<>();
                    filter.setProductcategory(productCategoryList);
                    searchParameters.setFilter(filter);
                    filterLayout.setVisibility(View.GONE);
                }
            } else if (filter.getComponent() != null && filter.getComponent().size() > 0) {
                for (String component : filter.getComponent()) {
                    // The component lookup matches by substring and returns the first hit, so a
                    // chip may show a different code than the one in the payload.
                    ExtendComponentClass comp = GetComponents(component);
                    if (comp != null) {
                        filterLayout.setVisibility(View.VISIBLE);
                        createFilters(filterLayout, new AppliedFilters(comp.getComponentCode(), comp.getComponentClassDescription(), "component"));
                        listAppliedFilters.add(new AppliedFilters(comp.getComponentCode(), comp.getComponentClassDescription(), "component"));
                        listDisplayedFilters.add(new AppliedFilters(comp.getComponentCode(), comp.getComponentClassDescription(), "component"));
                    }
                }
                if (listDisplayedFilters.size() == 0) {
                    List<String> componentList = new ArrayList<>();
                    filter.setComponent(componentList);
                    searchParameters.setFilter(filter);
                    filterLayout.setVisibility(View.GONE);
                }
            } else if (filter.getModelcode() != null && filter.getModelcode().size() > 0) {
                // Model codes are not looked up; each code is used as both name and description.
                for (String modelCode : filter.getModelcode()) {
                    filterLayout.setVisibility(View.VISIBLE);
                    createFilters(filterLayout, new AppliedFilters(modelCode, modelCode, "model"));
                    listAppliedFilters.add(new AppliedFilters(modelCode, modelCode, "model"));
                    listDisplayedFilters.add(new AppliedFilters(modelCode, modelCode, "model"));
                }
            }
        }


        //get settings from preference
        List<com.raldato.eservice.UI.sa_api.model.Settings> settings = getAppSettings();
        // getAppSettings returns an empty list when no parseable "appSettings" list is stored.
        for (com.raldato.eservice.UI.sa_api.model.Settings setting : settings) {
            // Keys are trimmed and lower-cased before matching. A value of "1" turns on feedback
            // or service-order info. For relevance, any value other than "percentage" turns the
            // legend on, so "Percentage " gives false and "score" gives true.
            if (setting.getKey().trim().toLowerCase().equals("feedback")) {
                String value = setting.getValue().trim();
                if (value.equals("1")) {
                    isFeedEnabled = true;
                }
            } else if (setting.getKey().trim().toLowerCase().equals("serviceorderinfo")) {
                String value = setting.getValue().trim();
                if (value.equals("1")) {
                    isServiceInfoEnabled = true;
                }
            } else if (setting.getKey().trim().toLowerCase().equals("relevance")) {
                String value = setting.getValue().trim().toLowerCase();
                if (value.equals("percentage")) {
                    isLegendEnabled = false;
                } else {
                    isLegendEnabled = true;
                }
            }
        }

        // The first search, sent with the restored text and filter and whatever page number the
        // payload carried.
        getSuggestions(searchParameters);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EETLog.trace(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "eVAHome --> Back button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                // Closes the screen and returns to the launching activity.
                finish();
            }
        });

        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    EETLog.trace(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "eVAHome --> Filter button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                    // A new popup helper is created on every click, given the current displayed
                    // and applied lists, and a callback that receives the user's choice as
                    // CallbackData.
                    popup = new AdvancedSearchFilter();
                    filterPopup = popup.OpenFilterPopup(eVAHome.this, listDisplayedFilters, listAppliedFilters, new ICallBackHelper() {
                        @Override
                        public void callBack(Object object) {
                            // The lists are replaced with new copies of the result, so the popup's
                            // own lists are not shared. The request filter is rebuilt, and the
                            // search restarts at page 1.
                            filterPopup.dismiss();
                            CallbackData result = (CallbackData) object;
                            listDisplayedFilters = new ArrayList<>();
                            listAppliedFilters = new ArrayList<>();
                            listAppliedFilters.addAll(result.appliedFilters);
                            listDisplayedFilters.addAll(result.displayedFilters);
                            searchParameters.setFilter(getFilters(listAppliedFilters));
                            searchParameters.setPagenumber(1);
                            // The flag is cleared before getSuggestions. That call sets it again
                            // right away, without waiting for the response, when
                            // listAppliedFilters is non-empty. So the icon check below reflects
                            // whether any filter is now applied.
                            SessionHelper.iseVAFilterApplied = false;
                            getSuggestions(searchParameters);
                            if (result.displayedFilters.size() > 0) {
                                // Old chips are hidden rather than removed, and the new chips are
                                // added after them. Each child is assumed to be the LinearLayout
                                // root inflated by createFilters.
                                for (int i = 0; i < filterLayout.getChildCount(); i++) {
                                    ((LinearLayout) filterLayout.getChildAt(i)).setVisibility(View.GONE);
                                }
                                filterLayout.setVisibility(View.VISIBLE);
                                for (AppliedFilters filter : result.displayedFilters) {
                                    createFilters(filterLayout, filter);
                                }
                            } else {
                                filterLayout.setVisibility(View.GONE);
                            }
                            // Swaps the filter icon based on the flag that getSuggestions has just
                            // set or left cleared.
                            if (SessionHelper.iseVAFilterApplied)
                                btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
                            else
                                btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                        }
                    });
                    filterPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
                    // Outside touches and focus are enabled so the popup takes input and can be
                    // dismissed by tapping outside it.
                    filterPopup.setOutsideTouchable(true);
                    filterPopup.setFocusable(true);
                    // Anchored below the filter button with a 10 pixel vertical offset; this value
                    // is in pixels, not dp.
                    filterPopup.showAsDropDown(btnFilter, 0, 10);
                    KeyboardHideShow keyboardHideShow = KeyboardHideShow.getInstance();
                    // Watches the keyboard over the popup's content view, with this activity as
                    // the delegate. Both delegate callbacks are empty here.
                    keyboardHideShow.setUp_With_Activity(eVAHome.this, eVAHome.this, filterPopup.getContentView());
                } catch (Exception ex) {
                    // Any failure while building or showing the popup is printed and logged, and
                    // the screen stays as it was.
                    ex.printStackTrace();
                    EETLog.error(eVAHome.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                }
            }
        });

        btnShowMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EETLog.trace(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "eVAHome --> ShowMore button clicked", LogConstants.TRACE_LEVEL.UI_TRACE.toString(),
                        LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                // Requests the next page with the same text and filter. For example, page 2
                // follows page 1, and its rows are appended by the response handler in
                // getSuggestions.
                int pageNumber = searchParameters.getPagenumber();
                pageNumber = pageNumber + 1;
                searchParameters.setPagenumber(pageNumber);
                getSuggestions(searchParameters);
            }
        });
    }

    /**
     * Takes a View so it can act as a click handler. Text that trims to nothing, such as "   ",
     * only shows an alert and sends no request.
     */
    public void findProbableCauses(View V) {
        String searchText = autoTextView.getText().toString().trim();
        if (!searchText.isEmpty()) {
            searchParameters.setSearchtext(searchText);
            evaPreference.saveStringData("searchText", searchParameters.getSearchtext());
            // The filter is rebuilt from the applied list so the new text keeps the current chips,
            // and the page starts again at 1.
            searchParameters.setFilter(getFilters(listAppliedFilters));
            searchParameters.setPagenumber(1);
            getSuggestions(searchParameters);
        } else {
            // Dialog saying Enter the search text

            UIHelper.showAlertDialog(this, getResources().getString(R.string.information),
                    getResources().getString(R.string.enterComplaint), getResources().getString(R.string.ok), null);
        }
        // Hides the keyboard again after either branch.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Builds a new Filter from the applied list, grouping each entry's name by its type tag. All
     * four lists are always set, and may be empty; a null input gives four empty lists.
     */
    private Filter getFilters(List<AppliedFilters> listAppliedFilters) {
        Filter filters = new Filter();
        List<String> productCategoryList = new ArrayList<>();
        List<String> modelCodeList = new ArrayList<>();
        List<String> serialNoList = new ArrayList<>();
        List<String> componentList = new ArrayList<>();
        if (listAppliedFilters != null) {
            for (AppliedFilters af : listAppliedFilters) {
                if (af.getType() == "productcategory") {
                    productCategoryList.add(af.getName());
                } else if (af.getType() == "component") {
                    componentList.add(af.getName());
                } else if (af.getType() == "model") {
                    modelCodeList.add(af.getName());
                } else {
                    serialNoList.add(af.getName());
                }
            }
        }
        filters.setComponent(componentList);
        filters.setProductcategory(productCategoryList);
        filters.setModelcode(modelCodeList);
        filters.setSerialno(serialNoList);
        return filters;
    }

    /**
     * Tab 0 rebinds the list with the similar-complaints view and marks that button as selected.
     */
    public void similarComplaintsTab(View V) {

        bindSuggestions(0);
        btnSimilarComplaints.setBackgroundResource(R.drawable.navigation_bg);
        btnProbableCauses.setBackgroundResource(R.color.nav_btn_disabled);
        btnSimilarComplaints.setTextColor(getResources().getColor(R.color.white_color));
        btnProbableCauses.setTextColor(getResources().getColor(R.color.black_color));

    }

    /**
     * Tab 1 rebinds the same suggestions with the probable-causes view and swaps the button
     * styles.
     */
    public void probableCausesTab(View V) {
        bindSuggestions(1);
        btnSimilarComplaints.setBackgroundResource(R.color.nav_btn_disabled);
        btnProbableCauses.setBackgroundResource(R.drawable.navigation_bg);
        btnSimilarComplaints.setTextColor(getResources().getColor(R.color.black_color));
        btnProbableCauses.setTextColor(getResources().getColor(R.color.white_color));

    }

    /**
     * The settings are stored as a JSON list under "appSettings". Malformed JSON is logged, and a
     * missing value makes Gson return null. Both cases end in the empty-list fallback.
     */
    private List<com.raldato.eservice.UI.sa_api.model.Settings> getAppSettings() {
        List<com.raldato.eservice.UI.sa_api.model.Settings> settings = null;
        try {
            String json = evaPreference.getStringData("appSettings");
            gson = new Gson();
            Type type = new TypeToken<List<com.raldato.eservice.UI.sa_api.model.Settings>>() {
            }.getType();
            settings = gson.fromJson(json, type);
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
        return settings != null ? settings : new ArrayList<>();
    }

    /**
     * Loads the complaint texts for autocomplete asynchronously. Only an HTTP 200 response
     * installs the adapter; any other status shows a generic error dialog.
     */
    private void getComplaintsToAutoPopulate() {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getComplaintsToAutoPopulate API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        String baseUrl = AppConstants.eVA_Base_URL;
        apiService = ApiClientSA.getClient(baseUrl).create(ApiInterfaceSA.class);
        try {
            Call<List<AutoPopulateComplaints>> getComplaintsToAutoPopulate = apiService.getComplaintsToAutoPopulate();
            getComplaintsToAutoPopulate.enqueue(new Callback<List<AutoPopulateComplaints>>() {
                @Override
                public void onResponse(Call<List<AutoPopulateComplaints>> call, Response<List<AutoPopulateComplaints>> response) {
                    if (response.code() == 200) {
                        EETLog.trace(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getComplaintsToAutoPopulate API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        List<AutoPopulateComplaints> complaints = response.body();
                        autoCompleteListAdapter = new AutoCompleteListAdapter(eVAHome.this, complaints);
                        autoTextView.setAdapter(autoCompleteListAdapter);
                        // Suggestions appear only after 3 characters are typed.
                        autoTextView.setThreshold(3);
                        autoTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                try {
                                    // Replaces the typed text with the full complaint text of the
                                    // chosen row.
                                    AutoPopulateComplaints selectedValue = (AutoPopulateComplaints) parent.getItemAtPosition(position);
                                    autoTextView.setText(selectedValue.getComplaints());
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    EETLog.error(eVAHome.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                                            LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
                                }
                            }
                        });
                    } else {
                        UIHelper.showAlertDialog(eVAHome.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    }
                }

                @Override
                public void onFailure(Call<List<AutoPopulateComplaints>> call, Throwable t) {
                    Log.e("Failure", t.getMessage());
                    // An IOException, such as a network or connection failure, gets its own
                    // message; every other Throwable gets the generic one.
                    if (t instanceof IOException) {
                        UIHelper.showAlertDialog(eVAHome.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage), getResources().getString(R.string.ok), null);
                    } else {
                        UIHelper.showAlertDialog(eVAHome.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    }
                    String message = " getComplaintsToAutoPopulate API call failed, " + t.getMessage();
                    EETLog.error(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                }
            });
        } catch (Exception ex) {
            // This catch only sees errors raised while the call is being created or queued;
            // request failures arrive in onFailure instead.
            Log.e("Error", ex.getMessage());
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }

    /**
     * Shows the progress indicator, then sends the shared request asynchronously. Every response
     * and failure path calls hide(). The filter-applied flag and icon are set here only when
     * filters exist; this method never clears them.
     */
    private void getSuggestions(AdvancedSearchParameters parameters) {
        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getSuggestions method called", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        show();
        if (listAppliedFilters.size() > 0) {
            SessionHelper.iseVAFilterApplied = true;
            btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_applied_icon));
        }
        Gson obj = new Gson();
        String jsonString = obj.toJson(parameters);

        EETLog.trace(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getRecommendations API call started", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
        String baseUrl = AppConstants.eVA_Base_URL;
        apiService = ApiClientSA.getClient(baseUrl).create(ApiInterfaceSA.class);
        try {
            String message = "getRecommendations API Parameters : " + "\n searchParameters : " + parameters + "\n token :" + "00000000-0000-0000-0000-000000000000";
            EETLog.info(this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                    LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
            // Retrofit runs these callbacks on the main thread, so the handlers below can update
            // views directly.
            Call<List<Recommendation>> getRecommendations = apiService.getRecommendations(parameters, "00000000-0000-0000-0000-000000000000");
            getRecommendations.enqueue(new Callback<List<Recommendation>>() {
                @Override
                public void onResponse(Call<List<Recommendation>> call, Response<List<Recommendation>> response) {
                    if (response.code() == 200) {
                        EETLog.trace(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "getRecommendations API call success", LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                                LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                        // The list view is looked up only here. Until a 200 response arrives,
                        // bindSuggestions returns early, so tab clicks do nothing.
                        expandableListView = findViewById(R.id.suggestions);

                        // Page 1 replaces the list and later pages are appended. For example, two
                        // pages of 10 rows leave 20 suggestions.
                        if (parameters.getPagenumber() > 1) {
                            suggestions.addAll(response.body());
                        } else {
                            suggestions = response.body();
                        }
                        if (suggestions != null && suggestions.size() > 0) {
                            // More pages are assumed while the first row's TotalCorpusSize exceeds
                            // the number of rows loaded so far. For example, a corpus of 25 with
                            // 10 rows loaded keeps Show More visible, and the page that brings
                            // the 25th row hides it.
                            if (response.body().size() > 0 && response.body().get(0).getTotalCorpusSize() > suggestions.size()) {
                                btnShowMore.setVisibility(View.VISIBLE);
                            } else {
                                btnShowMore.setVisibility(View.GONE);
                                // With no more pages, the shared request goes back to page 1, so
                                // later requests do not carry the last page number.
                                parameters.setPagenumber(1);
                            }
                            expandableListView.setVisibility(View.VISIBLE);
                            txtNoRecordMessage.setVisibility(View.GONE);
                            // Time statistics come from the first suggestion only. Each value is
                            // split on ":", so "2:30" is shown as "2 hr 30 mins". The UpperEdge,
                            // Mean and LowerEdge keys must each hold a colon-separated value.
                            Map<String, String> timestats = suggestions.get(0).getTimestats();
                            String[] arrMax = timestats.get("UpperEdge").split(":");
                            txtUpperTime.setText("Max. time required: " + arrMax[0] + " hr " + arrMax[1] + " mins");
                            String[] arrAvg = timestats.get("Mean").split(":");
                            txtAverageTime.setText("Avg. time required: " + arrAvg[0] + " hr " + arrAvg[1] + " mins");
                            String[] arrMin = timestats.get("LowerEdge").split(":");
                            txtLowerTime.setText("Min. time required: " + arrMin[0] + " hr " + arrMin[1] + " mins");
                        } else {
                            parameters.setPagenumber(1);
                            txtNoRecordMessage.setVisibility(View.VISIBLE);
                            expandableListView.setVisibility(View.GONE);
                            btnShowMore.setVisibility(View.GONE);
                        }
                        // Both tab labels show the total number of rows loaded so far, not the
                        // size of this page.
                        btnSimilarComplaints.setText(new StringBuilder().append("Similar Complaints\n ").append("(").append(suggestions.size()).append(")").toString());
                        btnProbableCauses.setText("Probable Causes\n (" + suggestions.size() + ")");

                        // Each response rebinds the list with tab index 0.
                        bindSuggestions(0);

                        hide();

                        // Reinstalled after every response, which resets previousGroup to -1.
                        // Opening a group closes the one opened before it: expanding group 2 and
                        // then group 5 collapses group 2.
                        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                            int previousGroup = -1;

                            @Override
                            public void onGroupExpand(int groupPosition) {
                                if (groupPosition != previousGroup)
                                    expandableListView.collapseGroup(previousGroup);
                                previousGroup = groupPosition;
                            }
                        });
                    } else {
                        // A non-200 status hides the progress indicator and leaves the current
                        // list on screen.
                        hide();
                        UIHelper.showAlertDialog(eVAHome.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    }
                }

                @Override
                public void onFailure(Call<List<Recommendation>> call, Throwable t) {
                    hide();
                    Log.e("Failure", t.getMessage());
                    if (t instanceof IOException) {
                        UIHelper.showAlertDialog(eVAHome.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.IOExceptionMessage), getResources().getString(R.string.ok), null);
                    } else {
                        UIHelper.showAlertDialog(eVAHome.this, getResources().getString(R.string.error),
                                getResources().getString(R.string.somethingwrong), getResources().getString(R.string.ok), null);
                    }
                    String message = "getRecommendations API call failed," + t.getMessage();
                    EETLog.error(eVAHome.this, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
                            LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.ML);
                }
            });
        } catch (Exception ex) {
            Log.e("Error", ex.getMessage());
            EETLog.error(this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.ML);
        }
    }


    /**
     * Does nothing until the list view has been looked up by a successful response. A new adapter
     * gets the current suggestions, passed in both list positions, plus the tab index and the
     * three settings flags.
     */
    private void bindSuggestions(int recommendationtab) {
        if (expandableListView == null)
            return;
        expandableListView.setGroupIndicator(null); //shows default drop down in listview . setting it to null

        expandableListViewAdapter = new CustomExpandableListAdapter(this,
                suggestions, suggestions,
                recommendationtab, isFeedEnabled, isServiceInfoEnabled, isLegendEnabled);
        expandableListView.setAdapter(expandableListViewAdapter);
    }

    /**
     * Inflates one filter chip and appends it to the given container. The chip's name, type and
     * description text views let its click handler find the matching list entry from the view
     * alone.
     */
    private void createFilters(LinearLayout vll, final AppliedFilters item) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.filterbutton, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 10 dp start margin; at density 2.0 this becomes 20 pixels.
        lp.setMarginStart(convertDpToPx(10));
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        view.setLayoutParams(lp);
        TextView txtFilterName = view.findViewById(R.id.txtFilterName);
        TextView txtFilterType = view.findViewById(R.id.txtFilterType);
        TextView txtFilterDesc = view.findViewById(R.id.txtFilterDesc);
        Button appliedFilter = view.findViewById(R.id.btnAppliedFilter);
        txtFilterName.setText(item.getName());
        txtFilterDesc.setText(item.getDescription());
        txtFilterType.setText(item.getType());

        // Product-category and component chips read "Description (Name)", for example "Pumps
        // (PC01)". Model and serial chips show only the name.
        if (item.getType() == "productcategory")
            appliedFilter.setText(item.getDescription() + " (" + item.getName() + ")");
        else if (item.getType() == "component")
            appliedFilter.setText(item.getDescription() + " (" + item.getName() + ")");
        else
            appliedFilter.setText(item.getName());
        vll.addView(view);
        appliedFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's parent is the inflated chip, so its own text views identify which
                // filter to remove.
                LinearLayout llFilterBtnContainer = (LinearLayout) view.getParent();
                TextView txtFilterName = llFilterBtnContainer.findViewById(R.id.txtFilterName);
                TextView txtFilterType = llFilterBtnContainer.findViewById(R.id.txtFilterType);
                TextView txtFilterDesc = llFilterBtnContainer.findViewById(R.id.txtFilterDesc);
                // Removes the displayed entries whose name, description and type all equal the
                // chip's texts.
                for (int i = 0; i < listDisplayedFilters.size(); i++) {
                    if (listDisplayedFilters.get(i).getName().equals(txtFilterName.getText().toString()) && listDisplayedFilters.get(i).getDescription().equals(txtFilterDesc.getText().toString()) && listDisplayedFilters.get(i).getType().equals(txtFilterType.getText().toString())) {
                        listDisplayedFilters.remove(i);
                    }
                }
                // Clears the applied list in place, so the field keeps the same list object while
                // it is rebuilt.
                listAppliedFilters.removeAll(listAppliedFilters);
                // rebuild the applied filters from the remaining displayed ones
                for (AppliedFilters af : listDisplayedFilters) {
                    if (af.getType() == "model") {
                        listAppliedFilters.addAll(GetModelCodes(af.getName().trim()));
                    } else if (af.getType() == "serialno") {
                        listAppliedFilters.addAll(GetSerialNumbers(af.getName().trim()));
                    } else if (af.getType() == "productcategory") {
                        listAppliedFilters.add(new AppliedFilters(af.getName(), af.getDescription(), "productcategory"));
                    } else {
                        listAppliedFilters.add(new AppliedFilters(af.getName(), af.getDescription(), "component"));
                    }
                }

                // When no filters remain, the flag is cleared, the whole chip bar is hidden and
                // the plain filter icon is restored.
                if (listAppliedFilters.size() <= 0) {
                    SessionHelper.iseVAFilterApplied = false;
                    ((LinearLayout) llFilterBtnContainer.getParent()).setVisibility(View.GONE);
                    btnFilter.setBackground(getResources().getDrawable(R.drawable.filter_icon));
                }
                // Removes the clicked button from its chip container.
                llFilterBtnContainer.removeView(view);


                // Reruns the search from page 1 with the remaining filters.
                searchParameters.setFilter(getFilters(listAppliedFilters));
                searchParameters.setPagenumber(1);
                getSuggestions(searchParameters);

            }
        });
    }

    /**
     * Reads the cached "modelcodes" JSON on every call. It matches a model when the search text
     * appears in its code or name, ignoring case and surrounding spaces, and returns the matches
     * tagged "model".
     */
    private List<AppliedFilters> GetModelCodes(String search) {
        List<AppliedFilters> modelCodes = new ArrayList<>();
        gson = new Gson();
        String json = evaPreference.getStringData("modelcodes");
        Type type = new TypeToken<List<ExtendModelCodes>>() {
        }.getType();
        List<ExtendModelCodes> jsonStringModelCodes = gson.fromJson(json, type);
        if (search != "") {
            for (ExtendModelCodes modelCode : jsonStringModelCodes) {
                if (modelCode.getModelCode().trim().toLowerCase().contains(search.trim().toLowerCase()) || modelCode.getModelName().trim().toLowerCase().contains(search.toLowerCase().trim()))
                    modelCodes.add(new AppliedFilters(modelCode.getModelCode(), modelCode.getModelName(), "model"));
            }
        }
        return modelCodes;
    }

    /**
     * Reads the cached "serialnumber" JSON and keeps serials whose trimmed value equals the search
     * exactly, with case counted. The caller trims the search first.
     */
    private List<AppliedFilters> GetSerialNumbers(String search) {
        List<AppliedFilters> serialNumbers = new ArrayList<>();
        gson = new Gson();
        String json = evaPreference.getStringData("serialnumber");
        Type type = new TypeToken<List<ExtendSerialNumber>>() {
        }.getType();
        List<ExtendSerialNumber> jsonStringSerialNumbers = gson.fromJson(json, type);
        if (search != "") {
            for (ExtendSerialNumber serialNumber : jsonStringSerialNumbers) {
                if (serialNumber.getSerialNo().trim().equals(search)) {
                    serialNumbers.add(new AppliedFilters(serialNumber.getSerialNo(), serialNumber.getSerialNo(), "serialno"));
                }
            }
        }
        return serialNumbers;
    }

    /**
     * Finds the first cached product category equal to the search, ignoring case and surrounding
     * spaces, and returns a new copy of it. Returns null when nothing matches.
     */
    private ExtendProductCategory GetProductCategory(String search) {
        ExtendProductCategory productCategory = null;
        gson = new Gson();
        String json = evaPreference.getStringData("productCategory");
        Type type = new TypeToken<List<ExtendProductCategory>>() {
        }.getType();
        List<ExtendProductCategory> jsonProductCategories = gson.fromJson(json, type);
        if (search != "") {
            for (ExtendProductCategory category : jsonProductCategories) {
                if (category.getProductCategory().toLowerCase().trim().equals(search.toLowerCase().trim())) {
                    productCategory = new ExtendProductCategory(category.getProductCategory(), category.getProductCategoryDescription());
                    break;
                }
            }
        }
        return productCategory;
    }

    /**
     * Returns a copy of the first cached component class whose code contains the search, ignoring
     * case. For example, "10" matches "A10" when that entry comes first. Returns null when nothing
     * matches.
     */
    private ExtendComponentClass GetComponents(String search) {
        ExtendComponentClass component = null;
        gson = new Gson();
        String json = evaPreference.getStringData("componentClass");
        Type type = new TypeToken<List<ExtendComponentClass>>() {
        }.getType();
        List<ExtendComponentClass> jsonComponents = gson.fromJson(json, type);
        if (search != "") {
            for (ExtendComponentClass componentClass : jsonComponents) {
                if (componentClass.getComponentCode().toLowerCase().trim().contains(search.toLowerCase().trim())) {
                    component = new ExtendComponentClass(componentClass.getComponentCode(), componentClass.getComponentClassDescription());
                    break;
                }
            }
        }
        return component;
    }

    /**
     * Multiplies by the display density and rounds to the nearest pixel: 10 dp at density 1.5
     * gives 15.
     */
    private int convertDpToPx(float dp) {
        Resources r = getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }

    /**
     * Left empty; these callbacks fire when the keyboard opens or closes over the filter popup.
     */
    @Override
    public void keyboardHideShowDelegate_KeyboardDidShow() {
    }

    @Override
    public void keyboardHideShowDelegate_KeyboardDidHide() {
    }


}
