package garveren.common.lib;

/**
<RADPROTAG><CLASS> 
ClassName: RadError

Synopsis: 
This class contains the int error codes for certificate and key loading.
*/
public class RadError {

  /**
   * Certificate errors run from 0x65 to 0x6A (101 to 106). Key-load errors run from 0xC9 to 0xCB
   * (201 to 203). Only 0x00 means success.
   */
  public static final int SUCCESS = 0x00;
  public static final int FISCAL_CERTIFICATE_NOT_EXIST = 0x65;
  public static final int VERIFIER_CERTIFICATE_NOT_EXIST = 0x66;
  public static final int FISCAL_CERTIFICATE_EXPIRED = 0x67;
  public static final int VERIFIER_CERTIFICATE_EXPIRED = 0x68;
  public static final int FISCAL_CERTIFICATE_COULDNOT_BE_VERIFIED = 0x69;
  public static final int CERTIFICATE_INVALID_ATTRIBUTE = 0x6A;
  public static final int PRIMARY_KEY_LOAD_ERROR = 0xC9;
  public static final int COMMONENC_DESKEY_LOAD_ERROR = 0xCA;
  public static final int COMMONENC_AESKEY_LOAD_ERROR = 0xCB;
  
}
