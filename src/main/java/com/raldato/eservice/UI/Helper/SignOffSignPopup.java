/*
 * Builds a full-screen popup in which a person types a name and draws a signature, then hands the
 * result to caller callbacks. OpenSignPopup inflates the layout, binds and styles the views, wires
 * listeners on the close, accept and clear buttons, the name field and the signature pad, then
 * wraps everything in a scrolling, dimmed container and returns the popup without showing it. The
 * name text and the pad state together decide which buttons are enabled, and custSignMandate, set
 * on each open, decides whether Accept can be used without them.
 */
package com.raldato.eservice.UI.Helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Custom.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class SignOffSignPopup {

    PopupWindow signPopup;
    View layout;
    TextView txtTitle, txtServiceOrder, txtNote;

    /**
     * Both typefaces are fetched from the shared font helper when the instance is created, before
     * any popup is opened.
     */
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
    Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    EditText txtName;
    Button btnAccept, btnClear;
    SignaturePad signature_pad;
    ImageView btnClose;
    RelativeLayout rlTop;
    Context currentcontext;
    View vSignOffReport;
    /**
     * Holds the last encoded signature, even one that the length check then rejected.
     */
    public String base64Singature;

    public PopupWindow OpenSignPopup(final Activity context, String title, String SO, boolean custSign,
                                     final ICallBackHelper acceptFilterCallback, final ICallBackHelper clearFilterCallback,
                                     final ICallBackHelper closeFilterCallback) {
        currentcontext = context;
        // Must be set before EnableDisableButtons is first called below, since that method reads
        // it.
        custSignMandate = custSign;

        // Build inflater
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.signoff_signature, null);

        InitializeControls();
        ApplyStyles();

        txtTitle.setText(title);

        // Starts with both buttons off; Accept is still enabled when the signature is not
        // mandatory.
        EnableDisableButtons(false, false);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the close callback runs, and that callback always
                // receives null.
                signPopup.dismiss();
                if (closeFilterCallback != null) {
                    closeFilterCallback.callBack(null);
                }
            }
        });

        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Bitmap bitmap = signature_pad.getTransparentSignatureBitmap();

                // PNG is lossless, so the quality argument of 70 is ignored by compress.
                bitmap.compress(Bitmap.CompressFormat.PNG, 70, stream);
                byte[] byteArray = stream.toByteArray();

                // With the DEFAULT flag the Base64 text contains line breaks, and these count
                // toward the length check below.
                base64Singature = Base64.encodeToString(byteArray, Base64.DEFAULT);

                // 28000 characters, at 76 characters plus a newline per line, is about 20,700 PNG
                // bytes; a larger signature is wiped and the user is told, with no accept
                // callback.
                if (base64Singature.length() > 28000) {
                    signature_pad.clear();
                    EnableDisableButtons(false, false);

                    UIHelper.showAlertDialog(context, context.getResources().getString(R.string.information),
                            context.getResources().getString(R.string.signlengthvalidationmsg), context.getResources().getString(R.string.ok), null);
                } else {
                    // A LinkedHashMap keeps the keys in the order name, sign, issigned; Accept
                    // does not dismiss the popup, which is left to the callback.
                    Map<String, String> parameters = new LinkedHashMap<String, String>();
                    parameters.put("name", txtName.getText().toString());
                    parameters.put("sign", base64Singature);
                    parameters.put("issigned", String.valueOf(signature_pad.isSigned));

                    if (acceptFilterCallback != null) {
                        acceptFilterCallback.callBack(parameters);
                    }
                }
            }
        });

        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the pad also disables both buttons, so Accept needs a new signature
                // again unless the signature is optional.
                signature_pad.clear();

                EnableDisableButtons(false, false);

                if (clearFilterCallback != null) {
                    clearFilterCallback.callBack(null);
                }
            }
        });

        txtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Accept needs a non-blank name and a drawn signature; Clear needs only the
                // signature, so typing a name on an empty pad keeps Clear off.
                boolean isNameExists = txtName.getText().toString().trim().length() > 0;
                boolean isSignatureExists = !signature_pad.isEmpty();
                EnableDisableButtons((isNameExists && isSignatureExists), isSignatureExists);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        signature_pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                Log.e("Started", "started");
                try {
                    // Hides the soft keyboard as soon as drawing starts; a failure is only logged,
                    // so signing still goes on.
                    InputMethodManager inputMethodManager = (InputMethodManager) currentcontext.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(txtName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSigned() {
                // Same rule as the text watcher: a stroke always enables Clear, and Accept only
                // when the trimmed name is not empty.
                if (txtName.getText().toString().trim().length() > 0) {
                    EnableDisableButtons(true, true);
                } else {
                    EnableDisableButtons(false, true);
                }
            }

            @Override
            public void onClear() {

            }
        });

        txtName.requestFocus();
        // Underscores in the order text are shown as commas, so "A_B" is displayed as "A,B".
        txtServiceOrder.setText(SO.replace("_", ","));

        // The last argument makes the popup focusable, which lets the name field take keyboard
        // input.
        signPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        // If building the container fails, the error is only printed and the popup is still
        // returned with the bare layout as its content.
        try {
            ScrollView scrView = new ScrollView(context);

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            scrView.setLayoutParams(lp);

            // Semi-transparent black behind the layout dims the screen around the form.
            scrView.setBackgroundColor(Color.parseColor("#80000000"));
            scrView.addView(layout);

            // Extra bottom padding, larger on tablets, lengthens the scrollable area beneath the
            // form.
            if (context.getResources().getBoolean(R.bool.isTablet)) {
                scrView.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dimen_400));
            } else {
                scrView.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dimen_70));
            }

            signPopup.setContentView(scrView);

            // No background drawable, and touches outside the popup are not treated as outside
            // events.
            signPopup.setBackgroundDrawable(null);
            signPopup.setOutsideTouchable(false);
            signPopup.update();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return signPopup;
    }

    /**
     * Must run after the layout is inflated and before ApplyStyles or any listener setup, which
     * all use these fields.
     */
    private void InitializeControls() {

        txtTitle = (TextView) layout.findViewById(R.id.txtTitle);
        txtServiceOrder = (TextView) layout.findViewById(R.id.txtServiceOrder);
        txtNote = (TextView) layout.findViewById(R.id.txtNote);
        txtName = (EditText) layout.findViewById(R.id.txtName);
        btnAccept = (Button) layout.findViewById(R.id.btnAccept);
        btnClear = (Button) layout.findViewById(R.id.btnClear);
        signature_pad = (SignaturePad) layout.findViewById(R.id.signature_pad);
        btnClose = (ImageView) layout.findViewById(R.id.btnClose);
        rlTop = (RelativeLayout) layout.findViewById(R.id.rlTop);
    }

    private void ApplyStyles() {
        txtTitle.setTypeface(tf_HELVETICA_45_LIGHT);
        txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        txtNote.setTypeface(tf_HELVETICA_45_LIGHT);
        txtName.setTypeface(tf_HELVETICA_45_LIGHT);
        btnAccept.setTypeface(tf_HELVETICA_45_LIGHT);
        btnClear.setTypeface(tf_HELVETICA_45_LIGHT);
    }

    /**
     * Both arguments are computed from the current name and pad state by every caller, so the
     * latest call always wins.
     */
    private void EnableDisableButtons(boolean acceptMode, boolean clearMode) {
        // Accept stays enabled when the customer signature is not mandatory
        btnAccept.setEnabled(acceptMode || !custSignMandate);
        btnClear.setEnabled(clearMode);
    }

    /**
     * Defaults to true until OpenSignPopup overwrites it with the custSign argument.
     */
    boolean custSignMandate = true;
}
