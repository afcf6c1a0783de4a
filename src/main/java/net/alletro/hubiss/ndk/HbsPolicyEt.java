/*
 * Type-safe constant class for policy kinds. PO_NONE reads its number from hubissJNI, and the
 * other three follow it by counting up through swigNext. swigToEnum maps a native int back.
 */
package net.alletro.hubiss.ndk;

public final class HbsPolicyEt {

  public final static HbsPolicyEt PO_NONE = new HbsPolicyEt("PO_NONE", hubissJNI.PO_NONE_get());
  /**
   * Takes PO_NONE plus one; PO_DEBUG_START and PO_DEBUG_STOP then take plus two and plus three.
   */
  public final static HbsPolicyEt PO_FIRMWARE_UPGRADE = new HbsPolicyEt("PO_FIRMWARE_UPGRADE");
  public final static HbsPolicyEt PO_DEBUG_START = new HbsPolicyEt("PO_DEBUG_START");
  public final static HbsPolicyEt PO_DEBUG_STOP = new HbsPolicyEt("PO_DEBUG_STOP");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The direct index path hits when the values match their positions; otherwise a linear scan
   * runs, ending in IllegalArgumentException.
   */
  public static HbsPolicyEt swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HbsPolicyEt.class + " with value " + swigValue);
  }

  private HbsPolicyEt(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HbsPolicyEt(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HbsPolicyEt(String swigName, HbsPolicyEt swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static HbsPolicyEt[] swigValues = { PO_NONE, PO_FIRMWARE_UPGRADE, PO_DEBUG_START, PO_DEBUG_STOP };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
