package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.CustomerBO;
import com.raldato.eservice.BusinessObjects.EmployeeBO;
import com.raldato.eservice.BusinessObjects.EquipmentBO;
import com.raldato.eservice.BusinessObjects.GoogleMapAPIs;
import com.raldato.eservice.BusinessObjects.LaborRecordsBO;
import com.raldato.eservice.BusinessObjects.OthersBO;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.BusinessObjects.ServiceOrderBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Map;

/**
 * Suggestions for an auto-complete field, fetched from the server as the user types.
 *
 * The type argument is an {@link AppConstants.AutoSuggestTypes} name, optionally followed by
 * "|"-separated filters that the lookup of that type takes, for example
 * "ADD_EQUIPMENT_SEARCH_MODEL_ORDER_DETAILS|C100|0||||0" (customer, lookup flag, user, page size,
 * page index, add-equipment flag) or "ADD_EQUIPMENT_SEARCH_ADDRESS|C100|0" (business partner,
 * lookup flag). An empty filter takes the default of that position.
 *
 * Each suggestion is a map as the server returned it (see {@link #GetItems()}) and a display text
 * ({@link #getItem(int)}). Both lists share positions, so the position of a clicked row indexes
 * either. Lookups run on the filter's worker thread; the lists are swapped on the UI thread.
 */
public class AutoSuggestAdapter extends BaseAdapter implements Filterable {

    /** Told when a suggestion row is touched, before the field handles the click. */
    public interface TouchListener {
        void onItemTouch(int position, View view);
    }

    /** Most suggestions asked for in one lookup. */
    public static final int NoOfRecords = 20;

    /** Separator of the display texts that screens split again (" | "). */
    private static final String SEPARATOR = " | ";

    private final Context mContext;
    private final AppConstants.AutoSuggestTypes autoSuggestType;
    private final String[] filterValues;

    private ArrayList<Map<Object, Object>> items = new ArrayList<>();
    private ArrayList<String> displayItems = new ArrayList<>();

    private volatile boolean itemSelected = false;
    private volatile String lastSelectedText = null;
    private TouchListener touchListener;
    private Filter filter;

    public AutoSuggestAdapter(Context context, String autoSuggestType) {
        mContext = context;
        String[] parts = (autoSuggestType == null ? "" : autoSuggestType).split("\\|", -1);
        this.autoSuggestType = AppConstants.AutoSuggestTypes.valueOf(parts[0].trim());
        filterValues = new String[parts.length - 1];
        System.arraycopy(parts, 1, filterValues, 0, filterValues.length);
    }

    /** The suggestions as the server returned them, in display order. */
    public ArrayList<Map<Object, Object>> GetItems() {
        return items;
    }

    /**
     * While true, text changes do not start a lookup. A screen sets it around its own setText of
     * a picked value, so that the pick does not search again.
     */
    public void ItemSelected(boolean selected) {
        itemSelected = selected;
    }

    public void setOnItemTouchClickListener(TouchListener listener) {
        touchListener = listener;
    }

    @Override
    public int getCount() {
        return displayItems.size();
    }

