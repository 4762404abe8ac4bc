-- PAPolicyDetails.db: personal accident policy information (PAPolicyDetailsHelper.getPolicyDetailsList),
-- shown on the calculator's policy info tab and in the summary's PDF and quote view.
-- PolicyTypeId is the PolicyTypeGUID of PersonalAccident.db. Every Content value is one
-- well-formed XML element (XMLParser): p, ul/li, b.

-- PolicyKeyPoints: a section column above 0 shows that section (first row of its table, looked up
-- by PolicyKeyPointId).
CREATE TABLE PolicyKeyPoints (
    PolicyKeyPointId INTEGER PRIMARY KEY,
    PolicyTypeId INTEGER,
    CoverageType INTEGER,
    PolicyDescription INTEGER,
    EligibleMembers INTEGER,
    Risk INTEGER,
    Eligibility INTEGER,
    SumInsured INTEGER,
    PolicyPeriod INTEGER,
    Renewal INTEGER,
    Discounts INTEGER,
    AdditionalCovers INTEGER,
    PolicyCoverage INTEGER
);
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Risk, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1);
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Risk, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 1);

CREATE TABLE CoverageTypes (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Coverage Type', '<p>Individual: each member has an own sum insured and premium</p>');
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Coverage Type', '<p>Individual: each member has an own sum insured and premium</p>');

CREATE TABLE PolicyDescriptions (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Description', '<p>Covers death and disablement caused by an accident. The premium depends on the member''s age, risk class and sum insured.</p>');
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Description', '<p>Accident cover for the proposer and spouse for one or two years. A non-earning spouse is covered for half of the proposer''s sum insured.</p>');

CREATE TABLE EligibleMembers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO EligibleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligible Members', '<ul><li>Self and spouse</li><li>Up to 2 sons and 2 daughters</li><li>At most 4 members in one policy</li></ul>');
INSERT INTO EligibleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligible Members', '<ul><li>Self</li><li>Spouse</li></ul>');

CREATE TABLE Risk (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Risk (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Risk Classes', '<ul><li>Class I: office and administrative work</li><li>Class II: work with some manual labour or travel</li><li>Class III: work with heavy machinery or at heights</li></ul>');
INSERT INTO Risk (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Risk Classes', '<ul><li>Class I: office and administrative work</li><li>Class II: work with some manual labour or travel</li><li>Class III: work with heavy machinery or at heights</li></ul>');

CREATE TABLE Eligiblities (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligibility', '<ul><li>Self and spouse: 18 to 65 years</li><li>Children: up to 25 years</li></ul>');
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligibility', '<ul><li>Self and spouse: 18 to 65 years</li></ul>');

CREATE TABLE SumInsureds (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Sum Insured', '<ul><li>Earning member: Rs. 1 lakh to Rs. 25 lakh</li><li>Non-earning member: Rs. 1 lakh to Rs. 10 lakh</li></ul>');
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Sum Insured', '<ul><li>Earning member: Rs. 1 lakh to Rs. 25 lakh</li><li>Non-earning spouse: 50% of the proposer''s sum insured</li></ul>');

CREATE TABLE PolicyPeriods (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Period', '<p>1 year</p>');
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Period', '<p>1 year or 2 years</p>');

CREATE TABLE Renewals (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Renewal', '<p>Renewable every year</p>');
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Renewal', '<p>Renewable every year</p>');

CREATE TABLE Discounts (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Discounts', '<p>Family discount of 10% on the total premium when 2 to 4 members are insured</p>');
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Discounts', '<p>Long term discount of 5% on the total premium for a 2 year policy</p>');

CREATE TABLE AdditionalCovers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);

CREATE TABLE PolicyCoverages (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Coverage', '<ul><li>Accidental death: 100% of sum insured</li><li>Permanent total disablement: 100% of sum insured</li><li>Permanent partial disablement: as per the scale of benefits</li></ul>');
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Coverage', '<ul><li>Accidental death: 100% of sum insured</li><li>Permanent total disablement: 100% of sum insured</li><li>Permanent partial disablement: as per the scale of benefits</li></ul>');
