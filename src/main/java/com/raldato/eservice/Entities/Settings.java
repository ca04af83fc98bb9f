package com.raldato.eservice.Entities;

import java.util.HashMap;
import java.util.Map;

/** The server settings of the session (the GetSettings result map). */
public class Settings {
    public Map<Object, Object> Settings = new HashMap<Object, Object>();
}
