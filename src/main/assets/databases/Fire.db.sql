-- Fire.db: fire policies, their form (views, sub-views, add-ons) and rates, read by
-- FireCalculatorHelper for FirePremiumCalculatorFragment, FirePremiumCalculation,
-- FirePremiumCalculationHelper and AgentAuxHelper.getSavedFirePolicyInfoData.
-- Every numeric column has INTEGER or REAL affinity: the helper binds all its arguments as
-- text, and AddOnViews is matched with 'FirePolicyID= + ?'. Text columns the code reads
-- with getString and then compares are never NULL ('' when empty). MinLimit/MaxLimit are
-- NULL so AgentAuxHelper.validateEditText skips the range check.
-- CompanyID is NICV2.db Company.CompanyGUID: 1 and 2 both have IsFireAvailable = 1.

-- FirePolicyType: getFirePolicyTypeInfo. Type 1 has the sum insured constraint that
-- FirePremiumCalculatorFragment.policyConstraintsValidation checks against
-- FirePolicies.MinSumInsured/MaxSumInsured (FireLaghu/FireSookshma restriction messages).
CREATE TABLE FirePolicyType (
    FirePolicyTypeID INTEGER PRIMARY KEY,
    Description TEXT NOT NULL,
    isTerrorismAddOnCoverAvailable INTEGER NOT NULL DEFAULT 0,
    isBasicPremiumDiffer INTEGER NOT NULL DEFAULT 0,
    isTotalBasicPremiumAvailable INTEGER NOT NULL DEFAULT 0,
    isConstraintAvailable INTEGER NOT NULL DEFAULT 0
);
INSERT INTO FirePolicyType (FirePolicyTypeID, Description, isTerrorismAddOnCoverAvailable, isBasicPremiumDiffer, isTotalBasicPremiumAvailable, isConstraintAvailable) VALUES (1, 'Bharat Sookshma Udyam Suraksha', 0, 0, 1, 1);
INSERT INTO FirePolicyType (FirePolicyTypeID, Description, isTerrorismAddOnCoverAvailable, isBasicPremiumDiffer, isTotalBasicPremiumAvailable, isConstraintAvailable) VALUES (2, 'Bharat Griha Raksha', 0, 0, 0, 0);

