/*
 * Type-safe constant class for the database kinds, each value read from hubissJNI when the class
 * loads. swigToEnum maps a native int back to its constant.
 */
package net.alletro.hubiss.ndk;

public final class HbsDatabaseEt {

  public final static HbsDatabaseEt DISK_DB = new HbsDatabaseEt("DISK_DB", hubissJNI.DISK_DB_get());
  public final static HbsDatabaseEt MEMORY_DB = new HbsDatabaseEt("MEMORY_DB", hubissJNI.MEMORY_DB_get());

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * A value equal to its array position returns directly; otherwise a linear scan runs, and
   * IllegalArgumentException follows on no match.
   */
  public static HbsDatabaseEt swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + HbsDatabaseEt.class + " with value " + swigValue);
  }

  private HbsDatabaseEt(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private HbsDatabaseEt(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private HbsDatabaseEt(String swigName, HbsDatabaseEt swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static order puts this after both constants, so neither entry is null.
   */
  private static HbsDatabaseEt[] swigValues = { DISK_DB, MEMORY_DB };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
