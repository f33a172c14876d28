// Stand-in for Google Play Core's in-app review API (com.google.android.play.core.review), which no
// registry serves: asks the store for a review flow and launches it.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;

public interface ReviewManager {
    Task<ReviewInfo> requestReviewFlow();

    Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo);
}
