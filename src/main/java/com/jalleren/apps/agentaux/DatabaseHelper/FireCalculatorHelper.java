/*
 * Lookup layer over the SQLite database Fire.db that supplies fire-policy records, premium and
 * discount rates, and the rows that describe input views with their subviews and subtypes. Each
 * lookup builds SQL with positional ? arguments, gets a cursor through readDatabaseQuery, walks
 * the rows, then passes the cursor to closeDatabaseQuery. Those two helpers share the
 * sqliteDatabase field, which every read overwrites with the current readable handle. Policy rows
 * map to objects in getFirePolicyInfoFromCursor, and the three premium-table lookups derive their
 * WHERE clause from flags on a FirePolicyInfo. Most lookups return 0, 0.0, an empty string or an
 * empty list when no row matches.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.FireUtils.FirePolicyInfo;
import com.jalleren.apps.agentaux.FireUtils.FirePolicyTypeInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewInfo;
import com.jalleren.apps.agentaux.FireUtils.FireViewSubviewInfo;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper so the framework opens Fire.db lazily on the first getReadableDatabase
 * or getWritableDatabase call and checks its stored version there. Because onCreate and onUpgrade
 * do nothing, this class never creates or alters tables. Every query below assumes that the tables
 * it names, such as FirePolicies, Views, ViewSubtypes and the AddOn tables, already exist in the
 * file.
 */
public class FireCalculatorHelper extends SQLiteOpenHelper {
    /**
     * Handle from the most recent getReadableDatabase or getWritableDatabase call.
     * readDatabaseQuery overwrites it on every lookup, and closeDatabaseQuery passes whatever it
     * holds at that moment, so the handle paired with a cursor is always the one from the latest
     * read on this helper.
     */
    private SQLiteDatabase sqliteDatabase;
    /**
     * The concatenation is a compile-time constant equal to "Fire.db". SQLiteOpenHelper resolves
     * this name inside the application's database directory.
     */
    private static final String DATABASE_NAME = "Fire"+".db";
    /**
     * SQLiteOpenHelper compares this value with the version stored in the file when it opens it.
     * If the stored version is lower, the framework calls onUpgrade, which is empty here, and then
     * stamps the file with this number. Raising the constant therefore changes no schema on its
     * own.
     */
    private static final int DATABASE_VERSION = 522;

