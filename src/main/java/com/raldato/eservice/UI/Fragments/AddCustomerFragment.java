/*
 * Fragment that shows a quick-add-customer form and submits it to CustomerBO off the main thread.
 * onCreateView inflates the layout, binds the views into fields in initViews and then sets fonts
 * in ApplyStyle, so those fields must be bound before styling or any click. On Add, a 100 ms
 * delayed check for a network connection either starts the background task or shows a no-network
 * alert. The task reads the three edit texts, sends them with the session's employee number, and
 * on return shows any error text from CustomerBO before hiding the activity's progress indicator.
 * Cancel and the back arrow both pop the parent fragment's child back stack.
 */
package com.raldato.eservice.UI.Fragments;

import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import com.raldato.eservice.BusinessObjects.CustomerBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.ExtendedEditText;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.HashMap;
import java.util.Map;

public class AddCustomerFragment extends Fragment implements View.OnClickListener {


    /**
     * Back arrow in the header; onClick treats it the same as btnCancel.
     */
    private AppCompatImageView btnEQBack;

    private AppCompatTextView txt_header, txtACBPPartnerValue, txtACBPPartner, txtACName, txtACAddress, txtACAddressCode, txtACContact, txtACContactCode, txtACLineOfBussiness;

    /**
     * Editable fields whose text is read later, on the background thread, when the customer is
     * submitted.
     */
    private ExtendedEditText edtACNameValue, edtACAddressValue, edtACContactValue;


    private AppCompatButton btnACAdd, btnCancel;


