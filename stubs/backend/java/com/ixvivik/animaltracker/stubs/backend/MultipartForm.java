// Backend stand-in: reads multipart/form-data bodies (the app's report image uploads) for the replacement REST backend.
package com.ixvivik.animaltracker.stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The parts of one multipart/form-data body: each with its form field name, the file name (null for plain fields),
 * its content type and its bytes.
 */
final class MultipartForm {

    static final class Part {
        String name;
        String filename;
        String contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final List<Part> parts = new ArrayList<>();

    /** Returns null when the content type is not multipart or names no boundary. */
    static MultipartForm parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            return null;
        }
        String boundary = null;
        for (String parameter : contentType.split(";")) {
            String trimmed = parameter.trim();
            if (trimmed.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = trimmed.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return null;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        MultipartForm form = new MultipartForm();
        int position = indexOf(body, delimiter, 0);
        while (position >= 0) {
            int partStart = position + delimiter.length;
            // "--" right after a delimiter closes the body.
            if (partStart + 1 < body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd < 0 || headersEnd > next) {
                break;
            }
            Part part = new Part();
            String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            for (String header : headers.split("\r\n")) {
                int colon = header.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String headerName = header.substring(0, colon).trim().toLowerCase(Locale.ROOT);
                String value = header.substring(colon + 1).trim();
                if (headerName.equals("content-disposition")) {
                    part.name = dispositionParameter(value, "name");
                    part.filename = dispositionParameter(value, "filename");
                } else if (headerName.equals("content-type")) {
                    part.contentType = value;
                }
            }
            // The part's data ends with the CRLF in front of the next delimiter.
            part.data = Arrays.copyOfRange(body, headersEnd + headerEnd.length, next - 2);
            form.parts.add(part);
            position = next;
        }
        return form;
    }

    Part part(String name) {
        for (Part part : parts) {
            if (name.equals(part.name)) {
                return part;
            }
        }
        return null;
    }

    private static String dispositionParameter(String disposition, String parameter) {
        for (String piece : disposition.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(parameter + "=")) {
                String value = trimmed.substring(parameter.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
