/*
 * Decides whether one network element supports a given capability, from its NEModel, its major and
 * minor software version, an optional TL1 revision string, its SDU card type and a free-text
 * feature list. Callers build one instance per element and ask isSupported with a SupportItem,
 * which dispatches into a large switch. Each case combines model-family predicates, SDU card
 * predicates and revision thresholds into one boolean. Every instance version predicate parses
 * tl1Ver again on each call and compares it with one of the revision constants, so a null tl1Ver
 * makes all of them false. A few items look at files in the working directory, and the 2G flag has
 * to be set through its setter before MACLPBK is asked for the models whose rule reads it.
 */
package com.talnoTec.version;

import com.dalmetro.mlenum.NEModel;
import com.dalmetro.mlenum.StringEnumeration;
import com.dalmetro.version.IProductSupport;
import com.dalmetro.version.SupportItem;
import com.talnoTec.mlenum.CardType;
import com.talnoTec.mlenum.Feature;

import java.io.File;

/**
 * Apart from features and the 2G flag, which have setters, every field is set once in the
 * constructor. Answers for most items are therefore fixed for an instance's lifetime. The
 * exceptions are the items that look at files on disk on each query.
 */
public class ProductSupport implements IProductSupport {

    /**
     * The element model. Nearly every predicate compares it by identity, and a null model simply
     * fails those comparisons. The name-based predicates (isModel740, isModel750, isModel700CO,
     * isModel700CPE and the 74x ones) call toString on it, so they throw NullPointerException when
     * model is null.
     */
    private NEModel model; public NEModel getModel() {return model;}
    
    /**
     * Read only through isMajorVersion5_00AndUp and the getter. For example, 4.9 fails the 5.0
     * threshold and 5.0 passes it. That threshold gates several FORMATER, HELP, SMODE and VLAN
     * items.
     */
    private double majorVersion; public double getMajorVersion() {return majorVersion;}
    
    /**
     * Used only by isSupportYearInAlarms, and there it matters only while the TL1 revision is at
     * least 7.05 but below 7.1.
     */
    private int minorVersion; public int getMinorVersion(){return minorVersion;}
    
    /**
     * The installed SDU card, possibly null. Each isSDU predicate that reads this field checks for
     * null first, or compares it by identity, so a missing card answers false instead of throwing.
     */
    private CardType sduCType;

    /**
     * Feature list searched as plain text by isFeatureSupported. Null means no feature is present.
     * setFeatures replaces it wholesale, which changes the SSH, PPPOE, AUTOSFP and M97 dependent
     * items from then on.
     */
    private String features;
    /**
     * Built once in the constructor as the working directory plus lib. The SSH_PACKAGE item looks
     * for a jar file in this directory on every query.
     */
    private String sshPackagePath;
    
    /**
     * TL1 revision as a decimal string such as 7.45, parsed again by each version predicate. It is
     * null when the five-argument constructor is used, which makes every threshold test answer
     * false.
     */
    private String tl1Ver;

    /**
     * Working directory captured at construction time. BANDWIDTH_PROFILE resolves the bwprofile
     * file against it.
     */
    private String userDir;

    /**
     * Revision thresholds, compared numerically against the parsed tl1Ver. The numeric value
     * decides which checks pass, not the release name. For example, 6.5 (labelled 6.1.2) lies
     * above 6.2 (labelled 6.2.0), so a tl1Ver of 6.5 satisfies both isTl1VerSupport_6_1_2andUp and
     * isTl1VerSupport_6_2_0andUp.
     */
    private static final double R_5_0_SECOND_VERSION_TL1_REV = 5.01;
    private static final double R_5_0_THIRD_VERSION_TL1_REV = 5.02;
    private static final double R_5_0_FOURTH_VERSION_TL1_REV = 5.03;
    
    /**
     * Holds 5.1, the same value as R_5_1_QUEST_FIRST_VERSION_REV. isTl1VerGreaterThan510 and
     * isTl1VerSmallerThan510 use it to split revisions, so 5.03 counts as below and 5.1 as at or
     * above.
     */
    private static final double R_5_0_QUEST_FIRST_VERSION_TL1_REV = 5.1;
    /**
     * Public constants like this one can be passed, together with any revision string, to the
     * static isTl1VerSupportandUp helper, which needs no instance.
     */
    public static final double R_5_0_A_FIRST_VERSION_TL1_REV = 5.2;
    public static final double R_5_1_FIRST_VERSION_TL1_REV = 5.5;
    public static final double R_5_2_FIRST_VERSION_TL1_REV = 5.6;
    public static final double R_5_2_FIX_FIRST_VERSION_REV = 5.61;
    public static final double R_6_0_FIRST_VERSION_TL1_REV = 6;
    public static final double R_6_1_FIRST_VERSION_TL1_REV = 6.1;
    public static final double R_6_1_2_FIRST_VERSION_TL1_REV = 6.5;
    public static final double R_6_2_0_FIRST_VERSION_TL1_REV = 6.2;
    public static final double R_6_1_2_Fix_FIRST_VERSION_TL1_REV = 6.6;
    
    /**
     * The lower bound used by isModelNESupportVer. That method tests a version string supplied by
     * the caller, not tl1Ver.
     */
    private static final double R_5_1_QUEST_FIRST_VERSION_REV = 5.1;
    
    /**
     * File name looked up under userDir on each BANDWIDTH_PROFILE query.
     */
    private static final String BW_PROFILE_FILE = "bwprofile";

    /**
     * Fix-release revisions. 6.01 and 6.11 are tested for exact equality by isTl1VerSupport_6_01
     * and isTl1VerSupport_6_11. 6.11 is also the lower bound of isFixRelease6_1andUp. An input
     * string of 6.01 parses to the same double as this literal, so the equality holds for it.
     */
    public static final double R_6_01_FIRST_VERSION_TL1_REV = 6.01;
    public static final double R_6_11_FIRST_VERSION_TL1_REV = 6.11;
    public static final double R_6_8_0_FIRST_VERSION_TL1_REV = 6.8;
    public static final double R_6_9_0_FIRST_VERSION_TL1_REV = 6.9;
    /**
     * From 7.0 on, two decimal places carry a third release digit: 7.12 stands for 7.1.2 and falls
     * between 7.1 and 7.13. Plain >= comparison therefore orders these releases correctly.
     */
    public static final double R_7_0_FIRST_VERSION_TL1_REV = 7;
    public static final double R_7_0_5_FIRST_VERSION_TL1_REV = 7.05;
    public static final double R_7_1_0_FIRST_VERSION_TL1_REV = 7.1;
    public static final double R_7_1_2_FIRST_VERSION_TL1_REV = 7.12;
    public static final double R_7_1_3_FIRST_VERSION_TL1_REV = 7.13;
    public static final double R_7_1_4_FIRST_VERSION_TL1_REV = 7.14;
    public static final double R_7_1_5_FIRST_VERSION_TL1_REV = 7.15;
    public static final double R_7_2_0_FIRST_VERSION_TL1_REV = 7.2;
    public static final double R_7_2_5_FIRST_VERSION_TL1_REV = 7.25;
    public static final double R_7_3_0_FIRST_VERSION_TL1_REV = 7.3;
    public static final double R_7_4_0_FIRST_VERSION_TL1_REV = 7.4;
    public static final double R_7_4_5_FIRST_VERSION_TL1_REV = 7.45;
    public static final double R_7_4_6_FIRST_VERSION_TL1_REV = 7.46;
    public static final double R_8_0_FIRST_VERSION_TL1_REV = 8.0;
    public static final double R_8_1_0_FIRST_VERSION_TL1_REV = 8.1;
    public static final double R_8_1_1_FIRST_VERSION_TL1_REV = 8.11;
    public static final double R_8_1_4_FIRST_VERSION_TL1_REV = 8.14;
    public static final double R_8_2_0_FIRST_VERSION_TL1_REV = 8.2;
    public static final double R_8_2_1_FIRST_VERSION_TL1_REV = 8.21;
    public static final double R_8_2_3_FIRST_VERSION_TL1_REV = 8.23;
    public static final double R_8_2_4_FIRST_VERSION_TL1_REV = 8.24;
    public static final double R_8_3_0_FIRST_VERSION_TL1_REV = 8.3;
    public static final double R_8_3_5_FIRST_VERSION_TL1_REV = 8.35;
    public static final double R_8_3_6_FIRST_VERSION_TL1_REV = 8.36;
    public static final double R_8_4_0_FIRST_VERSION_TL1_REV = 8.4;
    public static final double R_8_4_1_FIRST_VERSION_TL1_REV = 8.41;
    
    private static final String MITOP_FILE_NAME = "mavConf.dat";
    /**
     * Evaluated once, when the class is initialised, against the process working directory.
     * Creating or deleting mavConf.dat afterwards does not change the MITOP_SFP answer. MITOP_SFP
     * is offered only while this file is absent.
     */
    private static final boolean isMitopFileExist = (new File(MITOP_FILE_NAME)).exists();
    
    private static final String SYSLOG_FILE_NAME = "syslog.dat";
    /**
     * Evaluated once at class initialisation, like the MITOP flag. SYSLOG is reported as supported
     * from 7.0 onward only when syslog.dat did not exist at that moment.
     */
    private static final boolean isSyslogFileExist = (new File(SYSLOG_FILE_NAME)).exists();
    
    /**
     * Defaults to false and changes only through setIs2GModel. The Model60 branch of MACLPBK
     * requires it, so for those models the setter has to run before MACLPBK gives a true answer.
     */
    private boolean is2GModel = false; //indicate if this ML-s model is in 2G mode.


    /**
     * Delegates with a null TL1 revision. Every isTl1Ver check then answers false, and any item
     * that depends only on a revision threshold is reported unsupported.
     */
    public ProductSupport(NEModel model, double majorVersion, int minorVersion, String features, CardType sduCType) {
        this(model, majorVersion, minorVersion, features, sduCType, null);
    }
    
    /**
     * Stores the arguments as given, with no validation, then reads user.dir a single time. A
     * later change to that system property does not move the lib or bwprofile lookups for this
     * instance.
     */
    public ProductSupport(NEModel model, double majorVersion, int minorVersion, String features, CardType sduCType, String tl1Ver) {
        this.model = model;
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.features = features;
        this.sduCType = sduCType;
        this.tl1Ver = tl1Ver;
        
        // user.dir is the JVM working directory. The MITOP and syslog flags instead use bare
        // relative file names, which the File class also resolves against that same directory.
        userDir = System.getProperty("user.dir");
        sshPackagePath = userDir + File.separator + "lib";
    }

    /**
     * Public entry point that hands the item straight to the switch. Anything other than a
     * SupportItem raises ClassCastException there, and null raises NullPointerException. Some
     * cases call back into this method for SECURITY or DMT; neither of those cases calls back
     * again.
     */
    public boolean isSupported(Object item) {
        return isThisFeatureSupported(item);
    }

    /**
     * Independent of model and version: COM answers true and every other item false. A null item
     * throws NullPointerException, because Java switches on an enum via its ordinal.
     */
    public boolean isFutureSupported(SupportItem item) {
        switch(item){
            case COM:                   return true;
            default:                    return false;
        }
    }

