/*
 * Collects the shared string keys that apps in the framework use to reach each other through
 * Android intents: fully qualified component class names, one package name, action strings and
 * extra keys. It holds no state and has no methods. Every member is a String constant set from a
 * literal, so the Java compiler copies its value into each class that reads it. A changed value
 * takes effect in a caller only after that caller is recompiled. Sender and receiver both have to
 * take their strings from here for an intent to match.
 */
package garveren.common.lib;

/**
<RADPROTAG><CLASS> 
ClassName: IntentConsts

Synopsis: 
This class contains the String constants used for intents in the framework.
*/
public class IntentConsts {

  //package and class names
  public static final String NL_MULTINET_MAIN  = "garveren.multinet.appl.MainActivity";
  /**
   * These class names sit under garveren.sfa.services, while NL_FISCAL_PACKAGE names the package
   * garveren.droid.sfa. An Android component name takes the package and the class as separate
   * arguments, so a class name does not have to begin with the package name.
   */
  public static final String NL_FISCAL_SERVICE = "garveren.sfa.services.FiscalService";
  public static final String NL_PAYMENT_SERVICE = "garveren.sfa.services.PaymentService";
  public static final String NL_FISCAL_PACKAGE = "garveren.droid.sfa";
  /**
   * Each techpos entry names a different class in the same garveren.techpos.appl package, so each
   * one needs its exact class name. A wrong name is only caught when the intent is resolved at run
   * time, never at compile time.
   */
  public static final String NL_TECHPOS_OPERATION = "garveren.techpos.appl.OperationMenu";
  public static final String NL_TECHPOS_SALEOPT = "garveren.techpos.appl.SaleOptions";
  public static final String NL_TECHPOS_PRINTER_SERVICE = "garveren.techpos.appl.PrinterService";
  public static final String NL_TECHPOS_MERCHANT_SERVICE = "garveren.techpos.appl.MerchantService";
  public static final String NL_TECHPOS_MERCHANT = "garveren.techpos.appl.MerchantMenu";
  public static final String NL_TECHPOS_MAIN = "garveren.techpos.appl.MainActivity";
  /**
   * Like NL_MULTINET_MAIN and NL_TECHPOS_MAIN, this names a MainActivity class, and only the
   * package part tells them apart.
   */
  public static final String NL_EFINANCE_MAIN = "garveren.efinance.appl.MainActivity";
  
  //Actions
  public static final String ACTION_DOWNLOAD_PARAMS = "garveren.intent.action.DOWNLOAD_PARAMS";
  /**
   * Every action value starts with garveren.intent.action. Intent actions match only the exact,
   * case-sensitive string, so any edit must be made on the sending and receiving side together.
   */
  public static final String ACTION_TERMINAL_INFO = "garveren.intent.action.TERMINAL_INFO";
  /**
   * By name, the pay, void and refund actions pair with EXTRA_PAYMENT_DATA, EXTRA_VOID_DATA and
   * EXTRA_REFUND_DATA further down. Nothing in this class links them beyond the naming.
   */
  public static final String ACTION_PAY = "garveren.intent.action.PAY";
  public static final String ACTION_VOID = "garveren.intent.action.VOID";
  public static final String ACTION_REFUND = "garveren.intent.action.REFUND";
  public static final String ACTION_DO_ENDOFDAY = "garveren.intent.action.DO_ENDOFDAY";
  public static final String ACTION_PRINT_LINE = "garveren.intent.action.PRINT_LINE";
  public static final String ACTION_PRINT_SLIP = "garveren.intent.action.PRINT_SLIP";
  public static final String ACTION_OPEN_TARGET = "garveren.intent.action.OPEN_TARGET";
  public static final String ACTION_CARD_DETECTED = "garveren.intent.action.CARD_DETECTED";
  public static final String ACTION_READ_PARAMS = "garveren.intent.action.READ_PARAMS";
  public static final String ACTION_READ_TERMINAL = "garveren.intent.action.READ_TERMINAL";
  public static final String ACTION_APP_LIST = "garveren.intent.action.APP_LIST";
  public static final String ACTION_DAILY_REPORT = "garveren.intent.action.DAILY_REPORT";
  public static final String ACTION_PAYMENT_INITIATED = "garveren.intent.action.PAYMENT_INITIATED";
  public static final String ACTION_SCAN_EVENT = "garveren.intent.action.SCAN_EVENT";
  /**
   * Unlike the other actions, this value ends in the mixed-case AcquirerSelectService, and it
   * matches only in exactly that case.
   */
  public static final String ACTION_ACQUIRER_SELECT = "garveren.intent.action.AcquirerSelectService";  
  public static final String ACTION_EINVOICE = "garveren.intent.action.EINVOICE";
  public static final String ACTION_EARCHIVE = "garveren.intent.action.EARCHIVE";
  /**
   * The value repeats ACTION_ after the prefix, and the constant name drops the underscore between
   * PRODUCER and RECEIPT. Senders must use the value exactly as written.
   */
  public static final String ACTION_PRODUCERRECEIPT = "garveren.intent.action.ACTION_PRODUCERRECEIPT";
  public static final String ACTION_SELF_EMPLOYMENT_RECEIPT = "garveren.intent.action.SELF_EMPLOYMENT_RECEIPT";
  public static final String ACTION_EINVOICE_USER_LIST = "garveren.intent.action.EINVOICE_USER_LIST";  
  public static final String ACTION_EWAYBILL = "garveren.intent.action.EWAYBILL";
  public static final String ACTION_SET_DEFAULT_BANK = "garveren.intent.action.SET_DEFAULT_BANK";
  public static final String ACTION_GARVEREN_INFO_REQUEST = "garveren.intent.action.GARVEREN_INFO_REQUEST";  
  /**
   * Shares the D10_MESSAGE suffix with EXTRA_D10_MESSAGE, but one string has the action part and
   * the other the extra part, so one cannot stand in for the other.
   */
  public static final String ACTION_D10_MESSAGE = "garveren.intent.action.D10_MESSAGE";    
  public static final String ACTION_SFA_READY = "garveren.intent.action.SFA_READY";  
  