    /**
     * Both typefaces are fetched from the PreLoadFontsHelper singleton when the fragment object is
     * constructed, before any view exists.
     */
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    /**
     * Both arguments are ignored; the returned fragment carries no arguments bundle.
     */
    public static AddCustomerFragment getInstance(String txt, int position) {
        return new AddCustomerFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_customer, container, false);
        // initViews must run before ApplyStyle, which uses the fields it assigns; otherwise they
        // are still null.
        initViews(view);
        ApplyStyle();
        return view;
    }

    /**
     * Only the header gets the condensed black face; every other label, edit text and button gets
     * the light face.
     */
    private void ApplyStyle() {

        txt_header.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtACBPPartnerValue.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACBPPartner.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACName.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACAddressCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACContact.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACContactCode.setTypeface(tf_HELVETICA_45_LIGHT);
        txtACLineOfBussiness.setTypeface(tf_HELVETICA_45_LIGHT);
        edtACNameValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtACAddressValue.setTypeface(tf_HELVETICA_45_LIGHT);
        edtACContactValue.setTypeface(tf_HELVETICA_45_LIGHT);

        btnACAdd.setTypeface(tf_HELVETICA_45_LIGHT);
        btnCancel.setTypeface(tf_HELVETICA_45_LIGHT);


    }

    /**
     * Every lookup uses the inflated root view; an id absent from the layout leaves its field
     * null, and the setOnClickListener calls below would then throw.
     */
    private void initViews(View rootView) {
        txt_header = rootView.findViewById(R.id.txt_header);
        txtACBPPartnerValue = rootView.findViewById(R.id.txtACBPPartnerValue);
        txtACBPPartner = rootView.findViewById(R.id.txtACBPPartner);
        txtACName = rootView.findViewById(R.id.txtACName);
        txtACAddress = rootView.findViewById(R.id.txtACAddress);
        txtACAddressCode = rootView.findViewById(R.id.txtACAddressCode);
        txtACContact = rootView.findViewById(R.id.txtACContact);
        txtACContactCode = rootView.findViewById(R.id.txtACContactCode);
        txtACLineOfBussiness = rootView.findViewById(R.id.txtACLineOfBussiness);
        edtACNameValue = rootView.findViewById(R.id.edtACNameValue);
        edtACAddressValue = rootView.findViewById(R.id.edtACAddressValue);
        edtACContactValue = rootView.findViewById(R.id.edtACContactValue);

        btnACAdd = rootView.findViewById(R.id.btnACAdd);
        btnCancel = rootView.findViewById(R.id.btnCancel);


        btnEQBack = rootView.findViewById(R.id.btnEQBack);

        // All three buttons share this fragment as listener and are told apart in onClick by view
        // id.
        btnEQBack.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnACAdd.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // Ids other than the three buttons fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.btnACAdd:
                // A Handler created without a looper binds to the current thread's looper, here
                // the main thread running the click, so the runnable runs there about 100 ms
                // later.
                new Handler()
                        .postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // If there is no connection, an alert is shown from the
                                        // nointernet, nonetwork and ok strings with a null final
                                        // argument, and nothing is sent.
                                        if (AppConstants.haveNetworkConnectionAppMode(getActivity()))
                                            QuickAddCustomer();
                                        else {
                                            UIHelper
                                                    .showAlertDialog(
                                                            getActivity(),
                                                            getResources()
                                                                    .getString(
                                                                            R.string.nointernet),
                                                            getResources()
                                                                    .getString(R.string.nonetwork),
                                                            getResources()
                                                                    .getString(R.string.ok),
                                                            null);
                                        }
                                    }
                                },
                                100);
                break;
            case R.id.btnCancel:
                // getParentFragment is used without a null check, so this fragment must sit inside
                // a parent fragment's child manager.
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
            case R.id.btnEQBack:
                getParentFragment().getChildFragmentManager().popBackStack();
                break;
        }
    }

    private void QuickAddCustomer() {
        // The host activity must be a BaseActivity. The progress indicator shown in onPreExecute
        // is hidden in onPostExecute on both the error and success paths, unless the fragment has
        // left its activity by then.
        new AsyncTask<Void, Void, Map<Object, Object>>() {
            // One CustomerBO per task; the call in doInBackground leaves ErrorText on it for
            // onPostExecute to read.
            final CustomerBO customerBO = new CustomerBO();

            @Override
            protected void onPreExecute() {
                ((BaseActivity) getActivity()).show();
            }

            @Override
            protected Map<Object, Object> doInBackground(Void... voids) {
                // Returned unchanged, as an empty map, when there is no connection or the call
                // throws.
                Map<Object, Object> getNotificationobj = new HashMap<>();
                try {
                    // Checked again here with the application-wide context, since the connection
                    // may have dropped during the 100 ms delay.
                    if (AppConstants.haveNetworkConnection(AppConstants.context)) {
                        Map<Object, Object> customerHashMap = new HashMap<>();

                        customerHashMap.put("CustomerName",  edtACNameValue.getText().toString());
                        customerHashMap.put("Address1",  edtACAddressValue.getText().toString());
                        customerHashMap.put("Address2", "");
                        customerHashMap.put("City", "");
                        customerHashMap.put("Country", "");
                        customerHashMap.put("State", "");
                        customerHashMap.put("ZipCode", "");
                        // The single contact field is sent as FirstName, with LastName empty.
                        customerHashMap.put("FirstName", edtACContactValue.getText().toString());
                        customerHashMap.put("LastName", "");
                        customerHashMap.put("LineOfBusiness", "");
                        customerHashMap.put("OldBPNumber ", "");
                        // The employee number comes from the current session credentials.
                        getNotificationobj = customerBO.QuickAddCustomer(SessionHelper.getCredentials().getEmployeeNo(), customerHashMap);

                    }
                } catch (Exception e) {
                    // Any exception is logged at ERROR level with HIGH severity and not rethrown,
                    // so the task still completes and onPostExecute runs.
                    EETLog.error(
                            AppConstants.context,
                            LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(),
                                    LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.DM);
                }
                return getNotificationobj;
            }

            protected void onPostExecute(Map<Object, Object> getNotificationobj) {
                super.onPostExecute(getNotificationobj);
                // After the fragment has been detached, getActivity returns null, so nothing that
                // needs the activity can run.
                if (getActivity() == null) {
                    return;
                }
                // A null or empty ErrorText counts as success; otherwise the text is passed
                // through convertBDEMessage before being shown.
                if (customerBO.ErrorText != null && !customerBO.ErrorText.equalsIgnoreCase("")) {
                    UIHelper
                            .showErrorAlert(getActivity(),
                                    AppConstants.convertBDEMessage(getActivity(), customerBO.ErrorText), null);

                } else {
                    if (getNotificationobj != null) {
                        getNotificationobj.size();
                    }
                }
                ((BaseActivity) getActivity()).hide();

            }
        }.execute();

    }
}
