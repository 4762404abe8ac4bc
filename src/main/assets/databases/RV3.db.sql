-- RV3.db: usage pings, favourites and stored crash reports (DataStorageHelper).
-- User data: the splash creates this file only when it is missing.
-- AppData is the one table no code creates. At version 1, DataStorageHelper.onUpgrade creates
-- FavouriteCompanies and FavouritePolicies (< 289) and CrashIssueReport (< 334), then adds their
-- later columns (< 507, < 514).
PRAGMA user_version = 1;
CREATE TABLE AppData (
    DataID INTEGER PRIMARY KEY AUTOINCREMENT,
    InsuranceTypeID INTEGER,
    CompanyGUID INTEGER,
    PolicyTypeGUID INTEGER,
    Date TEXT,
    AgentMoileNO TEXT,
    AgentDeviceID TEXT,
    AgentAndroidID TEXT,
    ComparisonGroup TEXT
);
