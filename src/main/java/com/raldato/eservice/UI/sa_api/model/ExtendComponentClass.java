/*
 * Holds one component class as an immutable pair. The constructor sets the code and description
 * once, and only getters read them, so an entry cannot change after it is created.
 */
package com.raldato.eservice.UI.sa_api.model;

/**
 * A component class of the filter list, JSON {"componentCode", "componentClassDescription"}.
 */
public class ExtendComponentClass {
    private String componentCode;
    private String componentClassDescription;

    public ExtendComponentClass(String componentCode, String componentClassDescription) {
        this.componentCode = componentCode;
        this.componentClassDescription = componentClassDescription;
    }

    public String getComponentCode() {
        return componentCode;
    }

    public String getComponentClassDescription() {
        return componentClassDescription;
    }
}
