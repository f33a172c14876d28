/*
 * Plain mutable holder for one device's identity and network endpoint.
 */
package gmp3.droid.printer;

public class DeviceInfo
{
  public String Brand;
  public String Model;
  public String Version;
  public String SerialNum;
  public String TerminalNo;
  public String IP;
  public int Port;
}