-- FirePolicies: getFirePolicyList/getFirePolicyInfo/getAllFirepolicy/getComparablePolicyList.
-- 1 and 3 are the same one-year product at companies 1 and 2 (same FirePolicyTypeID and
-- Description), so they compare (getComparablePolicyList: same type, other company) and
-- change policy finds them (getCompanyList/getFirePolicyID by Description). Their rates
-- differ by company (isDiffersOnCompanyBasis). 2 is a long-term policy of company 1 whose
-- basic rate per period adds STFI_EQ_TerrorismRates (isLongtermPolicyBasedOnTerrorismRate)
-- and whose net premium gets the PolicyPeriodPremiumRates discount (isLongTermDiscountAvailable).
-- PremiumTableName names the rate table (RiskTypes or StandardFireRiskTypes).
CREATE TABLE FirePolicies (
    FirePolicyID INTEGER PRIMARY KEY,
    FirePolicyTypeID INTEGER NOT NULL,
    CompanyID INTEGER NOT NULL,
    Description TEXT NOT NULL,
    PolicyImageIconName TEXT NOT NULL DEFAULT '',
    PositionNumber INTEGER NOT NULL DEFAULT 0,
    isActive INTEGER NOT NULL DEFAULT 1,
    isLongTermPolicy INTEGER NOT NULL DEFAULT 0,
    isAddonCoverApplicable INTEGER NOT NULL DEFAULT 0,
    isDiffersOnCompanyBasis INTEGER NOT NULL DEFAULT 0,
    isDiffersOnPolicyBasis INTEGER NOT NULL DEFAULT 0,
    PremiumTableName TEXT NOT NULL,
    ReleaseNotes TEXT NOT NULL DEFAULT '',
    isLongtermPolicyBasedOnTerrorismRate INTEGER NOT NULL DEFAULT 0,
    isStandardAddOnDiscountAvailable INTEGER NOT NULL DEFAULT 0,
    isLongTermDiscountAvailable INTEGER NOT NULL DEFAULT 0,
    isCompanyVariantForTerrorism INTEGER NOT NULL DEFAULT 0,
    MinSumInsured INTEGER NOT NULL DEFAULT 0,
    MaxSumInsured INTEGER NOT NULL DEFAULT 0,
    isBenefitsApplicable INTEGER NOT NULL DEFAULT 0
);
INSERT INTO FirePolicies (FirePolicyID, FirePolicyTypeID, CompanyID, Description, PolicyImageIconName, PositionNumber, isActive, isLongTermPolicy, isAddonCoverApplicable, isDiffersOnCompanyBasis, isDiffersOnPolicyBasis, PremiumTableName, ReleaseNotes, isLongtermPolicyBasedOnTerrorismRate, isStandardAddOnDiscountAvailable, isLongTermDiscountAvailable, isCompanyVariantForTerrorism, MinSumInsured, MaxSumInsured, isBenefitsApplicable) VALUES (1, 1, 1, 'Bharat Sookshma Udyam Suraksha', 'fire_icon', 1, 1, 0, 1, 1, 1, 'RiskTypes', '', 0, 0, 0, 0, 0, 50000000, 1);
INSERT INTO FirePolicies (FirePolicyID, FirePolicyTypeID, CompanyID, Description, PolicyImageIconName, PositionNumber, isActive, isLongTermPolicy, isAddonCoverApplicable, isDiffersOnCompanyBasis, isDiffersOnPolicyBasis, PremiumTableName, ReleaseNotes, isLongtermPolicyBasedOnTerrorismRate, isStandardAddOnDiscountAvailable, isLongTermDiscountAvailable, isCompanyVariantForTerrorism, MinSumInsured, MaxSumInsured, isBenefitsApplicable) VALUES (2, 2, 1, 'Bharat Griha Raksha', 'fire_icon', 2, 1, 1, 1, 0, 0, 'StandardFireRiskTypes', '', 1, 0, 1, 1, 0, 0, 1);
INSERT INTO FirePolicies (FirePolicyID, FirePolicyTypeID, CompanyID, Description, PolicyImageIconName, PositionNumber, isActive, isLongTermPolicy, isAddonCoverApplicable, isDiffersOnCompanyBasis, isDiffersOnPolicyBasis, PremiumTableName, ReleaseNotes, isLongtermPolicyBasedOnTerrorismRate, isStandardAddOnDiscountAvailable, isLongTermDiscountAvailable, isCompanyVariantForTerrorism, MinSumInsured, MaxSumInsured, isBenefitsApplicable) VALUES (3, 1, 2, 'Bharat Sookshma Udyam Suraksha', 'fire_icon', 1, 1, 0, 1, 1, 1, 'RiskTypes', '', 0, 0, 0, 0, 0, 50000000, 1);

-- RiskSections: getSectionID(Description) and getSectionSubTypeDescription(RiskSectionID),
-- the choices of the 'Risk Section' views.
CREATE TABLE RiskSections (
    RiskSectionID INTEGER PRIMARY KEY,
    Description TEXT NOT NULL
);
INSERT INTO RiskSections (RiskSectionID, Description) VALUES (1, 'Dwellings');
INSERT INTO RiskSections (RiskSectionID, Description) VALUES (2, 'Industrial and manufacturing risks');
INSERT INTO RiskSections (RiskSectionID, Description) VALUES (3, 'Non-industrial risks');

-- RiskTypes (PremiumTableName of policies 1 and 3): one-year rates per mille of the total
-- sum insured. getRiskTypeID(Description) returns RiskSubtypeID, which the form stores in
-- riskTypeID and buildPremiumRateQuery matches against RiskTypeID, so the two are equal.
-- Rows carry CompanyID and FirePolicyTypeID because those policies filter on both.
-- ContentRate is read only for long-term policies; here it equals LostCostRate.
CREATE TABLE RiskTypes (
    RiskTypeID INTEGER NOT NULL,
    RiskSubtypeID INTEGER NOT NULL,
    RiskSectionID INTEGER NOT NULL,
    Description TEXT NOT NULL,
    PolicyPeriodID INTEGER NOT NULL DEFAULT 0,
    CompanyID INTEGER NOT NULL,
    FirePolicyTypeID INTEGER NOT NULL,
    LostCostRate REAL NOT NULL,
    ContentRate REAL NOT NULL
);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (1, 1, 2, 'Engineering workshop', 0, 1, 1, 0.5, 0.5);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (2, 2, 2, 'Garment manufacturing', 0, 1, 1, 0.6, 0.6);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (3, 3, 3, 'Shop', 0, 1, 1, 0.3, 0.3);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (4, 4, 3, 'Office', 0, 1, 1, 0.25, 0.25);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (1, 1, 2, 'Engineering workshop', 0, 2, 1, 0.55, 0.55);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (2, 2, 2, 'Garment manufacturing', 0, 2, 1, 0.65, 0.65);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (3, 3, 3, 'Shop', 0, 2, 1, 0.32, 0.32);
INSERT INTO RiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (4, 4, 3, 'Office', 0, 2, 1, 0.27, 0.27);

