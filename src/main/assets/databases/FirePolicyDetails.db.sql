-- FirePolicyDetails.db: policy details shown on the fire policy info tab
-- (FirePolicyInfoFragment) and in the summary's preview/PDF benefits section
-- (FireSummaryActivity), read by FirePolicyDetailsHelper.getFirePolicyDetailsList(FirePolicyID).
-- A PolicyKeyPoints flag above zero reads the first row of that section's table for the key
-- point; Label is the row title and Content one well-formed XML element (XMLParser).

CREATE TABLE PolicyKeyPoints (
    PolicyKeyPointID INTEGER PRIMARY KEY,
    PolicyID INTEGER NOT NULL,
    PolicyType INTEGER NOT NULL DEFAULT 0,
    PolicyDescription INTEGER NOT NULL DEFAULT 0,
    Inclusions INTEGER NOT NULL DEFAULT 0,
    Exclusions INTEGER NOT NULL DEFAULT 0,
    AddonCoverage INTEGER NOT NULL DEFAULT 0
);
INSERT INTO PolicyKeyPoints (PolicyKeyPointID, PolicyID, PolicyType, PolicyDescription, Inclusions, Exclusions, AddonCoverage) VALUES (1, 1, 1, 1, 1, 1, 1);
INSERT INTO PolicyKeyPoints (PolicyKeyPointID, PolicyID, PolicyType, PolicyDescription, Inclusions, Exclusions, AddonCoverage) VALUES (2, 2, 1, 1, 1, 1, 1);
INSERT INTO PolicyKeyPoints (PolicyKeyPointID, PolicyID, PolicyType, PolicyDescription, Inclusions, Exclusions, AddonCoverage) VALUES (3, 3, 1, 1, 1, 1, 1);

CREATE TABLE PolicyType (
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
INSERT INTO PolicyType (PolicyKeyPointID, Label, Content) VALUES (1, 'Policy Type', '<p>Bharat Sookshma Udyam Suraksha: one year, for a business whose total sum insured at all locations is up to Rs. 5 crore</p>');
INSERT INTO PolicyType (PolicyKeyPointID, Label, Content) VALUES (2, 'Policy Type', '<p>Bharat Griha Raksha: home insurance for 1, 2 or 3 years</p>');
INSERT INTO PolicyType (PolicyKeyPointID, Label, Content) VALUES (3, 'Policy Type', '<p>Bharat Sookshma Udyam Suraksha: one year, for a business whose total sum insured at all locations is up to Rs. 5 crore</p>');

CREATE TABLE PolicyDescription (
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
INSERT INTO PolicyDescription (PolicyKeyPointID, Label, Content) VALUES (1, 'Policy Description', '<p>Covers the building, plant and machinery, stocks and furniture of a micro enterprise against fire and allied perils, on reinstatement value for the building and machinery.</p>');
INSERT INTO PolicyDescription (PolicyKeyPointID, Label, Content) VALUES (2, 'Policy Description', '<p>Covers the home building and its general contents against fire and allied perils for the whole policy period, with STFI, earthquake and terrorism included in the rate.</p>');
INSERT INTO PolicyDescription (PolicyKeyPointID, Label, Content) VALUES (3, 'Policy Description', '<p>Covers the building, plant and machinery, stocks and furniture of a micro enterprise against fire and allied perils, on reinstatement value for the building and machinery.</p>');

CREATE TABLE Inclusions (
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
INSERT INTO Inclusions (PolicyKeyPointID, Label, Content) VALUES (1, 'Inclusions', '<ul><li>Fire, lightning, explosion and implosion</li><li>Storm, cyclone, flood and inundation (STFI)</li><li>Earthquake, by zone</li><li>Riot, strike and malicious damage</li><li>Terrorism, when opted</li></ul>');
INSERT INTO Inclusions (PolicyKeyPointID, Label, Content) VALUES (2, 'Inclusions', '<ul><li>Fire, lightning, explosion and implosion</li><li>Storm, cyclone, flood and inundation (STFI)</li><li>Earthquake</li><li>Terrorism</li></ul>');
INSERT INTO Inclusions (PolicyKeyPointID, Label, Content) VALUES (3, 'Inclusions', '<ul><li>Fire, lightning, explosion and implosion</li><li>Storm, cyclone, flood and inundation (STFI)</li><li>Earthquake, by zone</li><li>Riot, strike and malicious damage</li><li>Terrorism, when opted</li></ul>');

CREATE TABLE Exclusions (
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
INSERT INTO Exclusions (PolicyKeyPointID, Label, Content) VALUES (1, 'Exclusions', '<ul><li>Wear and tear and gradual deterioration</li><li>War and nuclear perils</li><li>Loss of goods by theft not following an insured peril</li></ul>');
INSERT INTO Exclusions (PolicyKeyPointID, Label, Content) VALUES (2, 'Exclusions', '<ul><li>Jewellery and valuables unless declared</li><li>Wear and tear</li><li>War and nuclear perils</li></ul>');
INSERT INTO Exclusions (PolicyKeyPointID, Label, Content) VALUES (3, 'Exclusions', '<ul><li>Wear and tear and gradual deterioration</li><li>War and nuclear perils</li><li>Loss of goods by theft not following an insured peril</li></ul>');

CREATE TABLE AddonCoverage (
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
INSERT INTO AddonCoverage (PolicyKeyPointID, Label, Content) VALUES (1, 'Add-on Covers', '<ul><li>Escalation: 0.05 per mille of the total sum insured</li></ul>');
INSERT INTO AddonCoverage (PolicyKeyPointID, Label, Content) VALUES (2, 'Add-on Covers', '<ul><li>Loss of rent: 0.5 per mille of the rent sum insured</li></ul>');
INSERT INTO AddonCoverage (PolicyKeyPointID, Label, Content) VALUES (3, 'Add-on Covers', '<ul><li>Escalation: 0.05 per mille of the total sum insured</li></ul>');
