package com.raldato.eservice.UI.Helper;
import com.raldato.eservice.CDModels.Attachments;
import com.raldato.eservice.CDModels.AttachmentsDao;
import com.raldato.eservice.CDModels.Equipments;
import com.raldato.eservice.CDModels.EquipmentsDao;
import com.raldato.eservice.CDModels.MeterReading;
import com.raldato.eservice.CDModels.MeterReadingDao;
import com.raldato.eservice.CDModels.ServiceHistory;
import com.raldato.eservice.CDModels.ServiceHistoryDao;
import com.raldato.eservice.CDModels.ServiceHistoryLines;
import com.raldato.eservice.CDModels.ServiceHistoryLinesDao;
import com.raldato.eservice.CDModels.ServiceOrderInfo;
import com.raldato.eservice.CDModels.ServiceOrderInfoDao;
import com.raldato.eservice.CDModels.TaskMasters;
import com.raldato.eservice.CDModels.TaskMastersDao;
import com.raldato.eservice.CDModels.WarrantyDetails;
import com.raldato.eservice.CDModels.WarrantyDetailsDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static helpers over the local greenDAO tables. Each save is an upsert: it looks up a row by its
 * key columns, updates the first match, or inserts a new row. Most payloads are stored as a JSON
 * string in Details and turned back into a map on read. Every method except the two attachment
 * lookups prints and swallows exceptions, so callers only see null or an unchanged table.
 */
public class CDHelper {
	private static EquipmentsDao equipmentsDao;
	private static MeterReadingDao meterReadingDao;
	private static WarrantyDetailsDao warrantyDetailsDao;
	private static ServiceHistoryDao serviceHistoryDao;
	private static ServiceOrderInfoDao serviceOrderInfoDao;
	private static TaskMastersDao taskMastersDao;
	private static ServiceHistoryLinesDao serviceHistoryLinesDao;
	private static AttachmentsDao attachmentsDao;
	
