/*
 * Binds each map in the list to a row showing a styled description line plus estimated and actual
 * quantities. getView inflates serviceorderothers_listitem only when no recycled view is offered,
 * caches the row's TextViews in a ViewHolder tag, then fills them from the map's Description,
 * CostComponent, EstimatedQuantity and ActualQuantity entries. ApplyStyle runs after the texts are
 * set on every call, so a recycled row always ends up with the same fonts. The typefaces are
 * fetched once in the constructor from the PreLoadFontsHelper singleton and shared by every row.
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
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Map;

public class ServiceOrderOtherListViewAdapter extends ArrayAdapter<Map<Object,Object>>{

	/**
	 * Typefaces looked up by font name once per adapter; the condensed black and 55 roman faces
	 * style the description spans and the quantity labels of every row.
	 */
	Typeface tf_HELVETICA_CONEDENSED_BLACK = null;
	Typeface tf_HELVETICA_NEUE_55_ROMAN = null;
	Typeface tf_HELVETICA_45_LIGHT = null;
	Context context;

	public ServiceOrderOtherListViewAdapter(Context context,
			int resource, ArrayList<Map<Object, Object>> listItemsList) {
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
		// Every key read below must be present in the map, because toString() is called directly
		// on the result of get().
		Map<Object, Object> mapItem = getItem(position);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder viewHolder;

		// A non-null convertView was built by an earlier call and already carries its ViewHolder
		// tag, so inflation and the findViewById lookups happen only for fresh rows.
		if (convertView == null) {
			
			convertView = inflater.inflate(R.layout.serviceorderothers_listitem,
					null);

			viewHolder = new ViewHolder();

			viewHolder.liOthersDescritption = (TextView) convertView
					.findViewById(R.id.liOthersDescritption);

			viewHolder.liEstimatedQty = (TextView) convertView
					.findViewById(R.id.liEstimatedQty);
			
			viewHolder.liEstimatedQtyValue = (TextView) convertView
					.findViewById(R.id.liEstimatedQtyValue);

			viewHolder.liActualQty = (TextView) convertView
					.findViewById(R.id.liActualQty);
			
			viewHolder.liActualQtyValue = (TextView) convertView
					.findViewById(R.id.liActualQtyValue);

			convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String strDesc = AppConstants.ParseNullEmptyString(mapItem.get("Description").toString());
		String strCostComp = " ("+AppConstants.ParseNullEmptyString(mapItem.get("CostComponent").toString())+")";
		// Description and cost component form one string; e.g. "Labour" plus " (Travel)" gives 15
		// chars, so the description spans cover 0–6 and the suffix spans cover 6–15.
		SpannableStringBuilder str = new SpannableStringBuilder(strDesc+strCostComp);
		str.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, strDesc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_NEUE_55_ROMAN), strDesc.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		// Both halves get the customer_address colour, so only the typeface tells them apart.
		str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, strDesc.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), strDesc.length(), str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		viewHolder.liOthersDescritption.setText(str);


		// %.2f rounds to two decimals in the default locale, e.g. 2.5 becomes "2.50", or "2,50"
		// where the locale uses a comma, before replaceCommaWithDot receives it; Double.valueOf
		// throws NumberFormatException on non-numeric text.
		viewHolder.liEstimatedQtyValue.setText(AppConstants.replaceCommaWithDot(
				String.format("%.2f", Double.valueOf(AppConstants.ParseNullEmptyString(mapItem.get("EstimatedQuantity").toString())))));
		
		
		viewHolder.liActualQtyValue.setText(AppConstants.replaceCommaWithDot(
				String.format("%.2f", Double.valueOf(AppConstants.ParseNullEmptyString(mapItem.get("ActualQuantity").toString())))));
		
		ApplyStyle(viewHolder);
		
		return convertView;
	}

	/**
	 * Labels get the roman face and their values the condensed black face.
	 */
	private void ApplyStyle(ViewHolder holder)
	{
		holder.liEstimatedQty.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liEstimatedQtyValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liActualQty.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liActualQtyValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
	}
	

	/**
	 * Holds the row's view references so recycled rows skip repeated findViewById calls.
	 */
	private class ViewHolder {

		TextView liOthersDescritption;

		TextView liEstimatedQty;
		TextView liEstimatedQtyValue;

		TextView liActualQty;
		TextView liActualQtyValue;

	}

}
