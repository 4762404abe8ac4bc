-- NICV2.db: companies, health policies and their rates, read by PremiumCalculaterHelper,
-- PremiumCalculation, HealthPremiumCalculationHelper and ComparisonCalculation; AgeRange is
-- also read for the PA, Arogya Sanjeevani and Standard Health age lists.
-- Conventions: a policy without zones is rated with ZoneGUID 1 (as ComparisonCalculation and
-- ChangePolicyFragment pass); a member without a threshold is rated with Threshold 0 and
-- PropertyDenotation ''. Relationship 'Self' is R.string.self.

-- Company: CompanyName equals AgentAuxHelper.getHealthCompanyName(GUID) (strings.xml);
-- DisplayName is its upper-case form (ChangePolicyFragment removes companyName.toUpperCase());
-- CompanyIconName is a drawable name resolved with getIdentifier.
CREATE TABLE Company (
    CompanyGUID INTEGER PRIMARY KEY,
    CompanyName TEXT,
    DisplayName TEXT,
    CompanyIconName TEXT,
    isActive INTEGER,
    IsHealthAvailable INTEGER,
    IsMotorAvailable INTEGER,
    IsFireAvailable INTEGER,
    isPersonalAccidentAvailable INTEGER
);
INSERT INTO Company (CompanyGUID, CompanyName, DisplayName, CompanyIconName, isActive, IsHealthAvailable, IsMotorAvailable, IsFireAvailable, isPersonalAccidentAvailable) VALUES (1, 'New india assurance', 'NEW INDIA ASSURANCE', 'new_india', 1, 1, 1, 1, 1);
INSERT INTO Company (CompanyGUID, CompanyName, DisplayName, CompanyIconName, isActive, IsHealthAvailable, IsMotorAvailable, IsFireAvailable, isPersonalAccidentAvailable) VALUES (2, 'National insurance', 'NATIONAL INSURANCE', 'national', 1, 1, 1, 1, 0);

CREATE TABLE PolicyCategoryType (
    PolicyCategoryTypeID INTEGER PRIMARY KEY,
    Name TEXT,
    Description TEXT,
    CategoryImageIconName TEXT
);
INSERT INTO PolicyCategoryType (PolicyCategoryTypeID, Name, Description, CategoryImageIconName) VALUES (1, 'Health Insurance', 'Hospitalisation cover for individuals and families', 'health_icon');

