/*
 * Holds one row of radiology examine statistics and also serves as an accumulator that folds many
 * rows into a single total. A caller creates an empty instance and calls sum once per input row.
 * Nullable Integer and Double counters start from the first non-null value, primitive int counters
 * add, and text fields keep the first non-null value seen. The same call splits counts, positives
 * and fees by the exact type codes CT, DR, RF, MR, DX, CR and XA, sorts part counts into enhanced
 * and bedside buckets, and appends a field-by-field snapshot of each input to the data list. The
 * overload that takes a map of grand totals turns the running totals and the last snapshot into
 * share strings. Several getters compute their result from counters rather than returning the
 * stored field.
 */
package com.daltelin.models.ris;

import com.google.common.collect.Lists;
import com.daltelin.utils.BaseHospitalUtil;
import com.daltelin.utils.StringUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Comparable orders instances by halfYear alone (see compareTo). Serializable applies to every
 * reachable field, including the data and data2 lists and the snapshots inside them.
 */
public class RisExpenseManager implements Serializable, Comparable<RisExpenseManager> {

    /**
     * Explicit version id. As long as it stays 1L, adding fields remains a compatible change for
     * instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**
     * sum keeps the first non-null value as the aggregate's id. getHospitalName resolves the
     * display name from this id, not from the hospitalName field.
     */
    private String hospitalID; //my_hospital 的id
    /**
     * The setter and the long constructor store this, but getHospitalName never reads it. It looks
     * the name up from hospitalID instead, so a value stored here has no visible effect through
     * the getter.
     */
    private String hospitalName; //my_hospital 的name
    private String reqDate; // 申请日期
    private String reqOffice; // 申请科室
    /**
     * sum does not merge this into a total. It is only copied into each snapshot, so an aggregate
     * keeps whatever its own setter stored.
     */
    private Integer reqOfficeType;//申请科室类型
    private String reqDoctor; // 申请医生
    private Integer reqDoctorType;//申请医生类型
    private String examineType; //检查类型
    private String stayInsu; //staying:在院;insurance:医保
    private String topExaminePart; //顶级部位
    private String subExaminePart; //次级部位
    private String examineRoom; //检查房间
    private String modality; //modality 检查机器
    private String technician; //检查技师
    private String partExamTypeName; // 部位检查类型名
    /**
     * Numeric counterpart of partExamTypeName. sum neither merges it nor copies it into snapshots,
     * and the bucket rules read only the name.
     */
    private Integer partExamType;
    private String timeTypeName; //时间分组类型
    private String statDimension;//统计主体名
    /**
     * Nullable on purpose. It stays null until sum sees a row with a non-null examine count, so a
     * total built only from rows without counts is null rather than 0. getCoincidenceRate treats
     * both null and 0 as having no data.
     */
    private Integer examineCount;//检查数量
    /**
     * The two-argument sum sets this and the three rates after it. Each is the running total over
     * the caller's grand total, or the fixed text 100% when the map's count is an Integer zero.
     */
    private String examineCountRate;//检查数量占比
    private Integer examinePartCount;//检查部位次数
    private String examinePartCountRate;//检查部位次数占比
    private Integer examineSplitePartCount;//检查拆分部位个数
    private String examineSplitePartCountRate;//检查拆分部位个数占比
    /**
     * Nullable Double total. sum adds the row's fee before it replaces a null fee on the row with
     * 0.0, so a total that starts null stays null until a row with a real fee arrives.
     */
    private Double examineFees;//检查费用
    /**
     * Returned only while examineFees is null. Otherwise the getter formats examineFees and
     * ignores this string.
     */
    private String examineFeesStr;//格式化后的检查费用
    private String examineFeesRate;//检查费用占比
    private int shootCount;//拍摄:RIS中"检查"->"已经检查"
    private int coincidenceCount;//符合:RIS中"影像所见_符合"+"影像所见_初步符合"+"影像诊断_符合"+"影像诊断_初步符合"
    /**
     * The getter ignores this stored value. It computes coincidenceCount over examineCount on
     * every call.
     */
    private String coincidenceRate;//符合率
    private String auditDoctor;//审核医生
    private int unknowCount;//未知+未写诊断:RIS中"影像诊断_未知"+"影像诊断_其他"
    private int negativeCount;//阴性:RIS中"影像诊断_阴性"
    private int positiveCount;//阳性:RIS中"影像诊断_阳性"
    /**
     * getMasculineTotal ignores this field and returns unknowCount + negativeCount +
     * positiveCount. Snapshots receive the computed value through that getter.
     */
    private int masculineTotal;//阴阳性合计
    /**
     * The getter ignores this stored value and derives the rate from the three diagnosis counters,
     * so the setter has no visible effect.
     */
    private String positiveRate;//阳性率
    private int auditCount;//审核:RIS中"审核"->"审核完成"
    private String reviseDoctor;//修改医生
    private int reviseCount;//修改量
    /**
     * Never computed in this class. sum does not touch it, and the getter returns exactly what the
     * setter stored.
     */
    private String reviseRate;//修改率
    private String shootEnd;//拍摄终端
    private String writeEnd;//报告终端
    private String auditEnd;//审核终端
    private int reqCount;//申请总量
    /**
     * Set only by the eight-argument constructor or the setter. sum neither adds nor copies it.
     */
    private int writeCount;//报告总量
    private String statistician;//检查统计员
    private String statisticianItem;//检查统计项
    private String register;//登记员
    private String assistTechnician;//助理技师
    private String shootStudent;//实习生
    private String qaDoctor;//质控医生
    private String writeDoctor;//报告医生
    /**
     * startTime and endTime are copied into each snapshot but never combined into the total. An
     * aggregate keeps 0 here unless a setter runs.
     */
    private long startTime;
    private long endTime;
    private String writeRequestTime;//书写医嘱时间
    private String writeHospital;//书写医院
    private String auditRequestTime;//审核医嘱时间
    private String auditHospital;//审核医院
    /**
     * The long durations and their Str counterparts are independent fields. Nothing here derives a
     * Str value from its long value, so a caller must set both.
     */
    private long writeTime;//书写时长
    private String writeTimeStr;//书写时长
    private long auditTime;//审核时长
    private String auditTimeStr;//审核时长
    private Integer writeRequestCount;//书写申请数量
    private long requestWriteTime;//申请至书写完成时间长
    private String requestWriteTimeStr;//申请至书写完成时间长
    private Integer auditRequestCount;//申请审核数量
    private long requestAuditTime;//申请至审核时间长
    private String requestAuditTimeStr;//申请至审核时间长
    private Integer writeDiagnosisCount;//诊断书写数量
    private long diagnosisWriteTime;//诊断书写时间长
    private String diagnosisWriteTimeStr;//诊断书写时间长
    private Integer auditDiagnosisCount;//诊断审核数量
    private long diagnosisAuditTime;//诊断审核时间
    private String diagnosisAuditTimeStr;//诊断审核时间长
    /**
     * The time grouping keys keep the first non-null value in sum. compareTo orders by halfYear
     * and needs it non-null.
     */
    private String halfYear;
    private String quarter;
    private String month;
    /*必定非空的属性*/
    private int ctETCount;
    /**
     * Sum of the positiveCount of CT rows, added only when the row's examineCount is non-null.
     * getCtETPRate divides it by ctETCount.
     */
    private int ctETPCount;
    /**
     * getCtETPRate ignores this stored value and computes the rate from the two CT counters.
     */
    private String ctETPRate;
    private int drETCount;
    private int drETPCount;
    private String drETPRate;
    private int rfETCount;
    private int rfETPCount;
    private String rfETPRate;
    private int mrETCount;
    private int mrETPCount;
    private String mrETPRate;
    private int dxETCount;
    private int dxETPCount;
    /**
     * sum never sets this. Unlike the CT, DR, RF and MR rates, its getter returns only what a
     * setter stored.
     */
    private String dxETPRate;
    private int crETCount;
    private int crETPCount;
    private String crETPRate;
    private int xaETCount;
    private int xaETPCount;
    private String xaETPRate;
    /**
     * Part counts of every CT row with a non-null part count, whichever bucket the row falls into.
     * The enhanced and bedside EP buckets are therefore subsets of this total.
     */
    private int ctEPCount;
    private int drEPCount;
    private int rfEPCount;
    private int mrEPCount;
    private int dxEPCount;
    private int crEPCount;
    private int xaEPCount;
    /**
     * Split-part count of CT rows. It uses the same bucket rules as the part count but has its own
     * null guard.
     */
    private int ctESPCount;
    private int drESPCount;
    private int rfESPCount;
    private int mrESPCount;
    private int dxESPCount;
    private int crESPCount;
    private int xaESPCount;
    /**
     * The fee totals are ints, but sum adds a Double fee with a compound assignment that narrows
     * the result each time. For example, 10 plus a fee of 12.7 stores 22, so fractions are lost on
     * every add.
     */
    private int ctFees;
    private int drFees;
    private int rfFees;
    private int mrFees;
    private int dxFees;
    private int crFees;
    private int xaFees;


