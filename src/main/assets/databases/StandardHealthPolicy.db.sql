-- StandardHealthPolicy.db: Covid standard health (Corona Kavach) policies and rates, read by
-- StandardHealthCalculatorHelper (StandardHealthPremiumCalculator, StandardHealthPremiumCalculatorFragment,
-- StandardHealthSummarySheetActivity, the policy list, search and favourites).
-- Column names keep the exact case the code passes to getColumnIndexOrThrow.
-- PolicyType 1 = Individual, 2 = Floater. CompanyID is the id of
-- AgentAuxHelper.getStandardHealthCompanyName (1 New India, 2 National).
-- PolicyID carries meaning in StandardHealthPremiumCalculator: policy 8 is one of the policies
-- whose floater flag comes from the family size (2A+0C = 1, 2A+1C = 2, 2A+2C = 3, 2A+3C = 4,
-- 1A+1C = 5, 1A+2C = 6, 1A+3C = 7); policy 2 has no special case (each floater member is rated
-- on its own with flag 0). Policy 1 (gender rule) is not used.

-- Policies: FamilySize must be '2A+3C', '4A+3C', '6A+4C' or '' (no family check).
CREATE TABLE Policies (
    PolicyID INTEGER PRIMARY KEY,
    CompanyID INTEGER,
    PolicyName TEXT,
    PolicyImageIconName TEXT,
    SortPositionNumber INTEGER,
    isActive INTEGER,
    isDiscountApplicable INTEGER,
    isLoadingAvailable INTEGER,
    isOptionalCoverAvailable INTEGER,
    isFloaterTypeApplicable INTEGER,
    MinNoOfPersonForIndividual INTEGER,
    MaxNoOfPersonForIndividual INTEGER,
    MinNoOfPersonForFloater INTEGER,
    MaxNoOfPersonForFloater INTEGER,
    FamilySize TEXT
);
INSERT INTO Policies (PolicyID, CompanyID, PolicyName, PolicyImageIconName, SortPositionNumber, isActive, isDiscountApplicable, isLoadingAvailable, isOptionalCoverAvailable, isFloaterTypeApplicable, MinNoOfPersonForIndividual, MaxNoOfPersonForIndividual, MinNoOfPersonForFloater, MaxNoOfPersonForFloater, FamilySize) VALUES (8, 1, 'Corona Kavach Policy', 'ic_covidstandard', 1, 1, 1, 1, 1, 1, 1, 6, 2, 5, '2A+3C');
INSERT INTO Policies (PolicyID, CompanyID, PolicyName, PolicyImageIconName, SortPositionNumber, isActive, isDiscountApplicable, isLoadingAvailable, isOptionalCoverAvailable, isFloaterTypeApplicable, MinNoOfPersonForIndividual, MaxNoOfPersonForIndividual, MinNoOfPersonForFloater, MaxNoOfPersonForFloater, FamilySize) VALUES (2, 2, 'Corona Kavach Policy', 'ic_covidstandard', 2, 1, 1, 0, 0, 1, 1, 6, 2, 6, '');

-- PolicyPeriods: shared by all policies; the first row is the calculator's default.
CREATE TABLE PolicyPeriods (
    PolicyPeriodID INTEGER PRIMARY KEY,
    Description TEXT
);
INSERT INTO PolicyPeriods (PolicyPeriodID, Description) VALUES (1, '3.5 Months');
INSERT INTO PolicyPeriods (PolicyPeriodID, Description) VALUES (2, '6.5 Months');
INSERT INTO PolicyPeriods (PolicyPeriodID, Description) VALUES (3, '9.5 Months');

-- Relationships: the add-member menu (every row except Self). RelationshipID 3/5/7 are male
-- and 4/6/8 female (StandardHealthMemberInfo.setRelationshipID).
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

