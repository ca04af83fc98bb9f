/*
 * Groups the questions of one section under a name; Gson fills both fields from JSON, and the
 * class adds nothing beyond plain accessors.
 */
package com.ralnono.eforms.model.common;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One section (tab) of a form with its questions in display order.
 */
public class QuestionCategoryInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("questionCategoryName")
    @Expose
    private String questionCategoryName;
    @SerializedName("questionInfo")
    @Expose
    private ArrayList<QuestionInfo> questionInfo;

    /** Used by Gson. */
    public QuestionCategoryInfo() {
    }

    public String getQuestionCategoryName() {
        return questionCategoryName;
    }

    public void setQuestionCategoryName(String questionCategoryName) {
        this.questionCategoryName = questionCategoryName;
    }

    /**
     * Returns the stored list itself, so reordering or editing it changes what this section holds;
     * it is null when the key is absent.
     */
    public ArrayList<QuestionInfo> getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(ArrayList<QuestionInfo> questionInfo) {
        this.questionInfo = questionInfo;
    }
}
