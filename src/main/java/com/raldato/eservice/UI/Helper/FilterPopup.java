/*
 * Builds a filter popup for an order list and turns the user's choices into filter values. It
 * inflates a layout and wires listeners that keep seven status flags and a selected-status count
 * in step with the checkbox icons. The user can also pick a from date and a to date through date
 * dialogs and type a keyword. When Apply is pressed, the statuses, dates and keyword are written
 * into static SessionHelper fields and the caller's callback runs; if a filter was already
 * applied, LoadFilterData fills the controls back in from those same fields. OpenFilterPopup must
 * run first, because it sets the context and layout that every other method reads.
 */
package com.raldato.eservice.UI.Helper;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;

import java.util.Calendar;
import java.util.Date;

/**
 * Each instance holds the view references and selection state of the popup built by its most
 * recent OpenFilterPopup call, so one instance should serve one popup at a time.
 */
public class FilterPopup {
	
	TextView txtFilterTitle,txtStatus,txtFromDate,txtToDate,txtClearAll,txtStatusClear,txtStatusCount;
	
	EditText txtFromDateValue,txtToDateValue,txtKeywordSearch;
	
	Button btnSelectAll,btnUnactioned,btnAccepted,btnRejected,btnStarted,btnStopped,btnCompleted,btnFromDateCalender,btnToDateCalender,btnApply;
	
	LinearLayout llASsignedOrderFilters;
	RelativeLayout rlTop;
	View layout;
	
	private ScrollView scrollView;
	
	PopupWindow filterpopup;
	
