package com.ralnono.eforms.model.base;

import com.ralnono.eforms.database.db_access.ChecklistDatabase;
import com.ralnono.eforms.model.common.FieldData;
import com.ralnono.eforms.model.common.QuestionCategoryInfo;
import com.ralnono.eforms.model.common.ReportDataRes;
import com.ralnono.eforms.model.common.SignatureInfo;
import com.ralnono.eforms.model.get_activity.GetActivityRes;
import com.ralnono.eforms.model.get_checklist.GetChecklist_Req;
import com.ralnono.eforms.model.get_checklist.GetChecklist_Res;
import com.ralnono.eforms.model.get_offline_template_data.GetOfflineTemplateDataReq;
import com.ralnono.eforms.model.get_prev_transaction.GetPreviousTransactionRes;
import com.ralnono.eforms.model.get_template.GetTemplateRes;
import com.ralnono.eforms.model.get_template_list.GetTemplateListRes;
import com.ralnono.eforms.model.get_trans_history_by_user_or_equip.ListTransaction;
import com.ralnono.eforms.model.get_transaction_data.GetTransactionDataRes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Everything the forms library knows about one forms session: who works (the app's settings and
 * employee), on which order, against which forms service, and the state of the form being filled in
 * (the chosen activity, template and transaction, and the answers in questionCategoryInfo).
 *
 * The app builds it with the 43-argument constructor (FormsBaseHolderActivity, FormsData) and hands
 * it to every screen of the library under the "checklistTabsModel" key. The screens and helpers
 * change it in place; it is one mutable object shared by the holder and the hosted screens.
 *
 * Arguments 21 to 30 are the order's filters of the template list (JobCode, ServiceType,
 * SegmentType, CheckList form id, page size, ManufacturerCode, product category, module, job number,
 * CustomerCode), as FormsBaseHolderActivity passes them; the other callers pass "" where they have
 * no order.
 */
