-- PersonalAccident.db: personal accident policies and their rates, read by
-- PersonalAccidentCalculatorHelper for PersonalAccidentFragment, the search list, PADatumHelper
-- and PersonalAccidentPremiumCalculatorFragment. Companies and AgeRange live in NICV2.db
-- (company 1 has isPersonalAccidentAvailable = 1; AgeRange 1 = 18-65, 2 = 0-25).
-- Two policies of company 1, both priced per member (PremiumType 1):
--   1 Individual Personal Accident Policy: Self, Spouse, Son, Daughter; family discount.
--   2 Personal Accident Plus Policy: Self, Spouse; 1 or 2 year period; a non-earning spouse is
--     covered for 50% of the proposer's sum insured (IsSumInsuredVariant).
-- Relationship 'Self' is R.string.self and has RelationshipTypeGUID 1 (the fragment treats
-- relationship 1 as the proposer). Income type 1 is earning and 2 non-earning, as the fragment
-- assumes (the first income option is checked by default and means 1).

-- PolicyType: ExpiredDate '' or NULL = not expired.
-- FamilySize builds the PolicySubType key: without 'P' the key is '<adults>A+<children>C'.
CREATE TABLE PolicyType (
    PolicyTypeGUID INTEGER PRIMARY KEY,
    CompanyGUID INTEGER,
    PolicyName TEXT,
    PolicyImageIconName TEXT,
    ShortNoteMessage TEXT,
    PremiumRateCurrency TEXT,
    isActive INTEGER,
    CreatedDate TEXT,
    UpdatedOn TEXT,
    ExpiredDate TEXT,
    PremiumType INTEGER,
    isDiscountApplicable INTEGER,
    IsSumInsuredVariant INTEGER,
    IsMaxLimitBasedOnIncome INTEGER,
    MinNoOfPerson INTEGER,
    MaxNoOfPerson INTEGER,
    FamilySize TEXT
);
INSERT INTO PolicyType (PolicyTypeGUID, CompanyGUID, PolicyName, PolicyImageIconName, ShortNoteMessage, PremiumRateCurrency, isActive, CreatedDate, UpdatedOn, ExpiredDate, PremiumType, isDiscountApplicable, IsSumInsuredVariant, IsMaxLimitBasedOnIncome, MinNoOfPerson, MaxNoOfPerson, FamilySize) VALUES (1, 1, 'Individual Personal Accident Policy', 'ic_pa_icon', '', 'INR', 1, '2024-01-01 00:00:00', '2024-02-01 00:00:00', '', 1, 1, 0, 0, 1, 4, '2A+2C');
INSERT INTO PolicyType (PolicyTypeGUID, CompanyGUID, PolicyName, PolicyImageIconName, ShortNoteMessage, PremiumRateCurrency, isActive, CreatedDate, UpdatedOn, ExpiredDate, PremiumType, isDiscountApplicable, IsSumInsuredVariant, IsMaxLimitBasedOnIncome, MinNoOfPerson, MaxNoOfPerson, FamilySize) VALUES (2, 1, 'Personal Accident Plus Policy', 'ic_pa_icon', '', 'INR', 1, '2024-01-01 00:00:00', '2024-01-01 00:00:00', '', 1, 1, 1, 0, 1, 2, '2A');

-- PolicySubType: family combinations looked up by name (getFamilyCombination).
CREATE TABLE PolicySubType (
    PolicySubTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PolicySubTypeName TEXT,
    Description TEXT
);
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (11, 1, '1A+0C', '1 Adult');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (12, 1, '2A+0C', '2 Adults');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (13, 1, '1A+1C', '1 Adult + 1 Child');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (14, 1, '2A+1C', '2 Adults + 1 Child');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (15, 1, '1A+2C', '1 Adult + 2 Children');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (16, 1, '2A+2C', '2 Adults + 2 Children');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (21, 2, '1A+0C', '1 Adult');
INSERT INTO PolicySubType (PolicySubTypeGUID, PolicyTypeGUID, PolicySubTypeName, Description) VALUES (22, 2, '2A+0C', '2 Adults');

