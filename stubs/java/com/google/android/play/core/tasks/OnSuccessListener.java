// Stand-in for Google Play Core's tasks API (com.google.android.play.core.tasks), which no registry
// serves: called only when a task finishes successfully.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
