package standin.device;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import standin.server.GameServer;

/**
 * The start: the game server stand-in, then the real AndroidLauncher under Robolectric on the
 * device stand-in, played from standard input. The screen goes to standard output, when it changes
 * and on "show"; everything the game and Android log goes to standard error.
 * Commands: show | tap X Y | tap TEXT | drag X1 Y1 X2 Y2 | type N TEXT | keys TEXT | wait N | restart |
 * server off | server on | quit
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static final String EOF = "\u0000eof";
    /** Standard output itself: main sends System.out, which the game and Android log to, to stderr. */
    private static final PrintStream screenOut = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    private static String shown;
    private static Object shownScreen;

    public static void main(String[] args) {
        System.setOut(System.err);
        Result result = new JUnitCore().run(Play.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        BlockingQueue<String> commands = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) commands.add(line.trim());
            } catch (Exception ignored) {
            }
            commands.add(EOF);
        });
        reader.setDaemon(true);
        reader.start();

        GameServer.start();
        Device.launch();
        print(true);
        Device.afterFrame = () -> {
            if (Device.finance().getScreen() != shownScreen) print(true);
        };
        while (true) {
            String command = commands.poll();
            if (command == null) {
                Device.frames(1);
                continue;
            }
            if (command.equals(EOF) || command.equals("quit")) break;
            if (command.isEmpty()) continue;
            String[] words = command.split("\\s+");
            try {
                switch (words[0]) {
                    case "show":
                        print(true);
                        continue;
                    case "keys":
                        Device.keys(command.replaceFirst("^keys\\s?", "").replace("\\b", "\b"));
                        break;
                    case "wait":
                        Device.frames(Integer.parseInt(words[1]));
                        break;
                    case "tap":
                        if (words.length == 3 && isNumber(words[1]) && isNumber(words[2])) {
                            Device.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                        } else {
                            Device.tap(command.substring(4).trim());
                        }
                        break;
                    case "drag":
                        Device.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                                Float.parseFloat(words[3]), Float.parseFloat(words[4]));
                        break;
                    case "type":
                        Device.type(Integer.parseInt(words[1]), command.replaceFirst("^type\\s+\\S+\\s?", ""));
                        break;
                    case "restart":
                        Device.close();
                        Device.launch();
                        break;
                    case "server":
                        if (words[1].equals("off")) GameServer.stop();
                        else GameServer.start();
                        break;
                    default:
                        screenOut.println("? unknown command: " + command);
                        continue;
                }
            } catch (AssertionError | RuntimeException e) {
                screenOut.println("? " + e.getMessage().split("\n")[0]);
                continue;
            }
            Device.frames(30);
            print(false);
        }
        Device.afterFrame = null;
        Device.close();
    }

    /** Prints the screen, unless it is the one last printed and always is false. */
    private static void print(boolean always) {
        String screen = Device.screen();
        shownScreen = Device.finance().getScreen();
        if (always || !screen.equals(shown)) {
            screenOut.print(screen);
            screenOut.flush();
        }
        shown = screen;
    }

    private static boolean isNumber(String word) {
        return word.matches("-?\\d+(\\.\\d+)?");
    }
}
