package com.brivivel.android.app;

import java.io.File;
import java.nio.file.Files;

/**
 * Starts stubs/server once for the test JVM and points the app's API address setting at it.
 * Each test gets fresh preferences, so it registers a new device: a new user on that server.
 */
public final class TestServer {
    private static String url;

    private TestServer() {
    }

    public static synchronized String start() throws Exception {
        if (url == null) {
            File portFile = File.createTempFile("server", ".port");
            portFile.delete();
            Process process = new ProcessBuilder("python3", "stubs/server/server.py", "--port-file", portFile.getPath())
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            for (int i = 0; i < 200 && (!portFile.exists() || portFile.length() == 0); i++) {
                Thread.sleep(50);
            }
            url = "http://localhost:" + new String(Files.readAllBytes(portFile.toPath())).trim() + "/rpc";
        }
        System.setProperty("brivivel.api.url", url);
        return url;
    }
}
