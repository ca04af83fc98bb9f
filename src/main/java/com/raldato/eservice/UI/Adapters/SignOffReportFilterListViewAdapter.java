/*
 * Binds filter rows for a sign-off report, each a check toggle and a label of segment number,
 * status and an optional assigned marker. Selection is a list of row positions in selectedIndexes,
 * which starts null and is supplied by setSelectedIndexes; getView and the other selection methods
 * all read it, so that call must come first. getView draws each check from that list, and a tap on
 * the check is forwarded to the ListView as an item click with the row's position.
 */
package com.raldato.eservice.UI.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.PreLoadFontsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class SignOffReportFilterListViewAdapter extends ArrayAdapter<Map<Object, Object>> {
	
	Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
	Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
	Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
	
	Context context;
	/**
	 * Positions of checked rows; setSelectedIndexes stores the caller's list itself, so edits here
	 * and by the caller affect the same list.
	 */
	ArrayList<Integer> selectedIndexes = null;
	
	public SignOffReportFilterListViewAdapter(Context context, int textViewResourceId,
			ArrayList<Map<Object, Object>> filters) {
		super(context, textViewResourceId, filters);
		this.context = context;
	}

	private class ViewHolder {
		View chkSelect;
		TextView liFilterParameter;	
	}
	
	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		final int finalPosition = pos;
		final ViewGroup finalParent = parent;  
		Map<Object, Object> mp = getItem(finalPosition);
		ViewHolder holder = null;
		
		// Any exception while binding, including one from a null selectedIndexes, is swallowed and
		// the row is returned with its text cleared.
		try{
			
		LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		if (convertView == null) {
			
			convertView = mInflater.inflate(R.layout.signoff_report_filter_listitem, null);
			// ListView Performance
			holder = new ViewHolder();
			// Cache views for faster access 
			holder.chkSelect = convertView.findViewById(R.id.chkSelect);
			holder.liFilterParameter = (TextView) convertView.findViewById(R.id.liFilterParameter);
			
			convertView.setTag(holder);	
		} else {
			// reuse views
			holder = (ViewHolder) convertView.getTag();
		}
		
				// An empty list and a position not in the list both give the unchecked drawable;
				// the tag stores the drawable's resource id as a string so the shown state can be
				// read back from the view.
				if(selectedIndexes.size() > 0 ){ 
					if(selectedIndexes.contains(finalPosition)){
						holder.chkSelect.setBackgroundResource(R.drawable.checked);
						holder.chkSelect.setTag(String.valueOf(R.drawable.checked));
					}
					else{
						holder.chkSelect.setBackgroundResource(R.drawable.uncheck);
						holder.chkSelect.setTag(String.valueOf(R.drawable.uncheck));
						}
					}
					else{
						holder.chkSelect.setBackgroundResource(R.drawable.uncheck);
						holder.chkSelect.setTag(String.valueOf(R.drawable.uncheck));
					}
	
				// A tap on the check reaches the ListView as an item click with the check view and
				// this row's position.
				holder.chkSelect.setOnClickListener(new View.OnClickListener() {
	
				public void onClick(View v) {
			
						((ListView) finalParent).performItemClick(v, finalPosition, 0);
					}
				});
		
			// With a network connection, per haveNetworkConnectionAppMode, the status comes from
			// the Status key, otherwise from ServiceOrderStatus; a value equal to the Realesed
			// enum name shows the released string and any other goes through getStatusCode.
			String staticWords1 = AppConstants.haveNetworkConnectionAppMode(context) ? mp.get("Status").toString().equals(AppConstants.ServiceOrderStatus.Realesed.toString()) ? context.getResources().getString(R.string.released) : AppConstants.getStatusCode(context, AppConstants.ParseNullEmptyString(mp.get("Status").toString())) : mp.get("ServiceOrderStatus").toString().equals(AppConstants.ServiceOrderStatus.Realesed.toString()) ? context.getResources().getString(R.string.released) : AppConstants.getStatusCode(context, AppConstants.ParseNullEmptyString(mp.get("ServiceOrderStatus").toString()));
			String staticWords2 = " (" + context.getResources().getString(R.string.assigned) + ")";
			// Boolean.valueOf is true only for "true" in any case, so other values drop the
			// assigned suffix.
			boolean isAssigned =Boolean.valueOf(mp.get("IsAssignedOrder").toString());
			if(!isAssigned)
			staticWords2 = "";
			SpannableStringBuilder stringbuilder = new SpannableStringBuilder(mp.get("ServiceOrderSegmentNo").toString() + " - " + staticWords1 + staticWords2);
			// For segment "1200" and status label "Open", the first span covers 0 to 4 + 3 + 4 =
			// 11 in customer_address color, and the assigned suffix from 11 to the end takes
			// customer_name.
			stringbuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_address)), 0, mp.get("ServiceOrderSegmentNo").toString().length() + " - ".length() + staticWords1.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			stringbuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.customer_name)), mp.get("ServiceOrderSegmentNo").toString().length() + " - ".length() + staticWords1.length(), stringbuilder.length(), android.text.Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.liFilterParameter.setText(stringbuilder);
			
			ApplyStyle(holder);			
		}
		catch(Exception ex){
			// holder is still null if the failure came before a holder was built or fetched, so
			// the text is cleared only when one exists.
			if(holder != null)
				holder.liFilterParameter.setText("");
		}
		return convertView;
	}
	
	/**
	 * Adds a position once; a position already present is not added again.
	 */
	public void setSelectedIndex(int index)	{
		if(!selectedIndexes.contains(index))
			selectedIndexes.add(index);
		}
	
	public void removeSelectedIndex(int index){
		if(selectedIndexes.contains(index))
		selectedIndexes.remove(Integer.valueOf(index));
	}
			
    public void setSelectedIndexes(ArrayList<Integer> index){
    		selectedIndexes = index;
    }
	
	/**
	 * Sorts the stored list in place before returning it, so e.g. [5, 2, 9] becomes [2, 5, 9] both
	 * for the caller and for this adapter.
	 */
	public ArrayList<Integer> getSelectedIndexes(){
		Collections.sort(selectedIndexes);
		return selectedIndexes;
	}
	
	/**
	 * Empties the same list the caller supplied rather than replacing it.
	 */
	public void removeAllSelected(){
		selectedIndexes.clear();
	}
	
	// Style to the label and text view in the filter list
	  private void ApplyStyle(ViewHolder holder) {
		  
		  holder.liFilterParameter.setTypeface(tf_HELVETICA_65_MEDIUM);
		
	}

}
