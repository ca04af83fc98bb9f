/*
 * Screen for changing the signed-in user's password. It checks the three fields on the main
 * thread, then submits the current and new password through EmployeeBO on an AsyncTask and shows
 * the outcome in an alert. Only a successful change closes the screen, once the success alert's
 * callback fires; any other outcome leaves it open for another try.
 */
package com.raldato.eservice.UI.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.UIHelper;

public class ChangePassword extends BaseActivity {

    /**
     * Filled by InitializeControls, which must run before ApplyStyles and the click listeners,
     * since both read these fields.
     */
    TextView txtTitle;
    EditText txtCurrentPassword, txtNewPassword, txtReenterPassword;
    Button btnBack, btnSave;

    @Override
    protected boolean useToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);

        InitializeControls();
        ApplyStyles();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Validate()) {
                    // The save runs 100 ms later through a Handler on this thread's looper, so it
                    // starts only after this click callback has returned.
                    new Handler().postDelayed(
                            new Runnable() {
                                @Override
                                public void run() {
                                    ChangePassword();
                                }
                            },
                            100);
                }
            }
        });
    }

    private void InitializeControls()
    {
        txtTitle = findViewById(R.id.txtTitle);

        txtCurrentPassword = findViewById(R.id.txtCurrentPassword);
        txtNewPassword = findViewById(R.id.txtNewPassword);
        txtReenterPassword = findViewById(R.id.txtReenterPassword);

        btnBack = findViewById(R.id.btnBack);
        btnSave = findViewById(R.id.btnSave);
    }

    private void ApplyStyles()
    {
        // The typefaces are fields supplied by BaseActivity.
        txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

        txtCurrentPassword.setTypeface(tf_HELVETICA_45_LIGHT);
        txtNewPassword.setTypeface(tf_HELVETICA_45_LIGHT);
        txtReenterPassword.setTypeface(tf_HELVETICA_45_LIGHT);

        btnSave.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    private boolean Validate()
    {
        // Every field is trimmed before the test, so a field holding only spaces counts as empty
        // and the fill-all-fields alert is shown.
        if(!txtCurrentPassword.getText().toString().trim().equals("") && !txtNewPassword.getText().toString().trim().equals("")
                && !txtReenterPassword.getText().toString().trim().equals(""))
        {
            // The passwords are compared after trimming, so "abc " and "abc" match and are
            // accepted.
            if(txtNewPassword.getText().toString().trim().equals(txtReenterPassword.getText().toString().trim()))
            {
                return true;
            }
            else
            {
                UIHelper.showInformationAlert(this,getResources().getString(R.string.pwdmatchfailmsg),null);
                return false;
            }
        }
        else
        {
            UIHelper.showInformationAlert(this,getResources().getString(R.string.plsfillupallfields),null);
            return false;
        }
    }

    private void ChangePassword()
    {
        final EmployeeBO employeeBO = new EmployeeBO();
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected void onPreExecute() {
                show();
            }

            @Override
            protected Boolean doInBackground(Void... params) {
                // The text is read again when the task runs, trimmed the same way Validate trimmed
                // it.
                return employeeBO.ValidateAndSavePassword(txtCurrentPassword.getText().toString().trim(), txtNewPassword.getText().toString().trim());
            }

            @Override
            protected void onPostExecute(Boolean result) {

                // A non-empty ErrorText from EmployeeBO takes precedence over the returned flag,
                // so a server error is shown even when the result is true.
                if (employeeBO.ErrorText != null && !employeeBO.ErrorText.equals("")) {
                    UIHelper.showErrorAlert(ChangePassword.this,
                            AppConstants.convertBDEMessage(ChangePassword.this, employeeBO.ErrorText), null);
                }

                else if (result == false) {
                    // A false result with no error text is shown as an incorrect current password.
                    UIHelper.showErrorAlert (ChangePassword.this,getString(R.string.inccurpwd), null);
                } else if (result == true) {
                    UIHelper.showSuccessAlert(ChangePassword.this, getString(R.string.pwdchgsucc),
                            new ICallBackHelper() {
                                @Override
                                public void callBack(Object object) {
                                   finish();
                                }
                            });
                }

                // hide runs after the alert for every outcome; the success case closes the screen
                // only once the alert's callback calls finish.
                hide();
            }
        }.execute();

    }
}
