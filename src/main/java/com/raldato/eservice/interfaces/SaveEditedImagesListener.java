package com.raldato.eservice.interfaces;

import java.util.ArrayList;
import java.util.Map;

/**
 * Receives an edited image: its new location, the file id, the annotation rows
 * ({AnnotationsDetailId, Comments}), whether the image was edited, and the file name.
 */
public interface SaveEditedImagesListener {

    void onSaveEditedImages(String url, int id, ArrayList<Map<Object, Object>> annotations, boolean isImageEdited, String fileName);
}