  //Parameters
  public static final String EXTRA_MESSAGE_TYPE = "garveren.intent.extra.MESSAGE_TYPE";
  /**
   * Every extra key starts with garveren.intent.extra. A key read from an intent must be the exact
   * string the sender used, or the lookup finds nothing.
   */
  public static final String EXTRA_PAYMENT_DATA = "garveren.intent.extra.PAYMENT_DATA"; 
  /**
   * Each of pay, refund and void carries its data under its own key, so a receiver handling a
   * refund must read this key and not the payment one.
   */
  public static final String EXTRA_REFUND_DATA = "garveren.intent.extra.REFUND_DATA";
  public static final String EXTRA_VOID_DATA = "garveren.intent.extra.VOID_DATA";
  public static final String EXTRA_AUDIT_LOG = "garveren.intent.extra.AUDIT_LOG";
  public static final String EXTRA_AMOUNT_PAID = "garveren.intent.extra.AMOUNT_PAID";
  public static final String EXTRA_BATCH_NO = "garveren.intent.extra.BATCH_NO";
  public static final String EXTRA_STAN_NO = "garveren.intent.extra.STAN_NO";
  public static final String EXTRA_SALE_ID = "garveren.intent.extra.SALE_ID";
  public static final String EXTRA_REMAINING_PASSWORD_COUNT = "garveren.intent.extra.REMAINING_PASSWORD_COUNT";
  public static final String EXTRA_ERROR_CODE = "garveren.intent.extra.ERROR_CODE";
  public static final String EXTRA_ERROR_MSG = "garveren.intent.extra.ERROR_MSG";  
  public static final String EXTRA_FONT_STYLE = "garveren.intent.extra.FONT_STYLE";
  public static final String EXTRA_FONT_SIZE = "garveren.intent.extra.FONT_SIZE";
  public static final String EXTRA_ALIGNMENT = "garveren.intent.extra.ALIGNMENT";
  public static final String EXTRA_TARGET_ID = "garveren.intent.extra.TARGET_ID";
  public static final String EXTRA_CARD_DATA = "garveren.intent.extra.CARD_DATA";
  public static final String EXTRA_ACQUIRER_ID = "garveren.intent.extra.ACQUIRER_ID";
  public static final String EXTRA_ISSUER_ID = "garveren.intent.extra.ISSUER_ID";
  public static final String EXTRA_AMOUNT_TO_PAY = "garveren.intent.extra.AMOUNT_TO_PAY";
  public static final String EXTRA_INSTALLMENT = "garveren.intent.extra.INSTALLMENT";
  public static final String EXTRA_APP_LIST = "garveren.intent.extra.APP_LIST";
  public static final String EXTRA_PAYMENT_INFO = "garveren.intent.extra.PAYMENT_INFO";
  public static final String EXTRA_POINTS_TO_USE = "garveren.intent.extra.POINTS_TO_USE";  
  public static final String EXTRA_POINTS_USED = "garveren.intent.extra.POINTS_USED";  
  public static final String EXTRA_ENTRY_MODE = "garveren.intent.extra.ENTRY_MODE";  
  /**
   * The value ends in JSON_CON, not JSON_CONTENT. The key carried in the intent is this value,
   * never the constant name.
   */
  public static final String EXTRA_JSON_CONTENT = "garveren.intent.extra.JSON_CON";
  public static final String EXTRA_PAN = "garveren.intent.extra.PAN";
  public static final String EXTRA_RRN = "garveren.intent.extra.RRN";
  /**
   * The VALUE keys share a stem, but each suffix is a separate key. Data stored under VALUE_DATE
   * is not found under VALUE or VALUE_DATETIME.
   */
  public static final String EXTRA_VALUE = "garveren.intent.extra.VALUE";
  public static final String EXTRA_VALUE_NUMBER = "garveren.intent.extra.VALUE_NUMBER";
  public static final String EXTRA_VALUE_DATE = "garveren.intent.extra.VALUE_DATE";
  public static final String EXTRA_VALUE_TIME = "garveren.intent.extra.VALUE_TIME";
  public static final String EXTRA_VALUE_DATETIME = "garveren.intent.extra.VALUE_DATETIME";
  public static final String EXTRA_SLIP_NAME = "garveren.intent.extra.SLIP_NAME";
  /**
   * These three flags live under separate keys and are read on their own. An intent extra must be
   * read with the same type it was put with, and the key says nothing about that type.
   */
  public static final String EXTRA_IS_REPORT = "garveren.intent.extra.IS_REPORT";
  public static final String EXTRA_IS_SUBREPORT = "garveren.intent.extra.IS_SUBREPORT";
  public static final String EXTRA_IS_DETAIL = "garveren.intent.extra.IS_DETAIL";
  /**
   * The value ends in CATEGORY alone, and the response and content keys below use EDOC_RSP and
   * EDOC_CON. A receiver must take these values from here rather than rebuild them from the
   * constant names.
   */
  public static final String EXTRA_EDOCUMENT_CATEGORY = "garveren.intent.extra.CATEGORY";
  public static final String EXTRA_EDOCUMENT_RESPONSE = "garveren.intent.extra.EDOC_RSP";
  public static final String EXTRA_EDOCUMENT_VKNTCKN = "garveren.intent.extra.EDOCUMENT_VKNTCKN";
  public static final String EXTRA_EDOCUMENT_CONTENT = "garveren.intent.extra.EDOC_CON";
  public static final String EXTRA_EDOCUMENT_VOIDED = "garveren.intent.extra.EDOCUMENT_VOIDED";
  public static final String EXTRA_FEASIBILITY = "garveren.intent.extra.FEASIBILITY";
  /**
   * The values in this group repeat EXTRA_ after the common prefix, for example
   * garveren.intent.extra.EXTRA_REPORT_HEADER. They must be sent and read in that form.
   */
  public static final String EXTRA_REPORT_HEADER = "garveren.intent.extra.EXTRA_REPORT_HEADER";
  public static final String EXTRA_REPORT_START_DATE = "garveren.intent.extra.EXTRA_REPORT_START_DATE";
  public static final String EXTRA_REPORT_END_DATE = "garveren.intent.extra.EXTRA_REPORT_END_DATE";
  public static final String EXTRA_REPORT_CATEGORY = "garveren.intent.extra.EXTRA_REPORT_CATEGORY";  
  public static final String EXTRA_FISCALIZATION_DATE = "garveren.intent.extra.EXTRA_FISCALIZATION_DATE";
  public static final String EXTRA_SERVICE_OP_TYPE = "garveren.intent.extra.EXTRA_SERVICE_OP_TYPE";
  /**
   * Unlike its neighbours, this value has no repeated EXTRA_, so it reads
   * garveren.intent.extra.IS_SERVICE_LOGIN_SUCCESS.
   */
  public static final String EXTRA_IS_SERVICE_LOGIN_SUCCESS = "garveren.intent.extra.IS_SERVICE_LOGIN_SUCCESS";  
  public static final String EXTRA_IS_FROM_TERMINAL_INFO = "garveren.intent.extra.EXTRA_IS_FROM_TERMINAL_INFO"; 
  public static final String EXTRA_LOGO_LINES = "garveren.intent.extra.EXTRA_LOGO_LINES";  
  /**
   * This value is also written without the repeated EXTRA_, giving
   * garveren.intent.extra.D10_MESSAGE.
   */
  public static final String EXTRA_D10_MESSAGE = "garveren.intent.extra.D10_MESSAGE";  
  
  // SDK origin
  public static final String ORIGIN_TAG = "garveren.intent.origin";
  /**
   * Written out as ORIGIN_TAG plus .GARVEREN_SDK. The two are separate literals, so renaming
   * ORIGIN_TAG does not update this value.
   */
  public static final String ORIGIN_GARVEREN_SDK = "garveren.intent.origin.GARVEREN_SDK";
  
}
