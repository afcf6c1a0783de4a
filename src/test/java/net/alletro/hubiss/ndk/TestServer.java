package net.alletro.hubiss.ndk;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The boot server of the tests: takes devices one after another on a free localhost port and
 * queues the lines that they send.
 */
class TestServer implements AutoCloseable {
  static {
    System.loadLibrary("hubiss");
  }

  /**
   * Port 0 takes a free port; it binds to loopback only.
   */
  private final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
  private final BlockingQueue<String> lines = new LinkedBlockingQueue<>();
  /**
   * Written by the accept thread and read by send on the test thread.
   */
  private volatile Socket device;

  TestServer() throws IOException {
    Thread thread = new Thread(() -> {
      try {
        // Devices are taken one after another, each read until it closes, so a device that
        // connects again is heard too.
        while (true) {
          device = server.accept();
          BufferedReader in = new BufferedReader(new InputStreamReader(device.getInputStream(), StandardCharsets.UTF_8));
          for (String line; (line = in.readLine()) != null;)
            lines.add(line);
        }
      } catch (IOException closed) {
      }
    });
    // A daemon, so that a blocked accept cannot keep the JVM alive.
    thread.setDaemon(true);
    thread.start();
  }

  /** A MEMORY_DB device of this server, not yet given to StackInit. */
  ConnectInfoSt info() {
    ThingInfoSt thing = new ThingInfoSt();
    thing.setCompanyName("Acme");
    thing.setModelName("M1");
    thing.setSerialNum("SN-1");
    ConnectInfoSt info = new ConnectInfoSt();
    info.setBootServerHost("localhost");
    info.setBootServerPort(server.getLocalPort());
    // The HELLO lines expected by the tests carry this id and password.
    info.setSecurityMode(HubissBase.SecurityType.HDMP_MODE);
    info.setDatabaseType(HubissBase.DatabaseType.MEMORY_DB);
    info.setAuthorizeId("dev");
    info.setAuthorizePasswd("secret");
    info.setThing(thing);
    return info;
  }

  /** The next line, split at its tabs. */
  String[] next() throws InterruptedException {
    // A missing line fails the test after 5 seconds instead of hanging it.
    String line = lines.poll(5, TimeUnit.SECONDS);
    assertNotNull(line, "no line from the device");
    // A limit of -1 keeps trailing empty fields.
    return line.split("\t", -1);
  }

  /** The next line, which must be the given one, tabs written as spaces. */
  void expect(String line) throws InterruptedException {
    assertEquals(line, String.join(" ", next()));
  }

  boolean quiet() throws InterruptedException {
    // Any line that arrives within 300 ms is taken off the queue.
    return lines.poll(300, TimeUnit.MILLISECONDS) == null;
  }

  void send(String line) throws IOException {
    // Fails if no device has connected yet.
    OutputStream out = device.getOutputStream();
    // Every space becomes a field break, so a value cannot contain one.
    out.write((line.replace(' ', '\t') + "\n").getBytes(StandardCharsets.UTF_8));
    out.flush();
  }

  @Override
  public void close() throws IOException {
    // Destroying the stack first lets the next test call StackInit even after a failed test.
    hubiss.StackDestroy();
    server.close();
  }
}