-- PremiumConstraintForRelationship: the members a policy allows, in popup order (Self first).
-- AgeRangeGUID is an AgeRange row of NICV2.db (the age list and date picker limits).
-- AgeRestrictionDescription is shown as the allowed criteria when the picked age lies within
-- AgeRestrictionMinimum..AgeRestrictionMaximum.
CREATE TABLE PremiumConstraintForRelationship (
    PremiumConstraintForRelationshipGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    RelationshipTypeGUID INTEGER,
    Relationship TEXT,
    MaxNoOfPerSON INTEGER,
    AgeRangeGUID INTEGER,
    AgeRestrictionMinimum INTEGER,
    AgeRestrictionMaximum INTEGER,
    AgeRestrictionDescription TEXT
);
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, PolicyTypeGUID, RelationshipTypeGUID, Relationship, MaxNoOfPerSON, AgeRangeGUID, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription) VALUES (1, 1, 1, 'Self', 1, 1, 18, 65, 'Allowed age for Self: 18 to 65 years.');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, PolicyTypeGUID, RelationshipTypeGUID, Relationship, MaxNoOfPerSON, AgeRangeGUID, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription) VALUES (2, 1, 2, 'Spouse', 1, 1, 18, 65, 'Allowed age for Spouse: 18 to 65 years.');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, PolicyTypeGUID, RelationshipTypeGUID, Relationship, MaxNoOfPerSON, AgeRangeGUID, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription) VALUES (3, 1, 3, 'Son', 2, 2, 0, 25, 'Allowed age for Son: up to 25 years.');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, PolicyTypeGUID, RelationshipTypeGUID, Relationship, MaxNoOfPerSON, AgeRangeGUID, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription) VALUES (4, 1, 4, 'Daughter', 2, 2, 0, 25, 'Allowed age for Daughter: up to 25 years.');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, PolicyTypeGUID, RelationshipTypeGUID, Relationship, MaxNoOfPerSON, AgeRangeGUID, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription) VALUES (5, 2, 1, 'Self', 1, 1, 18, 65, 'Allowed age for Self: 18 to 65 years.');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, PolicyTypeGUID, RelationshipTypeGUID, Relationship, MaxNoOfPerSON, AgeRangeGUID, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription) VALUES (6, 2, 2, 'Spouse', 1, 1, 18, 65, 'Allowed age for Spouse: 18 to 65 years.');

-- PremiumAgeSlab: slabs of one policy never overlap. Both bounds are inclusive.
CREATE TABLE PremiumAgeSlab (
    PremiumAgeSlabGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    FromAge INTEGER,
    ToAge INTEGER
);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, PolicyTypeGUID, FromAge, ToAge) VALUES (11, 1, 0, 45);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, PolicyTypeGUID, FromAge, ToAge) VALUES (12, 1, 46, 65);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, PolicyTypeGUID, FromAge, ToAge) VALUES (21, 2, 0, 40);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, PolicyTypeGUID, FromAge, ToAge) VALUES (22, 2, 41, 65);

-- IncomeType: the options of an Income view. PremiumRate is the income type id the view's
-- query returns into incomeTypeID (1 earning, 2 non-earning), and the id
-- getIncomeSubTypeDescription looks the Description up by.
CREATE TABLE IncomeType (
    IncomeTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Description TEXT,
    PremiumRate INTEGER
);
INSERT INTO IncomeType (IncomeTypeGUID, PolicyTypeGUID, Description, PremiumRate) VALUES (1, 1, 'Earning', 1);
INSERT INTO IncomeType (IncomeTypeGUID, PolicyTypeGUID, Description, PremiumRate) VALUES (2, 1, 'Non-Earning', 2);
INSERT INTO IncomeType (IncomeTypeGUID, PolicyTypeGUID, Description, PremiumRate) VALUES (3, 2, 'Earning', 1);
INSERT INTO IncomeType (IncomeTypeGUID, PolicyTypeGUID, Description, PremiumRate) VALUES (4, 2, 'Non-Earning', 2);

