/*
 * Shows the parts booked on one service order segment and lets the user add, edit, delete, return,
 * pick-and-confirm and print a return receipt for them. The order number, segment and company come
 * from the launching intent. GetServiceOrderParts loads the rows in the background, from PartsBO
 * when online and from the CDHelper cache when offline, binds them to the list and then applies
 * access rights. Each edit action runs a PartsBO call on an AsyncTask and reloads the list
 * afterwards. The reload also runs on a local "RefreshServiceOrderParts" broadcast.
 */
package com.raldato.eservice.UI.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.raldato.eservice.BusinessObjects.ICallBackHelper;
import com.raldato.eservice.BusinessObjects.PartsBO;
import com.raldato.eservice.BusinessObjects.SynchronizeBO;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.R;
import com.raldato.eservice.UI.Adapters.ServiceOrderPartListViewAdapter;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.UI.Helper.UIHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.util.ArrayList;
import java.util.Map;

public class ServiceOrderParts extends BaseActivity {
	/**
	 * Filled from intent extras in onCreate. ReturnParts and the return and receipt labels use
	 * these fields, while the other loaders read the same extras from the intent again.
	 */
	String SONo, SOSNO, COM, customer;
	/**
	 * Index of this order in SessionHelper.AssginedOrders, parsed from the "serviceorderindex"
	 * extra. Being static, it is shared by every instance of this activity, and the status checks
	 * below require it to be a valid index into that list.
	 */
	static int serviceOrderIndex;
	ServiceOrderPartListViewAdapter adapter;
	TextView txtTitle, txtServiceOrder, txtNoPartsFound;
	Button btnBack, btnPickNConfirm, btnAddPart, btnReceipt;

