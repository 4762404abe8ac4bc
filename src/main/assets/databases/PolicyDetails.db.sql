-- PolicyDetails.db: health policy information (PolicyDetailsHelper.getPolicyDetailsList) and the
-- benefit comparison (ComparisonData / ComparisonAttributes). Every Content value is one
-- well-formed XML element (XMLParser); ComparisonData.Value is wrapped in <p> by the code.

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
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Zones, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Zones, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (2, 2, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1);
INSERT INTO PolicyKeyPoints (PolicyKeyPointId, PolicyTypeId, CoverageType, PolicyDescription, EligibleMembers, Zones, Eligibility, SumInsured, PolicyPeriod, Renewal, Discounts, AdditionalCovers, PolicyCoverage) VALUES (3, 3, 1, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1);

CREATE TABLE CoverageTypes (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Coverage Type', '<p>Individual</p>');
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Coverage Type', '<p>Family Floater</p>');
INSERT INTO CoverageTypes (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Coverage Type', '<p>Individual</p>');

CREATE TABLE PolicyDescriptions (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Description', '<p>Covers hospitalisation expenses of each insured member on an individual sum insured basis.</p>');
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Description', '<p>One sum insured shared by the whole family; the premium is set by the eldest member''s age and the family size.</p>');
INSERT INTO PolicyDescriptions (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Policy Description', '<p>Individual plan available as Silver or Gold, each member with an own sum insured.</p>');

CREATE TABLE EligbleMembers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligible Members', '<ul><li>Self and spouse</li><li>Dependent son and daughter</li><li>Father and mother</li></ul>');
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligible Members', '<ul><li>2 adults</li><li>2 adults and 1 child</li><li>2 adults and 2 children</li></ul>');
INSERT INTO EligbleMembers (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Eligible Members', '<ul><li>Self and spouse</li><li>Dependent son and daughter</li></ul>');

CREATE TABLE Zones (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Zones (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Zones', '<ul><li>Zone A: Delhi NCR, Mumbai, Kolkata, Chennai</li><li>Zone B: rest of India</li></ul>');

CREATE TABLE Eligiblities (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Eligibility', '<ul><li>Adults: 18 to 65 years</li><li>Children: up to 25 years</li><li>Parents: up to 80 years</li></ul>');
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Eligibility', '<ul><li>Eldest member: 18 to 65 years</li></ul>');
INSERT INTO Eligiblities (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Eligibility', '<ul><li>Adults: 18 to 65 years</li><li>Children: up to 25 years</li></ul>');

CREATE TABLE SumInsureds (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Sum Insured', '<p>Rs. 3 lakh or Rs. 5 lakh per member</p>');
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Sum Insured', '<p>Rs. 5 lakh or Rs. 10 lakh for the family</p>');
INSERT INTO SumInsureds (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Sum Insured', '<p>Rs. 3 lakh or Rs. 5 lakh per member</p>');

CREATE TABLE PolicyPeriods (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Period', '<p>1, 2 or 3 years</p>');
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Period', '<p>1, 2 or 3 years</p>');
INSERT INTO PolicyPeriods (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Policy Period', '<p>1 year</p>');

CREATE TABLE Renewals (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Renewal', '<p>Lifelong renewal</p>');
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Renewal', '<p>Lifelong renewal</p>');
INSERT INTO Renewals (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Renewal', '<p>Lifelong renewal</p>');

CREATE TABLE Discounts (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Discounts', '<ul><li>Family discount: 10% for 2 or more members</li><li>Long term discount: 5% for 2 years, 10% for 3 years</li></ul>');
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Discounts', '<ul><li>Co-payment discount: 5%</li><li>Built-in long term rates for 2 and 3 years</li></ul>');
INSERT INTO Discounts (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Discounts', '<ul><li>Co-payment discount: 10% per member</li></ul>');

CREATE TABLE AdditionalCovers (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Additional Covers', '<ul><li>Critical Illness (optional)</li><li>Pre-existing disease loading: 10%</li></ul>');
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Additional Covers', '<ul><li>Maternity Benefit (optional)</li></ul>');
INSERT INTO AdditionalCovers (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Additional Covers', '<ul><li>Hospital Cash: Rs. 1000 or Rs. 2000 per day</li></ul>');

CREATE TABLE PolicyCoverages (
    ID INTEGER PRIMARY KEY,
    PolicyKeyPointId INTEGER,
    Label TEXT,
    Content TEXT
);
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (1, 1, 'Policy Coverage', '<ul><li>Room rent up to 1% of sum insured per day</li><li>Pre-hospitalisation 30 days, post-hospitalisation 60 days</li><li>Day care procedures</li></ul>');
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (2, 2, 'Policy Coverage', '<ul><li>Room rent: single private room</li><li>Pre-hospitalisation 60 days, post-hospitalisation 90 days</li><li>Ambulance charges</li></ul>');
INSERT INTO PolicyCoverages (ID, PolicyKeyPointId, Label, Content) VALUES (3, 3, 'Policy Coverage', '<ul><li>Silver: room rent up to 1% of sum insured per day</li><li>Gold: no room rent limit</li><li>Pre-hospitalisation 30 days, post-hospitalisation 60 days</li></ul>');

-- ComparisonAttributes: rows of the comparison table for PolicyCategoryID (= PolicyType.PolicyCategoryTypeID).
CREATE TABLE ComparisonAttributes (
    ComparisonAttributeGUID INTEGER PRIMARY KEY,
    AttributeID INTEGER,
    AttributeName TEXT,
    PolicyCategoryID INTEGER,
    CategoryID INTEGER,
    Tag TEXT,
    AttributeDescription TEXT,
    Illustration TEXT,
    SortOrder INTEGER,
    isActive INTEGER
);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (1, 1, 'Policy Type', 1, 1, 'Health', 'Health policy benefits', '', 1, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (2, 2, 'Sum Insured Options', 1, 1, 'Health', 'Health policy benefits', '', 2, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (3, 3, 'Entry Age', 1, 1, 'Health', 'Health policy benefits', '', 3, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (4, 4, 'Room Rent', 1, 1, 'Health', 'Health policy benefits', '', 4, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (5, 5, 'Pre and Post Hospitalisation', 1, 1, 'Health', 'Health policy benefits', '', 5, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (6, 6, 'Add-on Cover', 1, 1, 'Health', 'Health policy benefits', '', 6, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (7, 7, 'Discounts', 1, 1, 'Health', 'Health policy benefits', '', 7, 1);
INSERT INTO ComparisonAttributes (ComparisonAttributeGUID, AttributeID, AttributeName, PolicyCategoryID, CategoryID, Tag, AttributeDescription, Illustration, SortOrder, isActive) VALUES (8, 8, 'Policy Period', 1, 1, 'Health', 'Health policy benefits', '', 8, 1);

CREATE TABLE ComparisonData (
    ComparisonDataGUID INTEGER PRIMARY KEY,
    PolicyTypeGUID INTEGER,
    AttributeID INTEGER,
    PolicyCategoryTypeID INTEGER,
    Value TEXT
);
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (1, 1, 1, 1, 'Individual');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (2, 1, 2, 1, 'Rs. 3 lakh, Rs. 5 lakh');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (3, 1, 3, 1, '18 to 65 years (children up to 25, parents up to 80)');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (4, 1, 4, 1, 'Up to 1% of sum insured per day');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (5, 1, 5, 1, '30 days / 60 days');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (6, 1, 6, 1, 'Critical Illness');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (7, 1, 7, 1, 'Family discount 10%, long term discount up to 10%');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (8, 1, 8, 1, '1, 2 or 3 years');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (9, 2, 1, 1, 'Family Floater');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (10, 2, 2, 1, 'Rs. 5 lakh, Rs. 10 lakh');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (11, 2, 3, 1, 'Eldest member 18 to 65 years');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (12, 2, 4, 1, 'Single private room');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (13, 2, 5, 1, '60 days / 90 days');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (14, 2, 6, 1, 'Maternity Benefit');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (15, 2, 7, 1, 'Co-payment discount 5%');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (16, 2, 8, 1, '1, 2 or 3 years');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (17, 3, 1, 1, 'Individual (Silver / Gold)');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (18, 3, 2, 1, 'Rs. 3 lakh, Rs. 5 lakh');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (19, 3, 3, 1, '18 to 65 years (children up to 25)');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (20, 3, 4, 1, 'Silver: up to 1% of sum insured per day, Gold: no limit');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (21, 3, 5, 1, '30 days / 60 days');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (22, 3, 6, 1, 'Hospital Cash');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (23, 3, 7, 1, 'Co-payment discount 10%');
INSERT INTO ComparisonData (ComparisonDataGUID, PolicyTypeGUID, AttributeID, PolicyCategoryTypeID, Value) VALUES (24, 3, 8, 1, '1 year');
