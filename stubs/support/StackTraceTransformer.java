package support;

// Stands for the measurement SDK's flag supplier: provide() reads one flag's current value.
public interface StackTraceTransformer {
    Object provide();
}
