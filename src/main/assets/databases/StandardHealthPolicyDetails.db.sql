-- StandardHealthPolicyDetails.db: policy information read by StandardHealthPolicyDetailsHelper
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
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Zones, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (1, 8, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1);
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
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Description', '<p>Standard COVID-19 cover: hospitalisation for COVID-19 treatment, home care treatment, AYUSH treatment and pre- and post-hospitalisation expenses.</p>');
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Description', '<p>Standard COVID-19 cover: hospitalisation for COVID-19 treatment, home care treatment, AYUSH treatment and pre- and post-hospitalisation expenses.</p>');

CREATE TABLE EligbleMembers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligible Members', '<ul><li>Self and spouse</li><li>Dependent son and daughter</li><li>Parents and parents-in-law</li><li>Floater: up to 2 adults and 3 children</li></ul>');
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligible Members', '<ul><li>Self and spouse</li><li>Dependent son and daughter</li><li>Parents and parents-in-law</li><li>Floater: up to 6 members</li></ul>');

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
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligibility', '<ul><li>Adults: entry age 18 to 65 years</li><li>Dependent children: 1 day to 25 years</li></ul>');
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligibility', '<ul><li>Adults: entry age 18 to 65 years</li><li>Dependent children: 1 day to 25 years</li></ul>');

CREATE TABLE SumInsureds (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Sum Insured', '<p>₹1,00,000, ₹3,00,000 or ₹5,00,000</p>');
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Sum Insured', '<p>₹1,00,000, ₹3,00,000 or ₹5,00,000</p>');

CREATE TABLE PolicyPeriods (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Period', '<p>3.5 months, 6.5 months or 9.5 months, including the waiting period</p>');
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Period', '<p>3.5 months, 6.5 months or 9.5 months, including the waiting period</p>');

CREATE TABLE Renewals (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Renewal', '<p>Single premium for the chosen period</p>');
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Renewal', '<p>Single premium for the chosen period</p>');

CREATE TABLE Discounts (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Discounts', '<p>Healthcare worker discount of 5%</p>');
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Discounts', '<ul><li>Individual: 5% family discount on every member after the eldest</li><li>Floater: 5% family discount, 10% for 3 or more members</li></ul>');

CREATE TABLE AdditionalCovers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Additional Covers', '<p>Hospital Daily Cash: 0.5% of the sum insured for each day of hospitalisation, up to 15 days</p>');
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Additional Covers', '<p>None</p>');

CREATE TABLE PolicyCoverages (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Coverage', '<ul><li>Hospitalisation of at least 24 hours for COVID-19</li><li>Home care treatment up to 14 days</li><li>Pre-hospitalisation 15 days, post-hospitalisation 30 days</li><li>Waiting period 15 days</li></ul>');
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Coverage', '<ul><li>Hospitalisation of at least 24 hours for COVID-19</li><li>Home care treatment up to 14 days</li><li>Pre-hospitalisation 15 days, post-hospitalisation 30 days</li><li>Waiting period 15 days</li></ul>');
