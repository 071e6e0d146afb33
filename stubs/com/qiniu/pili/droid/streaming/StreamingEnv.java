/* Stand-in for the Qiniu streaming SDK's StreamingEnv (com.qiniu.pili.droid.streaming, not served here): a plain stand-in, it has no log to set. */
package com.qiniu.pili.droid.streaming;

public class StreamingEnv {
    public static void setLogLevel(int level) {
    }
}
