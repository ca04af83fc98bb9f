/*
 * Wraps the server's service-order and task SOAP operations for the app. Each public method builds
 * an XML request body with String.format, sends it through the one shared SoapClient, and turns
 * the named result element of the reply into maps or a boolean through ParseEntities. Employee and
 * order maps are serialised by ParseEntities.DictionaryToXML under a d4p1 or d4p2 prefix that must
 * match the xmlns declared on their wrapper element. Failures caught inside the try blocks leave a
 * null or false result and a message in ErrorText. StartTask, EndTask and GetStartedSegmentTask
 * also update SessionHelper's started-task flags and the shared startStopTime.
 */
package com.raldato.eservice.BusinessObjects;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Activities.ApplicationExtended;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;
import com.raldato.eservice.logtrace.EETLog;
import com.raldato.eservice.logtrace.LogConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import static com.raldato.eservice.UI.Constants.AppConstants.EX;
import static com.raldato.eservice.UI.Constants.AppConstants.FormatDateTime;
import static com.raldato.eservice.UI.Constants.AppConstants.GetCurrentUTCTime;
import static com.raldato.eservice.UI.Constants.AppConstants.GetDefaultDate;
import static com.raldato.eservice.UI.Constants.AppConstants.GetEmployeeUTCDateTimeTest;
import static com.raldato.eservice.UI.Constants.AppConstants.StringToDateTime;

/**
 * All methods share soapClient and overwrite its URL, SOAP action and body in that order before
 * calling queryTheServer. The settings in force are therefore those of the most recent call, and
 * CancelRequest passes the cancel to that same client.
 */
public class ServiceOrderBO implements IBaseBO {

	/**
	 * Holds the message of the most recent failure. It can be the client's error text, a non-empty
	 * result string from the server, COMMON_ERROR_MESSAGE for a null stream, or an exception
	 * message. It is written only on failure paths, so read it after a null or false return rather
	 * than on its own.
	 */
	public String ErrorText = "";
	/**
	 * Single client reused by every call. Its ErrorText is read after each queryTheServer to
	 * decide success before the response stream is parsed.
	 */
	final SoapClient soapClient = new SoapClient();

