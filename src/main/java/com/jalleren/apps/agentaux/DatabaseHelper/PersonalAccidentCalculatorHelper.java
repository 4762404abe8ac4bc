/*
 * Reads personal accident policy data from the PersonalAccident.db SQLite file and turns rows into
 * info objects and simple values for the calculator. Every query method follows one pattern.
 * readDatabaseQuery opens a readable database, stores it in objSQLiteDatabase and runs the SQL
 * through AgentAuxHelper. The method then walks the cursor with moveToFirst and moveToNext, copies
 * named columns into its result, and calls closeDatabaseQuery, which hands the same cursor and
 * stored handle back to AgentAuxHelper. Because the open handle lives in one shared field, each
 * close refers to whichever read ran last, and several methods run SQL text supplied by the
 * caller.
 */
package com.jalleren.apps.agentaux.DatabaseHelper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalleren.apps.agentaux.Constants.AgentAuxUtils;
import com.jalleren.apps.agentaux.Helper.AgentAuxHelper;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PASumInsuredConstraintsInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentAdditionalPropertyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentDiscountInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentMemberInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentPolicyInfo;
import com.jalleren.apps.agentaux.PersonalAccidentUtils.PersonalAccidentViewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the database through SQLiteOpenHelper but defines no schema of its own: both lifecycle
 * callbacks are empty, so every table queried below must already exist in the file.
 */
public class PersonalAccidentCalculatorHelper extends SQLiteOpenHelper {

	/**
	 * Handle from the most recent readDatabaseQuery call. closeDatabaseQuery passes it on together
	 * with the cursor, so a read must come before its matching close, and two overlapping reads
	 * share this one field.
	 */
	private SQLiteDatabase objSQLiteDatabase;

	public PersonalAccidentCalculatorHelper(Context context) {
		// The null factory selects the default cursor factory. The version comes from
		// AgentAuxUtils, and raising it routes through the empty onUpgrade.
		super(context, "PersonalAccident.db", null, AgentAuxUtils.DATABASE_VERSION);

	}

	/**
	 * SQLiteOpenHelper runs this only when the database file is first created, and it creates no
	 * tables here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}
    
	/**
	 * Pairs with readDatabaseQuery: the cursor and the stored objSQLiteDatabase go to
	 * AgentAuxHelper.databaseCloseQuery, and several callers reach this point with a cursor that
	 * may be null.
	 */
	private void closeDatabaseQuery(Cursor cursor){
		AgentAuxHelper.databaseCloseQuery(cursor, objSQLiteDatabase);
	}
	
	/**
	 * getWritableDatabase opens the file, running onCreate or onUpgrade through SQLiteOpenHelper
	 * when needed, and the handle is closed at once. The result is always true, so problems
	 * surface only as exceptions thrown by the open.
	 */
	public boolean dataBaseRefresh() {
		SQLiteDatabase db = this.getWritableDatabase();
		if (db.isOpen()) {
			db.close();
		}
		return true;
	}

