/*
 * One question and its answer, each read by Gson from its own JSON key; both are null when their
 * key is absent.
 */
package com.lorrodex.com.modal.setting;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One FAQ entry.
 */
public class FaqModal {
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
