package com.raldato.eservice.UI.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

/**
 * The order screen of AddNewOrderAndEquipmentDialogFragment: holds OrderDetailsFragment, built
 * from this fragment's arguments ("CALLED_FROM", "ADDNEWEQUIPMENT", "serviceOrderIndex" and the
 * optional "serviceOrderObject", the order map carried back from the lookup and add screens).
 * It is put into R.id.fragment_container with the tag "DialogFragment".
 */
public class AddNewOrderAndEquipmentBaseFragment extends Fragment {

    public AddNewOrderAndEquipmentBaseFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_new_order_and_equipment_base, container, false);
        if (savedInstanceState == null) {
            try {
                Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
                if (!bundle.containsKey("serviceOrderIndex")) {
                    bundle.putInt("serviceOrderIndex", -1);
                }
                getChildFragmentManager().beginTransaction()
                        .replace(R.id.order_details_container,
                                OrderDetailsFragment.getInstance(getString(R.string.createserviceorder), 0, bundle))
                        .commit();
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
        }
        return view;
    }
}
