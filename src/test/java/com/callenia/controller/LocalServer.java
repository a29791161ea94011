/*
 * Wraps the JDK's built-in HttpServer, bound to loopback on a port the system chooses, with one
 * handler for every path. The handler reads the request path from a concurrent map, so tests can
 * add or clear bodies while the server is running. url() builds addresses with the port that was
 * actually bound, and zip() makes zip4j archives to serve.
 */
package com.callenia.controller;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.lingala.zip4j.io.outputstream.ZipOutputStream;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.EncryptionMethod;

/** An HTTP server on 127.0.0.1 for the tests: serves the bodies in files by path, 404 for any other. */
class LocalServer implements AutoCloseable {
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer server;

    LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body. A hit sends a 200 with the exact body
            // length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        // stop(0) shuts the server down without waiting for exchanges still in progress.
        server.stop(0);
    }

    /** A zip of the given name and text pairs, AES-encrypted when a password is given. */
    static byte[] zip(String password, String... namesAndTexts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A null password creates the stream without encryption.
        try (ZipOutputStream out = new ZipOutputStream(bytes, password == null ? null : password.toCharArray())) {
            // Arguments come in name and text pairs, so ("a", "x", "b", "y") makes two entries. An
            // odd count fails at i + 1.
            for (int i = 0; i < namesAndTexts.length; i += 2) {
                ZipParameters parameters = new ZipParameters();
                parameters.setFileNameInZip(namesAndTexts[i]);
                parameters.setEncryptFiles(password != null);
                // AES is set on every entry but takes effect only when setEncryptFiles is true.
                parameters.setEncryptionMethod(EncryptionMethod.AES);
                out.putNextEntry(parameters);
                out.write(namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
                out.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
