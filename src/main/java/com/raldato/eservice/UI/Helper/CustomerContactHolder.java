package com.raldato.eservice.UI.Helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Carries the customer contacts of an order to the customer contact screen as one Serializable
 * extra ("CustomerContact").
 */
public class CustomerContactHolder implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArrayList<CustomerContactDetails> customerContactDetails;

    public ArrayList<CustomerContactDetails> getCustomerContactDetails() {
        return customerContactDetails;
    }

    public void setCustomerContactDetails(ArrayList<CustomerContactDetails> customerContactDetails) {
        this.customerContactDetails = customerContactDetails;
    }
}
