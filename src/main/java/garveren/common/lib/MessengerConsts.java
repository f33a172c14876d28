/*
 * Defines the int codes for Android Messenger messages, one code for each kind of request or event
 * passed between processes, such as a value carried in Message.what. Every code has the same
 * 0xAC00 upper part, and each must stay unique so a receiver can tell them apart. Several names
 * mirror the intent actions in IntentConsts, but these are ints, not the intent strings, so the
 * two sets cannot be swapped.
 */
package garveren.common.lib;

/**
<RADPROTAG><CLASS> 
ClassName: MessengerConsts

Synopsis: 
This class contains the int message codes used for Messenger communication.
*/
public class MessengerConsts {
  
  //Actions
    public static final int ACTION_PAY = 0xAC0001;
  public static final int ACTION_PRINT_LINE = 0xAC0002;
  public static final int ACTION_PRINT_SLIP = 0xAC0003;
  public static final int ACTION_DO_ENDOFDAY = 0xAC0004;
  public static final int ACTION_DOWNLOAD_PARAMS = 0xAC0005;
  public static final int ACTION_SET_DEFAULT_BANK = 0xAC0006;
  public static final int ACTION_TERMINAL_INFO = 0xAC0007;
  public static final int ACTION_OPEN_TARGET = 0xAC0008;
  public static final int ACTION_VOID = 0xAC0009;
  public static final int ACTION_REFUND = 0xAC000A;
  public static final int ACTION_D10_MESSAGE = 0xAC000B;
  public static final int ACTION_AUDIT_LOG = 0xAC000C;
  /**
   * Values are not in listing order: 0xAC000D belongs to ACTION_APP_SELECT further down, and
   * 0xAC0021 comes before 0xAC0020. 0xAC001A to 0xAC001F are unused, so scan the whole list before
   * choosing a new code.
   */
  public static final int ACTION_ENTRY_MODE_PERM_INFO = 0xAC000F;
  public static final int ACTION_EDOCUMENT = 0xAC000E;
  public static final int ACTION_EDOCUMENT_XFER = 0xAC0010;
  public static final int ACTION_SFA_READY = 0xAC0011;
  public static final int ACTION_CARD_DETECTED = 0xAC0012;
  public static final int ACTION_APP_SELECT = 0xAC000D;
  public static final int ACTION_APP_SELECTED = 0xAC0013;
  public static final int ACTION_FEASIBILITY_RESPONSE = 0xAC0014;
  public static final int ACTION_CLIENT_CONNECTION = 0xAC0015;
  public static final int ACTION_PRINT_REPORT = 0xAC0016;
  public static final int ACTION_INIT_DOCUMENT = 0xAC0017;
  public static final int ACTION_PROMPT_MESSAGE = 0xAC0018;
  public static final int ACTION_FISCALIZATION = 0xAC0019;
  public static final int ACTION_EINVOICE_USER_LIST = 0xAC0021;
  public static final int ACTION_SERVICE_OPERATION = 0xAC0020;
  public static final int ACTION_SERVICE_LOGIN_ATTEMPT = 0xAC0022;
  public static final int ACTION_PRINT_FREE_FORMAT = 0xAC0023;

  
}
