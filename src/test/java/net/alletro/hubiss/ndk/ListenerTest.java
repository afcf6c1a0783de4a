/*
 * Checks that CONTROL and POLICY lines reach the listeners field by field, and that each return
 * value goes back as a RESULT line keyed by transaction or policy id.
 */
package net.alletro.hubiss.ndk;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.jupiter.api.Test;

class ListenerTest {
  @Test
  void listenersAnswerTheServersCommandsAndPolicies() throws Exception {
    List<String> calls = new CopyOnWriteArrayList<>();
    try (TestServer server = new TestServer()) {
      hubiss.SetControlListener((code, transaction, handle, data) -> {
        calls.add(code + " " + transaction + " " + handle + " " + data);
        // The write is sent before the RESULT, and 7 marks that it succeeded.
        return hubiss.UpdateDataWithTime(1, "switch", data, 1700000000L) == 0 ? 7 : -7;
      });
      hubiss.SetPolicyListener((type, handle, id, data) -> {
        calls.add(type + " " + handle + " " + id + " " + data);
        return 3;
      });
      assertEquals(0, hubiss.StackInit(server.info()));
      ManagedObjectSt object = new ManagedObjectSt();
      object.setId("switch");
      assertEquals(2, hubiss.AddDatamodel(1, object));
      assertEquals(0, hubiss.StackStart());
      // Skips the HELLO and MODEL lines.
      server.next();
      server.next();

      server.send("CONTROL 2 tx1 2 on");
      server.expect("DATA 1 switch 0 1700000000 on");
      server.expect("RESULT tx1 7");
      server.send("POLICY 1 1 42 http://fw");
      server.expect("RESULT 42 3");
      assertEquals(List.of("2 tx1 2 on", "1 1 42 http://fw"), calls);

      // A throwing listener and a null listener both answer -1.
      hubiss.SetControlListener((code, transaction, handle, data) -> {
        throw new IllegalStateException();
      });
      server.send("CONTROL 2 tx2 2 off");
      server.expect("RESULT tx2 -1");
      hubiss.SetPolicyListener(null);
      server.send("POLICY 1 1 43 x");
      server.expect("RESULT 43 -1");
    } finally {
      // The throwing control listener must not stay registered for later tests.
      hubiss.SetControlListener(null);
    }
  }
}