-- StandardFireRiskTypes (PremiumTableName of long-term policy 2): rates per mille for the
-- whole period PolicyPeriodID (1, 2 or 3 years). LostCostRate applies to the building sum
-- insured, ContentRate to the contents (machinerySumInsured). Policy 2 does not filter on
-- company or policy type.
CREATE TABLE StandardFireRiskTypes (
    RiskTypeID INTEGER NOT NULL,
    RiskSubtypeID INTEGER NOT NULL,
    RiskSectionID INTEGER NOT NULL,
    Description TEXT NOT NULL,
    PolicyPeriodID INTEGER NOT NULL DEFAULT 0,
    CompanyID INTEGER NOT NULL,
    FirePolicyTypeID INTEGER NOT NULL,
    LostCostRate REAL NOT NULL,
    ContentRate REAL NOT NULL
);
INSERT INTO StandardFireRiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (1, 1, 1, 'Independent house', 1, 1, 2, 0.1, 0.15);
INSERT INTO StandardFireRiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (1, 1, 1, 'Independent house', 2, 1, 2, 0.2, 0.3);
INSERT INTO StandardFireRiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (1, 1, 1, 'Independent house', 3, 1, 2, 0.3, 0.45);
INSERT INTO StandardFireRiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (2, 2, 1, 'Flat in an apartment', 1, 1, 2, 0.08, 0.15);
INSERT INTO StandardFireRiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (2, 2, 1, 'Flat in an apartment', 2, 1, 2, 0.16, 0.3);
INSERT INTO StandardFireRiskTypes (RiskTypeID, RiskSubtypeID, RiskSectionID, Description, PolicyPeriodID, CompanyID, FirePolicyTypeID, LostCostRate, ContentRate) VALUES (2, 2, 1, 'Flat in an apartment', 3, 1, 2, 0.24, 0.45);

