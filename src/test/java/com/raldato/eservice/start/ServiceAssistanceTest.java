/*
 * Repeats what SegmentText does before opening eVAHome. It logs in as 1001, derives the assistance
 * base URL from the ServiceAssistanceEncryptionURL setting, fetches the configuration and filter
 * lists through Retrofit and keeps them as JSON in eVAPreference. It then opens eVAHome with a
 * search payload filtered on the Earthmoving category. Those tests read the results list's group
 * views, page with Show More, remove the filter chip, pick a suggestion from the search box and
 * submit a blank search. A second group opens the real SegmentText of order 700101 under company
 * 200 and checks the payload it passes to eVAHome. That includes the cases where the FilterBy
 * setting is missing and where the assistance address answers nothing. The class runs with
 * ShadowRetrofitPlatform and with retrofit2 instrumented.
 */
package com.raldato.eservice.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListPopupWindow;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.raldato.eservice.BehindLogin;
import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.SegmentText;
import com.raldato.eservice.UI.Activities.eVAHome;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.ExtendedAutoCompleteTextView;
import com.raldato.eservice.UI.Helper.LanguagePreference;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.eVAPreference;
import com.raldato.eservice.UI.sa_api.ApiClientSA;
import com.raldato.eservice.UI.sa_api.ApiInterfaceSA;
import com.raldato.eservice.UI.sa_api.model.AdvancedSearchParameters;
import com.raldato.eservice.UI.sa_api.model.Filter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/**
 * The service assistance search (eVAHome), opened as SegmentText opens it: the lists SegmentText
 * keeps first, then the search of the segment's complaint within its product category.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class ServiceAssistanceTest {

    private static eVAHome search(String complaint) throws Exception {
        // Uses 3000 results per page unless a test needs paging, so the first page can hold every
        // result.
        return search(complaint, 3000);
    }

    private static eVAHome search(String complaint, int pageSize) throws Exception {
        // Logs in for the session and its settings; the returned screen is not used.
        Behind.orders("1001", "tech1001");
        // SegmentText: the assistance URL from the settings, its configuration and filter lists kept.
        AppConstants.eVA_Base_URL = SessionHelper.currentSettings.Settings.get("ServiceAssistanceEncryptionURL").toString().trim().replace("cryptography/encrypt", "");
        // Every call below blocks on blockingFirst, so all lists are kept before eVAHome opens.
        ApiInterfaceSA api = ApiClientSA.getClient(AppConstants.eVA_Base_URL).create(ApiInterfaceSA.class);
        eVAPreference kept = eVAPreference.getInstance(RuntimeEnvironment.getApplication());
        Gson gson = new Gson();
        // Each answer is kept as JSON under its own key in eVAPreference.
        kept.saveStringData("appSettings", gson.toJson(api.getConfigurationSettings().blockingFirst()));
        kept.saveStringData("relevanceColor", gson.toJson(api.getLegendColor().blockingFirst()));
        kept.saveStringData("productCategory", gson.toJson(api.GetProductCategoryFromExtend().blockingFirst()));
        kept.saveStringData("componentClass", gson.toJson(api.GetComponentsFromExtend().blockingFirst()));
        kept.saveStringData("modelcodes", gson.toJson(api.GetModelFromExtend().blockingFirst()));
        kept.saveStringData("serialnumber", gson.toJson(api.GetSerialNumberFromExtend().blockingFirst()));

        // SegmentText.launchEVA: the search of the segment's complaint, filtered (FilterBy) on its product category.
        Filter filter = new Filter();
        // Only the product category is set; the component, model code and serial number lists
        // start empty.
        filter.setProductcategory(new ArrayList<>(Collections.singletonList("Earthmoving")));
        filter.setComponent(new ArrayList<>());
        filter.setModelcode(new ArrayList<>());
        filter.setSerialno(new ArrayList<>());
        // The complaint is the first argument and the page size the fourth; the paging tests vary
        // only the page size.
        AdvancedSearchParameters payload = new AdvancedSearchParameters(complaint, "", 1, pageSize, "", 0, filter, 0, "1001", 0, AppConstants.APP_NAME, 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), eVAHome.class);
        intent.putExtra("payload", gson.toJson(payload));
        intent.putExtra("ServiceOrderNo", "100501");
        // The segment number goes into the intent as a string, here "1".
        intent.putExtra("ServiceOrderSegmentNo", String.format("%d", 1));
        // eVAHome is built straight from the intent, without SegmentText on screen.
        return Behind.open(eVAHome.class, intent);
    }

    private static ExpandableListAdapter results(eVAHome screen) throws InterruptedException {
        ExpandableListView list = screen.findViewById(R.id.suggestions);
        // The results adapter is set once the first answer arrives, and await returns it.
        return Steps.await(() -> list.getExpandableListAdapter());
    }

    /** The texts of the first result's heading ("" while there is none). */
    private static String firstResult(eVAHome screen) {
        ExpandableListView list = screen.findViewById(R.id.suggestions);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0's view is built through the adapter with no view to reuse, and its texts are
        // collected.
        return adapter == null || adapter.getGroupCount() == 0 ? "" : Steps.texts(adapter.getGroupView(0, false, null, list));
    }

    @Test
    public void searchShowsRecommendationsOnBothTabs() throws Exception {
        eVAHome screen = search("boom hose leaking oil");

        // The number of result groups, which both tab labels must show.
        int found = results(screen).getGroupCount();
        assertTrue(found > 0);
        // The applied-filter chip shows the category both as its label and as its value.
        assertEquals("Earthmoving (Earthmoving) | ", Steps.texts(screen.findViewById(R.id.btnAppliedFilter)));
        assertEquals("Similar Complaints\n (" + found + ")", ((Button) screen.findViewById(R.id.btnSimilarComplaints)).getText().toString());
        assertTrue(firstResult(screen).contains("Boom hose leaking hydraulic oil"));

        // The probable causes tab shows the same number of results under its own heading.
        screen.findViewById(R.id.btnProbableCauses).performClick();
        assertEquals("Probable Causes\n (" + found + ")", ((Button) screen.findViewById(R.id.btnProbableCauses)).getText().toString());
        assertTrue(firstResult(screen).startsWith("Hose chafed against the boom bracket"));
    }

    @Test
    public void showMoreGoesOnceEveryResultIsLoaded() throws Exception {
        // A page size of 4, so the results fill more than one page.
        eVAHome screen = search("boom hose leaking oil", 4);
        View more = screen.findViewById(R.id.btnShowMore);
        assertEquals(4, results(screen).getGroupCount());
        // Show More is visible while further pages remain.
        assertEquals(View.VISIBLE, more.getVisibility());

        more.performClick();

        ExpandableListView list = screen.findViewById(R.id.suggestions);
        Steps.await(() -> list.getExpandableListAdapter().getGroupCount() > 4 ? true : null);
        // Show More hides once the list holds every result.
        assertEquals(View.GONE, more.getVisibility());
    }

    @Test
    public void removingTheChipAfterShowMoreStartsAtTheFirstPage() throws Exception {
        // Two results per page, so the list grows past 2 after Show More.
        eVAHome screen = search("boom hose leaking oil", 2);
        ExpandableListView list = screen.findViewById(R.id.suggestions);
        assertEquals(2, results(screen).getGroupCount());
        screen.findViewById(R.id.btnShowMore).performClick();
        Steps.await(() -> list.getExpandableListAdapter().getGroupCount() > 2 ? true : null);
        // Kept so that the adapter of a later search can be told apart from this one.
        ExpandableListAdapter shown = list.getExpandableListAdapter();

        // Tapping the chip removes the filter and starts a new search.
        screen.findViewById(R.id.btnAppliedFilter).performClick();

        // A new adapter means the new search has answered; it starts again at the first page of 2
        // instead of keeping the paged total.
        Steps.await(() -> list.getExpandableListAdapter() != shown ? true : null);
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void chosenComplaintIsSearched() throws Exception {
        eVAHome screen = search("boom hose leaking oil");
        ExtendedAutoCompleteTextView box = screen.findViewById(R.id.SearchTextBox);
        // The box gets its suggestion adapter asynchronously, and typing earlier would offer
        // nothing.
        Steps.await(() -> box.getAdapter());

        box.requestFocus();
        box.setText("roller");
        // Exactly one suggestion matches "roller".
        Steps.await(() -> box.getAdapter().getCount() == 1 ? true : null);
        // The box opens its list itself once its window is visible; Robolectric leaves the window GONE.
        box.showDropDown();
        ListView offered = Steps.await(() -> {
            // mPopup is AutoCompleteTextView's private popup, and its list exists only after
            // showDropDown.
            ListView list = ((ListPopupWindow) ReflectionHelpers.getField(box, "mPopup")).getListView();
            return list != null && list.getChildCount() > 0 ? list : null;
        });
        assertEquals("Track roller noisy and leaking oil | ", Steps.texts(offered.getChildAt(0)));
        // Picking the suggestion fills the box with the full complaint.
        offered.performItemClick(offered.getChildAt(0), 0, 0);
        assertEquals("Track roller noisy and leaking oil", box.getText().toString());

        screen.findViewById(R.id.btnSearch).performClick();
        // The new search must put the chosen complaint in the first result.
        Steps.await(() -> firstResult(screen).contains("Track roller noisy and leaking oil") ? true : null);
    }

    @Test
    public void removingTheCategoryChipSearchesEveryCategory() throws Exception {
        // Under the Earthmoving filter this complaint finds nothing, and the no-records message
        // appears.
        eVAHome screen = search("generator stalls");
        View noRecords = screen.findViewById(R.id.noRecordMessage);
        Steps.await(() -> noRecords.getVisibility() == View.VISIBLE ? true : null);

        screen.findViewById(R.id.btnAppliedFilter).performClick();

        Steps.await(() -> firstResult(screen).contains("Generator stalls under load, fuel filter blocked") ? true : null);
        // With the filter gone, the no-records message and the filter layout both hide.
        assertEquals(View.GONE, noRecords.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.filterLayout).getVisibility());
    }

    @Test
    public void blankSearchAsksForAComplaint() throws Exception {
        eVAHome screen = search("boom hose leaking oil");
        // Waits for the first results so that loading does not overlap with the blank search.
        results(screen);
        ExtendedAutoCompleteTextView box = screen.findViewById(R.id.SearchTextBox);

        // A text of spaces only counts as blank.
        box.setText("  ");
        screen.findViewById(R.id.btnSearch).performClick();

        assertEquals("Information | Please enter a complaint to search for. | OK | ", Steps.message());
    }

    /** SegmentText of 700101/1 (company 200, open, no alarms), as the order details' Segment text button starts it; its texts loaded. */
    private static SegmentText segmentTextOf700101() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The network is on before the log in.
        Steps.network(app, true);
        // 1001 works for company 200 too; his culture (English, as Login keeps it) shows the assistance button.
        BehindLogin.logIn(app, "1001", "tech1001", "200", "BW01");
        LanguagePreference.getInstance(app).saveStringData("culture_lang", "1");
        Intent intent = new Intent(app, SegmentText.class);
        intent.putExtra("ServiceOrderNo", "700101");
        intent.putExtra("ServiceOrderSegmentNo", "1");
        intent.putExtra("serviceorderindex", "0");
        intent.putExtra("isAllowUpdate", true);
        intent.putExtra("AlarmCount", "0");
        SegmentText segment = Behind.open(SegmentText.class, intent);
        EditText complaint = segment.findViewById(R.id.txtComplaint);
        // Waits for the segment's complaint to load before the screen is returned.
        Steps.await(() -> complaint.length() > 0 ? true : null);
        return segment;
    }

    @Test
    public void segmentTextOfACompany200OrderSearchesWithItsCompany() throws Exception {
        SegmentText segment = segmentTextOf700101();
        // The assistance button is visible for this culture.
        assertEquals(View.VISIBLE, segment.findViewById(R.id.btnSA).getVisibility());

        segment.findViewById(R.id.btnSA).performClick();

        // Only the intent is read at first; eVAHome is opened with it afterwards.
        Intent next = Behind.next(segment);
        assertEquals(eVAHome.class.getName(), next.getComponent().getClassName());
        JsonObject payload = new Gson().fromJson(next.getStringExtra("payload"), JsonObject.class);
        // The company in the payload is 200, the one logged in to.
        assertEquals(200, payload.get("company").getAsInt());
        assertEquals("Compressor loses pressure under load.", payload.get("searchtext").getAsString());
        // With FilterBy in the server configuration, the filter carries the order's product
        // category, Power.
        assertEquals("[\"Power\"]", payload.getAsJsonObject("filter").get("productcategory").toString());
        eVAHome screen = Behind.open(eVAHome.class, next);
        results(screen);
        assertTrue(firstResult(screen).contains("Compressor loses pressure, safety valve venting"));
    }

    @Test
    public void withoutAFilterSettingTheSearchIsOfTheModel() throws Exception {
        // The assistance server's configuration has no FilterBy entry (put back after).
        Store store = BehindLogin.server(RuntimeEnvironment.getApplication()).store;
        // The server's own table list, so removing a row changes what the server answers.
        List<Map<String, Object>> settings = store.table("SASettings");
        // The index is kept so the row goes back at the same place.
        int at = settings.indexOf(store.first("SASettings", "key", "FilterBy"));
        Map<String, Object> filterBy = settings.remove(at);
        try {
            SegmentText segment = segmentTextOf700101();
            segment.findViewById(R.id.btnSA).performClick();

            JsonObject filter = new Gson().fromJson(Behind.next(segment).getStringExtra("payload"), JsonObject.class).getAsJsonObject("filter");
            // Without FilterBy the product category list is empty and the order's model code CMP90
            // is used instead.
            assertEquals("[]", filter.get("productcategory").toString());
            assertEquals("[\"CMP90\"]", filter.get("modelcode").toString());
        } finally {
            // Put back even when an assertion fails, so other tests find FilterBy again.
            settings.add(at, filterBy);
        }
    }

    @Test
    public void anAssistanceServerThatFailsIsReported() throws Exception {
        // Opened first, so the segment's texts load before the address is broken.
        SegmentText segment = segmentTextOf700101();
        // The assistance address in the settings answers none of its calls.
        SessionHelper.currentSettings.Settings.put("ServiceAssistanceEncryptionURL",
                SessionHelper.currentSettings.Settings.get("ServiceAssistanceEncryptionURL").toString().replace("/sa/", "/none/"));

        // The tap starts the assistance calls against the broken address.
        segment.findViewById(R.id.btnSA).performClick();

        // The failure is reported in a generic error dialog.
        assertEquals("Error | Something went wrong. Please try again. | OK | ", Steps.message());
    }
}
