/*
 * Wraps the SOAP others service behind plain method calls, which fetch, search, add, delete and
 * update other lines of a service order. Each method points the one shared SoapClient at the base
 * URL plus the others-service path, sets an action, fills a CDATA-wrapped XML body with
 * String.format, queries the server and reads a named result element. Failures are not thrown;
 * they land in the public ErrorText field, and the return value keeps its starting null or 0.
 * Fetching and deleting also change local storage through CDHelper, but only after the server call
 * succeeds.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class OthersBO implements IBaseBO {
	/**
	 * One client is reused by every method, so URL, action and body are overwritten on each call
	 * and two calls on one instance must not run at the same time.
	 */
	final SoapClient soapClient = new SoapClient();
	/**
	 * Holds the last failure text, taken from the client, from a caught exception or from the
	 * common error message.
	 */
	public String ErrorText = "";

	/**
	 * Works on the shared client, so it targets whichever method below last used it.
	 */
	public void CancelRequest() {
		soapClient.cancelRequest();
	}

	public ArrayList<Map<Object, Object>> GetServiceOrderOthers(String CompanyName, String ServiceOrderNo, String ServiceOrderSegment, String EmployeeNo) {
		ArrayList<Map<Object, Object>> arrOthers = null;

		try {
			// URL, action and body must all be set before queryTheServer, because an earlier call
			// may have left other values on the shared client.
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Other_Service);
			soapClient.setSoapAction("IOthersService/GetOthers");

			// Each value sits inside CDATA, so characters such as < or & need no escaping; a null
			// argument is formatted as the text "null".
			String xmlBody = String
					.format("<GetOthers xmlns=\"http://tempuri.org/\">"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<serviceOrder><![CDATA[%s]]></serviceOrder>"
							+ "<segment><![CDATA[%s]]></segment>"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "</GetOthers>",
							CompanyName, ServiceOrderNo, ServiceOrderSegment, EmployeeNo);
			soapClient.setSoapBody(xmlBody);

			InputStream inputStream = soapClient.queryTheServer();
			// A client error takes priority over the stream; the last branch is reached only with
			// a non-null stream.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				ErrorText = soapClient.ErrorText;
			else if (inputStream == null)
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			else if (inputStream != null) {
				try {
					// Only a non-empty list is saved, so an empty result leaves the local table as
					// it was.
					arrOthers = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream, "GetOthersResult");
					// All Others record will save in table
					if (arrOthers != null && arrOthers.size() > 0)
						CDHelper.SaveServiceOrderOthers(CompanyName, ServiceOrderNo, ServiceOrderSegment, arrOthers);
				} catch (Exception e) {
					// If the save throws after parsing, arrOthers is already set, so the caller
					// can get a list back and a non-empty ErrorText together.
					ErrorText = e.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}

		return arrOthers;
	}

	public ArrayList<Map<Object, Object>> GetOthersForAutoSuggest(String FilterCondition, int MaxRows, String CompanyName, String ServiceCenter, String EmployeeNo) {
		ArrayList<Map<Object, Object>> arrOthers = null;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Other_Service);
			soapClient.setSoapAction("IOthersService/GetCostComponentForAutoSuggest");

			// MaxRows goes through %s, so 10 is sent as the text "10".
			String xmlBody = String
					.format("<GetCostComponentForAutoSuggest xmlns=\"http://tempuri.org/\">"
							+ "<searchText><![CDATA[%s]]></searchText>"
							+ "<noOfRecords><![CDATA[%s]]></noOfRecords>"
							+ "<companyName><![CDATA[%s]]></companyName>"
							+ "<serviceCenter><![CDATA[%s]]></serviceCenter>"
							+ "<employeeNo><![CDATA[%s]]></employeeNo>"
							+ "</GetCostComponentForAutoSuggest>",
							FilterCondition, MaxRows, CompanyName, ServiceCenter, EmployeeNo);
			soapClient.setSoapBody(xmlBody);

			InputStream inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				ErrorText = soapClient.ErrorText;
			else if (inputStream == null)
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			else if (inputStream != null) {
				try {
					// Unlike GetServiceOrderOthers, search results are not stored locally.
					arrOthers = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream, "GetCostComponentForAutoSuggestResult");
				} catch (Exception e) {
					ErrorText = e.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}

		return arrOthers;
	}

	public Integer AddOthers(String CompanyName, String ServiceOrderNo, String ServiceOrderSegment, String CostComponent, String EstimatedQty, String ActualQty) {
		// Stays 0 on every failure; a null stream here sets no ErrorText, so a 0 with empty
		// ErrorText can still mean nothing came back.
		Integer jobLineNo = 0;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Other_Service);
			soapClient.setSoapAction("IOthersService/SaveOtherlines");
			// The employee number comes from the logged-in session, trimmed, not from a parameter.
			String xmlBody = String
					.format("<SaveOtherlines xmlns=\"http://tempuri.org/\">"
									+ "<companyName><![CDATA[%s]]></companyName>"
									+ "<serviceOrder><![CDATA[%s]]></serviceOrder>"
									+ "<segment><![CDATA[%s]]></segment>"
									+ "<costcomp><![CDATA[%s]]></costcomp>"
									+ "<estimatedQuantity><![CDATA[%s]]></estimatedQuantity>"
									+ "<actualQuantity><![CDATA[%s]]></actualQuantity>"
									+ "<EmployeeID><![CDATA[%s]]></EmployeeID>"
									+ "</SaveOtherlines>",
							CompanyName, ServiceOrderNo, ServiceOrderSegment,
							CostComponent, EstimatedQty, ActualQty, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
			soapClient.setSoapBody(xmlBody);

			InputStream inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				ErrorText = soapClient.ErrorText;
			else if (inputStream != null) {
				try {
					// The result text must be a whole number: "12" gives 12, while text such as
					// "abc" throws, is caught, and 0 is returned.
					jobLineNo = Integer.valueOf(ParseEntities.InputStreamToString(inputStream, "SaveOtherlinesResult"));
				} catch (Exception e) {
					ErrorText = e.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}

		return jobLineNo;
	}

	public String DeleteOtherline(String CompanyName, String ServiceOrderNo, String ServiceOrderSegment, String OthersLineNo, String EmployeeNo) {
		// Stays null if the request fails, so callers must check ErrorText to tell that apart from
		// success.
		String errorMessage = null;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Other_Service);
			soapClient.setSoapAction("IOthersService/DeleteOtherlines");

			String xmlBody = String
					.format("<DeleteOtherlines xmlns=\"http://tempuri.org/\">"
									+ "<companyName><![CDATA[%s]]></companyName>"
									+ "<serviceOrder><![CDATA[%s]]></serviceOrder>"
									+ "<segment><![CDATA[%s]]></segment>"
									+ "<otherLineNo><![CDATA[%s]]></otherLineNo>"
									+ "<employeeNo><![CDATA[%s]]></employeeNo>"
									+ "</DeleteOtherlines>",
							CompanyName, ServiceOrderNo, ServiceOrderSegment, OthersLineNo, EmployeeNo);
			soapClient.setSoapBody(xmlBody);

			InputStream inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				ErrorText = soapClient.ErrorText;
			else if (inputStream != null) {
				try {
					errorMessage = ParseEntities.InputStreamToString(inputStream, "DeleteOtherlinesResult");
					// An empty or missing server message means the delete succeeded, and only then
					// is the local row removed.
					if (errorMessage == null || errorMessage.equals(""))
						CDHelper.DeleteServiceOrderOthers(CompanyName, ServiceOrderNo, ServiceOrderSegment, OthersLineNo);
				} catch (Exception e) {
					ErrorText = e.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}

		return errorMessage;
	}

	public String UpdateOtherLine(String CompanyName, String ServiceOrderNo, String ServiceOrderSegment, String Quantity, String OhtersLineNo, String EmployeeNo) {
		String errorMessage = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Other_Service);
			soapClient.setSoapAction("IOthersService/UpdateOtherLines");
			String xmlBody = String
					.format("<UpdateOtherLines xmlns=\"http://tempuri.org/\">"
									+ "<companyName><![CDATA[%s]]></companyName>"
									+ "<serviceOrder><![CDATA[%s]]></serviceOrder>"
									+ "<segment><![CDATA[%s]]></segment>"
									+ "<quantity><![CDATA[%s]]></quantity>"
									+ "<otherLineNo><![CDATA[%s]]></otherLineNo>"
									+ "<employeeNo><![CDATA[%s]]></employeeNo>"
									+ "</UpdateOtherLines>",
							CompanyName, ServiceOrderNo, ServiceOrderSegment, Quantity, OhtersLineNo, EmployeeNo);
			soapClient.setSoapBody(xmlBody);

			InputStream inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals(""))
				ErrorText = soapClient.ErrorText;
			else if (inputStream != null) {
				try {
					// The server's message is returned as is; no local record is changed here,
					// unlike DeleteOtherline.
					errorMessage = ParseEntities.InputStreamToString(inputStream, "UpdateOtherLinesResult");
				} catch (Exception e) {
					ErrorText = e.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		// Null means no reply was read; otherwise it is the server's text, where an empty string
		// would be its success reply.
		return errorMessage;
	}
}
