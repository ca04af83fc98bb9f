package com.raldato.eservice.UI.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The dialog of "add new order", "add new segment" and "add equipment". Its screens (order
 * details, add customer, customer and equipment lookups, add equipment) are fragments in
 * R.id.fragment_container, managed by this dialog's child fragment manager, which the screens
 * reach through the static {@link #fragmentManager}.
 *
 * Arguments: "CALLED_FROM" ("ADDNEWORDER" or "ADDNEWSEGMENT"), "ADDNEWEQUIPMENT" (boolean: start
 * with the add-equipment form instead of the order form) and "serviceOrderIndex" (position of the
 * order in SessionHelper.AssginedOrders for a new segment, -1 otherwise; an int or an Integer).
 * Shown with the tag "AddNewOrderAndEquipmentDialogFragment", by which the screens find it to
 * close it.
 */
public class AddNewOrderAndEquipmentDialogFragment extends DialogFragment {

    public static final String TAG = "AddNewOrderAndEquipmentDialogFragment";

    /** Child fragment manager of the dialog on screen; the container is R.id.fragment_container. */
    public static FragmentManager fragmentManager;

    private String calledFrom = "ADDNEWORDER";
    private boolean isAddNewEquipment = false;
    private int serviceOrderIndex = -1;

    public AddNewOrderAndEquipmentDialogFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("CALLED_FROM") && bundle.getString("CALLED_FROM") != null) {
                calledFrom = bundle.getString("CALLED_FROM");
            }
            isAddNewEquipment = bundle.getBoolean("ADDNEWEQUIPMENT", false);
            // Order details passes it with putInt, the order screen as a Serializable Integer.
            Object index = bundle.get("serviceOrderIndex");
            if (index instanceof Integer) {
                serviceOrderIndex = (Integer) index;
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back goes back through the dialog's screens first and closes the dialog on the first one.
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                if (isAdded() && getChildFragmentManager().getBackStackEntryCount() > 0) {
                    getChildFragmentManager().popBackStack();
                } else {
                    super.onBackPressed();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Only Cancel closes the form, so that typed values are not lost by a touch outside.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_new_order_and_equipment, container, false);
        fragmentManager = getChildFragmentManager();
        if (savedInstanceState == null) {
            try {
                fragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, firstScreen(), "DialogFragment")
                        .commit();
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
        return view;
    }

    /** The add-equipment form or the order form, with this dialog's arguments. */
    private Fragment firstScreen() {
        Bundle bundle = new Bundle();
        bundle.putString("CALLED_FROM", calledFrom);
        bundle.putBoolean("ADDNEWEQUIPMENT", isAddNewEquipment);
        bundle.putInt("serviceOrderIndex", serviceOrderIndex);
        Fragment fragment;
        if (isAddNewEquipment) {
            // Add equipment closes the whole dialog on Cancel while its order map is empty.
            bundle.putSerializable("serviceOrderObject", (Serializable) new HashMap<Object, Object>());
            fragment = AddEquipmentFragment.getInstance(calledFrom, serviceOrderIndex);
        } else {
            fragment = new AddNewOrderAndEquipmentBaseFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Nearly the whole screen: the forms are long and scroll inside.
            int width = (int) (getResources().getDisplayMetrics().widthPixels
                    * (getResources().getBoolean(R.bool.isTablet) ? 0.8f : 0.95f));
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Another dialog may already have taken the static manager over.
        if (fragmentManager == getChildFragmentManager()) {
            fragmentManager = null;
        }
        super.onDestroyView();
    }
}
