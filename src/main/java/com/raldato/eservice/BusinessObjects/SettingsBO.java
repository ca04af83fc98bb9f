/*
 * Wraps settings and authentication SOAP calls: each public method points the one shared
 * SoapClient at a service URL and action, builds an XML request body with String.format, sends it,
 * and turns the reply into a list, map or string through ParseEntities. Failures do not throw to
 * the caller; the method returns null and leaves a message in ErrorText, copied from the client's
 * own ErrorText or from a caught exception. Because every method reconfigures the same client,
 * calls on one instance should not overlap, and CancelRequest stops whichever request that client
 * is running. Several methods also time the round trip and log it through EETLog, and two save
 * results through CDHelper.
 */
package com.raldato.eservice.BusinessObjects;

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

public class SettingsBO implements IBaseBO
{
	/**
	 * One client reused by every method; each call overwrites its URL, action and body before
	 * querying, so settings from the last call stay on it afterwards.
	 */
	final SoapClient soapClient =new SoapClient();
	/**
	 * Callers read this after a null result to learn why; each failure path assigns it, while
	 * success paths leave any earlier value in place.
	 */
	public String ErrorText = "";

	public ArrayList<String> getUserCompanies(String EmployeeNumber)
	{
		// Assigned only by a successful parse, so null is what the caller gets on every failure
		// path.
		ArrayList<String> UserCompanies = null;
		
		try 
		{
			// Taken before the request is set up, so the logged duration covers building, sending
			// and receiving.
			Date startTime = AppConstants.GetEmployeeUTCDateTimeTest();
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
			soapClient.setSoapAction("IAuthentication/GetCompanieswithEmployeeNumber");
			
			// Values go in CDATA sections so characters such as < or & in them are sent as text,
			// not markup; ADEnabled comes from the session flag, e.g. an AD session sends
			// <ADEnabled><![CDATA[1]]>, otherwise 0.
			String soapBody = String.format("<GetCompanieswithEmployeeNumber xmlns=\"http://tempuri.org/\"><EmployeeNumber><![CDATA[%s]]></EmployeeNumber><ADEnabled><![CDATA[%s]]></ADEnabled></GetCompanieswithEmployeeNumber>", EmployeeNumber,SessionHelper.isADEnabled()?"1":"0");
			soapClient.setSoapBody(soapBody);
			
			InputStream response = soapClient.queryTheServer();
			
			// An error containing INVALIDID is not reported here: control falls to the else branch
			// and parses the reply if one came back, or returns null with ErrorText untouched if
			// none did.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("") && !soapClient.ErrorText.contains("INVALIDID"))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					Date endTime = AppConstants.GetEmployeeUTCDateTimeTest();
					// Traced only when a reply arrived without error, and before parsing, so the
					// duration excludes parse time.
					EETLog.trace(ApplicationExtended.getContext(),
							LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetCompanieswithEmployeeNumber TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(),startTime,endTime),
									LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.EX);
					// Reads the named result element into a list of strings; a parse exception
					// lands in ErrorText and the list stays null.
					UserCompanies = ParseEntities.InputStreamToStringArrayList(response, "GetCompanieswithEmployeeNumberResult");
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
		}

