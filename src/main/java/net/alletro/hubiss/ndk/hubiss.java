/*
 * Static entry points that forward directly to hubissJNI. Wrapper arguments are unwrapped to raw
 * pointers with getCPtr, a null wrapper becomes zero, and the wrapper is passed alongside. Each
 * native int result is returned unchanged, with no checks in Java. The array helpers allocate,
 * index and free a native array of ManagedObjectSt records for AddDatamodel and AddDatamodelList.
 */
package net.alletro.hubiss.ndk;

public class hubiss implements hubissConstants {

  /**
   * A zero pointer becomes null; otherwise the wrapper is made with ownership false, so deleting
   * it frees nothing and the array is released through delete_ManagedObjectArray.
   */
  public static ManagedObjectSt new_ManagedObjectArray(int nelements) {
    long cPtr = hubissJNI.new_ManagedObjectArray(nelements);
    return (cPtr == 0) ? null : new ManagedObjectSt(cPtr, false);
  }

  public static void delete_ManagedObjectArray(ManagedObjectSt ary) {
    hubissJNI.delete_ManagedObjectArray(ManagedObjectSt.getCPtr(ary), ary);
  }

  /**
   * The returned pointer is wrapped with ownership true, so deleting or finalizing the result
   * calls delete_ManagedObjectSt on it.
   */
  public static ManagedObjectSt ManagedObjectArray_getitem(ManagedObjectSt ary, int index) {
    return new ManagedObjectSt(hubissJNI.ManagedObjectArray_getitem(ManagedObjectSt.getCPtr(ary), ary, index), true);
  }

  /**
   * Both the array and the value go down as raw pointers, and index is passed with no bounds check
   * in Java.
   */
  public static void ManagedObjectArray_setitem(ManagedObjectSt ary, int index, ManagedObjectSt value) {
    hubissJNI.ManagedObjectArray_setitem(ManagedObjectSt.getCPtr(ary), ary, index, ManagedObjectSt.getCPtr(value), value);
  }

  public static int GetRootHandle() {
    return hubissJNI.GetRootHandle();
  }

  public static int StackInit(ConnectInfoSt info) {
    return hubissJNI.StackInit(ConnectInfoSt.getCPtr(info), info);
  }

  public static int StackStart() {
    return hubissJNI.StackStart();
  }

  public static int StackPause() {
    return hubissJNI.StackPause();
  }

  public static int StackResume() {
    return hubissJNI.StackResume();
  }

  public static int StackStop() {
    return hubissJNI.StackStop();
  }

  public static int StackDestroy() {
    return hubissJNI.StackDestroy();
  }

  public static int AttachThing(ThingInfoSt info) {
    return hubissJNI.AttachThing(ThingInfoSt.getCPtr(info), info);
  }

  public static int AddDatamodel(int root_handle, ManagedObjectSt object_array) {
    return hubissJNI.AddDatamodel(root_handle, ManagedObjectSt.getCPtr(object_array), object_array);
  }

  /**
   * object_count is forwarded as is; nothing here compares it with the real array length.
   */
  public static int AddDatamodelList(int parent_handle, ManagedObjectSt object_array, int object_count) {
    return hubissJNI.AddDatamodelList(parent_handle, ManagedObjectSt.getCPtr(object_array), object_array, object_count);
  }

  public static int RemoveThing(int root_handle) {
    return hubissJNI.RemoveThing(root_handle);
  }

  public static int UpdateData(int root_handle, String id, String data) {
    return hubissJNI.UpdateData(root_handle, id, data);
  }

  /**
   * Like UpdateData, but with an extra long timestamp passed through unchanged.
   */
  public static int UpdateDataWithTime(int root_handle, String id, String data, long timestamp) {
    return hubissJNI.UpdateDataWithTime(root_handle, id, data, timestamp);
  }

  public static int UpdateMultipleData(int root_handle, String id, String data, short index) {
    return hubissJNI.UpdateMultipleData(root_handle, id, data, index);
  }

  public static int UpdateMultipleDataWithTime(int root_handle, String id, String data, short index, long timestamp) {
    return hubissJNI.UpdateMultipleDataWithTime(root_handle, id, data, index, timestamp);
  }

  public static int DeleteData(int root_handle, String id) {
    return hubissJNI.DeleteData(root_handle, id);
  }

  public static int FactoryReset() {
    return hubissJNI.FactoryReset();
  }

  public static int LogReport(int type, int level, String text) {
    return hubissJNI.LogReport(type, level, text);
  }

  /**
   * The listener object itself goes to the native layer, with no pointer conversion.
   */
  public static int SetControlListener(ControlListener listener) {
    return hubissJNI.SetControlListener(listener);
  }

  public static int SetPolicyListener(PolicyListener listener) {
    return hubissJNI.SetPolicyListener(listener);
  }

}
