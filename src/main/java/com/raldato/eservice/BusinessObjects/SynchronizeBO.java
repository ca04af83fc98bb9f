/*
 * Synchronizes a technician's offline work with a SOAP synchronize service. It pulls the full
 * offline data set down, and pushes up pending time logs, segment texts and sign-off report files.
 * Every request method follows the same steps on the shared soapClient: set the URL and SOAP
 * action, format an XML body, query the server, check soapClient.ErrorText, then parse the result
 * element. Pushing segment texts ends by uploading the sign-off reports. For that upload, the
 * files are read from internal storage, Base64-encoded into FilesUserData XML and sent in one
 * request, and the returned ids are then matched back to the local report rows.
 */
package com.raldato.eservice.BusinessObjects;

import android.util.Base64;

import com.raldato.eservice.CDModels.SegmentText;
import com.raldato.eservice.CDModels.TimeLog;
import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.Entities.FilesUserData;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SynchronizeBO implements IBaseBO {
	
	/**
	 * One client serves every request method of this instance. Each method overwrites its URL,
	 * action and body before querying, so calls on one instance must not overlap. CancelRequest
	 * acts on whichever request this client is running.
	 */
	final SoapClient soapClient = new SoapClient(); 
	/**
	 * Holds the soapClient error text or an exception message after a failure. Nothing here resets
	 * it, so text from an earlier failure stays after a later success.
	 */
	public String ErrorText = "";

	@Override
	public void CancelRequest() {
		// Passes the cancel through to the shared client; this class keeps no request state of its
		// own.
		soapClient.cancelRequest();
	}

	@SuppressWarnings("unchecked")
	public Map<Object, Object> GetAllDataOffline(String cultureIDERP,boolean isTemplateRequired, String SOS) {

		String serviceHostURL = null;
		InputStream iStream;

		try {
			serviceHostURL = CDHelper.whatsTheBaseURLString() + AppConstants.Synchronize_Service;
			soapClient.setServiceUrl(serviceHostURL);
			soapClient.setSoapAction("ISynchronize/GetAllDataOffline");
			// The employee dictionary is written with the d4p1 prefix, which must match the
			// namespace declared on ObjEmp in the same format string.
			String Body = String
					.format("<GetAllDataOffline xmlns=\"http://tempuri.org/\"><ObjEmp xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ObjEmp><Company><![CDATA[%s]]></Company><SyncAll>0</SyncAll><SOS><![CDATA[%s]]></SOS>"
							+ "<ErpCultureID><![CDATA[%s]]></ErpCultureID>"
							+ "<isTemplateRequired><![CDATA[%s]]></isTemplateRequired>"
							+ "</GetAllDataOffline>",
							ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1"),
							SessionHelper.getCredentials().getCompany(), SOS,cultureIDERP,isTemplateRequired);

			soapClient.setSoapBody(Body);
			iStream = soapClient.queryTheServer();

			// A non-empty error text means the request failed, so the response stream is never
			// parsed.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
				return null;
			}

			// The element names to collect from GetAllDataOfflineResult are passed as one
			// comma-separated string.
			return ParseEntities.InputStreamToDictionary(iStream, "GetAllDataOfflineResult","ServiceOrders,Tasks,Parts,PartsWarehouse, PartsLocation, "
					+ "ServiceTextEntities, EquipmentInfoData," + "MeterReadingInfo, WarrantyDetails, "
					+ "ServiceOrderHistory, ObjServiceOrderHistorySegment, LaborDetails,PartDetails,"
					+ "Others,ObjImageDetails,LaborTasks,ServiceOrderInfo,TaskMasters,SignoffTemplate");
		} catch (Exception e) {
			ErrorText = e.getMessage();
			return null;
		}

	}

	/**
	 * Returns true without any request when no time logs are pending. Exceptions are printed and
	 * return false but leave ErrorText untouched; only a SOAP error sets it.
	 */
	public boolean SyncOfflineTransactions() {

		ArrayList<TimeLog> TransactionList;
		String serviceHostURL = null;
		InputStream iStream;

		try {
			TransactionList = CDHelper.GetOfflineTransactionForSync();

			if (TransactionList != null && TransactionList.size() > 0) {
				serviceHostURL = CDHelper.whatsTheBaseURLString() + AppConstants.Synchronize_Service;
				soapClient.setServiceUrl(serviceHostURL);
				soapClient.setSoapAction("ISynchronize/OfflineSyncTimelog");
				// The time logs are first turned into maps by TimeLogArrayToMapArray and then into
				// Offline_SyncTimeLog elements with the d4p1 prefix of the second namespace
				// declaration.
				String Body = String.format(
						"<OfflineSyncTimelog xmlns=\"http://tempuri.org/\"><ObjEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ObjEmployee>"
								+ "<ObjOffline_SyncTimeLog xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ObjOffline_SyncTimeLog>"
								+ "<approvedfrom><![CDATA[%s]]></approvedfrom><createdBy><![CDATA[%s]]></createdBy></OfflineSyncTimelog>",
						ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1"),
						ParseEntities.DictionaryArrayListToXML(TimeLogArrayToMapArray(TransactionList), "d4p1",
								"Offline_SyncTimeLog"),
						AppConstants.Device_Type,
						SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim());

				soapClient.setSoapBody(Body);
				iStream = soapClient.queryTheServer();

				if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
					return false;
				}

				// The ids in OfflineSyncTimelogResult are handed to ProcessSyncResponse with the
				// same TransactionList that was serialized, so the two lists stay in the same
				// order.
				ArrayList arrayList_Id = ParseEntities.InputStreamToStringArrayList(iStream,"OfflineSyncTimelogResult");

				boolean synced = CDHelper.ProcessSyncResponse(TransactionList, arrayList_Id);
				// Refreshes the started segment task whether ProcessSyncResponse reported success
				// or not, but only after the server call itself succeeded.
				new ServiceOrderBO().GetStartedSegmentTask(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), SessionHelper.LoadImageCountMobile(),SessionHelper.LoadTPOCountMobile());
				return synced;
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Same flow as SyncOfflineTransactions, except the body has no createdBy element and nothing
	 * is refreshed after ProcessSyncResponse.
	 */
	public boolean SyncOfflineTransactionsLogin() {

		ArrayList<TimeLog> TransactionList;
		String serviceHostURL = null;
		InputStream iStream;

		try {
			TransactionList = CDHelper.GetOfflineTransactionForSync();

			if (TransactionList != null && TransactionList.size() > 0) {
				serviceHostURL = CDHelper.whatsTheBaseURLString() + AppConstants.Synchronize_Service;
				soapClient.setServiceUrl(serviceHostURL);
				soapClient.setSoapAction("ISynchronize/OfflineSyncTimelog");
				String Body = String.format(
						"<OfflineSyncTimelog xmlns=\"http://tempuri.org/\"><ObjEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ObjEmployee>"
								+ "<ObjOffline_SyncTimeLog xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ObjOffline_SyncTimeLog>"
								+ "<approvedfrom><![CDATA[%s]]></approvedfrom></OfflineSyncTimelog>",
						ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1"),
						ParseEntities.DictionaryArrayListToXML(TimeLogArrayToMapArray(TransactionList), "d4p1",
								"Offline_SyncTimeLog"),
						AppConstants.Device_Type);

				soapClient.setSoapBody(Body);
				iStream = soapClient.queryTheServer();

				if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
					return false;
				}

				ArrayList arrayList_Id = ParseEntities.InputStreamToStringArrayList(iStream,"OfflineSyncTimelogResult");

				return CDHelper.ProcessSyncResponse(TransactionList, arrayList_Id);
			} else {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	
	/**
	 * Static, so it works through its own SegmentTextBO and a new SynchronizeBO. No ErrorText from
	 * either reaches the caller.
	 */
	public static boolean SyncOfflineSegmentText(){

		ArrayList<SegmentText> SegmentTextList;
		SegmentTextBO SegBO;
		Map<Object, Object> M_SegmentText;
		// This stays true when nothing is pending. Otherwise it holds only the result of the last
		// segment sent, or false when an item threw.
		boolean textupdated = true;
		
		try {
			SegmentTextList = CDHelper.GetOfflineSegmentTextForSync();

			if (SegmentTextList != null && SegmentTextList.size() > 0) {
				SegBO = new SegmentTextBO();
				int index = 0;
				for(SegmentText seg : SegmentTextList){
					// Each segment's details JSON must hold all ten keys read below. A missing key
					// makes toString throw, and the catch then skips the remaining segments and
					// the sign-off upload.
					M_SegmentText = AppConstants.JSONStringToMap(seg.getDetails());
					textupdated = SegBO.SetSegmentText(seg.getServiceOrder(), seg.getSegmentNo(),
							M_SegmentText.get("ComplaintText").toString(),
							M_SegmentText.get("CauseText").toString(),
							M_SegmentText.get("CorrectionText").toString(),
							M_SegmentText.get("CoverageText").toString(),
							M_SegmentText.get("GeneralText").toString(),
							Boolean.parseBoolean(M_SegmentText.get("isComplaintEdit").toString()),
							Boolean.parseBoolean(M_SegmentText.get("isCauseEdit").toString()),
							Boolean.parseBoolean(M_SegmentText.get("isCorrectionEdit").toString()),
							Boolean.parseBoolean(M_SegmentText.get("isCoverageEdit").toString()),
							Boolean.parseBoolean(M_SegmentText.get("isGeneralEdit").toString()),
							seg.getERPCultureID(),
							SessionHelper.getCredentials().getEmployeeNo());
					// The local segment row is marked as synced only when the server accepted that
					// segment's text.
					if (textupdated)
						CDHelper.UpdateSegmentTexts(seg.getCompany(), seg.getServiceOrder(), seg.getSegmentNo());
					
					index ++;

					// index equals the list size only after the last segment. With 3 segments it
					// reaches 3 on the third pass, so the sign-off upload runs exactly once, after
					// all texts are sent.
					if(index==SegmentTextList.size()){
						//After calling the SetSegmentText function, which will execute the SOAP request to update the SegmentTexts to the server,
						//the code will execute the following function to Sync all the un-synced SignOff Report files
						SynchronizeBO syncBO = new SynchronizeBO();
						syncBO.syncAllOfflineGeneratedSignOff();
					}
				}
			}
			else{
					//there are no pending segment texts to be synced so call syncAllOfflineGeneratedSignOff() directly
					SynchronizeBO syncBO = new SynchronizeBO();
					syncBO.syncAllOfflineGeneratedSignOff();
			}
		} catch (Exception e) {
			e.printStackTrace();
			textupdated = false;
		}
		return textupdated;
	}

	/**
	 * This returns an XML fragment: one FilesUserData element per entry. The d4p2 prefix
	 * must match the namespace declared on filesUserData in SyncOfflineSignOffReport. An empty
	 * list gives "".
	 */
	public static String FileUserDataArrayToXML(ArrayList<FilesUserData> filesUserDataArrayList) {
		ArrayList<Map<Object, Object>> MapArray = new ArrayList<Map<Object, Object>>();
		String xml_string = "";
		// Builds one string by concatenation. Field values are inserted raw inside CDATA, and
		// FileId is always sent as 0.
		for (FilesUserData suserData : filesUserDataArrayList){			
			xml_string += "<d4p2:FilesUserData><d4p2:ChunkName><![CDATA[]]></d4p2:ChunkName>"
					+"<d4p2:Company><![CDATA["+ suserData.Company +"]]></d4p2:Company>"
					+"<d4p2:DateUploaded><![CDATA["+ suserData.DateUploaded +"]]></d4p2:DateUploaded>"
					+"<d4p2:EmployeeName><![CDATA["+ suserData.EmployeeName +"]]></d4p2:EmployeeName>"
					+"<d4p2:EmployeeNo><![CDATA["+ suserData.EmployeeNo+"]]></d4p2:EmployeeNo>"
			                +"<d4p2:FileData><![CDATA["+Base64.encodeToString(suserData.FileData,  Base64.DEFAULT)+"]]></d4p2:FileData>"
					+"<d4p2:FileId><![CDATA[0]]></d4p2:FileId>"
					+"<d4p2:FileName><![CDATA["+suserData.FileName+"]]></d4p2:FileName>"
					+"<d4p2:FileType><![CDATA["+suserData.FileType+"]]></d4p2:FileType>"
					+"<d4p2:FileUrl i:nil=\"true\"></d4p2:FileUrl>"
					+"<d4p2:IDM_PID><![CDATA[]]></d4p2:IDM_PID>"
					+"<d4p2:OriginalData></d4p2:OriginalData>"
					+"<d4p2:OriginalUrl i:nil=\"true\"></d4p2:OriginalUrl>"
					+"<d4p2:ServiceOrderNumber><![CDATA["+suserData.ServiceOrderNumber+"]]></d4p2:ServiceOrderNumber>"
					+"<d4p2:ServiceOrderSegment><![CDATA["+suserData.ServiceOrderSegment+"]]></d4p2:ServiceOrderSegment>"
					+"<d4p2:ThumbnailData></d4p2:ThumbnailData>"
					+"<d4p2:ThumbnailUrl i:nil=\"true\"></d4p2:ThumbnailUrl>"
					+"<d4p2:Title><![CDATA[]]></d4p2:Title>"
					+"<d4p2:UnitNo><![CDATA["+suserData.UnitNo+"]]></d4p2:UnitNo>"
					+"<d4p2:chunkData i:nil=\"true\"></d4p2:chunkData>"
					+"</d4p2:FilesUserData>";
		}
		return xml_string;
	}
	
	@SuppressWarnings("unchecked")
	public static ArrayList<Map<Object, Object>> TimeLogArrayToMapArray(ArrayList<TimeLog> atl) {
		
		ArrayList<Map<Object, Object>> MapArray = new ArrayList<Map<Object, Object>>();
		Map<Object, Object> map = null;

		for (TimeLog timelog : atl) {
			map = new HashMap<Object, Object>();

			map.put("Technician", timelog.getTechnician());
			map.put("ServiceOrder", timelog.getServiceOrder());
			map.put("SOSegment", timelog.getSegmentNo());
			map.put("Task", timelog.getTask());
			map.put("Shift", timelog.getShift());
			map.put("StartTime", AppConstants.FormatDateTimeWTSec(AppConstants.GetTimeInUTC(timelog.getStartTime())));
			map.put("EndTime", AppConstants.FormatDateTimeWTSec(AppConstants.GetTimeInUTC(timelog.getEndTime())));
			map.put("ParentTimeLogID", timelog.getParentTimeLogId());
			// Reason is always sent empty.
			map.put("Reason", "");
			map.put("RegistrationDate", AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(timelog.getRegistrationDate())));
			map.put("TaskStatus", timelog.getTaskStatus());
			map.put("EstimatedStartTime", AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(timelog.getEstStartTime())));
			map.put("EstimatedEndTime", AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(timelog
									.getEstEndTime())));
			map.put("StartedServiceCenter", timelog.getStartedServiceCenter());
			map.put("StartedCompany", timelog.getStartedCompany());

			// Only travel-segment logs can carry trip info. It is read from the log's details JSON
			// as a nested Task, then travelinfo map, and every other log gets an empty Triinfo.
			if (timelog.getTask().equals(AppConstants.TravelSegmentID)) {
				boolean IsTRICompleted = false;
				Map<Object, Object> M_TRIDetails = AppConstants.JSONStringToMap(timelog.getDetails());
				// The nested if below runs only when the details parsed to a non-null map.
				if(M_TRIDetails!=null)
				if (M_TRIDetails.get("Task") != null) {
					Map<Object, Object> M_TaskInfo = (Map<Object, Object>) M_TRIDetails.get("Task");
					if (M_TaskInfo.get("travelinfo") != null) {
						IsTRICompleted = true;
						Map<Object, Object> M_TripInfo = (Map<Object, Object>) M_TaskInfo.get("travelinfo");
						
						String TRI_ESD = M_TripInfo.get("TravelEstimatedStartTime").toString();
						String TRI_EED = M_TripInfo.get("TravelEstimatedEndTime").toString();
						// Both travel estimates are parsed with ServiceDateFormat and rewritten as
						// UTC strings in FormatDateTime, replacing the values inside the parsed
						// travelinfo map.
						String TravelESD = AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(
								AppConstants.StringToDateTime(TRI_ESD,AppConstants.ServiceDateFormat)));
						String TravelEED= AppConstants.FormatDateTime(AppConstants.GetTimeInUTC(
										AppConstants.StringToDateTime(TRI_EED,AppConstants.ServiceDateFormat)));
						
						M_TripInfo.put("TravelEstimatedStartTime", TravelESD);
						M_TripInfo.put("TravelEstimatedEndTime", TravelEED);
						// ActualMiles and EstimatedMiles both take the Task's EstimatedMiles. If
						// that key is absent, the exception reaches the caller's catch and the
						// whole sync returns false.
						M_TripInfo.put("ActualMiles", M_TaskInfo.get("EstimatedMiles").toString());
						M_TripInfo.put("EstimatedMiles", M_TaskInfo.get("EstimatedMiles").toString());
						
						// The modified travelinfo map itself becomes the Triinfo value, so it is
						// serialized as a nested structure.
						map.put("Triinfo", M_TripInfo);
					}
				}
				// Covers details that are null, have no Task, or have no travelinfo, so Triinfo is
				// always present.
				if (!IsTRICompleted)
				map.put("Triinfo", "");
			} else {
				map.put("Triinfo", "");
			}
			MapArray.add(map);
		}
		return MapArray;
	}
	
	/**
	 * All sign-off files go in a single request; a SOAP error is recorded in ErrorText and returns
	 * false.
	 */
	public boolean SyncOfflineSignOffReport(ArrayList<FilesUserData> filesUserDataArrayList) {
		String serviceHostURL = null;
		InputStream iStream;

		try {

			serviceHostURL = CDHelper.whatsTheBaseURLString() + AppConstants.Synchronize_Service;
			soapClient.setServiceUrl(serviceHostURL);
			soapClient.setSoapAction("ISynchronize/OfflineSignOffReportSync");
			String Body = String.format(
					"<OfflineSignOffReportSync xmlns=\"http://tempuri.org/\"><ObjEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</ObjEmployee>"
							+ "<filesUserData  xmlns:d4p2=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</filesUserData></OfflineSignOffReportSync>",
					ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1"),
					FileUserDataArrayToXML(filesUserDataArrayList));

			soapClient.setSoapBody(Body);
			iStream = soapClient.queryTheServer();

			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
				return false;
			}

			// Ids come back in OfflineSignOffReportSyncResult, one per file in the order the files
			// were sent.
			ArrayList arrayList_Id = ParseEntities.InputStreamToStringArrayList(iStream,"OfflineSignOffReportSyncResult");

			// Statuses are updated against the rows of a fresh query that uses the same arguments
			// as syncAllOfflineGeneratedSignOff, keeping only the rows that match the reports passed
			// in, in the order they were sent, so the returned ids line up.
			ArrayList<Map<Object, Object>> reportsInfo = CDHelper.GetSignOffReportsData(SessionHelper.getCredentials().getCompany(), "", "", true);
			ArrayList<Map<Object, Object>> sentReportsInfo = new ArrayList<Map<Object, Object>>();
			for (FilesUserData userdata : filesUserDataArrayList) {
				for (Map<Object, Object> report : reportsInfo) {
					// Files are matched to rows by service order, segment and bare file name.
					// File.getName strips directories, so a row FileName of "a/b/x.pdf" matches a
					// sent "x.pdf". Only the first matching row is taken.
					if (userdata.ServiceOrderNumber.equals(report.get("ServiceOrderNumber").toString())
							&& userdata.ServiceOrderSegment.equals(report.get("ServiceOrderSegment").toString())
							&& userdata.FileName.equals(new File(AppConstants.ParseNullEmptyString(report.get("FileName").toString())).getName())) {
						sentReportsInfo.add(report);
						break;
					}
				}
			}
			// The matched rows and returned ids go to updateIsOfflineReportStatus, whose result
			// becomes this method's result.
			return CDHelper.updateIsOfflineReportStatus(sentReportsInfo, arrayList_Id);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	   /**
	    * Returns nothing and ignores the upload result. It sends no request when the query gives
	    * null or no rows. A row that fails to load is only printed and left out, and the rest are
	    * still sent.
	    */
	   public void syncAllOfflineGeneratedSignOff(){
		   ArrayList<Map<Object, Object>> SignOffReportsInfo = null;
		   SignOffReportsInfo =  CDHelper.GetSignOffReportsData(SessionHelper.getCredentials().getCompany(), "", "", true);
		   ArrayList<FilesUserData> fileUserDataArrayList = new ArrayList<FilesUserData>();
		   Map<Object, Object> employeeData = null;
			if(SignOffReportsInfo!=null && SignOffReportsInfo.size()>0){
				for (int i=0; i<SignOffReportsInfo.size(); i++){
					File iNFile, finalFile;
				    // Each report lives in a folder under InternalSignOffDirectory named from its
				    // service order number and segment.
				    iNFile = AppConstants.createFolder(AppConstants.InternalSignOffDirectory, 
							AppConstants.ParseNullEmptyString(SignOffReportsInfo.get(i).get("ServiceOrderNumber").toString()),
							AppConstants.ParseNullEmptyString(SignOffReportsInfo.get(i).get("ServiceOrderSegment").toString()));
					// Rows whose folder could not be resolved, or resolve to an empty path, are
					// skipped without an error.
					if(iNFile!=null && !iNFile.getAbsolutePath().equalsIgnoreCase("")){
						finalFile = new File(iNFile,AppConstants.ParseNullEmptyString(SignOffReportsInfo.get(i).get("FileName").toString()));
						
						try{
							FilesUserData userdata = new FilesUserData();
							userdata.Company = SessionHelper.getCredentials().getCompany();
							userdata.EmployeeNo = SessionHelper.getCredentials().getEmployeeNo();
							userdata.FileType = "signoff";
							userdata.ServiceOrderNumber =SignOffReportsInfo.get(i).get("ServiceOrderNumber").toString();
							userdata.ServiceOrderSegment =SignOffReportsInfo.get(i).get("ServiceOrderSegment").toString();
							userdata.Source = "etech";
							// The fixed text "UNITNUMBER" is used when the row has no UnitNo key.
							userdata.UnitNo = (SignOffReportsInfo.get(i).containsKey("UnitNo")?SignOffReportsInfo.get(i).get("UnitNo").toString().trim():"UNITNUMBER");
							// The whole file is read into memory here, and an exception drops only
							// this row.
							userdata.FileData = AppConstants.getBytes(finalFile.getAbsolutePath());
							userdata.FileName = finalFile.getName();
							userdata.DateUploaded = SignOffReportsInfo.get(i).get("DateUploaded").toString();
							// The employee JSON is parsed again for every row; a missing
							// EmployeeName gives an empty name.
							employeeData = AppConstants.JSONStringToMap(SessionHelper.getCredentials().getEmployee());
							userdata.EmployeeName = (employeeData.containsKey("EmployeeName") ? employeeData.get("EmployeeName").toString().trim() : "");
							fileUserDataArrayList.add(userdata);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				//once the entire list is ready, call the SOAP service to update it to the server
				SyncOfflineSignOffReport(fileUserDataArrayList);				
			}
	    }
}