    /**
     * Passes a null CursorFactory, so queries return the framework's default cursor type. Nothing
     * is opened here; the first read opens the database.
     */
    public FireCalculatorHelper(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each reader calls this exactly once after it has finished with its cursor. It forwards both
     * the cursor and the shared handle to AgentAuxHelper.databaseCloseQuery. When a query returned
     * no cursor, the null cursor is forwarded as well, so that helper receives null in that case.
     */
    private void closeDatabaseQuery(Cursor cursor)
    {
        AgentAuxHelper.databaseCloseQuery(cursor,sqliteDatabase);
    }

    // Reads either the content rate or the loss cost rate from the policy's premium table
    private double buildPremiumRateQuery(int riskSectionID, int riskTypeID, FirePolicyInfo policyInfo, int policyPeriodID, String[] args, boolean isContentRate)
    {
        // Both rate lookups funnel through here. The builder appends one "?" for each filter and
        // the list gains its value in the same order, because SQLite binds positional placeholders
        // left to right. The table name comes from the policy record and is appended as text,
        // since placeholders can bind only values and not identifiers.
        ArrayList argList = new ArrayList();
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ");
        query.append(policyInfo.getPremiumTableName());
        query.append(" WHERE RiskSectionID = ");
        query.append("?");
        query.append(" AND RiskTypeID = ");
        query.append("?");
        // These two values fill the first two placeholders, RiskSectionID then RiskTypeID. Any
        // reordering of the appends above has to be matched here.
        argList.add(String.valueOf(riskSectionID));
        argList.add(String.valueOf(riskTypeID));
        // A period filter is added only for long-term policies whose type ID is not 4. Short-term
        // policies, and long-term ones of type 4, match rows of any period. For a long-term policy
        // of type 2 that differs on company basis only, the clause becomes "RiskSectionID = ? AND
        // RiskTypeID = ? AND PolicyPeriodID = ? AND CompanyID = ?" with four arguments.
        if ((policyInfo.isLongTermPolicy()) && (policyInfo.getPolicyTypeID() != 4))
        {
            query.append(" AND PolicyPeriodID = ");
            query.append("?");
            argList.add(String.valueOf(policyPeriodID));
        }
        // When premiums differ by company, rows are narrowed to the policy's company, bound
        // through getCompanyGUID as a string.
        if (policyInfo.isPremiumDiffersOnCompanyBasis())
        {
            query.append(" AND CompanyID = ");
            query.append("?");
            argList.add(String.valueOf(policyInfo.getCompanyGUID()));
        }
        // When premiums differ by policy type, rows are narrowed to the policy's type ID. Both
        // flags may be on at once, and each then adds its own clause and argument.
        if (policyInfo.isPremiumDiffersOnPolicyBasis())
        {
            query.append(" AND FirePolicyTypeID = ");
            query.append("?");
            argList.add(String.valueOf(policyInfo.getPolicyTypeID()));
        }
        // Stays 0.0 when no row matches. The loop below overwrites it on every row, so with
        // several matches the last row wins; rates 1.5 then 2.0 return 2.0.
        double rate = 0.0D;
        // Converts the collected arguments into the String[] that the query call expects. The
        // array is sized to the list, so its length always equals the number of "?" placeholders
        // appended above.
        String[] argArray = (String[])argList.toArray(new String[0]);
        Cursor cursor = readDatabaseQuery(query.toString(), argArray);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                String columnName;
                // The flag picks the column: true reads ContentRate (getRiskContentRate), false
                // reads LostCostRate (getRiskPerMilleRate). getColumnIndexOrThrow throws if the
                // premium table lacks that column.
                if (isContentRate) {
                    columnName = "ContentRate";
                } else {
                    columnName = "LostCostRate";
                }
                int columnIndex = cursor.getColumnIndexOrThrow(columnName);
                rate = cursor.getDouble(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return rate;
    }

    /**
     * Maps the row the cursor currently points at into a FirePolicyInfo without moving the cursor,
     * so the caller must position it first. Every column listed is fetched through
     * getColumnIndexOrThrow, so the query must return all of them; the callers below use SELECT *
     * on FirePolicies. Integer flag columns become booleans by the rule value greater than 0 means
     * true, so 0 and negative values read as false.
     */
    private FirePolicyInfo getFirePolicyInfoFromCursor(Cursor cursor)
    {
        FirePolicyInfo info = new FirePolicyInfo();
        int policyIdIndex = cursor.getColumnIndexOrThrow("FirePolicyID");
        info.setFirePolicyID(cursor.getInt(policyIdIndex));
        int policyTypeIdIndex = cursor.getColumnIndexOrThrow("FirePolicyTypeID");
        info.setPolicyTypeID(cursor.getInt(policyTypeIdIndex));
        int companyIdIndex = cursor.getColumnIndexOrThrow("CompanyID");
        info.setCompanyGUID(cursor.getInt(companyIdIndex));
        int descriptionIndex = cursor.getColumnIndexOrThrow("Description");
        info.setPolicyName(cursor.getString(descriptionIndex));
        int iconNameIndex = cursor.getColumnIndexOrThrow("PolicyImageIconName");
        info.setPolicyImageIconName(cursor.getString(iconNameIndex));
        int longTermIndex = cursor.getColumnIndexOrThrow("isLongTermPolicy");
        int longTermValue = cursor.getInt(longTermIndex);
        // Starts true and is cleared later when isBenefitsApplicable is 0 or below. The result
        // matches the greater-than-zero rule used for the other flags.
        boolean benefitsApplicable = true;
        // isLongTermPolicy decides whether buildPremiumRateQuery and getRiskTypeID filter premium
        // rows by PolicyPeriodID.
        info.setLongTermPolicy(longTermValue > 0);
        int addonCoverIndex = cursor.getColumnIndexOrThrow("isAddonCoverApplicable");
        int addonCoverValue = cursor.getInt(addonCoverIndex);
        info.setAddonCoverApplicable(addonCoverValue > 0);
        int companyBasisIndex = cursor.getColumnIndexOrThrow("isDiffersOnCompanyBasis");
        boolean differsOnCompanyBasis = false;
        if (cursor.getInt(companyBasisIndex) > 0) {
            differsOnCompanyBasis = true;
        }
        // Read back by the premium-table lookups to decide whether a CompanyID clause is added.
        info.setPremiumDiffersOnCompanyBasis(differsOnCompanyBasis);
        int policyBasisIndex = cursor.getColumnIndexOrThrow("isDiffersOnPolicyBasis");
        boolean differsOnPolicyBasis = false;
        if (cursor.getInt(policyBasisIndex) > 0) {
            differsOnPolicyBasis = true;
        }
        // Read back by the premium-table lookups to decide whether a FirePolicyTypeID clause is
        // added.
        info.setPremiumDiffersOnPolicyBasis(differsOnPolicyBasis);
        int activeIndex = cursor.getColumnIndexOrThrow("isActive");
        boolean active = false;
        if (cursor.getInt(activeIndex) > 0) {
            active = true;
        }
        info.setActive(active);
        int tableNameIndex = cursor.getColumnIndexOrThrow("PremiumTableName");
        // Name of the table that buildPremiumRateQuery, getRiskTypeID and
        // getRiskTypeSubTypeDescription query for this policy's rates and risk subtypes.
        info.setPremiumTableName(cursor.getString(tableNameIndex));
        int releaseNotesIndex = cursor.getColumnIndexOrThrow("ReleaseNotes");
        info.setReleaseNotes(cursor.getString(releaseNotesIndex));
        int terrorismBasedIndex = cursor.getColumnIndexOrThrow("isLongtermPolicyBasedOnTerrorismRate");
        boolean terrorismBased = false;
        if (cursor.getInt(terrorismBasedIndex) > 0) {
            terrorismBased = true;
        }
        info.setLongtermPolicyBasedOnTerrorismRate(terrorismBased);
        int standardDiscountIndex = cursor.getColumnIndexOrThrow("isStandardAddOnDiscountAvailable");
        boolean standardDiscount = false;
        if (cursor.getInt(standardDiscountIndex) > 0) {
            standardDiscount = true;
        }
        info.setStandardAddOnDiscountAvailable(standardDiscount);
        int longTermDiscountIndex = cursor.getColumnIndexOrThrow("isLongTermDiscountAvailable");
        boolean longTermDiscount = false;
        if (cursor.getInt(longTermDiscountIndex) > 0) {
            longTermDiscount = true;
        }
        info.setLongTermDiscountAvailable(longTermDiscount);
        int companyVariantIndex = cursor.getColumnIndexOrThrow("isCompanyVariantForTerrorism");
        boolean companyVariant = false;
        if (cursor.getInt(companyVariantIndex) > 0) {
            companyVariant = true;
        }
        info.setCompanyVariantForTerrorism(companyVariant);
        // Both insured-sum bounds are read as int values and stored unchanged.
        int minSumIndex = cursor.getColumnIndexOrThrow("MinSumInsured");
        info.setMinSumInsured(cursor.getInt(minSumIndex));
        int maxSumIndex = cursor.getColumnIndexOrThrow("MaxSumInsured");
        info.setMaxSumInsured(cursor.getInt(maxSumIndex));
        // Evaluated last, after all other columns; the preset true from earlier is kept only when
        // this column is above 0.
        int benefitsIndex = cursor.getColumnIndexOrThrow("isBenefitsApplicable");
        if (cursor.getInt(benefitsIndex) <= 0) {
            benefitsApplicable = false;
        }
        info.setBenefitsApplicable(benefitsApplicable);
        return info;
    }

    /**
     * Every lookup reaches the database through this method. It refreshes the shared handle before
     * querying, so the closeDatabaseQuery call that follows works with the handle that produced
     * this cursor. A null args array is allowed and is used for caller-supplied SQL that has no
     * placeholders.
     */
    private Cursor readDatabaseQuery(String query, String[] args)
    {
        sqliteDatabase = getReadableDatabase();
        return AgentAuxHelper.databaseQuery(query, args, sqliteDatabase);
    }

    /**
     * Opening a writable handle makes SQLiteOpenHelper run its version check, and with it the
     * empty onCreate or onUpgrade when they apply. The handle is then closed straight away if
     * open. The method returns true whenever getWritableDatabase returns without throwing.
     */
    public boolean dataBaseRefresh()
    {
        sqliteDatabase = getWritableDatabase();
        if (sqliteDatabase.isOpen()) {
            sqliteDatabase.close();
        }
        return true;
    }

    /**
     * Looks up the Description of an AddOnViewSubtypes row by its ViewSubtypeID. Returns "" when
     * nothing matches, and the last row's text when several do.
     */
    public String getAddOnSubTypeDescription(int viewSubtypeID)
    {
        String[] args = { String.valueOf( viewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnViewSubtypes WHERE ViewSubtypeID = ? ", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("Description");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Finds the ViewSubtypeID of the AddOnSubviewSubtypes row with this ViewID and Description.
     * Returns 0 when no row matches, and the last match when several do.
     */
    public int getAddOnSubTypeID(int viewID, String description)
    {
        String[] args = { String.valueOf(viewID), description };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnSubviewSubtypes WHERE ViewID = ? AND Description = ? ", args);
        int id = 0;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("ViewSubtypeID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Reads the PremiumRate text of the AddOnViewSubtypes row matching both the subtype and the
     * view. It is returned as stored, and "" is returned when nothing matches.
     */
    public String getAddOnSubTypePremiumExp(int viewSubtypeID, int viewID)
    {
        String[] args = { String.valueOf(viewSubtypeID), String.valueOf(viewID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnViewSubtypes WHERE ViewSubtypeID = ? AND ViewID= ?", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Reverse of getAddOnSubViewSubTypeID: maps a ViewSubviewSubtypeID back to its Description, or
     * "" when absent.
     */
    public String getAddOnSubViewSubTypeDescription(int viewSubviewSubtypeID)
    {
        String[] args = { String.valueOf(viewSubviewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnSubviewSubtypes WHERE ViewSubviewSubtypeID = ? ", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("Description");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Narrows by view, description and parent subtype together and returns the
     * ViewSubviewSubtypeID, or 0 when no row has all three values.
     */
    public int getAddOnSubViewSubTypeID(int viewID, String description, int viewSubtypeID)
    {
        String[] args = { String.valueOf(viewID), description, String.valueOf(viewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnSubviewSubtypes WHERE ViewID = ? AND Description = ? AND ViewSubtypeID = ? ", args);
        int id = 0;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("ViewSubviewSubtypeID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Builds one FireViewSubviewInfo per AddOnSubviews row of the view, in the order the database
     * returns them. Unlike getViewSubViewList, it does not read FieldType or ViewCategory, so
     * those fields keep whatever FireViewSubviewInfo starts with. An empty list means the view has
     * no add-on subviews.
     */
    public ArrayList<FireViewSubviewInfo> getAddonSubViewList(int viewID)
    {
        String[] args = { String.valueOf(viewID) };
        ArrayList<FireViewSubviewInfo> list = new ArrayList<>();
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnSubviews WHERE ViewID = ?", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                FireViewSubviewInfo subviewInfo = new FireViewSubviewInfo();
                int viewIdIndex = cursor.getColumnIndexOrThrow("ViewID");
                subviewInfo.setViewID(cursor.getInt(viewIdIndex));
                int subtypeIdIndex = cursor.getColumnIndexOrThrow("ViewSubtypeID");
                subviewInfo.setViewSubtypeID(cursor.getInt(subtypeIdIndex));
                int subviewIdIndex = cursor.getColumnIndexOrThrow("ViewSubviewID");
                subviewInfo.setViewSubviewID(cursor.getInt(subviewIdIndex));
                int viewTypeIndex = cursor.getColumnIndexOrThrow("ViewType");
                subviewInfo.setViewType(cursor.getString(viewTypeIndex));
                int loadingTypeIndex = cursor.getColumnIndexOrThrow("ViewLoadingType");
                subviewInfo.setViewLoadingType(cursor.getString(loadingTypeIndex));
                int premiumRateIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                subviewInfo.setPremiumRate(cursor.getString(premiumRateIndex));
                int descriptionIndex = cursor.getColumnIndexOrThrow("Description");
                subviewInfo.setDescription(cursor.getString(descriptionIndex));
                int subtypeAvailableIndex = cursor.getColumnIndexOrThrow("isSubviewSubtypeAvailable");
                boolean editable = false;
                boolean subtypeAvailable = false;
                // Flags follow the same rule as elsewhere: only values greater than 0 become true.
                if (cursor.getInt(subtypeAvailableIndex) > 0) {
                    subtypeAvailable = true;
                }
                subviewInfo.setSubviewSubtypeAvailable(subtypeAvailable);
                int editableIndex = cursor.getColumnIndexOrThrow("isEditable");
                if (cursor.getInt(editableIndex) > 0) {
                    editable = true;
                }
                subviewInfo.setEditable(editable);
                // Stores the SQL text from the row for later use; a query string like this is the
                // input that getViewSubTypes runs as given.
                int queryIndex = cursor.getColumnIndexOrThrow("QueryForSubTypes");
                subviewInfo.setQueryForSubTypes(cursor.getString(queryIndex));
                int minLimitIndex = cursor.getColumnIndexOrThrow("MinLimit");
                subviewInfo.setMinLimit(cursor.getString(minLimitIndex));
                int maxLimitIndex = cursor.getColumnIndexOrThrow("MaxLimit");
                subviewInfo.setMaxLimit(cursor.getString(maxLimitIndex));
                list.add(subviewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Same row mapping as getViewList, but it reads the AddOnViews table and also maps
     * isTerrorismCoverAvailable. All three IDs must match, and the list keeps the database's row
     * order.
     */
    public ArrayList<FireViewInfo> getAddonViewList(int companyID, int policyTypeID, int firePolicyID)
    {
        ArrayList<FireViewInfo> list = new ArrayList<>();
        String[] args = { String.valueOf(companyID), String.valueOf(policyTypeID), String.valueOf(firePolicyID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnViews WHERE CompanyID= ? AND FirePolicyTypeID= ? AND FirePolicyID= + ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                FireViewInfo viewInfo = new FireViewInfo();
                int viewIdIndex = cursor.getColumnIndexOrThrow("ViewID");
                viewInfo.setViewID(cursor.getInt(viewIdIndex));
                int policyTypeIdIndex = cursor.getColumnIndexOrThrow("FirePolicyTypeID");
                viewInfo.setPolicyTypeID(cursor.getInt(policyTypeIdIndex));
                int policyIdIndex = cursor.getColumnIndexOrThrow("FirePolicyID");
                viewInfo.setFirePolicyID(cursor.getInt(policyIdIndex));
                int sectionIndex = cursor.getColumnIndexOrThrow("SectionGUID");
                viewInfo.setSectionGUID(cursor.getInt(sectionIndex));
                int positionIndex = cursor.getColumnIndexOrThrow("PositionIndex");
                viewInfo.setPositionIndex(cursor.getInt(positionIndex));
                int descriptionIndex = cursor.getColumnIndexOrThrow("Description");
                viewInfo.setDescription(cursor.getString(descriptionIndex));
                int displayNameIndex = cursor.getColumnIndexOrThrow("DisplayName");
                viewInfo.setDisplayName(cursor.getString(displayNameIndex));
                int viewTypeIndex = cursor.getColumnIndexOrThrow("ViewType");
                viewInfo.setViewType(cursor.getString(viewTypeIndex));
                int viewCategoryIndex = cursor.getColumnIndexOrThrow("ViewCategory");
                viewInfo.setViewCategory(cursor.getString(viewCategoryIndex));
                int loadingTypeIndex = cursor.getColumnIndexOrThrow("ViewLoadingType");
                viewInfo.setViewLoadingType(cursor.getString(loadingTypeIndex));
                int fieldTypeIndex = cursor.getColumnIndexOrThrow("FieldType");
                viewInfo.setFieldType(cursor.getString(fieldTypeIndex));
                int categoryIndex = cursor.getColumnIndexOrThrow("PremiumCategory");
                viewInfo.setCategory(cursor.getString(categoryIndex));
                int defaultValueIndex = cursor.getColumnIndexOrThrow("DefaultValue");
                viewInfo.setDefaultValue(cursor.getString(defaultValueIndex));
                int subviewAvailableIndex = cursor.getColumnIndexOrThrow("isSubviewAvailable");
                // Starts true and is cleared only when isTerrorismCoverAvailable is 0 or below,
                // which gives the same greater-than-zero rule as the other flags.
                boolean terrorismCover = true;
                boolean subviewAvailable = false;
                if (cursor.getInt(subviewAvailableIndex) > 0) {
                    subviewAvailable = true;
                }
                viewInfo.setSubviewAvailable(subviewAvailable);
                int editableIndex = cursor.getColumnIndexOrThrow("isEditable");
                boolean editable = false;
                if (cursor.getInt(editableIndex) > 0) {
                    editable = true;
                }
                viewInfo.setEditable(editable);
                int subTypeAvailableIndex = cursor.getColumnIndexOrThrow("isSubTypeAvailable");
                boolean subTypeAvailable = false;
                if (cursor.getInt(subTypeAvailableIndex) > 0) {
                    subTypeAvailable = true;
                }
                viewInfo.setSubTypeAvailable(subTypeAvailable);
                int terrorismCoverIndex = cursor.getColumnIndexOrThrow("isTerrorismCoverAvailable");
                if (cursor.getInt(terrorismCoverIndex) <= 0) {
                    terrorismCover = false;
                }
                viewInfo.setTerrorismCoverApplicable(terrorismCover);
                // These three columns hold SQL strings. They are stored as text and are later run
                // through getPremiumExpression, getViewSubTypes or getViewSubViewList by whoever
                // reads them.
                int premiumExpQueryIndex = cursor.getColumnIndexOrThrow("QueryForPremiumExp");
                viewInfo.setQueryForPremiumExp(cursor.getString(premiumExpQueryIndex));
                int subTypesQueryIndex = cursor.getColumnIndexOrThrow("QueryForSubTypes");
                viewInfo.setQueryForSubTypes(cursor.getString(subTypesQueryIndex));
                int subviewsQueryIndex = cursor.getColumnIndexOrThrow("QueryForSubviews");
                viewInfo.setQueryForSubviews(cursor.getString(subviewsQueryIndex));
                int minLimitIndex = cursor.getColumnIndexOrThrow("MinLimit");
                viewInfo.setMinLimit(cursor.getString(minLimitIndex));
                int maxLimitIndex = cursor.getColumnIndexOrThrow("MaxLimit");
                viewInfo.setMaxLimit(cursor.getString(maxLimitIndex));
                list.add(viewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Returns every active policy whose CompanyID is outside the given set. isActive is bound as
     * "1".
     */
    public ArrayList<FirePolicyInfo> getAllFirepolicy(String excludedCompanyIDs)
    {
        ArrayList<FirePolicyInfo> list = new ArrayList<>();
        String[] args = { String.valueOf(1) };
        // excludedCompanyIDs is placed as raw text between the parentheses and is not bound. The
        // caller must pass a list SQLite can parse: "3,7" yields "CompanyID NOT IN  (3,7)".
        Cursor cursor = readDatabaseQuery("SELECT * FROM FirePolicies WHERE isActive = ? AND CompanyID NOT IN  (" + excludedCompanyIDs + ")", args);
        if (cursor != null)
        {
            if (cursor.moveToFirst()) {
                do
                {
                    // Each row is mapped by the shared helper, so the SELECT * must keep returning
                    // every column that helper reads.
                    FirePolicyInfo policyInfo = getFirePolicyInfoFromCursor(cursor);
                    list.add(policyInfo);
                } while (cursor.moveToNext());
            }
            closeDatabaseQuery(cursor);
        }
        return list;
    }

    /**
     * Collects the CompanyID of every FirePolicies row whose Description equals the argument.
     * Duplicates are kept if several rows share a company, and no isActive filter is applied.
     */
    public ArrayList<Integer> getCompanyList(String description)
    {
        ArrayList<Integer> list = new ArrayList<>();
        String[] args = { description };
        Cursor cursor = readDatabaseQuery("SELECT CompanyID FROM FirePolicies WHERE Description = ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("CompanyID");
                list.add(cursor.getInt(columnIndex));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Policies of the same type offered by companies other than the given one. No isActive filter
     * or ordering is applied here, unlike getFirePolicyList.
     */
    public ArrayList<FirePolicyInfo> getComparablePolicyList(int policyTypeID, int companyID)
    {
        ArrayList<FirePolicyInfo> list = new ArrayList<>();
        String[] args = { String.valueOf(policyTypeID), String.valueOf(companyID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM FirePolicies WHERE FirePolicyTypeID = ? and CompanyID != ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                FirePolicyInfo policyInfo = getFirePolicyInfoFromCursor(cursor);
                list.add(policyInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Reads only the first matching row, unlike most lookups here, which keep the last. Returns 0
     * when the company has no policy with that description.
     */
    public int getFirePolicyID(int companyID, String description)
    {
        String[] args = { String.valueOf(companyID), description };
        Cursor cursor = readDatabaseQuery("SELECT FirePolicyID FROM FirePolicies WHERE CompanyID = ? AND Description = ? ", args);
        int id = 0;
        if ((cursor != null) && (cursor.moveToFirst()))
        {
            int columnIndex = cursor.getColumnIndexOrThrow("FirePolicyID");
            id = cursor.getInt(columnIndex);
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Starts from a freshly constructed FirePolicyInfo, so when no row matches, the caller gets an
     * object holding only its constructor defaults rather than null. If several rows matched, the
     * last one would replace earlier mappings.
     */
    public FirePolicyInfo getFirePolicyInfo(int firePolicyID)
    {
        FirePolicyInfo policyInfo = new FirePolicyInfo();
        String[] args = { String.valueOf(firePolicyID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM FirePolicies WHERE FirePolicyID = ?", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                policyInfo = getFirePolicyInfoFromCursor(cursor);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return policyInfo;
    }

    /**
     * Active policies of one company, ordered by PositionNumber ascending. The list keeps that
     * order for display.
     */
    public ArrayList<FirePolicyInfo> getFirePolicyList(int companyID)
    {
        ArrayList<FirePolicyInfo> list = new ArrayList<>();
        String[] args = { String.valueOf(companyID), String.valueOf(1) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM FirePolicies WHERE CompanyID = ? AND isActive= ? ORDER BY PositionNumber ASC ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                FirePolicyInfo policyInfo = getFirePolicyInfoFromCursor(cursor);
                list.add(policyInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Only the first row is read; returns "" when the ID is unknown. Note that getString may yield
     * null if the Description column itself is null.
     */
    public String getFirePolicyName(int firePolicyID)
    {

        String[] args = { String.valueOf(firePolicyID)  };
        Cursor cursor = readDatabaseQuery("SELECT Description FROM FirePolicies WHERE FirePolicyID = ? ", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst()))
        {
            int columnIndex = cursor.getColumnIndexOrThrow("Description");
            value = cursor.getString(columnIndex);
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Rate for the policy and period from STFI_EQ_TerrorismRates. Stays 0.0 when no row matches,
     * and the last row wins when several do.
     */
    public double getFirePolicySTFI_EQ_TerrorismRate(int policyID, int policyPeriodID)
    {
        String[] args = { String.valueOf(policyID), String.valueOf(policyPeriodID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM STFI_EQ_TerrorismRates WHERE PolicyID =  ? AND PolicyPeriodID= ?", args);
        double rate = 0.0D;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                rate = cursor.getDouble(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return rate;
    }

    /**
     * As with getFirePolicyInfo, a missing row yields a default-constructed FirePolicyTypeInfo
     * rather than null. Every flag is derived by the greater-than-zero rule from its integer
     * column.
     */
    public FirePolicyTypeInfo getFirePolicyTypeInfo(int policyTypeID)
    {
        FirePolicyTypeInfo typeInfo = new FirePolicyTypeInfo();
        String[] args = { String.valueOf(policyTypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM FirePolicyType WHERE FirePolicyTypeID = ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int typeIdIndex = cursor.getColumnIndexOrThrow("FirePolicyTypeID");
                typeInfo.setFirePolicyTypeID(cursor.getInt(typeIdIndex));
                int descriptionIndex = cursor.getColumnIndexOrThrow("Description");
                typeInfo.setDescription(cursor.getString(descriptionIndex));
                int terrorismCoverIndex = cursor.getColumnIndexOrThrow("isTerrorismAddOnCoverAvailable");
                boolean constraintAvailable = false;
                typeInfo.setTerrorismAddOnCoverAvailable(cursor.getInt(terrorismCoverIndex) > 0);
                int basicPremiumIndex = cursor.getColumnIndexOrThrow("isBasicPremiumDiffer");

                typeInfo.setBasicPremiumDiffer(cursor.getInt(basicPremiumIndex) > 0);
                int totalBasicPremiumIndex = cursor.getColumnIndexOrThrow("isTotalBasicPremiumAvailable");
                typeInfo.setTotalBasicPremiumAvailable(cursor.getInt(totalBasicPremiumIndex) > 0);
                int constraintIndex = cursor.getColumnIndexOrThrow("isConstraintAvailable");
                if (cursor.getInt(constraintIndex) > 0)
                    constraintAvailable = true;
                typeInfo.setConstraintAvailable(constraintAvailable);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return typeInfo;
    }

    /**
     * Looks up PremiumRate in PolicyPeriodPremiumRates for the combination of policy, period and
     * view. Stays 0.0 when that combination has no row.
     */
    public double getPolicyLongtermDiscount(int policyID, int policyPeriodID, int viewID)
    {
        String[] args = { String.valueOf(policyID), String.valueOf(policyPeriodID), String.valueOf(viewID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM PolicyPeriodPremiumRates WHERE PolicyID = ? AND PolicyPeriodID= ? AND ViewID= ? ", args);
        double rate = 0.0D;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                rate = cursor.getDouble(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return rate;
    }

    /**
     * Runs caller-supplied SQL as given, with no bound arguments, so the text must contain no ?
     * placeholders and must return a PremiumRate column.
     */
    public List<String> getPremiumExpression(String query)
    {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = readDatabaseQuery(query, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                list.add(cursor.getString(columnIndex));
                // Each rate is followed by an empty string, so the list alternates value and
                // blank. Two rows with "0.5" and "1.2" give ["0.5", "", "1.2", ""].
                list.add("");
            } while (cursor.moveToNext());
        }
        // No rows: return an empty expression followed by null
        if (list.isEmpty())
        {
            list.add("");
            list.add(null);
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Content-rate variant: delegates with the flag true so the ContentRate column is read.
     */
    public double getRiskContentRate(int riskSectionID, int riskTypeID, FirePolicyInfo policyInfo, int policyPeriodID)
    {
        return buildPremiumRateQuery(riskSectionID, riskTypeID, policyInfo, policyPeriodID, new String[0], true);
    }

    /**
     * Delegates with the flag false, which reads the LostCostRate column.
     */
    public double getRiskPerMilleRate(int riskSectionID, int riskTypeID, FirePolicyInfo policyInfo, int policyPeriodID)
    {
        return buildPremiumRateQuery(riskSectionID, riskTypeID, policyInfo, policyPeriodID, new String[0], false);
    }

    /**
     * Applies the same filters as buildPremiumRateQuery, with the policy-period rule for long-term
     * policies except type 4 and the company and policy-type clauses, but matches on Description
     * instead of RiskTypeID. It returns the RiskSubtypeID of the last matching row, or 0 when none
     * match.
     */
    public int getRiskTypeID(int riskSectionID, String description, FirePolicyInfo policyInfo, int policyPeriodID)
    {
        int id = 0;
        ArrayList<String> argList = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ");
        query.append(policyInfo.getPremiumTableName());
        query.append(" WHERE RiskSectionID = ");
        query.append("?");
        query.append(" AND Description = ");
        query.append("?");
        argList.add(String.valueOf(riskSectionID));
        // Placeholders are bound in append order, so the section value must precede the
        // description, matching the two "?" above.
        argList.add(String.valueOf(description));
        if ((policyInfo.isLongTermPolicy()) && (policyInfo.getPolicyTypeID() != 4))
        {
            query.append(" AND PolicyPeriodID = ");
            query.append("?");
            query.append("");
            argList.add(String.valueOf(policyPeriodID));
        }
        if (policyInfo.isPremiumDiffersOnCompanyBasis())
        {
            query.append(" AND CompanyID = ");
            query.append("?");
            argList.add(String.valueOf(policyInfo.getCompanyGUID()));
        }
        if (policyInfo.isPremiumDiffersOnPolicyBasis())
        {
            query.append(" AND FirePolicyTypeID = ");
            query.append("?");
            argList.add(String.valueOf(policyInfo.getPolicyTypeID()));
        }
        String[] argArray = (String[])argList.toArray(new String[0]);
        Cursor cursor = readDatabaseQuery(query.toString(), argArray);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("RiskSubtypeID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Inverse of getRiskTypeID: finds the Description for a RiskSubtypeID. It adds no
     * PolicyPeriodID clause even for long-term policies, so rows from every period match and the
     * last one read supplies the text.
     */
    public String getRiskTypeSubTypeDescription(int riskSectionID, int riskSubtypeID, FirePolicyInfo policyInfo)
    {
        ArrayList<String> argList = new ArrayList<>();
        StringBuilder query = new StringBuilder();
        query.append("SELECT * FROM ");
        query.append(policyInfo.getPremiumTableName());
        query.append(" WHERE RiskSectionID = ");
        query.append("?");
        query.append(" AND RiskSubtypeID = ");
        query.append("?");
        argList.add(String.valueOf(riskSectionID));
        argList.add(String.valueOf(riskSubtypeID));
        if (policyInfo.isPremiumDiffersOnCompanyBasis())
        {
            query.append(" AND CompanyID = ");
            query.append("?");
            argList.add(String.valueOf(policyInfo.getCompanyGUID()));
        }
        if (policyInfo.isPremiumDiffersOnPolicyBasis())
        {
            query.append(" AND FirePolicyTypeID = ");
            query.append("?");
            argList.add(String.valueOf(policyInfo.getPolicyTypeID()));
        }
        String[] argArray = (String[])argList.toArray(new String[0]);
        Cursor cursor = readDatabaseQuery(query.toString(), argArray);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("Description");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Maps a section Description to its RiskSectionID, or 0 when absent. The result is the kind of
     * section ID the premium-table lookups expect.
     */
    public int getSectionID(String description)
    {
        String[] args = { description };
        Cursor cursor = readDatabaseQuery("SELECT * FROM RiskSections WHERE Description = ? ", args);
        int id = 0;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("RiskSectionID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Inverse of getSectionID: returns the Description for a RiskSectionID, or "" when the ID is
     * unknown.
     */
    public String getSectionSubTypeDescription(int riskSectionID)
    {
        String[] args = { String.valueOf(riskSectionID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM RiskSections WHERE RiskSectionID = ? ", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("Description");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Reads the PremiumRate column of StandardAddOnDiscountRates for the policy and period and
     * returns it as the discount value; 0.0 when no row exists.
     */
    public double getStandardAddonDiscountPercentage(int firePolicyID, int policyPeriodID)
    {
        String[] args = { String.valueOf(firePolicyID), String.valueOf(policyPeriodID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM StandardAddOnDiscountRates WHERE FirePolicyID = ? AND PolicyPeriodID= ?", args);
        double rate = 0.0D;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                rate = cursor.getDouble(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return rate;
    }

    /**
     * Description of a ViewSubtypes row by ID; "" when absent, and the last row wins on
     * duplicates.
     */
    public String getSubTypeDescription(int viewSubtypeID)
    {
        String[] args = { String.valueOf(viewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewSubtypeID = ? ", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("Description");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Finds the ViewSubtypeID for a view and description in ViewSubtypes. It runs the same lookup
     * as getViewSubtypeID and returns 0 when nothing matches.
     */
    public int getSubTypeID(int viewID, String description)
    {
        String[] args = { String.valueOf(viewID), description };
        int id = 0;
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewID = ? AND Description = ?", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("ViewSubtypeID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * First queries by view and subtype. When bySubviewSubtype is true, that cursor is closed
     * directly and replaced by a query with an extra ViewSubviewSubtypeID clause. When the flag is
     * false, viewSubviewSubtypeID is ignored. A null column value is turned into "", so callers
     * never receive null.
     */
    public String getSubTypePremiumCalculationType(int viewID, int viewSubviewSubtypeID, int viewSubtypeID, boolean bySubviewSubtype)
    {
        String[] args = { String.valueOf(viewID), String.valueOf(viewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM AddOnSubviewSubtypes WHERE ViewID = ? AND ViewSubtypeID= ? ", args);
        if (bySubviewSubtype)
        {
            String[] subviewArgs = { String.valueOf(viewID), String.valueOf(viewSubtypeID), String.valueOf(viewSubviewSubtypeID) };
            if (cursor != null) {
                // The first cursor is closed here before its variable is reassigned;
                // closeDatabaseQuery below sees only the second cursor.
                cursor.close();
            }
            cursor = readDatabaseQuery("SELECT * FROM AddOnSubviewSubtypes WHERE ViewID = ? AND ViewSubtypeID= ? " + " AND ViewSubviewSubtypeID = ? ", subviewArgs);
        }
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumCalculationType");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * PremiumRate text of the ViewSubtypes row matching subtype and view, returned as stored; ""
     * when no row matches.
     */
    public String getSubTypeSubTypePremiumExp(int viewSubtypeID, int viewID)
    {
        String[] args = { String.valueOf(viewSubtypeID), String.valueOf(viewID) };
        sqliteDatabase = getReadableDatabase();
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewSubtypeID = ? AND ViewID = ?", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Same lookup as getSubTypeDescription on ViewSubtypes, returning the Description or "".
     */
    public String getSubViewSubTypeDescription(int viewSubtypeID)
    {
        String[] args = { String.valueOf(viewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewSubtypeID = ? ", args);
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("Description");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return value;
    }

    /**
     * Narrows ViewSubtypes by view, description and SelectedViewSubtypeID, so the same description
     * under another selected subtype is not matched. Returns 0 when absent.
     */
    public int getSubViewSubTypeID(int viewID, String description, int selectedViewSubtypeID)
    {
        String[] args = { String.valueOf(viewID), description, String.valueOf(selectedViewSubtypeID) };
        int id = 0;
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewID = ? AND Description = ? AND SelectedViewSubtypeID = ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("ViewSubtypeID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * TerrorismRates lookup by subtype ID. The last matching row supplies the rate, and 0.0 is
     * returned when there is none.
     */
    public double getTerrorismRateByID(int terrorismSubtypeID)
    {
        String[] args = { String.valueOf(terrorismSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM TerrorismRates WHERE TerrorismSubtypeID = ? ", args);
        double rate = 0.0D;
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                rate = cursor.getDouble(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return rate;
    }

    /**
     * Builds one FireViewInfo per Views row matching company, policy type and policy, in database
     * order. It maps the same columns as getAddonViewList except isTerrorismCoverAvailable, which
     * is not read here.
     */
    public ArrayList<FireViewInfo> getViewList(int companyID, int policyTypeID, int firePolicyID)
    {
        ArrayList<FireViewInfo> list = new ArrayList<>();
        String[] args = { String.valueOf(companyID), String.valueOf(policyTypeID), String.valueOf(firePolicyID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM Views WHERE CompanyID = ? AND FirePolicyTypeID = ? AND FirePolicyID = ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                FireViewInfo viewInfo = new FireViewInfo();
                int viewIdIndex = cursor.getColumnIndexOrThrow("ViewID");
                viewInfo.setViewID(cursor.getInt(viewIdIndex));
                int policyTypeIdIndex = cursor.getColumnIndexOrThrow("FirePolicyTypeID");
                viewInfo.setPolicyTypeID(cursor.getInt(policyTypeIdIndex));
                int policyIdIndex = cursor.getColumnIndexOrThrow("FirePolicyID");
                viewInfo.setFirePolicyID(cursor.getInt(policyIdIndex));
                int sectionIndex = cursor.getColumnIndexOrThrow("SectionGUID");
                viewInfo.setSectionGUID(cursor.getInt(sectionIndex));
                int positionIndex = cursor.getColumnIndexOrThrow("PositionIndex");
                viewInfo.setPositionIndex(cursor.getInt(positionIndex));
                int descriptionIndex = cursor.getColumnIndexOrThrow("Description");
                viewInfo.setDescription(cursor.getString(descriptionIndex));
                int displayNameIndex = cursor.getColumnIndexOrThrow("DisplayName");
                viewInfo.setDisplayName(cursor.getString(displayNameIndex));
                int viewTypeIndex = cursor.getColumnIndexOrThrow("ViewType");
                viewInfo.setViewType(cursor.getString(viewTypeIndex));
                int viewCategoryIndex = cursor.getColumnIndexOrThrow("ViewCategory");
                viewInfo.setViewCategory(cursor.getString(viewCategoryIndex));
                int loadingTypeIndex = cursor.getColumnIndexOrThrow("ViewLoadingType");
                viewInfo.setViewLoadingType(cursor.getString(loadingTypeIndex));
                int fieldTypeIndex = cursor.getColumnIndexOrThrow("FieldType");
                viewInfo.setFieldType(cursor.getString(fieldTypeIndex));
                int categoryIndex = cursor.getColumnIndexOrThrow("PremiumCategory");
                viewInfo.setCategory(cursor.getString(categoryIndex));
                int defaultValueIndex = cursor.getColumnIndexOrThrow("DefaultValue");
                viewInfo.setDefaultValue(cursor.getString(defaultValueIndex));
                int subviewAvailableIndex = cursor.getColumnIndexOrThrow("isSubviewAvailable");
                boolean subTypeAvailable = false;
                boolean subviewAvailable = false;
                if (cursor.getInt(subviewAvailableIndex) > 0) {
                    subviewAvailable = true;
                }
                viewInfo.setSubviewAvailable(subviewAvailable);
                int editableIndex = cursor.getColumnIndexOrThrow("isEditable");
                boolean editable = false;
                if (cursor.getInt(editableIndex) > 0) {
                    editable = true;
                }
                viewInfo.setEditable(editable);
                int subTypeAvailableIndex = cursor.getColumnIndexOrThrow("isSubTypeAvailable");
                if (cursor.getInt(subTypeAvailableIndex) > 0) {
                    subTypeAvailable = true;
                }
                viewInfo.setSubTypeAvailable(subTypeAvailable);
                int premiumExpQueryIndex = cursor.getColumnIndexOrThrow("QueryForPremiumExp");
                viewInfo.setQueryForPremiumExp(cursor.getString(premiumExpQueryIndex));
                int subTypesQueryIndex = cursor.getColumnIndexOrThrow("QueryForSubTypes");
                viewInfo.setQueryForSubTypes(cursor.getString(subTypesQueryIndex));
                int subviewsQueryIndex = cursor.getColumnIndexOrThrow("QueryForSubviews");
                viewInfo.setQueryForSubviews(cursor.getString(subviewsQueryIndex));
                int minLimitIndex = cursor.getColumnIndexOrThrow("MinLimit");
                viewInfo.setMinLimit(cursor.getString(minLimitIndex));
                int maxLimitIndex = cursor.getColumnIndexOrThrow("MaxLimit");
                viewInfo.setMaxLimit(cursor.getString(maxLimitIndex));
                list.add(viewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Same two-step pattern as getSubTypePremiumCalculationType, but against ViewSubtypes. The
     * broader query is replaced by the narrower one only when bySubviewSubtype is true. A null
     * result becomes "".
     */
    public String getViewSubTypePremiumCalculationType(int viewID, int viewSubviewSubtypeID, int viewSubtypeID, boolean bySubviewSubtype)
    {
        String[] args = { String.valueOf(viewID), String.valueOf(viewSubtypeID) };
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewID = ? AND ViewSubtypeID= ? ", args);
        if (bySubviewSubtype)
        {
            String[] subviewArgs = { String.valueOf(viewID), String.valueOf(viewSubtypeID), String.valueOf(viewSubviewSubtypeID) };
            if (cursor != null) {
                cursor.close();
            }
            cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewID = ? AND ViewSubtypeID= ? " + " AND ViewSubviewSubtypeID= ? ", subviewArgs);
        }
        String value = "";
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("PremiumCalculationType");
                value = cursor.getString(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        if (value == null) {
            return "";
        }
        return value;
    }

    /**
     * Runs caller-supplied SQL without arguments and collects column 0 of every row as a string,
     * whatever that column is called. An empty result gives an empty list.
     */
    public List<String> getViewSubTypes(String query)
    {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = readDatabaseQuery(query, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * Runs caller-supplied SQL without arguments and maps each row to a FireViewSubviewInfo. The
     * query must return every column read below, including FieldType and ViewCategory, or
     * getColumnIndexOrThrow throws.
     */
    public ArrayList<FireViewSubviewInfo> getViewSubViewList(String query)
    {
        ArrayList<FireViewSubviewInfo> list = new ArrayList<>();
        Cursor cursor = readDatabaseQuery(query, null);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                FireViewSubviewInfo subviewInfo = new FireViewSubviewInfo();
                int viewIdIndex = cursor.getColumnIndexOrThrow("ViewID");
                subviewInfo.setViewID(cursor.getInt(viewIdIndex));
                int subtypeIdIndex = cursor.getColumnIndexOrThrow("ViewSubtypeID");
                subviewInfo.setViewSubtypeID(cursor.getInt(subtypeIdIndex));
                int subviewIdIndex = cursor.getColumnIndexOrThrow("ViewSubviewID");
                subviewInfo.setViewSubviewID(cursor.getInt(subviewIdIndex));
                int viewTypeIndex = cursor.getColumnIndexOrThrow("ViewType");
                subviewInfo.setViewType(cursor.getString(viewTypeIndex));
                int fieldTypeIndex = cursor.getColumnIndexOrThrow("FieldType");
                subviewInfo.setFieldType(cursor.getString(fieldTypeIndex));
                int viewCategoryIndex = cursor.getColumnIndexOrThrow("ViewCategory");
                subviewInfo.setViewCategory(cursor.getString(viewCategoryIndex));
                int premiumRateIndex = cursor.getColumnIndexOrThrow("PremiumRate");
                subviewInfo.setPremiumRate(cursor.getString(premiumRateIndex));
                int descriptionIndex = cursor.getColumnIndexOrThrow("Description");
                subviewInfo.setDescription(cursor.getString(descriptionIndex));
                int loadingTypeIndex = cursor.getColumnIndexOrThrow("ViewLoadingType");
                subviewInfo.setViewLoadingType(cursor.getString(loadingTypeIndex));
                int subtypeAvailableIndex = cursor.getColumnIndexOrThrow("isSubviewSubtypeAvailable");
                boolean editable = false;
                boolean subtypeAvailable = false;
                if (cursor.getInt(subtypeAvailableIndex) > 0) {
                    subtypeAvailable = true;
                }
                subviewInfo.setSubviewSubtypeAvailable(subtypeAvailable);
                int editableIndex = cursor.getColumnIndexOrThrow("isEditable");
                if (cursor.getInt(editableIndex) > 0) {
                    editable = true;
                }
                subviewInfo.setEditable(editable);
                int queryIndex = cursor.getColumnIndexOrThrow("QueryForSubTypes");
                subviewInfo.setQueryForSubTypes(cursor.getString(queryIndex));
                int minLimitIndex = cursor.getColumnIndexOrThrow("MinLimit");
                subviewInfo.setMinLimit(cursor.getString(minLimitIndex));
                int maxLimitIndex = cursor.getColumnIndexOrThrow("MaxLimit");
                subviewInfo.setMaxLimit(cursor.getString(maxLimitIndex));
                list.add(subviewInfo);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return list;
    }

    /**
     * ViewSubtypes lookup by view and description, returning the last matching ViewSubtypeID or 0.
     */
    public int getViewSubtypeID(int viewID, String description)
    {
        String[] args = { String.valueOf(viewID), description };
        int id = 0;
        Cursor cursor = readDatabaseQuery("SELECT * FROM ViewSubtypes WHERE ViewID = ?  AND Description = ? ", args);
        if ((cursor != null) && (cursor.moveToFirst())) {
            do
            {
                int columnIndex = cursor.getColumnIndexOrThrow("ViewSubtypeID");
                id = cursor.getInt(columnIndex);
            } while (cursor.moveToNext());
        }
        closeDatabaseQuery(cursor);
        return id;
    }

    /**
     * Left empty: a new database file gets no tables from this helper.
     */
    @Override
    public void onCreate(SQLiteDatabase db)  {}

    /**
     * Left empty: when DATABASE_VERSION exceeds the stored version, the framework only records the
     * new number and the schema stays as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
