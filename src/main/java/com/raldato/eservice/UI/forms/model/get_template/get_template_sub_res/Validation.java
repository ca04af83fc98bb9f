/*
 * Describes the validation and data-source settings attached to an Option. It holds the names of a
 * dynamic and a static data source, a validation name, an autopopulate field name, a compare field
 * id and two generic attributes. It also holds the same five comment, photo and answer flags that
 * Properties carries. Gson binds every field to a PascalCase key given in @SerializedName, and the
 * class only stores these values.
 */
package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Validation implements Serializable {

    /**
     * Keys are matched case-sensitively, so camelCase keys such as validationName in a payload
     * would not bind to these fields.
     */
    @SerializedName("DynamicDataSourceMasterName")
    @Expose
    private String DynamicDataSourceMasterName;
    @SerializedName("ValidationName")
    @Expose
    private String ValidationName;
    @SerializedName("StaticDataSourceName")
    @Expose
    private String StaticDataSourceName;
    @SerializedName("AutopopulateFiledName")
    @Expose
    private String AutopopulateFiledName;
    @SerializedName("Attribute1")
    @Expose
    private String Attribute1;
    @SerializedName("Attribute2")
    @Expose
    private String Attribute2;
    @SerializedName("CompareFieldId")
    @Expose
    private String CompareFieldId;
    /**
     * These five flags mirror those in Properties but are separate fields, so setting one here
     * does not touch any Properties object. Keys absent from the JSON read as false.
     */
    @SerializedName("AllowComment")
    @Expose
    private boolean AllowComment;
    @SerializedName("MandateComment")
    @Expose
    private boolean MandateComment;
    @SerializedName("AllowPhoto")
    @Expose
    private boolean AllowPhoto;
    @SerializedName("MandatePhoto")
    @Expose
    private boolean MandatePhoto;
    @SerializedName("MandateAnswer")
    @Expose
    private boolean MandateAnswer;

    public boolean getAllowComment() {
        return AllowComment;
    }

    public void setAllowComment(boolean AllowComment) {
        this.AllowComment = AllowComment;
    }

    public boolean getMandateComment() {
        return MandateComment;
    }

    public void setMandateComment(boolean MandateComment) {
        this.MandateComment = MandateComment;
    }

    public boolean getAllowPhoto() {
        return AllowPhoto;
    }

    public void setAllowPhoto(boolean AllowPhoto) {
        this.AllowPhoto = AllowPhoto;
    }

    public boolean getMandatePhoto() {
        return MandatePhoto;
    }

    public void setMandatePhoto(boolean MandatePhoto) {
        this.MandatePhoto = MandatePhoto;
    }

    public boolean getMandateAnswer() {
        return MandateAnswer;
    }

    public void setMandateAnswer(boolean MandateAnswer) {
        this.MandateAnswer = MandateAnswer;
    }

    public String getDynamicDataSourceMasterName() {
        return DynamicDataSourceMasterName;
    }

    public void setDynamicDataSourceMasterName(String DynamicDataSourceMasterName) {
        this.DynamicDataSourceMasterName = DynamicDataSourceMasterName;
    }

    public String getStaticDataSourceName() {
        return StaticDataSourceName;
    }

    public void setStaticDataSourceName(String StaticDataSourceName) {
        this.StaticDataSourceName = StaticDataSourceName;
    }

    public String getAutopopulateFiledName() {
        return AutopopulateFiledName;
    }

    public void setAutopopulateFiledName(String AutopopulateFiledName) {
        this.AutopopulateFiledName = AutopopulateFiledName;
    }

    public String getValidationName() {
        return ValidationName;
    }

    public void setValidationName(String ValidationName) {
        this.ValidationName = ValidationName;
    }

    public String getAttribute1() {
        return Attribute1;
    }

    public void setAttribute1(String Attribute1) {
        this.Attribute1 = Attribute1;
    }

    public String getAttribute2() {
        return Attribute2;
    }

    public void setAttribute2(String Attribute2) {
        this.Attribute2 = Attribute2;
    }

    /**
     * These accessors end in ID while the field and key end in Id; Gson uses the field, so the
     * method names do not affect the JSON.
     */
    public String getCompareFieldID() {
        return CompareFieldId;
    }

    public void setCompareFieldID(String CompareFieldId) {
        this.CompareFieldId = CompareFieldId;
    }


}
