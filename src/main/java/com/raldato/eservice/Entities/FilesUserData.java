package com.raldato.eservice.Entities;

/** One file (a signed-off report) to send to the server with OfflineSignOffReportSync. */
public class FilesUserData {
    public String Company;
    public String EmployeeNo;
    public String EmployeeName;
    public String FileType;
    public String ServiceOrderNumber;
    public String ServiceOrderSegment;
    public String Source;
    public String UnitNo;
    public String FileName;
    public String DateUploaded;
    public byte[] FileData;
}
