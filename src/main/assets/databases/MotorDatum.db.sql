-- MotorDatum.db: saved motor policies and quotations (MotorDatumHelper).
-- User data: the splash creates this file only when it is missing.
-- At version 1, MotorDatumHelper.onUpgrade adds PolicyName and CompanyName to SavedMotorPolicy
-- (< 514).
PRAGMA user_version = 1;
CREATE TABLE SavedMotorPolicy (
    SavedMotorPolicyID INTEGER PRIMARY KEY AUTOINCREMENT,
    PolicyHolderName TEXT,
    PolicyHolderMobile TEXT,
    PolicyHolderEmailID TEXT,
    PolicyNumber TEXT,
    PolicyExpiryDate TEXT,
    isPolicy INTEGER DEFAULT 0,
    MotorPolicyID INTEGER,
    MotorPolicyTypeID INTEGER
);
CREATE TABLE SavedMotorViews (
    SavedMotorViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedMotorPolicyID INTEGER NOT NULL,
    ViewID INTEGER,
    userEnteredValue TEXT
);
CREATE TABLE SavedMotorAddOnViews (
    SavedMotorAddOnViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedMotorPolicyID INTEGER NOT NULL,
    ViewID INTEGER,
    userEnteredValue TEXT
);
CREATE TABLE SavedMotorSubViews (
    SavedMotorSubViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedMotorPolicyID INTEGER NOT NULL,
    SubViewID INTEGER,
    userEnteredValue TEXT
);
