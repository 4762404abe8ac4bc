-- PADatum.db: saved personal accident policies and quotations (PADatumHelper).
-- User data: the splash creates this file only when it is missing.
-- At version 1, PADatumHelper.onUpgrade adds PolicyName and CompanyName to SavedPAPolicy (< 514).
PRAGMA user_version = 1;
CREATE TABLE SavedPAPolicy (
    SavedPAPolicyID INTEGER PRIMARY KEY AUTOINCREMENT,
    PolicyHolderName TEXT,
    PolicyHolderMobile TEXT,
    PolicyHolderEmailID TEXT,
    PolicyNumber TEXT,
    PolicyExpiryDate TEXT,
    isPolicy INTEGER DEFAULT 0,
    PolicyTypeID INTEGER
);
CREATE TABLE SavedPAPolicyPersonInfo (
    SavedPAPolicyPersonInfoID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedPAPolicyID INTEGER NOT NULL,
    PersonName TEXT,
    PersonDOB TEXT,
    PersonAge TEXT,
    PersonRelationship TEXT,
    PersonRelationshipID INTEGER
);
CREATE TABLE SavedPAViews (
    SavedPAViewID INTEGER PRIMARY KEY AUTOINCREMENT,
    SavedPAPolicyID INTEGER NOT NULL,
    SavedPAViewRelationshipID INTEGER,
    ViewID INTEGER,
    userEnterValue TEXT
);
