-- MotorPolicyDetails.db: policy details of the motor policies in Motor.db, read by
-- MotorPolicyDetailsHelper.getMotorPolicyDetailsList (policy info tab, summary PDF benefits).
-- PolicyKeyPoints.PolicyID is Motor.db MotorPolicy.MotorPolicyID. A flag column above 0 makes the
-- helper read the first row of the table of the same name for that PolicyKeyPointID; each row
-- gives one Label and its Content. Content is XML with one root element (p, ul/li, b, ...),
-- turned into HTML by PolicyDetailsHelper/XMLParser.
PRAGMA user_version = 522;
CREATE TABLE PolicyKeyPoints (
    PolicyKeyPointID INTEGER PRIMARY KEY,
    PolicyID INTEGER NOT NULL,
    VehicleType INTEGER NOT NULL DEFAULT 0,
    VehicleDescription INTEGER NOT NULL DEFAULT 0,
    InsuranceTypeDescription INTEGER NOT NULL DEFAULT 0,
    Zones INTEGER NOT NULL DEFAULT 0,
    Inclusions INTEGER NOT NULL DEFAULT 0,
    Exclusions INTEGER NOT NULL DEFAULT 0,
    SpecificCoverage INTEGER NOT NULL DEFAULT 0,
    AddonCoverage INTEGER NOT NULL DEFAULT 0
);
CREATE TABLE VehicleType (
    VehicleTypeID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE VehicleDescription (
    VehicleDescriptionID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE InsuranceTypeDescription (
    InsuranceTypeDescriptionID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE Zones (
    ZonesID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE Inclusions (
    InclusionsID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE Exclusions (
    ExclusionsID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE SpecificCoverage (
    SpecificCoverageID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
CREATE TABLE AddonCoverage (
    AddonCoverageID INTEGER PRIMARY KEY,
    PolicyKeyPointID INTEGER NOT NULL,
    Label TEXT NOT NULL,
    Content TEXT NOT NULL
);
INSERT INTO PolicyKeyPoints (PolicyKeyPointID, PolicyID, VehicleType, VehicleDescription, InsuranceTypeDescription, Zones, Inclusions, Exclusions, SpecificCoverage, AddonCoverage) VALUES
    (1, 1, 1, 1, 1, 1, 1, 1, 1, 1),
    (2, 2, 1, 1, 1, 1, 1, 1, 1, 1),
    (3, 3, 1, 1, 1, 1, 1, 1, 1, 1);
INSERT INTO VehicleType (VehicleTypeID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Vehicle Type', '<p>Private car</p>'),
    (2, 2, 'Vehicle Type', '<p>Two-wheeler</p>'),
    (3, 3, 'Vehicle Type', '<p>Private car</p>');
INSERT INTO VehicleDescription (VehicleDescriptionID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Vehicle Description', '<p>Private car used for social, domestic and pleasure purposes and not for hire or reward</p>'),
    (2, 2, 'Vehicle Description', '<p>Motorised two-wheeler: scooter, motorcycle or moped for private use</p>'),
    (3, 3, 'Vehicle Description', '<p>Private car used for social, domestic and pleasure purposes and not for hire or reward</p>');
INSERT INTO InsuranceTypeDescription (InsuranceTypeDescriptionID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Insurance Type', '<ul><li>Package policy: own damage and third party liability</li><li>Liability only policy: third party liability</li></ul>'),
    (2, 2, 'Insurance Type', '<ul><li>Package policy: own damage and third party liability</li><li>Liability only policy: third party liability</li></ul>'),
    (3, 3, 'Insurance Type', '<ul><li>Package policy: own damage and third party liability</li><li>Liability only policy: third party liability</li></ul>');
INSERT INTO Zones (ZonesID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Zones', '<ul><li>Zone A: Ahmedabad, Bangalore, Chennai, Hyderabad, Kolkata, Mumbai, New Delhi and Pune</li><li>Zone B: rest of India</li></ul>'),
    (2, 2, 'Zones', '<ul><li>Zone A: Ahmedabad, Bangalore, Chennai, Hyderabad, Kolkata, Mumbai, New Delhi and Pune</li><li>Zone B: rest of India</li></ul>'),
    (3, 3, 'Zones', '<ul><li>Zone A: Ahmedabad, Bangalore, Chennai, Hyderabad, Kolkata, Mumbai, New Delhi and Pune</li><li>Zone B: rest of India</li></ul>');
INSERT INTO Inclusions (InclusionsID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Inclusions', '<ul><li>Loss of or damage to the car by accident, fire, theft, riot, flood or earthquake</li><li>Liability for death or injury of third parties and damage to their property</li><li>Compulsory personal accident cover for the owner-driver</li></ul>'),
    (2, 2, 'Inclusions', '<ul><li>Loss of or damage to the two-wheeler by accident, fire, theft, riot, flood or earthquake</li><li>Liability for death or injury of third parties and damage to their property</li><li>Compulsory personal accident cover for the owner-driver</li></ul>'),
    (3, 3, 'Inclusions', '<ul><li>Loss of or damage to the car by accident, fire, theft, riot, flood or earthquake</li><li>Liability for death or injury of third parties and damage to their property</li><li>Compulsory personal accident cover for the owner-driver</li></ul>');
INSERT INTO Exclusions (ExclusionsID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Exclusions', '<ul><li>Normal wear and tear, mechanical and electrical breakdown</li><li>Driving under the influence of alcohol or drugs</li><li>Driving without a valid licence</li><li>Use other than for the purposes stated in the policy</li></ul>'),
    (2, 2, 'Exclusions', '<ul><li>Normal wear and tear, mechanical and electrical breakdown</li><li>Driving under the influence of alcohol or drugs</li><li>Driving without a valid licence</li><li>Use other than for the purposes stated in the policy</li></ul>'),
    (3, 3, 'Exclusions', '<ul><li>Normal wear and tear, mechanical and electrical breakdown</li><li>Driving under the influence of alcohol or drugs</li><li>Driving without a valid licence</li><li>Use other than for the purposes stated in the policy</li></ul>');
INSERT INTO SpecificCoverage (SpecificCoverageID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Specific Coverage', '<ul><li>No Claim Bonus of 20% to 50% on the own damage premium for claim-free years</li><li>Discount for an ARAI approved anti-theft device</li></ul>'),
    (2, 2, 'Specific Coverage', '<ul><li>No Claim Bonus of 20% to 50% on the own damage premium for claim-free years</li><li>Discount for an ARAI approved anti-theft device</li></ul>'),
    (3, 3, 'Specific Coverage', '<ul><li>No Claim Bonus of 20% to 50% on the own damage premium for claim-free years</li><li>Discount for an ARAI approved anti-theft device</li></ul>');
INSERT INTO AddonCoverage (AddonCoverageID, PolicyKeyPointID, Label, Content) VALUES
    (1, 1, 'Add-on Covers', '<ul><li>Zero Depreciation</li><li>Electrical Accessories</li><li>PA Cover for Owner Driver</li></ul>'),
    (2, 2, 'Add-on Covers', '<ul><li>Zero Depreciation</li><li>PA Cover for Owner Driver</li></ul>'),
    (3, 3, 'Add-on Covers', '<ul><li>Zero Depreciation</li><li>Electrical Accessories</li><li>PA Cover for Owner Driver</li></ul>');
