/*
 * Binds each service order, held as a map of string keys to values, into one row of a list, and
 * reuses row views through a holder kept in the view tag. getView reads fields from the map and
 * formats dates through AppConstants and SessionHelper. It builds styled text from typeface and
 * color spans, colors the status badge by employee action, and shows or hides the progress ring
 * and alarm code markers. The three typefaces are loaded once in the constructor and shared by
 * every row, and ApplyStyle sets them on the plain text views after each bind. The session
 * settings "IsWorkProgress" and "ShowAlarmCodes" are read again on every bind, so a change to them
 * shows on the next redraw.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Constants.AppConstants.EmployeeAction;
import com.raldato.eservice.UI.Constants.AppConstants.ServiceOrderStatus;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Map;

public class ServiceOrderListViewAdapter extends ArrayAdapter<Map<Object,Object>> {

	/**
	 * Kept to inflate rows and to read strings and colors from resources during each bind.
	 */
	Context context;
	/**
	 * Fetched once per adapter from the preload helper, so binding a row never looks a font up by
	 * name.
	 */
	Typeface tf_HELVETICA_CONEDENSED_BLACK,tf_HELVETICA_65_MEDIUM,tf_HELVETICA_45_LIGHT;
	
	/**
	 * Constructor
	 * @param context context
	 * @param layoutResourceId layout id
	 * @param data List of data
	 */
	public ServiceOrderListViewAdapter(Context context, int layoutResourceId,ArrayList<Map<Object, Object>> data) {
		// The superclass holds the list that getItem(position) reads. getView ignores
		// layoutResourceId and always inflates serviceorder_listitem itself.
		super(context, layoutResourceId, data);
		tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
		tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
		tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
		this.context = context;
	}

	/**
	 * Get serviceorder view
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		View row = convertView;
		Map<Object,Object> item = getItem(position);

		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A recycled row already carries the holder stored by setTag below, so its child views
			// are not looked up again. Every row this adapter creates gets that tag before it is
			// returned.
			if (convertView != null) {
				holder = (ViewHolder) convertView.getTag();
			} else {
				row = inflater.inflate(R.layout.serviceorder_listitem, null);
				// Each child view is looked up once per inflated row. Later binds of the same row
				// go through these cached references.
				holder = new ViewHolder();
				holder.txtServiceOrderNo = (TextView) row.findViewById(R.id.liServiceOrderNo);
				holder.txtServiceOrderStatus = (TextView) row.findViewById(R.id.liServiceOrderStatus);
				holder.txtCustomerName = (TextView) row.findViewById(R.id.liCustomerName);
				holder.txtWorksiteAddress = (TextView) row.findViewById(R.id.liWorksiteAddress);
				holder.txtEstimatedStartTime = (TextView) row.findViewById(R.id.liEstStartTime);
				holder.txtEstimatedEndTime = (TextView) row.findViewById(R.id.liEstEndTime);
				holder.txtPromiseDate = (TextView) row.findViewById(R.id.liPromisedDate);
				holder.txtJobDescription = (TextView) row.findViewById(R.id.liJobDescritption);
				holder.txtComponentDescription = (TextView) row.findViewById(R.id.liComponentDescritption);
				holder.txtModelDescription = (TextView) row.findViewById(R.id.liModelDescritption);
				holder.txtPercentage = (TextView) row.findViewById(R.id.txtPercentage);
				holder.txtSerialNo = (TextView) row.findViewById(R.id.liSerialNo);
				holder.circularProgressbar = (ProgressBar) row.findViewById(R.id.circularProgressbar);
				holder.rlUpdateProgress = (RelativeLayout) row.findViewById(R.id.rlUpdateProgress);
				holder.llSO = (LinearLayout) row.findViewById(R.id.llSO);
				holder.imgTravelIcon = row.findViewById(R.id.imgTravelIcon);
				holder.liServiceStatus = (TextView) row.findViewById(R.id.liServiceStatus);
				holder.txtSegmentDescription=(TextView)row.findViewById(R.id.txtSegmentDescription);
				holder.llRedAlarmCode=(LinearLayout)row.findViewById(R.id.llRedAlarmCode);
				holder.txtRedAlarmCode=(TextView)row.findViewById(R.id.txtRedAlarmCode);
				holder.llYellowAlarmCode=(LinearLayout)row.findViewById(R.id.llYellowAlarmCode);
				holder.txtYelloAlarmCode=(TextView)row.findViewById(R.id.txtYelloAlarmCode);
				holder.llGreenAlarmCode=(LinearLayout)row.findViewById(R.id.llGreenAlarmCode);
				holder.txtGreenAlarmCode=(TextView)row.findViewById(R.id.txtGreenAlarmCode);
				holder.vGreyCircle=row.findViewById(R.id.vGreyCircle);
				holder.llAlarmCodes=(LinearLayout)row.findViewById(R.id.llAlarmCodes);
				
				// The holder is stored as the tag so the branch above can recover it when the list
				// hands this row back as convertView.
				row.setTag(holder);
			}

			// Status is matched ignoring case and reduced to one letter. Any other status, or no
			// status, leaves the text empty.
			holder.liServiceStatus.setText("");
			if(item.containsKey("ServiceOrderStatus")){
				if(item.get("ServiceOrderStatus").toString().equalsIgnoreCase(ServiceOrderStatus.Complete.toString())){
					holder.liServiceStatus.setText("C");
				}else if(item.get("ServiceOrderStatus").toString().equalsIgnoreCase(ServiceOrderStatus.Realesed.toString())){
					holder.liServiceStatus.setText("R");
				}else if(item.get("ServiceOrderStatus").toString().equalsIgnoreCase(ServiceOrderStatus.Open.toString())){
					holder.liServiceStatus.setText("O");
				}
			}

			// Shows the order number and segment number joined by " - ", for example "1234 - 2".
			// Each value goes through toString and then ParseNullEmptyString.
			holder.txtServiceOrderNo.setText(AppConstants.ParseNullEmptyString(item.get("ServiceOrderNo").toString()) + " - "+ AppConstants.ParseNullEmptyString(item.get("ServiceOrderSegmentNo").toString()));

			// The action is compared to the enum names by exact, case-sensitive equality. The two
			// travel actions get fixed labels and show the travel icon, and every other action is
			// turned into a label by getStatusCode. The icon's visibility is set in every branch,
			// so a recycled row never keeps the icon from an earlier item.
			if (item.get("Action").toString().equals(EmployeeAction.TravelStarted.toString())) {
				holder.txtServiceOrderStatus.setText(AppConstants.ParseNullEmptyString(context.getResources().getString(R.string.started)));
				holder.imgTravelIcon.setVisibility(View.VISIBLE);
			} else if (item.get("Action").toString().equals(EmployeeAction.TravelStopped.toString())) {
				holder.txtServiceOrderStatus.setText(AppConstants.ParseNullEmptyString(context.getResources().getString(R.string.stopped)));
				holder.imgTravelIcon.setVisibility(View.VISIBLE);
			} else {
				holder.txtServiceOrderStatus.setText(AppConstants.getStatusCode(context,AppConstants.ParseNullEmptyString(item.get("Action").toString())));
				holder.imgTravelIcon.setVisibility(View.GONE);
			}

			int action = R.color.black_color;
			// valueOf needs the exact enum name. An action string that matches no constant throws
			// IllegalArgumentException, which jumps to the catch block and skips the rest of the
			// binding for this row.
			EmployeeAction reason = EmployeeAction.valueOf(item.get("Action").toString());
			// Each travel variant shares the color of its non-travel counterpart: TravelStarted
			// uses started and TravelStopped uses stopped. Any constant not listed falls back to
			// black.
			switch(reason) {
			case Unactioned:
				action = R.color.unactioned;
				break;
			case Accepted:
				action = R.color.accepted;
				break;
			case Rejected:
				action = R.color.rejected;
				break;
			case Started:
				action = R.color.started;
				break;
			case TravelStarted:
				action = R.color.started;
				break;
			case Stopped:
				action = R.color.stopped;
				break;
			case TravelStopped:
				action = R.color.stopped;
				break;
			case Completed:
				action = R.color.completed;
				break;
			default:
				action = R.color.black_color;
				break;
			}

			// mutate() gives this view its own drawable state. Without it, changing the color
			// could also change every other view whose background comes from the same resource,
			// because such drawables share state.
			Drawable background = holder.txtServiceOrderStatus.getBackground();
			if (background != null) {
				background = background.mutate();
			}
			// Each drawable type exposes its fill color differently, so each gets its own setter.
			// A background of any other type, or none, keeps its color.
			if (background instanceof ShapeDrawable) {
				// cast to 'ShapeDrawable'
				ShapeDrawable shapeDrawable = (ShapeDrawable) background;
				shapeDrawable.getPaint().setColor(context.getResources().getColor(action));
			} else if (background instanceof GradientDrawable) {
				// cast to 'GradientDrawable'
				GradientDrawable gradientDrawable = (GradientDrawable) background;
				gradientDrawable.setColor(context.getResources().getColor(action));
			} else if (background instanceof ColorDrawable) {
				ColorDrawable colorDrawable = (ColorDrawable) background;
				colorDrawable.setColor(context.getResources().getColor(action));
			}

			// Shows the customer as name followed by code in parentheses, for example "Acme
			// (C01)".
			holder.txtCustomerName.setText(AppConstants.ParseNullEmptyString(item.get("Customer").toString()) + " ("+ AppConstants.ParseNullEmptyString(item.get("CustomerCode").toString()) + ")");
			holder.txtWorksiteAddress.setText(AppConstants.ParseNullEmptyString(item.get("DisplayWorksiteAddress").toString()));

			String estimatedStartDate = "";
			String estimatedStartTime = "";
			String estimatedEndDate = "";
			String estimatedEndTime = "";

			// IsAssignedOrder chooses the source keys. Assigned orders read EstimatedStartTime and
			// EstimatedEndTime and can show the progress ring, while other orders read
			// EstStartTime and EstEndTime and always hide it. Each time string is formatted twice
			// from ServiceDateFormat: once to the user's display date format and once to the hour
			// format.
			if (AppConstants.IsAssignedOrder(item.get("EstimatedStartTime").toString())) {
				estimatedStartDate = AppConstants.FormatDateTimeDisplay((item.get("EstimatedStartTime").toString()),AppConstants.ServiceDateFormat,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedStartTime = AppConstants.FormatDateTimeDisplay((item.get("EstimatedStartTime").toString()),AppConstants.ServiceDateFormat,AppConstants.getHourFormat());
				estimatedEndDate = AppConstants.FormatDateTimeDisplay((item.get("EstimatedEndTime").toString()),AppConstants.ServiceDateFormat,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedEndTime = AppConstants.FormatDateTimeDisplay((item.get("EstimatedEndTime").toString()),AppConstants.ServiceDateFormat,AppConstants.getHourFormat());
				holder.rlUpdateProgress.setVisibility(View.VISIBLE);
				// WorkProgress is parsed as a double and cut toward zero, so "42.7" shows "42%"
				// and sets the ring to 42. The if/else just below sets both values again.
				holder.txtPercentage.setText(AppConstants.ParseNullEmptyString(Double.valueOf(item.get("WorkProgress").toString()).intValue()+ "%"));
				holder.circularProgressbar.setProgress(Double.valueOf(item.get("WorkProgress").toString()).intValue());
				// This is an exact string match on the status, which forces the ring to show 100%
				// whatever WorkProgress holds. The letter badge above matches the status ignoring
				// case.
				if (item.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString())) {
					holder.txtPercentage.setText("100%");
					holder.circularProgressbar.setProgress(100);
				} else {
					holder.txtPercentage.setText(AppConstants.ParseNullEmptyString(Double.valueOf(item.get("WorkProgress").toString()).intValue()+ "%"));
					holder.circularProgressbar.setProgress(Double.valueOf(item.get("WorkProgress").toString()).intValue());
				}

				// The progress area stays visible only when the setting equals "1". Otherwise it
				// is hidden and the order block gets the same 5dp right margin as unassigned
				// orders.
				if (SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress")
					&& SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1")) {
					// Converting 0 dip always gives 0 px, so this branch clears every margin of
					// the order block.
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 0, context
								.getResources().getDisplayMetrics());
					// The cast needs llSO's parent to be a RelativeLayout. The params are changed
					// in place and then set back, which makes the view lay itself out again with
					// the new margins.
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llSO
						.getLayoutParams();
					lp.setMargins(margin, margin, margin, margin);
					holder.llSO.setLayoutParams(lp);

				} else {
					holder.rlUpdateProgress.setVisibility(View.GONE);
					// The 5 dip become pixels from the screen density: at density 2.0 this gives
					// 10 px, and the int cast drops any fraction.
					int margin = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 5, context
								.getResources().getDisplayMetrics());
					RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llSO
						.getLayoutParams();
					lp.setMargins(0, 0, margin, 0);
					holder.llSO.setLayoutParams(lp);
				}

			} else {
				// Unassigned orders read the shorter Est* keys and show no progress.
				estimatedStartDate = AppConstants.FormatDateTimeDisplay((item.get("EstStartTime").toString()),AppConstants.ServiceDateFormat,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedStartTime = AppConstants.FormatDateTimeDisplay((item.get("EstStartTime").toString()),AppConstants.ServiceDateFormat,AppConstants.getHourFormat());

				estimatedEndDate = AppConstants.FormatDateTimeDisplay((item.get("EstEndTime").toString()),AppConstants.ServiceDateFormat,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
				estimatedEndTime = AppConstants.FormatDateTimeDisplay((item.get("EstEndTime").toString()),AppConstants.ServiceDateFormat,AppConstants.getHourFormat());

				// Margins and progress visibility are set again in every branch, because a
				// recycled row may still hold the layout of an assigned order.
				holder.rlUpdateProgress.setVisibility(View.GONE);
				int margin = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 5, context.getResources()
								.getDisplayMetrics());
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llSO
						.getLayoutParams();
				lp.setMargins(0, 0, margin, 0);
				holder.llSO.setLayoutParams(lp);

			}

			String startTime_Darkgray = "";
			// The display date is parsed back with the same display format and then reformatted
			// with CULTURE_ID. If the formatted date is empty, the string starts with " | " and
			// the light span below covers nothing.
			startTime_Darkgray = AppConstants.FormatDateTime(AppConstants.StringToDateTime(estimatedStartDate,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
			String startDateTime = startTime_Darkgray + " | "+ estimatedStartTime;
			SpannableStringBuilder spannableStart = new SpannableStringBuilder(startDateTime);

			// The light span ends at the end of the date text. The bold span
			// covers " | " plus the time, which is 3 + time length and ends exactly at the string
			// end. A 10-character date and a 5-character time make 18 characters: light spans 0 to
			// 10, bold spans 10 to 18. An empty date makes the light span empty.
			spannableStart.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),0, startTime_Darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableStart.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK),startTime_Darkgray.length(), (startTime_Darkgray.length() + estimatedStartTime.length() + 3),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtEstimatedStartTime.setText(spannableStart);

			String endTime_Darkgray = "";
			// The end date goes through the same round trip and span layout as the start date, so
			// the light and bold ranges follow the same arithmetic.
			endTime_Darkgray = AppConstants.FormatDateTime(AppConstants.StringToDateTime(estimatedEndDate,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
			String endDateTime = endTime_Darkgray + " | " + estimatedEndTime;
			SpannableStringBuilder spannableEnd = new SpannableStringBuilder(endDateTime);
			spannableEnd.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),0, endTime_Darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spannableEnd.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK),endTime_Darkgray.length(), (endTime_Darkgray.length() + estimatedEndTime.length() + 3),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtEstimatedEndTime.setText(spannableEnd);

			String PromiseDate_darkgray = "";
			// The label text plus " : " is the part of the line that keeps the view's default
			// color.
			PromiseDate_darkgray = context.getResources().getString(R.string.promisedate) + " : ";

			// PromiseDate is parsed with the fixed pattern M/d/yyyy, not with ServiceDateFormat,
			// and then shown in the user's display format.
			String promisedate = AppConstants.FormatDateTimeDisplay(item.get("PromiseDate").toString(),"M/d/yyyy",SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
			SpannableStringBuilder builder = new SpannableStringBuilder(PromiseDate_darkgray + promisedate);
			// The color span runs from the end of the label to the end of the text, so only the
			// date is tinted. An empty date gives an empty span.
			builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.end_date)), PromiseDate_darkgray.length(), builder.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtPromiseDate.setText(builder);

			String darkgray = "";
			String darkgray1 = "";
			// The description is bold in the name color, and the code in parentheses is light in
			// the address color. For a 6-character description and " (AB)", the bold and
			// name-color spans cover 0 to 6 and the light and address-color spans cover 6 to 11.
			darkgray = AppConstants.ParseNullEmptyString(item.get("JobDescription").toString());
			darkgray1 = " (" + AppConstants.ParseNullEmptyString(item.get("JobCode").toString()) + ")";
			SpannableStringBuilder builder1 = new SpannableStringBuilder(darkgray + darkgray1);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtJobDescription.setText(builder1);

			// Component and model lines reuse builder1 and the same four-span pattern, with
			// boundaries taken from each line's own description length.
			darkgray = AppConstants.ParseNullEmptyString(item.get("ComponentDescription").toString());
			darkgray1 = " (" + AppConstants.ParseNullEmptyString(item.get("ComponentCode").toString()) + ")";
			builder1 = new SpannableStringBuilder(darkgray + darkgray1);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtComponentDescription.setText(builder1);


			darkgray = AppConstants.ParseNullEmptyString(item.get("ModelDescription").toString());
			darkgray1 = " (" + AppConstants.ParseNullEmptyString(item.get("ModelNo").toString()) + ")";
			builder1 = new SpannableStringBuilder(darkgray + darkgray1);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtModelDescription.setText(builder1);


			// The serial line takes its bold part from a string resource, not from the map. Only
			// the serial number in parentheses comes from the item.
			darkgray = context.getString(R.string.serialno);
			darkgray1 = " (" + AppConstants.ParseNullEmptyString(item.get("SerialNo").toString()) + ")";
			builder1 = new SpannableStringBuilder(darkgray + darkgray1);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)),0,darkgray.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),darkgray.length(),builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtSerialNo.setText(builder1);

			String segmentDescription="";
			// The description is optional. A missing key gives an empty line, and a present value
			// is trimmed before ParseNullEmptyString.
			if(item!=null && item.size()>0 && item.containsKey("ServiceOrderDescription")){
				segmentDescription=AppConstants.ParseNullEmptyString(item.get("ServiceOrderDescription").toString().trim());
			}else{
				segmentDescription=AppConstants.ParseNullEmptyString("");
			}
			builder1 = new SpannableStringBuilder(segmentDescription);
			// The whole description is one light span in the address color, from 0 to its length.
			builder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT),0,builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			builder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)),0,builder1.length(),Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.txtSegmentDescription.setText(builder1);

			// These flags record which markers this bind made visible, so the container can be
			// hidden when none are.
			boolean redAlarmFlag     = false;
			boolean yellowAlarmFlag  = false;
			boolean greenAlarmFlag   = false;
			boolean greyAlarmFlag    = false;

			boolean showAlarmCode=false;
			// Boolean.valueOf returns true only for "true" in any letter case, so any other value,
			// or no key at all, turns the alarm area off.
			if(SessionHelper.currentSettings.Settings.containsKey("ShowAlarmCodes")){
				showAlarmCode=Boolean.valueOf(SessionHelper.currentSettings.Settings.get("ShowAlarmCodes").toString());
			}

			if(showAlarmCode){
				// Each alarm key is optional. A missing key or a value other than "true" hides
				// that marker, and visibility is set in both branches so recycled rows do not keep
				// old markers.
				if(item.containsKey("IsRedAlarmCode") && Boolean.valueOf(item.get("IsRedAlarmCode").toString())){
					redAlarmFlag=true;
					holder.llRedAlarmCode.setVisibility(View.VISIBLE);
				}else{
					holder.llRedAlarmCode.setVisibility(View.GONE);
				}

				if(item.containsKey("IsYellowAlarmCode") && Boolean.valueOf(item.get("IsYellowAlarmCode").toString())){
					yellowAlarmFlag=true;
					holder.llYellowAlarmCode.setVisibility(View.VISIBLE);
				}else{
					holder.llYellowAlarmCode.setVisibility(View.GONE);
				}

				if(item.containsKey("IsGreenAlarmCode") && Boolean.valueOf(item.get("IsGreenAlarmCode").toString())){
					greenAlarmFlag=true;
					holder.llGreenAlarmCode.setVisibility(View.VISIBLE);
				}else{
					holder.llGreenAlarmCode.setVisibility(View.GONE);
				}

				// The grey marker uses INVISIBLE rather than GONE, so it keeps its space in the
				// layout even when hidden.
				if(item.containsKey("IsGreyAlarmCode") && Boolean.valueOf(item.get("IsGreyAlarmCode").toString())){
					greyAlarmFlag=true;
					holder.vGreyCircle.setVisibility(View.VISIBLE);
				}else{
					holder.vGreyCircle.setVisibility(View.INVISIBLE);
				}

				// The container is hidden only when all four flags are false. One shown marker is
				// enough to make it visible.
				if(!redAlarmFlag && !yellowAlarmFlag && !greenAlarmFlag && !greyAlarmFlag){
					holder.llAlarmCodes.setVisibility(View.GONE);
				}else{
					holder.llAlarmCodes.setVisibility(View.VISIBLE);
				}
			}else{
				// With the setting off, only the container is hidden. The inner markers keep the
				// visibility left from an earlier bind of this row.
				holder.llAlarmCodes.setVisibility(View.GONE);
			}
			// Typefaces are set after all text is bound. An exception earlier in the method skips
			// this call.
			ApplyStyle(holder);

		} catch (Exception e) {
			// Any exception while binding is printed and not rethrown, so the row returned below
			// is filled only as far as binding got.
			e.printStackTrace(); 
		}
		return row;
	}

	/**
	 * Apply font styles to all views
	 * @param holder view holder of the row
	 */
	private void ApplyStyle(ViewHolder holder){
		// These views show plain text and take one typeface each. The spanned views get their
		// fonts from CustomTypefaceSpan instead, so they are not set here.
		holder.txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.txtServiceOrderStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
		holder.txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.txtWorksiteAddress.setTypeface(tf_HELVETICA_45_LIGHT);
		holder.txtPercentage.setTypeface(tf_HELVETICA_65_MEDIUM);
		holder.liServiceStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);


		holder.txtRedAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.txtYelloAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.txtGreenAlarmCode.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

	}

	/**
	 * One holder is made per inflated row and stored as its tag. Its fields are filled once in
	 * getView and then read on every later bind of that row.
	 */
	private class ViewHolder {
		TextView txtServiceOrderNo;
		TextView txtServiceOrderStatus;
		TextView txtCustomerName;
		TextView txtWorksiteAddress;
		TextView txtEstimatedStartTime;
		TextView txtEstimatedEndTime;
		TextView txtPromiseDate;
		TextView txtJobDescription;
		TextView txtComponentDescription;
		TextView txtModelDescription;
		TextView txtSegmentDescription;
		TextView txtSerialNo;
		TextView txtRedAlarmCode;
		TextView txtGreenAlarmCode;
		TextView txtYelloAlarmCode;
		TextView liServiceStatus;
		TextView txtPercentage;
		ProgressBar circularProgressbar;
		RelativeLayout rlUpdateProgress;
		LinearLayout llSO;
		LinearLayout llAlarmCodes;
		LinearLayout llRedAlarmCode;
		LinearLayout llGreenAlarmCode;
		LinearLayout llYellowAlarmCode;
		View imgTravelIcon;
		View vGreyCircle;

	}
}
