/*
 * Binds each part map to a row listing description, part code and manufacturer, quantity,
 * warehouse, price, delivery counts, back order, ship-to address and warehouse type. getView
 * reuses a recycled row's ViewHolder tag or inflates serviceorderparts_listitem and looks up its
 * views once, then writes every text from the map. CheckAccessRights runs after the price text is
 * written so it can mask it, and ApplyStyle then sets the label styles; both run on every call, so
 * a recycled row does not keep a previous item's state. Typefaces are fetched once per adapter
 * from the PreLoadFontsHelper singleton.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

public class ServiceOrderPartListViewAdapter extends ArrayAdapter<Map<Object, Object>> {

	/**
	 * Typefaces resolved in the constructor and reused in the description spans of every row.
	 */
	Typeface tf_HELVETICA_CONEDENSED_BLACK = null;
	Typeface tf_HELVETICA_NEUE_55_ROMAN = null;
	Typeface tf_HELVETICA_45_LIGHT = null;
	
	Context context;
	public ServiceOrderPartListViewAdapter(Context context,int resource, ArrayList<Map<Object, Object>> listItemsList) {
		super(context, resource, listItemsList);
		
		tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
		tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
		tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance()
				.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
		
		this.context = context;

	}

	// Row views are cached in a ViewHolder stored as the view's tag
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every key read below must be present in the map, since toString() is called directly on
		// the result of get().
		Map<Object, Object> mapItem = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder;

		// A recycled convertView already holds its ViewHolder tag, so inflation and the lookups
		// below run only for fresh rows.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.serviceorderparts_listitem,
					null);

			viewHolder = new ViewHolder();

			viewHolder.liPartsDescritption = (TextView) convertView
					.findViewById(R.id.liPartsDescritption);

			viewHolder.liQty = (TextView) convertView
					.findViewById(R.id.liQty);

			viewHolder.liWarehouse = (TextView) convertView
					.findViewById(R.id.liWarehouse);

			viewHolder.liUnitPrice = (TextView) convertView
					.findViewById(R.id.liUnitPrice);

			viewHolder.liUnitPriceValue = (TextView) convertView
					.findViewById(R.id.liUnitPriceValue);

			viewHolder.liDelivered = (TextView) convertView
					.findViewById(R.id.liDelivered);

			viewHolder.liDeliveredValue = (TextView) convertView
					.findViewById(R.id.liDeliveredValue);

			viewHolder.liToBeDelivered = (TextView) convertView
					.findViewById(R.id.liToBeDelivered);

			viewHolder.liToBeDeliveredValue = (TextView) convertView
					.findViewById(R.id.liToBeDeliveredValue);
			
			viewHolder.liBackOrder = (TextView) convertView
					.findViewById(R.id.liBackOrder);
			
			viewHolder.liBackOrderValue = (TextView) convertView
					.findViewById(R.id.liBackOrderValue);
			
			viewHolder.llUnitPrice = (LinearLayout) convertView
					.findViewById(R.id.llUnitPrice);
			
			viewHolder.liShipToValue = (TextView) convertView
					.findViewById(R.id.liShipToValue);

			viewHolder.tv_warehouse_type = (TextView) convertView
					.findViewById(R.id.tv_warehouse_type);
			
			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String strDesc = AppConstants.ParseNullEmptyString(mapItem.get("PartDescription").toString());
		String strPartCode = " ("+AppConstants.ParseNullEmptyString(mapItem.get("PartCode").toString())+")";
		String strManuName = AppConstants.ParseNullEmptyString(mapItem.get("ManufacturerName").toString());
		// Builds "description (code)\nmanufacturer"; e.g. "Filter" and " (F-12)" give typeface
		// spans 0–6 condensed black, 6–13 light and 13 to the end light, so the code and the
		// manufacturer line share one face.
		SpannableStringBuilder str = new SpannableStringBuilder(strDesc+strPartCode+"\n"+strManuName);
		str.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strDesc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strDesc.length(), strDesc.length()+strPartCode.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), strDesc.length()+strPartCode.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, strDesc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// Colour splits differently from the typefaces: only the description uses
		// customer_address, while everything from the part code onwards uses customer_name.
		str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)), strDesc.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.liPartsDescritption.setText(str);
		
		// Quantity is prefixed with the localised qty string and a space; the other value fields
		// get a ": " prefix instead, and all are shown as text without number formatting.
		viewHolder.liQty.setText(context.getResources().getString(R.string.qty)+" "+AppConstants
				.ParseNullEmptyString(mapItem.get("Quantity").toString()));

		viewHolder.liWarehouse.setText(AppConstants
				.ParseNullEmptyString(mapItem.get("Warehouse").toString()));

		viewHolder.liUnitPriceValue.setText(": "+AppConstants
				.ParseNullEmptyString(mapItem.get("SalesPrice").toString()));

		viewHolder.liDeliveredValue.setText(": "+AppConstants
				.ParseNullEmptyString(mapItem.get("Delivered").toString()));

		viewHolder.liToBeDeliveredValue.setText(": "+AppConstants
				.ParseNullEmptyString(mapItem.get("ToBeDelivered").toString()));

		viewHolder.liBackOrderValue.setText(": "+AppConstants
				.ParseNullEmptyString(mapItem.get("BackOrder").toString()));	
		
		viewHolder.liShipToValue.setText(": "+AppConstants
				.ParseNullEmptyString(mapItem.get("ShipToAddress").toString()));
		viewHolder.tv_warehouse_type.setText(": "+AppConstants
				.ParseNullEmptyString(mapItem.get("WarehouseType").toString()));
		
		// Must follow the liUnitPriceValue assignment above, otherwise the price written there
		// would replace the mask; running it for each row also re-masks recycled rows.
		CheckAccessRights(viewHolder);			
		ApplyStyle(viewHolder);
		
		return convertView;
	}
	
	/**
	 * A null typeface with a style makes the TextView use the default family in that style, so
	 * these fields do not use the preloaded fonts; only the warehouse name is bold.
	 */
	private void ApplyStyle(ViewHolder holder)
	{
		holder.liQty.setTypeface(null,Typeface.NORMAL);
		holder.liWarehouse.setTypeface(null,Typeface.BOLD);
		holder.liUnitPrice.setTypeface(null,Typeface.NORMAL);
		holder.liDelivered.setTypeface(null,Typeface.NORMAL);
		holder.liToBeDelivered.setTypeface(null,Typeface.NORMAL);
		holder.liBackOrder.setTypeface(null,Typeface.NORMAL);
		holder.liUnitPriceValue.setTypeface(null,Typeface.NORMAL);
		holder.liDeliveredValue.setTypeface(null,Typeface.NORMAL);
		holder.liToBeDeliveredValue.setTypeface(null,Typeface.NORMAL);
		holder.tv_warehouse_type.setTypeface(null,Typeface.NORMAL);
		holder.liBackOrderValue.setTypeface(null,Typeface.NORMAL);
		
	}
	
	// Hides the unit price when the user may not view part prices
	private void CheckAccessRights(ViewHolder holder)
	{
		// Access rights for "partsprice" are fetched on every getView call; a null result leaves
		// the price visible.
		Map<Object, Object> mapPartAccessDetails = AppConstants
				.GetAccessRightsDetails("partsprice");		

			if (mapPartAccessDetails != null) {
				// Boolean.valueOf is true only for "true" in any letter case, so "false", "0" or
				// any other text masks the price as ": ###"; a missing View entry makes toString()
				// throw.
				if (!Boolean.valueOf(mapPartAccessDetails.get("View")
						.toString())) {
					holder.liUnitPriceValue.setText(": ###");
				}
			}

	}

	/**
	 * Holds the row's view references so recycled rows skip repeated findViewById calls.
	 */
	private class ViewHolder {

		TextView liPartsDescritption;

		TextView liQty;
		TextView liWarehouse;
		TextView tv_warehouse_type;
		TextView liShipTo;
		TextView liShipToValue;

		LinearLayout llUnitPrice;
		TextView liUnitPrice;
		TextView liUnitPriceValue;

		TextView liDelivered;
		TextView liDeliveredValue;

		TextView liToBeDelivered;
		TextView liToBeDeliveredValue;

		TextView liBackOrder;
		TextView liBackOrderValue;

	}

}
