/*
 * Runs the part operations of a remote SOAP part service. Each public method sets the service URL,
 * SOAP action and an XML body on one shared SoapClient, sends the request, and turns the reply
 * into a list of maps, a single map or a string. Every call builds its URL from CDHelper's base
 * URL plus AppConstants.Part_Service, so all of them reach the same endpoint and differ only in
 * action, body and result element. Failures are not thrown: they go into the public ErrorText
 * field, and the method returns null or, for AddPart and ReturnParts, the client's error text
 * itself.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

public class PartsBO implements IBaseBO {
	/**
	 * One client serves every method, so the URL, action and body set by one call stay on it until
	 * the next call replaces them. The three setters must run before queryTheServer. Two calls on
	 * the same object at the same time would overwrite each other's settings on this shared
	 * client.
	 */
	final SoapClient soapClient = new SoapClient();
	/**
	 * Holds the message of the latest failure. Methods only assign it and nothing here clears it,
	 * so after a successful call it can still show an earlier error. It can also become null when
	 * a caught exception carries no message.
	 */
	public String ErrorText = "";

	public PartsBO() {

	}

	/**
	 * Delegates to the shared client, so it acts on whatever request that client is running for
	 * any method of this object.
	 */
	public void CancelRequest() {
		soapClient.cancelRequest();
	}

	public ArrayList<Map<Object, Object>> GetServiceOrderParts(String companyName, String serviceOrderNo,
			String serviceOrderSegment, String EmployeeNo) {

		InputStream inputStream = null;
		// Starts as null and is assigned only after a successful parse, so every failure path
		// returns null.
		ArrayList<Map<Object, Object>> PartList = null;
		try {
			// The URL is rebuilt on every call from the current base URL, so a change to the base
			// URL between calls takes effect on the next request.
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetServiceOrderParts");
			// Each %s sits inside a CDATA section, and String.format fills them in argument order.
			// For example, companyName "100", serviceOrderNo "SO1", segment "1" and EmployeeNo
			// "E5" give
			// <companyName><![CDATA[100]]></companyName><serviceOrder><![CDATA[SO1]]></serviceOrder>
			// and so on. A null argument is written as the text null.
			String soapBody = "<GetServiceOrderParts xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><serviceOrder><![CDATA[%s]]></serviceOrder><segment><![CDATA[%s]]></segment><employeeNo><![CDATA[%s]]></employeeNo></GetServiceOrderParts>";
			soapBody = String.format(soapBody, companyName, serviceOrderNo, serviceOrderSegment, EmployeeNo);
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			// The client's own error text is checked first, so when it is set the stream is not
			// parsed even if one came back. An empty string counts as no error.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				// No error text and no stream still counts as a failure, so the caller gets the
				// common message rather than a null result with an unchanged ErrorText.
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					// Parsing failures are caught here, so PartList stays null and the parser's
					// message replaces any earlier ErrorText.
					PartList = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream, "GetServiceOrderPartsResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			// Catches anything thrown while building or sending the request. PartList is still
			// null at that point, because it is only assigned after the query succeeds.
			ErrorText = ex.getMessage();
		}
		return PartList;
	}

	public String PickNConfirm(String companyName, String serviceOrderNo, String serviceOrderSegment) {

		InputStream inputStream = null;
		String RequestResult = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/PickNConfirm");
			String soapBody = "<PickNConfirm xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><serviceOrder><![CDATA[%s]]></serviceOrder><segment><![CDATA[%s]]></segment><EmployeeNum><![CDATA[%s]]></EmployeeNum></PickNConfirm>";
			// Unlike in most lookups, the employee number is not a parameter. It is read from the
			// session credentials while the body is built, and any exception from that lookup
			// lands in the outer catch.
			soapBody = String.format(soapBody, companyName, serviceOrderNo, serviceOrderSegment,
					SessionHelper.getCredentials().getEmployeeNo());
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					// The reply is read as one string from the PickNConfirmResult element, and its
					// meaning is left to the caller.
					RequestResult = ParseEntities.InputStreamToString(inputStream, "PickNConfirmResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return RequestResult;
	}

	public ArrayList<Map<Object, Object>> GetAllWarehouse(String companyName, String EmployeeNo) {
		InputStream inputStream = null;
		ArrayList<Map<Object, Object>> WarehouseList = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetAllWarehouse");
			// Element names differ between actions, and each is sent exactly as written. Here, as
			// in PickNConfirm, the employee goes in EmployeeNum, while most other actions use
			// employeeNo.
			String soapBody = "<GetAllWarehouse xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><EmployeeNum><![CDATA[%s]]></EmployeeNum></GetAllWarehouse>";
			soapBody = String.format(soapBody, companyName, EmployeeNo);
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					// Same flow as GetServiceOrderParts; only the action, body and result element
					// name differ.
					WarehouseList = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream,
							"GetAllWarehouseResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return WarehouseList;
	}

	public ArrayList<Map<Object, Object>> GetPartsForAutoSuggest(String searchText, int NoOfRecords, String company,
			String serviceCenter, String searchDescription, String isEnabledSeperateSearchParts, String EmployeeNo) {
		InputStream inputStream = null;
		ArrayList<Map<Object, Object>> partList = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetPartsForAutoSuggest");
			String soapBody = "<GetPartsForAutoSuggest xmlns=\"http://tempuri.org/\"><searchText><![CDATA[%s]]></searchText><noOfRecords><![CDATA[%s]]></noOfRecords><companyName><![CDATA[%s]]></companyName><serviceCenter><![CDATA[%s]]></serviceCenter><searchDesc><![CDATA[%s]]></searchDesc><searchSeparate><![CDATA[%s]]></searchSeparate><employeeNo><![CDATA[%s]]></employeeNo></GetPartsForAutoSuggest>";
			// NoOfRecords is an int but passes through %s, so 10 becomes the text 10. The
			// separate-search flag is already a string and is sent unchanged.
			soapBody = String.format(soapBody, searchText, NoOfRecords, company, serviceCenter, searchDescription,
					isEnabledSeperateSearchParts, EmployeeNo);
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					partList = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream,
							"GetPartsForAutoSuggestResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return partList;
	}

	public Map<Object, Object> GetPriceOfPart(String companyName, String businessPartnerId,
			String businessPartnerCurrency, String partCode, String partQuantity, String unit, String so, String sos, String EmployeeNo)
	{

		InputStream inputStream = null;
		Map<Object, Object> priceMap = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetPriceOfPart");
			// The body carries nine values in a fixed order that must match the argument list of
			// String.format below. The so and sos arguments go into elements of the same names.
			String soapBody = "<GetPriceOfPart xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><businessPartnerId><![CDATA[%s]]></businessPartnerId><businessPartnerCurrency><![CDATA[%s]]></businessPartnerCurrency><partCode><![CDATA[%s]]></partCode><partQuantity><![CDATA[%s]]></partQuantity><unit><![CDATA[%s]]></unit><so><![CDATA[%s]]></so><sos><![CDATA[%s]]></sos><employeeNo><![CDATA[%s]]></employeeNo></GetPriceOfPart>";
			soapBody = String.format(soapBody, companyName, businessPartnerId, businessPartnerCurrency, partCode,
					partQuantity, unit, so, sos, EmployeeNo);
			
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					// Unlike the list lookups, this returns a single map parsed from
					// GetPriceOfPartResult.
					priceMap = ParseEntities.InputStreamToDictionary(inputStream, "GetPriceOfPartResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return priceMap;
	}

	public String AddPart(String companyName, String ServiceOrderNo, String ServiceOrderSegment, String partCode, String quantity, String warehouse)
	{
		InputStream inputStream = null;
		String RequestResult = null;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/AddPart");
			String soapBody = "<AddPart xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><serviceOrder><![CDATA[%s]]></serviceOrder><segment><![CDATA[%s]]></segment><partCode><![CDATA[%s]]></partCode><partQuantity><![CDATA[%s]]></partQuantity><serviceWarehouse><![CDATA[%s]]></serviceWarehouse><employeeno><![CDATA[%s]]></employeeno></AddPart>";
			// The employee number comes from the session credentials rather than a parameter, and
			// warehouse is sent in the serviceWarehouse element.
			soapBody = String.format(soapBody, companyName, ServiceOrderNo, ServiceOrderSegment, partCode, quantity, warehouse, SessionHelper.getCredentials().getEmployeeNo());
			
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			// Here the client's error text becomes the return value instead of going to ErrorText,
			// so a caller receives either the service reply or the client's message through the
			// same result. With no error text and a null stream, nothing matches, and the method
			// returns null with ErrorText left as it was.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				RequestResult = soapClient.ErrorText;
			} else if (inputStream != null) {
				try {
					RequestResult = ParseEntities.InputStreamToString(inputStream, "AddPartResult");
				} catch (Exception ex) {
					// Only the two catch blocks in this method write ErrorText.
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return RequestResult;
	}
	
	public String ReturnParts(String companyName, String serviceOrderNo, String serviceOrderSegment, String partQuantity,
			String serviceWarehouse, String employeeno, String lineNo) {
		InputStream inputStream = null;
		String RequestResult = null;

		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/ReturnParts");
			// No part code is sent. The line is identified by lineNo together with the order and
			// segment, and the employee is a parameter here rather than read from the session.
			String soapBody = "<ReturnParts xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><serviceOrder><![CDATA[%s]]></serviceOrder><segment><![CDATA[%s]]></segment><partQuantity><![CDATA[%s]]></partQuantity><serviceWarehouse><![CDATA[%s]]></serviceWarehouse><employeeno><![CDATA[%s]]></employeeno><lineNo><![CDATA[%s]]></lineNo></ReturnParts>";
			soapBody = String.format(soapBody, companyName, serviceOrderNo, serviceOrderSegment, partQuantity,
					serviceWarehouse, employeeno, lineNo);
			
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			// As in AddPart, client error text is returned as the result, and a null stream
			// without error text yields null with ErrorText untouched.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				RequestResult = soapClient.ErrorText;
			} else if (inputStream != null) {
				try {
					RequestResult = ParseEntities.InputStreamToString(inputStream, "ReturnPartsResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return RequestResult;
	}
	
	public String DeletePart(String companyName, String ServiceOrderNo, String ServiceOrderSegment, String partCode, String quantity,String lineNo, String employeeNo) 
	{
		InputStream inputStream = null;
		String RequestResult = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/DeletePart");
			// This body uses company, part and quantity as element names, rather than companyName,
			// partCode and partQuantity as in AddPart.
			String soapBody = "<DeletePart xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><serviceOrder><![CDATA[%s]]></serviceOrder><segment><![CDATA[%s]]></segment><part><![CDATA[%s]]></part><quantity><![CDATA[%s]]></quantity><lineNo><![CDATA[%s]]></lineNo><employeeNo><![CDATA[%s]]></employeeNo></DeletePart>";
			soapBody = String.format(soapBody, companyName, ServiceOrderNo, ServiceOrderSegment, partCode, quantity, lineNo, employeeNo);
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			// Client errors go to ErrorText here, unlike in AddPart. A null stream with no error
			// text still returns null without setting ErrorText.
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream != null) {
				try {
					RequestResult = ParseEntities.InputStreamToString(inputStream, "DeletePartResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return RequestResult;
	}
	
	public String UpdatePart(String companyName, String ServiceOrderNo, String ServiceOrderSegment, String partCode,
			String quantity, String lineNo, String employeeNo) {
		InputStream inputStream = null;
		String RequestResult = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			// The method name differs from the action: it sends UpdatePartQuantity and parses
			// UpdatePartQuantityResult. The body has the same elements in the same order as
			// DeletePart, only under a different root element.
			soapClient.setSoapAction("IPartService/UpdatePartQuantity");
			String soapBody = "<UpdatePartQuantity xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><serviceOrder><![CDATA[%s]]></serviceOrder><segment><![CDATA[%s]]></segment><part><![CDATA[%s]]></part><quantity><![CDATA[%s]]></quantity><lineNo><![CDATA[%s]]></lineNo><employeeNo><![CDATA[%s]]></employeeNo></UpdatePartQuantity>";
			soapBody = String.format(soapBody, companyName, ServiceOrderNo, ServiceOrderSegment, partCode,
					quantity, lineNo, employeeNo);
			// Error handling matches DeletePart, including the null return without a message when
			// the stream is null.
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream != null) {
				try {
					RequestResult = ParseEntities.InputStreamToString(inputStream, "UpdatePartQuantityResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return RequestResult;
	}
	
	public ArrayList<Map<Object,Object>> GetInventoryByWarehouse(String company, String PartCode, String EmployeeNo)
	{
		InputStream inputStream = null;
		ArrayList<Map<Object, Object>> InventoryByWarehouseList = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetInventoryByWarehouse");
			String soapBody = "<GetInventoryByWarehouse xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><partCode><![CDATA[%s]]></partCode><employeeNo><![CDATA[%s]]></employeeNo></GetInventoryByWarehouse>";
			// Only company, part code and employee are sent; the warehouse-specific variant below
			// adds a warehouse code.
			soapBody = String.format(soapBody, company, PartCode, EmployeeNo);
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					// Same flow as GetAllWarehouse; only the action, body and result element name
					// differ.
					InventoryByWarehouseList = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream,
							"GetInventoryByWarehouseResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return InventoryByWarehouseList;
	}
	
	public ArrayList<Map<Object,Object>> GetInventoryByWarehouseLocation(String company, String PartCode, String warehouseCode, String EmployeeNo)
	{
		InputStream inputStream = null;
		ArrayList<Map<Object, Object>> InventoryByWarehouseLocationList = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetInventoryByWarehouseLocation");
			String soapBody = "<GetInventoryByWarehouseLocation xmlns=\"http://tempuri.org/\"><companyName><![CDATA[%s]]></companyName><partCode><![CDATA[%s]]></partCode><warehouseCode><![CDATA[%s]]></warehouseCode><employeeNo><![CDATA[%s]]></employeeNo></GetInventoryByWarehouseLocation>";
			// Adds warehouseCode to the GetInventoryByWarehouse body, placed between partCode and
			// employeeNo, and reads GetInventoryByWarehouseLocationResult.
			soapBody = String.format(soapBody, company, PartCode, warehouseCode, EmployeeNo);			
	
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					InventoryByWarehouseLocationList = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream,
							"GetInventoryByWarehouseLocationResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return InventoryByWarehouseLocationList;
	}
	
	public ArrayList<Map<Object,Object>> GetReplacementParts(String PartCode,String EmployeeNo)
	{
		InputStream inputStream = null;
		ArrayList<Map<Object, Object>> ReplacementPartList = null;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Part_Service);
			soapClient.setSoapAction("IPartService/GetReplacementParts");
			// Company and service center go inside CDATA sections like the other values, so a
			// value containing < or & reaches the service literally.
			String soapBody = "<GetReplacementParts xmlns=\"http://tempuri.org/\"><searchText><![CDATA[%s]]></searchText><companyName><![CDATA[%s]]></companyName><serviceCenter><![CDATA[%s]]></serviceCenter><employeeNo><![CDATA[%s]]></employeeNo></GetReplacementParts>";
			// The part code is sent as searchText. Company and service center come from the
			// session credentials rather than parameters, so they reflect the credentials held
			// when the call is made.
			soapBody = String.format(soapBody, PartCode, SessionHelper.getCredentials().getCompany(),
					SessionHelper.getCredentials().getServiceCenterKey(), EmployeeNo);
			soapClient.setSoapBody(soapBody);
			inputStream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else if (inputStream == null) {
				ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
			} else if (inputStream != null) {
				try {
					// Parse errors here, as elsewhere, leave the list null and put the parser's
					// message in ErrorText.
					ReplacementPartList = ParseEntities.ArrayInputStreamToArrayDictionary(inputStream,
							"GetReplacementPartsResult");
				} catch (Exception ex) {
					ErrorText = ex.getMessage();
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return ReplacementPartList;
	}
}
