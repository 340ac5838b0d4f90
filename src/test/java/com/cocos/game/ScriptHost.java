/*
 * The host's part, run under Robolectric (Android's host here; the engine is not rebuilt): starts
 * AppActivity, then plays the script bridge. Each line of the calls file is a GoatSdk method name,
 * then a space and the data string (a name alone passes null). The script strings that come back,
 * and the log lines, show on standard output. The file is -Dcalls=FILE, else example/calls.txt.
 * Not a test: run it with mvn test -Dtest=ScriptHost.
 */
package com.cocos.game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ScriptHost {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            if (line.isBlank()) {
                continue;
            }
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            String data = space < 0 ? null : line.substring(space + 1);
            System.out.println("> " + line);
            try {
                GoatSdk.class.getMethod(name, String.class).invoke(null, data);
            } catch (InvocationTargetException e) {
                System.out.println("! " + e.getCause());
            } catch (ReflectiveOperationException e) {
                System.out.println("! " + e);
            }
        }
    }
}