    /** The display text of the suggestion (a String). */
    @Override
    public Object getItem(int position) {
        return displayItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.autosuggest_list_item, parent, false);
            textView = (TextView) convertView.findViewById(R.id.txtAutoSuggestItem);
            textView.setTypeface(PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN));
            convertView.setTag(textView);
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(displayItems.get(position));
        // Returns false so that the list still performs the click.
        convertView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (touchListener != null && event.getAction() == MotionEvent.ACTION_UP) {
                    touchListener.onItemTouch(position, v);
                }
                return false;
            }
        });
        return convertView;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new SuggestFilter();
        }
        return filter;
    }

    private class SuggestFilter extends Filter {

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // The field shows the picked text; a text change to that same text is not a new search.
            lastSelectedText = resultValue == null ? "" : resultValue.toString();
            return lastSelectedText;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String text = constraint == null ? "" : constraint.toString().trim();
            String picked = lastSelectedText;
            lastSelectedText = null;
            if (itemSelected || TextUtils.isEmpty(text) || isPickedText(text, picked)) {
                // No lookup: the lists stay as they are and the drop-down closes.
                results.values = null;
                results.count = 0;
                return results;
            }
            ArrayList<Map<Object, Object>> found = null;
            try {
                found = lookup(text);
            } catch (Exception ex) {
                ex.printStackTrace();
                EETLog.error(mContext, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(),
                        LogConstants.LOG_SEVERITY.HIGH.toString()), AppConstants.EX);
            }
            ArrayList<Map<Object, Object>> rows = new ArrayList<>();
            ArrayList<String> texts = new ArrayList<>();
            if (found != null) {
                for (Map<Object, Object> row : found) {
                    if (row == null) {
                        continue;
                    }
                    rows.add(row);
                    texts.add(displayText(row));
                }
            }
            results.values = new Object[]{rows, texts};
            results.count = rows.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results == null || results.values == null) {
                return;
            }
            Object[] values = (Object[]) results.values;
            items = (ArrayList<Map<Object, Object>>) values[0];
            displayItems = (ArrayList<String>) values[1];
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }

    /** True when the text is the picked suggestion's display text or one of its values. */
    private boolean isPickedText(String text, String picked) {
        if (picked == null) {
            return false;
        }
        if (text.equalsIgnoreCase(picked.trim())) {
            return true;
        }
        int index = displayItems.indexOf(picked);
        if (index >= 0 && index < items.size()) {
            for (Object value : items.get(index).values()) {
                if (value != null && text.equalsIgnoreCase(value.toString().trim())) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Filter value at the position (1 = first after the type), or the default when empty. */
    private String filterValue(int position, String defaultValue) {
        if (position - 1 < filterValues.length && !TextUtils.isEmpty(filterValues[position - 1].trim())) {
            return filterValues[position - 1].trim();
        }
        return defaultValue;
    }

    private int filterInt(int position, int defaultValue) {
        try {
            return Integer.parseInt(filterValue(position, String.valueOf(defaultValue)));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** Runs the server lookup of this adapter's type (on the filter's worker thread). */
    private ArrayList<Map<Object, Object>> lookup(String text) {
        Credentials credentials = SessionHelper.getCredentials();
        String company = credentials == null ? "" : credentials.getCompany();
        String serviceCenter = credentials == null ? "" : credentials.getServiceCenterKey();
        String employeeNo = credentials == null ? "" : credentials.getEmployeeNo();

        switch (autoSuggestType) {
            case PLACES:
                return new GoogleMapAPIs(mContext).GetGooglePlaces(text);
            case PARTS:
                // With separate searches the code field looks at codes only, else at both.
                return new PartsBO().GetPartsForAutoSuggest(text, NoOfRecords, company, serviceCenter,
                        String.valueOf(!SessionHelper.isEnabledSeperateSearchParts()),
                        String.valueOf(SessionHelper.isEnabledSeperateSearchParts()), employeeNo);
            case PARTSBYDESCRIPTION:
                return new PartsBO().GetPartsForAutoSuggest(text, NoOfRecords, company, serviceCenter,
                        "true", String.valueOf(SessionHelper.isEnabledSeperateSearchParts()), employeeNo);
            case OTHERS:
                return new OthersBO().GetOthersForAutoSuggest(text, NoOfRecords, company, serviceCenter, employeeNo);
            case RFQ_ADD_LABOR:
                return new LaborRecordsBO().GetLaborsForAutoSuggest(text, NoOfRecords, company, serviceCenter, employeeNo);
            case TECHSMANAGELABOR:
                return new EmployeeBO().GetAllTechnicians(text);
            case SERVICE_QUOTE_REQUEST_EQUIPMENT_DETAILS:
                return new EquipmentBO().GetEquipmentUnitDetails(company, text, String.valueOf(NoOfRecords));
            case SERVICE_QUOTE_REQUEST_CUSTOMER_DETAILS:
            case ADD_EQUIPMENT_SEARCH_CUSTOMER:
                return new CustomerBO().GetCustomerDetails(company, text, String.valueOf(NoOfRecords), employeeNo);
            case SERVICE_QUOTE_REQUEST_EMPLOYEE_DETAILS:
                return new EmployeeBO().GetEmployeeDetailsAutoSuggest(company, text, String.valueOf(NoOfRecords), employeeNo);
            case ADD_EQUIPMENT_SEARCH_MODEL_ON_EQUIPMENT:
                return new EquipmentBO().GetModelsForAutoSuggest(employeeNo, company, text, String.valueOf(NoOfRecords));
            case ADD_EQUIPMENT_SEARCH_MODEL_ORDER_DETAILS:
                // Filters: customer ("%%" any) | lookup flag | user | page size | page index | add-equipment flag
                return new EquipmentBO().GetCustomerEquipmentDetails(company, text, filterValue(1, "%%"),
                        filterValue(3, employeeNo), filterValue(2, "0"), filterInt(4, NoOfRecords),
                        filterInt(5, 0), filterInt(6, 0));
            case ADD_EQUIPMENT_SEARCH_JOBCODE:
                return new ServiceOrderBO().GetJobCodes(employeeNo, company, text);
            case ADD_EQUIPMENT_SEARCH_JOBGROUP:
                // Filters: - | - | manufacturer | model | by-model flag | -
                return new ServiceOrderBO().GetJobGroups(employeeNo, company, filterInt(5, 0),
                        filterValue(4, ""), filterValue(3, ""), text);
            case ADD_EQUIPMENT_SEARCH_SERVICETYPE:
                return new ServiceOrderBO().GetServiceTypes(employeeNo, company, text);
            case ADD_EQUIPMENT_SEARCH_ADDRESS: {
                // Filters: business partner ("%%" any) | lookup flag
                String partner = filterValue(1, "");
                return new ServiceOrderBO().GetAllAddresses(employeeNo, "%%".equals(partner) ? "" : partner,
                        company, text, filterInt(2, 0));
            }
            default:
                return null;
        }
    }

    /** The text a suggestion row shows; the " | " forms are split again by the screens. */
    private String displayText(Map<Object, Object> row) {
        switch (autoSuggestType) {
            case PLACES:
                return value(row, "description");
            case PARTS:
            case PARTSBYDESCRIPTION:
                return join(" - ", value(row, "PartCode"), value(row, "Description"));
            case OTHERS:
                return join(" - ", value(row, "CostComponent"), value(row, "Description"));
            case RFQ_ADD_LABOR:
                return join(" - ", value(row, "TaskCode"), value(row, "TaskDescription"));
            case TECHSMANAGELABOR:
                return join(" - ", value(row, "EmployeeNo"), value(row, "EmployeeName"));
            case SERVICE_QUOTE_REQUEST_EQUIPMENT_DETAILS:
                // serial | unit | model | manufacturer code | manufacturer, every field kept
                return value(row, "SerialNo") + SEPARATOR + value(row, "UnitNumber") + SEPARATOR
                        + value(row, "ModelCode") + SEPARATOR + value(row, "ManufacturerCode") + SEPARATOR
                        + value(row, "Manufacturer");
            case SERVICE_QUOTE_REQUEST_CUSTOMER_DETAILS:
                return value(row, "CustomerID") + SEPARATOR + value(row, "CustomerName");
            case SERVICE_QUOTE_REQUEST_EMPLOYEE_DETAILS:
                return value(row, "EmployeeNo") + SEPARATOR + value(row, "EmployeeName");
            case ADD_EQUIPMENT_SEARCH_CUSTOMER:
                return join(" - ", value(row, "CustomerID"), value(row, "CustomerName"));
            case ADD_EQUIPMENT_SEARCH_MODEL_ON_EQUIPMENT:
                return join(" - ", value(row, "ModelCode"), value(row, "ModelDescription"));
            case ADD_EQUIPMENT_SEARCH_MODEL_ORDER_DETAILS:
                return join(" - ", value(row, "ModelCode"), value(row, "UnitNumber"), value(row, "SerialNo"));
            case ADD_EQUIPMENT_SEARCH_JOBCODE:
                return join(" - ", value(row, "JobCode"), value(row, "JobDescription"));
            case ADD_EQUIPMENT_SEARCH_JOBGROUP:
                return join(" - ", value(row, "JobGroupCode"), value(row, "JobGroupDescription"));
            case ADD_EQUIPMENT_SEARCH_SERVICETYPE:
                return join(" - ", value(row, "ServiceType"), value(row, "Description"));
            case ADD_EQUIPMENT_SEARCH_ADDRESS:
                return join(" - ", value(row, "AddressCode"), value(row, "AddressLine"), value(row, "City"));
            default:
                return row.toString();
        }
    }

    private static String value(Map<Object, Object> row, String key) {
        Object value = row.get(key);
        return value == null ? "" : value.toString().trim();
    }

    /** Joins the non-empty values. */
    private static String join(String separator, String... values) {
        StringBuilder builder = new StringBuilder();
        for (String value : values) {
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(separator);
            }
            builder.append(value);
        }
        return builder.toString();
    }
}
