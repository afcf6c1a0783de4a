/*
 * Declares every native entry point of the stack as static methods: getters for size limits and
 * mode and attribute codes, accessors plus allocate and free calls for three native structs and a
 * managed-object array, and calls that run the stack and push data. Struct methods take the native
 * address as a long together with the Java object of that type. The allocators return a fresh
 * address that the accessors and the matching free call then take. Nothing here checks arguments
 * or call order; each call goes straight to native code.
 */
package net.alletro.hubiss.ndk;

public class hubissJNI {
  /**
   * hubissConstants reads these size getters during its own initialization, so they run on first
   * use of that interface.
   */
  public final static native int MAX_SIZE_VALUE_get();
  public final static native int MAX_SIZE_HOST_get();
  public final static native int MAX_SIZE_COMPANY_get();
  public final static native int MAX_SIZE_MODEL_get();
  public final static native int MAX_SIZE_SERIAL_get();
  public final static native int MAX_SIZE_BASEPATH_get();
  public final static native int MAX_SIZE_DEVICEID_get();
  public final static native int MAX_SIZE_MO_ID_get();
  public final static native int MAX_SIZE_MO_NAME_get();
  public final static native int MAX_SIZE_MO_DESC_get();
  public final static native int MAX_SIZE_MO_VALUE_get();
  public final static native int MAX_SIZE_ID_get();
  public final static native int MAX_SIZE_PASSWD_get();
  public final static native int MAX_SIZE_LOG_get();
  /**
   * These codes come back as int, while the struct fields set below take short, so storing one in
   * a field needs an explicit narrowing cast.
   */
  public final static native int DISK_DB_get();
  public final static native int MEMORY_DB_get();
  public final static native int SEC_NONE_MODE_get();
  public final static native int SEC_HDMP_MODE_get();
  public final static native int SEC_TLS_MODE_get();
  public final static native int PO_NONE_get();
  public final static native int DT_NONE_get();
  public final static native int ATTR_NONE_get();
  public final static native int ATTR_READ_get();
  public final static native int ATTR_WRITE_get();
  public final static native int ATTR_EXEC_get();
  /**
   * Setters pass Java Strings across; the Java side applies no length limit, though
   * hubissConstants exposes a MAX_SIZE value for each kind of field.
   */
  public final static native void ThingInfoSt_companyName_set(long jarg1, ThingInfoSt jarg1_, String jarg2);
  public final static native String ThingInfoSt_companyName_get(long jarg1, ThingInfoSt jarg1_);
  public final static native void ThingInfoSt_modelName_set(long jarg1, ThingInfoSt jarg1_, String jarg2);
  public final static native String ThingInfoSt_modelName_get(long jarg1, ThingInfoSt jarg1_);
  public final static native void ThingInfoSt_serialNum_set(long jarg1, ThingInfoSt jarg1_, String jarg2);
  public final static native String ThingInfoSt_serialNum_get(long jarg1, ThingInfoSt jarg1_);
  /**
   * The long returned here is what every ThingInfoSt accessor takes as its first argument and what
   * delete_ThingInfoSt takes to release the struct.
   */
  public final static native long new_ThingInfoSt();
  public final static native void delete_ThingInfoSt(long jarg1);
  public final static native void ConnectInfoSt_bootServerHost_set(long jarg1, ConnectInfoSt jarg1_, String jarg2);
  public final static native String ConnectInfoSt_bootServerHost_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native void ConnectInfoSt_bootServerPort_set(long jarg1, ConnectInfoSt jarg1_, int jarg2);
  public final static native int ConnectInfoSt_bootServerPort_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native void ConnectInfoSt_securityMode_set(long jarg1, ConnectInfoSt jarg1_, short jarg2);
  public final static native short ConnectInfoSt_securityMode_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native void ConnectInfoSt_basePath_set(long jarg1, ConnectInfoSt jarg1_, String jarg2);
  public final static native String ConnectInfoSt_basePath_get(long jarg1, ConnectInfoSt jarg1_);
  /**
   * The setter takes both the address and the Java object of a ThingInfoSt, but the getter returns
   * only a bare long, so any Java view of the nested struct must be built from that address.
   */
  public final static native void ConnectInfoSt_thing_set(long jarg1, ConnectInfoSt jarg1_, long jarg2, ThingInfoSt jarg2_);
  public final static native long ConnectInfoSt_thing_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native void ConnectInfoSt_authorizeId_set(long jarg1, ConnectInfoSt jarg1_, String jarg2);
  public final static native String ConnectInfoSt_authorizeId_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native void ConnectInfoSt_authorizePasswd_set(long jarg1, ConnectInfoSt jarg1_, String jarg2);
  public final static native String ConnectInfoSt_authorizePasswd_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native void ConnectInfoSt_databaseType_set(long jarg1, ConnectInfoSt jarg1_, short jarg2);
  public final static native short ConnectInfoSt_databaseType_get(long jarg1, ConnectInfoSt jarg1_);
  public final static native long new_ConnectInfoSt();
  public final static native void delete_ConnectInfoSt(long jarg1);
  public final static native void ManagedObjectSt_id_set(long jarg1, ManagedObjectSt jarg1_, String jarg2);
  public final static native String ManagedObjectSt_id_get(long jarg1, ManagedObjectSt jarg1_);
  public final static native void ManagedObjectSt_name_set(long jarg1, ManagedObjectSt jarg1_, String jarg2);
  public final static native String ManagedObjectSt_name_get(long jarg1, ManagedObjectSt jarg1_);
  public final static native void ManagedObjectSt_description_set(long jarg1, ManagedObjectSt jarg1_, String jarg2);
  public final static native String ManagedObjectSt_description_get(long jarg1, ManagedObjectSt jarg1_);
  public final static native void ManagedObjectSt_attribute_set(long jarg1, ManagedObjectSt jarg1_, short jarg2);
  public final static native short ManagedObjectSt_attribute_get(long jarg1, ManagedObjectSt jarg1_);
  public final static native void ManagedObjectSt_dataType_set(long jarg1, ManagedObjectSt jarg1_, short jarg2);
  public final static native short ManagedObjectSt_dataType_get(long jarg1, ManagedObjectSt jarg1_);
  public final static native void ManagedObjectSt_isMultiple_set(long jarg1, ManagedObjectSt jarg1_, short jarg2);
  public final static native short ManagedObjectSt_isMultiple_get(long jarg1, ManagedObjectSt jarg1_);
  public final static native long new_ManagedObjectSt();
  public final static native void delete_ManagedObjectSt(long jarg1);
  /**
   * Allocates a block of ManagedObjectSt elements sized by the int argument; getitem and setitem
   * index into it, and the free call receives it typed as ManagedObjectSt, so an array address is
   * carried in that type.
   */
  public final static native long new_ManagedObjectArray(int jarg1);
  public final static native void delete_ManagedObjectArray(long jarg1, ManagedObjectSt jarg1_);
  public final static native long ManagedObjectArray_getitem(long jarg1, ManagedObjectSt jarg1_, int jarg2);
  public final static native void ManagedObjectArray_setitem(long jarg1, ManagedObjectSt jarg1_, int jarg2, long jarg3, ManagedObjectSt jarg3_);
  /**
   * Returns a plain int, the same type taken as first argument by AddDatamodel, RemoveThing,
   * UpdateData and DeleteData.
   */
  public final static native int GetRootHandle();
  /**
   * Takes a ConnectInfoSt built through the accessors above, so its fields are filled before this
   * call; like the other stack calls, the result comes back as an int.
   */
  public final static native int StackInit(long jarg1, ConnectInfoSt jarg1_);
  public final static native int StackStart();
  public final static native int StackPause();
  public final static native int StackResume();
  public final static native int StackStop();
  public final static native int StackDestroy();
  public final static native int AttachThing(long jarg1, ThingInfoSt jarg1_);
  public final static native int AddDatamodel(int jarg1, long jarg2, ManagedObjectSt jarg2_);
  /**
   * Takes the address of a ManagedObjectSt block, such as one from new_ManagedObjectArray, plus a
   * trailing int beside it.
   */
  public final static native int AddDatamodelList(int jarg1, long jarg2, ManagedObjectSt jarg2_, int jarg3);
  public final static native int RemoveThing(int jarg1);
  /**
   * The WithTime variants add a long argument, and the Multiple variants add a short argument,
   * otherwise matching the plain form.
   */
  public final static native int UpdateData(int jarg1, String jarg2, String jarg3);
  public final static native int UpdateDataWithTime(int jarg1, String jarg2, String jarg3, long jarg4);
  public final static native int UpdateMultipleData(int jarg1, String jarg2, String jarg3, short jarg4);
  public final static native int UpdateMultipleDataWithTime(int jarg1, String jarg2, String jarg3, short jarg4, long jarg5);
  public final static native int DeleteData(int jarg1, String jarg2);
  public final static native int FactoryReset();
  public final static native int LogReport(int jarg1, int jarg2, String jarg3);
  /**
   * Listeners are passed as Java objects, not as native addresses, unlike the struct arguments
   * elsewhere in this class.
   */
  public final static native int SetControlListener(ControlListener jarg1);
  public final static native int SetPolicyListener(PolicyListener jarg1);
}