    /*关系中实体统计时间日期*/
    private String statisticianTime;
    /*床旁检查量*/
    private int isBedSideCTCount;
    /**
     * These exam-level bedside and enhanced counters are not updated by sum, which fills only the
     * part-level EP and ESP buckets. They change only through their setters.
     */
    private int isDevelopedCTCount;
    private int isBedSideDRCount;
    private int isDevelopedDRCount;
    private int isBedSideRFCount;
    private int isDevelopedRFCount;
    private int isBedSideMRCount;
    private int isDevelopedMRCount;
    private int isBedSideDXCount;
    private int isDevelopedDXCount;
    private int isBedSideCRCount;
    private int isDevelopedCRCount;
    private int isBedSideXACount;
    private int isDevelopedXACount;

    //床旁检查部位次数
    private int isBedSideCTEPCount;
    /**
     * sum fills the EP buckets from examinePartCount. A row goes to enhanced when partExamTypeName
     * is exactly 增强, or, when the name is neither 增强 nor 床边, when subExaminePart contains 增强. It
     * goes to bedside only when the name is exactly 床边.
     */
    private int isDevelopedCTEPCount;
    private int isBedSideDREPCount;
    private int isDevelopedDREPCount;
    private int isBedSideRFEPCount;
    private int isDevelopedRFEPCount;
    private int isBedSideMREPCount;
    private int isDevelopedMREPCount;
    private int isBedSideDXEPCount;
    private int isDevelopedDXEPCount;
    private int isBedSideCREPCount;
    private int isDevelopedCREPCount;
    private int isBedSideXAEPCount;
    private int isDevelopedXAEPCount;

    //床旁拆分部位个数
    private int isBedSideCTESPCount;
    /**
     * The ESP buckets follow the EP rules, applied to examineSplitePartCount under a separate null
     * check. A row can therefore land in an EP bucket without adding to the ESP bucket.
     */
    private int isDevelopedCTESPCount;
    private int isBedSideDRESPCount;
    private int isDevelopedDRESPCount;
    private int isBedSideRFESPCount;
    private int isDevelopedRFESPCount;
    private int isBedSideMRESPCount;
    private int isDevelopedMRESPCount;
    private int isBedSideDXESPCount;
    private int isDevelopedDXESPCount;
    private int isBedSideCRESPCount;
    private int isDevelopedCRESPCount;
    private int isBedSideXAESPCount;
    private int isDevelopedXAESPCount;


    //自定义属性
    private String doctor;
    private String doctorId;
    private String reqHospitalId;
    private String reqHospital;
    /**
     * Per-row snapshots, one appended by each sum call in call order. The list is created lazily,
     * so it is null on a fresh instance until the first sum, unless a caller supplied one.
     */
    private List<RisExpenseManager> data;
    /**
     * Only read and written through its accessors. sum never touches it.
     */
    private List<RisExpenseManager> data2;

