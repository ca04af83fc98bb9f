/*
 * Builds the JSON body for downloading form history in one call: company, module and user at the
 * top, then a listTransactions array. Each element of that array is a ListTransaction naming an
 * order, its segments and its unit. Gson walks the nested list when serializing, so each element's
 * own SerializedName keys apply inside the array.
 */
package com.ralnono.eforms.model.get_trans_history_by_user_or_equip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Body of FormTransaction/GetTransHistoryByUserOrEquip.
 */
public class TransHistoryByUserOrEquipReq implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("company")
    @Expose
    private String company;
    @SerializedName("moduleId")
    @Expose
    private String moduleId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("listTransactions")
    @Expose
    private ArrayList<ListTransaction> listTransactions;

    /** Used by Gson. */
    public TransHistoryByUserOrEquipReq() {
    }

    /**
     * The list is kept by reference, so elements added to it after construction and before
     * serialization are still sent. An empty list is sent as an empty JSON array, while a null one
     * is omitted by default.
     */
    public TransHistoryByUserOrEquipReq(String company, String moduleId, String userId,
                                        ArrayList<ListTransaction> listTransactions) {
        this.company = company;
        this.moduleId = moduleId;
        this.userId = userId;
        this.listTransactions = listTransactions;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<ListTransaction> getListTransactions() {
        return listTransactions;
    }

    public void setListTransactions(ArrayList<ListTransaction> listTransactions) {
        this.listTransactions = listTransactions;
    }
}
