/*
 * Constants describing this release build, plus an XOR string decoder whose key comes from its
 * caller, like the one in AppPrefs.
 */
package com.cyvera.whats.scan;

public final class BuildInfo {
  public static final String APPLICATION_ID = "com.cyvera.whats.scan";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.6";
  
  // XOR-decodes a string using the caller's class and method name as key
  public static String 
    decodeString(Object str) 
  { 
  StackTraceElement caller = new LinkageError().getStackTrace()[1];
  // insert(0, …) puts the class name first, so this key is the class name followed by the method
  // name, the reverse of the order in AppPrefs.decodeString.
  StringBuffer key = new StringBuffer(caller.getMethodName()).insert(0,caller.getClassName());
  int keystodo = key.length() - 1;
  String text = (String) str;
  char[] carray = new char[text.length()];
  for(int i = text.length() - 1;i >= 0;i--) 
  {
  // Same pairing as AppPrefs.decodeString, but with 62 for the later character of each pair and 97
  // for the earlier, so the two decoders give different output for the same text and key.
  carray[i] = (char)(text.charAt(i) ^ key.charAt( keystodo ) ^ 62);  i--;  if(i >= 0)
  { carray[ i ] = (char) (text.charAt( i ) ^ key.charAt( keystodo ) ^ 97 ); }
  keystodo--;
  if(keystodo < 0)
  {
  keystodo = key.length() - 1;
  }
  }
  return new String(carray);
  }
}
