-- ArogyaSanjeevani.db: Arogya Sanjeevani policies and rates, read by
-- ArogyaSanjeevaniCalculatorHelper (ArogyaSanjeevaniService, ArogyaSanjeevaniPremiumCalculator,
-- ArogyaSanjeevaniHealthPremiumCalculatorFragment, the policy list, search and favourites).
-- Column names keep the exact case the code passes to getColumnIndexOrThrow.
-- PolicyType 1 = Individual, 2 = Floater (the calculator radio buttons).
-- CompanyID is the company id of AgentAuxHelper.getArogyaSanjeevaniCompanyName
-- (1 New India, 2 National; the same GUIDs as Company in NICV2.db).

-- Policies: ExpiredDate '' = never expires; dates use the yyyy-MM-dd HH:mm:ss form of
-- AgentAuxHelper.getMobileCurrentDate. FamilySize is only tested for being non-empty and for
-- containing "P" (then only member type "A" counts as an adult in the floater family check).
CREATE TABLE Policies (
    PolicyID INTEGER PRIMARY KEY,
    CompanyID INTEGER,
    PolicyName TEXT,
    PolicyImageIconName TEXT,
    ShortNoteMessage TEXT,
    CreatedDate TEXT,
    UpdatedOn TEXT,
    ExpiredDate TEXT,
    isActive INTEGER,
    isDiscountApplicable INTEGER,
    MinNoOfPersonForIndividual INTEGER,
    MaxNoOfPersonForIndividual INTEGER,
    MinNoOfPersonForFloater INTEGER,
    MaxNoOfPersonForFloater INTEGER,
    FamilySize TEXT,
    isFamilyCombinationGrouping INTEGER,
    isMemberTypeBasedCases INTEGER,
    isLoadingApplicableOrDiscountApplied INTEGER,
    isUserDecidableDiscountApplicable INTEGER
);
INSERT INTO Policies (PolicyID, CompanyID, PolicyName, PolicyImageIconName, ShortNoteMessage, CreatedDate, UpdatedOn, ExpiredDate, isActive, isDiscountApplicable, MinNoOfPersonForIndividual, MaxNoOfPersonForIndividual, MinNoOfPersonForFloater, MaxNoOfPersonForFloater, FamilySize, isFamilyCombinationGrouping, isMemberTypeBasedCases, isLoadingApplicableOrDiscountApplied, isUserDecidableDiscountApplicable) VALUES (1, 1, 'Arogya Sanjeevani Policy', 'arogya_sanjeevani_logo', '', '2024-04-01 00:00:00', '2024-04-02 00:00:00', '', 1, 0, 1, 6, 2, 5, '2A+3C', 1, 0, 0, 1);
INSERT INTO Policies (PolicyID, CompanyID, PolicyName, PolicyImageIconName, ShortNoteMessage, CreatedDate, UpdatedOn, ExpiredDate, isActive, isDiscountApplicable, MinNoOfPersonForIndividual, MaxNoOfPersonForIndividual, MinNoOfPersonForFloater, MaxNoOfPersonForFloater, FamilySize, isFamilyCombinationGrouping, isMemberTypeBasedCases, isLoadingApplicableOrDiscountApplied, isUserDecidableDiscountApplicable) VALUES (2, 2, 'Arogya Sanjeevani Policy', 'arogya_sanjeevani_logo', '', '2024-04-01 00:00:00', '2024-04-01 00:00:00', '', 1, 1, 1, 6, 2, 4, '2A+2C', 1, 0, 0, 0);

-- Relationships: the add-member menu (every row except Self). Self is R.string.self; the
-- fragment matches Son and Daughter case-insensitively.
CREATE TABLE Relationships (
    RelationshipID INTEGER PRIMARY KEY,
    Relationship TEXT
);
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (1, 'Self');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (2, 'Spouse');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (3, 'Son');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (4, 'Daughter');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (5, 'Father');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (6, 'Mother');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (7, 'Father-in-law');
INSERT INTO Relationships (RelationshipID, Relationship) VALUES (8, 'Mother-in-law');

