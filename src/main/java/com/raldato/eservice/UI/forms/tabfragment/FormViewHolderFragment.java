/*
 * Shows one tab of a dynamic form. It reads a tab index, a tab count, a caller tag and a
 * serialized response from its arguments, then in onCreateView builds one view per question of the
 * category at that tab index and adds them in order to a LinearLayout. Three response shapes are
 * handled by three parallel builder methods, each delegating to its own CustomView_ helper class
 * and choosing the control by the question's answer type id. Button clicks and each signature
 * question are reported to the hosting SwitchTabListener together with the tab position, while
 * local broadcasts enable or grey out the buttons when the fragment is resumed.
 */
package com.raldato.eservice.UI.forms.tabfragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.forms.clicklistener.SwitchTabListener;
import com.raldato.eservice.UI.forms.controller.CustomView_PrevTransaction;
import com.raldato.eservice.UI.forms.controller.CustomView_TemplateData;
import com.raldato.eservice.UI.forms.controller.CustomView_TransactionData;
import com.raldato.eservice.UI.forms.model.common.DynamicFieldData_Res;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.GetPreviousTransaction_Res;
import com.raldato.eservice.UI.forms.model.get_template.GetTemplate_Res;
import com.raldato.eservice.UI.forms.model.get_transaction_data.GetTransactionData_Res;
import com.raldato.eservice.UI.forms.model.get_transaction_data.get_transaction_data_sub_res.QuestionInfo;

import java.util.HashMap;
import java.util.List;

public class FormViewHolderFragment extends Fragment {
    /**
     * Container that receives every generated question view; it is found in onCreateView, so the
     * builder methods only work after that lookup.
     */
    LinearLayout formCustomContentLayout;
    Button btnFormSave, btnFormSaveAndNext, btnFormSubmit;
    /**
     * position is the zero-based index of this tab into the response's question category list and
     * is also passed to the listener; tabCount is used only to decide whether this is the last
     * tab.
     */
    int position = 0, tabCount = 0;

    /**
     * Assigned in onAttach by casting the host context, so the host must implement
     * SwitchTabListener.
     */
    SwitchTabListener listener = null;
    /**
     * Only one of these three responses is assigned in onCreate, the one named by caller; the
     * other two stay null.
     */
    GetTransactionData_Res getTransactionData_Res = null;
    GetPreviousTransaction_Res getPreviousTransaction_res = null;
    GetTemplate_Res getTemplate_res = null;
    /**
     * Tag naming which response type the "QuestionInfo" argument holds; it is compared
     * case-insensitively and the matching literal is also passed to insertSignData.
     */
    String caller = "";
    /**
     * Read from the arguments but used only by the date control built for previous-transaction
     * data.
     */
    String action = "";

    /**
     * The framework recreates fragments through the no-argument constructor, which is why all
     * inputs arrive through the arguments bundle.
     */
    public FormViewHolderFragment() {
        // Required empty public constructor
    }