	/**
	 * Empty, so a raised DATABASE_VERSION reaches here and changes no tables.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
	

	/**
	 * Maps the cursor's current PolicyType row to a policy object. The caller must already have
	 * positioned the cursor on a row, and a missing column name makes getColumnIndexOrThrow throw
	 * IllegalArgumentException.
	 */
	private PersonalAccidentPolicyInfo getPersonalAccidentPolicyInfoFromCursor(
			Cursor objCursor) {

		PersonalAccidentPolicyInfo objPersonalAccidentPolicyInfo = new PersonalAccidentPolicyInfo();

		// The GUIDs are read as ints, while names, currency and CreatedDate stay raw strings with
		// no parsing.
		objPersonalAccidentPolicyInfo.setPolicyTypeGUID(objCursor.getInt(objCursor
				.getColumnIndexOrThrow("PolicyTypeGUID")));
		objPersonalAccidentPolicyInfo.setCompanyGUID(objCursor.getInt(objCursor
				.getColumnIndexOrThrow("CompanyGUID")));
		objPersonalAccidentPolicyInfo.setPolicyName(objCursor
				.getString(objCursor
						.getColumnIndexOrThrow("PolicyName")));
		objPersonalAccidentPolicyInfo.setPolicyImageIconName(objCursor
				.getString(objCursor
						.getColumnIndexOrThrow("PolicyImageIconName")));
		objPersonalAccidentPolicyInfo.setShortNoteMessage(objCursor
				.getString(objCursor
						.getColumnIndexOrThrow("ShortNoteMessage")));
		objPersonalAccidentPolicyInfo.setPremiumRateCurrency(objCursor
				.getString(objCursor
						.getColumnIndexOrThrow("PremiumRateCurrency")));
		objPersonalAccidentPolicyInfo.setCreatedDate(objCursor.getString(objCursor
				.getColumnIndexOrThrow("CreatedDate")));
		// PremiumType 1 becomes "Individual"; every other value, such as 0 or 2, becomes
		// "Floater".
		if(objCursor.getInt(objCursor.getColumnIndexOrThrow("PremiumType"))==1){
			objPersonalAccidentPolicyInfo.setPremiumType("Individual");
		}else{
			objPersonalAccidentPolicyInfo.setPremiumType("Floater");
		}
		// Integer flags turn into booleans by the > 0 test: 1 gives true, while 0 or a negative
		// value gives false. The same rule holds for the two flags below and for the flag columns
		// in the other mappers.
		objPersonalAccidentPolicyInfo.setDiscountApplicable(objCursor.getInt(
				objCursor
						.getColumnIndexOrThrow("isDiscountApplicable")) > 0 ? true
				: false);
		objPersonalAccidentPolicyInfo.setIsSumInsuredVariant(objCursor.getInt(
				objCursor
						.getColumnIndexOrThrow("IsSumInsuredVariant")) > 0 ? true
				: false);
		objPersonalAccidentPolicyInfo.setIsMaxLimitBasedOnIncome(objCursor.getInt(
				objCursor
						.getColumnIndexOrThrow("IsMaxLimitBasedOnIncome")) > 0 ? true
				: false);
		// The column names are MinNoOfPerson and MaxNoOfPerson, spelled differently from the
		// setters.
		objPersonalAccidentPolicyInfo.setMinNoOfPersons(objCursor.getInt(objCursor
				.getColumnIndexOrThrow("MinNoOfPerson")));
		objPersonalAccidentPolicyInfo.setMaxNoOfPersons(objCursor.getInt(objCursor
				.getColumnIndexOrThrow("MaxNoOfPerson")));
		// FamilySize is read as text, not as a number.
		objPersonalAccidentPolicyInfo.setFamilySize(objCursor.getString(objCursor
				.getColumnIndexOrThrow("FamilySize")));

		return objPersonalAccidentPolicyInfo;
	}

