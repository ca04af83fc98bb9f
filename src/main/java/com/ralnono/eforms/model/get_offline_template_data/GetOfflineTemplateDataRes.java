/*
 * Holds one Gson-decoded result entry that pairs a service order and segment with the list of
 * templates for that segment. Each list element reuses the template-list item type. Any field the
 * JSON omits stays null, because the no-argument constructor sets nothing.
 */
package com.ralnono.eforms.model.get_offline_template_data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ralnono.eforms.model.get_template_list.GetTemplateListRes;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The templates of one segment, each with its whole templateInfo.
 */
public class GetOfflineTemplateDataRes implements Serializable {

    /**
     * Java serialization compares this value on read, so changing it makes instances serialized
     * earlier fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("serviceOrder")
    @Expose
    private String serviceOrder;
    @SerializedName("serviceSegment")
    @Expose
    private String serviceSegment;
    @SerializedName("templates")
    @Expose
    private ArrayList<GetTemplateListRes> templates;

    /** Used by Gson. */
    public GetOfflineTemplateDataRes() {
    }

    public String getServiceOrder() {
        return serviceOrder;
    }

    public void setServiceOrder(String serviceOrder) {
        this.serviceOrder = serviceOrder;
    }

    public String getServiceSegment() {
        return serviceSegment;
    }

    public void setServiceSegment(String serviceSegment) {
        this.serviceSegment = serviceSegment;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in this
     * object.
     */
    public ArrayList<GetTemplateListRes> getTemplates() {
        return templates;
    }

    public void setTemplates(ArrayList<GetTemplateListRes> templates) {
        this.templates = templates;
    }
}