-- Views: getViewList(CompanyID, FirePolicyTypeID, FirePolicyID). SectionGUID picks the form
-- section (1 policy basics, 2 NATCAT, 3 basic premium, 4 add-ons, 5 final premium).
-- ViewType is Dropdown, SearchDropdown, Edittext, Checkbox or 'Radio button'. FieldType
-- PolicyBasics/NATCAT/BasicPremium/Add-on and PremiumCategory route the value in
-- FirePremiumCalculation.assignPremiumValues; DisplayName names the special views ('Risk
-- Section', 'Risk Description', 'Policy Period', 'STFI', 'Earthquake', 'Terrorism Risk Cover').
-- QueryForPremiumExp returns the premium expression in column PremiumRate: 'field = expr'
-- (joined by ' & ') assigns a public FirePremiumCalculation field, a plain expression is an
-- amount (add-ons) or a rate per mille (NATCAT); operands are numbers or field names,
-- separated by single spaces (MotorHelper.ExpressionCalculator). {field} in a query is
-- replaced with that field's int value before it runs. Risk description is Dynamic: its
-- choices are re-read after each computation with the current riskSectionID/PolicyPeriodID.
CREATE TABLE Views (
    ViewID INTEGER PRIMARY KEY,
    CompanyID INTEGER NOT NULL,
    FirePolicyTypeID INTEGER NOT NULL,
    FirePolicyID INTEGER NOT NULL,
    SectionGUID INTEGER NOT NULL,
    PositionIndex INTEGER NOT NULL,
    Description TEXT NOT NULL,
    DisplayName TEXT NOT NULL,
    ViewType TEXT NOT NULL,
    ViewCategory TEXT NOT NULL DEFAULT '',
    ViewLoadingType TEXT NOT NULL DEFAULT 'Static',
    FieldType TEXT NOT NULL,
    PremiumCategory TEXT NOT NULL DEFAULT '',
    DefaultValue TEXT NOT NULL DEFAULT '',
    isSubviewAvailable INTEGER NOT NULL DEFAULT 0,
    isEditable INTEGER NOT NULL DEFAULT 1,
    isSubTypeAvailable INTEGER NOT NULL DEFAULT 0,
    QueryForPremiumExp TEXT NOT NULL DEFAULT '',
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    QueryForSubviews TEXT NOT NULL DEFAULT '',
    MinLimit TEXT,
    MaxLimit TEXT
);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (101, 1, 1, 1, 1, 1, 'Risk section', 'Risk Section', 'Dropdown', 'Horizontal', 'Static', 'PolicyBasics', 'Section', '', 0, 1, 1, 'SELECT ''riskSectionID = currentViewSubTypeID & TerrorismSubtypeID = currentViewSubTypeID'' AS PremiumRate', 'SELECT Description FROM RiskSections WHERE RiskSectionID IN ( 2 , 3 ) ORDER BY RiskSectionID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (102, 1, 1, 1, 1, 2, 'Risk description', 'Risk Description', 'SearchDropdown', 'Horizontal', 'Dynamic', 'PolicyBasics', 'Section', '', 0, 1, 1, 'SELECT ''riskTypeID = currentViewSubTypeID'' AS PremiumRate', 'SELECT Description FROM RiskTypes WHERE RiskSectionID = {riskSectionID} AND CompanyID = 1 AND FirePolicyTypeID = 1 ORDER BY RiskTypeID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (103, 1, 1, 1, 1, 3, 'Building value', 'Building', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''buildingSumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (104, 1, 1, 1, 1, 4, 'Machineries plant value', 'Plant and Machinery', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''machinerySumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (105, 1, 1, 1, 1, 5, 'Stock value', 'Stocks', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''stocksSumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (106, 1, 1, 1, 1, 6, 'Furniture value', 'Furniture', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''FIASumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (107, 1, 1, 1, 2, 7, 'STFI cover', 'STFI', 'Checkbox', 'Horizontal', 'Static', 'NATCAT', 'Loading', 'TRUE', 0, 1, 0, 'SELECT ''0.07'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (108, 1, 1, 1, 2, 8, 'Earthquake', 'Earthquake', 'Dropdown', 'Horizontal', 'Static', 'NATCAT', 'Loading', '', 0, 1, 1, 'SELECT PremiumRate FROM ViewSubtypes WHERE ViewID = 108 AND ViewSubtypeID = {currentViewSubTypeID}', 'SELECT Description FROM ViewSubtypes WHERE ViewID = 108 ORDER BY ViewSubtypeID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (109, 1, 1, 1, 3, 9, 'Terrorism cover', 'Terrorism Risk Cover', 'Checkbox', 'Horizontal', 'Static', 'BasicPremium', 'Loading', '', 0, 1, 0, 'SELECT ''0'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (201, 1, 2, 2, 1, 1, 'Policy Period', 'Policy Period', 'Dropdown', 'Horizontal', 'Static', 'PolicyBasics', 'Section', '1 Year', 0, 1, 1, 'SELECT ''PolicyPeriodID'' AS PremiumRate', 'SELECT Description FROM ViewSubtypes WHERE ViewID = 201 ORDER BY ViewSubtypeID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (202, 1, 2, 2, 1, 2, 'Risk section', 'Risk Section', 'Dropdown', 'Horizontal', 'Static', 'PolicyBasics', 'Section', '', 0, 1, 1, 'SELECT ''riskSectionID = currentViewSubTypeID'' AS PremiumRate', 'SELECT Description FROM RiskSections WHERE RiskSectionID = 1', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (203, 1, 2, 2, 1, 3, 'Risk description', 'Risk Description', 'SearchDropdown', 'Horizontal', 'Dynamic', 'PolicyBasics', 'Section', '', 0, 1, 1, 'SELECT ''riskTypeID = currentViewSubTypeID'' AS PremiumRate', 'SELECT Description FROM StandardFireRiskTypes WHERE RiskSectionID = {riskSectionID} AND PolicyPeriodID = {PolicyPeriodID} ORDER BY RiskTypeID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (204, 1, 2, 2, 1, 4, 'Building value', 'Building', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''buildingSumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (205, 1, 2, 2, 1, 5, 'Contents value', 'Contents', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''machinerySumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (301, 2, 1, 3, 1, 1, 'Risk section', 'Risk Section', 'Dropdown', 'Horizontal', 'Static', 'PolicyBasics', 'Section', '', 0, 1, 1, 'SELECT ''riskSectionID = currentViewSubTypeID & TerrorismSubtypeID = currentViewSubTypeID'' AS PremiumRate', 'SELECT Description FROM RiskSections WHERE RiskSectionID IN ( 2 , 3 ) ORDER BY RiskSectionID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (302, 2, 1, 3, 1, 2, 'Risk description', 'Risk Description', 'SearchDropdown', 'Horizontal', 'Dynamic', 'PolicyBasics', 'Section', '', 0, 1, 1, 'SELECT ''riskTypeID = currentViewSubTypeID'' AS PremiumRate', 'SELECT Description FROM RiskTypes WHERE RiskSectionID = {riskSectionID} AND CompanyID = 2 AND FirePolicyTypeID = 1 ORDER BY RiskTypeID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (303, 2, 1, 3, 1, 3, 'Building value', 'Building', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''buildingSumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (304, 2, 1, 3, 1, 4, 'Machineries plant value', 'Plant and Machinery', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''machinerySumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (305, 2, 1, 3, 1, 5, 'Stock value', 'Stocks', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''stocksSumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (306, 2, 1, 3, 1, 6, 'Furniture value', 'Furniture', 'Edittext', 'Horizontal', 'Static', 'PolicyBasics', 'SumInsured', '', 0, 1, 0, 'SELECT ''FIASumInsured = enteredValue'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (307, 2, 1, 3, 2, 7, 'STFI cover', 'STFI', 'Checkbox', 'Horizontal', 'Static', 'NATCAT', 'Loading', 'TRUE', 0, 1, 0, 'SELECT ''0.07'' AS PremiumRate', '', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (308, 2, 1, 3, 2, 8, 'Earthquake', 'Earthquake', 'Dropdown', 'Horizontal', 'Static', 'NATCAT', 'Loading', '', 0, 1, 1, 'SELECT PremiumRate FROM ViewSubtypes WHERE ViewID = 308 AND ViewSubtypeID = {currentViewSubTypeID}', 'SELECT Description FROM ViewSubtypes WHERE ViewID = 308 ORDER BY ViewSubtypeID', '', NULL, NULL);
INSERT INTO Views (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit) VALUES (309, 2, 1, 3, 3, 9, 'Terrorism cover', 'Terrorism Risk Cover', 'Checkbox', 'Horizontal', 'Static', 'BasicPremium', 'Loading', '', 0, 1, 0, 'SELECT ''0'' AS PremiumRate', '', '', NULL, NULL);

-- AddOnViews: getAddonViewList, the same columns as Views plus isTerrorismCoverAvailable.
-- Escalation charges 0.05 per mille of the total sum insured. Loss of rent charges 0.5 per
-- mille of the rent sum insured typed into its sub-view (AddOnSubviews), which sets
-- enteredValue before the parent's expression is evaluated again.
CREATE TABLE AddOnViews (
    ViewID INTEGER PRIMARY KEY,
    CompanyID INTEGER NOT NULL,
    FirePolicyTypeID INTEGER NOT NULL,
    FirePolicyID INTEGER NOT NULL,
    SectionGUID INTEGER NOT NULL,
    PositionIndex INTEGER NOT NULL,
    Description TEXT NOT NULL,
    DisplayName TEXT NOT NULL,
    ViewType TEXT NOT NULL,
    ViewCategory TEXT NOT NULL DEFAULT '',
    ViewLoadingType TEXT NOT NULL DEFAULT 'Static',
    FieldType TEXT NOT NULL,
    PremiumCategory TEXT NOT NULL DEFAULT '',
    DefaultValue TEXT NOT NULL DEFAULT '',
    isSubviewAvailable INTEGER NOT NULL DEFAULT 0,
    isEditable INTEGER NOT NULL DEFAULT 1,
    isSubTypeAvailable INTEGER NOT NULL DEFAULT 0,
    QueryForPremiumExp TEXT NOT NULL DEFAULT '',
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    QueryForSubviews TEXT NOT NULL DEFAULT '',
    MinLimit TEXT,
    MaxLimit TEXT,
    isTerrorismCoverAvailable INTEGER NOT NULL DEFAULT 0
);
INSERT INTO AddOnViews (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit, isTerrorismCoverAvailable) VALUES (151, 1, 1, 1, 4, 10, 'Escalation', 'Escalation', 'Checkbox', 'Horizontal', 'Static', 'Add-on', 'Loading', '', 0, 1, 0, 'SELECT ''totalSumInsured * 0.05 / 1000'' AS PremiumRate', '', '', NULL, NULL, 0);
INSERT INTO AddOnViews (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit, isTerrorismCoverAvailable) VALUES (251, 1, 2, 2, 4, 10, 'Loss of rent', 'Loss of rent', 'Checkbox', 'Horizontal', 'Static', 'Add-on', 'Loading', '', 1, 1, 0, 'SELECT ''enteredValue * 0.5 / 1000'' AS PremiumRate', '', 'SELECT * FROM AddOnSubviews WHERE ViewID = 251', NULL, NULL, 0);
INSERT INTO AddOnViews (ViewID, CompanyID, FirePolicyTypeID, FirePolicyID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, MinLimit, MaxLimit, isTerrorismCoverAvailable) VALUES (351, 2, 1, 3, 4, 10, 'Escalation', 'Escalation', 'Checkbox', 'Horizontal', 'Static', 'Add-on', 'Loading', '', 0, 1, 0, 'SELECT ''totalSumInsured * 0.05 / 1000'' AS PremiumRate', '', '', NULL, NULL, 0);

-- ViewSubtypes: choices of the views with isSubTypeAvailable (other than Risk section and
-- Risk description, which read RiskSections and the premium table). ViewSubtypeID is unique
-- over all views because getSubTypeDescription looks it up without ViewID. PremiumRate is
-- applied when the choice is made if it is 'field = expr' (Policy period sets
-- PolicyPeriodID); the Earthquake views' QueryForPremiumExp reads it as the zone's rate per mille.
CREATE TABLE ViewSubtypes (
    ViewSubtypeID INTEGER NOT NULL,
    ViewID INTEGER NOT NULL,
    Description TEXT NOT NULL,
    PremiumRate TEXT NOT NULL DEFAULT '',
    SelectedViewSubtypeID INTEGER NOT NULL DEFAULT 0,
    ViewSubviewSubtypeID INTEGER NOT NULL DEFAULT 0,
    PremiumCalculationType TEXT NOT NULL DEFAULT ''
);
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (1081, 108, 'Zone I', '0.25', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (1082, 108, 'Zone II', '0.2', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (1083, 108, 'Zone III', '0.1', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (1084, 108, 'Zone IV', '0.05', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (3081, 308, 'Zone I', '0.25', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (3082, 308, 'Zone II', '0.2', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (3083, 308, 'Zone III', '0.1', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (3084, 308, 'Zone IV', '0.05', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (2011, 201, '1 Year', 'PolicyPeriodID = 1', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (2012, 201, '2 Years', 'PolicyPeriodID = 2', 0, 0, '');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate, SelectedViewSubtypeID, ViewSubviewSubtypeID, PremiumCalculationType) VALUES (2013, 201, '3 Years', 'PolicyPeriodID = 3', 0, 0, '');

-- AddOnSubviews: sub-views of add-on views (getAddonSubViewList, and the parent's
-- QueryForSubviews through getViewSubViewList). An Edittext sub-view's PremiumRate runs only
-- when it is not empty; running it is what sets enteredValue from the typed value.
CREATE TABLE AddOnSubviews (
    ViewSubviewID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    ViewSubtypeID INTEGER NOT NULL DEFAULT 0,
    ViewType TEXT NOT NULL,
    FieldType TEXT NOT NULL DEFAULT '',
    ViewCategory TEXT NOT NULL DEFAULT '',
    ViewLoadingType TEXT NOT NULL DEFAULT 'Static',
    PremiumRate TEXT NOT NULL DEFAULT '',
    Description TEXT NOT NULL,
    isSubviewSubtypeAvailable INTEGER NOT NULL DEFAULT 0,
    isEditable INTEGER NOT NULL DEFAULT 1,
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    MinLimit TEXT,
    MaxLimit TEXT
);
INSERT INTO AddOnSubviews (ViewSubviewID, ViewID, ViewSubtypeID, ViewType, FieldType, ViewCategory, ViewLoadingType, PremiumRate, Description, isSubviewSubtypeAvailable, isEditable, QueryForSubTypes, MinLimit, MaxLimit) VALUES (1, 251, 0, 'Edittext', 'SumInsured', '', 'Static', 'enteredValue = enteredValue', 'Rent sum insured', 0, 1, '', NULL, NULL);

-- AddOnViewSubtypes and AddOnSubviewSubtypes: choices of add-on views and of sub-views
-- (getAddOnSubTypeID, getAddOnSubTypeDescription, getAddOnSubTypePremiumExp,
-- getAddOnSubViewSubTypeID, getSubTypePremiumCalculationType). No add-on here has choices,
-- so they hold no rows.
CREATE TABLE AddOnViewSubtypes (
    ViewSubtypeID INTEGER NOT NULL,
    ViewID INTEGER NOT NULL,
    Description TEXT NOT NULL,
    PremiumRate TEXT NOT NULL DEFAULT ''
);
CREATE TABLE AddOnSubviewSubtypes (
    ViewSubviewSubtypeID INTEGER NOT NULL,
    ViewID INTEGER NOT NULL,
    ViewSubtypeID INTEGER NOT NULL DEFAULT 0,
    Description TEXT NOT NULL,
    PremiumCalculationType TEXT NOT NULL DEFAULT ''
);

-- TerrorismRates: getTerrorismRateByID, per mille of the total sum insured for the
-- 'Terrorism Risk Cover' views. The Risk section view sets TerrorismSubtypeID to the
-- RiskSectionID, so the subtype ids follow the sections of policies 1 and 3.
CREATE TABLE TerrorismRates (
    TerrorismSubtypeID INTEGER PRIMARY KEY,
    Description TEXT NOT NULL,
    PremiumRate REAL NOT NULL
);
INSERT INTO TerrorismRates (TerrorismSubtypeID, Description, PremiumRate) VALUES (2, 'Industrial and manufacturing risks', 0.2);
INSERT INTO TerrorismRates (TerrorismSubtypeID, Description, PremiumRate) VALUES (3, 'Non-industrial risks', 0.15);

-- STFI_EQ_TerrorismRates: getFirePolicySTFI_EQ_TerrorismRate(PolicyID = FirePolicyID,
-- PolicyPeriodID), the STFI, earthquake and terrorism rate per mille for the whole period,
-- added to both the building and the contents rate of policy 2.
CREATE TABLE STFI_EQ_TerrorismRates (
    PolicyID INTEGER NOT NULL,
    PolicyPeriodID INTEGER NOT NULL,
    PremiumRate REAL NOT NULL
);
INSERT INTO STFI_EQ_TerrorismRates (PolicyID, PolicyPeriodID, PremiumRate) VALUES (2, 1, 0.11);
INSERT INTO STFI_EQ_TerrorismRates (PolicyID, PolicyPeriodID, PremiumRate) VALUES (2, 2, 0.22);
INSERT INTO STFI_EQ_TerrorismRates (PolicyID, PolicyPeriodID, PremiumRate) VALUES (2, 3, 0.33);

-- PolicyPeriodPremiumRates: getPolicyLongtermDiscount(PolicyID, PolicyPeriodID, ViewID), a
-- percentage. ViewID 0 is the long-term discount on the net premium
-- (FirePremiumCalculation.computeFinalPremium); a NATCAT 'Terrorism Risk' view would use its
-- own ViewID.
CREATE TABLE PolicyPeriodPremiumRates (
    PolicyID INTEGER NOT NULL,
    PolicyPeriodID INTEGER NOT NULL,
    ViewID INTEGER NOT NULL DEFAULT 0,
    PremiumRate REAL NOT NULL
);
INSERT INTO PolicyPeriodPremiumRates (PolicyID, PolicyPeriodID, ViewID, PremiumRate) VALUES (2, 1, 0, 0.0);
INSERT INTO PolicyPeriodPremiumRates (PolicyID, PolicyPeriodID, ViewID, PremiumRate) VALUES (2, 2, 0, 5.0);
INSERT INTO PolicyPeriodPremiumRates (PolicyID, PolicyPeriodID, ViewID, PremiumRate) VALUES (2, 3, 0, 10.0);

-- StandardAddOnDiscountRates: getStandardAddonDiscountPercentage(FirePolicyID, PolicyPeriodID),
-- a percentage of the standard add-on premium. Only a long-term policy that is not based on
-- the terrorism rate and has isStandardAddOnDiscountAvailable reads it; none here does.
CREATE TABLE StandardAddOnDiscountRates (
    FirePolicyID INTEGER NOT NULL,
    PolicyPeriodID INTEGER NOT NULL,
    PremiumRate REAL NOT NULL
);
