/*
 * Checks the generated enum classes against the HubissBase constants and their lookup by value.
 * Also checks that struct fields and native arrays hold what is set into them.
 */
package net.alletro.hubiss.ndk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class StructsTest {
  static {
    // No TestServer is made here, so this class loads the library itself.
    System.loadLibrary("hubiss");
  }

  @Test
  void enumsMatchHubissBaseAndAreFoundByValue() {
    assertEquals(HubissBase.DatabaseType.DISK_DB, HbsDatabaseEt.DISK_DB.swigValue());
    assertEquals(HubissBase.DatabaseType.MEMORY_DB, HbsDatabaseEt.MEMORY_DB.swigValue());
    assertEquals(HubissBase.SecurityType.NONE_MODE, HbsSecurityEt.SEC_NONE_MODE.swigValue());
    assertEquals(HubissBase.SecurityType.HDMP_MODE, HbsSecurityEt.SEC_HDMP_MODE.swigValue());
    assertEquals(HubissBase.SecurityType.TLS_MODE, HbsSecurityEt.SEC_TLS_MODE.swigValue());
    assertEquals(HubissBase.PolicyType.None, HbsPolicyEt.PO_NONE.swigValue());
    assertEquals(HubissBase.PolicyType.DebugStop, HbsPolicyEt.PO_DEBUG_STOP.swigValue());
    assertEquals(HubissBase.DataType.None, HbsDataTypeEt.DT_NONE.swigValue());
    assertEquals(HubissBase.DataType.Time, HbsDataTypeEt.DT_TIME.swigValue());
    assertEquals(HubissBase.AttributeType.None, HbsAtrributeEt.ATTR_NONE.swigValue());
    assertEquals(HubissBase.AttributeType.Read, HbsAtrributeEt.ATTR_READ.swigValue());
    assertEquals(HubissBase.AttributeType.Write, HbsAtrributeEt.ATTR_WRITE.swigValue());
    assertSame(HbsAtrributeEt.ATTR_EXEC, HbsAtrributeEt.swigToEnum(HubissBase.AttributeType.Execute));
    assertSame(HbsDataTypeEt.DT_BOOL, HbsDataTypeEt.swigToEnum(HubissBase.DataType.Boolean));
    // 3 is Read and Write together, as the attribute check below shows. Only single flags are
    // constants, so lookup throws, as it does for -1.
    assertThrows(IllegalArgumentException.class, () -> HbsAtrributeEt.swigToEnum(3));
    assertThrows(IllegalArgumentException.class, () -> HbsSecurityEt.swigToEnum(-1));
  }

  @Test
  void structsAndArraysHoldWhatIsSetIntoThem() {
    ThingInfoSt thing = new ThingInfoSt();
    thing.setSerialNum("S".repeat(100));
    // A longer serial is cut to one character less than MAX_SIZE_SERIAL.
    assertEquals(hubiss.MAX_SIZE_SERIAL - 1, thing.getSerialNum().length());
    thing.setSerialNum("SN-1");
    ConnectInfoSt info = new ConnectInfoSt();
    info.setThing(thing);
    info.setBootServerPort(5683);
    // info keeps the serial it had when setThing was called; the later change to thing does not
    // reach it.
    thing.setSerialNum("SN-2");
    assertEquals("SN-1", info.getThing().getSerialNum());
    assertEquals(5683, info.getBootServerPort());

    ManagedObjectSt array = hubiss.new_ManagedObjectArray(2);
    ManagedObjectSt object = new ManagedObjectSt();
    object.setId("temp");
    object.setAttribute((short) (HubissBase.AttributeType.Read | HubissBase.AttributeType.Write));
    hubiss.ManagedObjectArray_setitem(array, 1, object);
    ManagedObjectSt item = hubiss.ManagedObjectArray_getitem(array, 1);
    assertEquals("temp", item.getId());
    assertEquals(3, item.getAttribute());
    // A slot never set reads back with an empty id.
    assertEquals("", hubiss.ManagedObjectArray_getitem(array, 0).getId());
    item.delete();
    // Deleting the same item twice must not fail; array, info and thing are freed at the end.
    item.delete();
    hubiss.delete_ManagedObjectArray(array);
    info.delete();
    thing.delete();
  }
}
