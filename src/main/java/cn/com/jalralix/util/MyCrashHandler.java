package cn.com.jalralix.util;

/** Crash handler slot of the Application; nothing installs one. */
public class MyCrashHandler {
}
