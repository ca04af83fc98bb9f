/*
 * Shows a service-order sign-off report as a PDF, collects technician and customer signatures, and
 * turns the result into a signed report, either through the server or offline from a locally
 * stored HTML template. Online, the report arrives as Base64 text, is decoded into formFile and
 * drawn by the PDFView; signing sends the names and signature images back, and the returned PDF
 * overwrites the same file. Offline, generateOfflineSignoff fills one template copy per segment
 * into strMainHTMLData and a WebView shows it; after signing, placeholders are swapped for the
 * signatures and the page is printed to a PDF that is recorded in the local report list. SONo,
 * SOSNo (one segment number or several joined by "_"), folder, fileName and formFile are shared
 * state that onCreate, the segment filter, signing and printing each rewrite in turn. The intent
 * extras read in onCreate decide which path runs and which buttons are visible.
 */
package com.raldato.eservice.UI.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PdfPrint;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.ReportBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.CDModels.LaborLines;
import com.raldato.eservice.CDModels.ServiceOrderInfo;
import com.raldato.eservice.CDModels.SignatureData;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.FormAPIKeyPreference;
import com.raldato.eservice.UI.Helper.KeyboardHideShow;
import com.raldato.eservice.UI.Helper.KeyboardHideShowDelegate;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.SignOffSignPopup;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.UI.forms.holder.handler.FormsData;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;
import com.ralnono.eforms.misc.constants.ChecklistConstants;
import com.ralnono.eforms.misc.helper.ChecklistDataHelper;
import com.ralnono.eforms.model.base.CheckListTabsModel;
import com.ralnono.eforms.model.get_checklist.GetChecklist_Req;
import com.ralnono.eforms.model.get_checklist.GetChecklist_Res;
import com.ralnono.eforms.repository.db.LocalizationDataManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The keyboard callbacks change the padding of the open signature popups, and the three PDF
 * listener callbacks are registered on each load started by loadPDFView.
 */
