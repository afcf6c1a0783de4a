/*
 * Drives the native stack against a TestServer and checks the tab-separated lines it sends. Root
 * is handle 1, and each new thing or object takes the next number. What exists before StackStart
 * reaches the server after HELLO, and later changes are sent as they are made. Beyond that, the
 * tests cover disk persistence, re-adding by id or serial, removal, factory reset and the -1
 * returned for bad arguments.
 */
package net.alletro.hubiss.ndk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataTest {
  static ThingInfoSt thing(String serial) {
    ThingInfoSt thing = new ThingInfoSt();
    thing.setCompanyName("Acme");
    thing.setModelName("Lamp");
    thing.setSerialNum(serial);
    return thing;
  }

  /**
   * The last MODEL field shows multiple: 0 for Single, 1 for Multiple.
   */
  static ManagedObjectSt object(String id, short multiple) {
    ManagedObjectSt object = new ManagedObjectSt();
    object.setId(id);
    object.setName(id.toUpperCase());
    object.setDescription("the " + id);
    object.setAttribute(HubissBase.AttributeType.Read);
    object.setDataType(HubissBase.DataType.String);
    object.setIsMultiple(multiple);
    return object;
  }

  @Test
  void thingsModelAndDataReachTheServer(@TempDir Path dir) throws Exception {
    try (TestServer server = new TestServer()) {
      ConnectInfoSt info = server.info();
      info.setBasePath(dir.toString());
      assertEquals(0, hubiss.StackInit(info));
      int root = hubiss.GetRootHandle();
      assertEquals(2, hubiss.AddDatamodel(root, object("sensor", HubissBase.Multiple.Single)));
      assertEquals(0, hubiss.UpdateDataWithTime(root, "sensor", "on", 1700000000L));
      ThingInfoSt lamp = thing("SN-9");
      assertEquals(3, hubiss.AttachThing(lamp));
      assertEquals(0, hubiss.StackStart());
      server.expect("HELLO dev secret 1 1 1 Acme M1 SN-1");
      server.expect("THING 3 Acme Lamp SN-9");
      // MODEL fields are handle, parent, the thing it falls under, id, name, description,
      // attribute, data type and multiple. DATA fields are thing, id, index (0 when none is
      // given), time and value.
      server.expect("MODEL 2 1 1 sensor SENSOR the sensor 1 1 0");
      server.expect("DATA 1 sensor 0 1700000000 on");

      ManagedObjectSt list = hubiss.new_ManagedObjectArray(2);
      hubiss.ManagedObjectArray_setitem(list, 0, object("temp", HubissBase.Multiple.Multiple));
      hubiss.ManagedObjectArray_setitem(list, 1, object("sensor", HubissBase.Multiple.Single));
      // sensor repeats an id already under the root, so it keeps handle 2 and parent 1 and its
      // MODEL line is sent again. temp gets 4 under sensor and falls under thing 1.
      assertEquals(0, hubiss.AddDatamodelList(2, list, 2));
      server.expect("MODEL 4 2 1 temp TEMP the temp 1 1 1");
      server.expect("MODEL 2 1 1 sensor SENSOR the sensor 1 1 0");
      assertEquals(0, hubiss.UpdateMultipleDataWithTime(root, "temp", "21.5", (short) 2, 1700000001L));
      server.expect("DATA 1 temp 2 1700000001 21.5");
      // UpdateData stamps the current time in seconds, so the stamp must be no earlier than this.
      long before = System.currentTimeMillis() / 1000;
      assertEquals(0, hubiss.UpdateData(root, "temp", "20"));
      String[] data = server.next();
      assertEquals("DATA 1 temp 0", String.join(" ", data[0], data[1], data[2], data[3]));
      assertTrue(Long.parseLong(data[4]) >= before && "20".equals(data[5]));
      assertEquals(0, hubiss.DeleteData(root, "temp"));
      server.expect("DELETE 1 temp");

      lamp.setModelName("Lamp2");
      // The same serial returns the existing handle 3 and resends the thing with its new model
      // name.
      assertEquals(3, hubiss.AttachThing(lamp));
      server.expect("THING 3 Acme Lamp2 SN-9");
      // The id sensor is free under thing 3, so a new handle 5 is made.
      assertEquals(5, hubiss.AddDatamodel(3, object("sensor", HubissBase.Multiple.Single)));
      server.expect("MODEL 5 3 3 sensor SENSOR the sensor 1 1 0");
      assertEquals(0, hubiss.RemoveThing(3));
      server.expect("REMOVE 3");
      assertEquals(-1, hubiss.UpdateData(3, "sensor", "off"));
      // A memory database writes no file under the base path.
      assertFalse(Files.exists(dir.resolve("hubiss.db")));
    }
  }

  @Test
  void diskDatabaseKeepsModelAndValuesUntilFactoryReset(@TempDir Path dir) throws Exception {
    try (TestServer server = new TestServer()) {
      ConnectInfoSt info = server.info();
      info.setDatabaseType(HubissBase.DatabaseType.DISK_DB);
      info.setBasePath(dir.toString());
      assertEquals(0, hubiss.StackInit(info));
      assertEquals(2, hubiss.AttachThing(thing("SN-9")));
      assertEquals(3, hubiss.AddDatamodel(2, object("bulb", HubissBase.Multiple.Multiple)));
      assertEquals(0, hubiss.UpdateMultipleDataWithTime(2, "bulb", "on", (short) 1, 1700000000L));
      assertEquals(0, hubiss.StackDestroy());

      // The same disk database is reopened: thing 2 and bulb 3 are still known, and fan takes the
      // next handle, 4.
      assertEquals(0, hubiss.StackInit(info));
      assertEquals(0, hubiss.UpdateDataWithTime(2, "bulb", "off", 1700000005L));
      assertEquals(4, hubiss.AddDatamodel(1, object("fan", HubissBase.Multiple.Single)));
      assertEquals(0, hubiss.StackStart());
      server.expect("HELLO dev secret 1 0 1 Acme M1 SN-1");
      server.expect("THING 2 Acme Lamp SN-9");
      server.expect("MODEL 3 2 2 bulb BULB the bulb 1 1 1");
      server.expect("MODEL 4 1 1 fan FAN the fan 1 1 0");
      // Stored values are sent in the order written; the later write without an index goes out
      // with index 0.
      server.expect("DATA 2 bulb 1 1700000000 on");
      server.expect("DATA 2 bulb 0 1700000005 off");

      // FactoryReset sends RESET, removes the database file and forgets both thing 2 and the fan
      // on the root.
      assertEquals(0, hubiss.FactoryReset());
      server.expect("RESET");
      assertFalse(Files.exists(dir.resolve("hubiss.db")));
      assertEquals(-1, hubiss.UpdateData(2, "bulb", "on"));
      assertEquals(-1, hubiss.UpdateData(1, "fan", "on"));
    }
  }

  @Test
  void modelAndDataRefuseUnknownAndMalformedArguments() throws Exception {
    try (TestServer server = new TestServer()) {
      assertEquals(-1, hubiss.FactoryReset());
      assertEquals(0, hubiss.StackInit(server.info()));
      assertEquals(-1, hubiss.AttachThing(thing("")));
      assertEquals(-1, hubiss.AddDatamodel(9, object("sensor", HubissBase.Multiple.Single)));
      assertEquals(-1, hubiss.AddDatamodel(1, null));
      assertEquals(2, hubiss.AddDatamodel(1, object("sensor", HubissBase.Multiple.Single)));
      assertEquals(3, hubiss.AddDatamodel(1, object("list", HubissBase.Multiple.Multiple)));

      ManagedObjectSt list = hubiss.new_ManagedObjectArray(2);
      hubiss.ManagedObjectArray_setitem(list, 0, object("good", HubissBase.Multiple.Single));
      // Slot 1 was never set, so the whole list is refused and good is not added either.
      assertEquals(-1, hubiss.AddDatamodelList(1, list, 2));
      assertEquals(-1, hubiss.UpdateData(1, "good", "v"));
      assertEquals(-1, hubiss.AddDatamodelList(1, list, -1));
      assertEquals(-1, hubiss.AddDatamodelList(9, list, 1));

      assertEquals(-1, hubiss.UpdateData(9, "sensor", "v"));
      assertEquals(-1, hubiss.UpdateData(1, "nothing", "v"));
      // A null value, an index on a single object and a negative index are all refused.
      assertEquals(-1, hubiss.UpdateData(1, "sensor", null));
      assertEquals(-1, hubiss.UpdateMultipleData(1, "sensor", "v", (short) 1));
      assertEquals(-1, hubiss.UpdateMultipleData(1, "list", "v", (short) -1));
      assertEquals(-1, hubiss.DeleteData(1, "nothing"));
      // Only an attached thing can be removed, neither the root nor a model object.
      assertEquals(-1, hubiss.RemoveThing(1));
      assertEquals(-1, hubiss.RemoveThing(2));
    }
  }
}
