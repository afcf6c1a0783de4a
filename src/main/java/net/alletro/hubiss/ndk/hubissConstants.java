/*
 * Reads fixed size limits for the stack's strings from native code once, when this interface is
 * initialized, and exposes them as int constants that hold the same values for the life of the
 * class loader.
 */
package net.alletro.hubiss.ndk;

public interface hubissConstants {
  /**
   * Each value comes from a native call at class initialization, so it is not a compile-time
   * constant and is never inlined; the native library must be loaded before any of these is first
   * read, or initialization fails with UnsatisfiedLinkError.
   */
  int MAX_SIZE_VALUE = hubissJNI.MAX_SIZE_VALUE_get();
  int MAX_SIZE_HOST = hubissJNI.MAX_SIZE_HOST_get();
  int MAX_SIZE_COMPANY = hubissJNI.MAX_SIZE_COMPANY_get();
  int MAX_SIZE_MODEL = hubissJNI.MAX_SIZE_MODEL_get();
  int MAX_SIZE_SERIAL = hubissJNI.MAX_SIZE_SERIAL_get();
  int MAX_SIZE_BASEPATH = hubissJNI.MAX_SIZE_BASEPATH_get();
  int MAX_SIZE_DEVICEID = hubissJNI.MAX_SIZE_DEVICEID_get();
  int MAX_SIZE_MO_ID = hubissJNI.MAX_SIZE_MO_ID_get();
  int MAX_SIZE_MO_NAME = hubissJNI.MAX_SIZE_MO_NAME_get();
  int MAX_SIZE_MO_DESC = hubissJNI.MAX_SIZE_MO_DESC_get();
  int MAX_SIZE_MO_VALUE = hubissJNI.MAX_SIZE_MO_VALUE_get();
  int MAX_SIZE_ID = hubissJNI.MAX_SIZE_ID_get();
  int MAX_SIZE_PASSWD = hubissJNI.MAX_SIZE_PASSWD_get();
  int MAX_SIZE_LOG = hubissJNI.MAX_SIZE_LOG_get();
}
