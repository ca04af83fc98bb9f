package com.raldato.eservice.Entities;

import java.util.LinkedList;

/** One day's group in a document tab: its header text and the files uploaded that day. */
public class GallaryDataObject {
    private LinkedList<SelectedData> selectedData;
    private DataType dataType;
    private String headerText;

    public LinkedList<SelectedData> getSelectedData() {
        return selectedData;
    }

    public void setSelectedData(LinkedList<SelectedData> selectedData) {
        this.selectedData = selectedData;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }

    public String getHeaderText() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }
}
