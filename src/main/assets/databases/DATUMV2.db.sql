-- DATUMV2.db: saved health policies and quotations (DatumHelper).
-- User data: the splash creates this file only when it is missing.
-- The tables are created here as they stand at version 5. The steps below 3 and below 5 in
-- DatumHelper.onUpgrade only convert older rows; a new file has none, so it starts at 5.
-- onUpgrade then creates
-- SavedIndividualUserDecidedDiscounts (< 6), SavedLoadingType (< 7),
-- IndividualSavedAdditionalProperties (< 28) and adds PolicyName and CompanyName to SavedPolicy
-- (< 514).
PRAGMA user_version = 5;
CREATE TABLE SavedPolicy (
    SavedPolicyID INTEGER PRIMARY KEY AUTOINCREMENT,
    PolicyTypeGUID INTEGER,
    SelectedZone INTEGER,
    PolicyHolderName TEXT,
    PolicyHolderMobile TEXT,
    PolicyHolderEmail TEXT,
    PolicyNumber TEXT,
    PolicyExpiryDate TEXT,
    ServiceTax TEXT,
    PolicySubtypeID INTEGER,
    isPolicy INTEGER DEFAULT 0,
    PolicyPeriod NUMBER DEFAULT 1
);
CREATE TABLE SavedPolicyPersonInfo (
    SavedPolicyPersonInfoID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedPolicyID INTEGER NOT NULL,
    PersonName TEXT,
    PersonDOB TEXT,
    PersonAge TEXT,
    PersonRelationship TEXT,
    SumInsured NUMBER,
    ProposerAsInsurer INTEGER DEFAULT 1,
    Threshold NUMBER DEFAULT 0
);
CREATE TABLE SavedAdditionalBenefits (
    SavedAdditionalBenefitID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedPolicyID INTEGER NOT NULL,
    AdditionalBenefitGUID INTEGER,
    AdditionalBenefitSubtypeGUID NUMBER
);
CREATE TABLE IndividualSavedAdditionalBenefits (
    IndividualSavedAdditionalBenefits INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
    SavedPolicyPersonInfoId INTEGER NOT NULL,
    SavedPolicyID INTEGER NOT NULL,
    AdditionalBenefitGUID INTEGER,
    AdditionalBenefitSubtypeGUID INTEGER
);
CREATE TABLE SavedUserDecidableDiscount (
    SavedUserDecidableDiscountGUID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedPolicyID INTEGER,
    UserDecidableDiscountGUID INTEGER,
    UserDecidableDiscountSubtypeGUID INTEGER
);