public class CheckListTabsModel implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 1: the forms service account (user name) the app logs in with. */
    private final String userName;
    /** 2: its password. */
    private final String password;
    /** 3: its e-mail address. */
    private final String email;
    /** 4: the service order. */
    private final String serviceOrderNo;
    /** 5: its segment. */
    private final String serviceOrderSegmentNo;
    /** 6: the unit (equipment) number. */
    private final String unitNo;
    /** 7: the order's company. */
    private final String company;
    /** 8: the unit's model ("All" or "" when unknown). */
    private final String modelCode;
    /** 9: the app's culture id, sent as the language of the requests. */
    private final String cultureValue;
    /** 10: the culture code of that id (e.g. en-US). */
    private final String cultureCode;
    /** 11: the employee number. */
    private final String employeeNo;
    /** 12: the employee's name. */
    private final String createdBy;
    /** 13: the employee's foreman. */
    private final String employeeForeman;
    /** 14: the employee's offset from UTC in minutes, as text. */
    private final String timezoneOffset;
    /** 15: the service center key. */
    private final String serviceCenterKey;
    /** 16: the service center's name. */
    private final String serviceCenter;
    /** 17: the forms tenant; it is the {template} path segment of the FormTransaction calls. */
    private final String tenantCode;
    /** 18: the forms REST API. */
    private final String baseURL;
    /** 19: folder under external storage for reports and the offline data. */
    private final String formFolder;
    /** 20: "1". */
    private final String snStatementCheck;
    /** 21: filter of the template list ("All" = any). */
    private final String jobCode;
    /** 22: filter of the template list. */
    private final String serviceType;
    /** 23: filter of the template list. */
    private final String segmentType;
    /** 24: form id of the order ("0" = none). */
    private final String checkListId;
    /** 25: page size of the history ("All" = one page). */
    private final String pageSize;
    /** 26: filter of the template list. */
    private final String manufacturerCode;
    /** 27: filter of the template list ("" = any). */
    private final String productCategory;
    /** 28: the forms module the app works in: "1", or "2" in app mode. */
    private final String templateModuleID;
    /** 29: job number ("" = none). */
    private final String jobNo;
    /** 30: filter of the template list. */
    private final String customerCode;
    /** 31: the app's package name. */
    private final String actionName;
    /** 32: the app's client id at the forms service. */
    private final String clientId;
    /** 33: its secret. */
    private final String clientSecret;
    /** 34: the trace modules switched on for the employee ("|"-separated). */
    private final String traceModule;
    /** 35: "name (number)" of the employee, for the logs. */
    private final String employeeNameWithNo;
    /** 36: for the logs. */
    private final String appVersion;
    /** 37: for the logs. */
    private final String appName;
    /** 38: where the logs are written. */
    private final String logsDirectory;
    /** 39: the date pattern of date answers. */
    private final String trnDateFormat;
    /** 40: the employee's time zone id. */
    private final String trnTimeZone;
    /** 41: the time pattern of time answers (e.g. "HH:mm" or "hh:mm a"). */
    private final String trnTimeFormat;
    private final boolean isMobileView;
    /** True on a tablet (the app's isTablet resource). */
    private final boolean isTablet;

    /** The service order segments the session covers; the holder adds its segment. */
    private final ArrayList<String> sosList = new ArrayList<>();
    /** True: the form is shown as one list of collapsible sections; false: one tab per section. */
    private boolean collapsibleLayout;
    /** Not serialized: a model read back from a Bundle falls back to ChecklistDatabase.getInstance(). */
    private transient ChecklistDatabase dataBaseInstance;
    /** ChecklistConstants.UICaller name of the screen that opened the forms. */
    private String uiCaller;
    /** Transaction whose report a push notification opens (0 = none). */
    private int transIDReport;
    /** False hides the "Get forms" button: the forms are only viewed. */
    private boolean setAppVisible = true;
    /** False greys the "Get forms" button out. */
    private boolean appEnabled = true;
    /** True when the open form was picked in the template list (back returns there). */
    private boolean openFromTemplateList;

    // The form being worked on.
    private String activityTypeId = "";
    private String templateID = "";
    private String templateName = "";
    /** "0" for a form not saved yet. */
    private String transactionID = "0";
    /** Identifies the form across saves (32 hex digits); "" until the first save. */
    private String transCheckSum = "";
    private String reportName = "";
    /** ChecklistConstants.CallerType name of the last data request. */
    private String caller = "";
    /** ChecklistConstants.FormType name: how the form was opened. */
    private String action = "";

    // Replies of the forms service.
    private ArrayList<GetActivityRes> getActivityList;
    private ArrayList<GetTemplateListRes> getTemplateList;
    private GetPreviousTransactionRes prevTransactionRes;
    private GetTemplateRes templateRes;
    private GetTransactionDataRes transactionDataRes;
    /** The sections of the open form with the answers given so far. */
    private ArrayList<QuestionCategoryInfo> questionCategoryInfo;
    private HashMap<String, ArrayList<FieldData>> dynamicFieldData;
    private HashMap<String, ArrayList<FieldData>> staticFieldData;
    /** The signatures of the open form. */
    private ArrayList<SignatureInfo> signatureInfoList;
    /** The reports of the last submitted or chosen form. */
    private ArrayList<ReportDataRes> getReportList;

    // Sign-off report and offline download.
    private GetChecklist_Req getChecklistReq;
    private ArrayList<GetChecklist_Res> getChecklistRes;
    private final ArrayList<GetOfflineTemplateDataReq> offlineTemplateReq = new ArrayList<>();
    private final ArrayList<ListTransaction> listTransactions = new ArrayList<>();

    public CheckListTabsModel(String userName, String password, String email,
                              String serviceOrderNo, String serviceOrderSegmentNo, String unitNo,
                              String company, String modelCode, String cultureValue,
                              String cultureCode, String employeeNo, String createdBy,
                              String employeeForeman, String timezoneOffset, String serviceCenterKey,
                              String serviceCenter, String tenantCode, String baseURL,
                              String formFolder, String snStatementCheck, String jobCode,
                              String serviceType, String segmentType, String checkListId,
                              String pageSize, String manufacturerCode, String productCategory,
                              String templateModuleID, String jobNo, String customerCode,
                              String actionName, String clientId, String clientSecret,
                              String traceModule, String employeeNameWithNo, String appVersion,
                              String appName, String logsDirectory, String trnDateFormat,
                              String trnTimeZone, String trnTimeFormat,
                              boolean isMobileView, boolean isTablet) {
        this.userName = userName;
        this.password = password;
        this.email = email;
        this.serviceOrderNo = serviceOrderNo;
        this.serviceOrderSegmentNo = serviceOrderSegmentNo;
        this.unitNo = unitNo;
        this.company = company;
        this.modelCode = modelCode;
        this.cultureValue = cultureValue;
        this.cultureCode = cultureCode;
        this.employeeNo = employeeNo;
        this.createdBy = createdBy;
        this.employeeForeman = employeeForeman;
        this.timezoneOffset = timezoneOffset;
        this.serviceCenterKey = serviceCenterKey;
        this.serviceCenter = serviceCenter;
        this.tenantCode = tenantCode;
        this.baseURL = baseURL;
        this.formFolder = formFolder;
        this.snStatementCheck = snStatementCheck;
        this.jobCode = jobCode;
        this.serviceType = serviceType;
        this.segmentType = segmentType;
        this.checkListId = checkListId;
        this.pageSize = pageSize;
        this.manufacturerCode = manufacturerCode;
        this.productCategory = productCategory;
        this.templateModuleID = templateModuleID;
        this.jobNo = jobNo;
        this.customerCode = customerCode;
        this.actionName = actionName;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.traceModule = traceModule;
        this.employeeNameWithNo = employeeNameWithNo;
        this.appVersion = appVersion;
        this.appName = appName;
        this.logsDirectory = logsDirectory;
        this.trnDateFormat = trnDateFormat;
        this.trnTimeZone = trnTimeZone;
        this.trnTimeFormat = trnTimeFormat;
        this.isMobileView = isMobileView;
        this.isTablet = isTablet;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getEmail() {
        return email;
    }

    public String getServiceOrderNo() {
        return serviceOrderNo;
    }

    public String getServiceOrderSegmentNo() {
        return serviceOrderSegmentNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public String getCompany() {
        return company;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getCultureValue() {
        return cultureValue;
    }

    public String getCultureCode() {
        return cultureCode;
    }

    public String getEmployeeNo() {
        return employeeNo;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getEmployeeForeman() {
        return employeeForeman;
    }

    public String getTimezoneOffset() {
        return timezoneOffset;
    }

    public String getServiceCenterKey() {
        return serviceCenterKey;
    }

    public String getServiceCenter() {
        return serviceCenter;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getFormFolder() {
        return formFolder;
    }

    public String getSnStatementCheck() {
        return snStatementCheck;
    }

    public String getJobCode() {
        return jobCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getSegmentType() {
        return segmentType;
    }

    public String getCheckListId() {
        return checkListId;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getManufacturerCode() {
        return manufacturerCode;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getTemplateModuleID() {
        return templateModuleID;
    }

    public String getJobNo() {
        return jobNo;
    }

    public String getCustomerCode() {
        return customerCode;
    }

    public String getActionName() {
        return actionName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public String getTraceModule() {
        return traceModule;
    }

    public String getEmployeeNameWithNo() {
        return employeeNameWithNo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppName() {
        return appName;
    }

    public String getLogsDirectory() {
        return logsDirectory;
    }

    public String getTrnDateFormat() {
        return trnDateFormat;
    }

    public String getTrnTimeZone() {
        return trnTimeZone;
    }

    public String getTrnTimeFormat() {
        return trnTimeFormat;
    }

    public boolean isMobileView() {
        return isMobileView;
    }

    public boolean isTablet() {
        return isTablet;
    }

    public ArrayList<String> getSosList() {
        return sosList;
    }

    public boolean isCollapsibleLayout() {
        return collapsibleLayout;
    }

    public void setCollapsibleLayout(boolean collapsibleLayout) {
        this.collapsibleLayout = collapsibleLayout;
    }

    public ChecklistDatabase getDataBaseInstance() {
        return dataBaseInstance;
    }

    public void setDataBaseInstance(ChecklistDatabase dataBaseInstance) {
        this.dataBaseInstance = dataBaseInstance;
    }

    public String getUiCaller() {
        return uiCaller;
    }

    public void setUiCaller(String uiCaller) {
        this.uiCaller = uiCaller;
    }

    public int getTransIDReport() {
        return transIDReport;
    }

    public void setTransIDReport(int transIDReport) {
        this.transIDReport = transIDReport;
    }

    public boolean getSetAppVisible() {
        return setAppVisible;
    }

    public void setSetAppVisible(boolean setAppVisible) {
        this.setAppVisible = setAppVisible;
    }

    public boolean isAppEnabled() {
        return appEnabled;
    }

    public void setAppEnabled(boolean appEnabled) {
        this.appEnabled = appEnabled;
    }

    public boolean isOpenFromTemplateList() {
        return openFromTemplateList;
    }

    public void setOpenFromTemplateList(boolean openFromTemplateList) {
        this.openFromTemplateList = openFromTemplateList;
    }

    public String getActivityTypeId() {
        return activityTypeId;
    }

    public void setActivityTypeId(String activityTypeId) {
        this.activityTypeId = activityTypeId;
    }

    public String getTemplateID() {
        return templateID;
    }

    public void setTemplateID(String templateID) {
        this.templateID = templateID;
    }

    public String getTemplateName() {
        return templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public String getTransCheckSum() {
        return transCheckSum;
    }

    public void setTransCheckSum(String transCheckSum) {
        this.transCheckSum = transCheckSum;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    public String getCaller() {
        return caller;
    }

    public void setCaller(String caller) {
        this.caller = caller;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public ArrayList<GetActivityRes> getGetActivityList() {
        return getActivityList;
    }

    public void setGetActivityList(ArrayList<GetActivityRes> getActivityList) {
        this.getActivityList = getActivityList;
    }

    public ArrayList<GetTemplateListRes> getGetTemplateList() {
        return getTemplateList;
    }

    public void setGetTemplateList(ArrayList<GetTemplateListRes> getTemplateList) {
        this.getTemplateList = getTemplateList;
    }

    public GetPreviousTransactionRes getPrevTransactionRes() {
        return prevTransactionRes;
    }

    public void setPrevTransactionRes(GetPreviousTransactionRes prevTransactionRes) {
        this.prevTransactionRes = prevTransactionRes;
    }

    public GetTemplateRes getTemplateRes() {
        return templateRes;
    }

    public void setTemplateRes(GetTemplateRes templateRes) {
        this.templateRes = templateRes;
    }

    public GetTransactionDataRes getTransactionDataRes() {
        return transactionDataRes;
    }

    public void setTransactionDataRes(GetTransactionDataRes transactionDataRes) {
        this.transactionDataRes = transactionDataRes;
    }

    public ArrayList<QuestionCategoryInfo> getQuestionCategoryInfo() {
        return questionCategoryInfo;
    }

    public void setQuestionCategoryInfo(ArrayList<QuestionCategoryInfo> questionCategoryInfo) {
        this.questionCategoryInfo = questionCategoryInfo;
    }

    public HashMap<String, ArrayList<FieldData>> getDynamicFieldData() {
        return dynamicFieldData;
    }

    public void setDynamicFieldData(HashMap<String, ArrayList<FieldData>> dynamicFieldData) {
        this.dynamicFieldData = dynamicFieldData;
    }

    public HashMap<String, ArrayList<FieldData>> getStaticFieldData() {
        return staticFieldData;
    }

    public void setStaticFieldData(HashMap<String, ArrayList<FieldData>> staticFieldData) {
        this.staticFieldData = staticFieldData;
    }

    public ArrayList<SignatureInfo> getSignatureInfoList() {
        return signatureInfoList;
    }

    public void setSignatureInfoList(ArrayList<SignatureInfo> signatureInfoList) {
        this.signatureInfoList = signatureInfoList;
    }

    public ArrayList<ReportDataRes> getGetReportList() {
        return getReportList;
    }

    public void setGetReportList(ArrayList<ReportDataRes> getReportList) {
        this.getReportList = getReportList;
    }

    public GetChecklist_Req getGetChecklistReq() {
        return getChecklistReq;
    }

    public void setGetChecklistReq(GetChecklist_Req getChecklistReq) {
        this.getChecklistReq = getChecklistReq;
    }

    public ArrayList<GetChecklist_Res> getGetChecklistRes() {
        return getChecklistRes;
    }

    public void setGetChecklistRes(ArrayList<GetChecklist_Res> getChecklistRes) {
        this.getChecklistRes = getChecklistRes;
    }

    public ArrayList<GetOfflineTemplateDataReq> getOfflineTemplateReq() {
        return offlineTemplateReq;
    }

    public ArrayList<ListTransaction> getListTransactions() {
        return listTransactions;
    }
}
