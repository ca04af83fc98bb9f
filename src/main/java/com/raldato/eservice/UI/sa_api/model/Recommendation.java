package com.raldato.eservice.UI.sa_api.model;

import java.util.List;
import java.util.Map;

/**
 * One recommendation: an earlier order segment with a similar complaint. Every row of a page
 * carries the same totalCorpusSize and timestats.
 */
public class Recommendation {
    /** The number of matches over all pages. */
    private int totalCorpusSize;
    /** UpperEdge, Mean and LowerEdge of the time spent, each "h:mm". */
    private Map<String, String> timestats;
    private String modelCode;
    private String orderNo;
    private String segmentNo;
    /** The earlier segment's texts and its relevance; the results list reads them by name. */
    private String complaint;
    private String cause;
    private String correction;
    private String relevance;
    /** Its service order information: parts used, hours spent, skills needed. */
    private List<Parts> parts;
    private List<ActualHours> actualHours;
    private List<Skills> skills;

    public int getTotalCorpusSize() {
        return totalCorpusSize;
    }

    public Map<String, String> getTimestats() {
        return timestats;
    }

    public String getModelCode() {
        return modelCode;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSegmentNo() {
        return segmentNo;
    }
}