	// **************************************************************************
	// All active policy types, excluding the given companies
	// **************************************************************************
	public ArrayList<PersonalAccidentPolicyInfo> getAllPAPolicy(
			String Companyfilter) {

		// Initialize a local variable to build string query
		StringBuilder sbQuery = new StringBuilder();

		// The query has no ORDER BY, so rows keep the order SQLite returns. An empty list comes
		// back when nothing matches or the cursor is null.
		ArrayList<PersonalAccidentPolicyInfo> listpolicyPATypeData = new ArrayList<PersonalAccidentPolicyInfo>();

		// String to select the where predicate
		String selection = "isActive = ?";

		// Any variables to be passed to the SQL Statement
		String[] selectionArgs = { String.valueOf(1) };

		// Companyfilter is appended as raw text into the NOT IN list, so it must already be a
		// comma-separated list of GUIDs. For "3,5" the SQL becomes SELECT * FROM PolicyType WHERE
		// isActive = ? AND CompanyGUID NOT IN (3,5), and only the isActive value 1 is bound as an
		// argument.
		sbQuery.append("SELECT * FROM PolicyType").append(" WHERE ");
		sbQuery.append(selection);
		sbQuery.append(" AND ").append("CompanyGUID")
				.append(" NOT IN (").append(Companyfilter).append(")");

		Cursor cursor = readDatabaseQuery(sbQuery.toString(), selectionArgs);

		// Here the close sits inside the null check, so a null cursor never reaches
		// closeDatabaseQuery.
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					PersonalAccidentPolicyInfo policyPersonalAccidentTypeInfo = getPersonalAccidentPolicyInfoFromCursor(cursor);

					// Add the policy information into the list
					listpolicyPATypeData.add(policyPersonalAccidentTypeInfo);

				} while (cursor.moveToNext());
			}

			// Close the Cursor
			closeDatabaseQuery(cursor);
		}

		// Return the policy information (policyPATypeData)
		return listpolicyPATypeData;
	}

	// **************************************************************************
	// Getting floater discount types
	// **************************************************************************
	public ArrayList<Integer> getAvailableFloaterDiscountType(
			int policytypeguid) {

		// Collects FloaterDiscountTypeGUID from every FloaterDiscountType row of the policy, in
		// table order and with duplicates kept.
		ArrayList<Integer> listFloaterDiscountTypes = new ArrayList<Integer>();

		String sDiscountType = "SELECT * FROM FloaterDiscountType WHERE PolicyTypeGUID = ? ";

		Cursor dataCursor = readDatabaseQuery(
				sDiscountType,
				new String[] { String.valueOf(policytypeguid) });

		// The && short-circuit skips moveToFirst on a null cursor, and moveToFirst is false for
		// zero rows, so either case leaves the list empty.
		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				listFloaterDiscountTypes
						.add(dataCursor.getInt(dataCursor
								.getColumnIndexOrThrow("FloaterDiscountTypeGUID")));
			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return listFloaterDiscountTypes;
	}

	// **************************************************************************
	// Query for getting the Policy information
	// **************************************************************************
	public ArrayList<PersonalAccidentPolicyInfo> getPersonalAccidentPolicyList(
			int CompanyGUID, String currentdate) {

		// Lists the active, unexpired PolicyType rows of one company; a row counts as unexpired
		// when its ExpiredDate is null, empty, or greater than currentdate.
		ArrayList<PersonalAccidentPolicyInfo> listPolicyInfo = new ArrayList<PersonalAccidentPolicyInfo>();

		// Create the SQL query object that will retrieve data from the table
		String sqlPolicyList = "SELECT * FROM PolicyType WHERE CompanyGUID = ? and isActive = ? AND "
				+ "(ExpiredDate IS NULL OR ExpiredDate is '' OR ExpiredDate > ? ) "
				+ "ORDER BY CASE  WHEN CreatedDate > UpdatedOn THEN CreatedDate ELSE UpdatedOn END DESC, "
				+ "ExpiredDate ASC,PolicyTypeGUID DESC";

		// The bind order matches the three placeholders: CompanyGUID, the isActive value 1, then
		// currentdate. currentdate is bound as a string and compared with ExpiredDate, so it must
		// use that column's format. The ORDER BY puts rows with the later of CreatedDate and
		// UpdatedOn first, then earlier ExpiredDate, then higher PolicyTypeGUID.
		Cursor dataCursor = readDatabaseQuery(sqlPolicyList,
				new String[] { String.valueOf(CompanyGUID),
						String.valueOf(1), currentdate });

		// Extract policy information from Cursor
		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				listPolicyInfo.add(getPersonalAccidentPolicyInfoFromCursor(dataCursor));
			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return listPolicyInfo;
	}

	/**
	 * Uses the same filter and order as getPersonalAccidentPolicyList but is keyed by
	 * PolicyTypeGUID, and only the first row is mapped. When no row matches, for example an
	 * expired or inactive policy, the caller gets the unfilled PersonalAccidentPolicyInfo created
	 * below rather than null.
	 */
	public PersonalAccidentPolicyInfo getPolicyDetails(int policytypeguid, String currentdate) {

		PersonalAccidentPolicyInfo objPersonalAccidentPolicyInfo = new PersonalAccidentPolicyInfo();

		// Create the SQL query object that will retrieve data from the table
		String sqlPolicyDetail = "SELECT * FROM PolicyType WHERE PolicyTypeGUID = ? AND isActive = ? AND "
				+ "(ExpiredDate IS NULL OR ExpiredDate is '' OR ExpiredDate > ? ) "
				+ "ORDER BY CASE  WHEN CreatedDate > UpdatedOn THEN CreatedDate ELSE UpdatedOn END DESC, "
				+ "ExpiredDate ASC,PolicyTypeGUID DESC";

		Cursor dataCursor = readDatabaseQuery(
				sqlPolicyDetail,
				new String[] { String.valueOf(policytypeguid),
						String.valueOf(1), currentdate });

		// Extract policy information from Cursor
		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			objPersonalAccidentPolicyInfo = getPersonalAccidentPolicyInfoFromCursor(dataCursor);
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return objPersonalAccidentPolicyInfo;
	}

	// **************************************************************************
	// Query to get the Relationshiptype Combination
	// **************************************************************************
	public ArrayList<PersonalAccidentMemberInfo> getRelationshipArrayList(int policytypeguid) {

		// Builds one member entry per PremiumConstraintForRelationship row of the policy, carrying
		// its relationship, maximum person count and age bounds.
		ArrayList<PersonalAccidentMemberInfo> listRelationShipTypeInfo = new ArrayList<PersonalAccidentMemberInfo>();

		// Create the SQL query object that will retrieve data from the table
		String sRelationshipTypes = "SELECT * FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? ";

		Cursor dataCursor = readDatabaseQuery(sRelationshipTypes,
				new String[] { String.valueOf(policytypeguid) });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				PersonalAccidentMemberInfo objRelationShipTypeInfo = new PersonalAccidentMemberInfo();
				objRelationShipTypeInfo
						.setRelationshipTypeGUID(dataCursor.getInt(dataCursor
								.getColumnIndexOrThrow("RelationshipTypeGUID")));
				objRelationShipTypeInfo
						.setRelationship(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("Relationship")));
				objRelationShipTypeInfo
						.setMaxNoOfPerSON(dataCursor.getInt(dataCursor
								.getColumnIndexOrThrow("MaxNoOfPerSON")));
				objRelationShipTypeInfo
						.setAgeRestrictionMinimum(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("AgeRestrictionMinimum")));
				objRelationShipTypeInfo
						.setAgeRestrictionMaximum(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("AgeRestrictionMaximum")));
				// ConstraintMessage is filled from the AgeRestrictionDescription column, not from
				// a column of the same name.
				objRelationShipTypeInfo
						.setConstraintMessage(dataCursor
								.getString(dataCursor
										.getColumnIndexOrThrow("AgeRestrictionDescription")));

				// Add the relationship information into the list
				listRelationShipTypeInfo.add(objRelationShipTypeInfo);

			} while (dataCursor.moveToNext());
		}

		// Close the Cursor
		closeDatabaseQuery(dataCursor);
		return listRelationShipTypeInfo;
	}

	// **************************************************************************
	// Query to get the View informations
	// **************************************************************************
	public ArrayList<PersonalAccidentViewInfo> getViewList(int policytypeguid) {

		// Maps every Views row of the policy into a view object. There is no ORDER BY, so
		// PositionIndex is only copied here and never used for sorting.
		ArrayList<PersonalAccidentViewInfo> listViewInfo = new ArrayList<PersonalAccidentViewInfo>();

		// Create the SQL query object that will retrieve data from the table
		String strViewList = "SELECT * FROM Views WHERE PolicyTypeGUID = ? ";

		Cursor dataCursor = readDatabaseQuery(strViewList,
				new String[] { String.valueOf(policytypeguid) });
		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				// get view data from cursor
				PersonalAccidentViewInfo objViewInfo = new PersonalAccidentViewInfo();
				objViewInfo.setViewID(dataCursor.getInt(dataCursor
						.getColumnIndexOrThrow("ViewID")));
				objViewInfo.setPolicyTypeGUID(dataCursor.getInt(dataCursor
						.getColumnIndexOrThrow("PolicyTypeGUID")));
				objViewInfo
						.setSectionGUID(dataCursor.getInt(dataCursor
								.getColumnIndexOrThrow("SectionGUID")));
				objViewInfo
						.setPositionIndex(dataCursor.getInt(dataCursor
								.getColumnIndexOrThrow("PositionIndex")));
				objViewInfo
						.setDescription(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("Description")));
				objViewInfo
						.setDisplayName(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("DisplayName")));
				objViewInfo
						.setViewType(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("ViewType")));
				objViewInfo
						.setViewCategory(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("ViewCategory")));
				objViewInfo
						.setViewLoadingType(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("ViewLoadingType")));
				objViewInfo
						.setFieldType(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("FieldType")));
				// setCategory takes its value from the PremiumCategory column.
				objViewInfo
						.setCategory(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("PremiumCategory")));
				objViewInfo
						.setDefaultValue(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("DefaultValue")));
				objViewInfo
						.setSubviewAvailable(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("isSubviewAvailable")) > 0 ? true
								: false);
				objViewInfo
						.setEditable(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("isEditable")) > 0 ? true
								: false);
				objViewInfo
						.setSubTypeAvailable(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("isSubTypeAvailable")) > 0 ? true
								: false);
				// The four Query columns are copied as plain strings, with no parsing or execution
				// here.
				objViewInfo
						.setQueryForSelectedDescriptionID(dataCursor
								.getString(dataCursor
										.getColumnIndexOrThrow("QueryForSelectedDescriptionID")));
				objViewInfo
						.setQueryForPremiumExp(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("QueryForPremiumExp")));
				objViewInfo
						.setQueryForSubTypes(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("QueryForSubTypes")));
				objViewInfo
						.setQueryForSubviews(dataCursor.getString(dataCursor
								.getColumnIndexOrThrow("QueryForSubviews")));
				objViewInfo.setConstraints(dataCursor.getString(dataCursor
						.getColumnIndexOrThrow("Constraints")));
				objViewInfo.setMinLimit(dataCursor.getString(dataCursor
						.getColumnIndexOrThrow("MinLimit")));
				// MaxLimitMultiplyFactor is read as an int, while MinLimit and MaxLimit stay
				// strings.
				objViewInfo
						.setMaxLimitMultiplyFactor(dataCursor.getInt(dataCursor
								.getColumnIndexOrThrow("MaxLimitMultiplyFactor")));
				objViewInfo.setMaxLimit(dataCursor.getString(dataCursor
						.getColumnIndexOrThrow("MaxLimit")));
				objViewInfo
						.setSumInsuredConstraintApplicable(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("IsSumInsuredConstraintApplicable")) > 0 ? true
								: false);
				objViewInfo
						.setPolicyPlanSubtypesAvailable(dataCursor
								.getInt(dataCursor
										.getColumnIndexOrThrow("isPolicyPlanSubtypesAvailable")) > 0 ? true
								: false);
				// The AvailedAsAFloater column has no "is" prefix but follows the same > 0 rule.
				objViewInfo.setAvailedAsAFloater(dataCursor.getInt(dataCursor
						.getColumnIndexOrThrow("AvailedAsAFloater")) > 0 ? true
						: false);

				// Add the view information into the list
				listViewInfo.add(objViewInfo);

			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return listViewInfo;
	}

	// **************************************************************************
	// Query for getting Sub types information
	// **************************************************************************
	public String getSubTypeDescription(int viewsubtypeID) {

		// The loop overwrites descriptionStr on every row, so when several rows share the
		// ViewSubtypeID the last one returned wins. No match leaves "".
		String descriptionStr = "";

		// Create the SQL query object that will retrieve data from the table
		String strSubTypeDesc = "SELECT * FROM ViewSubtypes WHERE ViewSubtypeID = ? ";

		Cursor dataCursor = readDatabaseQuery(strSubTypeDesc,
				new String[] { String.valueOf(viewsubtypeID) });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				descriptionStr = dataCursor.getString(dataCursor
						.getColumnIndexOrThrow("Description"));
			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return descriptionStr;

	}

	// **************************************************************************
	// Query for getting Sub types information
	// **************************************************************************
	public String getSubTypePremiumExp(int viewsubtypeID, int viewID) {

		// Narrows by both ViewSubtypeID and ViewID and returns the PremiumRate column as text. As
		// above, the last matching row wins, and no match gives "".
		String premiumRateExp = "";

		// Create the SQL query object that will retrieve data from the table
		String strSubTypeDesc = "SELECT * FROM ViewSubtypes WHERE ViewSubtypeID = ? AND ViewID= ? ";

		Cursor dataCursor = readDatabaseQuery(strSubTypeDesc,
				new String[] { String.valueOf(viewsubtypeID),
						String.valueOf(viewID) });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				premiumRateExp = dataCursor.getString(dataCursor
						.getColumnIndexOrThrow("PremiumRate"));
			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return premiumRateExp;

	}

	// **************************************************************************
	// Query for getting the sum insured Limit
	// **************************************************************************
	public PersonalAccidentAdditionalPropertyInfo getSumInsuredLimitPercentage(
			int relationshipypeguid, int policyTypeGUID) {

		// Only the first AdditionalProperties row for the relationship and policy is read. With no
		// row, the object is returned without any setter called.
		PersonalAccidentAdditionalPropertyInfo objpersonalAccidentAdditionalPropertyInfo = new PersonalAccidentAdditionalPropertyInfo();

		// Create the SQL query object that will retrieve data from the table
		String strSumInsuredLimit = "SELECT * FROM AdditionalProperties WHERE RelationshipTypeGUID = ? AND PolicyTypeGUID = ? ";

		Cursor cursor = readDatabaseQuery(
				strSumInsuredLimit,
				new String[] { String.valueOf(relationshipypeguid),
						String.valueOf(policyTypeGUID) });

		if ((cursor != null) && (cursor.moveToFirst())) {
			objpersonalAccidentAdditionalPropertyInfo
					.setSumInsuredMinLimit(cursor
							.getDouble(cursor
									.getColumnIndexOrThrow("SumInsuredMinLimit")));
			objpersonalAccidentAdditionalPropertyInfo
					.setSumInsuredMaxLimit(cursor
							.getDouble(cursor
									.getColumnIndexOrThrow("SumInsuredMaxLimit")));
			// DependentSIPercentage comes from the MaxSIPercentage column and is read as a float,
			// while the two limits are read as doubles.
			objpersonalAccidentAdditionalPropertyInfo
					.setDependentSIPercentage(cursor
							.getFloat(cursor
									.getColumnIndexOrThrow("MaxSIPercentage")));
			objpersonalAccidentAdditionalPropertyInfo
					.setConstraint(cursor.getString(cursor
							.getColumnIndexOrThrow("Constraints")));
		}

		// Close the Cursor
		closeDatabaseQuery(cursor);
		return objpersonalAccidentAdditionalPropertyInfo;

	}

	// **************************************************************************
	// Query for getting the discount percentage
	// **************************************************************************
	public PersonalAccidentDiscountInfo getDiscountPercentage(int policytypeguid,
			int floaterDiscountTypeID, int count, int policyPeriod) {

		// Only the first matching FloaterDiscount row is copied. A miss returns the object with no
		// setter called.
		PersonalAccidentDiscountInfo objpersonalAccidentDiscountInfo = new PersonalAccidentDiscountInfo();

		String strFloaterDiscount = "SELECT * FROM FloaterDiscount WHERE PolicyTypeGUID = ? AND "
				+ "FloaterDiscountTypeGUID = ? AND MinMember <= ? AND MaxMember >= ? AND PolicyPeriod = ? ";

		// count is bound twice so that a row must satisfy MinMember <= count <= MaxMember. For
		// count 3, a row with MinMember 2 and MaxMember 4 matches, while one with MinMember 4 does
		// not; if ranges overlap, only the first row returned is used.
		Cursor dataCursor = readDatabaseQuery(
				strFloaterDiscount,
				new String[] { String.valueOf(policytypeguid),
						String.valueOf(floaterDiscountTypeID), String.valueOf(count),
						String.valueOf(count), String.valueOf(policyPeriod) });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			// Set the value for the discount entity class
			objpersonalAccidentDiscountInfo
					.setDiscountPercentage(dataCursor
							.getFloat(dataCursor
									.getColumnIndexOrThrow("DiscountPercentage")));
			objpersonalAccidentDiscountInfo
					.setApplicableForCovers(dataCursor
							.getInt(dataCursor
									.getColumnIndexOrThrow("isApplicableForCovers")) > 0 ? true
							: false);
			// PolicyPeriod was bound from an int but is read back here as a string.
			objpersonalAccidentDiscountInfo
					.setPolicyPeriod(dataCursor.getString(dataCursor
							.getColumnIndexOrThrow("PolicyPeriod")));
			objpersonalAccidentDiscountInfo.setDiscountDescription(dataCursor
					.getString(dataCursor
							.getColumnIndexOrThrow("DiscountDescription")));
		}

		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return objpersonalAccidentDiscountInfo;
	}

	/**
	 * Gets a readable database on every call and stores it in objSQLiteDatabase before querying,
	 * so the next closeDatabaseQuery receives that same handle. selectionArgs is null for the
	 * caller-supplied SQL below, which has no placeholders.
	 */
	private Cursor readDatabaseQuery(String query, String[] selectionArgs){
		
		objSQLiteDatabase = this.getReadableDatabase();
		
		return AgentAuxHelper.databaseQuery(query, selectionArgs, objSQLiteDatabase);
	}
	
	

	// **************************************************************************
	// Query to getting Premium Expression
	// **************************************************************************
	public List<String> getPremiumExpression(String strPREquery) {
		// Runs caller-supplied SQL with no arguments, and the result must contain a PremiumRate
		// column or getColumnIndexOrThrow throws. Each row adds its PremiumRate followed by an
		// empty string, so two rows "0.5" and "1.2" give ["0.5", "", "1.2", ""].
		List<String> listpremiumexpression = new ArrayList<String>();

		Cursor dataCursor = readDatabaseQuery(strPREquery, null);

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {

				listpremiumexpression.add(dataCursor.getString(dataCursor
						.getColumnIndexOrThrow("PremiumRate")));
				listpremiumexpression.add("");

			} while (dataCursor.moveToNext());
		}
		// With no rows the list becomes ["", null], so the result always holds at least two
		// entries and the second may be null.
		if (listpremiumexpression.isEmpty()) {

			listpremiumexpression.add("");

			listpremiumexpression.add(null);

		}

		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return listpremiumexpression;
	}

	// **************************************************************************
	// Query for getting sub types id value
	// **************************************************************************
	public int getSubTypeIDExpression(String strSubTypeIDquery) {

		// Reads the PremiumRate column of the caller's query as an int. With several rows the last
		// one wins, and no row returns 0.
		int viewsubtypeID = 0;

		Cursor dataCursor = readDatabaseQuery(strSubTypeIDquery, null);

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				viewsubtypeID = dataCursor.getInt(dataCursor
						.getColumnIndexOrThrow("PremiumRate"));

			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return viewsubtypeID;
	}

	// **************************************************************************
	// Query for getting sub types
	// **************************************************************************
	public List<String> getViewSubTypes(String strviewIDquery) {
		// Takes column 0 of each row by position, so the caller's SELECT must put the wanted value
		// first. Rows keep query order, and duplicates are kept.
		List<String> listviewsubtypes = new ArrayList<String>();
		Cursor dataCursor = readDatabaseQuery(strviewIDquery, null);

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {

				listviewsubtypes.add(dataCursor.getString(0));

			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return listviewsubtypes;
	}

	// **************************************************************************
	// Query to get the view subtypes ID value
	// **************************************************************************
	public int getViewSubTypeIDExpression(String strSubTypeIDquery) {

		// Works like getSubTypeIDExpression but reads the ViewSubtypeID column; the last row wins,
		// and 0 means no row.
		int subtypeid = 0;

		Cursor dataCursor = readDatabaseQuery(strSubTypeIDquery, null);

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				subtypeid = dataCursor.getInt(dataCursor
						.getColumnIndexOrThrow("ViewSubtypeID"));
			} while (dataCursor.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return subtypeid;
	}

	// **************************************************************************
	// Query for getting FamilyCombination
	// **************************************************************************
	public int getFamilyCombination(int policytypeguid, String familysize) {

		// Finds the PolicySubTypeGUID whose PolicySubTypeName equals familysize as exact bound
		// text. 0 means no match, and a repeated name yields the last row's GUID.
		int policySubTypeId = 0;

		String strFamilyCombination = "SELECT * FROM PolicySubType WHERE PolicyTypeGUID = ? AND PolicySubTypeName = ?";

		Cursor c = readDatabaseQuery(
				strFamilyCombination,
				new String[] { String.valueOf(policytypeguid), familysize });

		if ((c != null) && (c.moveToFirst())) {
			do {

				policySubTypeId = c.getInt(c
						.getColumnIndexOrThrow("PolicySubTypeGUID"));

			} while (c.moveToNext());
		}
		// Close the Cursor
		closeDatabaseQuery(c);

		return policySubTypeId;
	}

	// **************************************************************************
	// Query for getting AgeslabGUID value
	// **************************************************************************
	public int getAgeSlabID(String age, int policyTypeID) {

		// age is bound twice to test FromAge <= age <= ToAge. When those columns compare
		// numerically, age "35" matches a 31 to 40 slab; if slabs 30 to 40 and 40 to 50 both cover
		// "40", the last row returned wins, and 0 means no slab covers the age.
		int premiumageslabGUID = 0;

		String strAgeSlab = "SELECT * FROM PremiumAgeSlab WHERE FromAge <= ? AND ToAge >= ? AND PolicyTypeGUID = ? ";

		Cursor dataCursor = readDatabaseQuery(strAgeSlab, new String[] { age,
				age, String.valueOf(policyTypeID) });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			do {
				premiumageslabGUID = dataCursor.getInt(dataCursor
						.getColumnIndexOrThrow("PremiumAgeSlabGUID"));

			} while (dataCursor.moveToNext());
		}

		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return premiumageslabGUID;
	}

	// **************************************************************************
	// Query for getting sum insured constraints
	// **************************************************************************
	public PASumInsuredConstraintsInfo getSumInsuredConstraint(int viewID,
			int count) {

		// count is matched against the isEarningMemberApplicable column, and only the first row is
		// read. With no row, the object is returned without any setter called.
		PASumInsuredConstraintsInfo objPASumInsuredConstraintsInfo = new PASumInsuredConstraintsInfo();

		String strSumInsuredConstraint = "SELECT * FROM SumInsuredConstraints WHERE ViewID = ? AND isEarningMemberApplicable = ? ";

		Cursor dataCursor = readDatabaseQuery(
				strSumInsuredConstraint,
				new String[] { String.valueOf(viewID), String.valueOf(count) });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			objPASumInsuredConstraintsInfo.setViewID(dataCursor
					.getInt(dataCursor
							.getColumnIndexOrThrow("ViewID")));
			objPASumInsuredConstraintsInfo
					.setMinSumInsured(dataCursor.getInt(dataCursor
							.getColumnIndexOrThrow("MinSumInsured")));
			objPASumInsuredConstraintsInfo
					.setMaxSumInsured(dataCursor.getInt(dataCursor
							.getColumnIndexOrThrow("MaxSumInsured")));
		}

		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return objPASumInsuredConstraintsInfo;

	}

	// **************************************************************************
	// Query for getting InsurerGUID value
	// **************************************************************************

	public int getInsurerAgeRangeGUID(int policyTypeID, String strRelationShip) {

		// Selects only AgeRangeGUID and reads the first matching row. getInsurerAgeRange applies
		// the same filter with SELECT * but keeps the last row; both compare Relationship as exact
		// bound text and return 0 when it is absent.
		int rangeForRelationshipGUID = 0;

		String strInsurerAgeRangeGUID = "SELECT AgeRangeGUID FROM PremiumConstraintForRelationship WHERE "
				+ "PolicyTypeGUID = ? AND Relationship = ? ";

		Cursor dataCursor = readDatabaseQuery(
				strInsurerAgeRangeGUID,
				new String[] { String.valueOf(policyTypeID), strRelationShip });

		if ((dataCursor != null) && (dataCursor.moveToFirst())) {
			rangeForRelationshipGUID = dataCursor
					.getInt(dataCursor
							.getColumnIndexOrThrow("AgeRangeGUID"));
		}

		// Close the Cursor
		closeDatabaseQuery(dataCursor);

		return rangeForRelationshipGUID;
	}

	// **************************************************************************
	// Query for getting secton Subtypes description value
	// **************************************************************************
	public String getSectionSubTypeDescription(int premiumRate) {

		// Looks up RiskTypes by the integer PremiumRate and returns its Risk column; the last row
		// wins, and "" means none.
		String description = "";

		String strPolicySubDescription = "SELECT * FROM RiskTypes WHERE PremiumRate = ? ";

		Cursor c = readDatabaseQuery(strPolicySubDescription,
				new String[] { String.valueOf(premiumRate) });

		if ((c != null) && (c.moveToFirst())) {
			do {
				description = c.getString(c
						.getColumnIndexOrThrow("Risk"));

			} while (c.moveToNext());
		}

		// Close the Cursor
		closeDatabaseQuery(c);

		return description;
	}

	// **************************************************************************
	// Query for getting Incometype description Subtypes value
	// **************************************************************************
	public String getIncomeSubTypeDescription(int premiumRate) {

		// Uses the same lookup shape against IncomeType, returning Description, with the last row
		// winning and "" when none match.
		String description = "";

		String strSubDescription = "SELECT * FROM IncomeType WHERE PremiumRate = ? ";

		Cursor c = readDatabaseQuery(strSubDescription,
				new String[] { String.valueOf(premiumRate) });

		if ((c != null) && (c.moveToFirst())) {
			do {
				description = c.getString(c.
						getColumnIndexOrThrow("Description"));

			} while (c.moveToNext());
		}

		// Close the Cursor
		closeDatabaseQuery(c);

		return description;
	}

	// **************************************************************************
	// Query for getting Policy period sub type
	// **************************************************************************
	public String getPolicyPeriodSubTypeDescription(int premiumRate) {

		// Filters ViewSubtypes by PremiumRate here, unlike getSubTypeDescription, which keys on
		// ViewSubtypeID; the last row wins, and "" means none.
		String description = "";

		String strPolicySubDescription = "SELECT * FROM ViewSubtypes WHERE PremiumRate = ? ";

		Cursor c = readDatabaseQuery(strPolicySubDescription,
				new String[] { String.valueOf(premiumRate) });

		if ((c != null) && (c.moveToFirst())) {
			do {
				description = c.getString(c
						.getColumnIndexOrThrow("Description"));

			} while (c.moveToNext());
		}

		// Close the Cursor
		closeDatabaseQuery(c);

		return description;
	}

	// **************************************************************************
	// Query for getting the age range GUID of a relationship
	// **************************************************************************
	public int getInsurerAgeRange(int policyTypeId, String Relationship) {

		// Returns the last matching row's AgeRangeGUID, or 0 when none match;
		// getInsurerAgeRangeGUID is the first-row variant.
		int ageRangeGUID = 0;

		String strInsurerAgeRange = "SELECT * FROM PremiumConstraintForRelationship WHERE PolicyTypeGUID = ? AND Relationship = ?";

		Cursor c = readDatabaseQuery(
				strInsurerAgeRange,
				new String[] { String.valueOf(policyTypeId), Relationship });

		if ((c != null) && (c.moveToFirst())) {
			do {
				ageRangeGUID = c.getInt(c
						.getColumnIndexOrThrow("AgeRangeGUID"));

			} while (c.moveToNext());
		}

		// Close the Cursor
		closeDatabaseQuery(c);

		return ageRangeGUID;
	}

}