-- RiskTypes: the options of a Risk Group view. PremiumRate is the risk type id the view's query
-- returns into riskTypeID, and the id getSectionSubTypeDescription looks the Risk up by.
CREATE TABLE RiskTypes (
    RiskTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Risk TEXT,
    PremiumRate INTEGER
);
INSERT INTO RiskTypes (RiskTypeGUID, PolicyTypeGUID, Risk, PremiumRate) VALUES (1, 1, 'Class I', 1);
INSERT INTO RiskTypes (RiskTypeGUID, PolicyTypeGUID, Risk, PremiumRate) VALUES (2, 1, 'Class II', 2);
INSERT INTO RiskTypes (RiskTypeGUID, PolicyTypeGUID, Risk, PremiumRate) VALUES (3, 1, 'Class III', 3);
INSERT INTO RiskTypes (RiskTypeGUID, PolicyTypeGUID, Risk, PremiumRate) VALUES (4, 2, 'Class I', 1);
INSERT INTO RiskTypes (RiskTypeGUID, PolicyTypeGUID, Risk, PremiumRate) VALUES (5, 2, 'Class II', 2);
INSERT INTO RiskTypes (RiskTypeGUID, PolicyTypeGUID, Risk, PremiumRate) VALUES (6, 2, 'Class III', 3);

-- PremiumRates: read only by the Sum Insured views' QueryForPremiumExp. PremiumRate is the
-- member's premium expression (ExpressionCalculator: tokens separated by single spaces, names are
-- public fields of the fragment). Rates are per 1000 of sum insured per year; policy 2 multiplies
-- by policyPeriodRate, the number of years chosen in its Policy Period view.
CREATE TABLE PremiumRates (
    PremiumRateGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PremiumAgeSlabGUID INTEGER,
    RiskTypeID INTEGER,
    PremiumRate TEXT
);
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (1, 1, 11, 1, 'sumInsured * 0.50 / 1000');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (2, 1, 11, 2, 'sumInsured * 0.75 / 1000');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (3, 1, 11, 3, 'sumInsured * 1.10 / 1000');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (4, 1, 12, 1, 'sumInsured * 0.60 / 1000');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (5, 1, 12, 2, 'sumInsured * 0.90 / 1000');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (6, 1, 12, 3, 'sumInsured * 1.32 / 1000');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (7, 2, 21, 1, 'sumInsured * 0.45 / 1000 * policyPeriodRate');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (8, 2, 21, 2, 'sumInsured * 0.70 / 1000 * policyPeriodRate');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (9, 2, 21, 3, 'sumInsured * 1.00 / 1000 * policyPeriodRate');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (10, 2, 22, 1, 'sumInsured * 0.55 / 1000 * policyPeriodRate');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (11, 2, 22, 2, 'sumInsured * 0.85 / 1000 * policyPeriodRate');
INSERT INTO PremiumRates (PremiumRateGUID, PolicyTypeGUID, PremiumAgeSlabGUID, RiskTypeID, PremiumRate) VALUES (12, 2, 22, 3, 'sumInsured * 1.20 / 1000 * policyPeriodRate');

