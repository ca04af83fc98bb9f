package com.raldato.eservice.UI.Fragments;

import java.util.HashMap;

/**
 * Hands a picked item back from a bottom sheet to its host: the item's map, the quantity typed and
 * the item type (for example "Parts").
 */
public interface FragmentComuniaction {
    void callBackData(HashMap<Object, Object> data, String quantity, String type);
}
