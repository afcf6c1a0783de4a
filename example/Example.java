/*
 * One short example of a caller. Build it and run it from the root after the build, with a boot
 * server at HOST PORT (README, Start):
 *   javac -cp target/classes -d target/example example/Example.java
 *   java -Djava.library.path=target -cp target/classes:target/example Example localhost 5683
 */
import net.alletro.hubiss.ndk.ConnectInfoSt;
import net.alletro.hubiss.ndk.ControlListener;
import net.alletro.hubiss.ndk.HubissBase;
import net.alletro.hubiss.ndk.ManagedObjectSt;
import net.alletro.hubiss.ndk.PolicyListener;
import net.alletro.hubiss.ndk.ThingInfoSt;
import net.alletro.hubiss.ndk.hubiss;

public class Example {
  // Handle of the one writable object; the stack answers it from AddDatamodel.
  static int switchHandle;

  /**
   * Builds a single-valued object whose name repeats its id; the attribute and data type are
   * passed in as the HubissBase short constants.
   */
  static ManagedObjectSt object(String id, String description, short attribute, short dataType) {
    ManagedObjectSt object = new ManagedObjectSt();
    object.setId(id);
    object.setName(id);
    object.setDescription(description);
    object.setAttribute(attribute);
    object.setDataType(dataType);
    object.setIsMultiple(HubissBase.Multiple.Single);
    return object;
  }

  public static void main(String[] args) throws Exception {
    // The native library is loaded before any hubiss call is made.
    System.loadLibrary("hubiss");

    // Listeners are called on the stack's reader thread; what they return goes back to the server.
    ControlListener control = (code, transaction_id, handle, data) -> {
      System.out.println("control " + code + " (" + transaction_id + ") for " + handle + ": " + data);
      // Commands for any handle other than the switch are refused with -1. For the switch, the
      // received value is written back under the root so the server sees the new state, and
      // UpdateData's result becomes the answer.
      if (handle != switchHandle)
        return -1;
      return hubiss.UpdateData(hubiss.GetRootHandle(), "switch", data);
    };
    PolicyListener policy = (policy_type, handle, policy_id, data) -> {
      System.out.println("policy " + policy_type + " (" + policy_id + ") for " + handle + ": " + data);
      return 0;
    };
    hubiss.SetControlListener(control);
    hubiss.SetPolicyListener(policy);

    ThingInfoSt thing = new ThingInfoSt();
    thing.setCompanyName("Acme");
    thing.setModelName("Example");
    thing.setSerialNum("EX-0001");
    ConnectInfoSt info = new ConnectInfoSt();
    info.setBootServerHost(args[0]);
    info.setBootServerPort(Integer.parseInt(args[1]));
    // No security and an in-memory database, so nothing of the model or its values is kept on disk
    // between runs.
    info.setSecurityMode(HubissBase.SecurityType.NONE_MODE);
    info.setDatabaseType(HubissBase.DatabaseType.MEMORY_DB);
    info.setAuthorizeId("example");
    info.setAuthorizePasswd("example");
    info.setThing(thing);
    if (hubiss.StackInit(info) != 0) {
      System.out.println("StackInit failed");
      return;
    }

    int root = hubiss.GetRootHandle();
    // The two flags are combined with |, which yields an int, so the cast is needed to pass the
    // result as the short attribute.
    switchHandle = hubiss.AddDatamodel(root, object("switch", "on or off",
        (short) (HubissBase.AttributeType.Read | HubissBase.AttributeType.Write), HubissBase.DataType.String));
    // Both slots of the two-entry array are filled before AddDatamodelList is given the count 2,
    // because an unset slot makes the whole list fail.
    ManagedObjectSt readings = hubiss.new_ManagedObjectArray(2);
    hubiss.ManagedObjectArray_setitem(readings, 0,
        object("temperature", "degrees Celsius", HubissBase.AttributeType.Read, HubissBase.DataType.Float32));
    hubiss.ManagedObjectArray_setitem(readings, 1,
        object("firmware", "firmware version", HubissBase.AttributeType.Read, HubissBase.DataType.String));
    hubiss.AddDatamodelList(root, readings, 2);
    // The array is freed once AddDatamodelList has returned.
    hubiss.delete_ManagedObjectArray(readings);

    if (hubiss.StackStart() != 0) {
      System.out.println("could not reach the boot server at " + args[0] + ":" + args[1]);
      // StackInit succeeded, so the stack is destroyed before returning.
      hubiss.StackDestroy();
      return;
    }
    // Values are passed as strings, even for the Float32 temperature, and are stamped with the
    // current time.
    hubiss.UpdateData(root, "firmware", "1.0.0");
    hubiss.UpdateData(root, "temperature", "21.5");
    System.out.println("started; the switch is handle " + switchHandle + ". Press Enter to stop.");
    System.in.read();
    // Stop comes before destroy, the same order the stack tests use.
    hubiss.StackStop();
    hubiss.StackDestroy();
  }
}
