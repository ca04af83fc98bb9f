/*
 * Wraps SOAP calls for travel on a service order: loading a company's travel setup, starting and
 * ending travel, sending a worksite SMS and saving a notification. Each call points the one shared
 * SoapClient at a service URL and action, formats an XML body and sends it. It then either copies
 * the client's error text or parses the named result element from the reply. Start, end and setup
 * results are also pushed into SessionHelper and the local store through CDHelper, so these calls
 * change session state as well as returning a value. CancelRequest aborts whatever request the
 * shared client is running.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.InputStream;
import java.util.Map;

public class TravelBO implements IBaseBO {

	/**
	 * One client is reused by every method, and each call overwrites its URL, action and body
	 * before querying, so all three setters must run before queryTheServer in each call.
	 */
	final SoapClient soapClient = new SoapClient();
	
	/**
	 * Holds the last failure message for callers to read after a null result; the methods shown
	 * only assign it on failure and do not clear it, so a message from an earlier call can still
	 * be present.
	 */
	public String ErrorText = "";
	
	/**
	 * Returns the parsed travel setup for the company, or null when the request fails or no reply
	 * arrives. The company is placed inside CDATA, so characters such as & or < need no escaping.
	 */
	public Map<Object, Object> getTravelSetup(String company) {
		Map<Object, Object> d = null;
		
		try {
		
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/GetTravelDetails");
			
			String soap = String.format("<GetTravelDetails xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company></GetTravelDetails>"
				, company);
	
			soapClient.setSoapBody(soap);
			
			InputStream response = soapClient.queryTheServer();
			
			// A non-empty client error takes priority, and the response stream is then ignored
			// even if one was returned.
			if (soapClient.ErrorText != null && soapClient.ErrorText.equals("") == false) {
				ErrorText = soapClient.ErrorText;
			} else if (response != null) {
				try {
					d = ParseEntities.InputStreamToDictionary(response, "GetTravelDetailsResult", "MonthlyWOHours,MonthlyWOMiles");
					// Only a non-empty map is saved locally, but the session value is replaced
					// with whatever came back, even an empty map.
					if (d != null && d.size() > 0)
						CDHelper.SaveTravelSetup(company, d);
					SessionHelper.TravelSetup = d;
				} catch (Exception ex) {
	        		ErrorText = ex.getMessage();
	        	}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
			ex.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Starts travel for a service order, or with no order when ServiceOrder is null, and returns
	 * the parsed StartTravelResult map or null on failure.
	 */
	public Map<Object, Object> StartTravel(Map<Object, Object> ServiceOrder, Map<Object, Object> Triinfo, Map<Object, Object> map, boolean loadImageCount, boolean loadTPOCount)
	{
		Map<Object, Object> d = null;
		
		try 
		{
		    // A start time at or before the default date counts as unset, so the current UTC time
		    // is taken; a time already set is kept and sent as dtUTCStartTime.
		    if (SessionHelper.startStopTime.getTime() <= AppConstants.GetDefaultDate().getTime())
		        SessionHelper.startStopTime = AppConstants.GetCurrentUTCTime();
		    
		    try
		    {
		       EmployeeBO empBo = new EmployeeBO();
		       String loggedInCompany = SessionHelper.LoggedInEmployee.EmployeeData.get("ClockInCompany").toString();
		       // Travel under a company other than the employee's ClockInCompany needs a clock out
		       // and in first. For example, ClockInCompany A with an order from company B triggers
		       // ClockOutClockIn; with no order, the session credentials' company is compared
		       // instead.
		       if ((ServiceOrder != null && !ServiceOrder.get("Company").toString().equals(loggedInCompany)) ||
		    	       (ServiceOrder == null && !SessionHelper.getCredentials().getCompany().equals(loggedInCompany)))
		       {
		          empBo.ClockOutClockIn();
		          if (empBo.ErrorText != null && !empBo.ErrorText.equals(""))
		          {
		              ErrorText = empBo.ErrorText;
		              return null;
		          }
		       }
		    }
		    catch (Exception ex)
		    {
		    	// Any failure here, such as a missing ClockInCompany entry, returns null before
		    	// the travel request is sent.
		    	ErrorText = ex.getMessage();
		    	return null;
		    }
		    
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/StartTravel");
			
			// With no order, xsi:nil is "true" and the element is left empty; String.format writes
			// the two booleans as "true" or "false".
			String soap = String.format("<StartTravel xmlns=\"http://tempuri.org/\">"
					+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
					+ "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"%s\">%s</objServiceOrder>"
					+ "<company><![CDATA[%s]]></company>"
					+ "<applicationServiceCenter><![CDATA[%s]]></applicationServiceCenter>"
					+ "<Triinfo xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\">%s</Triinfo>"
					+ "<map xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\">%s</map>"
					+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
					+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
					+ "<dtUTCStartTime><![CDATA[%s]]></dtUTCStartTime>"
					+ "</StartTravel>"
				, ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1")
				, (ServiceOrder != null ? "false" : "true")
				, (ServiceOrder != null ? ParseEntities.DictionaryToXML(ServiceOrder, "d4p1") : "")
				, SessionHelper.getCredentials().getCompany()
				, SessionHelper.getCredentials().getServiceCenterKey()
				, ParseEntities.DictionaryToXML(Triinfo, "d4p1")
				, ParseEntities.DictionaryToXML(map, "d4p1")
				, loadImageCount
				, loadTPOCount
				, AppConstants.FormatDateTime(SessionHelper.startStopTime));

			soapClient.setSoapBody(soap);
			InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && soapClient.ErrorText.equals("") == false) {
				ErrorText = soapClient.ErrorText;
			} else if (response != null) {
				try {
					d = ParseEntities.InputStreamToDictionary(response, "StartTravelResult");
					
					// The session is marked as started before the local store is updated, so it
					// stays marked even if that update throws.
					SessionHelper.StartedTask = d;
	                SessionHelper.isTravelStarted = true;
					
					if (d.get("ServiceOrder") != null && d.get("Task") != null) {
	                    Map<Object, Object> objTask = (Map<Object, Object>) d.get("Task");
	                    // The task's TaskStart string, read with ServiceDateFormat, becomes the
	                    // local start time for the cached task.
	                    CDHelper.StartTravel((Map<Object, Object>) d.get("ServiceOrder"), objTask, AppConstants.StringToDateTime(objTask.get("TaskStart").toString(), AppConstants.ServiceDateFormat), true);
	                    // Resetting to the default date makes the next StartTravel take a fresh
	                    // UTC time. This happens only when the reply holds both a ServiceOrder and
	                    // a Task.
	                    SessionHelper.startStopTime = AppConstants.GetDefaultDate();
					}
				} catch (Exception ex) {
	        		ErrorText = ex.getMessage();
	        	}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
			ex.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Ends travel and returns the parsed EndTravelResult, or null on failure. The end time sent is
	 * SessionHelper.startStopTime as it stands, which this method neither sets nor resets.
	 */
	public Map<Object, Object> EndTravel(Map<Object, Object> ServiceOrder, Double EstimateMiles, Double ActualMiles, boolean loadImageCount, boolean loadTPOCount)
	{
		Map<Object, Object> d = null;
		
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/EndTravel");
			
			// Device_Type fills both approvedfrom and computername, and createdBy is the employee
			// name trimmed. String.format writes a null miles value as "null".
			String soap = String.format("<EndTravel xmlns=\"http://tempuri.org/\">"
					+ "<employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee>"
					+ "<objServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"%s\">%s</objServiceOrder>"
					+ "<appServicecenter><![CDATA[%s]]></appServicecenter>"
					+ "<company><![CDATA[%s]]></company>"
					+ "<approvedfrom><![CDATA[%s]]></approvedfrom>"
					+ "<computername><![CDATA[%s]]></computername>"
					+ "<sendforapproval><![CDATA[%s]]></sendforapproval>"
					+ "<EstimateMiles><![CDATA[%s]]></EstimateMiles>"
					+ "<ActualMiles><![CDATA[%s]]></ActualMiles>"
					+ "<loadImageCount><![CDATA[%s]]></loadImageCount>"
					+ "<loadTPOCount><![CDATA[%s]]></loadTPOCount>"
					+ "<createdBy><![CDATA[%s]]></createdBy>"
					+ "<dtUTCEndTime><![CDATA[%s]]></dtUTCEndTime>"
					+ "</EndTravel>"
				, ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1")
				, (ServiceOrder != null ? "false" : "true")
				, (ServiceOrder != null ? ParseEntities.DictionaryToXML(ServiceOrder, "d4p1") : "")
				, SessionHelper.getCredentials().getServiceCenterKey()
				, SessionHelper.getCredentials().getCompany()
				, AppConstants.Device_Type
				, AppConstants.Device_Type
				, AppConstants.SendForApproval
				, EstimateMiles
				, ActualMiles
				, loadImageCount
				, loadTPOCount
				, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeName").toString().trim()
				, AppConstants.FormatDateTime(SessionHelper.startStopTime));

			soapClient.setSoapBody(soap);
			InputStream response = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && soapClient.ErrorText.equals("") == false) {
				ErrorText = soapClient.ErrorText;
			} else if (response != null) {
				try {
					d = ParseEntities.InputStreamToDictionary(response, "EndTravelResult");

                    // The session flag is cleared before the local store update, whether or not
                    // the reply holds a ServiceOrder and Task.
                    SessionHelper.isTravelStarted = false;

                    if (d.get("ServiceOrder") != null && d.get("Task") != null)
                        CDHelper.EndTravel((Map<Object, Object>) d.get("ServiceOrder"), (Map<Object, Object>) d.get("Task"), true);
				} catch (Exception ex) {
	        		ErrorText = ex.getMessage();
	        	}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
			ex.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Asks the server to send a worksite SMS for the given SO and SOS, returning the
	 * WorkSiteSMSResult text, or null if parsing fails.
	 */
	public String WorksiteSMS(String SO, String SOS, boolean sendCustomerMsg) {
		String ret = null;
		
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/WorkSiteSMS");
			
			String soap = String.format("<WorkSiteSMS xmlns=\"http://tempuri.org/\"><objEmployee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</objEmployee><SO><![CDATA[%s]]></SO><SOS><![CDATA[%s]]></SOS><sendCustomerMsg><![CDATA[%s]]></sendCustomerMsg></WorkSiteSMS>"
				, ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1")
				, SO
				, SOS
				, sendCustomerMsg);
	
			soapClient.setSoapBody(soap);
			
			InputStream response = soapClient.queryTheServer();
			
			if (soapClient.ErrorText != null && soapClient.ErrorText.equals("") == false) {
				// Unlike the travel calls, a client error here is returned as the result instead
				// of being stored in ErrorText.
				ret = soapClient.ErrorText;
			} else if (response != null) {
				try {
					ret = ParseEntities.InputStreamToString(response, "WorkSiteSMSResult");
				} catch (Exception ex) {
	        		ErrorText = ex.getMessage();
	        	}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
			ex.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Saves one notification. Each argument is passed unchanged into its own CDATA element, so
	 * times are sent exactly as given, with no formatting here.
	 */
	public String saveNotification(String company, String serviceCenter, String serviceOrder, String seg, String estStartTime, String estEndTime, String lineNo, String employeeNo, String employeeForemen, String messageCode) {
		String ret = null;
		
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/SaveNotification");
			
			String soap = String.format("<SaveNotification xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><serviceCenter><![CDATA[%s]]></serviceCenter><serviceOrder><![CDATA[%s]]></serviceOrder><seg><![CDATA[%s]]></seg><estStartTime><![CDATA[%s]]></estStartTime><estEndTime><![CDATA[%s]]></estEndTime><lineNo><![CDATA[%s]]></lineNo><employeeNo><![CDATA[%s]]></employeeNo><employeeForemen><![CDATA[%s]]></employeeForemen><messageCode><![CDATA[%s]]></messageCode></SaveNotification>"
				, company
				, serviceCenter
				, serviceOrder
				, seg
				, estStartTime
				, estEndTime
				, lineNo
				, employeeNo
				, employeeForemen
				, messageCode);
	
			soapClient.setSoapBody(soap);
			
			InputStream response = soapClient.queryTheServer();
			
			if (soapClient.ErrorText != null && soapClient.ErrorText.equals("") == false) {
				// As in WorksiteSMS, client errors come back as the return value rather than
				// through ErrorText.
				ret = soapClient.ErrorText;
			} else if (response != null) {
				try {
					ret = ParseEntities.InputStreamToString(response, "SaveNotificationResult");
				} catch (Exception ex) {
	        		ErrorText = ex.getMessage();
	        	}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
			ex.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Delegates to the shared client, so it cancels whichever of these calls is in flight on this
	 * instance.
	 */
	@Override
	public void CancelRequest() {
		soapClient.cancelRequest();
	}
}
