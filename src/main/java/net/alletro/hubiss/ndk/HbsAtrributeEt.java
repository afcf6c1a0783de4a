/*
 * Type-safe constant class for attribute values, each read from hubissJNI, so loading this class
 * calls into the native library. swigToEnum maps a native int back to the matching constant.
 */
package net.alletro.hubiss.ndk;

public final class HbsAtrributeEt {

  public final static HbsAtrributeEt ATTR_NONE = new HbsAtrributeEt("ATTR_NONE", hubissJNI.ATTR_NONE_get());
  public final static HbsAtrributeEt ATTR_READ = new HbsAtrributeEt("ATTR_READ", hubissJNI.ATTR_READ_get());
  public final static HbsAtrributeEt ATTR_WRITE = new HbsAtrributeEt("ATTR_WRITE", hubissJNI.ATTR_WRITE_get());
  public final static HbsAtrributeEt ATTR_EXEC = new HbsAtrributeEt("ATTR_EXEC", hubissJNI.ATTR_EXEC_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The value is first tried as an array index, which succeeds only when it equals its position;
   * for example, 2 returns swigValues[2] only if ATTR_WRITE's value is 2. Otherwise a linear scan
   * runs, and an IllegalArgumentException follows when no constant matches.
   */
  public static HbsAtrributeEt swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HbsAtrributeEt.class + " with value " + swigValue);
  }

  private HbsAtrributeEt(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HbsAtrributeEt(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HbsAtrributeEt(String swigName, HbsAtrributeEt swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static fields initialize in text order, so this array is built after the four constants exist
   * and holds no nulls.
   */
  private static HbsAtrributeEt[] swigValues = { ATTR_NONE, ATTR_READ, ATTR_WRITE, ATTR_EXEC };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
