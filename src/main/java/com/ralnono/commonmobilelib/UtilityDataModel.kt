package com.ralnono.commonmobilelib

import java.io.Serializable

/**
 * With no serialVersionUID declared, changing these fields invalidates previously serialized
 * instances.
 */
class UtilityDataModel(
    var TraceModule: String,
    var EmployeeNameWithNo: String,
    var Company: String,
    var ServiceCenter: String,
    var BaseURL: String,
    var AppVersion: String,
    var AppName: String,
    var LogsDirectory: String
) : Serializable
