package com.raldato.eservice.UI.sa_api.model;

import java.util.List;

/**
 * What the filter popup hands back: the filters that go into the request and the chips to show.
 */
public class CallbackData {
    public List<AppliedFilters> appliedFilters;
    public List<AppliedFilters> displayedFilters;
}
