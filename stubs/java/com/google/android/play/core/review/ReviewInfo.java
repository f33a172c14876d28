// Stand-in for Google Play Core's in-app review API (com.google.android.play.core.review), which no
// registry serves: the grant to show one review flow. This stand-in never grants one.
package com.google.android.play.core.review;

public final class ReviewInfo {
    private ReviewInfo() {
    }
}
