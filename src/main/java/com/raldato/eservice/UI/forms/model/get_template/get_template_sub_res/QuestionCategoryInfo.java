package com.raldato.eservice.UI.forms.model.get_template.get_template_sub_res;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One question category of a template; each becomes a tab of the form.
 */
public class QuestionCategoryInfo implements Serializable {

    /**
     * The tab title of the category.
     */
    @SerializedName("questionCategoryName")
    @Expose
    private String questionCategoryName;
    /**
     * Null, not empty, when the key is absent.
     */
    @SerializedName("questionInfo")
    @Expose
    private List<QuestionInfo> questionInfo = null;

    public String getQuestionCategoryName() {
        return questionCategoryName;
    }

    public void setQuestionCategoryName(String questionCategoryName) {
        this.questionCategoryName = questionCategoryName;
    }

    public List<QuestionInfo> getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(List<QuestionInfo> questionInfo) {
        this.questionInfo = questionInfo;
    }
}
