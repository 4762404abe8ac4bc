-- Motor.db: motor reference data read by MotorPremiumCalculatorHelper (helper "motordata").
-- Companies (NICV2.db Company, IsMotorAvailable = 1): CompanyGUID 1 offers a private car and a
-- two-wheeler package policy; CompanyGUID 2 offers a private car package policy, so that the two
-- private car policies can be compared (getComparablePolicyList lists other companies only).
-- Vehicle types: 1 private car, 2 two-wheeler. Motor policy types: 1 package, 2 liability only,
-- 3 standalone OD (not offered: VehicleType.isStandaloneODAvailable = 0).
-- Stored formulas are evaluated by MotorHelper/ExpressionCalculator: tokens separated by single
-- spaces, operators + - * / and ( ), numbers, or names of public fields of MotorPremiumCalculation
-- (idv, basicOD, finalOD, enteredValue, currentViewSubTypeID, ...). "field = expression" stores the
-- result in that field. Stored queries may name {field} placeholders standing alone between spaces.
-- Rates are sample figures in the shape of the Indian motor tariff.
PRAGMA user_version = 522;

CREATE TABLE VehicleType (
    VehicleTypeID INTEGER PRIMARY KEY,
    Type TEXT NOT NULL DEFAULT '',
    isStandaloneODAvailable INTEGER NOT NULL DEFAULT 0,
    LongTermPeriod INTEGER NOT NULL DEFAULT 0,
    isGstVariableForGoodsVehicle INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE MotorPolicy (
    MotorPolicyID INTEGER PRIMARY KEY,
    CompanyID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    PolicyName TEXT NOT NULL DEFAULT '',
    PolicyImageIconName TEXT NOT NULL DEFAULT '',
    ShortNoteMessages TEXT NOT NULL DEFAULT '',
    isAddOnAvailable INTEGER NOT NULL DEFAULT 0,
    isNoClaimAppliedToAddOn INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE MotorPolicyType (
    MotorPolicyTypeID INTEGER NOT NULL,
    CompanyID INTEGER NOT NULL,
    Type TEXT NOT NULL DEFAULT '',
    isAddOnAvailableForLiability INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE Views (
    ViewID INTEGER PRIMARY KEY,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    SectionGUID INTEGER NOT NULL,
    ViewType TEXT NOT NULL DEFAULT '',
    DefaultValue TEXT NOT NULL DEFAULT '',
    AllowedCriteria TEXT NOT NULL DEFAULT '',
    FieldType TEXT NOT NULL DEFAULT '',
    Description TEXT NOT NULL DEFAULT '',
    Category TEXT NOT NULL DEFAULT '',
    isSubViewAvailable INTEGER NOT NULL DEFAULT 0,
    isEditable INTEGER NOT NULL DEFAULT 1,
    isSubTypeAvailable INTEGER NOT NULL DEFAULT 0,
    SummaryDisplayName TEXT NOT NULL DEFAULT '',
    QueryForPremiumExp TEXT NOT NULL DEFAULT '',
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    SortPositionNumber INTEGER NOT NULL DEFAULT 0,
    isMandatory INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE SubViewTypes (
    SubViewTypeID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    Description TEXT NOT NULL DEFAULT '',
    ViewType TEXT NOT NULL DEFAULT '',
    isSubTypeAvailable INTEGER NOT NULL DEFAULT 0,
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    AllowedCriteria TEXT NOT NULL DEFAULT ''
);
CREATE TABLE ViewSubTypes (
    ViewSubTypeID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    Description TEXT NOT NULL DEFAULT ''
);
CREATE TABLE AddOnViews (
    ViewID INTEGER PRIMARY KEY,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    CompanyID INTEGER NOT NULL,
    isActive INTEGER NOT NULL DEFAULT 1,
    SectionGUID INTEGER NOT NULL DEFAULT 7,
    ViewType TEXT NOT NULL DEFAULT '',
    FieldType TEXT NOT NULL DEFAULT 'Add-ons',
    Description TEXT NOT NULL DEFAULT '',
    Category TEXT NOT NULL DEFAULT '',
    isSubViewAvailable INTEGER NOT NULL DEFAULT 0,
    IsSeperateLongTermPremiumAviailable INTEGER NOT NULL DEFAULT 0,
    isEditable INTEGER NOT NULL DEFAULT 1,
    isSubTypeAvailable INTEGER NOT NULL DEFAULT 0,
    SummaryDisplayName TEXT NOT NULL DEFAULT '',
    QueryForPremiumExp TEXT NOT NULL DEFAULT '',
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    AllowedCriteria TEXT NOT NULL DEFAULT '',
    isAddOnViewValueRangeAvailable INTEGER NOT NULL DEFAULT 0,
    QueryForAddOnValueRange TEXT NOT NULL DEFAULT '',
    SortPositionNumber INTEGER NOT NULL DEFAULT 0,
    isBasedOnDependentView INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE AddOnSubViewTypes (
    AddOnSubViewTypeID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    Description TEXT NOT NULL DEFAULT '',
    ViewType TEXT NOT NULL DEFAULT '',
    isSubTypeAvailable INTEGER NOT NULL DEFAULT 0,
    QueryForSubTypes TEXT NOT NULL DEFAULT '',
    AllowedCriteria TEXT NOT NULL DEFAULT '',
    isBasedOnDependentView INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE AddOnViewSubTypes (
    AddOnViewSubTypeID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    Description TEXT NOT NULL DEFAULT ''
);
-- AgeRangeID is the age band used by DisplayDatePickerHelper.getMotorAge (1 to 12); each
-- vehicle type lists the same bands.
CREATE TABLE AgeRange (
    AgeRangeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    Age TEXT NOT NULL DEFAULT '',
    PRIMARY KEY (AgeRangeID, VehicleTypeID)
);
CREATE TABLE ZoneType (
    ZoneID INTEGER NOT NULL,
    CompanyID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    MotorPolicyTypeID INTEGER NOT NULL,
    Zone TEXT NOT NULL DEFAULT ''
);
CREATE TABLE VehicleCapacityTypes (
    VehicleCapacityTypeID INTEGER PRIMARY KEY,
    VehicleTypeID INTEGER NOT NULL,
    Capacity TEXT NOT NULL DEFAULT ''
);
CREATE TABLE VehicleKilowatt (
    KilowattID INTEGER PRIMARY KEY,
    VehicleTypeID INTEGER NOT NULL,
    Description TEXT NOT NULL DEFAULT ''
);
CREATE TABLE SpecialTypeVehicle (
    SpecialTypeID INTEGER PRIMARY KEY,
    VehicleTypeID INTEGER NOT NULL,
    Description TEXT NOT NULL DEFAULT ''
);
CREATE TABLE PolicyPeriodTypes (
    PolicyPeriodTypeID INTEGER NOT NULL,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    Period TEXT NOT NULL DEFAULT ''
);
-- IDV = showroom price less DepreciationPercentage for the age band.
CREATE TABLE IDVPremiumRates (
    AgeRangeID INTEGER NOT NULL,
    CompanyId INTEGER NOT NULL,
    DepreciationPercentage REAL NOT NULL DEFAULT 0
);
-- One row per policy type and vehicle type. QueryForPremiumPercentage must return
-- PremiumRatePercentage (percent of IDV); QueryForAdditionalPremium must return an
-- AdditionalPremium formula, or be '' for none.
CREATE TABLE OwnDamagePremiumQueries (
    OwnDamagePremiumQuerieID INTEGER PRIMARY KEY,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    QueryForPremiumPercentage TEXT NOT NULL DEFAULT '',
    QueryForAdditionalPremium TEXT NOT NULL DEFAULT ''
);
-- Read by OwnDamagePremiumQueries.QueryForPremiumPercentage. Age bands FromAgeRangeID..ToAgeRangeID.
CREATE TABLE OwnDamagePremiumRates (
    CompanyID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    ZoneID INTEGER NOT NULL,
    VehicleCapacityTypeID INTEGER NOT NULL,
    FromAgeRangeID INTEGER NOT NULL,
    ToAgeRangeID INTEGER NOT NULL,
    PremiumRatePercentage REAL NOT NULL
);
-- Minimum..Maximum is the weight/capacity value (weightCapacityValue, 0 unless a view sets it).
CREATE TABLE ThirdPartyPremiumRates (
    VehicleTypeID INTEGER NOT NULL,
    PolicyPeriodTypeID INTEGER NOT NULL,
    VehicleCapacityTypeID INTEGER NOT NULL,
    Minimum INTEGER NOT NULL DEFAULT 0,
    Maximum INTEGER NOT NULL DEFAULT 0,
    specialID INTEGER NOT NULL DEFAULT 0,
    kilowattID INTEGER NOT NULL DEFAULT 0,
    PremiumRate INTEGER NOT NULL
);
-- Formulas of Views, read by Views.QueryForPremiumExp (PremiumRate, MaximumRate, MinimumRate).
-- ViewSubTypeID 0 = no sub type; VirtualSectionID tells apart the passes of a section-3 view.
CREATE TABLE ViewPremiumRates (
    ViewPremiumRateID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    ViewSubTypeID INTEGER NOT NULL DEFAULT 0,
    VirtualSectionID INTEGER NOT NULL DEFAULT 0,
    PremiumRate TEXT NOT NULL DEFAULT '',
    MaximumRate TEXT,
    MinimumRate TEXT
);
-- Formulas of AddOnViews, read by AddOnViews.QueryForPremiumExp.
CREATE TABLE AddOnPremiumRates (
    AddOnPremiumRateID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    AddOnViewSubTypeID INTEGER NOT NULL DEFAULT 0,
    PremiumRate TEXT NOT NULL DEFAULT '',
    MaximumRate TEXT,
    MinimumRate TEXT
);
-- Allowed values of an add-on text field, read by AddOnViews.QueryForAddOnValueRange.
CREATE TABLE AddOnViewValueRange (
    AddOnViewValueRangeID INTEGER PRIMARY KEY,
    ViewID INTEGER NOT NULL,
    CompanyID INTEGER NOT NULL,
    MotorPolicyTypeID INTEGER NOT NULL,
    VehicleTypeID INTEGER NOT NULL,
    AgeID INTEGER NOT NULL DEFAULT 0,
    MinValue TEXT NOT NULL,
    MaxValue TEXT NOT NULL
);

-- Vehicle types, policies, policy types
INSERT INTO VehicleType (VehicleTypeID, Type, isStandaloneODAvailable, LongTermPeriod, isGstVariableForGoodsVehicle) VALUES
    (1, 'Private Car', 0, 0, 0),
    (2, 'Two Wheeler', 0, 0, 0);
INSERT INTO MotorPolicy (MotorPolicyID, CompanyID, VehicleTypeID, PolicyName, PolicyImageIconName, ShortNoteMessages, isAddOnAvailable, isNoClaimAppliedToAddOn) VALUES
    (1, 1, 1, 'Private Car Package Policy', 'ic_car_dark', 'Own damage and third party cover for private cars', 1, 0),
    (2, 1, 2, 'Two Wheeler Package Policy', '', 'Own damage and third party cover for two-wheelers', 1, 0),
    (3, 2, 1, 'Private Car Package Policy', 'ic_car_dark', 'Own damage and third party cover for private cars', 1, 0);
INSERT INTO MotorPolicyType (MotorPolicyTypeID, CompanyID, Type, isAddOnAvailableForLiability) VALUES
    (1, 1, 'Package Policy', 0),
    (2, 1, 'Liability Only Policy', 0),
    (3, 1, 'Standalone OD Policy', 0),
    (1, 2, 'Package Policy', 0),
    (2, 2, 'Liability Only Policy', 0),
    (3, 2, 'Standalone OD Policy', 0);

-- Sub types: age bands, zones, capacities, periods
INSERT INTO AgeRange (AgeRangeID, VehicleTypeID, Age) VALUES
    (1, 1, 'Not exceeding 6 months'),
    (2, 1, 'Exceeding 6 months but not exceeding 1 year'),
    (3, 1, 'Exceeding 1 year but not exceeding 2 years'),
    (4, 1, 'Exceeding 2 years but not exceeding 3 years'),
    (5, 1, 'Exceeding 3 years but not exceeding 4 years'),
    (6, 1, 'Exceeding 4 years but not exceeding 5 years'),
    (7, 1, 'Exceeding 5 years but not exceeding 6 years'),
    (8, 1, 'Exceeding 6 years but not exceeding 7 years'),
    (9, 1, 'Exceeding 7 years but not exceeding 8 years'),
    (10, 1, 'Exceeding 8 years but not exceeding 9 years'),
    (11, 1, 'Exceeding 9 years but not exceeding 10 years'),
    (12, 1, 'Exceeding 10 years'),
    (1, 2, 'Not exceeding 6 months'),
    (2, 2, 'Exceeding 6 months but not exceeding 1 year'),
    (3, 2, 'Exceeding 1 year but not exceeding 2 years'),
    (4, 2, 'Exceeding 2 years but not exceeding 3 years'),
    (5, 2, 'Exceeding 3 years but not exceeding 4 years'),
    (6, 2, 'Exceeding 4 years but not exceeding 5 years'),
    (7, 2, 'Exceeding 5 years but not exceeding 6 years'),
    (8, 2, 'Exceeding 6 years but not exceeding 7 years'),
    (9, 2, 'Exceeding 7 years but not exceeding 8 years'),
    (10, 2, 'Exceeding 8 years but not exceeding 9 years'),
    (11, 2, 'Exceeding 9 years but not exceeding 10 years'),
    (12, 2, 'Exceeding 10 years');
INSERT INTO ZoneType (ZoneID, CompanyID, VehicleTypeID, MotorPolicyTypeID, Zone) VALUES
    (1, 1, 1, 1, 'Zone A'),
    (2, 1, 1, 1, 'Zone B'),
    (1, 1, 2, 1, 'Zone A'),
    (2, 1, 2, 1, 'Zone B'),
    (1, 2, 1, 1, 'Zone A'),
    (2, 2, 1, 1, 'Zone B');
INSERT INTO VehicleCapacityTypes (VehicleCapacityTypeID, VehicleTypeID, Capacity) VALUES
    (1, 1, 'Not exceeding 1000 cc'),
    (2, 1, 'Exceeding 1000 cc but not exceeding 1500 cc'),
    (3, 1, 'Exceeding 1500 cc'),
    (4, 2, 'Not exceeding 75 cc'),
    (5, 2, 'Exceeding 75 cc but not exceeding 150 cc'),
    (6, 2, 'Exceeding 150 cc but not exceeding 350 cc'),
    (7, 2, 'Exceeding 350 cc');
INSERT INTO PolicyPeriodTypes (PolicyPeriodTypeID, MotorPolicyTypeID, VehicleTypeID, Period) VALUES
    (1, 1, 1, '1 Year'),
    (1, 2, 1, '1 Year'),
    (1, 1, 2, '1 Year'),
    (1, 2, 2, '1 Year');

-- Form views (shared by every company for a policy type and vehicle type)
INSERT INTO Views (ViewID, MotorPolicyTypeID, VehicleTypeID, SectionGUID, ViewType, DefaultValue, AllowedCriteria, FieldType, Description, Category, isSubViewAvailable, isEditable, isSubTypeAvailable, SummaryDisplayName, QueryForPremiumExp, QueryForSubTypes, SortPositionNumber, isMandatory) VALUES
    (1, 1, 1, 8, 'Radio button', '', '', 'PolicyBasics', 'Policy Period', 'Period', 0, 1, 1, 'Policy Period', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 1', 'SELECT Period FROM PolicyPeriodTypes WHERE MotorPolicyTypeID = {motorPolicyTypeID} AND VehicleTypeID = {vehicleTypeID} ORDER BY PolicyPeriodTypeID', 1, 0),
    (2, 1, 1, 1, 'Dropdown', 'Zone A', '', 'PrimaryRequirement', 'Zone', 'Zone', 0, 1, 1, 'Zone', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 2', 'SELECT Zone FROM ZoneType WHERE CompanyID = {companyID} AND VehicleTypeID = {vehicleTypeID} AND MotorPolicyTypeID = {motorPolicyTypeID} ORDER BY ZoneID', 2, 1),
    (3, 1, 1, 1, 'Edittext', '', '', 'PrimaryRequirement', 'Date Of Purchase', 'Age', 0, 0, 0, 'Date Of Purchase', '', '', 3, 0),
    (4, 1, 1, 1, 'Dropdown', '', '', 'PrimaryRequirement', 'Age of vehicle', 'Age', 0, 1, 1, 'Age of vehicle', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 4', 'SELECT Age FROM AgeRange WHERE VehicleTypeID = {vehicleTypeID} ORDER BY AgeRangeID', 4, 1),
    (5, 1, 1, 1, 'Dropdown', '', '', 'PrimaryRequirement', 'Cubic Capacity', 'Capacity', 0, 1, 1, 'Cubic Capacity', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 5', 'SELECT Capacity FROM VehicleCapacityTypes WHERE VehicleTypeID = {vehicleTypeID} ORDER BY VehicleCapacityTypeID', 5, 1),
    (6, 1, 1, 1, 'Edittext', '', '50000000', 'PrimaryRequirement', 'Showroom Price', 'Price', 0, 1, 0, 'Showroom price', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 6', '', 6, 1),
    (7, 1, 1, 1, 'Edittext', '', '', 'PrimaryRequirement', 'Insured Declared Value (IDV)', 'IDV', 1, 0, 0, 'IDV', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 7', '', 7, 0),
    (8, 1, 1, 3, 'Edittext', '', '200000', 'LoadingsAndDiscounts', 'CNG/LPG Kit Value', 'Loading', 0, 1, 0, 'CNG/LPG Kit', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 8 AND VirtualSectionID = {virtualSectionID}', '', 8, 0),
    (9, 1, 1, 4, 'Checkbox', '', '', 'LoadingsAndDiscounts', 'ARAI Approved Anti-Theft Device', 'Discount', 0, 1, 0, 'Anti-Theft Discount', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 9', '', 9, 0),
    (10, 1, 1, 4, 'Dropdown', '0', '', 'NoClaimDiscount', 'No Claim Bonus (NCB)', 'NCB', 0, 1, 1, 'No Claim Bonus', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 10 AND ViewSubTypeID = {currentViewSubTypeID}', 'SELECT Description FROM ViewSubTypes WHERE ViewID = 10 ORDER BY ViewSubTypeID', 10, 0),
    (11, 2, 1, 8, 'Radio button', '', '', 'PolicyBasics', 'Policy Period', 'Period', 0, 1, 1, 'Policy Period', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 11', 'SELECT Period FROM PolicyPeriodTypes WHERE MotorPolicyTypeID = {motorPolicyTypeID} AND VehicleTypeID = {vehicleTypeID} ORDER BY PolicyPeriodTypeID', 1, 0),
    (12, 2, 1, 2, 'Dropdown', '', '', 'PrimaryRequirement', 'Cubic Capacity', 'Capacity', 0, 1, 1, 'Cubic Capacity', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 12', 'SELECT Capacity FROM VehicleCapacityTypes WHERE VehicleTypeID = {vehicleTypeID} ORDER BY VehicleCapacityTypeID', 2, 1),
    (21, 1, 2, 8, 'Radio button', '', '', 'PolicyBasics', 'Policy Period', 'Period', 0, 1, 1, 'Policy Period', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 21', 'SELECT Period FROM PolicyPeriodTypes WHERE MotorPolicyTypeID = {motorPolicyTypeID} AND VehicleTypeID = {vehicleTypeID} ORDER BY PolicyPeriodTypeID', 1, 0),
    (22, 1, 2, 1, 'Dropdown', 'Zone A', '', 'PrimaryRequirement', 'Zone', 'Zone', 0, 1, 1, 'Zone', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 22', 'SELECT Zone FROM ZoneType WHERE CompanyID = {companyID} AND VehicleTypeID = {vehicleTypeID} AND MotorPolicyTypeID = {motorPolicyTypeID} ORDER BY ZoneID', 2, 1),
    (23, 1, 2, 1, 'Edittext', '', '', 'PrimaryRequirement', 'Date Of Purchase', 'Age', 0, 0, 0, 'Date Of Purchase', '', '', 3, 0),
    (24, 1, 2, 1, 'Dropdown', '', '', 'PrimaryRequirement', 'Age of vehicle', 'Age', 0, 1, 1, 'Age of vehicle', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 24', 'SELECT Age FROM AgeRange WHERE VehicleTypeID = {vehicleTypeID} ORDER BY AgeRangeID', 4, 1),
    (25, 1, 2, 1, 'Dropdown', '', '', 'PrimaryRequirement', 'Cubic Capacity', 'Capacity', 0, 1, 1, 'Cubic Capacity', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 25', 'SELECT Capacity FROM VehicleCapacityTypes WHERE VehicleTypeID = {vehicleTypeID} ORDER BY VehicleCapacityTypeID', 5, 1),
    (26, 1, 2, 1, 'Edittext', '', '50000000', 'PrimaryRequirement', 'Showroom Price', 'Price', 0, 1, 0, 'Showroom price', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 26', '', 6, 1),
    (27, 1, 2, 1, 'Edittext', '', '', 'PrimaryRequirement', 'Insured Declared Value (IDV)', 'IDV', 1, 0, 0, 'IDV', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 27', '', 7, 0),
    (29, 1, 2, 4, 'Checkbox', '', '', 'LoadingsAndDiscounts', 'ARAI Approved Anti-Theft Device', 'Discount', 0, 1, 0, 'Anti-Theft Discount', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 29', '', 9, 0),
    (30, 1, 2, 4, 'Dropdown', '0', '', 'NoClaimDiscount', 'No Claim Bonus (NCB)', 'NCB', 0, 1, 1, 'No Claim Bonus', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 30 AND ViewSubTypeID = {currentViewSubTypeID}', 'SELECT Description FROM ViewSubTypes WHERE ViewID = 30 ORDER BY ViewSubTypeID', 10, 0),
    (31, 2, 2, 8, 'Radio button', '', '', 'PolicyBasics', 'Policy Period', 'Period', 0, 1, 1, 'Policy Period', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 31', 'SELECT Period FROM PolicyPeriodTypes WHERE MotorPolicyTypeID = {motorPolicyTypeID} AND VehicleTypeID = {vehicleTypeID} ORDER BY PolicyPeriodTypeID', 1, 0),
    (32, 2, 2, 2, 'Dropdown', '', '', 'PrimaryRequirement', 'Cubic Capacity', 'Capacity', 0, 1, 1, 'Cubic Capacity', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM ViewPremiumRates WHERE ViewID = 32', 'SELECT Capacity FROM VehicleCapacityTypes WHERE VehicleTypeID = {vehicleTypeID} ORDER BY VehicleCapacityTypeID', 2, 1);
INSERT INTO SubViewTypes (SubViewTypeID, ViewID, MotorPolicyTypeID, VehicleTypeID, Description, ViewType, isSubTypeAvailable, QueryForSubTypes, AllowedCriteria) VALUES
    (1001, 7, 1, 1, 'Change IDV', 'Checkbox', 0, '', ''),
    (1002, 27, 1, 2, 'Change IDV', 'Checkbox', 0, '', '');
INSERT INTO ViewSubTypes (ViewSubTypeID, ViewID, Description) VALUES
    (1, 10, '0'),
    (2, 10, '20'),
    (3, 10, '25'),
    (4, 10, '35'),
    (5, 10, '45'),
    (6, 10, '50'),
    (7, 30, '0'),
    (8, 30, '20'),
    (9, 30, '25'),
    (10, 30, '35'),
    (11, 30, '45'),
    (12, 30, '50');
INSERT INTO ViewPremiumRates (ViewPremiumRateID, ViewID, ViewSubTypeID, VirtualSectionID, PremiumRate, MaximumRate, MinimumRate) VALUES
    (1, 8, 0, 1, 'enteredValue * 4 / 100', NULL, NULL),
    (2, 8, 0, 5, '60', NULL, NULL),
    (3, 1, 0, 8, 'policyPeriodTypeID = currentViewSubTypeID', NULL, NULL),
    (4, 2, 0, 1, 'zoneID = currentViewSubTypeID', NULL, NULL),
    (5, 4, 0, 1, 'ageID = currentViewSubTypeID', NULL, NULL),
    (6, 5, 0, 1, 'capacityID = currentViewSubTypeID', NULL, NULL),
    (7, 6, 0, 1, 'price = enteredValue', NULL, NULL),
    (8, 7, 0, 1, 'idv = enteredValue', NULL, NULL),
    (9, 9, 0, 4, 'basicOD * 2.5 / 100', '500', NULL),
    (10, 10, 2, 4, 'finalOD * 20 / 100', NULL, NULL),
    (11, 10, 3, 4, 'finalOD * 25 / 100', NULL, NULL),
    (12, 10, 4, 4, 'finalOD * 35 / 100', NULL, NULL),
    (13, 10, 5, 4, 'finalOD * 45 / 100', NULL, NULL),
    (14, 10, 6, 4, 'finalOD * 50 / 100', NULL, NULL),
    (15, 11, 0, 8, 'policyPeriodTypeID = currentViewSubTypeID', NULL, NULL),
    (16, 12, 0, 2, 'capacityID = currentViewSubTypeID', NULL, NULL),
    (17, 21, 0, 8, 'policyPeriodTypeID = currentViewSubTypeID', NULL, NULL),
    (18, 22, 0, 1, 'zoneID = currentViewSubTypeID', NULL, NULL),
    (19, 24, 0, 1, 'ageID = currentViewSubTypeID', NULL, NULL),
    (20, 25, 0, 1, 'capacityID = currentViewSubTypeID', NULL, NULL),
    (21, 26, 0, 1, 'price = enteredValue', NULL, NULL),
    (22, 27, 0, 1, 'idv = enteredValue', NULL, NULL),
    (23, 29, 0, 4, 'basicOD * 2.5 / 100', '500', NULL),
    (24, 30, 8, 4, 'finalOD * 20 / 100', NULL, NULL),
    (25, 30, 9, 4, 'finalOD * 25 / 100', NULL, NULL),
    (26, 30, 10, 4, 'finalOD * 35 / 100', NULL, NULL),
    (27, 30, 11, 4, 'finalOD * 45 / 100', NULL, NULL),
    (28, 30, 12, 4, 'finalOD * 50 / 100', NULL, NULL),
    (29, 31, 0, 8, 'policyPeriodTypeID = currentViewSubTypeID', NULL, NULL),
    (30, 32, 0, 2, 'capacityID = currentViewSubTypeID', NULL, NULL);

-- Add-on views (per company; package policies only)
INSERT INTO AddOnViews (ViewID, MotorPolicyTypeID, VehicleTypeID, CompanyID, isActive, SectionGUID, ViewType, FieldType, Description, Category, isSubViewAvailable, IsSeperateLongTermPremiumAviailable, isEditable, isSubTypeAvailable, SummaryDisplayName, QueryForPremiumExp, QueryForSubTypes, AllowedCriteria, isAddOnViewValueRangeAvailable, QueryForAddOnValueRange, SortPositionNumber, isBasedOnDependentView) VALUES
    (101, 1, 1, 1, 1, 7, 'Checkbox', 'Add-ons', 'Zero Depreciation', 'Loading', 0, 0, 1, 0, 'Zero Depreciation', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 101', '', '', 0, '', 101, 0),
    (102, 1, 1, 1, 1, 7, 'Edittext', 'Add-ons', 'Electrical Accessories Value', 'Loading', 0, 0, 1, 0, 'Electrical Accessories', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 102', '', '', 1, 'SELECT * FROM AddOnViewValueRange WHERE ViewID = 102', 102, 0),
    (103, 1, 1, 1, 1, 7, 'Checkbox', 'Add-ons', 'PA Cover for Owner Driver', 'Loading', 0, 0, 1, 0, 'PA Cover for Owner Driver', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 103', '', '', 0, '', 103, 0),
    (111, 1, 2, 1, 1, 7, 'Checkbox', 'Add-ons', 'Zero Depreciation', 'Loading', 0, 0, 1, 0, 'Zero Depreciation', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 111', '', '', 0, '', 111, 0),
    (112, 1, 2, 1, 1, 7, 'Checkbox', 'Add-ons', 'PA Cover for Owner Driver', 'Loading', 0, 0, 1, 0, 'PA Cover for Owner Driver', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 112', '', '', 0, '', 112, 0),
    (121, 1, 1, 2, 1, 7, 'Checkbox', 'Add-ons', 'Zero Depreciation', 'Loading', 0, 0, 1, 0, 'Zero Depreciation', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 121', '', '', 0, '', 121, 0),
    (122, 1, 1, 2, 1, 7, 'Edittext', 'Add-ons', 'Electrical Accessories Value', 'Loading', 0, 0, 1, 0, 'Electrical Accessories', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 122', '', '', 1, 'SELECT * FROM AddOnViewValueRange WHERE ViewID = 122', 122, 0),
    (123, 1, 1, 2, 1, 7, 'Checkbox', 'Add-ons', 'PA Cover for Owner Driver', 'Loading', 0, 0, 1, 0, 'PA Cover for Owner Driver', 'SELECT PremiumRate, MaximumRate, MinimumRate FROM AddOnPremiumRates WHERE ViewID = 123', '', '', 0, '', 123, 0);
INSERT INTO AddOnPremiumRates (AddOnPremiumRateID, ViewID, AddOnViewSubTypeID, PremiumRate, MaximumRate, MinimumRate) VALUES
    (1, 101, 0, 'idv * 0.4 / 100', NULL, NULL),
    (2, 102, 0, 'enteredValue * 4 / 100', NULL, NULL),
    (3, 103, 0, '375', NULL, NULL),
    (4, 111, 0, 'idv * 0.5 / 100', NULL, NULL),
    (5, 112, 0, '375', NULL, NULL),
    (6, 121, 0, 'idv * 0.35 / 100', NULL, NULL),
    (7, 122, 0, 'enteredValue * 4 / 100', NULL, NULL),
    (8, 123, 0, '375', NULL, NULL);
INSERT INTO AddOnViewValueRange (AddOnViewValueRangeID, ViewID, CompanyID, MotorPolicyTypeID, VehicleTypeID, AgeID, MinValue, MaxValue) VALUES
    (1, 102, 1, 1, 1, 0, '1000', '200000'),
    (2, 122, 2, 1, 1, 0, '1000', '150000');

-- IDV depreciation by age band
INSERT INTO IDVPremiumRates (AgeRangeID, CompanyId, DepreciationPercentage) VALUES
    (1, 1, 5),
    (2, 1, 15),
    (3, 1, 20),
    (4, 1, 30),
    (5, 1, 40),
    (6, 1, 50),
    (7, 1, 50),
    (8, 1, 50),
    (9, 1, 50),
    (10, 1, 50),
    (11, 1, 50),
    (12, 1, 50),
    (1, 2, 5),
    (2, 2, 15),
    (3, 2, 20),
    (4, 2, 30),
    (5, 2, 40),
    (6, 2, 50),
    (7, 2, 50),
    (8, 2, 50),
    (9, 2, 50),
    (10, 2, 50),
    (11, 2, 50),
    (12, 2, 50);

-- Own damage: query per policy type and vehicle type, rate per company, zone, capacity and age
INSERT INTO OwnDamagePremiumQueries (OwnDamagePremiumQuerieID, MotorPolicyTypeID, VehicleTypeID, QueryForPremiumPercentage, QueryForAdditionalPremium) VALUES
    (1, 1, 1, 'SELECT PremiumRatePercentage FROM OwnDamagePremiumRates WHERE CompanyID = {companyID} AND VehicleTypeID = {vehicleTypeID} AND ZoneID = {zoneID} AND VehicleCapacityTypeID = {capacityID} AND FromAgeRangeID <= {ageID} AND ToAgeRangeID >= {ageID}', ''),
    (2, 1, 2, 'SELECT PremiumRatePercentage FROM OwnDamagePremiumRates WHERE CompanyID = {companyID} AND VehicleTypeID = {vehicleTypeID} AND ZoneID = {zoneID} AND VehicleCapacityTypeID = {capacityID} AND FromAgeRangeID <= {ageID} AND ToAgeRangeID >= {ageID}', '');
INSERT INTO OwnDamagePremiumRates (CompanyID, VehicleTypeID, ZoneID, VehicleCapacityTypeID, FromAgeRangeID, ToAgeRangeID, PremiumRatePercentage) VALUES
    (1, 1, 1, 1, 1, 6, 3.127),
    (1, 1, 1, 2, 1, 6, 3.283),
    (1, 1, 1, 3, 1, 6, 3.44),
    (1, 1, 1, 1, 7, 11, 3.283),
    (1, 1, 1, 2, 7, 11, 3.447),
    (1, 1, 1, 3, 7, 11, 3.612),
    (1, 1, 1, 1, 12, 12, 3.362),
    (1, 1, 1, 2, 12, 12, 3.529),
    (1, 1, 1, 3, 12, 12, 3.698),
    (1, 1, 2, 1, 1, 6, 3.039),
    (1, 1, 2, 2, 1, 6, 3.191),
    (1, 1, 2, 3, 1, 6, 3.343),
    (1, 1, 2, 1, 7, 11, 3.191),
    (1, 1, 2, 2, 7, 11, 3.351),
    (1, 1, 2, 3, 7, 11, 3.51),
    (1, 1, 2, 1, 12, 12, 3.267),
    (1, 1, 2, 2, 12, 12, 3.43),
    (1, 1, 2, 3, 12, 12, 3.594),
    (2, 1, 1, 1, 1, 6, 2.95),
    (2, 1, 1, 2, 1, 6, 3.1),
    (2, 1, 1, 3, 1, 6, 3.25),
    (2, 1, 1, 1, 7, 11, 3.1),
    (2, 1, 1, 2, 7, 11, 3.25),
    (2, 1, 1, 3, 7, 11, 3.41),
    (2, 1, 1, 1, 12, 12, 3.18),
    (2, 1, 1, 2, 12, 12, 3.33),
    (2, 1, 1, 3, 12, 12, 3.49),
    (2, 1, 2, 1, 1, 6, 2.87),
    (2, 1, 2, 2, 1, 6, 3.01),
    (2, 1, 2, 3, 1, 6, 3.16),
    (2, 1, 2, 1, 7, 11, 3.01),
    (2, 1, 2, 2, 7, 11, 3.16),
    (2, 1, 2, 3, 7, 11, 3.32),
    (2, 1, 2, 1, 12, 12, 3.09),
    (2, 1, 2, 2, 12, 12, 3.24),
    (2, 1, 2, 3, 12, 12, 3.4),
    (1, 2, 1, 4, 1, 6, 1.708),
    (1, 2, 1, 5, 1, 6, 1.708),
    (1, 2, 1, 6, 1, 6, 1.793),
    (1, 2, 1, 7, 1, 6, 1.879),
    (1, 2, 1, 4, 7, 11, 1.793),
    (1, 2, 1, 5, 7, 11, 1.793),
    (1, 2, 1, 6, 7, 11, 1.883),
    (1, 2, 1, 7, 7, 11, 1.973),
    (1, 2, 1, 4, 12, 12, 1.836),
    (1, 2, 1, 5, 12, 12, 1.836),
    (1, 2, 1, 6, 12, 12, 1.928),
    (1, 2, 1, 7, 12, 12, 2.02),
    (1, 2, 2, 4, 1, 6, 1.676),
    (1, 2, 2, 5, 1, 6, 1.676),
    (1, 2, 2, 6, 1, 6, 1.76),
    (1, 2, 2, 7, 1, 6, 1.844),
    (1, 2, 2, 4, 7, 11, 1.76),
    (1, 2, 2, 5, 7, 11, 1.76),
    (1, 2, 2, 6, 7, 11, 1.848),
    (1, 2, 2, 7, 7, 11, 1.936),
    (1, 2, 2, 4, 12, 12, 1.802),
    (1, 2, 2, 5, 12, 12, 1.802),
    (1, 2, 2, 6, 12, 12, 1.892),
    (1, 2, 2, 7, 12, 12, 1.982);

-- Third party (liability) premium for one year, by vehicle type and capacity
INSERT INTO ThirdPartyPremiumRates (VehicleTypeID, PolicyPeriodTypeID, VehicleCapacityTypeID, Minimum, Maximum, specialID, kilowattID, PremiumRate) VALUES
    (1, 1, 1, 0, 0, 0, 0, 2072),
    (1, 1, 2, 0, 0, 0, 0, 3221),
    (1, 1, 3, 0, 0, 0, 0, 7890),
    (2, 1, 4, 0, 0, 0, 0, 538),
    (2, 1, 5, 0, 0, 0, 0, 714),
    (2, 1, 6, 0, 0, 0, 0, 1366),
    (2, 1, 7, 0, 0, 0, 0, 2804);
