/*
 * Bundles eight mutable string settings into one Serializable value object that can be passed
 * around whole.
 */
package com.ralnono.commonmobilelib

import java.io.Serializable

/**
 * Every property is a String, so default Java serialization handles this class without custom
 * code.
 */
class UtilityDataModel(
    var traceModule: String,
    var employeeNameWithNo: String,
    var company: String,
    var serviceCenter: String,
    var baseURL: String,
    var appVersion: String,
    var appName: String,
    var logsDirectory: String
) : Serializable
