/*
 * Shows customer lookup results, one row per map of string keys to values, with a check image
 * marking the selected row. The superclass is given no items, so getCount and getView read
 * straight from the list passed in, which the caller keeps and can change; changes appear after
 * notifyDataSetChanged. Which row is checked is read from each row's own map rather than from
 * state held by the adapter.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

public class CustomerLookupListAdapter extends ArrayAdapter<Map<Object, Object>> {

    private Context mContext;
    private ArrayList<Map<Object, Object>> getCustomerDetails;
    private int lastCheckedPosition = -1;
    public Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
    public Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().
            typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

    public CustomerLookupListAdapter(Context context, int textViewResourceId,
                                 ArrayList<Map<Object,Object>> CustomerDetails) {
        // No list is passed to the superclass, so ArrayAdapter's own item list stays empty and
        // getItem does not return these maps.
        super(context, textViewResourceId);
        mContext=context;
        getCustomerDetails=CustomerDetails;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows, so getView is never asked for a position in
        // that case.
        if((getCustomerDetails !=null) && (getCustomerDetails.size()>0)){
            return getCustomerDetails.size();
        }else{
            return 0;
        }
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if(convertView == null){
            convertView = vi.inflate(R.layout.customer_lookup_list_item, null);

            holder = new ViewHolder();
            holder.txtCustomerName = (AppCompatTextView) convertView.findViewById(R.id.txtCustomerName);
            holder.txtCustomerCode = (AppCompatTextView) convertView.findViewById(R.id.txtCustomerCode);
            holder.txtcustomerAddress = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerAddress);
            holder.txtcustomerAddressValue = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerAddressValue);
            holder.txtcustomerCity = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerCity);
            holder.imgUnchecked = (AppCompatImageView) convertView.findViewById(R.id.img_unchecked);
            holder.txtcustomerCityValue = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerCityValue);
            holder.txtcustomerZipcode = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerZipcode);
            holder.txtcustomerZipcodeValue = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerZipcodeValue);
            holder.txtcustomerState = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerState);
            holder.txtcustomerStateValue = (AppCompatTextView) convertView.findViewById(R.id.txtcustomerStateValue);

            // Typefaces are applied only when a row is inflated, because recycled views keep the
            // ones already set.
            ApplyStyles(holder);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        if ((getCustomerDetails != null) && (getCustomerDetails.size() > 0)) {
            // Every key read below must be present with a non-null value. Calling toString on a
            // missing one throws, and nothing in this method catches it.
            Map<Object,Object> CustomerDetails = getCustomerDetails.get(position);

            holder.txtCustomerCode.setText(AppConstants.ParseNullEmptyString(CustomerDetails.get("CustomerID").toString()));
            holder.txtCustomerName.setText(AppConstants.ParseNullEmptyString(CustomerDetails.get("CustomerName").toString()));
            holder.txtcustomerAddressValue.setText(AppConstants.ParseNullEmptyString(CustomerDetails.get("Address1").toString()));
            holder.txtcustomerCityValue.setText(AppConstants.ParseNullEmptyString(CustomerDetails.get("City").toString()));
            holder.txtcustomerZipcodeValue.setText(AppConstants.ParseNullEmptyString(CustomerDetails.get("ZipCode").toString()));
            holder.txtcustomerStateValue.setText(AppConstants.ParseNullEmptyString(CustomerDetails.get("State").toString()));


            // The "lastClickedPosition" value is parsed as an int and compared with this row's
            // index. For example, the map at index 2 holding "2" shows the checked image, while
            // "-1" shows unchecked. The value must be numeric text or parseInt throws. Each map
            // carries its own copy, so the caller must update the maps of every row to move the
            // check.
            if(position==Integer.parseInt(CustomerDetails.get("lastClickedPosition").toString()))
            {
                holder.imgUnchecked.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked));
            }
            else
            {
                holder.imgUnchecked.setImageDrawable(mContext.getResources().getDrawable(R.drawable.uncheck));
            }
        }
        return convertView;
    }

    private void ApplyStyles(ViewHolder holder) {
        holder.txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
        holder.txtCustomerCode.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerAddress.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerAddressValue.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerCity.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerCityValue.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerZipcode.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerZipcodeValue.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerState.setTypeface(tf_HELVETICA_45_LIGHT);
        holder.txtcustomerStateValue.setTypeface(tf_HELVETICA_45_LIGHT);

    }

    /**
     * One holder is made per inflated row and kept in the view's tag, so findViewById runs only
     * once per row view.
     */
    private class ViewHolder {
        public AppCompatTextView txtSerialNoValue,txtCustomerName,txtCustomerCode,
                txtcustomerAddress,txtcustomerAddressValue,txtcustomerCity,txtcustomerCityValue,
                txtcustomerZipcode,txtcustomerZipcodeValue,txtcustomerState,txtcustomerStateValue;
        public AppCompatImageView imgUnchecked;
    }
}
