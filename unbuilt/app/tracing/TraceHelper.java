/*
 * Helpers that open Android trace sections, with names cut to a fixed length before they are
 * sanitized.
 */
package app.tracing;

import android.os.Trace;

import t6.TraceUtils;

public abstract class TraceHelper
  implements AutoCloseable
{
  public static String truncate(String name)
  {
    // Names of 124 characters or more are cut to their first 124 plus "...", so a 130-character
    // name becomes 127 characters.
    if (name.length() < 124) {
      return name;
    }
    StringBuilder truncated = new StringBuilder();
    truncated.append(name.substring(0, 124));
    truncated.append("...");
    return truncated.toString();
  }
  
  public static void beginTraceSection(String name)
  {
    Trace.beginSection(TraceUtils.sanitize(truncate(name)));
  }
}
