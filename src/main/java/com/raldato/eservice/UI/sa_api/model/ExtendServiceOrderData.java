package com.raldato.eservice.UI.sa_api.model;

/**
 * An order segment as known to the service assistance server. Sent with serviceOrderId 0 and the
 * order and segment numbers; the answer carries serviceOrderId greater than 0 when the server
 * knows the segment, with its complaint, product category and model.
 */
public class ExtendServiceOrderData {
    private int serviceOrderId;
    private String orderNo;
    private int segmentNo;
    private String complaint;
    private String cause;
    private String correction;
    private String productCategory;
    private String componentCode;
    private String modelCode;
    private String serialNo;

    public ExtendServiceOrderData(int serviceOrderId, String orderNo, int segmentNo, String complaint, String cause,
                                  String correction, String productCategory, String componentCode, String modelCode,
                                  String serialNo) {
        this.serviceOrderId = serviceOrderId;
        this.orderNo = orderNo;
        this.segmentNo = segmentNo;
        this.complaint = complaint;
        this.cause = cause;
        this.correction = correction;
        this.productCategory = productCategory;
        this.componentCode = componentCode;
        this.modelCode = modelCode;
        this.serialNo = serialNo;
    }

    public int getServiceOrderId() {
        return serviceOrderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSegmentNo() {
        return segmentNo;
    }

    public String getComplaint() {
        return complaint;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public String getModelCode() {
        return modelCode;
    }
}
