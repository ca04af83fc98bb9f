/*
 * Replaces the device's address book with DeviceContacts, a ContentProvider registered under the
 * contacts authority, and checks what ContactActivity lists, filters and returns. The provider
 * answers phone queries with fixed rows. It answers every other query with an e-mail cursor, which
 * has a row only when the first selection argument is Anna Berg. Each test builds the activity,
 * waits until the container's first child is a ListView with an adapter, and reads each row
 * through rows. nameless is static, so the test that sets it resets it in finally, leaving the
 * other test's rows unchanged.
 */
package com.raldato.eservice.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.Steps;
import com.raldato.eservice.UI.Activities.ContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

/** The device's contacts picked for a quote request (ContactActivity, opened for a result as ServiceQuoteRequest opens it). */
@RunWith(RobolectricTestRunner.class)
public class ContactPickerTest {

    /** The device's address book: two people, one with two numbers; e-mail addresses found by name. */
    public static class DeviceContacts extends ContentProvider {
        /** A third number saved with no name. */
        static boolean nameless;

        @Override
        public boolean onCreate() {
            // Nothing to prepare: every cursor is built when queried.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // A prefix match, so the phone content URI with a path or id appended still gets the
            // phone rows.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.CONTACT_ID});
                // Rows are given with Zoe first; the asserts expect Anna first, so the sorting
                // they check is the activity's, since sortOrder is ignored here.
                phones.addRow(new Object[]{"Zoe Marsh", "555-0901", "2"});
                phones.addRow(new Object[]{"Anna Berg", "555-0801", "1"});
                phones.addRow(new Object[]{"Anna Berg", "555-0802", "1"});
                if (nameless)
                    phones.addRow(new Object[]{null, "555-0999", "3"});
                return phones;
            }
            MatrixCursor emails = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Email.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Email.DATA});
            // Only the first selection argument is matched; a null args array returns the empty
            // cursor.
            if (args != null && "Anna Berg".equals(args[0]))
                emails.addRow(new Object[]{"Anna Berg", "anna@berg.example"});
            return emails;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Registered before each test so ContactActivity's queries on the contacts authority reach
        // DeviceContacts.
        Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
    }

    @Test
    public void contactsPickedAreReturnedWithTheirNumbersAndAddresses() throws Exception {
        ContactActivity picker = Robolectric.buildActivity(ContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)).setup().get();
        ViewGroup container = picker.findViewById(R.id.data_container);
        // The lambda returns the list only once it sits in the container with an adapter, and null
        // before that, so the rows are read only after loading.
        ListView list = Steps.await(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof ListView
                && ((ListView) container.getChildAt(0)).getAdapter() != null ? (ListView) container.getChildAt(0) : null);
        // Anna Berg's two numbers become two separate rows, sorted by name.
        assertEquals("[Anna Berg | 555-0801, Anna Berg | 555-0802, Zoe Marsh | 555-0901]", Arrays.toString(rows(list)));

        ((androidx.appcompat.widget.SearchView) picker.findViewById(R.id.input_search)).setQuery("0802", false);
        // The query "0802" leaves only the row whose number contains it; 555-0801 and 555-0901
        // drop out.
        assertEquals("[Anna Berg | 555-0802]", Arrays.toString(rows(list)));
        // Clicking a freshly built view of row 0 selects that contact; Done then finishes with the
        // selection.
        list.getAdapter().getView(0, null, list).performClick();
        picker.findViewById(R.id.btnDone).performClick();

        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        // The result lists hold the picked number and the e-mail found for the picked name, under
        // keys taken from string resources.
        assertEquals(Arrays.asList("555-0802"), result.getStringArrayListExtra(picker.getString(R.string.phoneNumberList)));
        assertEquals(Arrays.asList("anna@berg.example"), result.getStringArrayListExtra(picker.getString(R.string.emailIdList)));
    }

    @Test
    public void aContactWithoutANameIsListedWithTheOthers() throws Exception {
        DeviceContacts.nameless = true;
        try {
            ContactActivity picker = Robolectric.buildActivity(ContactActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ContactActivity.class)).setup().get();
            ViewGroup container = picker.findViewById(R.id.data_container);
            ListView list = Steps.await(() -> container.getChildCount() > 0 && container.getChildAt(0) instanceof ListView
                    && ((ListView) container.getChildAt(0)).getAdapter() != null ? (ListView) container.getChildAt(0) : null);
            // The nameless contact is listed with an empty name and comes first.
            assertEquals("[ | 555-0999, Anna Berg | 555-0801, Anna Berg | 555-0802, Zoe Marsh | 555-0901]", Arrays.toString(rows(list)));
        } finally {
            // Reset even when an assert fails, so the other test sees only three rows.
            DeviceContacts.nameless = false;
        }
    }

    private static String[] rows(ListView list) {
        String[] rows = new String[list.getAdapter().getCount()];
        for (int i = 0; i < rows.length; i++) {
            // Each row is built through the adapter and reduced to "name | number", so the asserts
            // compare plain strings.
            View row = list.getAdapter().getView(i, null, list);
            rows[i] = ((TextView) row.findViewById(R.id.txtContactName)).getText() + " | " + ((TextView) row.findViewById(R.id.txtContactNumber)).getText();
        }
        return rows;
    }
}