	/**
	 * Reads the first equipment row for the session company and unit. Returns null when nothing
	 * matches or the query fails. Otherwise returns a map with "Latitude", "Longitude" and
	 * "Address".
	 */
	public static Map<Object, Object> GetEquipmentAddress(String unitNo) {
		Map<Object, Object> address = null;
		try {
			QueryBuilder<Equipments> qb = equipmentsDao.queryBuilder();
			qb.where(EquipmentsDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
			qb.where(EquipmentsDao.Properties.UnitNo.eq(unitNo));	
			
			List<Equipments> equipment = qb.list();
			if(equipment != null && equipment.size() > 0) {
				address = new HashMap<Object, Object>();
				address.put("Latitude", equipment.get(0).getLatitude());
				address.put("Longitude", equipment.get(0).getLongitude());
				address.put("Address", equipment.get(0).getAddress());
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
		return address;
	}
	
	/**
	 * Key is company, service order and segment. A null or empty map writes nothing. The whole map
	 * becomes the Details JSON and replaces any earlier value.
	 */
	public static void SaveMeterReading(String company, String serviceCenter, String SONo, String SOSNo, Map<Object, Object> meterReadingDetails) {
		try {
			
			if(meterReadingDetails != null && meterReadingDetails.size() > 0) {
				QueryBuilder<MeterReading> qb = meterReadingDao.queryBuilder();
				qb.where(MeterReadingDao.Properties.Company.eq(company));
				qb.where(MeterReadingDao.Properties.ServiceOrder.eq(SONo));
				qb.where(MeterReadingDao.Properties.SegmentNo.eq(SOSNo));
				List<MeterReading>  meterReading = qb.list();
				
				if(meterReading != null && meterReading.size() > 0) {
					meterReading.get(0).setDetails(AppConstants.MapToJSONString(meterReadingDetails));
					meterReadingDao.update(meterReading.get(0));
				} else {
					MeterReading reading = new MeterReading();
					reading.setCompany(company);
					reading.setServiceOrder(SONo);
					reading.setSegmentNo(SOSNo);
					reading.setDetails(AppConstants.MapToJSONString(meterReadingDetails));
					meterReadingDao.insert(reading);
				}
			}
							
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Company comes from the session. Each map must hold "ServiceOrderNo" and "SegNo". A missing
	 * key throws on toString(), which ends the loop: entries before it stay written and the rest
	 * are skipped.
	 */
	public static void SaveMeterReading(ArrayList<Map<Object, Object>> meterReadingDetailsList) {
		try {
			
			if(meterReadingDetailsList != null && meterReadingDetailsList.size() > 0) {
				for(Map<Object, Object> meterReadingDetails: meterReadingDetailsList) {
					QueryBuilder<MeterReading> qb = meterReadingDao.queryBuilder();
					qb.where(MeterReadingDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(MeterReadingDao.Properties.ServiceOrder.eq(meterReadingDetails.get("ServiceOrderNo").toString()));
					qb.where(MeterReadingDao.Properties.SegmentNo.eq(meterReadingDetails.get("SegNo").toString()));
					List<MeterReading>  meterReading = qb.list();
					
					if(meterReading != null && meterReading.size() > 0) {
						MeterReading reading = meterReading.get(0);
						reading.setDetails(AppConstants.MapToJSONString(meterReadingDetails));
						meterReadingDao.update(reading);
						
					} else {
						MeterReading reading = new MeterReading();
						reading.setCompany(SessionHelper.getCredentials().getCompany());
						reading.setServiceOrder(meterReadingDetails.get("ServiceOrderNo").toString());
						reading.setSegmentNo(meterReadingDetails.get("SegNo").toString());
						reading.setDetails(AppConstants.MapToJSONString(meterReadingDetails));
						meterReadingDao.insert(reading);
					}
				}				
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}		
	}
	
	/**
	 * Returns the stored details map for the segment, or null when no reading was saved.
	 */
	public static Map<Object, Object> GetMeterReading(String company, String SONo, String SOSNo) {
		Map<Object, Object> meterReading = null;
		try {
			QueryBuilder<MeterReading> qb = meterReadingDao.queryBuilder();
			qb.where(MeterReadingDao.Properties.Company.eq(company));
			qb.where(MeterReadingDao.Properties.ServiceOrder.eq(SONo));
			qb.where(MeterReadingDao.Properties.SegmentNo.eq(SOSNo));
			List<MeterReading>  meterReadingList = qb.list();
			
			if(meterReadingList != null && meterReadingList.size() > 0) {
				meterReading = AppConstants.JSONStringToMap(meterReadingList.get(0).getDetails());
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return meterReading;
	}
	
	/**
	 * Each warranty code gets its own row, keyed by company, order, segment, unit and code. Codes
	 * absent from the list keep their existing rows.
	 */
	public static void SaveWarrantyDetails(String company, String serviceCenter, String SONo, String SOSNo, String unitNo, ArrayList<Map<Object, Object>> warrantyDetailsList) {
		try {
			
			if(warrantyDetailsList != null && warrantyDetailsList.size() > 0) {
				for(Map<Object, Object> warrantyDetails: warrantyDetailsList) {
					QueryBuilder<WarrantyDetails> qb = warrantyDetailsDao.queryBuilder();
					qb.where(WarrantyDetailsDao.Properties.Company.eq(company));
					qb.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(SONo));
					qb.where(WarrantyDetailsDao.Properties.SegmentNo.eq(SOSNo));
					qb.where(WarrantyDetailsDao.Properties.WarrantyCode.eq(warrantyDetails.get("WarrantyCode").toString()));
					qb.where(WarrantyDetailsDao.Properties.UnitNo.eq(unitNo));
					List<WarrantyDetails> warranty = qb.list();
					if(warranty != null && warranty.size() > 0) {
						warranty.get(0).setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.update(warranty.get(0));
					}
					else {
						WarrantyDetails warrntyDtl = new WarrantyDetails();
						warrntyDtl.setCompany(company);
						warrntyDtl.setServiceOrder(SONo);
						warrntyDtl.setSegmentNo(SOSNo);
						warrntyDtl.setUnitNo(unitNo);
						warrntyDtl.setWarrantyCode(warrantyDetails.get("WarrantyCode").toString());
						warrntyDtl.setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.insert(warrntyDtl);
					}
				}
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same upsert as above, but the key fields come from each map ("SONumber", "SOSNumber",
	 * "UnitNo", "WarrantyCode") and the company from the session.
	 */
	public static void SaveWarrantyDetails(ArrayList<Map<Object, Object>> warrantyDetailsList) {
		try {
			
			if(warrantyDetailsList != null && warrantyDetailsList.size() > 0) {
				for(Map<Object, Object> warrantyDetails: warrantyDetailsList) {
					QueryBuilder<WarrantyDetails> qb = warrantyDetailsDao.queryBuilder();
					qb.where(WarrantyDetailsDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(warrantyDetails.get("SONumber").toString()));
					qb.where(WarrantyDetailsDao.Properties.SegmentNo.eq(warrantyDetails.get("SOSNumber").toString()));
					qb.where(WarrantyDetailsDao.Properties.UnitNo.eq(warrantyDetails.get("UnitNo").toString()));
					qb.where(WarrantyDetailsDao.Properties.WarrantyCode.eq(warrantyDetails.get("WarrantyCode").toString()));
					List<WarrantyDetails> warranty = qb.list();
					if(warranty != null && warranty.size() > 0) {
						WarrantyDetails warrntyDtl = warranty.get(0);
						warrntyDtl.setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.update(warrntyDtl);
					}
					else {
						WarrantyDetails warrntyDtl = new WarrantyDetails();
						warrntyDtl.setCompany(SessionHelper.getCredentials().getCompany());
						warrntyDtl.setServiceOrder(warrantyDetails.get("SONumber").toString());
						warrntyDtl.setSegmentNo(warrantyDetails.get("SOSNumber").toString());
						warrntyDtl.setUnitNo(warrantyDetails.get("UnitNo").toString());
						warrntyDtl.setWarrantyCode(warrantyDetails.get("WarrantyCode").toString());
						warrntyDtl.setDetails(AppConstants.MapToJSONString(warrantyDetails));
						warrantyDetailsDao.insert(warrntyDtl);
					}
				}
			}
			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Returns one map per stored warranty code for the unit, or null when none exist.
	 */
	public static ArrayList<Map<Object, Object>> GetWarrantyDetails(String company, String SONo, String SOSNo, String unitNo) {
		ArrayList<Map<Object, Object>> warrantyDetailsList = null;
		try {
			QueryBuilder<WarrantyDetails> qb = warrantyDetailsDao.queryBuilder();
			qb.where(WarrantyDetailsDao.Properties.Company.eq(company));
			qb.where(WarrantyDetailsDao.Properties.ServiceOrder.eq(SONo));
			qb.where(WarrantyDetailsDao.Properties.SegmentNo.eq(SOSNo));
			qb.where(WarrantyDetailsDao.Properties.UnitNo.eq(unitNo));
			List<WarrantyDetails> warrantyDtl = qb.list();
			if(warrantyDtl != null && warrantyDtl.size() > 0) {
				warrantyDetailsList = new ArrayList<Map<Object, Object>>();
				for (WarrantyDetails warranty: warrantyDtl) {
					warrantyDetailsList.add(AppConstants.JSONStringToMap(warranty.getDetails()));				
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return warrantyDetailsList;
	}
	
	/**
	 * Unlike the other savers, this one does not check the list first: a null list throws on
	 * iteration, is caught, and nothing is saved. The order date is set only when a row is
	 * inserted, so later updates keep the first date that was parsed.
	 */
	public static void SaveServiceHistory(String company, String serviceCenter, String unitNo, ArrayList<Map<Object, Object>> serviceHistoryDetails) {
		try {
			for (Map<Object, Object> serviceHistoryDtl: serviceHistoryDetails) {
				QueryBuilder<ServiceHistory> qb = serviceHistoryDao.queryBuilder();
				qb.where(ServiceHistoryDao.Properties.Company.eq(company));
				qb.where(ServiceHistoryDao.Properties.ServiceOrder.eq(serviceHistoryDtl.get("ServiceOrder").toString()));
				qb.where(ServiceHistoryDao.Properties.SegmentNo.eq(serviceHistoryDtl.get("ServiceOrderSegment").toString()));
				qb.where(ServiceHistoryDao.Properties.UnitNo.eq(unitNo));
				List<ServiceHistory> serviceHistories = qb.list();
				if (serviceHistories != null && serviceHistories.size() > 0) {
					serviceHistories.get(0).setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
					serviceHistoryDao.update(serviceHistories.get(0));
				} else {
					ServiceHistory serviceHistory = new ServiceHistory();
					serviceHistory.setCompany(company);
					serviceHistory.setServiceOrder(serviceHistoryDtl.get("ServiceOrder").toString());
					serviceHistory.setSegmentNo(serviceHistoryDtl.get("ServiceOrderSegment").toString());
					// OrderDate is parsed with the service date format because the history listing
					// filters and sorts on this column.
					serviceHistory.setOrderDate(AppConstants.StringToDateTime(serviceHistoryDtl.get("OrderDate").toString(), AppConstants.ServiceDateFormat));
					serviceHistory.setUnitNo(unitNo);
					serviceHistory.setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
					serviceHistoryDao.insert(serviceHistory);
				}
			}		
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * The unit number is read from each map, so one call can hold history for several units.
	 */
	public static void SaveServiceHistory(ArrayList<Map<Object, Object>> serviceHistoryDetails) {
		try {
			if(serviceHistoryDetails != null && serviceHistoryDetails.size() > 0) {
				for (Map<Object, Object> serviceHistoryDtl: serviceHistoryDetails) {
					QueryBuilder<ServiceHistory> qb = serviceHistoryDao.queryBuilder();
					qb.where(ServiceHistoryDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(ServiceHistoryDao.Properties.ServiceOrder.eq(serviceHistoryDtl.get("ServiceOrder").toString()));
					qb.where(ServiceHistoryDao.Properties.SegmentNo.eq(serviceHistoryDtl.get("ServiceOrderSegment").toString()));
					qb.where(ServiceHistoryDao.Properties.UnitNo.eq(serviceHistoryDtl.get("UnitNo").toString()));
					List<ServiceHistory> serviceHistories = qb.list();
					if (serviceHistories != null && serviceHistories.size() > 0) {
						serviceHistories.get(0).setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
						serviceHistoryDao.update(serviceHistories.get(0));
					} else {
						ServiceHistory serviceHistory = new ServiceHistory();
						serviceHistory.setCompany(SessionHelper.getCredentials().getCompany());
						serviceHistory.setServiceOrder(serviceHistoryDtl.get("ServiceOrder").toString());
						serviceHistory.setSegmentNo(serviceHistoryDtl.get("ServiceOrderSegment").toString());
						serviceHistory.setOrderDate(AppConstants.StringToDateTime(serviceHistoryDtl.get("OrderDate").toString(), AppConstants.ServiceDateFormat));
						serviceHistory.setUnitNo(serviceHistoryDtl.get("UnitNo").toString());
						serviceHistory.setDetails(AppConstants.MapToJSONString(serviceHistoryDtl));
						serviceHistoryDao.insert(serviceHistory);
					}
				}
			}				
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * Returns one page of history for a unit, newest order date first, or null when the page is
	 * empty or the query fails. When a page is returned, its first map also carries
	 * "TotalRecords", the count of all rows matching the same filters.
	 */
	public static  ArrayList<Map<Object, Object>> GetServiceHistory(String company, String unitNo,  Integer pageIndex, Integer pageSize,
			String SONo, Date orderDate, Date orderEndDate) {
		ArrayList<Map<Object, Object>> serviceHistoryList = null;
		
		try
		{			
			// The page index is 1-based: pageIndex 3 with pageSize 20 gives offset 40, so rows 41
			// to 60. A null pageIndex or pageSize fails on unboxing here, is caught, and the
			// method returns null.
			int offSet = (pageIndex - 1) * pageSize;
			
			QueryBuilder<ServiceHistory> qb = serviceHistoryDao.queryBuilder();
			qb.where(ServiceHistoryDao.Properties.Company.eq(company));
			qb.where(ServiceHistoryDao.Properties.UnitNo.eq(unitNo));
			if(SONo != null && !SONo.equals(""))
				qb.where(ServiceHistoryDao.Properties.ServiceOrder.like("%" + SONo + "%"));
			if(orderDate != null)
				qb.where(ServiceHistoryDao.Properties.OrderDate.ge(orderDate));
			if(orderEndDate != null) {
				// up to 23:59:59 of the end date
				Date date = new Date(orderEndDate.getTime() + (60 * 60 * 24 * 1000) - 1000); 
				qb.where(ServiceHistoryDao.Properties.OrderDate.le(date));
			}
			qb.limit(pageSize);
			qb.offset(offSet);
			qb.orderDesc(ServiceHistoryDao.Properties.OrderDate);
			List<ServiceHistory> serviceHistories = qb.list();
			if (serviceHistories != null && serviceHistories.size() > 0) 
			{
				serviceHistoryList = new ArrayList<Map<Object, Object>>();
				// The same builder is reused for the total count with paging lifted. This has to
				// run after the page query, because it overwrites the limit and offset.
				qb.limit(Integer.MAX_VALUE);
				qb.offset(0);
				List<ServiceHistory> serviceHistorisTotal = qb.list();
				for(ServiceHistory serviceHistory: serviceHistories) {
					serviceHistoryList.add(AppConstants.JSONStringToMap(serviceHistory.getDetails()));
				}
				// The total is placed only on the first map of the page. Callers read it from
				// index 0, and this step relies on the page being non-empty, which the check above
				// ensures.
				serviceHistoryList.get(0).put("TotalRecords",serviceHistorisTotal.size());
			}	
		} catch(Exception ex)
		{
			ex.printStackTrace();
		}
	
		return serviceHistoryList;
		
	}
	/**
	 * Only CustomerPO and CustomerReferenceNo are stored from each map; all other keys are
	 * ignored. Both must be present, since a missing one throws on toString().
	 */
	public static void SaveServiceOrderInfo(ArrayList<Map<Object, Object>> serviceOrderInfoDetails) {
		try {
			
			if(serviceOrderInfoDetails != null && serviceOrderInfoDetails.size() > 0) {
				for(Map<Object, Object> serviceOrderInfo: serviceOrderInfoDetails) {
					QueryBuilder<ServiceOrderInfo> qb = serviceOrderInfoDao.queryBuilder();
					qb.where(ServiceOrderInfoDao.Properties.Company.eq(SessionHelper.getCredentials().getCompany()));
					qb.where(ServiceOrderInfoDao.Properties.ServiceOrder.eq(serviceOrderInfo.get("SONumber").toString()));
					qb.where(ServiceOrderInfoDao.Properties.SegmentNo.eq(serviceOrderInfo.get("SOSNumber").toString()));
					
					List<ServiceOrderInfo> serviceOrderInfoList = qb.list();
					if (serviceOrderInfoList != null && serviceOrderInfoList.size() > 0) {
						serviceOrderInfoList.get(0).setCustomerPO(serviceOrderInfo.get("CustomerPO").toString());
						serviceOrderInfoList.get(0).setCustomerReferenceNo(serviceOrderInfo.get("CustomerReferenceNo").toString());
						serviceOrderInfoDao.update(serviceOrderInfoList.get(0));
					} else {
						ServiceOrderInfo serviceOrdInfo = new ServiceOrderInfo();
						serviceOrdInfo.setCompany(SessionHelper.getCredentials().getCompany());
						serviceOrdInfo.setServiceOrder(serviceOrderInfo.get("SONumber").toString());
						serviceOrdInfo.setSegmentNo(serviceOrderInfo.get("SOSNumber").toString());
						serviceOrdInfo.setCustomerPO(serviceOrderInfo.get("CustomerPO").toString());
						serviceOrdInfo.setCustomerReferenceNo(serviceOrderInfo.get("CustomerReferenceNo").toString());
						serviceOrderInfoDao.insert(serviceOrdInfo);
					}
				}				
			}			
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}	
	
	/**
	 * Task masters are keyed by SegmentID alone, with no company column. Saving the same segment
	 * again overwrites its code and descriptions.
	 */
	public static void SaveTaskMasters(ArrayList<Map<Object, Object>> taskMasterDetails) {
		try {
			
			if(taskMasterDetails != null && taskMasterDetails.size() > 0) {
				for(Map<Object, Object> taskMaster: taskMasterDetails) {
					 QueryBuilder<TaskMasters> qb = taskMastersDao.queryBuilder();
					 qb.where(TaskMastersDao.Properties.SegmentID.eq(taskMaster.get("SegmentID").toString()));
					 List<TaskMasters> taskMasterList = qb.list();
					 if(taskMasterList != null && taskMasterList.size() > 0) {
						 taskMasterList.get(0).setTaskCode(taskMaster.get("TaskCode").toString());
						 taskMasterList.get(0).setTaskDescription(taskMaster.get("TaskDescription").toString());
						 taskMasterList.get(0).setTaskDescriptionView(taskMaster.get("TaskDescriptionView").toString());
						 taskMastersDao.update(taskMasterList.get(0));
					 } else {
						 TaskMasters task = new TaskMasters();
						 task.setTaskDescription(taskMaster.get("TaskDescription").toString());
						 task.setTaskDescriptionView(taskMaster.get("TaskDescriptionView").toString());
						 task.setTaskCode(taskMaster.get("TaskCode").toString());
						 task.setSegmentID(taskMaster.get("SegmentID").toString());
						 taskMastersDao.insert(task);
					 }
				}
			}	
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * With no match, returns an object whose fields are empty strings rather than null, so callers
	 * can use the getters without checks. Null is returned only when the query throws.
	 */
	public static TaskMasters GetTaskMasters(String segmentId) { 
		TaskMasters taskMasters = null;
		try {
			QueryBuilder<TaskMasters> qb = taskMastersDao.queryBuilder();
			qb.where(TaskMastersDao.Properties.SegmentID.eq(segmentId));
			List<TaskMasters> taskMasterList = qb.list();
			taskMasters = new TaskMasters();
			if(taskMasterList != null && taskMasterList.size() > 0) {
				taskMasters.setTaskCode(taskMasterList.get(0).getTaskCode());
				taskMasters.setTaskDescription(taskMasterList.get(0).getTaskDescription());
				taskMasters.setTaskDescriptionView(taskMasterList.get(0).getTaskDescriptionView());
				taskMasters.setSegmentID(taskMasterList.get(0).getSegmentID());
			} else {
				taskMasters.setTaskCode("");
				taskMasters.setTaskDescription("");
				taskMasters.setTaskDescriptionView("");
				taskMasters.setSegmentID("");
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return taskMasters;
	}

	/**
	 * Returns a new object holding copies of the stored fields, not the loaded entity, or null
	 * when no row matches.
	 */
	public static ServiceOrderInfo GetServiceOrderInfo(String company, String serviceOrder, String segmentNo) {
		ServiceOrderInfo serviceOrderInfo = null;
		try {
			QueryBuilder<ServiceOrderInfo> qb = serviceOrderInfoDao.queryBuilder();
			qb.where(ServiceOrderInfoDao.Properties.Company.eq(company));
			qb.where(ServiceOrderInfoDao.Properties.ServiceOrder.eq(serviceOrder));
			qb.where(ServiceOrderInfoDao.Properties.SegmentNo.eq(segmentNo));
			List<ServiceOrderInfo> serviceOrderInfoList = qb.list();
			
			if(serviceOrderInfoList != null  && serviceOrderInfoList.size() > 0) {
				serviceOrderInfo = new ServiceOrderInfo();
				serviceOrderInfo.setCompany(serviceOrderInfoList.get(0).getCompany());
				serviceOrderInfo.setSegmentNo(serviceOrderInfoList.get(0).getSegmentNo());
				serviceOrderInfo.setServiceOrder(serviceOrderInfoList.get(0).getServiceOrder());
				serviceOrderInfo.setCustomerReferenceNo(serviceOrderInfoList.get(0).getCustomerReferenceNo());
				serviceOrderInfo.setCustomerPO(serviceOrderInfoList.get(0).getCustomerPO());
			}	
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		return serviceOrderInfo;
	}
	
	/**
	 * Only one row is kept per company, order and segment, so the map must hold every line for
	 * that segment. A second call replaces the first call's details.
	 */
	public static void SaveServiceHistoryLines(String company, String serviceCenter, String SONo, String SOSNo, Map<Object,Object> serviceHistoryLineDetails) {
		try {
			
			if(serviceHistoryLineDetails != null && serviceHistoryLineDetails.size() > 0) {
				QueryBuilder<ServiceHistoryLines> qb = serviceHistoryLinesDao.queryBuilder();
				qb.where(ServiceHistoryLinesDao.Properties.Company.eq(company));
				qb.where(ServiceHistoryLinesDao.Properties.ServiceOrder.eq(SONo));
				qb.where(ServiceHistoryLinesDao.Properties.SegmentNo.eq(SOSNo));
				List<ServiceHistoryLines>  serviceHistoryLines = qb.list();
				
				if(serviceHistoryLines != null && serviceHistoryLines.size() > 0) {
					serviceHistoryLines.get(0).setDetails(AppConstants.MapToJSONString(serviceHistoryLineDetails));
					serviceHistoryLinesDao.update(serviceHistoryLines.get(0));
				} else {
					ServiceHistoryLines serviceHistoryLine = new ServiceHistoryLines();
					serviceHistoryLine.setCompany(company);
					serviceHistoryLine.setServiceOrder(SONo);
					serviceHistoryLine.setSegmentNo(SOSNo);
					serviceHistoryLine.setDetails(AppConstants.MapToJSONString(serviceHistoryLineDetails));
					serviceHistoryLinesDao.insert(serviceHistoryLine);
				}
			}
							
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		
	}
	
	/**
	 * Only attachments still marked Uploading match. Unlike the savers, this lookup has no catch,
	 * so query errors reach the caller.
	 */
	public static List<Attachments> GetPendingFilesDetails(String fileName) {
		
		QueryBuilder<Attachments> qb = attachmentsDao.queryBuilder();
		qb.where(AttachmentsDao.Properties.Status.eq(AppConstants.AttachmentStatus.Uploading.toString()));
		qb.where(AttachmentsDao.Properties.FileName.eq(fileName));
		List<Attachments> attchments = qb.list();
		if(attchments != null) {
			attchments.size();
		}
		return attchments;
	}
	
	/**
	 * Matches on file name regardless of status. The result can hold several rows when the same
	 * name was stored more than once.
	 */
	public static List<Attachments> GetFileDetailsbyFileName(String fileName) {
		
		QueryBuilder<Attachments> qb = attachmentsDao.queryBuilder();
		qb.where(AttachmentsDao.Properties.FileName.eq(fileName));
		List<Attachments> attchments = qb.list();
		if(attchments != null) {
			attchments.size();
		}
		return attchments;
	}
	
}
