package com.ralnono.eforms.database.db_access;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

import com.ralnono.eforms.database.model.ActivityList;
import com.ralnono.eforms.database.model.FormTemplate;
import com.ralnono.eforms.database.model.Localization;

/**
 * The forms library's local store. The app builds it once with Room.databaseBuilder and hands it
 * to the library through CheckListTabsModel.dataBaseInstance.
 */
@Database(entities = {ActivityList.class, FormTemplate.class, Localization.class}, version = 1, exportSchema = false)
public abstract class ChecklistDatabase extends RoomDatabase {

    private static volatile ChecklistDatabase instance;

    public abstract ActivityListDao activityListDao();

    public abstract FormTemplateDao formTemplateDao();

    public abstract LocalizationDao localizationDao();

    /**
     * Room's builder calls this once per built database; the last one built is remembered for the
     * library code that has no CheckListTabsModel at hand (LocalizationDataManager) and for a model
     * that arrives without its dataBaseInstance (a RoomDatabase does not survive serialization).
     */
    @Override
    public void init(@NonNull DatabaseConfiguration configuration) {
        super.init(configuration);
        instance = this;
    }

    /** The last database built, or null before the app has built one. */
    public static ChecklistDatabase getInstance() {
        return instance;
    }
}
