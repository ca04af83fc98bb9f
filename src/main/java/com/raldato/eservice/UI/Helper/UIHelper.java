/*
 * Builds and shows the app's modal dialogs and popups: alerts, confirmations, context menus for
 * parts, labour and other cost lines, quantity and percentage editors, part return and receipt,
 * the offline choice, sync progress, and single- or multi-select pickers. Every method is static,
 * and most of them inflate a layout, apply the preloaded typefaces held in the static fields, fill
 * in text, wire click listeners and then show a Dialog or a full-screen PopupWindow. Results reach
 * the caller only through the ICallBackHelper arguments, each null-checked before use, and nearly
 * every button dismisses its dialog before calling back. Methods wrapped in a try print and
 * swallow any exception, so on failure no dialog appears and no callback fires. The return-part
 * flow is the one place that loads data: it fills its warehouse spinner from PartsBO in an
 * AsyncTask, and maps the chosen description back to a code through two private helpers.
 */
package com.raldato.eservice.UI.Helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.text.style.BulletSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Activities.BaseActivity;
import com.raldato.eservice.UI.Adapters.AlarmListViewAdapter;
import com.raldato.eservice.UI.Adapters.CultureIDListViewAdapter;
import com.raldato.eservice.UI.Adapters.InformationErrorLogsListAdapter;
import com.raldato.eservice.UI.Adapters.ReplacementPartsListViewAdapter;
import com.raldato.eservice.UI.Adapters.ReturnReceiptAdapter;
import com.raldato.eservice.UI.Adapters.SignOffReportFilterListViewAdapter;
import com.raldato.eservice.UI.Adapters.returnSpinnerAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.forms.adapter.ChecklistSelectionListViewAdapter;
import com.raldato.eservice.UI.forms.adapter.DownloadReportListViewAdapter;
import com.raldato.eservice.UI.forms.adapter.TemplateListViewAdapter;
import com.raldato.eservice.UI.forms.model.common.ReportData_Res;
import com.raldato.eservice.UI.forms.model.getTemplateList.GetTemplateListRes;
import com.raldato.eservice.UI.sa_api.model.ActualHours;
import com.raldato.eservice.UI.sa_api.model.Parts;
import com.raldato.eservice.UI.sa_api.model.Recommendation;
import com.raldato.eservice.UI.sa_api.model.Skills;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.ralnono.eforms.model.get_checklist.GetChecklist_Res;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All members shown are static, so no instance state of this Activity subclass takes part in any
 * dialog; each method works only from the Context or Activity passed in, and every dialog it
 * creates is a local captured by its own listeners.
 */
public class UIHelper extends BaseActivity {
	/**
	 * Typefaces are fetched once, when the class is first initialised, from the PreLoadFontsHelper
	 * singleton by the font-name constants in AppConstants, and are then shared by every dialog
	 * below. The condensed black face is used for service order numbers, part headers and the hour
	 * values in the labour summary.
	 */
	static Typeface tf_HELVETICA_CONEDENSED_BLACK = PreLoadFontsHelper
			.getInstance().typeFace_Having_FontName(
					AppConstants.FONTNAME_HELVETICA_CONEDENSED_BLACK);
	/**
	 * Medium weight: the face used for dialog titles and button labels in nearly every method, and
	 * for the time portion of the last-activity start and end texts.
	 */
	static Typeface tf_HELVETICA_65_MEDIUM = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(
					AppConstants.FONTNAME_HELVETICA_NEUE_LT_STD_65_MEDIUM);
	/**
	 * Light weight: used for message bodies, secondary labels and the data rows of the service
	 * order info table.
	 */
	static Typeface tf_HELVETICA_45_LIGHT = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(
					AppConstants.FONTNAME_HELVETICA_45_LIGHT);
	/**
	 * Thin weight: used only for the title of the last-activity popup and the title of the sync
	 * progress dialog.
	 */
	static Typeface tf_HELVETICA_35_THIN = PreLoadFontsHelper.getInstance()
			.typeFace_Having_FontName(
					AppConstants.FONTNAME_HELVETICA_35_THIN);

