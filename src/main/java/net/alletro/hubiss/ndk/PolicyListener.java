/*
 * Callback contract, registered through hubiss.SetPolicyListener, that returns an int.
 */
package net.alletro.hubiss.ndk;

public interface PolicyListener {
  public int handlePolicy(int policy_type, int handle, int policy_id, String data);
}
