/*
 * Lets the user pick phone contacts from the device and returns the chosen numbers and email
 * addresses to the calling activity. onCreate styles the search box and then calls
 * addContactsInList, which starts a background thread. That thread reads every phone row from the
 * contacts provider, looks up an email by display name, sorts the rows by name and builds the
 * adapter. Back on the UI thread the list view is attached, and showAlphabets builds a side index
 * from the alphabet resource whose labels jump the list to the first matching name. showPB and
 * hidePB swap the progress container and the search box around the load, and Done packs the
 * selected rows into a result Intent.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SearchView;

import com.raldato.eservice.Entities.ContactObject;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ContactsAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Locale;

public class ContactActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Set to this in onCreate and nulled in onDestroy; the loader thread uses it to create the
     * ListView.
     */
    Context context = null;
    ListView contactListView = null;
    SearchView edtSearch = null;
    LinearLayout llContainer = null;
    ContactsAdapter objAdapter;
    RelativeLayout rlPBContainer = null;
    /**
     * Maps the first character of each alphabet entry to that entry's position in the array, in
     * first-seen order; its keys become the side-index labels.
     */
    private LinkedHashMap<String, Integer> mapIndex;
    /**
     * Shared by the loader thread, the adapter, the index click handlers and onDoneButtonClick; it
     * is cleared at the start of each load.
     */
    ArrayList<ContactObject> phoneList = new ArrayList<ContactObject>();
    /**
     * Kept so onBackPressed can interrupt a load that is still running.
     */
    Thread thread = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_contact);
        TextView txtContacts=(TextView)findViewById(R.id.contactTextView);
        txtContacts.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK));

        rlPBContainer = (RelativeLayout) findViewById(R.id.pbcontainer);
        edtSearch = (SearchView) findViewById(R.id.input_search);
        llContainer = (LinearLayout) findViewById(R.id.data_container);
        // Walks the SearchView's internal children by fixed positions (child 0, then 2, then 1,
        // then 0) to reach its text field, so the hint colour, text colour and font can be set;
        // these indices depend on the SearchView's internal layout.
        LinearLayout searchEditFrame = (LinearLayout)edtSearch.getChildAt(0);
        LinearLayout searchLinearLayout = (LinearLayout)searchEditFrame.getChildAt(2);
        LinearLayout ll=(LinearLayout)searchLinearLayout.getChildAt(1);
        SearchView.SearchAutoComplete searchText=(SearchView.SearchAutoComplete)ll.getChildAt(0);
        searchText.setHintTextColor(Color.GRAY);
        searchText.setTextColor(Color.GRAY);
        searchText.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));

        edtSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens only on text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Reads the query from the view instead of newText and lowercases it in the
                // default locale before handing it to the adapter filter.
                String text = edtSearch.getQuery().toString().toLowerCase(Locale.getDefault());
                // objAdapter is assigned on the loader thread and stays null if loading fails. The
                // search box stays hidden from showPB until hidePB.
                if (objAdapter != null) {
                    objAdapter.filter(text);
                }
                return true;
            }
        });

        // add all contact
        addContactsInList();

        Button doneButton=(Button)findViewById(R.id.btnDone);
        doneButton.setOnClickListener(this);

        Button cancelButton=(Button)findViewById(R.id.btnCancel);
        cancelButton.setOnClickListener(this);
    }

    private void addContactsInList(){
        thread = new Thread(){

            @Override
            public void run() {
                // showPB only posts to the UI thread, so the query below may start before the
                // progress container is visible.
                showPB();
                Cursor phones = null;
                try {
                    // With no projection, selection or sort, this returns all columns of every
                    // phone data row, so a contact with two numbers yields two ContactObjects.
                    phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, null, null, null);
                    try {
                        // Clearing first keeps a repeated load from appending duplicates to the
                        // existing rows.
                        if (phoneList != null && phoneList.size() > 0) {
                            phoneList.clear();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    while (phones != null && phones.moveToNext()) {

                        String name = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                        // An empty name instead of null lets the sort comparator and the index
                        // handler's startsWith call getName safely.
                        if (name == null) {
                            name = "";
                        }
                        String phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        // The contact id is stored in the image field of the ContactObject.
                        String contact_image = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));

                        String emailAddress = "";
                        // The email lookup matches on display name, not contact id, so contacts
                        // that share a name get the same address; the loop keeps the last email
                        // row, and no rows leave "".
                        Cursor emails = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " = ?",
                                new String[]{name}, null);
                        try {
                            while (emails.moveToNext()) {
                                emailAddress = emails.getString(emails.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                            }
                        } finally {
                            // The finally block closes the email cursor even when reading a row
                            // throws.
                            if (emails != null) {
                                emails.close();
                            }
                        }

                        ContactObject contact = new ContactObject();
                        contact.setName(name);
                        contact.setNumber(phoneNumber);
                        contact.setImage(contact_image);
                        contact.setEmailId(emailAddress);
                        if (phoneList != null) {
                            phoneList.add(contact);
                        }
                    }
                    // This closes the phone cursor when the loop finishes; if something throws
                    // earlier, the catch block closes it instead.
                    phones.close();

                    // The ListView is created on the loader thread but is only added to the layout
                    // inside runOnUiThread.
                    contactListView = new ListView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.contactListViewWidth), LinearLayout.LayoutParams.MATCH_PARENT);
                    contactListView.setLayoutParams(params);

                    // String.compareTo is ordinal and case-sensitive, so "Zoe" sorts before "adam"
                    // because uppercase code points come first.
                    Collections.sort(phoneList, new Comparator<ContactObject>() {
                        @Override
                        public int compare(ContactObject lhs, ContactObject rhs) {
                            return lhs.getName().compareTo(rhs.getName());
                        }
                    });

                    // The adapter wraps phoneList itself, so selection flags it sets are visible
                    // to onDoneButtonClick.
                    objAdapter = new ContactsAdapter(ContactActivity.this, phoneList);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // onDestroy may null these views before this posted runnable runs; in
                            // that case nothing is attached.
                            if (llContainer == null || contactListView == null) {
                                return;
                            }
                            llContainer.addView(contactListView);
                            contactListView.setAdapter(objAdapter);

                            // The side index is added to llContainer after the list view, so it
                            // follows it in the container.
                            showAlphabets();
                        }
                    });
                } catch (Exception e) {
                    // Any failure ends the load with the rows gathered so far; if it happens
                    // before the adapter is built, objAdapter stays null.
                    e.printStackTrace();
                    if (phones != null && !phones.isClosed()) {
                        phones.close();
                    }
                }
                // This sits after the try/catch, so the progress container is hidden and the
                // search box shown on both success and failure.
                hidePB();
            }
        };
        thread.start();
    }

    /**
     * Posted to the UI thread because the loader thread calls it; exceptions, such as views
     * already nulled, are only printed.
     */
    void showPB() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // set the visibility of controls
                    rlPBContainer.setVisibility(View.VISIBLE);
                    edtSearch.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    void hidePB() {
        runOnUiThread(new Runnable() {
            public void run() {
                try {
                    // set the visibility of controls
                    rlPBContainer.setVisibility(View.GONE);
                    edtSearch.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Keeps only the first index for each leading character; for example, tags {"A","B","Bx"} give
     * {A=0, B=1}. An empty tag throws in substring, and the catch then leaves the map partly
     * filled.
     */
    private void getIndexList(String[] tagsList) {
        try {
            mapIndex = new LinkedHashMap<>();

            for (int i = 0; i < tagsList.length; i++) {
                String tag = tagsList[i];
                String ch = tag.substring(0, 1);
                if (mapIndex.get(ch) == null)
                    mapIndex.put(ch, i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a vertical, end-aligned LinearLayout inside a ScrollView, with one inflated TextView
     * for each mapIndex key, in key order.
     */
    private void displayIndex() {
        try {
            ScrollView scrollView = new ScrollView(context);

            LinearLayout indexLayout = new LinearLayout(context);

            LinearLayoutCompat.LayoutParams lp = new LinearLayoutCompat.LayoutParams((int) getResources().getDimension(R.dimen.contact_side_index_size),
                    ViewGroup.LayoutParams.MATCH_PARENT);

            indexLayout.setLayoutParams(lp);

            indexLayout.setGravity(Gravity.END);

            indexLayout.setOrientation(LinearLayout.VERTICAL);

            indexLayout.setBackgroundColor(Color.TRANSPARENT);

            ArrayList<String> indexList = new ArrayList<String>(mapIndex.keySet());
            scrollView.addView(indexLayout);
            llContainer.addView(scrollView);
            for (String index : indexList) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.side_index_item, null);

                textView.setText(index);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView selectedIndex = (TextView) view;
                        // Scans the sorted phoneList and selects the first contact whose name
                        // starts with the label; the match is case-sensitive, so "A" skips "adam",
                        // and no match leaves the list where it is.
                        for (ContactObject contact : phoneList) {
                            if (contact.getName().startsWith(selectedIndex.getText().toString())) {
                                contactListView.setSelection(phoneList.indexOf(contact));
                                break;
                            }
                        }
                    }
                });

                indexLayout.addView(textView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showAlphabets() {
        try {
            String[] tagsArray = this.getResources().getStringArray(R.array.alphabet);
            Arrays.asList(tagsArray);
            // getIndexList must run first because displayIndex reads mapIndex.
            getIndexList(tagsArray);
            displayIndex();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnDone:
                onDoneButtonClick();
                break;
            case R.id.btnCancel:
                finish();
                break;
        }
    }

    /**
     * Builds two parallel lists: entry i of each comes from the same selected contact, with "" as
     * the email when none was found. The extras are keyed by string resources, so the caller must
     * read them with the same keys.
     */
    private void onDoneButtonClick() {

        try {
            ArrayList<String> numberList = new ArrayList<>();
            ArrayList<String> emailIdList = new ArrayList<>();
            for (ContactObject contact : phoneList) {
                if (contact.isSelected()) {
                    numberList.add(contact.getNumber());
                    emailIdList.add(contact.getEmailId());
                }
            }
            Intent data = new Intent();
            data.putStringArrayListExtra(getResources().getString(R.string.phoneNumberList), numberList);
            data.putStringArrayListExtra(getResources().getString(R.string.emailIdList), emailIdList);
            setResult(Activity.RESULT_OK, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try{
            // Interrupts a load that is still running and drops the reference before finishing.
            if(thread != null && thread.isAlive()){
                thread.interrupt();
                thread = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Nulls the views that the loader's UI runnable checks before attaching the list.
            if (mapIndex != null && mapIndex.size() > 0) {
                mapIndex.clear();
            }


            if (objAdapter != null) {
                objAdapter.destroyContactAdapterResources();
                objAdapter = null;
            }

            context = null;
            contactListView = null;
            edtSearch = null;
            llContainer = null;
            rlPBContainer = null;
            mapIndex = null;

            // The list is only nulled when it holds entries; an empty list object is kept.
            if (phoneList != null && phoneList.size() > 0) {
                phoneList.clear();
                phoneList = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
