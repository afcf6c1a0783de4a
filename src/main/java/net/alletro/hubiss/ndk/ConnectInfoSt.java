/*
 * Wraps a native connection-settings record held by a raw pointer. Every getter and setter reads
 * or writes the native field through hubissJNI, and the wrapper keeps no copy of the values. The
 * public constructor allocates the record and takes ownership of it. delete frees the record once,
 * and finalize calls delete so an owned record that was never released is freed when the wrapper
 * is collected. After delete the pointer is zero, and later accessor calls pass that zero to the
 * native layer.
 */
package net.alletro.hubiss.ndk;

public class ConnectInfoSt {
  /**
   * Address of the native record, set to zero once delete has run.
   */
  private long swigCPtr;
  /**
   * True only while this wrapper must free the record; it is cleared before the native free so a
   * second delete cannot free it again.
   */
  protected boolean swigCMemOwn;

  protected ConnectInfoSt(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields zero, so callers can pass null through to native code as a null pointer.
   */
  protected static long getCPtr(ConnectInfoSt obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that finalize and an explicit call cannot both reach the native free.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        hubissJNI.delete_ConnectInfoSt(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBootServerHost(String value) {
    hubissJNI.ConnectInfoSt_bootServerHost_set(swigCPtr, this, value);
  }

  public String getBootServerHost() {
    return hubissJNI.ConnectInfoSt_bootServerHost_get(swigCPtr, this);
  }

  public void setBootServerPort(int value) {
    hubissJNI.ConnectInfoSt_bootServerPort_set(swigCPtr, this, value);
  }

  public int getBootServerPort() {
    return hubissJNI.ConnectInfoSt_bootServerPort_get(swigCPtr, this);
  }

  public void setSecurityMode(short value) {
    hubissJNI.ConnectInfoSt_securityMode_set(swigCPtr, this, value);
  }

  public short getSecurityMode() {
    return hubissJNI.ConnectInfoSt_securityMode_get(swigCPtr, this);
  }

  public void setBasePath(String value) {
    hubissJNI.ConnectInfoSt_basePath_set(swigCPtr, this, value);
  }

  public String getBasePath() {
    return hubissJNI.ConnectInfoSt_basePath_get(swigCPtr, this);
  }

  public void setThing(ThingInfoSt value) {
    // Passes the raw pointer and the wrapper itself; the wrapper reference keeps value reachable
    // for the length of the call.
    hubissJNI.ConnectInfoSt_thing_set(swigCPtr, this, ThingInfoSt.getCPtr(value), value);
  }

  public ThingInfoSt getThing() {
    // A zero pointer becomes null; otherwise the result is built with ownership false, so its
    // delete only clears its own pointer and frees nothing.
    long cPtr = hubissJNI.ConnectInfoSt_thing_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ThingInfoSt(cPtr, false);
  }

  public void setAuthorizeId(String value) {
    hubissJNI.ConnectInfoSt_authorizeId_set(swigCPtr, this, value);
  }

  public String getAuthorizeId() {
    return hubissJNI.ConnectInfoSt_authorizeId_get(swigCPtr, this);
  }

  public void setAuthorizePasswd(String value) {
    hubissJNI.ConnectInfoSt_authorizePasswd_set(swigCPtr, this, value);
  }

  public String getAuthorizePasswd() {
    return hubissJNI.ConnectInfoSt_authorizePasswd_get(swigCPtr, this);
  }

  public void setDatabaseType(short value) {
    hubissJNI.ConnectInfoSt_databaseType_set(swigCPtr, this, value);
  }

  public short getDatabaseType() {
    return hubissJNI.ConnectInfoSt_databaseType_get(swigCPtr, this);
  }

  public ConnectInfoSt() {
    this(hubissJNI.new_ConnectInfoSt(), true);
  }

}