    /**
     * Rule table. Each case either returns directly or breaks, and every break reaches the final
     * return false, so a case reads as "true when its condition holds". Mind operator precedence
     * in the longer conditions: && binds tighter than ||, so a || b && c means a || (b && c).
     * Several cases below depend on exactly that grouping.
     */
    private boolean isThisFeatureSupported(Object item) {
        // The cast is unchecked until run time. isSupported forwards any Object here, so the
        // caller must pass a SupportItem.
        switch ((SupportItem)item) {
            case COM:                   if (isModelx300() || isModelxx()) return true;
            case PM_STATS:              if (isModelx300() || isModelxx()) return true; break;
            case ETH_PORTS:             if (isModelx300() || isModelxx()) return true; break;
            // Items hard-wired to false are unsupported for every model, card and revision in this
            // class.
            case ETH_PORTS_ETH2:        return false;
            case ETH_PORTS_50_EFM:      return false;
            case ATM_ONLY:              return false;            
            // True for x300 or Model60 elements other than 62xi, 604D and 65xx, and for any 700,
            // 500 or 800 element. The 62xi models also count as Model60 through isModel62x, so the
            // exclusions are what keep them out. For example, ML622i passes isModel60 but fails
            // the !isModel62xi test.
            case EXT_CTRL:              if ( ( (isModelx300() || isModel60()) && 
                                                !isModel62xi() && !isModel604D() && !isModel65xx() ) ||
                                            isModel700() || isModel500() || isModel800() ) return true; break;
            // Negative rule: every model qualifies, even with no card and no revision, unless it
            // is 62xi, ML520i or 65xx.
            case ENV_CTRL:              if ( !isModel62xi() && !isModel52xi() && !isModel65xx() ) return true; break;
            case MLU_CARD_SINGLE:       if (isModel130() || isModelxx()) return true; break;
            case SCM_CARD:              return false;
            // x300 covers ML3000, ML1300, ML130, ML2300, ML230 and the OLD variants. After the two
            // exclusions, ML3000, ML1300, ML1300_OLD and ML230 remain.
            case RLM_CARD:              if (isModelx300() && !isModel130() && !isModel2300Only()) return true; break;
            case CHS_ALARM:             if (isModelx300()) return true; break;
            case FCM_CARD:              if (isModelx300()) return true; break;
            // Accepts a gigabit-capable SDU card or any SFP-equipped Model60. isModel60WithSfp
            // includes every Ngn model, even ML530E and ML540E, which isModel60 itself leaves out.
            // Any 700, 800, 500 or ICpe element is also accepted.
            case SFP_CARD:              if (isSDUSupportGigaEth() || isModel60WithSfp() || isModel700() || isModel800() || isModel500() 
                                                    || isModelICpe()) return true; break;
            case PFM_CARD:              return true;
            // Two routes. The first is a 58R or Model60 element at TL1 5.1 or later that belongs
            // to none of the excluded sub-families. The second is an ICpe element that is also a
            // 6xxDT model, with no revision test. For example, ML684DT answers true even when
            // tl1Ver is null.
            case PFU_CARD:              if (((isModel58R() || isModel60()) && isTl1VerGreaterThan510() &&
                                                !isModel62xi() && !isModel6416() && !isModel6416E() &&
                                                !isModelICpe() && !isModel52xi() && !isModel6916ES() && !isModel6916E() &&
                                                !isModel530E() && !isModel540E() && !isModel65xx() 
                                                ) || (isModelICpe() && isModel6xxDT())
                                        ) return true; break;
            // isModel50 covers the ML51, ML52, ML54 and ML58 groups with their N, C and OLD
            // variants.
            case PFU_CRAFT_CONFIG:      if (isModel50()) return true; break;
            case HSL_FOR_50:            return false;
            case HSL_FOR_3000:          if (isModelx300() || isModelxx()) return true; break;
            case LOG_TECH_SUPPORT:      if (isModelx300() || isModelxx()) return true; break;
            case INSTALL_LOG_SUPPORT:   if (isModelx300() || isModelxx()) return true; break;
            case SYS_CLK:               return false;
            // Accepts 650S and 750 elements and the two 2316 and 6916EN models, with no revision
            // test. EXTERNAL_CLOCK below adds a 6.2 gate for 650S.
            case EXT_CLK:               if (isModel650S() || isModel750() || isModel2316() || isModel6916EN()) 
                								return true; break;
            // Returns from both branches, so the next case is never reached from here. Only ML2316
            // and ML6916EN qualify.
            case EXT_CLOCK_A_ONLY:      if(isModel2316() || isModel6916EN()) return true;
                                        else return false;
            case SETUP_BACKUP:          if (isModelx300() || isModelxx()) return true; break;
            case SETUP_DELETE_SUPPORT:  return true;
            // Depends on the revision alone: 5.5 or later. A null or lower tl1Ver gives false
            // whatever the model.
            case EXTENDED_SNMP_TRAPS:   return isTl1VerGreaterThan550();
            case SNMP_TRAP_DISALBLE_SUPPORT: return true;
            // Any model outside the ML51 to ML58 groups, from TL1 5.5 on.
            case L2CP:                  return !isModel50() && isTl1VerGreaterThan550();
            case LOG_ORDER_SUPPORT:     return true;
            case MAC_PER_CPE:           return false;
            case CPE_PROXY_MGMT:        return false;
            case INCREMENT_WIZARD:      return false;
            case MLU_CARD_WITH_2_MLPS:  return false;
            case MLU_CARD_WITH_8_MLPS:  return false;
            case SNMP:                  return true;
            case VLANS:                 return true;
            case VLAN_500_RANGE:        if (isModelx300()) return true; break;
            case CRAFT_HIGH_RATE:       return true;
            case COLAN_FLOW_CONTROL_OFF: return false;
            case ACL:                   return true;
            case FORMATER_PROPERTY_100: return false;
            case FORMATER_PROPERTY_2_1: return false;
            case FORMATER_PROPERTY_50:  if (isModelxx()) return true; break;
            // Model60 needs major version 5.0 or above. The 700, 500 and 800 families pass without
            // any version test.
            case FORMATER_PROPERTY_60:  if ( (isModel60() && isMajorVersion5_00AndUp()) ||
                                                isModel700()  || isModel500() || isModel800() ) return true; break;
            case FORMATER_PROPERTY_3000: if (isModelx300()) return true; break;
            case SW_DOWNLOAD_SIMPLE:    return false;
            case SW_DOWNLOAD_WITH_REV:  return false;
            case PM:                    return false;
            case PM_TIME:               return true;
            case ETH_BRIDGE:            if (isModel50() || isModelx300() || isModelxx()) return true; break;
            case FWD_DB:                if (isModel50() || isModelx300() || isModelxx()) return true; break;
            case STATIC_FWD_DB:         return false;
            case SDU_CARD_PROT:         return false;
            // ML230 is accepted first, whatever its card. Other 130, x300 or xx elements qualify
            // only without a 4xx SDU card. For example, ML2300 with SDU_450 answers false, while
            // ML230 with the same card answers true.
            case SDU_CARD_SINGLE:       if (isModel230()) return true;
                                        if ((isModel130() || isModelx300() || isModelxx()) && !isSDU4xx() ) return true; break;
            case MLU_CARD_PROT:         return false;
            case CRAFT_ENABLE:          if (isModelxx() || isModelx300()) return true; break;
            case INTELEAVER:            return false;
            // Both branches return, giving the inverse of isMLNotSupportL1. For example, ML530
            // answers false and ML61 answers true.
            case SEAL_CURRENT_IN_HSL:   if (isMLNotSupportL1()) return false; else return true;
            // True for every model except the 700, 500 and 800 families and the ML680DL_M and
            // ML680DLP_M models. No version test applies.
            case CTC:                   if( !isModel700() && !isModel500() && 
                                            !isModel800() && !isModel680DL_M() && !isModel680DLP_M() &&
                                            true ) return true; else return false;
            case MLU_CARD_CTC:          return false;
            case TL1_VER:               if (isModelx300() || isModelxx()) return true; break;
            // x300 or xx elements, minus the 62xi, ML520i, 604D and 65xx sub-families. Those
            // sub-families sit inside Model60 or Model500, so they would otherwise pass.
            case MLU_CARD_AUTO_PROV:    if ((isModelx300() || isModelxx()) && !isModel62xi() && !isModel52xi() 
                                                && !isModel604D() && !isModel65xx()) return true; break;
            case SDU_CARD_AUTO_UPGRADE: return false;
            case CPE_AUTO_UPGRADE:      return false;
            case CONN_PRIORITY:         return false;
            case MLP_FIX_RATE:          return false;
            // Model60 elements and elements with a 3xx or 4xx SDU card need TL1 6.1. The 700 and
            // 800 families pass at any revision. For example, tl1Ver 6.0 with SDU_320 fails
            // because 6.0 < 6.1.
            case MLP_FORCE_RATE:        if  ( (isTl1VerSupport_6_1andUp() && 
                                                (isModel60() || isSDU3xx() || isSDU4xx()) ) || isModel700() || isModel800() 
                                                ) return true; break;
            case SW_DOWNLOAD_BACKUP:    if (isModelx300() || isModelxx()) return true; break;
            case FORBIDDEN_CHARS:       return false;
            // ML58R also counts as Model60 through isModel68, so it is named here and excluded
            // from HELP_600 below. Otherwise it would pick up both help sets.
            case HELP_50:               if( isModel50() || isModel58R()  ) return true; break;
            // Model60 except ML58R, with major version 5.0 or above.
            case HELP_600:              if ( isModel60() && 
                                                !isModel58R() && 
                                                isMajorVersion5_00AndUp() ) return true; break;
            case HELP_700:              if ( isModel700() ) return true; break;
            case HELP_500:              if ( isModel500() && isMajorVersion5_00AndUp() ) return true; break;
            // isModel1300Only matches ML1300 and ML1300_OLD, not ML3000. isModel130nly matches
            // ML130 and ML130_OLD.
            case HELP_1300:             if ( isModel1300Only() ) return true; break;
            // ML2300 alone, from TL1 5.6.
            case HELP_2300:             if ( isModel2300Only() && isTl1VerSupport_5_2andUp()) return true; break;
            case HELP_130:              if ( isModel130nly() ) return true; break;
            case HELP_230:              if ( isModel230() ) return true; break;
            case MLU_CARD_WITH_4_MLPS:  return false;
            // Delegates to the SECURITY rule through isSupported. This item and
            // CRAFT_ENABLE_ALWAYS therefore follow any change to SECURITY, which is currently x300
            // or xx.
            case MAINT_WARNING:         if (isSupported(SupportItem.SECURITY)) return true; break;
            case DISABLE_MGMT_CO:       if (isModelx300()) return true; break;
            case DIALUP_MODEM:          if (isModelx300()) return true; break;
            case DISABLE_DIALUP_CO:     if (isModelx300()) return true; break;
            case CRAFT_ENABLE_ALWAYS:   if (isSupported(SupportItem.SECURITY)) return true; break;
            case SECURITY:              if (isModelx300() || isModelxx()) return true; break;
            // Revision only: 8.2 or later, any model.
            case SFTP:                  if (isTl1VerSupport_8_2_0andUp()) return true; break;
            // Needs the SSH feature in the feature string as well as an x300, Model50 or xx
            // element. A later setFeatures call changes the answer.
            case SSH:                   if(isModelx300() && isFeatureSupported(Feature.SSH) ||
                                       isModel50() && isFeatureSupported(Feature.SSH) ||
                                       isModelxx() && isFeatureSupported(Feature.SSH)) {
                    						 return true;
                                       }
                                       break;
            // Checked on disk on every call, under the lib directory captured at construction. The
            // answer follows the jar's presence or absence and ignores model and revision.
            case SSH_PACKAGE:            if (  new File(sshPackagePath, "mindTerm.jar").exists() ) return true; break;
            case VLAN_MODE_UREST:        return false;
            case VLAN_MODE_USER:         return false;
            // Model50, x300 and xx elements. VLAN_MODE_HUB below also admits Ngn models, although
            // they are already inside xx through Model60, apart from ML530E and ML540E, which
            // Model500 covers.
            case VLAN_MODE_DTAG:         if (isModel50() || isModelx300() || isModelxx()) return true; break;
            case VLAN_MODE_HUB:          if (isModelx300() || isModel50() || isModelxx() || isModelNgn()) return true; break;
            // Both branches return. The item is false only for x300 elements whose major version
            // is 5.0 or above, and true for all others, including x300 below major 5.0.
            case VLAN_MODE_TRANSP:       if (isModelx300() && isMajorVersion5_00AndUp() ) return false; else return true;
            case SNMP_WRITE:             if (isModelx300() || isModelxx()) return true; break;
            case ETH_BRIDGE_WRED:        return false;
            case VID_TRAFFIC_EDIT:       if (isModel50() || isModelx300() || isModelxx()) return true; break;
            case ML50_CARD:              if (isModel50()) return true; break;
            // Lists the same five families as isModelxx.
            case MLxx_CARD:              if (isModel50() || isModel60() || isModel700() || isModel500() || isModel800()) return true; break;
            case USER_CHANNEL:           if (isModelx300() || isModelxx()) return true; break;
            case HSL_LINE_PROT:          return false;
            // For Model60 the revision must lie in the window 5.03 ≤ tl1Ver < 5.1. So 5.03 and
            // 5.05 pass, while 5.02 and 5.1 do not. The 700 and 800 families pass at any revision.
            case HSL_PM:                 if ( (isModel60() && isTl1VerGreaterThan503() && isTl1VerSmallerThan510())
                                            || isModel700() || isModel800() ) return true; break;
            case MLP_PM:                 if (isModelx300() || isModelxx()) return true; break;
            case HSL_PM_STATS:           return true;
            case SUPPORTED_FEATURES:     if (isModelx300() || isModelxx()) return true; break;
            case MGMT_PARAMS_IN_BRIDGE:  return false;
            case OFFICE_ALARM:           return false;
            // NODE_TYPE and LOG_SOURCE are negative rules. Any model outside x300, or outside both
            // x300 and xx, qualifies, even one matched by no family predicate.
            case NODE_TYPE:              if (!isModelx300()) return true; break;
            case LOG_SOURCE:             if (!isModelx300() && !isModelxx()) return true; break;
            case ML130_CARD:             if (isModel130()) return true; break;
            case ETH_GBE_PORTS:          return false;
            // Requires a gigabit-capable card: SDU_318G, SDU_320G, the SDU_340 types or any 4xx
            // card. The major version must also be 5.0 or above. A null card fails.
            case ETH_GIGA_PORTS:         if (isSDUSupportGigaEth() && isMajorVersion5_00AndUp() ) return true; break;
            // xx elements qualify regardless of card. x300 elements qualify only without a 4xx SDU
            // card.
            case MGMT_VID_IN_BRIDGE:     if (isModelxx() || (isModelx300() && !isSDU4xx()) ) return true; break;
            case SCHEDULE_IN_BRIDGE:     if (isModelxx() && !isSDU4xx() && !isModelNgn()) return true; break;
            case FLOW_CONTROL_OFF:       if (isModelxx() || isModel130() || isModelx300()) return true; break;
            // Every model outside the xx families, for example any x300 element.
            case ALARM_CUT_OFF:          if ( ! isModelxx() ) return true; break;
            // The threshold is inclusive: tl1Ver 5.01 passes and 5.0 does not.
            case VLAN_CPE_STACKING_PORT: if ( isModelx300() && isTl1VerGreaterThan501()) return true; break;
            case VLAN_CPE_MGMT_UNTAGGED_PORT: if ((isModelxx() || isModelx300())
                                                    && isTl1VerGreaterThan501())  return true; break;
            case VLAN_COLAN_TRFC_STACKED_PORT:   return true;
            case VLAN_CPE_UNTAGGED_PORT: return false;
            case VLAN_SPECIAL_STACK:     if (isModelx300() && isTl1VerGreaterThan501()) return true; break;
            case IP_LINK_ID:             return true;
            case LOG_AID_WITH_EQPT:      return true;
            case VLAN_DELETE_ALL:        return true;
            case PM_LOC_FEND:            if (isModel700() || isModel800()) return true; break;
            // Model60 needs 5.1 and x300 needs 5.6. So ML1300 at 5.5 fails while ML61 at 5.5
            // passes.
            case PM_REPEATER:            if ( (isModel60() && isTl1VerGreaterThan510()) ||
                                               (isModelx300() && isTl1VerSupport_5_2andUp()) ) return true; break;
            case SNMP_PORT:              return true;
            case MLP_SUM_RATE:           return true;
            case SW_DOWNLOAD_FORCE:      return false;
            case MLP_CONFIG_DISALBLE_SUPPORT: if (isModelx300() || isModelxx()) return true; break;
            case DAYLIGHT_SAVING:        if (isModelxx() || isModelx300()) return true; break;
            case SNTP:                   if (isModelxx() || isModelx300()) return true; break;
            case TIMEZONE:               if (isModelxx() || isModelx300()) return true; break;
            case ML150_CARD:             return false;
            case DUPLICATE_MAC_ADDR:     return false;
            case FWD_DB_SNAPSHUT:        if (isModelxx() || isModelx300()) return true; break;
            case FWD_DB_WITH_VLAN_TYPE:  return false;
            case FWD_DB_WITH_VLAN:       if ( isModelx300() || isModel60() || isModel500() || isModel700() || isModel800()) return true; break;
            // Model50 or x300 elements without an SDU_440 or SDU_440G card.
            case BRIDGE_TRACER:          if ( (isModel50() || isModelx300()) && !isSDU44x() ) return true; break;
            case SNR_1_5:                if(isModelxx() || isModelx300()) return true; break;
            case ANNEX_E_ANFP:           if (isModelxx() || isModelx300()) return true; break;
            case SMODE_EU6:              if (isModelxx() || isModelx300()) return true; break;
            // SMODE_EU8 and SMODE_AP1 share one rule: xx or x300 element, major version 5.0 or
            // above, and TL1 5.01 or above.
            case SMODE_EU8:              if ( (isModelxx() || isModelx300()) && isMajorVersion5_00AndUp() &&
                                                  isTl1VerGreaterThan501()) return true; break;
            case SMODE_AP1:              if ( (isModelxx() || isModelx300()) && isMajorVersion5_00AndUp() &&
                                                  isTl1VerGreaterThan501()) return true; break;
            // The 700 and 800 families are part of xx and are removed here.
            case FORCE_INIT_HSL:         if ((isModelxx() || isModelx300()) && !isModel700() && !isModel800()) return true; break;
            // xx elements other than the three ML684D _M models. ML680 _M models still qualify.
            case DIPSWITCH:				 if ((isModelxx() && ! isML684Dxx_M())) return true; break;
            // The 700, Ngn and 800 families are rejected first because most Ngn models sit inside
            // xx through Model60 and would otherwise pass. After that, Model50, or xx elements
            // other than 62xi, ML520i and 65xx, qualify.
            case PRESET:                 if ( isModel700() || isModelNgn() || isModel800() ) return false;
                                         else if (isModel50() || (isModelxx() && !isModel62xi() && !isModel52xi() && !isModel65xx()))  return true; break;
            case ENV_ALARM_CO:           if ( (isModelx300() || isModelxx()) && !isModel62xi() 
                                                && !isModel52xi() && !isModel604D() && !isModel65xx()) return true; break;
            case RECT_ENV_ALARM:         if (isModel50() || isModelx300() || isModelxx()) return true; break;
            // Requires no 4xx SDU card in every case. Beyond that, xx elements other than Ngn and
            // 800 qualify, as do x300 elements. For example, ML644E (Ngn) fails and ML61 with
            // SDU_320 passes.
            case L2PRIO:                 if ( ((isModelxx() && !isModelNgn() && !isModel800()) || isModelx300()) && !isSDU4xx() ) return true; break;
            // xx elements other than Ngn and 800 qualify first. Every other model ends false,
            // through either the explicit return or the break.
            case L3PRIO:                 if (isModelxx() && !isModelNgn() && !isModel800()) return true;
                                         if (isSDU3xx() && !isSDU4xx() || isMLNotSupportL1()) return false; break;
            case SDU_IN_L3PRIO:          if (isModelxx() || isModelx300()) return true; break;
            case USER_100:               if (isModelxx() || isModelx300()) return true; break;
            case SDU_CARD_320:           if (isSDU320()) return true; break;
            case SDU_CARD_340:           if (isSDU340()) return true; break;
            // Both branches return. The item is false for the 700, 500 and 800 families and true
            // for all others.
            case FUTURE_SMODES:			if ( isModel700() || isModel500() || isModel800() ) return false;
                                            else return true;
            // Model60 with major version 5.0 or above. ML530E and ML540E are excluded explicitly;
            // isModel60 already leaves them out, since it takes Ngn models minus those two.
            case ML60_CARD:              if (isModel60() && isMajorVersion5_00AndUp() && 
            									!isModel530E() && !isModel540E()) return true; break;
            case ML2300_CARD:            if(isModel2316()) return true; break;
            case MLE16E_CARD:            if(isModel2316() || isModel6916EN()) return true; break;
            // Parsed as (650S and TL1 6.2) or 750, so a 750 element needs no revision.
            case ML650S_CARD:            if(isModel650S() && isTl1VerSupport_6_2_0andUp() || isModel750()) return true; break;
            // 650S needs TL1 6.2. The others qualify at any revision: 750, an SDU_455G card,
            // ML2316 or ML6916EN.
            case EXTERNAL_CLOCK:         if(isModel650S() && isTl1VerSupport_6_2_0andUp()|| isModel750() || isSDU455G() ||
                                                isModel2316() || isModel6916EN()) return true; break;
            case TCA:                    return true;
            case TCA_HISTORY:            return false;
            case TCA_REFRESH:            return true;
            case ML50_PM_THRESHOLD:      if (isModelxx()) return true; break;
            case OUT_SIZE_LIMIT:         if ((isModelxx() || isModelx300()) && isMajorVersion5_00AndUp() ) return true; break;
            // Model60 with major 5.0 and no 4xx card, or any 700, 500 or 800 element.
            case IN_SIZE_LIMIT:          if ( (isModel60() && isMajorVersion5_00AndUp() && !isSDU4xx()) || isModel700() || isModel500() || isModel800() ) return true; break;
            case VLAN_STACKED_PORTS:     if  ( isModelxx()       && isMajorVersion5_00AndUp() ) return true; break;
            case BW_MONITOR:             return  true;
            // Same inverse-of-isMLNotSupportL1 pattern as SEAL_CURRENT_IN_HSL.
            case REMOTE_LOGIN_ACCESS:    if (isMLNotSupportL1()) return false; else return true;
            // isModelx300Only matches ML1300, ML1300_OLD and ML2300 but not ML3000. The element
            // must also lack a 4xx card.
            case MLP_HRATES:             if (isModelx300Only() && !isSDU4xx()) return true; break;
            case ETH_LLCF:               if (isModelxx() && isTl1VerGreaterThan501() && !isModel700() && !isModel800() ) return true; break;
            case COLAN_GPI:              if (isModel50()) return true; break;
            // isModel68xDnew lists ML684D and the six _M variants of ML684D and ML680D.
            case ETH_FINE_RATE_LIMIT:    if (isModel50() || isModelx300() || isModelNgn() || isModel68xDnew() ||
                                                         isModel622D() ) return true; break;
            case MLP_OPERATE_TONE:       return true;
            // DMT is asked through isSupported and is true for 700 or 800 elements, so those are
            // removed from the first route. Other models outside x300 and Model50 need TL1 5.01.
            // x300 needs 5.6.
            case HSL_REPEATER:           if  ( (isTl1VerGreaterThan501() && !isModelx300() && !isModel50() && !isSupported(SupportItem.DMT)) ||
                                               (isTl1VerSupport_5_2andUp() && isModelx300()) ) return true; break;
            case SNMP_TRAP_SOURCE_OID:   if ( isTl1VerGreaterThan501() ) return true; break;
            // Looks for bwprofile under userDir on every call. The result depends on that file
            // alone, not on model or revision.
            case BANDWIDTH_PROFILE:      if ( (new File(userDir , BW_PROFILE_FILE)).exists()) return true; break;
            // Needs the window 5.5 ≤ tl1Ver < 7.0 and a model that supports L1. For example, ML61
            // at 6.8 passes, at 7.0 fails, and ML530 fails at any revision.
            case HSL_PROFILE:            if (isTl1VerGreaterThan550() && 
            										!isTl1VerSupport_7_0andUp() && !isMLNotSupportL1() ) return true; break;
            case FIRST_SEG_MAX_PBO:      return false;
            case PBO_REPEATER:           if (isTl1VerSupport_6_1andUp()) return true; break;
            case ML58R_CARD:             if (isModel58R()) return true; break;
            case MLP_MAX_RATE:           if (isTl1VerGreaterThan502() && !isModel700() && !isModel800()) return true; break;
            case SETUP_HSL_MODE:         if (isTl1VerGreaterThan502() &&isModelxx() &&
            											!isModel700() && !isModel800() && !isModelNgn() ) return true; break;
            case MLP_LINE_CRC:           if (isTl1VerGreaterThan502()) return true; break;
            // Has no statements of its own, so it falls into HSL_QUAL_ENABLE and shares that rule.
            case HSL_SPECTRAL_FRIENDLY:  
            // Model60 qualifies in the window from 5.03 up to below 5.1, or from 5.5 on. x300
            // qualifies from 5.5 on. For example, a Model60 element at 5.2 fails, while at 5.05 or
            // 5.6 it passes.
            case HSL_QUAL_ENABLE:        if ( (isModel60() && (isTl1VerGreaterThan503() && isTl1VerSmallerThan510() ||
                                               isTl1VerGreaterThan550() ) ) || (isModelx300() && isTl1VerGreaterThan550() )) return true; break;
            // Model60 needs 5.1 and x300 needs 5.6, the same split as PM_REPEATER.
            case EWL_REPEATER:           if ( (isModel60() && isTl1VerGreaterThan510() ) ||
                                               (isModelx300() && isTl1VerSupport_5_2andUp() ) ) return true; break;
            // Revision only: 5.1 or later.
            case REPEATER_TOPOLOGY:      if ( isTl1VerGreaterThan510() ) return true; break;
            case MLP_PBO:                if ( (isModel60() && isTl1VerGreaterThan503() && isTl1VerSmallerThan510()) ) return true; break;
            // The GreaterThan520 helper compares against 5.2, so x300 at 5.2 passes and at 5.1
            // fails.
            case MLP_SWITCH_TEST_ACCESS: if ( isModelx300() && isTl1VerGreaterThan520() ) return true; break;
            case CUSTOM_SMODE:           if ( isTl1VerGreaterThan520() && !isModel700() && !isModel500() && !isModel800()) return true; break;
            case REMOTE_ACCESS:          if (isTl1VerGreaterThan520()) return true; break;
            // Two routes. The PPP-capable Model60 models (ML624, ML628, ML628B, ML628E) qualify
            // from 5.2. From 6.1, ML622, ML624, the ML628 group, 62xi, ML520i and 65xx qualify
            // only when the PPPOE feature is present in the feature string.
            case BRIDGE_OTHER_ENCAPSULATION:  if ( isModel60WithPpp() && isTl1VerGreaterThan520() ) return true; 
                                        if ( isTl1VerSupport_6_1andUp() && (isML622() || isML624() || isML628() || isModel62xi() || isModel52xi() || isModel65xx()) 
                                                && isFeatureSupported(Feature.PPPOE) ) return true; break;
            // Both branches return. The 700 family always gets true. Any other element gets false
            // unless it is a 130, an x300 or a non-Ngn Model60, has no 4xx card, and runs TL1 5.2
            // or later. For example, ML61 with SDU_320 at 5.2 gets true, and the same element at
            // 5.1 gets false.
            case L2PRIO_MARKING:         if ( (!(isModel130() || isModelx300() || (isModel60() && !isModelNgn())) || isSDU4xx()
                                                 || !isTl1VerGreaterThan520())
                                                 && !isModel700() ) return false; else return true;
            // Depends on the card alone: any 4xx SDU, whatever the model or revision.
            case L2PRIO_MARKING_INSTANCE_AID: if  (isSDU4xx()) return true; break;
            // This item and the next split ML130 by revision. From 5.2 up to below 5.5 gives
            // ML130_ETH_PORT_LIMIT; from 5.5 on gives this variant. Below 5.2, neither applies.
            case ML130_ETH_PORT_LIMIT_5_1: if (isModel130() && isTl1VerGreaterThan550() ) return true; break;
            case ML130_ETH_PORT_LIMIT:   if (isModel130() && isTl1VerGreaterThan520() && 
                                                isTl1VerSmallerThan550()) return true; break;
            // Each family has its own entry point. FPGA-equipped Model60 models need 5.2, and 640
            // and 58R need 5.5. The 658SameAs640 group needs 6.1 through its own predicate. The
            // remaining families pass unconditionally.
            case ML60_HSL_EGRESS_LIMIT:  if ( (isModel60WithFpga() && isTl1VerGreaterThan520() ) ||
            									(isModel640() &&  isTl1VerGreaterThan550()) || 
                                               (isModel58R() &&  isTl1VerGreaterThan550()) ||
            									 isModel658SameAs640() || isModel62xi() || isModel740() || isModel750() || isModelNgn() || isModelICpe() || isModel65xx()
                                                   ) 
                return true; break;
            // Model60 needs 5.2 and x300 needs 5.5. The 700, 500 and 800 families pass at any
            // revision.
            case OAM_EFM_ETH_PORT:       if ( (isModel60() && isTl1VerGreaterThan520()) || 
                                                ( isModelx300() && isTl1VerGreaterThan550()) ||
                                                isModel700() || isModel500() || isModel800()
                                                 ) return true; break;
            // Model60, x300, 700 or 800 from 5.5. Model500 passes at any revision.
            case LAG_ETH_PORTS:          if( ((isModel60() || isModelx300() || isModel700() || isModel800()) 
                                                && isTl1VerGreaterThan550())
                                                || isModel500()) return true; break;
            // Ngn models from TL1 8.11.
            case LAG_HSL_PORT:           if( isModelNgn() && isTl1VerSupport_8_1_1andUp()) return true; break;
            case MEF_ETH_PRIORITY:       if(((isModel60() || isModelx300() || isModel700() || isModel500() || isModel800()) 
                                                && isTl1VerGreaterThan550() ) ) return true; break;
            case MLP_ADD_DEL_WHEN_HSL_CALIB: if(((isModel60() || isModelx300() || isModel700() || isModel800()) 
                                                && isTl1VerGreaterThan550() ) ) return true; break;
            case FAST_REMOTE_ACCESS:     if (isTl1VerGreaterThan520()) return true; break;
            case OAM_EFM_PARAMETERS:     if ( ((isModel60() || isModelx300() || isModel700() || isModel500() || isModel800()) 
                                                && isTl1VerGreaterThan550() ) ) return true; break;
            case ETH_RED:                if ( isTl1VerGreaterThan550() && isSDU3xx()) return true; break;
            case BRIDGE_FRWDB_LEARNING:  if ( ((isModel60() || isModelx300() || isModel700() || isModel500() || isModel800()) 
                                                && isTl1VerGreaterThan550() ) ) return true; break;
            // 640, x300 or 740 need 5.5. The 658SameAs640 group also needs 5.5, on top of its own
            // 6.1 test. 750 and Ngn pass at any revision.
            case BW_PROFILE:             if ((( isModel640() || isModelx300() || isModel740()) && 
                                                isTl1VerGreaterThan550()) || (isModel658SameAs640() && isTl1VerGreaterThan550()) ||
                                                isModel750()) return true;
                                         else if ( isModelNgn()) return true; break;
            case BRIDGE_AGENT_EXTRA_TIME: if(((isModelx300() && isTl1VerGreaterThan550() ) || isModelNgn())) return true; break;
            // Model60 or x300 need 5.5. The 700, 800, 750, Ngn and 500 families pass at any
            // revision. The 658SameAs640 group is inside Model60 and already reaches the first
            // branch.
            case EVC:                    if ((( isModel60() || isModelx300()) && 
                                                isTl1VerGreaterThan550()) || isModel700()  || isModel800() ) return true;
                                         else if((isModel658SameAs640() && isTl1VerGreaterThan550()) || isModel750())  return true;
                                         else if ( isModelNgn() || isModel500() ) return true; break;
            // Same family split as BW_PROFILE. 640, x300 and 740 need 5.5, 650-type models need
            // 6.1, and 750 and Ngn pass outright.
            case SERVICE:                if ((( isModel640() || isModelx300() || isModel740()) && 
                                                isTl1VerGreaterThan550()) ) return true;
                                         else if ((isModel658SameAs640() && isTl1VerGreaterThan550() ) || isModel750()) return true;
                                         else if  (isModelNgn()) return true; break;
            case RULE:                   if ((isModelx300() && isTl1VerGreaterThan550() ) ) return true; break;
            // 640 needs 5.5. The 658SameAs640 group (650-type models at 6.1), 740, 750 and Ngn
            // pass without a further revision test.
            case RULE_EXTENDED:          if ((isModel640() && isTl1VerGreaterThan550() ) ) return true;
                                         else if (isModel658SameAs640() || isModel740() || isModel750() || isModelNgn()) return true; break;
            // 640 and 650 models need TL1 6.2. The 740 and 750 families pass at any revision.
            case RULE_EXTENDED_ML6XX:    if (((isModel640() || isModel650()) && isTl1VerSupport_6_2_0andUp() ) || 
            		                          isModel740() || isModel750()) return true; break;
            case RULE_EXTENDED_MLNGN:    if (isModelNgn()) return true; else return false;
            // 640, x300 or 658SameAs640 need 5.5 and no 4xx card. The 740 and 750 families pass
            // regardless.
            case MEF_SCHEDULE_IN_BRIDGE: if ((( isModel640() || isModelx300() || isModel658SameAs640()) && 
                                                isTl1VerGreaterThan550() && !isSDU4xx() ) ||
                                                 isModel740() || isModel750()) return true; break;
            // Below 5.5 only. A null tl1Ver makes the helper false, so the item is false too, not
            // true.
            case HSL_TARGET_BANDWIDTH:   if( isTl1VerSmallerThan550()) return true; break;
            // Grouped as (640 and 5.5) or 658SameAs640 or 740 or 750 or a 500 other than ML530E
            // and ML540E.
            case FORMATER_PROPERTY_640:  if (isModel640() && isTl1VerGreaterThan550() || isModel658SameAs640() ||
                                                isModel740() || isModel750() ||
                                                (isModel500() && !isModel530E() && !isModel540E())) return true; break;
            // Non-Ngn Model60 needs 5.5. The 700 and 800 families pass outright, as does Model500
            // apart from ML530E and ML540E.
            case ML60_ETH_TYPE_CONFIGURABLE: if ((isModel60() && !isModelNgn() && isTl1VerGreaterThan550())  || (isModel700() || isModel800())
                                                  || (isModel500() && !isModel530E() && !isModel540E())) return true; break;
            case MLU_CARD_WITH_32_MLPS:  if (isModelx300() && isTl1VerSupport_5_2andUp()) return true; break;
            case L2PRIO_MARKING_ENGRESS: if( (isModel640() && isTl1VerGreaterThan550()) || isModel658SameAs640() || isModel740() || isModel750()) return true; break;
            case MEF_MODEL:              if( (isTl1VerGreaterThan550()) ) return true; break;
            case HSL_MIN_PBO:            if( isTl1VerGreaterThan550() ) return true; break;
            // 640, 4xx-card or 658SameAs640 elements need 5.5. The 740, 750 and Ngn families
            // qualify at any revision.
            case DEFAULT_ETH_SERVICES:   if ((isTl1VerGreaterThan550() &&
                                               ( isModel640() || isSDU4xx() || isModel658SameAs640()))
                                               || isModel740() || isModel750() || isModelNgn() )
                                               return true; break;
            case MLP_LOOPBACK:           if ( (isTl1VerGreaterThan550() && isModel60()) || 
                                              (isTl1VerSupport_5_2andUp() && isModelx300()) || 
                                              isModel700() || isModel800() ) return true; break;
            // Needs 5.5 plus Model60 other than ML688, or x300, 500, 700 or 800.
            case IP_LESS_FILE_TRANSFER: if ( isTl1VerGreaterThan550() &&
                                                ((isModel60() && !isML688() ) || isModelx300() 
                                                   || isModel500() || isModel700() || isModel800() 
                                                 ) ) return true; break;
            // PROVIDER_BRIDGE_STP, ETH_LLCF_TRIGGER and CISCO_MAC_TRANSPARENCY share one gate: TL1
            // 5.6 with Model60, x300, 500, 700 or 800.
            case PROVIDER_BRIDGE_STP:   if ( isTl1VerSupport_5_2andUp() &&
                                                   (isModel60() || isModelx300() 
                                                   || isModel500() || isModel700() || isModel800() 
                                                 ) ) return true; break;
            case ETH_LLCF_TRIGGER:      if ( isTl1VerSupport_5_2andUp() &&
                                                   (isModel60() || isModelx300() 
                                                   || isModel500() || isModel700() || isModel800() 
                                                 ) ) return true; break;
            // Needs TL1 7.12 and Model60, 58R, 500, 700 or 800, with ML622D excluded.
            case ETH_LLCF_MEP_TRIGGER:  if ( isTl1VerSupport_7_1_2andUp() &&
                    							(isModel60() || isModel58R() ||  
                    							isModel500() || isModel700() || isModel800() 
                    							) && !isModel622D()) return true; break;

            case CISCO_MAC_TRANSPARENCY : if ( isTl1VerSupport_5_2andUp() &&
                                                    (isModel60() || isModelx300()
                                                    || isModel500() || isModel700() || isModel800()
                    						    ) ) return true; break;
            case FRWDB_MACLIMIT :       if ( isTl1VerSupport_5_2andUp() &&
                                                   (isModel60() || isModel500() || isModel700()
                                                   || isModel800()) 
                    							) return true; break;
            // Model60 needs 5.6 and no 4xx card. The 500, 700 and 800 families pass at any
            // revision.
            case FRWDB_MACLIMIT_BRIDGE: if ( (isTl1VerSupport_5_2andUp() && isModel60() && !isSDU4xx())
            										|| isModel500() || isModel700() || isModel800()
                    							) return true; break;
            case COS_TRANSLATION_PER_HSL:   if (isTl1VerSupport_5_2andUp() &&
                                                     isModelx300() ) return true; break;
            case COS_TRANSLATION_5_2_FOR_600:   if ((isTl1VerSupport_5_2andUp() && isModel60())
                                                        || isModel700() || isModel500() || isModel800() ) return true; break;
            // Parsed as (5.6 and 640) or 740, then (5.6 and 658SameAs640) or 750. So a 740 or 750
            // element answers true even when tl1Ver is null.
            case RULES_32:                  if (isTl1VerSupport_5_2andUp() &&
                                                    isModel640() || isModel740()) return true;
                                            if (isTl1VerSupport_5_2andUp() &&
                                                 isModel658SameAs640() || isModel750()) return true; break;
            // Same two-step grouping as RULES_32, so 740 and 750 pass at any revision.
            case HSL_RX_COUNTERS_PER_EVC :  if (isTl1VerSupport_5_2andUp() &&           
                                                    isModel640() || isModel740()) return true;
                                            if (isTl1VerSupport_5_2andUp() &&
                                                 isModel658SameAs640() || isModel750()) return true; break;
            case MODEM_ROLE:                if (isTl1VerSupport_5_2andUp() &&
                                                  isModelx300() ) return true; break;
            case TAGGED_PORTS_FOR_STACKED_VLAN: if (isTl1VerGreaterThan550() &&
            									isModelx300() ) return true; break;
            // First route: x300 or Model60 at 5.6, excluding 62xi, ICpe and 65xx. Second route,
            // with no revision: 6xxDT, ML2316, ML6916EN, or an ML68xD _M model other than
            // ML680DL_M and ML680DLP_M.
            case PFU_IN_P2MP:           if (isTl1VerSupport_5_2andUp() &&
                                                (isModelx300() || isModel60() ) &&
                                                !isModel62xi() && !isModelICpe() && !isModel65xx()
                                               ) return true;
                                        if ((isModel6xxDT() || isModel2316() || isModel6916EN() || (isML68xDxx_M() &&
										 (model != NEModel.ML680DL_M && model != NEModel.ML680DLP_M)
										)
										)) return true; break;
            // First route: x300 or Model60 at 5.6, excluding 62xi, ML520i and 65xx. Second route:
            // ML2316, ML6916EN or any ML68xD _M model, at any revision.
            case PFU_ALARM:             if ( isTl1VerSupport_5_2andUp() && (isModelx300() || isModel60()) 
            										&& !isModel62xi() && !isModel52xi() && !isModel65xx() 
            										) return true;
                                        if( ( isModel2316() || isModel6916EN() || isML68xDxx_M() )) return true; break;
            case HSL_LONG_DESCRIPTION:  if ( (isTl1VerSupport_5_2andUp() && 
                                                   (isModel60() || isModelx300())) || isModel700() || isModel800()) return true; break;
            // Needs TL1 5.6, ML1300, ML1300_OLD or ML2300, and no 4xx card.
            case TOTAL_RATE:            if ( (isTl1VerSupport_5_2andUp() &&
            									isModelx300Only() && !isSDU4xx() )
                                                ) return true; break;
            // 640 or 4xx-card elements need 5.6, and the 658SameAs640 group is also gated at 5.6.
            // The 740, 500 and 750 families pass at any revision.
            case SHAPING:               if ( (isTl1VerSupport_5_2andUp() &&
                                                  (isModel640() || isSDU4xx() ) ) || isModel740() 
                                                  || isModel500() ) return true;
                                        if ( (isTl1VerSupport_5_2andUp() &&
                                                   isModel658SameAs640() ) || isModel750()) return true; break;
            // DMT is asked through isSupported, so x300 elements qualify from 5.6 unless they also
            // fall into 700 or 800.
            case PM_REPEATER_P2MP:      if ( isTl1VerSupport_5_2andUp() &&
                                                  isModelx300() && !isSupported(SupportItem.DMT) ) return true; break;
            case MLP_SRU_LOOPBACK:      if ( isTl1VerSupport_5_2andUp() &&
                                                  (isModel60() || isModelx300()) ) return true; break;
            case ML130_HSL_PORT_LIMIT_5_2: if ( isModel130() && isTl1VerSupport_5_2andUp() ) return true; break;
            
            // The outer condition picks Model60 or x300 at 5.6, or 700, 500 or 800. The inner test
            // then drops ML622D. If ML622D passes the outer test, the break gives false.
            case CFM:                 if ( (isModel60() || isModelx300() ) && isTl1VerSupport_5_2andUp()
                                                || isModel700() || isModel500() || isModel800()
            									) 
            										if (!isModel622D())  return true;
                                      break;
			// Model60 needs 6.0. The 700, 500 and 800 families pass at any revision.
			case L2CP_TUNNEL_BY_MAC:    if ( ((isModel60() && isTl1VerSupport_6_0andUp())) || isModel700() ||
			        							isModel500() || isModel800()) return true; break;
			case RADIUS:                if ( isTl1VerSupport_6_0andUp() ) return  true; break;
			case ALARM_HISTORY_LOG:     if ( isTl1VerSupport_6_0andUp() ) return  true; break;
			// TL1 5.6 with Model60, x300, 58R, 700, 500 or 800.
			case CISCO_MAC_TRANSPARENCY_AUTO: if(isTl1VerSupport_5_2andUp() && 
			        (isModel60() || isModelx300() || isModel58R() || isModel700() || isModel500() || isModel800())) return true; break;
			case LLDP:                  if ( isTl1VerSupport_6_0andUp() && (isModel60() || isModelx300()
			         							|| isModel700() || isModel500() || isModel800())) return  true; break;
			// The listed 640, 650, 740, 750 and 4xx-card elements need 5.6. Ngn passes at any
			// revision.
			case BW_SERV_MONITOR:		if ( (isTl1VerSupport_5_2andUp() && (isModel640() || isSDU4xx() ||
									 		isModel658SameAs640() || isModel740() || isModel750())) || isModelNgn()) 
									 			return  true; break;
			// Any model outside 700 and 800, from 5.6.
			case TDR:					if ( (isTl1VerSupport_5_2andUp() && !isModel700() && !isModel800()))
												return true; break;
            case PORT_MIRROR_SINGLE_2_SINGLE: if(isTl1VerSupport_6_0andUp() && isSDU3xx()) return true; break;
            // A 45x card needs 7.45. Ngn needs 8.11.
            case PORT_MIRROR_SINGLE_2_MULTI:  if(isSDU45x() && isTl1VerSupport_7_4_5andUp() ||
            		(isModelNgn() && isTl1VerSupport_8_1_1andUp())) return true; break;
            case BW_PROFILE_CIR_WARNINGS :	return false;
            // Equivalent to returning the 6.0 check directly.
            case ANFP_CKTTYPE:          return isTl1VerSupport_6_0andUp()? true:false;
            // 3xx-card elements need 6.0. 4xx-card elements need 6.5, the 6.1.2 threshold.
            case VLAN_TRAFFIC_STACK_UNTAGGED : if((isTl1VerSupport_6_0andUp() && isSDU3xx()) || (isTl1VerSupport_6_1_2andUp() && isSDU4xx())) return true; break;
            case CPE_MGMT_VLAN_WITH_NO_MEMBER: return isTl1VerSupport_6_0andUp();
            
            // Needs the 5.61 fix revision. The 700 and 800 families are removed through DMT.
            case HSL_RATE_ADJUSTMENT:   if( (isModel60() || isModelx300()) && 
                                                        isTl1VerSupport_5_2_FIX_VERSIONAndUp() && !isSupported(SupportItem.DMT)) return true; break;
            // Non-ICpe, non-DMT elements need 6.0. ICpe elements qualify only if they are 6xxDT,
            // ML684DL_M or ML684DLP_M, at any revision.
            case TOPOLOGY_TEST:         if( isTl1VerSupport_6_0andUp() && !isSupported(SupportItem.DMT) && !isModelICpe()) return true;
                                        if( isModelICpe() && (isModel6xxDT() || isModel684DL_M() || isModel684DLP_M()) ) return true; break;
            // x300, Model60 or 58R need 6.0 and no DMT. 4xx-card elements need 7.1.
            case CO_FED_REPEATERS:      if(((isModelx300() || isModel60() || isModel58R()) && isTl1VerSupport_6_0andUp() && 
                                                        !isSupported(SupportItem.DMT)) || (isSDU4xx() && isTl1VerSupport_7_1_0andUp()) ) return true; break;
            // x300, Model60 or 58R from 6.0, excluding 700 and 800.
            case DUO:                      if( (isModelx300() || isModel60()  || isModel58R() ) &&
                                                        isTl1VerSupport_6_0andUp() &&
                                                           !isModel700() && !isModel800() ) return true; break;
            case EWL_TOTAL:             if ( isTl1VerSupport_6_0andUp() ) return true; break;
            case ML638_GBE_PORT_AUTO_MODE: if ( isTl1VerSupport_6_0andUp() && isModel638() ) return true; break;
            // ML658 and ML654 are compared directly so that the 650S models do not take the 6.1
            // route. The 650S models instead need a fix revision of 6.11 or above. For example,
            // ML658S at 6.1 fails and at 6.11 passes.
            case CES:                   if (((isTl1VerSupport_6_1andUp()) && (model == NEModel.ML658 || model == NEModel.ML654)) || 
                                                (isFixRelease6_1andUp() && isModel650S()) 
                                         || isModel750() || 
                    					 isModel65xx() || isModel2316() || isModel6916EN()
                    					 ) return true; break;
            // Same 6.1 versus 6.11 split for ML658/ML654 and 650S as CES. The later families pass
            // at any revision.
            case CLOCK:                 if( (( isTl1VerSupport_6_1andUp() ) && (model == NEModel.ML658 || model == NEModel.ML654)) || 
                                                (isFixRelease6_1andUp() && isModel650S())  || isModel750() 
                                             || isSDU455G() || isModel68xxES() || isModel69xxES() || isModel2316() || isModel6916EN() || isModel65xx()
                                                ) return true; break;
            // 3xx, 4xx or Model60 elements from 6.1, excluding models without L1 support.
            case REPEATERS_SW_DOWNLOAD: if( ( isSDU3xx() || isModel60() || isSDU4xx() ) && 
                                                    isTl1VerSupport_6_1andUp() && !isMLNotSupportL1() ) return true; break;
            case MAV_SW_DOWNLOAD:       if( (isSDU3xx() || isSDU4xx()) && 
                                                    isTl1VerSupport_6_1andUp() ) return true; break;
            case SMODES_WITH_ERATES_VISIBLE: if ( isTl1VerSupport_6_1andUp() ) return true; break;
            case LAG_MODE_FLT:          if( ( isSDU3xx() || isSDU4xx() ) && isTl1VerSupport_6_1andUp())  return false; break;
            case ETH_IFALIAS :          if( ( isTl1VerSupport_6_1andUp() ) ) return true; break;
            // Model60 or 3xx/4xx-card elements from 6.1.
            case HSL_LLCFTRGTH :        if( (( isModel60() || isSDU3xx() || isSDU4xx() ) &&
            									isTl1VerSupport_6_1andUp() ) 
                                                  ) return true; break;
            case SFP_INVENTORY :        if( ( isTl1VerSupport_6_1andUp() ) ) return true; break;
            // 3xx, 4xx, Model60 or 58R elements from 6.1.
            case RESTORE_BW:            if( isTl1VerSupport_6_1andUp() &&
            									( isSDU3xx() || isSDU4xx() || isModel60() || isModel58R() )
                                                ) return true; break;
            // Needs TL1 6.1, one of ML638, ML668, ML688 or the 698 models, and the AUTOSFP feature
            // in the feature string.
            case AUTOS_OF_SFP:          if( (isTl1VerSupport_6_1andUp() && (isModel638() || isML668() || 
                                                isML688() || isModel698())) && 
                                                isFeatureSupported(Feature.AUTOSFP))  {
                                                return true;
            }
            break;
            case CPE_3RD_PARTY:         if (isTl1VerSupport_6_1andUp()) return true; break;
            case ML40_CPE:              if (isTl1VerSupport_6_1andUp()) return true; break;
            // Any element from 6.1. From 6.0, only 3xx-card, Model60 or 58R elements.
            case MLP_OPERATE_TONE_MULTIPLE: if ((isTl1VerSupport_6_1andUp() || (
                                                 isTl1VerSupport_6_0andUp() && (isSDU3xx() || isModel60() || isModel58R()) ))  
                                                                        ) return true; break;
            case MLP_OPERATE_TONE_REGULAR: if (  ((isModel60() || isModel58R())  && 
                                                    isTl1VerSupport_6_0andUp() )) return true; break;
            case PFU_AUTOMAPMLP:        if ( isTl1VerSupport_6_0andUp() && isModel60() ) return true; break;
            case ETH_3_4_MODE_1000M_FULL: if (  isSDU3xx() && isTl1VerSupport_6_1andUp() ) return true; break;
            // Model60 needs 6.1, no 4xx card and must not be Ngn. The 700 and 800 families pass
            // outright, as does Model500 other than ML530E and ML540E.
            case BRIDGE_LIMIT_HDLR:     if  ( (isTl1VerSupport_6_1andUp() && isModel60() 
            									&& !isSDU4xx() && !isModelNgn())
                                                || isModel700()  || isModel800() || (isModel500() 
                                                && !isModel530E() && !isModel540E())
                                                ) return true; break;
            // 4xx-card elements need 6.5. Ngn passes at any revision.
            case LAG_BALANCE:           if  ( (isTl1VerSupport_6_1_2andUp() && isSDU4xx()) 
            									|| isModelNgn() ) return true; break;
            // 3xx-card or 698 elements need 6.1, and 4xx-card elements need 6.6. The ES, E, 2316
            // and 6916EN families pass outright.
            case PROTECTED_PORT_BRIDGE: if ( (isTl1VerSupport_6_1andUp() && (isSDU3xx() || isModel698()) ) ||
                                                (isTl1VerSupport_6_1_2_FixandUp() && isSDU4xx())
                                                || isModel68xxES() || isModel69xxES() || isModel69xxE() || isModel2316() || isModel6916EN())
                                                return true; break;
            // ML688 needs 6.1 and 700 needs 8.14. ICpe other than ML604D, ML684M and the 800
            // family pass at any revision.
            case PROTECTED_PORT_ETH:    if ( (isTl1VerSupport_6_1andUp() && isML688()) ||
            			isModelICpe() && !isModel604D() ||
            			(isTl1VerSupport_8_1_4andUp() && isModel700()) 
            			|| isML684M() || isModel800() 
            			) return true; break;
            case VENDOR:                if  (isTl1VerSupport_6_1andUp()) return true; break;
            // The items from here through DUAL_SETUP, apart from SDU44X_CARD and RULE_SDU_45x,
            // share one gate: a 4xx SDU card and TL1 6.5 or later. For example, SDU_440 at 6.2
            // fails and at 6.5 passes. The redundancy items also drop ML230.
            case SDU400_CARD:           if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case SDU44X_CARD:           if  ( (isSDU44x() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case L2_IN_OUT_INST:        if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case RULE_SDU_45x:          if  ( isSDU45x() && isTl1VerSupport_8_0andUp()) return true; break;
            case RULE_SDU_4xx:          if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case SDU_REDUNDANT_CARD:    if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp() && !isModel230())) return true; break;
            case REDUNDANT_FACILITY:    if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp() && !isModel230())) return true; break;
            case ASERVICE:              if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case WEIGHT_EVC_SERVICES:   if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case ARULE:                 if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case SERVICE_SUBSCRIPTION:  if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case PRIORITY_EVC_SERVICES: if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case ETH_MAP:               if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            case DUAL_SETUP:            if  ( (isSDU4xx() && isTl1VerSupport_6_1_2andUp())) return true; break;
            // The 6.01 and 6.11 tests are exact matches, so 6.02 fails them. ML698 passes at any
            // revision. 4xx-card elements need 6.6 and Model60 needs 6.2.
            case MLP_OPERATE_LOOPBACK:  if  (    isTl1VerSupport_6_01() || isTl1VerSupport_6_11() || isModel698() 
            								|| (isTl1VerSupport_6_1_2_FixandUp() && isSDU4xx())
                                                || (isTl1VerSupport_6_2_0andUp() && isModel60()) )return true; break;
            // Exact match on 6.01; R6_1_FIX below matches exactly 6.11.
            case R6_0_FIX:              if  (isTl1VerSupport_6_01()) return true; break;
            case R6_1_FIX:              if  (isTl1VerSupport_6_11()) return true; break;
                                        
