/*
 * Callback contract, registered through hubiss.SetControlListener, that returns an int.
 */
package net.alletro.hubiss.ndk;

public interface ControlListener {
  public int handleControl(int code, String transaction_id, int handle, String data);
}
