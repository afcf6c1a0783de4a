/*
 * Walks the stack's lifecycle: the root handle is -1 outside StackInit and StackDestroy, logs
 * written while paused are held until resume, and stopping sends BYE. The second test checks that
 * calls made in the wrong state return -1.
 */
package net.alletro.hubiss.ndk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import org.junit.jupiter.api.Test;

class StackTest {
  @Test
  void stackRegistersLogsPausesAndStops() throws Exception {
    try (TestServer server = new TestServer()) {
      assertEquals(-1, hubiss.GetRootHandle());
      assertEquals(0, hubiss.StackInit(server.info()));
      assertEquals(1, hubiss.GetRootHandle());
      assertEquals(0, hubiss.StackStart());
      server.expect("HELLO dev secret 1 1 1 Acme M1 SN-1");
      assertEquals(0, hubiss.LogReport(2, 3, "booted"));
      server.expect("LOG 2 3 booted");
      assertEquals(0, hubiss.StackPause());
      assertEquals(0, hubiss.LogReport(1, 1, "held"));
      // quiet waits 300 ms for a line, and none may come while paused.
      assertTrue(server.quiet());
      assertEquals(0, hubiss.StackResume());
      server.expect("LOG 1 1 held");
      assertEquals(0, hubiss.StackStop());
      server.expect("BYE");
      assertEquals(0, hubiss.StackDestroy());
      assertEquals(-1, hubiss.GetRootHandle());
    }
  }

  @Test
  void stackRefusesCallsOutOfState() throws Exception {
    try (TestServer server = new TestServer()) {
      assertEquals(-1, hubiss.StackStart());
      assertEquals(-1, hubiss.StackInit(null));
      ConnectInfoSt info = server.info();
      // The socket is closed before use, so the port has no listener. StackInit still succeeds,
      // but StackStart fails and the stack never runs, so pause, resume, stop and logging are
      // refused.
      try (ServerSocket closed = new ServerSocket(0)) {
        info.setBootServerPort(closed.getLocalPort());
      }
      assertEquals(0, hubiss.StackInit(info));
      // A second StackInit is refused.
      assertEquals(-1, hubiss.StackInit(info));
      assertEquals(-1, hubiss.StackStart());
      assertEquals(-1, hubiss.StackResume());
      assertEquals(-1, hubiss.StackPause());
      assertEquals(-1, hubiss.StackStop());
      assertEquals(-1, hubiss.LogReport(1, 1, "not started"));
    }
  }
}
