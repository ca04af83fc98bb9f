/*
 * Holds one FILE_CHUNKS row as plain nullable fields with getters and setters, which FileChunksDao
 * reads and writes.
 */
package com.raldato.eservice.CDModels;

/**
 * Entity mapped to table "FILE_CHUNKS".
 */
public class FileChunks {

    /**
     * Null until insert, when FileChunksDao sets it to the SQLite row id.
     */
    private Long id;
    private String fileName;
    /**
     * Apart from id, the only numeric field; as an Integer it can be null, which the DAO stores as
     * SQL NULL.
     */
    private Integer chunkID;
    private String chunkName;
    /**
     * Kept as text, matching its TEXT column, and not parsed in this class.
     */
    private String offset;
    private String uploaded;
    private String details;

    public FileChunks() {
    }

    public FileChunks(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column order, because FileChunksDao.readEntity calls this constructor
     * positionally.
     */
    public FileChunks(Long id, String fileName, Integer chunkID, String chunkName, String offset, String uploaded, String details) {
        this.id = id;
        this.fileName = fileName;
        this.chunkID = chunkID;
        this.chunkName = chunkName;
        this.offset = offset;
        this.uploaded = uploaded;
        this.details = details;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Integer getChunkID() {
        return chunkID;
    }

    public void setChunkID(Integer chunkID) {
        this.chunkID = chunkID;
    }

    public String getChunkName() {
        return chunkName;
    }

    public void setChunkName(String chunkName) {
        this.chunkName = chunkName;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

}
