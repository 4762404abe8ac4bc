-- ArogyaSanjeevaniPolicyDetails.db: policy information read by ArogyaSanjeevaniPolicyDetailsHelper
-- (the Policy Info tab and the summary PDF/quote view). PolicyTypeId is the PolicyID of the
-- calculator database. Every Content value is one well-formed XML element (XMLParser).

-- PolicyKeyPoints: a section column above 0 shows that section (first row of its table).
CREATE TABLE PolicyKeyPoints (
    PolicyKeyPointId INTEGER PRIMARY KEY,
    PolicyTypeId INTEGER,
    CoverageType INTEGER,
    PolicyDescription INTEGER,
    EligibleMembers INTEGER,
    Zones INTEGER,
    Eligibility INTEGER,
    SumInsured INTEGER,
    PolicyPeriod INTEGER,
    Renewal INTEGER,
    Discounts INTEGER,
    AdditionalCovers INTEGER,
    PolicyCoverage INTEGER
);
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Zones, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (1, 1, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1);
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Zones, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (2, 2, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1);

CREATE TABLE CoverageTypes (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Coverage Type', '<p>Individual and Family Floater</p>');
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Coverage Type', '<p>Individual and Family Floater</p>');

CREATE TABLE PolicyDescriptions (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Description', '<p>Standard health policy with the same cover at every insurer: in-patient hospitalisation, pre- and post-hospitalisation, day care procedures, AYUSH treatment and cataract, with a 5% co-payment on every claim.</p>');
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Description', '<p>Standard health policy with the same cover at every insurer: in-patient hospitalisation, pre- and post-hospitalisation, day care procedures, AYUSH treatment and cataract, with a 5% co-payment on every claim.</p>');

CREATE TABLE EligbleMembers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligible Members', '<ul><li>Self and spouse</li><li>Dependent son and daughter</li><li>Parents and parents-in-law</li><li>Floater: up to 2 adults and 3 children</li></ul>');
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligible Members', '<ul><li>Self and spouse</li><li>Dependent son and daughter</li><li>Parents and parents-in-law</li><li>Floater: up to 2 adults and 2 children</li></ul>');

CREATE TABLE Zones (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);

CREATE TABLE Eligiblities (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligibility', '<ul><li>Adults: entry age 18 to 65 years</li><li>Dependent children: 3 months to 25 years</li></ul>');
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligibility', '<ul><li>Adults: entry age 18 to 65 years</li><li>Dependent children: 3 months to 25 years</li></ul>');

CREATE TABLE SumInsureds (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Sum Insured', '<p>₹1,00,000, ₹2,00,000, ₹3,00,000 or ₹5,00,000</p>');
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Sum Insured', '<p>₹1,00,000, ₹2,00,000, ₹3,00,000 or ₹5,00,000</p>');

CREATE TABLE PolicyPeriods (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Period', '<p>1 year</p>');
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Period', '<p>1 year</p>');

CREATE TABLE Renewals (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Renewal', '<p>Lifelong renewal</p>');
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Renewal', '<p>Lifelong renewal</p>');

CREATE TABLE Discounts (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Discounts', '<p>Voluntary co-payment discount: 5% up to age 45 and 10% above, for an additional 10% co-payment</p>');
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Discounts', '<p>Family discount: 10% on every member after the eldest in an individual policy</p>');

CREATE TABLE AdditionalCovers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Additional Covers', '<p>None: the cover is standardised</p>');
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Additional Covers', '<p>None: the cover is standardised</p>');

CREATE TABLE PolicyCoverages (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Coverage', '<ul><li>Room rent up to 2% of the sum insured, at most ₹5,000 a day</li><li>ICU up to 5% of the sum insured, at most ₹10,000 a day</li><li>Pre-hospitalisation 30 days, post-hospitalisation 60 days</li><li>Cataract up to 25% of the sum insured or ₹40,000 per eye</li></ul>');
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Coverage', '<ul><li>Room rent up to 2% of the sum insured, at most ₹5,000 a day</li><li>ICU up to 5% of the sum insured, at most ₹10,000 a day</li><li>Pre-hospitalisation 30 days, post-hospitalisation 60 days</li><li>Cataract up to 25% of the sum insured or ₹40,000 per eye</li></ul>');