	/**
	 * Fetches one page of orders assigned to the given employee, optionally bounded by orderDate
	 * and orderEndDate. It returns the rows parsed from GetPagedAssignedServiceOrdersResult, or
	 * null with ErrorText set, and traces how long the request took.
	 */
	@SuppressLint("SimpleDateFormat")
	public ArrayList<Map<Object, Object>> GetAssginedOrders(
			Map<Object, Object> emplopyee, String company,
			String serviceCenter, Date orderDate, Date orderEndDate,
			String action, Integer pageIndex, Integer pageSize, String orderBy,
			String searchKey, boolean loadImageCount, boolean loadTPOCount) {

		// Stays null on every failure path, which is how callers detect that the request failed.
		ArrayList<Map<Object, Object>> returnMap = null;
		try {


			// Start time for the duration trace. It is taken before the request is built, so the
			// logged span includes body formatting as well as the round trip.
			Date startDate = GetEmployeeUTCDateTimeTest();


			// The ServiceOrder_Service path is appended to the base URL fetched at call time, so a
			// changed base URL takes effect on the next call.
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetPagedAssignedServiceOrders");

			// A null date becomes xsi:nil="true" with an empty CDATA, and a set date becomes
			// xsi:nil="false" with FormatDateTime's text. For example, orderDate null with
			// orderEndDate set gives nil true for the first element and false plus the formatted
			// end date for the second. Integers and booleans go through %s, so pageIndex 2 and
			// loadImageCount true appear as 2 and true, and a null Integer appears as the text
			// null.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetPagedAssignedServiceOrders xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<serviceCenter><![CDATA[%s]]></serviceCenter>"
							+ "<orderDate xsi:nil=\"%s\"><![CDATA[%s]]></orderDate>"
							+ "<orderEndDate xsi:nil=\"%s\"><![CDATA[%s]]></orderEndDate>"
							+ "<action><![CDATA[%s]]></action>"
							+ "<pageIndex><![CDATA[%s]]></pageIndex>"
							+ "<pageSize><![CDATA[%s]]></pageSize>"
							+ "<orderBy><![CDATA[%s]]></orderBy>"
							+ "<searchKey><![CDATA[%s]]></searchKey>"
							+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
							+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
							+ "</GetPagedAssignedServiceOrders>",
							ParseEntities.DictionaryToXML(emplopyee, "d4p1"),
							company, serviceCenter, ((orderDate != null) ? "false" : "true"), ((orderDate != null) ? FormatDateTime(orderDate) : ""),
							((orderEndDate != null) ? "false" : "true"), ((orderEndDate != null) ? FormatDateTime(orderEndDate) : ""),
							action, pageIndex, pageSize, orderBy, searchKey, loadImageCount, loadTPOCount);

			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			// Client-side error text is checked before anything else; when it is set, the response
			// stream is not touched.
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// A null stream with no client error is reported with the generic message rather
				// than being parsed.
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else if (response != null) {
					try {


						// The end time is taken after the reply arrives but before parsing, so the
						// traced duration leaves out the ParseEntities work.
						Date endDate= GetEmployeeUTCDateTimeTest();

						EETLog.trace(ApplicationExtended.getContext(),
								LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetPagedAssignedServiceOrders TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(), startDate, endDate), LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()), EX);

						// Rows are read from the GetPagedAssignedServiceOrdersResult element.
						// Parse failures are stored in ErrorText by the inner catch, leaving
						// returnMap null.
						returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
								response, "GetPagedAssignedServiceOrdersResult");
					} catch (Exception e) {
						ErrorText = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			// Catches failures while building the body or sending it, such as DictionaryToXML or
			// the client throwing, and keeps only the message.
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Fetches one page of orders for a company and service center on behalf of the logged-in
	 * employee. The employee data comes from SessionHelper rather than from a parameter, and no
	 * duration trace is written.
	 */
	public ArrayList<Map<Object, Object>> GetAllOrders(String company,
													   String serviceCenter, Integer pageIndex, Integer pageSize,
													   String orderBy, String searchKey, boolean loadImageCount, boolean loadTPOCount) {

		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetPagedServiceOrdersByServiceCenter");

			// Unlike in GetAssginedOrders, pageIndex, pageSize and orderBy are written without
			// CDATA. Their text lands in the XML as it is, so orderBy must not contain characters
			// such as < or &.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetPagedServiceOrdersByServiceCenter xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<serviceCenter><![CDATA[%s]]></serviceCenter>"
							+ "<pageIndex>%s</pageIndex>"
							+ "<pageSize>%s</pageSize>"
							+ "<orderBy>%s</orderBy>"
							+ "<searchKey><![CDATA[%s]]></searchKey>"
							+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
							+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
							+ "</GetPagedServiceOrdersByServiceCenter>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"),
							company, serviceCenter, pageIndex, pageSize,
							orderBy, searchKey, loadImageCount, loadTPOCount);
			soapClient.setSoapBody(soapBody);
			// The response is read only after the body has been set. Reordering these calls would
			// send the previous method's body.
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else if (response != null) {
					try {
						// Rows are read from the GetPagedServiceOrdersByServiceCenterResult
						// element, with the same inner catch as the other list calls.
						returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
								response, "GetPagedServiceOrdersByServiceCenterResult");
					} catch (Exception e) {
						ErrorText = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}

		return returnMap;
	}

	/**
	 * Asks the server for notification counts for an employee, company, service center and action.
	 * The call duration is traced the same way as in GetAssginedOrders.
	 */
	public ArrayList<Map<Object, Object>> GetNotificationCount(
			Map<Object, Object> emplopyee, String company,
			String serviceCenter, String action) {

		ArrayList<Map<Object, Object>> returnMap = null;
		try {
			// Start of the traced span for this call.
			Date startDate = GetEmployeeUTCDateTimeTest();
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetNotificationCount");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetNotificationCount xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<serviceCenter><![CDATA[%s]]></serviceCenter>"
							+ "<action><![CDATA[%s]]></action>"
							+ "</GetNotificationCount>",
							ParseEntities.DictionaryToXML(emplopyee, "d4p1"),
							company, serviceCenter, action);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();

			// Checks run in the same order as the other list calls: client error first, then a
			// null stream, then parsing.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) { //$NON-NLS-1$
				ErrorText = soapClient.ErrorText;
			} else {
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else if (response != null) {
					try {
						// Taken once the reply is in hand, before parsing, so the logged duration
						// covers only building and sending.
						Date endDate = GetEmployeeUTCDateTimeTest();

						EETLog.trace(ApplicationExtended.getContext(),
								LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetNotificationCountResult TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(), startDate, endDate), LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()), EX);

						// The extra KeyValuePair argument goes to the parser along with the result
						// element name. The other calls that pass it are CreateNewServiceOrder,
						// ReleaseOrderSegments and AssignServiceOrderSegment.
						returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
								response, "GetNotificationCountResult", "KeyValuePair");
					} catch (Exception e) {
						ErrorText = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Forwards to the shared client, so it acts on the request of whichever method last used
	 * soapClient.
	 */
	@Override
	public void CancelRequest() {
		soapClient.cancelRequest();
	}

	/**
	 * Loads the estimated tasks of one order segment from the Task service rather than the
	 * ServiceOrder service, sending the logged-in employee's data.
	 */
	public ArrayList<Map<Object, Object>> GetServiceOrderSegmentTasks(
			String serviceOrderNo, String serviceOrderSegmentNo, String estStartTime, String estEndTime, String company,
			String serviceCenter) {

		ArrayList<Map<Object, Object>> returnMap = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.Task_Service);
			soapClient.setSoapAction("ITask/GetEstimatedTasksForSegment");

			// estStartTime and estEndTime are expected in AppConstants.ServiceDateFormat. They are
			// converted to Date and back through FormatDateTime, so the server receives
			// FormatDateTime's layout rather than the caller's. The serviceCenter argument fills
			// the applicationServiceCenter element.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetEstimatedTasksForSegment xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<SONumber><![CDATA[%s]]></SONumber>"
							+ "<SOSegmentNo><![CDATA[%s]]></SOSegmentNo>"
							+ "<eststarttime><![CDATA[%s]]></eststarttime>"
							+ "<estendtime><![CDATA[%s]]></estendtime>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<applicationServiceCenter><![CDATA[%s]]></applicationServiceCenter>"
							+ "</GetEstimatedTasksForSegment>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"),
							serviceOrderNo, serviceOrderSegmentNo,
							FormatDateTime(StringToDateTime(estStartTime,
									AppConstants.ServiceDateFormat)),
							FormatDateTime(StringToDateTime(estEndTime,
									AppConstants.ServiceDateFormat)), company,
							serviceCenter);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else if (response != null) {
					try {
						// Rows are read from GetEstimatedTasksForSegmentResult; a parse failure
						// leaves returnMap null and puts the message in ErrorText.
						returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
								response, "GetEstimatedTasksForSegmentResult");
					} catch (Exception e) {
						ErrorText = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Sends the logged-in employee and the given order to SaveEmployeeAction. It returns true when
	 * the client reports no error text and never reads the reply stream.
	 */
	public boolean SaveEmployeeAction(Map<Object, Object> serviceOrder) {
		boolean returnValue = false;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/SaveEmployeeAction");

			// Both maps use the d4p1 prefix, but each wrapper binds it to a different
			// data-contract namespace. The same prefix therefore means the organisation contracts
			// under employee and the service-tech contracts under serviceOrder.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<SaveEmployeeAction xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<serviceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</serviceOrder>"
							+ "</SaveEmployeeAction>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"),
							ParseEntities.DictionaryToXML(serviceOrder, "d4p1"));
			soapClient.setSoapBody(soapBody);
			soapClient.queryTheServer();

			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// Success is decided from soapClient.ErrorText alone. Unlike in the list calls, a
				// null response does not count as a failure here.
				returnValue = true;
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnValue;
	}

	/**
	 * Updates the status of the selected order segment. It sends the company, the isComplete text
	 * as given, and single employee fields taken from the session instead of the full employee
	 * map.
	 */
	public boolean UpdateSOSStatus(String company, String isComplete, Map<Object, Object> objServiceOrder)
	{
		boolean returnValue = false;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/UpdateSOSStatus");
			// The employee number comes from the stored credentials, while the foreman, name and
			// culture values come from EmployeeData and are trimmed. A null value for any of those
			// keys makes toString throw, which the catch turns into ErrorText and a false return.
			final String soapBody = String.format("<UpdateSOSStatus xmlns=\"http://tempuri.org/\">" +
							"<company><![CDATA[%s]]></company>" +
							"<isComplete><![CDATA[%s]]></isComplete>" +
							"<EmployeeNo><![CDATA[%s]]></EmployeeNo>" +
							"<ForemanCode><![CDATA[%s]]></ForemanCode>" +
							"<EmployeeName><![CDATA[%s]]></EmployeeName>" +
							"<CultureID><![CDATA[%s]]></CultureID>" +
							"<objSelectedOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objSelectedOrder>" +
							"</UpdateSOSStatus>",
					company,
					isComplete,
					SessionHelper.getCredentials().getEmployeeNo(),
					SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeForeman").toString().trim(),
					SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim(),
					SessionHelper.LoggedInEmployee.EmployeeData.get("CultureID").toString().trim(),
					ParseEntities.DictionaryToXML(objServiceOrder, "d4p1"));

			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			// The reply is read as the UpdateSOSStatusResult string before the client error is
			// checked. A non-empty string is taken as the server's failure message and wins. A
			// null or empty string counts as success only if the client also reported nothing.
			final String result = ParseEntities.InputStreamToString(response, "UpdateSOSStatusResult");
			if (result != null && !result.equals("")) {
				ErrorText = result;
			} else if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				returnValue = true;
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnValue;
	}

	/**
	 * Starts either a single task or a whole segment on the server, depending on the task
	 * argument. It records the parsed result and a started flag in SessionHelper and returns the
	 * result map, or null with ErrorText set.
	 */
	public Map<Object, Object> StartTask(String company,
			Map<Object, Object> order, Map<Object, Object> task, boolean loadImageCount, boolean loadTPOCount)  {
		Map<Object, Object> returnValue = null;
		try {
			// A startStopTime at or before the default date means no time is pending, so the
			// current UTC time is captured. A later value is kept as it is and sent as
			// dtUTCStartTime.
			if(SessionHelper.startStopTime.getTime() <= GetDefaultDate().getTime()) {
				SessionHelper.startStopTime = GetCurrentUTCTime();
			}
			// When the order's company differs from the company the employee is clocked into,
			// ClockOutClockIn runs first and any error it reports stops the start with that
			// message. Equal companies skip this step. A null company or ClockInCompany throws
			// here and is caught like any other failure.
			EmployeeBO objEmployeeBO = new EmployeeBO();
			if (!company.equals(SessionHelper.LoggedInEmployee.EmployeeData
					.get("ClockInCompany").toString())) {
				objEmployeeBO.ClockOutClockIn();
				if (objEmployeeBO.ErrorText != null
						&& !objEmployeeBO.ErrorText.equals("")) {
					ErrorText = objEmployeeBO.ErrorText;
					return returnValue;
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
			return returnValue;
		}

		// A non-null task whose SegmentID is not GeneralSegmentID goes to StartTask; a null task
		// or the general segment goes to StartSegment. This check sits outside any try, so a task
		// with no SegmentID value throws to the caller instead of filling ErrorText.
		if (task != null
				&& !task.get("SegmentID").toString()
						.equals(AppConstants.GeneralSegmentID)) {
			try {
				soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
						+ AppConstants.ServiceOrder_Service);
				soapClient.setSoapAction("IServiceOrder/StartTask");

				// The body carries the employee, the task as starttask and the order as
				// objServiceOrder, each under its own data-contract namespace, plus the captured
				// start time formatted by FormatDateTime.
				@SuppressLint("WrongConstant") final String soapBody = String
						.format("<StartTask xmlns=\"http://tempuri.org/\">"
								+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
								+ "<starttask xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</starttask>"
								+ "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objServiceOrder>"
								+ "<company><![CDATA[%s]]></company>"
								+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
								+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
								+ "<dtUTCStartTime><![CDATA[%s]]></dtUTCStartTime>"
								+ "</StartTask>",
								ParseEntities.DictionaryToXML(
										SessionHelper.LoggedInEmployee.EmployeeData,
										"d4p1"),
								ParseEntities.DictionaryToXML(task, "d4p1"),
								ParseEntities.DictionaryToXML(order, "d4p1"),
								company, loadImageCount, loadTPOCount, FormatDateTime(SessionHelper.startStopTime));
				soapClient.setSoapBody(soapBody);
				final InputStream response = soapClient.queryTheServer();

				if (soapClient.ErrorText != null
						&& !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
				} else {
					// The parsed result must hold a Task map with a SegmentID. If either is
					// missing, the cast or toString throws into the catch after StartedTask has
					// already been replaced.
					returnValue = ParseEntities.InputStreamToDictionary(response,
							"StartTaskResult");
					SessionHelper.StartedTask = returnValue;
					Map<Object, Object> objTask = (Map<Object, Object>) returnValue
							.get("Task");
					// SegmentID decides which session flag is raised: -1 for a segment, -2 for a
					// meal, -5 for travel, and any positive value for a task. Zero or other
					// negative values raise none. This method only sets flags, while EndTask and
					// GetStartedSegmentTask clear them.
					int segmentID = Integer.valueOf(objTask.get("SegmentID")
							.toString());
					if (segmentID == -1) {
						SessionHelper.isSegmentStarted = true;
					} else if (segmentID == -2) {
						SessionHelper.isMealStarted = true;
					} else if (segmentID == -5) {
						SessionHelper.isTravelStarted = true;
					} else if (segmentID > 0) {
						SessionHelper.isTaskStarted = true;
					}
				}
				// Reset after the request whether or not the client reported an error, so the next
				// start or stop captures a fresh time. An exception thrown earlier in the try
				// skips this reset and leaves the captured time for the next call.
				SessionHelper.startStopTime = GetDefaultDate();
			} catch (Exception e) {
				ErrorText = e.getMessage();
			}
		} else {
			try {
				soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
						+ AppConstants.ServiceOrder_Service);
				soapClient.setSoapAction("IServiceOrder/StartSegment");

				// This body has no task element and fills applicationServiceCenter from the
				// order's ServiceCenter. The order must therefore be non-null with a ServiceCenter
				// value, or toString throws into the catch.
				@SuppressLint("WrongConstant") final String soapBody = String
						.format("<StartSegment xmlns=\"http://tempuri.org/\">"
								+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\">%s</employee>"
								+ "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\">%s</objServiceOrder>"
								+ "<company><![CDATA[%s]]></company>"
								+ "<applicationServiceCenter><![CDATA[%s]]></applicationServiceCenter>"
								+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
								+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
								+ "<dtUTCStartTime><![CDATA[%s]]></dtUTCStartTime>"
								+ "</StartSegment>",
								ParseEntities.DictionaryToXML(
										SessionHelper.LoggedInEmployee.EmployeeData,
										"d4p1"),
								ParseEntities.DictionaryToXML(order, "d4p1"),
								company,
								order.get("ServiceCenter").toString(),
								loadImageCount, loadTPOCount, FormatDateTime(SessionHelper.startStopTime));
				soapClient.setSoapBody(soapBody);
				final InputStream response = soapClient.queryTheServer();
				if (soapClient.ErrorText != null
						&& !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
				} else {
					// Same flag handling as the task branch, read from StartSegmentResult instead
					// of StartTaskResult.
					returnValue = ParseEntities.InputStreamToDictionary(response,
							"StartSegmentResult");
					SessionHelper.StartedTask = returnValue;
					Map<Object, Object> objTask = (Map<Object, Object>) returnValue
							.get("Task");
					int segmentID = Integer.valueOf(objTask.get("SegmentID")
							.toString());
					if (segmentID == -1) {
						SessionHelper.isSegmentStarted = true;
					} else if (segmentID == -2) {
						SessionHelper.isMealStarted = true;
					} else if (segmentID == -5) {
						SessionHelper.isTravelStarted = true;
					} else if (segmentID > 0) {
						SessionHelper.isTaskStarted = true;
					}

				}
				// Returns startStopTime to the default date so the next call captures its own
				// time.
				SessionHelper.startStopTime = GetDefaultDate();
			} catch (Exception e) {
				ErrorText = e.getMessage();
			}
		}

		return returnValue;
	}

	/**
	 * Stops a task or a segment on the server, using the same branch rule as StartTask. It clears
	 * the matching session state and copies the caller's TaskStart onto the returned Task map.
	 */
	public Map<Object, Object> EndTask(Activity context,
			Map<Object, Object> order, Map<Object, Object> task, boolean loadImageCount, boolean loadTPOCount) {
		Map<Object, Object> returnValue = null;

		// Captures the stop time the same way StartTask captures its start time, and sends it as
		// dtUTCEndTime.
		if(SessionHelper.startStopTime.getTime() <= GetDefaultDate().getTime()) {
			SessionHelper.startStopTime = GetCurrentUTCTime();
		}

		// The task branch calls EndTask; a null task or the GeneralSegmentID calls EndSegment.
		// Both bodies read ServiceCenter and Company from the order, so the order must hold both
		// values.
		if (task != null
				&& !task.get("SegmentID").toString()
						.equals(AppConstants.GeneralSegmentID)) {
			try {
				soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
						+ AppConstants.ServiceOrder_Service);
				soapClient.setSoapAction("IServiceOrder/EndTask");

				// approvedfrom and computername both receive AppConstants.Device_Type, and
				// createdBy is the trimmed employee name. laborData is always sent as an empty
				// element marked nil.
				@SuppressLint("WrongConstant") final String soapBody = String
						.format("<EndTask xmlns=\"http://tempuri.org/\">"
								+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
								+ "<endtask xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</endtask>"
								+ "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objServiceOrder>"
								+ "<appServicecenter><![CDATA[%s]]></appServicecenter>"
								+ "<company><![CDATA[%s]]></company>"
								+ "<approvedfrom><![CDATA[%s]]></approvedfrom>"
								+ "<computername><![CDATA[%s]]></computername>"
								+ "<sendforapproval><![CDATA[%s]]></sendforapproval>"
								+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
								+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
								+ "<createdBy><![CDATA[%s]]></createdBy>"
								+ "<dtUTCEndTime><![CDATA[%s]]></dtUTCEndTime>"
								+ "<laborData xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"true\"></laborData>"
								+ "</EndTask>",
								ParseEntities.DictionaryToXML(
										SessionHelper.LoggedInEmployee.EmployeeData,
										"d4p1"),
								ParseEntities.DictionaryToXML(task, "d4p1"),
								ParseEntities.DictionaryToXML(order, "d4p1"),
								order.get("ServiceCenter").toString(),
								order.get("Company").toString(),
								AppConstants.Device_Type,
								AppConstants.Device_Type,
								AppConstants.SendForApproval, 
								loadImageCount, loadTPOCount,
								SessionHelper.LoggedInEmployee.EmployeeData
								.get("EmployeeName").toString().trim(), FormatDateTime(SessionHelper.startStopTime));
				soapClient.setSoapBody(soapBody);
				final InputStream response = soapClient.queryTheServer();

				if (soapClient.ErrorText != null
						&& !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
				} else {
					// On success the started task is dropped and the task and meal flags are
					// cleared. isSegmentStarted is left for the segment branch to clear.
					returnValue = ParseEntities.InputStreamToDictionary(response,
							"EndTaskResult");
					SessionHelper.StartedTask = null;
					SessionHelper.isTaskStarted = false;
					SessionHelper.isMealStarted = false;
				}
			} catch (Exception e) {
				ErrorText = e.getMessage();
			}
		} else {
			try {
				soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
						+ AppConstants.ServiceOrder_Service);
				soapClient.setSoapAction("IServiceOrder/EndSegment");

				// Same fields as the EndTask body but without an endtask element; the order alone
				// identifies what is ending.
				@SuppressLint("WrongConstant") final String soapBody = String
						.format("<EndSegment xmlns=\"http://tempuri.org/\">"
								+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
								+ "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objServiceOrder>"
								+ "<appServicecenter><![CDATA[%s]]></appServicecenter>"
								+ "<company><![CDATA[%s]]></company>"
								+ "<approvedfrom><![CDATA[%s]]></approvedfrom>"
								+ "<computername><![CDATA[%s]]></computername>"
								+ "<sendforapproval><![CDATA[%s]]></sendforapproval>"
								+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
								+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
								+ "<createdBy><![CDATA[%s]]></createdBy>"
								+ "<dtUTCEndTime><![CDATA[%s]]></dtUTCEndTime>"
								+ "<laborData xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"true\"></laborData>"
								+ "</EndSegment>",
								ParseEntities.DictionaryToXML(
										SessionHelper.LoggedInEmployee.EmployeeData,
										"d4p1"),
								ParseEntities.DictionaryToXML(order, "d4p1"),
								order.get("ServiceCenter").toString(),
								order.get("Company").toString(),
								AppConstants.Device_Type,
								AppConstants.Device_Type,
								AppConstants.SendForApproval,
								loadImageCount, loadTPOCount,
								SessionHelper.LoggedInEmployee.EmployeeData
								.get("EmployeeName").toString().trim(), FormatDateTime(SessionHelper.startStopTime));

				soapClient.setSoapBody(soapBody);
				final InputStream response = soapClient.queryTheServer();

				if (soapClient.ErrorText != null
						&& !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
				} else {
					// Ending a segment clears only StartedTask and isSegmentStarted.
					returnValue = ParseEntities.InputStreamToDictionary(response,
							"EndSegmentResult");
					SessionHelper.StartedTask = null;
					SessionHelper.isSegmentStarted = false;
				}
			} catch (Exception e) {
				ErrorText = e.getMessage();
			}
		}

		// Runs outside any try, after either branch succeeds. The result must contain a Task map,
		// and a non-null task must hold TaskStart; the caller's value then overwrites any
		// TaskStart the server returned.
		if (returnValue != null) {
			Map<Object, Object> EndedTask = (Map<Object, Object>) returnValue
					.get("Task");
			if (task != null) {
				EndedTask.put("TaskStart", task.get("TaskStart").toString());
			}
		}

		return returnValue;
	}

	/**
	 * Asks the Task service for the employee's last activated task. Company and service center key
	 * come from the stored credentials rather than parameters, and the method returns the parsed
	 * GetLastActivatedTaskResult map or null.
	 */
	public Map<Object, Object> GetLastActivateTask() {

		Map<Object, Object> returnValue = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.Task_Service);
			soapClient.setSoapAction("ITask/GetLastActivatedTask");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetLastActivatedTask xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<applicationServiceCenter><![CDATA[%s]]></applicationServiceCenter>"
							+ "</GetLastActivatedTask>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"), 
							SessionHelper.getCredentials().getCompany(),
							SessionHelper.getCredentials().getServiceCenterKey());
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				returnValue = ParseEntities.InputStreamToDictionary(response,
						"GetLastActivatedTaskResult");
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnValue;
	}

	/**
	 * Loads one order segment by its SO and SOS numbers. EstStartTime and EstEndTime are inserted
	 * exactly as the caller formatted them, unlike in GetServiceOrderSegmentTasks, which reformats
	 * its times.
	 */
	public Map<Object, Object> GetServiceOrder(String company,
			String serviceCenter, String SO, String SOS, String EstStartTime,
			String EstEndTime, boolean loadImageCount, boolean loadTPOCount)

	{
		Map<Object, Object> returnMap = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetServiceOrder");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetServiceOrder xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<SO><![CDATA[%s]]></SO>"
							+ "<SOS><![CDATA[%s]]></SOS>"
							+ "<eststarttime><![CDATA[%s]]></eststarttime>"
							+ "<estendtime><![CDATA[%s]]></estendtime>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<ServiceCenter><![CDATA[%s]]></ServiceCenter>"
							+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
							+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
							+ "</GetServiceOrder>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"),
							SO, SOS, EstStartTime, EstEndTime, company,
							serviceCenter, loadImageCount, loadTPOCount);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// A single map is read from GetServiceOrderResult; any parse failure falls to the
				// outer catch.
				returnMap = ParseEntities.InputStreamToDictionary(response,
						"GetServiceOrderResult");
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Asks the server which task or segment the employee currently has running and rebuilds
	 * SessionHelper's started-task state from the answer. The call duration is traced as in the
	 * other timed calls.
	 */
	public Map<Object, Object> GetStartedSegmentTask(String company,
			String serviceCenter, boolean loadImageCount, boolean loadTPOCount)



	{
		Map<Object, Object> returnMap = null;
		try {
			// Start of the traced span, taken before the body is built.
			Date startDate= GetEmployeeUTCDateTimeTest();
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetStartedSegmentTask");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetStartedSegmentTask xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<applicationServiceCenter><![CDATA[%s]]></applicationServiceCenter>"
							+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
							+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
							+ "</GetStartedSegmentTask>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"),
							company, serviceCenter, loadImageCount,
							loadTPOCount);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// Taken after the reply arrives and before parsing, so the trace excludes parse
				// time.
				Date endDate= GetEmployeeUTCDateTimeTest();

				EETLog.trace(ApplicationExtended.getContext(),
						LogConstants.traceDetails(Thread.currentThread().getStackTrace(), "GetStartedSegmentTask TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(), startDate, endDate), LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()), EX);

				returnMap = ParseEntities.InputStreamToDictionary(response,
						"GetStartedSegmentTaskResult");
				
				// A non-null result becomes StartedTask. A segment (-1) clears the task flag and a
				// task (positive id) clears the segment flag, while meal (-2) and travel (-5) only
				// raise their own flag. For example, SegmentID 42 sets isTaskStarted true and
				// isSegmentStarted false.
				if (returnMap != null) {
					SessionHelper.StartedTask = returnMap;
					Map<Object, Object> objTask = (Map<Object, Object>) returnMap
							.get("Task");
					int segmentId = Integer.valueOf(objTask.get("SegmentID")
							.toString());
					if (segmentId == -1) {// Segment
						SessionHelper.isSegmentStarted = true;
						SessionHelper.isTaskStarted = false;
					} else if (segmentId == -2) // Meal Start
					{
						SessionHelper.isMealStarted = true;
					} else if (segmentId == -5) // Travel Start
					{
						SessionHelper.isTravelStarted = true;
					} else if (segmentId > 0) // Task
					{
						SessionHelper.isTaskStarted = true;
						SessionHelper.isSegmentStarted = false;
					}
				} else {
					// A null parse result is read as nothing running, so StartedTask is cleared
					// and the task, segment and meal flags are reset.
					SessionHelper.StartedTask = null;
					SessionHelper.isTaskStarted = false;
					SessionHelper.isSegmentStarted = false;
					SessionHelper.isMealStarted = false;
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Saves a task's percentage data for the logged-in employee through the Task service. The
	 * wrapper element names here are objEmployee and objTask rather than employee and task.
	 */
	public boolean SavePercentageTasks(Map<Object, Object> task) {
		boolean returnValue = false;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.Task_Service);
			soapClient.setSoapAction("ITask/SavePercentageTasks");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<SavePercentageTasks xmlns=\"http://tempuri.org/\">"
							+ "<objEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objEmployee>"
							+ "<objTask xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objTask>"
							+ "</SavePercentageTasks>",
							ParseEntities.DictionaryToXML(
									SessionHelper.LoggedInEmployee.EmployeeData,
									"d4p1"),
							ParseEntities.DictionaryToXML(task, "d4p1"));
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			// Same rule as UpdateSOSStatus: a non-empty result string is the failure message and
			// is checked before the client's error text. Only when both are empty does the method
			// return true.
			final String result = ParseEntities.InputStreamToString(response,
					"SavePercentageTasksResult"); //$NON-NLS-1$
			if (result != null && !result.equals("")) { //$NON-NLS-1$
				ErrorText = result;
			} else {
				if (soapClient.ErrorText != null
						&& !soapClient.ErrorText.equals("")) {
					ErrorText = soapClient.ErrorText;
				} else {
					returnValue = true;
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnValue;
	}

	/**
	 * Fetches a page that combines the employee's assigned orders with all order details. It uses
	 * the employee map passed in, but the company and service center key come from the stored
	 * credentials.
	 */
	public ArrayList<Map<Object, Object>> GetPagedAssignedPlusAllOrderDetails(
			Map<Object, Object> employee, Integer pageIndex, Integer pageSize,
			String orderBy, String searchKey, boolean loadImageCount,
			boolean loadTPOCount) {

		ArrayList<Map<Object, Object>> returnMap = null;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);

			soapClient.setSoapAction("IServiceOrder/GetPagedAssignedPlusAllOrderDetails");

			// pageIndex, pageSize and orderBy are written outside CDATA here as well, so the same
			// restriction on orderBy's characters applies as in GetAllOrders.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetPagedAssignedPlusAllOrderDetails xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<serviceCenter><![CDATA[%s]]></serviceCenter>"
							+ "<pageIndex>%s</pageIndex>"
							+ "<pageSize>%s</pageSize>"
							+ "<orderBy>%s</orderBy>"
							+ "<searchKey><![CDATA[%s]]></searchKey>"
							+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
							+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
							+ "</GetPagedAssignedPlusAllOrderDetails>",
							ParseEntities.DictionaryToXML(employee, "d4p1"),
							SessionHelper.getCredentials().getCompany(),
							SessionHelper.getCredentials().getServiceCenterKey(), pageIndex, pageSize,
							orderBy, searchKey, loadImageCount, loadTPOCount);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else if (response != null) {
					try {
						// Rows are read from GetPagedAssignedPlusAllOrderDetailsResult; no
						// duration trace is written for this call.
						returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
								response,
								"GetPagedAssignedPlusAllOrderDetailsResult");
					} catch (Exception e) {
						ErrorText = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}

		return returnMap;
	}

	/**
	 * Loads one order segment like GetServiceOrder, but through GetServiceOrderByUTC and with the
	 * employee map passed in. estStartTime and estEndTime are sent as given.
	 */
	public Map<Object, Object> GetServiceOrderByUTC(Map<Object, Object> employee, String SO, String SOS,
													String estStartTime, String estEndTime, String company, String ServiceCenter, boolean loadImageCount, boolean loadTPOCount) {
		Map<Object, Object> returnValue = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetServiceOrderByUTC");
			// All parameter elements are packed into fewer string pieces than in the other bodies;
			// the leading space before SO is only whitespace between elements.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetServiceOrderByUTC xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ " <SO><![CDATA[%s]]></SO><SOS><![CDATA[%s]]></SOS><estStartTime><![CDATA[%s]]></estStartTime><estEndTime><![CDATA[%s]]></estEndTime>"
							+ "<company><![CDATA[%s]]></company><ServiceCenter><![CDATA[%s]]></ServiceCenter>"
							+ "<loadImageCount><![CDATA[%s]]></loadImageCount><loadTPOCount><![CDATA[%s]]></loadTPOCount></GetServiceOrderByUTC>",
							ParseEntities.DictionaryToXML(employee, "d4p1"),
							SO, SOS, estStartTime, estEndTime, company, ServiceCenter, loadImageCount, loadTPOCount);

			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				returnValue = ParseEntities.InputStreamToDictionary(response,
						"GetServiceOrderByUTCResult");
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnValue;
	}

	/**
	 * Fetches contact details for an order and business partner. This request sends only plain
	 * values, with no employee map.
	 */
	public ArrayList<Map<Object, Object>> getCustomerContactDetails(
			String SO, String BPid, String company, String employeeNo)

	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient
					.setSoapAction("IServiceOrder/GetCustomerContactDetails");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetCustomerContactDetails xmlns=\"http://tempuri.org/\">"
							+ "<SO><![CDATA[%s]]></SO>"
							+ "<BPid><![CDATA[%s]]></BPid>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "</GetCustomerContactDetails>", SO, BPid, company,
							employeeNo);

			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			// Checks run as one if-else chain: client error, then null stream, then parse. There
			// is no inner catch, so parse errors land in the outer catch, still leaving null and
			// ErrorText.
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetCustomerContactDetailsResult");
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;

	}

	/**
	 * Creates a service order from segmentDetails for the given employee and returns the
	 * KeyValuePair rows of CreateNewServiceOrderResult, or null with ErrorText set.
	 */
	public ArrayList<Map<Object, Object>> CreateNewServiceOrder(
			Map<Object, Object> emplopyee, Map<Object, Object> segmentDetails) {

		ArrayList<Map<Object, Object>> returnMap = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/CreateNewServiceOrder");

			// segmentDetails is serialised with d4p2 because that is the prefix the serviceOrder
			// wrapper declares. Changing one without the other would leave the child elements
			// bound to an undeclared prefix.
			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<CreateNewServiceOrder xmlns=\"http://tempuri.org/\">"
							+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
							+ "<serviceOrder xmlns:d4p2=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</serviceOrder>"
							+ "</CreateNewServiceOrder>",
							ParseEntities.DictionaryToXML(emplopyee, "d4p1"),
							ParseEntities.DictionaryToXML(segmentDetails, "d4p2"));
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else if (response != null) {
					try {
						returnMap = ParseEntities
								.ArrayInputStreamToArrayDictionary(response,
										"CreateNewServiceOrderResult",
										"KeyValuePair");
					} catch (Exception e) {
						ErrorText = e.getMessage();
					}
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Looks up addresses for a business partner and search text. isLookup is an int written as
	 * decimal text, so 1 becomes 1 inside the CDATA.
	 */
	public ArrayList<Map<Object, Object>> GetAllAddresses(
			String employeeNo, String businessPartnerID, String company, String searchText, int isLookup) {

		ArrayList<Map<Object, Object>> returnMap = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetAllAddresses");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetAllAddresses xmlns=\"http://tempuri.org/\">"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "<businessPartnerID><![CDATA[%s]]></businessPartnerID>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<searchText><![CDATA[%s]]></searchText>"
							+ "<isLookup><![CDATA[%s]]></isLookup>"
							+ "</GetAllAddresses>",
							employeeNo, businessPartnerID, company, searchText, isLookup);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (response == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					// Rows are read from GetAllAddressesResult; a parse exception reaches the
					// outer catch.
					returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(response, "GetAllAddressesResult");
				}
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Fetches default values for a service order for an employee, company and service center,
	 * returning the single GetSODefaultParametersResult map.
	 */
	public Map<Object, Object> GetSODefaultParameters(
			String employeeNo, String company, String serviceCenter)

	{
		Map<Object, Object> returnMap = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetSODefaultParameters");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetSODefaultParameters xmlns=\"http://tempuri.org/\">"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<serviceCenter><![CDATA[%s]]></serviceCenter>"
							+ "</GetSODefaultParameters>", employeeNo, company,
							serviceCenter);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.InputStreamToDictionary(response,
						"GetSODefaultParametersResult");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Lists job groups. byModel is an int flag sent as text alongside model and manufacturer, and
	 * a null model or manufacturer is sent as the text null because of %s.
	 */
	public ArrayList<Map<Object, Object>> GetJobGroups(
			String employeeNo, String company, int byModel, String model,
			String manufacturer, String searchText)

	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetJobGroups");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetJobGroups xmlns=\"http://tempuri.org/\">"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<byModel><![CDATA[%s]]></byModel>" + "<model><![CDATA[%s]]></model>"
							+ "<manufacturer><![CDATA[%s]]></manufacturer>"
							+ "<searchText><![CDATA[%s]]></searchText>"
							+ "</GetJobGroups>", employeeNo, company, byModel, model, manufacturer,
							searchText);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetJobGroupsResult");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Lists job codes matching searchText for an employee and company, parsed from
	 * GetJobCodesResult.
	 */
	public ArrayList<Map<Object, Object>> GetJobCodes(
			String employeeNo, String company, String searchText)

	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetJobCodes");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetJobCodes xmlns=\"http://tempuri.org/\">"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<searchText><![CDATA[%s]]></searchText>"
							+ "</GetJobCodes>", employeeNo, company, searchText);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetJobCodesResult");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Lists service types matching searchText for an employee and company, parsed from
	 * GetServiceTypesResult.
	 */
	public ArrayList<Map<Object, Object>> GetServiceTypes(
			String employeeNo, String company, String searchText)

	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetServiceTypes");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetServiceTypes xmlns=\"http://tempuri.org/\">"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<searchText><![CDATA[%s]]></searchText>"
							+ "</GetServiceTypes>", employeeNo, company, searchText);
			soapClient.setSoapBody(soapBody);

			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) { //$NON-NLS-1$
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetServiceTypesResult");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Lists lines of business matching searchText for an employee and company, parsed from
	 * GetLineOfBusinessesResult.
	 */
	public ArrayList<Map<Object, Object>> GetLineOfBusinesses(
			String employeeNo, String company, String searchText)

	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetLineOfBusinesses");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetLineOfBusinesses xmlns=\"http://tempuri.org/\">"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "<company><![CDATA[%s]]></company>"
							+ "<searchText><![CDATA[%s]]></searchText>"
							+ "</GetLineOfBusinesses>", employeeNo, company,
							searchText);
			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) { //$NON-NLS-1$
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetLineOfBusinessesResult");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}
	
	
	/**
	 * Lists orders from GetOrdersForSOSRetry for the given employee, company and service center.
	 * The lower-case servicecenter is the element name this request uses.
	 */
	public ArrayList<Map<Object, Object>> GetOrdersForSOSRetry(
			Map<Object, Object> employee, String company, String servicecenter)
	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/GetOrdersForSOSRetry");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetOrdersForSOSRetry xmlns=\"http://tempuri.org/\">" +
							"<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>" +
							"<company><![CDATA[%s]]></company>" +
							"<servicecenter><![CDATA[%s]]></servicecenter>" +
							"</GetOrdersForSOSRetry>", ParseEntities.DictionaryToXML(employee, "d4p1"),
							company, servicecenter);
			soapClient.setSoapBody(soapBody);

			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) { //$NON-NLS-1$
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetOrdersForSOSRetryResult");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}
	
	
		
	/**
	 * Releases segments of the given order. The employee is identified by number and culture ID
	 * rather than by the full employee map, and the method returns the KeyValuePair rows of the
	 * result.
	 */
	public ArrayList<Map<Object, Object>> ReleaseOrderSegments(
			String employeeNo, String company, String cultureID, Map<Object, Object> serviceOrder)
	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/ReleaseOrderSegments");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<ReleaseOrderSegments xmlns=\"http://tempuri.org/\">" +
							"<employeeNo><![CDATA[%s]]></employeeNo>" +
							"<company><![CDATA[%s]]></company>" +
							"<cultureID><![CDATA[%s]]></cultureID>" +
							"<serviceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</serviceOrder>" +
							"</ReleaseOrderSegments>" ,
							employeeNo, company, cultureID, ParseEntities.DictionaryToXML(serviceOrder, "d4p1"));
			
			soapClient.setSoapBody(soapBody);

			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) { //$NON-NLS-1$
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "ReleaseOrderSegmentsResult","KeyValuePair");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}
	
	
	/**
	 * Assigns an order segment to the given employee. As in CreateNewServiceOrder, the order is
	 * written under d4p2 to match the prefix its wrapper declares.
	 */
	public ArrayList<Map<Object, Object>> AssignServiceOrderSegment(Map<Object, Object> employee,
			Map<Object, Object> serviceOrder)
	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/AssignServiceOrderSegment");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<AssignServiceOrderSegment xmlns=\"http://tempuri.org/\">" +
							"<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>" +
							"<serviceOrder xmlns:d4p2=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</serviceOrder>" +
							"</AssignServiceOrderSegment>", 
							ParseEntities.DictionaryToXML(employee, "d4p1"), 
							ParseEntities.DictionaryToXML(serviceOrder, "d4p2"));
			soapClient.setSoapBody(soapBody);

			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) { //$NON-NLS-1$
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "AssignServiceOrderSegmentResult","KeyValuePair");//$NON-NLS-1$
			}

		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;
	}

	/**
	 * Fetches alarm details for one order segment. The Java method name differs from the SOAP
	 * action GetAlarmDetails, whose result element is the one parsed.
	 */
	public ArrayList<Map<Object, Object>> GetAlarmCodeList(String company, String SONo, String SOSNo, String employeeNo)

	{
		ArrayList<Map<Object, Object>> returnMap = null;
		try {

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString()
					+ AppConstants.ServiceOrder_Service);
			soapClient
					.setSoapAction("IServiceOrder/GetAlarmDetails");

			@SuppressLint("WrongConstant") final String soapBody = String
					.format("<GetAlarmDetails xmlns=\"http://tempuri.org/\">"
							+ "<company><![CDATA[%s]]></company>"
							+ "<SO><![CDATA[%s]]></SO>"
							+ "<SOS><![CDATA[%s]]></SOS>"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "</GetAlarmDetails>",company, SONo, SOSNo,
							employeeNo);

			soapClient.setSoapBody(soapBody);
			final InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null
					&& !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (response == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else {
				// Rows are read from GetAlarmDetailsResult; a null stream was already reported
				// with the generic message.
				returnMap = ParseEntities.ArrayInputStreamToArrayDictionary(
						response, "GetAlarmDetailsResult");
			}
		} catch (Exception e) {
			ErrorText = e.getMessage();
		}
		return returnMap;

	}
}