    /**
     * Folds one row into this total and returns this, so it can serve as a reduce step. Ris must
     * be non-null. Only the argument's top-level fields are read: a Ris that is itself a total
     * adds its totals under its own examineType, and its data list and per-modality counters are
     * not merged. sum may also write 0.0 into the argument's examineFees.
     */
    public RisExpenseManager sum(RisExpenseManager Ris) {
        // Integer
        if (examineCount == null) {
            // Null-aware add. The first non-null count becomes the total and later nulls are
            // skipped. For example, null, 3, null, 4 gives 7, and rows that are all null leave the
            // total null.
            examineCount = Ris.getExamineCount();
        } else if (Ris.getExamineCount() != null) {
            // Reached only when both sides are non-null, so the unboxing and reboxing cannot fail.
            examineCount += Ris.getExamineCount();
        }

        // Double
        if (examineFees == null) {
            // Fees follow the same rule. A null fee on Ris is skipped here, because the zero fill
            // for the argument runs only further down.
            examineFees = Ris.getExamineFees();
        } else if (Ris.getExamineFees() != null) {
            examineFees += Ris.getExamineFees();
        }
        // Integer
        if (examinePartCount == null) {
            // Part counts use the same null-aware rule, independent of whether examineCount was
            // present on the same row.
            examinePartCount = Ris.getExaminePartCount();
        } else if (Ris.getExaminePartCount() != null) {
            examinePartCount += Ris.getExaminePartCount();
        }

        // Integer
        if (examineSplitePartCount == null) {
            // Split-part counts use the same rule. A total can have a split-part count while its
            // part count is still null, and the reverse.
            examineSplitePartCount = Ris.getExamineSplitePartCount();
        } else if (Ris.getExamineSplitePartCount() != null) {
            examineSplitePartCount += Ris.getExamineSplitePartCount();
        }

        // Int
        shootCount += Ris.getShootCount();
        // Int
        coincidenceCount += Ris.getCoincidenceCount();
        // Int
        unknowCount += Ris.getUnknowCount();
        // Int
        negativeCount += Ris.getNegativeCount();
        // Int
        positiveCount += Ris.getPositiveCount();
        // Int
        auditCount += Ris.getAuditCount();
        // Int
        reviseCount += Ris.getReviseCount();

        //String 为空时取传入值

        if (hospitalID == null) {
            // Text fields keep the first non-null value seen. A total over rows from several
            // hospitals therefore reports whichever hospital came first, and an empty string
            // counts as a value and is kept.
            hospitalID = Ris.getHospitalID();
        }

        // reqDate keeps the first row's date, so the total carries no range of dates, only the
        // first one met.
        if (reqDate == null) {
            reqDate = Ris.getReqDate();
        }
        if (reqOffice == null) {
            reqOffice = Ris.getReqOffice();
        }
        if (reqDoctor == null) {
            reqDoctor = Ris.getReqDoctor();
        }
        // The total's examineType comes from the first row. The per-modality split below always
        // reads the argument's type, not this one.
        if (examineType == null) {
            examineType = Ris.getExamineType();
        }

        // stayInsu, like the other grouping labels, is taken once and never overwritten by later
        // rows that carry a different value.
        if (stayInsu == null) {
            stayInsu = Ris.getStayInsu();
        }
        if (topExaminePart == null) {
            topExaminePart = Ris.getTopExaminePart();
        }
        if (subExaminePart == null) {
            subExaminePart = Ris.getSubExaminePart();
        }
        if (examineRoom == null) {
            examineRoom = Ris.getExamineRoom();
        }
        if (modality == null) {
            modality = Ris.getModality();
        }
        if (technician == null) {
            technician = Ris.getTechnician();
        }

        // The doctor and terminal labels follow the same first-non-null rule. A total grouped by
        // doctor relies on its caller passing only that doctor's rows.
        if (auditDoctor == null) {
            auditDoctor = Ris.getAuditDoctor();
        }
        if (reviseDoctor == null) {
            reviseDoctor = Ris.getReviseDoctor();
        }
        if (shootEnd == null) {
            shootEnd = Ris.getShootEnd();
        }
        if (writeEnd == null) {
            writeEnd = Ris.getWriteEnd();
        }
        if (auditEnd == null) {
            auditEnd = Ris.getAuditEnd();
        }
        if (examineRoom == null) {
            examineRoom = Ris.getExamineRoom();
        }
        if (modality == null) {
            modality = Ris.getModality();
        }
        if (technician == null) {
            technician = Ris.getTechnician();
        }
        // partExamTypeName on the total is only a label. The bucket decisions below use each row's
        // own name.
        if (partExamTypeName == null) {
            partExamTypeName = Ris.getPartExamTypeName();
        }
        if (timeTypeName == null) {
            timeTypeName = Ris.getTimeTypeName();
        }
        if (statDimension == null) {
            statDimension = Ris.getStatDimension();
        }
        // The statistician labels follow the first-non-null rule and are also copied into each
        // snapshot.
        if (statistician == null) {
            statistician = Ris.getStatistician();
        }
        if (statisticianItem == null) {
            statisticianItem = Ris.getStatisticianItem();
        }
        if (register == null) {
            register = Ris.getRegister();
        }
        if (assistTechnician == null) {
            assistTechnician = Ris.getAssistTechnician();
        }
        if (shootStudent == null) {
            shootStudent = Ris.getShootStudent();
        }
        if (qaDoctor == null) {
            qaDoctor = Ris.getQaDoctor();
        }
        if (writeDoctor == null) {
            writeDoctor = Ris.getWriteDoctor();
        }
        // statisticianTime is merged into the total here, but the snapshot built at the end does
        // not carry it.
        if (statisticianTime == null) {
            statisticianTime = Ris.getStatisticianTime();
        }

        //处理检查费用部分
        if (Ris.getExamineFees() == null) {
            // Writes 0.0 into the argument's own fee, so the per-modality fee adds and the
            // snapshot below never unbox null. This changes the caller's object as a side effect.
            Ris.setExamineFees((double) 0);
        }
        // Exact, case-sensitive match on the type code, so ct or a padded CT would not match. A
        // row with any other type, or one that fails StringUtil.isValid, adds only to the overall
        // totals above and to none of the per-modality counters.
        if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("CT")) {
            // The exam count, positives and fees are added only when examineCount is non-null. A
            // CT row that has fees but no count therefore adds nothing to ctFees.
            if (Ris.getExamineCount() != null) {
                ctETCount += Ris.getExamineCount();
                // Adds the row's positiveCount, which is a primitive and always present, so it
                // cannot be null here.
                ctETPCount += Ris.getPositiveCount();
                // Narrowing compound add. A row fee of 199.99 on a ctFees of 0 stores 199.
                ctFees += Ris.getExamineFees();
            }
            // Part counts are handled independently of the exam count. A row may add parts without
            // adding an exam, and the reverse.
            if (Ris.getExaminePartCount() != null) {

                // Order matters. An exact name match decides first, so a row named 床边 whose
                // subExaminePart contains 增强 counts as bedside only. The subExaminePart check is a
                // fallback used only when the name is neither value.
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedCTEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    // Bedside depends only on the exact name 床边. There is no substring fallback
                    // for bedside as there is for enhanced.
                    isBedSideCTEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    // A substring test, so any subExaminePart with 增强 anywhere in it counts as
                    // enhanced when the name gave no answer.
                    isDevelopedCTEPCount += Ris.getExaminePartCount();
                }
                // Added after the bucket choice and regardless of it, so rows with neither label
                // count only in this total.
                ctEPCount += Ris.getExaminePartCount();
            }
            // The split-part count repeats the same three-way choice under its own null check.
            if (Ris.getExamineSplitePartCount() != null) {

                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedCTESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideCTESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedCTESPCount += Ris.getExamineSplitePartCount();
                }
                // Total split parts for CT, again including rows that fell into no bucket.
                ctESPCount += Ris.getExamineSplitePartCount();
            }
        } else if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("DR")) {
            // Same structure as the CT branch, writing to the DR counters. Any change to the
            // bucket rules has to be repeated in all seven type branches to keep them consistent.
            if (Ris.getExamineCount() != null) {
                drETCount += Ris.getExamineCount();
                drETPCount += Ris.getPositiveCount();
                // drFees narrows the same way. Two rows of 0.6 each add 0 twice, leaving drFees at
                // 0.
                drFees += Ris.getExamineFees();
            }
            if (Ris.getExaminePartCount() != null) {

                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedDREPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideDREPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedDREPCount += Ris.getExaminePartCount();
                }
                // Total DR parts, including rows outside both buckets.
                drEPCount += Ris.getExaminePartCount();
            }
            if (Ris.getExamineSplitePartCount() != null) {

                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedDRESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideDRESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedDRESPCount += Ris.getExamineSplitePartCount();
                }
                drESPCount += Ris.getExamineSplitePartCount();
            }
        } else if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("RF")) {
            // RF rows follow the CT rules. getRfETPRate later divides the rfETPCount and rfETCount
            // gathered here.
            if (Ris.getExamineCount() != null) {
                rfETCount += Ris.getExamineCount();
                rfETPCount += Ris.getPositiveCount();
                rfFees += Ris.getExamineFees();
            }
            if (Ris.getExaminePartCount() != null) {

                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedRFEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideRFEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedRFEPCount += Ris.getExaminePartCount();
                }
                // Total RF parts, including rows outside both buckets.
                rfEPCount += Ris.getExaminePartCount();
            }
            if (Ris.getExamineSplitePartCount() != null) {

                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedRFESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideRFESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedRFESPCount += Ris.getExamineSplitePartCount();
                }
                rfESPCount += Ris.getExamineSplitePartCount();
            }
        } else if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("MR")) {
            // MR rows follow the CT rules. getMrETPRate divides the two MR counters built here.
            if (Ris.getExamineCount() != null) {
                mrETCount += Ris.getExamineCount();
                mrETPCount += Ris.getPositiveCount();
                // Truncation again: 0 plus 99.9 stores 99.
                mrFees += Ris.getExamineFees();
            }
            if (Ris.getExaminePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedMREPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideMREPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedMREPCount += Ris.getExaminePartCount();
                }
                // Total MR parts, including rows outside both buckets.
                mrEPCount += Ris.getExaminePartCount();
            }
            if (Ris.getExamineSplitePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedMRESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideMRESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedMRESPCount += Ris.getExamineSplitePartCount();
                }
                mrESPCount += Ris.getExamineSplitePartCount();
            }
        } else if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("DX")) {
            // DX rows fill dxETCount and dxETPCount the same way. No getter in this class turns
            // them into a DX rate.
            if (Ris.getExamineCount() != null) {
                dxETCount += Ris.getExamineCount();
                dxETPCount += Ris.getPositiveCount();
                dxFees += Ris.getExamineFees();
            }
            if (Ris.getExaminePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedDXEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideDXEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedDXEPCount += Ris.getExaminePartCount();
                }
                // Total DX parts, including rows outside both buckets.
                dxEPCount += Ris.getExaminePartCount();
            }
            if (Ris.getExamineSplitePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedDXESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideDXESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedDXESPCount += Ris.getExamineSplitePartCount();
                }
                dxESPCount += Ris.getExamineSplitePartCount();
            }
        } else if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("CR")) {
            // CR rows follow the same rules. The CR positive count is gathered, but getCrETPRate
            // returns only a stored string.
            if (Ris.getExamineCount() != null) {
                crETCount += Ris.getExamineCount();
                crETPCount += Ris.getPositiveCount();
                crFees += Ris.getExamineFees();
            }
            if (Ris.getExaminePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedCREPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideCREPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedCREPCount += Ris.getExaminePartCount();
                }
                // Total CR parts, including rows outside both buckets.
                crEPCount += Ris.getExaminePartCount();
            }
            if (Ris.getExamineSplitePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedCRESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideCRESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedCRESPCount += Ris.getExamineSplitePartCount();
                }
                crESPCount += Ris.getExamineSplitePartCount();
            }
        } else if (StringUtil.isValid(Ris.getExamineType()) && Ris.getExamineType().equals("XA")) {
            // XA rows follow the same rules and form the last branch. Any type code not matched by
            // one of the seven branches falls through without per-modality effect.
            if (Ris.getExamineCount() != null) {
                xaETCount += Ris.getExamineCount();
                // Summed here, but getXaETPRate returns only its stored field, so no XA positive
                // rate is derived from this count.
                xaETPCount += Ris.getPositiveCount();
                xaFees += Ris.getExamineFees();
            }
            if (Ris.getExaminePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedXAEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideXAEPCount += Ris.getExaminePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedXAEPCount += Ris.getExaminePartCount();
                }
                xaEPCount += Ris.getExaminePartCount();
            }
            if (Ris.getExamineSplitePartCount() != null) {
                if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("增强")) {
                    isDevelopedXAESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getPartExamTypeName()) && Ris.getPartExamTypeName().equals("床边")) {
                    isBedSideXAESPCount += Ris.getExamineSplitePartCount();
                } else if (StringUtil.isValid(Ris.getSubExaminePart()) && Ris.getSubExaminePart().contains("增强")) {
                    isDevelopedXAESPCount += Ris.getExamineSplitePartCount();
                }
                xaESPCount += Ris.getExamineSplitePartCount();
            }
        }

        // Time grouping keys follow the first-non-null rule. compareTo on the total then uses the
        // halfYear taken from the first row that had one.
        if (halfYear == null) {
            halfYear = Ris.getHalfYear();
        }
        if (quarter == null) {
            quarter = Ris.getQuarter();
        }
        if (month == null) {
            month = Ris.getMonth();
        }
        // Created on the first call only. A caller that supplied its own list through the setter
        // or a constructor gets its list appended to.
        if (data == null) {
            // Guava's newArrayList returns a mutable ArrayList, which the two-argument sum relies
            // on when it replaces the last element.
            data = Lists.newArrayList();
        }

        // Appends a new object built from the argument's getters rather than the argument itself,
        // so later changes to the total do not reach the snapshot. Computed getters apply on the
        // way: the name comes from the id lookup, positiveRate and masculineTotal are computed,
        // and the fee is already 0.0 if it was null. Per-modality counters, durations,
        // statisticianTime and partExamType are not carried over.
        data.add(new RisExpenseManager(Ris.getHospitalName(), Ris.getReqDate(), Ris.getHospitalID(), Ris.getExamineFees(),
                Ris.getExamineCount(), Ris.getExamineType(), Ris.getExaminePartCount(), Ris.getExamineSplitePartCount(),
                Ris.getReqOffice(), Ris.getReqDoctor(), Ris.getTopExaminePart(), Ris.getSubExaminePart(), Ris.getShootCount(),
                Ris.getExamineRoom(), Ris.getTechnician(), Ris.getCoincidenceCount(), Ris.getAuditDoctor(), Ris.getUnknowCount(),
                Ris.getNegativeCount(), Ris.getPositiveCount(), Ris.getPositiveRate(), Ris.getAuditCount(), Ris.getReviseDoctor(),
                Ris.getReviseCount(), Ris.getShootEnd(), Ris.getWriteEnd(), Ris.getAuditEnd(), Ris.getPartExamTypeName(),
                Ris.getModality(), Ris.getStayInsu(), Ris.getExamineCountRate(), Ris.getExaminePartCountRate(),
                Ris.getExamineSplitePartCountRate(), Ris.getExamineFeesRate(), Ris.getMasculineTotal(), Ris.getTimeTypeName(),
                Ris.getStatDimension(), Ris.getStatistician(), Ris.getStatisticianItem(), Ris.getRegister(),
                Ris.getAssistTechnician(), Ris.getShootStudent(), Ris.getQaDoctor(), Ris.getWriteDoctor(),
                Ris.getReqOfficeType(), Ris.getReqDoctorType(), Ris.getStartTime(), Ris.getEndTime(), Ris.getMonth(), Ris.getHalfYear(), Ris.getQuarter()));
        // Returns the receiver itself, not a copy, so the result and the object sum was called on
        // are the same instance.
        return this;
    }

    /**
     * Runs sum, then computes share strings against caller-supplied grand totals. The map must
     * hold examineSum, examinePartSum, examineSplitePartSum, examineFeesSum and count. A missing
     * key throws NullPointerException and non-numeric text throws NumberFormatException, in both
     * cases after sum has already changed this object and appended a snapshot.
     */
    public RisExpenseManager sum(RisExpenseManager Ris, Map<String, Object> countMap) {
        // Without totals no shares can be computed, so this behaves exactly like the one-argument
        // sum.
        if (countMap == null) return sum(Ris);
        this.sum(Ris);
        // Values are read through toString, so the map may hold any numeric type or numeric text.
        // Long parsing rejects a decimal such as 12.5 with NumberFormatException.
        long examineSum = Long.parseLong(countMap.get("examineSum").toString());
        long examinePartSum = Long.parseLong(countMap.get("examinePartSum").toString());
        long examineSplitePartSum = Long.parseLong(countMap.get("examineSplitePartSum").toString());
        // The fee total is parsed as a double because fees carry fractions.
        Double examineFeesSum = Double.parseDouble(countMap.get("examineFeesSum").toString());
        // equals(0) compares against a boxed Integer zero. Only an Integer 0 takes this branch; a
        // Long 0 or the text 0 goes to the division path, and a missing count throws
        // NullPointerException.
        if (countMap.get("count").equals(0)) {
            // With a zero count the aggregate's four shares are fixed at 100% and no grand total
            // is used as a divisor for the aggregate.
            examineCountRate = "100%";
            examinePartCountRate = "100%";
            examineSplitePartCountRate = "100%";
            examineFeesRate = "100%";
        } else {
            // Each share passes the running total and the grand total as text to
            // StringUtil.divided. A null running total becomes the text null, because
            // String.valueOf on a null Integer returns null. For example, examineCount 30 against
            // examineSum 120 passes 30 and 120.
            examineCountRate = StringUtil.divided(String.valueOf(examineCount), String.valueOf(examineSum));
            examinePartCountRate = StringUtil.divided(String.valueOf(examinePartCount), String.valueOf(examinePartSum));
            examineSplitePartCountRate = StringUtil.divided(String.valueOf(examineSplitePartCount), String.valueOf(examineSplitePartSum));
            // The fee goes through Double's text form, so 150 is passed as 150.0. Values of ten
            // million or more are written in exponent form such as 1.0E7.
            examineFeesRate = StringUtil.divided(String.valueOf(examineFees), String.valueOf(examineFeesSum));
        }
        // The last element of data is the snapshot the sum call above just appended. These lines
        // give that single row its own shares against the same grand totals, and unlike the
        // aggregate they run even when count is zero.
        RisExpenseManager temp = this.getData().get(this.getData().size() - 1);
        temp.setExamineCountRate(StringUtil.divided(String.valueOf(temp.getExamineCount()), String.valueOf(examineSum)));
        temp.setExaminePartCountRate(StringUtil.divided(String.valueOf(temp.getExaminePartCount()), String.valueOf(examinePartSum)));
        temp.setExamineSplitePartCountRate(StringUtil.divided(String.valueOf(temp.getExamineSplitePartCount()), String.valueOf(examineSplitePartSum)));
        temp.setExamineFeesRate(StringUtil.divided(String.valueOf(temp.getExamineFees()), String.valueOf(examineFeesSum)));
        // temp is the list's own element, so the setters above have already changed it. Storing it
        // back puts the same reference into the same slot.
        this.getData().set(this.getData().size() - 1, temp);
        return this;
    }

    /**
     * Starts an empty total. Nullable counters and text are null, primitive counters are 0, and
     * data is null, ready for repeated sum calls.
     */
    public RisExpenseManager() {
    }

    /**
     * Field-by-field constructor used by sum to build each snapshot. The argument order must match
     * the call there exactly, because many neighbouring parameters share a type and a swap would
     * still compile.
     */
    public RisExpenseManager(String hospitalName, String reqDate, String hospitalID, Double examineFees,
                             Integer examineCount, String examineType, Integer examinePartCount, Integer examineSplitePartCount,
                             String reqOffice, String reqDoctor, String topExaminePart, String subExaminePart,
                             int shootCount, String examineRoom, String technician, int coincidenceCount, String auditDoctor,
                             int unknowCount, int negativeCount, int positiveCount, String positiveRate, int auditCount,
                             String reviseDoctor, int reviseCount, String shootEnd, String writeEnd, String auditEnd,
                             String partExamTypeName, String modality, String stayInsu, String examineCountRate,
                             String examinePartCountRate, String examineSplitePartCountRate, String examineFeesRate,
                             int masculineTotal, String timeTypeName, String statDimension, String statistician, String statisticianItem, String register,
                             String assistTechnician, String shootStudent, String qaDoctor, String writeDoctor, Integer reqOfficeType, Integer reqDoctorType,
                             long startTime, long endTime, String month, String halfYear, String quarter) {
        super();
        this.hospitalName = hospitalName;
        this.reqDate = reqDate;
        this.hospitalID = hospitalID;
        this.examineFees = examineFees;
        this.examineRoom = examineRoom;
        this.examineCount = examineCount;
        this.examineType = examineType;
        this.examinePartCount = examinePartCount;
        this.examineSplitePartCount = examineSplitePartCount;
        this.reqOffice = reqOffice;
        this.reqDoctor = reqDoctor;
        this.topExaminePart = topExaminePart;
        this.subExaminePart = subExaminePart;
        this.shootCount = shootCount;
        this.technician = technician;
        this.partExamTypeName = partExamTypeName;
        this.coincidenceCount = coincidenceCount;
        this.stayInsu = stayInsu;
        this.examineCountRate = examineCountRate;
        this.examinePartCountRate = examinePartCountRate;
        this.examineSplitePartCountRate = examineSplitePartCountRate;
        this.examineFeesRate = examineFeesRate;
        this.auditDoctor = auditDoctor;
        this.unknowCount = unknowCount;
        this.negativeCount = negativeCount;
        this.positiveCount = positiveCount;
        this.positiveRate = positiveRate;
        this.auditCount = auditCount;
        this.reviseDoctor = reviseDoctor;
        this.reviseCount = reviseCount;
        this.shootEnd = shootEnd;
        this.writeEnd = writeEnd;
        this.auditEnd = auditEnd;
        this.modality = modality;
        this.masculineTotal = masculineTotal;
        this.timeTypeName = timeTypeName;
        this.statDimension = statDimension;
        this.statistician = statistician;
        this.statisticianItem = statisticianItem;
        this.register = register;
        this.assistTechnician = assistTechnician;
        this.shootStudent = shootStudent;
        this.qaDoctor = qaDoctor;
        this.writeDoctor = writeDoctor;
        this.reqOfficeType = reqOfficeType;
        this.reqDoctorType = reqDoctorType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.month = month;
        this.halfYear = halfYear;
        this.quarter = quarter;
    }

    /**
     * Builds a per-doctor row with audit and write counts. The given list reference is stored as
     * is, so the caller and this object share it, and a later sum call appends to that same list.
     */
    public RisExpenseManager(int auditCount, int writeCount, String doctor, String doctorId, String reqHospitalId,
                             String reqHospital, String examineType, List<RisExpenseManager> data) {
        this.auditCount = auditCount;
        this.writeCount = writeCount;
        this.doctor = doctor;
        this.doctorId = doctorId;
        this.reqHospitalId = reqHospitalId;
        this.reqHospital = reqHospital;
        this.examineType = examineType;
        this.data = data;
    }

    public String getHospitalID() {
        return hospitalID;
    }

    /**
     * The NotNull getters return the field with null mapped to the empty string, for callers that
     * concatenate or compare the value without a null check.
     */
    public String getHospitalIDNotNull() {
        return hospitalID == null ? "" : hospitalID;
    }

    public void setHospitalID(String hospitalID) {
        this.hospitalID = hospitalID;
    }

    public String getHospitalName() {
        // Ignores the stored hospitalName and resolves the name from hospitalID through
        // BaseHospitalUtil on every call. Snapshots built by sum therefore carry the looked-up
        // name.
        return BaseHospitalUtil.getHospitalNameByID(hospitalID);
    }

    public void setHospitalName(String hospitalName) {
        // Stored only; getHospitalName never reads this field.
        this.hospitalName = hospitalName;
    }

    public String getReqDate() {
        return reqDate;
    }

    public String getReqDateNotNull() {
        return reqDate == null ? "" : reqDate;
    }

    public void setReqDate(String reqDate) {
        this.reqDate = reqDate;
    }

    public String getReqOffice() {
        return reqOffice;
    }

    public String getReqOfficeNotNull() {
        return reqOffice == null ? "" : reqOffice;
    }

    public void setReqOffice(String reqOffice) {
        this.reqOffice = reqOffice;
    }

    public String getReqDoctor() {
        return reqDoctor;
    }

    public String getReqDoctorNotNull() {
        return reqDoctor == null ? "" : reqDoctor;
    }

    public void setReqDoctor(String reqDoctor) {
        this.reqDoctor = reqDoctor;
    }

    public String getExamineType() {
        return examineType;
    }

    public String getExamineTypeNotNull() {
        return examineType == null ? "" : examineType;
    }

    public void setExamineType(String examineType) {
        this.examineType = examineType;
    }

    public String getStayInsu() {
        return stayInsu;
    }

    public String getStayInsuNotNull() {
        return stayInsu == null ? "" : stayInsu;
    }

    public void setStayInsu(String stayInsu) {
        this.stayInsu = stayInsu;
    }

    public String getExamineCountRate() {
        return examineCountRate;
    }

    public void setExamineCountRate(String examineCountRate) {
        this.examineCountRate = examineCountRate;
    }

    public String getExaminePartCountRate() {
        return examinePartCountRate;
    }

    public void setExaminePartCountRate(String examinePartCountRate) {
        this.examinePartCountRate = examinePartCountRate;
    }

    public Integer getExamineCount() {
        return examineCount;
    }

    public void setExamineCount(Integer examineCount) {
        this.examineCount = examineCount;
    }

    public Integer getExaminePartCount() {
        return examinePartCount;
    }

    public void setExaminePartCount(Integer examinePartCount) {
        this.examinePartCount = examinePartCount;
    }

    public Integer getExamineSplitePartCount() {
        return examineSplitePartCount;
    }

    public void setExamineSplitePartCount(Integer examineSplitePartCount) {
        this.examineSplitePartCount = examineSplitePartCount;
    }

    public String getExamineSplitePartCountRate() {
        return examineSplitePartCountRate;
    }

    public void setExamineSplitePartCountRate(String examineSplitePartCountRate) {
        this.examineSplitePartCountRate = examineSplitePartCountRate;
    }

    public Double getExamineFees() {
        return examineFees;
    }

    public void setExamineFees(Double examineFees) {
        this.examineFees = examineFees;
    }

    public String getExamineFeesStr() {
        if (examineFees != null) {
            // Whenever examineFees is set, the getter formats it with StringUtil.saveTwicePoint
            // and ignores the stored string. After sum, this is the formatted running total.
            return StringUtil.saveTwicePoint(examineFees);
        }
        // Reached only while examineFees is null. It then returns the setter's string, which is
        // null unless set.
        return examineFeesStr;
    }

    public void setExamineFeesStr(String examineFeesStr) {
        this.examineFeesStr = examineFeesStr;
    }

    public String getExamineFeesRate() {
        return examineFeesRate;
    }

    public void setExamineFeesRate(String examineFeesRate) {
        this.examineFeesRate = examineFeesRate;
    }

    /**
     * Returns the live list, not a copy. The two-argument sum uses it to reach and replace the
     * last snapshot, and callers see later appends.
     */
    public List<RisExpenseManager> getData() {
        return data;
    }

    public void setData(List<RisExpenseManager> data) {
        this.data = data;
    }

    public String getTopExaminePart() {
        return topExaminePart;
    }

    public String getTopExaminePartNotNull() {
        return topExaminePart == null ? "" : topExaminePart;
    }

    public void setTopExaminePart(String topExaminePart) {
        this.topExaminePart = topExaminePart;
    }

    public String getSubExaminePart() {
        return subExaminePart;
    }

    public void setSubExaminePart(String subExaminePart) {
        this.subExaminePart = subExaminePart;
    }

    public String getExamineRoom() {
        return examineRoom;
    }

    public String getExamineRoomNotNull() {
        return examineRoom == null ? "" : examineRoom;
    }

    public void setExamineRoom(String examineRoom) {
        this.examineRoom = examineRoom;
    }

    public String getModality() {
        return modality;
    }

    public void setModality(String modality) {
        this.modality = modality;
    }

    public int getShootCount() {
        return shootCount;
    }

    public void setShootCount(int shootCount) {
        this.shootCount = shootCount;
    }

    public String getTechnician() {
        return technician;
    }

    public String getTechnicianNotNull() {
        return technician == null ? "" : technician;
    }

    public void setTechnician(String technician) {
        this.technician = technician;
    }

    public int getCoincidenceCount() {
        return coincidenceCount;
    }

    public void setCoincidenceCount(int coincidenceCount) {
        this.coincidenceCount = coincidenceCount;
    }

    public String getCoincidenceRate() {
        // Computed on every call from the counters, ignoring the stored coincidenceRate. It
        // returns an empty string when there is no exam count, which avoids dividing by zero or
        // unboxing null.
        if (examineCount == null || examineCount == 0) {
            return "";
        } else {
            // Both operands are cast to float so the division keeps its fraction. For example, 45
            // and 50 pass 0.9f, where integer division would give 0.
            return StringUtil.getCentesimalSystem((float) coincidenceCount / (float) examineCount);
        }
    }

    public void setCoincidenceRate(String coincidenceRate) {
        this.coincidenceRate = coincidenceRate;
    }

    public String getAuditDoctor() {
        return auditDoctor;
    }

    public void setAuditDoctor(String auditDoctor) {
        this.auditDoctor = auditDoctor;
    }

    public int getUnknowCount() {
        return unknowCount;
    }

    public void setUnknowCount(int unknowCount) {
        this.unknowCount = unknowCount;
    }

    public int getNegativeCount() {
        return negativeCount;
    }

    public void setNegativeCount(int negativeCount) {
        this.negativeCount = negativeCount;
    }

    public int getPositiveCount() {
        return positiveCount;
    }

    public void setPositiveCount(int positiveCount) {
        this.positiveCount = positiveCount;
    }

    public int getMasculineTotal() {
        // Derived, not stored. unknowCount 3, negativeCount 5 and positiveCount 2 give 10,
        // whatever setMasculineTotal stored.
        return unknowCount + negativeCount + positiveCount;
    }

    public void setMasculineTotal(int masculineTotal) {
        // Stored only; the getter recomputes the sum and never reads this field.
        this.masculineTotal = masculineTotal;
    }

    public String getPositiveRate() {
        // A zero denominator returns an empty string. Dividing by zero would otherwise give NaN,
        // since 0f / 0 is NaN.
        if (unknowCount + negativeCount + positiveCount == 0) {
            return "";
        } else {
            // Casting positiveCount alone makes the division floating point. For example, 2 over 3
            // + 5 + 2 passes 0.2f to StringUtil.getCentesimalSystem.
            return StringUtil.getCentesimalSystem((float) positiveCount / (unknowCount + negativeCount + positiveCount));
        }
    }

    public void setPositiveRate(String positiveRate) {
        // Stored only; getPositiveRate never reads this field.
        this.positiveRate = positiveRate;
    }

    public int getAuditCount() {
        return auditCount;
    }

    public void setAuditCount(int auditCount) {
        this.auditCount = auditCount;
    }

    public String getReviseDoctor() {
        return reviseDoctor;
    }

    public void setReviseDoctor(String reviseDoctor) {
        this.reviseDoctor = reviseDoctor;
    }

    public int getReviseCount() {
        return reviseCount;
    }

    public void setReviseCount(int reviseCount) {
        this.reviseCount = reviseCount;
    }

    public String getReviseRate() {
        // Returned as stored. Nothing in this class computes a revise rate from reviseCount.
        return reviseRate;
    }

    public void setReviseRate(String reviseRate) {
        this.reviseRate = reviseRate;
    }

    public String getShootEnd() {
        return shootEnd;
    }

    public void setShootEnd(String shootEnd) {
        this.shootEnd = shootEnd;
    }

    public String getWriteEnd() {
        return writeEnd;
    }

    public void setWriteEnd(String writeEnd) {
        this.writeEnd = writeEnd;
    }

    public String getAuditEnd() {
        return auditEnd;
    }

    public void setAuditEnd(String auditEnd) {
        this.auditEnd = auditEnd;
    }

    public int getReqCount() {
        return reqCount;
    }

    public void setReqCount(int reqCount) {
        this.reqCount = reqCount;
    }

    public int getWriteCount() {
        // Filled by the eight-argument constructor or the setter. sum does not add it.
        return writeCount;
    }

    public void setWriteCount(int writeCount) {
        this.writeCount = writeCount;
    }

    public String getPartExamTypeName() {
        return partExamTypeName;
    }

    public String getPartExamTypeNameNotNull() {
        return partExamTypeName == null ? "" : partExamTypeName;
    }

    public void setPartExamTypeName(String partExamTypeName) {
        this.partExamTypeName = partExamTypeName;
    }

    public String getTimeTypeName() {
        return timeTypeName;
    }

    public void setTimeTypeName(String timeTypeName) {
        this.timeTypeName = timeTypeName;
    }

    public String getStatDimension() {
        return statDimension;
    }

    public void setStatDimension(String statDimension) {
        this.statDimension = statDimension;
    }

    public Integer getPartExamType() {
        return partExamType;
    }

    public void setPartExamType(Integer partExamType) {
        this.partExamType = partExamType;
    }

    public String getStatistician() {
        return statistician;
    }

    public void setStatistician(String statistician) {
        this.statistician = statistician;
    }

    public String getStatisticianItem() {
        return statisticianItem;
    }

    public void setStatisticianItem(String statisticianItem) {
        this.statisticianItem = statisticianItem;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getAssistTechnician() {
        return assistTechnician;
    }

    public void setAssistTechnician(String assistTechnician) {
        this.assistTechnician = assistTechnician;
    }

    public String getShootStudent() {
        return shootStudent;
    }

    public void setShootStudent(String shootStudent) {
        this.shootStudent = shootStudent;
    }

    public String getQaDoctor() {
        return qaDoctor;
    }

    public void setQaDoctor(String qaDoctor) {
        this.qaDoctor = qaDoctor;
    }

    public String getWriteDoctor() {
        return writeDoctor;
    }

    public String getWriteDoctorNotNull() {
        return writeDoctor == null ? "" : writeDoctor;
    }

    public void setWriteDoctor(String writeDoctor) {
        this.writeDoctor = writeDoctor;
    }

    public Integer getReqOfficeType() {
        return reqOfficeType;
    }

    public void setReqOfficeType(Integer reqOfficeType) {
        this.reqOfficeType = reqOfficeType;
    }

    public Integer getReqDoctorType() {
        return reqDoctorType;
    }

    public void setReqDoctorType(Integer reqDoctorType) {
        this.reqDoctorType = reqDoctorType;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Like startTime, this is copied into snapshots but never merged, so an aggregate keeps 0
     * unless set.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getWriteRequestTime() {
        return writeRequestTime;
    }

    public void setWriteRequestTime(String writeRequestTime) {
        this.writeRequestTime = writeRequestTime;
    }

    public String getWriteHospital() {
        return writeHospital;
    }

    public void setWriteHospital(String writeHospital) {
        this.writeHospital = writeHospital;
    }

    public String getAuditRequestTime() {
        return auditRequestTime;
    }

    public void setAuditRequestTime(String auditRequestTime) {
        this.auditRequestTime = auditRequestTime;
    }

    public String getAuditHospital() {
        return auditHospital;
    }

    public void setAuditHospital(String auditHospital) {
        this.auditHospital = auditHospital;
    }

    public long getWriteTime() {
        return writeTime;
    }

    public void setWriteTime(long writeTime) {
        this.writeTime = writeTime;
    }

    public long getAuditTime() {
        return auditTime;
    }

    public void setAuditTime(long auditTime) {
        this.auditTime = auditTime;
    }

    public Integer getWriteRequestCount() {
        return writeRequestCount;
    }

    public void setWriteRequestCount(Integer writeRequestCount) {
        this.writeRequestCount = writeRequestCount;
    }

    public long getRequestWriteTime() {
        return requestWriteTime;
    }

    public void setRequestWriteTime(long requestWriteTime) {
        this.requestWriteTime = requestWriteTime;
    }

    public Integer getAuditRequestCount() {
        return auditRequestCount;
    }

    public void setAuditRequestCount(Integer auditRequestCount) {
        this.auditRequestCount = auditRequestCount;
    }

    public long getRequestAuditTime() {
        return requestAuditTime;
    }

    public void setRequestAuditTime(long requestAuditTime) {
        this.requestAuditTime = requestAuditTime;
    }

    public Integer getWriteDiagnosisCount() {
        return writeDiagnosisCount;
    }

    public void setWriteDiagnosisCount(Integer writeDiagnosisCount) {
        this.writeDiagnosisCount = writeDiagnosisCount;
    }

    public long getDiagnosisWriteTime() {
        return diagnosisWriteTime;
    }

    public void setDiagnosisWriteTime(long diagnosisWriteTime) {
        this.diagnosisWriteTime = diagnosisWriteTime;
    }

    public Integer getAuditDiagnosisCount() {
        return auditDiagnosisCount;
    }

    public void setAuditDiagnosisCount(Integer auditDiagnosisCount) {
        this.auditDiagnosisCount = auditDiagnosisCount;
    }

    public long getDiagnosisAuditTime() {
        return diagnosisAuditTime;
    }

    public void setDiagnosisAuditTime(long diagnosisAuditTime) {
        this.diagnosisAuditTime = diagnosisAuditTime;
    }

    public String getRequestWriteTimeStr() {
        return requestWriteTimeStr;
    }

    public void setRequestWriteTimeStr(String requestWriteTimeStr) {
        this.requestWriteTimeStr = requestWriteTimeStr;
    }

    public String getRequestAuditTimeStr() {
        return requestAuditTimeStr;
    }

    public void setRequestAuditTimeStr(String requestAuditTimeStr) {
        this.requestAuditTimeStr = requestAuditTimeStr;
    }

    public String getDiagnosisWriteTimeStr() {
        return diagnosisWriteTimeStr;
    }

    public void setDiagnosisWriteTimeStr(String diagnosisWriteTimeStr) {
        this.diagnosisWriteTimeStr = diagnosisWriteTimeStr;
    }

    public String getDiagnosisAuditTimeStr() {
        return diagnosisAuditTimeStr;
    }

    public void setDiagnosisAuditTimeStr(String diagnosisAuditTimeStr) {
        this.diagnosisAuditTimeStr = diagnosisAuditTimeStr;
    }

    public String getWriteTimeStr() {
        return writeTimeStr;
    }

    public void setWriteTimeStr(String writeTimeStr) {
        this.writeTimeStr = writeTimeStr;
    }

    public String getAuditTimeStr() {
        return auditTimeStr;
    }

    public void setAuditTimeStr(String auditTimeStr) {
        this.auditTimeStr = auditTimeStr;
    }

    public String getHalfYear() {
        return halfYear;
    }

    public void setHalfYear(String halfYear) {
        this.halfYear = halfYear;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public int getCtETCount() {
        return ctETCount;
    }

    public void setCtETCount(int ctETCount) {
        this.ctETCount = ctETCount;
    }

    public int getCtETPCount() {
        return ctETPCount;
    }

    public void setCtETPCount(int ctETPCount) {
        this.ctETPCount = ctETPCount;
    }

    public String getCtETPRate() {
        // Derived from the CT counters that sum fills, ignoring the stored ctETPRate. It returns
        // an empty string when no CT exam count was added. For example, 6 positives over 40 CT
        // exams pass 0.15f.
        if (ctETCount != 0) {
            float temp;
            temp = (float) ctETPCount / (float) ctETCount;
            return StringUtil.getCentesimalSystem(temp);
        }
        return "";
    }

    public void setCtETPRate(String ctETPRate) {
        this.ctETPRate = ctETPRate;
    }

    public int getDrETCount() {
        return drETCount;
    }

    public void setDrETCount(int drETCount) {
        this.drETCount = drETCount;
    }

    public int getDrETPCount() {
        return drETPCount;
    }

    public void setDrETPCount(int drETPCount) {
        this.drETPCount = drETPCount;
    }

    public String getDrETPRate() {
        // The same derivation for DR. The empty result for zero exams keeps NaN out of the
        // formatted text.
        if (drETCount != 0) {
            float temp;
            temp = (float) drETPCount / (float) drETCount;
            return StringUtil.getCentesimalSystem(temp);
        }
        return "";
    }

    public void setDrETPRate(String drETPRate) {
        this.drETPRate = drETPRate;
    }

    public int getRfETCount() {
        return rfETCount;
    }

    public void setRfETCount(int rfETCount) {
        this.rfETCount = rfETCount;
    }

    public int getRfETPCount() {
        return rfETPCount;
    }

    public void setRfETPCount(int rfETPCount) {
        this.rfETPCount = rfETPCount;
    }

    public String getRfETPRate() {
        // The same derivation for RF counters, with the same empty result when rfETCount is 0.
        if (rfETCount != 0) {
            float temp;
            temp = (float) rfETPCount / (float) rfETCount;
            return StringUtil.getCentesimalSystem(temp);
        }
        return "";
    }

    public void setRfETPRate(String rfETPRate) {
        this.rfETPRate = rfETPRate;
    }

    public int getMrETCount() {
        return mrETCount;
    }

    public void setMrETCount(int mrETCount) {
        this.mrETCount = mrETCount;
    }

    public int getMrETPCount() {
        return mrETPCount;
    }

    public void setMrETPCount(int mrETPCount) {
        this.mrETPCount = mrETPCount;
    }

    public String getMrETPRate() {
        // The same derivation for MR counters, with the same empty result when mrETCount is 0.
        if (mrETCount != 0) {
            float temp;
            temp = (float) mrETPCount / (float) mrETCount;
            return StringUtil.getCentesimalSystem(temp);
        }
        return "";
    }

    public void setMrETPRate(String mrETPRate) {
        this.mrETPRate = mrETPRate;
    }

    @Override
    public int compareTo(RisExpenseManager o) {
        // Orders by halfYear text alone, character by character. Values with the same halfYear
        // compare as 0 even when everything else differs, and a null halfYear on either side
        // throws NullPointerException. Being text, 10 sorts before 9 unless the values share a
        // fixed width.
        return (this.getHalfYear().compareTo(o.getHalfYear()));
    }

    public int getDxETCount() {
        return dxETCount;
    }

    public void setDxETCount(int dxETCount) {
        this.dxETCount = dxETCount;
    }

    public int getDxETPCount() {
        return dxETPCount;
    }

    public void setDxETPCount(int dxETPCount) {
        this.dxETPCount = dxETPCount;
    }

    public String getDxETPRate() {
        // Unlike the CT, DR, RF and MR rate getters, this returns only the stored string. sum
        // never sets it, so it is null unless a setter ran.
        return dxETPRate;
    }

    public void setDxETPRate(String dxETPRate) {
        this.dxETPRate = dxETPRate;
    }

    public int getCtEPCount() {
        return ctEPCount;
    }

    public void setCtEPCount(int ctEPCount) {
        this.ctEPCount = ctEPCount;
    }

    public int getDrEPCount() {
        return drEPCount;
    }

    public void setDrEPCount(int drEPCount) {
        this.drEPCount = drEPCount;
    }

    public int getRfEPCount() {
        return rfEPCount;
    }

    public void setRfEPCount(int rfEPCount) {
        this.rfEPCount = rfEPCount;
    }

    public int getMrEPCount() {
        return mrEPCount;
    }

    public void setMrEPCount(int mrEPCount) {
        this.mrEPCount = mrEPCount;
    }

    public int getDxEPCount() {
        return dxEPCount;
    }

    public void setDxEPCount(int dxEPCount) {
        this.dxEPCount = dxEPCount;
    }

    public int getCtESPCount() {
        return ctESPCount;
    }

    public void setCtESPCount(int ctESPCount) {
        this.ctESPCount = ctESPCount;
    }

    public int getDrESPCount() {
        return drESPCount;
    }

    public void setDrESPCount(int drESPCount) {
        this.drESPCount = drESPCount;
    }

    public int getRfESPCount() {
        return rfESPCount;
    }

    public void setRfESPCount(int rfESPCount) {
        this.rfESPCount = rfESPCount;
    }

    public int getMrESPCount() {
        return mrESPCount;
    }

    public void setMrESPCount(int mrESPCount) {
        this.mrESPCount = mrESPCount;
    }

    public int getDxESPCount() {
        return dxESPCount;
    }

    public void setDxESPCount(int dxESPCount) {
        this.dxESPCount = dxESPCount;
    }

    public int getCrETCount() {
        return crETCount;
    }

    public void setCrETCount(int crETCount) {
        this.crETCount = crETCount;
    }

    public int getCrETPCount() {
        return crETPCount;
    }

    public void setCrETPCount(int crETPCount) {
        this.crETPCount = crETPCount;
    }

    public String getCrETPRate() {
        // Returns the stored string only; sum never sets it, so it is null unless a setter ran.
        return crETPRate;
    }

    public void setCrETPRate(String crETPRate) {
        this.crETPRate = crETPRate;
    }

    public int getXaETCount() {
        return xaETCount;
    }

    public void setXaETCount(int xaETCount) {
        this.xaETCount = xaETCount;
    }

    public int getXaETPCount() {
        return xaETPCount;
    }

    public void setXaETPCount(int xaETPCount) {
        this.xaETPCount = xaETPCount;
    }

    public String getXaETPRate() {
        // Returns the stored string only, like the DX and CR rates; nothing here derives it from
        // the XA counters.
        return xaETPRate;
    }

    public void setXaETPRate(String xaETPRate) {
        this.xaETPRate = xaETPRate;
    }

    public int getCrEPCount() {
        return crEPCount;
    }

    public void setCrEPCount(int crEPCount) {
        this.crEPCount = crEPCount;
    }

    public int getXaEPCount() {
        return xaEPCount;
    }

    public void setXaEPCount(int xaEPCount) {
        this.xaEPCount = xaEPCount;
    }

    public int getCrESPCount() {
        return crESPCount;
    }

    public void setCrESPCount(int crESPCount) {
        this.crESPCount = crESPCount;
    }

    public int getXaESPCount() {
        return xaESPCount;
    }

    public void setXaESPCount(int xaESPCount) {
        this.xaESPCount = xaESPCount;
    }

    public int getCtFees() {
        // Whole-unit fee total. The fraction of each row's fee was dropped when sum added it, so
        // it can fall short of the summed examineFees.
        return ctFees;
    }

    public void setCtFees(int ctFees) {
        this.ctFees = ctFees;
    }

    public int getDrFees() {
        return drFees;
    }

    public void setDrFees(int drFees) {
        this.drFees = drFees;
    }

    public int getRfFees() {
        return rfFees;
    }

    public void setRfFees(int rfFees) {
        this.rfFees = rfFees;
    }

    public int getMrFees() {
        return mrFees;
    }

    public void setMrFees(int mrFees) {
        this.mrFees = mrFees;
    }

    public int getDxFees() {
        return dxFees;
    }

    public void setDxFees(int dxFees) {
        this.dxFees = dxFees;
    }

    public int getCrFees() {
        return crFees;
    }

    public void setCrFees(int crFees) {
        this.crFees = crFees;
    }

    public int getXaFees() {
        return xaFees;
    }

    public void setXaFees(int xaFees) {
        this.xaFees = xaFees;
    }

    public String getStatisticianTime() {
        return statisticianTime;
    }

    public String getStatisticianTimeNotNull() {
        return statisticianTime == null ? "" : statisticianTime;
    }

    public void setStatisticianTime(String statisticianTime) {
        this.statisticianTime = statisticianTime;
    }

    public int getIsBedSideCTCount() {
        // Only set through its setter. sum does not update exam-level bedside counts.
        return isBedSideCTCount;
    }

    public void setIsBedSideCTCount(int isBedSideCTCount) {
        this.isBedSideCTCount = isBedSideCTCount;
    }

    public int getIsDevelopedCTCount() {
        return isDevelopedCTCount;
    }

    public void setIsDevelopedCTCount(int isDevelopedCTCount) {
        this.isDevelopedCTCount = isDevelopedCTCount;
    }

    public int getIsBedSideDRCount() {
        return isBedSideDRCount;
    }

    public void setIsBedSideDRCount(int isBedSideDRCount) {
        this.isBedSideDRCount = isBedSideDRCount;
    }

    public int getIsDevelopedDRCount() {
        return isDevelopedDRCount;
    }

    public void setIsDevelopedDRCount(int isDevelopedDRCount) {
        this.isDevelopedDRCount = isDevelopedDRCount;
    }

    public int getIsBedSideRFCount() {
        return isBedSideRFCount;
    }

    public void setIsBedSideRFCount(int isBedSideRFCount) {
        this.isBedSideRFCount = isBedSideRFCount;
    }

    public int getIsDevelopedRFCount() {
        return isDevelopedRFCount;
    }

    public void setIsDevelopedRFCount(int isDevelopedRFCount) {
        this.isDevelopedRFCount = isDevelopedRFCount;
    }

    public int getIsBedSideMRCount() {
        return isBedSideMRCount;
    }

    public void setIsBedSideMRCount(int isBedSideMRCount) {
        this.isBedSideMRCount = isBedSideMRCount;
    }

    public int getIsDevelopedMRCount() {
        return isDevelopedMRCount;
    }

    public void setIsDevelopedMRCount(int isDevelopedMRCount) {
        this.isDevelopedMRCount = isDevelopedMRCount;
    }

    public int getIsBedSideDXCount() {
        return isBedSideDXCount;
    }

    public void setIsBedSideDXCount(int isBedSideDXCount) {
        this.isBedSideDXCount = isBedSideDXCount;
    }

    public int getIsDevelopedDXCount() {
        return isDevelopedDXCount;
    }

    public void setIsDevelopedDXCount(int isDevelopedDXCount) {
        this.isDevelopedDXCount = isDevelopedDXCount;
    }

    public int getIsBedSideCRCount() {
        return isBedSideCRCount;
    }

    public void setIsBedSideCRCount(int isBedSideCRCount) {
        this.isBedSideCRCount = isBedSideCRCount;
    }

    public int getIsDevelopedCRCount() {
        return isDevelopedCRCount;
    }

    public void setIsDevelopedCRCount(int isDevelopedCRCount) {
        this.isDevelopedCRCount = isDevelopedCRCount;
    }

    public int getIsBedSideXACount() {
        return isBedSideXACount;
    }

    public void setIsBedSideXACount(int isBedSideXACount) {
        this.isBedSideXACount = isBedSideXACount;
    }

    public int getIsDevelopedXACount() {
        return isDevelopedXACount;
    }

    public void setIsDevelopedXACount(int isDevelopedXACount) {
        this.isDevelopedXACount = isDevelopedXACount;
    }

    public int getIsBedSideCTEPCount() {
        // Bucket filled by sum. A row reaches it only when its partExamTypeName is exactly 床边.
        return isBedSideCTEPCount;
    }

    public void setIsBedSideCTEPCount(int isBedSideCTEPCount) {
        this.isBedSideCTEPCount = isBedSideCTEPCount;
    }

    public int getIsDevelopedCTEPCount() {
        // Bucket filled by sum, from an exact 增强 name or, failing both name checks, a
        // subExaminePart containing 增强.
        return isDevelopedCTEPCount;
    }

    public void setIsDevelopedCTEPCount(int isDevelopedCTEPCount) {
        this.isDevelopedCTEPCount = isDevelopedCTEPCount;
    }

    public int getIsBedSideDREPCount() {
        return isBedSideDREPCount;
    }

    public void setIsBedSideDREPCount(int isBedSideDREPCount) {
        this.isBedSideDREPCount = isBedSideDREPCount;
    }

    public int getIsDevelopedDREPCount() {
        return isDevelopedDREPCount;
    }

    public void setIsDevelopedDREPCount(int isDevelopedDREPCount) {
        this.isDevelopedDREPCount = isDevelopedDREPCount;
    }

    public int getIsBedSideRFEPCount() {
        return isBedSideRFEPCount;
    }

    public void setIsBedSideRFEPCount(int isBedSideRFEPCount) {
        this.isBedSideRFEPCount = isBedSideRFEPCount;
    }

    public int getIsDevelopedRFEPCount() {
        return isDevelopedRFEPCount;
    }

    public void setIsDevelopedRFEPCount(int isDevelopedRFEPCount) {
        this.isDevelopedRFEPCount = isDevelopedRFEPCount;
    }

    public int getIsBedSideMREPCount() {
        return isBedSideMREPCount;
    }

    public void setIsBedSideMREPCount(int isBedSideMREPCount) {
        this.isBedSideMREPCount = isBedSideMREPCount;
    }

    public int getIsDevelopedMREPCount() {
        return isDevelopedMREPCount;
    }

    public void setIsDevelopedMREPCount(int isDevelopedMREPCount) {
        this.isDevelopedMREPCount = isDevelopedMREPCount;
    }

    public int getIsBedSideDXEPCount() {
        return isBedSideDXEPCount;
    }

    public void setIsBedSideDXEPCount(int isBedSideDXEPCount) {
        this.isBedSideDXEPCount = isBedSideDXEPCount;
    }

    public int getIsDevelopedDXEPCount() {
        return isDevelopedDXEPCount;
    }

    public void setIsDevelopedDXEPCount(int isDevelopedDXEPCount) {
        this.isDevelopedDXEPCount = isDevelopedDXEPCount;
    }

    public int getIsBedSideCREPCount() {
        return isBedSideCREPCount;
    }

    public void setIsBedSideCREPCount(int isBedSideCREPCount) {
        this.isBedSideCREPCount = isBedSideCREPCount;
    }

    public int getIsDevelopedCREPCount() {
        return isDevelopedCREPCount;
    }

    public void setIsDevelopedCREPCount(int isDevelopedCREPCount) {
        this.isDevelopedCREPCount = isDevelopedCREPCount;
    }

    public int getIsBedSideXAEPCount() {
        return isBedSideXAEPCount;
    }

    public void setIsBedSideXAEPCount(int isBedSideXAEPCount) {
        this.isBedSideXAEPCount = isBedSideXAEPCount;
    }

    public int getIsDevelopedXAEPCount() {
        return isDevelopedXAEPCount;
    }

    public void setIsDevelopedXAEPCount(int isDevelopedXAEPCount) {
        this.isDevelopedXAEPCount = isDevelopedXAEPCount;
    }

    public int getIsBedSideCTESPCount() {
        // Split-part counterpart of the bedside CT bucket, filled under its own null check.
        return isBedSideCTESPCount;
    }

    public void setIsBedSideCTESPCount(int isBedSideCTESPCount) {
        this.isBedSideCTESPCount = isBedSideCTESPCount;
    }

    public int getIsDevelopedCTESPCount() {
        return isDevelopedCTESPCount;
    }

    public void setIsDevelopedCTESPCount(int isDevelopedCTESPCount) {
        this.isDevelopedCTESPCount = isDevelopedCTESPCount;
    }

    public int getIsBedSideDRESPCount() {
        return isBedSideDRESPCount;
    }

    public void setIsBedSideDRESPCount(int isBedSideDRESPCount) {
        this.isBedSideDRESPCount = isBedSideDRESPCount;
    }

    public int getIsDevelopedDRESPCount() {
        return isDevelopedDRESPCount;
    }

    public void setIsDevelopedDRESPCount(int isDevelopedDRESPCount) {
        this.isDevelopedDRESPCount = isDevelopedDRESPCount;
    }

    public int getIsBedSideRFESPCount() {
        return isBedSideRFESPCount;
    }

    public void setIsBedSideRFESPCount(int isBedSideRFESPCount) {
        this.isBedSideRFESPCount = isBedSideRFESPCount;
    }

    public int getIsDevelopedRFESPCount() {
        return isDevelopedRFESPCount;
    }

    public void setIsDevelopedRFESPCount(int isDevelopedRFESPCount) {
        this.isDevelopedRFESPCount = isDevelopedRFESPCount;
    }

    public int getIsBedSideMRESPCount() {
        return isBedSideMRESPCount;
    }

    public void setIsBedSideMRESPCount(int isBedSideMRESPCount) {
        this.isBedSideMRESPCount = isBedSideMRESPCount;
    }

    public int getIsDevelopedMRESPCount() {
        return isDevelopedMRESPCount;
    }

    public void setIsDevelopedMRESPCount(int isDevelopedMRESPCount) {
        this.isDevelopedMRESPCount = isDevelopedMRESPCount;
    }

    public int getIsBedSideDXESPCount() {
        return isBedSideDXESPCount;
    }

    public void setIsBedSideDXESPCount(int isBedSideDXESPCount) {
        this.isBedSideDXESPCount = isBedSideDXESPCount;
    }

    public int getIsDevelopedDXESPCount() {
        return isDevelopedDXESPCount;
    }

    public void setIsDevelopedDXESPCount(int isDevelopedDXESPCount) {
        this.isDevelopedDXESPCount = isDevelopedDXESPCount;
    }

    public int getIsBedSideCRESPCount() {
        return isBedSideCRESPCount;
    }

    public void setIsBedSideCRESPCount(int isBedSideCRESPCount) {
        this.isBedSideCRESPCount = isBedSideCRESPCount;
    }

    public int getIsDevelopedCRESPCount() {
        return isDevelopedCRESPCount;
    }

    public void setIsDevelopedCRESPCount(int isDevelopedCRESPCount) {
        this.isDevelopedCRESPCount = isDevelopedCRESPCount;
    }

    public int getIsBedSideXAESPCount() {
        return isBedSideXAESPCount;
    }

    public void setIsBedSideXAESPCount(int isBedSideXAESPCount) {
        this.isBedSideXAESPCount = isBedSideXAESPCount;
    }

    public int getIsDevelopedXAESPCount() {
        return isDevelopedXAESPCount;
    }

    public void setIsDevelopedXAESPCount(int isDevelopedXAESPCount) {
        this.isDevelopedXAESPCount = isDevelopedXAESPCount;
    }

    public List<RisExpenseManager> getData2() {
        // Never filled by sum; holds only what a caller stored through the setter.
        return data2;
    }

    public void setData2(List<RisExpenseManager> data2) {
        this.data2 = data2;
    }

    public String getDoctor() {
        // Set by the eight-argument constructor. sum neither merges nor snapshots the doctor
        // fields.
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public String getReqHospitalId() {
        return reqHospitalId;
    }

    public void setReqHospitalId(String reqHospitalId) {
        this.reqHospitalId = reqHospitalId;
    }

    public String getReqHospital() {
        return reqHospital;
    }

    public void setReqHospital(String reqHospital) {
        this.reqHospital = reqHospital;
    }
}
