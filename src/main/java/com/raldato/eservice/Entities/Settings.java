package com.raldato.eservice.Entities;

import java.util.Map;

/** The server settings of the session (the GetSettings result map); null before log in. */
public class Settings {
    public Map<Object, Object> Settings;
}
