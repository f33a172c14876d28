// Stand-in for Google Play Core's tasks API (com.google.android.play.core.tasks), which no registry
// serves: called once a task has finished, successfully or not.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