-- Members: one row per policy, policy type and relationship (the fragment needs a row for every
-- relationship the menu offers). MemberType A = adult, C = child. AgeBand is an AgeRangeGUID of
-- NICV2.db (1 = 18-65, 2 = 0-25). Message is shown when a chosen age lies in MinimumAge..MaximumAge.
CREATE TABLE Members (
    MemberID INTEGER PRIMARY KEY,
    PolicyId INTEGER,
    PolicyType INTEGER,
    RelationshipID INTEGER,
    Relationship TEXT,
    MemberType TEXT,
    AgeBand INTEGER,
    MinimumAge INTEGER,
    MaximumAge INTEGER,
    Message TEXT
);
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (1, 1, 1, 1, 'Self', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (2, 1, 1, 2, 'Spouse', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (3, 1, 1, 3, 'Son', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (4, 1, 1, 4, 'Daughter', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (5, 1, 1, 5, 'Father', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (6, 1, 1, 6, 'Mother', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (7, 1, 1, 7, 'Father-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (8, 1, 1, 8, 'Mother-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (9, 1, 2, 1, 'Self', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (10, 1, 2, 2, 'Spouse', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (11, 1, 2, 3, 'Son', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (12, 1, 2, 4, 'Daughter', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (13, 1, 2, 5, 'Father', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (14, 1, 2, 6, 'Mother', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (15, 1, 2, 7, 'Father-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (16, 1, 2, 8, 'Mother-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (17, 2, 1, 1, 'Self', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (18, 2, 1, 2, 'Spouse', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (19, 2, 1, 3, 'Son', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (20, 2, 1, 4, 'Daughter', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (21, 2, 1, 5, 'Father', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (22, 2, 1, 6, 'Mother', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (23, 2, 1, 7, 'Father-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (24, 2, 1, 8, 'Mother-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (25, 2, 2, 1, 'Self', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (26, 2, 2, 2, 'Spouse', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (27, 2, 2, 3, 'Son', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (28, 2, 2, 4, 'Daughter', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (29, 2, 2, 5, 'Father', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (30, 2, 2, 6, 'Mother', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (31, 2, 2, 7, 'Father-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyId, PolicyType, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (32, 2, 2, 8, 'Mother-in-law', 'A', 1, 0, 0, '');

-- FamilyGroupingConstraints: the floater family check (one row per policy; the plain maximums
-- apply when LimitedAdult and SpecialConstraint are 0).
CREATE TABLE FamilyGroupingConstraints (
    PolicyID INTEGER PRIMARY KEY,
    MaxNoOfAdults INTEGER,
    MaxNoOfChildren INTEGER,
    LimitedAdult INTEGER,
    SpecialConstraint INTEGER,
    ConstraintMessage TEXT,
    SpecialConstraintAdultSize INTEGER,
    SpecialConstraintChildSize INTEGER
);
INSERT INTO FamilyGroupingConstraints (PolicyID, MaxNoOfAdults, MaxNoOfChildren, LimitedAdult, SpecialConstraint, ConstraintMessage, SpecialConstraintAdultSize, SpecialConstraintChildSize) VALUES (1, 2, 3, 0, 0, 'Family floater covers at most 2 adults and 3 children', 0, 0);
INSERT INTO FamilyGroupingConstraints (PolicyID, MaxNoOfAdults, MaxNoOfChildren, LimitedAdult, SpecialConstraint, ConstraintMessage, SpecialConstraintAdultSize, SpecialConstraintChildSize) VALUES (2, 2, 2, 0, 0, 'Family floater covers at most 2 adults and 2 children', 0, 0);

-- FamilyCombination: floater family ("nA+mC", as ArogyaSanjeevaniPremiumCalculator builds it)
-- -> AdditionalFlagGUID of the floater premium rate. Every floater family is grouped and rated
-- once, on the eldest member's age.
CREATE TABLE FamilyCombination (
    FamilyCombinationID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    PolicyType INTEGER,
    currentFamilySize TEXT,
    AdditionalFlagGUID INTEGER
);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (1, 1, 2, '1A+1C', 1);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (2, 1, 2, '1A+2C', 2);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (3, 1, 2, '1A+3C', 3);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (4, 1, 2, '2A+0C', 4);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (5, 1, 2, '2A+1C', 5);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (6, 1, 2, '2A+2C', 6);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (7, 1, 2, '2A+3C', 7);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (8, 2, 2, '1A+1C', 1);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (9, 2, 2, '1A+2C', 2);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (10, 2, 2, '2A+0C', 4);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (11, 2, 2, '2A+1C', 5);
INSERT INTO FamilyCombination (FamilyCombinationID, PolicyID, PolicyType, currentFamilySize, AdditionalFlagGUID) VALUES (12, 2, 2, '2A+2C', 6);

-- MemberTypeInfo, MemberTypeCases, MemberPoistionCases: member-type and member-position cases
-- (and their loading percentages). Neither policy sets isMemberTypeBasedCases or
-- isLoadingApplicableOrDiscountApplied, so they hold no rows; the service still queries
-- MemberPoistionCases and MemberTypeCases for every member, so the tables must exist.
CREATE TABLE MemberTypeInfo (
    PolicyID INTEGER,
    PolicyType INTEGER,
    isMemberPositionBased INTEGER,
    isRelationShipMemberPositionBased INTEGER,
    isMemberTypeBased INTEGER
);
CREATE TABLE MemberTypeCases (
    PolicyID INTEGER,
    PolicyType INTEGER,
    MemberType TEXT,
    FromCounts INTEGER,
    ToCounts INTEGER,
    AdditionalFlagGUID INTEGER,
    isGroupingList INTEGER,
    GroupingLimits INTEGER
);
CREATE TABLE MemberPoistionCases (
    PolicyID INTEGER,
    PolicyType INTEGER,
    MemberType TEXT,
    MemberPositionByAge INTEGER,
    AdditionalFlagGUID INTEGER,
    DiscountOrLoadingPercentage INTEGER
);

-- AgeSlabs: both bounds inclusive; AgeSlabID = PolicyID * 10 + n.
CREATE TABLE AgeSlabs (
    AgeSlabID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    FromAge INTEGER,
    ToAge INTEGER
);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (11, 1, 0, 17);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (12, 1, 18, 35);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (13, 1, 36, 45);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (14, 1, 46, 55);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (15, 1, 56, 65);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (21, 2, 0, 17);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (22, 2, 18, 35);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (23, 2, 36, 45);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (24, 2, 46, 55);
INSERT INTO AgeSlabs (AgeSlabID, PolicyID, FromAge, ToAge) VALUES (25, 2, 56, 65);

-- PremiumRates: yearly premium in rupees (before GST). Individual (PolicyType 1) rates use
-- AdditionalFlagGUID 0 and are per member; floater (PolicyType 2) rates are for the whole family
-- by the eldest member's age slab and the FamilyCombination flag.
CREATE TABLE PremiumRates (
    PremiumRateID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    PolicyType INTEGER,
    AgeSlabID INTEGER,
    SumInsured INTEGER,
    AdditionalFlagGUID INTEGER,
    PremiumRate INTEGER
);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (1, 1, 1, 11, 100000, 0, 1400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (2, 1, 1, 11, 200000, 0, 2450);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (3, 1, 1, 11, 300000, 0, 3360);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (4, 1, 1, 11, 500000, 0, 4900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (5, 1, 1, 12, 100000, 0, 2400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (6, 1, 1, 12, 200000, 0, 4200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (7, 1, 1, 12, 300000, 0, 5760);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (8, 1, 1, 12, 500000, 0, 8400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (9, 1, 1, 13, 100000, 0, 3400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (10, 1, 1, 13, 200000, 0, 5950);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (11, 1, 1, 13, 300000, 0, 8160);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (12, 1, 1, 13, 500000, 0, 11900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (13, 1, 1, 14, 100000, 0, 5200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (14, 1, 1, 14, 200000, 0, 9100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (15, 1, 1, 14, 300000, 0, 12480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (16, 1, 1, 14, 500000, 0, 18200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (17, 1, 1, 15, 100000, 0, 8000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (18, 1, 1, 15, 200000, 0, 14000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (19, 1, 1, 15, 300000, 0, 19200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (20, 1, 1, 15, 500000, 0, 28000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (21, 1, 2, 11, 100000, 1, 1820);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (22, 1, 2, 11, 200000, 1, 3185);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (23, 1, 2, 11, 300000, 1, 4368);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (24, 1, 2, 11, 500000, 1, 6370);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (25, 1, 2, 12, 100000, 1, 3120);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (26, 1, 2, 12, 200000, 1, 5460);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (27, 1, 2, 12, 300000, 1, 7488);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (28, 1, 2, 12, 500000, 1, 10920);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (29, 1, 2, 13, 100000, 1, 4420);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (30, 1, 2, 13, 200000, 1, 7735);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (31, 1, 2, 13, 300000, 1, 10608);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (32, 1, 2, 13, 500000, 1, 15470);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (33, 1, 2, 14, 100000, 1, 6760);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (34, 1, 2, 14, 200000, 1, 11830);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (35, 1, 2, 14, 300000, 1, 16224);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (36, 1, 2, 14, 500000, 1, 23660);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (37, 1, 2, 15, 100000, 1, 10400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (38, 1, 2, 15, 200000, 1, 18200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (39, 1, 2, 15, 300000, 1, 24960);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (40, 1, 2, 15, 500000, 1, 36400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (41, 1, 2, 11, 100000, 2, 2100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (42, 1, 2, 11, 200000, 2, 3675);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (43, 1, 2, 11, 300000, 2, 5040);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (44, 1, 2, 11, 500000, 2, 7350);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (45, 1, 2, 12, 100000, 2, 3600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (46, 1, 2, 12, 200000, 2, 6300);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (47, 1, 2, 12, 300000, 2, 8640);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (48, 1, 2, 12, 500000, 2, 12600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (49, 1, 2, 13, 100000, 2, 5100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (50, 1, 2, 13, 200000, 2, 8925);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (51, 1, 2, 13, 300000, 2, 12240);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (52, 1, 2, 13, 500000, 2, 17850);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (53, 1, 2, 14, 100000, 2, 7800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (54, 1, 2, 14, 200000, 2, 13650);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (55, 1, 2, 14, 300000, 2, 18720);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (56, 1, 2, 14, 500000, 2, 27300);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (57, 1, 2, 15, 100000, 2, 12000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (58, 1, 2, 15, 200000, 2, 21000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (59, 1, 2, 15, 300000, 2, 28800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (60, 1, 2, 15, 500000, 2, 42000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (61, 1, 2, 11, 100000, 3, 2380);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (62, 1, 2, 11, 200000, 3, 4165);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (63, 1, 2, 11, 300000, 3, 5712);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (64, 1, 2, 11, 500000, 3, 8330);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (65, 1, 2, 12, 100000, 3, 4080);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (66, 1, 2, 12, 200000, 3, 7140);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (67, 1, 2, 12, 300000, 3, 9792);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (68, 1, 2, 12, 500000, 3, 14280);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (69, 1, 2, 13, 100000, 3, 5780);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (70, 1, 2, 13, 200000, 3, 10115);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (71, 1, 2, 13, 300000, 3, 13872);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (72, 1, 2, 13, 500000, 3, 20230);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (73, 1, 2, 14, 100000, 3, 8840);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (74, 1, 2, 14, 200000, 3, 15470);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (75, 1, 2, 14, 300000, 3, 21216);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (76, 1, 2, 14, 500000, 3, 30940);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (77, 1, 2, 15, 100000, 3, 13600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (78, 1, 2, 15, 200000, 3, 23800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (79, 1, 2, 15, 300000, 3, 32640);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (80, 1, 2, 15, 500000, 3, 47600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (81, 1, 2, 11, 100000, 4, 2520);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (82, 1, 2, 11, 200000, 4, 4410);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (83, 1, 2, 11, 300000, 4, 6048);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (84, 1, 2, 11, 500000, 4, 8820);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (85, 1, 2, 12, 100000, 4, 4320);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (86, 1, 2, 12, 200000, 4, 7560);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (87, 1, 2, 12, 300000, 4, 10368);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (88, 1, 2, 12, 500000, 4, 15120);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (89, 1, 2, 13, 100000, 4, 6120);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (90, 1, 2, 13, 200000, 4, 10710);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (91, 1, 2, 13, 300000, 4, 14688);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (92, 1, 2, 13, 500000, 4, 21420);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (93, 1, 2, 14, 100000, 4, 9360);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (94, 1, 2, 14, 200000, 4, 16380);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (95, 1, 2, 14, 300000, 4, 22464);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (96, 1, 2, 14, 500000, 4, 32760);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (97, 1, 2, 15, 100000, 4, 14400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (98, 1, 2, 15, 200000, 4, 25200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (99, 1, 2, 15, 300000, 4, 34560);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (100, 1, 2, 15, 500000, 4, 50400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (101, 1, 2, 11, 100000, 5, 2800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (102, 1, 2, 11, 200000, 5, 4900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (103, 1, 2, 11, 300000, 5, 6720);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (104, 1, 2, 11, 500000, 5, 9800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (105, 1, 2, 12, 100000, 5, 4800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (106, 1, 2, 12, 200000, 5, 8400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (107, 1, 2, 12, 300000, 5, 11520);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (108, 1, 2, 12, 500000, 5, 16800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (109, 1, 2, 13, 100000, 5, 6800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (110, 1, 2, 13, 200000, 5, 11900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (111, 1, 2, 13, 300000, 5, 16320);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (112, 1, 2, 13, 500000, 5, 23800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (113, 1, 2, 14, 100000, 5, 10400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (114, 1, 2, 14, 200000, 5, 18200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (115, 1, 2, 14, 300000, 5, 24960);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (116, 1, 2, 14, 500000, 5, 36400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (117, 1, 2, 15, 100000, 5, 16000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (118, 1, 2, 15, 200000, 5, 28000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (119, 1, 2, 15, 300000, 5, 38400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (120, 1, 2, 15, 500000, 5, 56000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (121, 1, 2, 11, 100000, 6, 3080);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (122, 1, 2, 11, 200000, 6, 5390);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (123, 1, 2, 11, 300000, 6, 7392);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (124, 1, 2, 11, 500000, 6, 10780);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (125, 1, 2, 12, 100000, 6, 5280);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (126, 1, 2, 12, 200000, 6, 9240);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (127, 1, 2, 12, 300000, 6, 12672);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (128, 1, 2, 12, 500000, 6, 18480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (129, 1, 2, 13, 100000, 6, 7480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (130, 1, 2, 13, 200000, 6, 13090);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (131, 1, 2, 13, 300000, 6, 17952);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (132, 1, 2, 13, 500000, 6, 26180);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (133, 1, 2, 14, 100000, 6, 11440);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (134, 1, 2, 14, 200000, 6, 20020);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (135, 1, 2, 14, 300000, 6, 27456);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (136, 1, 2, 14, 500000, 6, 40040);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (137, 1, 2, 15, 100000, 6, 17600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (138, 1, 2, 15, 200000, 6, 30800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (139, 1, 2, 15, 300000, 6, 42240);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (140, 1, 2, 15, 500000, 6, 61600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (141, 1, 2, 11, 100000, 7, 3360);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (142, 1, 2, 11, 200000, 7, 5880);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (143, 1, 2, 11, 300000, 7, 8064);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (144, 1, 2, 11, 500000, 7, 11760);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (145, 1, 2, 12, 100000, 7, 5760);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (146, 1, 2, 12, 200000, 7, 10080);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (147, 1, 2, 12, 300000, 7, 13824);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (148, 1, 2, 12, 500000, 7, 20160);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (149, 1, 2, 13, 100000, 7, 8160);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (150, 1, 2, 13, 200000, 7, 14280);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (151, 1, 2, 13, 300000, 7, 19584);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (152, 1, 2, 13, 500000, 7, 28560);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (153, 1, 2, 14, 100000, 7, 12480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (154, 1, 2, 14, 200000, 7, 21840);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (155, 1, 2, 14, 300000, 7, 29952);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (156, 1, 2, 14, 500000, 7, 43680);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (157, 1, 2, 15, 100000, 7, 19200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (158, 1, 2, 15, 200000, 7, 33600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (159, 1, 2, 15, 300000, 7, 46080);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (160, 1, 2, 15, 500000, 7, 67200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (161, 2, 1, 21, 100000, 0, 1500);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (162, 2, 1, 21, 200000, 0, 2625);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (163, 2, 1, 21, 300000, 0, 3600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (164, 2, 1, 21, 500000, 0, 5250);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (165, 2, 1, 22, 100000, 0, 2600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (166, 2, 1, 22, 200000, 0, 4550);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (167, 2, 1, 22, 300000, 0, 6240);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (168, 2, 1, 22, 500000, 0, 9100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (169, 2, 1, 23, 100000, 0, 3600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (170, 2, 1, 23, 200000, 0, 6300);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (171, 2, 1, 23, 300000, 0, 8640);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (172, 2, 1, 23, 500000, 0, 12600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (173, 2, 1, 24, 100000, 0, 5500);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (174, 2, 1, 24, 200000, 0, 9625);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (175, 2, 1, 24, 300000, 0, 13200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (176, 2, 1, 24, 500000, 0, 19250);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (177, 2, 1, 25, 100000, 0, 8400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (178, 2, 1, 25, 200000, 0, 14700);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (179, 2, 1, 25, 300000, 0, 20160);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (180, 2, 1, 25, 500000, 0, 29400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (181, 2, 2, 21, 100000, 1, 1950);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (182, 2, 2, 21, 200000, 1, 3413);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (183, 2, 2, 21, 300000, 1, 4680);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (184, 2, 2, 21, 500000, 1, 6825);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (185, 2, 2, 22, 100000, 1, 3380);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (186, 2, 2, 22, 200000, 1, 5915);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (187, 2, 2, 22, 300000, 1, 8112);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (188, 2, 2, 22, 500000, 1, 11830);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (189, 2, 2, 23, 100000, 1, 4680);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (190, 2, 2, 23, 200000, 1, 8190);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (191, 2, 2, 23, 300000, 1, 11232);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (192, 2, 2, 23, 500000, 1, 16380);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (193, 2, 2, 24, 100000, 1, 7150);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (194, 2, 2, 24, 200000, 1, 12513);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (195, 2, 2, 24, 300000, 1, 17160);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (196, 2, 2, 24, 500000, 1, 25025);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (197, 2, 2, 25, 100000, 1, 10920);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (198, 2, 2, 25, 200000, 1, 19110);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (199, 2, 2, 25, 300000, 1, 26208);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (200, 2, 2, 25, 500000, 1, 38220);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (201, 2, 2, 21, 100000, 2, 2250);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (202, 2, 2, 21, 200000, 2, 3938);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (203, 2, 2, 21, 300000, 2, 5400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (204, 2, 2, 21, 500000, 2, 7875);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (205, 2, 2, 22, 100000, 2, 3900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (206, 2, 2, 22, 200000, 2, 6825);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (207, 2, 2, 22, 300000, 2, 9360);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (208, 2, 2, 22, 500000, 2, 13650);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (209, 2, 2, 23, 100000, 2, 5400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (210, 2, 2, 23, 200000, 2, 9450);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (211, 2, 2, 23, 300000, 2, 12960);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (212, 2, 2, 23, 500000, 2, 18900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (213, 2, 2, 24, 100000, 2, 8250);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (214, 2, 2, 24, 200000, 2, 14438);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (215, 2, 2, 24, 300000, 2, 19800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (216, 2, 2, 24, 500000, 2, 28875);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (217, 2, 2, 25, 100000, 2, 12600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (218, 2, 2, 25, 200000, 2, 22050);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (219, 2, 2, 25, 300000, 2, 30240);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (220, 2, 2, 25, 500000, 2, 44100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (221, 2, 2, 21, 100000, 4, 2700);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (222, 2, 2, 21, 200000, 4, 4725);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (223, 2, 2, 21, 300000, 4, 6480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (224, 2, 2, 21, 500000, 4, 9450);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (225, 2, 2, 22, 100000, 4, 4680);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (226, 2, 2, 22, 200000, 4, 8190);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (227, 2, 2, 22, 300000, 4, 11232);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (228, 2, 2, 22, 500000, 4, 16380);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (229, 2, 2, 23, 100000, 4, 6480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (230, 2, 2, 23, 200000, 4, 11340);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (231, 2, 2, 23, 300000, 4, 15552);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (232, 2, 2, 23, 500000, 4, 22680);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (233, 2, 2, 24, 100000, 4, 9900);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (234, 2, 2, 24, 200000, 4, 17325);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (235, 2, 2, 24, 300000, 4, 23760);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (236, 2, 2, 24, 500000, 4, 34650);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (237, 2, 2, 25, 100000, 4, 15120);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (238, 2, 2, 25, 200000, 4, 26460);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (239, 2, 2, 25, 300000, 4, 36288);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (240, 2, 2, 25, 500000, 4, 52920);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (241, 2, 2, 21, 100000, 5, 3000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (242, 2, 2, 21, 200000, 5, 5250);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (243, 2, 2, 21, 300000, 5, 7200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (244, 2, 2, 21, 500000, 5, 10500);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (245, 2, 2, 22, 100000, 5, 5200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (246, 2, 2, 22, 200000, 5, 9100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (247, 2, 2, 22, 300000, 5, 12480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (248, 2, 2, 22, 500000, 5, 18200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (249, 2, 2, 23, 100000, 5, 7200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (250, 2, 2, 23, 200000, 5, 12600);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (251, 2, 2, 23, 300000, 5, 17280);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (252, 2, 2, 23, 500000, 5, 25200);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (253, 2, 2, 24, 100000, 5, 11000);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (254, 2, 2, 24, 200000, 5, 19250);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (255, 2, 2, 24, 300000, 5, 26400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (256, 2, 2, 24, 500000, 5, 38500);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (257, 2, 2, 25, 100000, 5, 16800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (258, 2, 2, 25, 200000, 5, 29400);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (259, 2, 2, 25, 300000, 5, 40320);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (260, 2, 2, 25, 500000, 5, 58800);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (261, 2, 2, 21, 100000, 6, 3300);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (262, 2, 2, 21, 200000, 6, 5775);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (263, 2, 2, 21, 300000, 6, 7920);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (264, 2, 2, 21, 500000, 6, 11550);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (265, 2, 2, 22, 100000, 6, 5720);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (266, 2, 2, 22, 200000, 6, 10010);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (267, 2, 2, 22, 300000, 6, 13728);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (268, 2, 2, 22, 500000, 6, 20020);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (269, 2, 2, 23, 100000, 6, 7920);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (270, 2, 2, 23, 200000, 6, 13860);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (271, 2, 2, 23, 300000, 6, 19008);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (272, 2, 2, 23, 500000, 6, 27720);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (273, 2, 2, 24, 100000, 6, 12100);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (274, 2, 2, 24, 200000, 6, 21175);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (275, 2, 2, 24, 300000, 6, 29040);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (276, 2, 2, 24, 500000, 6, 42350);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (277, 2, 2, 25, 100000, 6, 18480);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (278, 2, 2, 25, 200000, 6, 32340);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (279, 2, 2, 25, 300000, 6, 44352);
INSERT INTO PremiumRates (PremiumRateID, PolicyID, PolicyType, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (280, 2, 2, 25, 500000, 6, 64680);

-- DiscountInfo: direct discounts (policy isDiscountApplicable). queryForPremium is run as SQL
-- after each {field} token (space-separated) is replaced by the ArogyaSanjeevaniService field
-- of that name; it must return a DiscountRate column (a percentage).
-- Policy 2, individual: 10% family discount on every member after the eldest.
CREATE TABLE DiscountInfo (
    DiscountInfoID INTEGER PRIMARY KEY,
    PolicyId INTEGER,
    PolicyType INTEGER,
    Description TEXT,
    IsSecondaryMemberBasedOnAge INTEGER,
    IsSecondaryMemberBasedOnSumInsured INTEGER,
    isDiscountAppliedAsFloater INTEGER,
    isDiscountAppliedOnBasePremiumRate INTEGER,
    queryForPremium TEXT
);
INSERT INTO DiscountInfo (DiscountInfoID, PolicyId, PolicyType, Description, IsSecondaryMemberBasedOnAge, IsSecondaryMemberBasedOnSumInsured, isDiscountAppliedAsFloater, isDiscountAppliedOnBasePremiumRate, queryForPremium) VALUES (1, 2, 1, 'Family discount', 1, 0, 0, 0, 'SELECT CASE WHEN {SecondaryMemberByAge} = 1 THEN 10 ELSE 0 END AS DiscountRate');

-- UserDecidableDiscountInfo: choices the user ticks (per member for individual, once for floater).
-- isAdditionable 1 adds the amount, 0 takes it off; constraints (when not '') is shown before it
-- applies. Policy 1: voluntary co-payment discount, 5% up to age 45 and 10% above (the member's
-- age, or the eldest member's for floater).
CREATE TABLE UserDecidableDiscountInfo (
    UserDecidableDiscountId INTEGER PRIMARY KEY,
    PolicyId INTEGER,
    PolicyType INTEGER,
    Description TEXT,
    isDiscountAppliedAsFloater INTEGER,
    isAdditionable INTEGER,
    constraints TEXT,
    queryForPremium TEXT
);
INSERT INTO UserDecidableDiscountInfo (UserDecidableDiscountId, PolicyId, PolicyType, Description, isDiscountAppliedAsFloater, isAdditionable, constraints, queryForPremium) VALUES (1, 1, 1, 'Voluntary co-payment discount', 0, 0, 'Allowed when the insured opts for an additional 10% co-payment on every claim', 'SELECT CASE WHEN {age} > 45 THEN 10 ELSE 5 END AS DiscountRate');
INSERT INTO UserDecidableDiscountInfo (UserDecidableDiscountId, PolicyId, PolicyType, Description, isDiscountAppliedAsFloater, isAdditionable, constraints, queryForPremium) VALUES (2, 1, 2, 'Voluntary co-payment discount', 1, 0, 'Allowed when the insured opts for an additional 10% co-payment on every claim', 'SELECT CASE WHEN {age} > 45 THEN 10 ELSE 5 END AS DiscountRate');
