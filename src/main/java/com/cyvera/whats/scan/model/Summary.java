/*
 * Holds a summary entry's title, body text, thumbnail and date as strings, with getters for title,
 * date and thumbnail. It also has a static decrypt keyed on the caller's method name followed by
 * its class name.
 */
package com.cyvera.whats.scan.model;

public class Summary {
    private String title;
    private String summary;
    private String thumbnail;
    private String date;

    public Summary(String title, String summary, String thumbnail, String date) {
        this.title = title;
        this.summary = summary;
        this.thumbnail = thumbnail;
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public String getDate() {
        return date;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    // Decodes an obfuscated string; the key is built from the calling method and class names.
    public static String decrypt(final Object o) {
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        // Unlike StringDecoder, this key puts the method name before the class name, so these two
        // decoders never produce the same output for the same input.
        String key = new StringBuffer(stackTraceElement.getMethodName()).append(stackTraceElement.getClassName()).toString();
        int keyEnd = key.length() - 1;
        String text = (String) o;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        while (index >= 0) {
            final int previous = index - 1;
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ '\u001a');
            if (previous < 0) {
                break;
            }
            // The two XOR constants alternate over chars counted from the end, so reversing the
            // text would not reverse the result.
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ '\f');
            index = previous - 1;
            keyIndex--;
            array[previous] = decoded;
            if (keyIndex < 0) {
                keyIndex = keyEnd;
            }
        }
        return new String(array);
    }
}
