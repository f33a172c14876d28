// Stand-in for Google Play Core's in-app review API (com.google.android.play.core.review), which no
// registry serves. There is no store here, so the manager answers as the store does when it grants
// no review: every request finishes unsuccessfully and no review flow is shown.
package com.google.android.play.core.review;

import android.content.Context;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

public class ReviewManagerFactory {

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                return new NotGrantedTask<>();
            }

            @Override
            public Task<Void> launchReviewFlow(android.app.Activity activity, ReviewInfo reviewInfo) {
                return new NotGrantedTask<>();
            }
        };
    }

    /** A task already finished without success: complete listeners run, success listeners never. */
    private static class NotGrantedTask<T> extends Task<T> {
        @Override
        public boolean isSuccessful() {
            return false;
        }

        @Override
        public T getResult() {
            throw new IllegalStateException("Review not granted");
        }

        @Override
        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            listener.onComplete(this);
            return this;
        }

        @Override
        public Task<T> addOnSuccessListener(OnSuccessListener<? super T> listener) {
            return this;
        }
    }
}
