/*
 * Type-safe constant class for data-type values. Only DT_NONE takes its number from hubissJNI;
 * each later constant takes the previous value plus one through the shared counter swigNext.
 * swigToEnum turns a native int back into the constant.
 */
package net.alletro.hubiss.ndk;

public final class HbsDataTypeEt {

  public final static HbsDataTypeEt DT_NONE = new HbsDataTypeEt("DT_NONE", hubissJNI.DT_NONE_get());
  /**
   * swigNext holds DT_NONE plus one at this point and is bumped after each use; if DT_NONE were 0,
   * DT_STRING would be 1 and DT_TIME 10.
   */
  public final static HbsDataTypeEt DT_STRING = new HbsDataTypeEt("DT_STRING");
  public final static HbsDataTypeEt DT_INT8 = new HbsDataTypeEt("DT_INT8");
  public final static HbsDataTypeEt DT_INT16 = new HbsDataTypeEt("DT_INT16");
  public final static HbsDataTypeEt DT_INT32 = new HbsDataTypeEt("DT_INT32");
  public final static HbsDataTypeEt DT_INT64 = new HbsDataTypeEt("DT_INT64");
  public final static HbsDataTypeEt DT_FLOAT32 = new HbsDataTypeEt("DT_FLOAT32");
  public final static HbsDataTypeEt DT_FTOAT64 = new HbsDataTypeEt("DT_FTOAT64");
  public final static HbsDataTypeEt DT_BOOL = new HbsDataTypeEt("DT_BOOL");
  public final static HbsDataTypeEt DT_OPAQUE = new HbsDataTypeEt("DT_OPAQUE");
  public final static HbsDataTypeEt DT_TIME = new HbsDataTypeEt("DT_TIME");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * The index fast path works because the values are consecutive from DT_NONE's value. Any other
   * value falls back to a scan and then to IllegalArgumentException.
   */
  public static HbsDataTypeEt swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HbsDataTypeEt.class + " with value " + swigValue);
  }

  private HbsDataTypeEt(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HbsDataTypeEt(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HbsDataTypeEt(String swigName, HbsDataTypeEt swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so the array captures them all; the reset of swigNext below runs
   * only after every constant is numbered.
   */
  private static HbsDataTypeEt[] swigValues = { DT_NONE, DT_STRING, DT_INT8, DT_INT16, DT_INT32, DT_INT64, DT_FLOAT32, DT_FTOAT64, DT_BOOL, DT_OPAQUE, DT_TIME };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
