package com.ralnono.eforms.repository.db;

import com.ralnono.eforms.database.db_access.ActivityListDao;
import com.ralnono.eforms.database.db_access.ChecklistDatabase;
import com.ralnono.eforms.database.model.ActivityList;
import com.ralnono.eforms.model.base.CheckListTabsModel;
import com.ralnono.eforms.model.get_activity.GetActivityRes;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activity list of the last successful getActivities call, for the offline path.
 * Both methods touch the database and must run off the main thread.
 */
public class ActivityListDataManager {

    private static ActivityListDataManager instance;

    private ActivityListDataManager() {
    }

    public static synchronized ActivityListDataManager getInstance() {
        if (instance == null) {
            instance = new ActivityListDataManager();
        }
        return instance;
    }

    /**
     * Replaces the stored activities with the model's activity list (an empty list empties the
     * table); a null list leaves the table as it is.
     */
    public void insertActivitiesToDB(CheckListTabsModel checkListTabsModel) {
        ArrayList<GetActivityRes> activities = checkListTabsModel.getGetActivityList();
        if (activities == null) {
            return;
        }
        final List<ActivityList> rows = new ArrayList<>();
        for (GetActivityRes activity : activities) {
            ActivityList row = new ActivityList();
            row.setActivityType_Id(activity.getActivityTypeId());
            row.setActivityType_Name(activity.getActivityTypeName());
            rows.add(row);
        }
        ChecklistDatabase database = database(checkListTabsModel);
        final ActivityListDao dao = database.activityListDao();
        database.runInTransaction(new Runnable() {
            @Override
            public void run() {
                dao.deleteAll();
                dao.insertAll(rows);
            }
        });
    }

    /** The stored activities in the order they were received. */
    public ArrayList<ActivityList> getActivitiesList(CheckListTabsModel checkListTabsModel) {
        return new ArrayList<>(database(checkListTabsModel).activityListDao().getAll());
    }

    static ChecklistDatabase database(CheckListTabsModel checkListTabsModel) {
        ChecklistDatabase database = checkListTabsModel.getDataBaseInstance();
        if (database == null) {
            database = ChecklistDatabase.getInstance();
        }
        if (database == null) {
            throw new IllegalStateException("The checklist database has not been built");
        }
        return database;
    }
}
