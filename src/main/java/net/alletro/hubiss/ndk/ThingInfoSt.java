/*
 * Wraps a native thing-description record by raw pointer, with three string fields read and
 * written through hubissJNI. The public constructor allocates and owns the record, delete frees it
 * once, and finalize calls delete.
 */
package net.alletro.hubiss.ndk;

public class ThingInfoSt {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected ThingInfoSt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ThingInfoSt obj) {
    // A null wrapper gives zero.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the native free, and the pointer is then zeroed, so repeated calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        hubissJNI.delete_ThingInfoSt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCompanyName(String value) {
    hubissJNI.ThingInfoSt_companyName_set(swigCPtr, this, value);
  }

  public String getCompanyName() {
    return hubissJNI.ThingInfoSt_companyName_get(swigCPtr, this);
  }

  public void setModelName(String value) {
    hubissJNI.ThingInfoSt_modelName_set(swigCPtr, this, value);
  }

  public String getModelName() {
    return hubissJNI.ThingInfoSt_modelName_get(swigCPtr, this);
  }

  public void setSerialNum(String value) {
    hubissJNI.ThingInfoSt_serialNum_set(swigCPtr, this, value);
  }

  public String getSerialNum() {
    return hubissJNI.ThingInfoSt_serialNum_get(swigCPtr, this);
  }

  public ThingInfoSt() {
    this(hubissJNI.new_ThingInfoSt(), true);
  }

}
