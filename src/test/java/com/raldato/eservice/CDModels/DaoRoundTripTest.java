/*
 * Exercises greenDAO insert, query, update and delete for five entity types against the database
 * DevOpenHelper opens under the name "eService". Each test writes through the long-lived session
 * and reads back through a new session from freshSession. It then changes one column and updates,
 * and finally deletes, checking each step from the database side. setUp builds helper, daoMaster
 * and session before every test, and tearDown closes the helper. The count checks at the end of
 * each test assume its table started empty.
 */
package com.raldato.eservice.CDModels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Insert, query, update and delete through greenDAO for the tables that log in writes. Reads go
 * through a second session so that they come from the database, not from the first session's
 * identity scope.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DaoRoundTripTest {

    /**
     * Owns the database connection; tearDown closes it after each test.
     */
    private DaoMaster.DevOpenHelper helper;
    /**
     * Kept beyond setUp so freshSession can open more sessions over the same database.
     */
    private DaoMaster daoMaster;
    /**
     * Used for every write; its identity scope caches the entities it inserted.
     */
    private DaoSession session;

    @Before
    public void setUp() {
        // DevOpenHelper creates the schema on first open; the null cursor factory selects SQLite's
        // default.
        helper = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), "eService", null);
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        session = daoMaster.newSession();
    }

    @After
    public void tearDown() {
        helper.close();
    }

    /**
     * A new session starts with an empty identity scope, so load and list read rows from SQLite.
     * Reusing session would hand back the same mutated object, and an update that wrote nothing
     * would still pass.
     */
    private DaoSession freshSession() {
        return daoMaster.newSession();
    }

    @Test
    public void credentialsRoundTrip() {
        Credentials credentials = new Credentials();
        credentials.setEmployeeNo("E100");
        credentials.setCompany("C1");
        credentials.setServiceCenterKey("SC1");
        session.getCredentialsDao().insert(credentials);
        // insert writes the generated row id back into the entity; the update, load and delete
        // below all key on that id.
        assertTrue(credentials.getId() != null);

        List<Credentials> found = freshSession().getCredentialsDao().queryBuilder()
                .where(CredentialsDao.Properties.EmployeeNo.eq("E100")).list();
        assertEquals(1, found.size());
        assertEquals("SC1", found.get(0).getServiceCenterKey());

        credentials.setCompany("C2");
        session.getCredentialsDao().update(credentials);
        // update rewrites the whole row by id, so the fresh load sees company "C2" only if the
        // write reached the table.
        assertEquals("C2", freshSession().getCredentialsDao().load(credentials.getId()).getCompany());

        session.getCredentialsDao().delete(credentials);
        // The table is back to zero rows only if it held nothing but this one row before the
        // insert.
        assertEquals(0, freshSession().getCredentialsDao().count());
    }

    @Test
    public void userCompaniesQueryByEmployeeAndCompany() {
        UserCompanies first = new UserCompanies();
        first.setEmployeeNo("E100");
        first.setCompany("C1");
        UserCompanies second = new UserCompanies();
        second.setEmployeeNo("E100");
        second.setCompany("C2");
        session.getUserCompaniesDao().insert(first);
        session.getUserCompaniesDao().insert(second);

        // Both where conditions are joined with AND; both rows share employee "E100", so only the
        // company filter separates them and one match proves AND rather than OR.
        List<UserCompanies> found = freshSession().getUserCompaniesDao().queryBuilder()
                .where(UserCompaniesDao.Properties.EmployeeNo.eq("E100"),
                        UserCompaniesDao.Properties.Company.eq("C2")).list();
        assertEquals(1, found.size());
        assertEquals(second.getId(), found.get(0).getId());

        second.setTravelDetails("{\"Mode\":\"Km\"}");
        session.getUserCompaniesDao().update(second);
        assertEquals("{\"Mode\":\"Km\"}",
                freshSession().getUserCompaniesDao().load(second.getId()).getTravelDetails());

        session.getUserCompaniesDao().delete(first);
        // Deleting first leaves only second, so one row remains.
        assertEquals(1, freshSession().getUserCompaniesDao().count());
    }

    @Test
    public void userServiceCentersQueryByKey() {
        UserServiceCenters center = new UserServiceCenters();
        center.setEmployeeNo("E100");
        center.setCompany("C1");
        center.setServiceCenterKey("SC1");
        center.setServiceCenterValue("North");
        session.getUserServiceCentersDao().insert(center);

        // Chained where calls on one builder are also ANDed, giving the same filter as passing the
        // conditions together.
        List<UserServiceCenters> found = freshSession().getUserServiceCentersDao().queryBuilder()
                .where(UserServiceCentersDao.Properties.EmployeeNo.eq("E100"))
                .where(UserServiceCentersDao.Properties.Company.eq("C1"))
                .where(UserServiceCentersDao.Properties.ServiceCenterKey.eq("SC1")).list();
        assertEquals(1, found.size());
        assertEquals("North", found.get(0).getServiceCenterValue());

        center.setServiceCenterAddress("1 Main St");
        session.getUserServiceCentersDao().update(center);
        assertEquals("1 Main St",
                freshSession().getUserServiceCentersDao().load(center.getId()).getServiceCenterAddress());

        session.getUserServiceCentersDao().delete(center);
        assertEquals(0, freshSession().getUserServiceCentersDao().count());
    }

    @Test
    public void settingsRoundTrip() {
        Settings settings = new Settings();
        settings.setServerURLString("https://example.test/");
        session.getSettingsDao().insert(settings);

        List<Settings> found = freshSession().getSettingsDao().queryBuilder()
                .where(SettingsDao.Properties.ServerURLString.eq("https://example.test/")).list();
        assertEquals(1, found.size());
        // ADEnabled was never set before insert, so it is stored as NULL and read back as null,
        // not as an empty string.
        assertNull(found.get(0).getADEnabled());

        settings.setADEnabled("true");
        settings.setEnvironment("TEST");
        // The update fills two columns that were NULL on insert; the reload checks both came
        // through.
        session.getSettingsDao().update(settings);
        Settings reloaded = freshSession().getSettingsDao().load(settings.getId());
        assertEquals("true", reloaded.getADEnabled());
        assertEquals("TEST", reloaded.getEnvironment());

        session.getSettingsDao().delete(settings);
        assertEquals(0, freshSession().getSettingsDao().count());
    }

    @Test
    public void accessRightsRoundTrip() {
        AccessRights rights = new AccessRights();
        // The JSON array is stored verbatim as text, and the query below matches that exact
        // string.
        rights.setEmployeeAccessRights("[\"Orders\"]");
        session.getAccessRightsDao().insert(rights);

        List<AccessRights> found = freshSession().getAccessRightsDao().queryBuilder()
                .where(AccessRightsDao.Properties.EmployeeAccessRights.eq("[\"Orders\"]")).list();
        assertEquals(1, found.size());

        rights.setEmployeeAccessRights("[\"Orders\",\"Labor\"]");
        session.getAccessRightsDao().update(rights);
        assertEquals("[\"Orders\",\"Labor\"]",
                freshSession().getAccessRightsDao().load(rights.getId()).getEmployeeAccessRights());

        session.getAccessRightsDao().delete(rights);
        assertEquals(0, freshSession().getAccessRightsDao().count());
    }
}
