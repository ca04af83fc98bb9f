package com.raldato.eservice.UI.sa_api.model;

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
