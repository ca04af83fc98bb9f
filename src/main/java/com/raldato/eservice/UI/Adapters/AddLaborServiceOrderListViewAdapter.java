/*
 * Binds service order maps into list rows. getView inflates or recycles a row and caches its views
 * in a ViewHolder. It then fills, in order, the status letter, selection check, next arrow, order
 * number, action text with travel icon, action-colored badge, customer line, start and end time
 * spans and the work-progress ring, and last calls ApplyStyle for fonts. The selected position and
 * the arrow visibility are adapter-wide fields set by setSelectedIndex and showNext; they only
 * reach a row when getView binds it again. A tap on the check view is forwarded to the parent
 * ListView's performItemClick, so selection is handled by that list's item-click listener.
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
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CustomTypefaceSpan;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter for service order rows. Each item is a map keyed by field name, and its values are read
 * with String.valueOf, so a key missing from the map or a null value reads as "null".
 */
public class AddLaborServiceOrderListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
	
	/**
	 * Used for inflation, resources and strings in every bind.
	 */
	Context context;

	/**
	 * Positions start at 0, so -1 leaves every row unchecked until setSelectedIndex is called.
	 */
	int selectedIndex = -1;
	boolean showNextArrow = true;

	//Font FAMILIES
	Typeface tf_HELVETICA_CONEDENSED_BLACK=PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
	/**
	 * These typefaces are looked up once per adapter and shared by all of its rows through
	 * ApplyStyle and the time spans.
	 */
	Typeface tf_HELVETICA_65_MEDIUM=PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
    Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

	
	/**
	 * getView always inflates its own layout, so textViewResourceId only reaches ArrayAdapter.
	 */
	public AddLaborServiceOrderListViewAdapter(Context context,
			int textViewResourceId, ArrayList<Map<Object, Object>> items) {
		super(context, textViewResourceId, items);
		this.context = context;
	}
	
	
	
	/**
	 * The whole bind is inside try. A missing key, a null value, an Action outside EmployeeAction
	 * or an empty WorkProgress does not end it, so a recycled view gets every field of its new row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// Read from the list given to the constructor; it is final so the click listener below can
		// capture it.
		final Map<Object, Object> rowItem = getItem(position);

		ViewHolder holder;
		try
        {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		if (convertView == null) {
			// Each findViewById below runs once per new row view; recycled views skip this block.
			convertView = inflater.inflate(R.layout.addlabor_serviceorder_listitem, null);

			holder = new ViewHolder();
            
			holder.chkSelect = convertView.findViewById(R.id.chkSelect);
			holder.txtServiceOrderNo = (TextView) convertView.findViewById(R.id.liServiceOrderNo);
            holder.txtServiceOrderStatus = (TextView) convertView.findViewById(R.id.liServiceOrderStatus);
            holder.txtCustomerName = (TextView) convertView.findViewById(R.id.liCustomerName);

            holder.txtEstimatedStartTime = (TextView) convertView.findViewById(R.id.liEstStartTime);
            holder.txtEstimatedEndTime = (TextView) convertView.findViewById(R.id.liEstEndTime);

            holder.txtPercentage = (TextView) convertView.findViewById(R.id.txtPercentage);

            holder.circularProgressbar = (ProgressBar) convertView.findViewById(R.id.circularProgressbar);

            holder.rlUpdateProgress = (RelativeLayout) convertView.findViewById(R.id.rlUpdateProgress);

            holder.imgTravelIcon = convertView.findViewById(R.id.imgTravelIcon);

            holder.vNext = convertView.findViewById(R.id.vNext);
            holder.aslServiceStatus = (TextView) convertView.findViewById(R.id.aslServiceStatus);

			// getView later casts the tag back to ViewHolder for each recycled convertView handed
			// to this adapter.
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

        //Apply Service Order Status
        holder.aslServiceStatus.setText("");
        // The letter was cleared just above, so a recycled row whose new item has no
        // ServiceOrderStatus shows no letter rather than its previous one.
        if (rowItem.containsKey("ServiceOrderStatus")) {
            // Only Complete, Realesed and Open set a letter. Any other status leaves the letter
            // empty.
            if(String.valueOf(rowItem.get("ServiceOrderStatus")).equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString()))
                holder.aslServiceStatus.setText("C");
            else if(String.valueOf(rowItem.get("ServiceOrderStatus")).equalsIgnoreCase(AppConstants.ServiceOrderStatus.Realesed.toString()))
                holder.aslServiceStatus.setText("R");
            else if(String.valueOf(rowItem.get("ServiceOrderStatus")).equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString()))
                holder.aslServiceStatus.setText("O");
        }

		//Apply Selected Item
		if (selectedIndex == position) {
			// Both branches set background and tag, so a recycled row never keeps the check state
			// of its previous item; the tag lets other code read which drawable is shown.
			holder.chkSelect.setBackgroundResource(R.drawable.checked);
			holder.chkSelect.setTag(String.valueOf(R.drawable.checked));
		} else {
			holder.chkSelect.setBackgroundResource(R.drawable.uncheck);
			holder.chkSelect.setTag(String.valueOf(R.drawable.uncheck));
		}
		
		//Show next_Arrow
		if (showNextArrow)
			holder.vNext.setVisibility(View.VISIBLE);
		else
			holder.vNext.setVisibility(View.INVISIBLE);

		// A new listener is set on each bind so it captures the current position, not the one from
		// the view's earlier use; the cast needs the parent to be a ListView.
		holder.chkSelect.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					((ListView) parent).performItemClick(v, position, 0L);
			}
		});
		
		
		//Setup Data
        holder.txtServiceOrderNo.setText(AppConstants.ParseNullEmptyString(String.valueOf(rowItem.get("ServiceOrderNo"))) + " - " + AppConstants.ParseNullEmptyString(String.valueOf(rowItem.get("ServiceOrderSegmentNo"))));

        // Travel actions show a fixed string and the travel icon. Every other action text goes
        // through getStatusCode, and the icon is hidden. Each branch sets the icon so recycled
        // rows are reset.
        if (String.valueOf(rowItem.get("Action")).equals(AppConstants.EmployeeAction.TravelStarted.toString())) {
            holder.txtServiceOrderStatus.setText(AppConstants.ParseNullEmptyString(context.getResources().getString(R.string.started)));
            holder.imgTravelIcon.setVisibility(View.VISIBLE);
        }else if(String.valueOf(rowItem.get("Action")).equals(AppConstants.EmployeeAction.TravelStopped.toString())){
			holder.txtServiceOrderStatus.setText(AppConstants.ParseNullEmptyString(context.getResources().getString(R.string.stopped)));
            holder.imgTravelIcon.setVisibility(View.VISIBLE);
		}else{
            holder.txtServiceOrderStatus.setText(AppConstants.getStatusCode(context,AppConstants.ParseNullEmptyString(String.valueOf(rowItem.get("Action")))));
            holder.imgTravelIcon.setVisibility(View.GONE);
		}

		//Apply drawable color
		int colorId = R.color.black_color;
		// An Action name outside EmployeeAction is taken as Released, which, like the other listed
		// actions without a case, keeps black.
		AppConstants.EmployeeAction action = AppConstants.EmployeeAction.Released;
		// Exact, case-sensitive match of the Action text against each constant's name.
		for (AppConstants.EmployeeAction listed : AppConstants.EmployeeAction.values())
			if (listed.toString().equals(String.valueOf(rowItem.get("Action"))))
				action = listed;
		// Released, and any listed action without a case here, leaves colorId as black.
		switch (action) {
			case Unactioned: {
				colorId = R.color.unactioned;
				break;
			}
			case Accepted: {
				colorId = R.color.accepted;
				break;
			}
			case Rejected: {
				colorId = R.color.rejected;
				break;
			}
			case Started:
			case TravelStarted: {
				colorId = R.color.started;
				break;
			}
			case TravelStopped:
			case Stopped: {
				colorId = R.color.stopped;
				break;
			}
			case Completed: {
				colorId = R.color.completed;
				break;
			}
		}

		// mutate gives this view its own drawable state, so recoloring one row's badge does not
		// change other rows that share the same background resource.
		Drawable background = holder.txtServiceOrderStatus.getBackground();
		if (background != null)
			background = background.mutate();
		// A background of any other type keeps its own color.
		if (background instanceof ShapeDrawable) {
			((ShapeDrawable)background).getPaint().setColor(context.getResources().getColor(colorId));
		} else if (background instanceof GradientDrawable) {
			((GradientDrawable)background).setColor(context.getResources().getColor(colorId));
		} else if (background instanceof ColorDrawable) {
			((ColorDrawable)background).setColor(context.getResources().getColor(colorId));
		}


		// Shows "Customer (CustomerCode)".
		holder.txtCustomerName.setText(AppConstants.ParseNullEmptyString(String.valueOf(rowItem.get("Customer"))) + " (" + AppConstants.ParseNullEmptyString(String.valueOf(rowItem.get("CustomerCode")))  + ")");
		
		String stDate, stTime, edDate, edTime;
        // IsAssignedOrder on EstimatedStartTime picks the key pair: EstimatedStartTime and
        // EstimatedEndTime when it holds, EstStartTime and EstEndTime otherwise.
        if(AppConstants.IsAssignedOrder(String.valueOf(rowItem.get("EstimatedStartTime"))))
        {
            stDate = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstimatedStartTime")), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            stTime = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstimatedStartTime")), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

            edDate = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstimatedEndTime")), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            edTime = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstimatedEndTime")), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
            // The progress ring shows only when the IsWorkProgress setting is "1"; otherwise the
            // whole block is GONE.
            if(SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress") && SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1")){
                holder.rlUpdateProgress.setVisibility(View.VISIBLE);
                // WorkProgress is parsed as a double and truncated, so "62.9" shows "62%" and sets
                // the bar to 62. An empty one counts as 0.
                holder.txtPercentage.setText(AppConstants.ParseNullEmptyString((int) Double.parseDouble(AppConstants.ParseNullEmptyNumeric(String.valueOf(rowItem.get("WorkProgress")))) + "%"));
                holder.circularProgressbar.setProgress((int) Double.parseDouble(AppConstants.ParseNullEmptyNumeric(String.valueOf(rowItem.get("WorkProgress")))));
            }
            else
            {
                holder.rlUpdateProgress.setVisibility(View.GONE);
            }
        }
        else
        {
            stDate = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstStartTime")), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            stTime = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstStartTime")), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());

            edDate = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstEndTime")), AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
            edTime = AppConstants.FormatDateTimeDisplay(String.valueOf(rowItem.get("EstEndTime")), AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
            // With the setting on, unassigned rows use INVISIBLE, hiding the ring but keeping its
            // space, unlike GONE in the other branch.
            if(SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress") && SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1"))
                holder.rlUpdateProgress.setVisibility(View.INVISIBLE);
            else
            {
                holder.rlUpdateProgress.setVisibility(View.GONE);
            }
        }

        // Runs after the branches above, so Complete always shows 100% even if WorkProgress says
        // less. This match is case-sensitive, unlike the status letter's.
        if (String.valueOf(rowItem.get("ServiceOrderStatus")).equals(AppConstants.ServiceOrderStatus.Complete.toString()))
        {
            holder.txtPercentage.setText("100%");
            holder.circularProgressbar.setProgress(100);
        }

        // The display date is parsed back and formatted again with CULTURE_ID, so strDt can differ
        // from stDate; the span offsets below are taken from strDt.
        String strDt = AppConstants.FormatDateTime(AppConstants.StringToDateTime(stDate,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
        String strSt = strDt + " | " + stTime;
		SpannableStringBuilder spnSt = new SpannableStringBuilder(strSt);
        // The string is date + " | " + time. For a 10-char date and 5-char time the total length
        // is 18. The light span covers 0–10, the whole date, and the black span covers 10–18
        // (" | " plus time).
        spnSt.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strDt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The 3 is the length of " | ".
        spnSt.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strDt.length(), strDt.length() + stTime.length()+ 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.txtEstimatedStartTime.setText(spnSt);

        strDt = AppConstants.FormatDateTime(AppConstants.StringToDateTime(edDate,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat)), SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID);
        String strEd = strDt + " | " + edTime;
		SpannableStringBuilder spnEd = new SpannableStringBuilder(strEd);
        // Same two spans as the start time, for the end date and time.
        spnEd.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, strDt.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spnEd.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), strDt.length(), strDt.length() + edTime.length()+ 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		holder.txtEstimatedEndTime.setText(spnEd);

		// Runs after the text is set; the typeface spans take precedence over these view typefaces
		// within their ranges.
		ApplyStyle(holder);
		
        }
        catch(Exception e){
            // The row is returned as far as it got.
            e.printStackTrace();
        }
        // Returned even after an exception, so the list still gets a view for this position.
        return convertView;
	}

	/**
	 * Holds the row's looked-up child views, stored as the row view's tag.
	 */
	private class ViewHolder {
		View chkSelect;
		TextView txtServiceOrderNo;
        TextView txtServiceOrderStatus;
        TextView txtCustomerName;
		TextView txtEstimatedStartTime;
		TextView txtEstimatedEndTime;
        TextView txtPercentage;
        ProgressBar circularProgressbar;
        RelativeLayout rlUpdateProgress;
        View imgTravelIcon;
        View vNext;
		TextView aslServiceStatus;
	}

	/**
	 * Only rows bound after this call show the new selection.
	 */
	public void setSelectedIndex(int _index) {
		selectedIndex = _index;
	}
	
	/**
	 * true shows the arrow; false makes it INVISIBLE, keeping its space.
	 */
	public void showNext(boolean _showNext){
		showNextArrow = _showNext;
	}
	
	/**
	 * Both branches set the same five typefaces. When CULTURE_ID is 4 or the hour format equals
	 * DisplayTimeFormat1224, the time texts also get the device-based size from setTViewSize.
	 */
	private void ApplyStyle(ViewHolder holder)
	{
		if (AppConstants.CULTURE_ID == 4
				|| AppConstants.getHourFormat().equalsIgnoreCase(AppConstants.DisplayTimeFormat1224)) 
		{
            holder.txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            holder.txtServiceOrderStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
            holder.txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            holder.txtEstimatedStartTime.setTypeface(tf_HELVETICA_45_LIGHT);
            holder.txtEstimatedEndTime.setTypeface(tf_HELVETICA_45_LIGHT);

			// Applied in sp units, so it scales with the user's font size.
			int mTVSize = setTViewSize();
            holder.txtEstimatedStartTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTVSize);
            holder.txtEstimatedEndTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTVSize);
		}
		else 
		{
            holder.txtServiceOrderNo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            holder.txtServiceOrderStatus.setTypeface(tf_HELVETICA_65_MEDIUM);
            holder.txtCustomerName.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
            holder.txtEstimatedStartTime.setTypeface(tf_HELVETICA_45_LIGHT);
            holder.txtEstimatedEndTime.setTypeface(tf_HELVETICA_45_LIGHT);
		}

        holder.txtPercentage.setTypeface(tf_HELVETICA_65_MEDIUM);

		//Status Button charecter
		holder.aslServiceStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

	}
	
	/**
	 * Tablet with is600dp gives 16, another tablet gives 18, a phone gives 12.
	 */
	public int setTViewSize() {
		int mTextViewSize = 12;

		if(context.getResources().getBoolean(R.bool.isTablet)) {
			if (context.getResources().getBoolean(R.bool.is600dp)) {
				mTextViewSize = 16;
			} else {
				mTextViewSize = 18;
			}
		} else {
			mTextViewSize = 12;
		}
		return mTextViewSize;
	}
}
