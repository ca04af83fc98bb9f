/*
 * Binds the task maps of one service order into rows with a check view, a task code and
 * description block, estimated hours, a completion ring and an update-progress button. The parent
 * service order map given at construction is read on every bind, for its status,
 * EstimatedStartTime and Action; these decide whether the button is enabled, dimmed or hidden. A
 * click on the button is forwarded to the parent ListView's performItemClick unless the order is
 * Open. ApplyStyle runs last, so TransactionModeChanges sets the button's final enabled state from
 * SessionHelper.IsMobileView and the order status.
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

public class AddLaborTaskListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
	
	Context context;

	int selectedIndex = -1;
	/**
	 * The same order map serves every row. Its keys are read with toString each time a row is
	 * bound.
	 */
	Map<Object, Object> ServiceOrder;
	//Font FAMILIES
	Typeface tf_HELVETICA_CONEDENSED_BLACK=PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
	Typeface tf_HELVETICA_NEUE_55_ROMAN=PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
	Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
	
	/**
	 * getView inflates its own layout, so textViewResourceId only reaches ArrayAdapter.
	 */
	public AddLaborTaskListViewAdapter(Context context, int textViewResourceId, Map<Object, Object> _ServiceOrder, ArrayList<Map<Object, Object>> items) {
		super(context, textViewResourceId, items);
		this.context = context;
		ServiceOrder = _ServiceOrder;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) 
	{
		final Map<Object, Object> rowItem = getItem(position);

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


		ViewHolder holder;
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.addlabor_task_listitem, null);
			
			holder = new ViewHolder();
			// Lookups run once per new row view; the holder is stored as the view's tag for reuse.
			holder.chkSelect = convertView.findViewById(R.id.chkSelect);
			holder.txtTaskDetails = (TextView) convertView.findViewById(R.id.txtTaskDetails);
			holder.txtEstimatedHours = (TextView) convertView.findViewById(R.id.txtEstimatedHours);
			holder.btnUpdateProgress = (Button) convertView.findViewById(R.id.btnUpdateProgress);
			holder.tvPercentage = (TextView) convertView.findViewById(R.id.tvPercentage);
			holder.circularProgressbar = (ProgressBar) convertView.findViewById(R.id.circularProgressbar);
			holder.rlUpdateProgress = (RelativeLayout) convertView.findViewById(R.id.rlUpdateProgress);
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();


		//Apply Selected Item
		if (selectedIndex == position) {
			// Both branches set background and tag, so recycled rows drop the state of their
			// previous item.
			holder.chkSelect.setBackgroundResource(R.drawable.checked);
			holder.chkSelect.setTag(String.valueOf(R.drawable.checked));
		} else {
			holder.chkSelect.setBackgroundResource(R.drawable.uncheck);
			holder.chkSelect.setTag(String.valueOf(R.drawable.uncheck));
		}

		String taskDesc=AppConstants.ParseNullEmptyString(rowItem.get("Description").toString());
		String taskCode=AppConstants.ParseNullEmptyString(rowItem.get("TaskCode").toString());

		// For code "T1" and description "Fix" the text is "T1\nFix", 6 chars. The black font and
		// customer_name color cover 0–2, and the roman font and customer_address color cover 2–6,
		// newline included.
		SpannableStringBuilder sb = new SpannableStringBuilder(taskCode + "\n" + taskDesc);
		sb.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_CONEDENSED_BLACK), 0, taskCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_NEUE_55_ROMAN), taskCode.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)), 0, taskCode.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		sb.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), taskCode.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

		holder.txtTaskDetails.setText(sb);

		// Set on each bind so the captured position matches the row now shown; the cast needs the
		// parent to be a ListView.
		holder.btnUpdateProgress.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!ServiceOrder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Open.toString())) {
					((ListView) parent).performItemClick(v, position, 0L);
				}
			}
		});

		
		// An empty value clears the hours text. 1.5 is formatted to
		// two decimals as "1.50" in the default locale before replaceCommaWithDot.
		if (rowItem.get("EstimatedHours").toString() != null && !rowItem.get("EstimatedHours").toString().equals(""))
		{
			Double EstimatedHours = Double.parseDouble(rowItem.get("EstimatedHours").toString());
			// The line reads as the esthours label, " : ", the formatted value, a space and the
			// hrs label.
			holder.txtEstimatedHours.setText(context.getString(R.string.esthours) + " : " + AppConstants.replaceCommaWithDot(String.format("%.2f", EstimatedHours)) + " " + context.getString(R.string.hrs));
		}
		else
			holder.txtEstimatedHours.setText("");

		// A missing CompletionPercentage gives empty text and a ring at 0. "45.7" sets the ring to
		// 45, since the value is truncated.
		Object completion = rowItem.get("CompletionPercentage");
		String completionText = completion == null ? "" : completion.toString();
		holder.tvPercentage.setText(AppConstants.ParseNullEmptyString(completionText + "%"));
		if (!completionText.trim().equals(""))
			holder.circularProgressbar.setProgress((int)Double.parseDouble(completionText));
		else
			holder.circularProgressbar.setProgress(0);

        // Complete overrides the row's own percentage with 100% and dims and disables the button.
        if (ServiceOrder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
        {
            holder.tvPercentage.setText("100%");
            holder.circularProgressbar.setProgress(100);
            holder.btnUpdateProgress.setEnabled(false);
            holder.btnUpdateProgress.setAlpha(0.5f);
        }

        // Open dims and disables the button, matching the click listener, which ignores Open
        // orders.
        if (ServiceOrder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Open.toString()))
        {
            holder.btnUpdateProgress.setEnabled(false);
			holder.btnUpdateProgress.setAlpha(0.5f);
        }

		// The ring and button are hidden when the order is not assigned, when the IsWorkProgress
		// setting is absent, or when it is "1".
		if(!AppConstants.IsAssignedOrder(ServiceOrder.get("EstimatedStartTime").toString()) || !SessionHelper.currentSettings.Settings.containsKey("IsWorkProgress") || SessionHelper.currentSettings.Settings.get("IsWorkProgress").toString().equals("1")){
			holder.rlUpdateProgress.setVisibility(View.GONE);
			holder.btnUpdateProgress.setVisibility(View.GONE);
		}

		// A Rejected order action hides the button whatever the other checks decided.
		if (ServiceOrder.get("Action").toString().equals(AppConstants.EmployeeAction.Rejected.toString()))
		{
			holder.btnUpdateProgress.setVisibility(View.GONE);
		}
		
		ApplyStyle(holder);
		
		return convertView;
	}

	/**
	 * Recolors the button's background in place for shape, gradient and plain color drawables;
	 * other types keep their color.
	 */
	private void ChangeButtonBackgroundColor(Button btn,int colorID)
	{
		Drawable background = btn.getBackground();
		if (background instanceof ShapeDrawable) {
			((ShapeDrawable)background).getPaint().setColor(context.getResources().getColor(colorID));
		} else if (background instanceof GradientDrawable) {
			((GradientDrawable)background).setColor(context.getResources().getColor(colorID));
		} else if (background instanceof ColorDrawable) {
			((ColorDrawable)background).setColor(context.getResources().getColor(colorID));
		}
	}
	
	private class ViewHolder {
		View chkSelect;
		Button btnUpdateProgress;
		TextView txtTaskDetails;
		TextView txtEstimatedHours;
		TextView tvPercentage;
		ProgressBar circularProgressbar;
		RelativeLayout rlUpdateProgress;
	}

	public void setSelectedIndex(int _index) {
		selectedIndex = _index;
	}


	private void ApplyStyle(ViewHolder holder)
	{
		holder.txtTaskDetails.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.txtEstimatedHours.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		holder.btnUpdateProgress.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		// Always the started color, since the name is fixed.
		ChangeButtonBackgroundColor(holder.btnUpdateProgress, GetColorID("started"));
		holder.tvPercentage.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		TransactionModeChanges(holder,SessionHelper.IsMobileView());
	}

	/**
	 * Enables the button only in mobile transaction mode. A Complete order still ends up disabled,
	 * and the button is dimmed to 0.5 alpha when the order is Complete or the mode is off.
	 */
	public void TransactionModeChanges(ViewHolder holder, boolean IsMobileTransactionMode)
	{
		holder.btnUpdateProgress.setEnabled(IsMobileTransactionMode);
        if (ServiceOrder.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Complete.toString()))
        {
            holder.btnUpdateProgress.setAlpha(0.5f);
            holder.btnUpdateProgress.setEnabled(false);
        }
		if(!IsMobileTransactionMode)
			holder.btnUpdateProgress.setAlpha(0.5f);
	}

	/**
	 * Matching is case-insensitive through toLowerCase. A name not listed returns 0, not a color
	 * resource.
	 */
	private int GetColorID(String Action)
	{
		int colorId = 0;
		switch (Action.toLowerCase()) {
			case "accepted": {
				colorId = R.color.accepted;
				break;
			}
			case "started": {
				colorId = R.color.started;
				break;
			}
			case "stopped": {
				colorId = R.color.stopped;
				break;
			}
			case "completed": {
				colorId = R.color.completed;
				break;
			}
			case "rejected": {
				colorId = R.color.rejected;
				break;
			}
			case "unactioned": {
				colorId = R.color.unactioned;
				break;
			}
		}
		return colorId;
	}
}