-- Members: one row per policy and relationship. MemberType C = child (any other type is an
-- adult). AgeBand is an AgeRangeGUID of NICV2.db (1 = 18-65, 2 = 0-25).
CREATE TABLE Members (
    MemberID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    RelationshipID INTEGER,
    Relationship TEXT,
    MemberType TEXT,
    AgeBand INTEGER,
    MinimumAge INTEGER,
    MaximumAge INTEGER,
    Message TEXT
);
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (1, 8, 1, 'Self', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (2, 8, 2, 'Spouse', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (3, 8, 3, 'Son', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (4, 8, 4, 'Daughter', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (5, 8, 5, 'Father', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (6, 8, 6, 'Mother', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (7, 8, 7, 'Father-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (8, 8, 8, 'Mother-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (9, 2, 1, 'Self', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (10, 2, 2, 'Spouse', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (11, 2, 3, 'Son', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (12, 2, 4, 'Daughter', 'C', 2, 18, 25, 'Children above 18 years are covered only while they are financially dependent on the proposer');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (13, 2, 5, 'Father', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (14, 2, 6, 'Mother', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (15, 2, 7, 'Father-in-law', 'A', 1, 0, 0, '');
INSERT INTO Members (MemberID, PolicyID, RelationshipID, Relationship, MemberType, AgeBand, MinimumAge, MaximumAge, Message) VALUES (16, 2, 8, 'Mother-in-law', 'A', 1, 0, 0, '');

-- AgeSlabs: both bounds inclusive; AgeSlabID = PolicyID * 10 + n.
CREATE TABLE AgeSlabs (
    AgeSlabID INTEGER PRIMARY KEY,
    CompanyID INTEGER,
    PolicyID INTEGER,
    FromAge INTEGER,
    ToAge INTEGER
);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (81, 1, 8, 0, 17);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (82, 1, 8, 18, 35);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (83, 1, 8, 36, 45);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (84, 1, 8, 46, 55);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (85, 1, 8, 56, 65);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (21, 2, 2, 0, 17);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (22, 2, 2, 18, 35);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (23, 2, 2, 36, 45);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (24, 2, 2, 46, 55);
INSERT INTO AgeSlabs (AgeSlabID, CompanyID, PolicyID, FromAge, ToAge) VALUES (25, 2, 2, 56, 65);

-- PremiumRates: premium in rupees (before GST) for the whole policy period. Individual
-- (PolicyType 1) rates are per member with flag 0. Policy 8 floater rates are for the whole family
-- (eldest member's slab, family-size flag); policy 2 floater rates are per member with flag 0.
CREATE TABLE PremiumRates (
    PremiumRateID INTEGER PRIMARY KEY,
    CompanyID INTEGER,
    PolicyID INTEGER,
    PolicyType INTEGER,
    PolicyPeriodID INTEGER,
    AgeSlabID INTEGER,
    SumInsured INTEGER,
    AdditionalFlagGUID INTEGER,
    PremiumRate INTEGER
);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (1, 1, 8, 1, 1, 81, 100000, 0, 400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (2, 1, 8, 1, 1, 81, 300000, 0, 1000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (3, 1, 8, 1, 1, 81, 500000, 0, 1520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (4, 1, 8, 1, 1, 82, 100000, 0, 600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (5, 1, 8, 1, 1, 82, 300000, 0, 1500);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (6, 1, 8, 1, 1, 82, 500000, 0, 2280);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (7, 1, 8, 1, 1, 83, 100000, 0, 800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (8, 1, 8, 1, 1, 83, 300000, 0, 2000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (9, 1, 8, 1, 1, 83, 500000, 0, 3040);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (10, 1, 8, 1, 1, 84, 100000, 0, 1100);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (11, 1, 8, 1, 1, 84, 300000, 0, 2750);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (12, 1, 8, 1, 1, 84, 500000, 0, 4180);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (13, 1, 8, 1, 1, 85, 100000, 0, 1600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (14, 1, 8, 1, 1, 85, 300000, 0, 4000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (15, 1, 8, 1, 1, 85, 500000, 0, 6080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (16, 1, 8, 1, 2, 81, 100000, 0, 640);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (17, 1, 8, 1, 2, 81, 300000, 0, 1600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (18, 1, 8, 1, 2, 81, 500000, 0, 2432);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (19, 1, 8, 1, 2, 82, 100000, 0, 960);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (20, 1, 8, 1, 2, 82, 300000, 0, 2400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (21, 1, 8, 1, 2, 82, 500000, 0, 3648);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (22, 1, 8, 1, 2, 83, 100000, 0, 1280);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (23, 1, 8, 1, 2, 83, 300000, 0, 3200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (24, 1, 8, 1, 2, 83, 500000, 0, 4864);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (25, 1, 8, 1, 2, 84, 100000, 0, 1760);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (26, 1, 8, 1, 2, 84, 300000, 0, 4400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (27, 1, 8, 1, 2, 84, 500000, 0, 6688);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (28, 1, 8, 1, 2, 85, 100000, 0, 2560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (29, 1, 8, 1, 2, 85, 300000, 0, 6400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (30, 1, 8, 1, 2, 85, 500000, 0, 9728);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (31, 1, 8, 1, 3, 81, 100000, 0, 840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (32, 1, 8, 1, 3, 81, 300000, 0, 2100);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (33, 1, 8, 1, 3, 81, 500000, 0, 3192);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (34, 1, 8, 1, 3, 82, 100000, 0, 1260);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (35, 1, 8, 1, 3, 82, 300000, 0, 3150);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (36, 1, 8, 1, 3, 82, 500000, 0, 4788);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (37, 1, 8, 1, 3, 83, 100000, 0, 1680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (38, 1, 8, 1, 3, 83, 300000, 0, 4200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (39, 1, 8, 1, 3, 83, 500000, 0, 6384);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (40, 1, 8, 1, 3, 84, 100000, 0, 2310);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (41, 1, 8, 1, 3, 84, 300000, 0, 5775);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (42, 1, 8, 1, 3, 84, 500000, 0, 8778);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (43, 1, 8, 1, 3, 85, 100000, 0, 3360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (44, 1, 8, 1, 3, 85, 300000, 0, 8400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (45, 1, 8, 1, 3, 85, 500000, 0, 12768);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (46, 1, 8, 2, 1, 81, 100000, 1, 720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (47, 1, 8, 2, 1, 81, 300000, 1, 1800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (48, 1, 8, 2, 1, 81, 500000, 1, 2736);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (49, 1, 8, 2, 1, 82, 100000, 1, 1080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (50, 1, 8, 2, 1, 82, 300000, 1, 2700);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (51, 1, 8, 2, 1, 82, 500000, 1, 4104);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (52, 1, 8, 2, 1, 83, 100000, 1, 1440);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (53, 1, 8, 2, 1, 83, 300000, 1, 3600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (54, 1, 8, 2, 1, 83, 500000, 1, 5472);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (55, 1, 8, 2, 1, 84, 100000, 1, 1980);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (56, 1, 8, 2, 1, 84, 300000, 1, 4950);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (57, 1, 8, 2, 1, 84, 500000, 1, 7524);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (58, 1, 8, 2, 1, 85, 100000, 1, 2880);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (59, 1, 8, 2, 1, 85, 300000, 1, 7200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (60, 1, 8, 2, 1, 85, 500000, 1, 10944);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (61, 1, 8, 2, 2, 81, 100000, 1, 1152);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (62, 1, 8, 2, 2, 81, 300000, 1, 2880);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (63, 1, 8, 2, 2, 81, 500000, 1, 4378);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (64, 1, 8, 2, 2, 82, 100000, 1, 1728);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (65, 1, 8, 2, 2, 82, 300000, 1, 4320);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (66, 1, 8, 2, 2, 82, 500000, 1, 6566);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (67, 1, 8, 2, 2, 83, 100000, 1, 2304);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (68, 1, 8, 2, 2, 83, 300000, 1, 5760);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (69, 1, 8, 2, 2, 83, 500000, 1, 8755);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (70, 1, 8, 2, 2, 84, 100000, 1, 3168);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (71, 1, 8, 2, 2, 84, 300000, 1, 7920);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (72, 1, 8, 2, 2, 84, 500000, 1, 12038);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (73, 1, 8, 2, 2, 85, 100000, 1, 4608);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (74, 1, 8, 2, 2, 85, 300000, 1, 11520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (75, 1, 8, 2, 2, 85, 500000, 1, 17510);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (76, 1, 8, 2, 3, 81, 100000, 1, 1512);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (77, 1, 8, 2, 3, 81, 300000, 1, 3780);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (78, 1, 8, 2, 3, 81, 500000, 1, 5746);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (79, 1, 8, 2, 3, 82, 100000, 1, 2268);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (80, 1, 8, 2, 3, 82, 300000, 1, 5670);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (81, 1, 8, 2, 3, 82, 500000, 1, 8618);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (82, 1, 8, 2, 3, 83, 100000, 1, 3024);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (83, 1, 8, 2, 3, 83, 300000, 1, 7560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (84, 1, 8, 2, 3, 83, 500000, 1, 11491);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (85, 1, 8, 2, 3, 84, 100000, 1, 4158);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (86, 1, 8, 2, 3, 84, 300000, 1, 10395);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (87, 1, 8, 2, 3, 84, 500000, 1, 15800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (88, 1, 8, 2, 3, 85, 100000, 1, 6048);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (89, 1, 8, 2, 3, 85, 300000, 1, 15120);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (90, 1, 8, 2, 3, 85, 500000, 1, 22982);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (91, 1, 8, 2, 1, 81, 100000, 2, 800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (92, 1, 8, 2, 1, 81, 300000, 2, 2000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (93, 1, 8, 2, 1, 81, 500000, 2, 3040);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (94, 1, 8, 2, 1, 82, 100000, 2, 1200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (95, 1, 8, 2, 1, 82, 300000, 2, 3000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (96, 1, 8, 2, 1, 82, 500000, 2, 4560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (97, 1, 8, 2, 1, 83, 100000, 2, 1600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (98, 1, 8, 2, 1, 83, 300000, 2, 4000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (99, 1, 8, 2, 1, 83, 500000, 2, 6080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (100, 1, 8, 2, 1, 84, 100000, 2, 2200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (101, 1, 8, 2, 1, 84, 300000, 2, 5500);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (102, 1, 8, 2, 1, 84, 500000, 2, 8360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (103, 1, 8, 2, 1, 85, 100000, 2, 3200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (104, 1, 8, 2, 1, 85, 300000, 2, 8000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (105, 1, 8, 2, 1, 85, 500000, 2, 12160);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (106, 1, 8, 2, 2, 81, 100000, 2, 1280);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (107, 1, 8, 2, 2, 81, 300000, 2, 3200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (108, 1, 8, 2, 2, 81, 500000, 2, 4864);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (109, 1, 8, 2, 2, 82, 100000, 2, 1920);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (110, 1, 8, 2, 2, 82, 300000, 2, 4800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (111, 1, 8, 2, 2, 82, 500000, 2, 7296);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (112, 1, 8, 2, 2, 83, 100000, 2, 2560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (113, 1, 8, 2, 2, 83, 300000, 2, 6400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (114, 1, 8, 2, 2, 83, 500000, 2, 9728);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (115, 1, 8, 2, 2, 84, 100000, 2, 3520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (116, 1, 8, 2, 2, 84, 300000, 2, 8800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (117, 1, 8, 2, 2, 84, 500000, 2, 13376);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (118, 1, 8, 2, 2, 85, 100000, 2, 5120);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (119, 1, 8, 2, 2, 85, 300000, 2, 12800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (120, 1, 8, 2, 2, 85, 500000, 2, 19456);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (121, 1, 8, 2, 3, 81, 100000, 2, 1680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (122, 1, 8, 2, 3, 81, 300000, 2, 4200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (123, 1, 8, 2, 3, 81, 500000, 2, 6384);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (124, 1, 8, 2, 3, 82, 100000, 2, 2520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (125, 1, 8, 2, 3, 82, 300000, 2, 6300);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (126, 1, 8, 2, 3, 82, 500000, 2, 9576);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (127, 1, 8, 2, 3, 83, 100000, 2, 3360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (128, 1, 8, 2, 3, 83, 300000, 2, 8400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (129, 1, 8, 2, 3, 83, 500000, 2, 12768);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (130, 1, 8, 2, 3, 84, 100000, 2, 4620);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (131, 1, 8, 2, 3, 84, 300000, 2, 11550);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (132, 1, 8, 2, 3, 84, 500000, 2, 17556);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (133, 1, 8, 2, 3, 85, 100000, 2, 6720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (134, 1, 8, 2, 3, 85, 300000, 2, 16800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (135, 1, 8, 2, 3, 85, 500000, 2, 25536);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (136, 1, 8, 2, 1, 81, 100000, 3, 880);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (137, 1, 8, 2, 1, 81, 300000, 3, 2200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (138, 1, 8, 2, 1, 81, 500000, 3, 3344);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (139, 1, 8, 2, 1, 82, 100000, 3, 1320);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (140, 1, 8, 2, 1, 82, 300000, 3, 3300);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (141, 1, 8, 2, 1, 82, 500000, 3, 5016);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (142, 1, 8, 2, 1, 83, 100000, 3, 1760);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (143, 1, 8, 2, 1, 83, 300000, 3, 4400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (144, 1, 8, 2, 1, 83, 500000, 3, 6688);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (145, 1, 8, 2, 1, 84, 100000, 3, 2420);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (146, 1, 8, 2, 1, 84, 300000, 3, 6050);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (147, 1, 8, 2, 1, 84, 500000, 3, 9196);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (148, 1, 8, 2, 1, 85, 100000, 3, 3520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (149, 1, 8, 2, 1, 85, 300000, 3, 8800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (150, 1, 8, 2, 1, 85, 500000, 3, 13376);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (151, 1, 8, 2, 2, 81, 100000, 3, 1408);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (152, 1, 8, 2, 2, 81, 300000, 3, 3520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (153, 1, 8, 2, 2, 81, 500000, 3, 5350);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (154, 1, 8, 2, 2, 82, 100000, 3, 2112);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (155, 1, 8, 2, 2, 82, 300000, 3, 5280);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (156, 1, 8, 2, 2, 82, 500000, 3, 8026);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (157, 1, 8, 2, 2, 83, 100000, 3, 2816);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (158, 1, 8, 2, 2, 83, 300000, 3, 7040);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (159, 1, 8, 2, 2, 83, 500000, 3, 10701);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (160, 1, 8, 2, 2, 84, 100000, 3, 3872);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (161, 1, 8, 2, 2, 84, 300000, 3, 9680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (162, 1, 8, 2, 2, 84, 500000, 3, 14714);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (163, 1, 8, 2, 2, 85, 100000, 3, 5632);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (164, 1, 8, 2, 2, 85, 300000, 3, 14080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (165, 1, 8, 2, 2, 85, 500000, 3, 21402);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (166, 1, 8, 2, 3, 81, 100000, 3, 1848);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (167, 1, 8, 2, 3, 81, 300000, 3, 4620);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (168, 1, 8, 2, 3, 81, 500000, 3, 7022);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (169, 1, 8, 2, 3, 82, 100000, 3, 2772);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (170, 1, 8, 2, 3, 82, 300000, 3, 6930);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (171, 1, 8, 2, 3, 82, 500000, 3, 10534);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (172, 1, 8, 2, 3, 83, 100000, 3, 3696);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (173, 1, 8, 2, 3, 83, 300000, 3, 9240);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (174, 1, 8, 2, 3, 83, 500000, 3, 14045);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (175, 1, 8, 2, 3, 84, 100000, 3, 5082);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (176, 1, 8, 2, 3, 84, 300000, 3, 12705);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (177, 1, 8, 2, 3, 84, 500000, 3, 19312);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (178, 1, 8, 2, 3, 85, 100000, 3, 7392);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (179, 1, 8, 2, 3, 85, 300000, 3, 18480);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (180, 1, 8, 2, 3, 85, 500000, 3, 28090);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (181, 1, 8, 2, 1, 81, 100000, 4, 960);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (182, 1, 8, 2, 1, 81, 300000, 4, 2400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (183, 1, 8, 2, 1, 81, 500000, 4, 3648);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (184, 1, 8, 2, 1, 82, 100000, 4, 1440);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (185, 1, 8, 2, 1, 82, 300000, 4, 3600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (186, 1, 8, 2, 1, 82, 500000, 4, 5472);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (187, 1, 8, 2, 1, 83, 100000, 4, 1920);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (188, 1, 8, 2, 1, 83, 300000, 4, 4800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (189, 1, 8, 2, 1, 83, 500000, 4, 7296);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (190, 1, 8, 2, 1, 84, 100000, 4, 2640);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (191, 1, 8, 2, 1, 84, 300000, 4, 6600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (192, 1, 8, 2, 1, 84, 500000, 4, 10032);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (193, 1, 8, 2, 1, 85, 100000, 4, 3840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (194, 1, 8, 2, 1, 85, 300000, 4, 9600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (195, 1, 8, 2, 1, 85, 500000, 4, 14592);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (196, 1, 8, 2, 2, 81, 100000, 4, 1536);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (197, 1, 8, 2, 2, 81, 300000, 4, 3840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (198, 1, 8, 2, 2, 81, 500000, 4, 5837);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (199, 1, 8, 2, 2, 82, 100000, 4, 2304);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (200, 1, 8, 2, 2, 82, 300000, 4, 5760);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (201, 1, 8, 2, 2, 82, 500000, 4, 8755);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (202, 1, 8, 2, 2, 83, 100000, 4, 3072);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (203, 1, 8, 2, 2, 83, 300000, 4, 7680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (204, 1, 8, 2, 2, 83, 500000, 4, 11674);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (205, 1, 8, 2, 2, 84, 100000, 4, 4224);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (206, 1, 8, 2, 2, 84, 300000, 4, 10560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (207, 1, 8, 2, 2, 84, 500000, 4, 16051);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (208, 1, 8, 2, 2, 85, 100000, 4, 6144);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (209, 1, 8, 2, 2, 85, 300000, 4, 15360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (210, 1, 8, 2, 2, 85, 500000, 4, 23347);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (211, 1, 8, 2, 3, 81, 100000, 4, 2016);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (212, 1, 8, 2, 3, 81, 300000, 4, 5040);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (213, 1, 8, 2, 3, 81, 500000, 4, 7661);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (214, 1, 8, 2, 3, 82, 100000, 4, 3024);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (215, 1, 8, 2, 3, 82, 300000, 4, 7560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (216, 1, 8, 2, 3, 82, 500000, 4, 11491);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (217, 1, 8, 2, 3, 83, 100000, 4, 4032);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (218, 1, 8, 2, 3, 83, 300000, 4, 10080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (219, 1, 8, 2, 3, 83, 500000, 4, 15322);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (220, 1, 8, 2, 3, 84, 100000, 4, 5544);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (221, 1, 8, 2, 3, 84, 300000, 4, 13860);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (222, 1, 8, 2, 3, 84, 500000, 4, 21067);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (223, 1, 8, 2, 3, 85, 100000, 4, 8064);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (224, 1, 8, 2, 3, 85, 300000, 4, 20160);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (225, 1, 8, 2, 3, 85, 500000, 4, 30643);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (226, 1, 8, 2, 1, 81, 100000, 5, 520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (227, 1, 8, 2, 1, 81, 300000, 5, 1300);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (228, 1, 8, 2, 1, 81, 500000, 5, 1976);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (229, 1, 8, 2, 1, 82, 100000, 5, 780);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (230, 1, 8, 2, 1, 82, 300000, 5, 1950);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (231, 1, 8, 2, 1, 82, 500000, 5, 2964);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (232, 1, 8, 2, 1, 83, 100000, 5, 1040);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (233, 1, 8, 2, 1, 83, 300000, 5, 2600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (234, 1, 8, 2, 1, 83, 500000, 5, 3952);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (235, 1, 8, 2, 1, 84, 100000, 5, 1430);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (236, 1, 8, 2, 1, 84, 300000, 5, 3575);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (237, 1, 8, 2, 1, 84, 500000, 5, 5434);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (238, 1, 8, 2, 1, 85, 100000, 5, 2080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (239, 1, 8, 2, 1, 85, 300000, 5, 5200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (240, 1, 8, 2, 1, 85, 500000, 5, 7904);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (241, 1, 8, 2, 2, 81, 100000, 5, 832);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (242, 1, 8, 2, 2, 81, 300000, 5, 2080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (243, 1, 8, 2, 2, 81, 500000, 5, 3162);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (244, 1, 8, 2, 2, 82, 100000, 5, 1248);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (245, 1, 8, 2, 2, 82, 300000, 5, 3120);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (246, 1, 8, 2, 2, 82, 500000, 5, 4742);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (247, 1, 8, 2, 2, 83, 100000, 5, 1664);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (248, 1, 8, 2, 2, 83, 300000, 5, 4160);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (249, 1, 8, 2, 2, 83, 500000, 5, 6323);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (250, 1, 8, 2, 2, 84, 100000, 5, 2288);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (251, 1, 8, 2, 2, 84, 300000, 5, 5720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (252, 1, 8, 2, 2, 84, 500000, 5, 8694);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (253, 1, 8, 2, 2, 85, 100000, 5, 3328);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (254, 1, 8, 2, 2, 85, 300000, 5, 8320);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (255, 1, 8, 2, 2, 85, 500000, 5, 12646);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (256, 1, 8, 2, 3, 81, 100000, 5, 1092);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (257, 1, 8, 2, 3, 81, 300000, 5, 2730);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (258, 1, 8, 2, 3, 81, 500000, 5, 4150);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (259, 1, 8, 2, 3, 82, 100000, 5, 1638);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (260, 1, 8, 2, 3, 82, 300000, 5, 4095);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (261, 1, 8, 2, 3, 82, 500000, 5, 6224);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (262, 1, 8, 2, 3, 83, 100000, 5, 2184);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (263, 1, 8, 2, 3, 83, 300000, 5, 5460);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (264, 1, 8, 2, 3, 83, 500000, 5, 8299);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (265, 1, 8, 2, 3, 84, 100000, 5, 3003);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (266, 1, 8, 2, 3, 84, 300000, 5, 7508);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (267, 1, 8, 2, 3, 84, 500000, 5, 11411);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (268, 1, 8, 2, 3, 85, 100000, 5, 4368);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (269, 1, 8, 2, 3, 85, 300000, 5, 10920);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (270, 1, 8, 2, 3, 85, 500000, 5, 16598);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (271, 1, 8, 2, 1, 81, 100000, 6, 600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (272, 1, 8, 2, 1, 81, 300000, 6, 1500);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (273, 1, 8, 2, 1, 81, 500000, 6, 2280);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (274, 1, 8, 2, 1, 82, 100000, 6, 900);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (275, 1, 8, 2, 1, 82, 300000, 6, 2250);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (276, 1, 8, 2, 1, 82, 500000, 6, 3420);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (277, 1, 8, 2, 1, 83, 100000, 6, 1200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (278, 1, 8, 2, 1, 83, 300000, 6, 3000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (279, 1, 8, 2, 1, 83, 500000, 6, 4560);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (280, 1, 8, 2, 1, 84, 100000, 6, 1650);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (281, 1, 8, 2, 1, 84, 300000, 6, 4125);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (282, 1, 8, 2, 1, 84, 500000, 6, 6270);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (283, 1, 8, 2, 1, 85, 100000, 6, 2400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (284, 1, 8, 2, 1, 85, 300000, 6, 6000);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (285, 1, 8, 2, 1, 85, 500000, 6, 9120);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (286, 1, 8, 2, 2, 81, 100000, 6, 960);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (287, 1, 8, 2, 2, 81, 300000, 6, 2400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (288, 1, 8, 2, 2, 81, 500000, 6, 3648);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (289, 1, 8, 2, 2, 82, 100000, 6, 1440);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (290, 1, 8, 2, 2, 82, 300000, 6, 3600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (291, 1, 8, 2, 2, 82, 500000, 6, 5472);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (292, 1, 8, 2, 2, 83, 100000, 6, 1920);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (293, 1, 8, 2, 2, 83, 300000, 6, 4800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (294, 1, 8, 2, 2, 83, 500000, 6, 7296);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (295, 1, 8, 2, 2, 84, 100000, 6, 2640);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (296, 1, 8, 2, 2, 84, 300000, 6, 6600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (297, 1, 8, 2, 2, 84, 500000, 6, 10032);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (298, 1, 8, 2, 2, 85, 100000, 6, 3840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (299, 1, 8, 2, 2, 85, 300000, 6, 9600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (300, 1, 8, 2, 2, 85, 500000, 6, 14592);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (301, 1, 8, 2, 3, 81, 100000, 6, 1260);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (302, 1, 8, 2, 3, 81, 300000, 6, 3150);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (303, 1, 8, 2, 3, 81, 500000, 6, 4788);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (304, 1, 8, 2, 3, 82, 100000, 6, 1890);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (305, 1, 8, 2, 3, 82, 300000, 6, 4725);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (306, 1, 8, 2, 3, 82, 500000, 6, 7182);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (307, 1, 8, 2, 3, 83, 100000, 6, 2520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (308, 1, 8, 2, 3, 83, 300000, 6, 6300);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (309, 1, 8, 2, 3, 83, 500000, 6, 9576);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (310, 1, 8, 2, 3, 84, 100000, 6, 3465);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (311, 1, 8, 2, 3, 84, 300000, 6, 8663);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (312, 1, 8, 2, 3, 84, 500000, 6, 13167);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (313, 1, 8, 2, 3, 85, 100000, 6, 5040);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (314, 1, 8, 2, 3, 85, 300000, 6, 12600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (315, 1, 8, 2, 3, 85, 500000, 6, 19152);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (316, 1, 8, 2, 1, 81, 100000, 7, 680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (317, 1, 8, 2, 1, 81, 300000, 7, 1700);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (318, 1, 8, 2, 1, 81, 500000, 7, 2584);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (319, 1, 8, 2, 1, 82, 100000, 7, 1020);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (320, 1, 8, 2, 1, 82, 300000, 7, 2550);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (321, 1, 8, 2, 1, 82, 500000, 7, 3876);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (322, 1, 8, 2, 1, 83, 100000, 7, 1360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (323, 1, 8, 2, 1, 83, 300000, 7, 3400);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (324, 1, 8, 2, 1, 83, 500000, 7, 5168);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (325, 1, 8, 2, 1, 84, 100000, 7, 1870);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (326, 1, 8, 2, 1, 84, 300000, 7, 4675);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (327, 1, 8, 2, 1, 84, 500000, 7, 7106);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (328, 1, 8, 2, 1, 85, 100000, 7, 2720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (329, 1, 8, 2, 1, 85, 300000, 7, 6800);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (330, 1, 8, 2, 1, 85, 500000, 7, 10336);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (331, 1, 8, 2, 2, 81, 100000, 7, 1088);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (332, 1, 8, 2, 2, 81, 300000, 7, 2720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (333, 1, 8, 2, 2, 81, 500000, 7, 4134);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (334, 1, 8, 2, 2, 82, 100000, 7, 1632);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (335, 1, 8, 2, 2, 82, 300000, 7, 4080);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (336, 1, 8, 2, 2, 82, 500000, 7, 6202);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (337, 1, 8, 2, 2, 83, 100000, 7, 2176);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (338, 1, 8, 2, 2, 83, 300000, 7, 5440);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (339, 1, 8, 2, 2, 83, 500000, 7, 8269);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (340, 1, 8, 2, 2, 84, 100000, 7, 2992);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (341, 1, 8, 2, 2, 84, 300000, 7, 7480);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (342, 1, 8, 2, 2, 84, 500000, 7, 11370);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (343, 1, 8, 2, 2, 85, 100000, 7, 4352);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (344, 1, 8, 2, 2, 85, 300000, 7, 10880);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (345, 1, 8, 2, 2, 85, 500000, 7, 16538);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (346, 1, 8, 2, 3, 81, 100000, 7, 1428);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (347, 1, 8, 2, 3, 81, 300000, 7, 3570);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (348, 1, 8, 2, 3, 81, 500000, 7, 5426);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (349, 1, 8, 2, 3, 82, 100000, 7, 2142);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (350, 1, 8, 2, 3, 82, 300000, 7, 5355);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (351, 1, 8, 2, 3, 82, 500000, 7, 8140);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (352, 1, 8, 2, 3, 83, 100000, 7, 2856);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (353, 1, 8, 2, 3, 83, 300000, 7, 7140);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (354, 1, 8, 2, 3, 83, 500000, 7, 10853);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (355, 1, 8, 2, 3, 84, 100000, 7, 3927);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (356, 1, 8, 2, 3, 84, 300000, 7, 9818);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (357, 1, 8, 2, 3, 84, 500000, 7, 14923);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (358, 1, 8, 2, 3, 85, 100000, 7, 5712);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (359, 1, 8, 2, 3, 85, 300000, 7, 14280);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (360, 1, 8, 2, 3, 85, 500000, 7, 21706);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (361, 2, 2, 1, 1, 21, 100000, 0, 420);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (362, 2, 2, 1, 1, 21, 300000, 0, 1050);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (363, 2, 2, 1, 1, 21, 500000, 0, 1596);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (364, 2, 2, 1, 1, 22, 100000, 0, 630);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (365, 2, 2, 1, 1, 22, 300000, 0, 1575);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (366, 2, 2, 1, 1, 22, 500000, 0, 2394);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (367, 2, 2, 1, 1, 23, 100000, 0, 840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (368, 2, 2, 1, 1, 23, 300000, 0, 2100);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (369, 2, 2, 1, 1, 23, 500000, 0, 3192);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (370, 2, 2, 1, 1, 24, 100000, 0, 1150);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (371, 2, 2, 1, 1, 24, 300000, 0, 2875);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (372, 2, 2, 1, 1, 24, 500000, 0, 4370);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (373, 2, 2, 1, 1, 25, 100000, 0, 1680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (374, 2, 2, 1, 1, 25, 300000, 0, 4200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (375, 2, 2, 1, 1, 25, 500000, 0, 6384);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (376, 2, 2, 1, 2, 21, 100000, 0, 672);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (377, 2, 2, 1, 2, 21, 300000, 0, 1680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (378, 2, 2, 1, 2, 21, 500000, 0, 2554);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (379, 2, 2, 1, 2, 22, 100000, 0, 1008);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (380, 2, 2, 1, 2, 22, 300000, 0, 2520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (381, 2, 2, 1, 2, 22, 500000, 0, 3830);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (382, 2, 2, 1, 2, 23, 100000, 0, 1344);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (383, 2, 2, 1, 2, 23, 300000, 0, 3360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (384, 2, 2, 1, 2, 23, 500000, 0, 5107);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (385, 2, 2, 1, 2, 24, 100000, 0, 1840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (386, 2, 2, 1, 2, 24, 300000, 0, 4600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (387, 2, 2, 1, 2, 24, 500000, 0, 6992);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (388, 2, 2, 1, 2, 25, 100000, 0, 2688);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (389, 2, 2, 1, 2, 25, 300000, 0, 6720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (390, 2, 2, 1, 2, 25, 500000, 0, 10214);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (391, 2, 2, 1, 3, 21, 100000, 0, 882);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (392, 2, 2, 1, 3, 21, 300000, 0, 2205);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (393, 2, 2, 1, 3, 21, 500000, 0, 3352);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (394, 2, 2, 1, 3, 22, 100000, 0, 1323);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (395, 2, 2, 1, 3, 22, 300000, 0, 3308);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (396, 2, 2, 1, 3, 22, 500000, 0, 5027);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (397, 2, 2, 1, 3, 23, 100000, 0, 1764);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (398, 2, 2, 1, 3, 23, 300000, 0, 4410);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (399, 2, 2, 1, 3, 23, 500000, 0, 6703);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (400, 2, 2, 1, 3, 24, 100000, 0, 2415);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (401, 2, 2, 1, 3, 24, 300000, 0, 6038);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (402, 2, 2, 1, 3, 24, 500000, 0, 9177);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (403, 2, 2, 1, 3, 25, 100000, 0, 3528);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (404, 2, 2, 1, 3, 25, 300000, 0, 8820);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (405, 2, 2, 1, 3, 25, 500000, 0, 13406);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (406, 2, 2, 2, 1, 21, 100000, 0, 420);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (407, 2, 2, 2, 1, 21, 300000, 0, 1050);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (408, 2, 2, 2, 1, 21, 500000, 0, 1596);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (409, 2, 2, 2, 1, 22, 100000, 0, 630);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (410, 2, 2, 2, 1, 22, 300000, 0, 1575);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (411, 2, 2, 2, 1, 22, 500000, 0, 2394);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (412, 2, 2, 2, 1, 23, 100000, 0, 840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (413, 2, 2, 2, 1, 23, 300000, 0, 2100);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (414, 2, 2, 2, 1, 23, 500000, 0, 3192);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (415, 2, 2, 2, 1, 24, 100000, 0, 1150);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (416, 2, 2, 2, 1, 24, 300000, 0, 2875);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (417, 2, 2, 2, 1, 24, 500000, 0, 4370);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (418, 2, 2, 2, 1, 25, 100000, 0, 1680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (419, 2, 2, 2, 1, 25, 300000, 0, 4200);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (420, 2, 2, 2, 1, 25, 500000, 0, 6384);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (421, 2, 2, 2, 2, 21, 100000, 0, 672);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (422, 2, 2, 2, 2, 21, 300000, 0, 1680);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (423, 2, 2, 2, 2, 21, 500000, 0, 2554);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (424, 2, 2, 2, 2, 22, 100000, 0, 1008);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (425, 2, 2, 2, 2, 22, 300000, 0, 2520);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (426, 2, 2, 2, 2, 22, 500000, 0, 3830);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (427, 2, 2, 2, 2, 23, 100000, 0, 1344);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (428, 2, 2, 2, 2, 23, 300000, 0, 3360);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (429, 2, 2, 2, 2, 23, 500000, 0, 5107);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (430, 2, 2, 2, 2, 24, 100000, 0, 1840);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (431, 2, 2, 2, 2, 24, 300000, 0, 4600);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (432, 2, 2, 2, 2, 24, 500000, 0, 6992);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (433, 2, 2, 2, 2, 25, 100000, 0, 2688);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (434, 2, 2, 2, 2, 25, 300000, 0, 6720);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (435, 2, 2, 2, 2, 25, 500000, 0, 10214);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (436, 2, 2, 2, 3, 21, 100000, 0, 882);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (437, 2, 2, 2, 3, 21, 300000, 0, 2205);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (438, 2, 2, 2, 3, 21, 500000, 0, 3352);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (439, 2, 2, 2, 3, 22, 100000, 0, 1323);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (440, 2, 2, 2, 3, 22, 300000, 0, 3308);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (441, 2, 2, 2, 3, 22, 500000, 0, 5027);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (442, 2, 2, 2, 3, 23, 100000, 0, 1764);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (443, 2, 2, 2, 3, 23, 300000, 0, 4410);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (444, 2, 2, 2, 3, 23, 500000, 0, 6703);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (445, 2, 2, 2, 3, 24, 100000, 0, 2415);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (446, 2, 2, 2, 3, 24, 300000, 0, 6038);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (447, 2, 2, 2, 3, 24, 500000, 0, 9177);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (448, 2, 2, 2, 3, 25, 100000, 0, 3528);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (449, 2, 2, 2, 3, 25, 300000, 0, 8820);
INSERT INTO PremiumRates (PremiumRateID, CompanyID, PolicyID, PolicyType, PolicyPeriodID, AgeSlabID, SumInsured, AdditionalFlagGUID, PremiumRate) VALUES (450, 2, 2, 2, 3, 25, 500000, 0, 13406);

-- QueryForPremium (loadings, optional covers, discounts) is run as SQL after each {field} token
-- (space-separated) is replaced by the StandardHealthPremiumCalculator field of that name; it must
-- return PremiumInPercentage and PremiumInAmount. A percentage of 0 means "use the amount"
-- for an optional cover and "skip" for a loading or discount. View must be 'Checkbox' for an item
-- to be shown and applied. isAppliedOnFloaterBasis 1 = once on the policy (floater rows),
-- 0 = per member.

-- Discounts: one header row per policy and policy type.
CREATE TABLE Discounts (
    DiscountID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    PolicyType INTEGER,
    isUserDecidableDiscountAvailable INTEGER,
    isDirectDiscountAvailable INTEGER
);
INSERT INTO Discounts (DiscountID, PolicyID, PolicyType, isUserDecidableDiscountAvailable, isDirectDiscountAvailable) VALUES (1, 8, 1, 1, 0);
INSERT INTO Discounts (DiscountID, PolicyID, PolicyType, isUserDecidableDiscountAvailable, isDirectDiscountAvailable) VALUES (2, 8, 2, 1, 0);
INSERT INTO Discounts (DiscountID, PolicyID, PolicyType, isUserDecidableDiscountAvailable, isDirectDiscountAvailable) VALUES (3, 2, 1, 0, 1);
INSERT INTO Discounts (DiscountID, PolicyID, PolicyType, isUserDecidableDiscountAvailable, isDirectDiscountAvailable) VALUES (4, 2, 2, 0, 1);

-- UserDecidableDiscounts: policy 8, 5% healthcare worker discount on the basic premium.
CREATE TABLE UserDecidableDiscounts (
    UserDecidableDiscountID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    DiscountID INTEGER,
    Description TEXT,
    Constraints TEXT,
    View TEXT,
    isSubtypeAvailable INTEGER,
    isAppliedOnFloaterBasis INTEGER,
    isAppliedOnBasicPremium INTEGER,
    QueryForPremium TEXT
);
INSERT INTO UserDecidableDiscounts (UserDecidableDiscountID, PolicyID, DiscountID, Description, Constraints, View, isSubtypeAvailable, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, QueryForPremium) VALUES (1, 8, 1, 'Healthcare worker discount', 'Allowed for doctors, nurses and other healthcare workers', 'Checkbox', 0, 0, 1, 'SELECT 5 AS PremiumInPercentage , 0 AS PremiumInAmount');
INSERT INTO UserDecidableDiscounts (UserDecidableDiscountID, PolicyID, DiscountID, Description, Constraints, View, isSubtypeAvailable, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, QueryForPremium) VALUES (2, 8, 2, 'Healthcare worker discount', 'Allowed for doctors, nurses and other healthcare workers', 'Checkbox', 0, 1, 1, 'SELECT 5 AS PremiumInPercentage , 0 AS PremiumInAmount');

-- DirectDiscounts: applied without a choice while isActive. Policy 2: individual, 5% on every
-- member after the eldest; floater, 10% on the family premium for 3 or more members, else 5%.
CREATE TABLE DirectDiscounts (
    DirectDiscountID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    DiscountID INTEGER,
    Description TEXT,
    isAppliedOnFloaterBasis INTEGER,
    isAppliedOnBasicPremium INTEGER,
    isActive INTEGER,
    QueryForPremium TEXT
);
INSERT INTO DirectDiscounts (DirectDiscountID, PolicyID, DiscountID, Description, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, isActive, QueryForPremium) VALUES (1, 2, 3, 'Family discount', 0, 1, 1, 'SELECT CASE WHEN {secondaryMember} = 1 THEN 5 ELSE 0 END AS PremiumInPercentage , 0 AS PremiumInAmount');
INSERT INTO DirectDiscounts (DirectDiscountID, PolicyID, DiscountID, Description, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, isActive, QueryForPremium) VALUES (2, 2, 4, 'Family floater discount', 1, 1, 1, 'SELECT CASE WHEN {noOfMembers} >= 3 THEN 10 ELSE 5 END AS PremiumInPercentage , 0 AS PremiumInAmount');

-- Loadings: one header row per policy and policy type. isDirectLoading must stay 0
-- (getStandardHealthLoadingInfo returns null for a direct loading).
CREATE TABLE Loadings (
    LoadingID INTEGER PRIMARY KEY,
    CompanyID INTEGER,
    PolicyID INTEGER,
    PolicyType INTEGER,
    isDirectLoading INTEGER,
    isUserDecidableLoading INTEGER
);
INSERT INTO Loadings (LoadingID, CompanyID, PolicyID, PolicyType, isDirectLoading, isUserDecidableLoading) VALUES (1, 1, 8, 1, 0, 1);
INSERT INTO Loadings (LoadingID, CompanyID, PolicyID, PolicyType, isDirectLoading, isUserDecidableLoading) VALUES (2, 1, 8, 2, 0, 1);

-- UserDecidableLoadings: policy 8, 10% co-morbidity loading on the basic premium.
CREATE TABLE UserDecidableLoadings (
    UserDecidableLoadingID INTEGER PRIMARY KEY,
    LoadingID INTEGER,
    PolicyID INTEGER,
    View TEXT,
    Description TEXT,
    Constraints TEXT,
    isSubtypeAvailable INTEGER,
    isAppliedOnFloaterBasis INTEGER,
    isAppliedOnBasicPremium INTEGER,
    QueryForPremium TEXT
);
INSERT INTO UserDecidableLoadings (UserDecidableLoadingID, LoadingID, PolicyID, View, Description, Constraints, isSubtypeAvailable, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, QueryForPremium) VALUES (1, 1, 8, 'Checkbox', 'Co-morbidity loading', 'Applies when an insured member has a declared co-morbid condition such as diabetes or hypertension', 0, 0, 1, 'SELECT 10 AS PremiumInPercentage , 0 AS PremiumInAmount');
INSERT INTO UserDecidableLoadings (UserDecidableLoadingID, LoadingID, PolicyID, View, Description, Constraints, isSubtypeAvailable, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, QueryForPremium) VALUES (2, 2, 8, 'Checkbox', 'Co-morbidity loading', 'Applies when an insured member has a declared co-morbid condition such as diabetes or hypertension', 0, 1, 1, 'SELECT 10 AS PremiumInPercentage , 0 AS PremiumInAmount');

-- OptionalCovers: policy 8, Hospital Daily Cash as a fixed amount (₹300 from a sum insured of
-- 3,00,000, else ₹150) per member, or once for the floater family.
CREATE TABLE OptionalCovers (
    OptionalCoverID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    PolicyType INTEGER,
    Description TEXT,
    View TEXT,
    Constraints TEXT,
    isSubtypeAvailable INTEGER,
    isAppliedOnFloaterBasis INTEGER,
    isAppliedOnBasicPremium INTEGER,
    QueryForPremium TEXT
);
INSERT INTO OptionalCovers (OptionalCoverID, PolicyID, PolicyType, Description, View, Constraints, isSubtypeAvailable, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, QueryForPremium) VALUES (1, 8, 1, 'Hospital Daily Cash', 'Checkbox', 'Pays 0.5% of the sum insured for each day of hospitalisation, up to 15 days', 0, 0, 1, 'SELECT 0 AS PremiumInPercentage , CASE WHEN {sumInsured} >= 300000 THEN 300 ELSE 150 END AS PremiumInAmount');
INSERT INTO OptionalCovers (OptionalCoverID, PolicyID, PolicyType, Description, View, Constraints, isSubtypeAvailable, isAppliedOnFloaterBasis, isAppliedOnBasicPremium, QueryForPremium) VALUES (2, 8, 2, 'Hospital Daily Cash', 'Checkbox', 'Pays 0.5% of the sum insured for each day of hospitalisation, up to 15 days', 0, 1, 1, 'SELECT 0 AS PremiumInPercentage , CASE WHEN {sumInsured} >= 300000 THEN 300 ELSE 150 END AS PremiumInAmount');

-- OptionalCoverSubTypes: read only for a cover with isSubtypeAvailable 1; none has subtypes.
CREATE TABLE OptionalCoverSubTypes (
    OptionalCoverSubTypeID INTEGER PRIMARY KEY,
    PolicyID INTEGER,
    OptionalCoverID INTEGER,
    Description TEXT,
    Constraints TEXT
);
