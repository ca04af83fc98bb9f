/*
 * Shows one service-history row per order segment, each given as a map of field names to values
 * held in the ArrayAdapter. getView inflates or reuses a row and caches its views in a ViewHolder.
 * It then writes the order, status, text fields, a coloured order date and three two-decimal
 * amounts, and calls ApplyStyle. ApplyStyle sets the fonts and chooses between the segment button
 * and the legacy marker from the LegacyRecord value. Clicks on the segment button are passed to
 * the parent ListView as item clicks, and the legacy marker opens an information alert built from
 * the row's order numbers.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;

import java.util.ArrayList;
import java.util.Map;

public class EquipmentServiceHistoryListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
	Context context;
	Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK),
			tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);

	public EquipmentServiceHistoryListViewAdapter(Context context, int resourceId,
                                                  ArrayList<Map<Object, Object>> items) {
		// The items go to the superclass, so getItem and the row count come from the
		// ArrayAdapter's own store.
		super(context, resourceId, items);
		this.context = context;
	}

	/* private view holder class */
	private class ViewHolder {
		TextView liServiceOrderNo, liServiceOrderStatus, liSegmentType, liServiceCenter, liServiceType, liCustomerCode, liJobDescritption, liComponent, liOrderDate, liAmount, liAmountValue,
				liTax, liTaxValue, liTotalAmount, liTotalAmountValue;
		Button btnESHSegmentText;
		View vLegacyOrder;
	}

	public View getView(int position, View convertView, final ViewGroup parent) {

		ViewHolder holder = null;
		// Each row map must hold non-null values for every key read below except LegacyRecord,
		// since each of them is read with toString.
		final Map<Object, Object> rowItem = getItem(position);

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.equipmentservicehistory_listitem, null);
			holder = new ViewHolder();
			holder.liServiceOrderNo = (TextView) convertView.findViewById(R.id.liServiceOrderNo);
			holder.liServiceOrderStatus = (TextView) convertView.findViewById(R.id.liServiceOrderStatus);
			holder.liSegmentType = (TextView) convertView.findViewById(R.id.liSegmentType);
			holder.liServiceCenter = (TextView) convertView.findViewById(R.id.liServiceCenter);
			holder.liServiceType = (TextView) convertView.findViewById(R.id.liServiceType);
			holder.liCustomerCode = (TextView) convertView.findViewById(R.id.liCustomerCode);
			holder.liJobDescritption = (TextView) convertView.findViewById(R.id.liJobDescritption);
			holder.liComponent = (TextView) convertView.findViewById(R.id.liComponent);
			holder.liOrderDate = (TextView) convertView.findViewById(R.id.liOrderDate);
			holder.liAmount = (TextView) convertView.findViewById(R.id.liAmount);
			holder.liAmountValue = (TextView) convertView.findViewById(R.id.liAmountValue);
			holder.liTax = (TextView) convertView.findViewById(R.id.liTax);
			holder.liTaxValue = (TextView) convertView.findViewById(R.id.liTaxValue);
			holder.liTotalAmount = (TextView) convertView.findViewById(R.id.liTotalAmount);
			holder.liTotalAmountValue = (TextView) convertView.findViewById(R.id.liTotalAmountValue);
			holder.btnESHSegmentText = (Button) convertView.findViewById(R.id.btnESHSegmentText);
			// The listener is attached only when the row is built, and it reads the position from
			// the button tag at click time. parent must be a ListView for the cast to succeed, and
			// the click reaches its item click listener with id 0.
			holder.btnESHSegmentText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((ListView) parent).performItemClick(v, (Integer) v.getTag(), 0);
				}
			});
			holder.vLegacyOrder = convertView.findViewById(R.id.vLegacyOrder);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Set on every bind, new or recycled, so a reused button reports the position it now shows
		// rather than the one it was built for.
		holder.btnESHSegmentText.setTag(position);

		// Joins order and segment: for values 100 and 2, with ParseNullEmptyString returning them
		// as given, the text is 100 - 2.
		holder.liServiceOrderNo.setText(AppConstants.ParseNullEmptyString(rowItem.get("ServiceOrder").toString()) + " - "
				+ AppConstants.ParseNullEmptyString(rowItem.get("ServiceOrderSegment").toString()));
		// The raw Status goes through ParseNullEmptyString and is then mapped to display text by
		// AppConstants.getStatusCode.
		holder.liServiceOrderStatus.setText(AppConstants.getStatusCode(context, AppConstants.ParseNullEmptyString(rowItem.get("Status").toString())));
		holder.liSegmentType.setText(AppConstants.ParseNullEmptyString(rowItem.get("SegmentType").toString()));
		holder.liServiceCenter.setText("(" + AppConstants.ParseNullEmptyString(rowItem.get("ServiceCenter").toString()) + ")");
		holder.liServiceType.setText(AppConstants.ParseNullEmptyString(rowItem.get("ServiceType").toString()));
		holder.liCustomerCode.setText(AppConstants.ParseNullEmptyString(rowItem.get("Customer").toString()));
		holder.liJobDescritption.setText(AppConstants.ParseNullEmptyString(rowItem.get("JobDescription").toString()));
		holder.liComponent.setText(AppConstants.ParseNullEmptyString(rowItem.get("Component").toString()));

		// The date is reformatted from the service format to the display format chosen in
		// settings. Only the part after the label and separator is coloured, so for a label of n
		// characters the span runs from n + 3 to the end. SPAN_EXCLUSIVE_INCLUSIVE lets text
		// appended at the end take the same colour.
		String strStartDateAppended = context.getResources().getString(R.string.orderdate) + " : ";
		String strOrderDate = AppConstants.FormatDateTimeDisplay(rowItem.get("OrderDate").toString(), AppConstants.ServiceDateFormat,
				SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
		Spannable spanRedColor = new SpannableStringBuilder(strStartDateAppended + strOrderDate);
		spanRedColor.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.end_date)), strStartDateAppended.length(), spanRedColor.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.liOrderDate.setText(spanRedColor);

		// Amount, Tax and Total must parse as doubles. String.format rounds to two places in the
		// default locale, so 12.5 gives 12.50, or 12,50 where the locale uses a decimal comma,
		// before the result goes through ParseNullEmptyString and replaceCommaWithDot.
		holder.liAmountValue.setText(AppConstants.replaceCommaWithDot(AppConstants.ParseNullEmptyString(String.format("%.2f", Double.valueOf(rowItem.get("Amount")
				.toString())))));
		holder.liTaxValue.setText(AppConstants.replaceCommaWithDot(AppConstants.ParseNullEmptyString(String.format("%.2f", Double.valueOf(rowItem.get("Tax")
				.toString())))));
		holder.liTotalAmountValue.setText(AppConstants.replaceCommaWithDot(AppConstants.ParseNullEmptyString(String.format("%.2f", Double.valueOf(rowItem.get("Total")
				.toString())))));

		/* Updating Colors related to Service Order segment Status */
		Drawable background = holder.liServiceOrderStatus.getBackground();
		// Every row gets the completed colour here, whatever its Status. The branch only picks the
		// setter that fits the background's drawable type, and any other type is left unchanged.
		if(background instanceof ShapeDrawable) {
			((ShapeDrawable)background).getPaint().setColor(context.getResources().getColor(R.color.completed));
		} else if(background instanceof GradientDrawable) {
			((GradientDrawable)background).setColor(context.getResources().getColor(R.color.completed));
		} else if(background instanceof ColorDrawable) {
			((ColorDrawable)background).setColor(context.getResources().getColor(R.color.completed));
		}

		// Replaced on every bind so the listener captures this row's map. The $SO$ and $SOS$
		// placeholders in the string resource take the trimmed order and segment values.
		holder.vLegacyOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String strMessage = context.getResources().getString(R.string.legacyserviceorder).replace("$SO$", rowItem.get("ServiceOrder").toString().trim())
						.replace("$SOS$", rowItem.get("ServiceOrderSegment").toString().trim());
				UIHelper.showInformationAlert(context, strMessage, null);
			}
		});

		// Runs on every bind, unlike the view lookup, so the legacy visibility switch follows the
		// current row in recycled views.
		ApplyStyle(holder, rowItem);
		return convertView;
	}

	/**
	 * Sets condensed black on the order number, the service type and the three amount values, and
	 * the 55 roman face on the labels, the button and the other text.
	 */
	private void ApplyStyle(ViewHolder holder, Map<Object, Object> rowItem) {
		holder.liServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liServiceOrderStatus.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liSegmentType.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liServiceCenter.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);

		holder.liServiceType.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liCustomerCode.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liJobDescritption.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liComponent.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liOrderDate.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);

		holder.liAmount.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liAmountValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liTax.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liTaxValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.liTotalAmount.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		holder.liTotalAmountValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		holder.btnESHSegmentText.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);

		// Only a trimmed, case-insensitive "Yes" hides the segment button and shows the legacy
		// marker. Any other row shows the button without the marker, also in a recycled view.
		if(rowItem.containsKey("LegacyRecord") && rowItem.get("LegacyRecord") != null && rowItem.get("LegacyRecord").toString().trim().equalsIgnoreCase("Yes")) {
			holder.btnESHSegmentText.setVisibility(View.GONE);
			holder.vLegacyOrder.setVisibility(View.VISIBLE);
		} else {
			holder.btnESHSegmentText.setVisibility(View.VISIBLE);
			holder.vLegacyOrder.setVisibility(View.GONE);
		}

	}

}
