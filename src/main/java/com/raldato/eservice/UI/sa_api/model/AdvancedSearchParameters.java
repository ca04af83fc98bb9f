package com.raldato.eservice.UI.sa_api.model;

/**
 * The body of a recommendations request. SegmentText builds it and passes it to the search screen
 * as JSON (extra "payload"); the search screen changes the text, filter and page and sends it.
 */
public class AdvancedSearchParameters {
    private String searchtext;
    /** "" for the user's language. */
    private String language;
    /** 1-based page of results. */
    private int pagenumber;
    private int pagesize;
    /** "" for relevance order. */
    private String sortby;
    /** 0 for no lower bound on relevance. */
    private int minrelevance;
    private Filter filter;
    /** The id of an earlier search of the same order (0 for a new search). */
    private int requestid;
    private String employeeno;
    private int feedbackid;
    private String appname;
    private int company;

    public AdvancedSearchParameters(String searchtext, String language, int pagenumber, int pagesize, String sortby,
                                    int minrelevance, Filter filter, int requestid, String employeeno, int feedbackid,
                                    String appname, int company) {
        this.searchtext = searchtext;
        this.language = language;
        this.pagenumber = pagenumber;
        this.pagesize = pagesize;
        this.sortby = sortby;
        this.minrelevance = minrelevance;
        this.filter = filter;
        this.requestid = requestid;
        this.employeeno = employeeno;
        this.feedbackid = feedbackid;
        this.appname = appname;
        this.company = company;
    }

    public String getSearchtext() {
        return searchtext;
    }

    public void setSearchtext(String searchtext) {
        this.searchtext = searchtext;
    }

    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    public int getPagenumber() {
        return pagenumber;
    }

    public void setPagenumber(int pagenumber) {
        this.pagenumber = pagenumber;
    }

    /**
     * For the trace log of a request.
     */
    @Override
    public String toString() {
        return "searchtext=" + searchtext + ", pagenumber=" + pagenumber + ", pagesize=" + pagesize
                + ", requestid=" + requestid + ", employeeno=" + employeeno + ", appname=" + appname
                + ", company=" + company;
    }
}
