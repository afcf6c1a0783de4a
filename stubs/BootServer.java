/*
 * The boot server's plain stand-in: the real server, which commands devices, is not rebuilt here.
 * Run: java stubs/BootServer.java PORT. It takes one device at a time, prints each line that the
 * device sends, and sends each line typed on its standard input to the device, its first four runs
 * of spaces turned into tabs ("CONTROL 2 tx1 5 on" goes out as five tab-separated fields).
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class BootServer {
  private static volatile PrintStream device;

  public static void main(String[] args) throws IOException {
    int port = Integer.parseInt(args[0]);
    Thread typing = new Thread(BootServer::sendTyped);
    typing.setDaemon(true);
    typing.start();
    try (ServerSocket server = new ServerSocket(port)) {
      System.out.println("boot server listening on port " + port);
      while (true) {
        try (Socket socket = server.accept()) {
          System.out.println("device connected from " + socket.getRemoteSocketAddress());
          device = new PrintStream(socket.getOutputStream(), true, StandardCharsets.UTF_8);
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
          for (String line; (line = in.readLine()) != null;)
            System.out.println(line);
        } catch (IOException lost) {
          System.out.println("connection lost: " + lost.getMessage());
        }
        device = null;
        System.out.println("device disconnected");
      }
    }
  }

  private static void sendTyped() {
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
    try {
      for (String line; (line = in.readLine()) != null;) {
        PrintStream out = device;
        if (out == null)
          System.out.println("no device connected");
        else
          out.print(String.join("\t", line.split(" +", 5)) + "\n");
      }
    } catch (IOException closed) {
    }
  }
}
