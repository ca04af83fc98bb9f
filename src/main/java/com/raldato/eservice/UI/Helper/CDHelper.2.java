package com.raldato.eservice.UI.Helper;

import android.content.Context;

import com.raldato.eservice.BusinessObjects.CalendarEvents;
import com.raldato.eservice.CDModels.AssignedOrders;
import com.raldato.eservice.CDModels.AssignedOrdersDao;
import com.raldato.eservice.CDModels.Credentials;
import com.raldato.eservice.CDModels.CredentialsDao;
import com.raldato.eservice.CDModels.Settings;
import com.raldato.eservice.CDModels.SettingsDao;
import com.raldato.eservice.CDModels.UserCompanies;
import com.raldato.eservice.CDModels.UserCompaniesDao;
import com.raldato.eservice.CDModels.UserServiceCenters;
import com.raldato.eservice.CDModels.UserServiceCentersDao;
import com.raldato.eservice.UI.Constants.AppConstants;

import de.greenrobot.dao.query.QueryBuilder;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CDHelper
{

  public static CredentialsDao credentialsDao;
  private static SettingsDao settingsDao;
  private static UserCompaniesDao userCompaniesDao;
  private static UserServiceCentersDao userServiceCentersDao;
  private static AssignedOrdersDao assginedOrdersDao;

  private static String CREDENTIALS="Credentials";
  private static String SETTINGS="Settings";


  public static void saveThisBaseURLString(String newBaseURLString)
  {
    // Settings is treated as a single row; only the first listed object is read or changed.
    List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
    if (settingsObject.size() > 0)
    {
      Settings settings = (Settings)settingsObject.get(0);
      settings.setServerURLString(newBaseURLString);
      settingsDao.update(settings);
    }
    else
    {
      // The retry takes the update branch only once a Settings row is listed. If none appears,
      // this method keeps calling itself.
      makeObject_WRT_CD_For_EntityName(SETTINGS);
      saveThisBaseURLString(newBaseURLString);
    }
  }

  public static void SaveADSettings(String ADCheck)
  {
    List settingsData = allObjects_From_CD_For_EntityName(SETTINGS);
    if (settingsData != null && settingsData.size() > 0)
    {
      Settings settings = (Settings) settingsData.get(0);
      settings.setADEnabled(ADCheck);
      settingsDao.update(settings);
    }
    else
    {
      // A new Settings row gets the default base URL first, and then the AD flag is set on it.
      makeObject_WRT_CD_For_EntityName(SETTINGS);
      saveThisBaseURLString(AppConstants.Base_URL);
      settingsData = allObjects_From_CD_For_EntityName(SETTINGS);
      Settings settings = (Settings) settingsData.get(0);
      settings.setADEnabled(ADCheck);
      settingsDao.update(settings);
    }

  }

  public static String GetADCheck()
  {
    List settingsData = allObjects_From_CD_For_EntityName(SETTINGS);
    // Requires an existing Settings row: on an empty list get(0) throws.
    Settings settings = (Settings)settingsData.get(0);
    return settings.getADEnabled();
  }

  /**
   * Does nothing when no Settings row exists. The availability flag is stored as the string
   * "true".
   */
  public static void SavePayBreakTaskCode(String PayBreakTaskCode)
  {
    List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
    if (settingsObject.size() > 0)
    {

      Settings settings = (Settings)settingsObject.get(0);
      settings.setPayBreakTaskAvailable("true");
      settings.setPayBreakTaskCode(PayBreakTaskCode);
      settingsDao.update(settings);
    }
  }

  /**
   * Returns the whole Settings row, and callers read the code from it. An empty list throws here.
   */
  public static Settings GetPayBreakTaskCode()
  {
    List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
    Settings settings = (Settings)settingsObject.get(0);
    return settings;
  }

  /**
   * The list is stored as one JSON string. If no Settings row exists, nothing is saved.
   */
  public static void SaveSegmentTextCultureCode(ArrayList<Map<Object,Object>> getCultureID){
    try {
      List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
      if (settingsObject.size() > 0) {
        Settings settings = (Settings) settingsObject.get(0);
        settings.setSegmentTextCultureCode(AppConstants.ArrayListToJSONString(getCultureID));
        settingsDao.update(settings);
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }

  /**
   * Returns null on any failure, including when no Settings row exists.
   */
  public static Settings GetSegmentTextCultureCode(){
    try
    {
      List settingsObject = allObjects_From_CD_For_EntityName(SETTINGS);
      Settings settings = (Settings)settingsObject.get(0);
      return settings;
    }
    catch (Exception e) {e.printStackTrace();
    return  null;}
  }

  public static Credentials getLoginDetails()
  {
    List credentialsObject = allObjects_From_CD_For_EntityName(CREDENTIALS);
    if(credentialsObject != null &&  credentialsObject.size() > 0) {
      return (Credentials) credentialsObject.get(0);
    }else {
      return null;
    }
  }

  /**
   * Employee numbers are stored upper-case on save, so the lookup is upper-cased to match. Returns
   * null, not an empty list, when nothing matches or on any exception, including a null
   * employeeNo.
   */
  public static List<String> getUserCompanies(String employeeNo)
  {
    try
    {
      QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
      queryBuilder.where(UserCompaniesDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
      List<UserCompanies> userCompaniesList = queryBuilder.list();
      if (userCompaniesList != null && userCompaniesList.size() > 0) {
        List<String> companiesList = new LinkedList<String>();
        for (UserCompanies companies : userCompaniesList) {
          companiesList.add(companies.getCompany());
        }
        return companiesList;
      } else {
        return null;
      }
    }catch (Exception e){e.printStackTrace();return null;}
  }



  /**
   * Not wrapped in try, so a null employeeNo throws to the caller. LinkedHashMap keeps query
   * order, and a repeated key keeps the last value.
   */
  public static Map<String, String> getUserServiceCenters(String employeeNo,String company)
  {
    QueryBuilder<UserServiceCenters> queryBuilder = userServiceCentersDao.queryBuilder();
    queryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
    queryBuilder.where(UserServiceCentersDao.Properties.Company.eq(company));
    List<UserServiceCenters> userServiceCentersList = queryBuilder.list();
    if(userServiceCentersList != null && userServiceCentersList.size() > 0)
    {
      Map<String,String> companyServiceCenterMap = new LinkedHashMap<String, String>();
      for(UserServiceCenters serviceCenter : userServiceCentersList)
      {
        companyServiceCenterMap.put(serviceCenter.getServiceCenterKey(), serviceCenter.getServiceCenterValue());
      }
      return companyServiceCenterMap;
    }else
    {
      return null;
    }
  }

  public static Map<Object,Object> getUserServiceCenterDetails(String employeeNo,String company,String serviceCenter){
    QueryBuilder<UserServiceCenters> queryBuilder = userServiceCentersDao.queryBuilder();
    queryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(employeeNo.toUpperCase()));
    queryBuilder.where(UserServiceCentersDao.Properties.Company.eq(company));
    queryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(serviceCenter));
    List<UserServiceCenters> userServiceCentersList = queryBuilder.list();
    if(userServiceCentersList != null && userServiceCentersList.size() > 0)
    {
      Map<Object,Object> serviceCenterDetails=new LinkedHashMap<Object, Object>();
      // Every row writes the same three keys, so with several matches the last row's values win.
      for(UserServiceCenters serviceCenterObject : userServiceCentersList)
      {
        serviceCenterDetails.put("Address",serviceCenterObject.getServiceCenterAddress());
        serviceCenterDetails.put("Contact",serviceCenterObject.getServiceCenterContact());
        serviceCenterDetails.put("SignOffReportLogoData",serviceCenterObject.getSignOffReportLogoData());
      }
      return serviceCenterDetails;
    }else
    {
      return null;
    }
  }

  /**
   * Insert errors are printed and swallowed; the caller is not told the save failed.
   */
  public static void SaveCredentialsData(Credentials credentials) {

    try {
      credentialsDao.insert(credentials);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void UpdateCredentialsData(Credentials credentials) {
    try {
      credentialsDao.update(credentials);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public static void SaveUserCompanaies(UserCompanies companies)
  {
    try
    {
      // Upper-cased before insert so that the upper-cased lookups in this class match.
      companies.setEmployeeNo(companies.getEmployeeNo().toUpperCase());
      userCompaniesDao.insert(companies);
    }catch (Exception e){e.printStackTrace();}
  }

  public static void SaveTravelSetup(String company,Map<Object,Object> travelSetup)
  {
    try{
      // Matches on company only, across all employees, and updates the first row found.
      QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
      queryBuilder.where(UserCompaniesDao.Properties.Company.eq(company));
      List< UserCompanies> userCompaniesList = queryBuilder.list();
      if (userCompaniesList!= null && userCompaniesList.size() >0)
      {
        UserCompanies userCompanies = userCompaniesList.get(0);
        userCompanies.setTravelDetails(AppConstants.MapToJSONString(travelSetup));
        userCompaniesDao.update(userCompanies);
      }
    }catch (Exception e){e.printStackTrace();}
  }

  /**
   * Returns null when no row matches, when travel details are null or empty, or when parsing
   * fails.
   */
  public static Map<Object,Object> GetTravelSetup(String company)
  {
    try{
      QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
      queryBuilder.where(UserCompaniesDao.Properties.Company.eq(company));
      List< UserCompanies> userCompaniesList = queryBuilder.list();
      if (userCompaniesList!= null && userCompaniesList.size() >0)
      {
        if(userCompaniesList.get(0).getTravelDetails() != null && !userCompaniesList.get(0).getTravelDetails().equals(""))
        return AppConstants.JSONStringToMap(userCompaniesList.get(0).getTravelDetails());
        else return null;
      }
      else return null;
    }catch (Exception e){e.printStackTrace();}
    return null;
  }


  // Moves companies and service centers saved under the AD user to the employee number,
  // deleting entries that already exist for the employee number.
  public static void UpdateEmployeeNoForCompaniesAndServiceCenter(String ADUser,String EmployeeNo)
  {
    // Rows are moved one by one. A company or service center already held by the employee number
    // is never duplicated. The AD user's copy is either deleted or left, and only rows without a
    // match are re-keyed.
    QueryBuilder<UserCompanies> queryBuilder = userCompaniesDao.queryBuilder();
    queryBuilder.where(UserCompaniesDao.Properties.EmployeeNo.eq(ADUser.toUpperCase()));
    List<UserCompanies> userComapniesList = queryBuilder.list();
    if(userComapniesList != null && userComapniesList.size() > 0)
    {
      for(UserCompanies searchCompany : userComapniesList)
      {
        QueryBuilder<UserCompanies> queryBuilder1 = userCompaniesDao.queryBuilder();
        queryBuilder1.where(UserCompaniesDao.Properties.EmployeeNo.eq(EmployeeNo.toUpperCase()));
        queryBuilder1.where(UserCompaniesDao.Properties.Company.eq(searchCompany.getCompany()));
        List<UserCompanies> userCompanyList = queryBuilder1.list();
        if(userCompanyList != null && userCompanyList.size() > 0)
        {
          // The delete only happens when the logged-in employee's ADUser and EmployeeNo differ,
          // ignoring case. These are session values, not the parameters. If the two are equal, the
          // AD-user row found above may be the very row matched here, so deleting it could drop
          // the employee's only entry for that company.
          if(!SessionHelper.LoggedInEmployee.EmployeeData.get("ADUser").toString().equalsIgnoreCase(SessionHelper.LoggedInEmployee.EmployeeData.get("EmployeeNo").toString())){
            userCompaniesDao.delete(searchCompany);
          }

        }else
        {
          searchCompany.setEmployeeNo(EmployeeNo.toUpperCase());
          userCompaniesDao.update(searchCompany);
        }
      }
    }

    QueryBuilder<UserServiceCenters> serviceCenterQueryBuilder = userServiceCentersDao.queryBuilder();
    serviceCenterQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(ADUser.toUpperCase()));
    List<UserServiceCenters> userServiceCentersList = serviceCenterQueryBuilder.list();
    if(userServiceCentersList != null && userServiceCentersList.size() > 0)
    {
      for(UserServiceCenters searchServiceCenter : userServiceCentersList)
      {
        QueryBuilder<UserServiceCenters> userServiceCenterQueryBuilder = userServiceCentersDao.queryBuilder();
        userServiceCenterQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(EmployeeNo.toUpperCase()));
        userServiceCenterQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(searchServiceCenter.getCompany()));
        userServiceCenterQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(searchServiceCenter.getServiceCenterKey()));
        List<UserServiceCenters> userServiceCentersencodere = userServiceCenterQueryBuilder.list();
        if(userServiceCentersencodere != null && userServiceCentersencodere.size() > 0)
        {
          // Unlike companies, a service center already held by the employee number is always
          // deleted from the AD user, with no session check.
          userServiceCentersDao.delete(searchServiceCenter);
        }else
        {
          searchServiceCenter.setEmployeeNo(EmployeeNo.toUpperCase());
          userServiceCentersDao.update(searchServiceCenter);
        }
      }
    }
  }

  /**
   * employeeNo is matched exactly as passed, with no upper-casing, so callers must pass the stored
   * form. Only the first matching row is deleted.
   */
  public static void DeleteUserServiceCenters(String employeeNo,String company,String serviceCenters)
  {
    try{
      QueryBuilder<UserServiceCenters> userServiceCentersQueryBuilder = userServiceCentersDao.queryBuilder();
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(employeeNo));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(company));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(serviceCenters));
      List< UserServiceCenters> userServiceCentersListList = userServiceCentersQueryBuilder.list();
      if(userServiceCentersListList != null && userServiceCentersListList.size() > 0)
      {
        userServiceCentersDao.delete(userServiceCentersListList.get(0));
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }

  /**
   * Upsert keyed by employee, company and service center key. An existing row gets only its value
   * updated, and a null argument does nothing.
   */
  public static void SaveUserServiceCenters(UserServiceCenters userServiceCenters)
  {
    if(userServiceCenters != null)
    try{

      QueryBuilder<UserServiceCenters> userServiceCentersQueryBuilder = userServiceCentersDao.queryBuilder();
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(userServiceCenters.getEmployeeNo().toUpperCase()));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(userServiceCenters.getCompany()));
      userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(userServiceCenters.getServiceCenterKey()));
      List< UserServiceCenters> userServiceCentersList = userServiceCentersQueryBuilder.list();
      if(userServiceCentersList != null && userServiceCentersList.size() > 0){
        UserServiceCenters userServiceCenter = userServiceCentersList.get(0);
        userServiceCenter.setServiceCenterValue(userServiceCenters.getServiceCenterValue());
        userServiceCentersDao.update(userServiceCenter);
      }else{
        // Inserted as passed; this method does not upper-case the employee number before insert.
        userServiceCentersDao.insert(userServiceCenters);
      }
    }catch (Exception e){e.printStackTrace();}
  }

  /**
   * Same key as SaveUserServiceCenters, but an existing row also gets address, contact and
   * sign-off logo data copied.
   */
  public static void updateUserServiceCentersDetails(UserServiceCenters userServiceCenters)
  {
    if(userServiceCenters != null)
      try{

        QueryBuilder<UserServiceCenters> userServiceCentersQueryBuilder = userServiceCentersDao.queryBuilder();
        userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.EmployeeNo.eq(userServiceCenters.getEmployeeNo().toUpperCase()));
        userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.Company.eq(userServiceCenters.getCompany()));
        userServiceCentersQueryBuilder.where(UserServiceCentersDao.Properties.ServiceCenterKey.eq(userServiceCenters.getServiceCenterKey()));
        List< UserServiceCenters> userServiceCentersList = userServiceCentersQueryBuilder.list();
        if(userServiceCentersList != null && userServiceCentersList.size() > 0){
          UserServiceCenters userServiceCenter = userServiceCentersList.get(0);
          userServiceCenter.setServiceCenterValue(userServiceCenters.getServiceCenterValue());
          userServiceCenter.setServiceCenterAddress(userServiceCenters.getServiceCenterAddress());
          userServiceCenter.setServiceCenterContact(userServiceCenters.getServiceCenterContact());
          userServiceCenter.setSignOffReportLogoData(userServiceCenters.getSignOffReportLogoData());
          userServiceCentersDao.update(userServiceCenter);
        }else{
          userServiceCentersDao.insert(userServiceCenters);
        }
      }catch (Exception e){e.printStackTrace();}
  }


  /**
   * Upserts each order, keyed by employee, company, service center, order number, segment and both
   * estimated times. A changed start or end time matches no row, so it inserts a new row instead
   * of updating the old one.
   */
  public static void SaveAssignedOrders(Context context ,String company,String serviceCenter,ArrayList<Map<Object,Object>> AssignedOrders)
  {
    try
    {
      if(AssignedOrders != null && AssignedOrders.size() > 0)
      {
        // The whole loop sits inside one try. A failure on one order stops the remaining orders,
        // while those already saved stay saved.
        for(Map<Object,Object> assignedOrder : AssignedOrders){
          QueryBuilder<AssignedOrders> queryBuilder = assginedOrdersDao.queryBuilder();
          queryBuilder.where(AssignedOrdersDao.Properties.EmployeeNo.eq(SessionHelper.getCredentials().getEmployeeNo().toUpperCase()));
          queryBuilder.where(AssignedOrdersDao.Properties.Company.eq(company));
          queryBuilder.where(AssignedOrdersDao.Properties.ServiceCenterKey.eq(serviceCenter));
          queryBuilder.where(AssignedOrdersDao.Properties.ServiceOrder.eq(assignedOrder.get("ServiceOrderNo").toString()));
          queryBuilder.where(AssignedOrdersDao.Properties.SegmentNo.eq(assignedOrder.get("ServiceOrderSegmentNo")));
          queryBuilder.where(AssignedOrdersDao.Properties.EstStartTime.eq(AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat)));
          queryBuilder.where(AssignedOrdersDao.Properties.EstEndTime.eq(AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat)));
          List<AssignedOrders> orders = queryBuilder.list();

          if (orders != null && orders.size() > 0)
          {
            // The update path calls toString on every field with no null check. A map missing
            // Customer, ModelNo and so on throws here, unlike the insert path, which defaults such
            // fields to "".
            AssignedOrders ordersDAO = orders.get(0);
            ordersDAO.setAction(assignedOrder.get("Action").toString());
            ordersDAO.setCustomer(assignedOrder.get("Customer").toString());
            ordersDAO.setComponentDescription(assignedOrder.get("ComponentDescription").toString());
            ordersDAO.setJobDescription(assignedOrder.get("JobDescription").toString());
            ordersDAO.setModelDescription(assignedOrder.get("ModelDescription").toString());
            ordersDAO.setServiceDescription(assignedOrder.get("ServiceDescription").toString());
            ordersDAO.setModelNo(assignedOrder.get("ModelNo").toString());
            ordersDAO.setServiceDescription(assignedOrder.get("ServiceDescription").toString());
            ordersDAO.setUnitNo(assignedOrder.get("UnitNo").toString());
            ordersDAO.setSerialNo(assignedOrder.get("SerialNo").toString());
            ordersDAO.setDetails(AppConstants.MapToJSONString(assignedOrder));
            // Calendar times are parsed with StringDateToDate and then passed through
            // GetTimeInUTC. The stored EstStartTime and EstEndTime use StringToDateTime without
            // that step.
            Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            // A calendar event is added again on every update and the stored ID is overwritten
            // with the new one. The event title is order and segment, trimmed and joined by a
            // dash: " 1001 " and "2" give "1001-2".
            String calenderEventID =  String.valueOf( new CalendarEvents(context).AddCalendarEvent(assignedOrder.get("ServiceOrderNo").toString().trim()
                + "-" +assignedOrder.get("ServiceOrderSegmentNo").toString().trim(), assignedOrder.get("DisplayWorksiteAddress").toString().trim(), startDate, endDate));
            ordersDAO.setCalendarEventID(calenderEventID);
            assginedOrdersDao.update(ordersDAO);

          }else
          {
            AssignedOrders assignedOrdersObj = new AssignedOrders();
            assignedOrdersObj.setCompany(company);
            assignedOrdersObj.setServiceCenterKey(serviceCenter);
            assignedOrdersObj.setServiceOrder(assignedOrder.get("ServiceOrderNo").toString());
            assignedOrdersObj.setSegmentNo(assignedOrder.get("ServiceOrderSegmentNo").toString());
            assignedOrdersObj.setEstStartTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat));
            assignedOrdersObj.setEstEndTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat));
            assignedOrdersObj.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
            assignedOrdersObj.setAction(assignedOrder.get("Action").toString());
            assignedOrdersObj.setCustomer(assignedOrder.get("Customer") != null ? assignedOrder.get("Customer").toString():"");
            assignedOrdersObj.setComponentDescription(assignedOrder.get("ComponentDescription") != null ? assignedOrder.get("ComponentDescription").toString():"");
            assignedOrdersObj.setJobDescription(assignedOrder.get("JobDescription") != null ? assignedOrder.get("JobDescription").toString():"");
            assignedOrdersObj.setModelDescription(assignedOrder.get("ModelDescription") != null ? assignedOrder.get("ModelDescription").toString():"");
            assignedOrdersObj.setServiceDescription(assignedOrder.get("ServiceDescription") != null ? assignedOrder.get("ServiceDescription").toString():"");
            assignedOrdersObj.setModelNo(assignedOrder.get("ModelNo") != null ? assignedOrder.get("ModelNo").toString():"");
            assignedOrdersObj.setUnitNo(assignedOrder.get("UnitNo") != null ? assignedOrder.get("UnitNo").toString():"");
            assignedOrdersObj.setSerialNo(assignedOrder.get("SerialNo") != null ? assignedOrder.get("SerialNo").toString():"");
            // OldAction is set only when the row is first inserted. Later updates change Action
            // and leave OldAction as it was.
            assignedOrdersObj.setOldAction(assignedOrder.get("Action").toString());
            Date startDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedStartTime").toString(), AppConstants.ServiceDateFormat));
            Date endDate = AppConstants.GetTimeInUTC(AppConstants.StringDateToDate(assignedOrder.get("EstimatedEndTime").toString(), AppConstants.ServiceDateFormat));
            String calenderEventID =  String.valueOf(new CalendarEvents(context).AddCalendarEvent(assignedOrder.get("ServiceOrderNo").toString().trim()
                + "-" +assignedOrder.get("ServiceOrderSegmentNo").toString().trim(), assignedOrder.get("DisplayWorksiteAddress").toString().trim(), startDate, endDate));
            assignedOrdersObj.setCalendarEventID(calenderEventID);
            // The full server map is kept as JSON, so fields without their own column remain
            // available.
            assignedOrdersObj.setDetails(AppConstants.MapToJSONString(assignedOrder));
            assginedOrdersDao.insert(assignedOrdersObj);
          }
        }
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }



  /**
   * Inserts every order without looking for an existing row, so calling it twice for the same list
   * stores duplicate rows and calendar events. Company and service center are read from each map.
   */
  public static void SaveAssignedOrders(Context context ,ArrayList<Map<Object,Object>> AssignedOrders)
  {
    try   {
      if(AssignedOrders != null && AssignedOrders.size() > 0)
      {
        for(Map<Object,Object> assignedOrder : AssignedOrders){

          AssignedOrders assignedOrdersObj = new AssignedOrders();
          assignedOrdersObj.setCompany(assignedOrder.get("Company").toString());
          assignedOrdersObj.setServiceCenterKey(assignedOrder.get("ServiceCenter").toString());
          assignedOrdersObj.setServiceOrder(assignedOrder.get("ServiceOrderNo").toString());
          assignedOrdersObj.setSegmentNo(assignedOrder.get("ServiceOrderSegmentNo").toString());
          assignedOrdersObj.setEstStartTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat));
          assignedOrdersObj.setEstEndTime(AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat));
          assignedOrdersObj.setEmployeeNo(SessionHelper.getCredentials().getEmployeeNo());
          assignedOrdersObj.setAction(assignedOrder.get("Action").toString());
          assignedOrdersObj.setCustomer(assignedOrder.get("Customer") != null ? assignedOrder.get("Customer").toString():"");
          assignedOrdersObj.setComponentDescription(assignedOrder.get("ComponentDescription") != null ? assignedOrder.get("ComponentDescription").toString():"");
          assignedOrdersObj.setJobDescription(assignedOrder.get("JobDescription") != null ? assignedOrder.get("JobDescription").toString():"");
          assignedOrdersObj.setModelDescription(assignedOrder.get("ModelDescription") != null ? assignedOrder.get("ModelDescription").toString():"");
          assignedOrdersObj.setServiceDescription(assignedOrder.get("ServiceDescription") != null ? assignedOrder.get("ServiceDescription").toString():"");
          assignedOrdersObj.setModelNo(assignedOrder.get("ModelNo") != null ? assignedOrder.get("ModelNo").toString():"");
          assignedOrdersObj.setUnitNo(assignedOrder.get("UnitNo") != null ? assignedOrder.get("UnitNo").toString():"");
          assignedOrdersObj.setSerialNo(assignedOrder.get("SerialNo") != null ? assignedOrder.get("SerialNo").toString():"");
          assignedOrdersObj.setOldAction(assignedOrder.get("Action").toString());
          // Here the calendar event gets the StringToDateTime values directly, with no
          // GetTimeInUTC step.
          String calenderEventID =  String.valueOf(new CalendarEvents(context).AddCalendarEvent(assignedOrder.get("ServiceOrderNo").toString().trim()
              + "-" +assignedOrder.get("ServiceOrderSegmentNo").toString().trim(), assignedOrder.get("DisplayWorksiteAddress").toString().trim(),
              AppConstants.StringToDateTime(assignedOrder.get("EstimatedStartTime").toString(),AppConstants.ServiceDateFormat),
              AppConstants.StringToDateTime(assignedOrder.get("EstimatedEndTime").toString(),AppConstants.ServiceDateFormat)));
          assignedOrdersObj.setCalendarEventID(calenderEventID);
          assignedOrdersObj.setDetails(AppConstants.MapToJSONString(assignedOrder));
          assginedOrdersDao.insert(assignedOrdersObj);
        }
      }
    }catch (Exception e)
    {e.printStackTrace();}
  }
}
