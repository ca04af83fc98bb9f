/*
 * Binds each task of one service order to a list row, showing task and component text, estimated
 * hours, progress, start time, duration and status, plus Start, Stop and Update Progress buttons.
 * getView reuses inflated rows through a ViewHolder and fills them from the task map. It then runs
 * a chain of checks on the order map and session settings, which after the started or not-started
 * choice only hide controls. ApplyStyle and TransactionModeChanges finish with fonts, colors,
 * alpha and enabled state. Button clicks are forwarded to the parent ListView as item clicks with
 * the row position, and a started task's position is kept for GetStartedTaskIndex.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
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

public class ServiceOrderTaskListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
	
	Context context;
	/**
	 * Order that owns all the tasks; every row reads its Action, EstimatedStartTime and
	 * ServiceOrderStatus values through toString, so these keys must be present.
	 */
	Map<Object, Object> ServiceOrder;
	
	/**
	 * Typefaces are looked up once per adapter from the preloaded font cache and shared by every
	 * row.
	 */
	Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
	Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
	Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);

	public ServiceOrderTaskListViewAdapter(Context context, int textViewResourceId, Map<Object, Object> ServiceOrder,
			ArrayList<Map<Object, Object>> tasks) {
		super(context, textViewResourceId, tasks);
		this.context = context;
		this.ServiceOrder = ServiceOrder;
	}

	/**
	 * Holds a row's child views so a recycled row skips the findViewById lookups; one instance is
	 * stored as the row view's tag.
	 */
	private class ViewHolder 
	{
		TextView liTaskDetails;
		TextView liComponentDetails;
		TextView litxtEstimatedHours;
		TextView litxtDuration;
		TextView litxtStartTime;
		TextView litxtStatus;
		
		TextView litxtEstimatedHoursValue;
		TextView litxtDurationValue;
		TextView litxtStartTimeValue;
		TextView litxtStatusValue;
		
		Button btnStart;
		Button btnStop;
		Button btnUpdateProgress;
		TextView tvPercentage;
		ProgressBar circularProgressbar;
		
		RelativeLayout rlUpdateProgress;
		LinearLayout llTaskData;
		LinearLayout taskButtonLayout;
		View vHorizontalLine2;
	}

	@Override
	public View getView(final int pos, View convertView, final ViewGroup parent) {
		final int finalPosition = pos;
		final ViewGroup finalParent = parent;
		// Task map for this row, read through toString: IsStarted, EstimatedHours, Description,
		// TaskCode, TaskComponentDescription and TaskComponentCode on every bind, and TaskStart,
		// TimeSpent and TaskStatus when the task is started.
		Map<Object, Object> mp = getItem(finalPosition);

		//For ListView Performance Optimisations
		View rowView = convertView;
		ViewHolder holder;
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means no row is available to recycle, so a new one is inflated and
		// its holder built; otherwise the holder saved in the tag is reused.
		if (rowView == null) 
		{
		    rowView = mInflater.inflate(R.layout.serviceordertask_listitem, null);
            //Cache the view objects in the ViewHolder for optimizing the performance
            holder = new ViewHolder();
            // Cache views for faster access 
			holder.liTaskDetails = (TextView) rowView.findViewById(R.id.liTaskDetails);
			holder.liComponentDetails = (TextView) rowView.findViewById(R.id.liComponentDetails);
			holder.litxtEstimatedHours = (TextView) rowView.findViewById(R.id.litxtEstimatedHours);
			holder.litxtDuration = (TextView) rowView.findViewById(R.id.litxtDuration);
			holder.litxtStartTime = (TextView) rowView.findViewById(R.id.litxtStartTime);
			holder.litxtStatus = (TextView) rowView.findViewById(R.id.litxtStatus);
			holder.litxtEstimatedHoursValue = (TextView) rowView.findViewById(R.id.litxtEstimatedHoursValue);
			holder.litxtDurationValue = (TextView) rowView.findViewById(R.id.litxtDurationValue);
			holder.litxtStartTimeValue = (TextView) rowView.findViewById(R.id.litxtStartTimeValue);
			holder.litxtStatusValue = (TextView) rowView.findViewById(R.id.litxtStatusValue);
			holder.btnStart = (Button) rowView.findViewById(R.id.asdtbtnStart);
			holder.btnStop = (Button) rowView.findViewById(R.id.asdtbtnStop);
			holder.btnUpdateProgress = (Button) rowView.findViewById(R.id.asdtbtnUpdateProgress);

			holder.tvPercentage = (TextView) rowView.findViewById(R.id.tvPercentage);
			holder.circularProgressbar = (ProgressBar) rowView.findViewById(R.id.circularProgressbar);
			holder.rlUpdateProgress = (RelativeLayout) rowView.findViewById(R.id.rlUpdateProgress);
			holder.llTaskData = (LinearLayout) rowView.findViewById(R.id.llTaskData);
			
			// When CULTURE_ID is 2 the Update Progress button takes the activity_title_height
			// dimension as its height; this runs only at inflation, so recycled rows keep it.
			if (AppConstants.CULTURE_ID == 2) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.btnUpdateProgress.getLayoutParams();
				layoutParams.height = (int) context.getResources().getDimension(R.dimen.activity_title_height);
				holder.btnUpdateProgress.setLayoutParams(layoutParams);
			} 
			holder.taskButtonLayout = (LinearLayout) rowView.findViewById(R.id.taskButtonLayout);
			holder.vHorizontalLine2 = rowView.findViewById(R.id.vHorizontalLine2);
			
			// Applying listener for start button. click action is passed on to
			// listview
			holder.btnStart.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							((ListView) finalParent).performItemClick(v, (Integer) v.getTag(), 0);
						}
					});
			holder.btnStop.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					((ListView) finalParent).performItemClick(v, (Integer) v.getTag(), 0);
				}
			});
			
			//Save the ViewHolder in the Row view
			rowView.setTag(holder);
		}
		else
		{
			// reuse views
			holder = (ViewHolder) rowView.getTag();
		}
		
		//Set the Button Position
		holder.btnStart.setTag(finalPosition);
		holder.btnStop.setTag(finalPosition);
		
		// Change the color and style to the Task Description
		String dynamicWords = AppConstants.ParseNullEmptyString(mp.get("Description").toString());
		String staticWords = AppConstants.ParseNullEmptyString(mp.get("TaskCode").toString());
		// Code comes first and the description after a newline; for code "T10" and description
		// "Fix pump" the text is "T10\nFix pump", the first spans cover 0 to 3 and the second 3 to
		// 12, newline included.
		SpannableStringBuilder stringbuilder = new SpannableStringBuilder(staticWords + "\n" + dynamicWords);
		// The code part gets the condensed black face and customer_name color, the rest the light
		// face and customer_address color; SPAN_EXCLUSIVE_INCLUSIVE lets text added at a span's
		// end take its style.
		stringbuilder.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK), 0, staticWords.length(),  android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		stringbuilder.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT), staticWords.length(), stringbuilder.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		stringbuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)), 0, staticWords.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	    stringbuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), staticWords.length(), stringbuilder.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	    holder.liTaskDetails.setText(stringbuilder);
	    
	    //Displays the style in the Component Information        
        String dynamicWords1;
        String staticWords1;
        SpannableStringBuilder stringbuilder1;
        // Only when both component fields are empty does the row show the compoinfounavl string,
        // in the code style, followed by an empty second line.
        if(mp.get("TaskComponentDescription").toString().equals("") && mp.get("TaskComponentCode").toString().equals(""))
        {
        	dynamicWords1 = "";
        	staticWords1 = context.getResources().getString(R.string.compoinfounavl);

        	stringbuilder1 = new SpannableStringBuilder(staticWords1 + "\n" + dynamicWords1);
        }
        else{
        	dynamicWords1 = AppConstants.ParseNullEmptyString(mp.get("TaskComponentDescription").toString());
        	staticWords1 = AppConstants.ParseNullEmptyString(mp.get("TaskComponentCode").toString());

        	stringbuilder1 = new SpannableStringBuilder(staticWords1 + "\n" + dynamicWords1);
        }
        
        stringbuilder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_CONEDENSED_BLACK), 0, staticWords1.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringbuilder1.setSpan(new CustomTypefaceSpan("",tf_HELVETICA_45_LIGHT), staticWords1.length(), stringbuilder1.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringbuilder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)), 0, staticWords1.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        stringbuilder1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), staticWords1.length(), stringbuilder1.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
	    holder.liComponentDetails.setText(stringbuilder1);
		// Boolean.parseBoolean gives true only for "true" in any letter case, so any other value
		// counts as not started.
		boolean isTaskStarted = Boolean.parseBoolean(mp.get("IsStarted").toString());
		
		// Set to handle click event for each button, passing the click on to the list view
		holder.btnStart.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				((ListView)finalParent).performItemClick(v, finalPosition, 0);
			}
		});
		holder.btnStop.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				((ListView)finalParent).performItemClick(v, finalPosition, 0);
			}
		});
		holder.btnUpdateProgress.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v)
			{
				((ListView)finalParent).performItemClick(v, finalPosition, 0);
			}
		});
				
		// Set actual estimated hours in the text
		if(mp.get("EstimatedHours").toString()!=null && !mp.get("EstimatedHours").toString().equals(""))
		{
			Double estHrs = Double.parseDouble(mp.get("EstimatedHours").toString());
			holder.litxtEstimatedHoursValue.setText(AppConstants.replaceCommaWithDot(String.format("%.2f", estHrs)));
		} else {
			holder.litxtEstimatedHoursValue.setText("");
		}
		
		// Update percentage and progress bar with CompletionPercentage
		String completionText = mp.get("CompletionPercentage") == null ? "" : mp.get("CompletionPercentage").toString();
		holder.tvPercentage.setText(AppConstants.ParseNullEmptyString(completionText+"%"));
		// An empty value gives progress 0. The fraction is truncated, so "75.9" gives progress 75.
		holder.circularProgressbar.setProgress(completionText.trim().equals("") ? 0 : Double.valueOf(completionText).intValue());
		
		// If already started show the Stop button, else show Start button
		if (!isTaskStarted) {
			holder.btnStart.setVisibility(View.VISIBLE);
			holder.btnStop.setVisibility(View.GONE);			
			holder.litxtStartTimeValue.setVisibility(View.GONE);
			holder.litxtDurationValue.setVisibility(View.GONE);
			holder.litxtStatusValue.setVisibility(View.GONE);
		} else {			
			holder.litxtStartTimeValue.setVisibility(View.VISIBLE);
			holder.litxtDurationValue.setVisibility(View.VISIBLE);
			holder.litxtStatusValue.setVisibility(View.VISIBLE);
			holder.litxtStartTimeValue.setText(AppConstants.FormatDateTimeDisplay(mp.get("TaskStart").toString(), AppConstants.ServiceDateFormat, AppConstants.getHourFormat()));
			
			// Set the time spent, or the hours from start to current time
			holder.litxtDurationValue.setText(AppConstants.ParseNullEmptyString(mp.get("TimeSpent").toString())+ " " + context.getResources().getString(R.string.hrs));						
			// A TimeSpent of "0" is replaced by the difference between TaskStart and the current
			// local time from GetDateDifference; a negative result, such as a start later than
			// now, is shown as 0.
			if (AppConstants.ParseNullEmptyString(mp.get("TimeSpent").toString()).equals("0")) {
				double duration = AppConstants.GetDateDifference(
						AppConstants.StringToDateTime(mp.get("TaskStart").toString(), AppConstants.ServiceDateFormat),
						AppConstants.StringToDateTime(AppConstants.GetCurrentTimeInLocalTimezone() ,AppConstants.ServiceDateFormat));
				if (duration < 0) {
					duration = 0;
				}
				holder.litxtDurationValue.setText(String.valueOf(duration)+" "+context.getResources().getString(R.string.hrs));
									
			}
			
			holder.litxtStatusValue.setText(AppConstants.ParseNullEmptyString(mp.get("TaskStatus").toString()));
			// Records this row as the started task; since getView runs as rows are bound, the
			// value is the position of the last started row bound.
			SetStartedTaskIndex(finalPosition);
			
			holder.btnStart.setVisibility(View.GONE);
			holder.btnStop.setVisibility(View.VISIBLE);
		}

		// If service order is in rejected state hide all the buttons
		if (ServiceOrder.get("Action").toString().toLowerCase().equals("rejected")) 
		{
			holder.btnStart.setVisibility(View.GONE);
			holder.btnStop.setVisibility(View.GONE);
			holder.btnUpdateProgress.setVisibility(View.GONE);    
		}
	
		// Hide start and stop when the CanActivateSegment setting is on
		if(SessionHelper.currentSettings.Settings.get("CanActivateSegment").toString().equals("1"))
		{
			holder.btnStart.setVisibility(View.GONE);
			holder.btnStop.setVisibility(View.GONE);
		}
		
		// The progress area is hidden when the order fails IsAssignedOrder on its
		// EstimatedStartTime, when the settings lack IsWorkProgress, or when it is "1"; the
		// containsKey test comes before the get, so a missing key never reaches toString.
		if(	!AppConstants.IsAssignedOrder(ServiceOrder.get("EstimatedStartTime").toString()) || 
			!SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress")  || 
			SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1"))
		{
			holder.rlUpdateProgress.setVisibility(View.GONE);
            ViewGroup.LayoutParams frameParams = holder.llTaskData.getLayoutParams();
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)frameParams;
            // With the progress area hidden, the task data layout's existing LinearLayout params
            // get weight 5.
            linearParams.weight = 5; 
            holder.btnUpdateProgress.setVisibility(View.GONE);
		}

     // When service order is complete set 100 % in Progress bar
        if(ServiceOrder.get("ServiceOrderStatus").toString().equals(
				AppConstants.ServiceOrderStatus.Complete.toString())) {
        	holder.tvPercentage.setText("100%");
        	holder.circularProgressbar.setProgress(100);  	
        }
        
        // Hide the Stop button when stopping a task is not allowed
        if(SessionHelper.allowToStopTask()== false)
        {
            holder.btnStop.setVisibility(View.GONE);
        }
		
        // Styling runs last because ApplyStyle can hide the buttons again for an open order and
        // sets their enabled state.
        ApplyStyle(holder);
		
		return rowView;
	}

	/**
	 * Starts at -1 and holds -1 until getView binds a started task.
	 */
	int startedTaskIndex = -1;
	public int GetStartedTaskIndex() {
		return startedTaskIndex; 
	}

	public void SetStartedTaskIndex(final int startedtaskindex) {
		startedTaskIndex = startedtaskindex; 
	}
	
	/**
	 * Recolors a button background in place for shape, gradient and plain color drawables; any
	 * other drawable type is left unchanged.
	 */
	private void ChangeButtonBackgroundColor(Button btn, int colorid) {
	    Drawable buttonDrawable = btn.getBackground();
	    if (buttonDrawable instanceof ShapeDrawable) {
	         ((ShapeDrawable) buttonDrawable).getPaint().setColor(context.getResources().getColor(colorid));	         
	    }
	    else if (buttonDrawable instanceof GradientDrawable) {
	         ((GradientDrawable) buttonDrawable).setColor(context.getResources().getColor(colorid));
	    }
	    else if (buttonDrawable instanceof ColorDrawable) {
	         ((ColorDrawable) buttonDrawable).setColor(context.getResources().getColor(colorid));	        
	    }

	}

	// Style to the label and text view in the Task List
	private void ApplyStyle(ViewHolder holder) 
	{
	
		holder.litxtEstimatedHours.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.litxtDuration.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.litxtStartTime.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.litxtStatus.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		holder.litxtEstimatedHoursValue.setTypeface(tf_HELVETICA_45_LIGHT);
		holder.litxtDurationValue.setTypeface(tf_HELVETICA_45_LIGHT);
		holder.litxtStartTimeValue.setTypeface(tf_HELVETICA_45_LIGHT);
		holder.litxtStatusValue.setTypeface(tf_HELVETICA_45_LIGHT);
		// Passing null with BOLD sets the default family in bold, replacing the light face set on
		// the line above.
		holder.litxtStatusValue.setTypeface(null, Typeface.BOLD);
		
		holder.btnStart.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		// Start and Update Progress take the started color, Stop the stopped color.
		ChangeButtonBackgroundColor(holder.btnStart, GetColorID("started"));
		 

		holder.btnStop.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		ChangeButtonBackgroundColor(holder.btnStop, GetColorID("stopped"));
		

		holder.btnUpdateProgress.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		ChangeButtonBackgroundColor(holder.btnUpdateProgress, GetColorID("started"));
		 
		
		holder.tvPercentage.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		// TransactionModeChanges runs on every bind, so alpha and enabled state are set again on
		// recycled rows.
		TransactionModeChanges(holder,SessionHelper.IsMobileView());
		
		// An order whose status equals Open, ignoring case, shows no divider and no buttons; the
		// containsKey check lets an order without a status skip this step.
		if (ServiceOrder.containsKey("ServiceOrderStatus") && ServiceOrder.get("ServiceOrderStatus").toString().equalsIgnoreCase(
				AppConstants.ServiceOrderStatus.Open.toString())) {
			holder.vHorizontalLine2.setVisibility(View.GONE);
			holder.btnStart.setVisibility(View.GONE);
			holder.btnStop.setVisibility(View.GONE);
			holder.btnUpdateProgress.setVisibility(View.GONE);
			holder.taskButtonLayout.setVisibility(View.GONE);
		}

	}

	// Handle Transaction mode  changes
		public void TransactionModeChanges(ViewHolder holder,boolean isMobileMode)
		{
			if (isMobileMode) 
			{
				holder.btnStart.setAlpha(1);
				holder.btnStop.setAlpha(1);
				holder.btnUpdateProgress.setAlpha(1);
				
				holder.btnStart.setEnabled(true);
				holder.btnStop.setEnabled(true);
				holder.btnUpdateProgress.setEnabled(true);
				
				if (ServiceOrder.get("ServiceOrderStatus").toString().equals(
						AppConstants.ServiceOrderStatus.Complete.toString())) {
				
					holder.btnUpdateProgress.setAlpha((float)0.5);
				
					holder.btnUpdateProgress.setEnabled(false);
				}
			}
			else{
				
			holder.btnStart.setAlpha((float)0.5);
			holder.btnStop.setAlpha((float)0.5);
			holder.btnUpdateProgress.setAlpha((float)0.5);
			
			holder.btnStart.setEnabled(false);
			holder.btnStop.setEnabled(false);
			holder.btnUpdateProgress.setEnabled(false);
			}
		}
		
	/**
	 * Maps an action name, compared in lower case, to a color resource id; an unknown name returns
	 * 0, and here only "started" and "stopped" are passed.
	 */
	private int GetColorID(String action) {

		int colorid = 0;
		switch (action.toLowerCase()) {
		case "accepted":
			colorid = R.color.accepted;
			break;
		case "started":
			colorid = R.color.started;
			break;
		case "stopped":
			colorid = R.color.stopped;

			break;
		case "completed":

			colorid = R.color.completed;

			break;
		case "rejected":
			colorid = R.color.rejected;
			break;
		case "unactioned":
			colorid = R.color.unactioned;
			break;
		}

		return colorid;
	}

}