-- Views: the calculator's fields, rendered in PositionIndex order (0-based; handleSICalculation
-- indexes the sorted list with it). SectionGUID 1 = policy-wide area (summary header), 2 = each
-- member's block. Queries are run after convertQueryToNormalizedForm: a {field} token standing
-- alone between spaces becomes that fragment field (int as number, 0 and text as a quoted value).
-- Income and Risk Group are PolicyIndividualBasis views whose premium expression is 0: they price
-- nothing themselves and put the chosen option into the member's summary. The Sum Insured view
-- (BasicPremium, PremiumCategory Loading) adds the PremiumRates expression to the member's
-- basic premium. The Income view comes before Sum Insured so that incomeTypeID is set when the
-- Sum Insured field is created. Text columns the fragment compares are never NULL.
CREATE TABLE Views (
    ViewID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    SectionGUID INTEGER,
    PositionIndex INTEGER,
    Description TEXT,
    DisplayName TEXT,
    ViewType TEXT,
    ViewCategory TEXT,
    ViewLoadingType TEXT,
    FieldType TEXT,
    PremiumCategory TEXT,
    DefaultValue TEXT,
    isSubviewAvailable INTEGER,
    isEditable INTEGER,
    isSubTypeAvailable INTEGER,
    QueryForSelectedDescriptionID TEXT,
    QueryForPremiumExp TEXT,
    QueryForSubTypes TEXT,
    QueryForSubviews TEXT,
    Constraints TEXT,
    MinLimit TEXT,
    MaxLimitMultiplyFactor INTEGER,
    MaxLimit TEXT,
    IsSumInsuredConstraintApplicable INTEGER,
    isPolicyPlanSubtypesAvailable INTEGER,
    AvailedAsAFloater INTEGER
);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (101, 1, 2, 0, 'Income', 'Income', 'Radio button', 'Vertical', '', 'PolicyIndividualBasis', '', '', 0, 1, 1, 'SELECT PremiumRate FROM IncomeType WHERE PolicyTypeGUID = {policyTypeGUID} AND Description = {selectedContent}', 'SELECT 0 AS PremiumRate', 'SELECT Description FROM IncomeType WHERE PolicyTypeGUID = {policyTypeGUID} ORDER BY PremiumRate', '', '', NULL, 0, NULL, 0, 0, 0);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (102, 1, 2, 1, 'Risk Group', 'Risk Group', 'Dropdown', 'Vertical', '', 'PolicyIndividualBasis', '', '', 0, 1, 1, 'SELECT PremiumRate FROM RiskTypes WHERE PolicyTypeGUID = {policyTypeGUID} AND Risk = {selectedContent}', 'SELECT 0 AS PremiumRate', 'SELECT Risk FROM RiskTypes WHERE PolicyTypeGUID = {policyTypeGUID} ORDER BY PremiumRate', '', '', NULL, 0, NULL, 0, 0, 0);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (103, 1, 2, 2, 'Sum Insured', 'Sum Insured', 'Edittext', 'Vertical', '', 'BasicPremium', 'Loading', '500000', 0, 1, 0, '', 'SELECT PremiumRate FROM PremiumRates WHERE PolicyTypeGUID = {policyTypeGUID} AND PremiumAgeSlabGUID = {ageSlabID} AND RiskTypeID = {riskTypeID}', '', '', 'Sum insured: earning member 100000 to 2500000, non-earning member 100000 to 1000000.', '100000', 0, '2500000', 1, 0, 0);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (201, 2, 1, 0, 'Policy Period', 'Policy Period', 'Dropdown', 'Vertical', '', 'PolicyFloaterBasis', '', '', 0, 1, 1, 'SELECT PremiumRate FROM ViewSubtypes WHERE ViewID = 201 AND Description = {selectedContent}', 'SELECT PremiumRate FROM ViewSubtypes WHERE ViewID = 201 AND Description = {selectedContent}', 'SELECT Description FROM ViewSubtypes WHERE ViewID = 201 ORDER BY ViewSubtypeID', '', '', NULL, 0, NULL, 0, 0, 0);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (202, 2, 2, 1, 'Income', 'Income', 'Radio button', 'Vertical', '', 'PolicyIndividualBasis', '', '', 0, 1, 1, 'SELECT PremiumRate FROM IncomeType WHERE PolicyTypeGUID = {policyTypeGUID} AND Description = {selectedContent}', 'SELECT 0 AS PremiumRate', 'SELECT Description FROM IncomeType WHERE PolicyTypeGUID = {policyTypeGUID} ORDER BY PremiumRate', '', '', NULL, 0, NULL, 0, 0, 0);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (203, 2, 2, 2, 'Risk Group', 'Risk Group', 'Dropdown', 'Vertical', '', 'PolicyIndividualBasis', '', '', 0, 1, 1, 'SELECT PremiumRate FROM RiskTypes WHERE PolicyTypeGUID = {policyTypeGUID} AND Risk = {selectedContent}', 'SELECT 0 AS PremiumRate', 'SELECT Risk FROM RiskTypes WHERE PolicyTypeGUID = {policyTypeGUID} ORDER BY PremiumRate', '', '', NULL, 0, NULL, 0, 0, 0);
INSERT INTO Views (ViewID, PolicyTypeGUID, SectionGUID, PositionIndex, Description, DisplayName, ViewType, ViewCategory, ViewLoadingType, FieldType, PremiumCategory, DefaultValue, isSubviewAvailable, isEditable, isSubTypeAvailable, QueryForSelectedDescriptionID, QueryForPremiumExp, QueryForSubTypes, QueryForSubviews, Constraints, MinLimit, MaxLimitMultiplyFactor, MaxLimit, IsSumInsuredConstraintApplicable, isPolicyPlanSubtypesAvailable, AvailedAsAFloater) VALUES (204, 2, 2, 3, 'Sum Insured', 'Sum Insured', 'Edittext', 'Vertical', '', 'BasicPremium', 'Loading', '500000', 0, 1, 0, '', 'SELECT PremiumRate FROM PremiumRates WHERE PolicyTypeGUID = {policyTypeGUID} AND PremiumAgeSlabGUID = {ageSlabID} AND RiskTypeID = {riskTypeID}', '', '', 'Sum insured: earning member 100000 to 2500000. A non-earning spouse is covered for 50% of the proposer sum insured.', '100000', 0, '2500000', 1, 0, 0);

