/*
 * Room access to stored activity type rows: read all, insert a batch, or clear them.
 */
package com.ralnono.eforms.database.db_access;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ralnono.eforms.database.model.ActivityList;

import java.util.List;

@Dao
public interface ActivityListDao {

    @Query("SELECT * FROM ActivityList ORDER BY id")
    List<ActivityList> getAll();

    @Insert
    void insertAll(List<ActivityList> activities);

    @Query("DELETE FROM ActivityList")
    void deleteAll();
}
