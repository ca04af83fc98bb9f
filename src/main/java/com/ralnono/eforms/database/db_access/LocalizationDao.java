/*
 * Room lookup of one localized text by resource code, and batch storage of such texts.
 */
package com.ralnono.eforms.database.db_access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.ralnono.eforms.database.model.Localization;

import java.util.List;

@Dao
public interface LocalizationDao {

    /** Null when the code is not stored. */
    @Query("SELECT resourceValue FROM Localization WHERE resourceCode = :resourceCode")
    String getValue(String resourceCode);

    /**
     * resourceCode is the primary key, so a repeated code replaces its old row rather than failing
     * the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Localization> values);
}
