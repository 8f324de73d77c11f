-- Database schema of the service (MariaDB 10.11, MySQL dialect), followed by the seed a first
-- sign-in needs. Load into an empty database:  mariadb web < schema.sql
--
-- Tables hold every column the mapper SQL (annotations and mapper/**/*.xml) reads, writes,
-- filters or orders by, plus the mapped properties of the model a `select *` fills.
-- Keys are the UUID strings the code generates (varchar(64)); sys_wordbase alone uses an
-- auto-increment key. Columns are nullable; DeleteFlag defaults to 0, State to 1 and MergeFlag
-- to 0, as inserts that leave them out expect. Times the SQL treats as dates (DATE_FORMAT,
-- NOW(), date arithmetic) are DATETIME; times the code keeps as epoch milliseconds are BIGINT.
-- The server keeps the case of table names (lower_case_table_names=0): the views near the end
-- give the mixed-case spellings some statements use.

SET NAMES utf8mb4;

-- PACS images (RisWpacsServiceiImpl).
CREATE TABLE IF NOT EXISTS `images` (
  `ImgUID` varchar(64) NOT NULL,
  `ImgNo` varchar(64) NULL,
  `ClsUID` varchar(64) NULL,
  `SrsUID` varchar(64) NULL,
  `StuUID` varchar(64) NULL,
  `Fpath` varchar(255) NULL,
  `AcqNo` varchar(64) NULL,
  PRIMARY KEY (`ImgUID`),
  KEY `idx_images_stuuid` (`StuUID`),
  KEY `idx_images_srsuid` (`SrsUID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `patient_info` (
  `PUID` varchar(64) NOT NULL,
  `PatientName` varchar(100) NULL,
  `ChineseName` varchar(100) NULL,
  `Birthdate` date NULL,
  `PatientSex` int NULL,
  `IdentityCard` varchar(255) NULL,
  `PatientKind` varchar(255) NULL,
  `Phone` varchar(100) NULL,
  `Married` varchar(255) NULL,
  `PatientIdentity` varchar(255) NULL,
  `Address` varchar(255) NULL,
  `Company` varchar(255) NULL,
  `Allergic` varchar(255) NULL,
  `Description` text NULL,
  `HospitalID` varchar(64) NULL,
  `HisID` varchar(64) NULL,
  PRIMARY KEY (`PUID`),
  KEY `idx_patient_info_hisid` (`HisID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_area_manager` (
  `ID` varchar(64) NOT NULL,
  `PostCode` varchar(64) NULL,
  `AreaName` varchar(100) NULL,
  `ParentCode` varchar(64) NULL,
  `AreaLevel` int NULL,
  `Sort` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_common_sign` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_con_agent_param` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ConAgentTypeID` varchar(64) NULL,
  `ConAgentParam` varchar(255) NULL,
  `IsDefault` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_con_agent_param_conagenttypeid` (`ConAgentTypeID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_con_agent_type` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ConAgentID` varchar(64) NULL,
  `ConAgentTypeDicID` varchar(64) NULL,
  `ConAgentType` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_con_agent_type_conagentid` (`ConAgentID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_contrast_agent_info` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ConAgentCode` varchar(64) NULL,
  `ConAgentName` varchar(100) NULL,
  `IsDefault` int NULL,
  `SystemID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_data_dic` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `DataDicCode` varchar(64) NULL,
  `DataDicName` varchar(100) NULL,
  `DataDicGroup` varchar(255) NULL,
  `OperateFlag` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_data_dic_value` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `DataDicID` varchar(64) NULL,
  `DataDicValueCode` varchar(64) NULL,
  `DataDicValueName` varchar(100) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_exam_parameter` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `ExamParamCode` varchar(64) NULL,
  `ExamParamName` varchar(100) NULL,
  `ExamParamUnit` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_exam_part_split` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `PartID` varchar(64) NULL,
  `SplitePartCode` varchar(64) NULL,
  `SplitePartName` varchar(100) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_exam_part_split_partid` (`PartID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_examine_body_part` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `PartCode` varchar(64) NULL,
  `PartName` varchar(100) NULL,
  `ParentPartID` varchar(64) NULL,
  `EnglishName` varchar(100) NULL,
  `Spell` varchar(255) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `HISCode` varchar(64) NULL,
  `Basicflag` int NULL,
  `ExamineFees` double NULL,
  `SpliteCount` int NULL,
  `FilmCount` int NULL,
  `FilmSpec` varchar(100) NULL,
  `FilmSpecID` varchar(64) NULL,
  `ExamTechnique` text NULL,
  `Attention` text NULL,
  `ShootRatio` double NULL,
  `AssShootRatio` double NULL,
  `AfterShootRatio` double NULL,
  `QARatio` double NULL,
  `WriteRatio` double NULL,
  `AuditRatio` double NULL,
  `ReviseRatio` double NULL,
  `IsDeveloped` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_examine_item` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemCode` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_examine_type` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `ExamineTypeCode` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExistImage` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_hospital_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `TopLevelHospitalID` varchar(64) NULL,
  `HighLevelHospitalID` varchar(64) NULL,
  `HospitalCode` varchar(64) NULL,
  `HospitalName` varchar(100) NULL,
  `HospitalGradeID` varchar(64) NULL,
  `HospitalGrade` varchar(255) NULL,
  `Phone` varchar(100) NULL,
  `ProvinceID` varchar(64) NULL,
  `CityID` varchar(64) NULL,
  `CountyID` varchar(64) NULL,
  `StreetID` varchar(64) NULL,
  `PostCode` varchar(64) NULL,
  `TopLevel` int NULL,
  `HighLevel` int NULL,
  `HospitalLogo` longtext NULL,
  `SuperUserID` varchar(64) NULL,
  `CAFlag` int NULL,
  `Wdid` bigint NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_menu_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `MenuCode` varchar(64) NULL,
  `MenuName` varchar(100) NULL,
  `UrlAdress` varchar(255) NULL,
  `MenuClass` int NULL,
  `Visiable` int NULL,
  `Selected` int NULL,
  `ImageSrc` varchar(255) NULL,
  `ParentMenuID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_parameter` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_qc_score_norm` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `QCScoreTemplateID` varchar(64) NULL,
  `QCScoreNormName` varchar(100) NULL,
  `NormScore` int NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_qc_score_template` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `TemplateName` varchar(100) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `QCScoreType` int NULL,
  `TotalScroe` int NULL,
  `ExcellentScope` varchar(255) NULL,
  `PassScope` varchar(255) NULL,
  `GoodScope` varchar(255) NULL,
  `FailScope` varchar(255) NULL,
  `Describe` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_quick_write_template` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_role_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `RoleName` varchar(100) NULL,
  `RoleDesc` varchar(255) NULL,
  `SystemID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_role_related_menu` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `RoleID` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  `MenuID` varchar(64) NULL,
  `Selected` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_role_related_menu_roleid` (`RoleID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EventTime is a DATETIME here (insert writes NOW()).
CREATE TABLE IF NOT EXISTS `pla_server_log` (
  `ID` varchar(64) NOT NULL,
  `Description` text NULL,
  `EventTime` datetime NULL,
  `IPAddress` varchar(255) NULL,
  `LogType` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  `UserInfoID` varchar(64) NULL,
  `UserName` varchar(100) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_server_log_userinfoid` (`UserInfoID`),
  KEY `idx_pla_server_log_username` (`UserName`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_splite_exam_part_param` (
  `ID` varchar(64) NOT NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `ParamName` varchar(100) NULL,
  `ParamNameID` varchar(64) NULL,
  `ParamUnit` varchar(64) NULL,
  `ParamValue` varchar(255) NULL,
  `SplitePartID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_splite_exam_part_param_splitepartid` (`SplitePartID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_stay_insu` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `StayInsuCode` varchar(64) NULL,
  `StayInsu` varchar(255) NULL,
  `FontColor` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_user_related_role` (
  `ID` varchar(64) NOT NULL,
  `UserInfoID` varchar(64) NULL,
  `RoleID` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_user_related_role_roleid` (`RoleID`),
  KEY `idx_pla_user_related_role_userinfoid` (`UserInfoID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_userinfo` (
  `ID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `UserName` varchar(100) NULL,
  `Password` varchar(255) NULL,
  `FullName` varchar(100) NULL,
  `NameAbbr` varchar(255) NULL,
  `JobNumber` varchar(255) NULL,
  `Sex` int NULL,
  `InputMethod` varchar(255) NULL,
  `Phone` varchar(100) NULL,
  `ShortPhone` varchar(100) NULL,
  `EMail` varchar(255) NULL,
  `State` int NULL DEFAULT 1,
  `ForeverState` int NULL,
  `StartDate` bigint NULL,
  `EndDate` bigint NULL,
  `Resume` text NULL,
  `ShowOwnWT` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_pla_userinfo_username` (`UserName`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `pla_write_template` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `DefaultTemplate` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_assess_detail` (
  `ID` varchar(64) NOT NULL,
  `AssessID` varchar(64) NULL,
  `QcScoreTemplateID` varchar(64) NULL,
  `QcScoreNormID` varchar(64) NULL,
  `QcScoreNormName` varchar(100) NULL,
  `NormScore` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_assess_detail_assessid` (`AssessID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_assesser` (
  `ID` varchar(64) NOT NULL,
  `HospitalID` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  `UserID` varchar(64) NULL,
  `FullName` varchar(100) NULL,
  `IsDuty` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_attention_info` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ExamineID` varchar(64) NULL,
  `AttContent` text NULL,
  `ItemsLevelID` varchar(64) NULL,
  `ItemsLevel` varchar(255) NULL,
  `WorkState` int NULL,
  `RecorderID` varchar(64) NULL,
  `Recorder` varchar(255) NULL,
  `RecordTime` datetime NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_attention_info_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_cancel_report` (
  `ID` varchar(64) NOT NULL,
  `RegUserID` varchar(64) NULL,
  `RegHospitalID` varchar(64) NULL,
  `ReceiveUserID` varchar(64) NULL,
  `ReceiveHospitalID` varchar(64) NULL,
  `ExamineID` varchar(64) NULL,
  `CancelReason` text NULL,
  `CreateTime` bigint NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_cancel_report_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_case_collection` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `CollectionTypeID` varchar(64) NULL,
  `CollectionType` varchar(64) NULL,
  `CollectionClass` int NULL,
  `CollectionContent` text NULL,
  `CollecterID` varchar(64) NULL,
  `Collecter` varchar(255) NULL,
  `CollectTime` datetime NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_case_collection_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_con_agent_use_param` (
  `ID` varchar(64) NOT NULL,
  `ConAgentUsedID` varchar(64) NULL,
  `ConAgentTypeID` varchar(64) NULL,
  `ConAgentType` varchar(64) NULL,
  `ConAgentParam` varchar(255) NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_con_agent_use_param_conagentusedid` (`ConAgentUsedID`),
  KEY `idx_ris_con_agent_use_param_conagenttypeid` (`ConAgentTypeID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_con_agent_used` (
  `ID` varchar(64) NOT NULL,
  `ConAgentID` varchar(64) NULL,
  `ConAgentName` varchar(100) NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `ExamineID` varchar(64) NULL,
  `Nurse` varchar(255) NULL,
  `NurseID` varchar(64) NULL,
  `RecordTime` datetime NULL,
  `Recorder` varchar(255) NULL,
  `RecorderID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_con_agent_used_examineid` (`ExamineID`),
  KEY `idx_ris_con_agent_used_conagentid` (`ConAgentID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_diagnose_assess_result` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineID` varchar(64) NULL,
  `AssessLevel` int NULL,
  `WriteScroe` int NULL,
  `AuditQuantity` int NULL,
  `ImageQuantity` int NULL,
  `FinalQuantity` int NULL,
  `AssessTime` bigint NULL,
  `AssesserID` varchar(64) NULL,
  `Assesser` varchar(255) NULL,
  `Remark` text NULL,
  `AssessScroe` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_diagnose_assess_result_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_emr_back` (
  `ID` varchar(64) NOT NULL,
  `BedNo` varchar(64) NULL,
  `ChineseName` varchar(100) NULL,
  `ClinicDiagnose` text NULL,
  `ExamineItem` varchar(255) NULL,
  `ExamineType` varchar(64) NULL,
  `HisExamineID` varchar(64) NULL,
  `HisID` varchar(64) NULL,
  `InPatientNo` varchar(64) NULL,
  `PatientID` varchar(64) NULL,
  `PatientSex` int NULL,
  `RecordTime` datetime NULL,
  `ReqDoctor` varchar(255) NULL,
  `ReqOffice` varchar(255) NULL,
  `StayInsu` varchar(255) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_emr_back_hisid` (`HisID`),
  KEY `idx_ris_emr_back_patientid` (`PatientID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_film_assess_result` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineID` varchar(64) NULL,
  `AssessType` int NULL,
  `AssessLevel` varchar(64) NULL,
  `AssessScroe` int NULL,
  `ExcellentQuantity` int NULL,
  `GoodQuantity` int NULL,
  `FailQuantity` int NULL,
  `WasteQuantity` int NULL,
  `AssesserID` varchar(64) NULL,
  `AssessTime` datetime NULL,
  `Assesser` varchar(255) NULL,
  `EvaContent` text NULL,
  `PartakeAssesserID` varchar(64) NULL,
  `PartakeAssesser` varchar(255) NULL,
  `IsCorrect` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_film_assess_result_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_image_manager` (
  `ID` varchar(64) NOT NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `AET` varchar(255) NULL,
  `EvtID` varchar(64) NULL,
  `PatientID` varchar(64) NULL,
  `ChineseName` varchar(100) NULL,
  `AccessionNumber` varchar(255) NULL,
  `ExamineType` varchar(64) NULL,
  `StuUID` varchar(64) NULL,
  `SrsUID` varchar(64) NULL,
  `ImgUID` varchar(64) NULL,
  `ExamineID` varchar(64) NULL,
  `ExamineDT` datetime NULL,
  `AcceptDT` datetime NULL,
  `CompDT` datetime NULL,
  `CompState` int NULL,
  `ResendDT` datetime NULL,
  `ResendState` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `State` int NULL DEFAULT 1,
  `Age` int NULL,
  `AgeUnit` varchar(64) NULL,
  `PatientSex` int NULL,
  `SubExaminePart` varchar(255) NULL,
  `DeleteOriQA` int NULL,
  `ImageCount` int NULL,
  `PrintStatus` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_image_manager_examineid` (`ExamineID`),
  KEY `idx_ris_image_manager_stuuid` (`StuUID`),
  KEY `idx_ris_image_manager_srsuid` (`SrsUID`),
  KEY `idx_ris_image_manager_accessionnumber` (`AccessionNumber`),
  KEY `idx_ris_image_manager_patientid` (`PatientID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_print_info` (
  `ID` varchar(64) NOT NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `ExamineID` varchar(64) NULL,
  `PrintType` int NULL,
  `WorkState` int NULL,
  `PrinterID` varchar(64) NULL,
  `Printer` varchar(255) NULL,
  `PrintTime` datetime NULL,
  `Findings` text NULL,
  `FindingsFS` int NULL,
  `Diagnosis` text NULL,
  `DiagnosisFS` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_print_info_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- ProcessTime holds epoch milliseconds.
CREATE TABLE IF NOT EXISTS `ris_process_history` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `WorkState` int NULL,
  `DoctorID` varchar(64) NULL,
  `DoctorName` varchar(100) NULL,
  `ProcessTime` bigint NULL,
  `ProcessContent` text NULL,
  `ReMark` text NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_process_history_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_report_ca_history` (
  `ID` varchar(64) NOT NULL,
  `AccessionNumber` varchar(255) NULL,
  `AuditDoctor` varchar(255) NULL,
  `AuditDoctorId` varchar(64) NULL,
  `AuditTime` datetime NULL,
  `Diagnosis` text NULL,
  `DoctorCaNumber` varchar(255) NULL,
  `DoctorCertId` varchar(64) NULL,
  `DoctorSignImage` longtext NULL,
  `DoctorSignKey` text NULL,
  `ExamineDT` datetime NULL,
  `ExamineID` varchar(64) NULL,
  `Findings` text NULL,
  `HisID` varchar(64) NULL,
  `IdentityCard` varchar(255) NULL,
  `PatientID` varchar(64) NULL,
  `PatientName` varchar(100) NULL,
  `ProcessContent` text NULL,
  `ProcessTime` datetime NULL,
  `ReMark` text NULL,
  `ReviseDoctor` varchar(255) NULL,
  `ReviseDoctorId` varchar(64) NULL,
  `ReviseTime` datetime NULL,
  `Salt` varchar(255) NULL,
  `SignInfo` text NULL,
  `SignedData` text NULL,
  `TssData` text NULL,
  `WorkState` int NULL,
  `WriteDoctor` varchar(255) NULL,
  `WriteDoctorId` varchar(64) NULL,
  `WriteTime` datetime NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_report_ca_history_examineid` (`ExamineID`),
  KEY `idx_ris_report_ca_history_hisid` (`HisID`),
  KEY `idx_ris_report_ca_history_accessionnumber` (`AccessionNumber`),
  KEY `idx_ris_report_ca_history_patientid` (`PatientID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_report_image` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `Stuuid` varchar(64) NULL,
  `AcceptDT` datetime NULL,
  `Sort` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `ImageUrl` varchar(255) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_report_image_examineid` (`ExamineID`),
  KEY `idx_ris_report_image_stuuid` (`Stuuid`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_report_info_history` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `WorkState` int NULL,
  `State` int NULL DEFAULT 1,
  `DoctorID` varchar(64) NULL,
  `DoctorName` varchar(100) NULL,
  `ProcessTime` datetime NULL,
  `Findings` text NULL,
  `FindingsFS` int NULL,
  `Diagnosis` text NULL,
  `DiagnosisFS` int NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_report_info_history_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_scan_info` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `RBType` int NULL,
  `SavePath` varchar(255) NULL,
  `RBFileName` varchar(100) NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `CreateDate` datetime NULL,
  `FileUrl` varchar(255) NULL,
  `ImgData` longtext NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_scan_info_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_splite_exam_part_param` (
  `ID` varchar(64) NOT NULL,
  `ParamID` varchar(64) NULL,
  `StudySplitePartID` varchar(64) NULL,
  `ParamName` varchar(100) NULL,
  `ParamUnit` varchar(64) NULL,
  `ParamValue` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_acr_info` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `AcrCode` varchar(64) NULL,
  `ExaminePartID` varchar(64) NULL,
  `ExaminePart` varchar(255) NULL,
  `PathologicalID` varchar(64) NULL,
  `Pathological` varchar(255) NULL,
  `CaseResultID` varchar(64) NULL,
  `CaseResult` varchar(255) NULL,
  `RecordDoctorID` varchar(64) NULL,
  `RecordDoctor` varchar(255) NULL,
  `RecordDT` datetime NULL,
  `Remark` text NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_study_acr_info_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_disease` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `DiseaseTypeID` varchar(64) NULL,
  `DiseaseType` varchar(64) NULL,
  `RecordDoctorID` varchar(64) NULL,
  `RecordDoctor` varchar(255) NULL,
  `RecordDT` datetime NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_study_disease_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_examine_part` (
  `ID` varchar(64) NULL,
  `StudyPartDetailID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `TopExaminePartID` varchar(64) NULL,
  `TopExaminePart` varchar(255) NULL,
  `SubExaminePartID` varchar(64) NULL,
  `SubExaminePart` varchar(255) NULL,
  `PartName` varchar(100) NULL,
  `ClassifyPartID` varchar(64) NULL,
  `ClassifyPartName` varchar(100) NULL,
  `ClassifyExamineRatio` varchar(255) NULL,
  `ClassifyWriteRatio` varchar(255) NULL,
  `ShootRatio` varchar(255) NULL,
  `AssShootRatio` varchar(255) NULL,
  `AfterShootRatio` varchar(255) NULL,
  `QARatio` varchar(255) NULL,
  `WriteRatio` varchar(255) NULL,
  `AuditRatio` varchar(255) NULL,
  `ReviseRatio` varchar(255) NULL,
  `SplitePartCount` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `IsDeveloped` int NULL,
  PRIMARY KEY (`StudyPartDetailID`),
  KEY `idx_ris_study_examine_part_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_info` (
  `ExamineID` varchar(64) NOT NULL,
  `Cop_examineID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `PUID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `HisID` varchar(64) NULL,
  `PatientID` varchar(64) NULL,
  `CardType` varchar(64) NULL,
  `CardNo` varchar(64) NULL,
  `InsuranceCardNo` varchar(64) NULL,
  `Age` int NULL,
  `AgeUnit` varchar(64) NULL,
  `Height` varchar(255) NULL,
  `Weight` varchar(255) NULL,
  `PatientType` varchar(64) NULL,
  `InsuKind` varchar(255) NULL,
  `HisExamineID` varchar(64) NULL,
  `AccessionNumber` varchar(255) NULL,
  `OutPatientNo` varchar(64) NULL,
  `InPatientNo` varchar(64) NULL,
  `Area` varchar(255) NULL,
  `BedNo` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `StayInsuID` varchar(64) NULL,
  `StayInsu` varchar(255) NULL,
  `ExaminePartCount` int NULL,
  `ExaminePartSplitCount` int NULL,
  `RegExamineRoomID` varchar(64) NULL,
  `RegExamineRoom` varchar(255) NULL,
  `ExamineRoomID` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  `RegTechnicianID` varchar(64) NULL,
  `RegTechnician` varchar(255) NULL,
  `DiagnosisGroupID` varchar(64) NULL,
  `DiagnosisGroup` varchar(255) NULL,
  `ReqOffice` varchar(255) NULL,
  `ReqOfficeID` varchar(64) NULL,
  `ReqDoctor` varchar(255) NULL,
  `ReqDoctorID` varchar(64) NULL,
  `ReqDoctorPhone` varchar(100) NULL,
  `ExamineFees` double NULL,
  `ExamTechnique` text NULL,
  `ChargeFlag` int NULL,
  `UrgentReport` int NULL,
  `PrivacyLevelID` varchar(64) NULL,
  `PrivacyLevel` varchar(255) NULL,
  `GreenPass` int NULL,
  `ClinicDiagnose` text NULL,
  `MedicalRecord` text NULL,
  `Annotation` text NULL,
  `Remark` text NULL,
  `Modality` varchar(255) NULL,
  `Priority` int NULL,
  `RegisterMode` int NULL,
  `RegisterSource` varchar(255) NULL,
  `HasCaseDiagnosis` int NULL,
  `WorkState` int NULL,
  `RegTime` datetime NULL,
  `RegisterID` varchar(64) NULL,
  `Register` varchar(255) NULL,
  `IsDeveloped` int NULL,
  `MergeFlag` int NULL DEFAULT 0,
  `MergerHisExamineID` varchar(512) NULL,
  `MergerExamineID` varchar(512) NULL,
  `PartName` varchar(100) NULL,
  `IsScan` int NULL,
  `PregnancyFlag` int NULL,
  `ImageState` int NULL,
  `VolumeLabel` varchar(255) NULL,
  `PrintFilm` int NULL,
  `RecordCD` int NULL,
  `RegisteLock` int NULL,
  `ShootLock` int NULL,
  `ReportLock` int NULL,
  `LockUserID` varchar(64) NULL,
  `ImgConnectPLGFlag` int NULL,
  `PrefixQueueNO` varchar(64) NULL,
  `QueueNO` varchar(64) NULL,
  `RecommendID` varchar(64) NULL,
  `AfternoonExam` int NULL,
  `ExamineDT` datetime NULL,
  `QueueID` varchar(64) NULL,
  `QueueSort` bigint NULL,
  `ReturnPreminumFlag` int NULL,
  `ImageCount` int NULL,
  `PublishFlag` int NULL,
  `PublishPath` varchar(255) NULL,
  `PublishTime` datetime NULL,
  `HaveCall` int NULL,
  `SystemID` varchar(64) NULL,
  `PrecontractDT` datetime NULL,
  `QueueListID` varchar(64) NULL,
  `SpecialFlag` int NULL,
  `FilmCount` int NULL,
  `PrintFilmCount` int NULL,
  `ReqDate` datetime NULL,
  `State` varchar(64) NULL,
  `ChineseName` varchar(100) NULL,
  `DiseaseUpLoadFlag` int NULL,
  `ExaminePurpose` varchar(255) NULL,
  `ImageID` varchar(64) NULL,
  `IsBedSide` int NULL,
  `IsResever` int NULL,
  `PathologyNO` varchar(64) NULL,
  `PatientDescribe` varchar(255) NULL,
  `QuickReportFlag` int NULL,
  `ReceiveReportType` int NULL,
  `ReceiveReportUrl` varchar(255) NULL,
  `UnChargeDesc` varchar(255) NULL,
  PRIMARY KEY (`ExamineID`),
  KEY `idx_ris_study_info_puid` (`PUID`),
  KEY `idx_ris_study_info_queuelistid` (`QueueListID`),
  KEY `idx_ris_study_info_hisid` (`HisID`),
  KEY `idx_ris_study_info_accessionnumber` (`AccessionNumber`),
  KEY `idx_ris_study_info_patientid` (`PatientID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_info_call` (
  `ExamineID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `AccessionNumber` varchar(255) NULL,
  `PatientID` varchar(64) NULL,
  `PatientSex` int NULL,
  `Age` int NULL,
  `AgeUnit` varchar(64) NULL,
  `WorkState` int NULL,
  `AfternoonExam` int NULL,
  `ExmaineType` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `ExamineRoom` varchar(255) NULL,
  `ExaminePart` varchar(255) NULL,
  `StayInsu` varchar(255) NULL,
  `QueueNo` varchar(64) NULL,
  `PrefixQueueNo` varchar(64) NULL,
  `ChineseName` varchar(100) NULL,
  `HaveCall` int NULL,
  `CallTime` datetime NULL,
  `CallMessage` varchar(255) NULL,
  `Remark` text NULL,
  `CreateUser` varchar(255) NULL,
  `UpdateTime` datetime NULL,
  `ExamineType` varchar(64) NULL,
  PRIMARY KEY (`ExamineID`),
  KEY `idx_ris_study_info_call_accessionnumber` (`AccessionNumber`),
  KEY `idx_ris_study_info_call_patientid` (`PatientID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_info_djcop` (
  `ExamineID` varchar(64) NULL,
  `Cop_examineID` varchar(64) NULL,
  `HospitalName` varchar(100) NULL,
  `DepartmentName` varchar(100) NULL,
  `HisID` varchar(64) NULL,
  `HisExamineID` varchar(64) NULL,
  `MergerHisExamineID` varchar(512) NULL,
  KEY `idx_ris_study_info_djcop_examineid` (`ExamineID`),
  KEY `idx_ris_study_info_djcop_hisid` (`HisID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_info_ex` (
  `ExamineID` varchar(64) NOT NULL,
  `ExamineDT` datetime NULL,
  `IsResever` int NULL,
  `AfternoonExam` int NULL,
  `HaveCall` int NULL,
  `PrecontractDT` datetime NULL,
  `SpecialFlag` int NULL,
  `PrefixQueueNO` varchar(64) NULL,
  `QueueNO` varchar(64) NULL,
  `QueueListID` varchar(64) NULL,
  `QueueSort` bigint NULL,
  `QueueID` varchar(64) NULL,
  `State` int NULL DEFAULT 1,
  PRIMARY KEY (`ExamineID`),
  KEY `idx_ris_study_info_ex_queuelistid` (`QueueListID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_process` (
  `ExamineID` varchar(64) NOT NULL,
  `ShootReady` int NULL,
  `ShootPause` int NULL,
  `ShootStart` datetime NULL,
  `ShootEnd` datetime NULL,
  `ReShootStart` datetime NULL,
  `ReShootEnd` datetime NULL,
  `AppShootStart` datetime NULL,
  `AppShootEnd` datetime NULL,
  `TechnicianID` varchar(64) NULL,
  `Technician` varchar(255) NULL,
  `AssistTechnicianID` varchar(64) NULL,
  `AssistTechnician` varchar(255) NULL,
  `ShootTeacherID` varchar(64) NULL,
  `ShootTeacher` varchar(255) NULL,
  `ShootStudentID` varchar(64) NULL,
  `ShootStudent` varchar(255) NULL,
  `ShootMethod` varchar(255) NULL,
  `ProcessFlag` varchar(64) NULL,
  `QaStart` datetime NULL,
  `QaEnd` datetime NULL,
  `QaDoctorID` varchar(64) NULL,
  `QaDoctor` varchar(255) NULL,
  `BackDepDoctorID` varchar(64) NULL,
  `BackDepReason` text NULL,
  `BackDepDoctor` varchar(255) NULL,
  `BackDepFlag` int NULL,
  `BackDepTime` datetime NULL,
  `PreWriteStart` datetime NULL,
  `PreWriteEnd` datetime NULL,
  `PreWriteDoctorID` varchar(64) NULL,
  `PrewriteDoctor` varchar(255) NULL,
  `WriteStart` datetime NULL,
  `WriteEnd` datetime NULL,
  `WriteDoctorID` varchar(64) NULL,
  `WriteDoctor` varchar(255) NULL,
  `ConsultationTime` datetime NULL,
  `ConDoctorID` varchar(64) NULL,
  `ConDoctor` varchar(255) NULL,
  `AuditStart` datetime NULL,
  `AuditEnd` datetime NULL,
  `AuditDoctorID` varchar(64) NULL,
  `AuditDoctor` varchar(255) NULL,
  `AuditDoctorSign` varchar(255) NULL,
  `ReviseRequestTime` bigint NULL,
  `ReviseReqDoctorID` varchar(64) NULL,
  `ReviseReqDoctor` varchar(255) NULL,
  `ReviseStart` datetime NULL,
  `ReviseEnd` datetime NULL,
  `ReviseDoctorID` varchar(64) NULL,
  `ReviseDoctor` varchar(255) NULL,
  `ReviseDoctorSign` varchar(255) NULL,
  `ReviseTimes` int NULL,
  `TemplateBindId` varchar(64) NULL,
  `FindingsFs` int NULL,
  `Findings` text NULL,
  `EditFindings` text NULL,
  `DiagnosisFs` int NULL,
  `Diagnosis` text NULL,
  `EditDiagnosis` text NULL,
  `PlgDescribe` text NULL,
  `PlgDiagnose` text NULL,
  `PlgRemark` text NULL,
  `OperSight` text NULL,
  `CaseTypeID` varchar(64) NULL,
  `CaseResult` varchar(255) NULL,
  `CaseResultID` varchar(64) NULL,
  `CaseType` varchar(64) NULL,
  `AchiveTime` datetime NULL,
  `IsMasculineID` varchar(64) NULL,
  `IsMasculine` varchar(255) NULL,
  `PrintFlag` int NULL,
  `ExaminePrintFlag` int NULL,
  `PathologicalPrintFlag` int NULL,
  `BiopsylabelPrintFlag` int NULL,
  `InformedconsentPrintFlag` int NULL,
  `PlgReadFlag` int NULL,
  `TemporaryPrint` varchar(255) NULL,
  `WriteHospitalID` varchar(64) NULL,
  `WriteHospital` varchar(255) NULL,
  `AuditHospitalID` varchar(64) NULL,
  `AuditHospital` varchar(255) NULL,
  `DiscussFlag` varchar(64) NULL,
  `DoctorAdvice` text NULL,
  `ReWriteReason` text NULL,
  `LvDiagnosis` text NULL,
  `Remark` text NULL,
  `CtAddLayer` varchar(255) NULL,
  `ReportState` int NULL,
  `FuseFlag` int NULL,
  `PayServiceIndex` int NULL,
  `ReturnFlag` int NULL,
  `WriteRequestTime` datetime NULL,
  `AuditRequestTime` datetime NULL,
  `IsOutSidePersonal` int NULL,
  `ModifyReport` int NULL,
  `AuditPayOrderID` varchar(64) NULL,
  `WritePayOrderID` varchar(64) NULL,
  `ServicePayOrderID` varchar(64) NULL,
  `DisplayFlag` int NULL,
  `Room_id` bigint NULL,
  `MergeFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_study_splite_part` (
  `ID` varchar(64) NOT NULL,
  `StudyPartDetailID` varchar(64) NULL,
  `TopExaminePartID` varchar(64) NULL,
  `TopExaminePart` varchar(255) NULL,
  `SubExaminePartID` varchar(64) NULL,
  `SubExaminePart` varchar(255) NULL,
  `SplitePartID` varchar(64) NULL,
  `SplitePartName` varchar(100) NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_study_splite_part_splitepartid` (`SplitePartID`),
  KEY `idx_ris_study_splite_part_studypartdetailid` (`StudyPartDetailID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_supexceptional_report` (
  `SupExceptionalReportID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `HisID` varchar(64) NULL,
  `PatientID` varchar(64) NULL,
  `PatientSex` int NULL,
  `ChineseName` varchar(100) NULL,
  `NotifiedDoctor` varchar(255) NULL,
  `NotifyTel` varchar(255) NULL,
  `NotifyState` int NULL,
  `ExceptionalInfo` text NULL,
  `DisposeExplain` text NULL,
  `RecordPersonID` varchar(64) NULL,
  `RecordPerson` varchar(255) NULL,
  `RecordTime` datetime NULL,
  PRIMARY KEY (`SupExceptionalReportID`),
  KEY `idx_ris_supexceptional_report_examineid` (`ExamineID`),
  KEY `idx_ris_supexceptional_report_hisid` (`HisID`),
  KEY `idx_ris_supexceptional_report_patientid` (`PatientID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_track_detail` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `TrackContent` varchar(255) NULL,
  `TrackOpinion` varchar(255) NULL,
  `TrackerID` varchar(64) NULL,
  `Tracker` varchar(255) NULL,
  `TrackTime` datetime NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_track_detail_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_track_info` (
  `ID` varchar(64) NOT NULL,
  `ExamineID` varchar(64) NULL,
  `TrackItem` text NULL,
  `Phone` varchar(100) NULL,
  `RecorderID` varchar(64) NULL,
  `Recorder` varchar(255) NULL,
  `RecordTime` datetime NULL,
  `FinishFlag` int NULL,
  `Remark` text NULL,
  `TrackResult` text NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_track_info_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Column order matters: RisReportInfoHistoryMapper.addUserGrapRecord inserts without a column list.
CREATE TABLE IF NOT EXISTS `ris_user_grap_report_record` (
  `ID` varchar(64) NOT NULL,
  `UserID` varchar(64) NULL,
  `ExamineID` varchar(64) NULL,
  `Type` int NULL,
  `RecordTime` datetime NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_user_grap_report_record_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_waste_analysis` (
  `ID` varchar(64) NOT NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `DepartmentID` varchar(64) NULL,
  `EndTime` datetime NULL,
  `FilmQuantity` int NULL,
  `HospitalID` varchar(64) NULL,
  `ImproveMethord` varchar(255) NULL,
  `Participant` varchar(255) NULL,
  `RecordTime` datetime NULL,
  `Recorder` varchar(255) NULL,
  `StartTime` datetime NULL,
  `SystemID` varchar(64) NULL,
  `WasteQuantity` int NULL,
  `WasteRatio` double NULL,
  `WasteReason` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_waste_detail` (
  `ID` varchar(64) NOT NULL,
  `AssessID` varchar(64) NULL,
  `WasteFilmID` varchar(64) NULL,
  `WasteFilmName` varchar(100) NULL,
  `Quantity` int NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_waste_detail_assessid` (`AssessID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `ris_waste_detail_stat` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `WasteAnalysisID` varchar(64) NULL,
  `AssessID` varchar(64) NULL,
  `WasteFilmID` varchar(64) NULL,
  `WasteFilmName` varchar(100) NULL,
  `Quantity` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_ris_waste_detail_stat_assessid` (`AssessID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PACS series (RisWpacsServiceiImpl).
CREATE TABLE IF NOT EXISTS `series` (
  `SrsUID` varchar(64) NOT NULL,
  `SrsID` varchar(64) NULL,
  `SrsDesc` varchar(255) NULL,
  `Modality` varchar(255) NULL,
  `StuUID` varchar(64) NULL,
  PRIMARY KEY (`SrsUID`),
  KEY `idx_series_stuuid` (`StuUID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- PACS study list, read and updated over plain JDBC on the main DataSource (RisWpacsServiceiImpl); view_study counts its images.
CREATE TABLE IF NOT EXISTS `studys` (
  `StuUID` varchar(64) NOT NULL,
  `AccessNO` varchar(64) NULL,
  `StuID` varchar(64) NULL,
  `StuDate` varchar(32) NULL,
  `StuDesc` varchar(255) NULL,
  `Modality` varchar(255) NULL,
  `PID` varchar(64) NULL,
  `PName` varchar(100) NULL,
  `Gender` varchar(255) NULL,
  `Dob` varchar(255) NULL,
  `Age` varchar(16) NULL,
  `SrcAET` varchar(255) NULL,
  PRIMARY KEY (`StuUID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_assist_hospital` (
  `ID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `AssHospitalID` varchar(64) NULL,
  `AssHospitalName` varchar(100) NULL,
  `WorkState` int NULL,
  `RemoteAudit` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_common_sign` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `SignName` varchar(100) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_con_agent_param` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ConAgentTypeID` varchar(64) NULL,
  `ConAgentParam` varchar(255) NULL,
  `IsDefault` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_con_agent_param_conagenttypeid` (`ConAgentTypeID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_con_agent_type` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ConAgentID` varchar(64) NULL,
  `ConAgentTypeDicID` varchar(64) NULL,
  `ConAgentType` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_con_agent_type_conagentid` (`ConAgentID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_config_rule` (
  `ID` varchar(64) NOT NULL,
  `ConfigID` varchar(64) NULL,
  `RuleValue` varchar(255) NULL,
  `Sort` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_config_rule_configid` (`ConfigID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_config_table` (
  `ID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `TableName` varchar(100) NULL,
  `FieldName` varchar(100) NULL,
  `DisplayName` varchar(100) NULL,
  `DisplayWidth` int NULL,
  `FieldVisible` int NULL,
  `FieldOrder` varchar(255) NULL,
  `DisplayOrder` int NULL,
  `IsFixed` int NULL,
  `IsSort` int NULL,
  `SortType` int NULL,
  `AlignType` int NULL,
  `UserID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_contrast_agent_info` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ConAgentCode` varchar(64) NULL,
  `ConAgentName` varchar(100) NULL,
  `IsDefault` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_data_dic_value` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `DataDicID` varchar(64) NULL,
  `DataDicValueCode` varchar(64) NULL,
  `DataDicValueName` varchar(100) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_dblink` (
  `ID` varchar(64) NOT NULL,
  `HospitalID` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  `DBLinkURL` varchar(255) NULL,
  `DBUserName` varchar(100) NULL,
  `DBPassWord` varchar(255) NULL,
  `Type` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_dep_data_dic` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `DepTypeBelong` int NULL,
  `DepTypeGroup` varchar(255) NULL,
  `DepTypeCode` varchar(64) NULL,
  `DepTypeName` varchar(100) NULL,
  `DepTypeParent` varchar(255) NULL,
  `DepTypeParentID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_dep_data_dic_value` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `DepTypeID` varchar(64) NULL,
  `DepDataDicValueCode` varchar(64) NULL,
  `DepDataDicValueName` varchar(100) NULL,
  `DepDataDicParent` varchar(255) NULL,
  `DepDataDicParentID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_dep_para` (
  `ID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `ParaGroup` varchar(255) NULL,
  `ParaCode` varchar(64) NULL,
  `ParaName` varchar(100) NULL,
  `ParaOptions` varchar(1000) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_dep_para_paracode` (`ParaCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_dep_para_value` (
  `ID` varchar(64) NOT NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ParaID` varchar(64) NULL,
  `ParaValue` varchar(1000) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_dep_para_value_paraid` (`ParaID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_department_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `DepCode` varchar(64) NULL,
  `DepName` varchar(100) NULL,
  `Phone` varchar(100) NULL,
  `IsPACS` int NULL,
  `ParentDepID` varchar(64) NULL,
  `Wdid` bigint NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_device_list` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `DeviceCode` varchar(64) NULL,
  `DeviceName` varchar(100) NULL,
  `DeviceAbbName` varchar(100) NULL,
  `WealthID` varchar(64) NULL,
  `DeviceMode` varchar(64) NULL,
  `DeviceTypeID` varchar(64) NULL,
  `DeviceType` varchar(64) NULL,
  `DeviceState` int NULL,
  `ExamineRoomID` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  `SetupDate` bigint NULL,
  `FactoryID` varchar(64) NULL,
  `Factory` varchar(255) NULL,
  `Price` double NULL,
  `MainEquipFlag` int NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_device_used` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineRoomID` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  `DeviceID` varchar(64) NULL,
  `DeviceName` varchar(100) NULL,
  `DeviceState` int NULL,
  `CoilQuantity` varchar(255) NULL,
  `Temperature` varchar(255) NULL,
  `Humidity` varchar(255) NULL,
  `HePressure` varchar(255) NULL,
  `HeCompressRatio` varchar(255) NULL,
  `CompressRatioClock` varchar(255) NULL,
  `Recorder` varchar(255) NULL,
  `RecordTime` datetime NULL,
  `UsedTime` varchar(32) NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_dianosis_hospital` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `AssDiaSystemID` varchar(64) NULL,
  `AssHospitalID` varchar(64) NULL,
  `AssHospitalName` varchar(100) NULL,
  `AssPostCode` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_doctor_prove` (
  `UserID` varchar(64) NULL,
  `Phone` varchar(100) NULL,
  `IdentityNum` varchar(255) NULL,
  `IdentityFrontUrl` varchar(255) NULL,
  `IdentityBackUrl` varchar(255) NULL,
  `Iddress` varchar(255) NULL,
  `PracticeCerUrl` varchar(255) NULL,
  `QualificationCerUrl` varchar(255) NULL,
  `TitleCer` int NULL,
  `TitleCerUrl` varchar(255) NULL,
  `ApplyDT` datetime NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ExamineTypes` varchar(255) NULL
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_doctor_prove_record` (
  `ID` varchar(64) NOT NULL,
  `UserID` varchar(64) NULL,
  `ReviewerID` varchar(64) NULL,
  `Reviewer` varchar(255) NULL,
  `State` int NULL DEFAULT 1,
  `Remark` text NULL,
  `AuditDT` datetime NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_exam_parameter` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `ExamParamCode` varchar(64) NULL,
  `ExamParamName` varchar(100) NULL,
  `ExamParamUnit` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_exam_part_shourt_cut` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ShortCutKey` varchar(255) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `StayInsuID` varchar(64) NULL,
  `StayInsu` varchar(255) NULL,
  `ExamineRoomID` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  `PartID` varchar(64) NULL,
  `PartName` varchar(100) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_exam_part_shourt_cut_partid` (`PartID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_exam_part_split` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `PartID` varchar(64) NULL,
  `SplitePartCode` varchar(64) NULL,
  `SplitePartName` varchar(100) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_exam_part_split_partid` (`PartID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_examine_body_part` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `PartCode` varchar(64) NULL,
  `PartName` varchar(100) NULL,
  `ParentPartID` varchar(64) NULL,
  `EnglishName` varchar(100) NULL,
  `Spell` varchar(255) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `HISCode` varchar(64) NULL,
  `Basicflag` int NULL,
  `ExamineFees` double NULL,
  `SpliteCount` int NULL,
  `FilmCount` int NULL,
  `FilmSpec` varchar(100) NULL,
  `FilmSpecID` varchar(64) NULL,
  `ExamTechnique` text NULL,
  `Attention` text NULL,
  `ShootRatio` double NULL,
  `AssShootRatio` double NULL,
  `AfterShootRatio` double NULL,
  `QARatio` double NULL,
  `WriteRatio` double NULL,
  `AuditRatio` double NULL,
  `ReviseRatio` double NULL,
  `IsDeveloped` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_examine_item` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemCode` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_examine_room` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineRoomCode` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  `RoomStateID` varchar(64) NULL,
  `RoomState` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_examine_room_bind` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `LocalID` varchar(64) NULL,
  `ExamineRoomID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `RoomStateID` varchar(64) NULL,
  `RoomState` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  `OperateFlag` int NULL,
  `IsDefault` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_examine_type` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineTypeCode` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExistImage` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_film_quality_control` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `BatchNo` varchar(64) NULL,
  `BatchSort` varchar(255) NULL,
  `Emulsions` varchar(255) NULL,
  `TesterID` varchar(64) NULL,
  `Tester` varchar(255) NULL,
  `TestDT` datetime NULL,
  `GrayScale1` double NULL,
  `GrayScale2` double NULL,
  `GrayScale3` double NULL,
  `GrayScale4` double NULL,
  `GrayScale5` double NULL,
  `GrayScale6` double NULL,
  `GrayScale7` double NULL,
  `GrayScale8` double NULL,
  `GrayScale9` double NULL,
  `GrayScale10` double NULL,
  `GrayScale11` double NULL,
  `GrayScale12` double NULL,
  `GrayScale13` double NULL,
  `GrayScale14` double NULL,
  `GrayScale15` double NULL,
  `GrayScale16` double NULL,
  `GrayScale17` double NULL,
  `GrayScale18` double NULL,
  `GrayScale19` double NULL,
  `GrayScale20` double NULL,
  `GrayScale21` double NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_handover_detail` (
  `ID` varchar(64) NOT NULL,
  `HandoverID` varchar(64) NULL,
  `HandoverItems` varchar(255) NULL,
  `ItemsLevel` varchar(255) NULL,
  `SuccessorID` varchar(64) NULL,
  `Successor` varchar(255) NULL,
  `ConfirmState` int NULL,
  `ConfirmDT` datetime NULL,
  `FontColor` varchar(255) NULL,
  `ExamineIDs` text NULL,
  `Patients` text NULL,
  `Remark` text NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_handover_detail_handoverid` (`HandoverID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_handover_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `WorkStation` int NULL,
  `HandoverPersonID` varchar(64) NULL,
  `HandoverPerson` varchar(255) NULL,
  `Successor` varchar(255) NULL,
  `HandoverState` int NULL,
  `HandoverDT` datetime NULL,
  `RecorderID` varchar(64) NULL,
  `Recorder` varchar(255) NULL,
  `RecordDT` datetime NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_information_info` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineID` varchar(64) NULL,
  `UserID` varchar(64) NULL,
  `SendUserID` varchar(64) NULL,
  `SendFullname` varchar(100) NULL,
  `SendHospitalID` varchar(64) NULL,
  `SendDepartmentID` varchar(64) NULL,
  `Status` tinyint(1) NULL,
  `Type` int NULL,
  `MessageName` text NULL,
  `IsTop` tinyint(1) NULL,
  `CreateTime` bigint NULL,
  `UpdateTime` bigint NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_information_info_examineid` (`ExamineID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_local_parameter` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `WorkStation` int NULL,
  `DefaultWorkStation` int NULL,
  `MACAddress` varchar(255) NULL,
  `ComputerName` varchar(100) NULL,
  `IPAddress` varchar(255) NULL,
  `AETitle` varchar(100) NULL,
  `XMLContent` longtext NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_local_resource` (
  `ResourceID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `MACAddress` varchar(255) NULL,
  `ResourceName` varchar(100) NULL,
  `ResourceType` int NULL,
  PRIMARY KEY (`ResourceID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_material_io` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `MaterialID` varchar(64) NULL,
  `IoType` int NULL,
  `Count` int NULL,
  `RecorderID` varchar(64) NULL,
  `Recorder` varchar(255) NULL,
  `RecordDT` datetime NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_material_io_materialid` (`MaterialID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_material_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `MaterialCode` varchar(64) NULL,
  `Material` varchar(255) NULL,
  `MaterialSpec` varchar(100) NULL,
  `Vendor` varchar(255) NULL,
  `Store` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_menu_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `MenuCode` varchar(64) NULL,
  `MenuName` varchar(100) NULL,
  `UrlAdress` varchar(255) NULL,
  `MenuClass` int NULL,
  `Visiable` int NULL,
  `Selected` int NULL,
  `ImageSrc` varchar(255) NULL,
  `ParentMenuID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_number_config` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `ConfigName` varchar(100) NULL,
  `NumberType` int NULL,
  `ConfigType` int NULL,
  `StartNumber` int NULL,
  `FormatLength` int NULL,
  `IncreaseStep` int NULL,
  `HasMaxValue` int NULL,
  `CreateTime` datetime NULL,
  `FormatResult` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_physical_exam_room` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `StayInsu` varchar(255) NULL,
  `StayInsuID` varchar(64) NULL,
  `ExamineRoomID` varchar(64) NULL,
  `ExamineRoom` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_pre_create_queue_no` (
  `ID` varchar(64) NOT NULL,
  `QueueListID` varchar(64) NULL,
  `PrefixQueueNO` varchar(64) NULL,
  `QueueNO` varchar(64) NULL,
  `ExamineTime` varchar(32) NULL,
  `QueueTime` date NULL,
  `TimeFlag` int NULL,
  `UsedFlag` int NULL,
  `LockFlag` int NULL,
  `ReserveFlag` int NULL,
  `LockStratTime` bigint NULL,
  `ChineseName` varchar(100) NULL,
  `PartName` varchar(100) NULL,
  `PatientSex` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_pre_create_queue_no_queuelistid` (`QueueListID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_priority_set` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `StayInsuID` varchar(64) NULL,
  `StayInsu` varchar(255) NULL,
  `Priority` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_processing_machine_control` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ProcessingMachineNo` varchar(64) NULL,
  `FilmSort` varchar(255) NULL,
  `Photosensitive` varchar(255) NULL,
  `TesterID` varchar(64) NULL,
  `Tester` varchar(255) NULL,
  `TestDT` datetime NULL,
  `UseTime` int NULL,
  `GrayScale1` double NULL,
  `GrayScale2` double NULL,
  `GrayScale3` double NULL,
  `GrayScale4` double NULL,
  `GrayScale5` double NULL,
  `GrayScale6` double NULL,
  `GrayScale7` double NULL,
  `GrayScale8` double NULL,
  `GrayScale9` double NULL,
  `GrayScale10` double NULL,
  `GrayScale11` double NULL,
  `GrayScale12` double NULL,
  `GrayScale13` double NULL,
  `GrayScale14` double NULL,
  `GrayScale15` double NULL,
  `GrayScale16` double NULL,
  `GrayScale17` double NULL,
  `GrayScale18` double NULL,
  `GrayScale19` double NULL,
  `GrayScale20` double NULL,
  `GrayScale21` double NULL,
  `SIndex` double NULL,
  `CIndex` double NULL,
  `BFog` double NULL,
  `DMax` double NULL,
  `Temp` double NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_push_hospital` (
  `ID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_queue_list` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `RuleName` varchar(100) NULL,
  `PrefixQueueNO` varchar(64) NULL,
  `CreateRule` int NULL,
  `StartQueueNO` int NULL,
  `FormatLength` int NULL,
  `ReserveQueueNO` varchar(64) NULL,
  `Priority` int NULL,
  `MStartTime` varchar(32) NULL,
  `MEndTime` varchar(32) NULL,
  `AStartTime` varchar(32) NULL,
  `AEndTime` varchar(32) NULL,
  `PreMaxVlue` int NULL,
  `PreTimeInterval` int NULL,
  `PreValue` int NULL,
  `EStartTime` varchar(32) NULL,
  `EEndTime` varchar(32) NULL,
  `AllocateStartTime` varchar(32) NULL,
  `AllocateEndTime` varchar(32) NULL,
  `MIntervalTimeMillis` int NULL,
  `AIntervalTimeMillis` int NULL,
  `HasRules` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_queue_rule` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `QueueListID` varchar(64) NULL,
  `ParentID` varchar(64) NULL,
  `RuleType` int NULL,
  `RuleID` varchar(64) NULL,
  `RuleName` varchar(100) NULL,
  `RuleLevel` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_queue_rule_queuelistid` (`QueueListID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_quick_write_template` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `TemplateName` varchar(100) NULL,
  `Findings` text NULL,
  `Diagnosis` text NULL,
  `TemplateBelong` int NULL,
  `UserInfoID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_quick_write_template_userinfoid` (`UserInfoID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_report_post` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `PostName` varchar(100) NULL,
  `PostXml` longtext NULL,
  `UserID` varchar(64) NULL,
  `PostBelong` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_right_info` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `RightName` varchar(100) NULL,
  `RightDesc` varchar(255) NULL,
  `RightType` int NULL,
  `ParentRightID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_role_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `RoleName` varchar(100) NULL,
  `RoleDesc` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_role_related_menu` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `RoleID` varchar(64) NULL,
  `MenuID` varchar(64) NULL,
  `Selected` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_role_related_menu_roleid` (`RoleID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_role_related_right` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `RoleID` varchar(64) NULL,
  `RightID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_role_related_right_roleid` (`RoleID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_scheduling_employee` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `GroupID` varchar(64) NULL,
  `Employee` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_scheduling_group` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `GroupName` varchar(100) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_scheduling_shift` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `GroupID` varchar(64) NULL,
  `ShiftName` varchar(100) NULL,
  `ShiftMax` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_screen_info` (
  `ScreenNo` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `ScreeenParam` varchar(255) NULL,
  `DeviceID` varchar(64) NULL,
  PRIMARY KEY (`ScreenNo`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- EventTime holds epoch milliseconds (SysLogAspect).
CREATE TABLE IF NOT EXISTS `sys_server_log` (
  `ID` varchar(64) NOT NULL,
  `DepartmentID` varchar(64) NULL,
  `Description` text NULL,
  `EventTime` bigint NULL,
  `HospitalID` varchar(64) NULL,
  `IPAddress` varchar(255) NULL,
  `LogType` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  `UserInfoID` varchar(64) NULL,
  `UserName` varchar(100) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_server_log_userinfoid` (`UserInfoID`),
  KEY `idx_sys_server_log_username` (`UserName`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_splite_exam_part_param` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SplitePartID` varchar(64) NULL,
  `ParamNameID` varchar(64) NULL,
  `ParamName` varchar(100) NULL,
  `ParamUnit` varchar(64) NULL,
  `ParamValue` varchar(255) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_splite_exam_part_param_splitepartid` (`SplitePartID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_stat_dimension` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `StatType` varchar(64) NULL,
  `DimensionName` varchar(100) NULL,
  `DimensionField` varchar(255) NULL,
  `NeedStat` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_stat_item` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `StatType` varchar(64) NULL,
  `ItemName` varchar(100) NULL,
  `ItemField` varchar(255) NULL,
  `NeedStat` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_stat_total` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `StatType` varchar(64) NULL,
  `TotalName` varchar(100) NULL,
  `TotalField` varchar(255) NULL,
  `NeedStat` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_stay_insu` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `StayInsuCode` varchar(64) NULL,
  `StayInsu` varchar(255) NULL,
  `FontColor` varchar(255) NULL,
  `TimeLimit` int NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_template_bind` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `TemplateType` int NULL,
  `TemplateName` varchar(100) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `ReportKind` int NULL,
  `SpecialFlag` int NULL,
  `DefaultTemplate` int NULL,
  `ImageCount` int NULL,
  `FileID` varchar(255) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_template_class` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `PartID` varchar(64) NULL,
  `TemplateName` varchar(100) NULL,
  `TemplateBelong` int NULL,
  `UserInfoID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_template_class_userinfoid` (`UserInfoID`),
  KEY `idx_sys_template_class_partid` (`PartID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- The key is numbered by the database: SysTranHospitalMapper.addTranHospital writes #{p.id}, which no caller sets.
CREATE TABLE IF NOT EXISTS `sys_tran_hospital` (
  `ID` bigint NOT NULL AUTO_INCREMENT,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `HospitalName` varchar(100) NULL,
  `DepartmentID` varchar(64) NULL,
  `DepartmentName` varchar(100) NULL,
  `UserInfoID` varchar(64) NULL,
  `TurnInHospitalID` varchar(64) NULL,
  `TurnInHospitalName` varchar(100) NULL,
  `ApplyFlag` int NULL,
  `ApplyResult` int NULL,
  `Remark` text NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_tran_hospital_userinfoid` (`UserInfoID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_user_para` (
  `ID` varchar(64) NOT NULL,
  `ParaCode` varchar(64) NULL,
  `ParaName` varchar(100) NULL,
  `ParaValueType` varchar(64) NULL,
  `ParaOptions` varchar(1000) NULL,
  `ParaDefaultValue` varchar(1000) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_user_para_paracode` (`ParaCode`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_user_para_value` (
  `ID` varchar(64) NOT NULL,
  `ParaID` varchar(64) NULL,
  `ParaValue` varchar(1000) NULL,
  `UserID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_user_para_value_paraid` (`ParaID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_user_related_role` (
  `ID` varchar(64) NOT NULL,
  `RoleID` varchar(64) NULL,
  `UserInfoID` varchar(64) NULL,
  `SystemID` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_user_related_role_roleid` (`RoleID`),
  KEY `idx_sys_user_related_role_userinfoid` (`UserInfoID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_userinfo` (
  `ID` varchar(64) NOT NULL,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `UserName` varchar(100) NULL,
  `Password` varchar(255) NULL,
  `FullName` varchar(100) NULL,
  `NameAbbr` varchar(255) NULL,
  `JobNumber` varchar(255) NULL,
  `Sex` int NULL,
  `InputMethod` varchar(255) NULL,
  `Phone` varchar(100) NULL,
  `ShortPhone` varchar(100) NULL,
  `EMail` varchar(255) NULL,
  `State` int NULL DEFAULT 1,
  `ForeverState` int NULL,
  `StartDate` bigint NULL,
  `EndDate` bigint NULL,
  `Resume` text NULL,
  `ShowOwnWT` int NULL,
  `Station` varchar(255) NULL,
  `UserType` varchar(64) NULL,
  `StudentFlag` int NULL,
  `InternFlag` int NULL,
  `DataDicID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExpertLevel` varchar(255) NULL,
  `DiagnosisGroup` varchar(255) NULL,
  `TurnOutHospitalID` varchar(64) NULL,
  `SignImage` longtext NULL,
  `CANumber` varchar(255) NULL,
  `DepartmentName` varchar(100) NULL,
  `EmployeeID` varchar(64) NULL,
  `ExpertLevelID` varchar(64) NULL,
  `DiagnosisGroupID` varchar(64) NULL,
  `Employee` varchar(255) NULL,
  `FontSize` int NULL,
  `DoctorQueueSuffix` varchar(255) NULL,
  `DeleteFlag` int NULL DEFAULT 0,
  `Wdid` bigint NULL,
  `OpenId` varchar(64) NULL,
  `PlatformId` varchar(64) NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_userinfo_username` (`UserName`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_voice_manager` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  PRIMARY KEY (`ID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Word base: the one table with an auto-increment key (SysWordbaseMapper reads the generated key back).
CREATE TABLE IF NOT EXISTS `sys_wordbase` (
  `wordbaseid` int NOT NULL AUTO_INCREMENT,
  `hospitalid` varchar(64) NULL,
  `departmentid` varchar(64) NULL,
  `examinetype` varchar(64) NULL,
  `wordbasename` varchar(100) NULL,
  `parentid` int NULL,
  `wordbasegroup` varchar(255) NULL,
  `userid` varchar(64) NULL,
  `state` int NULL DEFAULT 1,
  `sort` int NULL,
  PRIMARY KEY (`wordbaseid`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS `sys_write_template` (
  `ID` varchar(64) NOT NULL,
  `Sort` int NULL,
  `State` int NULL DEFAULT 1,
  `DeleteFlag` int NULL DEFAULT 0,
  `SystemID` varchar(64) NULL,
  `HospitalID` varchar(64) NULL,
  `DepartmentID` varchar(64) NULL,
  `ExamineTypeID` varchar(64) NULL,
  `ExamineType` varchar(64) NULL,
  `TemplateName` varchar(100) NULL,
  `Findings` text NULL,
  `Diagnosis` text NULL,
  `PostOperative` text NULL,
  `HintInfo` text NULL,
  `MasculineID` varchar(64) NULL,
  `Masculine` varchar(255) NULL,
  `ExamineItemID` varchar(64) NULL,
  `ExamineItem` varchar(255) NULL,
  `TemplateBelong` int NULL,
  `TemplateSource` int NULL,
  `ClassRealtedID` varchar(64) NULL,
  `UserInfoID` varchar(64) NULL,
  `DefaultTemplate` int NULL,
  PRIMARY KEY (`ID`),
  KEY `idx_sys_write_template_userinfoid` (`UserInfoID`)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Archive of deleted studies: `insert into ris_study_info_del select * from ris_study_info` needs the same columns.
CREATE TABLE IF NOT EXISTS `ris_study_info_del` LIKE `ris_study_info`;
-- A study may be archived more than once, so ExamineID is not unique here.
ALTER TABLE `ris_study_info_del` DROP INDEX IF EXISTS `PRIMARY`, ADD KEY IF NOT EXISTS `idx_ris_study_info_del_examineid` (`ExamineID`);

-- ---------------------------------------------------------------------------
-- Views
-- ---------------------------------------------------------------------------

-- PACS study list read by TimerTask.updateImageCount (RisWpacsServiceiImpl.getWPacsStudys):
-- one row per study with the number of its images.
CREATE OR REPLACE SQL SECURITY INVOKER VIEW `view_study` AS
  SELECT stu.`StuUID` AS stuuid,
         (SELECT COUNT(1) FROM `images` img WHERE img.`StuUID` = stu.`StuUID`) AS imgCount,
         stu.`StuDate` AS examinedt
  FROM `studys` stu;

-- Some annotated statements spell table names in mixed case. The server keeps case in table
-- names (lower_case_table_names=0), so each such spelling is an updatable alias of the real table.
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `RIS_Study_Info` AS SELECT * FROM `ris_study_info`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `ris_Study_Info` AS SELECT * FROM `ris_study_info`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `Patient_Info` AS SELECT * FROM `patient_info`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `RIS_Diagnose_Assess_Result` AS SELECT * FROM `ris_diagnose_assess_result`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `RIS_Study_Disease` AS SELECT * FROM `ris_study_disease`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `sys_Pre_Create_Queue_NO` AS SELECT * FROM `sys_pre_create_queue_no`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `Sys_UserInfo` AS SELECT * FROM `sys_userinfo`;
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `Sys_DepartmentManager` AS SELECT * FROM `sys_department_manager`;
-- PlaHospitalManagerMapper.getHospitalByName names the hospital table without its underscore.
CREATE OR REPLACE ALGORITHM=MERGE SQL SECURITY INVOKER VIEW `pla_hospitalmanager` AS SELECT * FROM `pla_hospital_manager`;

-- ---------------------------------------------------------------------------
-- Seed: what a first sign-in and the start-up caches need, and no more.
-- ---------------------------------------------------------------------------

-- Hospital: read at sign-in by SysUserLoginController (PlaHospitalManagerService.selectByPrimaryKey).
INSERT INTO `pla_hospital_manager` (`ID`, `HospitalCode`, `HospitalName`, `HighLevelHospitalID`, `TopLevel`, `HighLevel`, `Sort`, `State`, `DeleteFlag`)
VALUES ('HOSP0001', '0001', '示例医院', NULL, 1, 1, 1, 1, 0);

-- Department (start-up cache redis_department; the user's department).
INSERT INTO `sys_department_manager` (`ID`, `SystemID`, `HospitalID`, `DepCode`, `DepName`, `IsPACS`, `ParentDepID`, `Sort`, `State`, `DeleteFlag`)
VALUES ('DEP0001', 'RIS', 'HOSP0001', '0001', '放射科', 1, NULL, 1, 1, 0);

-- Administrator. Sign in as  admin / admin123. Its id has the form SysAdminInitServiceImpl gives a hospital's admin
-- ("admin" + 26 characters), which DataInitController asks of whoever initialises platform data.
-- (password stored as PasswordConfig's DelegatingPasswordEncoder reads it: '{bcrypt}' + BCrypt hash).
INSERT INTO `sys_userinfo` (`ID`, `SystemID`, `HospitalID`, `DepartmentID`, `UserName`, `Password`, `FullName`, `UserType`,
  `Sex`, `State`, `ForeverState`, `StudentFlag`, `InternFlag`, `ShowOwnWT`, `FontSize`, `DeleteFlag`)
VALUES ('admin00000000000000000000000001', 'RIS', 'HOSP0001', 'DEP0001', 'admin', '{bcrypt}$2a$10$ur9x7ibT3zMoWnz4SW.rdOX/1V12YuOwicrLg2gson9mwloixb7I.', '系统管理员', '1',
  0, 1, 1, 0, 0, 0, 0, 0);

-- Role named as commons/Roles.ADMIN (DjsaasUserDetailsService grants ADMIN for it), linked to the user.
INSERT INTO `sys_role_manager` (`ID`, `SystemID`, `HospitalID`, `RoleName`, `RoleDesc`, `Sort`, `State`, `DeleteFlag`)
VALUES ('ROLE0001', 'RIS', 'HOSP0001', '管理员', '系统管理员', 1, 1, 0);
INSERT INTO `sys_user_related_role` (`ID`, `SystemID`, `UserInfoID`, `RoleID`) VALUES ('UR0001', 'RIS', 'admin00000000000000000000000001', 'ROLE0001');

-- Rights the code checks by name (commons/RightEnum and the literal names passed to validateUserRight),
-- all granted to the administrator role. Ids are the platform's plain numbers, as
-- SysUserInfoController.getSysUserInfoByMenuCode asks for rights '8' and '9' by id.
INSERT INTO `sys_right_info` (`ID`, `SystemID`, `RightName`, `RightDesc`, `RightType`, `ParentRightID`, `Sort`, `State`, `DeleteFlag`) VALUES
  ('1', 'RIS', '重新摄片', '重新摄片', 1, NULL, 1, 1, 0),
  ('2', 'RIS', '追加摄片', '追加摄片', 1, NULL, 2, 1, 0),
  ('3', 'RIS', '报告解锁', '报告解锁', 1, NULL, 3, 1, 0),
  ('4', 'RIS', '快速书写', '快速书写', 1, NULL, 4, 1, 0),
  ('5', 'RIS', '快速审核', '快速审核', 1, NULL, 5, 1, 0),
  ('6', 'RIS', '紧急锁定', '紧急锁定', 1, NULL, 6, 1, 0),
  ('7', 'RIS', '解除锁定', '解除锁定', 1, NULL, 7, 1, 0),
  ('8', 'RIS', '报告查看', '报告查看', 1, NULL, 8, 1, 0),
  ('9', 'RIS', '报告预写', '报告预写', 1, NULL, 9, 1, 0),
  ('10', 'RIS', '报告书写', '报告书写', 1, NULL, 10, 1, 0),
  ('11', 'RIS', '报告审核', '报告审核', 1, NULL, 11, 1, 0),
  ('12', 'RIS', '报告修订', '报告修订', 1, NULL, 12, 1, 0),
  ('13', 'RIS', '查看删除检查', '查看删除检查', 1, NULL, 13, 1, 0);
INSERT INTO `sys_role_related_right` (`ID`, `SystemID`, `RoleID`, `RightID`, `Sort`, `State`, `DeleteFlag`) VALUES
  ('RR0001', 'RIS', 'ROLE0001', '1', 1, 1, 0),
  ('RR0002', 'RIS', 'ROLE0001', '2', 2, 1, 0),
  ('RR0003', 'RIS', 'ROLE0001', '3', 3, 1, 0),
  ('RR0004', 'RIS', 'ROLE0001', '4', 4, 1, 0),
  ('RR0005', 'RIS', 'ROLE0001', '5', 5, 1, 0),
  ('RR0006', 'RIS', 'ROLE0001', '6', 6, 1, 0),
  ('RR0007', 'RIS', 'ROLE0001', '7', 7, 1, 0),
  ('RR0008', 'RIS', 'ROLE0001', '8', 8, 1, 0),
  ('RR0009', 'RIS', 'ROLE0001', '9', 9, 1, 0),
  ('RR0010', 'RIS', 'ROLE0001', '10', 10, 1, 0),
  ('RR0011', 'RIS', 'ROLE0001', '11', 11, 1, 0),
  ('RR0012', 'RIS', 'ROLE0001', '12', 12, 1, 0),
  ('RR0013', 'RIS', 'ROLE0001', '13', 13, 1, 0);

-- Menus the code refers to by name (DjsaasUserDetailsService, RisStudyProcessController.hasMenu), linked to the role.
INSERT INTO `sys_menu_manager` (`ID`, `SystemID`, `MenuCode`, `MenuName`, `UrlAdress`, `MenuClass`, `Visiable`, `Selected`, `ImageSrc`, `ParentMenuID`, `Sort`, `State`, `DeleteFlag`) VALUES
  ('MENU0001', 'RIS', 'REPORT_PREWRITE', '报告预写', NULL, 1, 1, 1, NULL, NULL, 1, 1, 0),
  ('MENU0002', 'RIS', 'REPORT_WRITE', '报告书写', NULL, 1, 1, 1, NULL, NULL, 2, 1, 0),
  ('MENU0003', 'RIS', 'REPORT_AUDIT', '报告审核', NULL, 1, 1, 1, NULL, NULL, 3, 1, 0);
INSERT INTO `sys_role_related_menu` (`ID`, `SystemID`, `RoleID`, `MenuID`, `Selected`, `Sort`, `State`, `DeleteFlag`) VALUES
  ('RM0001', 'RIS', 'ROLE0001', 'MENU0001', 1, 1, 1, 0),
  ('RM0002', 'RIS', 'ROLE0001', 'MENU0002', 1, 2, 1, 0),
  ('RM0003', 'RIS', 'ROLE0001', 'MENU0003', 1, 3, 1, 0);

-- Parameter definitions read at sign-in (SysDepParaService.getDepPara) and by the parameter pages:
-- the codes and groups of commons/SystemDepParam; no values (sys_dep_para_value) are set.
INSERT INTO `sys_dep_para` (`ID`, `SystemID`, `ParaCode`, `ParaName`, `ParaGroup`, `ParaOptions`) VALUES
  ('PARA0001', 'RIS', 'ExceptionReportMode', 'ExceptionReportMode', '0', NULL),
  ('PARA0002', 'RIS', 'IsChooseToDoctor', 'IsChooseToDoctor', '0', NULL),
  ('PARA0003', 'RIS', 'WhetherReceiveReports', 'WhetherReceiveReports', '0', NULL),
  ('PARA0004', 'RIS', 'GetReportsDisappearTime', 'GetReportsDisappearTime', '0', NULL),
  ('PARA0005', 'RIS', 'GetReportsAppearTime', 'GetReportsAppearTime', '0', NULL),
  ('PARA0006', 'RIS', 'InteEndToAudReuest', 'InteEndToAudReuest', '0', NULL),
  ('PARA0007', 'RIS', 'ReportReviseTimes', 'ReportReviseTimes', '0', NULL),
  ('PARA0008', 'RIS', 'sdExamineDoctorNoSignCannotWrite', 'sdExamineDoctorNoSignCannotWrite', '0', NULL),
  ('PARA0009', 'RIS', 'IsConnectOutSideHospital', 'IsConnectOutSideHospital', '0', NULL),
  ('PARA0010', 'RIS', 'hisApplyMethod', 'hisApplyMethod', '0', NULL),
  ('PARA0011', 'RIS', 'tianjinHisUrl', 'tianjinHisUrl', '0', NULL),
  ('PARA0012', 'RIS', 'tianjinAppId', 'tianjinAppId', '0', NULL),
  ('PARA0013', 'RIS', 'tianjinSk', 'tianjinSk', '0', NULL),
  ('PARA0014', 'RIS', 'tianjinDeptID', 'tianjinDeptID', '0', NULL),
  ('PARA0015', 'RIS', 'HaveHis', 'HaveHis', '1', NULL),
  ('PARA0016', 'RIS', 'DJCOPURL', 'DJCOPURL', '1', NULL),
  ('PARA0017', 'RIS', 'DJCOPRegisterExamineURL', 'DJCOPRegisterExamineURL', '1', NULL),
  ('PARA0018', 'RIS', 'DJCOPRegisterSearchURL', 'DJCOPRegisterSearchURL', '1', NULL),
  ('PARA0019', 'RIS', 'RepeaterAET', 'RepeaterAET', '1', NULL),
  ('PARA0020', 'RIS', 'PaySynchronize', 'PaySynchronize', '1', NULL),
  ('PARA0021', 'RIS', 'ViewType', 'ViewType', '1', NULL),
  ('PARA0022', 'RIS', 'ViewUrl', 'ViewUrl', '1', NULL),
  ('PARA0023', 'RIS', 'PushToRisPlatformUrl', 'PushToRisPlatformUrl', '1', NULL),
  ('PARA0024', 'RIS', 'WriteBackRisFlag', 'WriteBackRisFlag', '1', NULL),
  ('PARA0025', 'RIS', 'ReceiveReportUrl', 'ReceiveReportUrl', '1', NULL),
  ('PARA0026', 'RIS', 'ReceiveReportType', 'ReceiveReportType', '1', NULL),
  ('PARA0027', 'RIS', 'CheckImageCompressUrl', 'CheckImageCompressUrl', '1', NULL),
  ('PARA0028', 'RIS', 'NeedImageCompress', 'NeedImageCompress', '1', NULL),
  ('PARA0029', 'RIS', 'needUploadToEimage', 'needUploadToEimage', '1', NULL),
  ('PARA0030', 'RIS', 'dataProviderPwd', 'dataProviderPwd', '1', NULL),
  ('PARA0031', 'RIS', 'dataProviderId', 'dataProviderId', '1', NULL),
  ('PARA0032', 'RIS', 'eimageGlobalUrl', 'eimageGlobalUrl', '1', NULL),
  ('PARA0033', 'RIS', 'egHospitalCode', 'egHospitalCode', '1', NULL),
  ('PARA0034', 'RIS', 'AfternoonExamTime', 'AfternoonExamTime', '3', NULL),
  ('PARA0035', 'RIS', 'RegisterSynchronize', 'RegisterSynchronize', '3', NULL),
  ('PARA0036', 'RIS', 'AfterWriteNoticeAudi', 'AfterWriteNoticeAudi', '3', NULL),
  ('PARA0037', 'RIS', 'ComplexOrSimple', 'ComplexOrSimple', '3', NULL),
  ('PARA0038', 'RIS', 'QRcodeHospitalID', 'QRcodeHospitalID', '1', NULL),
  ('PARA0039', 'RIS', 'QRcodeProviderID', 'QRcodeProviderID', '1', NULL),
  ('PARA0040', 'RIS', 'QRcodePublicKey', 'QRcodePublicKey', '1', NULL),
  ('PARA0041', 'RIS', 'QRcodeEncryptUrl', 'QRcodeEncryptUrl', '1', NULL),
  ('PARA0042', 'RIS', 'IsQRcodeEncrypt', 'IsQRcodeEncrypt', '1', NULL),
  ('PARA0043', 'RIS', 'RelatedExam', 'RelatedExam', '1', NULL),
  ('PARA0044', 'RIS', 'CallInfoFormat', 'CallInfoFormat', '1', NULL);
-- Report signing (top/torbedor RisStudyProcessServiceImpl): an audit or revision is signed through the signing
-- authority only when CaFlag is 1, at the verify address, web service endpoint and application these name. Off (no value).
INSERT INTO `sys_dep_para` (`ID`, `SystemID`, `ParaCode`, `ParaName`, `ParaGroup`, `ParaOptions`) VALUES
  ('CaFlag', 'RIS', 'CaFlag', 'CaFlag', '1', NULL),
  ('BJCaSignVerifyUrl', 'RIS', 'BJCaSignVerifyUrl', 'BJCaSignVerifyUrl', '1', NULL),
  ('BJCaWebServiceEndpoing', 'RIS', 'BJCaWebServiceEndpoing', 'BJCaWebServiceEndpoing', '1', NULL),
  ('BJCaWebServiceAppName', 'RIS', 'BJCaWebServiceAppName', 'BJCaWebServiceAppName', '1', NULL);
-- User parameters (sys_user_para): commons/UserParaEnum; values per user go to sys_user_para_value.
INSERT INTO `sys_user_para` (`ID`, `ParaCode`, `ParaName`, `ParaValueType`, `ParaOptions`, `ParaDefaultValue`) VALUES
  ('UPARA0001', 'AutoReceiveReport', '自动接收报告', NULL, NULL, '0');
-- The seeded department does not sync users to the billing platform (SysUserServiceImpl.insert2SysUserInfo
-- reads PaySynchronize and needs a value).
INSERT INTO `sys_dep_para_value` (`ID`, `HospitalID`, `DepartmentID`, `ParaID`, `ParaValue`) VALUES
  ('PV0001', 'HOSP0001', 'DEP0001', 'PARA0020', '0');
-- Report workflow settings of the seeded department, read without a null check by RisStudyProcessServiceImpl and
-- RisStudyProcessController: reports may be signed (ExceptionReportMode set and not 0) and written before the
-- technician signs (sdExamineDoctorNoSignCannotWrite 1), revised up to 3 times, no outside hospitals, no HIS.
INSERT INTO `sys_dep_para_value` (`ID`, `HospitalID`, `DepartmentID`, `ParaID`, `ParaValue`) VALUES
  ('PV0101', 'HOSP0001', 'DEP0001', 'PARA0001', '1'),
  ('PV0106', 'HOSP0001', 'DEP0001', 'PARA0006', '0'),
  ('PV0107', 'HOSP0001', 'DEP0001', 'PARA0007', '3'),
  ('PV0108', 'HOSP0001', 'DEP0001', 'PARA0008', '1'),
  ('PV0109', 'HOSP0001', 'DEP0001', 'PARA0009', '0'),
  ('PV0115', 'HOSP0001', 'DEP0001', 'PARA0015', '0');
-- Registration settings (top/torbedor RisStudyInfoController, RisPatientController): the electronic request
-- interface (HaveEcase, with MirthURL), the state up to which a registration may still be edited (RegInfoCanEdit),
-- and whether an audited report's state goes back to the HIS (AuditRequestToHIS, with HaveHis).
INSERT INTO `sys_dep_para` (`ID`, `SystemID`, `ParaCode`, `ParaName`, `ParaGroup`, `ParaOptions`) VALUES
  ('PARA1601', 'RIS', 'HaveEcase', '电子申请单', '1', NULL),
  ('PARA1602', 'RIS', 'RegInfoCanEdit', '登记信息可修改阶段', '3', NULL),
  ('PARA1603', 'RIS', 'AuditRequestToHIS', '审核后回传HIS', '1', NULL);
-- Exam room settings (RisExamRoomForShootController / RisExamRoomForShootServiceImpl). The queue moves
-- and the start of an exam parse AdvancedNum, PostponeNum, RenewInsertPosition and RegisterSynchronize without
-- a null check: the seeded department moves a study 3 places forward or back, puts a study back from hold
-- where it was (0), and pushes no schedule to the platform. Calling to the screen is off until IsCallout is 1.
INSERT INTO `sys_dep_para` (`ID`, `SystemID`, `ParaCode`, `ParaName`, `ParaGroup`, `ParaOptions`) VALUES
  ('PARA1801', 'RIS', 'AdvancedNum', '提前检查位数', '3', NULL),
  ('PARA1802', 'RIS', 'PostponeNum', '延迟检查位数', '3', NULL),
  ('PARA1803', 'RIS', 'RenewInsertPosition', '挂起恢复插入位置', '3', NULL),
  ('PARA1804', 'RIS', 'IsCallout', '是否叫号', '3', NULL),
  ('PARA1805', 'RIS', 'EmergencytreatmentCallout', '急诊是否叫号', '3', NULL),
  ('PARA1806', 'RIS', 'hangupCallout', '挂起是否叫号', '3', NULL),
  ('PARA1807', 'RIS', 'WaitPatientCount', '候诊显示人数', '3', NULL),
  ('PARA1808', 'RIS', 'MirthURL', 'Mirth平台地址', '1', NULL);
INSERT INTO `sys_dep_para_value` (`ID`, `HospitalID`, `DepartmentID`, `ParaID`, `ParaValue`) VALUES
  ('PV1801', 'HOSP0001', 'DEP0001', 'PARA1801', '3'),
  ('PV1802', 'HOSP0001', 'DEP0001', 'PARA1802', '3'),
  ('PV1803', 'HOSP0001', 'DEP0001', 'PARA1803', '0'),
  ('PV1835', 'HOSP0001', 'DEP0001', 'PARA0035', '0');

-- Start-up caches (BeanDefineAndDataConfig): one exam type and one visit class for the hospital.
-- Work states come from commons/WorkState, not from a table.
INSERT INTO `sys_examine_type` (`ID`, `SystemID`, `HospitalID`, `DepartmentID`, `ExamineTypeCode`, `ExamineType`, `ExistImage`, `Sort`, `State`, `DeleteFlag`)
VALUES ('ET0001', 'RIS', 'HOSP0001', 'DEP0001', 'CT', 'CT', 1, 1, 1, 0);
INSERT INTO `sys_stay_insu` (`ID`, `SystemID`, `HospitalID`, `DepartmentID`, `StayInsuCode`, `StayInsu`, `Sort`, `State`, `DeleteFlag`)
VALUES ('SI0001', 'RIS', 'HOSP0001', 'DEP0001', '1', '门诊', 1, 1, 0);

-- Department dictionary types the code looks up by code (SysDepDataDicMapper.selectByDataDicCode): the
-- requesting office and doctor, whose values registration adds through SysDepDataDicValueService.insert(map).
INSERT INTO `sys_dep_data_dic` (`ID`, `SystemID`, `DepTypeBelong`, `DepTypeGroup`, `DepTypeCode`, `DepTypeName`, `Sort`, `State`, `DeleteFlag`) VALUES
  ('DIC0001', 'RIS', 0, '申请信息', 'reqOffice', '申请科室', 1, 1, 0),
  ('DIC0002', 'RIS', 0, '申请信息', 'reqDoctor', '申请医生', 2, 1, 0);
