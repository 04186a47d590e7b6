package com.huawei.hmf.tasks;

// Stands for the Huawei task API: the outcome of an asynchronous call.
public abstract class Task<T> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract T getResult();

    public abstract Exception getException();

    // Runs the listener once the task completes (at once if it already has).
    public abstract Task<T> addOnCompleteListener(OnCompleteListener<T> listener);

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }
}
