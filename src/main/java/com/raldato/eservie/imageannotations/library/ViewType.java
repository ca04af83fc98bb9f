package com.raldato.eservie.imageannotations.library;

/** What an added or changed view of the photo editor is: a brush stroke or a numbered text label. */
public enum ViewType {
    BRUSH_DRAWING,
    TEXT
}
