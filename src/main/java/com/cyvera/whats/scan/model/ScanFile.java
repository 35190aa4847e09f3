/*
 * Holds a scanned file's path, name and starred flag with plain accessors, plus a static decrypt
 * keyed on the caller's class name followed by its method name.
 */
package com.cyvera.whats.scan.model;

public class ScanFile {
    private String path;
    private String name;
    private boolean starred;

    /**
     * Path comes before name here, unlike the name-first order in FileInfo and Folder, so swapping
     * the arguments compiles silently.
     */
    public ScanFile(String path, String name, boolean starred) {
        this.path = path;
        this.name = name;
        this.starred = starred;
    }

    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isStarred() {
        return starred;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    // Decodes an obfuscated string; the key is built from the calling class and method names.
    public static String decrypt(final Object object) {
        // Frame 1 is the direct caller of decrypt. Calling it through a helper would put the
        // helper's names into the key instead.
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        String key = new StringBuffer(stackTraceElement.getMethodName()).insert(0, stackTraceElement.getClassName()).toString();
        int keyEnd = key.length() - 1;
        String text = (String) object;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        while (index >= 0) {
            final int previous = index - 1;
            // The last char, and every second char before it, uses this constant. The char just
            // before each of them uses the second constant, both combined with the same key char.
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ '5');
            if (previous < 0) {
                break;
            }
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ 'j');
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
