package com.raldato.eservice.UI.Helper;

import java.util.ArrayList;
import java.util.Map;

/**
 * Values shared by the document screens for the life of the process. The global annotations are
 * the image annotation rows ({AnnotationsDetailId, Comments}) cached between screens; the document
 * screens reset them to null when they open.
 */
public class AppVariables {

    private static AppVariables instance;
    private ArrayList<Map<Object, Object>> globalAnnotations;

    private AppVariables() {
    }

    public static synchronized AppVariables getInstance() {
        if (instance == null) {
            instance = new AppVariables();
        }
        return instance;
    }

    public void setGlobalAnnotations(ArrayList<Map<Object, Object>> globalAnnotations) {
        this.globalAnnotations = globalAnnotations;
    }
}
