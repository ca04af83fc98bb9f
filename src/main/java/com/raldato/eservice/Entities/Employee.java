package com.raldato.eservice.Entities;

import java.util.Map;

/** The logged-in employee: the Authenticate (or ClockIn/ClockOut) result map, as the server sent it; null before log in. */
public class Employee {
    public Map<Object, Object> EmployeeData;
}
