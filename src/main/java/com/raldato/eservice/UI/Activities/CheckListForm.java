/*
 * Shows a checklist PDF for one service order segment, either from a file already on external
 * storage or after downloading it from a URL, and lets the user share it by email. onCreate reads
 * the intent extras and then either renders at once through viewReport or posts
 * DownloadAndViewCheckListReport, which writes the bytes in a background task and renders in
 * onPostExecute. formFile is the state these paths share: whichever path runs sets it, onResume
 * reuses it, and SendEmail copies it into app-specific storage before sharing. Leaving the screen
 * sends a local broadcast chosen by caller and isSingleReport, and network changes can start an
 * offline sync.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.FileBO;
import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class CheckListForm extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

	/**
	 * Filled from intent extras in onCreate; SONo and SOSNo fill the {SO} and {SOS} placeholders
	 * of the folder template, and caller with isSingleReport decides which broadcast BackPressed
	 * sends.
	 */
	String SOSNo, SONo, fileURL, fileName, UnitNo, Company, caller;
	boolean fileFound = false, isSingleReport = false;
	PDFView wvFormReport;
	Button viewFormBtnBack, btnFormEmail;
	TextView viewFormTxtTitle;
	/**
	 * Stays null until viewReport, the download method or SendEmail builds it, so onResume can see
	 * null when the download path has not run yet.
	 */
	File formFile = null;
	/**
	 * Rebuilt after each render from the file path plus the current date as the "_" value, so two
	 * builds of the same file give different strings.
	 */
	String pdfurl = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_list_form);
		try {
			SONo = getIntent().getStringExtra("ServiceOrderNo");
			SOSNo = getIntent().getStringExtra("ServiceOrderSegmentNo");
			UnitNo = getIntent().getStringExtra("UnitNo");
			Company = getIntent().getStringExtra("Company");
			// A missing extra reads as false, which sends onCreate down the download path.
			fileFound = getIntent().getBooleanExtra("FileFound", false);
			fileName = getIntent().getStringExtra("FileName");
			fileURL = getIntent().getStringExtra("FileUrl");
			caller = getIntent().getStringExtra("caller");
			isSingleReport = getIntent().getBooleanExtra("isSingleReport", false);

			// Must run before ApplyStyles and the title setText, because both use the views it
			// looks up.
			InitializeControls();
			ApplyStyles();

			String templateName = getIntent().getStringExtra("TemplateName");
			viewFormTxtTitle.setText(templateName);

			btnFormEmail.setVisibility(View.VISIBLE);

			if (fileFound)
				viewReport();
			else {
				// The download is posted to this thread's handler 100 ms later, so onCreate
				// returns before the download starts.
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						DownloadAndViewCheckListReport();
					}
				}, 100);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void InitializeControls() {
		try {
			viewFormBtnBack = findViewById(R.id.viewFormBtnBack);
			viewFormTxtTitle = findViewById(R.id.viewFormTxtTitle);
			wvFormReport = findViewById(R.id.wvFormReport);
			btnFormEmail = findViewById(R.id.btnFormEmail);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ApplyStyles() {
		try {
			viewFormTxtTitle.setTypeface(this.tf_HELVETICA_CONEDENSED_BLACK);
			btnFormEmail.setTypeface(this.tf_HELVETICA_45_LIGHT);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the target path on the UI thread, fetches and writes the bytes in doInBackground,
	 * then renders or shows an error in onPostExecute.
	 */
	public void DownloadAndViewCheckListReport() {
		try {

			final FileBO objFileBO = new FileBO();
			final String path = Environment.getExternalStorageDirectory()
					.toString();

			// Each placeholder is swapped for its number, e.g. SONo 100 and SOSNo 2 turn
			// {SO}/{SOS} into 100/2 under the external storage root.
			final File directoryExist = new File(path,
					AppConstants.InternalCheckListFormDirectory.replace("{SO}",
							SONo).replace("{SOS}",SOSNo));
			if (!directoryExist.exists()) {
				directoryExist.mkdirs();

			}

			formFile = new File(directoryExist, fileName);

			AsyncTask<Void, Void, Void> downloadFilesAsync = new AsyncTask<Void, Void, Void>() {

				// Carries a failure from the background thread to onPostExecute, which runs on the
				// UI thread.
				Exception downloadError = null;

				@Override
				protected void onPreExecute() {
					show();
				}

				protected Void doInBackground(Void... params) {
					try {
						// With no connection nothing is fetched and no error is recorded, so
						// onPostExecute still tries to render whatever file is already at
						// formFile.
						if (haveNetworkConnection()) {
							byte[] pdfAsBytes = null;
							// The old copy is removed before fetching, so a failed fetch cannot
							// leave a previous report to be shown.
							if (formFile.exists()) {
								formFile.delete();
							}
							pdfAsBytes = objFileBO.GetFileFromUrl(fileURL);
							// Null or empty data becomes an IOException so the user gets an alert
							// with the file name.
							if (pdfAsBytes == null || pdfAsBytes.length == 0)
								throw new IOException("No data received for " + fileName);
							OutputStream os = new FileOutputStream(formFile);
							try {
								os.write(pdfAsBytes);

								os.flush();
							} finally {
								// Closing in finally releases the file even when the write throws.
								os.close();
							}
						}
					} catch (IOException e) {
						downloadError = e;
						e.printStackTrace();
					} catch (Exception e) {
						downloadError = e;
						e.printStackTrace();
					}
					return null;
				}

				protected void onPostExecute(Void result) {
					try {
						// On failure the progress is hidden, the message is shown, and the return
						// skips rendering.
						if (downloadError != null) {
							hide();
							UIHelper.showErrorAlert(CheckListForm.this, downloadError.getMessage(), null);
							return;
						}
						// This is reached only when the download did not fail; the authority must
						// match a FileProvider the app declares.
						Uri uriForFile = FileProvider.getUriForFile(CheckListForm.this,"com.raldato.eservice.provider", formFile.getAbsoluteFile());
						// Renders from page 0 with annotations drawn and 10 units of spacing
						// between pages.
						wvFormReport.fromUri(uriForFile).defaultPage(0).enableAnnotationRendering(true).spacing(10).load();


						pdfurl = "file:///android_asset/pdfviewer/index.html?file=" + formFile.getPath() + "&_=" + new Date().toString();

						hide();
					} catch (Exception e) {
						hide();
						e.printStackTrace();
					}
				}
			};

			downloadFilesAsync.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same path rules as the download method, but with no network or background work; it is used
	 * when the caller reports that the file is already stored.
	 */
	public void viewReport() {
		final String path = Environment.getExternalStorageDirectory()
				.toString();

		final File directoryExist = new File(path,
				AppConstants.InternalCheckListFormDirectory.replace("{SO}",
						SONo).replace("{SOS}",SOSNo));
		if (!directoryExist.exists()) {
			directoryExist.mkdirs();
		}

		formFile = new File(directoryExist, fileName);

		Uri uriForFile = FileProvider.getUriForFile(this, "com.raldato.eservice.provider",formFile.getAbsoluteFile());
		wvFormReport.fromUri(uriForFile).defaultPage(0).enableAnnotationRendering(true).spacing(10).load();

		pdfurl = "file:///android_asset/pdfviewer/index.html?file=" + formFile.getPath() + "&_=" + new Date().toString();
	}

	@Override
	public void onPageChanged(int page, int pageCount) {

	}

	@Override
	public void loadComplete(int nbPages) {

	}

	/**
	 * Page errors are only logged, so a bad page does not stop the rest of the document.
	 */
	@Override
	public void onPageError(int page, Throwable t) {
		Log.e("Checklist", "Cannot load page " + page);
	}

	/**
	 * Copy errors are rethrown unchecked, so SendEmail shows them instead of sharing the attachment.
	 */
	private void CopyFile(File out, File fileToSave) {
		// Reads the whole file into one buffer sized by available() and writes it out in a single
		// call.
		try {
			InputStream in = new FileInputStream(out);
			OutputStream fos = new FileOutputStream(fileToSave);
			int available = in.available();
			byte[] buf = new byte[available];
			in.read(buf);
			fos.write(buf);
			in.close();
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * Copies the report into the app's external files folder, shares it through the FileProvider
	 * with read and write grants, and lets the user pick an app from a chooser.
	 */
	public void SendEmail(View v) {
		try {
			// When neither view path has run, the same folder and file name are rebuilt so there
			// is something to copy.
			if (formFile == null) {
				try {
					final String path = Environment.getExternalStorageDirectory()
							.toString();

					final File directoryExist = new File(path,
							AppConstants.InternalCheckListFormDirectory.replace("{SO}",
									SONo).replace("{SOS}",SOSNo));
					if (!directoryExist.exists()) {
						directoryExist.mkdirs();

					}

					formFile = new File(directoryExist, fileName);

				}catch (Exception e) {
					e.printStackTrace();

				}

			}


			final File fileToSend = new File(getExternalFilesDir(null), fileName);
			CopyFile(formFile, fileToSend);

			Uri uriForFile = FileProvider.getUriForFile(this, "com.raldato.eservice.provider",fileToSend.getAbsoluteFile());
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("vnd.android.cursor.dir/email");
			// A single empty recipient leaves the address for the user to fill in.
			String to[] = {""};
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, to);
			emailIntent.putExtra(Intent.EXTRA_STREAM, uriForFile);
			emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

			// With SONo 100 and SOSNo 2 the subject reads "Report for 100 - 2".
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Report for " + SONo + " - " + SOSNo);

			startActivityForResult(Intent.createChooser(emailIntent, "Send email..."), 0);
		} catch (ActivityNotFoundException e) {
			UIHelper.showErrorAlert(this, getResources().getString(R.string.emailclienterror), null);
		} catch (Exception e) {
			UIHelper.showErrorAlert(this, e.getMessage(), null);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			// Exceptions here are caught, so a missing view or file does not break resuming.
			wvFormReport.fromFile(formFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {

		try {
			super.onPause();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {

		try {
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void viewFormBack(View view) {
		try {
			BackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		try {
			BackPressed();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Caller "new" with a single report asks the list screen to download again, caller "existing"
	 * asks it to refresh, and any other value sends nothing before finish.
	 */
	private void BackPressed() {
		try {
			if (caller.equalsIgnoreCase("new") && isSingleReport) {
				Intent intent = new Intent("DownloadhCecklisReportList");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			} else if (caller.equalsIgnoreCase("existing")) {
				Intent intent = new Intent("RefreshChecklisReportList");
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
			}

			finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean useToolbar() {
		return false;
	}

	@Override
	public void NetworkStatusChanged() {
		try {
			// Sync starts only when online and at least one of the offline transaction or segment
			// text lists has entries.
			if (haveNetworkConnection() && (CDHelper.GetOfflineTransactionForSync().size() > 0 || CDHelper.GetOfflineSegmentTextForSync().size() > 0)) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// A null callback means nothing runs after the sync except closing the
						// dialog.
						SyncOfflineTransactions(null);
					}
				}, 100);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Segment text is synced before transactions; the callback runs only when the transaction sync
	 * returns true, and the dialog is dismissed either way.
	 */
	public void SyncOfflineTransactions(final ICallBackHelper callback) {
		// The dialog is built here on the UI thread but shown only in onPreExecute, once the task
		// starts.
		final Dialog dialog = UIHelper.showSyncDialog(this, getResources()
				.getString(R.string.uploadingdata));
		final SynchronizeBO synchronizeBO = new SynchronizeBO();
		try {
			AsyncTask<Void, Void, Boolean> downloadTransactionsAsync = new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					dialog.show();
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					// Both sync calls run on the background thread; only the transaction result
					// decides the callback.
					SynchronizeBO.SyncOfflineSegmentText();
					return synchronizeBO.SyncOfflineTransactions();

				}

				protected void onPostExecute(Boolean isSyncCompeleted) {
					if (isSyncCompeleted) {
						if (callback != null) {
							callback.callBack(null);
						}
					}
					dialog.dismiss();
				}
			};

			downloadTransactionsAsync.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
