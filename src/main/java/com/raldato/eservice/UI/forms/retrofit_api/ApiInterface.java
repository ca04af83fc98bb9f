/*
 * Retrofit declarations of the form service's POST endpoints, with each request object sent as the
 * JSON body. Each method only builds a Call, and the caller runs it with execute or enqueue.
 * validateUser and genJwtToken take no Authorization header. Every FormTransaction endpoint needs
 * one, plus a template value placed in the URL path, so a caller needs a token before using them.
 * Paths are relative and are resolved against the base URL of the Retrofit instance that creates
 * this interface.
 */
package com.raldato.eservice.UI.forms.retrofit_api;

import com.raldato.eservice.UI.forms.model.common.ReportData_Res;
import com.raldato.eservice.UI.forms.model.download_report.DownloadReport_Req;
import com.raldato.eservice.UI.forms.model.generate_report.GenerateReport_Req;
import com.raldato.eservice.UI.forms.model.getTemplateList.GetTemplateListReq;
import com.raldato.eservice.UI.forms.model.getTemplateList.GetTemplateListRes;
import com.raldato.eservice.UI.forms.model.get_checklist.GetChecklist_Req;
import com.raldato.eservice.UI.forms.model.get_checklist.GetChecklist_Res;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.GetPreviousTransaction_Req;
import com.raldato.eservice.UI.forms.model.get_prev_transaction.GetPreviousTransaction_Res;
import com.raldato.eservice.UI.forms.model.get_template.GetTemplate_Req;
import com.raldato.eservice.UI.forms.model.get_template.GetTemplate_Res;
import com.raldato.eservice.UI.forms.model.get_transaction_data.GetTransactionData_Req;
import com.raldato.eservice.UI.forms.model.get_transaction_data.GetTransactionData_Res;
import com.raldato.eservice.UI.forms.model.save_signature.SaveSignatures_Req;
import com.raldato.eservice.UI.forms.model.save_signature.SaveSignatures_Res;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_ReqPrevTransData;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_ReqTemplateData;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_ReqTransData;
import com.raldato.eservice.UI.forms.model.save_template.SaveTemplate_Res;
import com.raldato.eservice.UI.forms.model.trasaction_history.GetTransactionHistory_Req;
import com.raldato.eservice.UI.forms.model.trasaction_history.TransactionHistory_Res;
import com.raldato.eservice.UI.forms.model.validate_user.ValidateUser_Req;
import com.raldato.eservice.UI.forms.model.validate_user.ValidateUser_Res;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ApiInterface {

  /**
   * Its body type is ValidateUser_Res, the type validateUser returns, so that call's result can be
   * passed straight in here.
   */
  @POST("User/generateJwtToken")
  Call<String> genJwtToken(@Body ValidateUser_Res passedModel);

  @POST("User/ValidateUser")
  Call<ValidateUser_Res> validateUser(@Body ValidateUser_Req passedModel);

  /**
   * The template argument replaces {template} in the path and is URL-encoded by Retrofit, because
   * encoded is not set. The token goes into the header exactly as given, so any prefix it needs
   * must already be part of the string.
   */
  @POST("FormTransaction/GetTemplateList/{template}")
  Call<ArrayList<GetTemplateListRes>> getTemplateList(@Header("Authorization") String token,
      @Body GetTemplateListReq passedModel, @Path("template") String template);

  /**
   * Declared as ArrayList rather than List, so the converter builds that concrete type from the
   * JSON array.
   */
  @POST("FormTransaction/GetChecklist/{template}")
  Call<ArrayList<GetChecklist_Res>> getChecklist(@Header("Authorization") String token,
      @Body GetChecklist_Req passedModel, @Path("template") String template);

  /**
   * These three overloads hit the same endpoint and differ only in body type. Java picks one at
   * compile time, so the argument's declared type, not its runtime class, decides which is called.
   */
  @POST("FormTransaction/SaveTemplate/{template}")
  Call<SaveTemplate_Res> saveTemplate(@Header("Authorization") String token,
      @Body SaveTemplate_ReqTemplateData passedModel, @Path("template") String template);

  @POST("FormTransaction/SaveTemplate/{template}")
  Call<SaveTemplate_Res> saveTemplate(@Header("Authorization") String token,
      @Body SaveTemplate_ReqTransData passedModel, @Path("template") String template);

  @POST("FormTransaction/SaveTemplate/{template}")
  Call<SaveTemplate_Res> saveTemplate(@Header("Authorization") String token,
      @Body SaveTemplate_ReqPrevTransData passedModel, @Path("template") String template);

  /**
   * generateReport and downloadReport both return a list of ReportData_Res, so the same handling
   * code can serve either result.
   */
  @POST("FormTransaction/GenerateReport/{template}")
  Call<ArrayList<ReportData_Res>> generateReport(@Header("Authorization") String token,
      @Body GenerateReport_Req passedModel, @Path("template") String template);

  @POST("FormTransaction/SaveSignatures/{template}")
  Call<SaveSignatures_Res> saveSignatures(@Header("Authorization") String token,
      @Body SaveSignatures_Req passedModel, @Path("template") String template);

  @POST("FormTransaction/GetTransactionData/{template}")
  Call<GetTransactionData_Res> getTransactionData(@Header("Authorization") String token,
      @Body GetTransactionData_Req passedModel, @Path("template") String template);

  /**
   * The paging values travel inside the request body, not as query parameters.
   */
  @POST("FormTransaction/GetTransactionHistory/{template}")
  Call<TransactionHistory_Res> getTransactionHistory(@Header("Authorization") String token,
      @Body GetTransactionHistory_Req passedModel, @Path("template") String template);

  @POST("FormTransaction/GetPreviousTransaction/{template}")
  Call<GetPreviousTransaction_Res> getPreviousTransaction(@Header("Authorization") String token,
      @Body GetPreviousTransaction_Req passedModel, @Path("template") String template);

  @POST("FormTransaction/GetTemplate/{template}")
  Call<GetTemplate_Res> getTemplate(@Header("Authorization") String token,
      @Body GetTemplate_Req passedModel, @Path("template") String template);

  @POST("FormTransaction/DownloadReport/{template}")
  Call<ArrayList<ReportData_Res>> downloadReport(@Header("Authorization") String token,
      @Body DownloadReport_Req passedModel, @Path("template") String template);
}
