// Stand-in for the Hytale server: logger printing to stdout.
package com.hypixel.hytale.logger;

public final class HytaleLogger {
    private final String name;
    private HytaleLogger(String name) { this.name = name; }
    public static HytaleLogger forEnclosingClass() {
        return new HytaleLogger(StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass().getSimpleName());
    }
    public Api atInfo() { return new Entry("INFO", name, null); }
    public Api atWarning() { return new Entry("WARN", name, null); }

    public interface Api {
        Api withCause(Throwable cause);
        void log(String message);
        void log(String format, Object... args);
    }

    private record Entry(String level, String name, Throwable cause) implements Api {
        public Api withCause(Throwable cause) { return new Entry(level, name, cause); }
        public void log(String format, Object... args) { log(String.format(format, args)); }
        public void log(String message) { System.out.println("[" + level + "] [" + name + "] " + message + (cause == null ? "" : " " + cause)); }
    }
}
