/*
 * Holds only a static decrypt, which rebuilds text from an encoded string. It takes its key from
 * the stack at call time: the caller's class name followed by its method name.
 */
package com.cyvera.whats.scan.model;

public class StringDecoder {
    // Decodes an obfuscated string; the key is built from the calling class and method names.
    public static String decrypt(final Object object) {
        final StackTraceElement stackTraceElement = new LinkageError().getStackTrace()[1];
        // Since the key comes from frame 1, a call from StatusFragment.onCreateView uses that
        // class's full name and that method's name as the key.
        String key = new StringBuffer(stackTraceElement.getClassName()).append(stackTraceElement.getMethodName()).toString();
        int keyEnd = key.length() - 1;
        String text = (String) object;
        final char[] array = new char[text.length()];
        int index = array.length - 1;
        int keyIndex = keyEnd;
        // The loop fills the output from the end in pairs, cycling backward through the key. A
        // null input throws a NullPointerException at text.length().
        while (index >= 0) {
            final int previous = index - 1;
            array[index] = (char) (text.charAt(index) ^ key.charAt(keyIndex) ^ '\u0011');
            if (previous < 0) {
                break;
            }
            final char decoded = (char) (text.charAt(previous) ^ key.charAt(keyIndex) ^ 'B');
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
