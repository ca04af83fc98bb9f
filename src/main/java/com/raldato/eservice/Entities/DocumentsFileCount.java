package com.raldato.eservice.Entities;

/** Sticky EventBus event: the uploaded-file count of the document tabs has to be refreshed. */
public class DocumentsFileCount {
    private boolean updationCount;

    public void setUpdationCount(boolean updationCount) {
        this.updationCount = updationCount;
    }
}
