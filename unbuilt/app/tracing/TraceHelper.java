package app.tracing;

import android.os.Trace;

import t6.TraceUtils;

public abstract class TraceHelper
  implements AutoCloseable
{
  public static String truncate(String paramString)
  {
    if (paramString.length() < 124) {
      return paramString;
    }
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(paramString.substring(0, 124));
    localStringBuilder.append("...");
    return localStringBuilder.toString();
  }
  
  public static void beginTraceSection(String paramString)
  {
    Trace.beginSection(TraceUtils.sanitize(truncate(paramString)));
  }
}