	 /**
	  * These typefaces are looked up once, when the object is constructed, so the font helper must
	  * be able to return them by then.
	  */
	 Typeface tf_HELVETICA_35_THIN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_35_THIN);
	 Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_45_LIGHT);
	 Typeface tf_HELVETICA_NEUE_55_ROMAN = PreLoadFontsHelper.getInstance().typeFace_Having_FontName(AppConstants.FONTNAME_HELVETICA_NEUE_55_ROMAN);
	 
	 /**
	  * Set by OpenFilterPopup and read by InitializeControls, ApplyStyles, the checkbox methods
	  * and the date pickers; any of them called before OpenFilterPopup would throw a
	  * NullPointerException.
	  */
	 Context currentcontext;
	 
	 /**
	  * sachk belongs to Select All and the other six flags belong to one status button each;
	  * statuscount is kept equal to the number of those six flags that are true, and sachk is
	  * never counted in it.
	  */
	 boolean sachk=false,uachk=false,achk=false,rchk=false,stchk=false,stpchk=false,comchk=false;
	 int statuscount=0;
	 /**
	  * Reset to false each time a date dialog opens and set only by that dialog's Cancel button;
	  * both date-set listeners skip their work while it is true.
	  */
	 boolean isCancelClicked = false;
	 /**
	  * The date shown or last picked in a dialog; month is zero-based, as Calendar uses it.
	  */
	 int year, month, day;
	 
	 /**
	  * The chosen dates, or null when none is chosen; the text watchers set them back to null
	  * whenever their field becomes blank, so Apply never sends a date whose field is empty.
	  */
	 public Date fromDate=null;
	 public Date toDate=null;
	 	 
	 /**
	  * Returns the window without showing it, so the caller must show it. The caller string must
	  * be non-null. AllOrderListCaller hides the assigned-order filter section, "assignedorders"
	  * and the push-notification caller get a scrolling wrapper with extra bottom padding, and
	  * every other caller gets the bare layout.
	  */
	 public PopupWindow OpenFilterPopup(final Activity context,final String caller,final ICallBackHelper applyFilterCallback)
	 {
		 currentcontext = context;
		 LayoutInflater layoutInflater
		     = (LayoutInflater)context
		     .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 // With a null root, the layout has no parent, which lets it be added to the ScrollView
		 // further down without an exception.
		 layout = layoutInflater.inflate(R.layout.assigned_orders_filter, null);
		 
			// Must come before ApplyStyles and before any listener is attached, since they all
			// dereference the view fields it fills in.
			InitializeControls();
			
			ApplyStyles();
			if(caller.equals(AppConstants.AllOrderListCaller))
				llASsignedOrderFilters.setVisibility(View.GONE);

			txtClearAll.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					ClearAndClearAll(true);
				}
			});
			
			txtStatusClear.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					ClearAndClearAll(false);
				}
			});
			
			// Each edit refreshes the clear links and badge. When the field is emptied, for
			// example by Clear All, fromDate is also dropped, so the stored date cannot outlive
			// its text.
			txtFromDateValue.addTextChangedListener(new TextWatcher() {                 
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count)
	            {
	            	DisplayClearOption();
	            }   
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after){

	            }           
	            @Override
	            public void afterTextChanged(Editable s){
	            	
	            	if(txtFromDateValue.getText().toString().trim().length()==0){
	            		fromDate=null;
	            	}
	            }

	        });
			txtToDateValue.addTextChangedListener(new TextWatcher() {                 
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count)
	            {
	            	  DisplayClearOption();
	            }   
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after){

	            }           
	            @Override
	            public void afterTextChanged(Editable s){
	            	if(txtToDateValue.getText().toString().trim().length()==0){
	            		toDate=null;
	            	}
	            }

	        });
			
			// The keyword only affects the clear links here; its text is read when Apply is
			// pressed.
			txtKeywordSearch.addTextChangedListener(new TextWatcher() {                 
	            @Override
	            public void onTextChanged(CharSequence s, int start, int before, int count)
	            {
	                DisplayClearOption();
	            }   
	            @Override
	            public void beforeTextChanged(CharSequence s, int start, int count, int after){

	            }           
	            @Override
	            public void afterTextChanged(Editable s){

	            }

	        });
		
			
			btnSelectAll.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					// The flag is flipped before SelectAll runs, because SelectAll checks or
					// clears every status according to the new value.
					if(sachk)
						sachk=false;
					else
						sachk=true;
					
					SelectAll();
				}
			});
			
			btnUnactioned.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Each status button follows the same order: flip its flag, move statuscount
					// by one, then call SelectStatus, which relies on the count already being
					// updated.
					if(uachk){
						uachk=false;
						statuscount--;
						SelectStatus(btnUnactioned, false);	
					}else{
						uachk=true;
						statuscount++;
						SelectStatus(btnUnactioned, true);
					}
				}
			});
			
			btnAccepted.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					if(achk){
						achk=false;
						statuscount--;
						SelectStatus(btnAccepted, false);	
					}else{
						achk=true;
						statuscount++;
						SelectStatus(btnAccepted, true);
					}
					
				}
			});
			
			btnRejected.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(rchk){
						rchk=false;
						statuscount--;
						SelectStatus(btnRejected, false);	
					}else{
						rchk=true;
						statuscount++;
						SelectStatus(btnRejected, true);
					}
				}
			});
			
			btnStarted.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					if(stchk){
						stchk=false;
						statuscount--;
						SelectStatus(btnStarted, false);	
					}else{
						stchk=true;
						statuscount++;
						SelectStatus(btnStarted, true);
					}
				}
			});
			
			btnStopped.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					if(stpchk){
						stpchk=false;
						statuscount--;
						SelectStatus(btnStopped, false);	
					}else{
						stpchk=true;
						statuscount++;
						SelectStatus(btnStopped, true);
					}
				}
			});
			
			btnCompleted.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {

					if(comchk){
						comchk=false;
						statuscount--;
						SelectStatus(btnCompleted, false);	
					}else{
						comchk=true;
						statuscount++;
						SelectStatus(btnCompleted, true);
					}
				}
			});
			
			btnApply.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// A filter counts as applied if at least one status is checked, either date is
					// set, or the keyword has non-blank text.
					if(statuscount > 0 || fromDate != null || toDate != null || txtKeywordSearch.getText().toString().trim().length() > 0)
						SessionHelper.isFilterApplied=true;
					else
						SessionHelper.isFilterApplied=false;
					
					SessionHelper.FromDatefilter= fromDate;
					// A null to date stays null; otherwise it is passed through
					// AppConstants.removeTime and then GetMaxTimeOfDate before it is stored.
					SessionHelper.ToDatefilter= toDate==null ? toDate: AppConstants.GetMaxTimeOfDate(AppConstants.removeTime(toDate), 0, 0, 0);
					// A comma-separated code list, e.g. Unactioned plus Started gives "10,40,70".
					SessionHelper.StatusFilter= GetSelectedStatus();
					SessionHelper.KeywordFilter= txtKeywordSearch.getText().toString().trim();
					// The callback gets null; the chosen filter travels only in the SessionHelper
					// fields set above.
					applyFilterCallback.callBack(null);
				}
			});
			
			 //to show the select date function
			btnFromDateCalender.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					OpenFromDatePicker();
				}
			});

		 //to show the select date function
			btnToDateCalender.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					OpenToDatePicker();
				}
			});
			
			// The date fields are not focusable, so a tap opens the picker instead of a keyboard.
			// Returning false lets the default touch handling continue.
			txtFromDateValue.setOnTouchListener(new View.OnTouchListener()
			{
					public boolean onTouch(View v, MotionEvent event)
					{
						if(event.getAction() == MotionEvent.ACTION_UP)
							OpenFromDatePicker();
							
						return false;
					}
			});
			
			txtToDateValue.setOnTouchListener(new View.OnTouchListener()
			{
					public boolean onTouch(View v, MotionEvent event)
					{
						if(event.getAction() == MotionEvent.ACTION_UP)
							OpenToDatePicker();
						
						return false;
					}
			});
			
			// Restores the controls from the stored filter, so reopening the popup shows what was
			// applied last.
			if(SessionHelper.isFilterApplied){
				LoadFilterData();
			}
			
			if(caller.equalsIgnoreCase("assignedorders") || (caller.equalsIgnoreCase(AppConstants.PushNotificationListCaller) )){
				 // Focusable with outside touches enabled, so a tap outside the window can dismiss
				 // it.
				 filterpopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);	
				 filterpopup.setOutsideTouchable(true);
					// Wrapping the layout in a ScrollView lets tall content scroll inside a window
					// that is only as tall as its content.
					ScrollView sv =new ScrollView(context);

					filterpopup.setClippingEnabled(true);
			     android.widget.LinearLayout.LayoutParams layoutParamsl = new LinearLayout.LayoutParams(android.widget.ScrollView.LayoutParams.MATCH_PARENT, android.widget.ScrollView.LayoutParams.MATCH_PARENT);
			     sv.setLayoutParams(layoutParamsl);
					sv.addView(layout);
					if (caller.equalsIgnoreCase("assignedorders") || caller.equalsIgnoreCase(AppConstants.PushNotificationListCaller)) {
						// The bottom padding depends on device class: a 600dp tablet gets
						// dimen_270, another tablet gets dimen_400, and a phone gets dimen_70.
						if (context.getResources().getBoolean(R.bool.isTablet)) {
							if (context.getResources().getBoolean(R.bool.is600dp)) {
								sv.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dimen_270));
							} else {
								sv.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dimen_400));
							}
						} else {
							sv.setPadding(0, 0, 0, (int) context.getResources().getDimension(R.dimen.dimen_70));
						}
					}

					//Adjust the top margin of the popup content on API 24 and above
					if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
						// On API 24 and above, rlTop's top margin is set by caller type; for the
						// two callers of this branch it becomes 0dp.
						ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) rlTop.getLayoutParams();
						if(!caller.equalsIgnoreCase("assignedorders") && !caller.equalsIgnoreCase(AppConstants.PushNotificationListCaller))
							marginParams.topMargin=AppConstants.DptoPix(currentcontext, 50);
						else
							marginParams.topMargin=AppConstants.DptoPix(currentcontext, 0);
					}
					// Replaces the content view passed to the constructor with the ScrollView that
					// now holds the layout.
					filterpopup.setContentView(sv);

			}
			else
			{
				 // For other callers, the inflated layout is the content, with no scroll wrapper
				 // or padding.
				 filterpopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);	 
				 filterpopup.setOutsideTouchable(true);
				 filterpopup.setClippingEnabled(true);  
				 filterpopup.setContentView(layout);
			}
			 
			 filterpopup.update();
			return filterpopup;
	 	} 
	 
	 /**
	  * Hides the Completed button when the complete-order flag is on, which is why the full status
	  * set counts as 5 in that case and 6 otherwise. The date fields also get the configured date
	  * format as their hint.
	  */
	 private void InitializeControls()
	 {
		 txtFilterTitle  = (TextView) layout.findViewById(R.id.txtFilterTitle );
		 txtStatus = (TextView) layout.findViewById(R.id.txtStatus);
		 txtFromDate = (TextView) layout.findViewById(R.id.txtFromDate);
		 txtToDate = (TextView) layout.findViewById(R.id.txtToDate);
		 txtClearAll  = (TextView) layout.findViewById(R.id.txtClearAll );
		 txtStatusClear  = (TextView) layout.findViewById(R.id.txtStatusClear );
		 txtStatusCount  = (TextView) layout.findViewById(R.id.txtStatusCount );
		 
		 txtFromDateValue = (EditText) layout.findViewById(R.id.txtFromDateValue);
		 txtToDateValue = (EditText) layout.findViewById(R.id.txtToDateValue);
		 txtKeywordSearch = (EditText) layout.findViewById(R.id.txtKeywordSearch);
		 
		 btnSelectAll = (Button) layout.findViewById(R.id.btnSelectAll);
		 btnUnactioned = (Button) layout.findViewById(R.id.btnUnactioned);
		 btnAccepted = (Button) layout.findViewById(R.id.btnAccepted);
		 btnRejected = (Button) layout.findViewById(R.id.btnRejected);
		 btnStarted = (Button) layout.findViewById(R.id.btnStarted);
		 btnStopped = (Button) layout.findViewById(R.id.btnStopped);
		 btnCompleted = (Button) layout.findViewById(R.id.btnCompleted);
		 btnFromDateCalender = (Button) layout.findViewById(R.id.btnFromDateCalender);
		 btnToDateCalender = (Button) layout.findViewById(R.id.btnToDateCalender);
		 btnApply = (Button) layout.findViewById(R.id.btnApply);
		 
		 llASsignedOrderFilters = (LinearLayout) layout.findViewById(R.id.llASsignedOrderFilters);
		 rlTop = (RelativeLayout) layout.findViewById(R.id.rlTop);
		 
		 // Not focusable, so the fields are filled only by the date pickers, through setText.
		 txtFromDateValue.setFocusable(false);
		 txtToDateValue.setFocusable(false);
		 
		 // For culture 5 only, setViewSize gives the date fields a fixed width and padding.
		 if (AppConstants.CULTURE_ID==5){
			 setViewSize(txtFromDateValue);
			 setViewSize(txtToDateValue);
		 }
		 
		 scrollView  = (ScrollView) layout.findViewById(R.id.scrollView);
		 if(SessionHelper.isEnabledCompleteOrderFlag()){
			 btnCompleted.setVisibility(View.GONE);
		 } else {
			 btnCompleted.setVisibility(View.VISIBLE);
		 }
		 
		 txtFromDateValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
		 txtToDateValue.setHint(SessionHelper.getDateFormatFromSettings(currentcontext.getResources().getString(R.string.dateformat)));
	 }
	 
	 /**
	  * Besides setting the fonts, tints the backgrounds of both clear links with the unactioned
	  * color. Shape, gradient and solid-color backgrounds each need their own setter; a background
	  * of any other type is left unchanged.
	  */
	 private void ApplyStyles()
	 {
		 txtFilterTitle.setTypeface(tf_HELVETICA_35_THIN);
		 txtStatus.setTypeface(tf_HELVETICA_45_LIGHT);
		 txtFromDate.setTypeface(tf_HELVETICA_45_LIGHT);
		 txtToDate.setTypeface(tf_HELVETICA_45_LIGHT);
		 txtStatusClear.setTypeface(tf_HELVETICA_45_LIGHT);
		 txtStatusCount.setTypeface(tf_HELVETICA_45_LIGHT);
		 txtClearAll.setTypeface(tf_HELVETICA_45_LIGHT);
		 
		 txtFromDateValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 txtToDateValue.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 txtKeywordSearch.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 
		 btnSelectAll.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnUnactioned.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnAccepted.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnRejected.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnStarted.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnStopped.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnCompleted.setTypeface(tf_HELVETICA_NEUE_55_ROMAN);
		 btnApply.setTypeface(tf_HELVETICA_45_LIGHT);

		 Drawable background = txtClearAll.getBackground();       
		 
		 if (background instanceof ShapeDrawable) {
		     // cast to 'ShapeDrawable'
		     ShapeDrawable shapeDrawable = (ShapeDrawable) background;
		     shapeDrawable.getPaint().setColor(currentcontext.getResources().getColor(R.color.unactioned));
		 } else if (background instanceof GradientDrawable) {
		     // cast to 'GradientDrawable'
		     GradientDrawable gradientDrawable = (GradientDrawable) background;
		     gradientDrawable.setColor(currentcontext.getResources().getColor(R.color.unactioned));
		 } else if (background instanceof ColorDrawable) {
		     ColorDrawable colorDrawable = (ColorDrawable) background;
		     colorDrawable.setColor(currentcontext.getResources().getColor(R.color.unactioned));
		 }
 
		 background = txtStatusClear.getBackground();
		 if (background instanceof ShapeDrawable) {
		     // cast to 'ShapeDrawable'
		     ShapeDrawable shapeDrawable = (ShapeDrawable) background;
		     shapeDrawable.getPaint().setColor(currentcontext.getResources().getColor(R.color.unactioned));
		 } else if (background instanceof GradientDrawable) {
		     // cast to 'GradientDrawable'
		     GradientDrawable gradientDrawable = (GradientDrawable) background;
		     gradientDrawable.setColor(currentcontext.getResources().getColor(R.color.unactioned));
		 } else if (background instanceof ColorDrawable) {
		     ColorDrawable colorDrawable = (ColorDrawable) background;
		     colorDrawable.setColor(currentcontext.getResources().getColor(R.color.unactioned));
		 }
	 }
	 
	//Handle the display of clear option 
	 private void DisplayClearOption(){
		 // Counts filter kinds, not items: all statuses together count once, and each date field
		 // and the keyword count once each. Clear All appears only when two or more kinds are
		 // active; e.g. three statuses plus a keyword give 2, so it shows, while three statuses
		 // alone give 1, so it stays hidden.
		 int filtercount=0;

		// The status Clear link appears when any flag is set, Select All included.
		if(sachk || uachk || achk || rchk || stchk || stpchk || comchk)
			txtStatusClear.setVisibility(View.VISIBLE);
		else
			txtStatusClear.setVisibility(View.INVISIBLE);

		if(statuscount>0){
			txtStatusCount.setVisibility(View.VISIBLE);
			txtStatusCount.setText(String.valueOf(statuscount));
			filtercount++;
		}
		else
			txtStatusCount.setVisibility(View.INVISIBLE);
		
		if(txtFromDateValue.getText().toString().trim().length()>0){
			filtercount++;
		}
		
		if(txtToDateValue.getText().toString().trim().length()>0){
			filtercount++;
		}
		
		if(txtKeywordSearch.getText().toString().trim().length()>0)
		{
			filtercount++;
		}
		
		if(filtercount>1)
			txtClearAll.setVisibility(View.VISIBLE);
		else
			txtClearAll.setVisibility(View.INVISIBLE);		 
	 }
	 
	 /**
	  * With clearall false, only the statuses are reset and the dates and keyword are kept. With
	  * true, the text fields are emptied as well, which also fires the date watchers that null
	  * fromDate and toDate.
	  */
	 private void ClearAndClearAll(boolean clearall)
	 {
		 sachk=false;
		 uachk=false;
		 achk=false;
		 rchk=false;
		 stchk=false;
		 stpchk=false;
		 comchk=false;
		 statuscount=0;
		 
 		// One drawable instance is shared by all seven buttons.
 		Drawable checkbox = currentcontext.getResources().getDrawable(R.drawable.uncheck);
 		btnSelectAll.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
 		btnUnactioned.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
 		btnAccepted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
 		btnRejected.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
 		btnStarted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
 		btnStopped.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
 		btnCompleted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
		
 		if(clearall){
 			txtFromDateValue.setText("");
 			txtToDateValue.setText("");
 			txtKeywordSearch.setText("");
 		}
		
		// Needed on the status-only path, where no text change occurs to refresh the links and
		// badge.
		DisplayClearOption();
	 }
	 
	 /**
	  * Started maps to two codes (40 and 70) and Stopped to two (50 and 80). The trailing comma is
	  * removed, e.g. Unactioned and Stopped give "10,50,80,", which becomes "10,50,80". With
	  * nothing checked, the result is an empty string.
	  */
	 public String GetSelectedStatus(){
		 String filterstatus="";
		 
		 if(uachk)
			 filterstatus+="10,";
		 
		 if(achk)
			 filterstatus+="20,";
			 
		 if(rchk)
			 filterstatus+="30,";
			 
		 if(stchk)
			 filterstatus+="40,70,";
			 
		 if(stpchk)
			 filterstatus+="50,80,";
			 
		 if(comchk)
			 filterstatus+="60,";
			 
		 if(filterstatus.length()>0)
			 filterstatus=filterstatus.substring(0, filterstatus.length()-1);
		 
		 return filterstatus;
	 }
	 
	 /**
	  * Reads the already-toggled sachk. With the complete-order flag on, Completed is left
	  * unchecked and the count is 5, matching the five visible statuses; the Completed icon is
	  * still set, even though that button is hidden.
	  */
	 private void SelectAll(){

	 	if(sachk)
	 	{
	 		uachk=true;
	 		achk=true;
	 		rchk=true;
	 		stchk=true;
	 		stpchk=true;
	 		comchk=!SessionHelper.isEnabledCompleteOrderFlag();
	 		if(SessionHelper.isEnabledCompleteOrderFlag()) {
	 			statuscount=5;
	 		} else {
	 			statuscount=6;
	 		}
	 		Drawable checkbox = currentcontext.getResources().getDrawable(R.drawable.checked);
	 		btnSelectAll.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnUnactioned.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnAccepted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnRejected.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnStarted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnStopped.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnCompleted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);	
	 	}
	 	else {
	 		
	 		uachk=false;
	 		achk=false;
	 		rchk=false;
	 		stchk=false;
	 		stpchk=false;
	 		comchk=false;
	 		statuscount=0;
	 		
	 		Drawable checkbox = currentcontext.getResources().getDrawable(R.drawable.uncheck);
	 		btnSelectAll.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnUnactioned.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnAccepted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnRejected.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnStarted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnStopped.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		btnCompleted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	 		
	 	}
	 	DisplayClearOption();
	 }
	 
		 /**
		  * Updates one status button's icon and keeps Select All in step with the count the click
		  * handler has already changed.
		  */
		 private void SelectStatus(Button statusbutton,boolean ischecked)
		 {
			 if(ischecked){
		 		Drawable checkbox = currentcontext.getResources().getDrawable(R.drawable.checked);
		 		statusbutton.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
		 		
		 		// statuscount has already been changed by the click handler before this call, so
		 		// the test sees the new count. Select All is ticked only when every selectable
		 		// status is checked, and unticked as soon as one is cleared.
		 		if(statuscount==(SessionHelper.isEnabledCompleteOrderFlag() ? 5 : 6)){
		 			sachk=true;
					btnSelectAll.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
		 		}
		 	}
		 	else{
		 		Drawable checkbox = currentcontext.getResources().getDrawable(R.drawable.uncheck);
		 		statusbutton.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
		 		
		 		// After an uncheck the count has already dropped, e.g. from 6 to 5, so Select All
		 		// loses its tick.
		 		if(statuscount!=6){
		 			sachk=false;
					btnSelectAll.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
		 		}
		 	}
			 DisplayClearOption();
		 }
		 
		 /**
		  * Opens on the current fromDate, or on today when none is set. A custom Cancel button
		  * marks the dialog as cancelled so pickerListener ignores it.
		  */
		 private void OpenFromDatePicker() {
			  Calendar c = Calendar.getInstance();
			  if(fromDate!=null)
				  c.setTime(fromDate);
			  year = c.get(Calendar.YEAR);
			  month = c.get(Calendar.MONTH);
			  day = c.get(Calendar.DAY_OF_MONTH);
			  isCancelClicked=false;
			 final DatePickerDialog fromdatepicker =  new DatePickerDialog(currentcontext, pickerListener, year, month,day);
			fromdatepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == DialogInterface.BUTTON_NEGATIVE) {
						isCancelClicked=true;
						fromdatepicker.dismiss();
					}
				}
			});
			//Limit the from date to the selected to date
			if(txtToDateValue.getText().length()>0){
				fromdatepicker.getDatePicker().setMaxDate(toDate.getTime());
			}
		   fromdatepicker.show();
	   }
		 
		 
	    //Date Picker implementation    
	    private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {
	        // Builds the picked date and checks it against toDate. A date after toDate shows an
	        // alert, and fromDate is set to null when the alert calls back, leaving the field text
	        // as it was. Otherwise the formatted date is written to the field, which also runs its
	        // text watcher.
	        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	            year  = selectedYear;
	            month = selectedMonth;
	            day   = selectedDay;	          	                   
	            if(!isCancelClicked){
		            //create instance of calender class 
					 Calendar c = Calendar.getInstance();
					 // clear() zeroes every field, time included, so the date falls at the start
					 // of the picked day in local time.
					 c.clear();
					 c.set(Calendar.MONTH,month);
					 c.set(Calendar.YEAR,year);
					 c.set(Calendar.DATE, day);
		            fromDate =c.getTime();
		            if(toDate!=null && fromDate.after(toDate)){
		            	UIHelper.showInformationAlert(currentcontext, currentcontext.getResources().getString(R.string.invalidfromdate), new ICallBackHelper() {
							
							@Override
							public void callBack(Object result) {
								fromDate=null;
							}
						} );
		            }else{
		            	txtFromDateValue.setText(AppConstants.FormatDateTime(fromDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat),AppConstants.CULTURE_ID));
		            }
	            }
	        }
	    };
	    
	    
	    /**
	     * Mirrors OpenFromDatePicker for the to date. Here fromDate sets the earliest date the
	     * dialog allows, and any exception while building or showing the dialog is printed and
	     * dropped.
	     */
	    private void OpenToDatePicker() {
	    	try{
				  Calendar c = Calendar.getInstance();
				  if(toDate!=null)
					  c.setTime(toDate);
				  year = c.get(Calendar.YEAR);
				  month = c.get(Calendar.MONTH);
				  day = c.get(Calendar.DAY_OF_MONTH);
				  isCancelClicked=false;
				  final DatePickerDialog todatepicker = new DatePickerDialog(currentcontext, topickerListener, year,month, day);
				
				  todatepicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, currentcontext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == DialogInterface.BUTTON_NEGATIVE) {
							isCancelClicked=true;
							todatepicker.dismiss();
						}
					}
				});
				//Limit the to date to the selected from date
				if(txtFromDateValue.getText().length()>0)
				{
					todatepicker.getDatePicker().setMinDate(fromDate.getTime());
				}
		
				todatepicker.show();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	    
	  //to select date function implementation  to TO date   
	    private DatePickerDialog.OnDateSetListener topickerListener = new DatePickerDialog.OnDateSetListener() {
	        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
	            year  = selectedYear;
	            month = selectedMonth;
	            day   = selectedDay;
	            if(!isCancelClicked){
		            //create instance of calender class 
					 Calendar c = Calendar.getInstance();
					 c.clear();
					 c.set(Calendar.MONTH,month);
					 c.set(Calendar.YEAR,year);
					 c.set(Calendar.DATE, day);
					 
					 // These fields are already zero after clear(); setting them again keeps the
					 // to date at midnight.
					 c.set(Calendar.HOUR, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0);//To Make Minimum Time
					 toDate =c.getTime();
		            // A to date earlier than fromDate shows an alert, and toDate is set to null
		            // when the alert calls back; the field keeps its old text.
		            if(fromDate!=null && toDate.before(fromDate)){
		            	UIHelper.showInformationAlert(currentcontext, currentcontext.getResources().getString(R.string.invalidtodate), new ICallBackHelper() {
							
							@Override
							public void callBack(Object result) {
								toDate=null;
							}
						});
		            }else{
		            	txtToDateValue.setText(AppConstants.FormatDateTime(toDate, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat),AppConstants.CULTURE_ID));
		             }
	            }
	        }
	    };
	    
	  //To Load previously selected filter data
	    private void LoadFilterData(){
	    	// Rebuilds the flags from the stored code string by substring matching; e.g.
	    	// "10,40,70" checks Unactioned and Started. Codes 70 and 80 are not read on their own,
	    	// because they are always stored together with 40 and 50.
	    	statuscount=0;
	    	Drawable checkbox = currentcontext.getResources().getDrawable(R.drawable.checked);
	    	
	    	if(SessionHelper.StatusFilter.contains("10")){
	    		uachk=true;
	    		statuscount++;
	    		btnUnactioned.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	if(SessionHelper.StatusFilter.contains("20")){
	    		achk=true;
	    		statuscount++;
		 		btnAccepted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	if(SessionHelper.StatusFilter.contains("30")){
		    	rchk=true;
		    	statuscount++;
		 		btnRejected.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	if(SessionHelper.StatusFilter.contains("40")){
		    	stchk=true;
		    	statuscount++;
		 		btnStarted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	if(SessionHelper.StatusFilter.contains("50")){
		    	stpchk=true;
		    	statuscount++;
		 		btnStopped.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	if(SessionHelper.StatusFilter.contains("60")){
			    comchk=true;
			    statuscount++;
		 		btnCompleted.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	// Select All is restored only when every selectable status code is present.
	    	if(statuscount==(SessionHelper.isEnabledCompleteOrderFlag() ? 5 : 6)){
	    		sachk=true;
		 		btnSelectAll.setCompoundDrawablesWithIntrinsicBounds(checkbox, null, null, null);
	    	}
	    	
	    	if(SessionHelper.FromDatefilter!=null){
	    		// The stored date object itself is reused as fromDate; setting the text afterwards
	    		// runs the watcher, which leaves a non-blank field's date in place.
	    		fromDate=SessionHelper.FromDatefilter;
	    		txtFromDateValue.setText(AppConstants.FormatDateTime(SessionHelper.FromDatefilter,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
	    	}
	    	
	    	if(SessionHelper.ToDatefilter!=null){
	    		toDate=SessionHelper.ToDatefilter;
	    		txtToDateValue.setText(AppConstants.FormatDateTime(SessionHelper.ToDatefilter,SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat), AppConstants.CULTURE_ID));
	    	}
	    	
	    	txtKeywordSearch.setText(SessionHelper.KeywordFilter);
	    	
	    	// Called once more so the status badge and Clear link reflect the restored flags,
	    	// which no text change covers.
	    	DisplayClearOption();
	    }
	
	    /**
	     * Gives a date field a fixed width and horizontal padding in dp, chosen by device class: a
	     * phone gets 5dp padding and a 200dp width, for example. The values are converted to
	     * pixels by screen density, e.g. 200dp at density 2.0 becomes 400 pixels. Any exception,
	     * such as missing layout params, is printed and the field is left as it was.
	     */
	    private void setViewSize(EditText view) {
	        try {
	            int padding;
	        	int width;
	        	Context context = currentcontext;
	        	if (context.getResources().getBoolean(R.bool.isTablet))
	            {
	            	if (context.getResources().getBoolean(R.bool.is600dp))
	            	{
	            		padding=8;
	            		width=150;
	            	} else {
	            		padding=12;
	            		width=250;
	            	}
	            } else {
	                // phone
	            	padding=5;
	            	width = 200;
	            }
	        	
	        	
	            int dps =padding;
	            int padding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources().getDisplayMetrics());
	            // Only left and right padding are set; top and bottom become zero.
	            view.setPadding(padding1,0, padding1, 0);
	           
	            
	            dps = width;
	            padding1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, context.getResources().getDisplayMetrics());
	            // The variable is reused, so at this point it holds the width in pixels rather
	            // than a padding; requestLayout makes the new width take effect.
	            view.getLayoutParams().width =padding1;
	            view.requestLayout();
	           
	        } catch (Exception e) {
	            e.printStackTrace();
	        }

	    }

}