    /**
     * Reads the keys "Position", "TabCount", "caller", "action" and "QuestionInfo" from the
     * arguments. If the arguments are absent, the exception is caught with position still 0 and
     * caller still empty, so no builder runs later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            position = getArguments().getInt("Position");
            tabCount = getArguments().getInt("TabCount");

            caller = getArguments().getString("caller");
            action = getArguments().getString("action");

            // The serialized object is cast to the type named by caller; a mismatch throws
            // ClassCastException, which is caught and leaves the response field null.
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                getTransactionData_Res = (GetTransactionData_Res) getArguments().getSerializable("QuestionInfo");
            }

            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")) {
                getPreviousTransaction_res = (GetPreviousTransaction_Res) getArguments().getSerializable("QuestionInfo");
            }

            else if(caller.equalsIgnoreCase("GetTemplate_Res")) {
                getTemplate_res = (GetTemplate_Res) getArguments().getSerializable("QuestionInfo");
            }

            Log.e("", "");
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the host as the click and signature listener; a host that does not implement
     * SwitchTabListener makes the cast throw, and the catch leaves listener null.
     */
    @Override
    public void onAttach(Context context) {
        try {
            super.onAttach(context);

            listener = (SwitchTabListener) context;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the three button-state receivers on the "InternetAvailable",
     * "InternetNotAvailable" and "DisableButtons" actions; because onPause unregisters them, they
     * react only while the fragment is resumed.
     */
    @Override
    public void onResume() {
        try {
            super.onResume();

            IntentFilter filter = new IntentFilter("InternetAvailable");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onInternet, filter);

            IntentFilter filter1 = new IntentFilter("InternetNotAvailable");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNoInteret, filter1);

            IntentFilter filter2 = new IntentFilter("DisableButtons");
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onDisableButton, filter2);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters the same three receiver instances registered in onResume; the register and
     * unregister calls must stay paired, or a receiver stays registered after the fragment is
     * paused.
     */
    @Override
    public void onPause() {
        try {
            super.onPause();

            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onInternet);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNoInteret);
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onDisableButton);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enables all three buttons at full opacity. It also re-enables buttons that onCreateView
     * disabled when SessionHelper.IsMobileView() returns false.
     */
    private BroadcastReceiver onInternet = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent arg1)
        {
            try {
                btnFormSave.setEnabled(true);
                btnFormSaveAndNext.setEnabled(true);
                btnFormSubmit.setEnabled(true);

                btnFormSave.setAlpha(1f);
                btnFormSaveAndNext.setAlpha(1f);
                btnFormSubmit.setAlpha(1f);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Disables all three buttons and sets them to half opacity, the same greyed state used for the
     * non-mobile case in onCreateView.
     */
    private BroadcastReceiver onNoInteret = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent arg1)
        {
            try {
                btnFormSave.setEnabled(false);
                btnFormSaveAndNext.setEnabled(false);
                btnFormSubmit.setEnabled(false);

                btnFormSave.setAlpha(0.5f);
                btnFormSaveAndNext.setAlpha(0.5f);
                btnFormSubmit.setAlpha(0.5f);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Has the same effect as the no-internet receiver but listens on a separate action; within
     * this class only an "InternetAvailable" broadcast turns the buttons back on.
     */
    private BroadcastReceiver onDisableButton = new BroadcastReceiver(){
        @Override
        public void onReceive(Context arg0, Intent arg1)
        {
            try {
                btnFormSave.setEnabled(false);
                btnFormSaveAndNext.setEnabled(false);
                btnFormSubmit.setEnabled(false);

                btnFormSave.setAlpha(0.5f);
                btnFormSaveAndNext.setAlpha(0.5f);
                btnFormSubmit.setAlpha(0.5f);
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }
    };

    /**
     * Inflates the layout, looks up the container and buttons, styles and wires the buttons,
     * applies the initial enabled state, and then runs the builder matching caller. The view is
     * returned even when a step throws, in which case it holds whatever was added before the
     * exception.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_viewholder, container, false);

        try {
            formCustomContentLayout = (LinearLayout) view.findViewById(R.id.formCustomContentLayout);

            btnFormSave = (Button) view.findViewById(R.id.btnFormSave);
            btnFormSaveAndNext = (Button) view.findViewById(R.id.btnFormSaveAndNext);
            btnFormSubmit = (Button) view.findViewById(R.id.btnFormSubmit);


            // Must come after the three findViewById calls, because setStyle sets the typeface on
            // those buttons.
            setStyle();

            btnFormSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the current tab index and the pressed button to the host.
                    listener.saveData(position, btnFormSave);
                }
            });

            btnFormSaveAndNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the index of the following tab rather than the current one; for
                    // example, Save & Next on tab 0 sends 1.
                    listener.saveDataAndNextTab(position + 1, btnFormSaveAndNext);
                }
            });

            btnFormSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Submit reports the current tab index, like Save.
                    listener.submitData(position, btnFormSubmit);
                }
            });

            // Outside mobile view the buttons start disabled and half transparent until an
            // "InternetAvailable" broadcast enables them.
            if(!SessionHelper.IsMobileView()) {
                btnFormSave.setEnabled(false);
                btnFormSave.setAlpha(0.5f);

                btnFormSaveAndNext.setEnabled(false);
                btnFormSaveAndNext.setAlpha(0.5f);

                btnFormSubmit.setEnabled(false);
                btnFormSubmit.setAlpha(0.5f);
            }

            // In each branch Save & Next is hidden only on the last tab: with tabCount 4 it
            // disappears when position is 3. With tabCount 0 the test compares against -1, so the
            // button stays visible.
            if(caller.equalsIgnoreCase("GetTransactionData_Res")) {
                //Hide the SaveAndNext Button for the last Tab Position
                if (position == tabCount - 1) {
                    btnFormSaveAndNext.setVisibility(View.GONE);
                }
                getTransactionData_QuestionData();
            }

            else if(caller.equalsIgnoreCase("GetPreviousTransaction_Res")) {
                //Hide the SaveAndNext Button for the last Tab Position
                if (position == tabCount - 1) {
                    btnFormSaveAndNext.setVisibility(View.GONE);
                }
                GetPreviousTransactionData_QuestionData();
            }

            else if(caller.equalsIgnoreCase("GetTemplate_Res")) {
                //Hide the SaveAndNext Button for the last Tab Position
                if (position == tabCount - 1) {
                    btnFormSaveAndNext.setVisibility(View.GONE);
                }
                GetTemplateData_QuestionData();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Fetches one typeface by font name from PreLoadFontsHelper's shared instance and applies it
     * to all three buttons.
     */
    public void setStyle() {
        Typeface typeFaceGoodHead = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
        btnFormSave.setTypeface(typeFaceGoodHead);
        btnFormSaveAndNext.setTypeface(typeFaceGoodHead);
        btnFormSubmit.setTypeface(typeFaceGoodHead);
    }

    /**
     * Takes the question list of the category at index position and adds one control per question
     * in list order. The control is chosen by the trimmed answer type id, and ids without a branch
     * add nothing. A position at or beyond the category count throws IndexOutOfBoundsException,
     * which is caught, so the tab stays empty.
     */
    public void getTransactionData_QuestionData() {
        try {
            if(getTransactionData_Res.getQuestionCategoryInfo() != null && getTransactionData_Res.getQuestionCategoryInfo().size() > 0) {
                //Get QuestionCategories and its List
                List<QuestionInfo> questionInfos = getTransactionData_Res.getQuestionCategoryInfo()
                        .get(position).getQuestionInfo();

                // In this builder the dynamic field map is passed only to the drop-down control
                // for type "3".
                HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData = getTransactionData_Res.getDynamicFieldData();

                if(questionInfos != null && questionInfos.size() > 0) {
                    for (int i = 0; i < questionInfos.size(); i++) {
                        QuestionInfo questionInfo = questionInfos.get(i);
                        // Trimming lets an id such as " 2 " match. A null id throws and the catch
                        // ends the loop, so views already added stay on screen and later questions
                        // are skipped.
                        String answerTypeId = questionInfo.getAnswerTypeId().trim();

                        if(answerTypeId.equalsIgnoreCase("1")) {
                            // More than two options gives the multi-radio control, while two or
                            // fewer, or a null option list, gives the two-choice radio control;
                            // for example, three options select the multi-radio control.
                            if(questionInfo.getOptions() != null && questionInfo.getOptions().size() > 2) {
                                View view = CustomView_TransactionData.getMultiRadioControltView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                            else {
                                View view = CustomView_TransactionData.getDoubleRadioControltView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                        }

                        else if(answerTypeId.equalsIgnoreCase("2")) {
                            View view = CustomView_TransactionData.getEditTextView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("3")) {
                            View view = CustomView_TransactionData.getDropDownControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("4")) {
                            // For check boxes the split is at one: two or more options give the
                            // multi-checkbox control, while one, none or a null list give a single
                            // check box.
                            if(questionInfo.getOptions() != null && questionInfo.getOptions().size() > 1) {
                                View view = CustomView_TransactionData.getMultiCheckBoxControltView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                            else {
                                View view = CustomView_TransactionData.getCheckBoxView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                        }

                        else if(answerTypeId.equalsIgnoreCase("9")) {
                            View view = CustomView_TransactionData.getMultiLineControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("10")) {
                            View view = CustomView_TransactionData.getDateControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("12")) {
                            View view = CustomView_TransactionData.getTimeControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("13")) {
                            View view = CustomView_TransactionData.getDateTimeControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("14")) {
                            // Labels are built from the question alone, without the loop index or
                            // tab position that the input controls receive.
                            View view = CustomView_TransactionData.getLabelView(getActivity(), questionInfo);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("16")) {
                            View view = CustomView_TransactionData.getSignControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);

                            // After adding the signature view, the host is told the question
                            // index, the tab index and the caller tag, so it can connect that
                            // signature to this question.
                            listener.insertSignData(i, position, "GetTransactionData_Res");
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tab from previous-transaction data with the same dispatch as the transaction
     * builder, but reads categories and the dynamic field map through getTemplateInfo() and uses
     * the previous-transaction model and helper class. A null template info throws inside the try,
     * so no views are added.
     */
    public void GetPreviousTransactionData_QuestionData() {
        try {
            if(getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo() != null && getPreviousTransaction_res.getTemplateInfo().getQuestionCategoryInfo().size() > 0) {
                //Get QuestionCategories and its List
                List<com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.QuestionInfo> questionInfos = getPreviousTransaction_res.getTemplateInfo()
                        .getQuestionCategoryInfo().get(position).getQuestionInfo();

                HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData = getPreviousTransaction_res.getTemplateInfo()
                        .getDynamicFieldData();

                if(questionInfos != null && questionInfos.size() > 0) {
                    for (int i = 0; i < questionInfos.size(); i++) {
                        com.raldato.eservice.UI.forms.model.get_prev_transaction.get_prev_transaction_sub_res.QuestionInfo questionInfo = questionInfos.get(i);
                        String answerTypeId = questionInfo.getAnswerTypeId().trim();

                        if(answerTypeId.equalsIgnoreCase("1")) {
                            if(questionInfo.getOptions() != null && questionInfo.getOptions().size() > 2) {
                                View view = CustomView_PrevTransaction.getMultiRadioControltView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                            else {
                                View view = CustomView_PrevTransaction.getDoubleRadioControltView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                        }

                        else if(answerTypeId.equalsIgnoreCase("2")) {
                            View view = CustomView_PrevTransaction.getEditTextView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("3")) {
                            // As in the transaction builder, only the drop-down control receives
                            // the dynamic field map.
                            View view = CustomView_PrevTransaction.getDropDownControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("4")) {
                            // The same option-count rule as the other builders: more than one
                            // option selects the multi-checkbox control.
                            if(questionInfo.getOptions() != null && questionInfo.getOptions().size() > 1) {
                                View view = CustomView_PrevTransaction.getMultiCheckBoxControltView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                            else {
                                View view = CustomView_PrevTransaction.getCheckBoxView(getActivity(), questionInfo, i, position);
                                formCustomContentLayout.addView(view);
                            }
                        }

                        else if(answerTypeId.equalsIgnoreCase("9")) {
                            View view = CustomView_PrevTransaction.getMultiLineControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("10")) {
                            // This is the only control in the class that receives the action
                            // argument read in onCreate.
                            View view = CustomView_PrevTransaction.getDateControltView(getActivity(), questionInfo, i, position, action);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("12")) {
                            View view = CustomView_PrevTransaction.getTimeControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("13")) {
                            View view = CustomView_PrevTransaction.getDateTimeControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("14")) {
                            View view = CustomView_PrevTransaction.getLabelView(getActivity(), questionInfo);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("16")) {
                            View view = CustomView_PrevTransaction.getSignControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);

                            // The caller tag sent here matches the one compared in onCreate, so
                            // the host can tell which response the signature belongs to.
                            listener.insertSignData(i, position, "GetPreviousTransaction_Res");
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the tab from template data with the same answer-type dispatch. Here the dynamic field
     * map is passed to every control builder except the label and signature builders.
     */
    public void GetTemplateData_QuestionData() {
        try {
            if(getTemplate_res.getQuestionCategoryInfo() != null && getTemplate_res.getQuestionCategoryInfo().size() > 0) {
                //Get QuestionCategories and its List
                List<com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.QuestionInfo> questionInfos = getTemplate_res
                        .getQuestionCategoryInfo().get(position).getQuestionInfo();

                HashMap<String, List<DynamicFieldData_Res>> dynamicFieldData = getTemplate_res.getDynamicFieldData();

                if(questionInfos != null && questionInfos.size() > 0) {
                    for (int i = 0; i < questionInfos.size(); i++) {
                        com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res.QuestionInfo questionInfo = questionInfos.get(i);
                        String answerTypeId = questionInfo.getAnswerTypeId().trim();

                        if(answerTypeId.equalsIgnoreCase("1")) {
                            // More than two options gives the multi-radio control and two or fewer
                            // give the two-choice control, the same threshold as the other
                            // builders.
                            if(questionInfo.getOptions() != null && questionInfo.getOptions().size() > 2) {
                                View view = CustomView_TemplateData.getMultiRadioControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                                formCustomContentLayout.addView(view);
                            }
                            else {
                                View view = CustomView_TemplateData.getDoubleRadioControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                                formCustomContentLayout.addView(view);
                            }
                        }

                        else if(answerTypeId.equalsIgnoreCase("2")) {
                            View view = CustomView_TemplateData.getEditTextView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("3")) {
                            View view = CustomView_TemplateData.getDropDownControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("4")) {
                            // Two or more options give the multi-checkbox control; one, none or a
                            // null list give a single check box.
                            if(questionInfo.getOptions() != null && questionInfo.getOptions().size() > 1) {
                                View view = CustomView_TemplateData.getMultiCheckBoxControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                                formCustomContentLayout.addView(view);
                            }
                            else {
                                View view = CustomView_TemplateData.getCheckBoxView(getActivity(), questionInfo, i, position, dynamicFieldData);
                                formCustomContentLayout.addView(view);
                            }
                        }

                        else if(answerTypeId.equalsIgnoreCase("9")) {
                            View view = CustomView_TemplateData.getMultiLineControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("10")) {
                            View view = CustomView_TemplateData.getDateControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("12")) {
                            View view = CustomView_TemplateData.getTimeControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("13")) {
                            View view = CustomView_TemplateData.getDateTimeControltView(getActivity(), questionInfo, i, position, dynamicFieldData);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("14")) {
                            View view = CustomView_TemplateData.getLabelView(getActivity(), questionInfo);
                            formCustomContentLayout.addView(view);
                        }

                        else if(answerTypeId.equalsIgnoreCase("16")) {
                            // The signature control is built without the dynamic field map, unlike
                            // the other input controls in this builder.
                            View view = CustomView_TemplateData.getSignControltView(getActivity(), questionInfo, i, position);
                            formCustomContentLayout.addView(view);

                            // Reports the signature question to the host with the
                            // "GetTemplate_Res" tag, after its view has been added.
                            listener.insertSignData(i, position, "GetTemplate_Res");
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
