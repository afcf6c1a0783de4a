/*
 * Type-safe constant class for security modes, each value read from hubissJNI as the class loads.
 * swigToEnum turns a native int back into its constant.
 */
package net.alletro.hubiss.ndk;

public final class HbsSecurityEt {

  public final static HbsSecurityEt SEC_NONE_MODE = new HbsSecurityEt("SEC_NONE_MODE", hubissJNI.SEC_NONE_MODE_get());
  public final static HbsSecurityEt SEC_HDMP_MODE = new HbsSecurityEt("SEC_HDMP_MODE", hubissJNI.SEC_HDMP_MODE_get());
  public final static HbsSecurityEt SEC_TLS_MODE = new HbsSecurityEt("SEC_TLS_MODE", hubissJNI.SEC_TLS_MODE_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * An array index is tried first when in range and matching; otherwise a linear scan runs, and
   * IllegalArgumentException is thrown if no mode carries the value.
   */
  public static HbsSecurityEt swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HbsSecurityEt.class + " with value " + swigValue);
  }

  private HbsSecurityEt(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HbsSecurityEt(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HbsSecurityEt(String swigName, HbsSecurityEt swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Built after the three constants because static fields initialize in text order.
   */
  private static HbsSecurityEt[] swigValues = { SEC_NONE_MODE, SEC_HDMP_MODE, SEC_TLS_MODE };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