-- PolicyType: PremiumType 1 = Individual, 2 = Floater. PremiumCalculationType 3 rates only the
-- first (eldest) insured person; its subtype gives the family (2A1C = 2 adults, 1 child).
-- ExpiredDate '' or NULL = not expired.
CREATE TABLE PolicyType (
    PolicyTypeGUID INTEGER PRIMARY KEY,
    CompanyGUID INTEGER,
    PolicyName TEXT,
    PolicyImageIconName TEXT,
    ShortNoteMessage TEXT,
    PremiumRateCurrency TEXT,
    PremiumRateTableID INTEGER,
    PolicyCategoryTypeID INTEGER,
    SortPositionNumber INTEGER,
    isActive INTEGER,
    CreatedDate TEXT,
    UpdatedOn TEXT,
    ExpiredDate TEXT,
    PremiumType INTEGER,
    PremiumCalculationType INTEGER,
    MinNoOfPerson INTEGER,
    MaxNoOfPerson INTEGER,
    MaximumRelationshipType TEXT,
    DefaultPolicySubtypeID INTEGER,
    sumInsuredHint TEXT,
    ThersholdDescription TEXT,
    isZoneApplicable INTEGER,
    isDiscountApplicable INTEGER,
    isCoverAvailable INTEGER,
    isAdditionalMemberPremiumApplicable INTEGER,
    IsColumnWisePremiumApplicable INTEGER,
    isLongTermBasedOnAge INTEGER,
    isThresholdApplicable INTEGER,
    isPolicySubtypeAvailable INTEGER,
    isPolicyPeriodAvailable INTEGER,
    isPolicyDefinitionAvailable INTEGER,
    isLoadingAvailable INTEGER,
    isAdditionalPropertiesAvailable INTEGER,
    isPolicyPlanAvailable INTEGER,
    isDiscountApplicableForYearlyBasis INTEGER,
    isCoverAvailableForYearlyBasis INTEGER,
    isNonApplicableViewGoneApplied INTEGER,
    isPremiumErrorMessageApplicable INTEGER,
    isChildrenPositionApplicable INTEGER,
    isInsuredMemberSIBasedOnProposerSI INTEGER,
    isInsuredMemberAgeLessThanProposerAge INTEGER,
    isNonGroupingAvailable INTEGER,
    isPlanBasedRelationShipApplicable INTEGER,
    isThresholdBasedOnPolicySubtypeID INTEGER
);
INSERT INTO PolicyType (PolicyTypeGUID, CompanyGUID, PolicyName, PolicyImageIconName, ShortNoteMessage, PremiumRateCurrency, PremiumRateTableID, PolicyCategoryTypeID, SortPositionNumber, isActive, CreatedDate, UpdatedOn, ExpiredDate, PremiumType, PremiumCalculationType, MinNoOfPerson, MaxNoOfPerson, MaximumRelationshipType, DefaultPolicySubtypeID, sumInsuredHint, ThersholdDescription, isZoneApplicable, isDiscountApplicable, isCoverAvailable, isAdditionalMemberPremiumApplicable, IsColumnWisePremiumApplicable, isLongTermBasedOnAge, isThresholdApplicable, isPolicySubtypeAvailable, isPolicyPeriodAvailable, isPolicyDefinitionAvailable, isLoadingAvailable, isAdditionalPropertiesAvailable, isPolicyPlanAvailable, isDiscountApplicableForYearlyBasis, isCoverAvailableForYearlyBasis, isNonApplicableViewGoneApplied, isPremiumErrorMessageApplicable, isChildrenPositionApplicable, isInsuredMemberSIBasedOnProposerSI, isInsuredMemberAgeLessThanProposerAge, isNonGroupingAvailable, isPlanBasedRelationShipApplicable, isThresholdBasedOnPolicySubtypeID) VALUES (1, 1, 'Individual Mediclaim Policy', 'health_icon', '', 'INR', 1, 1, 1, 1, '2024-01-01 00:00:00', '2024-01-01 00:00:00', '', 1, 1, 1, 6, '', 0, 'Sum Insured', '', 1, 1, 1, 0, 0, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO PolicyType (PolicyTypeGUID, CompanyGUID, PolicyName, PolicyImageIconName, ShortNoteMessage, PremiumRateCurrency, PremiumRateTableID, PolicyCategoryTypeID, SortPositionNumber, isActive, CreatedDate, UpdatedOn, ExpiredDate, PremiumType, PremiumCalculationType, MinNoOfPerson, MaxNoOfPerson, MaximumRelationshipType, DefaultPolicySubtypeID, sumInsuredHint, ThersholdDescription, isZoneApplicable, isDiscountApplicable, isCoverAvailable, isAdditionalMemberPremiumApplicable, IsColumnWisePremiumApplicable, isLongTermBasedOnAge, isThresholdApplicable, isPolicySubtypeAvailable, isPolicyPeriodAvailable, isPolicyDefinitionAvailable, isLoadingAvailable, isAdditionalPropertiesAvailable, isPolicyPlanAvailable, isDiscountApplicableForYearlyBasis, isCoverAvailableForYearlyBasis, isNonApplicableViewGoneApplied, isPremiumErrorMessageApplicable, isChildrenPositionApplicable, isInsuredMemberSIBasedOnProposerSI, isInsuredMemberAgeLessThanProposerAge, isNonGroupingAvailable, isPlanBasedRelationShipApplicable, isThresholdBasedOnPolicySubtypeID) VALUES (2, 1, 'Family Floater Policy', 'health_icon', '', 'INR', 2, 1, 2, 1, '2024-01-01 00:00:00', '2024-01-01 00:00:00', '', 2, 3, 1, 1, '2A2C', 21, 'Sum Insured', '', 0, 1, 1, 0, 1, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO PolicyType (PolicyTypeGUID, CompanyGUID, PolicyName, PolicyImageIconName, ShortNoteMessage, PremiumRateCurrency, PremiumRateTableID, PolicyCategoryTypeID, SortPositionNumber, isActive, CreatedDate, UpdatedOn, ExpiredDate, PremiumType, PremiumCalculationType, MinNoOfPerson, MaxNoOfPerson, MaximumRelationshipType, DefaultPolicySubtypeID, sumInsuredHint, ThersholdDescription, isZoneApplicable, isDiscountApplicable, isCoverAvailable, isAdditionalMemberPremiumApplicable, IsColumnWisePremiumApplicable, isLongTermBasedOnAge, isThresholdApplicable, isPolicySubtypeAvailable, isPolicyPeriodAvailable, isPolicyDefinitionAvailable, isLoadingAvailable, isAdditionalPropertiesAvailable, isPolicyPlanAvailable, isDiscountApplicableForYearlyBasis, isCoverAvailableForYearlyBasis, isNonApplicableViewGoneApplied, isPremiumErrorMessageApplicable, isChildrenPositionApplicable, isInsuredMemberSIBasedOnProposerSI, isInsuredMemberAgeLessThanProposerAge, isNonGroupingAvailable, isPlanBasedRelationShipApplicable, isThresholdBasedOnPolicySubtypeID) VALUES (3, 2, 'Health Shield Plan', 'health_icon', '', 'INR', 0, 1, 3, 1, '2024-01-01 00:00:00', '2024-01-01 00:00:00', '', 1, 1, 1, 4, '', 31, 'Sum Insured', '', 0, 1, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

CREATE TABLE Zone (
    ZoneGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Zone TEXT,
    Description TEXT,
    zonePositionId INTEGER,
    isPlanBasedZoneNotApplicable INTEGER
);
INSERT INTO Zone (ZoneGUID, PolicyTypeGUID, Zone, Description, zonePositionId, isPlanBasedZoneNotApplicable) VALUES (1, 1, 'Zone A', 'Metro cities: Delhi NCR, Mumbai, Kolkata, Chennai', 1, 0);
INSERT INTO Zone (ZoneGUID, PolicyTypeGUID, Zone, Description, zonePositionId, isPlanBasedZoneNotApplicable) VALUES (2, 1, 'Zone B', 'Rest of India', 2, 0);

CREATE TABLE PolicySubTypes (
    PolicySubtypeID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PolicySubTypeName TEXT,
    PolicyPlanName TEXT,
    Description TEXT,
    isPreviousSubTypeCasesAvailable INTEGER
);
INSERT INTO PolicySubTypes (PolicySubtypeID, PolicyTypeGUID, PolicySubTypeName, PolicyPlanName, Description, isPreviousSubTypeCasesAvailable) VALUES (21, 2, '2A0C', '', '2 Adults', 0);
INSERT INTO PolicySubTypes (PolicySubtypeID, PolicyTypeGUID, PolicySubTypeName, PolicyPlanName, Description, isPreviousSubTypeCasesAvailable) VALUES (22, 2, '2A1C', '', '2 Adults + 1 Child', 0);
INSERT INTO PolicySubTypes (PolicySubtypeID, PolicyTypeGUID, PolicySubTypeName, PolicyPlanName, Description, isPreviousSubTypeCasesAvailable) VALUES (23, 2, '2A2C', '', '2 Adults + 2 Children', 0);
INSERT INTO PolicySubTypes (PolicySubtypeID, PolicyTypeGUID, PolicySubTypeName, PolicyPlanName, Description, isPreviousSubTypeCasesAvailable) VALUES (31, 3, 'Silver', 'Silver', 'Silver plan', 0);
INSERT INTO PolicySubTypes (PolicySubtypeID, PolicyTypeGUID, PolicySubTypeName, PolicyPlanName, Description, isPreviousSubTypeCasesAvailable) VALUES (32, 3, 'Gold', 'Gold', 'Gold plan', 0);

CREATE TABLE PolicyPlanTypes (
    PolicyPlanTypeID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PlanName TEXT
);
INSERT INTO PolicyPlanTypes (PolicyPlanTypeID, PolicyTypeGUID, PlanName) VALUES (1, 3, 'Silver');
INSERT INTO PolicyPlanTypes (PolicyPlanTypeID, PolicyTypeGUID, PlanName) VALUES (2, 3, 'Gold');

CREATE TABLE PolicyPeriod (
    PolicyPeriodGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PolicyPeriod INTEGER,
    Description TEXT
);
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (1, 1, 1, '1 Year');
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (2, 1, 2, '2 Years');
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (3, 1, 3, '3 Years');
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (4, 2, 1, '1 Year');
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (5, 2, 2, '2 Years');
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (6, 2, 3, '3 Years');
INSERT INTO PolicyPeriod (PolicyPeriodGUID, PolicyTypeGUID, PolicyPeriod, Description) VALUES (7, 3, 1, '1 Year');

-- AgeRange: 101 is the fallback range the calculators use when a relationship has none.
CREATE TABLE AgeRange (
    AgeRangeGUID INTEGER PRIMARY KEY,
    AgeMinimum INTEGER,
    AgeMaximum INTEGER,
    Description TEXT
);
INSERT INTO AgeRange (AgeRangeGUID, AgeMinimum, AgeMaximum, Description) VALUES (1, 18, 65, 'Adult 18-65');
INSERT INTO AgeRange (AgeRangeGUID, AgeMinimum, AgeMaximum, Description) VALUES (2, 0, 25, 'Child 0-25');
INSERT INTO AgeRange (AgeRangeGUID, AgeMinimum, AgeMaximum, Description) VALUES (3, 18, 80, 'Parent 18-80');
INSERT INTO AgeRange (AgeRangeGUID, AgeMinimum, AgeMaximum, Description) VALUES (101, 0, 100, 'Any age 0-100');

CREATE TABLE InsurerAge (
    InsurerAgeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Relationship TEXT,
    AgeRangeGUID INTEGER
);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (1, 1, 'Self', 1);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (2, 1, 'Spouse', 1);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (3, 1, 'Son', 2);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (4, 1, 'Daughter', 2);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (5, 1, 'Father', 3);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (6, 1, 'Mother', 3);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (7, 2, 'Self', 1);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (8, 3, 'Self', 1);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (9, 3, 'Spouse', 1);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (10, 3, 'Son', 2);
INSERT INTO InsurerAge (InsurerAgeGUID, PolicyTypeGUID, Relationship, AgeRangeGUID) VALUES (11, 3, 'Daughter', 2);

CREATE TABLE PremiumConstraintForRelationship (
    PremiumConstraintForRelationshipGUID INTEGER PRIMARY KEY,
    CompanyRelationshipTypeGUID INTEGER,
    PolicyTypeGUID INTEGER,
    PolicySubtypeID INTEGER,
    Relationship TEXT,
    MaxNoOfPerson INTEGER,
    isPolicySubtypeRelationshipAvailable INTEGER,
    AgeRestrictionMinimum INTEGER,
    AgeRestrictionMaximum INTEGER,
    AgeRestrictionDescription TEXT,
    SumInsuredRestrictionDescription TEXT
);
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (1, 1, 1, 0, 'Self', 1, 0, 18, 65, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (2, 2, 1, 0, 'Spouse', 1, 0, 18, 65, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (3, 3, 1, 0, 'Son', 2, 0, 0, 25, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (4, 4, 1, 0, 'Daughter', 2, 0, 0, 25, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (5, 5, 1, 0, 'Father', 1, 0, 18, 80, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (6, 6, 1, 0, 'Mother', 1, 0, 18, 80, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (7, 1, 2, 0, 'Self', 1, 0, 18, 65, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (8, 1, 3, 0, 'Self', 1, 0, 18, 65, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (9, 2, 3, 0, 'Spouse', 1, 0, 18, 65, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (10, 3, 3, 0, 'Son', 2, 0, 0, 25, '', '');
INSERT INTO PremiumConstraintForRelationship (PremiumConstraintForRelationshipGUID, CompanyRelationshipTypeGUID, PolicyTypeGUID, PolicySubtypeID, Relationship, MaxNoOfPerson, isPolicySubtypeRelationshipAvailable, AgeRestrictionMinimum, AgeRestrictionMaximum, AgeRestrictionDescription, SumInsuredRestrictionDescription) VALUES (11, 4, 3, 0, 'Daughter', 2, 0, 0, 25, '', '');

-- PremiumAgeSlab: slabs of one policy never overlap (the rate query takes one slab per age).
CREATE TABLE PremiumAgeSlab (
    PremiumAgeSlabGUID INTEGER PRIMARY KEY,
    policyTypeGUID INTEGER,
    FromAge INTEGER,
    ToAge INTEGER
);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (101, 1, 0, 35);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (102, 1, 36, 45);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (103, 1, 46, 60);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (104, 1, 61, 80);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (201, 2, 18, 35);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (202, 2, 36, 45);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (203, 2, 46, 65);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (301, 3, 0, 35);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (302, 3, 36, 50);
INSERT INTO PremiumAgeSlab (PremiumAgeSlabGUID, policyTypeGUID, FromAge, ToAge) VALUES (303, 3, 51, 65);

-- PremiumRates (PremiumRateTableID 0): Health Shield Plan, Silver (31) / Gold (32), 1 year.
CREATE TABLE PremiumRates (
    PremiumRateGUID INTEGER PRIMARY KEY,
    CompanyGUID INTEGER,
    ZoneGUID INTEGER,
    PremiumAgeSlabGUID INTEGER,
    PolicyTypeGUID INTEGER,
    AdditionalMemberFlag INTEGER,
    PolicySubtypeID INTEGER,
    SumInsured INTEGER,
    PolicyPeriod INTEGER,
    Threshold INTEGER,
    PropertyDenotation TEXT,
    PremiumAmount INTEGER,
    SecondYearPremiumAmount INTEGER,
    ThirdYearPremiumAmount INTEGER
);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (1, 2, 1, 301, 3, 0, 31, 300000, 1, 0, '', 3500, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (2, 2, 1, 302, 3, 0, 31, 300000, 1, 0, '', 4500, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (3, 2, 1, 303, 3, 0, 31, 300000, 1, 0, '', 7000, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (4, 2, 1, 301, 3, 0, 31, 500000, 1, 0, '', 5000, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (5, 2, 1, 302, 3, 0, 31, 500000, 1, 0, '', 6500, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (6, 2, 1, 303, 3, 0, 31, 500000, 1, 0, '', 10000, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (7, 2, 1, 301, 3, 0, 32, 300000, 1, 0, '', 4200, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (8, 2, 1, 302, 3, 0, 32, 300000, 1, 0, '', 5400, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (9, 2, 1, 303, 3, 0, 32, 300000, 1, 0, '', 8400, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (10, 2, 1, 301, 3, 0, 32, 500000, 1, 0, '', 6000, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (11, 2, 1, 302, 3, 0, 32, 500000, 1, 0, '', 7800, 0, 0);
INSERT INTO PremiumRates (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (12, 2, 1, 303, 3, 0, 32, 500000, 1, 0, '', 12000, 0, 0);

-- PremiumRates1: Individual Mediclaim Policy, Zone A (1) / Zone B (2); one row per PolicyPeriod
-- holding the premium for the whole period (n x the yearly rate; the long term discount
-- comes from FloaterDiscount).
CREATE TABLE PremiumRates1 (
    PremiumRateGUID INTEGER PRIMARY KEY,
    CompanyGUID INTEGER,
    ZoneGUID INTEGER,
    PremiumAgeSlabGUID INTEGER,
    PolicyTypeGUID INTEGER,
    AdditionalMemberFlag INTEGER,
    PolicySubtypeID INTEGER,
    SumInsured INTEGER,
    PolicyPeriod INTEGER,
    Threshold INTEGER,
    PropertyDenotation TEXT,
    PremiumAmount INTEGER,
    SecondYearPremiumAmount INTEGER,
    ThirdYearPremiumAmount INTEGER
);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (1, 1, 1, 101, 1, 0, 0, 300000, 1, 0, '', 4000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (2, 1, 1, 101, 1, 0, 0, 300000, 2, 0, '', 8000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (3, 1, 1, 101, 1, 0, 0, 300000, 3, 0, '', 12000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (4, 1, 1, 102, 1, 0, 0, 300000, 1, 0, '', 5000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (5, 1, 1, 102, 1, 0, 0, 300000, 2, 0, '', 10000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (6, 1, 1, 102, 1, 0, 0, 300000, 3, 0, '', 15000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (7, 1, 1, 103, 1, 0, 0, 300000, 1, 0, '', 7000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (8, 1, 1, 103, 1, 0, 0, 300000, 2, 0, '', 14000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (9, 1, 1, 103, 1, 0, 0, 300000, 3, 0, '', 21000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (10, 1, 1, 104, 1, 0, 0, 300000, 1, 0, '', 10000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (11, 1, 1, 104, 1, 0, 0, 300000, 2, 0, '', 20000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (12, 1, 1, 104, 1, 0, 0, 300000, 3, 0, '', 30000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (13, 1, 1, 101, 1, 0, 0, 500000, 1, 0, '', 6000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (14, 1, 1, 101, 1, 0, 0, 500000, 2, 0, '', 12000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (15, 1, 1, 101, 1, 0, 0, 500000, 3, 0, '', 18000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (16, 1, 1, 102, 1, 0, 0, 500000, 1, 0, '', 7500, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (17, 1, 1, 102, 1, 0, 0, 500000, 2, 0, '', 15000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (18, 1, 1, 102, 1, 0, 0, 500000, 3, 0, '', 22500, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (19, 1, 1, 103, 1, 0, 0, 500000, 1, 0, '', 10500, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (20, 1, 1, 103, 1, 0, 0, 500000, 2, 0, '', 21000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (21, 1, 1, 103, 1, 0, 0, 500000, 3, 0, '', 31500, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (22, 1, 1, 104, 1, 0, 0, 500000, 1, 0, '', 15000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (23, 1, 1, 104, 1, 0, 0, 500000, 2, 0, '', 30000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (24, 1, 1, 104, 1, 0, 0, 500000, 3, 0, '', 45000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (25, 1, 2, 101, 1, 0, 0, 300000, 1, 0, '', 3200, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (26, 1, 2, 101, 1, 0, 0, 300000, 2, 0, '', 6400, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (27, 1, 2, 101, 1, 0, 0, 300000, 3, 0, '', 9600, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (28, 1, 2, 102, 1, 0, 0, 300000, 1, 0, '', 4000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (29, 1, 2, 102, 1, 0, 0, 300000, 2, 0, '', 8000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (30, 1, 2, 102, 1, 0, 0, 300000, 3, 0, '', 12000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (31, 1, 2, 103, 1, 0, 0, 300000, 1, 0, '', 5600, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (32, 1, 2, 103, 1, 0, 0, 300000, 2, 0, '', 11200, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (33, 1, 2, 103, 1, 0, 0, 300000, 3, 0, '', 16800, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (34, 1, 2, 104, 1, 0, 0, 300000, 1, 0, '', 8000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (35, 1, 2, 104, 1, 0, 0, 300000, 2, 0, '', 16000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (36, 1, 2, 104, 1, 0, 0, 300000, 3, 0, '', 24000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (37, 1, 2, 101, 1, 0, 0, 500000, 1, 0, '', 4800, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (38, 1, 2, 101, 1, 0, 0, 500000, 2, 0, '', 9600, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (39, 1, 2, 101, 1, 0, 0, 500000, 3, 0, '', 14400, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (40, 1, 2, 102, 1, 0, 0, 500000, 1, 0, '', 6000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (41, 1, 2, 102, 1, 0, 0, 500000, 2, 0, '', 12000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (42, 1, 2, 102, 1, 0, 0, 500000, 3, 0, '', 18000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (43, 1, 2, 103, 1, 0, 0, 500000, 1, 0, '', 8400, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (44, 1, 2, 103, 1, 0, 0, 500000, 2, 0, '', 16800, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (45, 1, 2, 103, 1, 0, 0, 500000, 3, 0, '', 25200, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (46, 1, 2, 104, 1, 0, 0, 500000, 1, 0, '', 12000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (47, 1, 2, 104, 1, 0, 0, 500000, 2, 0, '', 24000, 0, 0);
INSERT INTO PremiumRates1 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (48, 1, 2, 104, 1, 0, 0, 500000, 3, 0, '', 36000, 0, 0);

-- PremiumRates2: Family Floater Policy, column-wise: PolicyPeriod 1 rows; PremiumAmount is the
-- 1-year premium, SecondYearPremiumAmount the 2-year premium (x1.9), ThirdYearPremiumAmount the
-- 3-year premium (x2.7).
CREATE TABLE PremiumRates2 (
    PremiumRateGUID INTEGER PRIMARY KEY,
    CompanyGUID INTEGER,
    ZoneGUID INTEGER,
    PremiumAgeSlabGUID INTEGER,
    PolicyTypeGUID INTEGER,
    AdditionalMemberFlag INTEGER,
    PolicySubtypeID INTEGER,
    SumInsured INTEGER,
    PolicyPeriod INTEGER,
    Threshold INTEGER,
    PropertyDenotation TEXT,
    PremiumAmount INTEGER,
    SecondYearPremiumAmount INTEGER,
    ThirdYearPremiumAmount INTEGER
);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (1, 1, 1, 201, 2, 0, 21, 500000, 1, 0, '', 9000, 17100, 24300);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (2, 1, 1, 202, 2, 0, 21, 500000, 1, 0, '', 11000, 20900, 29700);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (3, 1, 1, 203, 2, 0, 21, 500000, 1, 0, '', 16000, 30400, 43200);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (4, 1, 1, 201, 2, 0, 21, 1000000, 1, 0, '', 13500, 25650, 36450);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (5, 1, 1, 202, 2, 0, 21, 1000000, 1, 0, '', 16500, 31350, 44550);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (6, 1, 1, 203, 2, 0, 21, 1000000, 1, 0, '', 24000, 45600, 64800);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (7, 1, 1, 201, 2, 0, 22, 500000, 1, 0, '', 11000, 20900, 29700);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (8, 1, 1, 202, 2, 0, 22, 500000, 1, 0, '', 13000, 24700, 35100);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (9, 1, 1, 203, 2, 0, 22, 500000, 1, 0, '', 18000, 34200, 48600);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (10, 1, 1, 201, 2, 0, 22, 1000000, 1, 0, '', 16500, 31350, 44550);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (11, 1, 1, 202, 2, 0, 22, 1000000, 1, 0, '', 19500, 37050, 52650);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (12, 1, 1, 203, 2, 0, 22, 1000000, 1, 0, '', 27000, 51300, 72900);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (13, 1, 1, 201, 2, 0, 23, 500000, 1, 0, '', 12500, 23750, 33750);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (14, 1, 1, 202, 2, 0, 23, 500000, 1, 0, '', 14500, 27550, 39150);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (15, 1, 1, 203, 2, 0, 23, 500000, 1, 0, '', 19500, 37050, 52650);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (16, 1, 1, 201, 2, 0, 23, 1000000, 1, 0, '', 18750, 35625, 50625);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (17, 1, 1, 202, 2, 0, 23, 1000000, 1, 0, '', 21750, 41325, 58725);
INSERT INTO PremiumRates2 (PremiumRateGUID, CompanyGUID, ZoneGUID, PremiumAgeSlabGUID, PolicyTypeGUID, AdditionalMemberFlag, PolicySubtypeID, SumInsured, PolicyPeriod, Threshold, PropertyDenotation, PremiumAmount, SecondYearPremiumAmount, ThirdYearPremiumAmount) VALUES (18, 1, 1, 203, 2, 0, 23, 1000000, 1, 0, '', 29250, 55575, 78975);

-- AdditionalBenefitType: the cover's sum insured key follows SumInsuredType
-- (HealthPremiumCalculationHelper.setOptionalCoverSumInsured): 'SumInsured' = member's sum
-- insured; 'Description' (Dropdown) = the chosen subtype's Description.
CREATE TABLE AdditionalBenefitType (
    AdditionalBenefitTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    BenefitType TEXT,
    Description TEXT,
    View TEXT,
    SumInsuredType TEXT,
    Constraints TEXT,
    sorting INTEGER,
    isActive INTEGER,
    isAdditionable INTEGER,
    isApplicableForCovers INTEGER,
    AvailedAsAFloater INTEGER,
    isAddedDeductibleAmount INTEGER,
    AdditionableBenefitSubTypeAvailable INTEGER,
    isBasedOnZone INTEGER,
    isAgeVariantForCover INTEGER,
    isIndividualDiscountApplicable INTEGER,
    isDependentAvailable INTEGER,
    isCoverApplicableForYearlyBasis INTEGER,
    isBasedOnElderAge INTEGER,
    isSubViewBasedOnSumInsured INTEGER,
    isAgeApplicable INTEGER,
    isSubViewBasedOnPolicyPlan INTEGER,
    isNonApplicableViewGoneAppliedForCover INTEGER,
    IsFloaterDiscountApplicable INTEGER,
    IsRelationshipCountApplicable INTEGER,
    isLongTermYearlyBasisDiscountApplicable INTEGER,
    isAddOnSubTypesBasedOnSumInsured INTEGER,
    AdditionalBenefitBasedOnThreshold INTEGER
);
INSERT INTO AdditionalBenefitType (AdditionalBenefitTypeGUID, PolicyTypeGUID, BenefitType, Description, View, SumInsuredType, Constraints, sorting, isActive, isAdditionable, isApplicableForCovers, AvailedAsAFloater, isAddedDeductibleAmount, AdditionableBenefitSubTypeAvailable, isBasedOnZone, isAgeVariantForCover, isIndividualDiscountApplicable, isDependentAvailable, isCoverApplicableForYearlyBasis, isBasedOnElderAge, isSubViewBasedOnSumInsured, isAgeApplicable, isSubViewBasedOnPolicyPlan, isNonApplicableViewGoneAppliedForCover, IsFloaterDiscountApplicable, IsRelationshipCountApplicable, isLongTermYearlyBasisDiscountApplicable, isAddOnSubTypesBasedOnSumInsured, AdditionalBenefitBasedOnThreshold) VALUES (1, 1, 'AddOn', 'Critical Illness', 'Checkbox', 'SumInsured', '', 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO AdditionalBenefitType (AdditionalBenefitTypeGUID, PolicyTypeGUID, BenefitType, Description, View, SumInsuredType, Constraints, sorting, isActive, isAdditionable, isApplicableForCovers, AvailedAsAFloater, isAddedDeductibleAmount, AdditionableBenefitSubTypeAvailable, isBasedOnZone, isAgeVariantForCover, isIndividualDiscountApplicable, isDependentAvailable, isCoverApplicableForYearlyBasis, isBasedOnElderAge, isSubViewBasedOnSumInsured, isAgeApplicable, isSubViewBasedOnPolicyPlan, isNonApplicableViewGoneAppliedForCover, IsFloaterDiscountApplicable, IsRelationshipCountApplicable, isLongTermYearlyBasisDiscountApplicable, isAddOnSubTypesBasedOnSumInsured, AdditionalBenefitBasedOnThreshold) VALUES (2, 2, 'AddOn', 'Maternity Benefit', 'Checkbox', 'SumInsured', '', 1, 1, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
INSERT INTO AdditionalBenefitType (AdditionalBenefitTypeGUID, PolicyTypeGUID, BenefitType, Description, View, SumInsuredType, Constraints, sorting, isActive, isAdditionable, isApplicableForCovers, AvailedAsAFloater, isAddedDeductibleAmount, AdditionableBenefitSubTypeAvailable, isBasedOnZone, isAgeVariantForCover, isIndividualDiscountApplicable, isDependentAvailable, isCoverApplicableForYearlyBasis, isBasedOnElderAge, isSubViewBasedOnSumInsured, isAgeApplicable, isSubViewBasedOnPolicyPlan, isNonApplicableViewGoneAppliedForCover, IsFloaterDiscountApplicable, IsRelationshipCountApplicable, isLongTermYearlyBasisDiscountApplicable, isAddOnSubTypesBasedOnSumInsured, AdditionalBenefitBasedOnThreshold) VALUES (3, 3, 'AddOn', 'Hospital Cash', 'Dropdown', 'Description', '', 1, 1, 1, 0, 0, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

CREATE TABLE AdditionableBenefitSubTypes (
    AdditionableBenefitSubTypeGUID INTEGER PRIMARY KEY,
    AdditionalBenefitTypeGUID INTEGER,
    PolicyTypeGUID INTEGER,
    PolicyPlanTypeID INTEGER,
    FromSumInsured INTEGER,
    ToSumInsured INTEGER,
    Description TEXT,
    DescriptionType TEXT,
    Constraints TEXT,
    PremiumCalculationType TEXT
);
INSERT INTO AdditionableBenefitSubTypes (AdditionableBenefitSubTypeGUID, AdditionalBenefitTypeGUID, PolicyTypeGUID, PolicyPlanTypeID, FromSumInsured, ToSumInsured, Description, DescriptionType, Constraints, PremiumCalculationType) VALUES (1, 3, 3, 0, 0, 99999999, '1000', 'INR', '', 'Loading');
INSERT INTO AdditionableBenefitSubTypes (AdditionableBenefitSubTypeGUID, AdditionalBenefitTypeGUID, PolicyTypeGUID, PolicyPlanTypeID, FromSumInsured, ToSumInsured, Description, DescriptionType, Constraints, PremiumCalculationType) VALUES (2, 3, 3, 0, 0, 99999999, '2000', 'INR', '', 'Loading');

-- AdditionalBenefitPremiumRates: flat amounts for the whole period; PremiumAgeSlabGUID NULL = any
-- age, PolicySubtypeID 0 = every subtype, ZoneID 0 = not zone based, counts 0 = not counted.
-- AdditionalPremiumRate is NUMERIC so whole amounts read back as '1000' (parsed with parseInt).
CREATE TABLE AdditionalBenefitPremiumRates (
    AdditionalBenefitPremiumRatesGUID INTEGER PRIMARY KEY,
    policyTypeGUID INTEGER,
    AdditionalBenefitTypeGUID INTEGER,
    AdditionalBenefitSubTypeGUID INTEGER,
    PremiumAgeSlabGUID INTEGER,
    FromAge INTEGER,
    ToAge INTEGER,
    SumInsured INTEGER,
    PolicyPeriod INTEGER,
    PolicySubtypeID INTEGER,
    ZoneID INTEGER,
    noOfAdults INTEGER,
    noOfChildren INTEGER,
    noOfParents INTEGER,
    Threshold INTEGER,
    AdditionalPremiumRate NUMERIC,
    RateInPercentage REAL
);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (1, 1, 1, 0, NULL, 0, 100, 300000, 1, 0, 0, 0, 0, 0, 0, 600, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (2, 1, 1, 0, NULL, 0, 100, 300000, 2, 0, 0, 0, 0, 0, 0, 1200, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (3, 1, 1, 0, NULL, 0, 100, 300000, 3, 0, 0, 0, 0, 0, 0, 1800, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (4, 1, 1, 0, NULL, 0, 100, 500000, 1, 0, 0, 0, 0, 0, 0, 1000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (5, 1, 1, 0, NULL, 0, 100, 500000, 2, 0, 0, 0, 0, 0, 0, 2000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (6, 1, 1, 0, NULL, 0, 100, 500000, 3, 0, 0, 0, 0, 0, 0, 3000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (7, 2, 2, 0, NULL, 0, 100, 500000, 1, 0, 0, 0, 0, 0, 0, 3000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (8, 2, 2, 0, NULL, 0, 100, 500000, 2, 0, 0, 0, 0, 0, 0, 6000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (9, 2, 2, 0, NULL, 0, 100, 500000, 3, 0, 0, 0, 0, 0, 0, 9000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (10, 2, 2, 0, NULL, 0, 100, 1000000, 1, 0, 0, 0, 0, 0, 0, 3000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (11, 2, 2, 0, NULL, 0, 100, 1000000, 2, 0, 0, 0, 0, 0, 0, 6000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (12, 2, 2, 0, NULL, 0, 100, 1000000, 3, 0, 0, 0, 0, 0, 0, 9000, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (13, 3, 3, 1, NULL, 0, 100, 1000, 1, 0, 0, 0, 0, 0, 0, 500, NULL);
INSERT INTO AdditionalBenefitPremiumRates (AdditionalBenefitPremiumRatesGUID, policyTypeGUID, AdditionalBenefitTypeGUID, AdditionalBenefitSubTypeGUID, PremiumAgeSlabGUID, FromAge, ToAge, SumInsured, PolicyPeriod, PolicySubtypeID, ZoneID, noOfAdults, noOfChildren, noOfParents, Threshold, AdditionalPremiumRate, RateInPercentage) VALUES (14, 3, 3, 2, NULL, 0, 100, 2000, 1, 0, 0, 0, 0, 0, 0, 1000, NULL);

CREATE TABLE isDependentBasedOnAdditionalBenefitCalculation (
    DependentID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    AdditionalBenefitTypeGUID INTEGER,
    DependentDescription TEXT,
    dependentCoverRate INTEGER
);
CREATE TABLE AdditionalInBuildDiscountType (
    AdditionalInBuildDiscountTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    AddOnCoverDescription TEXT,
    DiscountPercentage REAL
);
-- The two NonApplicableViewGoneInfo tables also carry the getVisibility columns; no policy here
-- sets isNonApplicableViewGoneApplied, so they are empty.
CREATE TABLE NonApplicableViewGoneInfoForAddOnCover (
    NonApplicableViewGoneInfoGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    AdditionalBenefitTypeGUID INTEGER,
    isRelationShipAvailable INTEGER,
    isAgeApplicable INTEGER,
    isPolicyPlanAvailable INTEGER,
    IsSumInsuredApplicable INTEGER,
    isHeaderViewApplicable INTEGER,
    isPolicyPeriodAvailable INTEGER,
    Relationship TEXT,
    FromAge INTEGER,
    ToAge INTEGER,
    FromSumInsured INTEGER,
    ToSumInsured INTEGER,
    PolicyPlanTypeID INTEGER,
    PolicyPeriod INTEGER,
    Visibility INTEGER
);
CREATE TABLE NonApplicableViewGoneInfoForDiscountCover (
    NonApplicableViewGoneInfoGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    UserDecidableDiscountTypeGUID INTEGER,
    isRelationShipAvailable INTEGER,
    isAgeApplicable INTEGER,
    isPolicyPlanAvailable INTEGER,
    IsSumInsuredApplicable INTEGER,
    isHeaderViewApplicable INTEGER,
    isPolicyPeriodAvailable INTEGER,
    Relationship TEXT,
    FromAge INTEGER,
    ToAge INTEGER,
    FromSumInsured INTEGER,
    ToSumInsured INTEGER,
    PolicyPlanTypeID INTEGER,
    PolicyPeriod INTEGER,
    Visibility INTEGER
);

CREATE TABLE DiscountType (
    DiscountTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    isFloaterDiscountApplicable INTEGER,
    isUserDecidableDiscountApplicable INTEGER,
    isUserDecidableDiscountApplicableForAddOnCovers INTEGER,
    isIndividualDiscountApplicable INTEGER
);
INSERT INTO DiscountType (DiscountTypeGUID, PolicyTypeGUID, isFloaterDiscountApplicable, isUserDecidableDiscountApplicable, isUserDecidableDiscountApplicableForAddOnCovers, isIndividualDiscountApplicable) VALUES (1, 1, 1, 0, 0, 0);
INSERT INTO DiscountType (DiscountTypeGUID, PolicyTypeGUID, isFloaterDiscountApplicable, isUserDecidableDiscountApplicable, isUserDecidableDiscountApplicableForAddOnCovers, isIndividualDiscountApplicable) VALUES (2, 2, 0, 1, 0, 0);
INSERT INTO DiscountType (DiscountTypeGUID, PolicyTypeGUID, isFloaterDiscountApplicable, isUserDecidableDiscountApplicable, isUserDecidableDiscountApplicableForAddOnCovers, isIndividualDiscountApplicable) VALUES (3, 3, 0, 1, 0, 0);

-- FloaterDiscountType.Description / FloaterDiscount.DiscountDescription use the strings.xml texts
-- R.string.family_discount and R.string.long_term_discount (PremiumCalculation compares them).
CREATE TABLE FloaterDiscountType (
    FloaterDiscountTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Description TEXT,
    IsAdultCountApplicableWithParents INTEGER,
    IsElderAgeApplicable INTEGER,
    IsRelationshipCountApplicable INTEGER,
    IsSumInsuredApplicable INTEGER
);
INSERT INTO FloaterDiscountType (FloaterDiscountTypeGUID, PolicyTypeGUID, Description, IsAdultCountApplicableWithParents, IsElderAgeApplicable, IsRelationshipCountApplicable, IsSumInsuredApplicable) VALUES (1, 1, 'Family Discount', 0, 0, 0, 0);
INSERT INTO FloaterDiscountType (FloaterDiscountTypeGUID, PolicyTypeGUID, Description, IsAdultCountApplicableWithParents, IsElderAgeApplicable, IsRelationshipCountApplicable, IsSumInsuredApplicable) VALUES (2, 1, 'Long Term Discount', 0, 0, 0, 0);

-- FloaterDiscount: SumInsured 0, ages 0-100 and counts 0 because none of the type flags is set.
CREATE TABLE FloaterDiscount (
    FloaterDiscountGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    FloaterDiscountTypeGUID INTEGER,
    MinMember INTEGER,
    MaxMember INTEGER,
    FromAge INTEGER,
    ToAge INTEGER,
    PolicyPeriod INTEGER,
    SumInsured INTEGER,
    PolicySubtypeID INTEGER,
    IsDiscountAvailableForPolicySubtypeID INTEGER,
    NumberOfAdults INTEGER,
    NumberOfChildren INTEGER,
    NumbersOfParents INTEGER,
    DiscountPercentage REAL,
    isApplicableForCovers INTEGER,
    DiscountDescription TEXT
);
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, FromAge, ToAge, PolicyPeriod, SumInsured, PolicySubtypeID, IsDiscountAvailableForPolicySubtypeID, NumberOfAdults, NumberOfChildren, NumbersOfParents, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (1, 1, 1, 2, 6, 0, 100, 1, 0, 0, 0, 0, 0, 0, 10, 0, 'Family Discount');
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, FromAge, ToAge, PolicyPeriod, SumInsured, PolicySubtypeID, IsDiscountAvailableForPolicySubtypeID, NumberOfAdults, NumberOfChildren, NumbersOfParents, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (2, 1, 1, 2, 6, 0, 100, 2, 0, 0, 0, 0, 0, 0, 10, 0, 'Family Discount');
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, FromAge, ToAge, PolicyPeriod, SumInsured, PolicySubtypeID, IsDiscountAvailableForPolicySubtypeID, NumberOfAdults, NumberOfChildren, NumbersOfParents, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (3, 1, 1, 2, 6, 0, 100, 3, 0, 0, 0, 0, 0, 0, 10, 0, 'Family Discount');
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, FromAge, ToAge, PolicyPeriod, SumInsured, PolicySubtypeID, IsDiscountAvailableForPolicySubtypeID, NumberOfAdults, NumberOfChildren, NumbersOfParents, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (4, 1, 2, 1, 6, 0, 100, 2, 0, 0, 0, 0, 0, 0, 5, 0, 'Long Term Discount');
INSERT INTO FloaterDiscount (FloaterDiscountGUID, PolicyTypeGUID, FloaterDiscountTypeGUID, MinMember, MaxMember, FromAge, ToAge, PolicyPeriod, SumInsured, PolicySubtypeID, IsDiscountAvailableForPolicySubtypeID, NumberOfAdults, NumberOfChildren, NumbersOfParents, DiscountPercentage, isApplicableForCovers, DiscountDescription) VALUES (5, 1, 2, 1, 6, 0, 100, 3, 0, 0, 0, 0, 0, 0, 10, 0, 'Long Term Discount');

CREATE TABLE IndividualDiscount (
    IndividualDiscountGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    AgeRangeFrom INTEGER,
    AgeRangeTo INTEGER,
    isPrimarymember INTEGER,
    MemberPosition INTEGER,
    RelationshipType TEXT,
    PolicySubtypeID INTEGER,
    IsDiscountAvailableForPolicySubtypeID INTEGER,
    isProposerAsPrimaryMember INTEGER,
    DIscountPercentage REAL
);
CREATE TABLE IndividualDiscountForRelationship (
    IndividualDiscountForRelationshipGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Relationship TEXT,
    PropertyDenotation TEXT,
    AgeRestrictionMinimum INTEGER,
    AgeRestrictionMaximum INTEGER,
    DiscountPremium REAL,
    DiscountDescription TEXT
);

-- UserDecidableDiscountType: 1 is taken off the family premium (floater), 2 off each member
-- (isIndividualDiscount); both on the premium before covers (isApplicableForCovers 0).
CREATE TABLE UserDecidableDiscountType (
    UserDecidableDiscountTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PolicySubtypeID INTEGER,
    Description TEXT,
    View TEXT,
    Constraints TEXT,
    isSubtypeAvailable INTEGER,
    PolicyPeriod INTEGER,
    isApplicableForCovers INTEGER,
    MinMember INTEGER,
    MaxMember INTEGER,
    DiscountPercentage INTEGER,
    isIndividualDiscount INTEGER,
    IsDiscountSubViewBasedOnPolicyPlan INTEGER,
    isNonApplicableViewGoneAppliedForCover INTEGER,
    IsDiscountAvailableForPolicySubtypeID INTEGER
);
INSERT INTO UserDecidableDiscountType (UserDecidableDiscountTypeGUID, PolicyTypeGUID, PolicySubtypeID, Description, View, Constraints, isSubtypeAvailable, PolicyPeriod, isApplicableForCovers, MinMember, MaxMember, DiscountPercentage, isIndividualDiscount, IsDiscountSubViewBasedOnPolicyPlan, isNonApplicableViewGoneAppliedForCover, IsDiscountAvailableForPolicySubtypeID) VALUES (1, 2, 0, 'Co-payment Discount', 'Checkbox', '', 0, 0, 0, 1, 6, 5, 0, 0, 0, 0);
INSERT INTO UserDecidableDiscountType (UserDecidableDiscountTypeGUID, PolicyTypeGUID, PolicySubtypeID, Description, View, Constraints, isSubtypeAvailable, PolicyPeriod, isApplicableForCovers, MinMember, MaxMember, DiscountPercentage, isIndividualDiscount, IsDiscountSubViewBasedOnPolicyPlan, isNonApplicableViewGoneAppliedForCover, IsDiscountAvailableForPolicySubtypeID) VALUES (2, 3, 0, 'Co-payment Discount', 'Checkbox', '', 0, 0, 0, 1, 4, 10, 1, 0, 0, 0);
CREATE TABLE UserDecidableDiscountSubtype (
    UserDecidableDiscountSubtypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    UserDecidableDiscountTypeGUID INTEGER,
    PolicySubtypeID INTEGER,
    SumInsured INTEGER,
    Description TEXT,
    DiscountPercentage REAL
);

CREATE TABLE LoadingType (
    LoadingTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    AvailedAsFloater INTEGER,
    isSubTypeAvailable INTEGER
);
INSERT INTO LoadingType (LoadingTypeGUID, PolicyTypeGUID, AvailedAsFloater, isSubTypeAvailable) VALUES (1, 1, 0, 0);
-- LoadingPremiumRates: the loading adds DiscountPercentage % of the member's basic premium.
CREATE TABLE LoadingPremiumRates (
    LoadingPremiumRatesGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PolicySubtypeID INTEGER,
    LoadingName TEXT,
    Description TEXT,
    View TEXT,
    AgeRestrictionMinimum INTEGER,
    AgeRestrictionMaximum INTEGER,
    AdditionalPremiumRate INTEGER,
    DiscountPercentage INTEGER
);
INSERT INTO LoadingPremiumRates (LoadingPremiumRatesGUID, PolicyTypeGUID, PolicySubtypeID, LoadingName, Description, View, AgeRestrictionMinimum, AgeRestrictionMaximum, AdditionalPremiumRate, DiscountPercentage) VALUES (1, 1, 0, 'Pre-existing Disease Loading', 'Loading for declared pre-existing diseases', 'Checkbox', 0, 80, 0, 10);

-- Read only for features that no policy here switches on; kept empty.
CREATE TABLE ThresholdType (
    ThresholdTypeGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    PolicySubtypeID INTEGER,
    SumInsured INTEGER,
    Threshold INTEGER
);
CREATE TABLE AdditionalMemberPremium (
    AdditionalMemberPremiumID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    RelationshipType TEXT,
    RelationshipMemberPosition INTEGER,
    IsBasedOnPolicySubTypeID INTEGER,
    IsBasedOnPolicyPlan INTEGER
);
CREATE TABLE AdditionalProperties (
    AdditionalPropertyID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Property TEXT,
    Description TEXT,
    View TEXT,
    DefaultValue TEXT,
    isSubTypeAvailable INTEGER,
    isFloater INTEGER
);
CREATE TABLE AdditionalPropertySubtypes (
    AdditionalPropertySubtypeID INTEGER PRIMARY KEY,
    AdditionalPropertyID INTEGER,
    PolicyTypeGUID INTEGER,
    Description TEXT
);
CREATE TABLE PolicyDefinitionViews (
    PolicyDefinitionViewGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    Description TEXT,
    View TEXT,
    isPolicySubtypeAvailable INTEGER,
    isAgeAvailable INTEGER,
    isErrorMessageAvailable INTEGER
);
CREATE TABLE PolicyDefinitionViewValues (
    PolicyDefinitionViewValueGUID INTEGER PRIMARY KEY,
    PolicyDefinitionViewGUID INTEGER,
    SumInsured INTEGER,
    PolicySubtypeID INTEGER,
    PremiumAgeSlabGUID INTEGER,
    Value TEXT
);
CREATE TABLE PremiumErrorMessage (
    PremiumErrorMessageGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    ConstraintMessage TEXT
);
