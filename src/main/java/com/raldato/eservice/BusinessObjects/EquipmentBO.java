/*
 * Wraps a SOAP equipment service and two service-order calls, turning method arguments into XML
 * request bodies and the replies into maps, lists of maps or a string. Each public method points
 * the shared SoapClient at a URL made from the base URL plus a service path, sets the SOAP action
 * and body, sends the request, and hands the reply stream to ParseEntities with the name of the
 * expected Result element. Failures are not thrown to the caller: the method returns null and puts
 * a message in ErrorText. Every call rewrites the URL, action and body of the same client
 * instance, so two calls running at once on one object would share that state.
 */
package com.raldato.eservice.BusinessObjects;

import com.raldato.eservice.DataObjects.SoapClient;
import com.raldato.eservice.UI.Constants.AppConstants;
import com.raldato.eservice.UI.Helper.CDHelper;
import com.raldato.eservice.UI.Helper.SessionHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements IBaseBO, whose CancelRequest is overridden below; every other method is specific to
 * this class.
 */
public class EquipmentBO implements IBaseBO {
	/**
	 * One client per business object, reused by every method; each method sets URL, action and
	 * body before querying, so nothing from the previous call carries over into the request.
	 */
	final SoapClient soapClient = new SoapClient();
	/**
	 * Set only on failure paths: to the client's error text, to AppConstants.COMMON_ERROR_MESSAGE
	 * when no stream comes back, or to an exception message, which can itself be null. Nothing in
	 * this class sets it back to empty, so a message from an earlier call stays until a later
	 * failure overwrites it.
	 */
	public String ErrorText = "";

	@Override
	public void CancelRequest() {
		soapClient.cancelRequest();
	}