            // 4xx-card elements need 6.6. Every element passes from 7.0.
            case ERATES_FOR_MLP:        if  ( (isTl1VerSupport_6_1_2_FixandUp() && isSDU4xx()) 
            										|| isTl1VerSupport_7_0andUp()) return true; break;
            // A Model60 element other than ICpe, or a 58R, needs exactly 6.11, or 6.2 and up, or
            // the fix-release range of 6.11 and up. The 700 and 800 families pass, as does
            // Model500 other than 530E and 540E, and any non-ICpe element with the M97 feature.
            case ING_BURST:          if  (((isTl1VerSupport_6_11() || isTl1VerSupport_6_2_0andUp() || isFixRelease6_1andUp()) && 
            		((isModel60() && !isModelICpe()) || isModel58R())) || isModel700() || isModel800() 
            		|| (isModel500() && !isModel530E() && !isModel540E())
            		|| (isFeatureSupported(Feature.M97) && !isModelICpe())) return true; break;
            
            // 3xx/4xx-card and 640/640G/650 elements need 6.8. The 740, 750 and Ngn families pass
            // at any revision.
            case BWPROFILE_DESCR:       if ( (isTl1VerSupport_6_8_0andUp()  && (isSDU4xx() || isSDU3xx() ) ) ||
                                            (isTl1VerSupport_6_8_0andUp() && (isModel640() || isModel640G() || isModel650() ) ) ||
                                             isModel740() || isModel750() || isModelNgn() ) return true; break;
            // ML658, ML654 and the 650S models need 6.8. The other listed families pass at any
            // revision.
            case CES_CLOCKONLY                  :   if (((isTl1VerSupport_6_8_0andUp()) && (model == NEModel.ML658 || model == NEModel.ML654 ||  isModel650S()))
            										|| isModel750() || isModel65xx() || isModel2316() || isModel6916EN() ) return true; break;
            case SW_KEY                         :   return false;
            case ACL_SUBNET_TELNET_CLI          :   if(isTl1VerSupport_7_0andUp()) return true; break;
            // Needs TL1 7.0 and the mavConf.dat file absent when the class was loaded.
            case MITOP_SFP                      :   if(isTl1VerSupport_7_0andUp() && !isMitopFileExist) return true; break;
            // Parsed as (7.0 and Model60) or 700 or 500 or 800.
            case MAC_FILTERING                  :   if(isTl1VerSupport_7_0andUp() && isModel60() || isModel700() || isModel500() || 
            		isModel800()) return true; break;
            // Needs TL1 8.3 and ML684M.
            case PORT_ISOLATION                 :   if(isTl1VerSupport_8_3_0andUp() && isML684M() ) return true; break;
            // Parsed as (7.0 and 650S) or 750 or 65xx or ML2316 or ML6916EN.
            case PWE                            :   if(isTl1VerSupport_7_0andUp() && isModel650S() || isModel750() || 
                                                    isModel65xx() || isModel2316() || isModel6916EN())
                                                    return true; break;
            // Needs TL1 7.0 and the syslog.dat file absent at class load.
            case SYSLOG                         :   if(isTl1VerSupport_7_0andUp() && !isSyslogFileExist) return true; break;
            // 650S needs 7.0. An SDU_455G card, the ES families, ML2316 and ML6916EN pass at any
            // revision.
            case SSM                            :   if(isTl1VerSupport_7_0andUp() && isModel650S()
            		|| isSDU455G() || isModel68xxES()  || isModel69xxES() || isModel2316() || isModel6916EN()) return true; break;
            // 650 or 650S models need 7.0. The 750, SDU_455G, ES, 2316, 6916EN and 65xx families
            // pass at any revision.
            case SYS_STANDARD                   :   if(isTl1VerSupport_7_0andUp() && (isModel650S() || isModel650()) || isModel750()
            		|| isSDU455G() || isModel68xxES()  || isModel69xxES() || isModel2316() || isModel6916EN()
                    || isModel65xx()) return true; break;
            // Model60 other than the 698 models and ML688 needs 7.0. 4xx-card elements need 7.1.
            case RDSS                            :   if((isTl1VerSupport_7_0andUp() && isModel60() &&  (!isModel698() &&  !isModel688() ))
                                                        || (isTl1VerSupport_7_1_0andUp() && isSDU4xx()) ) return true; break;
            case VLAN_ISOLATED_PORT             :   if(isTl1VerSupport_7_0_5andUp() && isSDU4xx()) return true; break;
            // 640 or 650 models need 7.05. The 740 and 750 families pass outright.
            case BRIDGE_AUTOWEIGHT              :   if(isTl1VerSupport_7_0_5andUp() && (isModel640() || isModel65xOrG() ) 
                                                    || isModel740() || isModel750()) return true; break;
            // Model60 or 650 elements from 7.05, excluding ICpe.
            case LICENSE_DRB                    :   if(isTl1VerSupport_7_0_5andUp() && (isModel60() || isModel65xOrG() ) && !isModelICpe()) return true; break;
            case SYS_STATS                      :   if(isTl1VerSupport_7_0_5andUp() ) return true; break;
            case BANNER                         :   if(isTl1VerSupport_7_0_5andUp() ) return true; break;
            // Every branch returns. The answer is false for 62xi, ICpe, ML520i, 65xx and any model
            // without L1 support, and true for all others.
            case SEALING_SYSTEM                 :   if (isModel62xi() || isModelICpe() || isModel52xi() || isModel65xx()) return false; else if(isMLNotSupportL1()) return false;
            																							else return true;
            // Needs TL1 7.1 with a non-622D Model60 element, a 4xx card, or a 700, 500 or 800
            // element.
            case Y1731                          :   if(isTl1VerSupport_7_1_0andUp() && (isModel60() && !isModel622D() ||  
            											isSDU4xx()|| isModel700() || isModel500() || isModel800()))
                                                                return true; break;
            case IGMP_MCAST                     :       return true;
// Needs 7.1 together with the M97 feature. A 45x card or an Ngn model qualifies at any revision.
case IGMP :                                                               if((isTl1VerSupport_7_1_0andUp() && 
                                                              isFeatureSupported(Feature.M97)) || isSDU45x() || isModelNgn()){
            																	   return true;
                                                                              }
                                                                              break;
            // Parsed as (7.1 and Model60) or 700 or 500 or 800.
            case MGMTCOS                        :   if(isTl1VerSupport_7_1_0andUp() && isModel60() || isModel700() || isModel500() || isModel800())
            	                                       return true; break;
            // Any model other than 62xi and ML520i, from 7.1.
            case DDM                            :   if(isTl1VerSupport_7_1_0andUp() && !isModel62xi() && !isModel52xi() ) return true; break;
            case SDU450_CARD                    :   if(isSDU45x()) return true; break;
            // Depends on the card alone. The SDU_455G card also satisfies isSDU45x and isSDU450G.
            case SDU455_CARD                    :   if(isSDU455G()) return true; break;
            case DMT                            :   if(isModel700() || isModel800() ) return true; break;
            case ML70_CARD                    :   if(isModel700() ) return true; break;
            case CFM_STATISTICS                 :   if (isTl1VerSupport_7_1_2andUp()) return true; break;
            case ML500_CARD                     : if (isModel500() ) return true; break;
            // SHDSL_MIB and EFM_CU_MIB are true for any model outside the 500, 700 and 800
            // families. Both branches return.
            case SHDSL_MIB                      : if (!isModel500() && !isModel700() && !isModel800()) return true; else return false;
            case EFM_CU_MIB                     : if (!isModel500() && !isModel700() && !isModel800()) return true; else return false;
            // ML2300 or ML230 from TL1 7.2.
            case MLU_CARD_WITH_64_MLPS          : if(isModel2300() && isTl1VerSupport_7_2_0andUp()) return true; break;
            // A 45x card needs 7.2 and other 4xx cards need 7.25. Model60 and 500 need 7.45 and
            // 700 needs 8.14. The 800 family passes at any revision.
            case ERPS                           : if(isSDU45x() && isTl1VerSupport_7_2_0andUp() ||
            									     (isSDU4xx() && isTl1VerSupport_7_2_5andUp()) || 
            									     (isModel60() && isTl1VerSupport_7_4_5andUp()) ||
            									     (isModel500() && isTl1VerSupport_7_4_5andUp()) ||
            									     (isModel700() && isTl1VerSupport_8_1_4andUp()) ||
            									     isModel800()
            										) return true; break;
            // Parsed as (7.14 and 700), or any element at 7.2 or above, or 800.
            case DALMETRO_ALARM                  : if(isTl1VerSupport_7_1_4andUp() && isModel700() ||
                                                     isTl1VerSupport_7_2_0andUp() || isModel800() ) return true; break;
            // Model500 or Model60 need 7.3 and 700 needs 8.14. The 800 family passes at any
            // revision.
            case DHCP                           : if((isTl1VerSupport_7_3_0andUp() && (isModel500() || isModel60()))
                                                    || (isTl1VerSupport_8_1_4andUp() && isModel700())
                                                    || isModel800()) return true; break;
            // Model500 and Model60 pass at any revision. A 700 element needs 8.14 and a model name
            // ending in R.
            case CWMP                           : if ( isModel500()
                                                    || isModel60() 
                                                    || (isTl1VerSupport_8_1_4andUp() && isModel700() 
                                                    && isModel700CPE())) return true; break;
            // An Ngn model outside the ES, E, 2316 and 6916EN groups qualifies outright, for
            // example ML644E. A Model60 element outside those groups, ML604D and the 698 models
            // qualifies only when the 2G flag is set, so ML61 answers false until
            // setIs2GModel(true) is called. From 8.2, 45x-card, 69xxES and 69xxE elements also
            // qualify.
            case MACLPBK                        : if (isModel60() && !isModel604D() && !isModel68xxES() && !isModel69xxES() && !isModel69xxE()
            		&& !isModel2316() && !isModel6916EN() && is2GModel && !isModel698()
					|| (isModelNgn() && !isModel68xxES() && !isModel69xxES() && !isModel69xxE()
						&& !isModel2316() && !isModel6916EN())
            			) return true;
            					  else if(isTl1VerSupport_8_2_0andUp() && (isSDU45x())) return true;
            					  		else if (isTl1VerSupport_8_2_0andUp() && (isModel69xxES() || isModel69xxE())){
                                            return true;
                                            }
                                  break;
            case USER_PROFILE_CAP               : return true;
            case RESTOREBWTH2                   : if (isSDU4xx() || isModel60()) return true; break;
            // isSDU450G also accepts SDU_455G, so that card qualifies here too.
            case VLANS_TRANSLATION              : if (isSDU450() || isSDU450G() || isModelNgn()) return true; break;
            case SETUPASCIIFORM                 : return true;
            // Parsed as 650 or 640/640G or (Ngn without the listed exclusions). The exclusions
            // therefore apply only to Ngn models.
            case SERVICE_TEST			        : if (isModel65xOrG() || isModel64xOrG() || isModelNgn() && !(isModel68xxES()) && !isModel69xxES() && !isModel69xxE() && !isModel530E() && !isModel540E()
            								&& !isModel2316() && !isModel6916EN()) return true; break;
            // Parsed as (Model60 and not Ngn) or 700 or 800. MAC_LIMIT_256 below covers the Ngn
            // models.
            case MAC_LIMIT_64                :   if(isModel60() && !isModelNgn() 
            		|| isModel700() || isModel800()) return true; break;
            case MAC_LIMIT_256               :   if(isModelNgn()) return true; break;
            // 640/650 or SDU_450/450G elements need 7.4. 700 needs 8.2, and the 800 family passes
            // at any revision.
            case SERV_METER_OH               :   if((isTl1VerSupport_7_4_0andUp() 
            									&& (isML640OrML650() || isSDU450() || isSDU450G()))
            									|| (isTl1VerSupport_8_2_0andUp() && isModel700())
            									|| isModel800()) return true; break;
            // Model60, 4xx-card, ML530, ML530E and ML540E elements need 7.45. 700 needs 8.14, and
            // 800 passes outright.
            case CFM_SLM_R_COUNTERS             : if ( (isTl1VerSupport_7_4_5andUp() 
            		&& (isModel60() || isSDU4xx() || isML530() || isModel530E() || isModel540E())
					)|| (isTl1VerSupport_8_1_4andUp() && isModel700()) || 
					isModel800() ) return true; break;
            // 640/640G/650 models need 7.45. Ngn and 800 pass at any revision, and 700 needs 8.14.
            case VLAN_MODIFICATION_STACKING     :   if((isTl1VerSupport_7_4_5andUp() && (isModel64xOrG() || isModel65xOrG()) 
            		|| isModelNgn())
            		|| (isTl1VerSupport_8_1_4andUp() && isModel700()) || isModel800()) return true; break;
            case LBM_LBR_LPBK                   :   if(isTl1VerSupport_7_4_5andUp() && (isModel64xOrG() || isModel65xOrG() 
            											|| isModelNgn())) return true; break;
            case COUNTER_OF_INVALID_FRAMES      :   if(isTl1VerSupport_7_4_5andUp() && (isModel64xOrG() || isModel65xOrG() 
            											|| isModelNgn())) return true; break;
            // SERVICE_COLORAWARE and PASS_TOMETER_SDU45x share one gate: a 45x card from 7.45.
            case SERVICE_COLORAWARE             :   if(isTl1VerSupport_7_4_5andUp() && isSDU45x()) return true; break;
            case PASS_TOMETER_SDU45x            :   if(isTl1VerSupport_7_4_5andUp() && isSDU45x()) return true; break;
            // 640/640G/650/6416 models need 7.45 and 700 needs 8.14. The 800 family passes at any
            // revision.
            case HSL_TAGTYPE                    :   if(isTl1VerSupport_7_4_5andUp() && 
            		(isModel64xOrG() || isModel65xOrG() || isModel6416())
            			|| (isTl1VerSupport_8_1_4andUp() && isModel700()) || isModel800()) return true; break;
            case EXTCLOCK_SDU                   :   if(isTl1VerSupport_7_4_5andUp() && (isSDU455G() || isModel2316() || isModel6916EN()) ) return true; break;
            case SW_ML_FORCPE                   :   if(isTl1VerSupport_7_4_5andUp() && isModel2300()) return true; break;
            case RESERVE_BURST_BRIDGE           :   if(isTl1VerSupport_7_4_5andUp() && isModel698()) return true; break;
            case DOUBLE_STACKING_VLAN           :   if(isTl1VerSupport_7_4_6andUp() && isSDU45x()) return true; break;
            case ACTUAL_POWER_SRS               :   if(isModelICpe() || isModelNgn()) return true; break;
            // The labels from here down to IPLPBK_PORT have no statements of their own. All of
            // them fall through to the single Ngn test.
            case VLAN_CONDITIONAL_STACK         :
            case ISERVICE                       :
            case MTU_ON_BRIDGE                  :   
            case TAGTYPES_FEW_BRIDGE            :
            case QCLUSTERPROFILES               :
            case SERVICE_TEST_REMOTE_SWITCHIP   :
            case IPLPBK_PORT                   :if(isModelNgn()) return true; break;
            // Ngn models outside the ES, E, 2316 and 6916EN groups qualify at any revision. From
            // 8.2, a set of older Model60 sub-families also qualifies, but ML688 and ML684M are
            // excluded from the isModel68 part.
            case IPPROBE_PORT                   :
            if(isModelNgn() && !isModel68xxES() && !isModel69xxES() && !isModel69xxE() && !isModel2316() && !isModel6916EN()
			|| (
			isTl1VerSupport_8_2_0andUp() && (isModel61() || isModelOld62() ||isModel62x() ||isModel64() || 
			(isModel68() && !isModel688() && !isML684M()) || isModel650S() || isModel698() ||isModel6416() || isModel62xi() || 	                                    isModel65xx() || isModel650() || isModel604D())
			)
			) return true; break;
            case RMEP_FL_FD_MONITOR             :       if(isTl1VerSupport_8_0andUp()) return true; break;
            case RMEP_AID_128_LIMIT             :       if(isModelNgn()) return true; break;
            case MACLPBK_VID                    :       if(isModelNgn() || isModel62xi() || isModel52xi() || isSDU45x()
            										|| isModel65xx() ) return true; break;
            case SLM_DDM_FREQ                   :       if(isTl1VerSupport_8_0andUp()) return true; break;
            case NTP_CLIENT                     :       if(isTl1VerSupport_8_0andUp() && (isModelNgn() || isSDU4xx())) return true; break;
            // Parsed as (8.11, ICpe and L1 support) or (700 at 8.14) or any element at 8.2 or
            // above or 800.
            case ERPS_WITH_HSL                  :       if(isTl1VerSupport_8_1_1andUp() && isModelICpe() && !isMLNotSupportL1()  
                                                            || (isModel700() && isTl1VerSupport_8_1_4andUp())
                                                            || isTl1VerSupport_8_2_0andUp()  || isModel800()) return true; break;
                                                            										