-- ViewSubtypes: the options of the Policy Period view. PremiumRate is the number of years: the
-- view returns it into policyPeriodID (FloaterDiscount.PolicyPeriod) and, as its premium
-- expression, into policyPeriodRate (the multiplier in policy 2's rates). No ViewSubtypeID is 0,
-- so the fragment's lookup of sub-type 0 finds no premium expression.
CREATE TABLE ViewSubtypes (
    ViewSubtypeID INTEGER PRIMARY KEY,
    ViewID INTEGER,
    Description TEXT,
    PremiumRate TEXT
);
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate) VALUES (2011, 201, '1 Year', '1');
INSERT INTO ViewSubtypes (ViewSubtypeID, ViewID, Description, PremiumRate) VALUES (2012, 201, '2 Years', '2');

-- SumInsuredConstraints: limits of a Sum Insured view flagged IsSumInsuredConstraintApplicable,
-- checked as the amount is typed; isEarningMemberApplicable 1 = earning, 0 = non-earning.
CREATE TABLE SumInsuredConstraints (
    SumInsuredConstraintID INTEGER PRIMARY KEY,
    ViewID INTEGER,
    isEarningMemberApplicable INTEGER,
    MinSumInsured INTEGER,
    MaxSumInsured INTEGER
);
INSERT INTO SumInsuredConstraints (SumInsuredConstraintID, ViewID, isEarningMemberApplicable, MinSumInsured, MaxSumInsured) VALUES (1, 103, 1, 100000, 2500000);
INSERT INTO SumInsuredConstraints (SumInsuredConstraintID, ViewID, isEarningMemberApplicable, MinSumInsured, MaxSumInsured) VALUES (2, 103, 0, 100000, 1000000);
INSERT INTO SumInsuredConstraints (SumInsuredConstraintID, ViewID, isEarningMemberApplicable, MinSumInsured, MaxSumInsured) VALUES (3, 204, 1, 100000, 2500000);
INSERT INTO SumInsuredConstraints (SumInsuredConstraintID, ViewID, isEarningMemberApplicable, MinSumInsured, MaxSumInsured) VALUES (4, 204, 0, 50000, 1250000);

