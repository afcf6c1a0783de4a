/*
 * Wraps one native managed-object record by raw pointer, with each getter and setter going
 * straight to the native field through hubissJNI. The public constructor allocates and owns the
 * record, and delete or finalize frees it once. hubiss also hands out wrappers for native arrays
 * of these records, with ownership false for a new array and true for an item.
 */
package net.alletro.hubiss.ndk;

public class ManagedObjectSt {
  /**
   * Address of the native record, zero after delete.
   */
  private long swigCPtr;
  /**
   * Set only for wrappers that must free the record; cleared before the free so a repeated delete
   * is a no-op.
   */
  protected boolean swigCMemOwn;

  protected ManagedObjectSt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to a zero pointer for native calls.
   */
  protected static long getCPtr(ManagedObjectSt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * When the wrapper is not the owner, this only zeroes the pointer and leaves the native memory
   * alone.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        hubissJNI.delete_ManagedObjectSt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setId(String value) {
    hubissJNI.ManagedObjectSt_id_set(swigCPtr, this, value);
  }

  public String getId() {
    return hubissJNI.ManagedObjectSt_id_get(swigCPtr, this);
  }

  public void setName(String value) {
    hubissJNI.ManagedObjectSt_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return hubissJNI.ManagedObjectSt_name_get(swigCPtr, this);
  }

  public void setDescription(String value) {
    hubissJNI.ManagedObjectSt_description_set(swigCPtr, this, value);
  }

  public String getDescription() {
    return hubissJNI.ManagedObjectSt_description_get(swigCPtr, this);
  }

  public void setAttribute(short value) {
    hubissJNI.ManagedObjectSt_attribute_set(swigCPtr, this, value);
  }

  public short getAttribute() {
    return hubissJNI.ManagedObjectSt_attribute_get(swigCPtr, this);
  }

  public void setDataType(short value) {
    hubissJNI.ManagedObjectSt_dataType_set(swigCPtr, this, value);
  }

  public short getDataType() {
    return hubissJNI.ManagedObjectSt_dataType_get(swigCPtr, this);
  }

  public void setIsMultiple(short value) {
    hubissJNI.ManagedObjectSt_isMultiple_set(swigCPtr, this, value);
  }

  public short getIsMultiple() {
    return hubissJNI.ManagedObjectSt_isMultiple_get(swigCPtr, this);
  }

  public ManagedObjectSt() {
    this(hubissJNI.new_ManagedObjectSt(), true);
  }

}
