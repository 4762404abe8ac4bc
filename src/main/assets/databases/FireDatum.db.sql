-- FireDatum.db: saved fire policies and quotations (FireDatumHelper).
-- User data: the splash creates this file only when it is missing.
-- At version 1, FireDatumHelper.onUpgrade adds PolicyName and CompanyName to SavedFirePolicy
-- (< 514). Every fire child table stores its value in userEnterValue, the name FireDatumHelper
-- writes and reads.
PRAGMA user_version = 1;
CREATE TABLE SavedFirePolicy (
    SavedFirePolicyID INTEGER PRIMARY KEY AUTOINCREMENT,
    PolicyHolderName TEXT,
    PolicyHolderMobile TEXT,
    PolicyHolderEmailID TEXT,
    PolicyNumber TEXT,
    PolicyExpiryDate TEXT,
    isPolicy INTEGER DEFAULT 0,
    PolicyTypeID INTEGER,
    FirePolicyID INTEGER
);
CREATE TABLE SavedFireViews (
    SavedFireViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedFirePolicyID INTEGER NOT NULL,
    ViewID INTEGER,
    userEnterValue TEXT
);
CREATE TABLE SavedFireAddOnViews (
    SavedFireAddOnViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedFirePolicyID INTEGER NOT NULL,
    ViewID INTEGER,
    userEnterValue TEXT
);
CREATE TABLE SavedFireSubViews (
    SavedFireSubViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedFirePolicyID INTEGER NOT NULL,
    SubViewID INTEGER,
    userEnterValue TEXT
);
CREATE TABLE SavedFireAddOnSubViews (
    SavedFireAddOnSubViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedFirePolicyID INTEGER NOT NULL,
    SubViewID INTEGER,
    userEnterValue TEXT
);