	/**
	 * Shows Alert Dialog
	 * @param context - Activity context
	 * @param alertTitle - Title to be displayed in the alert
	 * @param alertMessage - Message to be displayed in the alert
	 * @param positiveOptionText - Option text for positive button
	 * @param success_callback - {@link ICallBackHelper}
	 */
	public static void showAlertDialog(Context context, String alertTitle,
			String alertMessage, String positiveOptionText,
			final ICallBackHelper success_callback) {
		// The whole build runs inside one try, so a null alertMessage, a missing view in the
		// layout or a failed show is printed and swallowed; in that case no dialog appears and
		// success_callback is never called.
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the root view's layout_ attributes from the XML are
			// not applied; the view is sized by the Dialog window once setContentView runs below.
			View dialogView = inflater.inflate(R.layout.custom_alert, null);

			TextView txtAlertTitle = (TextView) dialogView
					.findViewById(R.id.txtAlertTitle);
			TextView txtAlertMessage = (TextView) dialogView
					.findViewById(R.id.txtAlertMessage);
			TextView txtOkButton = (TextView) dialogView
					.findViewById(R.id.txtOkButton);

			txtAlertTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtAlertTitle.setText(alertTitle);
			txtAlertMessage.setTypeface(tf_HELVETICA_45_LIGHT);

			//Format message in case of IOException
			if (alertMessage.equalsIgnoreCase(context.getResources().getString(R.string.IOExceptionMessage))) {
				// The comparison above is case-insensitive against the localized resource string,
				// so this richer layout appears only when the caller passes exactly that text. The
				// header ends in " :" plus two newlines, and each step ends in one newline, ready
				// for the split that follows.
				String step = context.getResources().getString(R.string.IOException_trythefollowing) + " :\n\n" +
				context.getResources().getString(R.string.IOException_step1) + "\n" +
				context.getResources().getString(R.string.IOException_step2) + "\n" +
				context.getResources().getString(R.string.IOException_step3) + "\n";

				// split drops the trailing empty string but keeps the one between the two newlines
				// after the header, so stepArray holds five entries: the header, an empty entry,
				// then the three steps.
				String[] stepArray = step.split("\n");
				// The cast binds to density before the multiplication, so the fraction is dropped
				// first: a density of 2.75 gives 2 * 10 = 20 pixels of bullet gap rather than 27.
				int listPadding = (int) context.getResources().getDisplayMetrics().density * 10;
				SpannableStringBuilder stepsBuilder = new SpannableStringBuilder();
				for (int i = 0; i < stepArray.length; i++) {
					String listitem = stepArray[i];
					SpannableString spannableListitem = new SpannableString(listitem);
					// Index 0, the header, is left as plain text; every later entry gets a
					// BulletSpan across its whole length with the computed gap.
					if (i != 0)
						spannableListitem.setSpan(new BulletSpan(listPadding), 0, listitem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					stepsBuilder.append(spannableListitem);
					// Newlines are put back between entries but not after the last one, so the
					// builder ends with the third step and the closing further-assistance sentence
					// is joined after a blank line.
					if (i + 1 < stepArray.length)
						stepsBuilder.append("\n");
				}
				step = context.getResources().getString(R.string.IOException_furtherassistance);
				stepsBuilder.append("\n\n" + step);

				// Left gravity with 5dp side padding lays the bulleted list out flush left; the
				// plain branch at the end leaves the layout's own gravity and padding untouched.
				txtAlertMessage.setGravity(Gravity.LEFT);
				txtAlertMessage.setPadding((int)context.getResources().getDimension(R.dimen.layout_margins_5dp), 0,
						(int)context.getResources().getDimension(R.dimen.layout_margins_5dp), 0);
				txtAlertMessage.setText(stepsBuilder);
			} else if (alertTitle.contains("Service Order Created")) {
				// Chosen by a case-sensitive substring match on the title text as given; the
				// message itself is set as plain text here, only the alignment and padding differ
				// from the default branch.
				txtAlertMessage.setGravity(Gravity.LEFT);
				txtAlertMessage.setPadding((int)context.getResources().getDimension(R.dimen.layout_margins_5dp), 0,
						(int)context.getResources().getDimension(R.dimen.layout_margins_5dp), 0);
				txtAlertMessage.setText(alertMessage);
			} else {
				txtAlertMessage.setText(alertMessage);
			}

			txtOkButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtOkButton.setText(positiveOptionText);

			// A new Dialog per call, referenced only by the listener below. setCancelable(false)
			// blocks back-press and outside taps, so the OK button is the only way to close it.
			final Dialog dialog = new Dialog(context);

			// Must come before setContentView; the platform throws if a window feature is
			// requested after content has been set.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			// A transparent window background removes the default dialog frame, so only the
			// inflated layout's own background is drawn.
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.show();

			// The dialog is dismissed before the callback runs, so a callback that opens another
			// dialog does so with this one already closed.
			txtOkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// The callback always receives null here; callers learn only that OK was
					// pressed.
					if (success_callback != null)
						success_callback.callBack(null);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/***
	 * Shows Add equipment alert dialog
	 * @param context - Activity context
	 * @param alertTitle - Title to be shown in alert
	 * @param okButtonText - OK button text
	 * @param positiveButtonText - Positive button text
	 * @param negativeButtonText - Negative button text
	 * @param unitNumber - Unit number which needs to shown in alert
	 * @param customerUnitNumber - Customer unit number which needs to shown in alert
	 * @param isFromAddEquipment - Boolean value to check whether it is from AddNewEquipment or not
	 *  @param ok_callBack - {@link ICallBackHelper}
	 *  @param success_callback - {@link ICallBackHelper}
	 *  @param failure_callback - {@link ICallBackHelper}
	 */
	public static void showAlertDialogAddEuipment(Context context,
			String alertTitle, String okButtonText, String positiveButtonText,
			String negativeButtonText, String unitNumber,
			String customerUnitNumber, boolean isFromAddEquipment,
			final ICallBackHelper ok_callBack,
			final ICallBackHelper success_callback,
			final ICallBackHelper failure_callback) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.dialog_add_equipment,
					null);

			final TextView txtAlertTitle = (TextView) dialogView
					.findViewById(R.id.txtAlertTitle);
			final TextView txtOkButton = (TextView) dialogView
					.findViewById(R.id.txtOkButton);
			final TextView txtConfirmPositiveButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmPositiveButton);
			final TextView txtConfirmNegativeButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmNegativeButton);

			AppCompatTextView txtUnitNumber = (AppCompatTextView) dialogView
					.findViewById(R.id.txtUnitNumber);
			AppCompatTextView txtUnitNumberValue = (AppCompatTextView) dialogView
					.findViewById(R.id.txtUnitNumberValue);
			final AppCompatTextView txtCustomerUnit = (AppCompatTextView) dialogView
					.findViewById(R.id.txtCustomerUnit);
			AppCompatTextView txtCustomerUnitValue = (AppCompatTextView) dialogView
					.findViewById(R.id.txtCustomerUnitValue);
			AppCompatTextView txtAddedMessage = (AppCompatTextView) dialogView
					.findViewById(R.id.txtAddedMessage);

			final LinearLayout llConfirmButtons = (LinearLayout) dialogView
					.findViewById(R.id.llConfirmButtons);

			txtAlertTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtAlertTitle.setText(alertTitle);

			txtUnitNumberValue.setText(unitNumber);
			// TextUtils.isEmpty treats both null and "" as empty; either hides the customer unit
			// label and value together rather than showing a blank row.
			if (TextUtils.isEmpty(customerUnitNumber)) {
				txtCustomerUnit.setVisibility(View.GONE);
				txtCustomerUnitValue.setVisibility(View.GONE);
			} else {
				txtCustomerUnit.setVisibility(View.VISIBLE);
				txtCustomerUnitValue.setVisibility(View.VISIBLE);
				txtCustomerUnitValue.setText(customerUnitNumber);
			}

			txtUnitNumber.setTypeface(tf_HELVETICA_45_LIGHT);
			txtUnitNumberValue.setTypeface(tf_HELVETICA_45_LIGHT);
			txtCustomerUnit.setTypeface(tf_HELVETICA_45_LIGHT);
			txtCustomerUnitValue.setTypeface(tf_HELVETICA_45_LIGHT);
			txtAddedMessage.setTypeface(tf_HELVETICA_45_LIGHT);

			txtOkButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmPositiveButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmNegativeButton.setTypeface(tf_HELVETICA_65_MEDIUM);

			txtOkButton.setText(okButtonText);
			txtConfirmPositiveButton.setText(positiveButtonText);
			txtConfirmNegativeButton.setText(negativeButtonText);

			// The two confirm buttons and the added-message text appear only when this call comes
			// from add-equipment and all four checks below pass; every other case, including any
			// call not from add-equipment, shows the single OK button instead.
			if (isFromAddEquipment) {
				// Rights for the createSO key; checked for null below before its Authorize entry
				// is read.
				Map<Object, Object> access_rights = AppConstants
						.GetAccessRightsDetails("createSO");
				// Order matters: the null check on access_rights runs before the get.
				// Boolean.valueOf returns true only for a case-insensitive "true", so any other
				// Authorize text counts as not authorised.
				if (SessionHelper.isAllowSOCreation() &&
						access_rights != null &&
						SessionHelper.IsMobileView() &&
						Boolean.valueOf(access_rights.get("Authorize").toString())) {
					txtOkButton.setVisibility(View.GONE);
					llConfirmButtons.setVisibility(View.VISIBLE);
					txtAddedMessage.setVisibility(View.VISIBLE);
				} else {
					txtOkButton.setVisibility(View.VISIBLE);
					llConfirmButtons.setVisibility(View.GONE);
					txtAddedMessage.setVisibility(View.GONE);
				}
			} else {
				txtOkButton.setVisibility(View.VISIBLE);
				llConfirmButtons.setVisibility(View.GONE);
				txtAddedMessage.setVisibility(View.GONE);
			}

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.show();

			// OK passes the trimmed title text to ok_callBack, while the two confirm buttons pass
			// null to their callbacks.
			txtOkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (ok_callBack != null)
						ok_callBack.callBack(txtAlertTitle.getText().toString()
								.trim());
				}
			});

			// The confirm buttons sit inside llConfirmButtons, which is only visible in the
			// authorised add-equipment case, but their listeners are wired in every case.
			txtConfirmPositiveButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (success_callback != null)
						success_callback.callBack(null);
				}
			});

			txtConfirmNegativeButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (failure_callback != null)
						failure_callback.callBack(null);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}


	/**
	 * Shows Alert Dialog with message left aligned
	 * @param context - Activity context
	 * @param alertTitle - Title to be shown in Alert
	 * @param alertMessage - Message to be shown in Alert
	 * @param positiveOptionText - Option text for positive button
	 * @param strInformationMessage - Information messages to be shown in Alert as list
	 * @param SO - Service Order Number
	 * @param SOS - Service Order Segment Number
	 * @param success_callback - {@link ICallBackHelper}
	 */
	public static void showAlertDialogMessageLeftAligned(final Context context,
			String alertTitle, String alertMessage, String positiveOptionText,
			final String strInformationMessage, final String SO,
			final String SOS, final ICallBackHelper success_callback) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(
					R.layout.dialog_create_service_order, null);

			final TextView txtAlertTitle = (TextView) dialogView.findViewById(R.id.txtAlertTitle);
			final TextView txtAlertMessage = (TextView) dialogView.findViewById(R.id.txtAlertMessage);
			final TextView txtOkButton = (TextView) dialogView.findViewById(R.id.txtOkButton);
			final AppCompatTextView txtInformation = (AppCompatTextView) dialogView.findViewById(R.id.titleInformation);
			final ConstraintLayout constraint_information = (ConstraintLayout)  dialogView.findViewById(R.id.constraint_information);
            final ConstraintLayout constraintInformationText = (ConstraintLayout)  dialogView.findViewById(R.id.constraintInformationText);
			final AppCompatTextView txtSendErrorText = (AppCompatTextView) dialogView.findViewById(R.id.txtSendErrorText);


			// Starts as an empty list so the adapter below always receives one; with no
			// information text the whole information section is hidden and the list has no rows.
			ArrayList<String> informationMessages = new ArrayList<>();
			if (!TextUtils.isEmpty(strInformationMessage)) {
				// Each newline-separated line becomes one row, so "a\nb" yields two rows. The
				// result is copied into a new ArrayList because Arrays.asList returns a fixed-size
				// view.
				informationMessages = new ArrayList<>(Arrays.asList(strInformationMessage.split("\n")));
				constraint_information.setVisibility(View.VISIBLE);
			}else{
				constraint_information.setVisibility(View.GONE);
			}

			RecyclerView informationList = (RecyclerView) dialogView.findViewById(R.id.recyclerView);

			// Not fixed size and with nested scrolling off, so the list grows with its content and
			// scrolls with the surrounding layout instead of on its own.
			informationList.setHasFixedSize(false);
			informationList.setNestedScrollingEnabled(false);
			informationList.setLayoutManager(new LinearLayoutManager(context));


			// The adapter gets the parsed message list; the same list is later handed to the send
			// action, so both show identical content.
			InformationErrorLogsListAdapter informationErrorLogsListAdapter = new InformationErrorLogsListAdapter(context, informationMessages);
			informationList.setAdapter(informationErrorLogsListAdapter);
			txtAlertTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtAlertTitle.setText(alertTitle);
			txtAlertMessage.setTypeface(tf_HELVETICA_45_LIGHT);
			txtInformation.setTypeface(tf_HELVETICA_45_LIGHT);
			txtAlertMessage.setPadding((int)context.getResources().getDimension(R.dimen.layout_margins_5dp), 0,
					(int)context.getResources().getDimension(R.dimen.layout_margins_5dp), 0);
			txtAlertMessage.setText(alertMessage);
			txtOkButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtOkButton.setText(positiveOptionText);

			// Expands or collapses the information messages and switches the arrow icon
			txtInformation.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					// The current visibility of the inner text block decides the direction. After
					// collapsing, the expand icon is shown; after expanding, the collapse icon, so
					// the icon always names the next action.
					if (constraintInformationText.getVisibility() == View.VISIBLE) {
						txtInformation.setCompoundDrawablesWithIntrinsicBounds( 0,0, R.drawable.ic_expand_white, 0);
						AppConstants.collapse(constraintInformationText);
					} else {
						txtInformation.setCompoundDrawablesWithIntrinsicBounds( 0,0  , R.drawable.ic_collapse_white, 0);
						AppConstants.expand(constraintInformationText);

					}
				}
			});

			// Copied into a final local because informationMessages is reassigned above and so
			// cannot be captured by the anonymous listener directly.
			final ArrayList<String> finalInformationMessages = informationMessages;
			txtSendErrorText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Casts context to Activity, so this dialog must be opened from an Activity
					// context for the send action; the SO and SOS values are passed through
					// unchanged.
					AppConstants.SendEmail(finalInformationMessages, SO, SOS, (Activity) context);
				}
			});

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.show();

			txtOkButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// OK passes the trimmed title text to success_callback after the dialog is
					// dismissed.
					dialog.dismiss();
					if (success_callback != null)
						success_callback.callBack(txtAlertTitle.getText().toString().trim());
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows Error Alert Dialog
	 * @param context - Activity context
	 * @param alertMessage - Error Message to be shown
	 * @param callback - {@link ICallBackHelper}
	 */
	public static void showErrorAlert(Context context, String alertMessage,
			final ICallBackHelper callback) {
		// A thin wrapper: it picks the localized error title and OK label and delegates to
		// showAlertDialog, which has its own try; this outer try only covers the resource lookups
		// here.
		try {
			UIHelper.showAlertDialog(context, context
					.getResources().getString(R.string.error), alertMessage,
					context.getResources().getString(R.string.ok),
					callback);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows Information Dialog which notify the user
	 * @param context - Activity context
	 * @param alertMessage - Message to be shown in Alert
	 * @param callback - {@link ICallBackHelper}
	 */

	public static void showInformationAlert(Context context,
			String alertMessage, final ICallBackHelper callback) {
		// Same wrapper pattern as showErrorAlert, with the information title.
		try {
			UIHelper.showAlertDialog(context, context
					.getResources().getString(R.string.information),
					alertMessage, context.getResources().getString(R.string.ok),
					callback);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows Success Alert
	 * @param context - Activity context
	 * @param alertMessage - Message to be shown in alert
	 * @param callback - {@link ICallBackHelper}
	 */
	public static void showSuccessAlert(Context context, String alertMessage,
			final ICallBackHelper callback) {
		// Same wrapper pattern, with the success title.
		try {
			UIHelper.showAlertDialog(context, context
					.getResources().getString(R.string.success), alertMessage,
					context.getResources().getString(R.string.ok),
					callback);
		} catch (Exception Ex) {
			Ex.printStackTrace();
		}
	}

	/**
	 * Shows Confirmation dialog with positive and negative action
	 * @param context - Activity context
	 * @param alertTitle - Title to be shown in alert
	 * @param alertMessage - Message to be shown in alert
	 * @param positiveOptionText - Option text for positive button
	 * @param negativeOptionText - Option text for negative button
	 * @param success_callback - {@link ICallBackHelper}
	 * @param failure_callback - {@link ICallBackHelper}
	 */
	public static void showConfirmationDialog(Context context, String alertTitle,
			String alertMessage, String positiveOptionText, String negativeOptionText,
			final ICallBackHelper success_callback,
			final ICallBackHelper failure_callback) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.custom_confirm_alert,
					null);

			TextView txtConfirmAlertTitle = (TextView) dialogView
					.findViewById(R.id.txtConfirmAlertTitle);
			TextView txtConfirmAlertMessage = (TextView) dialogView
					.findViewById(R.id.txtConfirmAlertMessage);
			final TextView txtConfirmPositiveButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmPositiveButton);
			final TextView txtConfirmNegativeButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmNegativeButton);

			txtConfirmAlertTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmAlertTitle.setText(alertTitle);
			txtConfirmAlertMessage.setTypeface(tf_HELVETICA_45_LIGHT);
			// The message is parsed as HTML, so callers may pass tags such as bold markup; plain
			// text passes through, but literal characters such as < or & have to be escaped by the
			// caller.
			txtConfirmAlertMessage.setText(Html.fromHtml(alertMessage));

			txtConfirmPositiveButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmPositiveButton.setText(positiveOptionText);
			txtConfirmNegativeButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmNegativeButton.setText(negativeOptionText);

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.show();

			// The positive button calls success_callback and the negative button calls
			// failure_callback, each with null and each after dismissing.
			txtConfirmPositiveButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (success_callback != null)
								success_callback.callBack(null);
						}
					});

			txtConfirmNegativeButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (failure_callback != null)
								failure_callback.callBack(null);
						}
					});
		} catch (Exception Ex) {
			Ex.printStackTrace();
		}
	}

	/**
	 * Shows Confirmation dialog with positive button, negative button and cancel button
	 * @param context - Activity context
	 * @param alertTitle - Title to be shown in alert
	 * @param alertMessage - Message to be shown in alert
	 * @param positiveOptionText - Option text for positive button
	 * @param negativeOptionText - Option text for negative button
	 * @param cancelOptionText - Option text for cancel button
	 * @param success_callback - {@link ICallBackHelper}
	 * @param failure_callback - {@link ICallBackHelper}
	 */

	public static void showConfirmationDialog(Context context, String alertTitle,
			String alertMessage, String positiveOptionText, String negativeOptionText,
			String cancelOptionText, final ICallBackHelper success_callback,
			final ICallBackHelper failure_callback) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.custom_confirm_alert,
					null);

			TextView txtConfirmAlertTitle = (TextView) dialogView
					.findViewById(R.id.txtConfirmAlertTitle);
			TextView txtConfirmAlertMessage = (TextView) dialogView
					.findViewById(R.id.txtConfirmAlertMessage);
			final TextView txtConfirmPositiveButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmPositiveButton);
			final TextView txtConfirmNegativeButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmNegativeButton);

			txtConfirmAlertTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmAlertTitle.setText(alertTitle);

			txtConfirmAlertMessage.setTypeface(tf_HELVETICA_45_LIGHT);
			// Unlike the two-button overload, the message here is set as plain text, not parsed as
			// HTML.
			txtConfirmAlertMessage.setText(alertMessage);

			txtConfirmPositiveButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmPositiveButton.setText(positiveOptionText);

			txtConfirmNegativeButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmNegativeButton.setText(negativeOptionText);

			// The shared custom_confirm_alert layout carries a second divider and a cancel button
			// that this overload makes visible; the two-button overload leaves them as the layout
			// defines them.
			View verticalLine2 = dialogView.findViewById(R.id.vVerticalLine2);
			verticalLine2.setVisibility(View.VISIBLE);
			final TextView txtConfirmCancelButton = (TextView) dialogView
					.findViewById(R.id.txtConfirmCancelButton);

			txtConfirmCancelButton.setVisibility(View.VISIBLE);
			txtConfirmCancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtConfirmCancelButton.setText(cancelOptionText);

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.show();

			txtConfirmPositiveButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (success_callback != null)
								success_callback.callBack(null);
						}
					});

			txtConfirmNegativeButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							if (failure_callback != null)
								failure_callback.callBack(null);
						}
					});

			// Cancel only dismisses; neither callback fires, so the caller gets no result for that
			// choice.
			txtConfirmCancelButton
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
		} catch (Exception Ex) {
			Ex.printStackTrace();
		}
	}

	/**
	 * Shows Last Activity Performed Popup
	 * @param context - Activity context
	 * @param paramsLPA - List of params to shown in popup
	 */
	public static void ShowLastActivityPerformedPopup(final Activity context, Map<Object, Object> paramsLPA) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.lastactivityperformed, null);

			TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
			TextView txtServiceOrder = (TextView) dialogView.findViewById(R.id.txtServiceOrder);
			TextView txtTaskCode = (TextView) dialogView.findViewById(R.id.txtTaskCode);
			TextView txtTaskCodeValue = (TextView) dialogView.findViewById(R.id.txtTaskCodeValue);
			TextView txtDuration = (TextView) dialogView.findViewById(R.id.txtDuration);
			TextView txtDurationValue = (TextView) dialogView.findViewById(R.id.txtDurationValue);
			TextView txtStartTime = (TextView) dialogView.findViewById(R.id.txtStartTime);
			TextView txtEndTime = (TextView) dialogView.findViewById(R.id.txtEndTime);
			ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

			txtTitle.setTypeface(tf_HELVETICA_35_THIN);
			txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			txtTaskCode.setTypeface(tf_HELVETICA_45_LIGHT);
			txtTaskCodeValue.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtDuration.setTypeface(tf_HELVETICA_45_LIGHT);
			txtDurationValue.setTypeface(tf_HELVETICA_65_MEDIUM);

			// A full-screen PopupWindow rather than a Dialog; the final true makes it focusable so
			// it receives key and touch input while shown.
			final PopupWindow popup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			// paramsLPA must hold SONumber, SOSNumber, TaskCode, TimeSpent, TaskStart and TaskEnd;
			// a missing key makes toString throw, and the outer catch then drops the popup before
			// it is ever shown.
			txtServiceOrder.setText(paramsLPA.get("SONumber").toString() + " - " + paramsLPA.get("SOSNumber").toString());
			txtTaskCodeValue.setText(paramsLPA.get("TaskCode").toString());
			txtDurationValue.setText(paramsLPA.get("TimeSpent").toString());


			// The same TaskStart value is formatted twice from the service date format: once with
			// the date format from the user's settings and once with the hour format, then joined
			// with " | ".
			String date = AppConstants.FormatDateTimeDisplay(paramsLPA.get("TaskStart").toString(),
					AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
			String time = AppConstants.FormatDateTimeDisplay(paramsLPA.get("TaskStart").toString(),
					AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
			String DateTime = date + " | " + time;
			SpannableStringBuilder spanTxtStartTime = new SpannableStringBuilder(DateTime);
			// Span bounds, worked for a 10-character date and a 5-character time: DateTime is 10 +
			// 3 + 5 = 18 characters long. The light span covers [0, 10) and the medium span covers
			// [10, 18), which is the " | " separator followed by the time. The end bound
			// date.length() + time.length() + 3 always equals DateTime.length(), so if the
			// separator changes length, the 3 here must change with it.
			spanTxtStartTime.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, date.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanTxtStartTime.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_65_MEDIUM),
					date.length(), date.length() + time.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtStartTime.setText(spanTxtStartTime);


			// The end time reuses the date, time and DateTime variables and applies the same two
			// spans as the start time.
			date = AppConstants.FormatDateTimeDisplay(paramsLPA.get("TaskEnd").toString(),
					AppConstants.ServiceDateFormat, SessionHelper.getDateFormatFromSettings(AppConstants.DisplayDateFormat));
			time = AppConstants.FormatDateTimeDisplay(paramsLPA.get("TaskEnd").toString(),
					AppConstants.ServiceDateFormat, AppConstants.getHourFormat());
			DateTime = date + " | " + time;
			SpannableStringBuilder spanTxtEndTime = new SpannableStringBuilder(DateTime);
			spanTxtEndTime.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_45_LIGHT), 0, date.length(),
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			spanTxtEndTime.setSpan(new CustomTypefaceSpan("", tf_HELVETICA_65_MEDIUM),
					date.length(), date.length() + time.length() + 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			txtEndTime.setText(spanTxtEndTime);

			//Clear the default translucent background
			popup.setContentView(dialogView);
			popup.setBackgroundDrawable(null);
			popup.setFocusable(true);

			// Displaying the popup at the center of the screen.
			popup.showAtLocation(dialogView, Gravity.CENTER, 0, 0);

			// btnClose is the only control wired to close the popup.
			btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows Part Menus
	 * @param context - Activity context
	 * @param partsDescription - Part Description
	 * @param enableServiceOrderForEdit - Boolean value to check whether ServiceOrder is for edit
	 * @param isReturnParts - Boolean value to check whether user can return parts or not
	 * @param isEditPartAccessAllowed - Boolean value to check whether user have access to edit part
	 * @param isDeletePartAccessAllowed - Boolean value to check whether user have access to delete part
	 * @param mapservicePart - Map of the Service Order Part
	 * @param returnButtonCallBack - {@link ICallBackHelper}
	 * @param viewInventoryButtonCallBack - {@link ICallBackHelper}
	 * @param editQuantityButtonCallBack - {@link ICallBackHelper}
	 * @param removeButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowPartMenus(final Context context,
			String partsDescription, boolean enableServiceOrderForEdit, boolean isReturnParts, boolean isEditPartAccessAllowed, boolean isDeletePartAccessAllowed, Map<Object, Object> mapservicePart,
			final ICallBackHelper returnButtonCallBack, final ICallBackHelper viewInventoryButtonCallBack, final ICallBackHelper editQuantityButtonCallBack,
			final ICallBackHelper removeButtonCallBack) {
		// Unlike the alert helpers, this method has no outer try: an inflation or view lookup
		// failure propagates to the caller. Only the return-visibility block below is guarded.
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.partlist_menus, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final TextView txtViewInventoryButton = (TextView) dialogView
				.findViewById(R.id.txtViewInventoryButton);
		final TextView txtEditQuantityButton = (TextView) dialogView
				.findViewById(R.id.txtEditQuantityButton);
		final TextView txtRemoveButton = (TextView) dialogView
				.findViewById(R.id.txtRemoveButton);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

		View horizontalLine2 = dialogView.findViewById(R.id.vHorizontalLine2);
		View horizontalLine3 = dialogView.findViewById(R.id.vHorizontalLine3);
		// The return entry's visibility is decided from the part map and isReturnParts in the
		// guarded block that follows.
		final TextView txtRetrun = (TextView) dialogView.findViewById(R.id.tv_return);
		txtRetrun.setTypeface(tf_HELVETICA_65_MEDIUM);
		// Guarded on its own so that a bad value in the map only leaves the return entry at its
		// layout default visibility, while the rest of the menu still builds and shows.
		try {
			// Logs the raw map values before any parsing, so the trace records what was received
			// even when a parse below throws.
			String log = "Return Option is pressed : \n Max Return Quantity : " + mapservicePart.get("MaxReturnQty")
					+ "\n Delivered Quantity :" + mapservicePart.get("Delivered")
					+ "\n Warehouse Type :" + mapservicePart.get("WarehouseType") + " Return Part Permission :" + isReturnParts;

			EETLog.trace(context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), log,
					LogConstants.LOG_LEVEL.INFO.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.RETURNPARTS);
			// A missing key counts as "0"; a present value that is not a plain integer, such as
			// "2.0", makes parseInt throw and jumps to the catch.
			int maxReturnQtyAllowed= Integer.parseInt(mapservicePart.containsKey("MaxReturnQty") ?
					mapservicePart.get("MaxReturnQty").toString():"0");
			int deliveredQty=Integer.parseInt(mapservicePart.containsKey("Delivered") ?
					mapservicePart.get("Delivered").toString():"0");
			// String.valueOf turns a missing key into "" and a key mapped to null into "null";
			// neither equals the From Warehouse literal checked next.
			String warehouseType=String.valueOf(mapservicePart.containsKey("WarehouseType") ?
					mapservicePart.get("WarehouseType") : "");
			// Return shows only when all four hold: for example Delivered 3, From Warehouse,
			// permission true and MaxReturnQty 0 still hides it, because the maximum must be above
			// zero.
			boolean canReturn = deliveredQty > 0 && warehouseType.equals("From Warehouse")
					&& isReturnParts && maxReturnQtyAllowed > 0;
			txtRetrun.setVisibility(canReturn ? View.VISIBLE : View.GONE);
		}
		catch (Exception ex){ex.printStackTrace();}

		// The rules stack: a read-only order hides edit and remove with their dividers, and each
		// missing permission hides its own entry even on an editable order. View inventory is
		// never hidden here.
		if (!enableServiceOrderForEdit) {
			txtEditQuantityButton.setVisibility(View.GONE);
			txtRemoveButton.setVisibility(View.GONE);
			horizontalLine2.setVisibility(View.GONE);
			horizontalLine3.setVisibility(View.GONE);
		}

		if (!isEditPartAccessAllowed) {
			txtEditQuantityButton.setVisibility(View.GONE);
			horizontalLine2.setVisibility(View.GONE);
		}

		if (!isDeletePartAccessAllowed) {
			txtRemoveButton.setVisibility(View.GONE);
			horizontalLine3.setVisibility(View.GONE);
		}

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtViewInventoryButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtEditQuantityButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtRemoveButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnCancel.setTypeface(tf_HELVETICA_65_MEDIUM);

		txtTitle.setText(context.getResources().getString(R.string.part)
				+ " : " + partsDescription);

		// Outside mobile view, edit and remove stay visible but are disabled and greyed with the
		// hint colour, so visibility and enabled state are set independently.
		if(!(SessionHelper.IsMobileView())){
			txtEditQuantityButton.setEnabled(false);
			txtEditQuantityButton.setTextColor(context.getResources().getColor(R.color.hint_color));
			txtRemoveButton.setEnabled(false);
			txtRemoveButton.setTextColor(context.getResources().getColor(R.color.hint_color));
		}

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, unlike the alert dialogs: back-press or an outside tap closes the menu with
		// no callback at all.
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		//Return the parts
		txtRetrun.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (returnButtonCallBack != null)
					returnButtonCallBack.callBack(null);
			}
		});

		txtViewInventoryButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (viewInventoryButtonCallBack != null)
					viewInventoryButtonCallBack.callBack(null);
			}
		});

		txtEditQuantityButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (editQuantityButtonCallBack != null)
					editQuantityButtonCallBack.callBack(null);
			}
		});

		txtRemoveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (removeButtonCallBack != null)
					removeButtonCallBack.callBack(null);
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Shown only after every listener is attached.
		dialog.show();
	}

	/**
	 * Shows Part Edit Popup
	 * @param context - Activity context
	 * @param partsDetails - Part details to be displayed in popup
	 * @param partQuantity - Part quantity to be displayed in popup
	 * @param updateButtonCallBack - {@link ICallBackHelper}
	 * @param cancelButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowEditPart(final Context context, String partsDetails,
			String partQuantity, final ICallBackHelper updateButtonCallBack,
			final ICallBackHelper cancelButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.part_edit, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		TextView txtPartsDetails = (TextView) dialogView
				.findViewById(R.id.txtPartDetails);
		final EditText txtQuantity = (EditText) dialogView
				.findViewById(R.id.txtQuantity);
		TextView txtUpdateButton = (TextView) dialogView
				.findViewById(R.id.txtUpdateButton);
		TextView txtCancelButton = (TextView) dialogView
				.findViewById(R.id.txtCancelButton);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtPartsDetails.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtQuantity.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtUpdateButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtCancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

		txtPartsDetails.setText(partsDetails);
		txtQuantity.setText(partQuantity);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		// Clearing these two flags lets the quantity EditText take focus and bring up the soft
		// keyboard inside the dialog window.
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// The keyboard request waits for onShow, because before the window is shown there is no
		// focused window for the input method to attach to.
		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager mgr = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(txtQuantity, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		txtUpdateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or all-space entry keeps the dialog open with no message. The callback
				// receives the live Editable, not the trimmed string.
				String quantity = txtQuantity.getText().toString().trim();
				if (quantity.length() == 0)
					return;
				else {
					dialog.dismiss();
					if (updateButtonCallBack != null)
						updateButtonCallBack.callBack(txtQuantity.getText());
				}
			}
		});

		txtCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelButtonCallBack != null)
					cancelButtonCallBack.callBack(null);
			}
		});

		dialog.show();
	}

	/**
	 * Returning of Parts from vanstock
	 * @param partsDetails - Part details to be displayed in popup
	 * @param partsCode - Part code to be displayed in popup
	 * @param DESCPART - Part Description to be displayed in popup
	 * @param CUSTOMER - Part Customer to be displayed in popup
	 * @param deliveredQuantity - Delivered quantity to be displayed in popup
	 * @param warehouse - Part warehouse to be displayed in popup
	 * @param maxQuantity - Maximum quantity to be displayed in popup
	 * @param updateButtonCallBack - {@link ICallBackHelper}
	 */
	public static void showReturnPart(final Context context, String partsDetails,String partsCode , String DESCPART
			, String CUSTOMER
			,String deliveredQuantity ,String warehouse,
			String maxQuantity,
			final ICallBackHelper updateButtonCallBack) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dialog_return_parts, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.tv_txtTitle);
		TextView txtTPartsaDetail = (TextView) dialogView
				.findViewById(R.id.tv_partsDetail);


		TextView txtPartCode = (TextView) dialogView
				.findViewById(R.id.tv_partCode);
		TextView txtPartCodeLabel= (TextView) dialogView
				.findViewById(R.id.tv_partCodeLabel);

		TextView txtDescPart = (TextView) dialogView
				.findViewById(R.id.tv_descPart);

		TextView txtDescPartLabel= (TextView) dialogView
				.findViewById(R.id.tv_descPartLabel);

		TextView txtCustomer = (TextView) dialogView.findViewById(R.id.tv_customer);
		TextView txt_CustomerLabel = (TextView) dialogView.findViewById(R.id.tv_customerLabel);

		TextView txtMaxQuantityLabel = (TextView) dialogView.findViewById(R.id.tv_maxQuantityLabel);
		TextView txtMaxQuantity = (TextView) dialogView.findViewById(R.id.tv_maxQuantity);

		TextView txtDeliveredQuantity = (TextView) dialogView.findViewById(R.id.tv_deliveredQuantity);
		TextView txtDeliveredQuantityLabel = (TextView) dialogView.findViewById(R.id.tv_deliveredQuantityLabel);


		final EditText txtReturnQuantity = (EditText) dialogView.findViewById(R.id.ed_returnQuantity);
		TextView txtReturnQuantityLabel = (TextView) dialogView.findViewById(R.id.ed_returnQuantityLabel);

		final Spinner spnr_warehouse = (Spinner) dialogView.findViewById(R.id.WarehouseSpinner);
		TextView txt_warehouse_label = (TextView) dialogView.findViewById(R.id.tv_warehouse_label);

		Button txtreturn= dialogView.findViewById(R.id.btn_return);
		Button txtReturnReceipt= dialogView.findViewById(R.id.btn_returnReceipt);
		TextView txtCancelButton = (TextView) dialogView
				.findViewById(R.id.btn_cancel);

		txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtTPartsaDetail.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		txtPartCode.setTypeface(tf_HELVETICA_45_LIGHT);
		txtPartCodeLabel.setTypeface(tf_HELVETICA_45_LIGHT);

		txtDescPart.setTypeface(tf_HELVETICA_45_LIGHT);
		txtDescPartLabel.setTypeface(tf_HELVETICA_45_LIGHT);

		txtCustomer.setTypeface(tf_HELVETICA_45_LIGHT);
		txt_CustomerLabel.setTypeface(tf_HELVETICA_45_LIGHT);

		txtMaxQuantityLabel.setTypeface(tf_HELVETICA_45_LIGHT);
		txtMaxQuantity.setTypeface(tf_HELVETICA_45_LIGHT);

		txtDeliveredQuantity.setTypeface(tf_HELVETICA_45_LIGHT);
		txtDeliveredQuantityLabel.setTypeface(tf_HELVETICA_45_LIGHT);

		txtReturnQuantity.setTypeface(tf_HELVETICA_45_LIGHT);
		txtReturnQuantityLabel.setTypeface(tf_HELVETICA_45_LIGHT);

		txt_warehouse_label.setTypeface(tf_HELVETICA_45_LIGHT);

		txtreturn.setTypeface(tf_HELVETICA_45_LIGHT);
		txtReturnReceipt.setTypeface(tf_HELVETICA_45_LIGHT);

		txtCancelButton.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

         txtTPartsaDetail.setText(partsDetails);
         txtPartCode.setText(partsCode);
         txtDescPart.setText(DESCPART);
         txtMaxQuantity.setText(maxQuantity);
         txtDeliveredQuantity.setText(deliveredQuantity);
         txtCustomer.setText(CUSTOMER);
		// Not cancelable, and Return never dismisses on its own: the dialog is handed to the
		// caller in the callback map, so the caller or Cancel must close it.
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager mgr = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(null, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		txtreturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The whole handler sits inside a try, so a non-integer entry or maxQuantity, or a
				// spinner with no selected item, is printed and the tap has no visible effect.
				try {
					getWareHouseCode(spnr_warehouse.getSelectedItem().toString());
					EETLog.trace(context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Return pressed from Return Part pop-up",
							LogConstants.LOG_LEVEL.INFO.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()), AppConstants.EX);
					String returnQuantity = txtReturnQuantity.getText().toString();
					// maxQuantity must be an integer string; it is parsed on every tap, before the
					// entered text is checked for emptiness.
					int maxQuantityInt = Integer.parseInt(maxQuantity);
					// Check if the EditText is not empty
					if (!returnQuantity.isEmpty()) {
						// Parse the input to an integer and compare with maxQuantity
						int enteredQuantity = Integer.parseInt(returnQuantity);

						// The accepted entry must be at most maxQuantityInt and not zero: with a
						// maximum of 5, an entry of 5 passes and 6 shows the warning alert.
						if (enteredQuantity <= maxQuantityInt && !(enteredQuantity == 0)) {
							// If the quantity is valid and greater than 0, proceed further
							String returnreceiptWarehouse =getWareHouseCode(spnr_warehouse.getSelectedItem().toString());

							// The spinner text was mapped to a warehouse code, with an empty
							// string when no description matches. The callback gets the raw
							// entered text, that code and the dialog itself.
							HashMap<String,Object> hashLocal=new HashMap<>();
							hashLocal.put("returnQuantity",returnQuantity);
							hashLocal.put("warehouse",returnreceiptWarehouse);
							hashLocal.put("returnPartDialog",dialog );
							if (updateButtonCallBack != null)
								updateButtonCallBack.callBack(hashLocal);

						} else {
							// A zero quantity is ignored; a quantity above the maximum shows a warning
							if(enteredQuantity==0)
							{
								return;
							}
							// After the warning's OK, ShowHideKeyBoard is called on the return
							// quantity field with true; the dialog stays open with the entered
							// text untouched.
							UIHelper.showAlertDialog(context, context.getResources().getString(R.string.warning),
									context.getResources().getString(R.string.return_quantity_should_be_less_than_max_allowed_return_quantity), context.getResources().getString(R.string.ok),  new ICallBackHelper() {
										@Override
										public void callBack(Object success) {
											AppConstants.ShowHideKeyBoard(context, txtReturnQuantity, true);
										}
									});

						}
					} else {
						// Show error if EditText is empty
						UIHelper.showAlertDialog(context, context.getResources().getString(R.string.warning),
								context.getResources().getString(R.string.please_enter_return_quantity), context.getResources().getString(R.string.ok),  new ICallBackHelper() {
									@Override
									public void callBack(Object success) {
										AppConstants.ShowHideKeyBoard(context, txtReturnQuantity, true);
									}
								});
					}
				}
				catch (Exception ex){ex.printStackTrace();}
			}
		});

		txtCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Load the warehouses into the spinner
		PartsBO objPartsBO = new PartsBO();
		// onPreExecute and onPostExecute run on the main thread and bracket the background load
		// with the progress indicator, so the spinner is only touched on the main thread.
		try {
			  new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {
				// Holds the load result so onPostExecute can read it after the background work
				// completes.
				ArrayList<Map<Object, Object>> objWarehouses;

				@Override
				protected void onPreExecute() {
					AppConstants.showProgress(context, true);
				}

				@Override
				protected ArrayList<Map<Object, Object>> doInBackground(Void... voids) {
					EETLog.info(context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAllWarehouse API call Start",
							LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),
							AppConstants.RETURNPARTS);
					// Runs on the background thread, querying with the session's company and
					// employee number.
					return objPartsBO.GetAllWarehouse(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getEmployeeNo());
				}

				@Override
				protected void onPostExecute(ArrayList<Map<Object, Object>> result) {
					EETLog.trace(context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAllWarehouse API SUCCESS",
							LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.RETURNPARTS);
					objWarehouses = result;
					// A non-empty ErrorText on the business object takes priority over any result
					// and shows a converted error alert; the spinner then gets no new adapter.
					if (objPartsBO.ErrorText != null && !objPartsBO.ErrorText.equals("")) {
						showErrorAlert(context, AppConstants.convertBDEMessage(context, objPartsBO.ErrorText), null);
					} else if (objWarehouses != null && objWarehouses.size() > 0) {
						ArrayList<String> warehouses = new ArrayList<String>();
						for (Map<Object, Object> warehouseMap : objWarehouses) {
							// Only the description of each warehouse is shown; the code is looked
							// up again from the description when Return is pressed.
							warehouses.add(warehouseMap.get("WarehouseDescription").toString());
						}
						// Index 0 is the prompt entry, so spinner position p corresponds to
						// objWarehouses index p - 1; setWareHouseSelection depends on this offset.
						warehouses.add(0, context.getResources().getString(R.string.selectwarehouse));
						returnSpinnerAdapter dataWarehouses = new returnSpinnerAdapter(context,warehouses);
						spnr_warehouse.setAdapter(dataWarehouses);
					} else {
						// An empty or null result still gets an adapter holding just the prompt
						// entry.
						ArrayList<String> warehouses = new ArrayList<String>();
						warehouses.add(0, context.getResources().getString(R.string.selectwarehouse));
						returnSpinnerAdapter dataWarehouses = new returnSpinnerAdapter(context,warehouses);
						spnr_warehouse.setAdapter(dataWarehouses);
					}
					// Preselects the part's current warehouse by code. With a null result the
					// helper's loop throws inside its own try and nothing is selected.
					setWareHouseSelection(objWarehouses, spnr_warehouse, warehouse);

					EETLog.error(context, LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetAllWarehouse API FAILED",
							LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),
							AppConstants.RETURNPARTS);
					// The progress indicator is hidden on every path, after the adapter and the
					// selection have been set.
					AppConstants.showProgress(context, false);
				}
			}.execute();
		}
		catch (Exception ex){ex.printStackTrace();}



		// Shown at once; the spinner fills in when the background load finishes.
		dialog.show();

	}

	/**
	 * Maps a warehouse description to its code by loading the list again and returning the code of
	 * the first exact, case-sensitive match. No match, a null list or an entry without
	 * WarehouseDescription gives an empty string.
	 */
	private static String getWareHouseCode(String warehousedesc){
		PartsBO objPartsBO = new PartsBO();
	 // The load runs on the calling thread; from showReturnPart that is the Return button's click
	 // listener.
	 ArrayList<Map<Object, Object>>	objWarehouses = objPartsBO.GetAllWarehouse(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getEmployeeNo());
	 String WarehouseCode="";
	 try {
		 for (Map<Object, Object> warehouse : objWarehouses) {
			 if (warehouse.get("WarehouseDescription").toString().equals(warehousedesc)) {
			   WarehouseCode=  warehouse.get("WarehouseCode").toString();
			   break;
			 }
		 }
	 }
	 catch (Exception ex){ex.printStackTrace();}

	 return  WarehouseCode;
	}

	/**
	 * Selects, in the spinner, the first warehouse whose WarehouseCode equals warehousecode; with
	 * no match the spinner keeps its current selection, which is the prompt for a freshly set
	 * adapter.
	 */
	private static void setWareHouseSelection(ArrayList<Map<Object, Object>> asWarehouses, Spinner spnr_warehouse,String warehousecode){
		try {
			int position=-1;
			for (Map<Object, Object> warehouseObj : asWarehouses)
			{
				if (warehouseObj.get("WarehouseCode").toString().equals(warehousecode)) {
					// indexOf returns the first element equal to the current map, which for
					// distinct entries is the element the loop is on.
					position=asWarehouses.indexOf(warehouseObj);
					break;
				}
			}
			// The spinner's first entry is the "select warehouse" prompt
			if(position!=-1) {
				// For example a match at list index 2 selects spinner position 3, skipping the
				// prompt at position 0.
				spnr_warehouse.setSelection(position+1);
			}
		}
		catch (Exception ex){ex.printStackTrace();}
	}

	/**
	 * Shows Return receipt popup
	 * @param context - Activity context
	 * @param partsDetails - Part details to be displayed in popup
	 * @param mapservicePartSOS - List of Service Order Parts
	 */
	public static void ShowReturnReceipt(final Context context, String partsDetails,
												ArrayList<Map<Object, Object>>mapservicePartSOS) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dialog_return_receipt, null);
		Button btn_back=dialogView.findViewById(R.id.btn_back);
		Button btn_save=dialogView.findViewById(R.id.btnSave);
		TextView txtTitle = (TextView) dialogView.findViewById(R.id.tv_txtTitle);
		TextView txtTServiceOrder = (TextView) dialogView
				.findViewById(R.id.tv_partsDetail);
		RecyclerView rv_recyclerview = (RecyclerView) dialogView
				.findViewById(R.id.rv_recyclerview);
		rv_recyclerview.setHasFixedSize(false);
		rv_recyclerview.setNestedScrollingEnabled(false);
		rv_recyclerview.setLayoutManager(new LinearLayoutManager(context));

		// The caller's list is given straight to ReturnReceiptAdapter, which renders one row per
		// entry in the recycler view.
		ReturnReceiptAdapter returnReceiptAdapter = new ReturnReceiptAdapter(context,mapservicePartSOS);
		rv_recyclerview.setAdapter(returnReceiptAdapter);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		btn_save.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtTServiceOrder.setTypeface(tf_HELVETICA_65_MEDIUM);

		txtTServiceOrder.setText(partsDetails);


		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager mgr = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(null, InputMethodManager.SHOW_IMPLICIT);
			}
		});

		// Back is the only button wired here, and the dialog is not cancelable, so it is the only
		// way to close the receipt.
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();

	}

	/**
	 * Shows confirmation dialog for offline mode
	 * @param context - Activity context
	 * @param proceedButtonCallBack - {@link ICallBackHelper}
	 * @param cancelButtonCallBack - {@link ICallBackHelper}
	 */
	public static void showOfflineConfirmationDialog(final Context context,
			final ICallBackHelper proceedButtonCallBack,
			final ICallBackHelper cancelButtonCallBack) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.offline_confirm_dialog,
					null);

			TextView txtTitle = (TextView) dialogView
					.findViewById(R.id.txtTitle);
			TextView txtSyncNGoOfflineHeader = (TextView) dialogView
					.findViewById(R.id.txtSyncNGoOfflineHeader);
			TextView txtSyncNGoOfflineMessage = (TextView) dialogView
					.findViewById(R.id.txtSyncNGoOfflineMessage);
			TextView txtNoSyncNGoOfflineHeader = (TextView) dialogView
					.findViewById(R.id.txtNoSyncNGoOfflineHeader);
			TextView txtNoSyncNGoOfflineMessage = (TextView) dialogView
					.findViewById(R.id.txtNoSyncNGoOfflineMessage);
			final TextView txtProceedButton = (TextView) dialogView
					.findViewById(R.id.txtProceedButton);
			final TextView txtCancelButton = (TextView) dialogView
					.findViewById(R.id.txtCancelButton);

			final View chkSyncNGoOffline = dialogView
					.findViewById(R.id.chkSyncNGoOffline);
			final View chkNoSyncNGoOffline = dialogView
					.findViewById(R.id.chkNoSyncNGoOffline);

			// Each check view's tag holds a drawable id as a string, and that tag, not the drawn
			// background, is the state read later. Sync-and-go starts as the checked option.
			chkSyncNGoOffline.setTag(String.valueOf(R.drawable.checked));
			chkNoSyncNGoOffline.setTag(String.valueOf(R.drawable.uncheck));

			txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtSyncNGoOfflineHeader.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtSyncNGoOfflineMessage.setTypeface(tf_HELVETICA_45_LIGHT);
			txtNoSyncNGoOfflineHeader.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtNoSyncNGoOfflineMessage.setTypeface(tf_HELVETICA_45_LIGHT);
			txtProceedButton.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtCancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			// Shown before the listeners are attached, and without a transparent background, so
			// this dialog keeps the default window frame.
			dialog.show();

			txtProceedButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// True unless the sync option's tag equals the uncheck id; the other option's
					// state is never read, because the handlers keep the two mutually exclusive.
					boolean isChecked = !chkSyncNGoOffline.getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck));
					if (proceedButtonCallBack != null)
						proceedButtonCallBack.callBack(isChecked);
				}
			});

			txtCancelButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (cancelButtonCallBack != null)
						cancelButtonCallBack.callBack(null);
				}
			});

			// Behaves like a radio button: a tap on the unchecked option checks it and unchecks
			// the other, while a tap on the already checked option does nothing, so exactly one
			// stays selected.
			chkSyncNGoOffline.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (chkSyncNGoOffline
							.getTag()
							.toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						chkSyncNGoOffline.setTag(String
								.valueOf(R.drawable.checked));
						chkSyncNGoOffline
								.setBackgroundResource(R.drawable.checked);

						chkNoSyncNGoOffline.setTag(String
								.valueOf(R.drawable.uncheck));
						chkNoSyncNGoOffline
								.setBackgroundResource(R.drawable.uncheck);
					}
				}
			});

			// A tap on the message text of the sync option behaves exactly like a tap on its check
			// view.
			txtSyncNGoOfflineMessage.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (chkSyncNGoOffline
							.getTag()
							.toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						chkSyncNGoOffline.setTag(String
								.valueOf(R.drawable.checked));
						chkSyncNGoOffline
								.setBackgroundResource(R.drawable.checked);

						chkNoSyncNGoOffline.setTag(String
								.valueOf(R.drawable.uncheck));
						chkNoSyncNGoOffline
								.setBackgroundResource(R.drawable.uncheck);
					}
				}
			});

			// Mirror of the sync option's handler, for the no-sync option.
			chkNoSyncNGoOffline.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (chkNoSyncNGoOffline
							.getTag()
							.toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						chkNoSyncNGoOffline.setTag(String
								.valueOf(R.drawable.checked));
						chkNoSyncNGoOffline
								.setBackgroundResource(R.drawable.checked);

						chkSyncNGoOffline.setTag(String
								.valueOf(R.drawable.uncheck));
						chkSyncNGoOffline
								.setBackgroundResource(R.drawable.uncheck);
					}
				}
			});

			txtNoSyncNGoOfflineMessage
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							if (chkNoSyncNGoOffline
									.getTag()
									.toString()
									.equals(String
											.valueOf(R.drawable.uncheck))) {
								chkNoSyncNGoOffline.setTag(String
										.valueOf(R.drawable.checked));
								chkNoSyncNGoOffline
										.setBackgroundResource(R.drawable.checked);

								chkSyncNGoOffline.setTag(String
										.valueOf(R.drawable.uncheck));
								chkSyncNGoOffline
										.setBackgroundResource(R.drawable.uncheck);
							}
						}
					});
		} catch (Exception Ex) {
			Ex.printStackTrace();
		}
	}

	/**
	 * Shows Sync Dialog
	 * @param context - Context of Activity
	 * @param bottomMessage - Message shown below the progress
	 * @return Dialog
	 */
	public static Dialog showSyncDialog(final Context context, String bottomMessage) {
		// Created outside the try, so a Dialog is always returned even if the content setup fails.
		// This method never shows it; the caller must call show() and later dismiss().
		Dialog dialog = new Dialog(context);
		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.sync_progress_dialog, null);
			TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
			TextView txtPleasewait = (TextView) dialogView.findViewById(R.id.txtPleasewait);
			TextView txtDownloadingData = (TextView) dialogView.findViewById(R.id.txtDownloadingData);

			txtTitle.setTypeface(tf_HELVETICA_35_THIN);
			txtPleasewait.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtDownloadingData.setText(bottomMessage);
			txtDownloadingData.setTypeface(tf_HELVETICA_65_MEDIUM);


			// The window feature is requested before setContentView, as required; setting the
			// window background before the content is also allowed.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dialog;
	}

	/**
	 * Shows PopUp for Update Percentage
	 * @param context - Context of Activity
	 * @param taskDetails - Details of task
	 * @param taskPercentage - Percentage of task
	 * @param updateButtonCallBack - {@link ICallBackHelper}
	 * @param cancelButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowUpdatePercentage(final Context context,
			String taskDetails, String taskPercentage,
			final ICallBackHelper updateButtonCallBack,
			final ICallBackHelper cancelButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater
				.inflate(R.layout.update_progress_task, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		TextView txtTaskDetails = (TextView) dialogView
				.findViewById(R.id.txtTaskDetails);
		final EditText txtPercentage = (EditText) dialogView
				.findViewById(R.id.txtPercentage);
		TextView txtUpdateButton = (TextView) dialogView
				.findViewById(R.id.txtUpdateButton);
		TextView txtCancelButton = (TextView) dialogView
				.findViewById(R.id.txtCancelButton);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtTaskDetails.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtPercentage.setTypeface(tf_HELVETICA_65_MEDIUM);
		// The filter receives "0" and "100" as bounds. It is installed before setText below, and
		// TextView applies input filters to setText too, so the initial taskPercentage also passes
		// through it.
		txtPercentage.setFilters(new InputFilter[] { new InputFilterMinMax(
				"0", "100") });
		txtUpdateButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtCancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

		txtTaskDetails.setText(taskDetails);
		txtPercentage.setText(taskPercentage);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager mgr = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(txtPercentage,
						InputMethodManager.SHOW_IMPLICIT);
			}
		});

		txtUpdateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty or all-space entry keeps the dialog open; the callback receives the
				// live Editable.
				String percentage = txtPercentage.getText().toString().trim();
				if (percentage.length() == 0)
					return;
				else {
					dialog.dismiss();
					if (updateButtonCallBack != null)
						updateButtonCallBack.callBack(txtPercentage.getText());
				}
			}
		});

		txtCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelButtonCallBack != null)
					cancelButtonCallBack.callBack(null);
			}
		});

		dialog.show();
	}

	/**
	 * Shows Popup for Document Option
	 * @param context - Context of Activity
	 * @param cameraButtonCallBack - {@link ICallBackHelper}
	 * @param galleryButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowDocumentOption(Context context,
			final ICallBackHelper cameraButtonCallBack,
			final ICallBackHelper galleryButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.document_choose_option,
				null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final TextView txtCamera = (TextView) dialogView
				.findViewById(R.id.txtCamera);
		final TextView txtGallery = (TextView) dialogView
				.findViewById(R.id.txtGallery);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtCamera.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtGallery.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnCancel.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so back-press or an outside tap closes it without calling either callback.
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		txtCamera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cameraButtonCallBack != null)
					cameraButtonCallBack.callBack(null);
			}
		});

		txtGallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (galleryButtonCallBack != null)
					galleryButtonCallBack.callBack(null);
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Show AnnotationText Popup
	 * @param context - Context of Activity
	 * @param annotationText - Annotation Text
	 * @param addButtonText - Text of add button
	 * @param edittxthint - Hint of the text field
	 * @param titlelbl - Title of the popup
	 * @param addButtonCallBack - {@link ICallBackHelper}
	 * @param closeButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowAnnotationTextPopup(final Context context,
			String annotationText, String addButtonText, String edittxthint,
			String titlelbl,
			final ICallBackHelper addButtonCallBack,
			final ICallBackHelper closeButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.annotation_text_popup,null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final EditText txtAnnotationText = (EditText) dialogView.findViewById(R.id.txtAnnotationText);
		Button btnAdd =  (Button) dialogView.findViewById(R.id.btnAdd);
		ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);

		txtTitle.setText(titlelbl);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtAnnotationText.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnAdd.setTypeface(tf_HELVETICA_65_MEDIUM);

		btnAdd.setText(addButtonText);
		// Add starts disabled and half transparent; the watcher below enables it once the field
		// holds at least one non-space character.
		btnAdd.setEnabled(false);
		btnAdd.setAlpha(0.5f);

		txtAnnotationText.setHint(edittxthint);
		txtAnnotationText.setText(annotationText);
		// Only when the title equals the add-title string is the field restricted, to 15
		// characters and to the characters listed in the noSpecialCharacterCheckString resource.
		if(titlelbl.equalsIgnoreCase(context.getResources().getString(R.string.add_title))){
			txtAnnotationText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(15)});
			txtAnnotationText.setKeyListener(DigitsKeyListener.getInstance(context.getResources().getString(R.string.noSpecialCharacterCheckString)));
			// setRawInputType changes the keyboard type without replacing the DigitsKeyListener
			// set just above.
			txtAnnotationText.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
		}
		txtAnnotationText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The trimmed length decides, so a field holding only spaces keeps Add disabled.
				if (txtAnnotationText.getText().toString().trim().length() > 0) {
					btnAdd.setEnabled(true);
					btnAdd.setAlpha(1f);
				} else {
					btnAdd.setEnabled(false);
					btnAdd.setAlpha(0.5f);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Asks for the keyboard to be visible when the window gains focus; together with the
		// cleared flags, this lets the user type straight away.
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		// Dismiss, hide the keyboard, then hand back the live Editable; the callback reads it
		// after the dialog has gone.
		btnAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AppConstants.ShowHideKeyBoard(context, txtAnnotationText, false);
				if (addButtonCallBack != null)
					addButtonCallBack.callBack(txtAnnotationText.getText());
			}
		});

		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AppConstants.ShowHideKeyBoard(context, txtAnnotationText, false);
				if (closeButtonCallBack != null)
					closeButtonCallBack.callBack(null);
			}
		});

		dialog.show();
	}

	/**
	 * Shows Manage Labor Menus Popup
	 * @param context - Context of Activity
	 * @param isAddLabourAllowed - Boolean value to check whether user can add labor
	 * @param addClockMealButtonCallBack - {@link ICallBackHelper}
	 * @param addLabourButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowManageLaborMenus(Context context, boolean isAddLabourAllowed,
			final ICallBackHelper addClockMealButtonCallBack,
			final ICallBackHelper addLabourButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.manage_labor_menus, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final TextView txtAddClockMeal = (TextView) dialogView.findViewById(R.id.txtAddClockMeal);
		final TextView txtAddLabor = (TextView) dialogView.findViewById(R.id.txtAddLabor);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

		View horizontalLine2 = dialogView.findViewById(R.id.vHorizontalLine2);
		View horizontalLine3 = dialogView.findViewById(R.id.vHorizontalLine3);

		// Without add permission both entries and their dividers are hidden, leaving only Cancel.
		if (!isAddLabourAllowed) {
			txtAddClockMeal.setVisibility(View.GONE);
			txtAddLabor.setVisibility(View.GONE);
			horizontalLine2.setVisibility(View.GONE);
			horizontalLine3.setVisibility(View.GONE);
		}

		// A null typeface with NORMAL style falls back to the platform default font, unlike the
		// custom faces used elsewhere.
		txtTitle.setTypeface(null, Typeface.NORMAL);
		txtAddClockMeal.setTypeface(null, Typeface.NORMAL);
		txtAddLabor.setTypeface(null, Typeface.NORMAL);
		btnCancel.setTypeface(null, Typeface.NORMAL);
		// Outside mobile view, both entries stay visible but are disabled and greyed.
		if(!(SessionHelper.IsMobileView())){
			txtAddClockMeal.setEnabled(false);
			txtAddClockMeal.setTextColor(context.getResources().getColor(R.color.hint_color));
			txtAddLabor.setEnabled(false);
			txtAddLabor.setTextColor(context.getResources().getColor(R.color.hint_color));
		}
		final Dialog dialog = new Dialog(context);


		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		txtAddClockMeal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (addClockMealButtonCallBack != null)
					addClockMealButtonCallBack.callBack(null);
			}
		});

		txtAddLabor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (addLabourButtonCallBack != null)
					addLabourButtonCallBack.callBack(null);
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Show Manage Labor Record Menus Popup
	 * @param context - Context of Activity
	 * @param recordType - Type of Record (Labor / ClockInOut)
	 * @param isEditLabourSelectedAllowed - Boolean value whether user can edit labour
	 * @param isDeleteLabourAllowed - Boolean value whether user can delete labour
	 * @param editButtonCallBack - {@link ICallBackHelper}
	 * @param deleteButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowManageLaborRecordMenus(Context context,
			String recordType, boolean isEditLabourSelectedAllowed,
			boolean isDeleteLabourAllowed,
			final ICallBackHelper editButtonCallBack,
			final ICallBackHelper deleteButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.manage_labor_records_menu, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final TextView txtEditLabor = (TextView) dialogView.findViewById(R.id.txtEditLabor);
		final TextView txtDeleteLabor = (TextView) dialogView.findViewById(R.id.txtDeleteLabor);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

		View horizontalLine1 = dialogView.findViewById(R.id.vHorizontalLine1);
		View horizontalLine2 = dialogView.findViewById(R.id.vHorizontalLine2);

		// Each permission hides its own entry together with its divider, independently of the
		// other.
		if (!isEditLabourSelectedAllowed) {
			txtEditLabor.setVisibility(View.GONE);
			horizontalLine1.setVisibility(View.GONE);
		}

		if (!isDeleteLabourAllowed) {
			txtDeleteLabor.setVisibility(View.GONE);
			horizontalLine2.setVisibility(View.GONE);
		}

		// The record type text becomes the title exactly as passed in.
		txtTitle.setText(recordType);
		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtEditLabor.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtDeleteLabor.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnCancel.setTypeface(tf_HELVETICA_65_MEDIUM);

		if(!(SessionHelper.IsMobileView())){
			txtEditLabor.setEnabled(false);
			txtEditLabor.setTextColor(context.getResources().getColor(R.color.hint_color));
			txtDeleteLabor.setEnabled(false);
			txtDeleteLabor.setTextColor(context.getResources().getColor(R.color.hint_color));
		}

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		txtEditLabor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (editButtonCallBack != null)
					editButtonCallBack.callBack(null);
			}
		});

		txtDeleteLabor.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (deleteButtonCallBack != null)
					deleteButtonCallBack.callBack(null);
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Show Labour Hour Summary Popup 
	 * @param context - Context of Activity
	 * @param totalClockInHours - Total Clock In Hours
	 * @param totalMealHours - Total Meal Hours
	 * @param totalPunchHours - Total Punch Hours
	 * @param idleHours - Idle Hours
	 * @param PaidMealHours - Paid Meal Hours
	 * @param isEnableClockSettingForSO - Boolean value which indicates whether to show only clock in hours or not
	 * @param isShowPaidMealHours - Boolean value which indicates whether to show paid meal hours or not
	 */
	public static void ShowLabourHourSummary(Context context,
			double totalClockInHours, double totalMealHours,
			double totalPunchHours, double idleHours,
			double PaidMealHours, boolean isEnableClockSettingForSO,
			boolean isShowPaidMealHours) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.laborrecordssummary, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		TextView liTotalHrs = (TextView) dialogView.findViewById(R.id.liTotalHrs);
		TextView liTotalHrsValue = (TextView) dialogView.findViewById(R.id.liTotalHrsValue);

		TextView liTotalPunchHrs = (TextView) dialogView
				.findViewById(R.id.liTotalPunchHrs);
		TextView liTotalPunchHrsValue = (TextView) dialogView
				.findViewById(R.id.liTotalPunchHrsValue);

		TextView liIdleHrs = (TextView) dialogView.findViewById(R.id.liIdleHrs);
		TextView liIdleHrsValue = (TextView) dialogView
				.findViewById(R.id.liIdleHrsValue);

		TextView liMealHrs = (TextView) dialogView.findViewById(R.id.liMealHrs);
		TextView liMealHrsValue = (TextView) dialogView
				.findViewById(R.id.liMealHrsValue);

		Button btOk = (Button) dialogView.findViewById(R.id.btOk);

		LinearLayout lilTotalPunchHrs = (LinearLayout) dialogView
				.findViewById(R.id.llTotalPunchHrs);
		LinearLayout lilIdleHrs = (LinearLayout) dialogView
				.findViewById(R.id.llIdleHrs);
		LinearLayout lilMealHrs = (LinearLayout) dialogView
				.findViewById(R.id.llMealHrs);
		LinearLayout llPaidMealHrs = (LinearLayout) dialogView
				.findViewById(R.id.llPaidMealHrs);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		liTotalHrs.setTypeface(tf_HELVETICA_65_MEDIUM);
		liTotalHrsValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		liTotalPunchHrs.setTypeface(tf_HELVETICA_65_MEDIUM);
		liTotalPunchHrsValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		liIdleHrs.setTypeface(tf_HELVETICA_65_MEDIUM);
		liIdleHrsValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		liMealHrs.setTypeface(tf_HELVETICA_65_MEDIUM);
		liMealHrsValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

		btOk.setTypeface(tf_HELVETICA_65_MEDIUM);

		// The pattern pads to two integer and two decimal digits: 7.5 prints 07.50 and 123.456
		// prints 123.46. DecimalFormat follows the default locale, so the separator may be a comma
		// before replaceCommaWithDot is applied.
		DecimalFormat df = new DecimalFormat("00.00");

		// Each value shows the decimal hours followed by the DurationToHoursMins text in
		// parentheses.
		liTotalHrsValue
				.setText(AppConstants.replaceCommaWithDot(df
						.format(totalClockInHours))
						+ " ( "
						+ AppConstants.DurationToHoursMins(context,totalClockInHours) + " )");
		liTotalPunchHrsValue
				.setText(AppConstants.replaceCommaWithDot(df
						.format(totalPunchHours))
						+ " ( "
						+ AppConstants.DurationToHoursMins(context,totalPunchHours) + " )");
		liIdleHrsValue
				.setText(AppConstants.replaceCommaWithDot(df
						.format(idleHours))
						+ " ( " +
						AppConstants.DurationToHoursMins(context,idleHours) + " )");
		liMealHrsValue
				.setText(AppConstants.replaceCommaWithDot(df.format(totalMealHours))
						+ " ( " +
						AppConstants.DurationToHoursMins(context, totalMealHours) + " )");

		// The paid-meal views are only looked up and filled when shown; otherwise the whole
		// paid-meal row is hidden.
		if (isShowPaidMealHours) {
			TextView liPaidMealHrs = (TextView) dialogView
					.findViewById(R.id.liPaidMealHrs);
			TextView liPaidMealHrsValue = (TextView) dialogView
					.findViewById(R.id.liPaidMealHrsValue);

			liPaidMealHrs.setTypeface(tf_HELVETICA_65_MEDIUM);
			liPaidMealHrsValue.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);

			liPaidMealHrsValue
					.setText(AppConstants.replaceCommaWithDot(df.format(PaidMealHours))
							+ " ( "
							+ AppConstants.DurationToHoursMins(context, PaidMealHours)
							+ " )");
		} else {
			llPaidMealHrs.setVisibility(View.GONE);
		}

		// With isEnableClockSettingForSO set, the punch and idle rows are hidden, leaving total
		// clock-in and meal hours, plus paid meal hours when enabled.
		if (isEnableClockSettingForSO) {
			lilTotalPunchHrs.setVisibility(View.GONE);
			lilIdleHrs.setVisibility(View.GONE);
		}

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		// No transparent background is set here, so this dialog keeps the default window frame.
		dialog.setContentView(dialogView);

		btOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Show Replacement Parts Menu Popup
	 * @param context - Context of Activity
	 * @param replacementParts - List of Replacement parts
	 * @param selectedReplaceIndex - Index of selected replacement index
	 * @param selectButtonCallBack - {@link ICallBackHelper}
	 * @param clearButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowReplacementPartsMenu(Context context,
			ArrayList<Map<Object, Object>> replacementParts,
			final int selectedReplaceIndex,
			final ICallBackHelper selectButtonCallBack,
			final ICallBackHelper clearButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.replacement_parts_selection, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
		ListView lvReplacementParts = (ListView) dialogView.findViewById(R.id.lvReplacementParts);
		final Button btnSelect = (Button) dialogView.findViewById(R.id.btnSelect);
		final Button btnClear = (Button) dialogView.findViewById(R.id.btnClear);

		// Select starts disabled; it becomes enabled only when a row other than the one selected
		// on entry is picked.
		btnSelect.setEnabled(false);
		btnSelect.setAlpha(0.5f);

		// Clear is enabled only when a part was already selected on entry; pressing it hands back
		// -1.
		if (selectedReplaceIndex >= 0) {
			btnClear.setEnabled(true);
			btnClear.setAlpha(1f);
		} else {
			btnClear.setEnabled(false);
			btnClear.setAlpha(0.5f);
		}

		final ReplacementPartsListViewAdapter adapter = new ReplacementPartsListViewAdapter(
				context, R.layout.replacement_parts_listitem,
				replacementParts);

		adapter.setSelectedIndex(selectedReplaceIndex);

		lvReplacementParts.setAdapter(adapter);

		lvReplacementParts.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (view.getId() == R.id.chkSelect) {
					if (view.getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();

						// Picking the row that was already selected on entry leaves Select
						// disabled: with an entry index of 2, tapping row 2 keeps Select off, and
						// tapping row 3 turns it on.
						if (selectedReplaceIndex != position) {
							btnSelect.setEnabled(true);
							btnSelect.setAlpha(1f);
						} else {
							btnSelect.setEnabled(false);
							btnSelect.setAlpha(0.5f);
						}
					} else {
						// A tap on the checked row clears the choice; the tapped check view is
						// also reset to the uncheck tag and image directly.
						adapter.setSelectedIndex(-1);
						adapter.notifyDataSetChanged();
						view.setTag(String.valueOf(R.drawable.uncheck));
						view.setBackgroundResource(R.drawable.uncheck);

						btnSelect.setEnabled(false);
						btnSelect.setAlpha(0.5f);
					}
				} else {
					if (view.findViewById(R.id.chkSelect).getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();

						if (selectedReplaceIndex != position) {
							btnSelect.setEnabled(true);
							btnSelect.setAlpha(1f);
						} else {
							btnSelect.setEnabled(false);
							btnSelect.setAlpha(0.5f);
						}
					} else {
						adapter.setSelectedIndex(-1);
						adapter.notifyDataSetChanged();

						btnSelect.setEnabled(false);
						btnSelect.setAlpha(0.5f);
					}
				}
			}
		});

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSelect.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnClear.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Hands back the adapter's current index, which is only reachable while it differs
				// from the entry index.
				if (selectButtonCallBack != null)
					selectButtonCallBack.callBack(adapter.getSelectedIndex());
			}
		});

		btnClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (clearButtonCallBack != null)
					clearButtonCallBack.callBack(-1);
			}
		});

		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Show Other Menus Popup
	 * @param context - Context of Activity
	 * @param otherDescription - Description to be added in the Popup
	 * @param isEditOtherAllowed - Boolean value whether user can edit other
	 * @param isDeleteOtherAllowed - Boolean value whether user can delete other
	 * @param editQuantityButtonCallBack - {@link ICallBackHelper}
	 * @param removeButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowOtherMenus(Context context, String otherDescription,
			boolean isEditOtherAllowed, boolean isDeleteOtherAllowed,
			final ICallBackHelper editQuantityButtonCallBack,
			final ICallBackHelper removeButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.otherlist_menu, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final TextView txtEditQuantityButton = (TextView) dialogView
				.findViewById(R.id.txtEditQuantityButton);
		final TextView txtRemoveButton = (TextView) dialogView
				.findViewById(R.id.txtRemoveButton);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);
		View horizontalLine2 = dialogView.findViewById(R.id.vHorizontalLine2);
		View horizontalLine3 = dialogView.findViewById(R.id.vHorizontalLine3);

		if (!isEditOtherAllowed) {
			txtEditQuantityButton.setVisibility(View.GONE);
			horizontalLine2.setVisibility(View.GONE);
		}

		if (!isDeleteOtherAllowed) {
			txtRemoveButton.setVisibility(View.GONE);
			horizontalLine3.setVisibility(View.GONE);
		}

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtEditQuantityButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtRemoveButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnCancel.setTypeface(tf_HELVETICA_65_MEDIUM);

		// The title is the cost component label followed by the description.
		txtTitle.setText(context.getString(R.string.costcomponent) + " : "
				+ otherDescription);

		if(!(SessionHelper.IsMobileView())){
			txtEditQuantityButton.setEnabled(false);
			txtEditQuantityButton.setTextColor(context.getResources().getColor(R.color.hint_color));
			txtRemoveButton.setEnabled(false);
			txtRemoveButton.setTextColor(context.getResources().getColor(R.color.hint_color));
		}

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		txtEditQuantityButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (editQuantityButtonCallBack != null)
					editQuantityButtonCallBack.callBack(null);
			}
		});

		txtRemoveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (removeButtonCallBack != null)
					removeButtonCallBack.callBack(null);
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	/**
	 * Show EditOther Popup
	 * @param context - Context of Activity
	 * @param otherDetails - Other Details to be displayed
	 * @param otherQuantity - Other Quantity to be displayed
	 * @param updateButtonCallBack - {@link ICallBackHelper}
	 * @param cancelButtonCallBack - {@link ICallBackHelper}
	 */

	public static void ShowEditOther(final Context context, String otherDetails,
			final String otherQuantity, final ICallBackHelper updateButtonCallBack,
			final ICallBackHelper cancelButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.other_edit, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		TextView txtOtherDetails = (TextView) dialogView.findViewById(R.id.txtOtherDetails);
		final EditText txtQuantity = (EditText) dialogView.findViewById(R.id.txtQuantity);
		TextView txtUpdateButton = (TextView) dialogView.findViewById(R.id.txtUpdateButton);
		TextView txtCancelButton = (TextView) dialogView.findViewById(R.id.txtCancelButton);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtOtherDetails.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtQuantity.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtUpdateButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtCancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

		txtOtherDetails.setText(otherDetails);
		// otherQuantity must parse as a double; it is shown with two decimals, so "3" becomes
		// "3.00", and any locale comma separator is passed through replaceCommaWithDot.
		txtQuantity.setText(AppConstants.replaceCommaWithDot(String.format("%.2f", Double.valueOf(otherQuantity))));
		txtQuantity.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(5, 2)});
		// Quantity entry allows only decimal numbers (up to 5 digits and 2 decimal places)
		txtQuantity.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
				// The filter array is replaced with a new instance before every edit.
				txtQuantity.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(5, 2)});
			}
			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) { }
			@Override
			public void afterTextChanged(Editable editable) { }
		});

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		dialog.setOnShowListener(new OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				InputMethodManager mgr = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(txtQuantity, InputMethodManager.SHOW_IMPLICIT);
			}

		});

		txtUpdateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String quantity = txtQuantity.getText().toString().trim();
				// Invalid when empty, when a decimal entry fails isValidNumberDecimals, or when a
				// whole number is longer than five characters: "123456" is rejected and "12345"
				// passes.
				boolean isInValidQuantity = quantity.length() == 0 ||
						(quantity.contains(".") && !AppConstants.isValidNumberDecimals(quantity)) ||
						(!quantity.contains(".") && quantity.length() > 5);
				if (isInValidQuantity) {
					// A short toast is shown and the dialog stays open.
					Toast.makeText(context,context.getResources().getString(R.string.provideValidNumber),
							Toast.LENGTH_SHORT).show();
				} else {
					dialog.dismiss();
					if (updateButtonCallBack != null)
						updateButtonCallBack.callBack(txtQuantity.getText());
				}
			}
		});

		txtCancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelButtonCallBack != null)
					cancelButtonCallBack.callBack(null);
			}
		});
		dialog.show();
	}


	/**
	 * Shows SignOffReport Filters PopUp
	 * @param context - Context of Activity
	 * @param signoffReportFilters - List of SignOffReport Filters
	 * @param SO - Service Order Number
	 * @param SOS - Service Order Segment Number
	 * @param selectButtonCallBack - {@link ICallBackHelper}
	 * @param clearButtonCallBack - {@link ICallBackHelper}
	 */
	public static void ShowSignOffReportFilter(final Context context,
			final ArrayList<Map<Object, Object>> signoffReportFilters,
			String SO, String SOS,
			final ICallBackHelper selectButtonCallBack,
			final ICallBackHelper clearButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.signoff_report_filter, null);
		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		TextView txtSO = (TextView) dialogView.findViewById(R.id.txtServiceOrder);
		ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
		ListView lv = (ListView) dialogView.findViewById(R.id.lvSignOffReportFilters);
		TextView txtInfo = (TextView) dialogView.findViewById(R.id.txtInformation);
		final Button btnSelect = (Button) dialogView.findViewById(R.id.btnSelect);
		final Button btnClear = (Button) dialogView.findViewById(R.id.btnClear);
		// The checked and unchecked images for the select-all view, reused by every handler below.
		final Drawable checkedimg = context.getResources().getDrawable(R.drawable.checked);
		final Drawable uncheckedimg = context.getResources().getDrawable(R.drawable.uncheck);

		btnSelect.setEnabled(false);
		btnSelect.setAlpha(0.5f);

		final View includeView = dialogView
				.findViewById(R.id.signoff_report_radio_view);
		final View includeCheckView = includeView
				.findViewById(R.id.chkSelect);
		TextView text = (TextView) includeView.findViewById(R.id.liFilterParameter);
		text.setTypeface(tf_HELVETICA_65_MEDIUM);
		text.setText(context.getResources().getString(R.string.selectall));
		// When the complete-order flag is on, segments whose Status or ServiceOrderStatus equals
		// Complete, ignoring case, are removed from the caller's own list object, so the caller's
		// list shrinks too.
		if (SessionHelper.isEnabledCompleteOrderFlag()) {
			for (int i = 0; i < signoffReportFilters.size(); i++) {
				if ((signoffReportFilters.get(i).containsKey("Status") &&
						!TextUtils.isEmpty(signoffReportFilters.get(i).get("Status").toString()) &&
						signoffReportFilters.get(i).get("Status").toString().
								equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString())) ||
						(signoffReportFilters.get(i).containsKey("ServiceOrderStatus") &&
								!TextUtils.isEmpty(signoffReportFilters.get(i).get("ServiceOrderStatus").toString()) &&
								signoffReportFilters.get(i).get("ServiceOrderStatus").toString().
										equalsIgnoreCase(AppConstants.ServiceOrderStatus.Complete.toString()))) {
					// After a removal i is set to -1, and the loop's i++ restarts the scan at 0.
					// With complete entries at 1 and 2, removing 1 shifts the old 2 down to 1,
					// which the restart still reaches.
					signoffReportFilters.remove(i);
					i = -1;
				}
			}
		}
		// Indexes are computed after the filtering, so they refer to positions in the shortened
		// list.
		final ArrayList<Integer> selectedSOS = getSOSIndexesFromArrayList(
				signoffReportFilters, SOS);
		// Both buttons follow whether any segment was preselected from SOS.
		if (selectedSOS.size() > 0) {
			btnClear.setEnabled(true);
			btnClear.setAlpha(1f);

			btnSelect.setEnabled(true);
			btnSelect.setAlpha(1f);
		} else {
			btnClear.setEnabled(false);
			btnClear.setAlpha(0.5f);

			btnSelect.setEnabled(false);
			btnSelect.setAlpha(0.5f);
		}

		// The select-all view uses "true" and "false" tags, unlike the drawable-id tags on rows.
		// All segments preselected shows it checked, and an empty list with nothing selected also
		// counts as all selected.
		if (selectedSOS.size() == signoffReportFilters.size()) {
			includeCheckView.setTag("true");
			includeCheckView.setBackground(checkedimg);
		} else {
			includeCheckView.setTag("false");
			includeCheckView.setBackground(uncheckedimg);
		}

		// Appends the number to the label text already present in the layout.
		txtSO.setText(txtSO.getText() + " " + SO);

		final SignOffReportFilterListViewAdapter adapter = new SignOffReportFilterListViewAdapter(
				context, R.layout.signoff_report_filter_listitem,
				signoffReportFilters);

		// Preselects the segments found in SOS before the adapter is attached to the list.
		adapter.setSelectedIndexes(selectedSOS);

		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Unlike the single-choice pickers, a tap toggles only that row, adding or
				// removing its index from the selection.
				if (view.getId() == R.id.chkSelect) {
					if (view.getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
					} else {
						adapter.removeSelectedIndex(position);
						adapter.notifyDataSetChanged();
					}
				} else {
					if (view.findViewById(R.id.chkSelect).getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
					} else {
						adapter.removeSelectedIndex(position);
						adapter.notifyDataSetChanged();
					}
				}
				if (adapter.getSelectedIndexes().size() > 0) {
					btnSelect.setEnabled(true);
					btnSelect.setAlpha(1f);

					btnClear.setEnabled(true);
					btnClear.setAlpha(1f);
				} else {
					btnSelect.setEnabled(false);
					btnSelect.setAlpha(0.5f);

					btnClear.setEnabled(false);
					btnClear.setAlpha(0.5f);
				}

				if (selectedSOS.size() == signoffReportFilters.size()) {
					includeCheckView.setTag("true");
					includeCheckView.setBackground(checkedimg);
				} else {
					includeCheckView.setTag("false");
					includeCheckView.setBackground(uncheckedimg);
				}
			}
		});

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtSO.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		txtInfo.setTypeface(tf_HELVETICA_45_LIGHT);
		btnSelect.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnClear.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog stays open when more than 20 segments are selected
				if (adapter.getSelectedIndexes().size() <= 20)
					dialog.dismiss();

				// The callback runs in every case with the adapter's index list, including when
				// more than 20 are selected and the dialog remains open.
				if (selectButtonCallBack != null)
					selectButtonCallBack.callBack(adapter.getSelectedIndexes());
			}
		});

		btnClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear empties selectedSOS and redraws, resets the select-all view and both
				// buttons, and reports null to clearButtonCallBack; the dialog stays open.
				selectedSOS.clear();
				adapter.notifyDataSetChanged();

				includeCheckView.setTag("false");
				includeCheckView.setBackground(uncheckedimg);

				btnSelect.setEnabled(false);
				btnSelect.setAlpha(0.5f);

				btnClear.setEnabled(false);
				btnClear.setAlpha(0.5f);

				if (clearButtonCallBack != null)
					clearButtonCallBack.callBack(null);
			}
		});

		includeCheckView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Select-all toggles on its "true" or "false" tag: when checked it clears every
				// selection, when unchecked it selects every index from 0 to size minus 1.
				if (Boolean.valueOf(includeCheckView.getTag().toString())) {
					includeCheckView.setTag("false");
					includeCheckView.setBackground(uncheckedimg);
					adapter.removeAllSelected();
					adapter.notifyDataSetChanged();
				} else {
					includeCheckView.setTag("true");
					includeCheckView.setBackground(checkedimg);
					int count = signoffReportFilters.size();
					for (int i = 0; i < count; i++) {
						adapter.setSelectedIndex(i);
					}
					adapter.notifyDataSetChanged();
				}
				// Both buttons then follow the resulting selection count.
				if (adapter.getSelectedIndexes().size() > 0) {
					btnSelect.setEnabled(true);
					btnSelect.setAlpha(1f);

					btnClear.setEnabled(true);
					btnClear.setAlpha(1f);
				} else {
					btnSelect.setEnabled(false);
					btnSelect.setAlpha(0.5f);

					btnClear.setEnabled(false);
					btnClear.setAlpha(0.5f);
				}
			}
		});

		btnClose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	/**
	 * Get SOS Indexes from ArrayList
	 * @param array - Array List of SOS
	 * @param values - Values of SOS Separated By "_"
	 * @return Indexes of the segments contained in the values
	 */
	public static ArrayList<Integer> getSOSIndexesFromArrayList(
			ArrayList<Map<Object, Object>> array, String values) {
		// Matches each map's ServiceOrderSegmentNo against the underscore-separated values: with
		// "0010_0030" and segments 0010, 0020 and 0030 the result is [0, 2]. Matching is exact
		// string equality, and an empty values string becomes a single empty entry.
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();
		List<String> lstValues = Arrays.asList(values.split("_"));
		int index = 0;
		for (Map<Object, Object> obj : array) {
			if (lstValues.contains(obj.get("ServiceOrderSegmentNo").toString())) {
				selectedIndexes.add(index);
			}
			// The index advances for every entry, matched or not, so results are list positions.
			index++;
		}
		return  selectedIndexes;
	}

	/**
	 * Shows Service Quote Error Alert Dialog
	 * @param context - Activity context
	 * @param recipientPhoneNumbers - Phone numbers of Recipients
	 * @param recipientEmails - Email addresses of Recipients
	 * @param success_callback - {@link ICallBackHelper}
	 */
	public static void showServiceQuoteErrorAlertDialog(Context context,
												 String recipientPhoneNumbers,
												 String recipientEmails,
												 final ICallBackHelper success_callback) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.servicequotefailurealert,
					null);

			TextView txtTitle = (TextView)dialogView.findViewById(R.id.txtAlertTitle);
			TextView txtPhoneFailure = (TextView)dialogView.findViewById(R.id.txtAlertMessageFailure);
			TextView txtPhone = (TextView)dialogView.findViewById(R.id.txtPhoneNumbers);
			TextView txtEmailFailure = (TextView)dialogView
					.findViewById(R.id.txtAlertEmailFailure);
			TextView txtEmail = (TextView)dialogView.findViewById(R.id.txtEmail);
			TextView txtOk =  (TextView)dialogView.findViewById(R.id.txtOkButton);

			txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtPhoneFailure.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtPhone.setTypeface(tf_HELVETICA_45_LIGHT);
			txtEmail.setTypeface(tf_HELVETICA_45_LIGHT);
			txtOk.setTypeface(tf_HELVETICA_65_MEDIUM);

			// Each channel's heading and text are hidden when its recipients string is null or
			// empty; both texts are still set below in every case.
			if (TextUtils.isEmpty(recipientPhoneNumbers)) {
				txtPhoneFailure.setVisibility(View.GONE);
				txtPhone.setVisibility(View.GONE);
			}
			if (TextUtils.isEmpty(recipientEmails)) {
				txtEmailFailure.setVisibility(View.GONE);
				txtEmail.setVisibility(View.GONE);
			}

			txtPhone.setText(recipientPhoneNumbers);
			txtEmail.setText(recipientEmails);

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.show();

			txtOk.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (success_callback != null)
						success_callback.callBack(null);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Shows Travel End Popup
	 * @param context - Context of activity
	 * @param estimatedDistance - Estimated Distance of travelling
	 * @param success_callback - {@link ICallBackHelper}
	 * @param failure_callback - {@link ICallBackHelper}
	 */
	public static void showTravelEnd(Context context, String estimatedDistance,
												final ICallBackHelper success_callback,
												final ICallBackHelper failure_callback) {
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.end_travel, null);

			TextView txtTitle = (TextView)dialogView.findViewById(R.id.txtTitle);
			TextView txtEstDis = (TextView)dialogView.findViewById(R.id.txtEstDis);
			TextView txtEstDisValue= (TextView)dialogView.findViewById(R.id.txtEstDisValue);
			TextView txtActDis = (TextView)dialogView.findViewById(R.id.txtActDis);
			TextView txtActDisUnit= (TextView)dialogView.findViewById(R.id.txtActDisUnit);
			final EditText txtActDisValue = (EditText) dialogView.findViewById(R.id.txtActDisValue);
			final Button btnSave =  (Button) dialogView.findViewById(R.id.btnSave);
			Button btnCancel = (Button)dialogView.findViewById(R.id.btnCancel);
			ImageView btnClose = (ImageView)dialogView.findViewById(R.id.btnClose);

			txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			// The sizes from AppConstants go to the one-argument setTextSize, which reads them as
			// scaled pixels.
			txtTitle.setTextSize(AppConstants.FONT_SIZE_16);
			txtEstDis.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtEstDis.setTextSize(AppConstants.FONT_SIZE_12);
			txtEstDisValue.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtEstDisValue.setTextSize(AppConstants.FONT_SIZE_12);
			txtActDis.setTypeface(tf_HELVETICA_65_MEDIUM) ;
			txtActDis.setTextSize(AppConstants.FONT_SIZE_12) ;
			txtActDisValue.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtActDisValue.setTextSize(AppConstants.FONT_SIZE_14) ;
			txtActDisUnit.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtActDisUnit.setTextSize(AppConstants.FONT_SIZE_12);

			// The estimate is shown with the distance unit; the editable actual distance starts at
			// the same number without it, and the unit sits in its own view.
			txtEstDisValue.setText(estimatedDistance + " " +AppConstants.getDistanceUnit(context));
			txtActDisValue.setText(estimatedDistance);
			txtActDisUnit.setText(AppConstants.getDistanceUnit(context));
			// Distance entry allows only decimal numbers (up to 5 digits and 2 decimal places)
            txtActDisValue.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(5, 2)});
			txtActDisValue.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Save follows whether the trimmed field is blank; until the first edit its
					// enabled state comes from the layout.
					if(txtActDisValue.getText().toString().trim().equalsIgnoreCase("")){
						btnSave.setEnabled(false);
					}
					else{
						btnSave.setEnabled(true);
					}
				}
				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			final Dialog dialog = new Dialog(context);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(dialogView);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(Color.TRANSPARENT));

			dialog.show();

			btnSave.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Save is disabled first and re-enabled only when the entry is rejected; an
					// empty entry, "0" or "0.00" keeps the dialog open.
					btnSave.setEnabled(false);
					// Distance entry must be greater than zero
					if(txtActDisValue.getText().toString().trim().length() <= 0 || Double.valueOf(txtActDisValue.getText().toString()) <= 0) {
						btnSave.setEnabled(true);
					}
					else{
						dialog.dismiss();

						// Hands back the entered text as a String, unlike the edit dialogs, which
						// pass the Editable.
						if (success_callback != null)
							success_callback.callBack(txtActDisValue.getText().toString());
					}
				}
			});

			btnCancel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if (failure_callback != null)
						failure_callback.callBack(null);
				}
			});

			// Close dismisses without either callback, whereas Cancel reports to failure_callback.
			btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.dismiss();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 *Show Menu for Request for quote
	 * @param context - Context of Activity
	 * @param partsDescription - Desc of part
	 * @param editQuantityButtonCallBack - {@link ICallBackHelper}
	 * @param removeButtonCallBack - {@link ICallBackHelper}
	 * @param type - Type of menu to shown in popup
	 */
	public static void ShowMenusRFQ(Context context,
									String partsDescription, final ICallBackHelper editQuantityButtonCallBack,
									final ICallBackHelper removeButtonCallBack,String type) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Reuses the part menu layout with the view-inventory entry and its divider hidden, so
		// only edit, remove and cancel remain.
		View dialogView = inflater.inflate(R.layout.partlist_menus, null);

		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		final TextView txtViewInventoryButton = (TextView) dialogView
				.findViewById(R.id.txtViewInventoryButton);
		final TextView txtEditQuantityButton = (TextView) dialogView
				.findViewById(R.id.txtEditQuantityButton);
		final TextView txtRemoveButton = (TextView) dialogView
				.findViewById(R.id.txtRemoveButton);
		Button btnCancel = (Button) dialogView.findViewById(R.id.btnCancel);

		View horizontalLine1 = dialogView.findViewById(R.id.vHorizontalLine1);

		txtViewInventoryButton.setVisibility(View.GONE);
		horizontalLine1.setVisibility(View.GONE);

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtEditQuantityButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtRemoveButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnCancel.setTypeface(tf_HELVETICA_65_MEDIUM);

		// The title is the type text followed by the part description.
		txtTitle.setText(type + " : "
				+ partsDescription);


		if(!(SessionHelper.IsMobileView())){
			txtEditQuantityButton.setEnabled(false);
			txtEditQuantityButton.setTextColor(context.getResources().getColor(R.color.hint_color));
			txtRemoveButton.setEnabled(false);
			txtRemoveButton.setTextColor(context.getResources().getColor(R.color.hint_color));
		}
		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));


		txtEditQuantityButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (editQuantityButtonCallBack != null)
					editQuantityButtonCallBack.callBack(null);
			}
		});

		txtRemoveButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (removeButtonCallBack != null)
					removeButtonCallBack.callBack(null);
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}


	/**
	 * Shows the Continue, Reuse or Start new popup based on the SO/SOS forms status
	 * @param context - Context of Activity
	 * @param alertMessage - Message to be shown in the popup
	 * @param continueBtn_callBack - {@link ICallBackHelper}
	 * @param reuseBtn_callBack - {@link ICallBackHelper}
	 * @param startNewBtn_callBack - {@link ICallBackHelper}
	 * @param isSubmitted - "0" hides Reuse, "1" hides Continue, any other value hides both
	 */
	public static void ShowFormConfirmation(Context context,
											String alertMessage,
											final ICallBackHelper continueBtn_callBack,
											final ICallBackHelper reuseBtn_callBack,
											final ICallBackHelper startNewBtn_callBack,
											String isSubmitted) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.dialog_form_menu,null);

		TextView txtAlertTitle = (TextView) dialogView.findViewById(R.id.txtDialogFormTitle);
		TextView txtAlertMessage = (TextView) dialogView.findViewById(R.id.txtDialogFormMessage);
		TextView txtReuse =  (TextView) dialogView.findViewById(R.id.btnDialogFormReuse);
		// The variable txtNew is bound to the continue button and is wired to continueBtn_callBack
		// below.
		TextView txtNew =  (TextView) dialogView.findViewById(R.id.btnDialogFormContinue);
		TextView txtStartNew =  (TextView) dialogView.findViewById(R.id.btnDialogFormStartNew);

		txtAlertMessage.setText(alertMessage);
		// isSubmitted must not be null; it is compared case-insensitively, and the Start new
		// button is shown in every case.
		if(isSubmitted.equalsIgnoreCase("0"))
			txtReuse.setVisibility(View.GONE);
		else if(isSubmitted.equalsIgnoreCase("1"))
			txtNew.setVisibility(View.GONE);
		else {
			txtReuse.setVisibility(View.GONE);
			txtNew.setVisibility(View.GONE);
		}


		txtAlertTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtAlertMessage.setTypeface(tf_HELVETICA_45_LIGHT);
		txtReuse.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtNew.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtStartNew.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Cancelable, so back-press or an outside tap closes it without any callback.
		dialog.setCancelable(true);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		txtReuse.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (reuseBtn_callBack != null)
					reuseBtn_callBack.callBack(null);
			}
		});
		txtNew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (continueBtn_callBack != null)
					continueBtn_callBack.callBack(null);
			}
		});
		txtStartNew.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (startNewBtn_callBack != null)
					startNewBtn_callBack.callBack(null);
			}
		});
		dialog.show();
	}

	// Shows the language (culture id) selection popup
	public static void ShowCultureIDFilter(final Context context,
											final ArrayList<Map<Object,Object>> cultureIDList,
											final int selectedCultureIDIndex,
											final ICallBackHelper selectButtonCallBack,
                   							 final ICallBackHelper cancelButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// Reuses the template filter layout, with the select-language title set right after.
		View dialogView = inflater.inflate(R.layout.fragment_form_template_filter, null);
		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		txtTitle.setText(context.getResources().getString(R.string.select_language));
		ListView lv = (ListView) dialogView.findViewById(R.id.lvTemplateListFilters);
		final Button btnSelect = (Button) dialogView.findViewById(R.id.btnSelect);
		final Button cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);

		context.getResources().getDrawable(R.drawable.checked);
		context.getResources().getDrawable(R.drawable.uncheck);

		btnSelect.setEnabled(false);
		btnSelect.setAlpha(0.5f);

		// The entry index is given both to the adapter constructor and to setSelectedIndex just
		// after.
		final CultureIDListViewAdapter adapter = new CultureIDListViewAdapter(context,
				R.layout.adapter_form_template_filter, cultureIDList,selectedCultureIDIndex);

		adapter.setSelectedIndex(selectedCultureIDIndex);

		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (view.getId() == R.id.vFormCheckSelect) {
					if (view.getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
						// As in the replacement parts picker, Select enables only for a row
						// different from the index on entry.
						if (selectedCultureIDIndex != position) {
							btnSelect.setEnabled(true);
							btnSelect.setAlpha(1f);
						} else {
							btnSelect.setEnabled(false);
							btnSelect.setAlpha(0.5f);
						}
					} else {
						adapter.setSelectedIndex(-1);
						adapter.notifyDataSetChanged();
						view.setTag(String.valueOf(R.drawable.uncheck));
						view.setBackgroundResource(R.drawable.uncheck);

						btnSelect.setEnabled(false);
						btnSelect.setAlpha(0.5f);
					}
				} else {
					if (view.findViewById(R.id.vFormCheckSelect).getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
						if (selectedCultureIDIndex != position) {
							btnSelect.setEnabled(true);
							btnSelect.setAlpha(1f);
						} else {
							btnSelect.setEnabled(false);
							btnSelect.setAlpha(0.5f);
						}
					} else {
						adapter.setSelectedIndex(-1);
						adapter.notifyDataSetChanged();

						btnSelect.setEnabled(false);
						btnSelect.setAlpha(0.5f);
					}

				}


			}
		});

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSelect.setTypeface(tf_HELVETICA_65_MEDIUM);
		cancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (selectButtonCallBack != null) {
						selectButtonCallBack.callBack(adapter.getSelectedIndex());
				}
			}
		});

		// Cancel hands back the index the picker was opened with, unchanged.
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelButtonCallBack != null)
					cancelButtonCallBack.callBack(selectedCultureIDIndex);
			}
		});
		dialog.show();
	}

	/**
	 * Multi-select checklist picker. A tap toggles a row, but adding through the row body is
	 * capped by the MaxFormsSelect setting; btnSelectForms works as a separate toggle whose tag
	 * also decides whether Select is enabled when nothing is picked.
	 */
	public static void ShowSelectChecklistFilter(final Context context,
												 final ArrayList<GetChecklist_Res> selectChecklistFilters ,
												 final ICallBackHelper selectButtonCallBack,
												 final ICallBackHelper cancelButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.fragment_form_template_filter, null);
		boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		txtTitle.setText(context.getResources().getString(R.string.select_checklist));
		ListView lv = (ListView) dialogView.findViewById(R.id.lvTemplateListFilters);
		final Button btnSelect = (Button) dialogView.findViewById(R.id.btnSelect);
		final Button cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);
		final Button btnSelectForms = (Button) dialogView.findViewById(R.id.btnSelectForms);
		btnSelectForms.setVisibility(View.VISIBLE);
		Drawable checkedimg;
		final Drawable uncheckedimg;
		// The checkbox images are chosen by screen class: two tablet sizes split by the is600dp
		// flag, and a phone set otherwise.
		if (isTablet){
			if (context.getResources().getBoolean(R.bool.is600dp)) {
				checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_600dp);
				uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_600dp);
			}
			else {
				checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked_720dp);
				uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked_720dp);
			}
		}
		else {
			checkedimg = context.getResources().getDrawable(R.drawable.ic_cb_checked);
			uncheckedimg = context.getResources().getDrawable(R.drawable.ic_cb_not_checked);
		}

		btnSelect.setEnabled(false);
		btnSelect.setAlpha(0.5f);

		// Starts with no selection; this list is handed to the adapter below.
		ArrayList<Integer> selectedIndexes = new ArrayList<Integer>();

		final ChecklistSelectionListViewAdapter adapter = new ChecklistSelectionListViewAdapter(context,
				R.layout.adapter_form_template_filter, selectChecklistFilters);

		adapter.setSelectedIndexes(selectedIndexes);

		lv.setAdapter(adapter);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				if (view.getId() == R.id.vFormCheckSelect) {
					if (view.getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						adapter.setSelectedIndex(position);
						adapter.notifyDataSetChanged();
					} else {
						adapter.removeSelectedIndex(position);
						adapter.notifyDataSetChanged();
					}
				} else {
					if (view.findViewById(R.id.vFormCheckSelect).getTag().toString()
							.equals(String.valueOf(R.drawable.uncheck))) {
						// The cap is read from the session settings and parsed on every such tap.
						// At the cap an information alert shows the max-select message with
						// $count$ replaced by the cap, for example 5, and the row stays unchecked.
						if(adapter.getSelectedIndexes().size() == Integer.parseInt(SessionHelper.currentSettings
								.Settings.get("MaxFormsSelect").toString().trim())) {
							String msg =
									context.getResources().getString(R.string.max_select_report)
											.replace("$count$", "" + SessionHelper.currentSettings
													.Settings.get("MaxFormsSelect")
													.toString().trim());
							UIHelper.showInformationAlert(context, msg, null);
						} else {
							adapter.setSelectedIndex(position);
							adapter.notifyDataSetChanged();
						}
					} else {
						adapter.removeSelectedIndex(position);
						adapter.notifyDataSetChanged();
					}

				}
				// Any selection turns the select-forms toggle on and enables Select. With none,
				// its tag decides: "false" disables Select, and any other value leaves Select
				// enabled while the image shows unchecked.
				if (adapter.getSelectedIndexes().size() > 0) {
					btnSelectForms.setTag("true");
					btnSelectForms.setCompoundDrawablesWithIntrinsicBounds(checkedimg,null,null,null);
					btnSelect.setEnabled(true);
					btnSelect.setAlpha(1f);
				} else {
					if(btnSelectForms.getTag().toString()== "false") {
						btnSelectForms.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null,
								null, null);
						btnSelect.setEnabled(false);
						btnSelect.setAlpha(0.5f);
					}
					else {
						btnSelectForms.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg, null,
								null, null);
						btnSelect.setEnabled(true);
						btnSelect.setAlpha(1f);
					}
				}
			}
		});

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSelect.setTypeface(tf_HELVETICA_65_MEDIUM);
		cancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSelectForms.setTypeface(tf_HELVETICA_45_LIGHT);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (selectButtonCallBack != null) {
						selectButtonCallBack.callBack(adapter.getSelectedIndexes());
				}
			}
		});

		// Cancel only dismisses the picker; no callback is called.
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// From "true" the toggle clears every selection, sets "false" and still leaves Select
		// enabled; otherwise it sets "true" and enables Select only when at least one row is
		// selected.
		btnSelectForms.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(btnSelectForms.getTag().toString()=="true") {
					adapter.removeAllSelected();
					adapter.notifyDataSetChanged();
					btnSelectForms.setTag("false");
					btnSelect.setEnabled(true);
					btnSelect.setAlpha(1f);

					btnSelectForms.setCompoundDrawablesWithIntrinsicBounds(uncheckedimg,null,null,null);
				}
				else {
					btnSelectForms.setTag("true");
					btnSelectForms.setCompoundDrawablesWithIntrinsicBounds(checkedimg,null,null,null);
					if (adapter.getSelectedIndexes() != null &&
							adapter.getSelectedIndexes().size() > 0) {
						btnSelect.setEnabled(true);
						btnSelect.setAlpha(1f);
					} else {
						btnSelect.setEnabled(false);
						btnSelect.setAlpha(0.5f);
					}
				}
			}
		});

		dialog.show();

	}

	/**
	 * Template picker of the checklist forms, with a single selection. Select hands back the index
	 * of the chosen template (-1 when none), Cancel the selectedIndex it was opened with.
	 */
	public static void ShowTemplateListFilter(final Context context,
											  final ArrayList<GetTemplateListRes> templateList,
											  final int selectedIndex,
											  final ICallBackHelper selectButtonCallBack,
											  final ICallBackHelper cancelButtonCallBack) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.fragment_form_template_filter, null);
		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		txtTitle.setText(context.getResources().getString(R.string.select_template));
		ListView lv = (ListView) dialogView.findViewById(R.id.lvTemplateListFilters);
		final Button btnSelect = (Button) dialogView.findViewById(R.id.btnSelect);
		final Button cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);

		final TemplateListViewAdapter adapter = new TemplateListViewAdapter(context,
				R.layout.adapter_form_template_filter, templateList);
		// The selection lives in the adapter; the button state and the callback read it back from
		// there.
		adapter.setSelectedIndex(selectedIndex);
		lv.setAdapter(adapter);

		// Select is enabled only while a template is chosen.
		btnSelect.setEnabled(selectedIndex >= 0);
		btnSelect.setAlpha(selectedIndex >= 0 ? 1f : 0.5f);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The click target may be the check view itself or its row, so the check view is
				// resolved first and its tag is read in both cases.
				View checkView = view.getId() == R.id.vFormCheckSelect ? view : view.findViewById(R.id.vFormCheckSelect);
				// A tap on a chosen row clears the choice, a tap on another row chooses it.
				if (checkView.getTag().toString().equals(String.valueOf(R.drawable.uncheck))) {
					adapter.setSelectedIndex(position);
				} else {
					adapter.setSelectedIndex(-1);
				}
				adapter.notifyDataSetChanged();
				btnSelect.setEnabled(adapter.getSelectedIndex() >= 0);
				btnSelect.setAlpha(adapter.getSelectedIndex() >= 0 ? 1f : 0.5f);
			}
		});

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSelect.setTypeface(tf_HELVETICA_65_MEDIUM);
		cancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so only Select or Cancel closes it.
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (selectButtonCallBack != null)
					selectButtonCallBack.callBack(adapter.getSelectedIndex());
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelButtonCallBack != null)
					cancelButtonCallBack.callBack(selectedIndex);
			}
		});
		dialog.show();
	}

	/**
	 * Report picker of the checklist forms, with a single selection; a marker shows on each report
	 * not yet downloaded to the order segment's folder. Select hands back the index of the chosen
	 * report (-1 when none) and, when dismissOnSelect is set, closes the picker first; Cancel
	 * closes it and hands back the selectedIndex it was opened with.
	 */
	public static void ShowReportListFilter(final Context context,
											final ArrayList<ReportData_Res> reportList,
											final int selectedIndex,
											final ICallBackHelper selectButtonCallBack,
											final ICallBackHelper cancelButtonCallBack,
											final boolean dismissOnSelect,
											String SONo, String SOSNo) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.fragment_form_template_filter, null);
		TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
		txtTitle.setText(context.getResources().getString(R.string.select_report));
		ListView lv = (ListView) dialogView.findViewById(R.id.lvTemplateListFilters);
		final Button btnSelect = (Button) dialogView.findViewById(R.id.btnSelect);
		final Button cancelButton = (Button) dialogView.findViewById(R.id.btnCancel);

		// The adapter receives the order and segment numbers along with the report list.
		final DownloadReportListViewAdapter adapter = new DownloadReportListViewAdapter(context,
				R.layout.adapter_form_template_filter, reportList, SONo, SOSNo);
		adapter.setSelectedIndex(selectedIndex);
		lv.setAdapter(adapter);

		// Select is enabled only while a report is chosen.
		btnSelect.setEnabled(selectedIndex >= 0);
		btnSelect.setAlpha(selectedIndex >= 0 ? 1f : 0.5f);

		lv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// As in the template picker, the check view is resolved from either the tapped
				// view or its row before its tag is read.
				View checkView = view.getId() == R.id.vFormCheckSelect ? view : view.findViewById(R.id.vFormCheckSelect);
				// A tap on a chosen row clears the choice, a tap on another row chooses it.
				if (checkView.getTag().toString().equals(String.valueOf(R.drawable.uncheck))) {
					adapter.setSelectedIndex(position);
				} else {
					adapter.setSelectedIndex(-1);
				}
				adapter.notifyDataSetChanged();
				btnSelect.setEnabled(adapter.getSelectedIndex() >= 0);
				btnSelect.setAlpha(adapter.getSelectedIndex() >= 0 ? 1f : 0.5f);
			}
		});

		txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSelect.setTypeface(tf_HELVETICA_65_MEDIUM);
		cancelButton.setTypeface(tf_HELVETICA_65_MEDIUM);

		final Dialog dialog = new Dialog(context);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		btnSelect.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With dismissOnSelect false the picker stays open after Select and the caller
				// must close it; the callback runs in both cases.
				if (dismissOnSelect)
					dialog.dismiss();
				if (selectButtonCallBack != null)
					selectButtonCallBack.callBack(adapter.getSelectedIndex());
			}
		});

		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (cancelButtonCallBack != null)
					cancelButtonCallBack.callBack(selectedIndex);
			}
		});
		dialog.show();
	}

	/**
	 * Shows Service Order Info PopUp
	 * @param context - Context of Activity
	 * @param recommendationDetail - Recommendation to be shown
	 * @param responseData - List of parts, actual hours or skills
	 * @param partsType - Selected tab ("parts", "hours" or "skills")
	 * @param inflater - Inflater for the table rows
	 * @param dialogView - View of the dialog
	 * @param dialog - Dialog to be shown
	 */
	public static void showServiceOrderInfo(Context context, final Recommendation recommendationDetail, List responseData, String partsType, LayoutInflater inflater, View dialogView, final Dialog dialog) {
		// Works on a Dialog and view the caller already built rather than inflating its own; it
		// clears and refills the table each time, so repeated calls on the same view replace the
		// content.
		TableLayout contentTable = (TableLayout) dialogView.findViewById(R.id.tableContent);
		TextView txtPopupTitle = (TextView) dialogView.findViewById(R.id.txtPopupTitle);
		TextView lblModelCode = (TextView) dialogView.findViewById(R.id.lblModelCode);
		TextView txtModelCode = (TextView) dialogView.findViewById(R.id.txt_ModelCode);
		TextView txtOrderNo = (TextView) dialogView.findViewById(R.id.txtOrderNo);
		TextView txtViewInfoMessage = (TextView) dialogView.findViewById(R.id.infoMessage);
		Button btnPartsDetail = (Button) dialogView.findViewById(R.id.btnPartsUsed);
		Button btnHourDetail = (Button) dialogView.findViewById(R.id.btnActualHours);
		Button btnSkillsDetail = (Button) dialogView.findViewById(R.id.btnSkillsReq);
		ImageButton btnCloseDialog = (ImageButton) dialogView.findViewById(R.id.btnCloseDialog);
		txtPopupTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtModelCode.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtOrderNo.setTypeface(tf_HELVETICA_65_MEDIUM);
		txtViewInfoMessage.setTypeface(tf_HELVETICA_65_MEDIUM);
		lblModelCode.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnPartsDetail.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnHourDetail.setTypeface(tf_HELVETICA_65_MEDIUM);
		btnSkillsDetail.setTypeface(tf_HELVETICA_65_MEDIUM);

		lblModelCode.setText(context.getString(R.string.modelcode) + " :");
		// The chosen tab gets the highlighted background and white text, the other two the
		// disabled colour and black text; the table is then cleared and given a single header row.
		if (partsType == "parts") {
			btnPartsDetail.setBackgroundResource(R.drawable.navigation_bg);
			btnHourDetail.setBackgroundResource(R.color.nav_btn_disabled);
			btnSkillsDetail.setBackgroundResource(R.color.nav_btn_disabled);

			btnPartsDetail.setTextColor(context.getResources().getColor(R.color.white_color));
			btnHourDetail.setTextColor(context.getResources().getColor(R.color.black_color));
			btnSkillsDetail.setTextColor(context.getResources().getColor(R.color.black_color));


			contentTable.removeAllViews();
			// The header is a fresh inflation of the same row layout the data rows use, styled at
			// size 15 with the condensed black face; its text comes from the layout. Parts use
			// three columns, hours two, skills one.
			TableRow row = (TableRow) inflater.inflate(R.layout.list_parts, null);
			TextView txtVwOne = (TextView) row.getChildAt(0);
			TextView vwTwo = (TextView) row.getChildAt(1);
			TextView vwThree = (TextView) row.getChildAt(2);

			txtVwOne.setTextSize(15);
			vwTwo.setTextSize(15);
			vwThree.setTextSize(15);

			txtVwOne.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			vwTwo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			vwThree.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			contentTable.addView(row);
		} else if (partsType == "hours") {
			btnPartsDetail.setBackgroundResource(R.color.nav_btn_disabled);
			btnHourDetail.setBackgroundResource(R.drawable.navigation_bg);
			btnSkillsDetail.setBackgroundResource(R.color.nav_btn_disabled);

			btnPartsDetail.setTextColor(context.getResources().getColor(R.color.black_color));
			btnHourDetail.setTextColor(context.getResources().getColor(R.color.white_color));
			btnSkillsDetail.setTextColor(context.getResources().getColor(R.color.black_color));

			contentTable.removeAllViews();
			TableRow row = (TableRow) inflater.inflate(R.layout.list_hours, null);
			TextView txtVwOne = (TextView) row.getChildAt(0);
			TextView vwTwo = (TextView) row.getChildAt(1);

			txtVwOne.setTextSize(15);
			vwTwo.setTextSize(15);

			vwTwo.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			txtVwOne.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			contentTable.addView(row);
		} else if (partsType == "skills") {
			btnPartsDetail.setBackgroundResource(R.color.nav_btn_disabled);
			btnHourDetail.setBackgroundResource(R.color.nav_btn_disabled);
			btnSkillsDetail.setBackgroundResource(R.drawable.navigation_bg);

			btnPartsDetail.setTextColor(context.getResources().getColor(R.color.black_color));
			btnHourDetail.setTextColor(context.getResources().getColor(R.color.black_color));
			btnSkillsDetail.setTextColor(context.getResources().getColor(R.color.white_color));

			contentTable.removeAllViews();
			TableRow row = (TableRow) inflater.inflate(R.layout.list_skills, null);
			TextView txtVwOne = (TextView) row.getChildAt(0);
			txtVwOne.setTextSize(15);
			txtVwOne.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			contentTable.addView(row);
		}

		txtModelCode.setText(recommendationDetail.getModelCode());
		txtOrderNo.setText(recommendationDetail.getOrderNo() + " - " + recommendationDetail.getSegmentNo());

		// The data type is decided from the first element, not from partsType. A parts list fills
		// three columns: description with the code in brackets, manufacturer and quantity.
		if (responseData != null && responseData.size() > 0) {
			if (responseData.get(0) instanceof Parts) {
				List<Parts> partsList = (List<Parts>) responseData;
				for (Parts part : partsList) {
					TableRow row = (TableRow) inflater.inflate(R.layout.list_parts, null);
					TextView txtVwOne = (TextView) row.getChildAt(0);
					TextView vwTwo = (TextView) row.getChildAt(1);
					TextView vwThree = (TextView) row.getChildAt(2);

					txtVwOne.setTypeface(tf_HELVETICA_45_LIGHT);
					vwTwo.setTypeface(tf_HELVETICA_45_LIGHT);
					vwThree.setTypeface(tf_HELVETICA_45_LIGHT);

					txtVwOne.setText(String.format(part.getPartsDescription() + " ("
							+ part.getPartsCode() + ")"));
					vwTwo.setText(part.getManufacturer());
					vwThree.setText(String.format("%d", part.getQuantity()));

					contentTable.addView(row);
				}
				txtViewInfoMessage.setVisibility(View.GONE);
			} else if (responseData.get(0) instanceof ActualHours) {
				List<ActualHours> actualHoursList = (List<ActualHours>) responseData;
				for (ActualHours acHour : actualHoursList) {
					TableRow row = (TableRow) inflater.inflate(R.layout.list_hours, null);
					TextView txtVwOne = (TextView) row.getChildAt(0);
					TextView vwTwo = (TextView) row.getChildAt(1);

					txtVwOne.setTypeface(tf_HELVETICA_45_LIGHT);
					vwTwo.setTypeface(tf_HELVETICA_45_LIGHT);

					txtVwOne.setText(acHour.getTask());
					vwTwo.setText(acHour.getActualHour());
					contentTable.addView(row);
				}
				// The total hours text is taken from the first entry only.
				txtViewInfoMessage.setText(String.format("Total %s hours were spent on this problem.", ((ActualHours) responseData.get(0)).getTotalHours()));
				txtViewInfoMessage.setVisibility(View.VISIBLE);
			} else {
				// Any other element type is treated as Skills. Three rows are always added, filled
				// from the last entry's three skills.
				String skills[] = new String[3];
				List<Skills> skillsList = (List<Skills>) responseData;
				for (Skills skill : skillsList) {
					skills[0] = skill.getSkill1();
					skills[1] = skill.getSkill2();
					skills[2] = skill.getSkill3();
				}
				for (String skill : skills) {
					TableRow row = (TableRow) inflater.inflate(R.layout.list_skills, null);
					TextView txtVwOne = (TextView) row.getChildAt(0);
					txtVwOne.setText(skill);
					txtVwOne.setTypeface(tf_HELVETICA_45_LIGHT);
					contentTable.addView(row);
				}
				txtViewInfoMessage.setVisibility(View.GONE);
			}
		} else {
			// With no data the header row stays, and the fixed English message is chosen by
			// partsType.
			if (partsType == "parts") {
				txtViewInfoMessage.setText("No parts were issued for this repair.");
				txtViewInfoMessage.setVisibility(View.VISIBLE);
			} else if (partsType == "hours") {
				txtViewInfoMessage.setText("No task were performed for this repair.");
				txtViewInfoMessage.setVisibility(View.VISIBLE);
			} else {
				txtViewInfoMessage.setText("No skills maintained for the segment.");
				txtViewInfoMessage.setVisibility(View.VISIBLE);
			}
		}

		btnCloseDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// Shows the dialog here, so callers build and hold the Dialog but leave showing it to this
		// method.
		dialog.show();
	}

	/**
	 * Shows Popup for Alarm Codes
	 * @param context - Context of Activity
	 * @param SO - Number of Service Order
	 * @param SOS - Number of Service Order Segment
	 * @param alarmCodeList - List of AlarmCodes
	 */
	public static void ShowAlarmPopup(final Activity context, String SO,String SOS, ArrayList<Map<Object, Object>> alarmCodeList) {
		try {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			View dialogView = inflater.inflate(R.layout.alarmcodelist, null);

			TextView txtTitle = (TextView) dialogView.findViewById(R.id.txtTitle);
			TextView txtServiceOrder = (TextView) dialogView.findViewById(R.id.txtServiceOrder);
			ImageView btnClose = (ImageView) dialogView.findViewById(R.id.btnClose);
			ListView lv = (ListView) dialogView.findViewById(R.id.lvAlarmCodes);

			txtTitle.setTypeface(tf_HELVETICA_65_MEDIUM);
			txtServiceOrder.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
			String title = context.getResources().getString(R.string.alarms);
			// Counts below ten get a leading zero: 3 alarms give "(03)", 12 give "(12)", and an
			// empty list gives "(00)".
			if (alarmCodeList.size() <= 9)
				title += "(0" + String.valueOf(alarmCodeList.size()) + ")";
			else
				title += "(" + String.valueOf(alarmCodeList.size()) + ")";
			txtTitle.setText(title);
			txtServiceOrder.setText(SO + " - " + SOS);
			// alarmCodeList must not be null; the size read above would throw first, and the outer
			// catch would then drop the popup.
			lv.setAdapter(new AlarmListViewAdapter(context, R.layout.alarm_listitem, alarmCodeList));

			// The same full-screen focusable PopupWindow pattern as the last-activity popup,
			// closed only by btnClose.
			final PopupWindow popup = new PopupWindow(dialogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
			popup.setContentView(dialogView);
			popup.setBackgroundDrawable(null);
			popup.setFocusable(true);
			popup.showAtLocation(dialogView, Gravity.CENTER, 0, 0);

			btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