-- AdditionalProperties: per relationship. SumInsuredMinLimit/MaxLimit are checked against an
-- earning member's sum insured whenever the premium is computed (a missing row means 0..0 and
-- refuses every amount). MaxSIPercentage is the share of the proposer's sum insured a
-- non-earning dependent gets on a sum insured variant policy, capped at SumInsuredMaxLimit.
CREATE TABLE AdditionalProperties (
    AdditionalPropertyID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    RelationshipTypeGUID INTEGER,
    SumInsuredMinLimit REAL,
    SumInsuredMaxLimit REAL,
    MaxSIPercentage REAL,
    Constraints TEXT
);
INSERT INTO AdditionalProperties (AdditionalPropertyID, PolicyTypeGUID, RelationshipTypeGUID, SumInsuredMinLimit, SumInsuredMaxLimit, MaxSIPercentage, Constraints) VALUES (1, 1, 1, 100000, 2500000, 100, '');
INSERT INTO AdditionalProperties (AdditionalPropertyID, PolicyTypeGUID, RelationshipTypeGUID, SumInsuredMinLimit, SumInsuredMaxLimit, MaxSIPercentage, Constraints) VALUES (2, 1, 2, 100000, 2500000, 100, '');
INSERT INTO AdditionalProperties (AdditionalPropertyID, PolicyTypeGUID, RelationshipTypeGUID, SumInsuredMinLimit, SumInsuredMaxLimit, MaxSIPercentage, Constraints) VALUES (3, 1, 3, 100000, 1000000, 100, '');
INSERT INTO AdditionalProperties (AdditionalPropertyID, PolicyTypeGUID, RelationshipTypeGUID, SumInsuredMinLimit, SumInsuredMaxLimit, MaxSIPercentage, Constraints) VALUES (4, 1, 4, 100000, 1000000, 100, '');
INSERT INTO AdditionalProperties (AdditionalPropertyID, PolicyTypeGUID, RelationshipTypeGUID, SumInsuredMinLimit, SumInsuredMaxLimit, MaxSIPercentage, Constraints) VALUES (5, 2, 1, 100000, 2500000, 100, '');
INSERT INTO AdditionalProperties (AdditionalPropertyID, PolicyTypeGUID, RelationshipTypeGUID, SumInsuredMinLimit, SumInsuredMaxLimit, MaxSIPercentage, Constraints) VALUES (6, 2, 2, 100000, 2500000, 50, '');

-- FloaterDiscountType / FloaterDiscount: policy-level discounts, chosen by the number of priced
-- members and the policy period id (1 unless a Policy Period view sets it). A percentage with
-- isApplicableForCovers 1 applies to the gross premium.
CREATE TABLE FloaterDiscountType (
    FloaterDiscountTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Description TEXT
);
INSERT INTO FloaterDiscountType (FloaterDiscountTypeGUID, PolicyTypeGUID, Description) VALUES (1, 1, 'Family Discount');
INSERT INTO FloaterDiscountType (FloaterDiscountTypeGUID, PolicyTypeGUID, Description) VALUES (2, 2, 'Long Term Discount');

CREATE TABLE FloaterDiscount (
    FloaterDiscountGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    FloaterDiscountTypeGUID INTEGER,
    MinMember INTEGER,
    MaxMember INTEGER,
    PolicyPeriod INTEGER,
    DiscountPercentage REAL,
    isApplicableForCovers INTEGER,
    DiscountDescription TEXT
);
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, PolicyPeriod, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (1, 1, 1, 2, 4, 1, 10, 1, 'Family Discount');
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, PolicyPeriod, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (2, 2, 2, 1, 2, 2, 5, 1, 'Long Term Discount');
