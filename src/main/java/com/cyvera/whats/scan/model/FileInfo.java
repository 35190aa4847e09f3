/*
 * Holds a file's name, path and selected flag with plain accessors. Its static decrypt uses a key
 * of the caller's class name followed by its method name, so results depend on where it is called
 * from.
 */
package com.cyvera.whats.scan.model;

public class FileInfo {
    private String name;
    private String path;
    private boolean selected;

    public FileInfo(String name, String path, boolean selected) {
        this.name = name;
        this.path = path;
        this.selected = selected;
    }

    public String getPath() {
        return path;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Decodes an obfuscated string; the key is built from the calling class and method names.
    public static String decrypt(final Object input) {
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        // The key order here is class name then method name, the reverse of ContactInfo and
        // Document, so one encoded string can't be shared across these decoders.
        String key = new StringBuffer(stackTraceElement.getClassName()).append(stackTraceElement.getMethodName()).toString();
        int keyEnd = key.length() - 1;
        String text = (String) input;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        while (index >= 0) {
            final int previous = index - 1;
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ '\u001d');
            // For odd lengths the first char has no partner. For a 3-char text, indices 2 and 1
            // use key[keyEnd], and index 0 uses key[keyEnd-1] before this break.
            if (previous < 0) {
                break;
            }
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ 'H');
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
