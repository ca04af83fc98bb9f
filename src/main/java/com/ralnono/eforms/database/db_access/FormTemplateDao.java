package com.ralnono.eforms.database.db_access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralnono.eforms.database.model.FormTemplate;

import java.util.List;

@Dao
public interface FormTemplateDao {

    /** The template JSON texts of one service order segment and activity, in the order they were stored. */
    @Query("SELECT templateJson FROM FormTemplate WHERE serviceOrderNo = :serviceOrderNo AND segmentNo = :segmentNo AND activityTypeId = :activityTypeId ORDER BY id")
    List<String> getTemplates(String serviceOrderNo, String segmentNo, String activityTypeId);

    @Insert
    void insertAll(List<FormTemplate> templates);

    @Query("DELETE FROM FormTemplate WHERE serviceOrderNo = :serviceOrderNo AND segmentNo = :segmentNo")
    void deleteTemplates(String serviceOrderNo, String segmentNo);
}
