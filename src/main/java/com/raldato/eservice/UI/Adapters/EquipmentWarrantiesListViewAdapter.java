/*
 * Shows one warranty per row from maps of field names to values held in the ArrayAdapter. getView
 * inflates or reuses a row, with its views cached in a ViewHolder. It writes the description,
 * status, code, start and end readings with their dates, and the certificate number. It then
 * colours the status background by whether the status is inactive and sets fonts through
 * ApplyStyle.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Map;

public class EquipmentWarrantiesListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
	Context context;
	Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK),
			tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance()
					.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN),tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

	public EquipmentWarrantiesListViewAdapter(Context context, int resourceId,
			ArrayList<Map<Object, Object>> items) {
		// Items are handed to the superclass, so getItem(position) and the row count come from its
		// store.
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView liWarrantyDescription, liWarrantyStatus, liWarrantyCode, liMeterNDateStart,liMeterNDateEnd,liWCRN ;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		// Every key read below except WarrantyCertNo must map to a non-null value, since each is
		// read with toString.
		Map<Object, Object> rowItem = getItem(position);
		
		LayoutInflater mInflater = (LayoutInflater) context
		.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Views are found once per inflated row and kept in the tag, and a recycled row reuses
		// them.
		if (convertView == null) {
		convertView = mInflater.inflate(R.layout.equipmentwarranties_listitem,
		null);
		holder = new ViewHolder();
		holder.liWarrantyDescription = (TextView) convertView.findViewById(R.id.liWarrantyDescription);
		holder.liWarrantyStatus = (TextView) convertView.findViewById(R.id.liWarrantyStatus);
		holder.liWarrantyCode = (TextView) convertView.findViewById(R.id.liWarrantyCode);
		holder.liMeterNDateStart = (TextView) convertView.findViewById(R.id.liMeterNDateStart);
		holder.liMeterNDateEnd = (TextView) convertView.findViewById(R.id.liMeterNDateEnd);
		holder.liWCRN = (TextView) convertView.findViewById(R.id.liWCRN);

		convertView.setTag(holder);
		} else {
		holder = (ViewHolder) convertView.getTag();
		}

		holder.liWarrantyDescription.setText(AppConstants.ParseNullEmptyString(rowItem.get("Description").toString()));

		holder.liWarrantyStatus.setText(AppConstants.getStatusCode(context, AppConstants.ParseNullEmptyString(rowItem.get("Status").toString())));
		/* Updating Colors for warranty status */
		Drawable background = holder.liWarrantyStatus.getBackground();
		// mutate gives this view its own drawable state, so changing the colour does not recolour
		// other views whose backgrounds share the same drawable resource.
		if (background != null) background = background.mutate();

		// Status is lowercased before the comparison, so Inactive and INACTIVE also take the
		// unactioned colour, and any other status takes the completed colour. Both branches set a
		// colour, so a recycled row never keeps the previous row's colour when its background is
		// one of the three handled types.
		if(rowItem.get("Status").toString().toLowerCase().equals("inactive")){

			if(background instanceof ShapeDrawable) {
				((ShapeDrawable)background).getPaint().setColor(context.getResources().getColor(R.color.unactioned));
			} else if(background instanceof GradientDrawable) {
				((GradientDrawable)background).setColor(context.getResources().getColor(R.color.unactioned));
			} else if(background instanceof ColorDrawable) {
				((ColorDrawable)background).setColor(context.getResources().getColor(R.color.unactioned));
			}
		} else{
			if(background instanceof ShapeDrawable) {
				((ShapeDrawable)background).getPaint().setColor(context.getResources().getColor(R.color.completed));
			} else if(background instanceof GradientDrawable) {
				((GradientDrawable)background).setColor(context.getResources().getColor(R.color.completed));
			} else if(background instanceof ColorDrawable) {
				((ColorDrawable)background).setColor(context.getResources().getColor(R.color.completed));
			}
		}

		holder.liWarrantyCode.setText(AppConstants.ParseNullEmptyString(rowItem.get("WarrantyCode").toString()));
		// Each line is the reading followed by its date in parentheses, converted from the service
		// date format to the display format from settings. A StartReading of 1200 shows as 1200
		// followed by the formatted start date in parentheses.
		holder.liMeterNDateStart.setText(AppConstants.ParseNullEmptyString(rowItem.get("StartReading").toString()) + " ("
				+ AppConstants.FormatDateTimeDisplay(rowItem.get("StartDate").toString(), AppConstants.ServiceDateFormat,
				SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)) + ")");

		holder.liMeterNDateEnd.setText(AppConstants.ParseNullEmptyString(rowItem.get("EndReading").toString()) + " ("
				+ AppConstants.FormatDateTimeDisplay(rowItem.get("EndDate").toString(), AppConstants.ServiceDateFormat,
				SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)) + ")");

		// Unlike the other fields, a missing WarrantyCertNo key is allowed and shows N/A.
		holder.liWCRN.setText(rowItem.containsKey("WarrantyCertNo") ? AppConstants.ParseNullEmptyString(rowItem.get("WarrantyCertNo").toString()) : "N/A");

		// Fonts are applied on every bind: condensed black on all text except the status, which
		// takes the 55 roman face.
		ApplyStyle(holder);
		return convertView;
		}

	private void ApplyStyle(ViewHolder holder) {
		holder.liWarrantyDescription.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liWarrantyStatus.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liWarrantyCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liMeterNDateStart.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liMeterNDateEnd.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liWCRN.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
	}

}
