-- RV2.db: the agent's registration row (RegistrationHelper, CustomRegistrationDatabaseHelper).
-- User data: the splash creates this file only when it is missing.
-- Only the base columns are created here. At version 1, RegistrationHelper.onUpgrade adds every
-- later column (isFreeSubscriptionExtended, DatabaseVersion, AgentAndroidID, ...) and, below 20,
-- runs the asset RegV1.csv, which creates States, StateViews and StateViewPremiumRates.
PRAGMA user_version = 1;
CREATE TABLE Registration (
    AgentName TEXT,
    AgentMoileNO TEXT,
    AgentEmailID TEXT,
    StateID INTEGER DEFAULT 0,
    SubscriptionExpiryDate TEXT,
    isLoggedIn INTEGER DEFAULT 0,
    isSubscriptionExpired INTEGER DEFAULT 0,
    isSubscriptionActivated INTEGER DEFAULT 0,
    SubscriptionKey TEXT,
    AgentDeviceID TEXT
);