	/**
	 * Company is not a parameter here; it comes from the session credentials, unlike the
	 * three-argument overload further down. Returns the map parsed from GetEquipmentDetailsResult,
	 * or null on any failure.
	 */
	public Map<Object, Object> GetEquipmentDetails(String unitNumber, String serviceOrderNo, String sosNo, String employeeNo) {
		Map<Object, Object> equipmentDetails = null;
		String soapXMLString;
		try {
			// The base URL is fetched again on each call, so a change to it applies to the next
			// request without rebuilding this object.
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetEquipmentDetails");
			// Each value sits in a CDATA section so characters such as < and & are sent as text,
			// not markup; a value containing ]]> would close the section early. A null argument is
			// formatted by String.format as the text "null", so unitNumber null sends
			// <unitnumber><![CDATA[null]]></unitnumber>.
			soapXMLString = String.format("<GetEquipmentDetails xmlns=\"http://tempuri.org/\"><unitnumber><![CDATA[%s]]></unitnumber><company><![CDATA[%s]]></company><so><![CDATA[%s]]></so><sos><![CDATA[%s]]></sos><employeeNo><![CDATA[%s]]></employeeNo></GetEquipmentDetails>", unitNumber, SessionHelper.getCredentials().getCompany(), serviceOrderNo, sosNo, employeeNo);
			soapClient.setSoapBody(soapXMLString);

			// The client reports its own failures through its ErrorText rather than by throwing,
			// so that field is checked first and wins even when a stream was also returned.
			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// No client error but also no reply body: the generic message is used so callers
				// still get a non-empty ErrorText with the null result.
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							// A parse failure is caught here so its message, not a later
							// exception, reaches ErrorText; the result stays null.
							equipmentDetails = ParseEntities.InputStreamToDictionary(stream, "GetEquipmentDetailsResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			// Catches failures before or during the request, such as getCredentials() failing
			// while the body is formatted; in that case nothing is sent.
			ErrorText = ex.getMessage();
		}
		return equipmentDetails;
	}

	/**
	 * Same request fields as GetEquipmentDetails, but the reply is read as a repeated result and
	 * returned as a list of maps.
	 */
	public ArrayList<Map<Object, Object>> GetWarrantyInfo(String unitNumber, String so,
														  String sos, final String employeeNo) {
		ArrayList<Map<Object, Object>> warrantyInfo = null;
		try {
			String soapXMLString;
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetWarrantyInfo");
			soapXMLString = String.format("<GetWarrantyInfo xmlns=\"http://tempuri.org/\"><unitnumber><![CDATA[%s]]></unitnumber><company><![CDATA[%s]]></company><so><![CDATA[%s]]></so><sos><![CDATA[%s]]></sos><employeeNo><![CDATA[%s]]></employeeNo></GetWarrantyInfo>", unitNumber, SessionHelper.getCredentials().getCompany(), so, sos, employeeNo);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							// Parses the GetWarrantyInfoResult element into a list of maps; null
							// is returned if parsing throws.
							warrantyInfo = ParseEntities.ArrayInputStreamToArrayDictionary(stream, "GetWarrantyInfoResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return warrantyInfo;
	}

	/**
	 * Paged fetch of service orders for a unit: pageStart and rowCount choose the window, sorting
	 * is fixed to OrderDate descending and the customer, order number, date and status filters are
	 * sent empty.
	 */
	public ArrayList<Map<Object, Object>> GetEquipmentLinkedServiceOrder(final String unitNumber, final int pageStart, final int rowCount, final String employeeNo) {
		ArrayList<Map<Object, Object>> equipmentLinkedServiceOrders = null;
		try {
			String soapXMLString,companyArray;
			// Builds a one-item company list in the serialization Arrays namespace; the d4p1
			// prefix only resolves because the companylist element below declares it. For company
			// "01" this gives <d4p1:string><![CDATA[01]]></d4p1:string>.
			companyArray = "<d4p1:string><![CDATA[" + SessionHelper.getCredentials().getCompany() + "]]></d4p1:string>";

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetEquipmentLinkedServiceOrders");
			// The int arguments format as plain decimals through %s, so pageStart 20 is sent as
			// <![CDATA[20]]>; the empty strings fill the four unused filters.
			soapXMLString = String.format("<GetEquipmentLinkedServiceOrders xmlns=\"http://tempuri.org/\"><unitnumber><![CDATA[%s]]></unitnumber><pagestart><![CDATA[%s]]></pagestart><rowcount><![CDATA[%s]]></rowcount><sortby><![CDATA[%s]]></sortby><sortdirection><![CDATA[%s]]></sortdirection><customercode><![CDATA[%s]]></customercode><ordernumber><![CDATA[%s]]></ordernumber><orderdate><![CDATA[%s]]></orderdate><status><![CDATA[%s]]></status><companylist xmlns:d4p1=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">%s</companylist><employeeNo><![CDATA[%s]]></employeeNo></GetEquipmentLinkedServiceOrders>", unitNumber, pageStart, rowCount, "OrderDate", "DESC", "", "", "", "", companyArray, employeeNo );
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							equipmentLinkedServiceOrders = ParseEntities.ArrayInputStreamToArrayDictionary(stream, "GetEquipmentLinkedServiceOrdersResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return equipmentLinkedServiceOrders;
	}

	/**
	 * Search variant of the linked service orders call: filters by order number and an optional
	 * date range, with the company sent as a single value rather than a list.
	 */
	public ArrayList<Map<Object, Object>> SearchEquipmentLinkedServiceOrders(final String unitNumber, final int pageStart, final int rowCount, final String serviceOrderNo, final Date fromDate, final Date toDate, final String employeeNo) {
		ArrayList<Map<Object, Object>> equipmentLinkedServiceOrders = null;
		try {
			String soapXMLString;
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/SearchEquipmentLinkedServiceOrders");
			// A null date is sent as xsi:nil="true" with empty content; a set date is sent with
			// xsi:nil="false" and the text from AppConstants.FormatDateTime. With fromDate null
			// and toDate set, FromDate becomes <FromDate xsi:nil="true"><![CDATA[]]></FromDate>
			// while ToDate carries the formatted value.
			soapXMLString = String.format("<SearchEquipmentLinkedServiceOrders xmlns=\"http://tempuri.org/\"><unitnumber><![CDATA[%s]]></unitnumber><pagestart><![CDATA[%s]]></pagestart><rowcount><![CDATA[%s]]></rowcount><ordernumber><![CDATA[%s]]></ordernumber><FromDate xsi:nil=\"%s\"><![CDATA[%s]]></FromDate><ToDate xsi:nil=\"%s\"><![CDATA[%s]]></ToDate><company><![CDATA[%s]]></company><employeeNo><![CDATA[%s]]></employeeNo></SearchEquipmentLinkedServiceOrders>", unitNumber, pageStart, rowCount, serviceOrderNo, fromDate == null ? "true" : "false", fromDate == null ? "" : AppConstants.FormatDateTime(fromDate), toDate == null ? "true" : "false", toDate == null ? "" : AppConstants.FormatDateTime(toDate), SessionHelper.getCredentials().getCompany(), employeeNo );
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							equipmentLinkedServiceOrders = ParseEntities.ArrayInputStreamToArrayDictionary(stream, "SearchEquipmentLinkedServiceOrdersResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return equipmentLinkedServiceOrders;
	}

	/**
	 * Fetches one page of history lines for a service order and segment; pageNo and record go out
	 * as pagestart and rowcount, and serviceOrderNo goes in the salesorderno element.
	 */
	public Map<Object, Object> GetServiceOrderHistoryLines(final String serviceOrderNo, final String segmentNo, final int pageNo, final int record, final String employeeNo) {
		Map<Object, Object> serviceOrderHistoryLines = null;
		try {
			String soapXMLString, companyArray;
			// Same one-item company list as in GetEquipmentLinkedServiceOrder, tied to the d4p1
			// prefix declared on companylist.
			companyArray = "<d4p1:string><![CDATA[" + SessionHelper.getCredentials().getCompany() + "]]></d4p1:string>";

			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetServiceOrderHistoryLines");
			soapXMLString = String.format("<GetServiceOrderHistoryLines xmlns=\"http://tempuri.org/\"><salesorderno><![CDATA[%s]]></salesorderno><segmentNumber><![CDATA[%s]]></segmentNumber><pagestart><![CDATA[%s]]></pagestart><rowcount><![CDATA[%s]]></rowcount><companylist xmlns:d4p1=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">%s</companylist><employeeNo><![CDATA[%s]]></employeeNo></GetServiceOrderHistoryLines>", serviceOrderNo, segmentNo, pageNo, record, companyArray, employeeNo );
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							// Unlike the other map parsers here, a third argument is passed: a
							// comma-separated list of the LaborDetails, PartDetails and Others
							// element names, which ParseEntities receives along with the result
							// name.
							serviceOrderHistoryLines = ParseEntities.InputStreamToDictionary(stream, "GetServiceOrderHistoryLinesResult", "LaborDetails,PartDetails,Others");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}

					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return serviceOrderHistoryLines;
	}

	/**
	 * Reads the meter reading for a service order segment; the unit number is not part of this
	 * request, only company, order, segment and employee.
	 */
	public Map<Object, Object> GetMeterReading(String serviceOrderNo, String segmentNo, String employeeNo ) {
		Map<Object, Object> meterReading = null;
		String soapXMLString;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetMeterReading");
			soapXMLString = String.format("<GetMeterReading xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><so><![CDATA[%s]]></so><sos><![CDATA[%s]]></sos><employeeNo><![CDATA[%s]]></employeeNo></GetMeterReading>", SessionHelper.getCredentials().getCompany(), serviceOrderNo, segmentNo, employeeNo );
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							meterReading = ParseEntities.InputStreamToDictionary(stream, "GetMeterReadingResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return meterReading;
	}

	/**
	 * Sends an edited meter reading map back and returns the string from UpdateMeterReadingResult,
	 * or null on failure.
	 */
	public String UpdateMeterReading(Map<Object, Object> meterReadingDetails) {
		String success = null;
		String soapXMLString;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/UpdateMeterReading");
			// The map is written as child elements with the d4p1 prefix, which matches the
			// namespace declared on meterReading. The user value comes from the logged-in
			// employee's EmployeeNo, trimmed; if that key is absent, toString() throws and the
			// outer catch takes over before anything is sent.
			soapXMLString = String.format("<UpdateMeterReading xmlns=\"http://tempuri.org/\"><meterReading xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</meterReading><company><![CDATA[%s]]></company><applicationID><![CDATA[%s]]></applicationID><user><![CDATA[%s]]></user></UpdateMeterReading>", ParseEntities.DictionaryToXML(meterReadingDetails, "d4p1"), SessionHelper.getCredentials().getCompany(),AppConstants.METER_READING_APPLICATION_ID, SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString().trim());
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// Unlike the read methods, a null stream with no client error sets no ErrorText
				// here, so the caller gets null and ErrorText keeps whatever it held before.
				if (stream != null) {
						try {
							success = ParseEntities.InputStreamToString(stream, "UpdateMeterReadingResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return success;
	}

	/**
	 * Besides returning the parsed location, stores it through CDHelper.SaveEquipmentAddress under
	 * the session company, service center key and unit number.
	 */
	public Map<Object, Object> GetEquipmentLocation(String unitNumber, String employeeNo) {
		Map<Object, Object> equipmentLocationDetails = null;
		String soapXMLString;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetEquipmentLocation");
			soapXMLString = String.format("<GetEquipmentLocation xmlns=\"http://tempuri.org/\"><unitnumber><![CDATA[%s]]></unitnumber><company><![CDATA[%s]]></company><employeeNo><![CDATA[%s]]></employeeNo></GetEquipmentLocation>", unitNumber, SessionHelper.getCredentials().getCompany(), employeeNo);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							equipmentLocationDetails = ParseEntities.InputStreamToDictionary(stream, "GetEquipmentLocationResult");
							// The save runs after the result is assigned and inside the same try,
							// so if saving throws, ErrorText is set but the parsed map is still
							// returned. If the parser returns null, null is what gets saved.
							CDHelper.SaveEquipmentAddress(SessionHelper.getCredentials().getCompany(), SessionHelper.getCredentials().getServiceCenterKey(), unitNumber, equipmentLocationDetails);
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return equipmentLocationDetails;
	}

	/**
	 * Company comes from the argument, not the session, and no employee number is sent; the SOAP
	 * action is GetUnitDetails. noOfRecords is passed through as text with no conversion.
	 */
	public ArrayList<Map<Object, Object>> GetEquipmentUnitDetails(String companyName, String searchText, String noOfRecords) {
		ArrayList<Map<Object, Object>> unitDetails = null;
		try {
			String soapXMLString;
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetUnitDetails");
			soapXMLString = String.format("<GetUnitDetails xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><searchText><![CDATA[%s]]></searchText><NoofRecords><![CDATA[%s]]></NoofRecords></GetUnitDetails>", companyName, searchText, noOfRecords);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							unitDetails = ParseEntities.ArrayInputStreamToArrayDictionary(stream, "GetUnitDetailsResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return unitDetails;
	}

	/**
	 * Creates equipment from the given map and returns the map parsed from
	 * QuickAddEquipmentResult.
	 */
	public Map<Object, Object> QuickAddEquipment(String EmployeeNo, Map<Object, Object> equipmentInfo) {
		Map<Object, Object> quickAddEquipment = null;
		String soapXMLString;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/QuickAddEquipment");
			// The map is serialized with prefix d4p2, matching the namespace declared on
			// equipmentInfo; the other methods use d4p1, so the prefix passed to DictionaryToXML
			// has to agree with the declaration in the same template.
			soapXMLString = String.format("<QuickAddEquipment xmlns=\"http://tempuri.org/\"><EmployeeNo><![CDATA[%s]]></EmployeeNo><equipmentInfo xmlns:d4p2=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">%s</equipmentInfo></QuickAddEquipment>", EmployeeNo, ParseEntities.DictionaryToXML(equipmentInfo, "d4p2"));
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							quickAddEquipment = ParseEntities.InputStreamToDictionary(stream, "QuickAddEquipmentResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return quickAddEquipment;
	}
	/**
	 * Autocomplete lookup for models; the caller supplies the company and record limit, both sent
	 * as text.
	 */
	public ArrayList<Map<Object, Object>> GetModelsForAutoSuggest(String employeeNo, String company, String searchText, String noOfRecords) {
		ArrayList<Map<Object, Object>> models = null;
		try {
			String soapXMLString;
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetModelsForAutoSuggest");
			soapXMLString = String.format("<GetModelsForAutoSuggest xmlns=\"http://tempuri.org/\"><EmployeeNo><![CDATA[%s]]></EmployeeNo><company><![CDATA[%s]]></company><searchText><![CDATA[%s]]></searchText><noOfRecords><![CDATA[%s]]></noOfRecords></GetModelsForAutoSuggest>", employeeNo, company, searchText, noOfRecords);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							models = ParseEntities.ArrayInputStreamToArrayDictionary(stream, "GetModelsForAutoSuggestResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return models;
	}
	/**
	 * Paged equipment lookup for a customer; pageSize and index choose the page, and isLookup must
	 * be a numeric string.
	 */
	public ArrayList<Map<Object, Object>> GetCustomerEquipmentDetails(String company, String searchText, String customer, String user, String isLookup, int pageSize, int index, int isAddEquipment) {
		ArrayList<Map<Object, Object>> equipmentInfo = null;
		try {
			String soapXMLString;
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetCustomerEquipmentDetails");
			// Integer.parseInt runs while the body is built, so isLookup "1" is sent as 1, while
			// "true", "" or null throws NumberFormatException; the outer catch then stores its
			// message and no request is sent. The space before > in the closing tags is valid XML.
			soapXMLString = String.format("<GetCustomerEquipmentDetails xmlns=\"http://tempuri.org/\"><company><![CDATA[%s]]></company><searchText><![CDATA[%s]]></searchText><customer><![CDATA[%s]]></customer><user><![CDATA[%s]]></user><isLookup><![CDATA[%s]]></isLookup ><pageSize><![CDATA[%s]]></pageSize ><index><![CDATA[%s]]></index ><isAddEquipment><![CDATA[%s]]></isAddEquipment ></GetCustomerEquipmentDetails>",company,searchText,customer,user,Integer.parseInt(isLookup),pageSize,index,isAddEquipment);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							equipmentInfo = ParseEntities.ArrayInputStreamToArrayDictionary(stream, "GetCustomerEquipmentDetailsResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return equipmentInfo;
	}
	/**
	 * Unlike the methods above, this one targets the service-order service. It builds the request
	 * from four pieces in order: unit, customer, contact and employee fields; an optional item
	 * list; the ServiceOrder element; and the closing tag.
	 */
	public Map<Object,Object>saveServiceQuoteRequest(final String unitDesc,final String modelCode, final String serialNumber, final String unitnumber, String manufacturer,
												  String manufacturerCode, String customerID, String customerName, String contactNumber, String contactEmail,
												  String serviceConcerns, ArrayList<HashMap<Object,Object>>partsArray,ArrayList<HashMap<Object,Object>>laborsArray, final Map<Object, Object> serviceOrderObj,boolean enableServiceOrder)
	{
		Map<Object, Object>SaveServiceQuoteRequestResult=null;
		try {
		String soapXMLString,equipmentObject,itemDetailsObject;
		soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
		soapClient.setSoapAction("IServiceOrder/SaveServiceQuoteRequest");
			// Exists is true when a model code was given; it is formatted as the text "true" or
			// "false". A null modelCode throws here, before any XML is built.
			boolean exists=!modelCode.equals("")?true:false;

			// Parts and labors are sent together as item details
			StringBuilder sbSpartQuote = new StringBuilder();
			// Each part map must hold PartCode, Description and PartQuantity; a missing key makes
			// toString() throw, which ends in the outer catch and cancels the whole request, not
			// just that item.
			if(partsArray!=null) {
				if (partsArray.size()>0) {
					for (int i = 0; i < partsArray.size(); i++) {
						sbSpartQuote.append("<d4p1:ItemDetails>");
						sbSpartQuote.append(String.format("<d4p1:ItemCode><![CDATA[%s]]></d4p1:ItemCode>", partsArray.get(i).get("PartCode").toString().trim()));
						sbSpartQuote.append(String.format("<d4p1:ItemDescription><![CDATA[%s]]></d4p1:ItemDescription>", partsArray.get(i).get("Description").toString().trim()));
						sbSpartQuote.append("<d4p1:ItemType><![CDATA[parts]]></d4p1:ItemType>");
						sbSpartQuote.append(String.format("<d4p1:Quantity><![CDATA[%s]]></d4p1:Quantity>", partsArray.get(i).get("PartQuantity").toString().trim()));
						sbSpartQuote.append("</d4p1:ItemDetails>");
					}
				}
			}
			// Labor entries are appended after all parts into the same builder, with keys
			// TaskCode, TaskDescription and LaborsQuantity and the fixed type labors. Two parts
			// and one labor give three ItemDetails elements in that order.
			if(laborsArray!=null) {
				if (laborsArray.size()>0) {
					for (int i = 0; i < laborsArray.size(); i++) {
						sbSpartQuote.append("<d4p1:ItemDetails>");
						sbSpartQuote.append(String.format("<d4p1:ItemCode><![CDATA[%s]]></d4p1:ItemCode>", laborsArray.get(i).get("TaskCode").toString().trim()));
						sbSpartQuote.append(String.format("<d4p1:ItemDescription><![CDATA[%s]]></d4p1:ItemDescription>", laborsArray.get(i).get("TaskDescription").toString().trim()));
						sbSpartQuote.append("<d4p1:ItemType><![CDATA[labors]]></d4p1:ItemType>");
						sbSpartQuote.append(String.format("<d4p1:Quantity><![CDATA[%s]]></d4p1:Quantity>", laborsArray.get(i).get("LaborsQuantity").toString().trim()));
						sbSpartQuote.append("</d4p1:ItemDetails>");
					}
				}
			}

			// Opens the SaveServiceQuoteRequest root without closing it; the closing tag is added
			// when the pieces are joined. The employee element reuses the d4p1 prefix but binds it
			// to a different namespace than Unitdetails and Cusdetails, which works because each
			// element declares the prefix for itself; its content is the logged-in employee's
			// whole EmployeeData map.
			equipmentObject =String.format("<SaveServiceQuoteRequest xmlns=\"http://tempuri.org/\"><Unitdetails xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\"><d4p1:Description><![CDATA[%s]]></d4p1:Description><d4p1:Manufacturer><![CDATA[%s]]></d4p1:Manufacturer><d4p1:ManufacturerCode><![CDATA[%s]]></d4p1:ManufacturerCode><d4p1:ModelCode><![CDATA[%s]]></d4p1:ModelCode><d4p1:SerialNo><![CDATA[%s]]></d4p1:SerialNo><d4p1:UnitNo><![CDATA[%s]]></d4p1:UnitNo>" +
					" </Unitdetails><Cusdetails xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\"><d4p1:CustomerID><![CDATA[%s]]></d4p1:CustomerID><d4p1:CustomerName><![CDATA[%s]]></d4p1:CustomerName> </Cusdetails><Mobileno><![CDATA[%s]]></Mobileno><Email><![CDATA[%s]]></Email>"+
					"<Notes><![CDATA[%s]]></Notes><employee xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.OrganisationManager.DataContracts\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">%s</employee><Exists><![CDATA[%s]]></Exists>",unitDesc,manufacturer,manufacturerCode,modelCode,serialNumber,unitnumber,customerID,customerName,contactNumber,contactEmail
					,serviceConcerns, ParseEntities.DictionaryToXML(SessionHelper.LoggedInEmployee.EmployeeData, "d4p1"),exists);

			// With no parts and no labors the builder is empty and itemdetails is left out
			// entirely, rather than sent empty or marked nil.
			itemDetailsObject=! sbSpartQuote.toString().equalsIgnoreCase("")?String.format("<itemdetails xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\"false\">%s</itemdetails>",sbSpartQuote.toString()):"";

			// The service order is only sent when it applies to the current segment
			String so = "<ServiceOrder xmlns:d4p1=\"http://schemas.datacontract.org/2004/07/eServiceTech.ServiceTechManager.DataContracts\" xsi:nil=\""+(serviceOrderObj!=null && enableServiceOrder ?"false":"true") +"\">"
							+ (serviceOrderObj==null || !enableServiceOrder ?"":ParseEntities.DictionaryToXML(serviceOrderObj, "d4p1"))
				+"</ServiceOrder>";
			// Joins the pieces in the order the request expects. The ServiceOrder element is
			// always included: it is marked nil and left empty when serviceOrderObj is null or
			// enableServiceOrder is false, and filled from the map only when both allow it.
			soapXMLString = equipmentObject + itemDetailsObject + so +"</SaveServiceQuoteRequest>";

			soapClient.setSoapBody(soapXMLString);
			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// As in UpdateMeterReading, a null stream without a client error leaves ErrorText
				// as it was and returns null.
				if (stream != null) {
					try {
						SaveServiceQuoteRequestResult = ParseEntities.InputStreamToDictionary(stream, "SaveServiceQuoteRequestResult");
					} catch (Exception ex) {
						ErrorText = ex.getMessage();
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return SaveServiceQuoteRequestResult;

	}
	/**
	 * Fetches the settings for service quote requests for an employee from the service-order
	 * service, returned as the map in ServiceQuoteSettingsResult.
	 */
	public Map<Object, Object>getServiceQuoteRequestSettings(String employeeNo)
	{
		Map<Object, Object> serviceQuoteSettings = null;
		try {
			String soapXMLString;
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.ServiceOrder_Service);
			soapClient.setSoapAction("IServiceOrder/ServiceQuoteSettings");
			soapXMLString = String.format("<ServiceQuoteSettings xmlns=\"http://tempuri.org/\"><employeeNo><![CDATA[%s]]></employeeNo></ServiceQuoteSettings>", employeeNo);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				// No generic message is set for a null stream here, so only client errors and
				// exceptions reach ErrorText.
				if (stream != null) {
					try {
						serviceQuoteSettings = ParseEntities.InputStreamToDictionary(stream,"ServiceQuoteSettingsResult");
					} catch (Exception ex) {
						ErrorText = ex.getMessage();
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return serviceQuoteSettings;
	}

	/**
	 * Overload with an explicit company and no order context: so is sent empty and sos as 0, so
	 * ("U1", "02", "E5") sends unitnumber U1, company 02, so empty, sos 0 and employeeNo E5.
	 */
	public Map<Object, Object> GetEquipmentDetails(String unitnumber ,String companyNumber,String employeeNo) {
		Map<Object, Object> getEquipmentDetails = null;
		String soapXMLString;
		try {
			soapClient.setServiceUrl(CDHelper.whatsTheBaseURLString() + AppConstants.Equipment_Service);
			soapClient.setSoapAction("IEquipmentService/GetEquipmentDetails");
			// The company argument is used instead of the session credentials, so this overload
			// can run without reading them.
			soapXMLString = String.format("<GetEquipmentDetails xmlns=\"http://tempuri.org/\"><unitnumber><![CDATA[%s]]></unitnumber><company><![CDATA[%s]]></company><so><![CDATA[%s]]></so><sos><![CDATA[%s]]></sos><employeeNo><![CDATA[%s]]></employeeNo></GetEquipmentDetails>", unitnumber,companyNumber,"", 0, employeeNo);
			soapClient.setSoapBody(soapXMLString);

			InputStream stream = soapClient.queryTheServer();
			if (soapClient.ErrorText != null && !soapClient.ErrorText.equals("")) {
				ErrorText = soapClient.ErrorText;
			} else {
				if (stream == null) {
					ErrorText = AppConstants.COMMON_ERROR_MESSAGE;
				} else {
					if (stream != null) {
						try {
							getEquipmentDetails = ParseEntities.InputStreamToDictionary(stream, "GetEquipmentDetailsResult");
						} catch (Exception ex) {
							ErrorText = ex.getMessage();
						}
					}
				}
			}
		} catch (Exception ex) {
			ErrorText = ex.getMessage();
		}
		return getEquipmentDetails;
	}

}
