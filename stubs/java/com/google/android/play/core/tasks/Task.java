// Stand-in for Google Play Core's tasks API (com.google.android.play.core.tasks), which no registry
// serves: the result of an asynchronous Play request, with the members the app calls.
package com.google.android.play.core.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    /** The result of a successful task; an unsuccessful one has none and throws. */
    public abstract TResult getResult();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);
}