	ListView lvServiceOrderParts;
	/**
	 * Rows from the last load, in list order, so a list position indexes straight into it. Each
	 * row is read by key (PartCode, PartDescription, Quantity, LineNumber, Delivered, Warehouse,
	 * MaxReturnQty, IsEditable, WarehouseType), and calling toString on a missing key throws.
	 */
	ArrayList<Map<Object, Object>> serviceOrderParts;
	/**
	 * Set by each load and read by CheckAccessRights, which shows Pick and Confirm only while
	 * parts exist.
	 */
	boolean isPartAvailable = true;
	/**
	 * Reloads the parts list 100 ms after a "RefreshServiceOrderParts" local broadcast.
	 * LocalBroadcastManager delivers on the main thread, so the Handler posts to the UI thread.
	 */
	private BroadcastReceiver onNotice = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			 		new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						GetServiceOrderParts();
					}
				}, 100);
		}
	};
	String caller = "";
	/**
	 * The flags start true and are only ever cleared, by CheckAccessRights or by an Open order
	 * status, so a right once lost stays lost for this activity instance.
	 */
	boolean isEditAccess = true, isDeleteAccess = true,
			isReturnpartsAccess = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_service_order_parts);
		caller = getIntent().getStringExtra("caller");
		SONo = getIntent().getStringExtra("ServiceOrderNo");
		SOSNO = getIntent().getStringExtra("ServiceOrderSegmentNo");
		customer = getIntent().getStringExtra("CustomerName");
		COM = getIntent().getStringExtra("Company");
		// Integer.valueOf throws if the extra is missing or is not a decimal integer, so launchers
		// must pass the index as a string.
		serviceOrderIndex = Integer.valueOf(getIntent().getStringExtra(
				"serviceorderindex"));
		InitializeControls();
		ApplyStyles();
		// The first load is posted 100 ms later, so the listeners below are attached before it
		// runs.
		new Handler().postDelayed(new Runnable() {
			
			@Override
			public void run() {
				GetServiceOrderParts();
			}
		}, 100);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		btnPickNConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Pick and Confirm runs only when haveNetworkConnection() is true. Otherwise the
				// user sees the no-network alert and nothing is sent.
				if (haveNetworkConnection()) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							PickNConfirm();
						}
					}, 100);
					
				} else {
					UIHelper.showAlertDialog(
							ServiceOrderParts.this,
							getResources().getString(R.string.nointernet),
							getResources().getString(R.string.nonetwork),
							getResources().getString(R.string.ok), null);
				}
			}
		});

		btnReceipt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Receipt header built from order and segment, for example "1001 | 2".
				final String partDetails = SONo + " | " + SOSNO;

				if (haveNetworkConnection()) {
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							
					UIHelper.ShowReturnReceipt(ServiceOrderParts.this,
							partDetails, serviceOrderParts);
						}
					}, 100);
					
				} else {
					UIHelper.showAlertDialog(
							ServiceOrderParts.this,
							getResources().getString(R.string.nointernet),
							getResources().getString(R.string.nonetwork),
							getResources().getString(R.string.ok), null);
				}

			}
		});

		btnAddPart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (haveNetworkConnection()) {
					// Forwards the order keys to AddParts. CustomerCode and CustomerCurrency are
					// dereferenced with toString, so the incoming intent must carry both extras.
					Intent intent = new Intent(ServiceOrderParts.this,
							AddParts.class);
					intent.putExtra("ServiceOrderNo", getIntent()
							.getStringExtra("ServiceOrderNo"));
					intent.putExtra("ServiceOrderSegmentNo", getIntent()
							.getStringExtra("ServiceOrderSegmentNo"));
					intent.putExtra("Company", getIntent().getStringExtra(
							"Company"));
					intent.putExtra("CustomerName", getIntent()
							.getStringExtra("CustomerName"));
					intent.putExtra("CustomerCode", getIntent()
							.getStringExtra("CustomerCode").toString());
					intent.putExtra("CustomerCurrency", getIntent()
							.getStringExtra("CustomerCurrency").toString());
					intent.putExtra("serviceorderindex",
							String.valueOf(serviceOrderIndex));
					startActivity(intent);
				} else {
					UIHelper.showAlertDialog(
							ServiceOrderParts.this,
							getResources().getString(R.string.nointernet),
							getResources().getString(R.string.nonetwork),
							getResources().getString(R.string.ok), null);
				}

			}
		});
		lvServiceOrderParts
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							final int pos, long id) {
						// pos is final because the callbacks below capture it. They call
						// serviceOrderParts.get(pos) when they run, so after a reload they read
						// whatever row is now at that position.
						Map<Object, Object> itemParts = serviceOrderParts
								.get(pos);

						// An Open order permanently clears edit, delete and return rights before
						// the menu is shown, whatever the access-rights tables allow.
						if (SessionHelper.AssginedOrders.get(serviceOrderIndex)
								.containsKey("ServiceOrderStatus")) {

							if (SessionHelper.AssginedOrders
									.get(serviceOrderIndex)
									.get("ServiceOrderStatus")
									.toString()
									.equalsIgnoreCase(
											AppConstants.ServiceOrderStatus.Open
													.toString())) {
								isEditAccess = false;
								isDeleteAccess = false;
								isReturnpartsAccess = false;
							}
						}
						
						// The four callbacks, in order, handle return, stock by warehouse, edit
						// and delete. The menu also gets the part code, the row's IsEditable flag
						// and the three access flags.
						UIHelper.ShowPartMenus(
								ServiceOrderParts.this,
								AppConstants.ParseNullEmptyNumeric(serviceOrderParts
										.get(pos).get("PartCode").toString()),
								Boolean.valueOf(serviceOrderParts.get(pos)
										.get("IsEditable").toString()),
								isReturnpartsAccess,
								isEditAccess,
								isDeleteAccess,
								itemParts,
								new ICallBackHelper() {
									@Override
									public void callBack(final Object object) {
										try {
											if (haveNetworkConnection()) {

												// Dialog title in "order - segment" form, for
												// example "1001 - 2".
												String sOOrd = SONo + " - "
														+ SOSNO;
												UIHelper.showReturnPart(
														ServiceOrderParts.this,
														sOOrd,serviceOrderParts
																.get(pos)
																.get("PartCode")
																.toString(),
														serviceOrderParts
																.get(pos)
																.get("PartDescription")
																.toString(),
														customer,
														serviceOrderParts
																.get(pos)
																.get("Delivered")
																.toString(),
														serviceOrderParts
																.get(pos)
																.get("Warehouse")
																.toString(),
														serviceOrderParts
																.get(pos)
																.get("MaxReturnQty")
																.toString(),
														new ICallBackHelper() {

															@Override
															public void callBack(
																	final Object object) {
																// The row's LineNumber is passed as ReturnParts'
																// first argument, and the user's entries arrive as
																// the callback object.
																ReturnParts(
																		serviceOrderParts
																				.get(pos)
																				.get("LineNumber")
																				.toString(),
																		object);
															}
														});
											} else {
												UIHelper.showAlertDialog(
														ServiceOrderParts.this,
														getResources()
																.getString(
																		R.string.nointernet),
														getResources()
																.getString(
																		R.string.nonetwork),
														getResources()
																.getString(
																		R.string.ok),
														null);
											}
										} catch (Exception e) {
											e.printStackTrace();
											EETLog.error(
													ServiceOrderParts.this,
													LogConstants
															.logDetails(
																	e,
																	LogConstants.LOG_LEVEL.ERROR
																			.toString(),
																	LogConstants.LOG_SEVERITY.HIGH
																			.toString()),
													AppConstants.EX);
										}
									}
								}, new ICallBackHelper() {
									@Override
									public void callBack(Object object) {
										// Opens PartsInventoryByWarehouse for this part. No
										// network check is made on this path.
										Intent intent = new Intent(
												ServiceOrderParts.this,
												PartsInventoryByWarehouse.class);
										intent.putExtra(
												"ServiceOrderNo",
												getIntent().getStringExtra(
														"ServiceOrderNo"));
										intent.putExtra(
												"ServiceOrderSegmentNo",
												getIntent().getStringExtra(
														"ServiceOrderSegmentNo"));
										intent.putExtra("PartCode",
												serviceOrderParts.get(pos)
														.get("PartCode")
														.toString());
										intent.putExtra(
												"PartDescription",
												serviceOrderParts
														.get(pos)
														.get("PartDescription")
														.toString());
										startActivity(intent);
									}
								}, new ICallBackHelper() {
									@Override
									public void callBack(Object object) {
										if (haveNetworkConnection()) {

											// Whitespace is stripped from the code and trimmed from the
											// description. For example "AB 12" and "Oil filter" become
											// "AB12 | Oil filter".
											String sPart = (AppConstants.ParseNullEmptyString(serviceOrderParts
													.get(pos).get("PartCode")
													.toString()).replaceAll(
													"\\s+", ""))
													+ " | "
													+ (AppConstants.ParseNullEmptyString(serviceOrderParts
															.get(pos)
															.get("PartDescription")
															.toString())
															.trim());
											// Current quantity is prefilled, and the new quantity
											// returns as the callback object, whose toString
											// becomes UpdatePart's newQty.
											UIHelper.ShowEditPart(
													ServiceOrderParts.this,
													sPart,
													serviceOrderParts.get(pos)
															.get("Quantity")
															.toString(),
													new ICallBackHelper() {
														@Override
														public void callBack(
																final Object object) {
															// The update is posted 100 ms later rather than run
															// inside the dialog callback.
															new Handler().postDelayed(new Runnable() {
																
																@Override
																public void run() {
																	UpdatePart(
																			serviceOrderParts
																					.get(pos),
																			object.toString());
																}
															}, 100);
														}
													}, null);
										} else {
											UIHelper.showAlertDialog(
													ServiceOrderParts.this,
													getResources()
															.getString(
																	R.string.nointernet),
													getResources()
															.getString(
																	R.string.nonetwork),
													getResources().getString(
															R.string.ok), null);
										}
									}
								}, new ICallBackHelper() {
									@Override
									public void callBack(Object object) {
										if (haveNetworkConnection()) {
											// DeletePart runs only when the user confirms.
											// Choosing no passes a null callback, so nothing
											// happens.
											UIHelper.showConfirmationDialog(
													ServiceOrderParts.this,
													getResources().getString(
															R.string.deletepart),
													getResources().getString(
															R.string.deletepartconfirm),
													getResources().getString(
															R.string.yes),
													getResources().getString(
															R.string.no),
													new ICallBackHelper() {
														@Override
														public void callBack(
																Object object) {
															DeletePart(serviceOrderParts
																	.get(pos));
														}
													}, null);
										} else {
											UIHelper.showAlertDialog(
													ServiceOrderParts.this,
													getResources()
															.getString(
																	R.string.nointernet),
													getResources()
															.getString(
																	R.string.nonetwork),
													getResources().getString(
															R.string.ok), null);
										}
									}
								});
					}
				});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Unregistered first so a repeated resume does not register it twice; onDestroy
		// unregisters it for good.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
		IntentFilter filter = new IntentFilter("RefreshServiceOrderParts");
		LocalBroadcastManager.getInstance(this).registerReceiver(onNotice,
				filter);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(onNotice);
		super.onDestroy();
	}

	@Override
	protected boolean useToolbar() {
		return false;
	}

	@Override
	public void NetworkStatusChanged() {
		if (haveNetworkConnection()) {
			// A sync is started only when either offline queue holds entries. It runs with no
			// callback, so nothing follows a successful sync here.
			if ((CDHelper.GetOfflineTransactionForSync()).size() > 0
					|| (CDHelper.GetOfflineSegmentTextForSync()).size() > 0) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						SyncOfflineTransactions(null);
					}
				}, 100);
			}
		}

	}

	private void InitializeControls() {
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtServiceOrder = (TextView) findViewById(R.id.asopttxtServiceOrder);
		lvServiceOrderParts = (ListView) findViewById(R.id.lvServiceOrderParts);
		btnBack = (Button) findViewById(R.id.asopbtnBack);
		btnPickNConfirm = (Button) findViewById(R.id.btnPickNConfirm);
		btnAddPart = (Button) findViewById(R.id.btnAddPart);
		txtNoPartsFound = (TextView) findViewById(R.id.asoptxtNoServiceOrderPartsMessage);
		btnReceipt = (Button) findViewById(R.id.btnReceipt);
	}

	private void ApplyStyles() {
		txtTitle.setTypeface(null, Typeface.BOLD);
		txtServiceOrder.setTypeface(null, Typeface.BOLD);
		txtNoPartsFound.setTypeface(null, Typeface.BOLD);
		btnPickNConfirm.setTypeface(tf_HELVETICA_45_LIGHT);
		btnPickNConfirm.setTypeface(null, Typeface.NORMAL);
		btnReceipt.setTypeface(tf_HELVETICA_45_LIGHT);
		btnReceipt.setTypeface(null, Typeface.NORMAL);
		// Sets the initial enabled and visible state of the buttons as soon as the views exist.
		TransactionModeChanges(SessionHelper.IsMobileView());
	}
	/**
	 * When not in mobile view, Pick and Confirm and Add Part are disabled and dimmed to half
	 * opacity, with the Add Part background set to 130 of 255. An Open order then hides both
	 * buttons: Add Part keeps its layout space as INVISIBLE and Pick and Confirm collapses as
	 * GONE.
	 */
	public void TransactionModeChanges(boolean isMobileview) {

		btnPickNConfirm.setEnabled(isMobileview);
		btnAddPart.setEnabled(isMobileview);

		if (!isMobileview) {

			btnPickNConfirm.setAlpha(0.5f);
			btnAddPart.setAlpha(0.5f);
			btnAddPart.getBackground().setAlpha(130);

		}

		// The null and empty check guards only the list itself, and serviceOrderIndex must still
		// be in range.
		if (SessionHelper.AssginedOrders != null
				&& SessionHelper.AssginedOrders.size() > 0) {
			if (SessionHelper.AssginedOrders.get(serviceOrderIndex)
					.containsKey("ServiceOrderStatus")) {

				if (SessionHelper.AssginedOrders.get(serviceOrderIndex)
						.get("ServiceOrderStatus").toString()
						.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
					btnAddPart.setVisibility(View.INVISIBLE);
					btnPickNConfirm.setVisibility(View.GONE);
				}
				 }
			}

	}
	private void GetServiceOrderParts() {

		final PartsBO objPartsBO = new PartsBO();
		// Locals shadow the fields, so this load always uses the current intent extras.
		final String SONo = getIntent().getStringExtra("ServiceOrderNo");
		final String SOSNo = getIntent()
				.getStringExtra("ServiceOrderSegmentNo");
		final String COM = getIntent().getStringExtra("Company");
		// Header shows "order - segment", for example "1001 - 2".
		txtServiceOrder.setText(SONo + " - " + SOSNo);
		// doInBackground runs off the UI thread, while onPreExecute and onPostExecute run on it,
		// so only the latter two touch views.
		new AsyncTask<Void, Void, ArrayList<Map<Object, Object>>>() {

			@Override
			protected void onPreExecute() {
				show();

			}

			@Override
			protected ArrayList<Map<Object, Object>> doInBackground(
					Void... params) {
				ArrayList<Map<Object, Object>> soParts = new ArrayList<Map<Object, Object>>();
				// Online, the server rows are also written to the local cache under the company,
				// service center key, order and segment. Offline, the rows are read back from that
				// cache, so the list can be shown without a connection.
				if (haveNetworkConnection()) {
					soParts = objPartsBO.GetServiceOrderParts(COM, SONo, SOSNo,
							SessionHelper.getCredentials().getEmployeeNo());
					// If the session has no service center key, it is copied from the stored login
					// details before the rows are cached under that key.
					if (SessionHelper.getCredentials() == null
							|| (SessionHelper.getCredentials()
									.getServiceCenterKey() == null)) {
						Credentials creden = CDHelper.getLoginDetails();
						if (creden != null) {
							SessionHelper.getCredentials().setServiceCenterKey(
									creden.getServiceCenterKey());
						}
					}
					CDHelper.SaveServiceOrderParts(COM, SessionHelper
							.getCredentials().getServiceCenterKey(), SONo,
							SOSNo, soParts);
				} else {
					soParts = CDHelper.GetServiceOrderParts(COM, SONo, SOSNo,
							true);
				}
				return soParts;

			}

			protected void onPostExecute(ArrayList<Map<Object, Object>> soParts) {
				// A null or empty result takes the no-parts branch. Each load replaces the list,
				// which the captured positions in the click callbacks index into.
				serviceOrderParts = soParts;
				if (serviceOrderParts != null && serviceOrderParts.size() > 0) {
					adapter = new ServiceOrderPartListViewAdapter(
							ServiceOrderParts.this,
							R.layout.serviceorderparts_listitem,
							serviceOrderParts);
					lvServiceOrderParts.setAdapter(adapter);

					lvServiceOrderParts.setVisibility(View.VISIBLE);
					txtNoPartsFound.setVisibility(View.GONE);
					
					btnPickNConfirm.setVisibility(View.VISIBLE);

					// The receipt button is shown when any row's WarehouseType is exactly "To
					// Warehouse", compared case-sensitively, and hidden otherwise. Every row must
					// carry a WarehouseType.
					ArrayList<String> strWarehouseType = new ArrayList<String>();
					for (Map<Object, Object> map : serviceOrderParts) {
						strWarehouseType.add(map.get("WarehouseType").toString());
					}
					String warehouseType = strWarehouseType.get(0);
					System.out.println(warehouseType);
					for (int i = 0; i <= serviceOrderParts.size(); i++) {
						boolean isToWarehouse = strWarehouseType
								.contains("To Warehouse");
						if (isToWarehouse) {
							btnReceipt.setVisibility(View.VISIBLE);
						} else {
							btnReceipt.setVisibility(View.GONE);
						}
					}

					txtServiceOrder.setVisibility(View.VISIBLE);
					isPartAvailable = true;
				} else {
					txtServiceOrder.setVisibility(View.GONE);
					lvServiceOrderParts.setVisibility(View.GONE);
					txtNoPartsFound.setVisibility(View.VISIBLE);
					btnPickNConfirm.setVisibility(View.GONE);
					btnReceipt.setVisibility(View.GONE);
					// For order "1001" and segment "2", the message ends with " 1001 - 2.".
					txtNoPartsFound.setText(getResources().getString(
							R.string.nopartsfoundmessage)
							+ " " + SONo + " - " + SOSNo + ".");
					isPartAvailable = false;
				}
				// Runs after the list is bound, so access rights and the Open status below
				// override the button visibility just set from the loaded parts; for the receipt
				// button they can only hide what the warehouse types showed.
				CheckAccessRights();
				hide();
			}
		}.execute();

	}

	private void PickNConfirm() {
		final PartsBO objPartsBO = new PartsBO();
		final String SONo = getIntent().getStringExtra("ServiceOrderNo");
		final String SOSNo = getIntent()
				.getStringExtra("ServiceOrderSegmentNo");
		final String COM = getIntent().getStringExtra("Company");
		
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected String doInBackground(Void... params) {
				return objPartsBO.PickNConfirm(COM, SONo, SOSNo);
			}

			@Override
			protected void onPostExecute(String strResult) {
				hide();
				// The checks run in order. A non-blank ErrorText shows an error alert. Any other
				// non-blank text containing neither "success" nor "device" is shown as
				// information, and text containing "device" is shown the same way. Only a null or
				// blank result, or one containing "success" but not "device", reloads the list.
				// For example, "Success" reloads, while "Device busy" shows an alert.
				if (objPartsBO.ErrorText != null
						&& !objPartsBO.ErrorText.trim().equals("")) {
					UIHelper.showErrorAlert(ServiceOrderParts.this, AppConstants
							.convertBDEMessage(ServiceOrderParts.this,
									objPartsBO.ErrorText), null);
				} else if (strResult != null && !strResult.trim().equals("")
						&& !strResult.toLowerCase().contains("success") && !strResult.toLowerCase().contains("device")) {
					UIHelper.showAlertDialog(ServiceOrderParts.this,
							getResources().getString(R.string.information),
							strResult,
							getResources().getString(R.string.ok), null);
				}
				else if (strResult != null && strResult.toLowerCase().contains("device")) {
					UIHelper.showAlertDialog(ServiceOrderParts.this,
							getResources().getString(R.string.information),
							strResult,
							getResources().getString(R.string.ok), null);
				} else {
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							GetServiceOrderParts();
						}
					}, 100);
				}			
			}
		}.execute();
	}

	private void DeletePart(final Map<Object, Object> part) {
		final PartsBO objPartsBO = new PartsBO();
		final String SONo = getIntent().getStringExtra("ServiceOrderNo");
		final String SOSNo = getIntent()
				.getStringExtra("ServiceOrderSegmentNo");
		final String COM = getIntent().getStringExtra("Company");
		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected String doInBackground(Void... params) {
				// PartCode, Quantity and LineNumber must all be present in the row, since each is
				// turned to a string.
				return objPartsBO.DeletePart(COM, SONo, SOSNo, part
						.get("PartCode").toString(), part.get("Quantity")
						.toString(), part.get("LineNumber").toString(),
						SessionHelper.getCredentials().getEmployeeNo());
			}

			@Override
			protected void onPostExecute(String strResult) {
				hide();
				if (objPartsBO.ErrorText != null
						&& !objPartsBO.ErrorText.trim().equals("")) {
					UIHelper.showErrorAlert(ServiceOrderParts.this, AppConstants
							.convertBDEMessage(ServiceOrderParts.this,
									objPartsBO.ErrorText), null);
				} else if (strResult != null && !strResult.trim().equals("")
						&& !strResult.toLowerCase().contains("success")) {
					UIHelper.showAlertDialog(ServiceOrderParts.this,
							getResources().getString(R.string.information),
							strResult,
							getResources().getString(R.string.ok), null);
				} else {
					// On success, the cached row is removed by its LineNumber, so the offline list
					// matches the server.
					CDHelper.DeleteServiceOrderParts(COM, SONo, SOSNo, part
							.get("LineNumber").toString());
					if (serviceOrderIndex >= 0) {
						Map<Object, Object> serviceOrder = SessionHelper.AssginedOrders
								.get(serviceOrderIndex);
						// PartCount may be stored in decimal form, so it is parsed as a double and
						// truncated. For example, "3.0" becomes 3 and is then stored as 2.
						int partCount = Double.valueOf(
								serviceOrder.get("PartCount").toString())
								.intValue() - 1;

						AppConstants.UpdateServiceOrderPartCount(serviceOrder
								.get("ServiceOrderNo").toString(), serviceOrder
								.get("ServiceOrderSegmentNo").toString(),
								partCount);
						// Tells other screens listening for "RefreshServiceOrderPartsCount" that
						// the count for this order changed.
						Intent intent = new Intent(
								"RefreshServiceOrderPartsCount");
						LocalBroadcastManager.getInstance(
								ServiceOrderParts.this).sendBroadcast(intent);
					}
					new Handler().postDelayed(new Runnable() {
						
						@Override
						public void run() {
							GetServiceOrderParts();
						}
					}, 100);
				}
			}
		}.execute();
	}

	/**
	 * The object must be a Map holding "returnQuantity" and "warehouse" as strings and optionally
	 * "returnPartDialog" as a Dialog. Any other type makes the cast throw.
	 */
	public void ReturnParts(String partCode, final Object object) {
		@SuppressWarnings("unchecked")
		Map<Object, Object> object3 = (Map<Object, Object>) object;
		final String quantity = (String) object3.get("returnQuantity");
		final String wh = (String) object3.get("warehouse");
		final Dialog dialog1 = (Dialog) object3.get("returnPartDialog");
		final PartsBO objPartsBO = new PartsBO();
		new AsyncTask<Void, Boolean, Boolean>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected Boolean doInBackground(Void... params) {

				String response;
				// Logs the order keys at API trace level before the call, so a failed return can
				// be traced to its order.
				String parameters = "ReturnParts API Started and Parameters : "
						+ "\n Company : " + COM + "\n SerOrdNo :" + SONo + "\n SerOrdSegNo :" + SOSNO;
				EETLog.info(
						ServiceOrderParts.this,
						LogConstants.traceDetails(
								Thread.currentThread().getStackTrace(),
								parameters,
								LogConstants.TRACE_LEVEL.API_TRACE.toString(),
								LogConstants.LOG_SEVERITY.NORMAL.toString()),
						AppConstants.RETURNPARTS);
				// Uses the fields set in onCreate, not re-read extras, and sends the logged-in
				// employee's trimmed EmployeeNo.
				response = objPartsBO.ReturnParts(COM,
						SONo, SOSNO, quantity, wh, SessionHelper.LoggedInEmployee.EmployeeData
						.get("EmployeeNo").toString().trim(), partCode);
				System.out.println(response);
				// An empty response counts as success; any text, or no response at all, counts as
				// failure.
				return response != null && response.isEmpty();
			}

			@Override
			protected void onPostExecute(Boolean result) {
				hide();
				// The return dialog is closed and the list reloaded only on success. On failure
				// the dialog stays open, and a generic "API ERROR" alert is shown with a failure
				// log.
				if (result) {
					if (dialog1 != null) {
						dialog1.dismiss();
					}
					GetServiceOrderParts();
					String message = "\"RETURNPARTS API call Success,"
							+ objPartsBO.ErrorText;
					EETLog.trace(
							ServiceOrderParts.this,
							LogConstants.traceDetails(Thread.currentThread()
									.getStackTrace(), message, LogConstants.TRACE_LEVEL.API_TRACE.toString(),
									LogConstants.LOG_SEVERITY.NORMAL.toString()),
							AppConstants.RETURNPARTS);

				} else {
					UIHelper.showAlertDialog(
							ServiceOrderParts.this,
							getResources().getString(R.string.information),
							"API ERROR",
							getResources().getString(R.string.ok), null);

					EETLog.error(
							ServiceOrderParts.this,
							LogConstants.traceDetails(Thread.currentThread()
									.getStackTrace(),
									"RETURNPARTS API call Failed",
									LogConstants.TRACE_LEVEL.API_TRACE.toString(),
									LogConstants.LOG_SEVERITY.NORMAL.toString()),
							AppConstants.RETURNPARTS);

				}
			};
		}.execute();
	}

	private void UpdatePart(final Map<Object, Object> part, final String newQty) {
		final PartsBO objPartsBO = new PartsBO();
		final String SONo = getIntent().getStringExtra("ServiceOrderNo");
		final String SOSNo = getIntent()
				.getStringExtra("ServiceOrderSegmentNo");
		final String COM = getIntent().getStringExtra("Company");

		new AsyncTask<Void, Void, String>() {

			@Override
			protected void onPreExecute() {
				show();
			}

			@Override
			protected String doInBackground(Void... params) {
				// Sends the new quantity against the row's part code and LineNumber.
				return objPartsBO.UpdatePart(COM, SONo, SOSNo, part
						.get("PartCode").toString(), newQty, part
						.get("LineNumber").toString(),
						SessionHelper.getCredentials().getEmployeeNo());
			}

			@Override
			protected void onPostExecute(String strResult) {
				hide();
				// Failure text is shown as for delete, but the list is reloaded in every case, so
				// after a rejected edit it shows the server's quantity again.
				if (objPartsBO.ErrorText != null
						&& !objPartsBO.ErrorText.trim().equals("")) {
					UIHelper.showErrorAlert(ServiceOrderParts.this, AppConstants
							.convertBDEMessage(ServiceOrderParts.this,
									objPartsBO.ErrorText), null);
				} else if (strResult != null && !strResult.trim().equals("")
						&& !strResult.toLowerCase().contains("success")) {
					UIHelper.showAlertDialog(ServiceOrderParts.this,
							getResources().getString(R.string.information),
							strResult,
							getResources().getString(R.string.ok), null);
				}
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						GetServiceOrderParts();
					}
				}, 100);								
			}
		}.execute();
	}

	public void SyncOfflineTransactions(final ICallBackHelper callback) {
		// The dialog is created on the calling thread before the task starts, then shown in
		// onPreExecute and dismissed in onPostExecute.
		final Dialog dialog = UIHelper.showSyncDialog(
				ServiceOrderParts.this,
				getResources().getString(R.string.uploadingdata));
		final SynchronizeBO synchronizeBO = new SynchronizeBO();
		try {
			new AsyncTask<Void, Void, Boolean>() {

				@Override
				protected void onPreExecute() {
					dialog.show();
				}

				@Override
				protected Boolean doInBackground(Void... params) {
					// Segment texts are sent first, and only the transaction sync result decides
					// success.
					SynchronizeBO.SyncOfflineSegmentText();
					return synchronizeBO.SyncOfflineTransactions();
				}

				@Override
				protected void onPostExecute(Boolean isSuccess) {
					// The callback runs only when the transactions synced. The dialog is dismissed
					// either way.
					if (isSuccess) {
						if (callback != null) {
							callback.callBack(null);
						}
					}
					dialog.dismiss();
				}
			}.execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Check Edit, Delete, Parts Return Access Rights
	 */
	private void CheckAccessRights() {
		// Check for edit,delete access rights
		Map<Object, Object> partMap = AppConstants
				.GetAccessRightsDetails("parts");
		// Each of New, Edit and Delete must be present in the "parts" map. Boolean.valueOf is true
		// only for "true" in any case, so any other value denies the right.
		if (partMap != null) {
			if (!Boolean.valueOf(partMap.get("New").toString())) {
				btnAddPart.setVisibility(View.INVISIBLE);
			}
			if (!Boolean.valueOf(partMap.get("Edit").toString())) {
				isEditAccess = false;
			}
			if (!Boolean.valueOf(partMap.get("Delete").toString())) {
				isDeleteAccess = false;
			}
		}

		// Check for return parts access rights
		Map<Object, Object> returnPartMap = AppConstants
				.GetAccessRightsDetails("returnparts");
		// A null or empty "returnparts" map leaves the return right unchanged, while a map without
		// an Authorize key denies it.
		if (returnPartMap != null && returnPartMap.size() > 0) {
			boolean hasNewAuthorization = false;
			if (returnPartMap.containsKey("Authorize")) {
				hasNewAuthorization = Boolean.valueOf(returnPartMap.get(
						"Authorize").toString());
			}
			if (!hasNewAuthorization) {
				isReturnpartsAccess = false;
			}
		}

		// Check for show/hide Pick and confirm button
		Map<Object, Object> pickandConfirmMap = AppConstants
				.GetAccessRightsDetails("topickandconfirm");
		if (pickandConfirmMap != null) {
			// Pick and Confirm needs both the Authorize right and at least one loaded part.
			// Otherwise it stays INVISIBLE and keeps its layout space. A null map leaves the
			// visibility from the load unchanged.
			if ((Boolean.valueOf(pickandConfirmMap.get("Authorize").toString())) && isPartAvailable ) {
				btnPickNConfirm.setVisibility(View.VISIBLE);
			} else {
				btnPickNConfirm.setVisibility(View.INVISIBLE);
			} 
						
		}

		// Check for show/hide return receipt button
		Map<Object, Object> returnReceiptMap = AppConstants
				.GetAccessRightsDetails("partreturnreceipt");
		// A null or empty "partreturnreceipt" map hides the receipt button.
		if (returnReceiptMap != null && returnReceiptMap.size() > 0) {
			boolean hasNewAuthorization = false;
			if (returnReceiptMap.containsKey("Authorize")) {
				hasNewAuthorization = Boolean.valueOf(returnReceiptMap.get(
						"Authorize").toString());
			}
			// The right only hides the button; it shows only where the list holds a returned line.
			if (!hasNewAuthorization)
				btnReceipt.setVisibility(View.GONE);
		} else {
			btnReceipt.setVisibility(View.GONE);
		}

		// The Open status check comes last, so it overrides every right above by hiding Add Part,
		// Pick and Confirm and the receipt button.
		if (SessionHelper.AssginedOrders.get(serviceOrderIndex)
				.containsKey("ServiceOrderStatus")) {
		 if (SessionHelper.AssginedOrders.get(serviceOrderIndex)
				.get("ServiceOrderStatus").toString()
				.equalsIgnoreCase(AppConstants.ServiceOrderStatus.Open.toString())) {
			btnAddPart.setVisibility(View.INVISIBLE);
			btnPickNConfirm.setVisibility(View.GONE);
			btnReceipt.setVisibility(View.GONE);
		 }
	
		}
	}
}