		return UserCompanies;
	}

	public Map<String, String> getUserServiceCenters(String EmployeeNo, String Company)
	{
		Map<String, String> UserServiceCenters = null;
		
		try 
		{
			Date startTime = AppConstants.GetEmployeeUTCDateTimeTest();
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Authentication_Service);
			soapClient.setSoapAction("IAuthentication/GetServiceCenterwithEmployeeNoandCompany");
		
			// Same pattern as getUserCompanies plus the company value; unlike there, any client
			// error, INVALIDID included, is reported.
			String soapBody = String.format("<GetServiceCenterwithEmployeeNoandCompany xmlns=\"http://tempuri.org/\"><EmployeeNo><![CDATA[%s]]></EmployeeNo><Company><![CDATA[%s]]></Company><ADEnabled><![CDATA[%s]]></ADEnabled></GetServiceCenterwithEmployeeNoandCompany>", EmployeeNo, Company,SessionHelper.isADEnabled()?"1":"0");
			soapClient.setSoapBody(soapBody);
		
			InputStream response = soapClient.queryTheServer();
		
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					Date endTime = AppConstants.GetEmployeeUTCDateTimeTest();
					EETLog.trace(ApplicationExtended.getContext(),
							LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetServiceCenterwithEmployeeNoandCompany TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(),startTime,endTime),
									LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.EX);
					// The result element is read as string key/value pairs.
					UserServiceCenters = ParseEntities.DictionaryInputStreamToStringDictionary(response, "GetServiceCenterwithEmployeeNoandCompanyResult");
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
		}

		return UserServiceCenters;
	}

	public Map<Object, Object> getSettings(String ComputerName, String Company, String ServiceCenter)
	{
		Map<Object, Object> Result = null;

		try 
		{
			Date startTime = AppConstants.GetEmployeeUTCDateTimeTest();

			// Settings calls go to Setting_Service rather than Authentication_Service.
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/GetSettings");
			
			String soapBody = String.format("<GetSettings xmlns=\"http://tempuri.org/\"><computerName><![CDATA[%s]]></computerName><company><![CDATA[%s]]></company><servicecenter><![CDATA[%s]]></servicecenter></GetSettings>", ComputerName, Company, ServiceCenter);
			soapClient.setSoapBody(soapBody);

			InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					Date endTime = AppConstants.GetEmployeeUTCDateTimeTest();
					EETLog.trace(ApplicationExtended.getContext(),
							LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetSettings TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(),startTime,endTime),
									LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.EX);
					// The extra EditedReasonCode argument is passed to the parser along with the
					// result element name; the other dictionary parses here pass only the element
					// name.
					Result = ParseEntities.InputStreamToDictionary(response, "GetSettingsResult", "EditedReasonCode");
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
			ex.printStackTrace();
		}

		return Result;
	}

	public Map<Object, Object> getServiceCenterSettings(String CompanyServiceCenter)
	{
		Map<Object, Object> Result = null;

		try 
		{
				// Sent untimed: no start or end time is taken and nothing is traced.
				soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
				soapClient.setSoapAction("ISettings/GetServiceCenterSettings");

				// The caller's value goes in unchanged as DictKey.
				String soapBody = String.format("<GetServiceCenterSettings xmlns=\"http://tempuri.org/\"><DictKey><![CDATA[%s]]></DictKey></GetServiceCenterSettings>", CompanyServiceCenter);
				soapClient.setSoapBody(soapBody);

				InputStream response = soapClient.queryTheServer();

				if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
					this.ErrorText = soapClient.ErrorText;
				else if (response != null)
				{
					try 
					{
						Result = ParseEntities.InputStreamToDictionary(response, "GetServiceCenterSettingsResult");
					} catch (Exception ex) {
						this.ErrorText = ex.getMessage();
					}
				}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
			ex.printStackTrace();
		}

		return Result;
	}

	public Map<Object, Object> getCompanySettings()
	{
		Map<Object, Object> Result = null;

		try 
		{
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/GetCompanySettings");

			// The key comes from the session credentials, so they must be in place first; any
			// exception while reading them is caught by the outer handler and ends up in
			// ErrorText.
			String soapBody = String.format("<GetCompanySettings xmlns=\"http://tempuri.org/\"><DictKey><![CDATA[%s]]></DictKey></GetCompanySettings>", SessionHelper.getCredentials().getCompany());
			soapClient.setSoapBody(soapBody);

			InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					Result = ParseEntities.InputStreamToDictionary(response, "GetCompanySettingsResult");
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
			ex.printStackTrace();
		}

		return Result;
	}

	public Map<String, String> GetADData()
	{
		Map<String, String> Result = null;

		try 
		{
			Date startTime = AppConstants.GetEmployeeUTCDateTimeTest();

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/GetADData");

			// Empty request element: this operation takes no parameters.
			String soapBody = String.format("<GetADData xmlns=\"http://tempuri.org/\"></GetADData>");
			soapClient.setSoapBody(soapBody);
			// The short timeout applies to this call only; the shared client gets its default back.
			soapClient.setConnectionTimeOut(10000); // Setting timeout value for get ADData

			InputStream response = soapClient.queryTheServer();
			// The reset runs right after the query returns and before the error checks, so the
			// default holds for the next call even when this one reported an error.
			soapClient.setConnectionTimeOut(SoapClient.DEFAULT_TIMEOUT_MS);

			// On a client error or a null reply the saved AD setting is left as it was; only the
			// exception paths below write "false".
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					Date endTime = AppConstants.GetEmployeeUTCDateTimeTest();
					EETLog.trace(ApplicationExtended.getContext(),
							LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetADData TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(),startTime,endTime),
									LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.EX);
					
					Result = ParseEntities.DictionaryInputStreamToStringDictionary(response, "GetADDataResult");
					// The reply's ADCheck entry is saved as the AD setting; if parsing or saving
					// throws, the catch saves "false" instead.
					CDHelper.SaveADSettings(Result.get("ADCheck"));
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
					CDHelper.SaveADSettings("false");
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
			CDHelper.SaveADSettings("false");
		}

		return Result;
	}
	
	public String GetPayBreakTaskCode()
	{
		String Result = null;

		try 
		{
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/Getbreakcode");

			String soapBody = String.format("<Getbreakcode xmlns=\"http://tempuri.org/\"></Getbreakcode>");
			soapClient.setSoapBody(soapBody);

			InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					// The break code is read and then saved through CDHelper; if parsing throws,
					// nothing is saved and Result stays null.
					Result = ParseEntities.InputStreamToString(response, "GetbreakcodeResult");
					CDHelper.SavePayBreakTaskCode(Result);
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
		}

		return Result;
	}
	
	public ArrayList<Map<Object, Object>> getERPCultureID() 
	{
		ArrayList<Map<Object, Object>> Result = null;

		try 
		{
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/GetERPCultureID");

			String soapBody = String.format("<GetERPCultureID xmlns=\"http://tempuri.org/\"></GetERPCultureID>");
			soapClient.setSoapBody(soapBody);

			InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					// The reply holds an array; each entry becomes its own map in the returned
					// list.
					Result = ParseEntities.ArrayInputStreamToArrayDictionary(response, "GetERPCultureIDResult");
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
		}

		return Result;
	}

	public ArrayList<Map<Object, Object>> getActiveUserServiceCenters(String Company, boolean IsactiveFlag) 
	{
		ArrayList<Map<Object, Object>> Result = null;

		try 
		{
			Date startTime = AppConstants.GetEmployeeUTCDateTimeTest();

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Setting_Service);
			soapClient.setSoapAction("ISettings/GetActiveServiceCenter");
			
			// The boolean is formatted with %s, so it is sent as true or false, not the 1 or 0
			// used for ADEnabled.
			String soapBody = String.format("<GetActiveServiceCenter xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><aciveFlag><![CDATA[%s]]></aciveFlag></GetActiveServiceCenter>" ,Company,IsactiveFlag);
			soapClient.setSoapBody(soapBody);

			InputStream response = soapClient.queryTheServer();

			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				this.ErrorText = soapClient.ErrorText;
			else if (response != null)
			{
				try 
				{
					Date endTime = AppConstants.GetEmployeeUTCDateTimeTest();
					EETLog.trace(ApplicationExtended.getContext(),
							LogConstants.traceDetails(Thread.currentThread().getStackTrace(),"GetActiveServiceCenter TOTAL DURATION " + AppConstants.calculateTimeDiff(ApplicationExtended.getContext(),startTime,endTime),
									LogConstants.TRACE_LEVEL.API_TRACE.toString(),LogConstants.LOG_SEVERITY.NORMAL.toString()),AppConstants.EX);
					// Timed and traced like getSettings before parsing the array into a list of
					// maps.
					Result = ParseEntities.ArrayInputStreamToArrayDictionary(response, "GetActiveServiceCenterResult");
				} catch (Exception ex) {
					this.ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			this.ErrorText = ex.getMessage();
		}

		return Result;
	}


	@Override
	public void CancelRequest ()
	{
		// Cancels on the shared client, so it stops whichever request from this object is in
		// flight.
		soapClient.cancelRequest ();
	}
}