@SuppressWarnings("deprecation")
@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
public class SignOffReport extends BaseActivity implements KeyboardHideShowDelegate, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
	Button btnBack, btnCaptureSignature, btnDownload, btnEmail, btnReportFilter, btnGetChecklistReport;
	TextView txtTitle;
	PopupWindow signofftechpopup = null, signoffcustpopup = null;

	// caller is compared with "new" (a report still to be signed) and "existing" (a stored report
	// to view and email); SOSNo starts as the intent's segment number and is replaced by the
	// filter with an underscore-joined list such as "1_5".
	String caller = "", SONo, SOSNo, unitNo, CustomerCode, Customer;
	// finalReportGenerated becomes true once a signed report has been saved, online in the signing
	// task or offline in saveCreatedPDFData; BackPressed then returns FinalReportGenerated to the
	// calling activity.
	boolean finalReportGenerated = false, isOfflineSignoff;
	// formFile is the PDF that the viewer, download and email actions read; it is set in onCreate
	// and reassigned by the email fallback and by createWebPrintJob, so those actions always use
	// the most recent assignment.
	File formFile = null;
	List<File> segmentwiseFilePath=new ArrayList<File>();
	PDFView wvSignOffReport;
	String fileName = "";
	// fileFound comes from the FileFound extra; for an existing report it decides between showing
	// the local file and downloading it first, and on back it decides whether the list screen is
	// told to refresh.
	boolean fileFound = false;
	File folder = null;
	SignOffSignPopup popup;
	RelativeLayout rl;

	// isSignPopUpDisplayed makes loadPDFView do nothing while a signature popup is on screen, so a
	// resume or reload cannot redraw the report under it; isChecklistEnabled comes from the
	// FormSelectionOnSignOff setting.
	boolean isSignPopUpDisplayed = false, isChecklistEnabled = false;
	FormAPIKeyPreference formAPIKeyPreference = null;
	// Filled by the checklist selection dialog and sent with the signatures to
	// GetSignOffReportWithSign; it keeps the last selection until a new one replaces it.
	ArrayList<GetChecklist_Res> selectedChecklistReports = new ArrayList<GetChecklist_Res>();
	// The first onResume follows onCreate, which schedules its own load, so only later resumes
	// reload the PDF that onPause recycled.
	boolean isFirstRun = true;

	@SuppressWarnings("rawtypes")
	ArrayList<Map<Object, Object>> soTasksDetails = null;
	List<LaborLines> soWorkDetails = null;
	ArrayList<Map<Object, Object>> soParts = null;
	ArrayList<Map<Object, Object>> soOthers = null;
	ArrayList<Map<Object, Object>> getCultureID = null;
	@SuppressWarnings("rawtypes")
	Map<Object, Object> equipmentDetails = null;
	Map<Object, Object> soSegmentTexts = null;
	Map<Object, Object> meterReadingDetails = null;
	// Built by generateOfflineSignoff and edited in place by GenerateSignoffReportWithSign; it
	// stays null until a template has been found, which AsyncGenerateOfflinePDF treats as failure.
	StringBuilder strMainHTMLData = null;
	WebView webView;

	// Online this list comes from the intent; offline the filter click rebuilds it from the local
	// store, and generateOfflineSignoff replaces it with a fresh list that it fills and clears
	// once per segment, so it is empty after a generation.
	@SuppressWarnings("rawtypes")
	ArrayList<Map<Object, Object>> serviceOrderSegments;
	// Holds a copy of the first record of the segment being filled; getAllTasks,
	// combineOfflineWorkedTaskWithExistingData and the parts and others lookups read its Company,
	// and saveCreatedPDFData reads its UnitNo, so it must be filled before they run.
	Map<Object, Object> serviceorder;

	// Both popups are checked on their own because either field can be set; the technician popup
	// field keeps its reference after dismissal, so its padding is changed as well. Tablets get
	// dimen_10 of bottom padding, other devices dimen_1.
	@Override
	public void keyboardHideShowDelegate_KeyboardDidShow() {
		if (signofftechpopup != null) {
			final View contentview = signofftechpopup.getContentView();
			if (getResources().getBoolean(R.bool.isTablet)) {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_10));
			} else {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_1));
			}
		}
		if (signoffcustpopup != null) {
			final View contentview = signoffcustpopup.getContentView();
			if (getResources().getBoolean(R.bool.isTablet)) {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_10));
			} else {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_1));
			}
		}
	}

	// Restores the larger bottom padding that applies while no keyboard is shown: dimen_400 on
	// tablets and dimen_70 elsewhere, for each popup field that is set.
	@Override
	public void keyboardHideShowDelegate_KeyboardDidHide() {
		if (signofftechpopup != null) {
			final View contentview = signofftechpopup.getContentView();
			if (getResources().getBoolean(R.bool.isTablet)) {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_400));
			} else {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_70));
			}
		}
		if (signoffcustpopup != null) {
			final View contentview = signoffcustpopup.getContentView();
			if (getResources().getBoolean(R.bool.isTablet)) {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_400));
			} else {
				contentview.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.dimen_70));
			}
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sign_off_report);
		// The setting counts only when present, non-null and not blank; Boolean.valueOf then gives
		// true only for "true" in any case, so a value such as "yes" or "1" leaves the checklist
		// step off.
		if(SessionHelper.currentSettings.Settings != null &&
				SessionHelper.currentSettings.Settings.containsKey("FormSelectionOnSignOff") &&
				SessionHelper.currentSettings.Settings.get("FormSelectionOnSignOff") != null &&
				!SessionHelper.currentSettings.Settings.get("FormSelectionOnSignOff").toString().trim().equalsIgnoreCase("")) {
			isChecklistEnabled = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("FormSelectionOnSignOff").toString().trim());
		} else {
			isChecklistEnabled = false;
		}

		// The view fields must be looked up before styles, visibility changes and listeners touch
		// them; ApplyStyles and every later step would fail on null views otherwise.
		InitializeControls();
		ApplyStyles();

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BackPressed();
			}
		});

		// An absent FileFound extra gives false; otherwise the trimmed string is parsed, so "True
		// " gives true and any other text gives false. The extra must be a string, since
		// getStringExtra is called on it directly.
		fileFound = getIntent().hasExtra("FileFound") && !getIntent().getStringExtra("FileFound").equalsIgnoreCase("") ? Boolean.valueOf(getIntent().getStringExtra("FileFound").trim()) : false;
		caller = getIntent().getStringExtra("caller");

		SONo = getIntent().getStringExtra("ServiceOrderNo");
		SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
		unitNo = getIntent().getStringExtra("UnitNo");
		CustomerCode = getIntent().getStringExtra("CustomerCode");
		Customer = getIntent().getStringExtra("Customer");

		// Online the segment list for the filter dialog travels in the intent; offline it is left
		// null here and built from the local store when the filter is opened.
		isOfflineSignoff = getIntent().getBooleanExtra("isOfflineSignoff", false);
		if (!isOfflineSignoff) {
			serviceOrderSegments = (ArrayList<Map<Object, Object>>) getIntent().getSerializableExtra("ServiceOrderSegments");
		}

		// The folder is keyed by SONo and the SOSNo received here; later filter changes do not
		// move it, except in createWebPrintJob, which creates and assigns per-segment folders.
		folder = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, SONo, SOSNo);

		// caller must be present in the intent, because equals is called on it; any value other
		// than "new" takes the view-only branch.
		if (caller.equals("new")) {
			// Offline signing shows the spinner and the WebView, hides the PDF view, and starts
			// the background HTML build; the spinner is hidden by the WebView once the page has
			// loaded or by the failure branch.
			if (isOfflineSignoff) {
				show();
				btnCaptureSignature.setVisibility(View.VISIBLE);
				btnReportFilter.setVisibility(View.VISIBLE);
				webView.setVisibility(View.VISIBLE);
				wvSignOffReport.setVisibility(View.GONE);
				AsyncGenerateOfflinePDF();
			} else {
				webView.setVisibility(View.GONE);
				wvSignOffReport.setVisibility(View.VISIBLE);
				btnReportFilter.setVisibility(View.VISIBLE);
				// With the checklist setting on, the form-selection button replaces the capture
				// button, so signing starts only after the checklist forms have been fetched and
				// chosen.
				if(isChecklistEnabled) {
					btnGetChecklistReport.setVisibility(View.VISIBLE);
					btnCaptureSignature.setVisibility(View.GONE);
				} else {
					btnCaptureSignature.setVisibility(View.VISIBLE);
				}
				fileName = AppConstants.getChecklist_FormName(SONo, SOSNo);
				formFile = new File(folder, fileName);

				// The first load is posted 100 ms later on this thread's Looper, so it runs after
				// onCreate has returned; LoadSignOffReport then fetches and writes the report into
				// formFile.
				final Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						LoadSignOffReport();
					}
				}, 100);
			}
		} else {
			// An existing report can only be viewed, downloaded and emailed: signing, checklist
			// and filter buttons are hidden and the email button shown, and formFile points at the
			// FileName extra inside the folder.
			btnCaptureSignature.setVisibility(View.GONE);
			btnGetChecklistReport.setVisibility(View.GONE);
			btnReportFilter.setVisibility(View.GONE);
			btnEmail.setVisibility(View.VISIBLE);
			fileName = getIntent().getStringExtra("FileName");
			formFile = new File(folder, fileName);

			final Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// A file found locally is shown directly; otherwise a second 100 ms post
					// starts the download from the FileUrl extra, which also shows the file when
					// it finishes.
					if (fileFound)
						ViewPDF();
					else {
						final Handler mHandler = new Handler();
						mHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								DownloadAndViewSignOffReport();
							}
						}, 100);
					}
				}
			}, 100);
		}

		btnCaptureSignature.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// This may reuse a stored signature instead of opening the popups; see
				// captureUserSignatureByConditions.
				captureUserSignatureByConditions();
			}
		});

		btnReportFilter.setOnClickListener(new View.OnClickListener() {


			@SuppressWarnings("rawtypes")
			@Override
			public void onClick(View v) {
				// Offline the list is left empty by generateOfflineSignoff, so this rebuild runs
				// on each click: segments from both local sources are merged and duplicates
				// removed before sorting.
				if (isOfflineSignoff && (serviceOrderSegments == null || serviceOrderSegments.size() == 0)) {
					List<Integer> prefselectedItems = new ArrayList<Integer>();
					List<Integer> selectedIndexes = new ArrayList<Integer>();
					ArrayList<Map<Object, Object>> segmentList = new ArrayList<Map<Object, Object>>();
					ArrayList<Map<Object, Object>> soSegmentList = CDHelper.GetSegmentsOfServiceAllOrders(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials()
							.getServiceCenterKey(), SONo, "");
					if (soSegmentList != null && soSegmentList.size() > 0) {
						segmentList.addAll(soSegmentList);
					}

					ArrayList<Map<Object, Object>> offlineSegmentList = CDHelper
							.GetSegmentsOfServiceOrder(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, "");
					if (offlineSegmentList != null && offlineSegmentList.size() > 0) {
						segmentList.addAll(offlineSegmentList);
					}

					serviceOrderSegments = AppConstants.removeDuplicatesFromList(segmentList);
					// Selection sort by the numeric segment number. Example with numbers 3, 1, 2:
					// the first pass finds 1 and swaps it to the front (1, 3, 2), the second finds
					// 2 and swaps it into place (1, 2, 3). Integer.parseInt throws on a
					// non-numeric number.
					for (int position = 0; position < serviceOrderSegments.size() - 1; position++) {
						int index = position;
						for (int index2 = position + 1; index2 < serviceOrderSegments.size(); index2++) {
							if (Integer.parseInt(serviceOrderSegments.get(index).get("ServiceOrderSegmentNo").toString()) > Integer.parseInt(serviceOrderSegments.get(index2).get(
									"ServiceOrderSegmentNo").toString()))
								index = index2;
						}
						Map<Object, Object> temp = serviceOrderSegments.get(position);
						serviceOrderSegments.set(position, serviceOrderSegments.get(index));
						serviceOrderSegments.set(index, temp);
					}
				}

				// The dialog returns the chosen list indexes; the filter never changes folder or
				// formFile, so an online reload writes the newly filtered report into the file
				// named in onCreate.
				UIHelper.ShowSignOffReportFilter(SignOffReport.this, serviceOrderSegments, SONo, SOSNo, new ICallBackHelper() {

					@SuppressWarnings("unchecked")
					@Override
					public void callBack(Object param) {
						if (param != null) {
							List<Integer> selectedItems = (ArrayList<Integer>) param;
							// Up to 20 segments are joined with "_": indexes [0, 2] over segments
							// 1, 2 and 5 give "1_5" once the trailing underscore is cut. More than
							// 20 shows an alert and leaves SOSNo unchanged; an empty selection
							// sets SOSNo to "".
							if (selectedItems.size() <= 20) {
								String separatedSegments = "";
								for (Integer index : selectedItems) {
									separatedSegments = separatedSegments + serviceOrderSegments.get(index).get("ServiceOrderSegmentNo").toString() + "_";
								}
								if (separatedSegments.length() > 0) {
									separatedSegments = separatedSegments.substring(0, separatedSegments.length() - 1);
								}
								SOSNo = separatedSegments;
								// Online the filtered report is fetched again after 100 ms;
								// offline the HTML is rebuilt from the local store for the new
								// segment list.
								if (!isOfflineSignoff) {
									final Handler mHandler = new Handler();
									mHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
											LoadSignOffReport();
										}
									}, 100);
								} else {
									AsyncGenerateOfflinePDF();
								}
							} else {
								UIHelper.showInformationAlert(SignOffReport.this, getString(R.string.max20segs), null);
							}
						}
					}
				}, null);
			}
		});

		btnDownload.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// Copies the report on screen (formFile) into the public Downloads folder as
				// <SONo>-<SOSNo>.pdf, e.g. "700-1_2.pdf".
				String filepath = SONo + "-" + SOSNo + ".pdf";
				// The copy lands in the shared Downloads folder; FileOutputStream truncates any
				// earlier file of the same name, so downloading again replaces it.
				final String dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" + filepath;
				final File DestFile = new File(dest);
				CopyFile(formFile, DestFile);
			}
		});

		btnEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When formFile was never set, it is rebuilt from the folder for SONo and SOSNo
				// and the current fileName; a failure there is logged and the existence check
				// below still runs.
				if (formFile == null || formFile.getAbsolutePath().equalsIgnoreCase("")) {
					try {
						folder = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, SONo, SOSNo);
						if (folder != null && !folder.getAbsolutePath().equalsIgnoreCase(""))
							formFile = new File(folder, fileName);
					} catch (Exception ex) {
						ex.printStackTrace();
						EETLog.error(SignOffReport.this,
								LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
								AppConstants.EX);
					}
				}
				// With no report file on disk the button does nothing and shows no message.
				if (!formFile.exists()) {
					return;
				}

				// The report is copied into the app's external files folder under the same name,
				// and that copy is the one attached; it is sent only if the copy exists
				// afterwards.
				File filepath = new File(getExternalFilesDir(null), fileName);
				CopyFile(formFile, filepath);
				if (filepath.exists()) {
					try {
						SendEmail(filepath);
					} catch (Exception ex) {
						ex.printStackTrace();
						EETLog.error(SignOffReport.this,
								LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
								AppConstants.EX);
					}
				}
			}
		});

		btnGetChecklistReport.setOnClickListener(new View.OnClickListener() {


			@Override
			public void onClick(View v) {
				// The preference instance is kept in a field so that onDestroy can clear its data
				// once the activity closes.
				formAPIKeyPreference = FormAPIKeyPreference.getInstance(getApplicationContext());
				getChecklistReportFromLib();
			}
		});
	}

	// Opens the technician signature popup, and from its completion callback the customer popup;
	// the technician signature is always required, the customer one only when
	// IsCustomerSignRequired parses as true.
	public void captureUserSignature() {
		try {
			isSignPopUpDisplayed = true;
			// The PDF view is recycled before the popup opens; the remaining popup callbacks
			// reload the report view, and the flag set above stops any reload while a popup is
			// showing.
			wvSignOffReport.recycle();
			final boolean customerSignMand;
			if (SessionHelper.currentSettings.Settings.containsKey("IsCustomerSignRequired") && SessionHelper.currentSettings.Settings.get("IsCustomerSignRequired") != null)
				customerSignMand = Boolean.valueOf(SessionHelper.currentSettings.Settings.get("IsCustomerSignRequired").toString());
			else
				customerSignMand = false;

			popup = new SignOffSignPopup();
			signofftechpopup = popup
					.OpenSignPopup(SignOffReport.this, getResources().getString(R.string.techniciansignature), SONo + " - " + SOSNo, true, new ICallBackHelper() {

						@SuppressWarnings("rawtypes")
						@Override
						public void callBack(Object param) {
							// The technician popup is closed before the customer one opens; its
							// map carries the keys "name" and "sign" and is kept for the final
							// call.
							signofftechpopup.dismiss();

							final Map techSignData = (Map) param;

							// popup is reassigned, but signofftechpopup still points at the closed
							// popup, so the keyboard callbacks keep adjusting both.
							popup = new SignOffSignPopup();
							signoffcustpopup = popup.OpenSignPopup(SignOffReport.this, getResources().getString(R.string.customersignature), SONo + " - " + SOSNo, customerSignMand,
									new ICallBackHelper() {

										@Override
										public void callBack(Object param) {
											signoffcustpopup.dismiss();
											isSignPopUpDisplayed = false;
											// The customer map carries "name", "sign" and
											// "issigned", the last as text that is parsed with
											// Boolean.valueOf where needed.
											final Map custSignData = (Map) param;

											// With on-device storage, all earlier stored
											// signatures are deleted before this pair is saved, so
											// the single stored record is the one that
											// captureUserSignatureByConditions can offer again for
											// the same customer.
											if (SessionHelper.isStoreSignatureOnMobile()) {
												CDHelper.DeleteSignatureData();
												SignatureData signatureData = new SignatureData();
												signatureData.setCompany(SessionHelper.getCredentials().getCompany());
												signatureData.setCustomerCode(CustomerCode);
												signatureData.setTechnicianName((String) techSignData.get("name"));
												signatureData.setTechnicianSignature((String) techSignData.get("sign"));
												signatureData.setCustomerName((String) custSignData.get("name"));
												signatureData.setCustomerSignature((String) custSignData.get("sign"));
												signatureData.setIsCustomerSigned(Boolean.valueOf((String) custSignData.get("issigned")));
												signatureData.setSignatureDate(AppConstants.GetCurrentDateInLocalTimezone());

												CDHelper.SaveSignatureData(signatureData);
											}
											// Generation runs whether or not the signature was
											// stored.
											GenerateSignoffReportWithSign(techSignData, custSignData);
										}
									}, null, new ICallBackHelper() {

										// Last callback of the customer popup: it clears the flag
										// and redraws the unsigned report, from the HTML without
										// printing when offline, or from formFile online.
										@Override
										public void callBack(Object param) {
											try {
												isSignPopUpDisplayed = false;
												if (isOfflineSignoff) {
													loadPDFInWebView(strMainHTMLData.toString(), false);
												} else {
													loadPDFView();
												}
											} catch (Exception ex) {
												ex.printStackTrace();
												EETLog.error(SignOffReport.this,
														LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
														AppConstants.EX);
											}
										}
									});
							signoffcustpopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
							signoffcustpopup.setOutsideTouchable(false);
							signoffcustpopup.setFocusable(true);
							signoffcustpopup.showAsDropDown(txtTitle, 0, 0);

							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
								ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
								mlp.topMargin = AppConstants.DptoPix(SignOffReport.this, 0);
							}

							// Registers the customer popup's content view, so the keyboard show
							// and hide callbacks above pad this popup.
							KeyboardHideShow.getInstance().setUp_With_Activity(SignOffReport.this, SignOffReport.this, signoffcustpopup.getContentView());
						}
					}, null, new ICallBackHelper() {

						// Same handling as for the customer popup: the flag is cleared first so
						// that loadPDFView is allowed to draw again.
						@Override
						public void callBack(Object param) {
							try {
								isSignPopUpDisplayed = false;
								if (isOfflineSignoff) {
									loadPDFInWebView(strMainHTMLData.toString(), false);
								} else {
									loadPDFView();
								}
							} catch (Exception ex) {
								ex.printStackTrace();
								EETLog.error(SignOffReport.this,
										LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
										AppConstants.EX);
							}
						}
					});

			signofftechpopup.setBackgroundDrawable(new BitmapDrawable(getResources(), ""));
			signofftechpopup.setOutsideTouchable(false);
			signofftechpopup.setFocusable(true);
			signofftechpopup.showAsDropDown(txtTitle, 0, 0);

			// On API 24 and later the top margin of rl is set to zero on its existing layout
			// params.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rl.getLayoutParams();
				mlp.topMargin = AppConstants.DptoPix(SignOffReport.this, 0);
			}

			KeyboardHideShow.getInstance().setUp_With_Activity(SignOffReport.this, SignOffReport.this, signofftechpopup.getContentView());
		} catch (Exception ex) {
			ex.printStackTrace();
			isSignPopUpDisplayed = false;
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	// Fetches the segment's checklist forms and lets the user pick the ones to include before signing
	public void getChecklistReportFromLib() {
		try {
			show();
			CheckListTabsModel checkListTabsModel;
			GetChecklist_Req formListforSignOff;
			// The request names the output "pdf", the company, the segment list (null becomes ""),
			// SONo, the unit and the trimmed eFormsTenantCode setting; a missing tenant setting
			// throws, which the outer catch turns into the generic error alert.
			formListforSignOff = new GetChecklist_Req("pdf",
					SessionHelper.getCredentials().getCompany(),
					SOSNo == null ? "" : SOSNo,
					"1",
					SONo,
					"1",
					unitNo,
					SessionHelper.currentSettings.Settings.get("eFormsTenantCode").toString().trim());
			Log.e("new req", new Gson().toJson(formListforSignOff));
			checkListTabsModel = new FormsData().getChecklistDataModel(this);
			// The timezone offset from the model must be an integer string; anything else throws
			// here and ends in the generic error alert with the spinner hidden.
			ChecklistConstants.INSTANCE.setTimeZoneOffset(Integer
					.parseInt(checkListTabsModel
							.getTimezoneOffset()));
			ChecklistConstants.INSTANCE.setBASE_URL(checkListTabsModel.getBaseURL());
			// The request is stored on the model, and the model's checklist response list is what
			// the success branch below reads.
			checkListTabsModel.setGetChecklistReq(formListforSignOff);

			ChecklistDataHelper.INSTANCE
					.getChecklistPDFData(SignOffReport.this, checkListTabsModel,
							new com.ralnono.eforms.listener.ICallBackHelper() {
								@Override
								public void callBack(Object param) {

									// The result is handled 100 ms later through a Handler bound
									// to the Looper of the thread that delivers the callback;
									// hide() is always posted to the UI thread at the end.
									final Handler dayAsyncHandler = new Handler();
									dayAsyncHandler.postDelayed(new Runnable() {
										@Override
										public void run() {
											// A Boolean result is treated as the forms service
											// being unreachable: it is logged as an error and an
											// alert is shown, and signing does not continue from
											// here.
											if (param instanceof Boolean) {
												EETLog.error(SignOffReport.this,
														LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Select Forms is clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),
														AppConstants.SOR);
												com.ralnono.eforms.view.custom.dialog.UIHelper.INSTANCE
														.showAlertDialog(SignOffReport.this, LocalizationDataManager.Companion.getInstance().getValueByResourceCode("Information"),
																LocalizationDataManager.Companion.getInstance().getValueByResourceCode("eFormsServiceDown"),
																LocalizationDataManager.Companion.getInstance().getValueByResourceCode("Ok"), null);
											}
											else {
												EETLog.info(SignOffReport.this,
														LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "Select Forms is clicked", LogConstants.TRACE_LEVEL.API_TRACE.toString(), LogConstants.LOG_SEVERITY.NORMAL.toString()),
														AppConstants.SOR);
												// A map result is read for Status, RespCode and
												// ErrMsg; a missing RespCode counts as 0 and a
												// missing ErrMsg uses the generic message. An empty
												// map shows nothing and only hides the spinner.
												Map<String, Object> responseBean = (Map<String, Object>) param;
												if (responseBean != null && responseBean.size() > 0) {
													Boolean issuccess = responseBean.containsKey("Status") ? Boolean.valueOf(responseBean.get("Status").toString())
															: false;
													int responseCode = responseBean.containsKey("RespCode") ? Integer
															.valueOf(responseBean.get("RespCode").toString()
																	.trim()) : 0;
													String errorMessage = responseBean
															.containsKey("ErrMsg") ? responseBean.get("ErrMsg").toString().trim() : getResources().getString(R.string.somethingwrong);
													Log.d("ChecklistDataHelper", "run: "+responseCode);
													if(responseCode == 200) {
														// With code 200 but no success flag or no forms, the
														// user may continue without forms;
														// selectedChecklistReports is not cleared on this
														// path, so an earlier selection is still sent with
														// the signatures.
														if (!issuccess || checkListTabsModel.getGetChecklistRes() == null || checkListTabsModel.getGetChecklistRes().size() == 0)
														{
															UIHelper.showConfirmationDialog(SignOffReport.this, getString(R.string.confirmation), getString(R.string.IDMDownError), getString(R.string.yes), getString(R.string.no), new ICallBackHelper() {
																@Override
																public void callBack(Object param) {
																	captureUserSignatureByConditions();
																}
															}, null);
														}
														else {
															Log.e("checklist size is", "" + checkListTabsModel.getGetChecklistRes().size());
															// The selection replaces the stored list with the
															// chosen forms in the order of the returned indexes,
															// e.g. [2, 0] adds form 2 then form 0, and signing
															// starts; a null result does nothing, and the
															// dialog's second callback is empty.
															UIHelper.ShowSelectChecklistFilter(SignOffReport.this, checkListTabsModel.getGetChecklistRes(), new ICallBackHelper() {
																@Override
																public void callBack(Object param) {
																		if(param != null) {
																			List<Integer> selectedItems = (ArrayList<Integer>) param;
																			if(selectedChecklistReports == null)
																				selectedChecklistReports = new ArrayList<GetChecklist_Res>();
																			if(selectedChecklistReports.size() > 0)
																				selectedChecklistReports.clear();
																			for(int i=0;i <selectedItems.size(); i++) {
																				selectedChecklistReports.add(checkListTabsModel.getGetChecklistRes().get(selectedItems.get(i)));
																			}
																			captureUserSignatureByConditions();
																		}
																}
															}, new ICallBackHelper() {
																@Override
																public void callBack(Object param) {
																}
															});
														}
													}
													else if(responseCode == 888) {
														Log.d("ChecklistDataHelper", "run: "+"confirmation888");

														UIHelper.showConfirmationDialog(SignOffReport.this, getString(R.string.confirmation), errorMessage, getString(R.string.yes), getString(R.string.no), new ICallBackHelper() {
															@Override
															public void callBack(Object param) {
																captureUserSignatureByConditions();
															}
														}, null);
													}
													else {
														UIHelper.showConfirmationDialog(SignOffReport.this, getString(R.string.information), errorMessage, getString(R.string.yes), getString(R.string.no), new ICallBackHelper() {
															@Override
															public void callBack(Object param) {
																captureUserSignatureByConditions();
															}
														}, null);
													}
												}
											}

											runOnUiThread(new Runnable() {
												public void run() {
													hide();
												}
											});
										}
									}, 100);
								}
							});
		}
		catch (Exception ex) {
			// Any exception while building or sending the request hides the spinner and shows the
			// generic error.
			ex.printStackTrace();
			hide();
			UIHelper.showErrorAlert(SignOffReport.this, getResources().getString(R.string.somethingwrong), null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Later resumes reload the report because onPause recycled the view; loadPDFView does
			// nothing when formFile is null or missing, as on the offline path before printing.
			if (!isFirstRun) {
				loadPDFView();
			} else {
				isFirstRun = false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			// Recycling frees the viewer's rendered pages while the activity is paused; onResume
			// loads the file again.
			wvSignOffReport.recycle();
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The preference exists only if the checklist button was pressed during this activity's
		// life.
		if (formAPIKeyPreference != null) {
			formAPIKeyPreference.clearData();
		}
	}

	private void InitializeControls() {
		btnBack = (Button) findViewById(R.id.btnBack);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		btnCaptureSignature = (Button) findViewById(R.id.btnCaptureSignature);
		wvSignOffReport = (PDFView) findViewById(R.id.wvSignOffReport);
		btnDownload = (Button) findViewById(R.id.btnDownload);
		btnEmail = (Button) findViewById(R.id.btnEmail);
		btnReportFilter = (Button) findViewById(R.id.btnReportFilter);
		btnGetChecklistReport = (Button) findViewById(R.id.btnGetChecklistReport);
		webView = (WebView) findViewById(R.id.webView);
		rl = (RelativeLayout) findViewById(R.id.rl);

		// With CULTURE_ID equal to 4 all five action buttons get the text size from setTViewSize
		// (12, 16 or 18 sp); other cultures keep the layout's sizes.
		if (AppConstants.CULTURE_ID == 4) {
			int tsize = setTViewSize();
			btnCaptureSignature.setTextSize(TypedValue.COMPLEX_UNIT_SP, tsize);
			btnDownload.setTextSize(TypedValue.COMPLEX_UNIT_SP, tsize);
			btnEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, tsize);
			btnReportFilter.setTextSize(TypedValue.COMPLEX_UNIT_SP, tsize);
			btnGetChecklistReport.setTextSize(TypedValue.COMPLEX_UNIT_SP, tsize);
		}
	}

	private void ApplyStyles() {
		txtTitle.setTypeface(tf_HELVETICA_CONEDENSED_BLACK);
		btnCaptureSignature.setTypeface(tf_HELVETICA_45_LIGHT);
		btnReportFilter.setTypeface(tf_HELVETICA_45_LIGHT);
		btnDownload.setTypeface(tf_HELVETICA_45_LIGHT);
		btnEmail.setTypeface(tf_HELVETICA_45_LIGHT);
		btnGetChecklistReport.setTypeface(tf_HELVETICA_45_LIGHT);
	}

	private void BackPressed() {
		// An existing report that had to be downloaded broadcasts RefreshSignOffReportList
		// locally; one that was found on disk does not. Other caller values finish without a
		// broadcast or result.
		if (caller.equals("existing")) {
			if (fileFound) {
				// do nothing
			} else {
				Intent returnIntent = new Intent("RefreshSignOffReportList");
				LocalBroadcastManager.getInstance(this).sendBroadcast(returnIntent);
			}
		} else if (caller.equals("new")) {
			// A new report returns RESULT_OK with FinalReportGenerated set to "true" only once a
			// signed report was saved; otherwise the activity finishes with no result set.
			if (finalReportGenerated) {
				Intent returnIntent = new Intent();
				returnIntent.putExtra("FinalReportGenerated", "true");
				setResult(RESULT_OK, returnIntent);
			}
		}
		finish();
	}

	// Fetches the report for the current SONo and SOSNo on a background thread and decodes it into
	// formFile; the spinner is shown before and hidden after in every case.
	private void LoadSignOffReport() {
		final ReportBO objReportBO = new ReportBO();
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected String doInBackground(Void... params) {
				return objReportBO.GetSignOffReportWithFilter(SONo, SOSNo);
			}

			@Override
			protected void onPostExecute(String reportdata) {
				// A non-empty ErrorText makes the signing and filter buttons INVISIBLE, keeping
				// their space, and shows the converted message; empty report data with no error
				// only hides the spinner.
				if (objReportBO.ErrorText != null && !objReportBO.ErrorText.equals("")) {
					if (isChecklistEnabled) {
						btnGetChecklistReport.setVisibility(View.INVISIBLE);
					} else {
						btnCaptureSignature.setVisibility(View.INVISIBLE);
					}
					btnReportFilter.setVisibility(View.INVISIBLE);
					UIHelper.showErrorAlert(SignOffReport.this, AppConstants.convertBDEMessage(SignOffReport.this, objReportBO.ErrorText), null);
				} else if (reportdata != null && !reportdata.equals("")) {
					if (isChecklistEnabled) {
						btnGetChecklistReport.setVisibility(View.VISIBLE);
						btnCaptureSignature.setVisibility(View.GONE);
					} else {
						btnCaptureSignature.setVisibility(View.VISIBLE);
					}
					btnReportFilter.setVisibility(View.VISIBLE);
					try {
						// The decoded PDF is shown only when it was written without error; a
						// decode or view failure is logged and the buttons stay visible.
						if (reportdata != null && !reportdata.equals(""))
							if (SaveSignOffPDF(formFile.getAbsolutePath(), reportdata)) {
								ViewPDF();
							}
					} catch (Exception ex) {
						ex.printStackTrace();
						EETLog.error(SignOffReport.this,
								LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
								AppConstants.EX);
					}
				}
				hide();
			}
		}.execute();
	}

	private void ViewPDF() {
		try {
			// A missing file returns quietly; a null formFile throws here and is caught and
			// logged.
			if (!formFile.exists()) {
				return;
			}

			loadPDFView();

		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	private boolean SaveSignOffPDF(String filename, String reportdata) {
		try {
			FileOutputStream fos = new FileOutputStream(filename);
			// NO_WRAP decoding turns the server's Base64 text into the PDF bytes and overwrites
			// the file; false is returned on an I/O failure, while malformed Base64 throws
			// IllegalArgumentException to the caller's catch.
			fos.write(Base64.decode(reportdata, Base64.NO_WRAP));
			fos.flush();
			fos.close();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
			return false;
		}
	}

	// Joins the lines read from the stream with no separators, so "a\nb" becomes "ab"; a read
	// error is printed and the text read so far is returned, and the reader is closed in every
	// case.
	private static String getStringFromInputStream(InputStream stream) {
		BufferedReader r = null;
		StringBuilder sb = new StringBuilder();
		String line;
		try {
			r = new BufferedReader(new InputStreamReader(stream));
			while ((line = r.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (r != null) {
				try {
					r.close();
				} catch (IOException e) {
					e.printStackTrace();

				}
			}
		}
		return sb.toString();
	}

	// Reads the source into one buffer sized by available() and writes it out, replacing the
	// target's contents; a missing source or an I/O error is logged and shown as the generic
	// error, and both streams are closed in finally.
	private void CopyFile(File fromFile, File toFile) {
		InputStream in = null;
		OutputStream out = null;
		try {

			in = new FileInputStream(fromFile);
			out = new FileOutputStream(toFile);

			byte[] buffer = new byte[in.available()];
			// read the file data into the buffer
			in.read(buffer);

			// write this buffer to the output stream
			out.write(buffer);

			in.close();
			out.close();

		} catch (IOException e) {
			e.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(e, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
			UIHelper.showErrorAlert(SignOffReport.this, getResources().getString(R.string.somethingwrong), null);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (out != null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private void SendEmail(File attachedFile) {
		try {
			// The file must lie inside a path shared by the named FileProvider authority;
			// otherwise getUriForFile throws IllegalArgumentException, which the general catch
			// shows as an alert.
			Uri uri = FileProvider.getUriForFile(SignOffReport.this, "com.raldato.eservice.provider", attachedFile.getAbsoluteFile());

			// A send intent with one empty recipient, the PDF as a stream, read and write grants
			// for the receiving app, and a subject such as "Sign Off Report for 700 - 1_2"; no
			// installed handler leads to the email-client alert.
			Intent email = new Intent(Intent.ACTION_SEND);
			email.setType("vnd.android.cursor.dir/email");
			email.putExtra(Intent.EXTRA_EMAIL, new String[] { "" });

			email.putExtra(Intent.EXTRA_STREAM, uri);

			email.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			email.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			email.putExtra(Intent.EXTRA_SUBJECT, "Sign Off Report for " + SONo + " - " + SOSNo);
			startActivityForResult(Intent.createChooser(email, "Send email..."), 0);
		} catch (ActivityNotFoundException ex1) {
			UIHelper.showErrorAlert(SignOffReport.this, getResources().getString(R.string.emailclienterror), null);
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex1, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		} catch (Exception ex) {
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
			UIHelper.showErrorAlert(SignOffReport.this, ex.getMessage(), null);
		}
	}

	// Deletes children depth first and then the file or folder itself; delete results are not
	// checked.
	public void deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory())
			for (File child : fileOrDirectory.listFiles())
				deleteRecursive(child);

		fileOrDirectory.delete();
	}

	// Downloads the report from the FileUrl extra into formFile on a background thread, then shows
	// it; the spinner covers the whole task.
	public void DownloadAndViewSignOffReport() {
		final FileBO objFileBO = new FileBO();
		final String fileurl = getIntent().getStringExtra("FileUrl");
		new AsyncTask<Void, Void, Void>() {


			protected void onPreExecute() {
				show();
			}

			protected Void doInBackground(Void... params) {
				try {
					// Without a network the old file is neither deleted nor replaced, and
					// onPostExecute shows it if it exists; with a network the old file is deleted
					// before fetching, so a failed fetch leaves no file and nothing is shown.
					if (haveNetworkConnection()) {
						if (formFile.exists()) {
							formFile.delete();
						}
						// A null byte array makes write throw NullPointerException, which the
						// general catch logs.
						byte[] bytes = objFileBO.GetFileFromUrl(fileurl);
						FileOutputStream fos = new FileOutputStream(formFile);
						try {
							fos.write(bytes);
						} finally {
							fos.close();
						}
					}
				} catch (IOException ex) {
					ex.printStackTrace();
					EETLog.error(SignOffReport.this,
							LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
							AppConstants.EX);
				}
				catch (Exception ex) {
					ex.printStackTrace();
					EETLog.error(SignOffReport.this,
							LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
							AppConstants.EX);
				}
				return null;
			}

			protected void onPostExecute(Void param) {
				ViewPDF();
				hide();
			}
		}.execute();
	}

	// Uploads offline segment texts first and offline transactions second on a background thread;
	// the callback runs only when the transaction sync reports success, and the dialog is
	// dismissed either way.
	public void SyncOfflineTransactions(final ICallBackHelper callback) {
		final Dialog dialog = UIHelper.showSyncDialog(SignOffReport.this, getResources().getString(R.string.uploadingdata));

		final SynchronizeBO synchronizeBO = new SynchronizeBO();
		try {
			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					dialog.show();
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					SynchronizeBO.SyncOfflineSegmentText();
					return synchronizeBO.SyncOfflineTransactions();
				}

				@Override
				protected void onPostExecute(Boolean success) {
					if (success) {
						if (callback != null) {
							callback.callBack(null);
						}
					}
					dialog.dismiss();
				}
			}.execute();
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	@Override
	public void NetworkStatusChanged() {
		// On reconnecting, a sync without callback is posted 100 ms later when any offline
		// transaction or segment text is waiting; nothing runs while offline.
		if (haveNetworkConnection()) {
			if (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0) {
				Handler mHandler = new Handler();
				mHandler.postDelayed(new Runnable() {

					@Override
					public void run() {
						SyncOfflineTransactions(null);
					}
				}, 100);
			}
		}
	}

	// The else binds to the inner if, so phones stay at 12 sp and tablets get 16 sp with is600dp
	// set or 18 sp without it.
	public int setTViewSize() {
		int size = 12;
		if (getResources().getBoolean(R.bool.isTablet))
			if (getResources().getBoolean(R.bool.is600dp))
				size = 16;
			else
				size = 18;
		return size;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		BackPressed();
	}

	@Override
	protected boolean useToolbar() {
		return false;
	}

	public void loadPDFView() {
		try {
			// Loads only when the file exists and no signature popup is open; the view opens on
			// the first page with annotations and 10 units of spacing between pages, and its
			// callbacks report to this activity.
			if (formFile != null && formFile.exists() && !isSignPopUpDisplayed) {
				Uri uri = FileProvider.getUriForFile(SignOffReport.this, "com.raldato.eservice.provider", formFile.getAbsoluteFile());
				wvSignOffReport.fromUri(uri).defaultPage(0).enableAnnotationRendering(true).spacing(10)
						.onLoad(this).onPageChange(this).onPageError(this).load();
			}
		}
		catch(Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	@Override
	public void loadComplete(int nbPages) {
	}

	@Override
	public void onPageChanged(int page, int pageCount) {

	}

	// The target must be present: indexOf gives -1 otherwise and replace throws
	// StringIndexOutOfBoundsException, which is why most callers test contains first.
	public static void replaceString(StringBuilder s, String target, String replacement) {
		// replaces the first occurrence of target in place
		s.replace(s.indexOf(target), s.indexOf(target) + target.length(), replacement);
		return;
	}

	// Loads HTML into the WebView; with isAfterSignature true the page is printed to PDF once it
	// has finished loading, so printing never starts on a half-loaded page.
	private void loadPDFInWebView(String contenthtml, boolean isAfterSignature) {
		try {
			webView = (WebView) findViewById(R.id.webView);
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// The spinner started before generation is hidden here whether or not a print
					// follows.
					hide();
					if (isAfterSignature) {
						try {
							createWebPrintJob(view);
						} catch (InterruptedException | IOException exc) {
							EETLog.error(SignOffReport.this,
									LogConstants.logDetails(exc, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
									AppConstants.EX);
							exc.printStackTrace();
						}
					}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					Toast.makeText(SignOffReport.this, "Error:" + description, Toast.LENGTH_SHORT).show();
				}
			});

			// The base URL points at the app's assets, so relative resource paths in the template
			// resolve there.
			webView.loadDataWithBaseURL("file:///android_asset/", contenthtml, "text/HTML", "UTF-8", null);
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	// Prints the loaded WebView to an A4 PDF at 600 dpi without margins, stores it in the segment
	// folder and records it; for several segments one PDF is printed and copied to the other
	// segments.
	private void createWebPrintJob(WebView webView) throws InterruptedException, IOException {
		try {
			String jobName = getString(R.string.app_name) + " Document";

			PrintAttributes attributes = new PrintAttributes.Builder()
					.setMediaSize(PrintAttributes.MediaSize.ISO_A4)
					.setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
					.setMinMargins(PrintAttributes.Margins.NO_MARGINS).build();
			String[] segmentnos;
			if (SOSNo.contains("_")) {
				show();
				// For "1_2_3" the print goes to the folder and file of segment 1, and folder,
				// fileName and formFile are switched to them, so later viewing and email use that
				// file.
				segmentnos = SOSNo.split("_");
				String defaultSegno = segmentnos[0];
				folder = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, SONo, defaultSegno);
				fileName = AppConstants.getChecklist_FormName(SONo, defaultSegno);
				formFile = new File(folder, fileName);
				PdfPrint pdfPrint = new PdfPrint(attributes);

				// The copies read formFile, so they start only once the print has finished with
				// it (the adapter's onFinish), however long the print takes.
				final Handler mHandler = new Handler(Looper.getMainLooper());
				final Runnable copySegments = new Runnable() {
					@Override
					public void run() {
						// The split allows spaces around underscores, e.g. "1 _ 2" gives ["1",
						// "2"]; the first entry is dropped because that segment already holds the
						// printed file.
						List<String> segno = new LinkedList<>(Arrays.asList(SOSNo.split("\\s*_\\s*")));
						segno.remove(0);

						for (String segmentNo : segno) {
							File segmentFolder = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, SONo, segmentNo);
							String segFileName = AppConstants.getChecklist_FormName(SONo, segmentNo);
							File segFile = new File(segmentFolder, segFileName);
							// Each copy goes into its own segment folder under that segment's name
							// and is recorded for that segment.
							AppConstants.CopyFile(formFile, segFile);
							saveCreatedPDFData(segFile, segmentNo);
						}
					}
				};
				// The wrapper passes every call on to the WebView's adapter and only adds the copy
				// step after onFinish.
				final PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
				pdfPrint.print(new PrintDocumentAdapter() {
					@Override
					public void onStart() {
						printAdapter.onStart();
					}

					@Override
					public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
										 LayoutResultCallback callback, Bundle extras) {
						printAdapter.onLayout(oldAttributes, newAttributes, cancellationSignal, callback, extras);
					}

					@Override
					public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
										WriteResultCallback callback) {
						printAdapter.onWrite(pages, destination, cancellationSignal, callback);
					}

					@Override
					public void onFinish() {
						printAdapter.onFinish();
						mHandler.post(copySegments);
					}
				}, folder, fileName);
				// The first segment is recorded right after the print starts, without waiting for
				// onFinish.
				saveCreatedPDFData(formFile, defaultSegno);
				// Runs right after the print is started, before the copies run.
				hide();
			}
			else {
				// One segment: print into its own folder and record it, with no copy step.
				folder = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, SONo, SOSNo);
				fileName = AppConstants.getChecklist_FormName(SONo, SOSNo);
				formFile = new File(folder, fileName);
				PdfPrint pdfPrint = new PdfPrint(attributes);

				pdfPrint.print(webView.createPrintDocumentAdapter(jobName), folder, fileName);

				saveCreatedPDFData(formFile, SOSNo);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	// A missing or null key gives "", and "N/A" in any case gives "". The result is HTML-encoded:
	// "A&B" becomes "A&amp;B".
	private String checkObjectContainsKey(Map<Object, Object> soMap, String key) {
		String value = "";
		try {
			if (soMap.containsKey(key) && soMap.get(key) != null) {
				value = AppConstants.ParseNullEmptyString(soMap.get(key).toString());
				value = checkValueNA(value);
				value = TextUtils.htmlEncode(value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
		return value;
	}

	// Scans the stored culture list for entries whose CultureID equals AppConstants.CULTURE_ID; a
	// later match overwrites an earlier one. A match with blank or null ERPCultureID falls back to
	// CULTURE_ID itself, e.g. CultureID "4" with ERPCultureID "" gives "4"; no match gives "".
	private String getERPCultureID() {
		String ERPCultureID = "";
		com.raldato.eservice.CDModels.Settings storedData = CDHelper.GetSegmentTextCultureCode();
		if (storedData != null && storedData.getSegmentTextCultureCode() != null && !storedData.getSegmentTextCultureCode().equalsIgnoreCase("")) {
			getCultureID = AppConstants.JSONStringToArrayList(storedData.getSegmentTextCultureCode());
			if (getCultureID != null && getCultureID.size() > 0) {
				for (int i = 0; i < getCultureID.size(); i++) {
					if (getCultureID.get(i).containsKey("CultureID") && !getCultureID.get(i).get("CultureID").toString().trim().equalsIgnoreCase("")) {
						if (getCultureID.get(i).get("CultureID").toString().trim().equalsIgnoreCase(String.valueOf(AppConstants.CULTURE_ID))) {
							ERPCultureID = getCultureID.get(i).containsKey("ERPCultureID") && getCultureID.get(i).get("ERPCultureID") != null
									&& !getCultureID.get(i).get("ERPCultureID").toString().trim().equalsIgnoreCase("") ? getCultureID.get(i).get("ERPCultureID").toString()
											.trim()
											: String.valueOf(AppConstants.CULTURE_ID);
						}
					}
				}
			}
		}
		return ERPCultureID;
	}

	// Builds an inline PNG image from Base64 text; signatures (true) get a fixed 150 by 50 size,
	// the logo (false) keeps its natural size. A null value becomes the text "null" through
	// htmlText.
	private String createHTMLSignature(String signature, boolean isBase64) {
		String imgpath = "";
		if (isBase64) {
			imgpath = "<img width=\"150\" height=\"50\" src=\"data:image/png;base64," + htmlText(signature) + "\">";
		} else {
			imgpath = "<img src=\"data:image/png;base64," + htmlText(signature) + "\">";
		}
		return imgpath;
	}

	// Runs on the background thread of AsyncGenerateOfflinePDF. With an empty template,
	// strMainHTMLData keeps its earlier value, null on the first run, which the caller reports as
	// an error.
	private void generateOfflineSignoff() {
		AppConstants.setLanguageForPushNotification(SignOffReport.this);
		try {
			String offlineReportTemplateData = CDHelper.GetReportTemplateData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
			serviceOrderSegments = new ArrayList<Map<Object, Object>>();

			if (!TextUtils.isEmpty(offlineReportTemplateData)) {
				strMainHTMLData = new StringBuilder();
				serviceorder = new HashMap<Object, Object>();
				// One template copy is filled per entry, e.g. "1_5" gives two copies separated by
				// a page break.
				String[] segnos = SOSNo.split("_");

				// The footer's names, signatures and dates sit in white labels as placeholders;
				// the dates are filled when the last segment is appended, and the rest after
				// signing in GenerateSignoffReportWithSign, which searches for these exact
				// strings.
				String strTechnicianSignatureHTML = "<div class=\"footer\">";
				strTechnicianSignatureHTML += "<table>";
				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.technician);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%TechnicianName%></label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.customer);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%CustomerName%></label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";
				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.date);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%Date%></label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.date);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%Date%></label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";
				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.signature);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.signature);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";
				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<div class=\"sign\">";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%TechnicianSign%></label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<div class=\"sign\">";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%CustomerSign%></label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";
				strTechnicianSignatureHTML += "</table>";
				strTechnicianSignatureHTML += "</div>";

				// This text must equal the template's parts table exactly, after backslash removal
				// and with the same localized headers, or the two-column replacement below cannot
				// find it.
				String strGetHTMLCreatedPartDetails = "<table class=\"mb20\" id=\"tblPartDetails\">";
				strGetHTMLCreatedPartDetails += "<tr>";
				strGetHTMLCreatedPartDetails += "<th width=\"20%\">" + getResources().getString(R.string.part_no) + "</th>";
				strGetHTMLCreatedPartDetails += "<th width=\"60%\">" + getResources().getString(R.string.partdescription) + "</th>";
				strGetHTMLCreatedPartDetails += "<th width=\"20%\" class=\"alignRight\">" + getResources().getString(R.string.quantity) + "</th>";
				strGetHTMLCreatedPartDetails += "</tr>";
				strGetHTMLCreatedPartDetails += "<%TablePartData%>";
				strGetHTMLCreatedPartDetails += "</table>";

				// modelno and customerno live across segments, so a segment without these fields
				// shows the value from the previous one.
				String modelno = "";
				String customerno = "";
				for (int index = 0; index < segnos.length; index++) {
					ArrayList<Map<Object, Object>> singleOrderSegmentList = new ArrayList<Map<Object, Object>>();
					ArrayList<Map<Object, Object>> soSegmentList = CDHelper.GetSegmentsOfServiceAllOrders(SessionHelper.getCredentials().getCompany(),
							SessionHelper.getCredentials().getServiceCenterKey(), SONo, segnos[index]);
					if (soSegmentList != null && soSegmentList.size() > 0) {
						serviceOrderSegments.addAll(soSegmentList);
					}

					// The second local source is read only when the first found nothing; the list
					// is cleared at the end of each segment, so each segment starts empty.
					if (serviceOrderSegments == null || serviceOrderSegments.size() == 0) {
						ArrayList<Map<Object, Object>> offlineSegmentList = CDHelper.GetSegmentsOfServiceOrder(SessionHelper.getCredentials().getCompany(),
								SessionHelper.getCredentials().getServiceCenterKey(), SONo, segnos[index]);
						if (offlineSegmentList != null && offlineSegmentList.size() > 0) {
							serviceOrderSegments.addAll(offlineSegmentList);
						}
					}

					if (serviceOrderSegments != null && serviceOrderSegments.size() > 0) {
						// All backslashes are stripped from the template, and every marker
						// searched for is stripped the same way, so both sides compare without
						// them.
						offlineReportTemplateData = removeBackSlash(offlineReportTemplateData);
						String newtemplate = "";

						// When a table is switched off, its id gets display:none and its row
						// placeholder is removed. newtemplate stays empty when the template lacks
						// the Others marker, and the fallback below then uses the template
						// unchanged.
						if (!SessionHelper.showOtherDetailsTable()) {
							if (offlineReportTemplateData.contains(removeBackSlash("id=\"tblOthersDetails\""))) {
								newtemplate = offlineReportTemplateData.replace(removeBackSlash("id=\"tblOthersDetails\""),
										removeBackSlash("id=\"tblOthersDetails\" style=\"display:none;\""));
							}

							if (newtemplate.contains(removeBackSlash("<%TableOthersData%>"))) {
								newtemplate = newtemplate.replace("<%TableOthersData%>", "");
							}
						}
						if (TextUtils.isEmpty(newtemplate)) {
							newtemplate = offlineReportTemplateData;
						}

						if (!SessionHelper.showTaskDetailsTable()) {
							if (newtemplate.contains(removeBackSlash("id=\"tblTaskDetails\""))) {
								newtemplate = newtemplate.replace(removeBackSlash("id=\"tblTaskDetails\""),
										removeBackSlash("id=\"tblTaskDetails\" style=\"display:none;\""));
							}

							if (newtemplate.contains(removeBackSlash("<%TableTaskData%>"))) {
								newtemplate = newtemplate.replace("<%TableTaskData%>", "");
							}
						}

						if (!SessionHelper.showWorkDetailsTable()) {
							if (newtemplate.contains(removeBackSlash("id=\"tblWorkDetails\""))) {
								newtemplate = newtemplate.replace(removeBackSlash("id=\"tblWorkDetails\""),
										removeBackSlash("id=\"tblWorkDetails\" style=\"display:none;\""));
							}

							if (newtemplate.contains(removeBackSlash("<%TableWorkData%>"))) {
								newtemplate = newtemplate.replace("<%TableWorkData%>", "");
							}
						}

						// The filtered copy is appended to the report, and the placeholders below
						// are filled in it.
						strMainHTMLData.append(newtemplate);

						serviceorder.clear();
						serviceorder.putAll(serviceOrderSegments.get(0));

						if (serviceorder != null && serviceorder.size() > 0) {

							// The last space-separated word is dropped, so "AB 12 X" becomes "AB
							// 12", while a single word such as "AB12" stays whole; the value is
							// HTML-encoded when inserted.
							if (serviceorder.containsKey("ModelNo") && !TextUtils.isEmpty(serviceorder.get("ModelNo").toString().trim())) {
								modelno = AppConstants.ParseNullEmptyString(serviceorder.get("ModelNo").toString());
								// keep everything before the last word, if there is more than one word
								if (modelno.lastIndexOf(" ") >= 0) {
									modelno = modelno.substring(0, modelno.lastIndexOf(" "));
								}
							}

							String serialno = checkObjectContainsKey(serviceorder, "SerialNo");

							// Both code and name must be non-empty, giving for example
							// "C100-Acme"; otherwise the previous segment's value stays.
							if (serviceorder.containsKey("Customer") && serviceorder.containsKey("CustomerCode") && !TextUtils.isEmpty(serviceorder.get("Customer").toString())
									&& !TextUtils.isEmpty(serviceorder.get("CustomerCode").toString())) {
								customerno = checkObjectContainsKey(serviceorder, "CustomerCode") + "-" + checkObjectContainsKey(serviceorder, "Customer");
							}

							String contactname = checkObjectContainsKey(serviceorder, "ContactName");

							if (!TextUtils.isEmpty(strMainHTMLData)) {
								if (strMainHTMLData.toString().contains("<%ModelNo%>")) {
									// replaceString changes only the first remaining occurrence,
									// and copies appended earlier already had theirs replaced, so
									// each fill lands in the newest copy; a placeholder used twice
									// in the template has only its first instance filled per
									// segment.
									replaceString(strMainHTMLData, "<%ModelNo%>", TextUtils.htmlEncode(modelno));
								}
								if (strMainHTMLData.toString().contains("<%SerialNo%>")) {
									replaceString(strMainHTMLData, "<%SerialNo%>", serialno);
								}
								if (strMainHTMLData.toString().contains("<%CustomerNoWithName%>")) {
									replaceString(strMainHTMLData, "<%CustomerNoWithName%>", customerno);
								}
								if (strMainHTMLData.toString().contains("<%ContactName%>")) {
									replaceString(strMainHTMLData, "<%ContactName%>", contactname);
								}

								// Shows the order and this segment's number, e.g. "700 - 2".
								if (strMainHTMLData.toString().contains("<%SOSNo%>")) {
									replaceString(strMainHTMLData, "<%SOSNo%>", TextUtils.htmlEncode(SONo + " - " + serviceOrderSegments.get(0).get("ServiceOrderSegmentNo").toString()));
								}
								if (strMainHTMLData.toString().contains("<%Date%>")) {
									replaceString(strMainHTMLData, "<%Date%>", AppConstants.getOfflineSignoffCurrentDate());
								}
								if (strMainHTMLData.toString().contains("<%UnitNo%>")) {
									String unitNo = checkObjectContainsKey(serviceorder, "UnitNo");
									replaceString(strMainHTMLData, "<%UnitNo%>", unitNo);
								}
								if (strMainHTMLData.toString().contains("<%SegmentDescription%>")) {
									String segDescription = checkObjectContainsKey(serviceorder, "ServiceOrderDescription");
									replaceString(strMainHTMLData, "<%SegmentDescription%>", segDescription);
								}
								if (strMainHTMLData.toString().contains("<%CustomerAddress%>")) {
									String custAddress = checkObjectContainsKey(serviceorder, "DisplayWorksiteAddress");
									replaceString(strMainHTMLData, "<%CustomerAddress%>", custAddress);
								}
								// Description and code become "Repair(R1)"; with both empty the
								// result "()" is blanked, while a code alone gives "(R1)".
								if (strMainHTMLData.toString().contains("<%Job%>")) {
									String jobs = checkObjectContainsKey(serviceorder, "JobDescription") + "(" + checkObjectContainsKey(serviceorder, "JobCode") + ")";
									jobs = jobs.equalsIgnoreCase("()") ? "" : jobs;
									replaceString(strMainHTMLData, "<%Job%>", jobs);
								}

								// The order info is fetched at most once per segment and shared by
								// the PO and reference placeholders; without a record both are
								// emptied.
								ServiceOrderInfo serviceOrderInfo = null;
								if (strMainHTMLData.toString().contains("<%CustomerPO%>")) {
									serviceOrderInfo = CDHelper.GetServiceOrderInfo(SessionHelper.getCredentials().getCompany(), SONo, serviceOrderSegments.get(0)
											.get("ServiceOrderSegmentNo").toString());
									if (serviceOrderInfo != null) {
										replaceString(strMainHTMLData, "<%CustomerPO%>", TextUtils.htmlEncode(serviceOrderInfo.getCustomerPO()));
									} else {
										replaceString(strMainHTMLData, "<%CustomerPO%>", "");
									}
								}
								if (strMainHTMLData.toString().contains("<%CustomerReferenceNo%>")) {
									if (serviceOrderInfo == null) {
										serviceOrderInfo = CDHelper.GetServiceOrderInfo(SessionHelper.getCredentials().getCompany(), SONo, serviceOrderSegments.get(0)
												.get("ServiceOrderSegmentNo").toString());
									}
									if (serviceOrderInfo != null) {
										replaceString(strMainHTMLData, "<%CustomerReferenceNo%>", TextUtils.htmlEncode(serviceOrderInfo.getCustomerReferenceNo()));
									} else {
										replaceString(strMainHTMLData, "<%CustomerReferenceNo%>", "");
									}
								}
								// The customer machine number comes from the equipment record for
								// the segment's UnitNo; without a unit or a record the placeholder
								// is emptied.
								if (serviceorder.containsKey("UnitNo") && !TextUtils.isEmpty(serviceorder.get("UnitNo").toString().trim())) {
									equipmentDetails = CDHelper.GetEquipment(SessionHelper.getCredentials().getCompany(), serviceorder.get("UnitNo").toString());
									if (equipmentDetails != null && equipmentDetails.size() > 0) {
										if (strMainHTMLData.toString().contains("<%CustomerMachineNo%>")) {
											String customerMachineNo = checkObjectContainsKey(equipmentDetails, "CustomerMachine");
											replaceString(strMainHTMLData, "<%CustomerMachineNo%>", customerMachineNo);
										}
									} else {
										if (strMainHTMLData.toString().contains("<%CustomerMachineNo%>")) {
											replaceString(strMainHTMLData, "<%CustomerMachineNo%>", "");
										}
									}
								} else {
									if (strMainHTMLData.toString().contains("<%CustomerMachineNo%>")) {
										replaceString(strMainHTMLData, "<%CustomerMachineNo%>", "");
									}
								}

								Map<Object, Object> serviceCenterDetails = new HashMap<Object, Object>();
								// The service center details come from one of two lookups
								// depending on ShowAllServiceCenter; the logo is inserted as an
								// image at its natural size.
								if (SessionHelper.ShowAllServiceCenter()) {
									serviceCenterDetails = CDHelper.getActiveUserServiceCenterDetails(SessionHelper.getLoginData().getEmployeeNo(),
											SessionHelper.getLoginData().getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
								} else {
									serviceCenterDetails = CDHelper.getUserServiceCenterDetails(SessionHelper.getLoginData().getEmployeeNo(), SessionHelper.getLoginData()
											.getCompany(), SessionHelper.getCredentials().getServiceCenterKey());
								}
								if (serviceCenterDetails != null && serviceCenterDetails.size() > 0) {
									if (strMainHTMLData.toString().contains("<%SCAddress%>")) {
										String scAddress = checkObjectContainsKey(serviceCenterDetails, "Address");
										replaceString(strMainHTMLData, "<%SCAddress%>", scAddress);
									}
									if (strMainHTMLData.toString().contains("<%SCContact%>")) {
										String scContact = checkObjectContainsKey(serviceCenterDetails, "Contact");
										replaceString(strMainHTMLData, "<%SCContact%>", scContact);
									}
									if (strMainHTMLData.toString().contains("<%SignOffReportLogoData%>")) {
										String signOffReportLogoData = checkObjectContainsKey(serviceCenterDetails, "SignOffReportLogoData");
										replaceString(strMainHTMLData, "<%SignOffReportLogoData%>", createHTMLSignature(signOffReportLogoData, false));
									}
								} else {
									if (strMainHTMLData.toString().contains("<%SCAddress%>"))
										replaceString(strMainHTMLData, "<%SCAddress%>", "");
									if (strMainHTMLData.toString().contains("<%SCContact%>"))
										replaceString(strMainHTMLData, "<%SCContact%>", "");
									if (strMainHTMLData.toString().contains("<%SignOffReportLogoData%>"))
										replaceString(strMainHTMLData, "<%SignOffReportLogoData%>", "");
								}

								meterReadingDetails = CDHelper.GetMeterReading(SessionHelper.getCredentials().getCompany(), SONo, serviceOrderSegments.get(0)
										.get("ServiceOrderSegmentNo").toString());
								// MeterReading1 is used when non-empty; otherwise, or without a
								// reading record, the placeholder becomes "0".
								if (meterReadingDetails != null && meterReadingDetails.size() > 0) {
									if (strMainHTMLData.toString().contains("<%MeterReading%>")) {
										if (!TextUtils.isEmpty(checkObjectContainsKey(meterReadingDetails, "MeterReading1")))
											replaceString(strMainHTMLData, "<%MeterReading%>", checkObjectContainsKey(meterReadingDetails, "MeterReading1"));
										else
											replaceString(strMainHTMLData, "<%MeterReading%>", "0");
									}
								} else if (strMainHTMLData.toString().contains("<%MeterReading%>")) {
									replaceString(strMainHTMLData, "<%MeterReading%>", "0");
								}
								if (strMainHTMLData.toString().contains("<%Component%>")) {
									String componentData = checkObjectContainsKey(serviceorder, "ComponentDescription") + "(" + checkObjectContainsKey(serviceorder, "ComponentCode")
											+ ")";
									componentData = componentData.equalsIgnoreCase("()") ? "" : componentData;
									replaceString(strMainHTMLData, "<%Component%>", componentData);
								}

								// One row per merged labour line: the date in the display format,
								// the description, and the duration to two decimals. The duration
								// passes through replaceCommaWithDot before Double.valueOf, and
								// because String.format uses the default locale its output passes
								// through it again; 1.5 becomes "1.50".
								soWorkDetails = new ArrayList<LaborLines>();
								soWorkDetails = getAllTasks(SONo, serviceOrderSegments.get(0).get("ServiceOrderSegmentNo").toString());
								if (soWorkDetails != null && soWorkDetails.size() > 0) {
									if (strMainHTMLData.toString().contains("<%TableWorkData%>")) {
										StringBuilder strGetHTMLCreatedWorkedDetails = new StringBuilder();
										for (int i = 0; i < soWorkDetails.size(); i++) {
											strGetHTMLCreatedWorkedDetails.append("<tr>");
											strGetHTMLCreatedWorkedDetails.append("<td width=\"20%\">");
											strGetHTMLCreatedWorkedDetails.append(AppConstants.FormatDateTime(
													AppConstants.StringToDateTime(soWorkDetails.get(i).getWorkDate(), AppConstants.ServiceDateFormat),
													SessionHelper.getDateFormatFromSettings(AppConstants.DisplaySighOffDateFormat)));
											strGetHTMLCreatedWorkedDetails.append("</td>");
											strGetHTMLCreatedWorkedDetails.append("<td width=\"60%\">");
											strGetHTMLCreatedWorkedDetails.append(htmlText(soWorkDetails.get(i).getTaskDescription()));
											strGetHTMLCreatedWorkedDetails.append("</td>");
											strGetHTMLCreatedWorkedDetails.append("<td width=\"20%\"" + "class=\"alignRight\">");
											strGetHTMLCreatedWorkedDetails.append(AppConstants.replaceCommaWithDot(String.format("%.2f",
													Double.valueOf(AppConstants.replaceCommaWithDot(soWorkDetails.get(i).getDisplayDuration().toString())))));
											strGetHTMLCreatedWorkedDetails.append("</td>");
											strGetHTMLCreatedWorkedDetails.append("</tr>");
										}
										replaceString(strMainHTMLData, "<%TableWorkData%>", strGetHTMLCreatedWorkedDetails.toString());
									}
								} else {
									if (strMainHTMLData.toString().contains("<%TableWorkData%>")) {
										replaceString(strMainHTMLData, "<%TableWorkData%>", "");
									}
								}

								// Task rows show one total per task code after the offline time
								// logs have been added; durations are formatted the same way as
								// the work rows.
								soTasksDetails = combineOfflineWorkedTaskWithExistingData(SONo, serviceOrderSegments.get(0).get("ServiceOrderSegmentNo").toString());
								if (soTasksDetails != null && soTasksDetails.size() > 0) {
									if (strMainHTMLData.toString().contains("<%TableTaskData%>")) {
										StringBuilder strGetHTMLCreatedTaskDetails = new StringBuilder();
										for (int i = 0; i < soTasksDetails.size(); i++) {
											strGetHTMLCreatedTaskDetails.append("<tr>");
											strGetHTMLCreatedTaskDetails.append("<td width=\"80%\">");
											strGetHTMLCreatedTaskDetails.append(htmlText(soTasksDetails.get(i).get("Description")));
											strGetHTMLCreatedTaskDetails.append("</td>");
											strGetHTMLCreatedTaskDetails.append("<td width=\"20%\"" + "class=\"alignRight\">");
											strGetHTMLCreatedTaskDetails.append(AppConstants.replaceCommaWithDot(String.format("%.2f", Double
													.valueOf(AppConstants.replaceCommaWithDot(soTasksDetails.get(i).get("DisplayDuration").toString())))));
											strGetHTMLCreatedTaskDetails.append("</td>");
											strGetHTMLCreatedTaskDetails.append("</tr>");
										}
										replaceString(strMainHTMLData, "<%TableTaskData%>", strGetHTMLCreatedTaskDetails.toString());
									}
								} else {
									if (strMainHTMLData.toString().contains("<%TableTaskData%>")) {
										replaceString(strMainHTMLData, "<%TableTaskData%>", "");
									}
								}

								AppConstants.setLanguageForPushNotification(SignOffReport.this);

								soParts = CDHelper.GetServiceOrderParts(serviceorder.get("Company").toString(), SONo, serviceOrderSegments.get(0).get("ServiceOrderSegmentNo")
										.toString(), false);
								if (soParts != null && soParts.size() > 0) {
									if (strMainHTMLData.toString().contains("<%TablePartData%>")) {
										// Without the part-code column the whole parts table,
										// header included, is replaced by a two-column table; with
										// it only the row placeholder is filled under the
										// template's three-column header.
										if (!SessionHelper.showPartsCodeColumn()) {
											StringBuilder strGetHTMLCreatedPartDetails1 = new StringBuilder();

											strGetHTMLCreatedPartDetails1.append("<table class=\"mb20\" id=\"tblPartDetails\">");
											strGetHTMLCreatedPartDetails1.append("<tr>");
											strGetHTMLCreatedPartDetails1.append("<th width=\"80%\">");
											strGetHTMLCreatedPartDetails1.append(getResources().getString(R.string.partdescription));
											strGetHTMLCreatedPartDetails1.append("</th>");
											strGetHTMLCreatedPartDetails1.append("<th width=\"20%\"" + "class=\"alignRight\">");
											strGetHTMLCreatedPartDetails1.append(getResources().getString(R.string.quantity));
											strGetHTMLCreatedPartDetails1.append("</th>");
											strGetHTMLCreatedPartDetails1.append("</tr>");

											for (int i = 0; i < soParts.size(); i++) {
												strGetHTMLCreatedPartDetails1.append("<tr>");
												strGetHTMLCreatedPartDetails1.append("<td width=\"80%\">");
												strGetHTMLCreatedPartDetails1.append(htmlText(soParts.get(i).get("PartDescription")));
												strGetHTMLCreatedPartDetails1.append("</td>");
												strGetHTMLCreatedPartDetails1.append("<td width=\"20%\"" + "class=\"alignRight\">");
												strGetHTMLCreatedPartDetails1.append(AppConstants.replaceCommaWithDot(
														String.format("%.2f", Double.valueOf(AppConstants.replaceCommaWithDot(soParts.get(i).get("Delivered").toString())))));
												strGetHTMLCreatedPartDetails1.append("</td>");
												strGetHTMLCreatedPartDetails1.append("</tr>");
											}
											strGetHTMLCreatedPartDetails1.append("</table>");
											replaceString(strMainHTMLData, removeBackSlash(strGetHTMLCreatedPartDetails), strGetHTMLCreatedPartDetails1.toString());
										} else {
											StringBuilder strGetHTMLCreatedPartDetails1 = new StringBuilder();
											for (int i = 0; i < soParts.size(); i++) {
												strGetHTMLCreatedPartDetails1.append("<tr>");
												strGetHTMLCreatedPartDetails1.append("<td width=\"20%\">");
												strGetHTMLCreatedPartDetails1.append(htmlText(soParts.get(i).get("PartCode")));
												strGetHTMLCreatedPartDetails1.append("</td>");
												strGetHTMLCreatedPartDetails1.append("<td width=\"60%\">");
												strGetHTMLCreatedPartDetails1.append(htmlText(soParts.get(i).get("PartDescription")));
												strGetHTMLCreatedPartDetails1.append("</td>");
												strGetHTMLCreatedPartDetails1.append("<td width=\"20%\"" + "class=\"alignRight\">");
												strGetHTMLCreatedPartDetails1.append(AppConstants.replaceCommaWithDot(
														String.format("%.2f", Double.valueOf(AppConstants.replaceCommaWithDot(soParts.get(i).get("Delivered").toString())))));
												strGetHTMLCreatedPartDetails1.append("</td>");
												strGetHTMLCreatedPartDetails1.append("</tr>");
											}
											replaceString(strMainHTMLData, "<%TablePartData%>", strGetHTMLCreatedPartDetails1.toString());
										}
									}
								} else {
									// With no parts, the table becomes a header-only two-column
									// table when codes are hidden, or keeps its header with no
									// rows.
									if (strMainHTMLData.toString().contains("<%TablePartData%>")) {
										if (!SessionHelper.showPartsCodeColumn()) {
											String partDescription = getResources().getString(R.string.partdescription);
											String quantity = getResources().getString(R.string.quantity);
											replaceString(strMainHTMLData, removeBackSlash(strGetHTMLCreatedPartDetails), "<table class=\"mb20\" id=\"tblPartDetails\">"
													+ "<tr>" + "<th width=\"80%\">" + partDescription + "</th>" + "<th width=\"20%\"" + "class=\"alignRight\">" + quantity + "</th>"
													+ "</tr>" + "</table>");
										} else {
											replaceString(strMainHTMLData, "<%TablePartData%>", "");
										}
									}
								}

								// Other costs show cost component, description and actual
								// quantity, formatted as the other tables.
								soOthers = CDHelper.GetServiceOrderOthers(serviceorder.get("Company").toString(), SONo, serviceOrderSegments.get(0).get("ServiceOrderSegmentNo")
										.toString(), false);
								if (soOthers != null && soOthers.size() > 0) {
									if (strMainHTMLData.toString().contains("<%TableOthersData%>")) {
										StringBuilder strGetHTMLCreatedOtherDetails = new StringBuilder();
										for (int i = 0; i < soOthers.size(); i++) {
											strGetHTMLCreatedOtherDetails.append("<tr>");
											strGetHTMLCreatedOtherDetails.append("<td width=\"20%\">");
											strGetHTMLCreatedOtherDetails.append(htmlText(soOthers.get(i).get("CostComponent")));
											strGetHTMLCreatedOtherDetails.append("</td>");
											strGetHTMLCreatedOtherDetails.append("<td width=\"60%\">");
											strGetHTMLCreatedOtherDetails.append(htmlText(soOthers.get(i).get("Description")));
											strGetHTMLCreatedOtherDetails.append("</td>");
											strGetHTMLCreatedOtherDetails.append("<td width=\"20%\"" + "class=\"alignRight\">");
											strGetHTMLCreatedOtherDetails.append(AppConstants.replaceCommaWithDot(String.format("%.2f",
													Double.valueOf(AppConstants.replaceCommaWithDot(soOthers.get(i).get("ActualQuantity").toString())))));
											strGetHTMLCreatedOtherDetails.append("</td>");
											strGetHTMLCreatedOtherDetails.append("</tr>");
										}
										replaceString(strMainHTMLData, "<%TableOthersData%>", strGetHTMLCreatedOtherDetails.toString());
									}
								} else {
									if (strMainHTMLData.toString().contains("<%TableOthersData%>")) {
										replaceString(strMainHTMLData, "<%TableOthersData%>", "");
									}
								}

								soSegmentTexts = CDHelper.GetSegmentTexts(SessionHelper.getCredentials().getCompany(), SONo, serviceOrderSegments.get(0)
										.get("ServiceOrderSegmentNo").toString(), getERPCultureID());
								if (soSegmentTexts != null && soSegmentTexts.size() > 0) {
									String segmentTextsSettings = SessionHelper.getSegmentTextSetup();
									// The segment text setup string picks the blocks to show: c1
									// complaint, c2 cause, c3 correction, c4 coverage. An unpicked
									// block is hidden by adding display:none to its mbcN element. Either way
									// the class gets a trailing space, so the next segment finds its own block.
									if (!TextUtils.isEmpty(segmentTextsSettings) && segmentTextsSettings.contains("c1")) {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc1\""), removeBackSlash("class=\"mbc1 \""));
										replaceString(strMainHTMLData, "<%ComplaintText%>",
												soSegmentTexts.containsKey("ComplaintText") ? TextUtils.htmlEncode(soSegmentTexts.get("ComplaintText").toString().trim()) : "");
									} else {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc1\""), removeBackSlash("class=\"mbc1 \" style=\"display:none;\""));
									}
									if (!TextUtils.isEmpty(segmentTextsSettings) && segmentTextsSettings.contains("c2")) {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc2\""), removeBackSlash("class=\"mbc2 \""));
										replaceString(strMainHTMLData, "<%CauseText%>",
												soSegmentTexts.containsKey("CauseText") ? TextUtils.htmlEncode(soSegmentTexts.get("CauseText").toString().trim()) : "");
									} else {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc2\""), removeBackSlash("class=\"mbc2 \" style=\"display:none;\""));
									}
									if (!TextUtils.isEmpty(segmentTextsSettings) && segmentTextsSettings.contains("c3")) {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc3\""), removeBackSlash("class=\"mbc3 \""));
										replaceString(strMainHTMLData, "<%CorrectionText%>",
												soSegmentTexts.containsKey("CorrectionText") ? TextUtils.htmlEncode(soSegmentTexts.get("CorrectionText").toString().trim()) : "");
									} else {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc3\""), removeBackSlash("class=\"mbc3 \" style=\"display:none;\""));
									}
									if (!TextUtils.isEmpty(segmentTextsSettings) && segmentTextsSettings.contains("c4")) {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc4\""), removeBackSlash("class=\"mbc4 \""));
										replaceString(strMainHTMLData, "<%CoverageText%>",
												soSegmentTexts.containsKey("CoverageText") ? TextUtils.htmlEncode(soSegmentTexts.get("CoverageText").toString().trim()) : "");
									} else {
										replaceString(strMainHTMLData, removeBackSlash("class=\"mbc4\""), removeBackSlash("class=\"mbc4 \" style=\"display:none;\""));
									}
								} else {
									// With no segment texts, all four blocks are hidden and their
									// placeholders emptied, again assuming the template holds
									// every marker.
									replaceString(strMainHTMLData, removeBackSlash("class=\"mbc1\""), removeBackSlash("class=\"mbc1 \" style=\"display:none;\""));
									replaceString(strMainHTMLData, removeBackSlash("class=\"mbc2\""), removeBackSlash("class=\"mbc2 \" style=\"display:none;\""));
									replaceString(strMainHTMLData, removeBackSlash("class=\"mbc3\""), removeBackSlash("class=\"mbc3 \" style=\"display:none;\""));
									replaceString(strMainHTMLData, removeBackSlash("class=\"mbc4\""), removeBackSlash("class=\"mbc4 \" style=\"display:none;\""));
									replaceString(strMainHTMLData, "<%ComplaintText%>", "");
									replaceString(strMainHTMLData, "<%CauseText%>", "");
									replaceString(strMainHTMLData, "<%CorrectionText%>", "");
									replaceString(strMainHTMLData, "<%CoverageText%>", "");
								}
							}
						}
						serviceOrderSegments.clear();

						// A page break goes between copies only, never after the last one.
						int nextSegmentIndex = index + 1;
						if (nextSegmentIndex < segnos.length)
							strMainHTMLData.append(removeBackSlash("<div style=\"page-break-before: always;\" />"));

						// Only the last copy gets the signature footer, and both of its date
						// labels, one per column, are filled in black now, hence the two identical
						// replacements.
						if (nextSegmentIndex == segnos.length) {
							if (strMainHTMLData.toString().contains("<%SignoffSignature%>")) {
								replaceString(strMainHTMLData, "<%SignoffSignature%>", removeBackSlash(strTechnicianSignatureHTML.trim()));

								if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%Date%></label>"))) {
									replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%Date%></label>"),
											TextBlack(AppConstants.getOfflineSignoffCurrentDate()));
								}

								if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%Date%></label>"))) {
									replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%Date%></label>"),
											TextBlack(AppConstants.getOfflineSignoffCurrentDate()));
								}
							}
						} else {
							// Earlier copies rename their signature placeholder inside a hidden
							// label, so the last copy holds the first <%SignoffSignature%> still
							// present.
							if (strMainHTMLData.toString().contains("<%SignoffSignature%>")) {
								replaceString(strMainHTMLData, "<%SignoffSignature%>", "<label style=\"display:none;\"><%SignoffSignatureABC%></label>");
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	// Merges the server's labour lines with the offline time logs of one segment. Each log's
	// duration is the start-to-end difference, its date comes from the end time in
	// java.util.Date's toString form, and its task comes from the task master when SegmentID is
	// "-1" or "-5". serviceorder must already hold this segment's Company.
	public List<LaborLines> getAllTasks(String SONo, String SOSNo) {
		List<LaborLines> wtOnlineData = new ArrayList<LaborLines>();
		List<LaborLines> wtOfflineData = new ArrayList<LaborLines>();
		try {
			List<TimeLog> offlinelabourData = CDHelper.GetOfflineWorkedSegmentTasksList(SONo, SOSNo);
			wtOnlineData = new ArrayList<LaborLines>(CDHelper.GetLaborLines(serviceorder.get("Company").toString(), SONo, SOSNo, true));
			if (offlinelabourData != null && offlinelabourData.size() > 0) {
				for (int i = 0; i < offlinelabourData.size(); i++) {

					Map<Object, Object> offlineLabourLineMap = AppConstants.JSONStringToMap(offlinelabourData.get(i).getDetails());
					Map<Object, Object> taskdetails = (Map<Object, Object>) offlineLabourLineMap.get("Task");
					Map<Object, Object> serviceorderkey = (Map<Object, Object>) offlineLabourLineMap.get("ServiceOrder");
					double datediff = AppConstants.GetDateDifference(offlinelabourData.get(i).getStartTime(), offlinelabourData.get(i).getEndTime());

					LaborLines objLaborLines = new LaborLines();
					objLaborLines.setDisplayDuration(String.valueOf(datediff));
					objLaborLines.setCompany(serviceorderkey.get("Company").toString());
					// With all technicians shown in sign-off the employee number is left blank;
					// otherwise the logged-in technician's number is used.
					if (SessionHelper.isAllTechInSignoff()) {
						objLaborLines.setEmployeeNo("");
					} else {
						objLaborLines.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
					}
					objLaborLines.setServiceOrder(taskdetails.get("SONumber").toString());
					objLaborLines.setSOSegment(taskdetails.get("SOSNumber").toString());
					if (!TextUtils.isEmpty(taskdetails.get("TaskCode").toString())
							&& (taskdetails.get("SegmentID").toString().equalsIgnoreCase("-1") || taskdetails.get("SegmentID").toString().equalsIgnoreCase("-5"))) {
						objLaborLines.setTaskDescription(CDHelper.GetTaskMasters(taskdetails.get("SegmentID").toString()).getTaskDescription());
						objLaborLines.setTaskCode(CDHelper.GetTaskMasters(taskdetails.get("SegmentID").toString()).getTaskCode());
					} else {
						objLaborLines.setTaskDescription(taskdetails.get("Description").toString());
						objLaborLines.setTaskCode(taskdetails.get("TaskCode").toString());
					}
					objLaborLines.setWorkDate(AppConstants.FormatDateTime(
							AppConstants.StringToDateTime(offlinelabourData.get(i).getEndTime().toString().trim(), "EEE MMM dd HH:mm:ss zzz yyyy")));
					wtOfflineData.add(objLaborLines);
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
		return getAllCumulativeTasks(wtOnlineData, wtOfflineData);
	}

	// Lists with two or more entries are first grouped by task code and calendar day with their
	// durations summed; a single-entry list is left as it is. Then an offline entry that matches
	// an online task and day is added to it and removed, the rest are appended, and the result is
	// sorted by date.
	public List<LaborLines> getAllCumulativeTasks(List<LaborLines> wtOnlineData, List<LaborLines> wtOfflineData) {
		double totalduration;
		if (wtOnlineData != null && wtOnlineData.size() > 0 && wtOnlineData.size() != 1) {
			List<LaborLines> laborlist = new ArrayList<LaborLines>();
			List<LaborLines> distinctelements = new ArrayList<LaborLines>();

			for (int i = 0; i < wtOnlineData.size(); i++) {
				LaborLines objLaborLines = new LaborLines();
				objLaborLines.setWorkDate(AppConstants
						.FormatDateTime(AppConstants.StringToDateTime(wtOnlineData.get(i).getWorkDate(), AppConstants.ServiceDateFormat), "yyyy-MM-dd"));
				objLaborLines.setTaskCode(wtOnlineData.get(i).getTaskCode());
				objLaborLines.setTaskDescription(wtOnlineData.get(i).getTaskDescription());
				laborlist.add(objLaborLines);
			}
			distinctelements.addAll(AppConstants.removeDuplicatesLaborLines(laborlist));
			for (int indexOfDistinctList = 0; indexOfDistinctList < distinctelements.size(); indexOfDistinctList++) {
				totalduration = 0;
				for (int indexOfWOLaborLines = 0; indexOfWOLaborLines < wtOnlineData.size(); indexOfWOLaborLines++) {
					if (distinctelements.get(indexOfDistinctList).getTaskCode().equalsIgnoreCase(wtOnlineData.get(indexOfWOLaborLines).getTaskCode())
							&& distinctelements.get(indexOfDistinctList).getWorkDate().equalsIgnoreCase(
									AppConstants.FormatDateTime(
											AppConstants.StringToDateTime(wtOnlineData.get(indexOfWOLaborLines).getWorkDate(), AppConstants.ServiceDateFormat),
											"yyyy-MM-dd"))) {
						// Example: online task A on one day with 1.5 and 2.25 becomes one entry of
						// 3.75.
						totalduration += Double.valueOf(wtOnlineData.get(indexOfWOLaborLines).getDisplayDuration());
					}
				}
				// A scale above 2 means more than two decimal places in Double.toString's form:
				// 0.1 + 0.2 gives 0.30000000000000004 and is formatted with "##.##" as "0.3",
				// while 3.75 (scale 2) stays "3.75" and 1.0 stays "1.0".
				boolean hasTwoDecimals = BigDecimal.valueOf(totalduration).scale() > 2;
				if (hasTwoDecimals) {
					DecimalFormat df = new DecimalFormat("##.##");
					// Grouped entries keep only the day, which FormatDateWTTime then re-renders
					// for display.
					distinctelements.get(indexOfDistinctList).setDisplayDuration(df.format(totalduration));
					distinctelements.get(indexOfDistinctList)
							.setWorkDate(AppConstants.FormatDateWTTime(
									AppConstants.StringToDateTime(distinctelements.get(indexOfDistinctList).getWorkDate().toString().trim(), "yyyy-MM-dd")));
				} else {
					distinctelements.get(indexOfDistinctList).setDisplayDuration(String.valueOf(totalduration));
					distinctelements.get(indexOfDistinctList)
							.setWorkDate(AppConstants.FormatDateWTTime(
									AppConstants.StringToDateTime(distinctelements.get(indexOfDistinctList).getWorkDate().toString().trim(), "yyyy-MM-dd")));
				}
			}
			wtOnlineData.clear();
			wtOnlineData.addAll(distinctelements);
		}

		if (wtOfflineData != null && wtOfflineData.size() > 0 && wtOfflineData.size() != 1) {
			List<LaborLines> laborlistoffline = new ArrayList<LaborLines>();
			List<LaborLines> distinctelementsoffline = new ArrayList<LaborLines>();

			for (int i = 0; i < wtOfflineData.size(); i++) {
				LaborLines objLaborLines = new LaborLines();
				objLaborLines.setWorkDate(AppConstants
						.FormatDateTime(AppConstants.StringToDateTime(wtOfflineData.get(i).getWorkDate(), AppConstants.ServiceDateFormat), "yyyy-MM-dd"));
				objLaborLines.setTaskCode(wtOfflineData.get(i).getTaskCode());
				objLaborLines.setTaskDescription(wtOfflineData.get(i).getTaskDescription());
				laborlistoffline.add(objLaborLines);
			}

			distinctelementsoffline.addAll(AppConstants.removeDuplicatesLaborLines(laborlistoffline));
			for (int indexOfDistinctList = 0; indexOfDistinctList < distinctelementsoffline.size(); indexOfDistinctList++) {
				totalduration = 0;
				for (int indexOfWOLaborLines = 0; indexOfWOLaborLines < wtOfflineData.size(); indexOfWOLaborLines++) {
					if (distinctelementsoffline.get(indexOfDistinctList).getTaskCode().equalsIgnoreCase(wtOfflineData.get(indexOfWOLaborLines).getTaskCode())
							&& distinctelementsoffline.get(indexOfDistinctList).getWorkDate().equalsIgnoreCase(
									AppConstants.FormatDateTime(
											AppConstants.StringToDateTime(wtOfflineData.get(indexOfWOLaborLines).getWorkDate(), AppConstants.ServiceDateFormat),
											"yyyy-MM-dd"))) {
						totalduration += Double.valueOf(wtOfflineData.get(indexOfWOLaborLines).getDisplayDuration());
					}
				}
				boolean hasTwoDecimals = BigDecimal.valueOf(totalduration).scale() > 2;
				if (hasTwoDecimals) {
					DecimalFormat df = new DecimalFormat("##.##");
					distinctelementsoffline.get(indexOfDistinctList).setDisplayDuration(df.format(totalduration));
					distinctelementsoffline.get(indexOfDistinctList)
							.setWorkDate(AppConstants.FormatDateWTTime(
									AppConstants.StringToDateTime(distinctelementsoffline.get(indexOfDistinctList).getWorkDate().toString().trim(), "yyyy-MM-dd")));
				} else {
					distinctelementsoffline.get(indexOfDistinctList).setDisplayDuration(String.valueOf(totalduration));
					distinctelementsoffline.get(indexOfDistinctList)
							.setWorkDate(AppConstants.FormatDateWTTime(
									AppConstants.StringToDateTime(distinctelementsoffline.get(indexOfDistinctList).getWorkDate().toString().trim(), "yyyy-MM-dd")));
				}
			}

			wtOfflineData.clear();
			wtOfflineData.addAll(distinctelementsoffline);
		}
		// merge offline durations into the matching online task of the same day
		Iterator<LaborLines> itroff = wtOfflineData.iterator();
		while (itroff.hasNext()) {
			LaborLines objoffline = itroff.next();
			for (int i = 0; i < wtOnlineData.size(); i++) {
				if (wtOnlineData.get(i).getTaskCode().equalsIgnoreCase(objoffline.getTaskCode()) && AppConstants
						.FormatDateTime(AppConstants.StringToDateTime(wtOnlineData.get(i).getWorkDate(), AppConstants.ServiceDateFormat), "yyyy-MM-dd")
						.equalsIgnoreCase(AppConstants.FormatDateTime(AppConstants.StringToDateTime(objoffline.getWorkDate(), AppConstants.ServiceDateFormat), "yyyy-MM-dd"))) {
					LaborLines objlaborline = wtOnlineData.get(i);
					double sum = Double.valueOf(wtOnlineData.get(i).getDisplayDuration()) + Double.valueOf(objoffline.getDisplayDuration());
					boolean hasTwoDecimals = BigDecimal.valueOf(sum).scale() > 2;
					if (hasTwoDecimals) {
						DecimalFormat df = new DecimalFormat("##.##");
						objlaborline.setDisplayDuration(df.format(sum));
					} else {
						objlaborline.setDisplayDuration(String.valueOf(sum));
					}
					wtOnlineData.set(i, objlaborline);
					itroff.remove();
				}
			}
		}

		// Offline entries with no online match are shown as separate rows.
		if (wtOfflineData != null && wtOfflineData.size() > 0) {
			wtOnlineData.addAll(wtOfflineData);
		}

		Collections.sort(wtOnlineData, AppConstants.byDate);

		return wtOnlineData;
	}

	// Builds the task table rows for one segment. With server lines, each task code gets its
	// server total and then every offline log with the same code adds its duration; with no server
	// lines, each offline log becomes its own row with no merging.
	@SuppressWarnings("rawtypes")
	public ArrayList<Map<Object, Object>> combineOfflineWorkedTaskWithExistingData(String sONo, String sOSNo) {
		ArrayList<Map<Object, Object>> listTaskDetails = new ArrayList<Map<Object, Object>>();
		try {
			List<TimeLog> labourOfflineData = CDHelper.GetOfflineWorkedSegmentTasksList(sONo, sOSNo);
			List<LaborLines> labourOnlineData = new ArrayList<LaborLines>(CDHelper.GetLaborLines(serviceorder.get("Company").toString(), sONo, sOSNo, true));
			if (labourOnlineData.size() > 0) {
				for (int i = 0; i < labourOnlineData.size(); i++) {
					// The total per task code comes from the local store, so several lines with
					// one code produce equal maps and the contains check keeps only one.
					double displayDuration = CDHelper.GetSumLaborLinesByTaskCode(labourOnlineData.get(i).getTaskCode(), serviceorder.get("Company").toString(), sONo, sOSNo);
					Map<Object, Object> labourTaskMap = new HashMap<Object, Object>();
					labourTaskMap.put("TaskCode", labourOnlineData.get(i).getTaskCode());
					labourTaskMap.put("Description", labourOnlineData.get(i).getTaskDescription());

					boolean hasTwoDecimals = BigDecimal.valueOf(displayDuration).scale() > 2;
					if (hasTwoDecimals) {
						DecimalFormat df = new DecimalFormat("##.##");
						labourTaskMap.put("DisplayDuration", df.format(displayDuration));
					} else {
						// DisplayDuration holds a formatted string or a Double; the later merge
						// parses its toString, so both forms work.
						labourTaskMap.put("DisplayDuration", displayDuration);
					}
					if (!listTaskDetails.contains(labourTaskMap))
						listTaskDetails.add(labourTaskMap);
				}
				if (labourOfflineData != null && labourOfflineData.size() > 0) {
					for (int i = 0; i < listTaskDetails.size(); i++) {
						for (int j = 0; j < labourOfflineData.size(); j++) {
							Map<Object, Object> offlineLabourLineMap = AppConstants.JSONStringToMap(labourOfflineData.get(j).getDetails());
							Map<Object, Object> taskdetails = (Map<Object, Object>) offlineLabourLineMap.get("Task");

							String offlinetaskCode = "";

							if (!TextUtils.isEmpty(taskdetails.get("TaskCode").toString())
									&& (taskdetails.get("SegmentID").toString().equalsIgnoreCase("-1") || taskdetails.get("SegmentID").toString().equalsIgnoreCase("-5"))) {
								offlinetaskCode = CDHelper.GetTaskMasters(taskdetails.get("SegmentID").toString()).getTaskCode();
							} else {
								offlinetaskCode = taskdetails.get("TaskCode").toString();
							}
							// A matching offline log replaces the row with a new map holding the
							// summed duration; several logs for one task add up in turn, e.g. 2.0
							// plus 0.5 plus 1.0 gives 3.5.
							if (listTaskDetails.get(i).get("TaskCode").toString().equalsIgnoreCase(offlinetaskCode)) {
								Map<Object, Object> newkey = new HashMap<Object, Object>();
								if (listTaskDetails.get(i).containsKey("SegmentID") && !TextUtils.isEmpty(listTaskDetails.get(i).get("SegmentID").toString())
										&& (listTaskDetails.get(i).get("SegmentID").toString().equalsIgnoreCase("-1")
												|| listTaskDetails.get(i).get("SegmentID").toString().equalsIgnoreCase("-5"))) {
									newkey.put("Description",
											CDHelper.GetTaskMasters(listTaskDetails.get(i).get("SegmentID").toString()).getTaskDescription());
									newkey.put("TaskCode", CDHelper.GetTaskMasters(listTaskDetails.get(i).get("SegmentID").toString()).getTaskCode());
								} else {
									newkey.put("Description", listTaskDetails.get(i).get("Description"));
									newkey.put("TaskCode", listTaskDetails.get(i).get("TaskCode"));
								}
								double datediff = AppConstants.GetDateDifference(labourOfflineData.get(j).getStartTime(), labourOfflineData.get(j).getEndTime());

								boolean hasTwoDecimals = BigDecimal.valueOf(Double.parseDouble(listTaskDetails.get(i).get("DisplayDuration").toString()) + datediff).scale() > 2;
								if (hasTwoDecimals) {
									DecimalFormat df = new DecimalFormat("##.##");
									newkey.put("DisplayDuration",
											df.format(Double.parseDouble(listTaskDetails.get(i).get("DisplayDuration").toString()) + datediff));
								} else {
									newkey.put("DisplayDuration", Double.parseDouble(listTaskDetails.get(i).get("DisplayDuration").toString()) + datediff);
								}
								listTaskDetails.set(i, newkey);
							}
						}
					}
				}
			} else {
				// Without server lines every offline log is a row of its own, with the task
				// master's description when SegmentID is "-1" or "-5".
				if (labourOfflineData != null && labourOfflineData.size() > 0) {
					for (int j = 0; j < labourOfflineData.size(); j++) {
						Map<Object, Object> offlineLabourLineMap = AppConstants.JSONStringToMap(labourOfflineData.get(j).getDetails());
						Map<Object, Object> taskdetails = (Map<Object, Object>) offlineLabourLineMap.get("Task");

						Map<Object, Object> newkey = new HashMap<Object, Object>();
						newkey.put("TaskCode", taskdetails.get("TaskCode"));
						if (!TextUtils.isEmpty(taskdetails.get("SegmentID").toString())
								&& (taskdetails.get("SegmentID").toString().equalsIgnoreCase("-1") || taskdetails.get("SegmentID").toString().equalsIgnoreCase("-5"))) {
							newkey.put("Description", CDHelper.GetTaskMasters(taskdetails.get("SegmentID").toString()).getTaskDescription());
						} else {
							newkey.put("Description", taskdetails.get("Description").toString());
						}

						double datediff = AppConstants.GetDateDifference(labourOfflineData.get(j).getStartTime(), labourOfflineData.get(j).getEndTime());

						newkey.put("DisplayDuration", datediff);

						listTaskDetails.add(newkey);
					}
				}
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
		return listTaskDetails;
	}

	// Builds the offline HTML on a background thread and then shows it without printing; a null
	// result hides the spinner and shows the generic error.
	public void AsyncGenerateOfflinePDF() {
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				show();
			}

			@Override
			protected Void doInBackground(Void... params) {
				generateOfflineSignoff();
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				if (strMainHTMLData != null) {
					loadPDFInWebView(strMainHTMLData.toString(), false);
				} else {
					hide();
					UIHelper.showErrorAlert(SignOffReport.this, getResources().getString(R.string.somethingwrong), null);
				}
			}
		}.execute();
	}

	// Removes every backslash, e.g. a\"b becomes a"b.
	private String removeBackSlash(String id) {
		return id.replace("\\", "");
	}

	// String.valueOf turns null into "null" before HTML encoding.
	private String htmlText(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}

	@SuppressWarnings("unchecked")
	private void saveCreatedPDFData(File pdffile, String sosno) {
		try {
			finalReportGenerated = true;
			ArrayList<Map<Object, Object>> offlineReportList = new ArrayList<Map<Object, Object>>();
			Map<Object, Object> offlinemap = new HashMap<Object, Object>();
			offlinemap.put("Company", SessionHelper.getCredentials().getCompany());
			offlinemap.put("ServiceOrderNumber", SONo);
			offlinemap.put("ServiceOrderSegment", sosno);
			offlinemap.put("FileName", pdffile.getName());
			offlinemap.put("FileType", "SignOff");
			offlinemap.put("FileUrl", "");
			offlinemap.put("ThumbnailUrl", "");
			offlinemap.put("IDM_PID", "");
			offlinemap.put("FileId", "0");
			// The employee JSON is parsed again for each test and read; a missing key gives "".
			offlinemap.put("EmployeeNo", AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee()).containsKey("EmployeeNo")
					? AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee()).get("EmployeeNo").toString().trim()
					: "");
			offlinemap.put("EmployeeName", AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee()).containsKey("EmployeeName")
					? AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee()).get("EmployeeName").toString().trim()
					: "");
			offlinemap.put("UnitNo", serviceorder.containsKey("UnitNo") ? serviceorder.get("UnitNo").toString().trim() : "UNITNUMBER");

			offlinemap.put("DateUploaded", AppConstants.GetUTCdatetimeAsString());
			offlinemap.put("IsOfflineReport", true);
			offlineReportList.add(offlinemap);

			CDHelper.SaveSignOffReportsData(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SONo, sosno, offlineReportList,
					true);

		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	// Wraps HTML-encoded text in a black label, which is how a filled placeholder replaces its
	// white one.
	private String TextBlack(String value) {
		String htmlValue = "";
		String textblack = "<label style=\"color: black\">" + htmlText(value) + "</label>";
		htmlValue = removeBackSlash(textblack);
		return htmlValue;
	}

	private String TextWhite(String value) {
		String htmlValue = "";
		String textwhite = "<label style=\"color: white\">" + htmlText(value) + "</label>";
		htmlValue = removeBackSlash(textwhite);
		return htmlValue;
	}

	// "N/A" in any case becomes "", other text stays; a null value throws inside the try, is
	// logged, and also gives "".
	private String checkValueNA(String value) {
		String checkedValue = "";
		try {
			checkedValue = value.equalsIgnoreCase("N/A") ? "" : value;
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(AppConstants.context, LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
		return checkedValue;
	}

	@SuppressWarnings("unchecked")
	private void GenerateSignoffReportWithSign(Map<String, String> techSignData, Map<String, String> custSignData) {
		if (isOfflineSignoff) {

			// The customer counts as not having signed only when the name is empty and issigned
			// does not parse as true; Boolean.valueOf(null) gives false.
			if (TextUtils.isEmpty(custSignData.get("name")) && !Boolean.valueOf(custSignData.get("issigned"))) {

				// Built to equal the footer as generateOfflineSignoff left it after filling both
				// dates; if getOfflineSignoffCurrentDate returns different text now, or encoding
				// changed the date, the contains check fails and the normal footer stays.
				String strTechnicianSignatureHTML = "<div class=\"footer\">";
				strTechnicianSignatureHTML += "<table>";
				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.technician);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%TechnicianName%>";
				strTechnicianSignatureHTML += "</label>";
				strTechnicianSignatureHTML += "</td>";

				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.customer);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%CustomerName%>";
				strTechnicianSignatureHTML += "</label>";
				strTechnicianSignatureHTML += "</td>";

				strTechnicianSignatureHTML += "</tr>";

				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.date);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: black\">";
				strTechnicianSignatureHTML += AppConstants.getOfflineSignoffCurrentDate();
				strTechnicianSignatureHTML += "</label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.date);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "<label style=\"color: black\">";
				strTechnicianSignatureHTML += AppConstants.getOfflineSignoffCurrentDate();
				strTechnicianSignatureHTML += "</label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";

				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.signature);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "</td>";

				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML += getResources().getString(R.string.signature);
				strTechnicianSignatureHTML += " :</label></span>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";

				strTechnicianSignatureHTML += "<tr>";
				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<div class=\"sign\">";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%TechnicianSign%>";
				strTechnicianSignatureHTML += "</label>";
				strTechnicianSignatureHTML += "</td>";

				strTechnicianSignatureHTML += "<td width=\"50%\">";
				strTechnicianSignatureHTML += "<div class=\"sign\">";
				strTechnicianSignatureHTML += "<label style=\"color: white\"><%CustomerSign%>";
				strTechnicianSignatureHTML += "</label>";
				strTechnicianSignatureHTML += "</td>";
				strTechnicianSignatureHTML += "</tr>";
				strTechnicianSignatureHTML += "</table>";
				strTechnicianSignatureHTML += "</div>";

				// The replacement footer turns the customer column's labels white and gives its
				// signature box a white bottom border, while the technician column stays black.
				String strTechnicianSignatureHTML1 = "<div class=\"footer\">";
				strTechnicianSignatureHTML1 += "<table>";
				strTechnicianSignatureHTML1 += "<tr>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML1 += getResources().getString(R.string.technician);
				strTechnicianSignatureHTML1 += " :</label></span>";
				strTechnicianSignatureHTML1 += "<label style=\"color: white\"><%TechnicianName%>";
				strTechnicianSignatureHTML1 += "</label>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<span class=\"label\"><label style=\"color: white\">";
				strTechnicianSignatureHTML1 += getResources().getString(R.string.customer);
				strTechnicianSignatureHTML1 += " :</label></span>";
				strTechnicianSignatureHTML1 += "<label style=\"color: white\"><%CustomerName%>";
				strTechnicianSignatureHTML1 += "</label>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "</tr>";
				strTechnicianSignatureHTML1 += "<tr>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML1 += getResources().getString(R.string.date);
				strTechnicianSignatureHTML1 += " :</label></span>";
				strTechnicianSignatureHTML1 += "<label style=\"color: white\"><%Date%>";
				strTechnicianSignatureHTML1 += "</label>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<span class=\"label\"><label style=\"color: white\">";
				strTechnicianSignatureHTML1 += getResources().getString(R.string.date);
				strTechnicianSignatureHTML1 += " :</label></span>";
				strTechnicianSignatureHTML1 += "<label style=\"color: white\"><%Date%>";
				strTechnicianSignatureHTML1 += "</label>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "</tr>";
				strTechnicianSignatureHTML1 += "<tr>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<span class=\"label\"><label style=\"color: black\">";
				strTechnicianSignatureHTML1 += getResources().getString(R.string.signature);
				strTechnicianSignatureHTML1 += " :</label></span>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<span class=\"label\"><label style=\"color: white\">";
				strTechnicianSignatureHTML1 += getResources().getString(R.string.signature);
				strTechnicianSignatureHTML1 += " :</label></span>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "</tr>";
				strTechnicianSignatureHTML1 += "<tr>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<div class=\"sign\">";
				strTechnicianSignatureHTML1 += "<label style=\"color: white\"><%TechnicianSign%>";
				strTechnicianSignatureHTML1 += "</label>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "<td width=\"50%\">";
				strTechnicianSignatureHTML1 += "<div class=\"sign\" style=\"border-bottom: 1px solid #FFF !important\">";
				strTechnicianSignatureHTML1 += "<label style=\"color: white\"><%CustomerSign%>";
				strTechnicianSignatureHTML1 += "</label>";
				strTechnicianSignatureHTML1 += "</td>";
				strTechnicianSignatureHTML1 += "</tr>";
				strTechnicianSignatureHTML1 += "</table>";
				strTechnicianSignatureHTML1 += "</div>";

				if (strMainHTMLData.toString().contains(removeBackSlash(strTechnicianSignatureHTML.trim()))) {
					replaceString(strMainHTMLData, removeBackSlash(strTechnicianSignatureHTML.trim()), removeBackSlash(strTechnicianSignatureHTML1));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%TechnicianName%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%TechnicianName%></label>"), TextBlack(techSignData.get("name")));
				}

				// Only the first white date label is replaced, the technician's, so the customer
				// column keeps its date placeholder in white.
				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%Date%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%Date%></label>"),
							TextBlack(AppConstants.getOfflineSignoffCurrentDate()));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%TechnicianSign%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%TechnicianSign%></label>"),
							createHTMLSignature(techSignData.get("sign"), true));
				}
			} else {
				// Both parties signed: names, signatures and any white date labels still present,
				// one per column, are filled.
				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%TechnicianName%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%TechnicianName%></label>"), TextBlack(techSignData.get("name")));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%CustomerName%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%CustomerName%></label>"), TextBlack(custSignData.get("name")));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%Date%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%Date%></label>"),
							TextBlack(AppConstants.getOfflineSignoffCurrentDate()));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%Date%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%Date%></label>"),
							TextBlack(AppConstants.getOfflineSignoffCurrentDate()));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%TechnicianSign%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%TechnicianSign%></label>"),
							createHTMLSignature(techSignData.get("sign"), true));
				}

				if (strMainHTMLData.toString().contains(removeBackSlash("<label style=\"color: white\"><%CustomerSign%></label>"))) {
					replaceString(strMainHTMLData, removeBackSlash("<label style=\"color: white\"><%CustomerSign%></label>"),
							createHTMLSignature(custSignData.get("sign"), true));
				}
			}

			// Printing starts from onPageFinished, and createWebPrintJob writes, copies and
			// records the PDF.
			loadPDFInWebView(strMainHTMLData.toString(), true);
			
			btnCaptureSignature.setVisibility(View.GONE);
			btnReportFilter.setVisibility(View.GONE);
			btnGetChecklistReport.setVisibility(View.GONE);
			btnEmail.setVisibility(View.VISIBLE);
		} else {
			try {
				// The popup flag is already cleared, so the unsigned report is redrawn while the
				// signed one is requested.
				loadPDFView();
			} catch (Exception ex) {
				ex.printStackTrace();
				EETLog.error(SignOffReport.this,
						LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
						AppConstants.EX);
			}
			final ReportBO objReportBO = new ReportBO();

			final Handler mHandler = new Handler();
			mHandler.postDelayed(new Runnable() {

				@Override
				public void run() {
					new AsyncTask<Void, Void, String>() {

						@Override
						protected void onPreExecute() {
							show();
						}

						@Override
						protected String doInBackground(Void... params) {
							// issigned is passed on as the stored text, together with the current
							// fileName and the selected checklist forms.
							return objReportBO.GetSignOffReportWithSign(SONo, SOSNo, unitNo, techSignData.get("name"), techSignData.get("sign"), custSignData.get("name"),
									custSignData.get("sign"), custSignData.get("issigned"), fileName, selectedChecklistReports);
						}

						@Override
						protected void onPostExecute(String reportdata) {
							// A server error shows its converted message; a saved report is shown,
							// the buttons switch to email only and finalReportGenerated is set;
							// empty data shows the generic error. The spinner is hidden in each
							// case.
							if (objReportBO.ErrorText != null && !objReportBO.ErrorText.equals("")) {
								UIHelper.showErrorAlert(SignOffReport.this, AppConstants.convertBDEMessage(SignOffReport.this, objReportBO.ErrorText), null);
							} else if (reportdata != null && !reportdata.equals("")) {
								if (SaveSignOffPDF(formFile.getAbsolutePath(), reportdata))

								{
									ViewPDF();
									btnCaptureSignature.setVisibility(View.GONE);
									btnReportFilter.setVisibility(View.GONE);
									btnGetChecklistReport.setVisibility(View.GONE);
									btnEmail.setVisibility(View.VISIBLE);
									finalReportGenerated = true;
								}
							} else if (reportdata == null || reportdata.equals("")) {
								UIHelper.showErrorAlert(SignOffReport.this, getResources().getString(R.string.somethingwrong), null);
							}
							hide();
						}
					}.execute();
				}
			}, 100);

		}
	}

	@SuppressWarnings("unchecked")
	private void captureUserSignatureByConditions() {
		try {
			if (SessionHelper.isStoreSignatureOnMobile()) {
				Map signatureDatafromDB;
				signatureDatafromDB = CDHelper.GetSignatureData(SessionHelper.getCredentials().getCompany(), CustomerCode);
				if (signatureDatafromDB != null && signatureDatafromDB.size() > 0) {

					boolean givenDateinBetweenRange = AppConstants.isDateInBetweenIncludingEndPoints(
							AppConstants.StringDateToDate((String) signatureDatafromDB.get("SignatureDate"), AppConstants.DisplayDateFormat), SessionHelper.SignoffReportSignatureDateRange(),
							AppConstants.StringDateToDate(AppConstants.GetCurrentDateInLocalTimezone(), AppConstants.DisplayDateFormat));

					if (CustomerCode.equalsIgnoreCase((String) signatureDatafromDB.get("CustomerCode")) && givenDateinBetweenRange) {

						String messaage = "";
						// A range of 1 ends the message with the "today only" text; any other
						// range, e.g. 3, ends it with "3" and the days text. The customer name and
						// code are inserted in bold.
						if (SessionHelper.SignoffReportSignatureDateRange() == 1) {
							messaage = getResources().getString(R.string.signoff_signature_date_range_message)
									.replace("$Customer$", "<b>" + Customer + "(" + CustomerCode + ")</b>") + " " + getResources().getString(R.string.today_only);
						} else {
							messaage = getResources().getString(R.string.signoff_signature_date_range_message)
									.replace("$Customer$", "<b>" + Customer + "(" + CustomerCode + ")</b>") + " " + SessionHelper.SignoffReportSignatureDateRange() + " "
									+ getResources().getString(R.string.days);
						}

						UIHelper.showConfirmationDialog(SignOffReport.this, getResources().getString(R.string.confirmation), messaage,
								getResources().getString(R.string.agree), getResources().getString(R.string.disagree), new ICallBackHelper() {

							@Override
							public void callBack(Object param) {
								// Agree rebuilds the two signature maps from the stored record
								// after 100 ms and generates the report without opening the
								// popups.
								final Handler mHandler = new Handler();
								mHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										Map<String, String> techSignData = new HashMap<String, String>();
										techSignData.put("name", (String) signatureDatafromDB.get("TechnicianName"));
										techSignData.put("sign", (String) signatureDatafromDB.get("TechnicianSignature"));
										Map<String, String> custSignData = new HashMap<String, String>();
										custSignData.put("name", (String) signatureDatafromDB.get("CustomerName"));
										custSignData.put("sign", (String) signatureDatafromDB.get("CustomerSignature"));
										custSignData.put("issigned", (String) signatureDatafromDB.get("isCustomerSigned"));

										GenerateSignoffReportWithSign(techSignData, custSignData);
									}
								}, 100);
							}
						}, new ICallBackHelper() {

							@Override
							public void callBack(Object param) {
								// Disagree opens the usual signature popups after 100 ms.
								final Handler mHandler = new Handler();
								mHandler.postDelayed(new Runnable() {

									@Override
									public void run() {
										captureUserSignature();
									}
								}, 100);
							}
						});
					} else {
						captureUserSignature();
					}
				} else {
					captureUserSignature();
				}
			} else {
				captureUserSignature();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			EETLog.error(SignOffReport.this,
					LogConstants.logDetails(ex, LogConstants.LOG_LEVEL.ERROR.toString(), LogConstants.LOG_SEVERITY.HIGH.toString()),
					AppConstants.EX);
		}
	}

	@Override
	public void onPageError(int page, Throwable t) {
		// Only logs the page that failed; the viewer shows the remaining pages.
		Log.e("Checklist", "Cannot load page " + page);
	}
}
