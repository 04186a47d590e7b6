package m8;

import java.util.ArrayList;
import java.util.List;

import com.huawei.hmf.tasks.Task;

// Stands for the Huawei task implementation: completed once, with a result or an exception.
public class TaskCompletion<T> extends Task<T> {
    public final Object lock = new Object();
    public boolean isComplete;
    public Exception exception;
    private T result;
    private final List<OnCompleteListener<T>> listeners = new ArrayList<>();

    public void setResult(T value) {
        synchronized (lock) {
            if (!isComplete) {
                isComplete = true;
                result = value;
                lock.notifyAll();
                dispatchCompletion();
            }
        }
    }

    // Hands the finished task to every waiting listener.
    public void dispatchCompletion() {
        List<OnCompleteListener<T>> pending;
        synchronized (lock) {
            pending = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<T> listener : pending) {
            listener.onComplete(this);
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return isComplete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            return isComplete && exception == null;
        }
    }

    @Override
    public T getResult() {
        synchronized (lock) {
            if (exception != null) {
                throw new IllegalStateException(exception);
            }
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        synchronized (lock) {
            if (!isComplete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }
}