            case SERIAL_SERVER_PORT             :       if(isTl1VerSupport_8_1_1andUp() && (isModel6xxDT()))return true; break;
            case ENV_ALARM_NC                   :       if(isTl1VerSupport_8_1_0andUp()) return true; break;
            // Ngn from 8.1, except ML2316 and ML6916EN. COLOR_AWARE below keeps those two.
            case QCSETPROFILE                   :       if(isTl1VerSupport_8_1_0andUp() && isModelNgn() && !isModel2316() && !isModel6916EN()) return true; break;
            case COLOR_AWARE                    :       if(isTl1VerSupport_8_1_0andUp() && isModelNgn()) return true; break;
            // Ngn needs 8.1 and 700 needs 8.14. Model60 needs 8.11 plus the M97 feature, and
            // 4xx-card elements need 8.2. The 800 family passes at any revision.
            case CFMMEP_COSID                   :       if(isTl1VerSupport_8_1_0andUp() && isModelNgn()
                                                            || ((isModel700() && isTl1VerSupport_8_1_4andUp())
                                                            || (isModel60() && isTl1VerSupport_8_1_1andUp() && 
                                                            isFeatureSupported(Feature.M97)) ||
                                                            (isTl1VerSupport_8_2_0andUp() && isSDU4xx())) || isModel800() ) return true; break;
            case CFM_LLM_R_COUNTERS             :       if(isTl1VerSupport_8_1_0andUp() && isModelNgn() && !isModel69xxES() && !isModel530E() && !isModel540E()
            		&& !isModel2316() && !isModel6916EN() && !isModel69xxE()) return true; break;
            // 68xxES and 69xxES models answer false first. ML2316 and ML6916EN answer true only
            // below 8.41, and a null tl1Ver counts as below. For example, ML2316 at 8.4 gets true
            // and at 8.41 gets false.
            case HSL_CO_ONLY                    :       if(isModel68xxES() || isModel69xxES()) return false; else   if(!isTl1VerSupport_8_4_1andUp() && (isModel2316() || isModel6916EN())) return true; break;
            case VLAN_NAME_SUPPORT_32           :       if(isTl1VerSupport_8_1_0andUp()) return true; break;
            // Needs 8.2, one of the listed capabilities, and a model other than ML622D.
            case ERPS_MULTI_INSTANCE            :       if(isTl1VerSupport_8_2_0andUp() && (isFeatureSupported(Feature.M97) ||
            												isSDU45x() || isModelNgn() || isModel700() || isModel800()) && !isModel622D() ) return true; break;
            // 8.24 splits CES by interface: ML652V gets V35-only, ML652T gets DSX1-only. The V35
            // item covers all 65xx models except ML652T.
            case CES_V35_ONLY                   :       if(isTl1VerSupport_8_2_4andUp() && isModel652V()) return true; break;
            case CES_DSX1_ONLY                  :       if(isTl1VerSupport_8_2_4andUp() && isModel652T()) return true; break;
            case V35                            :       if(isTl1VerSupport_8_2_4andUp() && isModel65xx() && !isModel652T()) return true; break;
            // No revision test. The listed models qualify directly.
            case MAC_SEC                        :       if(isModel6916EL() || isModel644EL() || isModel800() || isModel684DL_M() || isModel684DLP_M() || isModel680DL_M() ||                         isModel680DLP_M()) return true; break;
            case TACACS                         :       if(isTl1VerSupport_8_3_5andUp()) return true; break;
            case ML800_CARD                     :       if(isModel800() ) return true; break;
            case USB_CRAFT                      :       if(isML68xDxx_M()) return true; break;
            case FORCE_POE						:	    if(isModel680DLP_M() || isModel684DLP_M()) return true; break;
            // Any SupportItem without a case of its own answers false.
            default:                     	return false;
        }
        // Reached from every break above, so a case whose condition fails answers false.
        return false;
    }


    /**
     * The test is inclusive: tl1Ver 5.01 passes and 5.0 does not. Parsing uses new Double, which
     * throws NumberFormatException for text that is not a decimal number. These instance checks
     * let that exception propagate, unlike the static helpers near the end of the class.
     */
    private boolean isTl1VerGreaterThan501(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver >= R_5_0_SECOND_VERSION_TL1_REV );
    }

    private boolean isTl1VerGreaterThan502(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver >= R_5_0_THIRD_VERSION_TL1_REV );
    }
    
    private boolean isTl1VerGreaterThan503(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver >= R_5_0_FOURTH_VERSION_TL1_REV );
    }

    /**
     * Paired with isTl1VerGreaterThan510 to split at 5.1: 5.05 gives true here and false there.
     * Both are false for null, so neither side of a window test passes without a revision.
     */
    private boolean isTl1VerSmallerThan510(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  < R_5_0_QUEST_FIRST_VERSION_TL1_REV  );
    }

    private boolean isTl1VerGreaterThan510(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_5_0_QUEST_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Compares against 5.2, the constant named for release 5.0 A. For example, 5.1 fails and 5.2
     * passes.
     */
    private boolean isTl1VerGreaterThan520(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_5_0_A_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Compares against 5.5. isTl1VerSmallerThan550 below is its strict complement for non-null
     * input, but both return false when tl1Ver is null.
     */
    public boolean isTl1VerGreaterThan550(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_5_1_FIRST_VERSION_TL1_REV  );
    }

    public boolean isTl1VerSmallerThan550(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  < R_5_1_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Threshold 5.6 is the numeric value for release 5.2. So 5.5 fails and 5.6 or 5.61 pass.
     */
    public boolean isTl1VerSupport_5_2andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_5_2_FIRST_VERSION_TL1_REV  );
    }

    /**
     * Exact equality with 5.61. The string 5.61 parses to the same double as the constant, so this
     * holds for that input. 5.610 would parse to the same value as well.
     */
    public boolean isTl1VerSupport_5_2_FIX_VERSION(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_5_2_FIX_FIRST_VERSION_REV  );
    }
    
    public boolean isTl1VerSupport_5_2_FIX_VERSIONAndUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_5_2_FIX_FIRST_VERSION_REV  );
    }
    
    public boolean isTl1VerSupport_6_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_6_0_FIRST_VERSION_TL1_REV  );
    }

    public boolean isTl1VerSupport_6_1andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_6_1_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Exact match on 6.5, the value used for release 6.1.2.
     */
    public boolean isTl1VerSupport_6_1_2(){ // equal
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_1_2_FIRST_VERSION_TL1_REV  );
    }
    public boolean isTl1VerSupport_6_1_2andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_6_1_2_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Threshold 6.2. Because the 6.1.2 constant is 6.5, any revision that passes
     * isTl1VerSupport_6_1_2andUp also passes this one.
     */
    public boolean isTl1VerSupport_6_2_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_6_2_0_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_6_2_0(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_2_0_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Threshold 6.6 for the 6.1.2 fix release. For example, 6.5 fails and 6.6 passes.
     */
    public boolean isTl1VerSupport_6_1_2_FixandUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_6_1_2_Fix_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_6_1_2_Fix(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_1_2_Fix_FIRST_VERSION_TL1_REV  );
    }

    /**
     * Threshold 7.0. Every 6.x revision, including 6.9, fails.
     */
    public boolean isTl1VerSupport_7_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_0_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Threshold 7.05. For example, 7.0 fails and 7.05 or 7.1 pass.
     */
    public boolean isTl1VerSupport_7_0_5andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_0_5_FIRST_VERSION_TL1_REV  );
    }

    public boolean isTl1VerSupport_7_1_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_1_0_FIRST_VERSION_TL1_REV );
    }
    
    /**
     * Threshold 7.12. For example, 7.1 fails and 7.12 passes.
     */
    public boolean isTl1VerSupport_7_1_2andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_1_2_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_1_3andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_1_3_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_1_4andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_1_4_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_1_5andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_1_5_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_2_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_2_0_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_2_5andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_2_5_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_3_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_3_0_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_4_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_4_0_FIRST_VERSION_TL1_REV );
    }

    /**
     * Threshold 7.45. For example, 7.4 and 7.44 fail and 7.45 passes.
     */
    public boolean isTl1VerSupport_7_4_5andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_4_5_FIRST_VERSION_TL1_REV );
    }
    
    public boolean isTl1VerSupport_7_4_6andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_7_4_6_FIRST_VERSION_TL1_REV );
    }
    
                
    /**
     * Threshold 8.0. 7.46 fails.
     */
    public boolean isTl1VerSupport_8_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_0_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_1_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_1_0_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_2_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_2_0_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_2_1andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_2_1_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_2_3andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_2_3_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_2_4andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_2_4_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_3_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_3_0_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Threshold 8.11. For example, 8.1 fails and 8.11 or 8.14 pass.
     */
    public boolean isTl1VerSupport_8_1_1andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_1_1_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_1_4andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_1_4_FIRST_VERSION_TL1_REV  );
    }
    
    
    /**
     * Threshold 6.8. Every 7.x and 8.x revision passes.
     */
    public boolean isTl1VerSupport_6_8_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_6_8_0_FIRST_VERSION_TL1_REV   );
    }
    
    /**
     * isTl1VerSupport_6_8_0 and isTl1VerSupport_6_9_0 are exact-equality checks against 6.8 and
     * 6.9.
     */
    public boolean isTl1VerSupport_6_8_0(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_8_0_FIRST_VERSION_TL1_REV   );
    }
    
    public boolean isTl1VerSupport_6_9_0(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_9_0_FIRST_VERSION_TL1_REV   );
    }
    
    			 
    /**
     * Despite the name lacking andUp, the comparison is >= 8.0, the same result as
     * isTl1VerSupport_8_0andUp.
     */
    public boolean isTl1VerSupport_8_0(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >=R_8_0_FIRST_VERSION_TL1_REV);
    }

    
    public boolean isTl1VerSupport_8_3_5andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_3_5_FIRST_VERSION_TL1_REV  );
    }

    public boolean isTl1VerSupport_8_3_6andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_3_6_FIRST_VERSION_TL1_REV  );
    }
    
    public boolean isTl1VerSupport_8_4_0andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_4_0_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Threshold 8.41, which HSL_CO_ONLY uses in negated form.
     */
    public boolean isTl1VerSupport_8_4_1andUp(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  >= R_8_4_1_FIRST_VERSION_TL1_REV  );
    }
    			 

    /**
     * The ML51, ML52, ML54 and ML58 groups, each with OLD variants. ML58R is not in this set; it
     * belongs to isModel68.
     */
    public boolean isModel50() {
        return isModel51() || isModel52() || isModel54() ||  isModel58() ;
    }


    /**
     * Union of the older 6x sub-families with 650S, 698, 6416, 62xi, 650, ICpe, the ES/E families,
     * 2316, 6916EN and 65xx. Ngn models are included except ML530E and ML540E, which Model500
     * covers. Because isModel68 includes ML58R, ML58R also counts as Model60.
     */
    public boolean isModel60() {
        return isModel61() || isModelOld62() || isModel62x() || isModel64() || isModel68() ||
        		isModel650S() || isModel698() || isModel6416() || isModel62xi() || isModel650() ||
        		( isModelNgn() && !isModel530E() && !isModel540E()) || isModelICpe() ||
        		isModel68xxES() || isModel69xxES() || isModel69xxE() || isModel2316() || isModel6916EN() || isModel65xx();
    }



    /**
     * The broadest family test used by the rule table: Model50, Model60, 700, 500 or 800. x300
     * models are not part of it.
     */
    private boolean isModelxx() {
        return isModel50() || isModel60() || isModel700() || isModel500() || isModel800();
    }


    /**
     * The same as isModelxx without the Model50 group.
     */
    public boolean isModelP2P() {
        return isModel60() || isModel700() || isModel500() || isModel800();
    }


    /**
     * ML530, ML520i, ML530E and ML540E. The last two are also Ngn models.
     */
    public boolean isModel500(){
        return model == NEModel.ML530 || model == NEModel.ML520i 
        					|| model == NEModel.ML530E || model == NEModel.ML540E;
    }

    private boolean isModel51() {
        return model == NEModel.ML51 || model == NEModel.ML51_OLD;
    }

    private boolean isModel52() {
        return model == NEModel.ML52N || model == NEModel.ML52 || model == NEModel.ML52N_OLD || model == NEModel.ML52_OLD;
    }

    private boolean isModel54() {
        return model == NEModel.ML54N || model == NEModel.ML54C || model == NEModel.ML54N_OLD || model == NEModel.ML54C_OLD;
    }

    private boolean isModel58() {
        return model == NEModel.ML58N || model == NEModel.ML58C || model == NEModel.ML58N_OLD || model == NEModel.ML58C_OLD;
    }

    /**
     * The PPP-capable models used by BRIDGE_OTHER_ENCAPSULATION.
     */
    private boolean isModel60WithPpp() {
        return ( model == NEModel.ML624  || model == NEModel.ML628 ||
                 model == NEModel.ML628B || model == NEModel.ML628E   );
    }

    public boolean isModel61() {
        return ( model == NEModel.ML61 || model == NEModel.ML611 || model == NEModel.ML621);
    }

    /**
     * Models that the L1-dependent items exclude: ML530, ML520i, ML530E, ML540E and the
     * ML680DF/DFT/DFTP/DL_M/DLP_M models.
     */
    public boolean isMLNotSupportL1(){
    	return (model == NEModel.ML530 || model == NEModel.ML520i || model == NEModel.ML680DF ||
         model== NEModel.ML680DFT || model == NEModel.ML680DFTP || model == NEModel.ML680DL_M
        || model== NEModel.ML680DLP_M || model == NEModel.ML530E || model == NEModel.ML540E);
    }

    public boolean isModelOld62() {
        return ( model == NEModel.ML62N || model == NEModel.ML62 ||
                model == NEModel.ML62P || model == NEModel.ML612
                 || model == NEModel.ML622 || model == NEModel.ML642);
    }


    /**
     * Includes ML684 and ML684M and, through isModel698, ML698 and ML698G. ML60_HSL_EGRESS_LIMIT
     * gates these at 5.2.
     */
    private boolean isModel60WithFpga() {
        return ( model == NEModel.ML624        || model == NEModel.ML628    ||
                 model == NEModel.ML628B   ||
                 model == NEModel.ML638   ||
                 model == NEModel.ML688   || model == NEModel.ML628E  ||
                 isModel698()   ||
                 model == NEModel.ML684  || model == NEModel.ML684M              );
    }

    /**
     * ML642, ML644, ML648 and ML6416. ML642 is also listed in isModelOld62.
     */
    public boolean isModel640() {
        return ( model == NEModel.ML642 || model == NEModel.ML644 || model == NEModel.ML648 || model == NEModel.ML6416);
    }

    public boolean isModel60or1300(){
    	return isModel60() || isModelx300();
    }

    /**
     * Unlike isModel650, this needs TL1 6.1 as well. So ML658 at 6.0 is a 650 model but not
     * SameAs640.
     */
    public boolean isModel658SameAs640() {
        return ( ((model == NEModel.ML658) || (model == NEModel.ML654) || isModel650S() ) && isTl1VerSupport_6_1andUp());
    }

    public boolean isModel650() {
        return ( (model == NEModel.ML658) || (model == NEModel.ML654) || isModel650S());
    }


    public boolean isModel650S() {
        return ( model == NEModel.ML658S || model == NEModel.ML654S);
    }


    /**
     * Currently identical to isModel650, which covers ML658, ML654 and both 650S models.
     */
    public boolean isModel65xOrG() {
        return ( isModel650());
    }
    
    public boolean isModel64xOrG() {
        return ( isModel640() || isModel640G());
    }
    
    public boolean isModel640G() {
        return ( model == NEModel.ML648G || model == NEModel.ML644G);
    }



    /**
     * Also lists ML624, ML644, ML644G and ML654. Those models answer true here as well as in their
     * own narrower predicates.
     */
    private boolean isModel64() {
        return ( model == NEModel.ML64 || model == NEModel.ML64N || model == NEModel.ML64C ||
                 model == NEModel.ML64L || model == NEModel.ML64P  ||
                 model == NEModel.ML64Q  || model == NEModel.ML64T ||
                 model == NEModel.ML64D || model == NEModel.ML614 ||
                 model == NEModel.ML624 || model == NEModel.ML644  ||
                 model == NEModel.ML644G || model == NEModel.ML654          );
   }

    /**
     * Also lists ML58R and the 628, 638, 648, 658, 668, 678, 684 and 688 models. That makes each
     * of them Model60.
     */
    public boolean isModel68() {
        return ( model == NEModel.ML68 || model == NEModel.ML68N || model == NEModel.ML68C ||
                 model == NEModel.ML68Q || model == NEModel.ML68D || model == NEModel.ML68P ||
                 model == NEModel.ML68F || model == NEModel.ML68T || model == NEModel.ML68G ||
                 model == NEModel.ML68M || model == NEModel.ML58R ||
                 model == NEModel.ML628 || model == NEModel.ML628B ||
                 model == NEModel.ML638  || model == NEModel.ML648 ||
                 model == NEModel.ML648G   || model == NEModel.ML658          ||
                 model == NEModel.ML668   ||  model == NEModel.ML678    ||
                 model == NEModel.ML658S  || model == NEModel.ML688   || model == NEModel.ML628E  ||
                 model == NEModel.ML684 || model == NEModel.ML684M              );
    }

    public boolean isModel6416() {
        return model == NEModel.ML6416 || model == NEModel.ML616;
    }

    public boolean isModel6416E() {
        return model == NEModel.ML6416I  || model == NEModel.ML6416E;
    }

    public boolean isModel6916ES() {
        return model == NEModel.ML6916ES;
    }

    /**
     * Includes ML6916EN, ML2316B and ML6916EL as well as ML6916E.
     */
    public boolean isModel6916E() {
        return model == NEModel.ML6916E || model == NEModel.ML6916EN
        										|| model == NEModel.ML2316B
        										|| model == NEModel.ML6916EL;
    }  
    
    public boolean isModel6916EL() {
        return model == NEModel.ML6916EL;
    } 
    
    public boolean isModel644EL(){
    	return model == NEModel.ML644EL;
    }

    public boolean isModel530E() {
        return model == NEModel.ML530E;
    }

    public boolean isModel540E() {
        return model == NEModel.ML540E;
    }

    /**
     * Covers 6416E, ML644E, ML530E, ML540E, ML644EL, ML648E and the ES/E/2316/6916EN families.
     * isModel60 takes all of these except ML530E and ML540E.
     */
    public boolean isModelNgn() {
        return isModel6416E() || model == NEModel.ML644E || model == NEModel.ML530E || model == NEModel.ML540E
        											|| model == NEModel.ML644EL
        											|| model == NEModel.ML648E
        											|| isModel68xxES()
        											|| isModel69xxES() || isModel69xxE()
        											|| isModel2316() || isModel6916EN()
        											;
    }

    public boolean isModel6816ES() {
        return model == NEModel.ML6816ES;
    }

    public boolean isModel688ES() {
        return model == NEModel.ML688ES;
    }
    
    /**
     * The D-series models, including ML682D, ML680DF and ML604D. isModel6xxD does not list those
     * three.
     */
    public boolean isModelICpe(){
    	return model == NEModel.ML682D || model== NEModel.ML684D ||
    			model== NEModel.ML622D || model == NEModel.ML680DF ||
    			model == NEModel.ML684DT || model == NEModel.ML684DTP ||
    			model == NEModel.ML680DFT || model == NEModel.ML684D_M
    			|| model == NEModel.ML684DL_M
    			|| model == NEModel.ML684DLP_M
    			|| model == NEModel.ML680DFTP
    			|| model == NEModel.ML604D
    			|| model == NEModel.ML680D_M
    			|| model == NEModel.ML680DL_M
    			|| model == NEModel.ML680DLP_M;
    }
    
    
    public boolean isModel68xxES(){
    	return model == NEModel.ML6816ES || model == NEModel.ML688ES;
    }
    
    public boolean isModel69xxES(){
    	return model == NEModel.ML6916ES || model == NEModel.ML698ES;
    }
    public boolean isModel2316(){
    	return model == NEModel.ML2316;
    }
    public boolean isModel6916EN(){
    	return model == NEModel.ML6916EN;
    }
    
    public boolean isModel2316N(){
    	return model == NEModel.ML2316N;
    }

    public boolean isModel65xx() {
        return model == NEModel.ML652V || model == NEModel.ML652T || model == NEModel.ML652VT || model == NEModel.ML654VT;
    }
    
    public boolean isModel652V() {
        return model == NEModel.ML652V;
    }
    
    public boolean isModel652T() {
        return model == NEModel.ML652T;
    }

    //ML69xxE/2316B
    public boolean isModel69xxE(){
    	// ML6916E, ML2316B, ML6916EL and ML698E. Unlike isModel6916E, this does not include
    	// ML6916EN.
    	return model == NEModel.ML6916E || model== NEModel.ML2316B || model == NEModel.ML6916EL
    			|| model == NEModel.ML698E;
    }
    
   
    public boolean isModel688() {
        return model == NEModel.ML688;
    }

    public boolean isModel58R() {
        return model == NEModel.ML58R;
    }

    public boolean isModel58N() {
        return model == NEModel.ML58N;
    }
    public boolean isModel698() {
        return  model == NEModel.ML698 || model == NEModel.ML698G;
    }


    /**
     * Includes every Ngn model, so ML530E and ML540E count here even though isModel60 excludes
     * them.
     */
    private boolean isModel60WithSfp() {
        return ( model == NEModel.ML64P   || model == NEModel.ML624      ||
                 model == NEModel.ML68P  || model == NEModel.ML628     ||
                 model == NEModel.ML628B  ||    model ==  NEModel.ML68G   ||
                 model == NEModel.ML638   || model == NEModel.ML64Q    ||
                 model == NEModel.ML644   || model == NEModel.ML68Q    ||
                 model == NEModel.ML648   || model == NEModel.ML64T    ||
                 model == NEModel.ML654   || model == NEModel.ML68T    ||
                 model == NEModel.ML658   || model == NEModel.ML68C    ||
                 model == NEModel.ML668   || model == NEModel.ML68M    ||
                 model == NEModel.ML678   ||    model ==  NEModel.ML68D    ||
                 model == NEModel.ML688   || isModel698()   || model == NEModel.ML628E ||
                 model == NEModel.ML654S  || model == NEModel.ML658S  ||
                 model == NEModel.ML684   || model == NEModel.ML6416 || isModelNgn()
                 || model == NEModel.ML684M
                 );
    }


    /**
     * ML3000, ML1300, ML130, ML2300 and ML230, with OLD variants of ML1300 and ML130.
     */
    public boolean isModelx300() {
        return model == NEModel.ML3000 || model == NEModel.ML1300 ||  model == NEModel.ML130 || model == NEModel.ML1300_OLD ||  model == NEModel.ML130_OLD
        		|| model == NEModel.ML2300 || model == NEModel.ML230;
    }


    public boolean isModel1300Only() {
        return model == NEModel.ML1300 || model == NEModel.ML1300_OLD;
    }

    public boolean isModel1000() {
        return isModel1300Only() || isModel130nly();
    }
    
    /**
     * ML1300, ML1300_OLD and ML2300. It excludes ML3000 and the ML130 and ML230 models.
     */
    public boolean isModelx300Only() {
        return  model == NEModel.ML1300 || model == NEModel.ML1300_OLD || model == NEModel.ML2300;
    }

    /**
     * isModel130nly, isModelx30Only and isModel130 all test the same two models, ML130 and
     * ML130_OLD.
     */
    public boolean isModel130nly() {
        return model == NEModel.ML130 || model == NEModel.ML130_OLD;
    }

    public boolean isModelx30Only() {
        return model == NEModel.ML130 || model == NEModel.ML130_OLD;
    }
    public boolean isModel130() {
        return model == NEModel.ML130 || model == NEModel.ML130_OLD;
    }

    public boolean isModel230() {
        return model == NEModel.ML230;
    }

    public boolean isModel2300Only() {
        return model == NEModel.ML2300;
    }

    public boolean isModel2300() {
        return model == NEModel.ML2300 || model == NEModel.ML230;
    }

    public boolean isModel638() {
    	return model == NEModel.ML638;
    }
    public boolean isModel698E(){
    	return model == NEModel.ML698E;
    }

    /**
     * Inclusive: majorVersion 5.0 passes and 4.99 fails.
     */
    private boolean isMajorVersion5_00AndUp(){
        return majorVersion >= 5.0 ;
    }

    /**
     * There is no explicit null check, but identity comparisons and isSDU4xx both yield false for
     * a null card.
     */
    private boolean isSDUSupportGigaEth(){
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_318G || sduCType == com.talnoTec.mlenum.CardType.SDU_340 || 
                sduCType == com.talnoTec.mlenum.CardType.SDU_340G || sduCType == com.talnoTec.mlenum.CardType.SDU_340G_1 || 
                sduCType == com.talnoTec.mlenum.CardType.SDU_320G || isSDU4xx());
    }

    private boolean isSDU320() {
    	if(sduCType == null)
    		return false;

    	return (sduCType == com.talnoTec.mlenum.CardType.SDU_320 || sduCType == com.talnoTec.mlenum.CardType.SDU_320G);
    }
    
    private boolean isSDU340() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_340 || sduCType == com.talnoTec.mlenum.CardType.SDU_340G || sduCType == com.talnoTec.mlenum.CardType.SDU_340G_1);
    }

    public boolean isSDU318() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_318 || sduCType == com.talnoTec.mlenum.CardType.SDU_318A || sduCType == com.talnoTec.mlenum.CardType.SDU_318G);
    }

    public boolean isSDU3xx() {
        return isSDU318() || isSDU320() || isSDU340();
    }
    
    /**
     * SDU_440, SDU_440G, SDU_450, SDU_450G and SDU_455G.
     */
    public boolean isSDU4xx() {
        return isSDU440() || isSDU440G() || isSDU450() || isSDU450G() || isSDU455G();
    }
    
    public boolean isSDU44x() { 
        return isSDU440() || isSDU440G();
    }
    
    public boolean isSDU440() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_440);
    }

    /**
     * SDU_455G counts here and also in isSDU4xxG, because isSDU450G accepts it.
     */
    public boolean isSDU4xxNotG(){
        return isSDU440() || isSDU450() || isSDU455G();
    }
    
    public boolean isSDU440G() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_440G);
    }
    
    /**
     * isSDU450G already accepts SDU_455G, so the isSDU455G call adds no new card.
     */
    public boolean isSDU45x() {
        return isSDU450G() || isSDU450() || isSDU455G();
    }
    
    public boolean isSDU450G() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_450G || sduCType == com.talnoTec.mlenum.CardType.SDU_455G);
    }
    
    public boolean isSDU4xxG(){
    	return isSDU440G() || isSDU450G();
    }
    
    public boolean isSDU450() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_450);
    }
    
    public boolean isSDU455G() {
    	if(sduCType == null)
    		return false;
    	
        return (sduCType == com.talnoTec.mlenum.CardType.SDU_455G);
    }

    public boolean isSDU(){
        return isSDU3xx() || isSDU4xx();
    }
    
    public boolean isML530(){
    	return model == NEModel.ML530;
    }
    
    
    

    /**
     * Substring search for the feature's string form in the feature text. A name that appears
     * inside a longer feature name also matches. Null feature text answers false; a null feature
     * argument throws NullPointerException.
     */
    public boolean isFeatureSupported(StringEnumeration feature) {
        if (features == null)
            return false;

        return features.indexOf(feature.toString()) != -1;
    }


    /**
     * Only 640 models parse ver, requiring at least 5.1. Every other model answers true without
     * reading ver, so a malformed ver throws only for 640 models.
     */
    public boolean isModelNESupportVer(String ver) {
        if(isModel640())
            return new Double(ver).doubleValue() >= R_5_1_QUEST_FIRST_VERSION_REV;
        else
            return true;
    }


    /**
     * x300 elements from TL1 6.0.
     */
    public boolean isSupportedDualSDU() {
        return isTl1VerSupport_6_0andUp() && isModelx300();
    }


    public String getTl1Ver() {
        return tl1Ver;
    }

    public boolean isTl1VerSupport_6_1(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_1_FIRST_VERSION_TL1_REV  );
    }

    public boolean isML628() {
        return ( model == NEModel.ML628 || model == NEModel.ML628E || model == NEModel.ML628B);
    }
    public boolean isML638() {
        return ( model == NEModel.ML638);
    }
    public boolean isML668(){
    	return ( model == NEModel.ML668);
    }
    
    public boolean isML688(){
    	return (model == NEModel.ML688);
    }
    public boolean isML684(){
    	return (model == NEModel.ML684);
    }
    
    public boolean isML684M(){
    	return (model == NEModel.ML684M);
    }
    
    public boolean isML42(){
    	return (model == NEModel.ML42);
    }

    public boolean isML621() {
        return ( model == NEModel.ML621);
    }

    public boolean isML622() {
        return ( model == NEModel.ML622 );
    }

    public boolean isML624() {
        return ( model == NEModel.ML624);
    }

    public boolean isML648() {
        return ( model == NEModel.ML648 );
    }

    public boolean isML658() {
        return ( model == NEModel.ML658);
    }
    public boolean isML654() {
        return ( model == NEModel.ML654 );
    }
    
    public boolean isML628Or658Or654Or698() {
        return ( isML628() || isML658() || isML654() || isModel698());
    }

    public boolean isModel62xi() {
        return ( model == NEModel.ML622i || model == NEModel.ML624i || model == NEModel.ML621i || model == NEModel.ML622B || model == NEModel.ML624B);
    }
    public boolean isModel52xi() {
        return ( model == NEModel.ML520i  );
    }
    public boolean isTl1VerSupport_6_01(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_01_FIRST_VERSION_TL1_REV  );
    }
    public boolean isTl1VerSupport_6_11(){
        if (tl1Ver == null)
            return false;
        double dTl1Ver = new Double(tl1Ver).doubleValue();
        return ( dTl1Ver  == R_6_11_FIRST_VERSION_TL1_REV  );
    }
    /**
     * Threshold 6.11. For example, 6.1 fails and 6.11 or 6.5 pass. CES and CLOCK use it for the
     * 650S models.
     */
    public boolean isFixRelease6_1andUp(){
        if (tl1Ver == null)
            return false;

        double d_tl1Ver  = new Double(tl1Ver).doubleValue();
        return ( d_tl1Ver >= R_6_11_FIRST_VERSION_TL1_REV  );
    }
    
    /**
     * Includes ML58R and the 62xi models, which makes both part of Model60.
     */
    public boolean isModel62x() {
        return ( isML628() || model == NEModel.ML624   || model == NEModel.ML622 || model == NEModel.ML622B
                || model == NEModel.ML624B || model == NEModel.ML621 || isModel58R()
                || model == NEModel.ML622i || model == NEModel.ML624i || model == NEModel.ML621i);
    }
    
    public boolean isModel100MSFPnotSupported() {
        return ( model == NEModel.ML684D || model == NEModel.ML684D_M || model == NEModel.ML680DF || model == NEModel.ML680D_M );
    }
    
    public String getFeatures(){
    	return this.features;
    }


	public void setFeatures(String features) {
		this.features = features;
	}
	
	/**
	 * Grouped as (7.05 and minor > 5) or 7.1. For example, 7.05 with minor 6 answers true, 7.05
	 * with minor 5 answers false, and 7.1 answers true for any minor.
	 */
	public boolean isSupportYearInAlarms() {
		return isTl1VerSupport_7_0_5andUp() && getMinorVersion() > 5 || isTl1VerSupport_7_1_0andUp();
	}
	
	/**
	 * Combines the 740 and 750 name matches.
	 */
	public boolean isModel700() {
		return isModel750() | isModel740();
	}
	
	/**
	 * Matches any model whose string form contains 74 anywhere. isModel750 does the same with 75.
	 */
	public boolean isModel740(){
		return model.toString().contains("74");
	}
	
	public boolean isModel750(){
		return model.toString().contains("75");
	}
	
	/**
	 * isModel700CO and isModel700CPE test the last character of the model's string form, O or R.
	 * CWMP relies on the R suffix.
	 */
	public boolean isModel700CO(){
		return model.toString().endsWith("O");
	}
	
	public boolean isModel700CPE(){
		return model.toString().endsWith("R");
	}

	/**
	 * False for ML530, ML530E and ML540E, true for every other model, including null.
	 */
	public boolean isMLSupportConnectivity() {
		return (model != NEModel.ML530 && model != NEModel.ML530E && model != NEModel.ML540E);
	}
	
	public boolean isML640OrML650(){
		return isModel640() || isModel650();
	}
	
	public boolean isIs2GModel() {
		return is2GModel;
	}

	public void setIs2GModel(boolean is2GModel) {
		this.is2GModel = is2GModel;
	}
	
	/**
	 * Static form of the threshold checks, for callers with their own revision string. Null, or
	 * text that does not parse, answers false instead of throwing. For example, ("7.45", 7.4)
	 * answers true.
	 */
	public static boolean isTl1VerSupportandUp(String tl1Ver, double tl1Rev){
        if (tl1Ver == null)
            return false;
        
        try {
            double dTl1Ver = new Double(tl1Ver).doubleValue();
            return ( dTl1Ver  >= tl1Rev  );
        } catch (Exception e) {
            return false;
        }
    }
	
	/**
	 * Strict comparison: true only when the parsed value exceeds tl1Rev. So ("7.4", 7.4) answers
	 * false and ("7.41", 7.4) answers true. Null or unparsable input answers false.
	 */
	public static boolean compareTl1VerSupportEqualAndDown(String tl1Ver, double tl1Rev){
		if (tl1Ver == null)
			return false;
		
		try {
			double dTl1Ver = new Double(tl1Ver).doubleValue();
			return ( dTl1Ver  > tl1Rev  );
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * Compares a "major/minor" string such as 7.4/6 with the given pair and answers true only when
	 * the string is newer. The major part decides first; on a tie, the minor part must be greater.
	 */
	public static boolean compareTl1VerSupportEqualAndDown(String revSw, double majorVersion, int minorVersion){
		if (revSw == null)
			return false;
		
		try {
			// Missing parts default to zero. For example, 8.0 with no slash gives minor 0 and
			// beats major 7.4. For 7.4/6 against (7.4, 5), the majors tie and 6 > 5 gives true.
			// Parse failures fall to the catch and answer false.
			String[] revVerSplit = revSw.split("/");
			double revMajor = 0;
			int revMinor = 0;
			if(revVerSplit.length > 0)
				revMajor = Double.valueOf(revVerSplit[0]);
			if(revVerSplit.length >1)
				revMinor = Integer.valueOf(revVerSplit[1]);
			
			if(revMajor > majorVersion)
				return true;
			else if(revMajor < majorVersion){
				return false;
			} else if(revMajor == majorVersion && revMinor > minorVersion)
				return true;
		} catch (Exception e) {
			return false;
		}
		
		return false;
	}

	@Override
	public boolean isHWBandwidthUnlimited() {
		if(isModel6416() || (isSDU44x() && isTl1VerSupport_7_1_2andUp()) ||
		   isSDU45x())
			return true;
		else if( isTl1VerSupport_7_4_5andUp() && (
				isML648() || (model == NEModel.ML658S))
				)
			return true;
		else
			return false;
	}
	
	@Override
	public boolean isModel684D() {
		return model == NEModel.ML684D;
	}
	
	public boolean isModel622D() {
		return model == NEModel.ML622D;
	}
	
	public boolean isModel604D() {
        return model == NEModel.ML604D;
	}
	
	@Override
	public boolean isModel684DT() {
        return model == NEModel.ML684DT;
	}
	
	public boolean isModel680DF() {
        return model == NEModel.ML680DF;
	}
	
	@Override
	public boolean isModel6xxD(){
		return model == NEModel.ML684D || model== NEModel.ML622D || model == NEModel.ML684DT || model == NEModel.ML684DTP
				|| model == NEModel.ML680DFTP || model == NEModel.ML684D_M 
				|| model == NEModel.ML684DL_M
				|| model == NEModel.ML684DLP_M
				|| model == NEModel.ML680D_M
				|| model == NEModel.ML680DL_M
				|| model == NEModel.ML680DLP_M
				|| model == NEModel.ML680DFT;
				
	}
	
	public boolean isModel68xDnew(){
		return model == NEModel.ML684D || model == NEModel.ML684D_M 
				|| model == NEModel.ML684DL_M
				|| model == NEModel.ML684DLP_M
				|| model == NEModel.ML680D_M
				|| model == NEModel.ML680DL_M
				|| model == NEModel.ML680DLP_M;
	}
	
	public boolean isModel6xxDP(){
		return model == NEModel.ML684DTP || model == NEModel.ML680DFTP;
	}

	@Override
	public boolean isModel6xxDT(){
		// ML684DT, ML684DTP, ML680DFT and ML680DFTP. PFU_CARD, PFU_IN_P2MP and SERIAL_SERVER_PORT
		// use this family.
		return model == NEModel.ML684DT || model == NEModel.ML684DTP
				|| model == NEModel.ML680DFT || model == NEModel.ML680DFTP;
	}
	
@Override
public boolean isModel748(){
	return model.toString().contains("748");
}

@Override
public boolean isModel744(){
	return model.toString().contains("744");
}

@Override
public boolean isModel742(){
	return model.toString().contains("742");
}

@Override
public boolean isModel800(){
	// The only two models in the 800 family, and the only ones that ML800_CARD accepts.
	return model == NEModel.GL8916L || model == NEModel.GL8916L_R;
}

public boolean isModel684D_M(){
	return model == NEModel.ML684D_M;
}

public boolean isModel684DL_M(){
	return model == NEModel.ML684DL_M;
}

@Override
public boolean isModel684DLP_M(){
	return model == NEModel.ML684DLP_M;
}

public boolean isModel680D_M(){
	return model == NEModel.ML680D_M;
}

@Override
public boolean isModel680DL_M(){
	return model == NEModel.ML680DL_M;
}

@Override
public boolean isModel680DLP_M(){
	return model == NEModel.ML680DLP_M;
}

@Override
public boolean isML68xDxx_M(){
	// The six ML684D and ML680D _M models. isML684Dxx_M below narrows this to the three ML684D
	// ones.
	return model == NEModel.ML684D_M || model == NEModel.ML684DL_M || model == NEModel.ML684DLP_M ||
			model == NEModel.ML680D_M ||model == NEModel.ML680DL_M || model == NEModel.ML680DLP_M;
}

public boolean isML684Dxx_M(){
	return model == NEModel.ML684D_M || model == NEModel.ML684DL_M || model == NEModel.ML684DLP_M;
}

}
