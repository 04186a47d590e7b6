package j7;

// Stands for the crash reporter's stack-trace trimming strategy: returns a shorter trace, or the same one.
public interface c_2 {
    StackTraceElement[] a(StackTraceElement[] trace);
}
